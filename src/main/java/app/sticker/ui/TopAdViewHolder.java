/*
 * Holds the container view of the top advertisement row, looked up once from the item's root view.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;

public final class TopAdViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final LinearLayout topAdContainer;

    public TopAdViewHolder(View root) {
        super(root);
        this.view = root;
        topAdContainer = (LinearLayout) root.findViewById(R.id.main_top_ad);
    }
}
