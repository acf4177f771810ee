/*
 * Holds one public static int for each drawable resource in the app's package. Each int is an
 * identifier that code passes to platform calls such as Resources.getDrawable or
 * View.setBackgroundResource, in place of the image itself. The class keeps no other state and
 * runs no logic: every member is a field read through the class name, and the private constructor
 * at the end stops anyone from creating an instance. Field names appear in character-code order
 * and the identifiers rise with them, so the list reads like a sorted table. Renaming or removing
 * a field breaks every Java reference to it at compile time.
 */
package com.dorrelin.photoeditor;

/**
 * The class is final and has only static fields, so it acts as a namespace. Code reads its values
 * as R$drawable.name and never holds an object of this type.
 */
public final class R$drawable {
  /**
   * Every value has the form 0x7f08xxxx. In the platform's resource-identifier layout, the top
   * byte 0x7f is the package identifier given to an app's own resources. The next byte, 0x08, is
   * the resource type, and all fields here share it. The low 16 bits are the entry index, so
   * 0x7f08008a is entry 0x008a, which is 138.
   */
  public static int action_icon_vip=0x7f08008a;

  /**
   * The fields are not final, so none of them is a compile-time constant. A class that uses one
   * reads its current value at run time rather than a copied literal, and any code may reassign
   * it. For the same reason, none of them can serve as a case label in a switch statement, because
   * case labels must be constant expressions.
   */
  public static int ad_close=0x7f08008b;

  public static int add_whatsapp_btn_bg=0x7f08008c;

  public static int add_whatsapp_btn_bg_guide=0x7f08008d;

  /**
   * The index jumps from 0x008d to 0x00bd here, a gap of 0x30, which is 48. Identifiers are
   * therefore not contiguous, and a field's value cannot be worked out from its neighbour's. Code
   * must refer to each field by name.
   */
  public static int alignment_center=0x7f0800bd;

  /**
   * Each alignment option has a plain entry and a _checked entry with the next identifier, for
   * example 0x7f0800bd and 0x7f0800be for center. The shared name stem is the only link between
   * the two; nothing in this class ties one to the other.
   */
  public static int alignment_center_checked=0x7f0800be;

  public static int alignment_end=0x7f0800bf;

  public static int alignment_end_checked=0x7f0800c0;

  public static int alignment_start=0x7f0800c1;

  public static int alignment_start_checked=0x7f0800c2;

  public static int arrow=0x7f080113;

  public static int b_vip_bg=0x7f080116;

  public static int bg_operate_window=0x7f080117;

  /**
   * Each brush style has numbered frames starting at _001, followed by a _cover entry. The frame
   * count varies by style: brokenheart has four, butterfly five, colorheart six, neonheart seven,
   * and fire only one. Because "cover" sorts after the digits, the cover always gets the highest
   * identifier in its set. For brokenheart, the frames run 0x7f080118 to 0x7f08011b and the cover
   * is 0x7f08011c.
   */
  public static int brush_brokenheart_001=0x7f080118;

  public static int brush_brokenheart_002=0x7f080119;

  public static int brush_brokenheart_003=0x7f08011a;

  public static int brush_brokenheart_004=0x7f08011b;

  public static int brush_brokenheart_cover=0x7f08011c;

  public static int brush_butterfly_001=0x7f08011d;

  public static int brush_butterfly_002=0x7f08011e;

  public static int brush_butterfly_003=0x7f08011f;

  public static int brush_butterfly_004=0x7f080120;

  public static int brush_butterfly_005=0x7f080121;

  public static int brush_butterfly_cover=0x7f080122;

  public static int brush_colorheart_001=0x7f080123;

  public static int brush_colorheart_002=0x7f080124;

  public static int brush_colorheart_003=0x7f080125;

  public static int brush_colorheart_004=0x7f080126;

  public static int brush_colorheart_005=0x7f080127;

  public static int brush_colorheart_006=0x7f080128;

  public static int brush_colorheart_cover=0x7f080129;

