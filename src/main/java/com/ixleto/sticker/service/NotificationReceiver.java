/*
 * Handles taps forwarded from notifications. Intents flagged from_push_notification open the
 * PushData URL through AppUtils.handleDeepLink. Intents flagged from_local_notification build a
 * deep link from the DecorationData pack: the materials screen for a usable pack, the main screen
 * otherwise. The push flag is checked first, so an intent with both flags is treated as a push.
 * Deep-link failures are swallowed, so the click event is still logged in either case.
 */
package com.ixleto.sticker.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import ads.util.MessageFormatter;
import ads.util.AdHelper;

import app.util2.AppUtils;

import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.data.DecorationData;
import com.ixleto.sticker.data.PushData;
import com.ixleto.sticker.data.decoration.DecorationPack;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            boolean booleanExtra = intent.getBooleanExtra("from_push_notification", false);
            boolean booleanExtra2 = intent.getBooleanExtra("from_local_notification", false);
            if (booleanExtra) {
                Parcelable parcelableExtra = intent.getParcelableExtra("push_data");
                // Extras of any other type are ignored, and no event is logged.
                if (parcelableExtra instanceof PushData) {
                    PushData pushData = (PushData) parcelableExtra;
                    try {
                        String noti_url = pushData.getNoti_url();
                        boolean firstLaunchLogged = BaseActivity.firstLaunchLogged;
                        AppUtils.handleDeepLink(context, noti_url);
                    } catch (Exception unused) {
                    }
                    AdHelper instance = AdHelper.getInstance();
                    String str = pushData.getNoti_title() + "-click";
                    instance.getClass();
                    AdHelper.logEventWithParam("notification", "noti", str);
                }
            } else if (booleanExtra2) {
                Parcelable parcelableExtra2 = intent.getParcelableExtra("local_data");
                if (parcelableExtra2 instanceof DecorationData) {
                    DecorationData decorationData = (DecorationData) parcelableExtra2;
                    try {
                        decorationData.getNoti_url();
                        // Packs without a name or any blanket content fall back to the main screen.
                        if (decorationData.getDecorationPack() == null || TextUtils.isEmpty(decorationData.getDecorationPack().getPackName()) || ((decorationData.getDecorationPack().getPackBlanket() == null || decorationData.getDecorationPack().getPackBlanket().size() <= 0) && TextUtils.isEmpty(decorationData.getDecorationPack().getBlanketPreview()))) {
                            boolean firstLaunchLogged2 = BaseActivity.firstLaunchLogged;
                            AppUtils.handleDeepLink(context, "istickerpush://main");
                        } else {
                            String str1 = "?pack_name=" + decorationData.getDecorationPack().getPackName();
                            String str2 = "istickerlocal://materials" + str1;
                            boolean firstLaunchLogged3 = BaseActivity.firstLaunchLogged;
                            AppUtils.handleDeepLink(context, str2);
                        }
                    } catch (Exception unused2) {
                    }
                    DecorationPack decorationPack = decorationData.getDecorationPack();
                    // Built from the show group, the pack name and a _click suffix; a null pack
                    // passes null as the name.
                    String str3 = MessageFormatter.newBuilder(decorationData.getShowGroup(), "local_", "_")
                            .append(decorationPack != null ? decorationPack.getPackName() : null)
                            .append("_click").toString();
                    AdHelper.getInstance().getClass();
                    AdHelper.logEventWithParam("notification", "noti", str3);
                }
            }
        }
    }
}
