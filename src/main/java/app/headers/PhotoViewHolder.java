/*
 * Holds an inflated photo cell's views. The constructor sets none of them, and
 * PhotoAdapter.onCreateViewHolder fills each field by view id before binding.
 */
package app.headers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public View border;
    public View sizeBackground;
    public TextView sizeText;

    public PhotoViewHolder(View view) {
        super(view);
    }
}
