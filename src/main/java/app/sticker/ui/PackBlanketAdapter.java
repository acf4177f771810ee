/*
 * RecyclerView adapter with two modes, fixed by the constructor used. Mode 0, built with an
 * activity and a list of DrawImgData, shows rounded cover thumbnails with one highlighted selected
 * position and a VIP badge. Mode 1, built with the no-argument constructor, lists a
 * DecorationPack's blanket pages followed by one cover slot and loads each through the pack. It
 * counts the successes and failures that ImageLoadListener reports, and once every slot has
 * reported, updateLoadState switches the detail activity to its ready or failed layout.
 * BlanketClickListener sends retries back into the same load path.
 */
package app.sticker.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.MaterialsDetailActivity;
import com.ixleto.sticker.data.DrawImgData;
import com.ixleto.sticker.data.decoration.DecorationPack;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public final class PackBlanketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The fields serve both modes: in mode 0 "pack" holds the activity, "loadedCount" the
    // selection padding and "failedCount" the selected position.
    public int loadedCount;
    /**
     * In mode 1, the DecorationPack whose blankets are listed; it must be set before the list is
     * bound, because getItemCount and onBindViewHolder cast it without a null check.
     */
    public Object pack;
    public final int mode;
    /**
     * The detail activity whose loading views updateLoadState changes; while this is null,
     * updateLoadState does nothing.
     */
    public Object detailActivity;
    /**
     * In mode 0, the list of DrawImgData items; in mode 1, BlanketClickListener casts it to
     * MaterialsDetailActivity for its network check and toast.
     */
    public Object items;
    public int failedCount;

    /**
     * Mode 1 leaves every reference field null and both counters at 0.
     */
    public PackBlanketAdapter() {
        mode = 1;
    }

    public PackBlanketAdapter(BaseActivity base, ArrayList adapterset) {
        mode=0;
        // Copies the given list into a fresh ArrayList, so adding to or removing from the caller's
        // list later does not change the adapter's items.
        items = new ArrayList();
        // The first item starts out selected.
        this.failedCount = 0;
        this.pack = (Object)base;
        // Selection padding: 2dp converted to pixels, applied on all four sides of the selected
        // icon.
        this.loadedCount = base.getResources().getDimensionPixelSize(R.dimen.size_2dp);
        ((ArrayList)items).clear();
        ((ArrayList)items).addAll(adapterset);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        List blanketList = null;
        int count = 1;
        switch (mode) {
            case 0:
                count = ((ArrayList)items).size();
                break;

            default:
                blanketList = ((DecorationPack)pack).getPackBlanket();
                // One extra slot for the cover after the blanket pages: 3 blankets give 4 items,
                // and an empty list gives 1.
                count = blanketList.size() + count;
                break;
        }
        return count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder firstItems, int position) {
        switch (mode) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder)firstItems;
                DrawImgData drawImgData = ((ArrayList<DrawImgData>)items).get(position);
                int failedCount = this.failedCount;
                RequestManager requestManager = Glide.with((BaseActivity)pack);
                requestManager.as(Drawable.class).load(drawImgData.getCover())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(PhotoApp.instance.getResources().getDimensionPixelSize(R.dimen.size_2dp))))
                        .into(itemViewHolder.icon);
                // Only the selected row gets the padding and border; every other row is reset,
                // because recycled holders keep the state of the row they last showed.
                if (failedCount == position) {
                    int loadedCount = this.loadedCount;
                    itemViewHolder.icon.setPadding(loadedCount, loadedCount, loadedCount, loadedCount);
                    itemViewHolder.container.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.icon.setPadding(0,0,0,0);
                    itemViewHolder.container.setVisibility(View.GONE);
                }
                boolean vip = drawImgData.isVip();
                if (vip) {
                    itemViewHolder.vipBadge.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.vipBadge.setVisibility(View.GONE);
                }
                itemViewHolder.itemView.setOnClickListener(new ActionClickListener3(position, 0, this));
                break;

            default:
                BlanketViewHolder blanketViewHolder = (BlanketViewHolder) firstItems;
                String localPackBlanketUrl = null;
                String packBlanketUrl = null;
                String blanketPreviewUrl = ((DecorationPack) pack).getLocalBlanketPreviewUrl();
                String blanketCoverUrl = ((DecorationPack) pack).getBlanketPreviewUrl();

                // Positions inside the blanket list show a page in loadImage; the last slot, or
                // the only slot when the list is empty, shows the cover in coverImage.
                if (getItemCount() > 1 && position < ((DecorationPack) pack).getPackBlanket().size()) {
                    blanketViewHolder.coverImage.setVisibility(View.GONE);
                    blanketViewHolder.loadImage.setVisibility(View.VISIBLE);
                    localPackBlanketUrl = ((DecorationPack) pack).getLocalPackBlanketUrl((String) ((DecorationPack) pack).getPackBlanket().get(position));
                    packBlanketUrl = ((DecorationPack) pack).getPackBlanketUrl((String) ((DecorationPack) pack).getPackBlanket().get(position));
                    loadBlanketImage(blanketViewHolder.loadImage, blanketViewHolder.errorImage, localPackBlanketUrl, packBlanketUrl, blanketViewHolder.progressBar);
                } else {
                    blanketViewHolder.loadImage.setVisibility(View.GONE);
                    blanketViewHolder.coverImage.setVisibility(View.VISIBLE);
                    // A missing cover URL counts as a failure at once, without a request, and the
                    // retry listener is not attached to that row.
                    if (TextUtils.isEmpty(blanketCoverUrl)) {
                        blanketViewHolder.errorImage.setVisibility(View.VISIBLE);
                        this.failedCount++;
                        updateLoadState();
                        break;
                    }
                    loadBlanketImage(blanketViewHolder.coverImage, blanketViewHolder.errorImage, blanketPreviewUrl, blanketCoverUrl, blanketViewHolder.progressBar);
                }
                blanketViewHolder.itemView.setOnClickListener(new BlanketClickListener(this, blanketViewHolder, position, blanketPreviewUrl, blanketCoverUrl));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        switch (mode) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.draw_img_item, viewGroup, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(inflate);
                ImageView imageView = (ImageView)inflate.findViewById(R.id.draw_img);
                itemViewHolder.icon = imageView;
                View drawViewItem = inflate.findViewById(R.id.draw_img_border);
                itemViewHolder.container = drawViewItem;
                ImageView viewVip = (ImageView)inflate.findViewById(R.id.draw_img_vip);
                itemViewHolder.vipBadge = viewVip;
                return itemViewHolder;

            default:
                // Mode 1 ignores the view type; one layout serves both pages and the cover.
                return new BlanketViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.material_load_image_layout, viewGroup, false));
        }
    }

    /**
     * Hands both URLs to the pack with an ImageLoadListener of kind 1, whose callbacks update
     * loadedCount or failedCount and call updateLoadState; nothing happens while pack is null.
     */
    public void loadBlanketImage(ImageView imageView, ImageView imageView2, String str, String str2, ProgressBar progressBar) {
        if (pack != null) {
            ((DecorationPack)pack).showPackBlanketInView(imageView, new ImageLoadListener(this, progressBar, imageView2, 1), str, str2);
        }
    }

    public void updateLoadState() {
        // The slot total matches getItemCount in mode 1: the blanket count plus the cover.
        int size = ((DecorationPack)pack).getPackBlanket().size() + 1;
        MaterialsDetailActivity materialsDetailActivity = (MaterialsDetailActivity) detailActivity;
        if (materialsDetailActivity != null) {
            // Acts only once every slot has reported. With 3 blankets the total is 4: 3 loaded and
            // 1 failed shows the try-now button, while 0 loaded and 4 failed shows the failure
            // layout.
            if (this.loadedCount + this.failedCount == size) {
                if (this.failedCount != size) {
                    materialsDetailActivity.tryNowButton.setVisibility(View.VISIBLE);
                    materialsDetailActivity.loadProgress.setVisibility(View.GONE);
                    materialsDetailActivity.whiteBg.setVisibility(View.GONE);
                    materialsDetailActivity.loadText.setVisibility(View.GONE);
                } else if (materialsDetailActivity.pack == null || materialsDetailActivity.pack.getPackBlanket() == null || this.failedCount != materialsDetailActivity.pack.getPackBlanket().size() + 1) {
                    return;
                } else {
                    AdHelper.getInstance().logEventWithParam("material_page_data", "detail", materialsDetailActivity.pack.getPackName() + "-detail-load_fail");
                    materialsDetailActivity.whiteBg.setVisibility(View.VISIBLE);
                    materialsDetailActivity.retryButton.setVisibility(View.VISIBLE);
                    materialsDetailActivity.loadProgress.setVisibility(View.GONE);
                    materialsDetailActivity.tryNowButton.setVisibility(View.GONE);
                    materialsDetailActivity.loadText.setVisibility(View.VISIBLE);
                    materialsDetailActivity.loadText.setText(materialsDetailActivity.getResources().getString(R.string.materials_detail_load_fail));
                }
            }
        }
    }
}
