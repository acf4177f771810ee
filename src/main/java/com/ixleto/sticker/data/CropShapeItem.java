/*
 * Describes one crop shape choice with its name, two drawable ids and a premium flag. Every field
 * is a plain value with a getter and setter and no checks.
 */
package com.ixleto.sticker.data;

public class CropShapeItem {
    private String shapeName;

    //选择前的背景
    private int normalDrawableId;
    //选择后的背景
    private int checkedDrawableId;

    /**
     * No method here acts on this flag; it is stored and returned as given.
     */
    private boolean premium;

    public CropShapeItem(String shapeName, int normalDrawableId, int checkedDrawableId, boolean premium) {
    this.shapeName = shapeName;
    this.normalDrawableId = normalDrawableId;
    this.checkedDrawableId = checkedDrawableId;
    this.premium = premium;
  }

  public int getCheckedDrawableId() {
    return checkedDrawableId;
  }

  public int getNormalDrawableId() {
    return normalDrawableId;
  }

  public String getShapeName() {
    return shapeName;
  }

  public boolean isPremium() {
    return premium;
  }

  public void setCheckedDrawableId(int checkedDrawableId) {
    this.checkedDrawableId = checkedDrawableId;
  }

  public void setNormalDrawableId(int normalDrawableId) {
    this.normalDrawableId = normalDrawableId;
  }

  public void setPremium(boolean premium) {
    this.premium = premium;
  }

  public void setShapeName(String shapeName) {
    this.shapeName = shapeName;
  }
}
