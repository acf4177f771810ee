package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public View overlayView;

    /**
     * The constructor sets no fields; imageView and overlayView must be assigned after creation.
     */
    public ImageViewHolder2(View view) {
        super(view);
    }
}