  public static int brush_fire_001=0x7f08012a;

  public static int brush_fire_cover=0x7f08012b;

  /**
   * A style with a single frame, such as flash at 0x7f08012c, still has its own cover at the next
   * identifier, 0x7f08012d. Every brush style here therefore has at least two entries.
   */
  public static int brush_flash_001=0x7f08012c;

  public static int brush_flash_cover=0x7f08012d;

  public static int brush_gold_001=0x7f08012e;

  public static int brush_gold_002=0x7f08012f;

  public static int brush_gold_003=0x7f080130;

  public static int brush_gold_004=0x7f080131;

  public static int brush_gold_005=0x7f080132;

  public static int brush_gold_cover=0x7f080133;

  public static int brush_lips_001=0x7f080134;

  public static int brush_lips_cover=0x7f080135;

  public static int brush_money_001=0x7f080136;

  public static int brush_money_002=0x7f080137;

  public static int brush_money_cover=0x7f080138;

  public static int brush_mosaicheart_001=0x7f080139;

  public static int brush_mosaicheart_002=0x7f08013a;

  public static int brush_mosaicheart_003=0x7f08013b;

  public static int brush_mosaicheart_004=0x7f08013c;

  public static int brush_mosaicheart_cover=0x7f08013d;

  public static int brush_neonheart_001=0x7f08013e;

  public static int brush_neonheart_002=0x7f08013f;

  public static int brush_neonheart_003=0x7f080140;

  public static int brush_neonheart_004=0x7f080141;

  public static int brush_neonheart_005=0x7f080142;

  public static int brush_neonheart_006=0x7f080143;

  public static int brush_neonheart_007=0x7f080144;

  public static int brush_neonheart_cover=0x7f080145;

  public static int brush_panic_001=0x7f080146;

  public static int brush_panic_cover=0x7f080147;

  public static int brush_questionmark_001=0x7f080148;

  public static int brush_questionmark_002=0x7f080149;

  public static int brush_questionmark_cover=0x7f08014a;

  public static int brush_redheart_001=0x7f08014b;

  public static int brush_redheart_002=0x7f08014c;

  public static int brush_redheart_cover=0x7f08014d;

  /**
   * The index jumps from 0x014d to 0x0152, and again to 0x0157 for the next field. Four
   * identifiers are skipped each time, so the distance between neighbours carries no meaning.
   */
  public static int btn_ffa319_bg_click_4dp=0x7f080152;

  public static int btn_white_bg_10dp=0x7f080157;

  /**
   * Both bubble_big_* and bubble_* have nine entries, named with the words one through nine. They
   * are ordered as words, not as numbers: eight, five, four, nine, one, seven, six, three, two.
   * The identifiers follow that order, so bubble_big_one is 0x7f08015c and not the smallest value
   * in its set, which is bubble_big_eight at 0x7f080158.
   */
  public static int bubble_big_eight=0x7f080158;

  public static int bubble_big_five=0x7f080159;

  public static int bubble_big_four=0x7f08015a;

  public static int bubble_big_nine=0x7f08015b;

  public static int bubble_big_one=0x7f08015c;

  public static int bubble_big_seven=0x7f08015d;

  public static int bubble_big_six=0x7f08015e;

  public static int bubble_big_three=0x7f08015f;

  public static int bubble_big_two=0x7f080160;

  /**
   * The plain bubble set starts right after the big set ends. bubble_big_two is 0x7f080160 and
   * bubble_eight is 0x7f080161, and both sets keep the same word order.
   */
  public static int bubble_eight=0x7f080161;

  public static int bubble_five=0x7f080162;

  public static int bubble_four=0x7f080163;

  public static int bubble_nine=0x7f080164;

  public static int bubble_one=0x7f080165;

  public static int bubble_seven=0x7f080166;

  public static int bubble_six=0x7f080167;

  public static int bubble_three=0x7f080168;

  public static int bubble_two=0x7f080169;

  public static int category_hat=0x7f08016a;

  public static int category_hot=0x7f08016b;

