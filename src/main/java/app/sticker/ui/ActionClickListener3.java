/*
 * Handles clicks for three kinds of rows, chosen by mode: a draw-image item in a
 * PackBlanketAdapter list, a how-to question holder, and a dialog action button that does nothing.
 * Each branch casts the owner object directly, so its runtime type must match the mode. The
 * position is fixed when the listener is built. A click that reaches its target also logs an
 * analytics event through AdHelper.
 */
package app.sticker.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;
import app.editor.listeners.BrushPanel;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.data.DrawImgData;

import java.util.ArrayList;

public final class ActionClickListener3 implements View.OnClickListener {
    // 0: draw image item, 1: how-to question toggle, otherwise dialog action button
    public final int mode;
    /**
     * Cast according to mode: a PackBlanketAdapter for mode 0 and a HowToHolder for mode 1.
     */
    public final Object owner;

    public final int position;

    public ActionClickListener3(int position, int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;

        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                PackBlanketAdapter blanketAdapter = ((PackBlanketAdapter) this.owner);
                BrushPanel brushPanel = (BrushPanel) blanketAdapter.detailActivity;
                if (brushPanel != null) {
                    // The position indexes the adapter's items list as it was captured at bind
                    // time, and the entry there must be a DrawImgData.
                    Object obj = ((ArrayList) blanketAdapter.items).get(this.position);
                    DrawImgData drawImg = (DrawImgData) obj;

                    EditImageActivity editImageActivity = brushPanel.activity;
                    if (editImageActivity != null) {
                        editImageActivity.applyDrawImage(drawImg, this.position);

                        AdHelper.getInstance().getClass();
                        // The name is appended with no separator, so a drawing named "x" logs
                        // "edit_drawx_click". Nothing is applied or logged when the panel has no
                        // activity.
                        String str = "edit_draw" + drawImg.getName() + "_click";
                        AdHelper.logAnalyticsEvent(null, str);
                    }
                    return;
                }
                return;
            }
            case 1: {
                HowToHolder howToHolder = (HowToHolder) this.owner;
                // Toggles the answer: collapsing turns the arrow to 180 degrees, and expanding
                // turns it back to 0.
                if (howToHolder.container.getVisibility() == View.VISIBLE) {
                    howToHolder.container.setVisibility(View.GONE);
                    howToHolder.arrow.setRotation(180f);
                } else {
                    howToHolder.container.setVisibility(View.VISIBLE);
                    howToHolder.arrow.setRotation(0f);

                    AdHelper.getInstance().getClass();
                    // Only expanding logs an event, and it uses a 1-based question number:
                    // position 0 logs "packdetail_howto_Q1".
                    String str = "packdetail_howto_Q" + (position+1);
                    AdHelper.logAnalyticsEvent(null, str);
                }
                return;
            }
            default: {
                // material-dialogs' button layout (DialogActionButtonLayout); its internals are not
                // public in the served library.
                return;
            }
        }
    }
}
