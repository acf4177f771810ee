package app.async;

import ads.util.AdHelper;

import app.sticker.ui.CropShapeAdapter;
import app.sticker.ui.ShapeViewHolder;

import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.view.guideview.Guide;
import com.ixleto.sticker.view.guideview.GuideBuilder;
import com.ixleto.sticker.view.guideview.GuideHelper;

import prefs.PrefsHelper;

/**
 * Runs after a short delay. Kind 14: the first-use guide of the crop screen's VIP shapes, a hole
 * around the first VIP shape. It is shown once per install.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object holder;

    public DelayedAction(int kind, Object target, Object holder) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public void run() {
        CropShapeAdapter adapter = (CropShapeAdapter) target;
        ShapeViewHolder shapeHolder = (ShapeViewHolder) holder;
        if (adapter.cropActivity == null || adapter.cropActivity.isFinishing()) {
            return;
        }
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "ad_unlockvip_guideshow_show");
        // The shown flag is stored before the guide is built, as for the text editor's guide.
        PrefsHelper.putBoolean(PhotoApp.instance, "guildShowed", true);
        GuideBuilder builder = adapter.guideOverlay;
        builder.setTargetView(shapeHolder.itemView);
        builder.enableAutoDismiss();
        builder.enableOverlayTarget();
        builder.enableOutsideTouchable();
        builder.setHighlightPadding(PrefsHelper.dpToPx(5));
        builder.enableRoundedHighlight();
        builder.enableFadeIn();
        // A tap on the highlighted VIP shape, once the guide closes, is logged.
        builder.visibilityListener = () -> {
            Guide guide = adapter.guideHelper.guide;
            if (guide != null && guide.guideView != null && guide.guideView.clickedTarget) {
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "ad_unlockvip_guideshow_shapes_click");
            }
        };
        adapter.guideHelper = new GuideHelper();
        adapter.guideHelper.guide = builder.create();
        adapter.guideHelper.guide.show(adapter.cropActivity, null);
    }
}
