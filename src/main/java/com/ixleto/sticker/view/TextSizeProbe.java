package com.ixleto.sticker.view;

/**
 * What an auto-fitting text view's size search works on: the view and the rectangle its text is
 * measured into (which slot holds which is up to the view).
 */
public final class TextSizeProbe {
    public Object primary;
    public Object secondary;

    public TextSizeProbe() {
    }

    public TextSizeProbe(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
