/*
 * Holds one pack's metadata and sticker list, and moves it between forms. A Parcel gets the fields
 * one by one in a fixed order, and ContentValues get a Gson JSON string for the provider.
 * updateAll copies one pack into another in place. calTotalSize caches the sum of sticker sizes in
 * totalSize, versionAutoAdd increments the numeric image data version, and compareTo orders packs
 * by identifier in descending text order. findSticker uses Sticker.equals for its matching.
 */
package com.ixleto.sticker.data;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A sticker pack: the greenDAO entity of table STICKER_PACK (see StickerPackDao), sent to the
 * provider and kept in the backup as Gson JSON, and handed between screens as a Parcelable.
 */
public class StickerPack implements Parcelable, Comparable<StickerPack> {

    /**
     * Boxed so it can be null; it is written with writeValue and read back as a Long, so a null id
     * comes back null after a parcel.
     */
    private Long id;
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String imageDataVersion;
    public boolean avoidCache;
    public String iosAppStoreLink;
    /**
     * May be null: calTotalSize, hasSticker and findSticker all treat null as a pack with no
     * stickers.
     */
    private List<Sticker> stickers;
    /**
     * Cached sum of the sticker sizes; it changes only through calTotalSize, setTotalSize or
     * updateAll, not when the list changes.
     */
    private long totalSize;
    public String androidPlayStoreLink;
    private boolean isWhitelisted;
    /** Not a column: kept in memory, in the provider JSON and in the backup. */
    private boolean isAddToGboardNew;

    /**
     * Delegates the first ten fields to the shorter constructor, then sets the rest;
     * isAddToGboardNew is not a parameter and stays false.
     */
    public StickerPack(Long id, String identifier, String name, String publisher, String trayImageFile,
                       String publisherEmail, String publisherWebsite, String privacyPolicyWebsite,
                       String licenseAgreementWebsite, String imageDataVersion, boolean avoidCache,
                       String iosAppStoreLink, List<Sticker> stickers, long totalSize,
                       String androidPlayStoreLink, boolean isWhitelisted) {
        this(identifier, name, publisher, trayImageFile, publisherEmail, publisherWebsite,
                privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache);
        this.id = id;
        this.iosAppStoreLink = iosAppStoreLink;
        this.stickers = stickers;
        this.totalSize = totalSize;
        this.androidPlayStoreLink = androidPlayStoreLink;
        this.isWhitelisted = isWhitelisted;
    }

