package com.dorrelin.photoeditor;

/**
 * Keeps the IDs of the library's resources, grouped by resource type.
 */

public final class R
{

    public static final class anim
    {
        public static int anima_in = 2130771980;
        public static int anima_out = 2130771981;
        public static int bezier_decelerate = 2130771982;
        public static int slide_down_out = 2130772018;
        public static int slide_up_in = 2130772019;
        public static int slide_up_in_quick = 2130772020;

        private anim()
        {
        }
    }

    public static final class array
    {
        public static int language_options = 2130903044;
        public static int photo_editor_emoji = 2130903045;

        private array()
        {
        }
    }

    public static final class attr
    {
        public static int animationDuration = 2130968672;
        public static int borderColor = 2130968739;
        public static int borderWidth = 2130968740;
        public static int createShow = 2130968982;
        public static int editor = 2130969060;
        public static int includeTransparent = 2130969219;
        public static int leftBottomRadius = 2130969346;
        public static int leftTopRadius = 2130969347;
        public static int linesLimit = 2130969355;
        public static int photo_src = 2130969585;
        public static int pointColor = 2130969594;
        public static int radius = 2130969621;
        public static int rightBottomRadius = 2130969635;
        public static int rightTopRadius = 2130969636;
        public static int roundCorner = 2130969639;
        public static int smoothType = 2130969721;
        public static int textDialogBgColor = 2130969857;
        public static int textDialogColor = 2130969858;
        public static int textScale = 2130969869;
        public static int textSubThemeColor = 2130969871;
        public static int textThemeColor = 2130969872;

        private attr()
        {
        }
    }

