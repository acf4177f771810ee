/*
 * Shows a list of font entries, each row's label drawn in that entry's own typeface. Premium
 * entries get an icon, and the entry whose index equals selectedIndex gets a highlighted
 * background. items and selectedIndex are set from outside, and each row's tap goes to an
 * ItemClickListener built with this adapter and that entry.
 */
package app.sticker.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.TypefaceEntry;
import com.ixleto.sticker.editor.EditorTextFragment;

import java.util.ArrayList;

public final class TypefaceAdapter extends RecyclerView.Adapter {
    public EditorTextFragment editorFragment;
    public ArrayList items;
    /**
     * Compared with each entry's getIndex, not with the row's position in items.
     */
    public int selectedIndex;

    @Override
    public int getItemCount() {
        // items must be set before the adapter is attached, or this call throws.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LabelViewHolder labelViewHolder = (LabelViewHolder) viewHolder;
        TypefaceEntry typefaceEntry = (TypefaceEntry) items.get(position);
        if (typefaceEntry.isPremium()) {
            // The icon shows only for premium entries.
            labelViewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            labelViewHolder.icon.setVisibility(View.GONE);
        }
        // Custom text is shown when present; TextUtils.isEmpty treats null and empty alike, and
        // both fall back to the typeface name.
        if (TextUtils.isEmpty(typefaceEntry.getText())) {
            labelViewHolder.label.setText(typefaceEntry.getTypefaceName());
        } else {
            labelViewHolder.label.setText(typefaceEntry.getText());
        }
        labelViewHolder.label.setTypeface(typefaceEntry.getTypeface());
        if (selectedIndex == typefaceEntry.getIndex()) {
            labelViewHolder.rootView.setBackgroundResource(R.drawable.typeface_bg);
        } else {
            // The background is cleared explicitly because a recycled row may still carry the
            // highlight.
            labelViewHolder.rootView.setBackground(null);
        }
        // Each bind creates a new listener that holds this adapter and the row's entry.
        labelViewHolder.itemView.setOnClickListener(new ItemClickListener(3, this, typefaceEntry));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows are inflated with PhotoApp.instance as the context rather than the parent's
        // context.
        View inflate = LayoutInflater.from(PhotoApp.instance).inflate(R.layout.layout_typeface_item, viewGroup, false);
        LabelViewHolder labelViewHolder = new LabelViewHolder(inflate);
        labelViewHolder.label = (TextView) inflate.findViewById(R.id.tvTypeface);
        labelViewHolder.rootView = inflate.findViewById(R.id.item_frame);
        labelViewHolder.icon = (ImageView) inflate.findViewById(R.id.vip_icon);
        return labelViewHolder;
    }
}
