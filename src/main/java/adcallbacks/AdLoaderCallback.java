package adcallbacks;

import com.ixleto.sticker.activity.CropActivity;
import com.ixleto.sticker.data.CropShapeItem;

import reward.RewardListener;

/**
 * Unlocks a VIP crop shape for the rest of the crop session once its rewarded ad was watched
 * (kind 5), and selects it.
 */
public final class AdLoaderCallback implements RewardListener {
    public final CropActivity activity;
    public final CropShapeItem item;
    public final int position;
    public final int kind;

    public AdLoaderCallback(CropActivity activity, CropShapeItem item, int position, int kind) {
        this.activity = activity;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onRewarded() {
        activity.items.add(item);
        activity.selectShape(item, position);
    }
}