  public static int checkers=0x7f08016c;

  public static int circle_shape=0x7f08016d;

  public static int circle_shape_close=0x7f08016e;

  public static int color_333436_bg_4dp=0x7f08016f;

  public static int color_pick_none=0x7f080170;

  public static int color_white_bg_12dp=0x7f080171;

  public static int create_sticker_success_action=0x7f080185;

  public static int create_succcess_ad_bg=0x7f080186;

  public static int create_succcess_ad_bg_new=0x7f080187;

  public static int create_succcess_create_sticker=0x7f080188;

  public static int create_succcess_share_friends=0x7f080189;

  public static int create_succcess_share_ins=0x7f08018a;

  public static int create_success_action_btn=0x7f08018b;

  /**
   * Each crop shape has a plain entry and a _checked entry with the next identifier. The two
   * exceptions are crop_shape_close and crop_shape_vip, which have no _checked partner. Code that
   * always builds a checked pair from a shape name would find no such field for those two.
   */
  public static int crop_shape_apple=0x7f08018c;

  public static int crop_shape_apple_checked=0x7f08018d;

  public static int crop_shape_awesome=0x7f08018e;

  public static int crop_shape_awesome_checked=0x7f08018f;

  public static int crop_shape_bubble0=0x7f080190;

  public static int crop_shape_bubble0_checked=0x7f080191;

  public static int crop_shape_bubble1=0x7f080192;

  public static int crop_shape_bubble1_checked=0x7f080193;

  public static int crop_shape_cake=0x7f080194;

  public static int crop_shape_cake_checked=0x7f080195;

  public static int crop_shape_circle=0x7f080196;

  public static int crop_shape_circle_checked=0x7f080197;

  public static int crop_shape_close=0x7f080198;

  public static int crop_shape_diamond=0x7f080199;

  public static int crop_shape_diamond_checked=0x7f08019a;

  public static int crop_shape_duck=0x7f08019b;

  public static int crop_shape_duck_checked=0x7f08019c;

  public static int crop_shape_egg=0x7f08019d;

  public static int crop_shape_egg_checked=0x7f08019e;

  public static int crop_shape_gift=0x7f08019f;

  public static int crop_shape_gift_checked=0x7f0801a0;

  public static int crop_shape_hamburger=0x7f0801a1;

  public static int crop_shape_hamburger_checked=0x7f0801a2;

  public static int crop_shape_heart=0x7f0801a3;

  public static int crop_shape_heart_checked=0x7f0801a4;

  public static int crop_shape_mickey=0x7f0801a5;

  public static int crop_shape_mickey_checked=0x7f0801a6;

  public static int crop_shape_shit=0x7f0801a7;

  public static int crop_shape_shit_checked=0x7f0801a8;

  public static int crop_shape_star=0x7f0801a9;

  public static int crop_shape_star_checked=0x7f0801aa;

  public static int crop_shape_strawberry=0x7f0801ab;

  public static int crop_shape_strawberry_checked=0x7f0801ac;

  public static int crop_shape_tv=0x7f0801ad;

  public static int crop_shape_tv_checked=0x7f0801ae;

  public static int crop_shape_vip=0x7f0801af;

  /**
   * The shapes tab follows the same plain and _checked pattern as the shapes above, at 0x7f0801b0
   * and 0x7f0801b1.
   */
  public static int crop_tab_shapes=0x7f0801b0;

  public static int crop_tab_shapes_checked=0x7f0801b1;

  public static int crop_tip_bg=0x7f0801b2;

  public static int crop_tip_bg2=0x7f0801b3;

  public static int cursor=0x7f0801b4;

  /**
   * The number suffixes of the decoration_* entries are sparse, but their identifiers are
   * consecutive across every category, from 0x7f0801b5 to 0x7f0801fb. For example,
   * decoration_beard_007 is 0x7f0801b8, only three above decoration_beard_002 at 0x7f0801b5,
   * although the suffixes differ by five. A suffix number cannot be turned into an identifier by
   * arithmetic.
   */
  public static int decoration_beard_002=0x7f0801b5;

