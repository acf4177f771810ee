/*
 * Holds the metadata of one decoration pack: names, image keys, country lists, flags and its
 * decoration entries. It can move between components as a Parcelable. Image keys become remote
 * URLs by adding a DecorationPackManager prefix and ".webp", or local paths under the
 * StickerStorage root with ".png". Glide loads those images into views, and downloaded blanket
 * images are saved back to their local paths. The newly flag, firstShowTime and the entries' own
 * flags decide whether a pack counts as new and not yet shown, and which image stands for it. Two
 * static helpers reorder pack lists by create date or by the manager's blanket order.
 */
package com.ixleto.sticker.data.decoration;

import app.bridge.StickerStorage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Identity is the pack name compared without regard to case, so a copy, a parceled instance and a
 * stored instance of the same pack are equal and hash alike.
 */
public class DecorationPack implements Parcelable {
    private String packName;
    private String packLabel;
    private String packDesc;

    private String cover;
    private String banner;

    private String preview_cover;
    private String blanket_cover;
    private String blanket_preview;

    /**
     * premium, downloaded and newly are plain flags set from outside; downloading and progress
     * carry transient download state and are parceled with the rest.
     */
    private boolean premium;
    private boolean downloaded;
    private boolean newly;
    /**
     * Zero means the pack has not been shown yet; the "no show" checks below test for exactly 0.
     */
    private long firstShowTime;
    /**
     * These three string lists have no initializer, so they are null after the no-argument or
     * name-only constructor until a setter or the copy constructor fills them.
     */
    private List<String> filterCountry;
    private List<String> packBlanket;
    private List<String> selectCountry;
    /**
     * The entry list and the two special-country lists are created here and never reassigned;
     * setters and constructors refill them in place, so they are never null.
     */
    private List<DecorationEntry> decorationList = new ArrayList<>();
    private boolean downloading;
    private int progress;
    private String createTime;
    private String packSize;
    private String packInvalidate;
    private String notifyCover;
    private List<SpecialCountry> specialShowCountry = new ArrayList<>();
    private List<SpecialCountry> specialFilterCountry = new ArrayList<>();

    public DecorationPack(){
    }

