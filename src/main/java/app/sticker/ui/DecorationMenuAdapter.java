/*
 * Feeds a RecyclerView in one of two modes fixed at construction. In mode 0 it shows decoration
 * entries as label rows (view type 1) and sticker rows (view type 2), taking the type from each
 * entry. submitEntries rebuilds that list from the shown entries and refreshes it, and sticker
 * clicks go to an ItemClickListener in mode 1. In mode 1 it only tracks a single checked menu item
 * through setCheckedItem and reports positions as item ids, and it creates no holders. The
 * activity field is shared between the modes and means a different thing in each.
 */
package app.sticker.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.data.decoration.DecorationPackManager;

import androidx.appcompat.view.menu.MenuItemImpl;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * In mode 0 (no-arg constructor) this lists decoration stickers, and activity must be an Activity;
 * items must be assigned before use. Mode 1 (presenter constructor) was Material's navigation
 * menu list, whose internals are not served here: it lists nothing.
 */
public final class DecorationMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read both when the list is built and when rows are bound, so the blank first row is hidden
     * only while the flag matches the value the last submitEntries used.
     */
    public boolean updating;
    // mode 0: decoration host activity; mode 1: currently checked menu item
    public Object activity;
    // 0: decoration stickers, 1: navigation menu entries
    public final int mode;
    /**
     * Stored only by the mode 1 constructor.
     */
    public Object presenter;
    /**
     * Holds DecorationEntry objects in mode 0. Only the mode 1 constructor creates the list.
     */
    public ArrayList items;

    public DecorationMenuAdapter() {
        mode = 0;
    }

    /**
     * Keeps one checked item: the previous item is unchecked before the new one is checked and
     * stored. Passing the same item again, or a non-checkable item, changes nothing. activity must
     * hold a MenuItemImpl or null here, as it does in mode 1.
     */
    public void setCheckedItem(MenuItemImpl menuItem) {
        if ((MenuItemImpl) activity != menuItem && menuItem.isCheckable()) {
            MenuItemImpl previous = (MenuItemImpl) activity;
            if (previous != null) {
                previous.setChecked(false);
            }
            activity = menuItem;
            menuItem.setChecked(true);
        }
    }

    /** Shows the entries marked as shown, led by an empty entry while updating. */
    public void submitEntries(java.util.List<DecorationEntry> list) {
        // Example: with updating true and entries A (shown) and B (hidden), items becomes the
        // blank entry followed by A, giving a count of 2.
        items.clear();
        if (updating) {
            items.add(new DecorationEntry(""));
        }
        for (DecorationEntry entry : list) {
            if (entry.isShow()) {
                items.add(entry);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 1:
                return position;
            default:
                // Mode 0 keeps RecyclerView's default of no stable id.
                return super.getItemId(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                // activity is cast to Activity to get the inflater, so in mode 0 it must be set
                // before the first row is created.
                View view = LayoutInflater.from((Activity) activity)
                        .inflate(R.layout.row_sticker, parent, false);
                StickerViewHolder2 result = new StickerViewHolder2(view);
                result.icon = view.findViewById(R.id.imgSticker);
                result.label = view.findViewById(R.id.tvCategory);
                result.premiumBadge = view.findViewById(R.id.ivPremium);
                result.spacer = view.findViewById(R.id.viewPlace);
                return result;
            }
            default: {
                // Mode 1's navigation rows are Material internals that are not served here.
                return null;
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0: {
                // A position past the end of the list falls back to a label row instead of
                // throwing.
                if (position < items.size()) {
                    return ((DecorationEntry) items.get(position)).getType();
                } else {
                    return 1;
                }
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        switch (mode) {
            case 0: {
                StickerViewHolder2 stickerHolder = (StickerViewHolder2) holder;

                // The blank row added by submitEntries hides every view and returns before any
                // listener is set.
                if (updating && position==0) {
                    stickerHolder.icon.setVisibility(View.GONE);
                    stickerHolder.premiumBadge.setVisibility(View.GONE);
                    stickerHolder.label.setVisibility(View.GONE);
                    stickerHolder.spacer.setVisibility(View.GONE);
                    return;
                }

                stickerHolder.spacer.setVisibility(View.GONE);

                int viewType = getItemViewType(position);
                ArrayList<DecorationEntry> myitems = items;
                View premiumBadge = stickerHolder.premiumBadge;
                TextView labelView = stickerHolder.label;
                ImageView stickIcon = stickerHolder.icon;
                if (viewType == 1) {
                    stickIcon.setVisibility(View.GONE);
                    premiumBadge.setVisibility(View.GONE);
                    labelView.setVisibility(View.VISIBLE);

                    // The bounds check mirrors the fallback in getItemViewType: an out-of-range
                    // label row keeps its old text.
                    if (position<myitems.size()) {
                        DecorationEntry entry = myitems.get(position);
                        String packlabel = entry.getPackLabel();
                        String str = DecorationPackManager.getInstance().transformString(packlabel, entry.getPackName());
                        labelView.setText(str);
                    }
                    // Clears any sticker listener that a reused holder may still carry, so label
                    // rows do not react to clicks.
                    stickerHolder.itemView.setOnClickListener(null);
                } else if(viewType == 2){
                    stickIcon.setVisibility(View.VISIBLE);
                    labelView.setVisibility(View.GONE);

                    if (position<myitems.size()) {
                        DecorationEntry entry = myitems.get(position);
                        entry.showInImageView(stickIcon, false);
                        // The badge visibility is reset on every sticker bind because holders are
                        // reused across entries.
                        premiumBadge.setVisibility(entry.isPremium() ? View.VISIBLE : View.GONE);

                        stickerHolder.itemView.setOnClickListener(new ItemClickListener(position, 1, this, entry));
                    } else {
                        stickerHolder.itemView.setOnClickListener(null);
                    }
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (mode) {
            case 1: {
                return;
            }
            default:
                return;
        }
    }

    public DecorationMenuAdapter(NavigationMenuPresenter presenter) {
        this.mode = 1;
        this.presenter = presenter;
        items = new ArrayList();
    }

}
