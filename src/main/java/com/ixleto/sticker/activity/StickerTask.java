package com.ixleto.sticker.activity;

/**
 * Hears how the hand-over of a pack to WhatsApp ended (request 200 of AddStickerPackActivity);
 * the result page's AdHelper logs it.
 */
public interface StickerTask {

    /** A result came back, whatever it is. */
    void logAddToWaDialogShow();

    /** WhatsApp added the pack. */
    void logAddToWaAddClick();
}
