/*
 * Listens for the text editor's guide closing, and forwards a tap made on the guide's highlighted
 * target to the fragment's VIP layout, then logs it.
 */
package app.editor.listeners;

import ads.util.AdHelper;

import com.ixleto.sticker.editor.EditorTextFragment;
import com.ixleto.sticker.view.guideview.Guide;
import com.ixleto.sticker.view.guideview.GuideListener;

/**
 * The text editor's colour guide was closed: a tap on its target opens the VIP colour offer.
 */
public final class TextColorGuideListener implements GuideListener {
    public final EditorTextFragment target;

    public TextColorGuideListener(EditorTextFragment target) {
        this.target = target;
    }

    @Override
    public void onDismiss() {
        EditorTextFragment editorTextFragment = this.target;
        Guide guide = editorTextFragment.curveTextHelper;
        // A missing guide, a missing guide view, or a dismissal without a tap on the target does
        // nothing.
        if (guide != null && guide.guideView != null && guide.guideView.clickedTarget) {
            // callOnClick runs the layout's own click listener directly, with no touch feedback,
            // so the offer opens as on a real tap.
            editorTextFragment.vipLayout.callOnClick();
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "ad_unlockvip_guideshow_textcolor_click");
        }
    }
}
