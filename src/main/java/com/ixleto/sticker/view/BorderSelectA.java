/*
 * A bare view whose only drawing step runs after the default View drawing and shifts the canvas
 * origin right by the start padding and down by the top padding. The class draws nothing itself
 * after that shift.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BorderSelectA extends View {

    public BorderSelectA(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Matrix();
        new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public BorderSelectA(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new Matrix();
        new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(this.getPaddingStart(), this.getPaddingTop());
    }
}
