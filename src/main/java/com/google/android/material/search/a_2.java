package com.google.android.material.search;

import com.ixleto.sticker.data.StickerPackManager;

/**
 * The app's small main-thread jobs, picked by kind: 5 tells the pack listeners that a restore
 * finished.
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
            default:
                break;
        }
    }
}
