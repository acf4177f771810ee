/*
 * Maps each string resource name to the integer id that the Android resource system resolves into
 * text. Code calls getString(R$string.x), setText(int) or Toast.makeText(context, id, duration)
 * instead of hard-coding wording. The platform picks the translation for the current locale when
 * the id is resolved, so the same id can return different text per language. The fields are
 * static, non-final ints behind a private constructor, so the class is only a namespace and the
 * ids cannot serve as switch case labels.
 */
package com.dorrelin.photoeditor;

public final class R$string {
  /**
   * Values climb with the alphabetical order of names (action_ok 0x7f13001c, action_share
   * 0x7f13001d) but leave gaps, as between adjust_point 0x7f130022 and alignment 0x7f130059. Never
   * compute one id from another; resolve each through its field or by name.
   */
  public static int action_ok = 0x7f13001c;

  public static int action_share = 0x7f13001d;

  public static int add_dialog_choose_whatsapp = 0x7f13001e;

  public static int add_pack_fail_prompt_update_play_link = 0x7f13001f;

  public static int add_pack_fail_prompt_update_whatsapp = 0x7f130020;

  public static int add_to_whatsapp = 0x7f130021;

  public static int adjust_point = 0x7f130022;

  public static int alignment = 0x7f130059;

  public static int app_name = 0x7f13005b;

  public static int background = 0x7f13005e;

  public static int beg_slogon = 0x7f13005f;

  public static int bg_text = 0x7f130060;

  public static int bill_restore_network_error = 0x7f130061;

  public static int bill_restore_no_restore = 0x7f130062;

  public static int bill_restore_restored = 0x7f130063;

  public static int billing_error = 0x7f130064;

  public static int cancel = 0x7f130072;

  public static int cannot_find_play_store = 0x7f130073;

  public static int check_title = 0x7f130077;

  public static int check_version = 0x7f130078;

  public static int check_vip = 0x7f130079;

  /**
   * The Android build writes dots in a resource name as underscores in the field name. Crashlytics
   * finds this string by its dotted name, com.google.firebase.crashlytics.mapping_file_id, so the
   * name in XML must stay exactly as it is.
   */
  public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f13007c;

  public static int copy = 0x7f130090;

  public static int copy_success = 0x7f130091;

  public static int create_by_author = 0x7f130093;

  public static int create_sticker_btn = 0x7f130094;

  public static int create_sticker_des = 0x7f130095;

  public static int create_sticker_rateus_title = 0x7f130096;

  public static int create_success_repost = 0x7f130097;

  public static int create_success_repost_des = 0x7f130098;

  public static int crop = 0x7f130099;

  public static int crop_tip_des = 0x7f13009a;

  public static int cut_fh_adjust = 0x7f13009b;

  public static int cut_fh_continue = 0x7f13009c;

  public static int decoration = 0x7f13009d;

  public static int decoration_download_get = 0x7f13009e;

  public static int default_web_client_id = 0x7f13009f;

  public static int delete = 0x7f1300a0;

  public static int delete_this_long_click_stickes_des = 0x7f1300a1;

  public static int delete_this_pack = 0x7f1300a2;

  public static int delete_this_pack_des = 0x7f1300a3;

  /**
   * detail_a1 to detail_a4 take 0x7f1300a4 to 0x7f1300a7, and detail_q1 to detail_q4 follow at
   * 0x7f1300a8 to 0x7f1300ab. Question n and answer n are four apart only because of how the names
   * sort, so pair them by field name. A new string that sorts between them would change the
   * distance.
   */
  public static int detail_a1 = 0x7f1300a4;

  public static int detail_a2 = 0x7f1300a5;

  public static int detail_a3 = 0x7f1300a6;

  public static int detail_a4 = 0x7f1300a7;

  public static int detail_q1 = 0x7f1300a8;

  public static int detail_q2 = 0x7f1300a9;

  public static int detail_q3 = 0x7f1300aa;

  public static int detail_q4 = 0x7f1300ab;

  public static int detail_tip_des = 0x7f1300ac;

  public static int details_pack_already_added = 0x7f1300ad;

  public static int dialog_create_pack_desc_success = 0x7f1300ae;

  public static int dialog_create_pack_title = 0x7f1300af;

  public static int dialog_free_hand_title = 0x7f1300b0;

  public static int dialog_rename_desc = 0x7f1300b1;

  public static int disclaimer = 0x7f1300b2;

  public static int disclaimer_1 = 0x7f1300b3;

  public static int disclaimer_2 = 0x7f1300b4;

  public static int download_failure = 0x7f1300b7;

  public static int edit = 0x7f1300b8;

  public static int edit_flip_horizental = 0x7f1300b9;

  public static int edit_flip_vertical = 0x7f1300ba;

  public static int edit_freehand = 0x7f1300bb;