    public static final class color
    {
        public static int ad_flag = 2131099677;
        public static int alpha_30_white = 2131099687;
        public static int alpha_70_white = 2131099688;
        public static int aspectRatioNotSelected = 2131099707;
        public static int aspectRatioText = 2131099708;
        public static int background_shade = 2131099715;
        public static int black = 2131099716;
        public static int black_54 = 2131099717;
        public static int black_63 = 2131099718;
        public static int black_70 = 2131099719;
        public static int black_87 = 2131099720;
        public static int black_88 = 2131099721;
        public static int bookmark_default_green = 2131099722;
        public static int color1 = 2131099741;
        public static int color2 = 2131099742;
        public static int color3 = 2131099743;
        public static int color4 = 2131099744;
        public static int color5 = 2131099745;
        public static int color6 = 2131099746;
        public static int color7 = 2131099747;
        public static int colorAccent = 2131099748;
        public static int colorDark = 2131099749;
        public static int colorDialogBg = 2131099750;
        public static int colorPrimary = 2131099751;
        public static int colorPrimaryDark = 2131099752;
        public static int colorPrimaryDark23 = 2131099753;
        public static int colorSecond = 2131099754;
        public static int colorSecondLight = 2131099755;
        public static int colorThird = 2131099756;
        public static int colorThirdLight = 2131099757;
        public static int colorThirdShadow = 2131099758;
        public static int color_008080 = 2131099759;
        public static int color_009688 = 2131099760;
        public static int color_00CE4B = 2131099761;
        public static int color_035E52 = 2131099762;
        public static int color_075E54 = 2131099763;
        public static int color_0B7064 = 2131099764;
        public static int color_1A1A1A = 2131099765;
        public static int color_1A5E56 = 2131099766;
        public static int color_1F000000 = 2131099767;
        public static int color_202020 = 2131099768;
        public static int color_232323 = 2131099769;
        public static int color_272727 = 2131099770;
        public static int color_27D474 = 2131099771;
        public static int color_303030 = 2131099772;
        public static int color_3332d650 = 2131099773;
        public static int color_333333 = 2131099774;
        public static int color_333436 = 2131099775;
        public static int color_33D651 = 2131099776;
        public static int color_33D8D8D8 = 2131099777;
        public static int color_33F7F7F7 = 2131099778;
        public static int color_33FFA319 = 2131099779;
        public static int color_37B267 = 2131099780;
        public static int color_38FFFFFF = 2131099781;
        public static int color_41E95F = 2131099782;
        public static int color_42000000 = 2131099783;
        public static int color_42333333 = 2131099784;
        public static int color_424242 = 2131099785;
        public static int color_42FFFFFF = 2131099786;
        public static int color_43D550 = 2131099787;
        public static int color_4C000000 = 2131099788;
        public static int color_4D000000 = 2131099789;
        public static int color_4DFFFFFF = 2131099790;
        public static int color_54FFFFFF = 2131099791;
        public static int color_55000000 = 2131099792;
        public static int color_61000000 = 2131099793;
        public static int color_727272 = 2131099794;
        public static int color_80333333 = 2131099795;
        public static int color_80D8D8D8 = 2131099796;
        public static int color_80FFFF = 2131099797;
        public static int color_80FFFFFF = 2131099798;
        public static int color_87D5DEE5 = 2131099799;
        public static int color_8A000000 = 2131099800;
        public static int color_8A075E54 = 2131099801;
        public static int color_8A252525 = 2131099802;
        public static int color_8A32d650 = 2131099803;
        public static int color_8AFFA319 = 2131099804;
        public static int color_8AFFFFFF = 2131099805;
        public static int color_99D8D8D8 = 2131099806;
        public static int color_A8A8A8 = 2131099807;
        public static int color_B3000000 = 2131099808;
        public static int color_B3272727 = 2131099809;
        public static int color_BCF2C6 = 2131099810;
        public static int color_C2C2C2 = 2131099811;
        public static int color_C7333333 = 2131099812;
        public static int color_CCFFFFFF = 2131099813;
        public static int color_D7D7D7 = 2131099814;
        public static int color_D9D9D9 = 2131099815;
        public static int color_DE000000 = 2131099816;
        public static int color_DE252525 = 2131099817;
        public static int color_DEFFFFFF = 2131099818;
        public static int color_E0000000 = 2131099819;
        public static int color_E0333333 = 2131099820;
        public static int color_E6FFFFFF = 2131099821;
        public static int color_EAEBED = 2131099822;
        public static int color_EB000000 = 2131099823;
        public static int color_EEEEEE = 2131099824;
        public static int color_F2F2F2 = 2131099825;
        public static int color_F3F3F3 = 2131099826;
        public static int color_F5F9FA = 2131099827;
        public static int color_F79802 = 2131099828;
        public static int color_F7F7F7 = 2131099829;
        public static int color_F8F8F8 = 2131099830;
        public static int color_F9AF03 = 2131099831;
        public static int color_F9F9F9 = 2131099832;
        public static int color_FF00BF7B = 2131099833;
        public static int color_FF0A5F57 = 2131099834;
        public static int color_FF20C2E3 = 2131099835;
        public static int color_FF266D = 2131099836;
        public static int color_FF2F9F62 = 2131099837;
        public static int color_FF5300 = 2131099838;
        public static int color_FF5756 = 2131099839;
        public static int color_FF9800 = 2131099840;
        public static int color_FFA319 = 2131099841;
        public static int color_FFA8A8A8 = 2131099842;
        public static int color_FFFAE6CA = 2131099843;
        public static int color_FFFFA319 = 2131099844;
        public static int color_cc000000 = 2131099845;
        public static int color_ff0000 = 2131099846;
        public static int color_fff6c485 = 2131099847;
        public static int color_fffbc975 = 2131099848;
        public static int com_facebook_blue = 2131099849;
        public static int common_color = 2131099850;
        public static int delete_zone_shade = 2131099867;
        public static int delete_zone_shade_99 = 2131099868;
        public static int disabledOverlay = 2131099911;
        public static int gray_dark = 2131099926;
        public static int grey = 2131099928;
        public static int light_secondary_text = 2131099937;
        public static int monthly_title_color = 2131100545;
        public static int picker_color0 = 2131100604;
        public static int picker_color1 = 2131100605;
        public static int picker_color10 = 2131100606;
        public static int picker_color11 = 2131100607;
        public static int picker_color12 = 2131100608;
        public static int picker_color13 = 2131100609;
        public static int picker_color14 = 2131100610;
        public static int picker_color15 = 2131100611;
        public static int picker_color16 = 2131100612;
        public static int picker_color17 = 2131100613;
        public static int picker_color18 = 2131100614;
        public static int picker_color19 = 2131100615;
        public static int picker_color2 = 2131100616;
        public static int picker_color20 = 2131100617;
        public static int picker_color21 = 2131100618;
        public static int picker_color22 = 2131100619;
        public static int picker_color23 = 2131100620;
        public static int picker_color24 = 2131100621;
        public static int picker_color25 = 2131100622;
        public static int picker_color3 = 2131100623;
        public static int picker_color4 = 2131100624;
        public static int picker_color5 = 2131100625;
        public static int picker_color6 = 2131100626;
        public static int picker_color7 = 2131100627;
        public static int picker_color8 = 2131100628;
        public static int picker_color9 = 2131100629;
        public static int red_color_picker = 2131100640;
        public static int status_bar_bg = 2131100647;
        public static int textcolor1 = 2131100654;
        public static int textcolor2 = 2131100655;
        public static int textcolor3 = 2131100656;
        public static int textcolor4 = 2131100657;
        public static int textcolor5 = 2131100658;
        public static int textcolor6 = 2131100659;
        public static int textcolor7 = 2131100660;
        public static int tool_bg = 2131100661;
        public static int transparent = 2131100664;
        public static int white = 2131100665;
        public static int white_92 = 2131100666;

