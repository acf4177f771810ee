/*
 * Handles a click by action number, and each branch casts target and data to the types it expects.
 * The branches apply a callout style, pick a decoration, open a sticker pack, choose a typeface
 * with a VIP check, open subscription management from a dialog, pick a color or choose a pack. The
 * default branch runs a Snackbar's action and then dismisses the bar. Each constructor just
 * records action, target and data; an action number that does not match those types fails with
 * ClassCastException.
 */
package app.sticker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;

import app.bridge.ConfigStore;
import app.editor.DecorationCallback;
import listener.ColorPickerListener;
import adapter.StickerPackHost;
import app.tasks.SheetItem;
import app.util.StringUtils;

import chooser.PackChooseListener;
import com.google.android.material.snackbar.Snackbar;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.DetailsActivity;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.cancelsub.SettingSubsActivity;
import com.ixleto.sticker.data.CalloutInfo;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.TypefaceEntry;
import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.editor.EditorTextFragment;
import com.ixleto.sticker.editor.StickerBSFragment;
import com.ixleto.sticker.fragment.MyStickerFragment;
import com.ixleto.sticker.view.ColorPickerAdapter;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; numbers above 6 go to the Snackbar branch.
     */
    public final int action;
    /**
     * Adapter, dialog or Snackbar, depending on action.
     */
    public final Object target;
    /**
     * Payload for the branch: a CalloutInfo, DecorationEntry, StickerPack, TypefaceEntry,
     * activity, Integer color or listener.
     */
    public final Object data;

    public ItemClickListener(int position, int action, RecyclerView.Adapter<?> adapter, Object data)
    {
        this.action = action;
        this.target = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view)
    {
        switch (this.action)
        {
            case 0:
                // Callout style: the chosen CalloutInfo goes to both the preview text view and the
                // editor text, and then every row rebinds.
                MultiModeAdapter multiModeAdapterField = (MultiModeAdapter) target;
                AdHelper.logAnalyticsEvent(null, "text_bubble_change");
                EditorTextFragment textFragment = (EditorTextFragment) multiModeAdapterField.context;
                CalloutInfo calloutInfo = (CalloutInfo) data;
                textFragment.calloutTextView.setCalloutInfo(calloutInfo);
                textFragment.calloutEditorText.setCalloutInfo(calloutInfo);
                multiModeAdapterField.notifyDataSetChanged();
                break;
            case 1:
                // Decoration pick: nothing happens without a presenter, and the sheet is dismissed
                // when its activity is gone.
                DecorationMenuAdapter decorationPackAdapter = (DecorationMenuAdapter) target;
                SheetItem presenter = (SheetItem) decorationPackAdapter.presenter;
                if (presenter != null)
                {
                    StickerBSFragment stickerFragment = (StickerBSFragment) ((MultiModeAdapter) presenter.adapter).fontNames;
                    EditImageActivity imageActivity = stickerFragment.activity;
                    if (imageActivity != null)
                    {
                        DecorationEntry entry = (DecorationEntry) data;
                        Bitmap localBitmap  = entry.getLocalBitmap();
                        // A cached bitmap is applied at once; otherwise vipUnlockPending is set,
                        // vipListener is posted to run after 300 ms, and the bitmap is requested
                        // with a DecorationCallback for this entry.
                        if (localBitmap != null)
                        {
                            imageActivity.onDecorationSelected(entry, localBitmap);
                        }
                        else
                        {
                            imageActivity.vipUnlockPending = true;
                            imageActivity.photoEditorView.postDelayed(imageActivity.vipListener, 300L);
                            entry.loadBitmap(new DecorationCallback(imageActivity, entry));
                        }
                    }
                    else
                    {
                        stickerFragment.dismiss();
                    }
                }
                break;
            case 2:
                ContentAdapter contentAdapter = (ContentAdapter) target;
                MyStickerFragment myStickerFragment = (MyStickerFragment) contentAdapter.fragment;
                if (myStickerFragment != null)
                {
                    BaseActivity baseActivity = myStickerFragment.activity2;
                    // isPickingImage blocks a second DetailsActivity launch from a repeated tap;
                    // it is set only after start is called.
                    if (baseActivity != null && !baseActivity.isPickingImage)
                    {
                        // materialName is cleared before the pack opens, and 3 is passed to start.
                        EditImageActivity.materialName = "";
                        DetailsActivity.start(myStickerFragment.context, (StickerPack) data, 3);
                        AdHelper.logAnalyticsEvent(null, "home_pack_click");
                        myStickerFragment.activity2.isPickingImage = true;
                    }
                }
                break;
            case 3:
                TypefaceAdapter typefaceAdapter = (TypefaceAdapter) target;
                EditorTextFragment textFragment1 = typefaceAdapter.editorFragment;
                if (textFragment1 != null)
                {
                    AdHelper.logAnalyticsEvent(null, "text_type_click");
                    TypefaceEntry typefaceEntry = (TypefaceEntry) data;
                    // Free typefaces apply directly; premium ones apply directly only for VIP
                    // users.
                    if (typefaceEntry.isPremium())
                    {
                        // Without VIP, the typeface waits in pendingTypeface while billing opens
                        // with pendingSku set; if the activity is not a BaseActivity, the tap does
                        // nothing.
                        boolean isVip = VipPurchaseUtil.isVip();
                        if (isVip)
                        {
                            textFragment1.setSelectedTypeface(typefaceEntry);
                        }
                        else if (textFragment1.getActivity() instanceof BaseActivity)
                        {
                            textFragment1.pendingTypeface = typefaceEntry;
                            ((BaseActivity) textFragment1.getActivity()).openVipBilling();
                            BillingManager.pendingSku = "vip_text_font";
                        }
                    }
                    else
                    {
                        textFragment1.setSelectedTypeface(typefaceEntry);
                    }
                }
                break;
            case 4:
                // The dialog in target is closed before any page opens; data is the
                // SettingSubsActivity that launches them.
                int defaultValue = SettingSubsActivity.defaultValue;
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                SettingSubsActivity activity = (SettingSubsActivity) data;
                long subscriptionMethod = 0;
                try {
                    // Long.parseLong also throws NumberFormatException for a null string, so a
                    // missing key lands in the catch as well.
                    subscriptionMethod = Long.parseLong(ConfigStore.getString("subscription_method"));
                } catch (NumberFormatException e) {
                    // Default to 0 if the value is not a valid long
                }

                // A 0, from the default or from a parsed value, is treated as method 1.
                if (subscriptionMethod == 0) {
                    subscriptionMethod = 1L;
                }
                // Method 2 tries the subscriptions page in the Play Store app first, then the same
                // page through StringUtils.openUrl, then the help page.
                if (subscriptionMethod == 2L)
                {
                    String url = "https://play.google.com/store/account/subscriptions";
                    boolean opened = false;
                    try
                    {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // Limiting the intent to one package makes startActivity throw when that
                        // app is missing, and the catch turns this into opened staying false.
                        intent.setPackage("com.android.vending");
                        activity.startActivity(intent);
                        opened = true;
                    }
                    catch (Exception ex) { }
                    if (!opened)
                    {
                        opened = StringUtils.openUrl(activity, url);
                    }
                    if (!opened)
                    {
                        String url2 = "https://support.google.com/googleplay/answer/7018481";
                        StringUtils.openUrl(activity, url2);
                    }
                }
                else
                {
                    // Any other method starts with the help page and falls back to the
                    // subscriptions page.
                    String url2 = "https://support.google.com/googleplay/answer/7018481";
                    boolean opened = StringUtils.openUrl(activity, url2);
                    if (!opened)
                    {
                        String subscriptionsUrl = "https://play.google.com/store/account/subscriptions";
                        StringUtils.openUrl(activity, subscriptionsUrl);
                    }
                }
                break;
            case 5:
                ColorPickerAdapter colorPickerAdapter = (ColorPickerAdapter) target;
                ColorPickerListener listener = colorPickerAdapter.pickerView.colorListener;
                if (listener != null)
                {
                    // data must be an Integer color; the listener hears it before the adapter
                    // stores it and rebinds all rows.
                    listener.onColorSelected((Integer) data);
                }
                colorPickerAdapter.selectedColor = (Integer) data;
                colorPickerAdapter.notifyDataSetChanged();
                break;
            case 6:
                StickerPackHost packListAdapter = (StickerPackHost) target;
                // The chosen pack goes to the owner's selectListener only when one is set.
                PackChooseListener packListener = packListAdapter.owner.selectListener;
                if (packListener != null)
                {
                    packListener.onPackSelected((StickerPack) data);
                }
                break;
            default:
                // Default: target is a Snackbar and data is its action listener, which runs with
                // the clicked view before the bar is dismissed.
                Snackbar snackbar = (Snackbar) target;
                ((View.OnClickListener) data).onClick(view);
                snackbar.dismiss();
                break;
        }
    }

    /**
     * Used when target is not an adapter, such as a dialog or a Snackbar.
     */
    public ItemClickListener(int action, Object target, Object data)
    {
        this.action = action;
        this.target = target;
        this.data = data;
    }
}