  public static int edit_rectangle = 0x7f1300bc;

  public static int edit_rotation = 0x7f1300bd;

  public static int edit_save = 0x7f1300be;

  public static int edit_save_fail = 0x7f1300bf;

  public static int edit_save_wait = 0x7f1300c0;

  public static int edit_shapes = 0x7f1300c1;

  public static int edit_tip_des = 0x7f1300c2;

  public static int editor_border_desc = 0x7f1300c3;

  public static int editor_border_sample = 0x7f1300c4;

  public static int editor_border_title = 0x7f1300c5;

  public static int editor_quit_cancel = 0x7f1300c6;

  public static int editor_quit_confirm = 0x7f1300c7;

  public static int editor_quit_title = 0x7f1300c8;

  public static int editor_save_image_button_yes = 0x7f1300c9;

  public static int erase = 0x7f1300ca;

  public static int err_no_internet = 0x7f1300cb;

  /**
   * Concatenating a field into text, as in "Error: " + R$string.error_message, yields the number,
   * not the wording. Call getString first and concatenate the result.
   */
  public static int error_message = 0x7f1300ce;

  public static int exit = 0x7f1300cf;

  public static int export_failed = 0x7f130104;

  public static int export_failed_context = 0x7f130105;

  public static int export_failed_wa_context = 0x7f130106;

  public static int exported_gboard_fail = 0x7f130107;

  public static int exported_gboard_success = 0x7f130108;

  public static int exported_gboard_success_prompt = 0x7f130109;

  public static int exporting_gboard = 0x7f13010a;

  public static int family = 0x7f130111;

  public static int feedback_toast = 0x7f130113;

  public static int fh_guide_tip = 0x7f130114;

  public static int firebase_database_url = 0x7f130118;

  public static int for_vip = 0x7f130119;

  public static int freehand_cue = 0x7f13011a;

  public static int gallery_albums = 0x7f13011b;

  public static int gb_fail_message_1 = 0x7f13011c;

  public static int gb_fail_message_2 = 0x7f13011d;

  public static int gb_fail_message_title = 0x7f13011e;

  /**
   * Firebase reads gcm_defaultSenderId, google_api_key, google_app_id, google_storage_bucket,
   * firebase_database_url and project_id by resource name when it builds its default options.
   * Renaming any of them in XML stops that lookup from finding the value, even though these fields
   * still compile.
   */
  public static int gcm_defaultSenderId = 0x7f13011f;

  public static int google_api_key = 0x7f130120;

  public static int google_app_id = 0x7f130121;

  public static int google_crash_reporting_api_key = 0x7f130122;

  public static int google_storage_bucket = 0x7f130123;

  public static int got_it = 0x7f130124;

  public static int guide_reward_vip = 0x7f130125;

  /**
   * Only item 1 has the _01 and _02 suffixes, while help_sub_2 to help_sub_5 have none. A name
   * built as "help_sub_" + n therefore resolves for 2 to 5 but not for 1.
   */
  public static int help_sub_1_01 = 0x7f130127;

  public static int help_sub_1_02 = 0x7f130128;

  public static int help_sub_2 = 0x7f130129;

  public static int help_sub_3 = 0x7f13012a;

  public static int help_sub_4 = 0x7f13012b;

  public static int help_sub_5 = 0x7f13012c;

  public static int hint_feedback = 0x7f13012e;

  public static int how_to_use = 0x7f13012f;

  public static int how_to_use_title = 0x7f130130;

  public static int invite_friend_content = 0x7f130132;

  public static int invite_friend_tips = 0x7f130133;

  public static int join_now = 0x7f130135;

  public static int join_vip = 0x7f130136;

  public static int label_hot = 0x7f130137;

  public static int label_new = 0x7f130138;

  public static int last_version = 0x7f130139;

  public static int load_pack_failed = 0x7f13013b;

  public static int load_pack_success = 0x7f13013c;

  public static int loading_ads = 0x7f13013d;

  public static int main_list_see_all = 0x7f13014f;

  public static int main_tab_materials = 0x7f130150;

  public static int main_tab_mysticker = 0x7f130151;

  public static int materials_detail_load_fail = 0x7f130168;

  public static int materials_detail_loading = 0x7f130169;

  public static int materials_detail_try_now = 0x7f13016a;

  public static int month = 0x7f13016b;

  public static int monthly = 0x7f13016c;

  public static int more = 0x7f13016d;

  public static int move = 0x7f13016e;

  public static int move_success = 0x7f13016f;

  public static int msg_crop_failed = 0x7f130176;

  public static int nav_setting = 0x7f1301b8;

  public static int nav_share = 0x7f1301b9;

  public static int no_facebook_installed = 0x7f1301ba;

  public static int no_ins_installed = 0x7f1301bb;

  public static int no_related_app = 0x7f1301bc;

