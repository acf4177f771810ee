package com.ixleto.sticker.view.guideview;

/**
 * Keeps the guide a screen has shown, so it is shown once and can be closed.
 */
public final class GuideHelper {
    public Guide guide;
}
