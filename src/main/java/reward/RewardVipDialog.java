package reward;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ad.slot.AdHolder;
import ad.slot.AdManager;
import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.fragment.ProgressFragment;

import prefs.PrefsHelper;

/**
 * The dialog of BaseActivity.showRewardVipDialog: watch a rewarded ad to unlock one premium item,
 * or go to the VIP paywall. Only one such dialog is driven at a time, through the statics.
 */
public final class RewardVipDialog implements View.OnClickListener {
    /** Gets the reward once a watched ad grants it. */
    public static RewardListener rewardListener;
    /** Set once a watch request has been answered (an ad shown, or "no ad"). */
    public static boolean rewardEarned;
    public static BaseActivity activity;

    public final int unlockFrom;
    public final boolean isRewardShow;
    public DecorationEntry decorationEntry;
    public int imageRes;
    public TextView vipTitleView;
    public TextView watchSubView;
    public ImageView imageView;
    public AlertDialog dialog;

    public RewardVipDialog(BaseActivity activity, int unlockFrom, boolean isRewardShow) {
        RewardVipDialog.activity = activity;
        this.unlockFrom = unlockFrom;
        this.isRewardShow = isRewardShow;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dialog.dismiss();
        } else if (id == R.id.v_vip_bg) {
            dialog.dismiss();
            activity.openVipBilling();
        } else if (id == R.id.v_watch_bg) {
            // Shows the loading screen; showRewardAd then shows the ad, or reports that there is
            // none, right away when one is ready, else after a wait for one to load.
            activity.progressFragment = new ProgressFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(activity.progressFragment, "reward_loading").commitAllowingStateLoss();
            boolean ready = AdManager.getAdLoader(activity, "reward_InterstitialAd").isReady();
            AdManager.mainHandler.postDelayed(this::showRewardAd, ready ? 0L : 5000L);
        }
    }

    /** The rewarded ad is on screen: this dialog has done its part. */
    public void onShown() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * After the wait: shows the rewarded ad and spends one reward use, or reports that there is
     * none. Acts once, and only while the loading screen is shown; the loading screen then goes.
     */
    public void showRewardAd() {
        if (!rewardEarned && activity != null) {
            Fragment progress = activity.progressFragment;
            if (progress != null && progress.isAdded()) {
                AdHolder holder = AdManager.getAvailableAd(activity, null, "reward_InterstitialAd");
                if (holder != null) {
                    holder.show(rewardListener, "ad_unlockvip");
                    onShown();
                    // One reward use is consumed, e.g. 3 stored becomes 2.
                    long remaining = PrefsHelper.getRewardWatchCount() - 1;
                    PrefsHelper.putLong(PhotoApp.instance, "rewardTimes", remaining);
                    PrefsHelper.putBoolean(PhotoApp.instance, "isRewarded", true);
                    AdManager.logAdShow(holder, "ad_unlockvip_adshow");
                } else {
                    AdHelper.getInstance().getClass();
                    AdHelper.logAnalyticsEvent(null, "ad_unlockvip_loading_timeout");
                    Toast.makeText(activity, R.string.reward_no_ad_toast, Toast.LENGTH_LONG).show();
                }
                // Set whether or not an ad was shown, so a later run neither shows an ad nor
                // toasts again.
                rewardEarned = true;
            }
        }
        if (activity != null) {
            activity.removeProgressFragment();
        }
    }
}
