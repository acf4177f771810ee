/*
 * Maps each layout name to the integer id that the Android resource system uses to find the
 * compiled layout. Code passes R$layout.x to setContentView, LayoutInflater.inflate, or a dialog
 * or adapter that inflates views, rather than naming the file as text. The class holds only static
 * int fields and a private constructor, so it carries no state or behaviour of its own, and each
 * value is resolved at run time through the platform's Resources. The fields are not final, so
 * they are not compile-time constants and cannot be used as case labels in a switch; code that
 * branches on a layout id has to use if-else chains.
 */
package com.dorrelin.photoeditor;

public final class R$layout {
  /**
   * Callers only read these fields. Each value has to equal the entry the build wrote into the
   * compiled resource table. Otherwise inflating it loads some other layout, or throws
   * Resources.NotFoundException when no layout has that id.
   */
  public static int activity_crop_first = 0x7f0d001c;

  public static int activity_cut = 0x7f0d001d;

  public static int activity_details = 0x7f0d001e;

  public static int activity_edit_image = 0x7f0d001f;

  public static int activity_entry = 0x7f0d0020;

  public static int activity_help = 0x7f0d0021;

  public static int activity_main = 0x7f0d0022;

  public static int activity_material_detail = 0x7f0d0023;

  public static int activity_pack_create = 0x7f0d0024;

  public static int activity_pack_result = 0x7f0d0025;

  public static int activity_q_and_a = 0x7f0d0026;

  public static int activity_result_new = 0x7f0d0027;

  public static int activity_select_photo = 0x7f0d0028;

  public static int activity_setting_subs = 0x7f0d0029;

  public static int activity_settings = 0x7f0d002a;

  public static int activity_splash = 0x7f0d002b;

  public static int activity_vip_billing_new_b = 0x7f0d002c;

  public static int activity_vip_detail = 0x7f0d002d;

  /**
   * The values do not form one unbroken run: activity_vip_detail is 0x7f0d002d but the next field
   * is 0x7f0d003c. Never derive one layout id by adding an offset to another; always go through
   * the field.
   */
  public static int color_picker_view_item = 0x7f0d003c;

  public static int common_toolbar = 0x7f0d003d;

  public static int crop_bottom_feature_item = 0x7f0d003e;

  public static int crop_guide_bg = 0x7f0d003f;

  public static int crop_shapes_layout = 0x7f0d0040;

  public static int decoration_guide_bg = 0x7f0d0042;

  public static int dialog_add_gboard = 0x7f0d0052;

  public static int dialog_add_gboard_success = 0x7f0d0053;

  public static int dialog_billing_layout = 0x7f0d0054;

  public static int dialog_click = 0x7f0d0055;

  public static int dialog_delete = 0x7f0d0056;

  public static int dialog_disclaimer = 0x7f0d0057;

  public static int dialog_exit = 0x7f0d0058;

  public static int dialog_feedback = 0x7f0d0059;

  public static int dialog_free_hand_confirm = 0x7f0d005b;

  public static int dialog_gb_error = 0x7f0d005c;

  public static int dialog_manage_subscription = 0x7f0d005d;

  public static int dialog_pack_select = 0x7f0d005e;

  public static int dialog_progress = 0x7f0d005f;

  public static int dialog_progress_layout = 0x7f0d0060;

  public static int dialog_quit = 0x7f0d0061;

  public static int dialog_remove_ad = 0x7f0d0062;

  public static int dialog_rename = 0x7f0d0063;

  public static int dialog_retain = 0x7f0d0064;

  public static int dialog_reward_vip_layout_new = 0x7f0d0065;

  public static int dialog_update = 0x7f0d0066;

  public static int draw_brush_size_layout = 0x7f0d0067;

  public static int draw_img_item = 0x7f0d0068;

  public static int draw_line_layout = 0x7f0d0069;

  public static int drawer_header = 0x7f0d006a;

  public static int edit_draw_layout = 0x7f0d006b;

  public static int edit_opt_bar_view = 0x7f0d006c;

  public static int editor_text_fragment_layout = 0x7f0d006d;

  public static int export_failed_dialog = 0x7f0d007a;

  public static int fh_guide_layout = 0x7f0d007b;

  public static int fragment_add_text = 0x7f0d007c;

  public static int fragment_bottom_emoji_dialog = 0x7f0d007d;