  public static int decoration_beard_003=0x7f0801b6;

  public static int decoration_beard_004=0x7f0801b7;

  public static int decoration_beard_007=0x7f0801b8;

  public static int decoration_beard_008=0x7f0801b9;

  public static int decoration_beard_011=0x7f0801ba;

  public static int decoration_beard_012=0x7f0801bb;

  public static int decoration_beard_013=0x7f0801bc;

  public static int decoration_beard_016=0x7f0801bd;

  /**
   * The bubble decorations run from 0x7f0801be to 0x7f0801cc, fifteen entries. They immediately
   * follow the last beard entry, with no gap between the two categories.
   */
  public static int decoration_bubble_004=0x7f0801be;

  public static int decoration_bubble_005=0x7f0801bf;

  public static int decoration_bubble_006=0x7f0801c0;

  public static int decoration_bubble_011=0x7f0801c1;

  public static int decoration_bubble_031=0x7f0801c2;

  public static int decoration_bubble_033=0x7f0801c3;

  public static int decoration_bubble_034=0x7f0801c4;

  public static int decoration_bubble_036=0x7f0801c5;

  public static int decoration_bubble_038=0x7f0801c6;

  public static int decoration_bubble_039=0x7f0801c7;

  public static int decoration_bubble_045=0x7f0801c8;

  public static int decoration_bubble_049=0x7f0801c9;

  public static int decoration_bubble_050=0x7f0801ca;

  public static int decoration_bubble_051=0x7f0801cb;

  public static int decoration_bubble_053=0x7f0801cc;

  public static int decoration_butterfly_001=0x7f0801cd;

  public static int decoration_butterfly_003=0x7f0801ce;

  public static int decoration_butterfly_005=0x7f0801cf;

  public static int decoration_butterfly_006=0x7f0801d0;

  public static int decoration_butterfly_007=0x7f0801d1;

  public static int decoration_butterfly_011=0x7f0801d2;

  public static int decoration_butterfly_013=0x7f0801d3;

  public static int decoration_butterfly_015=0x7f0801d4;

  public static int decoration_butterfly_016=0x7f0801d5;

  public static int decoration_glasses_002=0x7f0801d6;

  public static int decoration_glasses_003=0x7f0801d7;

  public static int decoration_glasses_004=0x7f0801d8;

  public static int decoration_glasses_006=0x7f0801d9;

  public static int decoration_glasses_008=0x7f0801da;

  public static int decoration_glasses_016=0x7f0801db;

  public static int decoration_glasses_022=0x7f0801dc;

  public static int decoration_glasses_024=0x7f0801dd;

  public static int decoration_glasses_034=0x7f0801de;

  public static int decoration_glasses_041=0x7f0801df;

  public static int decoration_glasses_042=0x7f0801e0;

  public static int decoration_glasses_044=0x7f0801e1;

  public static int decoration_glasses_047=0x7f0801e2;

  public static int decoration_glasses_048=0x7f0801e3;

  public static int decoration_glasses_049=0x7f0801e4;

  public static int decoration_hair_001=0x7f0801e5;

  public static int decoration_hair_002=0x7f0801e6;

  public static int decoration_hair_004=0x7f0801e7;

  public static int decoration_hair_006=0x7f0801e8;

  public static int decoration_hair_016=0x7f0801e9;

  public static int decoration_hair_022=0x7f0801ea;

  public static int decoration_hair_023=0x7f0801eb;

  public static int decoration_hair_024=0x7f0801ec;

  public static int decoration_hair_031=0x7f0801ed;

  public static int decoration_hair_033=0x7f0801ee;

  public static int decoration_hair_037=0x7f0801ef;

  public static int decoration_hat_007=0x7f0801f0;

  public static int decoration_hat_016=0x7f0801f1;

  public static int decoration_hat_017=0x7f0801f2;

  public static int decoration_hat_025=0x7f0801f3;

