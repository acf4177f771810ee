/*
 * A RecyclerView row holder whose icon, label and root view fields start null; whoever creates it
 * must assign them.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {

	public ImageView icon;
	public TextView label;
	public View rootView;

	public LabelViewHolder(@NonNull View itemView) {
		super(itemView);
	}
}