  public static int no_tw_installed = 0x7f1301bd;

  /**
   * Descriptions exist only for 2, 3, 4, 5 and 7, while titles run from 1 to 7. So
   * getIdentifier("noti_decoration_description" + n, "string", packageName) returns 0 for n = 1 or
   * 6, and getString(0) then throws Resources.NotFoundException. Check for 0 before resolving.
   */
  public static int noti_decoration_description2 = 0x7f1301bf;

  public static int noti_decoration_description3 = 0x7f1301c0;

  public static int noti_decoration_description4 = 0x7f1301c1;

  public static int noti_decoration_description5 = 0x7f1301c2;

  public static int noti_decoration_description7 = 0x7f1301c3;

  public static int noti_decoration_title1 = 0x7f1301c4;

  public static int noti_decoration_title2 = 0x7f1301c5;

  public static int noti_decoration_title3 = 0x7f1301c6;

  public static int noti_decoration_title4 = 0x7f1301c7;

  public static int noti_decoration_title5 = 0x7f1301c8;

  public static int noti_decoration_title6 = 0x7f1301c9;

  public static int noti_decoration_title7 = 0x7f1301ca;

  public static int noti_first_open_desc = 0x7f1301cb;

  public static int noti_first_open_title = 0x7f1301cc;

  public static int noti_five_day_open_desc = 0x7f1301cd;

  public static int noti_five_day_open_title = 0x7f1301ce;

  /**
   * Pack notifications have titles 1 to 3 but descriptions only 1 and 2, so title 3 has no
   * description under the same numbering.
   */
  public static int noti_pack_description1 = 0x7f1301cf;

  public static int noti_pack_description2 = 0x7f1301d0;

  public static int noti_pack_title1 = 0x7f1301d1;

  public static int noti_pack_title2 = 0x7f1301d2;

  public static int noti_pack_title3 = 0x7f1301d3;

  /**
   * The first-open and five-day entries each come as a title and desc pair, but the three-day
   * entry has only a title here.
   */
  public static int noti_three_day_open_title = 0x7f1301d4;

  public static int opt_done = 0x7f1301d7;

  public static int opt_draw_brush_size = 0x7f1301d8;

  public static int opt_draw_title = 0x7f1301d9;

  public static int opt_label_border = 0x7f1301da;

  public static int opt_label_decorate = 0x7f1301db;

  public static int opt_label_emoji = 0x7f1301dc;

  public static int opt_label_text = 0x7f1301dd;

  public static int outline = 0x7f1301de;

  public static int pack_auto_create_pack = 0x7f1301df;

  public static int pack_create_auth_label = 0x7f1301e0;

  public static int pack_create_confirm = 0x7f1301e1;

  public static int pack_create_name_hint = 0x7f1301e2;

  public static int pack_create_name_label = 0x7f1301e3;

  public static int pack_create_title = 0x7f1301e4;

  public static int pack_create_title_new = 0x7f1301e5;

  public static int pack_name_input_limit = 0x7f1301e6;

  public static int pack_select_desc = 0x7f1301e7;

  public static int pack_select_num_limit = 0x7f1301e9;

  public static int pack_select_title = 0x7f1301ea;

  public static int pack_sticker_total_size = 0x7f1301eb;

  public static int pack_sticker_total_size_1 = 0x7f1301ec;

  public static int pro_already = 0x7f1301f3;

  public static int pro_already_s = 0x7f1301f4;

  public static int project_id = 0x7f1301f5;

  public static int purchase_error = 0x7f1301f6;

  public static int purchase_sub = 0x7f1301f7;

  public static int q_a_title = 0x7f1301f8;

  public static int recent = 0x7f1301fb;

  public static int redo = 0x7f1301fc;

  public static int remove_ads = 0x7f1301fd;

  public static int remove_ads_desc = 0x7f1301fe;

  public static int remove_watermark = 0x7f1301ff;

  public static int rename = 0x7f130200;

  public static int report_feedback = 0x7f130201;

  public static int restore = 0x7f130202;

  public static int result_join_vip = 0x7f130203;

  public static int result_join_vip_desc = 0x7f130204;

  public static int result_share_to = 0x7f130205;

  public static int result_share_to_friend = 0x7f130206;

  public static int retain_btn_allow = 0x7f130207;

  public static int retain_btn_forbid = 0x7f130208;

  public static int retain_desc = 0x7f130209;

  public static int reward_all_video = 0x7f13020a;

  public static int reward_dialog_title = 0x7f13020b;

  public static int reward_dialog_title_new = 0x7f13020c;

  public static int reward_dialog_title_sub = 0x7f13020d;

  public static int reward_no_ad_toast = 0x7f13020e;

  public static int reward_text_available = 0x7f13020f;

  public static int reward_wait_string = 0x7f130210;