        private color()
        {
        }
    }

    public static final class dimen
    {
        public static int add_text_button_margin = 2131165265;
        public static int add_text_button_margin_top = 2131165266;
        public static int add_to_whatsapp_button_height = 2131165267;
        public static int add_to_whatsapp_button_show_height = 2131165268;
        public static int color_item_padding = 2131165319;
        public static int color_item_size = 2131165320;
        public static int confirmation_button_margins = 2131165328;
        public static int dialog_max_size = 2131165386;
        public static int dialog_padding = 2131165387;
        public static int dialog_spacing = 2131165388;
        public static int dimen_1dp = 2131165389;
        public static int dimen_20dp = 2131165390;
        public static int dimen_28dp = 2131165391;
        public static int dimen_2dp = 2131165392;
        public static int dimen_30dp = 2131165393;
        public static int dimen_312dp = 2131165394;
        public static int dimen_44dp = 2131165395;
        public static int dimen_48dp = 2131165396;
        public static int dimen_4dp = 2131165397;
        public static int dimen_52dp = 2131165398;
        public static int dimen_56dp = 2131165399;
        public static int dimen_88dp = 2131165400;
        public static int editor_button_size = 2131165403;
        public static int editor_size = 2131165404;
        public static int fab_margin = 2131165442;
        public static int gallery_image_size = 2131165450;
        public static int label_background_corner_radius = 2131165461;
        public static int large_margin = 2131165462;
        public static int main_image_corner = 2131165851;
        public static int normal_margin = 2131166119;
        public static int notification_text_size = 2131166133;
        public static int notification_title_text_size = 2131166134;
        public static int outer_margin_sticker_space_item = 2131166137;
        public static int pack_select_max_height = 2131166138;
        public static int padding_editor_tools_scrollview = 2131166139;
        public static int pev_img_padding = 2131166140;
        public static int preview_frame_padding = 2131166146;
        public static int size_10dp = 2131166148;
        public static int size_11dp = 2131166149;
        public static int size_12dp = 2131166150;
        public static int size_13dp = 2131166151;
        public static int size_14dp = 2131166152;
        public static int size_15dp = 2131166153;
        public static int size_16dp = 2131166154;
        public static int size_17dp = 2131166155;
        public static int size_18dp = 2131166156;
        public static int size_1dp = 2131166157;
        public static int size_20dp = 2131166158;
        public static int size_23dp = 2131166159;
        public static int size_24dp = 2131166160;
        public static int size_25dp = 2131166161;
        public static int size_26dp = 2131166162;
        public static int size_2dp = 2131166163;
        public static int size_30dp = 2131166164;
        public static int size_34dp = 2131166165;
        public static int size_3dp = 2131166166;
        public static int size_40dp = 2131166167;
        public static int size_48dp = 2131166168;
        public static int size_4dp = 2131166169;
        public static int size_50dp = 2131166170;
        public static int size_5dp = 2131166171;
        public static int size_60dp = 2131166172;
        public static int size_65dp = 2131166173;
        public static int size_6dp = 2131166174;
        public static int size_76dp = 2131166175;
        public static int size_7dp = 2131166176;
        public static int size_8dp = 2131166177;
        public static int size_9dp = 2131166178;
        public static int sticker_label_padding = 2131166179;
        public static int sticker_name_min_size = 2131166180;
        public static int sticker_name_padding = 2131166181;
        public static int sticker_name_text_size = 2131166182;
        public static int sticker_pack_details = 2131166183;
        public static int sticker_pack_details_image_padding = 2131166184;
        public static int sticker_pack_details_image_padding_max = 2131166185;
        public static int sticker_pack_details_image_size = 2131166186;
        public static int sticker_pack_details_image_size_min = 2131166187;
        public static int sticker_pack_details_padding = 2131166188;
        public static int sticker_pack_list_item_preview_image_size = 2131166189;
        public static int sticker_size = 2131166190;
        public static int stickerpack_row_padding_horizontal = 2131166191;
        public static int stickerpack_row_padding_vertical = 2131166192;
        public static int text_14sp = 2131166193;
        public static int text_18sp = 2131166194;
        public static int text_on_sticker_textsize = 2131166196;
        public static int tools_corner_radius = 2131166197;
        public static int tools_elevation = 2131166198;
        public static int tools_icon_padding = 2131166199;
        public static int tools_item_padding_horizontal = 2131166200;
        public static int tools_item_padding_vertical = 2131166201;
        public static int tools_item_text_size = 2131166202;
        public static int tools_margin = 2131166203;
        public static int zoom_margin = 2131166212;
        public static int zoom_outline_width = 2131166213;
        public static int zoom_pointer_size = 2131166214;
        public static int zoom_radius = 2131166215;

        private dimen()
        {
        }
    }
}
