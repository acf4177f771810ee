/*
 * A TextView whose drawableStateChanged catches a NullPointerException raised while the superclass
 * updates drawable state, printing the stack trace instead of letting it propagate.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SaveBtnTextView extends AppCompatTextView {
    public SaveBtnTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaveBtnTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void drawableStateChanged() {
        try {
            // 每次因状态改变而重新绘制时，会调用此方法
            super.drawableStateChanged();
        } catch (NullPointerException e) {
            // Only NullPointerException is caught; any other exception still propagates to the
            // caller.
            e.printStackTrace();
        }
    }
}
