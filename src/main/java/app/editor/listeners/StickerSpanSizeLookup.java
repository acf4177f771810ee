/*
 * GridLayoutManager span lookup that sizes each position from the view type reported by the
 * holder's adapter.
 */
package app.editor.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PackViewHolder holder;

    public StickerSpanSizeLookup(PackViewHolder holder){
        this.holder = holder;

    }

    // items of view type 1 take three spans, all others one
    @Override
    public final int getSpanSize(int position) {
        // holder.adapter is read on every call, so it must be set before the grid lays out.
        if (holder.adapter.getItemViewType(position) == 1) {
            return 3;
        } else {
            return 1;
        }
    }
}
