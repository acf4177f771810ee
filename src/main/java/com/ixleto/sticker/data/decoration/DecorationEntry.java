/*
 * Models one row of a decoration picker, which is either a group label or a decoration image. It
 * also resolves and loads that image from one of several sources. A temp entry treats its name as
 * a file path. Otherwise the name is looked up as a bundled drawable, then as a cached .webp under
 * the app's files directory, and finally as a remote URL built from DecorationPackManager's base
 * URLs. Full-size bitmaps loaded through Glide are copied and written back to the local resource
 * directory on a background task, so later loads can read from disk.
 */
package com.ixleto.sticker.data.decoration;

import app.bridge.StickerStorage;

import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.ixleto.sticker.PhotoApp;

import java.io.File;

public class DecorationEntry implements Parcelable {
    /**
     * Type separates label rows, built by the single-string constructor, from decoration items;
     * the default is TYPE_DECORATION.
     */
    public static final int TYPE_LABEL = 1;//分组标签
    public static final int TYPE_DECORATION = 2;//装饰
    /**
     * When true, name holds a file path rather than a resource name. Neither the Parcel
     * constructor nor the copy constructor carries it, so copies always have temp false.
     */
    public boolean temp = false; //是否为临时
    private int type = TYPE_DECORATION;
    private boolean premium;
    private String name;
    private String packName;
    private String packLabel;
    private long firstShowTime;
    private boolean newly;
    private boolean isShow = true;

    public DecorationEntry() {
    }

    /**
     * Only packLabel and type are set here, so name stays null: equals then matches only this same
     * object, and hashCode is 0.
     */
    public DecorationEntry(String packLabel) {
        this.packLabel = packLabel;
        this.type = TYPE_LABEL;
    }

    /**
     * Copies every field except temp.
     */
    public DecorationEntry(DecorationEntry decorationEntry) {
        this.type = decorationEntry.type;
        this.premium = decorationEntry.premium;
        this.name = decorationEntry.name;
        this.packName = decorationEntry.packName;
        this.packLabel = decorationEntry.packLabel;
        this.firstShowTime = decorationEntry.firstShowTime;
        this.newly = decorationEntry.newly;
        this.isShow = decorationEntry.isShow;
    }

    /**
     * Read order must mirror writeToParcel: an int, a byte, three strings, a long, then two bytes.
     */
    public DecorationEntry(Parcel in) {
        type = in.readInt();
        premium = in.readByte() != 0;
        name = in.readString();
        packName = in.readString();
        packLabel = in.readString();
        firstShowTime = in.readLong();
        newly = in.readByte() != 0;
        isShow = in.readByte() != 0;
    }

    public static final Creator<DecorationEntry> CREATOR = new Creator<DecorationEntry>() {
        @Override
        public DecorationEntry createFromParcel(Parcel in) {
            return new DecorationEntry(in);
        }

        @Override
        public DecorationEntry[] newArray(int size) {
            return new DecorationEntry[size];
        }
    };

    /**
     * Being static synchronized, this serializes all queued writes. The existence check is
     * repeated inside the lock, so when two saves for the same file are queued, the second one
     * finds the file and skips it.
     */
    private static synchronized void writeBitmapFile(Bitmap bitmap, File file) {
        if (!file.exists() || file.length() <= 0L)
            AppUtils.saveBitmapAsWebp(bitmap,file);
    }

