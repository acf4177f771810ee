/*
 * Touch handler that acts on a target chosen by kind. It always returns false, so the event is not
 * consumed and the view's own handling still runs. Kind 0 sets the jz2 owner's g flag and performs
 * a click. Kind 1 clears SearchView focus and hides the keyboard when a() holds. Other kinds treat
 * the target as a text field delegate and run its u() on ACTION_UP, with timing bookkeeping.
 */
package ads.util;

import ads_mobile_sdk.jz2;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class TouchListener implements android.view.View.OnTouchListener {
    public final int kind;
    /**
     * Its type depends on kind: a jz2 for 0, a SearchView for 1, and a text field delegate
     * otherwise; a mismatch fails the cast in onTouch.
     */
    public final Object target;

    public TouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                jz2 owner = (jz2) obj;
                owner.g.set(true);
                // g is set before performClick, so any click handler triggered here already sees
                // it true.
                view.performClick();
                return false;
                
            case 1:
                SearchView searchView = (SearchView) obj;
                int i = SearchView.F;
                if (searchView.a()) {
                    searchView.clearFocusAndHideKeyboard();
                }
                return false;
                
            default:
                com.google.android.material.textfield.j_2 delegate = (com.google.android.material.textfield.j_2) obj;
                delegate.getClass();
                // Other actions than ACTION_UP are ignored.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Time since the previous ACTION_UP stamp. A negative value, for example after
                    // a clock change, or one above 300 ms clears m before u() runs; at 150 ms m
                    // keeps its value.
                    long currentTimeMillis = System.currentTimeMillis() - delegate.o;
                    if (currentTimeMillis < 0 || currentTimeMillis > 300) {
                        delegate.m = false;
                    }
                    delegate.u();
                    // m is set true and o is stamped after u(), so a second ACTION_UP within 300
                    // ms reaches u() with m still true.
                    delegate.m = true;
                    delegate.o = System.currentTimeMillis();
                }
                return false;
        }
    }
}
