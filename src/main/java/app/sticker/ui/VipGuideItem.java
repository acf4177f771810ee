package app.sticker.ui;

/**
 * One VIP benefit of the paywall's guide list: its icon and its label.
 */
public final class VipGuideItem {
    public final int iconRes;
    public final int textRes;

    public VipGuideItem(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