  public static int decoration_hat_026=0x7f0801f4;

  public static int decoration_hat_043=0x7f0801f5;

  public static int decoration_hat_051=0x7f0801f6;

  public static int decoration_hat_052=0x7f0801f7;

  public static int decoration_hat_058=0x7f0801f8;

  public static int decoration_hat_059=0x7f0801f9;

  public static int decoration_hat_060=0x7f0801fa;

  public static int decoration_hat_061=0x7f0801fb;

  public static int delete_zone_background=0x7f0801fc;

  /**
   * There is one depack_cover_* entry for each decoration category: beard, bubble, butterfly,
   * glasses, hair and hat. There is also one for hot, but this class has no decoration_hot field.
   * The seven covers are consecutive, from 0x7f0801fd to 0x7f080203.
   */
  public static int depack_cover_beard=0x7f0801fd;

  public static int depack_cover_bubble=0x7f0801fe;

  public static int depack_cover_butterfly=0x7f0801ff;

  public static int depack_cover_glasses=0x7f080200;

  public static int depack_cover_hair=0x7f080201;

  public static int depack_cover_hat=0x7f080202;

  public static int depack_cover_hot=0x7f080203;

  /**
   * The index jumps from 0x0203 to 0x0209, skipping five identifiers.
   */
  public static int detail_guide_bg=0x7f080209;

  public static int detail_guide_tip_bg=0x7f08020a;

  public static int detail_sticker_item_bg=0x7f08020b;

  public static int detail_sticker_list_bg=0x7f08020c;

  /**
   * The dialog_* entries are contiguous, ten fields from 0x7f08020d to 0x7f080216.
   */
  public static int dialog_background_material=0x7f08020d;

  public static int dialog_cancel_bg=0x7f08020e;

  public static int dialog_click_bg=0x7f08020f;

  public static int dialog_confirm_bg=0x7f080210;

  public static int dialog_decoration_download_bg=0x7f080211;

  public static int dialog_decoration_get_bg=0x7f080212;

  public static int dialog_decoration_vip_get_bg=0x7f080213;

  public static int dialog_exit_app_bg=0x7f080214;

  public static int dialog_remove_ad_bg=0x7f080215;

  public static int dialog_remove_ad_btn_bg=0x7f080216;

  public static int dot_24dp=0x7f080217;

  public static int download_fail=0x7f080218;

  public static int download_loading_bg=0x7f080219;

  public static int draw_img_bg=0x7f08021a;

  public static int edit_tip_bg=0x7f08021b;

  public static int edit_tip_bg2=0x7f08021c;

  public static int editor_border_sample_bg=0x7f08021d;

  public static int editor_border_sample_wa_bg=0x7f08021e;

  public static int editor_border_sample_with=0x7f08021f;

  public static int editor_color_vip=0x7f080220;

  public static int editor_text_bg=0x7f080221;

  public static int editor_text_bg2=0x7f080222;

  public static int editor_text_font=0x7f080223;

  public static int editor_text_keyboard=0x7f080224;

  public static int editor_text_option=0x7f080225;

  /**
   * The index jumps from 0x0225 to 0x0275, a gap of 0x50, which is 80 identifiers.
   */
  public static int failed_retry=0x7f080275;

  /**
   * The fh_* entries run from 0x7f080276 to 0x7f08027d, eight consecutive fields.
   */
  public static int fh_dialog_continue=0x7f080276;

  public static int fh_got_it_bg=0x7f080277;

  public static int fh_guide_bg=0x7f080278;

  public static int fh_guide_bg_1=0x7f080279;

  public static int fh_guide_cell=0x7f08027a;

  public static int fh_guide_cell_bg=0x7f08027b;

  public static int fh_guide_dinosaur=0x7f08027c;

  public static int fh_guide_hand=0x7f08027d;

  public static int first_open_notify=0x7f08027e;

  public static int for_vip_bg=0x7f08027f;

  public static int for_vip_frame=0x7f080280;

  public static int guide_item_border_shape=0x7f080283;

