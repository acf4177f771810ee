/*
 * Feeds four kinds of RecyclerView lists from one adapter class, picked once by the final
 * viewType: aspect-ratio previews (0), callout thumbnails (1), decoration packs (2) and photo
 * albums (3 or any other value). Each constructor, or the caller, fills the untyped fields with
 * what that mode needs, and getItemCount, onCreateViewHolder and onBindViewHolder each switch on
 * viewType and cast those fields to match. In mode 0 the fields also hold the current selection,
 * which AspectRatioHolder reads and rewrites on each tap. findTypeface builds a list of font
 * entries from a list of names the first time it is called and then looks entries up by name.
 */
package app.sticker.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.crop.AspectRatio;
import app.editor.listeners.ImageLoadCallback;
import app.editor.listeners.PackDownloadClickListener;
import app.editor.listeners.PackViewHolder;
import app.editor.listeners.StickerSpanSizeLookup;
import app.headers.Album;
import app.headers.AlbumViewHolder;
import app.headers.ItemClickAction;
import app.tasks.SheetItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.data.CalloutInfo;
import com.ixleto.sticker.data.TypefaceEntry;
import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.editor.StickerBSFragment;
import com.ixleto.sticker.view.AspectRatioPreviewView;
import com.ixleto.sticker.view.CircleProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// One adapter for several lists; what each Object field holds depends on viewType.
public final class MultiModeAdapter extends RecyclerView.Adapter {
    /**
     * Mode 0: the AspectRatio list. Mode 2: set during binding to the grid of the pack named Hot.
     * Mode 3: the ItemClickAction. findTypeface: the built TypefaceEntry list.
     */
    public Object entries;
    /**
     * Mode 0: the selected AspectRatio. Mode 2: the BaseActivity. Mode 3: the LayoutInflater used
     * in onCreateViewHolder.
     */
    public Object context;
    /**
     * Mode 0: the ShapeController, or null. Mode 2: the StickerBSFragment. Mode 3: the Album list.
     * findTypeface: the list of font names.
     */
    public Object fontNames;
    /**
     * Fixed for each instance and picks the branch in every switch below; any value other than 0,
     * 1 or 2 takes the album branch.
     */
    public final int viewType;
    /**
     * Mode 0: the selected preview view. Modes 1 and 2: the items shown. Mode 3: the
     * FragmentActivity passed to Glide.with.
     */
    public Object displayList;

    /**
     * Album mode: the activity gives Glide its context, the activity's inflater builds the rows,
     * and the list passed in is kept by reference as the albums to show.
     */
    public MultiModeAdapter(FragmentActivity fragmentActivity, ArrayList arrayList, ItemClickAction itemClickAction) {
        super();
        this.viewType = 3;
        displayList = fragmentActivity;
        this.context = LayoutInflater.from(fragmentActivity);
        this.entries = itemClickAction;
        fontNames = arrayList;
    }

