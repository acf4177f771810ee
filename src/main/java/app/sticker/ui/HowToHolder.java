package app.sticker.ui;

import android.view.View;

/**
 * One question of the pack page's "How to" list: its answer (container) and the arrow that shows
 * whether it is open.
 */
public final class HowToHolder {
    public final View container;
    public final View arrow;

    public HowToHolder(View container, View arrow) {
        this.container = container;
        this.arrow = arrow;
    }
}
