package com.google.android.material.search;

import android.view.View;

import com.ixleto.sticker.data.StickerPackManager;
import com.ixleto.sticker.fragment.MyStickerFragment;

/**
 * The app's small main-thread jobs, picked by kind: 5 tells the pack listeners that a restore
 * finished; 6 shows the home tab's empty state and starts its animation.
 */
public class a_2 implements Runnable {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                StickerPackManager.broadcastRestore((StickerPackManager) target);
                break;
            case 6: {
                MyStickerFragment fragment = (MyStickerFragment) target;
                fragment.bgContainer.setVisibility(View.VISIBLE);
                fragment.lottieBg.playAnimation();
                break;
            }
            default:
                break;
        }
    }
}
