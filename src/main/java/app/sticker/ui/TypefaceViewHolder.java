/*
 * Holds a typeface row's text and premium icon views; the constructor assigns neither, so whoever
 * creates it must set both.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TypefaceViewHolder extends RecyclerView.ViewHolder {
    public ImageView vipIcon;
    public TextView typefaceText;

    public TypefaceViewHolder(View view) {
        super(view);
    }
}