    /**
     * Stores a loaded full-size bitmap as the local resource file, but only if no non-empty file
     * exists yet.
     */
    private void saveLoadBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            File file = this.getDecorationFile(false);
            // This early check avoids making a bitmap copy when the file is already cached.
            if (!file.exists() || file.length() <= 0L) {
                // getConfig can return null, so ARGB_8888 is used as the fallback for the copy.
                Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                // The copy is handed to the background task, not the bitmap Glide delivered, which
                // Glide may reuse after the callback returns.
                Bitmap copy = bitmap.copy(config, false);
                // copy returns null when the copy fails, and then nothing is written. Otherwise
                // the write runs on the executor from AppUtils.getPrimaryConfig(), off the calling
                // thread.
                if (copy != null)
                    AppUtils.getPrimaryConfig().submit(() -> writeBitmapFile(copy, file));
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DecorationEntry)) {
            return false;
        }
        // Equality depends only on name. An entry with a null name equals nothing but itself,
        // which stays consistent with hashCode returning 0.
        return this.name != null && this.name.equals(((DecorationEntry) object).name);
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    /**
     * For a name "heart" with isThumb true, this yields files/decoration/resource_thumb/heart.webp
     * if that file exists. If it does not, it yields files/decoration/resource/heart.webp.
     */
    public File getDecorationFile(boolean isThumb) {
        File decorationFile = null;
        if (isThumb) {
            // read only for its side effect of loading StickerStorage
            Bitmap storageBitmap = StickerStorage.bitmap;
            StringBuilder decoDir = new StringBuilder();
            decoDir.append(PhotoApp.instance.getFilesDir().getAbsoluteFile());
            decoDir.append(File.separator);
            decoDir.append("decoration");
            decoDir.append(File.separator);
            decoDir.append("resource_thumb");
            File decoContainer = new File(decoDir.toString());
            // Each call creates the directory when it is missing, even if the caller only wants
            // the path.
            if (!decoContainer.exists())
                decoContainer.mkdirs();
            decorationFile = new File(decoContainer, name + ".webp");
        }
        // Non-thumb requests always land here. Thumb requests fall back to the full-size path when
        // no thumbnail file exists yet.
        if (decorationFile == null || !decorationFile.exists()) {
            // read only for its side effect of loading StickerStorage
            Bitmap storageBitmap = StickerStorage.bitmap;
            StringBuilder decoDir = new StringBuilder();
            decoDir.append(PhotoApp.instance.getFilesDir().getAbsoluteFile());
            decoDir.append(File.separator);
            decoDir.append("decoration");
            decoDir.append(File.separator);
            decoDir.append("resource");
            File decoContainer = new File(decoDir.toString());
            if (!decoContainer.exists())
                decoContainer.mkdirs();
            decorationFile = new File(decoContainer, name + ".webp");
        }
        return decorationFile;
    }

    public Uri getDecorationUri(boolean isThumb) {
        return Uri.parse(this.getDecorationUrl(isThumb));
    }

    /**
     * Builds the base URL from DecorationPackManager, then name, then ".webp". The thumb base is
     * used when isThumb is true and the full-size base otherwise.
     */
    public String getDecorationUrl(boolean isThumb) {
        if (isThumb) {
            StringBuilder decoUrl = new StringBuilder();
            decoUrl.append(DecorationPackManager.RESOURCES_THUMB_URL);
            return decoUrl.append(this.name).append(".webp").toString();
        } else {
            StringBuilder decoUrl = new StringBuilder();
            decoUrl.append(DecorationPackManager.RESOURCES_URL);
            return decoUrl.append(this.name).append(".webp").toString();
        }
    }

    public long getFirstShowTime() {
        return this.firstShowTime;
    }

    /**
     * Decodes synchronously. Returns null when no bundled drawable matches or decoding fails.
     */
    public Bitmap getLocalBitmap() {
        if (temp)
            return BitmapFactory.decodeFile(name);
        else {
            int id = getLocalDrawableId();
            // getIdentifier returns 0 when nothing matches, so only positive ids are decoded.
            if (id > 0)
                return BitmapFactory.decodeResource(PhotoApp.instance.getResources(), id);
        }
        return null;
    }

    /**
     * Looks name up among the app's drawable resources and logs every lookup.
     */
    public int getLocalDrawableId() {
        int localDrawableId = PhotoApp.instance.getResources()
                .getIdentifier(name, "drawable", PhotoApp.instance.getPackageName());
        DecorationPackManager.log(name + " getLocalDrawableId " + localDrawableId);
        return localDrawableId;
    }

    public String getName() {
        return this.name;
    }

    public String getPackLabel() {
        return packLabel;
    }

    public String getPackName() {
        return this.packName;
    }

    public int getType() {
        return type;
    }

    public boolean isNewly() {
        return this.newly;
    }

    public boolean isPremium() {
        return this.premium;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Fetches the full-size bitmap without a view. The caller's listener is notified first, then
     * the result is cached to disk.
     */
    public void loadBitmap(RequestListener<Bitmap> bitmapRequestListener) {
        File mFile = getDecorationFile(false);
        RequestManager manager = (Glide.with(PhotoApp.instance));
        RequestOptions options = new RequestOptions();
        options = options.diskCacheStrategy(DiskCacheStrategy.DATA);
        // This changes the RequestManager's default options, not just this one request. DATA
        // caches the original downloaded bytes.
        manager.applyDefaultRequestOptions(options);
        RequestBuilder<Bitmap> requestBuilder = manager.asBitmap();
        // The local file is preferred; the remote URI is used only when that file does not exist.
        requestBuilder = requestBuilder.load(!mFile.exists() ? getDecorationUri(false) : mFile);
        requestBuilder = requestBuilder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(final GlideException e,
                                        final Object model,
                                        final Target<Bitmap> dataSource,
                                        final boolean isFirstResource) {
                if (bitmapRequestListener != null)
                    bitmapRequestListener.onLoadFailed(e, model, dataSource, isFirstResource);
                DecorationPackManager.log(name
                        + " onLoadFailed "
                        + e.getMessage());
                // Returning false lets Glide continue its normal failure handling.
                return false;
            }

            @Override
            public boolean onResourceReady(final Bitmap resource,
                                           final Object model,
                                           final Target<Bitmap> dataSource,
                                           final DataSource decodeSource,
                                           final boolean isFirstResource) {
                if (bitmapRequestListener != null)
                    bitmapRequestListener.onResourceReady(resource, model, dataSource, decodeSource, isFirstResource);
                // Runs after the caller's listener, so the caller sees the bitmap before the copy
                // is saved.
                saveLoadBitmap(resource);
                return false;
            }
        });
        // submit starts the load without a target, so results arrive only through the listener.
        requestBuilder.submit();
    }

    public void setFirstShowTime(long firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewly(boolean newly) {
        this.newly = newly;
    }

    public void setPackLabel(String packLabel) {
        this.packLabel = packLabel;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public void setType(int type) {
        this.type = type;
    }

    //load from a temp file path, a drawable resource, a local file or the remote url
    public void showInImageView(final ImageView manager, final boolean isThumb) {
        //temp: name is a file path
        if (temp) {
            // For temp entries, Glide loads the path string directly, with no disk-cache option
            // and no listener.
            RequestManager requestManager = Glide.with(PhotoApp.instance);
            String colorsKey = name;
            RequestBuilder<Drawable> builder = requestManager.as(Drawable.class);
            builder = builder.load(colorsKey);
            builder.into(manager);
            return;
        }
        int identifier = PhotoApp.instance
                .getResources()
                .getIdentifier(
                        this.name,
                        "drawable",
                        PhotoApp.instance.getPackageName());
        // A bundled drawable wins over any downloaded file or URL.
        if (identifier != 0) {
            manager.setImageResource(identifier); //local
            return;
        }
        // For thumbnails this may return the full-size file when no thumbnail is stored.
        File localFile = getDecorationFile(isThumb);
        RequestManager glideRequests = Glide.with(PhotoApp.instance);
        RequestOptions options = new RequestOptions();
        // Thumbnails cache the decoded resource, while full-size loads cache the source data.
        options = options.diskCacheStrategy(isThumb ? DiskCacheStrategy.RESOURCE : DiskCacheStrategy.DATA);
        glideRequests.applyDefaultRequestOptions(options);
        RequestBuilder<Bitmap> glideRequest = glideRequests.asBitmap();
        glideRequest = glideRequest.load(!localFile.exists() ? getDecorationUri(isThumb) : localFile);
        glideRequest = glideRequest.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(final GlideException e,
                                        final Object model,
                                        final Target<Bitmap> dataSource,
                                        final boolean isFirstResource) {
                DecorationPackManager.log(name
                        + " onLoadFailed "
                        + e.getMessage());
                return false;
            }

            @Override
            public boolean onResourceReady(final Bitmap resource,
                                           final Object model,
                                           final Target<Bitmap> dataSource,
                                           final DataSource decodeSource,
                                           final boolean isFirstResource) {
                // Only full-size results are written back; thumbnails are never saved to
                // resource_thumb here.
                if (!isThumb)
                    saveLoadBitmap(resource);
                return false;
            }
        });
        glideRequest.into(manager);
    }

    @Override
    public String toString() {
        // isShow and temp are not included in this text.
        return "DecorationEntry{" +
                "type=" + type +
                ", premium=" + premium +
                ", name='" + name + '\'' +
                ", packName='" + packName + '\'' +
                ", packLabel='" + packLabel + '\'' +
                ", firstShowTime=" + firstShowTime +
                ", newly=" + newly +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; temp is not written.
        dest.writeInt(type);
        dest.writeByte((byte) (premium ? 1 : 0));
        dest.writeString(name);
        dest.writeString(packName);
        dest.writeString(packLabel);
        dest.writeLong(firstShowTime);
        dest.writeByte((byte) (newly ? 1 : 0));
        dest.writeByte((byte) (isShow ? 1 : 0));
    }
}
