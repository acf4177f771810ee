/*
 * Pauses the posted AutoPollRunnable while the list is touched and reposts it on release. Action 0
 * removes any pending callback. Actions 1, 3 or 4 repost it with a 16 ms delay, but only when
 * autoPollEnabled is already true. Every event still goes to RecyclerView's own handling.
 */
package com.ixleto.sticker.view;

import app.async.AutoPollRunnable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class AutoPollRecyclerView extends RecyclerView {
    public boolean polling;
    public boolean autoPollEnabled;
    public final AutoPollRunnable pollRunnable = new AutoPollRunnable(this);

    public AutoPollRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 0) {
            if ((action == 1 || action == 3 || action == 4) && this.autoPollEnabled) {
                // A pending callback is removed before reposting, so only one copy is queued.
                if (this.polling) {
                    this.polling = false;
                    removeCallbacks(this.pollRunnable);
                }
                this.autoPollEnabled = true;
                this.polling = true;
                postDelayed(this.pollRunnable, 16L);
            }
        } else if (this.polling) {
            this.polling = false;
            removeCallbacks(this.pollRunnable);
        }
        return super.onTouchEvent(motionEvent);
    }
}