  public static int guide_item_rect_border_shape=0x7f080284;

  public static int guide_text_bg=0x7f080285;

  public static int help_add=0x7f080286;

  public static int help_add_to_wa=0x7f080287;

  public static int help_click_bg=0x7f080288;

  public static int help_crop=0x7f080289;

  public static int help_customize=0x7f08028a;

  public static int help_wa_use=0x7f08028b;

  public static int home_anim_bg=0x7f08028c;

  public static int home_ss_icon=0x7f08028d;

  public static int ic_action_addimage=0x7f08028e;

  public static int ic_action_blank_back=0x7f08028f;

  public static int ic_action_delete=0x7f080290;

  public static int ic_action_has_use=0x7f080291;

  public static int ic_action_how_use=0x7f080292;

  public static int ic_action_how_use_black=0x7f080293;

  public static int ic_action_more=0x7f080294;

  public static int ic_action_rename=0x7f080295;

  public static int ic_action_setting=0x7f080296;

  public static int ic_action_share=0x7f080297;

  public static int ic_action_widgets=0x7f080298;

  public static int ic_add_black_24dp=0x7f080299;

  public static int ic_added=0x7f08029a;

  public static int ic_adtowas_choosed=0x7f08029b;

  public static int ic_already_add=0x7f08029c;

  /**
   * ic_already_add is 0x7f08029c and this field is 0x7f08029e, so 0x7f08029d is skipped. Gaps of
   * this kind occur within the ic_* names as well as between groups.
   */
  public static int ic_arrow_back_gray_24dp=0x7f08029e;

  public static int ic_arrow_back_white_24dp=0x7f08029f;

  public static int ic_border_bg=0x7f0802a1;

  public static int ic_brush_black_24dp=0x7f0802a2;

  public static int ic_check_black_24dp=0x7f0802a9;

  public static int ic_clear_black_24dp=0x7f0802ab;

  public static int ic_clear_white_24dp=0x7f0802ac;

  public static int ic_close=0x7f0802ae;

  public static int ic_close_black_24dp=0x7f0802af;

  public static int ic_content_cut_black_24dp=0x7f0802b0;

  /**
   * Several icons come in colour variants that share a stem and differ only in the colour word,
   * such as black and orange, or orange and white. Each variant is a separate field with its own
   * identifier.
   */
  public static int ic_content_cut_orange_24dp=0x7f0802b1;

  public static int ic_crop_rectangle_black_24dp=0x7f0802b2;

  public static int ic_crop_rectangle_orange_24dp=0x7f0802b3;

  public static int ic_delete_forever_black_24dp=0x7f0802b4;

  public static int ic_done_black_24dp=0x7f0802b5;

  public static int ic_done_white_24dp=0x7f0802b6;

  public static int ic_edit_white_24dp=0x7f0802b7;

  /**
   * The eraser, image and line brush icons each have a _selected entry and an _unselected entry,
   * in that order. Since "selected" sorts before "unselected", the selected one always has the
   * lower identifier of the pair.
   */
  public static int ic_eraser_brush_selected=0x7f0802b8;

  public static int ic_eraser_brush_unselected=0x7f0802b9;

  public static int ic_face_black_24dp=0x7f0802ba;

  public static int ic_facebook=0x7f0802bb;

  public static int ic_feedback_gmail=0x7f0802bc;

  public static int ic_flip_90_orange_24dp=0x7f0802bd;

  public static int ic_flip_90_white_24dp=0x7f0802be;

  public static int ic_flip_orange_24dp=0x7f0802bf;

  public static int ic_flip_white_24dp=0x7f0802c0;

  public static int ic_ico_close=0x7f0802c1;

  public static int ic_ico_curve=0x7f0802c2;

  public static int ic_ico_new=0x7f0802c3;

  public static int ic_ico_reward_ad=0x7f0802c4;

  public static int ic_ico_text_highlight=0x7f0802c5;

  public static int ic_img_brush_selected=0x7f0802c6;

