package com.android.billingclient.api;

import android.view.View;

import com.dorrelin.photoeditor.R;
import com.google.android.material.tabs.TabLayout;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.MainActivity;

import prefs.PrefsHelper;

/**
 * The app's own small jobs that R8 moved here, picked by kind. Kind 11 (home, on resume, off the
 * main thread): the Materials tab gets its red dot when the material packs differ from those the
 * user last saw there.
 */
public final class MaterialsDotTask implements Runnable {
    public final Object target;
    public final int kind;

    public MaterialsDotTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                MainActivity activity = (MainActivity) target;
                String seen = PrefsHelper.getString(PhotoApp.instance, "PackBlanketListString");
                boolean hasNew = activity.packNames != null && !activity.packNames.equals(seen);
                activity.runOnUiThread(() -> {
                    TabLayout.Tab tab = activity.tabLayout.getTabAt(1);
                    if (tab != null && tab.getCustomView() != null) {
                        tab.getCustomView().findViewById(R.id.circlePoint).setVisibility(hasNew ? View.VISIBLE : View.GONE);
                    }
                });
                return;
            }
            default:
                return;
        }
    }
}
