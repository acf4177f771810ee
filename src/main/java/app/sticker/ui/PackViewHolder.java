/*
 * Holds the views of one pack entry in the materials list: banner, title, size text, error image
 * and progress bar. MaterialsClickListener uses the error image's visibility to choose between
 * retrying the banner load and opening the pack's detail screen.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;

public final class PackViewHolder extends RecyclerView.ViewHolder {
    public final ImageView errorView;
    public final ImageView bannerView;
    public final ProgressBar progressBar;
    public final TextView sizeView;
    public final TextView titleView;

    public PackViewHolder(View view) {
        super(view);
        bannerView = (ImageView)view.findViewById(R.id.item_banner);
        titleView = (TextView)view.findViewById(R.id.item_title);
        sizeView = (TextView)view.findViewById(R.id.item_size);
        errorView = (ImageView)view.findViewById(R.id.item_load_error);
        ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.materials_load_progress_bar);
        this.progressBar = progressBar;
    }
}
