/*
 * Holds the title, count and cover views of an album row. The constructor leaves them null, so the
 * creating code must assign them.
 */
package app.headers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public TextView count;
    public ImageView cover;
    public TextView title;

    public AlbumViewHolder(View view) {
        super(view);
    }
}
