/*
 * Holds a backup of sticker packs with a version number and passes it between components as a
 * Parcelable. The parcel holds the version as a long, followed by the typed list of packs. The
 * Parcel constructor reads them back in that same order.
 */
package com.ixleto.sticker.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BackupEntry implements Parcelable {

  private long version;
  /**
   * Starts empty, so getStickerPacks on a new entry returns an empty list, not null.
   */
  private List<StickerPack> stickerPacks = new ArrayList<>();

  public BackupEntry() {

  }

  /**
   * Returns the held list itself, so changes made through it change this entry.
   */
  public List<StickerPack> getStickerPacks() {
    return stickerPacks;
  }

  public long getVersion() {
    return version;
  }

  /**
   * Copies into the existing list. The argument is copied before clearing, so the list from
   * getStickerPacks may be passed back.
   */
  public void setStickerPacks(List<StickerPack> stickerPacks) {
    List<StickerPack> packs = new ArrayList<>(stickerPacks);
    this.stickerPacks.clear();
    this.stickerPacks.addAll(packs);
  }

  public void setVersion(long version) {
    this.version = version;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.version);
    dest.writeTypedList(this.stickerPacks);
  }

  public BackupEntry(Parcel in) {
    this.version = in.readLong();
    // Replaces the list from the field initializer with a new one built through
    // StickerPack.CREATOR.
    this.stickerPacks = in.createTypedArrayList(StickerPack.CREATOR);
  }

  public static final Parcelable.Creator<BackupEntry> CREATOR = new Parcelable.Creator<BackupEntry>() {
    @Override
    public BackupEntry createFromParcel(Parcel source) {
      return new BackupEntry(source);
    }

    @Override
    public BackupEntry[] newArray(int size) {
      return new BackupEntry[size];
    }
  };
}
