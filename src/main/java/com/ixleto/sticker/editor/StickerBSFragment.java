/*
 * Shows a full-screen dialog that pages through decoration packs, with a tab strip linked to the
 * pager. setupDialog fills the packs list, with the temp pack first when there is one; the pager
 * adapter and the tabs index into that same list. It also registers downloadListener on the shared
 * DecorationPackManager and opens the pack named by EditImageActivity.editSourcePath, falling back
 * to materialName. On dismiss, the pack at selectedIndex is written back to editSourcePath, so the
 * next time the dialog opens it shows that pack, and the download listener is cleared.
 */
package com.ixleto.sticker.editor;

import app.sticker.ui.MultiActionClickListener;
import app.sticker.ui.MultiModeAdapter;

import app.editor.listeners.StickerTabConfigurator;
import app.editor.listeners.PageChangeDispatcher;
import app.editor.listeners.PackDownloadListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrelin.photoeditor.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.view.guideview.GuideView;
import com.ixleto.sticker.view.guideview.GuideHelper;

import java.util.ArrayList;

public class StickerBSFragment extends DialogFragment {
    public MultiModeAdapter pagerAdapter;
    public ViewPager2 packPager;
    public TabLayout packTabs;
    public Context context;
    public ViewGroup rootView;
    public EditImageActivity activity;
    public boolean useCompactLayout;
    public int screenWidth;

    /**
     * Positions in this list match pager pages and tabs one to one.
     */
    public final ArrayList<DecorationPack> packs = new ArrayList<>();
    /**
     * -1 means no page has been recorded, and onDismiss then leaves editSourcePath as it was.
     */
    public int selectedIndex = -1;
    public GuideView guideView;
    public GuideHelper guideHelper;

    public StickerBSFragment() {

    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Scans packs for the first exact name match and jumps straight to that page with no smooth
     * scroll; it does nothing when the tabs are not yet bound, the name is empty or no pack
     * matches.
     */
    public final void selectPack(String packName, boolean download) {

        if (packTabs == null || TextUtils.isEmpty(packName)) return;
        for (int i = 0; i < packs.size(); i++) {
            if (packName.equals(packs.get(i).getPackName())) {
                // Only the materialName path passes true, and it marks the matching pack
                // downloaded before its page is shown.
                if (download) packs.get(i).setDownloaded(true);
                packPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (selectedIndex != -1) {
            // Stores the pack name rather than the index because the list is rebuilt and re-sorted
            // on the next setup.
            EditImageActivity.editSourcePath = packs.get(selectedIndex).getPackName();
        }

        // Clears the listener that setupDialog registered on the shared manager.
        DecorationPackManager.getInstance().setDownloadListeners(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // Uses a 0.8 dim and its own window animation style, unlike the border dialog's
                // 0.7.
                params.dimAmount = 0.8f;
                window.setAttributes(params);
            }
            window.setWindowAnimations(R.style.animate_sticker_dialog);
        }
    }

    /**
     * The fragment is passed in at construction; the listener is registered during setup and
     * cleared on dismiss.
     */
    public final PackDownloadListener downloadListener = new PackDownloadListener(this);

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getContext();
        useCompactLayout = BaseActivity.isRtlLocale();
        // The cast requires the dialog's context to be an EditImageActivity.
        screenWidth = ((EditImageActivity) context).getWindowManager().getDefaultDisplay().getWidth();

        // Clearing first keeps the previous setup's packs out of the list if setupDialog runs
        // again on this fragment.
        packs.clear();
        DecorationPack tempPack = DecorationPackManager.getTempPack();
        if (tempPack != null) {
            packs.add(tempPack);
        }
        packs.addAll(DecorationPackManager.getInstance().getSortByDownloadDecorationPacks());

        rootView = (ViewGroup) View.inflate(context, R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(rootView);
        ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        packPager = rootView.findViewById(R.id.viewPager2);

        rootView.findViewById(R.id.iv_close).setOnClickListener(new MultiActionClickListener(this, 3));

        // ViewPager2 keeps three pages on each side of the current one alive.
        packPager.setOffscreenPageLimit(3);
        pagerAdapter = new MultiModeAdapter(this, (BaseActivity) getActivity(), packs);
        packPager.setAdapter(pagerAdapter);

        // turn off change animations on the pager's inner RecyclerView
        ViewGroup pagerGroup = this.packPager;
        int index = 0;

        // ViewPager2 holds its pages in an inner RecyclerView; with change animations off, a page
        // that is rebound after a change is redrawn without a cross-fade.
        for (int childCount = pagerGroup.getChildCount(); index < childCount; ++index) {
            View child = pagerGroup.getChildAt(index);
            if (child instanceof RecyclerView) {
                RecyclerView.ItemAnimator itemAnimator = ((RecyclerView) child).getItemAnimator();
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
            }
        }

        packPager.registerOnPageChangeCallback(new PageChangeDispatcher(this, 0));
        packTabs = rootView.findViewById(R.id.tabLayout);

        // Registered before a pack is selected below, so a download reported from then on reaches
        // this fragment.
        DecorationPackManager.getInstance().setDownloadListeners(downloadListener);

        for (int i = 0; i < packs.size(); i++)
            packTabs.addTab(packTabs.newTab());
        // TabLayoutMediator asks StickerTabConfigurator to set up the tab for each pager position.
        new TabLayoutMediator(packTabs, packPager, new StickerTabConfigurator(this)).attach();
        // The last pack shown wins over materialName. For example, if editSourcePath is empty and
        // materialName matches the pack at index 2, that pack is marked downloaded and page 2
        // opens; this must come after packTabs is bound, or selectPack returns early.
        if (!TextUtils.isEmpty(EditImageActivity.editSourcePath)) {
            selectPack(EditImageActivity.editSourcePath, false);
        } else if (!TextUtils.isEmpty(EditImageActivity.materialName)) {
            selectPack(EditImageActivity.materialName, true);
        }
    }
}
