/*
 * Runs in one of two modes fixed at construction: kind 0 binds emoji strings into row_emoji rows,
 * any other kind binds each VipGuideItem into a plain TextView row. The int constructor leaves
 * items and inflater null, so items must be set before any row appears.
 */
package app.sticker.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.EmojiViewHolder;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.editor.EmojiBSFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Kind 0: the emoji grid of the editor's emoji sheet (host is the EmojiBSFragment, items the emoji
 * strings); a tap goes through EmojiViewHolder. Kind 1: the paywall's list of VIP benefits (items
 * are VipGuideItem), one icon-and-label row each.
 */
public final class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public Object host;
    public List items;
    public LayoutInflater inflater;

    public GuideAdapter(EmojiBSFragment host) {
        this.kind = 0;
        this.host = host;
        // The string array is copied into a resizable ArrayList.
        this.items = new ArrayList<>(Arrays.asList(host.getResources().getStringArray(R.array.photo_editor_emoji)));
        this.inflater = LayoutInflater.from(host.getContext());
    }

    public GuideAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        // With items still null the list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the int constructor left inflater null.
        LayoutInflater layoutInflater = inflater != null ? inflater : LayoutInflater.from(parent.getContext());
        if (kind == 0) {
            return new EmojiViewHolder(this, layoutInflater.inflate(R.layout.row_emoji, parent, false));
        }
        TextView row = new TextView(parent.getContext());
        // An 8 dp gap between icon and label, for example 16 px at density 2.0.
        row.setCompoundDrawablePadding((int) (8 * parent.getResources().getDisplayMetrics().density));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (kind == 0) {
            ((EmojiViewHolder) holder).emojiView.setText((String) items.get(position));
            return;
        }
        // For any kind but 0, items must hold VipGuideItem objects.
        VipGuideItem item = (VipGuideItem) items.get(position);
        TextView row = (TextView) holder.itemView;
        // The icon sits left of the text only.
        row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        row.setText(item.textRes);
    }
}
