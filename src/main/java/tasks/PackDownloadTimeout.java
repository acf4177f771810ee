/*
 * Walks a decoration grid to point a one-time guide at a premium item. When run, it finds the
 * sheet fragment behind the dispatcher and reads the adapter's items, starting at the given
 * position. It stops at the first premium decoration that has a laid-out view, aims the guide at
 * that view and shows it over the fragment's dialog window. A preference flag makes this a
 * one-time event, but the flag is stored only when a target is found, so a run that finds none
 * leaves later runs free to try.
 */
package tasks;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.PageChangeDispatcher;
import app.sticker.ui.DecorationMenuAdapter;

import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.editor.StickerBSFragment;
import com.ixleto.sticker.view.guideview.GuideBuilder;
import com.ixleto.sticker.view.guideview.GuideHelper;

import java.util.List;

import components.GuideComponent;
import prefs.PrefsHelper;

/**
 * Shown once to a user without VIP on the "Hot" decoration pack: a guide around the first VIP
 * decoration from the grid's first visible row on.
 */
public final class PackDownloadTimeout implements Runnable {
    public final PageChangeDispatcher dispatcher;
    public final DecorationPack pack;
    public final int firstPosition;
    public final GridLayoutManager layoutManager;

    public PackDownloadTimeout(PageChangeDispatcher dispatcher, DecorationPack pack, int firstPosition, GridLayoutManager layoutManager) {
        this.dispatcher = dispatcher;
        this.pack = pack;
        this.firstPosition = firstPosition;
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        // The dispatcher's target must be the sticker sheet fragment, or this cast throws.
        StickerBSFragment fragment = (StickerBSFragment) dispatcher.target;
        // The guide is attached to the dialog's window, so a detached fragment or a missing dialog
        // means there is nothing to show it on.
        if (PrefsHelper.getBoolean(PhotoApp.instance, "decorationGuideShown") || fragment.getActivity() == null || fragment.getDialog() == null) {
            return;
        }
        RecyclerView grid = (RecyclerView) fragment.pagerAdapter.entries;
        List entries = ((DecorationMenuAdapter) grid.getAdapter()).items;
        // A negative firstPosition, such as -1, starts the walk at 0 rather than indexing out of
        // range.
        for (int position = Math.max(0, firstPosition); position < entries.size(); position++) {
            View item = layoutManager.findViewByPosition(position);
            DecorationEntry entry = (DecorationEntry) entries.get(position);
            // findViewByPosition returns null for positions that are not currently laid out, so
            // only items on screen can be chosen as the target.
            if (item == null || entry.getType() != DecorationEntry.TYPE_DECORATION || !entry.isPremium()) {
                continue;
            }
            // The flag is stored before showing, so this is the one time the guide is offered.
            PrefsHelper.putBoolean(PhotoApp.instance, "decorationGuideShown", true);
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(item);
            builder.enableAutoDismiss();
            builder.enableRoundedHighlight();
            builder.addComponent(new GuideComponent(1));
            fragment.guideHelper = new GuideHelper();
            fragment.guideHelper.guide = builder.create();
            // The guide goes on the dialog's decor view, since the grid lives in that window
            // rather than the activity's.
            fragment.guideHelper.guide.show(fragment.getActivity(), (android.view.ViewGroup) fragment.getDialog().getWindow().getDecorView());
            return;
        }
    }
}
