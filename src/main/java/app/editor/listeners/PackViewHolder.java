/*
 * Row view holder for a decoration pack, exposing its views, a DecorationMenuAdapter and a
 * reusable entries list; submitEntries rebuilds the adapter's items from a pack's entry list.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.ui.DecorationMenuAdapter;
import app.sticker.ui.DecorationMenuAdapter;

import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.view.CircleProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PackViewHolder extends RecyclerView.ViewHolder {
    public ImageView loadingView;
    public ImageView thumbnail;
    public TextView priceText;
    public TextView statusText;
    public TextView titleText;
    public CircleProgressBar progressBar;
    public View progressContainer;
    public View container;
    public DecorationMenuAdapter adapter;
    public ArrayList<DecorationEntry> entries;
    public RecyclerView recyclerView;
    public RecyclerView packList;
    public DecorationMenuAdapter detailPanel;

    /** Keeps the entries marked as shown and puts them into the adapter, led by an empty entry when the adapter wants one. */
    public final void submitEntries(List<DecorationEntry> list) {
        ArrayList<DecorationEntry> shown;
        // entries and adapter must be assigned before the first call, since the constructor sets
        // neither; entries is reused, so each call discards the previous selection.
        shown = this.entries;
        shown.clear();

        DecorationEntry entry;
        Iterator<DecorationEntry> iterator = list.iterator();

        while (iterator.hasNext()) {
            entry = iterator.next();
            if (entry.isShow()) {
                shown.add(entry);
            }
        }

        this.adapter.items.clear();
        if (this.adapter.updating) {
            // Example: three entries with two shown and updating set yield items holding the
            // leading entry followed by the two shown ones.
            this.adapter.items.add(0, new DecorationEntry(""));
        }

        // items receives the same entry objects as the caller's list, not copies.
        this.adapter.items.addAll(shown);
        this.adapter.notifyDataSetChanged();
    }

    public PackViewHolder(View itemView) {
        super(itemView);
    }




}
