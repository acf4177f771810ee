/*
 * Holds the title, icon and tip dot of one crop feature-bar row; ContentAdapter fills in these
 * fields after construction.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.sticker.view.CirclePointView;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;
    public CirclePointView tipPoint;

    public FeatureViewHolder(View view)
    {
        super(view);
    }
}
