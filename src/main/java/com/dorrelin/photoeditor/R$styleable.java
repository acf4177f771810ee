/*
 * Pairs each custom view's attribute array with index constants so the view can read its XML
 * attributes. For example, obtainStyledAttributes(attrs, R$styleable.RoundBgRelativeLayout)
 * returns a TypedArray whose slots follow the array order, and RoundBgRelativeLayout_radius, which
 * is 2, selects the third slot. The TypedArray has to be recycled after reading.
 */
package com.dorrelin.photoeditor;

public final class R$styleable {
  /**
   * Each index equals its attribute's position in the matching array. For AutoscaleEditText,
   * animationDuration 0, linesLimit 1 and textScale 2 line up with its three entries, so changing
   * an array without its indices makes a getter read the wrong attribute.
   */
  public static int AutoscaleEditText_animationDuration = 0;

  public static int AutoscaleEditText_linesLimit = 1;

  public static int AutoscaleEditText_textScale = 2;

  public static int CalloutTextView_editor = 0;

  public static int CirclePointView_pointColor = 0;

  public static int ColorPickerView_includeTransparent = 0;

  public static int ColorPickerView_smoothType = 1;

  public static int CustomRoundAngleImageView_roundCorner = 0;

  public static int OutLineEditText_borderColor = 0;

  public static int OutLineEditText_borderWidth = 1;

  public static int OutLineTextView_borderColor = 0;

  public static int OutLineTextView_borderWidth = 1;

  public static int PackSelectView_createShow = 0;

  public static int PhotoEditorView_photo_src = 0;

  public static int RoundBgRelativeLayout_leftBottomRadius = 0;

  public static int RoundBgRelativeLayout_leftTopRadius = 1;

  public static int RoundBgRelativeLayout_radius = 2;

  public static int RoundBgRelativeLayout_rightBottomRadius = 3;

  public static int RoundBgRelativeLayout_rightTopRadius = 4;

  /**
   * Every array here lists its entries in ascending order of value, and its index constants follow
   * that same order.
   */
  public static int[] AutoscaleEditText = new int[] {
    0x7f040060,
    0x7f04030b,
    0x7f04050d
  };

  public static int[] CalloutTextView = new int[] {
    0x7f0401e4
  };

  public static int[] CirclePointView = new int[] {
    0x7f0403fa
  };

  public static int[] ColorPickerView = new int[] {
    0x7f040283,
    0x7f040479
  };

  public static int[] CustomRoundAngleImageView = new int[] {
    0x7f040427
  };

  /**
   * OutLineEditText and OutLineTextView hold the same two attribute ids in the same order, so
   * borderColor is index 0 and borderWidth index 1 in both.
   */
  public static int[] OutLineEditText = new int[] {
    0x7f0400a3,
    0x7f0400a4
  };

  public static int[] OutLineTextView = new int[] {
    0x7f0400a3,
    0x7f0400a4
  };

  public static int[] PackSelectView = new int[] {
    0x7f040196
  };

  public static int[] PhotoEditorView = new int[] {
    0x7f0403f1
  };

  public static int[] RoundBgRelativeLayout = new int[] {
    0x7f040302,
    0x7f040303,
    0x7f040415,
    0x7f040423,
    0x7f040424
  };

  private R$styleable() {}
}
