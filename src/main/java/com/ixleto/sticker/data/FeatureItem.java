/*
 * Holds three int ids for a feature entry: its text, its image and its selected image.
 */
package com.ixleto.sticker.data;

public class FeatureItem {
  public int  textId;
  public int  imageId;
  public int  imageSelectId;

  public FeatureItem(int textId, int imageId, int imageSelectId) {
    this.textId = textId;
    this.imageId = imageId;
    this.imageSelectId = imageSelectId;
  }

}
