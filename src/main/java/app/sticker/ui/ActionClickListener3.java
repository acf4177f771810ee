package app.sticker.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;
import ads.util.ResourceUtils;
import app.ads.DialogHolder;
import app.editor.listeners.BrushPanel;
import stringutil.StringUtils;
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;
import com.android.billingclient.api.K_2;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.data.DrawImgData;
import results.CallbackResult;
import checks.Checks;
import dialoglist.ListSelectAdapter;
import selection.SelectCallback;
import logging.AnalyticsLogger;

import java.util.ArrayList;

/**
 * The mode decides the type of owner: a PackBlanketAdapter, a HowToHolder, or a
 * DialogActionButtonLayout.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    // 0: draw image item, 1: how-to question toggle, otherwise dialog action button
    public final int mode;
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
                // With no panel or no editor activity the click is ignored.
                if (brushPanel != null) {
                    // position is fixed at bind time, so a list changed since then can pick
                    // another item or throw.
                    Object obj = ((ArrayList) blanketAdapter.items).get(this.position);
                    DrawImgData drawImg = (DrawImgData) obj;

                    EditImageActivity editImageActivity = brushPanel.activity;
                    if (editImageActivity != null) {
                        editImageActivity.applyDrawImage(drawImg, this.position);

                        AdHelper.getInstance().getClass();
                        // There is no separator before the name: the name "star" gives
                        // "edit_drawstar_click".
                        String str = "edit_draw" + drawImg.getName() + "_click";
                        AdHelper.logAnalyticsEvent(null, str);
                    }
                    return;
                }
                return;
            }
            case 1: {
                HowToHolder howToHolder = (HowToHolder) this.owner;
                // Each click toggles the section. The arrow turns to 180 when collapsed and to 0
                // when expanded.
                if (howToHolder.container.getVisibility() == View.VISIBLE) {
                    howToHolder.container.setVisibility(View.GONE);
                    howToHolder.arrow.setRotation(180f);
                } else {
                    howToHolder.container.setVisibility(View.VISIBLE);
                    howToHolder.arrow.setRotation(0f);

                    AdHelper.getInstance().getClass();
                    // The event fires only on expand, numbered from 1: position 0 logs
                    // "packdetail_howto_Q1".
                    String str = "packdetail_howto_Q" + (position+1);
                    AdHelper.logAnalyticsEvent(null, str);
                }
                return;
            }
            default: {
                DialogActionButtonLayout dbl = (DialogActionButtonLayout) this.owner;
                DialogHolder dialogHolder = dbl.e;
                if (dialogHolder == null) {
                    AnalyticsLogger.throwUninitialized("dialog");
                    // This ends the branch even if the call above returns.
                    throw null;
                }

                Checks.checkParameter(position, "which");
                // 0 is the positive button, 1 the negative and 2 the neutral. Other values skip
                // straight to the dismiss check.
                int i = ResourceUtils.toIndex(position);
                if (i==0) {
                    K_2.w(dialogHolder.positiveButton, dialogHolder);
                    RecyclerView.Adapter<?> adapter = StringUtils.getListAdapter(dialogHolder);

                    ListSelectAdapter select3 = (ListSelectAdapter) (!(adapter instanceof ListSelectAdapter)? null : adapter);
                    // The callback runs only for a ListSelectAdapter with a selection (index above
                    // -1).
                    if (select3 != null && select3.index > -1) {
                        SelectCallback callback = select3.callback;
                        if (callback != null) {
                            Integer integer = select3.index;
                            Object any = select3.items.get(select3.index);
                            CallbackResult result = (CallbackResult) callback.invoke(select3.owner, integer, any);
                        }
                    }
                } else if (i==1) {
                    K_2.w(dialogHolder.negativeButton, dialogHolder);
                } else if (i==2) {
                    K_2.w(dialogHolder.neutralButton, dialogHolder);
                }

                // Auto-dismiss applies after every button, including unmatched indexes.
                if (dialogHolder.autoDismiss) {
                    dialogHolder.dismiss();
                }
                return;
            }
        }
    }
}
