/*
 * Glide request listener that turns each image load outcome into view changes and a counter update
 * on the adapter that started the load. Kind 0 reports to a ContentAdapter and any other kind to a
 * PackBlanketAdapter. In each path the progress bar is hidden, the error image is shown on failure
 * or hidden on success, one counter is bumped, and the adapter re-evaluates its overall state.
 * Both callbacks return false, so Glide still applies its own result or error handling to the
 * target.
 */
package app.sticker.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    /**
     * Chooses the adapter type and counter set: MaterialsClickListener passes 0 for pack covers
     * and PackBlanketAdapter.loadBlanketImage passes 1.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final ProgressBar progressBar;
    /**
     * The error indicator, not the image being loaded; Glide draws the picture into its own
     * target.
     */
    public final ImageView imageView;

    public ImageLoadListener(RecyclerView.Adapter adapter, ProgressBar progressBar, ImageView imageView, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        switch (kind) {
            case 0:
                ProgressBar progressBar = this.progressBar;
                progressBar.setVisibility(View.GONE);
                ImageView errorView = this.imageView;
                errorView.setVisibility(View.VISIBLE);
                ContentAdapter adapter = (ContentAdapter) this.adapter;
                // Failures add to primaryValue and successes to secondaryValue before
                // updateSelectionState runs.
                adapter.primaryValue++;
                adapter.updateSelectionState();
                return false;

            // Each failure counts once, so a pack with 3 blanket pages plus the cover reaches
            // updateLoadState's total of 4 only after every request has reported.
            default:
                progressBar = this.progressBar;
                progressBar.setVisibility(View.GONE);
                errorView = this.imageView;
                errorView.setVisibility(View.VISIBLE);
                PackBlanketAdapter packBlanketAdapter = (PackBlanketAdapter) this.adapter;
                packBlanketAdapter.failedCount = packBlanketAdapter.failedCount + 1;
                packBlanketAdapter.updateLoadState();
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFromMemoryCache) {
        switch (kind) {
            case 0:
                Bitmap bitmap = (Bitmap) resource;
                ProgressBar progressBar = this.progressBar;
                progressBar.setVisibility(View.GONE);
                ImageView errorView = this.imageView;
                errorView.setVisibility(View.GONE);
                ContentAdapter adapter = (ContentAdapter) this.adapter;
                adapter.secondaryValue++;
                adapter.updateSelectionState();
                return false;

            default:
                bitmap = (Bitmap) resource;
                progressBar = this.progressBar;
                progressBar.setVisibility(View.GONE);
                errorView = this.imageView;
                // Hiding the error image here also clears it after a successful retry started from
                // BlanketClickListener or MaterialsClickListener.
                errorView.setVisibility(View.GONE);
                PackBlanketAdapter packBlanketAdapter = (PackBlanketAdapter) this.adapter;
                packBlanketAdapter.loadedCount = packBlanketAdapter.loadedCount + 1;
                packBlanketAdapter.updateLoadState();
                return false;
        }
    }
}
