/*
 * Holds the ids of the app's theme and style resources, which are passed to setTheme, a dialog
 * constructor or a view's style lookup. A style written with dots in XML appears here with
 * underscores, so AppTheme_NoActionBar is the style AppTheme.NoActionBar. That dotted name also
 * makes it inherit from AppTheme unless it names another parent.
 */
package com.dorrelin.photoeditor;

public final class R$style {
  public static int AlertDialogTheme = 0x7f140002;

  public static int AppTheme = 0x7f14002d;

  public static int AppTheme_AppBarOverlay = 0x7f14002e;

  public static int AppTheme_NoActionBar = 0x7f14002f;

  public static int AppTheme_NoActionBar_Detail = 0x7f140030;

  public static int AppTheme_NoActionBar_Editor = 0x7f140031;

  public static int AppTheme_PopupOverlay = 0x7f140032;

  public static int BottomSheetDialogButton = 0x7f140147;

  public static int CropTheme = 0x7f14014b;

  public static int DialogTheme = 0x7f14014c;

  public static int EditTextStyle_Alignment = 0x7f14014d;

  public static int ImageTranslucentTheme = 0x7f14016f;

  public static int ListPopupWindowStyle = 0x7f140171;

  public static int MainTheme = 0x7f140182;

  public static int NoAnimationDialog = 0x7f140197;

  public static int OperateTextView = 0x7f140198;

  public static int OverflowMenuStyle = 0x7f140199;

  public static int ResultActivityTheme = 0x7f1401c7;

  public static int ResultDialogStyle = 0x7f1401c8;

  public static int SelectPhotoTheme = 0x7f1401da;

  public static int SplashTheme = 0x7f14021a;

  public static int TextViewStyle_TextDirection = 0x7f140298;

  public static int ToolbarPopupTheme = 0x7f140377;

  public static int ToolbarTheme = 0x7f140378;

  public static int ViewImageActivityTheme = 0x7f140379;

  public static int animate_sticker_dialog = 0x7f1404fe;

  public static int colorSecondAccent = 0x7f1404ff;

  public static int main_menu_animStyle = 0x7f140514;

  public static int sticker_packs_list_item_author_style = 0x7f140515;

  /**
   * Private so the class only serves as a holder for the static style ids.
   */
  private R$style() {}
}