    public StickerPack(String identifier, String name, String publisher, String trayImageFile,
                       String publisherEmail, String publisherWebsite, String privacyPolicyWebsite,
                       String licenseAgreementWebsite, String imageDataVersion, boolean avoidCache) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added, removed or moved on one side
     * only makes every later field read the wrong bytes.
     */
    protected StickerPack(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        imageDataVersion = in.readString();
        // Booleans travel as one byte, where any non-zero value means true.
        avoidCache = in.readByte() != 0;
        iosAppStoreLink = in.readString();
        // Pairs with writeTypedList below; a list written as null comes back as null, not as an
        // empty list.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        totalSize = in.readLong();
        androidPlayStoreLink = in.readString();
        isWhitelisted = in.readByte() != 0;
        isAddToGboardNew = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong, so a null id survives the round trip.
        dest.writeValue(id);
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(imageDataVersion);
        dest.writeByte(avoidCache ? (byte) 1 : (byte) 0);
        dest.writeString(iosAppStoreLink);
        dest.writeTypedList(stickers);
        dest.writeLong(totalSize);
        dest.writeString(androidPlayStoreLink);
        dest.writeByte(isWhitelisted ? (byte) 1 : (byte) 0);
        dest.writeByte(isAddToGboardNew ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    /** Newest first: identifiers are "istickerdir_" plus the creation time. */
    @Override
    public int compareTo(StickerPack other) {
        // The operands are reversed to give descending order, and String.valueOf turns a null
        // identifier into the text "null" instead of throwing. The comparison is by characters, so
        // "istickerdir_99" sorts before "istickerdir_100", because '9' is greater than '1'.
        return String.valueOf(other.identifier).compareTo(String.valueOf(identifier));
    }

    /**
     * Sums getSize over the stickers; a null or empty list sets totalSize to 0.
     */
    public void calTotalSize() {
        long size = 0;
        if (stickers != null) {
            for (Sticker sticker : stickers) {
                size += sticker.getSize();
            }
        }
        totalSize = size;
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasSticker() {
        return stickers != null && !stickers.isEmpty();
    }

    /** The pack's sticker with the same image file name, or null. */
    public Sticker findSticker(Sticker sticker) {
        if (stickers != null) {
            for (Sticker s : stickers) {
                if (s.equals(sticker)) {
                    return s;
                }
            }
        }
        return null;
    }

    /** Copies every field but the database id from the given pack. */
    public void updateAll(StickerPack pack) {
        identifier = pack.identifier;
        name = pack.name;
        publisher = pack.publisher;
        trayImageFile = pack.trayImageFile;
        publisherEmail = pack.publisherEmail;
        publisherWebsite = pack.publisherWebsite;
        privacyPolicyWebsite = pack.privacyPolicyWebsite;
        licenseAgreementWebsite = pack.licenseAgreementWebsite;
        imageDataVersion = pack.imageDataVersion;
        avoidCache = pack.avoidCache;
        iosAppStoreLink = pack.iosAppStoreLink;
        stickers = pack.stickers;
        totalSize = pack.totalSize;
        androidPlayStoreLink = pack.androidPlayStoreLink;
        isWhitelisted = pack.isWhitelisted;
        isAddToGboardNew = pack.isAddToGboardNew;
    }

    /** Raises image_data_version by one, so WhatsApp reads the pack's images again. */
    public void versionAutoAdd() {
        long version;
        try {
            // Long.parseLong throws NumberFormatException for null as well as for non-digits, so
            // "7" becomes "8" and both "abc" and null become "1".
            version = Long.parseLong(imageDataVersion);
        } catch (NumberFormatException e) {
            version = 0;
        }
        imageDataVersion = String.valueOf(version + 1);
    }

    /** The pack as the provider's inner_pack_opt expects it: its JSON under "json". */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Gson serialises every non-static, non-transient field, private ones included. This means
        // id, totalSize, isWhitelisted and isAddToGboardNew all go into the JSON, while CREATOR,
        // being static, does not.
        values.put("json", new Gson().toJson(this));
        return values;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getTrayImageFile() {
        return trayImageFile;
    }

    public void setTrayImageFile(String trayImageFile) {
        this.trayImageFile = trayImageFile;
    }

    public String getPublisherEmail() {
        return publisherEmail;
    }

    public void setPublisherEmail(String publisherEmail) {
        this.publisherEmail = publisherEmail;
    }

    public String getPublisherWebsite() {
        return publisherWebsite;
    }

    public void setPublisherWebsite(String publisherWebsite) {
        this.publisherWebsite = publisherWebsite;
    }

    public String getPrivacyPolicyWebsite() {
        return privacyPolicyWebsite;
    }

    public void setPrivacyPolicyWebsite(String privacyPolicyWebsite) {
        this.privacyPolicyWebsite = privacyPolicyWebsite;
    }

    public String getLicenseAgreementWebsite() {
        return licenseAgreementWebsite;
    }

    public void setLicenseAgreementWebsite(String licenseAgreementWebsite) {
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    public String getImageDataVersion() {
        return imageDataVersion;
    }

    public void setImageDataVersion(String imageDataVersion) {
        this.imageDataVersion = imageDataVersion;
    }

    public boolean getAvoidCache() {
        return avoidCache;
    }

    public void setAvoidCache(boolean avoidCache) {
        this.avoidCache = avoidCache;
    }

    public String getIosAppStoreLink() {
        return iosAppStoreLink;
    }

    public void setIosAppStoreLink(String iosAppStoreLink) {
        this.iosAppStoreLink = iosAppStoreLink;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getAndroidPlayStoreLink() {
        return androidPlayStoreLink;
    }

    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    public boolean getIsWhitelisted() {
        return isWhitelisted;
    }

    public void setIsWhitelisted(boolean isWhitelisted) {
        this.isWhitelisted = isWhitelisted;
    }

    public boolean getIsAddToGboardNew() {
        return isAddToGboardNew;
    }

    public void setIsAddToGboardNew(boolean isAddToGboardNew) {
        this.isAddToGboardNew = isAddToGboardNew;
    }
}
