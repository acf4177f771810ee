/*
 * Holds a push notification's title, description, image, url and action string, and moves them
 * between components as a Parcelable. The Map constructor reads these by key and trims image and
 * url. getActionIntent wraps the object in an Intent to MainActivity. writeToParcel and the Parcel
 * constructor handle the five strings in one fixed order.
 */
package com.ixleto.sticker.data;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.MainActivity;

import java.util.Map;

public class PushData implements Parcelable {

  /**
   * The Map constructor writes its keys out as literals and never reads PARAMS_PACK_NAME or
   * PARAMS_MATERIAL. Changing any of these constants therefore leaves what the constructor reads
   * unchanged.
   */
  public static final String PARAMS_PACK_NAME = "pack_name";
  public static final String PARAMS_MATERIAL = "material";
  public static final String PARAMS_NOTI_TITLE = "noti_title";
  public static final String PARAMS_NOTI_DESCRIPTION = "noti_description";
  public static final String PARAMS_NOTI_IMAGE = "noti_image";
  public static final String PARAMS_NOTI_URL = "noti_url";
  public static final String PARAMS_NOTI_ACTION = "noti_action";

  /**
   * ACTION_MAINPAGE_MATERIAL is ACTION_MAINPAGE with a material=true query. The two materials
   * actions differ only in scheme, istickerlocal versus istickerpush.
   */
  public static final String ACTION_MAINPAGE = "istickerpush://main";
  public static final String ACTION_MAINPAGE_MATERIAL = "istickerpush://main?material=true";
  public static final String ACTION_MATERIALS_DETAIL = "istickerlocal://materials";
  public static final String ACTION_PUSH_MATERIALS_DETAIL = "istickerpush://materials";
  private String noti_title;

  private String noti_description;

  private String noti_image;

  private String noti_url;

  private String noti_action;

  /**
   * A missing key leaves a null field. Only a non-null image or url is trimmed, so a url of " a "
   * becomes "a" while title, description and action keep their spaces.
   */
  public PushData(Map<String, String> data) {
    noti_title = data.get("noti_title");
    noti_description = data.get("noti_description");
    noti_image = data.get("noti_image");
    noti_url = data.get("noti_url");
    noti_action = data.get("noti_action");

    if (noti_image != null) {
      noti_image = noti_image.trim();
    }
    if (noti_url != null) {
      noti_url = noti_url.trim();
    }

  }

  public String getNoti_action() {
    return noti_action;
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

  public void setNoti_action(String noti_action) {
    this.noti_action = noti_action;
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

  /**
   * MainActivity receives this object under "push_data", with "from_push_notification" set to
   * true.
   */
  public Intent getActionIntent() {
    Intent intent = new Intent(PhotoApp.instance, MainActivity.class);
    intent.putExtra("from_push_notification", true);
    intent.putExtra("push_data", this);
    return intent;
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
    dest.writeString(this.noti_action);
  }

  public PushData(Parcel in) {
    this.noti_title = in.readString();
    this.noti_description = in.readString();
    this.noti_image = in.readString();
    this.noti_url = in.readString();
    this.noti_action = in.readString();
  }

  public static final Parcelable.Creator<PushData> CREATOR = new Parcelable.Creator<PushData>() {
    @Override
    public PushData createFromParcel(Parcel source) {
      return new PushData(source);
    }

    @Override
    public PushData[] newArray(int size) {
      return new PushData[size];
    }
  };
}
