package app.editor.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.e_2;
import androidx.viewpager2.widget.h_2;

import ads.util.AdHelper;

import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.editor.StickerBSFragment;

import tasks.PackDownloadTimeout;
import util.PrefsHelper;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * One class serves three roles chosen by type; target must match it: StickerBSFragment for 0, e_2
 * for 1, ArrayList<h_2> for 2.
 */
public final class PageChangeDispatcher extends h_2 {
    // type selects the target:
    //   0 — StickerBSFragment (page selection and analytics)
    //   1 — e_2 (refreshed on page changes)
    //   2 — list of callbacks that every event is dispatched to
    @NonNull
    public final Object target;
    public final int type;

    public PageChangeDispatcher(@NonNull Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The no-argument form is always type 2, starting with an empty list of capacity 3.
     */
    public PageChangeDispatcher() {
        this.type = 2;
        this.target = new ArrayList<>(3);
    }

    @Override
    public final void c(int position) {
        StickerBSFragment fragment;
        switch (type) {
            case 0:
                fragment = (StickerBSFragment) target;
                // Repeating the current position does nothing; selectedIndex is updated before the
                // range check, so an out-of-range position is still recorded.
                if (fragment.selectedIndex == position) {
                    return;
                }
                fragment.selectedIndex = position;
                if (position < 0 || position >= fragment.packs.size()) {
                    return;
                }
                DecorationPack pack = (DecorationPack) fragment.packs.get(position);
                // Only non-VIP users on the pack named "Hot", compared ignoring case, get the
                // delayed PackDownloadTimeout, posted 800 ms later with the grid's current
                // position.
                if (!PrefsHelper.isVip() && "Hot".equalsIgnoreCase(pack.getPackName())) {
                    RecyclerView recyclerView = (RecyclerView) fragment.pagerAdapter.recyclerView;
                    if (recyclerView != null) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        int layoutPosition = gridLayoutManager.x();
                        recyclerView.postDelayed(new PackDownloadTimeout(this, pack, layoutPosition, gridLayoutManager), 800L);
                    }
                }
                // This runs on every new in-range selection, before the analytics event.
                DecorationPackManager.getInstance().updateNewDecorationShow(pack, false);
                AdHelper adHelper = AdHelper.getInstance();
                // Example: a new premium pack "Love" gives "decorations_new_Love_vip_show"; an
                // older free "Hot" gives "decorations_Hot_open_show".
                String str = "decorations_" + (pack.isNewly() ? "new_" : "") + pack.getPackName() + (pack.isPremium() ? "_vip" : "_open") + "_show";
                adHelper.getClass();
                AdHelper.logAnalyticsEvent(null, str);
                return;
            case 1:
                ((e_2) target).b(false);
                return;
            default:
                try {
                    ArrayList<h_2> arrayList = (ArrayList<h_2>) target;
                    // The size is read once before the loop, and the list must not change during
                    // dispatch; a ConcurrentModificationException is rethrown as
                    // IllegalStateException.
                    int size = arrayList.size();
                    int index = 0;
                    while (index < size) {
                        h_2 callback = arrayList.get(index);
                        index++;
                        callback.c(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public void a(int state) {
        ArrayList<h_2> arrayList;
        // Type 0 ignores this event by falling to the empty default.
        switch (type) {
            case 1:
                ((e_2) target).b(false);
                return;
            case 2:
                try {
                    arrayList = (ArrayList<h_2>) target;
                    int size = arrayList.size();
                    int index = 0;
                    while (index < size) {
                        h_2 callback = arrayList.get(index);
                        index++;
                        callback.a(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
        }
    }

    @Override
    public void b(int position, float positionOffset, int positionOffsetPixels) {
        // Only type 2 forwards this event; types 0 and 1 ignore it.
        switch (type) {
            case 0:
                return;
            default:
                return;
            case 2:
                try {
                    ArrayList<h_2> arrayList = (ArrayList<h_2>) target;
                    int size = arrayList.size();
                    int index = 0;
                    while (index < size) {
                        h_2 callback = arrayList.get(index);
                        index++;
                        callback.b(position, positionOffset, positionOffsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }
}
