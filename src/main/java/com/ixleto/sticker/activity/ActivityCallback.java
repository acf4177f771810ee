package com.ixleto.sticker.activity;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Two small activity callbacks. Kind 0: keeps a screen drawn edge to edge clear of the system
 * bars by padding its root view. Built with consent information: a failed consent update lets a
 * later resume ask again.
 */
public final class ActivityCallback implements OnApplyWindowInsetsListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Object target;
    public final int kind;

    public ActivityCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ActivityCallback(ConsentInformation consentInformation, MainActivity activity) {
        this.target = activity;
        this.kind = 1;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        BaseActivity.isConsentRequested = false;
    }
}
