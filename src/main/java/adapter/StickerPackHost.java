/*
 * Feeds a RecyclerView of pack rows. getItemCount reserves one extra slot when showNew is set, and
 * onBindViewHolder shifts positions by that slot, so position 0 becomes the create row and every
 * later position maps to the pack one index lower. Each bind attaches a new click listener that
 * carries this adapter and, for pack rows, the pack itself.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.StickerStorage;
import app.sticker.ui.ItemClickListener;
import app.sticker.ui.MultiClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.view.PackSelectView;

import java.util.List;

/**
 * The pack chooser's list (PackSelectView): with showNew a "new pack" row comes first, then one row
 * per pack (cover, name, sticker count). A tap reaches owner.selectListener: a pack through
 * ItemClickListener case 6, the new-pack row through MultiClickListener case 3.
 */
public final class StickerPackHost extends RecyclerView.Adapter<StickerPackHost.RowHolder> {
    public final PackSelectView owner;
    public final Context context;
    public final List<StickerPack> packs;
    /**
     * Not final: changing it moves every pack row by one position, so the list has to be rebound
     * after a change.
     */
    public boolean showNew;

    public StickerPackHost(PackSelectView owner, Context context, List<StickerPack> packs, boolean showNew) {
        this.owner = owner;
        this.context = context;
        this.packs = packs;
        this.showNew = showNew;
    }

    @Override
    public int getItemCount() {
        // For example, 3 packs with showNew set give 4 rows, and without it 3 rows.
        return packs.size() + (showNew ? 1 : 0);
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row gets its layout params.
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.pack_select_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        if (showNew && position == 0) {
            holder.cover.setImageResource(R.drawable.ic_add_black_24dp);
            holder.name.setText(R.string.pack_create_title_new);
            // Rows are recycled, so the create row hides the count and the pack branch below must
            // set it VISIBLE again.
            holder.count.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new MultiClickListener(this, 3));
            return;
        }
        // For example, with showNew set, position 2 reads packs.get(1).
        StickerPack pack = packs.get(showNew ? position - 1 : position);
        // Math.max keeps the radius at least 1, since Glide's RoundedCorners rejects a radius of
        // zero or less.
        Glide.with(context).load(StickerStorage.getStickerFile(pack.identifier, pack.trayImageFile))
                .transform(new RoundedCorners(Math.max(owner.cornerRadius, 1))).into(holder.cover);
        holder.name.setText(pack.name);
        holder.count.setVisibility(View.VISIBLE);
        holder.count.setText(context.getString(R.string.pack_select_num_limit, pack.getStickers().size()));
        // The listener is replaced on every bind, so a recycled row never keeps the pack it showed
        // before.
        holder.itemView.setOnClickListener(new ItemClickListener(6, this, pack));
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView count;

        /**
         * The three child views are looked up once per inflated row and reused on each bind.
         */
        public RowHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.pack_select_item_cover);
            name = itemView.findViewById(R.id.pack_select_item_name);
            count = itemView.findViewById(R.id.pack_select_item_count);
        }
    }
}
