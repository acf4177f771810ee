/*
 * Handles a click on a decoration pack. A premium pack opens VIP billing unless the user is
 * already VIP. Without a network connection only a toast is shown. Otherwise the pack is marked as
 * downloading and its row refreshed. The download then starts, a timeout check is scheduled and an
 * analytics event is logged.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.Toast;

import ads.util.AdHelper;

import app.editor.tasks.PackDownloadTimeout;
import app.sticker.ui.MultiModeAdapter;
import network.NetworkUtils;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;

import java.util.HashMap;

public final class PackDownloadClickListener implements View.OnClickListener {

    public final DecorationPack pack;
    public final PackViewHolder holder;
    public final int position;
    public final MultiModeAdapter adapter;



    public PackDownloadClickListener(MultiModeAdapter adapter, DecorationPack pack, int position, PackViewHolder holder){
        this.adapter = adapter;
        this.pack = pack;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MultiModeAdapter adapter = this.adapter;
        DecorationPack pack = this.pack;
        // premium packs need a subscription; otherwise the VIP page is opened
        if (pack.isPremium()) {
            if (!VipPurchaseUtil.isVip()) {
                // If the context is not a BaseActivity instance, or is null, nothing opens, but
                // the click still returns without downloading.
                BaseActivity activity = (BaseActivity) adapter.context;
                if (activity != null) {
                    BillingManager.pendingSku = "vip_decoration";
                    activity.openVipBilling();
                }
                return;
            }
        }
        if (!NetworkUtils.isNetworkAvailable(PhotoApp.instance)) {
            Toast.makeText(PhotoApp.instance, R.string.err_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        // The state is set before notifyItemChanged, so the rebound row shows downloading at zero
        // progress.
        pack.setDownloading(true);
        pack.setProgress(0);
        int position = this.position;
        adapter.notifyItemChanged(position);
        HashMap<String, String> map = DecorationPackManager.getInstance().downloadPack(pack);
        // checks the download again after one minute
        holder.priceText.postDelayed(new PackDownloadTimeout(adapter, map, pack, position), 60000L);
        AdHelper.getInstance();
        String packName = pack.getPackName();
        boolean newly = pack.isNewly();
        boolean premium = pack.isPremium();
        // Event name example: a new premium pack named cute gives
        // decorations_new_cute_vip_getclick, while a non-new, non-premium one gives
        // decorations_cute_open_getclick.
        AdHelper.logAnalyticsEvent(null,
                new StringBuilder("decorations_").append(newly ? "new_" : "").append(packName)
                        .append(premium ? "_vip" : "_open").append("_getclick").toString());
    }
}
