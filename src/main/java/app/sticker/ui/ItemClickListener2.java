/*
 * Handles a row click in one of two lists, chosen by mode: crop shapes in a CropShapeAdapter and
 * gradients in a GradientPickerAdapter. For a crop shape it either applies the shape through the
 * adapter's CropActivity or, when the shape is premium and not allowed, opens a reward dialog. In
 * both cases it then logs a click event named after the shape. For a gradient it sets the text
 * shader on the editor fragment and moves the adapter's selection. The owner and item are cast
 * according to mode, so their runtime types must match.
 */
package app.sticker.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;
import app.editor.listeners.TextStyleListener;
import com.ixleto.sticker.activity.CropActivity;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.burhanrashid52.data.ShaderEntry;
import com.ixleto.sticker.data.CropShapeItem;
import com.ixleto.sticker.editor.EditorTextFragment;
import com.ixleto.sticker.view.GradientPickerAdapter;
import adcallbacks.AdLoaderCallback;

public final class ItemClickListener2 implements View.OnClickListener {
    // 0: crop shape item, otherwise gradient picker item
    public final int mode;
    public final RecyclerView.Adapter<?> owner;

    /**
     * Holds a CropShapeItem in mode 0 and a ShaderEntry otherwise.
     */
    public final Object item;
    public final int position;

    public ItemClickListener2(int position, int mode, RecyclerView.Adapter<?> owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CropShapeAdapter cropShapeAdapter = (CropShapeAdapter) this.owner;
                CropActivity cropActivity = cropShapeAdapter.cropActivity;
                if (cropActivity != null) {
                    // Membership of the item in the activity's items list, one of three conditions
                    // that let the shape be applied directly.
                    boolean isVip = cropActivity.items.contains(item);
                    CropShapeItem cropShapeItem = (CropShapeItem) item;
                    int i = position;
                    // The shape is applied at once if it is in that list, is not premium, or the
                    // user is VIP. Otherwise the reward dialog is shown with the shape's normal
                    // drawable and an AdLoaderCallback that holds the activity, the shape and its
                    // position.
                    if (isVip || !cropShapeItem.isPremium() || VipPurchaseUtil.isVip()) {
                        cropActivity.selectShape(cropShapeItem, i);
                    } else {
                        AdHelper.getInstance().getClass();
                        AdHelper.logAnalyticsEvent(null, "ad_unlockvip_dialog_show");
                        AdHelper.getInstance().getClass();
                        AdHelper.logAnalyticsEvent(null, "ad_unlockvip_cropshape_show");
                        cropActivity.showRewardVipDialog(3, false, null, cropShapeItem.getNormalDrawableId(), new AdLoaderCallback(cropActivity, cropShapeItem, i, 5));
                        AdHelper.getInstance().getClass();
                        AdHelper.logAnalyticsEvent(null, "vip_cropshape_click");
                    }
                    // The click is logged whichever branch ran. Each name is compared with the
                    // literal first, so a null name falls through without throwing. Some events
                    // use different words from the name: "shit" logs "croppage_shapes_poop_click"
                    // and "bubble0" logs "croppage_shapes_boxcloud_click".
                    String shapeName = ((CropShapeItem) item).getShapeName();
                    String eventName;
                    // The circle event has no "shapes" part, unlike the other events.
                    if ("circle".equals(shapeName)) {
                        eventName = "croppage_circle_click";
                    } else if ("like".equals(shapeName)) {
                        eventName = "croppage_shapes_like_click";
                    } else if ("heart".equals(shapeName)) {
                        eventName = "croppage_shapes_heart_click";
                    } else if ("mickey".equals(shapeName)) {
                        eventName = "croppage_shapes_mickey_click";
                    } else if ("hamburger".equals(shapeName)) {
                        eventName = "croppage_shapes_hamburg_click";
                    } else if ("gift".equals(shapeName)) {
                        eventName = "croppage_shapes_gift_click";
                    } else if ("apple".equals(shapeName)) {
                        eventName = "croppage_shapes_apple_click";
                    } else if ("strawberry".equals(shapeName)) {
                        eventName = "croppage_shapes_strawberry_click";
                    } else if ("shit".equals(shapeName)) {
                        eventName = "croppage_shapes_poop_click";
                    } else if ("diamond".equals(shapeName)) {
                        eventName = "croppage_shapes_diamond_click";
                    } else if ("bubble0".equals(shapeName)) {
                        eventName = "croppage_shapes_boxcloud_click";
                    } else if ("bubble1".equals(shapeName)) {
                        eventName = "croppage_shapes_boxround_click";
                    } else if ("tv".equals(shapeName)) {
                        eventName = "croppage_shapes_tv_click";
                    } else if ("star".equals(shapeName)) {
                        eventName = "croppage_shapes_star_click";
                    } else if ("cake".equals(shapeName)) {
                        eventName = "croppage_shapes_cake_click";
                    } else {
                        // Any name not listed here returns without logging anything.
                        if (!"duck".equals(shapeName)) {
                            return;
                        }
                        eventName = "croppage_shapes_duck_click";
                    }
                    AdHelper.getInstance().getClass();
                    AdHelper.logAnalyticsEvent(null, eventName);
                    return;
                }
                return;
            }
            default: {
                GradientPickerAdapter gradientPickerAdapter = (GradientPickerAdapter) this.owner;
                TextStyleListener listener = gradientPickerAdapter.pickerView.pickerListener;
                // Without a listener the shader is not applied, but the selection below still
                // moves.
                if (listener != null) {
                    EditorTextFragment editorTextFragment = listener.fragment;
                    editorTextFragment.editorTextInfo.shader = (ShaderEntry) item;
                    editorTextFragment.updateColorPanel();
                }
                gradientPickerAdapter.selectedPosition = position;
                // A full refresh rebinds every row, so both the old and the new selected rows
                // redraw.
                gradientPickerAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
