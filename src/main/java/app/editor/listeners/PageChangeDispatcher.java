/*
 * ViewPager2 page callback whose role is chosen by type. Type 0 handles page selection in a
 * StickerBSFragment: it records the selected index, may schedule a delayed PackDownloadTimeout
 * task for the "Hot" pack when the user is not VIP, and logs a show event for the pack. Type 2
 * fans out: the no-argument constructor creates it with an empty list, and each page event is
 * forwarded to the callbacks in list order.
 */
package app.editor.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ads.util.AdHelper;

import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.editor.StickerBSFragment;

import tasks.PackDownloadTimeout;
import com.ixleto.sticker.billing.VipPurchaseUtil;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * One class serves roles chosen by type; target must match it: StickerBSFragment for 0,
 * ArrayList<OnPageChangeCallback> for 2. Type 1 (ViewPager2's fragment lifecycle refresh) is
 * internal to ViewPager2 and does nothing here.
 */
public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    // type selects the target:
    //   0 — StickerBSFragment (page selection and analytics)
    //   2 — list of callbacks that every event is dispatched to
    @NonNull
    public final Object target;
    public final int type;

    public PageChangeDispatcher(@NonNull Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Starts with an empty list sized for three callbacks. Callbacks join by being added to
     * target, and the list grows past three as needed.
     */
    public PageChangeDispatcher() {
        this.type = 2;
        this.target = new ArrayList<>(3);
    }

    @Override
    public final void onPageSelected(int position) {
        StickerBSFragment fragment;
        switch (type) {
            case 0:
                fragment = (StickerBSFragment) target;
                // Re-selecting the current page returns early, so the pack update and the show
                // event are not repeated.
                if (fragment.selectedIndex == position) {
                    return;
                }
                // The index is stored before the range check, so an out-of-range position is still
                // recorded but reaches no pack.
                fragment.selectedIndex = position;
                if (position < 0 || position >= fragment.packs.size()) {
                    return;
                }
                DecorationPack pack = (DecorationPack) fragment.packs.get(position);
                // The 800 ms delayed task runs only for non-VIP users on a pack named "Hot", in
                // any letter case. It gets this dispatcher, the pack, the grid's layout manager
                // and its first visible position at selection time. Nothing is scheduled while
                // pagerAdapter.entries is null.
                if (!VipPurchaseUtil.isVip() && "Hot".equalsIgnoreCase(pack.getPackName())) {
                    RecyclerView recyclerView = (RecyclerView) fragment.pagerAdapter.entries;
                    if (recyclerView != null) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        int layoutPosition = gridLayoutManager.findFirstVisibleItemPosition();
                        recyclerView.postDelayed(new PackDownloadTimeout(this, pack, layoutPosition, gridLayoutManager), 800L);
                    }
                }
                DecorationPackManager.getInstance().updateNewDecorationShow(pack, false);
                AdHelper adHelper = AdHelper.getInstance();
                // Event name example: a new premium pack "Cats" gives
                // decorations_new_Cats_vip_show, and an older free pack "Cats" gives
                // decorations_Cats_open_show.
                String str = "decorations_" + (pack.isNewly() ? "new_" : "") + pack.getPackName() + (pack.isPremium() ? "_vip" : "_open") + "_show";
                adHelper.getClass();
                AdHelper.logAnalyticsEvent(null, str);
                return;
            case 1:
                return;
            default:
                try {
                    // Every type other than 0 and 1 lands here and treats target as the callback
                    // list.
                    ArrayList<ViewPager2.OnPageChangeCallback> arrayList = (ArrayList<ViewPager2.OnPageChangeCallback>) target;
                    // The list must not change during dispatch; a ConcurrentModificationException
                    // is rethrown as IllegalStateException.
                    for (ViewPager2.OnPageChangeCallback callback : arrayList) {
                        callback.onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        ArrayList<ViewPager2.OnPageChangeCallback> arrayList;
        // Only type 2 forwards scroll-state changes; every other type ignores them.
        switch (type) {
            case 2:
                try {
                    arrayList = (ArrayList<ViewPager2.OnPageChangeCallback>) target;
                    for (ViewPager2.OnPageChangeCallback callback : arrayList) {
                        callback.onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll offsets are forwarded only for type 2; type 0 and all other types return without
        // acting.
        switch (type) {
            case 0:
                return;
            default:
                return;
            case 2:
                try {
                    ArrayList<ViewPager2.OnPageChangeCallback> arrayList = (ArrayList<ViewPager2.OnPageChangeCallback>) target;
                    for (ViewPager2.OnPageChangeCallback callback : arrayList) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }
}
