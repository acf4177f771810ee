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
import com.google.android.material.R_2;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.data.decoration.DecorationPackManager;

import compat.ViewHelper;
import menu.MenuItemData;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * In mode 0 (no-arg constructor) this lists decoration stickers, and activity must be an Activity;
 * items must be assigned before use. In mode 1 (presenter constructor) it lists navigation menu
 * entries.
 */
public final class DecorationMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * In mode 1 this blocks a nested rebuild. In mode 0, while it is set, position 0 is bound
     * fully hidden.
     */
    public boolean updating;
    // mode 0: decoration host activity; mode 1: currently checked menu item
    public Object activity;
    // 0: decoration stickers, 1: navigation menu entries
    public final int mode;
    public Object presenter;
    public ArrayList items;

    public DecorationMenuAdapter() {
        mode = 0;
    }

    // Rebuilds the navigation entries from the presenter's visible menu items
    public void rebuildMenuItems() {
        // A nested call returns at once, so it cannot clear the list while the loop below is
        // filling it.
        if (updating) {
            return;
        }
        updating = true;
        ArrayList menuItems = this.items;
        menuItems.clear();
        // The header entry always comes first, so after a rebuild the list is never empty and
        // position 0 has view type 3.
        menuItems.add(new com.google.android.material.internal.i());
        NavigationMenuPresenter menuPresenter = (NavigationMenuPresenter) presenter;
        int size = menuPresenter.f.getVisibleItems().size();
        // -1 makes the first plain item start a group, as long as no item uses group id -1.
        int currentGroupId = -1;
        boolean groupHasIcon = false;
        int groupStart = 0;
        for (int index = 0; index < size; index++) {
            MenuItemData menuItem = (MenuItemData) menuPresenter.f.getVisibleItems().get(index);
            if (menuItem.isChecked()) {
                setCheckedItem(menuItem);
            }
            // Exclusivity is kept by setCheckedItem, which unchecks the previous item.
            if (menuItem.isCheckable()) {
                menuItem.setExclusive(false);
            }
            if (menuItem.hasSubMenu()) {
                Menu subMenu = menuItem.subMenu;
                // A submenu with no visible items adds nothing, not even a separator.
                if (subMenu.hasVisibleItems()) {
                    // No separator goes before the first visible item.
                    if (index != 0) {
                        menuItems.add(new com.google.android.material.internal.k_2(menuPresenter.D, 0));
                    }
                    menuItems.add(new com.google.android.material.internal.l_2(menuItem));
                    // This is the index of the first child entry, just after the subheader, so the
                    // back-fill below never touches the subheader.
                    int subMenuStart = menuItems.size();
                    int subMenuSize = subMenu.size();
                    boolean subMenuHasIcon = false;
                    for (int subIndex = 0; subIndex < subMenuSize; subIndex++) {
                        MenuItemData subMenuItem = (MenuItemData) subMenu.getItem(subIndex);
                        if (subMenuItem.isVisible()) {
                            if (!subMenuHasIcon && subMenuItem.getIcon() != null) {
                                subMenuHasIcon = true;
                            }
                            if (subMenuItem.isCheckable()) {
                                subMenuItem.setExclusive(false);
                            }
                            if (menuItem.isChecked()) {
                                setCheckedItem(menuItem);
                            }
                            menuItems.add(new com.google.android.material.internal.l_2(subMenuItem));
                        }
                    }
                    // If one visible child has an icon, every child gets b set; b later reaches
                    // setNeedsEmptyIcon.
                    if (subMenuHasIcon) {
                        int end = menuItems.size();
                        for (int k = subMenuStart; k < end; k++) {
                            ((com.google.android.material.internal.l_2) menuItems.get(k)).b = true;
                        }
                    }
                }
            } else {
                int groupId = menuItem.groupId;
                // Any change of group id starts a new group, including a return to an earlier id.
                if (groupId != currentGroupId) {
                    groupStart = menuItems.size();
                    groupHasIcon = menuItem.getIcon() != null;
                    if (index != 0) {
                        // groupStart skips the separator added next. For example, with only the
                        // header present (size 1), the separator lands at 1 and the group's first
                        // text entry at 2. This keeps the back-fill range free of k_2 entries,
                        // which would fail the cast.
                        groupStart++;
                        int separatorPadding = menuPresenter.D;
                        menuItems.add(new com.google.android.material.internal.k_2(separatorPadding, separatorPadding));
                    }
                } else if (!groupHasIcon && menuItem.getIcon() != null) {
                    int end = menuItems.size();
                    for (int k = groupStart; k < end; k++) {
                        ((com.google.android.material.internal.l_2) menuItems.get(k)).b = true;
                    }
                    groupHasIcon = true;
                }
                com.google.android.material.internal.l_2 textItem = new com.google.android.material.internal.l_2(menuItem);
                // Later entries in the group take the flag as it stands.
                textItem.b = groupHasIcon;
                menuItems.add(textItem);
                currentGroupId = groupId;
            }
        }
        updating = false;
    }

    /**
     * In mode 1, activity holds the checked item. Non-checkable items and the current item are
     * ignored; the previous item is unchecked first, so this path leaves at most one item checked.
     */
    public void setCheckedItem(MenuItemData menuItem) {
        if ((MenuItemData) activity != menuItem && menuItem.isCheckable()) {
            MenuItemData previous = (MenuItemData) activity;
            if (previous != null) {
                previous.setChecked(false);
            }
            activity = menuItem;
            menuItem.setChecked(true);
        }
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
        // Mode 1 uses the position as the id, so ids shift whenever a rebuild moves entries.
        switch (mode) {
            case 1:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                // Every sticker view type shares one layout; the type only changes which views
                // show at bind.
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
                NavigationMenuPresenter menuPresenter = (NavigationMenuPresenter) presenter;
                RecyclerView.ViewHolder menuHolder;
                // View types: 0 item, 1 subheader, 2 separator, 3 header. Any other type yields
                // null, which RecyclerView cannot use.
                if (viewType == 0) {
                    LayoutInflater inflater = menuPresenter.i;
                    NavigationItemClickListener clickListener = menuPresenter.F;
                    View view = inflater.inflate(R_2.layout.design_navigation_item, parent, false);
                    menuHolder = new com.google.android.material.internal.n_2(view);
                    menuHolder.itemView.setOnClickListener(clickListener);
                } else if (viewType == 1) {
                    View view = menuPresenter.i.inflate(R_2.layout.design_navigation_item_subheader, parent, false);
                    menuHolder = new com.google.android.material.internal.p_2(view);
                } else if (viewType == 2) {
                    View view = menuPresenter.i.inflate(R_2.layout.design_navigation_item_separator, parent, false);
                    menuHolder = new com.google.android.material.internal.o_2(view);
                } else if (viewType == 3) {
                    LinearLayout headerLayout = menuPresenter.d;
                    // The presenter's single header layout is wrapped directly, which holds only
                    // because a rebuild adds exactly one header entry.
                    menuHolder = new com.google.android.material.internal.g_2(headerLayout);
                } else {
                    menuHolder = null;
                }
                return menuHolder;
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0: {
                // A position past the end is treated as a label row, so no IndexOutOfBounds is
                // thrown here.
                if (position < items.size()) {
                    return ((DecorationEntry) items.get(position)).getType();
                } else {
                    return 1;
                }
            }
            default: {
                // An entry type other than k_2, i or l_2 throws.
                com.google.android.material.internal.j_2 menuEntry = (com.google.android.material.internal.j_2) items.get(position);
                int viewType;
                if (menuEntry instanceof com.google.android.material.internal.k_2) {
                    viewType = 2;
                } else if (menuEntry instanceof com.google.android.material.internal.i) {
                    viewType = 3;
                } else {
                    if (!(menuEntry instanceof com.google.android.material.internal.l_2)) {
                        throw new RuntimeException("Unknown item type.");
                    }
                    // An item with a submenu is drawn as a subheader, not a clickable row.
                    viewType = ((com.google.android.material.internal.l_2) menuEntry).a.hasSubMenu() ? 1 : 0;
                }
                return viewType;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        switch (mode) {
            case 0: {
                StickerViewHolder2 stickerHolder = (StickerViewHolder2) holder;

                if (updating && position==0) {
                    stickerHolder.icon.setVisibility(View.GONE);
                    stickerHolder.premiumBadge.setVisibility(View.GONE);
                    stickerHolder.label.setVisibility(View.GONE);
                    stickerHolder.spacer.setVisibility(View.GONE);
                    return;
                }

                // The spacer is hidden on every bind, whatever the type.
                stickerHolder.spacer.setVisibility(View.GONE);

                int viewType = getItemViewType(position);
                ArrayList<DecorationEntry> myitems = items;
                View premiumBadge = stickerHolder.premiumBadge;
                TextView labelView = stickerHolder.label;
                ImageView stickIcon = stickerHolder.icon;
                // Types other than 1 and 2 leave the visibilities from the holder's previous row.
                if (viewType == 1) {
                    stickIcon.setVisibility(View.GONE);
                    premiumBadge.setVisibility(View.GONE);
                    labelView.setVisibility(View.VISIBLE);

                    if (position<myitems.size()) {
                        DecorationEntry entry = myitems.get(position);
                        String packlabel = entry.getPackLabel();
                        String str = DecorationPackManager.getInstance().transformString(packlabel, entry.getPackName());
                        labelView.setText(str);
                    }
                    // The listener is cleared because this holder may have been a sticker row
                    // before.
                    stickerHolder.itemView.setOnClickListener(null);
                } else if(viewType == 2){
                    stickIcon.setVisibility(View.VISIBLE);
                    labelView.setVisibility(View.GONE);

                    if (position<myitems.size()) {
                        DecorationEntry entry = myitems.get(position);
                        entry.showInImageView(stickIcon, false);
                        premiumBadge.setVisibility(entry.isPremium() ? View.VISIBLE : View.GONE);

                        // The listener keeps the position from bind time.
                        stickerHolder.itemView.setOnClickListener(new ItemClickListener(position, 1, this, entry));
                    } else {
                        stickerHolder.itemView.setOnClickListener(null);
                    }
                }
                return;
            }
            default: {
                RecyclerView.ViewHolder menuHolder = (com.google.android.material.internal.q_2) holder;
                int viewType = getItemViewType(position);
                NavigationMenuPresenter menuPresenter = (NavigationMenuPresenter) presenter;
                if (viewType == 0) {
                    NavigationMenuItemView itemView = (NavigationMenuItemView) menuHolder.itemView;
                    itemView.q = (itemView.p = menuPresenter.o) != null;
                    MenuItemData itemData = itemView.o;
                    if (itemData != null) {
                        itemView.setIcon(itemData.getIcon());
                    }
                    itemView.setTextAppearance(menuPresenter.l);
                    ColorStateList textColor = menuPresenter.n;
                    if (textColor != null) {
                        itemView.setTextColor(textColor);
                    }
                    Drawable background = menuPresenter.p;
                    // newDrawable gives each row its own Drawable, so rows do not share drawable
                    // state such as bounds.
                    Drawable backgroundCopy = background != null ? background.getConstantState().newDrawable() : null;
                    WeakHashMap viewMap = ViewHelper.viewMap;
                    itemView.setBackground(backgroundCopy);
                    RippleDrawable ripple = menuPresenter.q;
                    if (ripple != null) {
                        itemView.setForeground(ripple.getConstantState().newDrawable());
                    }
                    com.google.android.material.internal.l_2 textItem = (com.google.android.material.internal.l_2) items.get(position);
                    // b comes from rebuildMenuItems.
                    itemView.setNeedsEmptyIcon(textItem.b);
                    int horizontalPadding = menuPresenter.r;
                    int verticalPadding = menuPresenter.s;
                    itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    itemView.setIconPadding(menuPresenter.t);
                    if (menuPresenter.z) {
                        itemView.setIconSize(menuPresenter.u);
                    }
                    itemView.setMaxLines(menuPresenter.B);
                    boolean checkable = menuPresenter.m;
                    itemView.initialize(textItem.a, checkable);
                    // Items pass false here and subheaders pass true.
                    ViewHelper.setDelegate(itemView, new com.google.android.material.internal.h_2(this, position, false));
                } else if (viewType == 1) {
                    TextView subheaderView = (TextView) menuHolder.itemView;
                    subheaderView.setText(((com.google.android.material.internal.l_2) items.get(position)).a.title);
                    subheaderView.setTextAppearance(menuPresenter.j);
                    // Only the horizontal padding changes; top and bottom keep the layout's
                    // values.
                    subheaderView.setPadding(menuPresenter.x, subheaderView.getPaddingTop(), menuPresenter.y, subheaderView.getPaddingBottom());
                    ColorStateList subheaderColor = menuPresenter.k;
                    if (subheaderColor != null) {
                        subheaderView.setTextColor(subheaderColor);
                    }
                    ViewHelper.setDelegate(subheaderView, new com.google.android.material.internal.h_2(this, position, true));
                } else if (viewType == 2) {
                    com.google.android.material.internal.k_2 separator = (com.google.android.material.internal.k_2) items.get(position);
                    // Top and bottom padding come from the separator entry itself, so group and
                    // submenu separators can differ.
                    menuHolder.itemView.setPadding(menuPresenter.v, separator.a, menuPresenter.w, separator.b);
                }
                return;
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (mode) {
            case 1: {
                RecyclerView.ViewHolder menuHolder = (com.google.android.material.internal.q_2) holder;
                // Only menu item holders need recycling; the other types hold no bound item.
                if (menuHolder instanceof com.google.android.material.internal.n_2) {
                    ((NavigationMenuItemView) menuHolder.itemView).recycle();
                }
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
        // The list is filled at construction. presenter and items must already be set, because the
        // rebuild reads both.
        rebuildMenuItems();
    }

}