  public static int reward_watch_button_sub = 0x7f130211;

  public static int reward_watch_button_sub_left = 0x7f130212;

  public static int reward_watch_button_unlock = 0x7f130213;

  /**
   * roboto_black through roboto_thin are string ids, so getString returns their contents as text.
   * They are not font resource ids and cannot stand in for one.
   */
  public static int roboto_black = 0x7f130214;

  public static int roboto_condensed = 0x7f130215;

  public static int roboto_light = 0x7f130216;

  public static int roboto_medium = 0x7f130217;

  public static int roboto_regular = 0x7f130218;

  public static int roboto_thin = 0x7f130219;

  public static int save_fail_no_space = 0x7f13021a;

  public static int select_picture = 0x7f13021f;

  public static int setting_about = 0x7f130220;

  public static int setting_feedback = 0x7f130221;

  /**
   * Text resolved from these ids follows the Configuration of the Context used. A string fetched
   * before a locale change keeps its old wording until it is resolved again.
   */
  public static int setting_language_choose = 0x7f130222;

  public static int setting_language_title = 0x7f130223;

  public static int setting_privacy = 0x7f130224;

  public static int setting_rate = 0x7f130225;

  public static int setting_version = 0x7f130226;

  public static int share_friends_des = 0x7f130227;

  public static int share_img_text = 0x7f130228;

  public static int share_now = 0x7f130229;

  public static int share_pack_content = 0x7f13022a;

  public static int share_this_pack = 0x7f13022b;

  public static int share_with_friends = 0x7f13022c;

  public static int skip = 0x7f13022f;

  public static int status_saver = 0x7f130231;

  public static int stickers_already_full = 0x7f130232;

  public static int sub_dialog_desc = 0x7f130233;

  public static int submit = 0x7f130234;

  public static int subs_cancel = 0x7f130235;

  public static int subs_keep = 0x7f130236;

  public static int subs_manager = 0x7f130237;

  public static int subs_title = 0x7f130238;

  public static int subscription_detail = 0x7f130239;

  public static int system_default = 0x7f13023b;

  public static int text_curve = 0x7f13023d;

  public static int text_curve_down = 0x7f13023e;

  public static int text_curve_sub = 0x7f13023f;

  public static int text_curve_up = 0x7f130240;

  public static int text_editor_text_size = 0x7f130241;

  public static int text_highlight = 0x7f130242;

  public static int text_highlight_sub = 0x7f130243;

  public static int title_activity_sticker_pack_details_multiple_pack = 0x7f130244;

  public static int title_choose_image = 0x7f130245;

  public static int title_validation_error = 0x7f130246;

  public static int unlock_now = 0x7f130247;

  public static int update = 0x7f130248;

  public static int update_info = 0x7f130249;

  public static int update_please = 0x7f13024a;

  public static int update_title = 0x7f13024b;

  public static int update_whatsapp = 0x7f13024c;

  public static int version_available = 0x7f13024f;

  public static int vip_desc = 0x7f130250;

  public static int vip_detail_context_life = 0x7f130251;

  public static int vip_detail_context_loading = 0x7f130252;

  public static int vip_detail_context_month = 0x7f130253;

  public static int vip_detail_context_new = 0x7f130254;

  /**
   * vip_detail_text1 to vip_detail_text5 hold the consecutive values 0x7f130256 to 0x7f13025a only
   * because their names sort that way. Read each through its own field so a new string cannot
   * reorder them.
   */
  public static int vip_detail_text1 = 0x7f130256;

  public static int vip_detail_text2 = 0x7f130257;

  public static int vip_detail_text3 = 0x7f130258;

  public static int vip_detail_text4 = 0x7f130259;

  public static int vip_detail_text5 = 0x7f13025a;

  public static int vip_detail_title = 0x7f13025b;

  public static int vip_guide_already_vip = 0x7f13025c;

  public static int vip_guide_item_watermark = 0x7f13025d;

  public static int vip_guide_list_crop = 0x7f13025e;

  public static int vip_guide_list_draw_emoji = 0x7f13025f;

  public static int vip_guide_list_removeads = 0x7f130260;

  public static int vip_guide_list_textcolor = 0x7f130261;

  public static int vip_guide_list_watermart = 0x7f130262;

  public static int vip_guide_title = 0x7f130263;

  public static int vip_monthly_pay = 0x7f130264;

  public static int vip_most_popular = 0x7f130265;

  public static int vip_restore_it = 0x7f130266;

  public static int year = 0x7f130267;

  public static int yearly = 0x7f130268;

  public static int yearly_sub = 0x7f130269;

  public static int yearly_title = 0x7f13026a;

  public static int zoom = 0x7f13026b;

  /**
   * Private so no instance exists; every id is read statically, as in getString(R$string.zoom).
   */
  private R$string() {}
}