    /**
     * Reads and writes entries and fontNames as lists, so it relies on those fields holding lists
     * or null. Each entry's index is its position in the name list, which is the value
     * TypefaceAdapter compares with selectedIndex.
     */
    public TypefaceEntry findTypeface(String typefaceName) {
        ArrayList typefaceEntries = (ArrayList) entries;
        // Entries are built only on a call where entries is still null; once built, calls only
        // search.
        if (typefaceEntries == null && typefaceEntries == null) {
            entries = new ArrayList();
            // The built-in names are used only when no name list has been supplied.
            if (((ArrayList) fontNames) == null) {
                ArrayList fontNames = new ArrayList();
                this.fontNames = fontNames;
                fontNames.add("Sans");
                ((ArrayList) this.fontNames).add("Serif");
                ((ArrayList) this.fontNames).add("Monospace");
                ((ArrayList) this.fontNames).add("Bold");
                ((ArrayList) this.fontNames).add("Comic");
                ((ArrayList) this.fontNames).add("Kingdom");
                ((ArrayList) this.fontNames).add("Light");
                ((ArrayList) this.fontNames).add("Plain");
                ((ArrayList) this.fontNames).add("Scribble");
                ((ArrayList) this.fontNames).add("Script");
                ((ArrayList) this.fontNames).add("Shadow");
                ((ArrayList) this.fontNames).add("Tall");
                ((ArrayList) this.fontNames).add("Wavy");
                ((ArrayList) this.fontNames).add("Asterix blink");
                ((ArrayList) this.fontNames).add("Bend one");
                ((ArrayList) this.fontNames).add("Big foot");
                ((ArrayList) this.fontNames).add("Helvetica bold");
                ((ArrayList) this.fontNames).add("Roboto bold");
                ((ArrayList) this.fontNames).add("Ryder");
            }
            ArrayList names = (ArrayList) this.fontNames;
            for (int index = 0; index < names.size(); index++) {
                String fontName = (String) names.get(index);
                boolean useTtf = false;
                // Names equal to Bend one or Gtoteskia, ignoring case, get .otf and all other
                // names get .ttf. With a slash as File.separator, Sans gives fonts/Sans.ttf and
                // Bend one gives fonts/Bend one.otf.
                if (!"Bend one".equalsIgnoreCase(fontName) && !"Gtoteskia".equalsIgnoreCase(fontName)) {
                    useTtf = true;
                }
                ((ArrayList) entries).add(new TypefaceEntry(index, fontName, "fonts" + File.separator + fontName + (useTtf ? ".ttf" : ".otf"), false));
            }
        }
        // The match is exact and case-sensitive, and typefaceName must not be null because equals
        // is called on it.
        for (Object entry : (ArrayList) entries) {
            TypefaceEntry typefaceEntry = (TypefaceEntry) entry;
            if (typefaceName.equals(typefaceEntry.getTypefaceName())) {
                return typefaceEntry;
            }
        }
        // An unknown name falls back to the first entry; if the name list is empty, entries stays
        // empty and get(0) throws IndexOutOfBoundsException.
        return (TypefaceEntry) ((ArrayList) entries).get(0);
    }

