package com.ixleto.sticker.view.guideview;

/**
 * Hears that a guide overlay was dismissed.
 */
public interface GuideListener {
    void onDismiss();
}
