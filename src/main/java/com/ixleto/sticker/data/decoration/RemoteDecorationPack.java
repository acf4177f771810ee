/*
 * Describes one decoration pack as delivered remotely: Gson fills the fields from JSON using the
 * snake_case keys in the SerializedName annotations, and the object can then travel between
 * Android components as a Parcelable. Besides text fields, it carries plain string lists and
 * per-country SpecialCountry groups. The Parcel constructor and writeToParcel share one field
 * order, so a new field must be added at the same position in both, or every later field reads the
 * wrong data.
 */
package com.ixleto.sticker.data.decoration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoteDecorationPack implements Parcelable {

    /**
     * Gson can use this no-argument constructor to create the instance before it sets the fields.
     */
    public RemoteDecorationPack() {
    }

    /**
     * Java field names can change freely, but each annotation string must match its JSON key
     * exactly, or Gson leaves the field at its default (false or null).
     */
    @SerializedName("premium")
    private boolean premium;

    /**
     * Time values stay as raw strings; nothing in this class parses or compares them.
     */
    @SerializedName("create_time")
    private String createTime;

    @SerializedName("update_time")
    private String updateTime;

    @SerializedName("pack_name")
    private String packName;

    @SerializedName("pack_label")
    private String packLabel;

    @SerializedName("pack_desc")
    private String packDesc;

    @SerializedName("pack_cover")
    private String packCover;

    @SerializedName("pack_banner")
    private String packBanner;

    @SerializedName("preview_cover")
    private String previewCover;

    @SerializedName("blanket_preview")
    private String blanketPreview;

    @SerializedName("blanket_cover")
    private String blanketCover;

    @SerializedName("notify_cover")
    private String notifyCover;

    /**
     * Each JSON object in these two arrays becomes one SpecialCountry.
     */
    @SerializedName("special_show_country")
    private List<SpecialCountry> specialShowCountry;

    @SerializedName("special_filter_country")
    private List<SpecialCountry> specialFilterCountry;

    /**
     * Kept as the strings that arrive; no numeric check happens here.
     */
    @SerializedName("pack_size")
    private String packSize;

    @SerializedName("pack_invalidate")
    private String packInvalidate;

    /**
     * A key missing from the JSON leaves its list null, not empty, so callers must check before
     * iterating.
     */
    @SerializedName("filter_country")
    private List<String> filterCountry;

    @SerializedName("pack_blanket")
    private List<String> packBlanket;

    @SerializedName("select_country")
    private List<String> selectedCountry;

    @SerializedName("all_decorations")
    private List<String> allDecorations;

    @SerializedName("premium_decorations")
    private List<String> premiumDecorations;

    /**
     * Returns packCover when it has non-whitespace text, and otherwise builds a name from
     * packName. For example, packCover " " trims to length 0, so with packName "cats" the result
     * is "depack_cover_cats"; a null packName gives "depack_cover_null".
     */
    public String getCoverCompleteName() {
        if (packCover != null && packCover.trim().length() > 0) {
            return packCover;
        }
        return "depack_cover_" + packName;
    }


    /**
     * Getters return the stored lists themselves, so changes made through them alter this pack.
     */
    public List<String> getAllDecorations() {
        return allDecorations;
    }

    public String getBlanketCover() {
        return blanketCover;
    }

    public String getBlanketPreview() {
        return blanketPreview;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getFilterCountry() {
        return filterCountry;
    }

    public String getNotifyCover() {
        return notifyCover;
    }

    public String getPackBanner() {
        return packBanner;
    }

    public List<String> getPackBlanket() {
        return packBlanket;
    }

    public String getPackCover() {
        return packCover;
    }

    public String getPackDesc() {
        return packDesc;
    }

    public String getPackInvalidate() {
        return packInvalidate;
    }

    public String getPackLabel() {
        return packLabel;
    }

    public String getPackName() {
        return packName;
    }

    public String getPackSize() {
        return packSize;
    }

    public List<String> getPremiumDecorations() {
        return premiumDecorations;
    }

    public String getPreviewCover() {
        return previewCover;
    }

    public List<String> getSelectedCountry() {
        return selectedCountry;
    }


    public List<SpecialCountry> getSpecialFilterCountry() {
        return specialFilterCountry;
    }

    public List<SpecialCountry> getSpecialShowCountry() {
        return specialShowCountry;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * Setters store the given reference as is, so the caller and this pack share the same list.
     */
    public void setAllDecorations(List<String> allDecorations) {
        this.allDecorations = allDecorations;
    }

    public void setBlanketCover(String blanketCover) {
        this.blanketCover = blanketCover;
    }

    public void setBlanketPreview(String blanketPreview) {
        this.blanketPreview = blanketPreview;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFilterCountry(List<String> filterCountry) {
        this.filterCountry = filterCountry;
    }

    public void setNotifyCover(String notifyCover) {
        this.notifyCover = notifyCover;
    }

    public void setPackBanner(String packBanner) {
        this.packBanner = packBanner;
    }

    public void setPackBlanket(List<String> packBlanket) {
        this.packBlanket = packBlanket;
    }

    public void setPackCover(String packCover) {
        this.packCover = packCover;
    }

    public void setPackDesc(String packDesc) {
        this.packDesc = packDesc;
    }

    public void setPackInvalidate(String packInvalidate) {
        this.packInvalidate = packInvalidate;
    }

    public void setPackLabel(String packLabel) {
        this.packLabel = packLabel;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPackSize(String packSize) {
        this.packSize = packSize;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setPremiumDecorations(List<String> premiumDecorations) {
        this.premiumDecorations = premiumDecorations;
    }

    public void setPreviewCover(String previewCover) {
        this.previewCover = previewCover;
    }

    public void setSelectedCountry(List<String> selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public void setSpecialFilterCountry(List<SpecialCountry> specialFilterCountry) {
        this.specialFilterCountry = specialFilterCountry;
    }

    public void setSpecialShowCountry(List<SpecialCountry> specialShowCountry) {
        this.specialShowCountry = specialShowCountry;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the premium byte, eleven strings, two
     * SpecialCountry lists, two more strings, then five string lists.
     */
    public RemoteDecorationPack(Parcel p) {
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        premium = p.readByte() != 0;
        createTime = p.readString();
        updateTime = p.readString();
        packName = p.readString();
        packLabel = p.readString();
        packDesc = p.readString();
        packCover = p.readString();
        packBanner = p.readString();
        previewCover = p.readString();
        blanketPreview = p.readString();
        blanketCover = p.readString();
        notifyCover = p.readString();
        // A list that was written as null comes back as null from createTypedArrayList and
        // createStringArrayList, so null lists stay null across the round trip.
        specialShowCountry = p.createTypedArrayList(SpecialCountry.CREATOR);
        specialFilterCountry = p.createTypedArrayList(SpecialCountry.CREATOR);
        packSize = p.readString();
        packInvalidate = p.readString();
        filterCountry = p.createStringArrayList();
        packBlanket = p.createStringArrayList();
        selectedCountry = p.createStringArrayList();
        allDecorations = p.createStringArrayList();
        premiumDecorations = p.createStringArrayList();
    }

    public static final Creator<RemoteDecorationPack> CREATOR = new Creator<RemoteDecorationPack>() {
        @Override
        public RemoteDecorationPack createFromParcel(Parcel p) {
            return new RemoteDecorationPack(p);
        }

        @Override
        public RemoteDecorationPack[] newArray(int size) {
            return new RemoteDecorationPack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        // The boolean is stored as a byte: 1 for true and 0 for false.
        p.writeByte((byte) (premium ? 1 : 0));
        p.writeString(createTime);
        p.writeString(updateTime);
        p.writeString(packName);
        p.writeString(packLabel);
        p.writeString(packDesc);
        p.writeString(packCover);
        p.writeString(packBanner);
        p.writeString(previewCover);
        p.writeString(blanketPreview);
        p.writeString(blanketCover);
        p.writeString(notifyCover);
        // writeTypedList writes each SpecialCountry through its own writeToParcel, and
        // SpecialCountry.CREATOR reads it back on the other side.
        p.writeTypedList(specialShowCountry);
        p.writeTypedList(specialFilterCountry);
        p.writeString(packSize);
        p.writeString(packInvalidate);
        p.writeStringList(filterCountry);
        p.writeStringList(packBlanket);
        p.writeStringList(selectedCountry);
        p.writeStringList(allDecorations);
        p.writeStringList(premiumDecorations);
    }

}
