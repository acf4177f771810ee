/*
 * Caches the four views of one blanket row: the page image, the cover image for the last slot, the
 * error image that marks a failed load and invites a retry, and the loading progress bar.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;

public final class BlanketViewHolder extends RecyclerView.ViewHolder {
    public final ImageView loadImage;
    public final ImageView errorImage;
    public final ImageView coverImage;
    public final ProgressBar progressBar;

    public BlanketViewHolder(View view) {
        super(view);
        loadImage = (ImageView) view.findViewById(R.id.load_img);
        this.errorImage = (ImageView)view.findViewById(R.id.load_error);
        this.coverImage = (ImageView)view.findViewById(R.id.load_cover_img);
        this.progressBar = (ProgressBar)view.findViewById(R.id.detail_item_load_progress_bar);
    }
}
