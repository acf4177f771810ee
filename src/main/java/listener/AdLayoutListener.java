package listener;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.internal.icing.j_2;

/**
 * Waits for a native ad view's first layout, then lets the handler measure its click area.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View adView;
    public final j_2 handler;

    public AdLayoutListener(View adView, j_2 handler) {
        this.adView = adView;
        this.handler = handler;
    }

    @Override
    public void onGlobalLayout() {
        if (adView.getWidth() == 0 || adView.getHeight() == 0) {
            return;
        }
        adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        handler.p();
    }
}
