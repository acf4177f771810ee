/*
 * Models one sticker image: its database id, identifier, file name, emoji list and size, plus an
 * outline flag, an outline color and an add flag. equals compares by image file name only. The
 * copy constructor duplicates each field but shares the emoji list. The Parcelable methods write
 * and read the fields in one fixed order so stickers can be flattened into a Parcel.
 */
package com.ixleto.sticker.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Sticker implements Parcelable {

  /**
   * A boxed Long so it can be null; writeToParcel uses writeValue and the Parcel constructor casts
   * the value back, so null survives the round trip.
   */
  private Long id;

  public String identifier;

  public String imageFileName;

  public List<String> emojis;

  private long size;

  /** 是否加了描边 */
  private boolean hasBorder;
  /** 描边的颜色 */
  private int hasBorderColor;

  /** 是否添加到GBoard */
  private boolean hasAddToGboard;

  /**
   * Leaves id and identifier null, size 0 and all flags false.
   */
  public Sticker(String imageFileName, List<String> emojis) {
    this.imageFileName = imageFileName;
    this.emojis = emojis;
  }

  /**
   * Two stickers are equal when their imageFileName strings match, so Sticker("a.webp", x) equals
   * Sticker("a.webp", y) whatever the emojis. A sticker with a null file name equals only itself,
   * through the identity check.
   */
  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }

    if (!(object instanceof Sticker)) {
      return false;
    }

    return this.imageFileName != null && (this.imageFileName.equals(((Sticker) object).imageFileName));
  }

  /**
   * References are copied, so the copy and the original share one emoji list, and a change made
   * through either shows in both.
   */
  public Sticker(Sticker that) {
    this.id = that.id;
    this.identifier = that.identifier;
    this.imageFileName = that.imageFileName;
    this.emojis = that.emojis;
    this.size = that.size;
    this.hasBorder = that.hasBorder;
    this.hasBorderColor = that.hasBorderColor;
    this.hasAddToGboard = that.hasAddToGboard;
  }

  public List<String> getEmojis() {
    return emojis;
  }

  public int getHasBorderColor() {
    return hasBorderColor;
  }

  public Long getId() {
    return id;
  }

  public String getIdentifier() {
    return identifier;
  }

  public String getImageFileName() {
    return imageFileName;
  }

  public long getSize() {
    return size;
  }

  public boolean isHasAddToGboard() {
    return hasAddToGboard;
  }

  public boolean isHasBorder() {
    return hasBorder;
  }

  public void setEmojis(List<String> emojis) {
    this.emojis = emojis;
  }

  public void setHasAddToGboard(boolean hasAddToGboard) {
    this.hasAddToGboard = hasAddToGboard;
  }

  public void setHasBorder(boolean hasBorder) {
    this.hasBorder = hasBorder;
  }

  /**
   * The color is stored only while hasBorder is true. Call setHasBorder(true) first, or the new
   * color is ignored and the old one kept.
   */
  public void setHasBorderColor(int hasBorderColor) {
    if (this.hasBorder) {
      this.hasBorderColor = hasBorderColor;
    }
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public void setImageFileName(String imageFileName) {
    this.imageFileName = imageFileName;
  }

  public void setSize(long size) {
    this.size = size;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.id);
    dest.writeString(this.identifier);
    dest.writeString(this.imageFileName);
    // A null list is written as null, and createStringArrayList returns null for it.
    dest.writeStringList(this.emojis);
    dest.writeLong(this.size);
    dest.writeInt(this.hasBorderColor);
    dest.writeByte(this.hasBorder ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasAddToGboard ? (byte) 1 : (byte) 0);
  }

  /**
   * Leaves both flags false and the outline color 0.
   */
  public Sticker(Long id, String identifier, String imageFileName, List<String> emojis, long size) {
    this.id = id;
    this.identifier = identifier;
    this.imageFileName = imageFileName;
    this.emojis = emojis;
    this.size = size;
  }

  public Sticker(Parcel in) {
    this.id = (Long) in.readValue(Long.class.getClassLoader());
    this.identifier = in.readString();
    this.imageFileName = in.readString();
    this.emojis = in.createStringArrayList();
    this.size = in.readLong();
    // same order as writeToParcel: border color first, then the border flag
    this.hasBorderColor = in.readInt();
    this.hasBorder = in.readByte() != 0;
    this.hasAddToGboard = in.readByte() != 0;
  }

  public static final Parcelable.Creator<Sticker> CREATOR = new Parcelable.Creator<Sticker>() {
    @Override
    public Sticker createFromParcel(Parcel source) {
      return new Sticker(source);
    }

    @Override
    public Sticker[] newArray(int size) {
      return new Sticker[size];
    }
  };
}