  public static int ic_img_brush_unselected=0x7f0802c7;

  public static int ic_ins=0x7f0802c8;

  public static int ic_line_brush_selected=0x7f0802ca;

  public static int ic_line_brush_unselected=0x7f0802cb;

  public static int ic_loop_white_24dp=0x7f0802cc;

  public static int ic_menu=0x7f0802d0;

  public static int ic_mirror=0x7f0802d1;

  public static int ic_mood_black_24dp=0x7f0802d2;

  public static int ic_more=0x7f0802d3;

  public static int ic_notify_small=0x7f0802d8;

  public static int ic_q_a=0x7f0802d9;

  public static int ic_redo_white_24dp=0x7f0802da;

  public static int ic_rotate_right_black_24dp=0x7f0802db;

  public static int ic_rotate_right_orange_24dp=0x7f0802dc;

  public static int ic_seeall=0x7f0802de;

  public static int ic_text_background=0x7f0802e0;

  public static int ic_text_fields_black_24dp=0x7f0802e1;

  public static int ic_text_no_background=0x7f0802e2;

  public static int ic_twitter=0x7f0802e3;

  public static int ic_undo_white_24dp=0x7f0802e4;

  public static int ic_watermark=0x7f0802e5;

  public static int ic_whatapp=0x7f0802e6;

  /**
   * The ico_* entries are not mixed in among the ic_* entries. The underscore has a lower
   * character code than the letter o, so every ic_ name sorts before every ico name.
   */
  public static int ico_ad=0x7f0802e7;

  public static int ico_border=0x7f0802e8;

  public static int ico_callout=0x7f0802e9;

  public static int ico_create=0x7f0802ea;

  public static int ico_dropup=0x7f0802eb;

  public static int ico_erase=0x7f0802ec;

  public static int ico_remove_ad=0x7f0802ed;

  public static int ico_res=0x7f0802ee;

  public static int ico_special_vip1=0x7f0802ef;

  public static int ico_special_vip2=0x7f0802f0;

  public static int ico_vip=0x7f0802f1;

  public static int ico_vip_bg=0x7f0802f2;

  public static int ico_vip_reward_dilog=0x7f0802f3;

  public static int ico_zoom=0x7f0802f4;

  public static int isticker_logo_oval=0x7f0802fe;

  public static int isticker_logo_radius=0x7f0802ff;

  public static int main_bg=0x7f08030c;

  public static int main_tab_text=0x7f08030d;

  public static int material_detail_btn_bg=0x7f08030f;

  public static int material_detail_load=0x7f080310;

  public static int material_download_error=0x7f080311;

  public static int material_load_error_bg=0x7f08031b;

  public static int materials_more_bg=0x7f08031c;

  public static int materials_size_bg=0x7f08031d;

  /**
   * The navigation item has a plain entry and a _selected entry at consecutive identifiers,
   * 0x7f080351 and 0x7f080352, following the same pairing pattern as the checked variants above.
   */
  public static int nav_item_background=0x7f080351;

  public static int nav_item_background_selected=0x7f080352;

  public static int notification_button__bg=0x7f08035b;

  /**
   * The create-confirm entry has a _disable variant at the next identifier. Here the state suffix
   * names the inactive look rather than the chosen one.
   */
  public static int pack_create_confirm_bg=0x7f080362;

  public static int pack_create_confirm_bg_disable=0x7f080363;

  public static int packs_item_bg=0x7f080364;

  /**
   * The pic_notify1 to pic_notify3 entries are consecutive, from 0x7f080365 to 0x7f080367. Their
   * single-digit suffixes sort in number order, unlike the word-named bubbles.
   */
  public static int pic_notify1=0x7f080365;

  public static int pic_notify2=0x7f080366;

  public static int pic_notify3=0x7f080367;

  public static int premium1=0x7f080369;

  public static int premium2=0x7f08036a;

  public static int push_icon=0x7f08036b;

  public static int q_a_answer_bg=0x7f08036c;