    /**
     * Only the first entry that has type 2 and is flagged newly is examined. The loop stops there
     * whatever the answer, so a later unshown entry is not considered. Example: entries [type 2
     * newly shown at 500, type 2 newly with firstShowTime 0] give false, because the break comes
     * after the first match.
     */
    public boolean hasNewDecorationAndNoShow(){
        List<DecorationEntry> decorationList = getDecorationList();
        for(DecorationEntry decorationEntry:decorationList){
            if(decorationEntry.getType() == 2 && decorationEntry.isNewly()){
                if(decorationEntry.getFirstShowTime() == 0){
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Picks one image to stand for the pack, as a URL or URI string; an empty string means nothing
     * fits.
     */
    public String getNewDecorationImage(){
        List<DecorationEntry> decorationEntryList = getDecorationList();
        // A new pack prefers its notify cover, then its cover, then the first entry's image. A
        // pack that is not new uses the first newly flagged entry of any type.
        if(isNewly()){
            if(!TextUtils.isEmpty(getNotifyCover())){
                return getNotifyCoverUrl();
            }else if(getCoverUri() != null){
                return String.valueOf(getCoverUri());
            }else {
                if(decorationEntryList != null && decorationEntryList.size() > 0){
                    return decorationEntryList.get(0).getDecorationUrl(false);
                }
                return "";
            }
        }else {
            for(DecorationEntry decorationEntry:decorationEntryList){
                if(decorationEntry.isNewly()){
                    return decorationEntry.getDecorationUrl(false);
                }
            }
        }
        return "";
    }

    /**
     * True when the pack itself is new and never shown, or when it is downloaded and an entry is
     * new and unshown.
     */
    public boolean isPackUpdateAndNoShow(){
        // For the pack named "Hot" in any case, the entry check runs on the instance
        // DecorationPackManager returns for this pack, not on this object's own entries. A null
        // result from the lookup leaves only the first condition.
        if("Hot".equalsIgnoreCase(packName)){
            DecorationPack myPack = DecorationPackManager.getInstance().getDecorationPack(this);
            return (isNewly() && getFirstShowTime() == 0) ||(myPack != null && myPack.hasNewDecorationAndNoShow() && isDownloaded());
        }else{
            return (isNewly() && getFirstShowTime() == 0) ||(hasNewDecorationAndNoShow() && isDownloaded());
        }
    }

    public void setFirstShowTime(long firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    public long getFirstShowTime() {
        return firstShowTime;
    }

    public DecorationPack(String packName){
        this.packName = packName;
    }

    /**
     * String lists are copied into new lists, and null becomes an empty list. The entry and
     * special-country lists are refilled with the same element objects, so entries are shared with
     * the source, not cloned.
     */
    public DecorationPack(DecorationPack that){
        this.packName = that.packName;
        this.packLabel = that.packLabel;
        this.packDesc = that.packDesc;
        this.cover = that.cover;
        this.banner = that.banner;
        this.preview_cover = that.preview_cover;
        this.notifyCover = that.notifyCover;
        this.blanket_preview = that.blanket_preview;
        this.blanket_cover = that.blanket_cover;
        this.packSize = that.packSize;
        this.packInvalidate = that.packInvalidate;
        this.premium = that.premium;
        this.downloaded = that.downloaded;
        this.newly = that.newly;
        this.firstShowTime = that.firstShowTime;
        this.filterCountry = that.filterCountry != null ? new ArrayList<>(that.filterCountry) : new ArrayList<>();
        this.packBlanket = that.packBlanket != null ? new ArrayList<>(that.packBlanket) : new ArrayList<>();
        this.selectCountry = that.selectCountry != null ? new ArrayList<>(that.selectCountry) : new ArrayList<>();
        this.decorationList.clear();
        this.decorationList.addAll(that.decorationList);
        this.specialShowCountry.clear();
        this.specialShowCountry.addAll(that.specialShowCountry);
        this.specialFilterCountry.clear();
        this.specialFilterCountry.addAll(that.specialFilterCountry);
        this.createTime = that.createTime;
        this.downloading = that.downloading;
        this.progress = that.progress;
    }

    /**
     * Looks the cover key up as a drawable name in the app's resources; Android returns 0 when no
     * drawable of that name exists.
     */
    public int getCoverLocalDrawableId()
    {
        int drawableId = PhotoApp.instance.getResources().getIdentifier(cover, "drawable", PhotoApp.instance.getPackageName());
        DecorationPackManager.log(cover + " getLocalDrawableId " + drawableId);
        return drawableId;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getPackLabel() {
        return packLabel;
    }

    public void setPackLabel(String packLabel) {
        this.packLabel = packLabel;
    }

    public String getPackDesc() {
        return packDesc;
    }

    public void setPackDesc(String packDesc) {
        this.packDesc = packDesc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Example: cover "sun" gives PACK_COVER_URL followed by "sun.webp". Unlike getBannerUrl, this
     * and the other URL builders do not check the key first.
     */
    public String getCoverUrl(){
        return DecorationPackManager.PACK_COVER_URL + cover + ".webp";
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * Returns null for a null, empty or all-whitespace banner, so callers must handle a pack
     * without a banner.
     */
    public String getBannerUrl(){
        if(banner != null && banner.trim().length() > 0){
            return DecorationPackManager.PACK_BANNER_URL + banner + ".webp";
        }
        return null;
    }

    public String getPreviewCover() {
        return preview_cover;
    }

    public void setPreviewCover(String preview_cover) {
        this.preview_cover = preview_cover;
    }

    public String getBlanketCover() {
        return blanket_cover;
    }

    public void setBlanketCover(String blanket_cover) {
        this.blanket_cover = blanket_cover;
    }

    public String getBlanketCoverUrl(){
        return DecorationPackManager.PACK_BANNER_COVER_URL + blanket_cover + ".webp";
    }

    public String getBlanketPreviewUrl(){
        return DecorationPackManager.PACK_BLANKET_PREVIEW_URL + blanket_preview + ".webp";
    }

    public String getPreviewCoverUrl(){
        return DecorationPackManager.PACK_PREVIEW_URL + preview_cover + ".webp";
    }

    /**
     * Local copies sit in hidden folders under the StickerStorage root and end in ".png", while
     * the matching remote files end in ".webp".
     */
    public String getLocalPreviewCoverUrl(){
        return (StickerStorage.getRootPath() + "/.depack" + File.separator + preview_cover + ".png");
    }

    public String getLocalBlanketCoverUrl(){
        return (StickerStorage.getRootPath() + "/.blanket_cover" + File.separator + blanket_cover + ".png");
    }

    public String getLocalBlanketPreviewUrl(){
        return (StickerStorage.getRootPath() + "/.blanket_preview" + File.separator + blanket_preview + ".png");
    }

    public String getBlanketPreview() {
        return blanket_preview;
    }

    public void setBlanketPreview(String blanket_preview) {
        this.blanket_preview = blanket_preview;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isNewly() {
        return newly;
    }

    public void setNewly(boolean newly) {
        this.newly = newly;
    }

    public List<String> getFilterCountry() {
        return filterCountry;
    }

    public void setFilterCountry(List<String> filterCountry) {
        this.filterCountry = filterCountry;
    }

    public List<String> getPackBlanket() {
        return packBlanket;
    }

    public void setPackBlanket(List<String> packBlanket) {
        this.packBlanket = packBlanket;
    }

    /**
     * A pack has several blanket keys, held in packBlanket, so the key is passed in here rather
     * than read from a field.
     */
    public String getPackBlanketUrl(String blanket){
        return DecorationPackManager.PACK_BLANKET_URL + blanket + ".webp";
    }

    public String getLocalPackBlanketUrl(String blanket){
        return StickerStorage.getRootPath() + "/.blanket" + File.separator + blanket + ".png";
    }

    public List<String> getSelectCountry() {
        return selectCountry;
    }

    public void setSelectCountry(List<String> selectCountry) {
        this.selectCountry = selectCountry;
    }

    /**
     * Returns the internal list itself, so changes made by callers change this pack.
     */
    public List<DecorationEntry> getDecorationList() {
        return decorationList;
    }

    /**
     * Null is ignored and keeps the current entries; otherwise the given items are copied into the
     * internal list, so later changes to the caller's list do not reach this pack.
     */
    public void setDecorationList(List<DecorationEntry> decorationList) {
        if(decorationList != null) {
            this.decorationList.clear();
            this.decorationList.addAll(decorationList);
        }
    }

    /**
     * Builds a new list of only the entries whose type is 2, in their original order; the null
     * check never fails because the internal list is never null.
     */
    public List<DecorationEntry> getNoLabelDecorationList() {
        List<DecorationEntry> result = new ArrayList<>();
        if(getDecorationList() != null){
            for(DecorationEntry entry:getDecorationList()){
                if(entry.getType() == 2){
                    result.add(entry);
                }
            }
        }
        return result;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPackSize() {
        return packSize;
    }

    public void setPackSize(String packSize) {
        this.packSize = packSize;
    }

    public String getPackInvalidate() {
        return packInvalidate;
    }

    public void setPackInvalidate(String packInvalidate) {
        this.packInvalidate = packInvalidate;
    }

    public void setNotifyCover(String notifyCover) {
        this.notifyCover = notifyCover;
    }

    public String getNotifyCover() {
        return notifyCover;
    }

    public String getNotifyCoverUrl(){
        return DecorationPackManager.PACK_NOTIFY_COVER_URL + notifyCover + ".webp";
    }

    public List<SpecialCountry> getSpecialShowCountry() {
        return specialShowCountry;
    }

    /**
     * Same contract as setDecorationList: null keeps the current contents, and an empty list
     * clears them.
     */
    public void setSpecialShowCountry(List<SpecialCountry> specialShowCountry) {
        if(specialShowCountry != null) {
            this.specialShowCountry.clear();
            if (specialShowCountry.size() > 0) {
                this.specialShowCountry.addAll(specialShowCountry);
            }
        }
    }

    public List<SpecialCountry> getSpecialFilterCountry() {
        return specialFilterCountry;
    }

    public void setSpecialFilterCountry(List<SpecialCountry> specialFilterCountry) {
        if(specialFilterCountry != null) {
            this.specialFilterCountry.clear();
            this.specialFilterCountry.addAll(specialFilterCountry);
        }
    }

    /**
     * Prefers the cover file under app storage when it exists and otherwise returns the remote
     * URL, so a non-empty cover always yields a URI. Null or empty cover yields null.
     */
    public Uri getCoverUri(){
        if(cover != null && cover.length() > 0){
            File coverFile = getCoverFile();
            if(coverFile.exists()){
                Uri uri = Uri.fromFile(coverFile);
                return uri;
            }else {
                return Uri.parse(getCoverUrl());
            }
        }
        return null;
    }

    /**
     * Creating the folder here is a side effect of merely asking for the path. Example: cover
     * "sun" maps to files/decoration/cover/sun.webp under the app's files dir.
     */
    public File getCoverFile(){
        File coverDir = new File(PhotoApp.instance.getFilesDir().getAbsoluteFile()
                + File.separator + "decoration" + File.separator + "cover");
        if(!coverDir.exists()){
            coverDir.mkdirs();
        }
       return new File(coverDir, cover + ".webp");
    }

    /**
     * Tries a bundled drawable named after the cover, then one named cover + "_backup". Only when
     * neither exists does it fall back to Glide with getCoverUri, local file or remote URL.
     */
    public void showCoverInView(ImageView coverImg){
        int id = PhotoApp.instance.getResources().getIdentifier(cover, "drawable", PhotoApp.instance.getPackageName());
        if(id == 0){
            id = PhotoApp.instance.getResources().getIdentifier(cover + "_backup", "drawable", PhotoApp.instance.getPackageName());
        }
        DecorationPackManager.log("showCoverInView" + packName + " cover " + cover + " drawableId = " + id);
        if(id != 0){
            coverImg.setImageResource(id);
        }else {
            RequestManager requestManager = Glide.with(PhotoApp.instance);
            // These options go on the request manager obtained for the application, so the DATA
            // disk-cache default also applies to later requests made through it.
            requestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA));
            RequestBuilder imageRequest = requestManager.as(Drawable.class);
            imageRequest = imageRequest.load(getCoverUri());
            imageRequest.into(coverImg);
        }
    }


    public void showPackBlanketInView(ImageView imageView, RequestListener<Bitmap> listener, String localCoverUrl, String coverUrl){
        showPackBlanketInView(imageView, listener, localCoverUrl, coverUrl, true);
    }

    /**
     * Three cases: a local file exists and is shown; there is no file and no view, so the image is
     * only downloaded and saved; or there is no file but a view, so the image is downloaded, shown
     * and saved. The caller's listener, if given, is told of failure or success in each case.
     */
    public void showPackBlanketInView(ImageView imageView, RequestListener<Bitmap> listener, String localCoverUrl, String coverUrl, boolean showAsCorner){
        File cover = new File(localCoverUrl);
        // With a local file and no view there is nothing to load into, so the method returns
        // without any request.
        if(cover.exists()){
            if(imageView == null){
                return;
            }

            RequestManager requestManager = Glide.with(PhotoApp.instance);
            // Disk caching is off, because the file at localCoverUrl already serves as the cache.
            requestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
            RequestBuilder imageRequest = requestManager.asBitmap();
            imageRequest = imageRequest.load(cover);

            imageRequest = imageRequest.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    if(listener != null){
                        listener.onLoadFailed(e, model, target, isFirstResource);
                    }
                    // Returning false lets Glide carry on with its normal handling, so the image
                    // still reaches the view after the caller's listener runs.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if(listener != null){
                        listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                    }
                    return false;
                }
            });
            // Rounded corners use the size_10dp dimension converted to pixels for this device.
            if(showAsCorner) {
                imageRequest.apply(RequestOptions.bitmapTransform(new RoundedCorners(PhotoApp.instance.getResources().getDimensionPixelSize(R.dimen.size_10dp)))).into(imageView);
            }else{
                imageRequest.into(imageView);
            }
        }else{
            if(imageView == null){
                // No target view: only download the image and store it at the local path.
                RequestManager requestManager = Glide.with(PhotoApp.instance);
                requestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
                RequestBuilder imageRequest = requestManager.asBitmap();
                imageRequest = imageRequest.load(coverUrl);
                imageRequest = imageRequest.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if(listener != null){
                            listener.onLoadFailed(e, model, target, isFirstResource);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if(listener != null){
                            listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                        StickerStorage.saveBitmap(resource, localCoverUrl);
                        return false;
                    }
                });
                // submit starts the load without any view target; the bitmap is kept only through
                // saveBitmap in onResourceReady.
                imageRequest.submit();
                return;
            }

            RequestManager requestManager = Glide.with(PhotoApp.instance);
            requestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
            RequestBuilder imageRequest = requestManager.asBitmap();
            imageRequest = imageRequest.load(coverUrl);
            imageRequest = imageRequest.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    if(listener != null){
                        listener.onLoadFailed(e, model, target, isFirstResource);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if(listener != null){
                        listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                    }
                    // Saving the downloaded bitmap to the local path makes the next call take the
                    // local-file branch and skip the network.
                    StickerStorage.saveBitmap(resource, localCoverUrl);
                    return false;
                }
            });

            if(showAsCorner) {
                imageRequest.apply(RequestOptions.bitmapTransform(new RoundedCorners(PhotoApp.instance.getResources().getDimensionPixelSize(R.dimen.size_10dp)))).into(imageView);
            }else{
                imageRequest.into(imageView);
            }
        }
    }

    @Override
    public String toString() {
        return "DecorationPack{" +
                "packName='" + packName + '\'' +
                ", packLabel='" + packLabel + '\'' +
                ", packDesc='" + packDesc + '\'' +
                ", cover='" + cover + '\'' +
                ", banner='" + banner + '\'' +
                ", preview_cover='" + preview_cover + '\'' +
                ", blanket_cover='" + blanket_cover + '\'' +
                ", blanket_preview='" + blanket_preview + '\'' +
                ", premium=" + premium +
                ", downloaded=" + downloaded +
                ", newly=" + newly +
                ", firstShowTime=" + firstShowTime +
                ", filterCountry=" + filterCountry +
                ", packBlanket=" + packBlanket +
                ", selectCountry=" + selectCountry +
                ", decorationList=" + decorationList +
                ", downloading=" + downloading +
                ", progress=" + progress +
                ", createTime='" + createTime + '\'' +
                ", packSize='" + packSize + '\'' +
                ", packInvalidate='" + packInvalidate + '\'' +
                ", notifyCover='" + notifyCover + '\'' +
                ", specialShowCountry=" + specialShowCountry +
                ", specialFilterCountry=" + specialFilterCountry +
                '}';
    }

    /**
     * Packs with a null name are equal only to the same instance, since the last check fails on a
     * null name.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this){
            return true;
        }

        if(!(obj instanceof DecorationPack)){
            return false;
        }

        return packName != null && packName.equalsIgnoreCase(((DecorationPack)obj).packName);
    }

    /**
     * Because equals ignores case, this value must match for names that differ only in case, such
     * as "Hot" and "hot".
     */
    @Override
    public int hashCode() {
        return LanStringsEntry.hashIgnoringCase(packName);
    }

    /**
     * Android uses this to rebuild packs and arrays of packs from a Parcel via the Parcel
     * constructor below.
     */
    public static final Creator<DecorationPack> CREATOR = new Creator<DecorationPack>() {
        @Override
        public DecorationPack createFromParcel(Parcel source) {
            return new DecorationPack(source);
        }

        @Override
        public DecorationPack[] newArray(int size) {
            return new DecorationPack[size];
        }
    };

    /**
     * Zero means the parceled data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field. Note that blanket_preview
     * comes before blanket_cover in both, and createTime is last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packName);
        dest.writeString(this.packLabel);
        dest.writeString(this.packDesc);
        dest.writeString(this.cover);
        dest.writeString(this.banner);
        dest.writeString(this.preview_cover);
        dest.writeString(this.blanket_preview);
        dest.writeString(this.blanket_cover);
        dest.writeString(this.notifyCover);
        dest.writeString(this.packSize);
        dest.writeString(this.packInvalidate);
        dest.writeByte(premium ? (byte) 1 : (byte) 0);
        dest.writeByte(downloaded ? (byte) 1 : (byte) 0);
        dest.writeByte(newly ? (byte) 1 : (byte) 0);
        dest.writeLong(this.firstShowTime);
        dest.writeStringList(this.filterCountry);
        dest.writeStringList(this.packBlanket);
        dest.writeStringList(this.selectCountry);
        // Typed lists require DecorationEntry and SpecialCountry to be Parcelable; the reader
        // rebuilds them with their CREATORs.
        dest.writeTypedList(this.decorationList);
        dest.writeTypedList(this.specialShowCountry);
        dest.writeTypedList(this.specialFilterCountry);
        dest.writeByte(downloading ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress);
        dest.writeString(this.createTime);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any change to one side must be
     * repeated on the other or later fields get the wrong values.
     */
    public DecorationPack(Parcel source) {
        this.packName = source.readString();
        this.packLabel = source.readString();
        this.packDesc = source.readString();
        this.cover = source.readString();
        this.banner = source.readString();
        this.preview_cover = source.readString();
        this.blanket_preview = source.readString();
        this.blanket_cover = source.readString();
        this.notifyCover = source.readString();
        this.packSize = source.readString();
        this.packInvalidate = source.readString();
        this.premium = source.readByte() != 0;
        this.downloaded = source.readByte() != 0;
        this.newly = source.readByte() != 0;
        this.firstShowTime = source.readLong();
        // createStringArrayList returns null when null was written, so these three lists can stay
        // null after unparceling.
        this.filterCountry = source.createStringArrayList();
        this.packBlanket = source.createStringArrayList();
        this.selectCountry = source.createStringArrayList();
        List<DecorationEntry> decorations = source.createTypedArrayList(DecorationEntry.CREATOR);
        // A null typed list leaves the preset empty list, so the entry and special-country lists
        // stay non-null.
        if(decorations != null) {
            this.decorationList.clear();
            this.decorationList.addAll(decorations);
        }
        List<SpecialCountry> specialShowCountry = source.createTypedArrayList(SpecialCountry.CREATOR);
        List<SpecialCountry> specialFilterCountry = source.createTypedArrayList(SpecialCountry.CREATOR);
        if(specialShowCountry != null) {
            this.specialShowCountry.clear();
            this.specialShowCountry.addAll(specialShowCountry);
        }
        if(specialFilterCountry != null) {
            this.specialFilterCountry.clear();
            this.specialFilterCountry.addAll(specialFilterCountry);
        }
        this.downloading = source.readByte() != 0;
        this.progress = source.readInt();
        this.createTime = source.readString();
    }

    /**
     * Sorts the given list in place, newest create date first, and returns the same list. Each
     * pair (i, j) with j after i is swapped when i's date is earlier. Example: ["2020-01-05",
     * "2021-03-01"] becomes ["2021-03-01", "2020-01-05"]. A new SimpleDateFormat per call keeps
     * the parser off other threads, since it is not thread-safe.
     */
    public static List<DecorationPack> sortByCreateTime(List<DecorationPack> decorationPacks){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        DecorationPack temp = new DecorationPack();
        for(int i=0;i<decorationPacks.size()-1;i++){
            for(int j=i+1;j<decorationPacks.size();j++){
                // Each parse gets a fresh position because parse advances the position it is
                // handed. A missing time reads as "null", which, like any text that isn't a date,
                // parses to no date; a pair without both dates stays as it is.
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = dateFormat.parse(String.valueOf(decorationPacks.get(i).getCreateTime()), pos1);
                Date dt2 = dateFormat.parse(String.valueOf(decorationPacks.get(j).getCreateTime()), pos2);
                if(dt1 != null && dt2 != null && dt1.before(dt2)){
                    temp = decorationPacks.get(i);
                    decorationPacks.set(i, decorationPacks.get(j));
                    decorationPacks.set(j, temp);
                }
            }
        }
        return decorationPacks;
    }

    /**
     * Builds a new list: packs whose names appear in the manager's blanket sort list come first,
     * in that list's order, and the rest follow in their input order. Example: sort list ["B",
     * "A"] and packs [A, B, C] give [B, A, C].
     */
    public static List<DecorationPack> blanketSort(List<DecorationPack> decorationPacks){
        List<DecorationPack> result = new ArrayList<>();
        // Copying the manager's list protects the loop from changes made to it during the sort.
        List<String> targetSort = new ArrayList<>(DecorationPackManager.getInstance().getBlanketSortList());
        int insertIndex = 0;
        for(int sortIndex=0;sortIndex<targetSort.size();sortIndex++){
            for(int i=0;i<decorationPacks.size();i++){
                DecorationPack current = decorationPacks.get(i);
                // This phase matches names by exact case, while the contains check below uses
                // equals, which ignores case. A name that appears twice in the sort list adds its
                // pack twice.
                if(targetSort.get(sortIndex).equals(current.getPackName())){
                    // insertIndex always equals result.size() here, so each insert is an append.
                    result.add(insertIndex, current);
                    insertIndex++;
                }
            }
        }

        // Packs not placed by name are added only when the first phase placed fewer packs than the
        // input has, which skips the contains scan when every pack already matched.
        if(decorationPacks.size() > result.size()){
            for(int i=0;i<decorationPacks.size();i++){
                if(!result.contains(decorationPacks.get(i))){
                    result.add(decorationPacks.get(i));
                }
            }
        }
        return result;
    }
}
