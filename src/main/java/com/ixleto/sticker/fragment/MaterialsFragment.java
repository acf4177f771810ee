/*
 * Lists the decoration packs from DecorationPackManager in a vertical list, ordered by
 * DecorationPack.blanketSort, and logs a cover-show analytics event the first time each pack name
 * is counted as seen. onViewCreated takes a snapshot of the packs, fills a ContentAdapter that
 * holds a back-reference to this fragment, and schedules the first report. onResume refills the
 * adapter from the same snapshot unless skipResume is set, resetting its primaryValue and
 * secondaryValue to 0 first. reportedPackNames removes duplicate events and is emptied on every
 * pause; reports are triggered when a scroll settles while the list is visible on screen.
 */
package com.ixleto.sticker.fragment;

import app.sticker.ui.ContentAdapter;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;

import java.util.ArrayList;
import java.util.List;

public class MaterialsFragment extends BaseFragment {
    public ContentAdapter materialsAdapter;
    /**
     * Snapshot taken once in onViewCreated; later changes in DecorationPackManager are not seen
     * until the view is created again.
     */
    public List packs;
    public RecyclerView recyclerView;
    /**
     * Names already logged since the last pause; contains is a linear scan, which is enough for a
     * pack list.
     */
    public final ArrayList reportedPackNames = new ArrayList();
    /**
     * When true, onResume leaves the adapter's contents and counters untouched.
     */
    public boolean skipResume = false;
    public boolean needsInitialReport = true;
    /** Set by the adapter once the cover loads are counted. */
    public boolean allSelected;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.tab_materials_layout, viewGroup, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.reportedPackNames.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.skipResume) {
            return;
        }
        ContentAdapter contentAdapter = this.materialsAdapter;
        // Both counters go back to 0 before the list is refilled, matching the state set up in
        // onViewCreated.
        contentAdapter.primaryValue = 0;
        contentAdapter.secondaryValue = 0;
        ArrayList items = contentAdapter.items;
        items.clear();
        items.addAll(this.packs);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        List packBlanketList = DecorationPackManager.getInstance().getPackBlanketList();
        // blanketSort receives a fresh ArrayList, not the manager's own list object.
        this.packs = DecorationPack.blanketSort(new ArrayList(packBlanketList));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.materials_contains);
        this.recyclerView = recyclerView;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ContentAdapter contentAdapter = new ContentAdapter(getContext());
        this.materialsAdapter = contentAdapter;
        contentAdapter.fragment = this;
        contentAdapter.primaryValue = 0;
        contentAdapter.secondaryValue = 0;
        ArrayList items = contentAdapter.items;
        items.clear();
        items.addAll(this.packs);
        contentAdapter.notifyDataSetChanged();
        this.recyclerView.setAdapter(this.materialsAdapter);
        this.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView scrolledView, int newState) {
                // State 0 is SCROLL_STATE_IDLE, so reports run only once scrolling has stopped,
                // and getGlobalVisibleRect returns true only when part of the list is actually on
                // screen.
                if (newState == 0 && scrolledView != null && scrolledView.getVisibility() == View.VISIBLE && scrolledView.isShown()) {
                    Rect rect = new Rect();
                    if (scrolledView.getGlobalVisibleRect(rect)) {
                        MaterialsFragment.this.reportVisiblePacks(scrolledView);
                    }
                }
            }
        });
        // The first report runs once per fragment instance, once the list is laid out. After a
        // pause clears the names, nothing is logged again until the next idle scroll.
        if (this.needsInitialReport) {
            // Posting defers the report until after layout; before that,
            // findLastVisibleItemPosition returns -1 and the loop would log nothing.
            this.recyclerView.post(() -> reportVisiblePacks(this.recyclerView));
            this.needsInitialReport = false;
        }
    }

    // Logs a cover impression once for every pack up to the position reported by the layout manager
    public final void reportVisiblePacks(RecyclerView recyclerView) {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // Every index from 0 to lastIndex is counted, including packs already scrolled
                // above the top; with lastIndex 4, packs 0 to 4 are checked, and -1 skips the
                // loop.
                int lastIndex = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // An empty pack list makes get(0) throw, which the catch below absorbs, so nothing
                // is logged.
                if (this.packs.get(0) instanceof DecorationPack) {
                    for (int i = 0; i <= lastIndex; i++) {
                        String packName = ((DecorationPack) this.packs.get(i)).getPackName();
                        ArrayList arrayList = this.reportedPackNames;
                        if (!arrayList.contains(packName)) {
                            arrayList.add(packName);
                            // The detail value is the pack name plus a suffix, for example a pack
                            // named Flowers logs "Flowers-cover-show".
                            AdHelper.getInstance().logEventWithParam("material_page_data", "detail", packName + "-cover-show");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
