/*
 * Carries the fields of a notification message (title, description, image and url) plus a
 * decoration pack and group settings, and travels as a Parcelable. The Map constructor fills only
 * the four notification strings; the pack and group values come from setters. getActionIntent puts
 * the whole object into an Intent aimed at SplashActivity. The Parcel constructor rebuilds it by
 * reading fields in the order writeToParcel wrote them.
 */
package com.ixleto.sticker.data;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.SplashActivity;
import com.ixleto.sticker.data.decoration.DecorationPack;

import java.util.Map;

public class DecorationData implements Parcelable {

    private String noti_title;

    private String noti_description;

    private String noti_image;

    private String noti_url;

    private DecorationPack decorationPack;

    private boolean showGroup1;
    private int group;

    /**
     * A key missing from the map gives a null field, and trimming is skipped for null so nothing
     * throws. Only image and url are trimmed, so an image value of "  a.png " becomes "a.png"
     * while the title keeps its spaces.
     */
    public DecorationData(Map<String, String> data) {
        noti_title = data.get("noti_title");
        noti_description = data.get("noti_description");
        noti_image = data.get("noti_image");
        noti_url = data.get("noti_url");

        if (noti_image != null) {
            noti_image = noti_image.trim();
        }
        if (noti_url != null) {
            noti_url = noti_url.trim();
        }
    }

    /**
     * The receiver finds this object under "local_data", with "from_local_notification" set to
     * true to mark where it came from.
     */
    public Intent getActionIntent() {
        Intent intent = new Intent(PhotoApp.instance, SplashActivity.class);
        intent.putExtra("from_local_notification", true);
        intent.putExtra("local_data", this);
        return intent;
    }

    public DecorationPack getDecorationPack() {
        return decorationPack;
    }

    public String getNoti_description() {
        return noti_description;
    }

    public String getNoti_image() {
        return noti_image;
    }

    public String getNoti_title() {
        return noti_title;
    }

    public String getNoti_url() {
        return noti_url;
    }

    public void setDecorationPack(DecorationPack decorationPack) {
        this.decorationPack = decorationPack;
    }

    public void setNoti_description(String noti_description) {
        this.noti_description = noti_description;
    }

    public void setNoti_image(String noti_image) {
        this.noti_image = noti_image;
    }

    public void setNoti_title(String noti_title) {
        this.noti_title = noti_title;
    }

    public void setNoti_url(String noti_url) {
        this.noti_url = noti_url;
    }

    public boolean isShowGroup1() {
        return showGroup1;
    }

    public void setShowGroup1(boolean showGroup1) {
        this.showGroup1 = showGroup1;
    }

    /**
     * Sets the int that getShowGroup returns; it is independent of showGroup1.
     */
    public void setShowGroup(int showGroup) {
        this.group = showGroup;
    }

    public int getShowGroup() {
        return this.group;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.noti_title);
        dest.writeString(this.noti_description);
        dest.writeString(this.noti_image);
        dest.writeString(this.noti_url);
        // decorationPack may be null; writeParcelable records null and readParcelable gives null
        // back.
        dest.writeParcelable(decorationPack, flags);
        dest.writeByte(this.showGroup1 ? (byte) 1 : (byte) 0);
        dest.writeInt(this.group);
    }

    public DecorationData(Parcel in) {
        this.noti_title = in.readString();
        this.noti_description = in.readString();
        this.noti_image = in.readString();
        this.noti_url = in.readString();
        // DecorationPack's class loader is passed so the pack class can be found while
        // unmarshalling.
        this.decorationPack = (DecorationPack) in.readParcelable(DecorationPack.class.getClassLoader());
        this.showGroup1 = in.readByte() != 0;
        this.group = in.readInt();
    }

    public static final Parcelable.Creator<DecorationData> CREATOR = new Parcelable.Creator<DecorationData>() {
        @Override
        public DecorationData createFromParcel(Parcel source) {
            return new DecorationData(source);
        }

        @Override
        public DecorationData[] newArray(int size) {
            return new DecorationData[size];
        }
    };
}
