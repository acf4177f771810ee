/*
 * Takes all touches away from its children while VipPurchaseUtil reports no VIP status, by
 * intercepting them in onInterceptTouchEvent, unless bypassVipCheck is set.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixleto.sticker.billing.VipPurchaseUtil;

public class VipLinearLayout extends LinearLayout {
    public boolean bypassVipCheck = false;

    public VipLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (bypassVipCheck) {
            return super.onInterceptTouchEvent(ev);
        }
        // For non-VIP users this returns true, so events go to this layout's own onTouchEvent; for
        // VIP users the normal interception applies.
        return !VipPurchaseUtil.isVip()
                || super.onInterceptTouchEvent(ev);
    }
}