  public static int repeating_checkers=0x7f08036d;

  public static int result_ad_btn=0x7f08036e;

  public static int result_add_whatsapp_btn_bg=0x7f08036f;

  public static int result_card_dinosaur=0x7f080370;

  public static int result_img_bg=0x7f080371;

  public static int result_joinvip_bg=0x7f080372;

  public static int result_pro_bg=0x7f080373;

  public static int result_shape_cta_round_btn=0x7f080374;

  public static int result_vip_bg=0x7f080375;

  public static int result_vip_icon=0x7f080376;

  public static int result_vip_next=0x7f080377;

  public static int reward_img_text=0x7f080378;

  public static int ripple_bg_color_202020=0x7f080379;

  public static int ripple_mask=0x7f08037a;

  public static int rounded_border_tv=0x7f08037b;

  public static int seekbar_size_pre=0x7f08037c;

  public static int seekbar_size_pre_bg=0x7f08037d;

  public static int select_photo_item_bg=0x7f08037e;

  public static int select_photo_item_text_bg=0x7f08037f;

  /**
   * shader_bg_1 to shader_bg_6 take consecutive identifiers, 0x7f080380 to 0x7f080385. With
   * single-digit suffixes, name order and number order agree, so shader_bg_1 plus 5 gives
   * shader_bg_6 in this set.
   */
  public static int shader_bg_1=0x7f080380;

  public static int shader_bg_2=0x7f080381;

  public static int shader_bg_3=0x7f080382;

  public static int shader_bg_4=0x7f080383;

  public static int shader_bg_5=0x7f080384;

  public static int shader_bg_6=0x7f080385;

  public static int shape_ad_flag_bg=0x7f080386;

  public static int shape_arrow=0x7f080387;

  public static int shape_bold_cta_round_btn=0x7f080388;

  public static int shape_cta_round_btn=0x7f080389;

  public static int share_friends_btn_bg=0x7f08038b;

  public static int share_pack_img=0x7f08038c;

  public static int solid_fff6c485_r16_bg=0x7f08038d;

  public static int solid_fffbc975_r16_bg=0x7f08038e;

  public static int solid_ffffa319_r4_bg=0x7f08038f;

  public static int splash_bg_gradient_all=0x7f080390;

  public static int text_arrow=0x7f080394;

  public static int textcursor=0x7f080395;

  public static int typeface_bg=0x7f080398;

  public static int view_shadow=0x7f080399;

  /**
   * The vip_* entries are contiguous, sixteen fields from 0x7f08039a to 0x7f0803a9. That range
   * holds 0x3a9 minus 0x39a plus one, which is 16 identifiers, with none skipped.
   */
  public static int vip_ads_icon=0x7f08039a;

  public static int vip_cancel_ripple=0x7f08039b;

  public static int vip_continue=0x7f08039c;

  public static int vip_crop_icon=0x7f08039d;

  public static int vip_decoration_icon=0x7f08039e;

  public static int vip_draw_img=0x7f08039f;

  public static int vip_icon_off=0x7f0803a0;

  public static int vip_indicate=0x7f0803a1;

  public static int vip_item_bg=0x7f0803a2;

  public static int vip_most_popular=0x7f0803a3;

  public static int vip_price_bg_f7=0x7f0803a4;

  public static int vip_pro_bg=0x7f0803a5;

  public static int vip_selected_bg=0x7f0803a6;

  public static int vip_super_bg=0x7f0803a7;

  public static int vip_textcolor_icon=0x7f0803a8;

  public static int vip_watermark_icon=0x7f0803a9;

  public static int white_bg_4dp=0x7f0803aa;

  /**
   * 0x7f0803ab is the largest value in the class, entry 0x03ab, which is 939.
   */
  public static int white_bg_8dp=0x7f0803ab;

  /**
   * A private, empty constructor is the only constructor, so code outside the class cannot create
   * an instance. Together with the final modifier, it leaves the static fields as the only way to
   * use the class.
   */
  private R$drawable() {
  }
}
