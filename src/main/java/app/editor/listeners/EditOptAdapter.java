/*
 * Binds the editor's bottom option bar. Each OptItem gets its icon, its label, maybe a "new"
 * badge, and a fresh EditOptClickListener that runs the option's action on activity. Cell width is
 * fixed when a holder is created, by dividing barWidth evenly by the option count, so barWidth and
 * options must be set before the RecyclerView asks for holders. Badge visibility reads the
 * "newDecoration" and "newText" preferences, which the click listener writes after a click.
 */
package app.editor.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.EditImageActivity;

import prefs.PrefsHelper;

import java.util.ArrayList;

public final class EditOptAdapter extends RecyclerView.Adapter<EditOptViewHolder> {
    //   activity  — EditImageActivity that runs the action of a clicked option
    //   options   — one OptItem per bar cell
    //   barWidth  — total bar width, split evenly between the cells
    public EditImageActivity activity;
    public ArrayList<OptItem> options;
    public int barWidth;

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EditOptViewHolder holder, int pos) {
        OptItem item = options.get(pos);
        holder.icon.setImageResource(item.iconRes);
        holder.label.setText(item.labelText);
        int i = item.type;
        View view = holder.newBadge;
        // Badge rule: type 1 shows the badge while "newDecoration" is true and logs a show event
        // on every bind. Type 3 shows it while "newText" is false. Every other type hides it.
        if (i == 1 && PrefsHelper.getBoolean(PhotoApp.instance, "newDecoration")) {
            view.setVisibility(View.VISIBLE);
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "edit_page_new_show");
        } else if (item.type != 3 || PrefsHelper.getBoolean(PhotoApp.instance, "newText")) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new EditOptClickListener(this, item, holder));
    }

    @NonNull
    @Override
    public EditOptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_opt_bar_view, parent, false);
        EditOptViewHolder editOptViewHolder = new EditOptViewHolder(inflate);

        editOptViewHolder.icon = (ImageView) inflate.findViewById(R.id.opt_bar_icon);
        editOptViewHolder.label = (TextView) inflate.findViewById(R.id.opt_bar_label);
        editOptViewHolder.newBadge = inflate.findViewById(R.id.iv_new);
        int size = options.size();
        // With no options the division is skipped, which avoids dividing by zero. For example,
        // barWidth 1080 over 5 options gives 216 px per cell, and height -1 makes the cell match
        // the bar's height.
        if (size > 0) {
            int width = barWidth / size;
            ViewGroup.LayoutParams layoutParams = (RecyclerView.LayoutParams) editOptViewHolder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(width, -1);
            } else {
                layoutParams.width = width;
                layoutParams.height = -1;
            }
            editOptViewHolder.itemView.setLayoutParams(layoutParams);
        }
        return editOptViewHolder;
    }
}
