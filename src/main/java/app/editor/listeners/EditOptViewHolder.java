package app.editor.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EditOptViewHolder extends RecyclerView.ViewHolder {
    //   icon     — R.id.opt_bar_icon, the option's icon
    //   label    — R.id.opt_bar_label, the option's label text
    //   newBadge — R.id.iv_new, "new" badge shown for decoration/text options
    public ImageView icon;
    public TextView label;
    public View newBadge;

    /**
     * The view fields start null; EditOptAdapter.onCreateViewHolder fills them right after
     * construction.
     */
    public EditOptViewHolder(View itemView) {
        super(itemView);
    }
}