  public static int fragment_bottom_sticker_emoji_dialog = 0x7f0d007e;

  public static int fragment_cutting = 0x7f0d007f;

  public static int fragment_editor_border_dialog = 0x7f0d0080;

  public static int fragment_gallery_album_new = 0x7f0d0081;

  public static int fragment_whatsapp_select = 0x7f0d0082;

  public static int freehand_layout = 0x7f0d0083;

  public static int gradient_picker_view_item = 0x7f0d0084;

  /**
   * Ids are produced by the build and can shift when resources are added, removed or renamed. If a
   * layout choice must be saved across updates, store the name, for example home_native_ad, rather
   * than the number. Resources.getIdentifier(name, "layout", packageName) turns the name back into
   * the id and returns 0 when no such layout exists.
   */
  public static int home_native_ad = 0x7f0d0085;

  public static int item_aspect_ratio = 0x7f0d008b;

  public static int item_gallery_album_select_file = 0x7f0d008c;

  public static int item_gallery_fragment_photo = 0x7f0d008d;

  public static int item_main_tab = 0x7f0d008e;

  public static int item_q_a = 0x7f0d008f;

  public static int item_sticker_category_bar = 0x7f0d0090;

  public static int item_vip_card = 0x7f0d0091;

  public static int item_whatsapp = 0x7f0d0092;

  public static int layout_callout_item = 0x7f0d0093;

  public static int layout_decoration_list_layout = 0x7f0d0094;

  public static int layout_notfication_push = 0x7f0d0095;

  public static int layout_notfication_push_80 = 0x7f0d0096;

  public static int layout_notfication_push_no_des_80 = 0x7f0d0097;

  public static int layout_operate_windows = 0x7f0d0098;

  public static int layout_result_card = 0x7f0d0099;

  public static int layout_typeface_item = 0x7f0d009a;

  public static int main_animation_layout = 0x7f0d00a0;

  public static int main_top_native_ad = 0x7f0d00a1;

  public static int main_top_native_ad_layout = 0x7f0d00a2;

  public static int material_load_image_layout = 0x7f0d00aa;

  public static int materials_item = 0x7f0d00b2;

  public static int pack_select_view_item = 0x7f0d0101;

  public static int preview_decoration_item = 0x7f0d0112;

  public static int result_card_ad_layout = 0x7f0d0114;

  public static int result_join_vip = 0x7f0d0115;

  public static int result_native_ad = 0x7f0d0116;

  public static int result_native_ad_new = 0x7f0d0117;

  public static int result_native_ad_new_abtest = 0x7f0d0118;

  public static int result_pro_layout = 0x7f0d0119;

  public static int result_share_card = 0x7f0d011a;

  public static int result_share_item = 0x7f0d011b;

  public static int right_decoration_guide_bg = 0x7f0d011c;

  public static int row_emoji = 0x7f0d011d;

  public static int row_sticker = 0x7f0d011e;

  /**
   * An id here names a whole layout file, not a view inside it, so passing it to findViewById
   * finds nothing and returns null. Inflate the layout first, then look views up inside the
   * result.
   */
  public static int sticker_image_item = 0x7f0d0123;

  public static int sticker_packs_list_image_item = 0x7f0d0124;

  public static int sticker_packs_list_item = 0x7f0d0125;

  public static int tab_materials_layout = 0x7f0d0127;

  public static int tab_mysticker_layout = 0x7f0d0128;

  public static int text_editor_callout = 0x7f0d0129;

  public static int text_editor_color = 0x7f0d012a;

  public static int text_editor_curve = 0x7f0d012b;

  public static int text_editor_highlight = 0x7f0d012c;

  public static int text_editor_text_size = 0x7f0d012d;

  public static int text_guide_bg = 0x7f0d012e;

  public static int toolbar = 0x7f0d012f;

  public static int toolbar_normal = 0x7f0d0130;

  public static int update_notification = 0x7f0d0132;

  public static int view_photo_editor_callout_text = 0x7f0d0133;

  public static int view_photo_editor_callout_textview = 0x7f0d0134;

  public static int view_photo_editor_emoji = 0x7f0d0135;

  public static int view_photo_editor_image = 0x7f0d0136;

  public static int view_photo_editor_text = 0x7f0d0137;

  /**
   * Private so the class cannot be instantiated; the ids are always read statically, for example
   * setContentView(R$layout.activity_main).
   */
  private R$layout() {}
}
