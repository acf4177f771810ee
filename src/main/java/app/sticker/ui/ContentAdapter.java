/*
 * Backs three RecyclerView lists: crop feature-bar rows in FeatureViewHolder, decoration pack rows
 * in PackViewHolder, and sticker pack rows mixed with AdHolder native ads. The shared fields mean
 * different things in each mode, so fragment, context, primaryValue, secondaryValue and
 * selectedPosition must be set to match the mode before binding starts. Each bound row gets a
 * click listener that carries this adapter and its item: ActionClickListener2 for feature rows,
 * MaterialsClickListener for decoration packs and ItemClickListener action 2 for sticker packs.
 * updateSelectionState reports to a MaterialsFragment whether everything counts as selected.
 */
package app.sticker.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.FeatureItem;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.fragment.MaterialsFragment;
import com.ixleto.sticker.view.CirclePointView;

import app.bridge.StickerStorage;

import ad.slot.AdHolder;
import ad.slot.AdManager;

import java.util.ArrayList;

// mode 0: crop feature bar, mode 1: decoration packs, any other mode: sticker packs mixed with ads
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owner object, read by casting: CropActivity in ActionClickListener2, MaterialsFragment in
     * updateSelectionState, MyStickerFragment in ItemClickListener.
     */
    public Object fragment;
    public final int mode;
    /**
     * Rows: FeatureItem in mode 0, DecorationPack in mode 1, StickerPack or AdHolder otherwise;
     * the int-mode constructor leaves this null, so it must be set before getItemCount runs.
     */
    public ArrayList items;
    /**
     * Mode 0 uses it as the highlighted text color and the sticker mode as the maximum number of
     * preview thumbnails per pack; updateSelectionState treats it as a count.
     */
    public int primaryValue;
    /**
     * Mode 0 uses it as the normal text color; mode 2 uses it as the view type of pack rows, which
     * must not be 0 because 0 marks an ad row.
     */
    public int secondaryValue;
    /**
     * Must be a LayoutInflater in mode 0, where onCreateViewHolder casts it, and a Context in the
     * other modes.
     */
    public Object context;
    /**
     * Mode 0 uses it as the highlighted row (0 or 1), mode 1 as row padding in pixels, and the
     * sticker mode as the thumbnail corner radius in pixels.
     */
    public int selectedPosition;

    /**
     * Sets only the mode; items and the per-mode values are left for the caller to fill in.
     */
    public ContentAdapter(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * allSelected becomes true only when secondaryValue equals the item count and primaryValue is
     * 0, since both checks must pass: with 5 items, values 0 and 5 give true, while 1 and 4 add up
     * to 5 but give false.
     */
    public void updateSelectionState() {
        int size = items.size();
        MaterialsFragment materialsFragment = (MaterialsFragment) this.fragment;
        if (materialsFragment != null) {
            int count = this.secondaryValue;
            if (primaryValue + count == size) {
                if (count == size) {
                    materialsFragment.allSelected = true;
                } else {
                    materialsFragment.allSelected = false;
                }
            } else {
                materialsFragment.allSelected = false;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Every mode counts one row per element of items, ads included.
        switch (mode) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 2:
                // Ad rows report type 0 and pack rows secondaryValue; other modes fall back to the
                // default type 0.
                return items.get(position) instanceof AdHolder ? 0 : secondaryValue;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (mode) {
            case 0: {
                FeatureViewHolder featureHolder = (FeatureViewHolder) viewHolder;
                FeatureItem item = (FeatureItem) this.items.get(position);
                featureHolder.title.setText(item.textId);
                int normalColor = this.secondaryValue;
                ImageView icon = featureHolder.icon;
                TextView title = featureHolder.title;
                // Only rows 0 and 1 can look selected, by comparing with selectedPosition; other
                // rows always get the normal color and plain icon.
                if (position != 0 && position != 1) {
                    title.setTextColor(normalColor);
                    icon.setImageResource(item.imageId);
                } else {
                    title.setTextColor(selectedPosition == position ? this.primaryValue : normalColor);
                    icon.setImageResource(selectedPosition == position ? item.imageSelectId : item.imageId);
                }
                // The listener is rebuilt on every bind so that it carries this row's current
                // position.
                featureHolder.itemView.setOnClickListener(new ActionClickListener2(position, 0, this, featureHolder));
                if (position == 1) {
                    // The tip dot on row 1 shows until cropShapeTipShow is written as false; the
                    // default true keeps it visible on a first run.
                    int visibility = !PhotoApp.instance.getSharedPreferences("pref_app", 0).getBoolean("cropShapeTipShow", true)
                            ? View.GONE : View.VISIBLE;
                    featureHolder.tipPoint.setVisibility(visibility);
                }
                return;
            }
            case 1: {
                PackViewHolder materialHolder = (PackViewHolder) viewHolder;
                ArrayList list = this.items;
                int lastIndex = list.size() - 1;
                Context ctx = (Context) this.context;
                int padding = selectedPosition;
                // The last row gets 20dp of bottom padding and the others 4dp; the sides and top
                // use selectedPosition.
                if (position == lastIndex) {
                    materialHolder.itemView.setPadding(padding, padding, padding,
                            ctx.getResources().getDimensionPixelSize(R.dimen.size_20dp));
                } else {
                    materialHolder.itemView.setPadding(padding, padding, padding,
                            ctx.getResources().getDimensionPixelSize(R.dimen.size_4dp));
                }
                DecorationPack pack = (DecorationPack) list.get(position);
                materialHolder.titleView.setText(DecorationPackManager.getInstance()
                        .transformString(pack.getPackDesc(), pack.getPackName()));
                materialHolder.sizeView.setText(pack.getPackSize());
                String localBlanketCoverUrl = pack.getLocalBlanketCoverUrl();
                String blanketCoverUrl = pack.getBlanketCoverUrl();
                // showPackBlanketInView receives both the local and the remote cover address, plus
                // a listener that holds the row's progress and error views.
                ImageLoadListener callback = new ImageLoadListener(this, materialHolder.progressBar,
                        materialHolder.errorView, 0);
                pack.showPackBlanketInView(materialHolder.bannerView, callback, localBlanketCoverUrl, blanketCoverUrl);
                materialHolder.itemView.setOnClickListener(new MaterialsClickListener(this, materialHolder, pack, 0));
                return;
            }
            default: {
                Object item = this.items.get(position);
                boolean isPack = item instanceof StickerPack;
                Context ctx = (Context) this.context;
                View view = null;
                if (isPack) {
                    StickerPack pack = (StickerPack) item;
                    StickerPackViewHolder packHolder = (StickerPackViewHolder) viewHolder;
                    Context viewContext = packHolder.titleText.getContext();
                    String name = pack.name;
                    packHolder.titleText.setText(name);
                    int size = pack.getStickers().size();
                    TextView sizeView = packHolder.sizeText;
                    // One sticker uses its own singular string; any other count, such as 7, is
                    // formatted into pack_sticker_total_size.
                    if (size == 1) {
                        sizeView.setText(ctx.getString(R.string.pack_sticker_total_size_1));
                    } else {
                        sizeView.setText(String.format(ctx.getString(R.string.pack_sticker_total_size),
                                Integer.valueOf(pack.getStickers().size())));
                    }
                    ItemClickListener packClickListener = new ItemClickListener(2, this, pack);
                    packHolder.root.setOnClickListener(packClickListener);
                    ViewGroup imageRow = packHolder.previewImages;
                    // Rows are recycled, so the previous pack's thumbnails must be removed before
                    // new ones are added.
                    imageRow.removeAllViews();
                    int stickerCount = pack.getStickers().size();
                    int maxPreview = this.primaryValue;
                    // With primaryValue 4, a pack of 7 shows 4 thumbnails and the see-all layout;
                    // a pack of 3 shows 3 and hides it.
                    int min = Math.min(maxPreview, stickerCount);
                    int moreVisibility = maxPreview < pack.getStickers().size() ? View.VISIBLE : View.GONE;
                    packHolder.seeAllLayout.setVisibility(moreVisibility);
                    for (int i = 0; i < min; i++) {
                        ImageView imageView = (ImageView) LayoutInflater.from(viewContext)
                                .inflate(R.layout.sticker_packs_list_image_item, imageRow, false);
                        RequestManager requestManager = Glide.with(PhotoApp.instance);
                        BaseRequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        // Thumbnails are decoded at a 100dp square in pixels: a density of 2.75
                        // gives 275.
                        int round = Math.round(Resources.getSystem().getDisplayMetrics().density * 100);
                        RequestBuilder requestBuilder = requestManager.as(Drawable.class).apply(options.override(round, round));
                        requestBuilder = requestBuilder.load(Uri.fromFile(StickerStorage.getStickerFile(pack.identifier,
                                ((Sticker) pack.getStickers().get(i)).imageFileName)));
                        // Here selectedPosition serves as the corner radius in pixels.
                        requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(selectedPosition))).into(imageView);
                        imageRow.addView(imageView);
                    }
                    boolean isWhitelisted = pack.getIsWhitelisted();
                    ImageView whitelistIcon = packHolder.addButton;
                    // A whitelisted pack shows addButton as a plain marker with clicks turned off;
                    // otherwise the button is hidden.
                    if (isWhitelisted) {
                        whitelistIcon.setVisibility(View.VISIBLE);
                        whitelistIcon.setClickable(false);
                        whitelistIcon.setOnClickListener(null);
                    } else {
                        whitelistIcon.setVisibility(View.GONE);
                    }
                } else {
                    AdHolder adHolder = (AdHolder) item;
                    TopAdViewHolder adViewHolder = (TopAdViewHolder) viewHolder;
                    if (adHolder != null) {
                        view = adHolder.getAdView(ctx, AdManager.getNativeStyle("main_top_native"));
                    }
                    // A View can have only one parent, and a reused ad view still attached
                    // elsewhere would make addView throw, so it is detached from its old container
                    // first.
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    adViewHolder.topAdContainer.removeAllViews();
                    adViewHolder.topAdContainer.addView(view);
                }
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        switch (mode) {
            case 0: {
                int layoutId = R.layout.crop_bottom_feature_item;
                // Mode 0 inflates through context, which must therefore be a LayoutInflater; the
                // row's child views are looked up once here and kept in the holder's fields.
                View view = ((LayoutInflater) context).inflate(layoutId, group, false);
                FeatureViewHolder featureHolder = new FeatureViewHolder(view);
                featureHolder.title = (TextView) view.findViewById(R.id.tv_text);
                featureHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
                featureHolder.tipPoint = (CirclePointView) view.findViewById(R.id.tip_point);
                return featureHolder;
            }
            case 1:
                return new PackViewHolder(LayoutInflater.from(group.getContext())
                        .inflate(R.layout.materials_item, group, false));
            default: {
                RecyclerView.ViewHolder viewHolder;
                // View type 0 means an ad row; every other type gets a sticker pack row.
                if (viewType == 0) {
                    View view = LayoutInflater.from(group.getContext())
                            .inflate(R.layout.main_top_native_ad_layout, group, false);
                    viewHolder = new TopAdViewHolder(view);
                } else {
                    View view = LayoutInflater.from(group.getContext())
                            .inflate(R.layout.sticker_packs_list_item, group, false);
                    viewHolder = new StickerPackViewHolder(view);
                }
                return viewHolder;
            }
        }
    }

    /**
     * Sets up a decoration-pack adapter: mode 1, an empty items list, and selectedPosition set to
     * the 12dp size in pixels for row padding.
     */
    public ContentAdapter(Context context) {
        super();
        mode = 1;
        items = new ArrayList<>();
        primaryValue = 0;
        secondaryValue = 0;
        this.context = context;
        selectedPosition = context.getResources().getDimensionPixelSize(R.dimen.size_12dp);
    }
}
