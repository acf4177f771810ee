package app.async;

import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.view.AutoPollRecyclerView;

import java.lang.ref.WeakReference;

/**
 * Moves an AutoPollRecyclerView on by a couple of pixels every frame while it polls (TaskRunnable
 * kind 10, split off from that merged class).
 */
public final class AutoPollRunnable implements Runnable {
    /**
     * Held weakly so a pending post does not keep the view alive.
     */
    public final WeakReference payload;

    public AutoPollRunnable(AutoPollRecyclerView recyclerView) {
        this.payload = new WeakReference(recyclerView);
    }

    @Override
    public void run() {
        // A collected view ends the polling loop without reposting.
        AutoPollRecyclerView autoPollRecyclerView = (AutoPollRecyclerView) this.payload.get();
        if (autoPollRecyclerView != null && autoPollRecyclerView.polling && autoPollRecyclerView.autoPollEnabled) {
            if (BaseActivity.isRtlLocale()) {
                autoPollRecyclerView.scrollBy(-2, -2);
            } else {
                autoPollRecyclerView.scrollBy(2, 2);
            }
            // Reposts every 16 ms, about one frame at 60 Hz, while both polling and
            // autoPollEnabled hold.
            autoPollRecyclerView.postDelayed(autoPollRecyclerView.pollRunnable, 16);
        }
    }
}