    @Override
    public final int getItemCount() {
        // Each mode counts the same list that onBindViewHolder reads by position, so bound
        // positions stay in range.
        switch (viewType) {
            case 0: {
                return ((List) entries).size();
            }
            case 1: {
                return ((ArrayList) displayList).size();
            }
            case 2: {
                return ((ArrayList) displayList).size();
            }
            default: {
                return ((ArrayList) fontNames).size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (viewType) {
            case 0: {
                AspectRatioHolder aspectRatioHolder = (AspectRatioHolder) holder;
                AspectRatio aspectRatio = (AspectRatio) ((List) entries).get(position);
                AspectRatioPreviewView previewView = aspectRatioHolder.previewView;
                previewView.aspectRatio = aspectRatio;
                // A preview that has not been laid out yet has zero size, so the rect update is
                // skipped and only invalidate runs.
                if (previewView.getWidth() != 0 && previewView.getHeight() != 0) {
                    previewView.updatePreviewRect();
                }
                previewView.invalidate();
                // Binding the selected ratio stores its view in displayList, which
                // AspectRatioHolder uses to clear the old highlight on the next tap. Every other
                // row is deselected here because holders are recycled and may still be marked as
                // selected.
                if (aspectRatio.equals((AspectRatio) context)) {
                    AspectRatioPreviewView aspectRatioPreviewView = aspectRatioHolder.previewView;
                    displayList = aspectRatioPreviewView;
                    aspectRatioPreviewView.setSelected(true);
                    return;
                }
                aspectRatioHolder.previewView.setSelected(false);
                return;
            }
            case 1: {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                final CalloutInfo calloutInfo = (CalloutInfo) ((ArrayList) displayList).get(position);
                imageViewHolder.image.setImageResource(calloutInfo.getBgThumbId());
                // The listener captures this row's position and entry at bind time.
                imageViewHolder.itemView.setOnClickListener(new ItemClickListener(position, 0, this, calloutInfo));
                return;
            }
            case 2: {
                int i;
                PackViewHolder packViewHolder = (PackViewHolder) holder;
                final DecorationPack decorationPack = (DecorationPack) ((ArrayList) displayList).get(position);
                // Packs already downloaded show their decorations straight away and hide both the
                // download panel and the progress view.
                if (decorationPack.isDownloaded()) {
                    packViewHolder.submitEntries(decorationPack.getDecorationList());
                    packViewHolder.container.setVisibility(View.GONE);
                    packViewHolder.progressContainer.setVisibility(View.GONE);
                    // The grid of the pack named Hot, in any case, is stored in entries; if more
                    // than one pack has that name, the last one bound is kept.
                    if ("Hot".equalsIgnoreCase(decorationPack.getPackName())) {
                        entries = packViewHolder.recyclerView;
                        return;
                    }
                    return;
                }
                // For packs not yet downloaded, state left over in a recycled holder is cleared
                // first: the cover image and the items of the preview adapter.
                packViewHolder.thumbnail.setImageBitmap(null);
                DecorationMenuAdapter previewAdapter = (DecorationMenuAdapter) packViewHolder.packList.getAdapter();
                if (previewAdapter != null) {
                    previewAdapter.items.clear();
                    previewAdapter.notifyDataSetChanged();
                }
                // With a preview cover, one image is shown and loaded from the pack's local and
                // remote cover locations; without one, the preview grid of the pack's decorations
                // is shown instead.
                if (!TextUtils.isEmpty(decorationPack.getPreviewCover())) {
                    packViewHolder.thumbnail.setVisibility(View.VISIBLE);
                    packViewHolder.packList.setVisibility(View.GONE);
                    decorationPack.showPackBlanketInView(packViewHolder.thumbnail, new ImageLoadCallback(packViewHolder, 0), decorationPack.getLocalPreviewCoverUrl(), decorationPack.getPreviewCoverUrl(), false);
                } else {
                    packViewHolder.thumbnail.setVisibility(View.GONE);
                    packViewHolder.packList.setVisibility(View.VISIBLE);
                    DecorationMenuAdapter detailAdapter = (DecorationMenuAdapter) packViewHolder.packList.getAdapter();
                    if (detailAdapter != null) {
                        detailAdapter.submitEntries(decorationPack.getDecorationList());
                    }
                }
                // The holder's own list is emptied so no decorations from a pack bound earlier
                // remain in the main grid.
                packViewHolder.submitEntries(new ArrayList());
                packViewHolder.container.setVisibility(View.VISIBLE);
                packViewHolder.priceText.setText(DecorationPackManager.getInstance().transformString(decorationPack.getPackDesc(), decorationPack.getPackName()));
                String packSize = decorationPack.getPackSize();
                // i is 8, the value of View.GONE, and is used further down to hide the progress
                // view when no download is running; the size label is shown only when the size is
                // non-empty.
                if (TextUtils.isEmpty(packSize)) {
                    i = 8;
                    packViewHolder.statusText.setVisibility(View.GONE);
                } else {
                    i = 8;
                    packViewHolder.statusText.setVisibility(View.VISIBLE);
                    packViewHolder.statusText.setText(packSize);
                }
                // In this mode context holds the BaseActivity, which supplies strings and colors.
                Context context = (BaseActivity) this.context;
                // Premium packs use colorSecond and the VIP button background; when isVip returns
                // false, the label joins the join_vip and get strings with " & ".
                if (decorationPack.isPremium()) {
                    PhotoApp.instance.getClass();
                    CharSequence charSequence = VipPurchaseUtil.isVip() ? context.getString(R.string.decoration_download_get) : context.getString(R.string.join_vip) + " & " + context.getString(R.string.decoration_download_get);
                    packViewHolder.titleText.setText(charSequence);
                    CircleProgressBar progressBar = packViewHolder.progressBar;
                    int color = ContextCompat.getColor(context, R.color.colorSecond);
                    // The paint color is set, and the bar redrawn, only when the color actually
                    // changes.
                    if (progressBar.progressPaint.getColor() != color) {
                        progressBar.progressPaint.setColor(color);
                        progressBar.invalidate();
                    }
                    packViewHolder.titleText.setBackgroundResource(R.drawable.dialog_decoration_vip_get_bg);
                } else {
                    packViewHolder.titleText.setText(R.string.decoration_download_get);
                    CircleProgressBar progressBar2 = packViewHolder.progressBar;
                    int color2 = ContextCompat.getColor(context, R.color.colorThird);
                    if (progressBar2.progressPaint.getColor() != color2) {
                        progressBar2.progressPaint.setColor(color2);
                        progressBar2.invalidate();
                    }
                    packViewHolder.titleText.setBackgroundResource(R.drawable.dialog_decoration_get_bg);
                }
                DecorationPackManager.log("adapter ;isDownloading = " + decorationPack.isDownloading());
                // While a download is running, the progress view shows the pack's current progress
                // and the button has no click listener, so taps on it do nothing.
                if (decorationPack.isDownloading()) {
                    packViewHolder.progressContainer.setVisibility(View.VISIBLE);
                    CircleProgressBar progressBar3 = packViewHolder.progressBar;
                    int progress2 = decorationPack.getProgress();
                    if (progressBar3.progress != progress2) {
                        progressBar3.progress = progress2;
                        progressBar3.invalidate();
                    }
                    packViewHolder.titleText.setOnClickListener(null);
                    return;
                }
                // A pack that is not downloading shows its no-label decorations in the preview
                // panel, hides the progress view, and gets a PackDownloadClickListener on its
                // button carrying this pack, the position and the holder.
                final List<DecorationEntry> noLabelDecorationList = decorationPack.getNoLabelDecorationList();
                packViewHolder.detailPanel.submitEntries(noLabelDecorationList);
                packViewHolder.progressContainer.setVisibility(i);
                packViewHolder.titleText.setOnClickListener(new PackDownloadClickListener(this, decorationPack, position, packViewHolder));
                return;
            }
            default: {
                AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
                Album album = (Album) ((ArrayList) fontNames).get(position);
                // A null album binds nothing, so the recycled row keeps whatever it showed before.
                if (album != null) {
                    // The cover comes from the first photo, and an empty photo list clears it. A
                    // null path, or a path of one character, leaves the cover untouched.
                    if (album.photos.size() > 0) {
                        ImageView imageView = albumViewHolder.cover;
                        String path = (String) album.photos.get(0);
                        if (path != null && path.length() > 1) {
                            if (!path.startsWith("http://") && !path.startsWith("https://")) {
                                if (path.startsWith("drawable://")) {
                                    try {
                                        int parseInt = Integer.parseInt(path.substring(11));
                                        Glide.with((FragmentActivity) this.displayList).as(Drawable.class).load(parseInt).into(imageView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (path.startsWith("assets://")) {
                                    String substring = path.substring(9);
                                    RequestBuilder<Drawable> builder = Glide.with((FragmentActivity) this.displayList).as(Drawable.class);
                                    builder.load(Uri.parse("file:///android_asset/".concat(substring))).into(imageView);
                                } else {
                                    RequestBuilder<Drawable> builder = Glide.with((FragmentActivity) this.displayList).as(Drawable.class);
                                    builder.load(new File(path)).into(imageView);
                                }
                            } else {
                                RequestBuilder<Drawable> builder = Glide.with((FragmentActivity) this.displayList).as(Drawable.class);
                                builder.load(path).into(imageView);
                            }
                        }
                    } else {
                        albumViewHolder.cover.setImageBitmap(null);
                    }
                    albumViewHolder.title.setText(album.name);
                    albumViewHolder.count.setText(Integer.toString(album.photos.size()));
                    // A tap on the row hands this adapter and the album to ActionClickListener.
                    albumViewHolder.itemView.setOnClickListener(new ActionClickListener(2, this, album));
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        // i is the index at which the placeholder entry is inserted below.
        int i = 0;
        // The holder type follows the fixed viewType field; the itemViewType argument is not used.
        switch (viewType) {
            case 0: {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_aspect_ratio, viewGroup, false);
                return new AspectRatioHolder(this, inflate);
            }
            case 1: {
                View inflate2 = LayoutInflater.from(PhotoApp.instance).inflate(R.layout.layout_callout_item, viewGroup, false);
                ImageViewHolder imageViewHolder = new ImageViewHolder(inflate2);
                imageViewHolder.image = (ImageView) inflate2.findViewById(R.id.iv_image);
                return imageViewHolder;
            }
            case 2: {
                BaseActivity activity = (BaseActivity) context;
                // The fragment's pack pager is passed as parent only so the layout gets its
                // params; attach is false because RecyclerView adds the view itself.
                View inflate3 = LayoutInflater.from(activity).inflate(R.layout.layout_decoration_list_layout, ((StickerBSFragment) fontNames).packPager, false);
                PackViewHolder packViewHolder = new PackViewHolder(inflate3);
                packViewHolder.entries = new ArrayList();
                packViewHolder.recyclerView = (RecyclerView) inflate3.findViewById(R.id.decoration_list);
                DecorationMenuAdapter decorationMenuAdapter = new DecorationMenuAdapter();
                decorationMenuAdapter.items = new ArrayList();
                // Because updating is true, the main grid starts with one placeholder entry with
                // empty text at index 0; the addAll after it adds nothing.
                decorationMenuAdapter.updating = true;
                decorationMenuAdapter.activity = activity;
                decorationMenuAdapter.items.clear();
                if (decorationMenuAdapter.updating) {
                    decorationMenuAdapter.items.add(i, new DecorationEntry(""));
                }
                decorationMenuAdapter.items.addAll(new ArrayList());
                packViewHolder.adapter = decorationMenuAdapter;
                decorationMenuAdapter.presenter = new SheetItem(this, 4);
                packViewHolder.recyclerView.setAdapter(decorationMenuAdapter);
                ((StickerBSFragment) fontNames).getActivity();
                // The main decoration grid has three columns, and its span sizes come from a
                // StickerSpanSizeLookup built on this holder.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
                gridLayoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(packViewHolder));
                packViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
                packViewHolder.container = inflate3.findViewById(R.id.layout_dialog_download);
                packViewHolder.packList = (RecyclerView) inflate3.findViewById(R.id.download_pack_preview);
                packViewHolder.loadingView = (ImageView) inflate3.findViewById(R.id.cover_download_fail);
                packViewHolder.thumbnail = (ImageView) inflate3.findViewById(R.id.download_pack_preview_img);
                ArrayList previewEntries = new ArrayList();
                // A second adapter drives the preview grid shown for packs not yet downloaded,
                // also with three columns.
                DecorationMenuAdapter detailPanel = new DecorationMenuAdapter();
                detailPanel.items = new ArrayList();
                detailPanel.updating = true;
                detailPanel.activity = activity;
                detailPanel.submitEntries(previewEntries);
                packViewHolder.detailPanel = detailPanel;
                packViewHolder.packList.setAdapter(detailPanel);
                packViewHolder.packList.setLayoutManager(new GridLayoutManager(activity, 3));
                packViewHolder.titleText = (TextView) inflate3.findViewById(R.id.download_button_get);
                packViewHolder.priceText = (TextView) inflate3.findViewById(R.id.download_pack_desc);
                packViewHolder.statusText = (TextView) inflate3.findViewById(R.id.download_pack_size);
                packViewHolder.progressContainer = inflate3.findViewById(R.id.download_loading);
                packViewHolder.progressBar = (CircleProgressBar) inflate3.findViewById(R.id.download_loading_progress);
                return packViewHolder;
            }
            default: {
                // Here context must be the LayoutInflater stored by the album constructor, so this
                // branch depends on that constructor having been used.
                View inflate4 = ((LayoutInflater) context).inflate(R.layout.item_gallery_album_select_file, viewGroup, false);
                AlbumViewHolder albumViewHolder = new AlbumViewHolder(inflate4);
                albumViewHolder.cover = (ImageView) inflate4.findViewById(R.id.thumbnailView);
                albumViewHolder.title = (TextView) inflate4.findViewById(R.id.titleView);
                albumViewHolder.count = (TextView) inflate4.findViewById(R.id.itemCountView);
                return albumViewHolder;
            }
        }
    }

    /**
     * Decoration pack mode: the fragment provides the pager used as parent, the activity provides
     * context, and the packs are copied into a new list that the adapter owns.
     */
    public MultiModeAdapter(StickerBSFragment stickerBSFragment, BaseActivity baseActivity, ArrayList arrayList) {
        super();
        this.viewType = 2;
        fontNames = stickerBSFragment;
        ArrayList list = new ArrayList();
        displayList = list;
        context = baseActivity;
        list.clear();
        ((ArrayList) displayList).addAll(arrayList);
    }

    /**
     * Sets only viewType. The caller must fill the fields that mode reads before the adapter is
     * attached, because getItemCount casts them directly and throws if one is null.
     */
    public MultiModeAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }
}
