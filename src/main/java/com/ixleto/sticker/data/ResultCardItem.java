/*
 * Holds what one result card shows: a background resource, an icon, a title and its color, button
 * text and a type string. The constructor sets every field, and each has a getter and setter with
 * no checks. Type is a free string, not checked against any fixed set of values.
 */
package com.ixleto.sticker.data;

public class ResultCardItem {
  /**
   * bgResId and icon are passed through as plain ints; nothing here checks that they name real
   * resources.
   */
  private int bgResId;
  private int icon;
  private String title;
  private int titleColor;
  private String buttonText;
  private String type;

  public ResultCardItem(int bgResId,
                        int icon,
                        String title,
                        int titleColor,
                        String buttonText,
                        String type) {
    this.bgResId = bgResId;
    this.icon = icon;
    this.title = title;
    this.titleColor = titleColor;
    this.buttonText = buttonText;
    this.type = type;
  }

  public int getBgResId() {
    return bgResId;
  }

  public String getButtonText() {
    return buttonText;
  }

  public int getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }

  public int getTitleColor() {
    return titleColor;
  }

  public void setBgResId(int bgResId) {
    this.bgResId = bgResId;
  }

  public void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }

  public void setIcon(int icon) {
    this.icon = icon;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTitleColor(int titleColor) {
    this.titleColor = titleColor;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }
}
