/*
 * Maps names to fixed int values through public static final fields only, with no methods or
 * instance state, so callers read a field by name and compare or pass the int. Most fields get
 * their value in the declaration and are therefore compile-time constants, while thirty are blank
 * finals that receive their values from the static initializer when the class is first
 * initialized. Across the whole table each value is larger than the one declared just before it,
 * and the declarations follow lexicographic name order, so values rise with names. The numbering
 * has gaps, so adding one to a value does not always give another field here.
 */
package com.lu.figerflyads;

/**
 * Being final, the class cannot be subclassed, and since no constructor is declared the compiler
 * supplies a default one. Nothing here reads another field, so no field's value depends on
 * initialization order within the class.
 */
public final class R$drawable {
   static {
      // Runs once, when the class is initialized, and gives each of the thirty blank-final fields
      // declared further down its only value. Java allows a simple-name assignment to a static
      // field before its declaration, which is why these lines may sit above the fields. Every
      // blank final must be assigned exactly once here or compilation fails, so a new blank-final
      // field needs a line in this block and a removed field must lose its line. No assignment
      // reads another field, so their order inside the block has no effect.
      ad_bg = 2131230809;
      ad_default_blue_bg = 2131230813;
      ad_splash_tips_desc = 2131230818;
      ad_splash_tips_desc_green = 2131230819;
      // The six ad_splash_tips_desc fields take the consecutive values 2131230818 to 2131230823,
      // which fit between ad_share_dialog_bg at 2131230817 and ad_tag_bg at 2131230824, so the run
      // from 2131230815 to 2131230829 has no gaps.
      ad_splash_tips_desc_pink = 2131230820;
      ad_splash_tips_desc_purple = 2131230821;
      ad_splash_tips_desc_red = 2131230822;
      ad_splash_tips_desc_yellow = 2131230823;
      ad_uc_close_day = 2131230828;
      bg_corner_10dp_0099ff = 2131231228;
      bg_corner_stroke_10dp_0099ff = 2131231306;
      circle_80000000_bg = 2131231671;
      // The four feed_splash_bg values run from 2131231894 to 2131231897 with no gap. The nearest
      // declared constants are fb_img at 2131231892 and gdt_ic_express_pause at 2131231953.
      feed_splash_bg_01 = 2131231894;
      feed_splash_bg_02 = 2131231895;
      feed_splash_bg_03 = 2131231896;
      feed_splash_bg_04 = 2131231897;
      honor_logo = 2131232150;
      huawei_ad = 2131232156;
      iv_ky = 2131232472;
      // These two values, 2131232641 and 2131232643, interleave with the constants
      // loading_uc_news_big_default at 2131232640, loading_uc_news_small_default at 2131232642 and
      // loading_video_default at 2131232644.
      loading_uc_news_big_default_weather_news = 2131232641;
      loading_uc_news_small_default_weather_news = 2131232643;
      oppo_ad_logo = 2131232771;
      pic_btn_back_temp = 2131232868;
      splash_ad_gradient_bg = 2131233300;
      // The four starts values, 2131233303 to 2131233306, sit after splash_ad_small_icon at
      // 2131233301 and before starts_tab_ad at 2131233307, so 2131233302 belongs to no field here.
      starts_01 = 2131233303;
      starts_02 = 2131233304;
      starts_03 = 2131233305;
      starts_04 = 2131233306;
      tanx_adlogo = 2131233333;
      // This is the last assignment. Once the block finishes, every blank final holds its value,
      // and any later read from another class sees these numbers.
      wx_ad = 2131233840;
   }

   /**
    * This is the first field with a literal initializer, which makes it a constant variable. javac
    * copies such a value straight into the bytecode of any class that reads it, so a caller
    * compiled against an old value keeps that value until the caller itself is recompiled. A read
    * of a constant field like this one also does not trigger initialization of this class.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;
   public static final int abc_action_bar_item_background_material = 2131230730;
   public static final int abc_btn_borderless_material = 2131230731;
   public static final int abc_btn_check_material = 2131230732;
   public static final int abc_btn_check_material_anim = 2131230733;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
   public static final int abc_btn_colored_material = 2131230736;
   public static final int abc_btn_default_mtrl_shape = 2131230737;
   public static final int abc_btn_radio_material = 2131230738;
   public static final int abc_btn_radio_material_anim = 2131230739;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
   public static final int abc_cab_background_internal_bg = 2131230744;
   public static final int abc_cab_background_top_material = 2131230745;
   public static final int abc_cab_background_top_mtrl_alpha = 2131230746;
   public static final int abc_control_background_material = 2131230747;
   public static final int abc_dialog_material_background = 2131230748;
   public static final int abc_edit_text_material = 2131230749;
   public static final int abc_ic_ab_back_material = 2131230750;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
   public static final int abc_ic_clear_material = 2131230752;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;
   public static final int abc_ic_go_search_api_material = 2131230754;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;
   public static final int abc_ic_menu_overflow_material = 2131230757;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;
   public static final int abc_ic_search_api_material = 2131230761;
   public static final int abc_ic_voice_search_api_material = 2131230762;
   public static final int abc_item_background_holo_dark = 2131230763;
   public static final int abc_item_background_holo_light = 2131230764;
   public static final int abc_list_divider_material = 2131230765;
   public static final int abc_list_divider_mtrl_alpha = 2131230766;
   public static final int abc_list_focused_holo = 2131230767;
   public static final int abc_list_longpressed_holo = 2131230768;
   public static final int abc_list_pressed_holo_dark = 2131230769;
   public static final int abc_list_pressed_holo_light = 2131230770;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
   public static final int abc_list_selector_background_transition_holo_light = 2131230772;
   public static final int abc_list_selector_disabled_holo_dark = 2131230773;
   public static final int abc_list_selector_disabled_holo_light = 2131230774;
   public static final int abc_list_selector_holo_dark = 2131230775;
   public static final int abc_list_selector_holo_light = 2131230776;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
   public static final int abc_popup_background_mtrl_mult = 2131230778;
   public static final int abc_ratingbar_indicator_material = 2131230779;
   public static final int abc_ratingbar_material = 2131230780;
   public static final int abc_ratingbar_small_material = 2131230781;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
   public static final int abc_seekbar_thumb_material = 2131230787;
   public static final int abc_seekbar_tick_mark_material = 2131230788;
   public static final int abc_seekbar_track_material = 2131230789;
   public static final int abc_spinner_mtrl_am_alpha = 2131230790;
   public static final int abc_spinner_textfield_background_material = 2131230791;
   public static final int abc_star_black_48dp = 2131230792;
   public static final int abc_star_half_black_48dp = 2131230793;
   public static final int abc_switch_thumb_material = 2131230794;
   public static final int abc_switch_track_mtrl_alpha = 2131230795;
   public static final int abc_tab_indicator_material = 2131230796;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
   public static final int abc_text_cursor_material = 2131230798;
   public static final int abc_text_select_handle_left_mtrl = 2131230799;
   public static final int abc_text_select_handle_middle_mtrl = 2131230800;
   public static final int abc_text_select_handle_right_mtrl = 2131230801;
   public static final int abc_textfield_activated_mtrl_alpha = 2131230802;
   public static final int abc_textfield_default_mtrl_alpha = 2131230803;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;
   public static final int abc_textfield_search_material = 2131230806;
   /**
    * The fields from the first one down to here form an unbroken run of 79 values, 2131230729
    * through 2131230807. The next value, 2131230808, is not assigned to any field, because the
    * following field starts at 2131230809.
    */
   public static final int abc_vector_test = 2131230807;
   /**
    * This is a blank final, so it is not a compile-time constant. It holds 2131230809, set in the
    * static block, two above abc_vector_test and one below ad_check_or_down_bg at 2131230810.
    * Because the value is read at run time, a caller's first read initializes this class. The
    * field also cannot serve as a switch case label or as an annotation element value, which the
    * constant fields beside it can.
    */
   public static final int ad_bg;
   /**
    * This one and the field below it, at 2131230810 and 2131230811, directly follow the
    * blank-final value 2131230809, so constant and blank-final fields share one numbering
    * sequence.
    */
   public static final int ad_check_or_down_bg = 2131230810;
   public static final int ad_check_or_down_bg_black = 2131230811;
   /**
    * Its value, 2131230813, is set in the static block. It sits between ad_check_or_down_bg_black
    * at 2131230811 and ad_product_close at 2131230815, so neither 2131230812 nor 2131230814
    * belongs to a field here.
    */
   public static final int ad_default_blue_bg;
   public static final int ad_product_close = 2131230815;
   public static final int ad_shake = 2131230816;
   public static final int ad_share_dialog_bg = 2131230817;
   /**
    * This blank final and the five after it carry no initializer, which keeps all six out of
    * constant folding. Each caller reads the current values 2131230818 through 2131230823 at run
    * time instead of a copy taken at its own compile time.
    */
   public static final int ad_splash_tips_desc;
   public static final int ad_splash_tips_desc_green;
   public static final int ad_splash_tips_desc_pink;
   public static final int ad_splash_tips_desc_purple;
   public static final int ad_splash_tips_desc_red;
   public static final int ad_splash_tips_desc_yellow;
   public static final int ad_tag_bg = 2131230824;
   public static final int ad_tag_day_bg = 2131230825;
   public static final int ad_tag_night_bg = 2131230826;
   public static final int ad_tag_product_bg = 2131230827;
   /**
    * Its value, 2131230828, is set in the static block, one below ad_uc_close_night at 2131230829
    * on the next line. The two look alike to callers, but only the night field is a constant. A
    * switch with case labels for both therefore compiles for the night field and fails for this
    * one.
    */
   public static final int ad_uc_close_day;
   public static final int ad_uc_close_night = 2131230829;
   public static final int ad_video_player_controller_reset_bg = 2131230832;
   public static final int ads_close = 2131230836;
   public static final int ali_apy_pic = 2131230900;
   public static final int anim_loading_flower = 2131230907;
   public static final int anim_loading_video_play = 2131230908;
   public static final int authsdk_bg_loading_dialog = 2131230988;
   public static final int authsdk_checkbox_checked_bg = 2131230989;
   public static final int authsdk_checkbox_uncheck_bg = 2131230990;
   public static final int authsdk_dialog_login_btn_bg = 2131230991;
   public static final int authsdk_dialog_shape_corner = 2131230992;
   public static final int authsdk_load_dot_white = 2131230993;
   public static final int authsdk_privacy_btn = 2131230994;
   public static final int authsdk_privacy_btn_normal = 2131230995;
   public static final int authsdk_privacy_btn_press = 2131230996;
   public static final int authsdk_privacyclose_bg = 2131230997;
   public static final int authsdk_return_bg = 2131230998;
   public static final int authsdk_waiting_icon = 2131230999;
   public static final int avd_hide_password = 2131231000;
   public static final int avd_show_password = 2131231001;
   public static final int background_circle = 2131231007;
   public static final int battery_10 = 2131231012;
   public static final int battery_100 = 2131231013;
   public static final int battery_20 = 2131231014;
   public static final int battery_50 = 2131231015;
   public static final int battery_80 = 2131231016;
   public static final int battery_charging = 2131231017;
   public static final int battery_full = 2131231018;
   public static final int bd_bg_app_icon = 2131231019;
   public static final int bd_bg_black_round_rectangle = 2131231020;
   public static final int bd_bg_blur_white = 2131231021;
   public static final int bd_bg_hot_recommendation = 2131231022;
   public static final int bd_bg_magnetic_sticker_middle = 2131231023;
   public static final int bd_bg_magnetic_sticker_right = 2131231024;
   public static final int bd_bg_red_circle = 2131231025;
   public static final int bd_bg_red_rect = 2131231026;
   public static final int bd_bg_red_ribbon_circle = 2131231027;
   public static final int bd_bg_red_ribbon_rect = 2131231028;
   public static final int bd_bg_round_corner_blue = 2131231029;
   public static final int bd_bg_splash_noti_bg = 2131231030;
   public static final int bd_bg_square_round_corner_blue = 2131231031;
   public static final int bd_ic_arrow_up = 2131231032;
   public static final int bd_ic_black_arrow_left = 2131231033;
   public static final int bd_ic_black_cross = 2131231034;
   public static final int bd_ic_black_three_points = 2131231035;
   public static final int bd_ic_blue_no_ad = 2131231036;
   public static final int bd_ic_fallback = 2131231037;
   public static final int bd_ic_fallback_gray = 2131231038;
   public static final int bd_ic_gift_box = 2131231039;
   public static final int bd_ic_gift_ribbon = 2131231040;
   public static final int bd_ic_gold_star = 2131231041;
   public static final int bd_ic_gray_ad = 2131231042;
   public static final int bd_ic_gray_ad_logo = 2131231043;
   public static final int bd_ic_gray_bqt_logo = 2131231044;
   public static final int bd_ic_gray_complaints = 2131231045;
   public static final int bd_ic_gray_cross = 2131231046;
   public static final int bd_ic_gray_cross_black_round = 2131231047;
   public static final int bd_ic_gray_cross_white_oval = 2131231048;
   public static final int bd_ic_gray_left_quot = 2131231049;
   public static final int bd_ic_gray_logo = 2131231050;
   public static final int bd_ic_gray_low_quality = 2131231051;
   public static final int bd_ic_gray_repeat = 2131231052;
   public static final int bd_ic_gray_right_quot = 2131231053;
   public static final int bd_ic_gray_star = 2131231054;
   public static final int bd_ic_gray_unlike = 2131231055;
   public static final int bd_ic_guide_circle = 2131231056;
   public static final int bd_ic_guide_finger = 2131231057;
   public static final int bd_ic_half_gold_star = 2131231058;
   public static final int bd_ic_light_gray_cross = 2131231059;
   public static final int bd_ic_live = 2131231060;
   public static final int bd_ic_orange_cross = 2131231061;
   public static final int bd_ic_slide_arrow_duplicate = 2131231062;
   public static final int bd_ic_slide_arrow_point = 2131231063;
   public static final int bd_ic_splash_guide_arrow = 2131231064;
   public static final int bd_ic_splash_guide_default_icon = 2131231065;
   public static final int bd_ic_stars = 2131231066;
   public static final int bd_ic_twist_phone = 2131231067;
   public static final int bd_ic_video_play = 2131231068;
   public static final int bd_ic_white_ad_gray_bg = 2131231069;
   public static final int bd_ic_white_ad_logo = 2131231070;
   public static final int bd_ic_white_ad_logo_gray_bg = 2131231071;
   public static final int bd_ic_white_answer_error = 2131231072;
   public static final int bd_ic_white_answer_right = 2131231073;
   public static final int bd_ic_white_apo = 2131231074;
   public static final int bd_ic_white_arrow_left = 2131231075;
   public static final int bd_ic_white_arrow_right = 2131231076;
   public static final int bd_ic_white_bqt_gray_bg = 2131231077;
   public static final int bd_ic_white_bqt_logo = 2131231078;
   public static final int bd_ic_white_bqt_logo_gray_bg = 2131231079;
   public static final int bd_ic_white_comments = 2131231080;
   public static final int bd_ic_white_cross = 2131231081;
   public static final int bd_ic_white_cross_circle_shadow = 2131231082;
   public static final int bd_ic_white_cross_dark_round = 2131231083;
   public static final int bd_ic_white_cross_in_circle = 2131231084;
   public static final int bd_ic_white_dl = 2131231085;
   public static final int bd_ic_white_finger_shadow = 2131231086;
   public static final int bd_ic_white_fullscreen_shrink = 2131231087;
   public static final int bd_ic_white_fullscreen_stretch = 2131231088;
   public static final int bd_ic_white_link = 2131231089;
   public static final int bd_ic_white_logo = 2131231090;
   public static final int bd_ic_white_logo_gray_bg = 2131231091;
   public static final int bd_ic_white_pause = 2131231092;
   public static final int bd_ic_white_pause_gray_round = 2131231093;
   public static final int bd_ic_white_play = 2131231094;
   public static final int bd_ic_white_replay = 2131231095;
   public static final int bd_ic_white_replay_gray_round = 2131231096;
   public static final int bd_ic_white_shake_gesture = 2131231097;
   public static final int bd_ic_white_speed075 = 2131231098;
   public static final int bd_ic_white_speed100 = 2131231099;
   public static final int bd_ic_white_speed125 = 2131231100;
   public static final int bd_ic_white_speed150 = 2131231101;
   public static final int bd_ic_white_speed175 = 2131231102;
   public static final int bd_ic_white_speed200 = 2131231103;
   public static final int bd_ic_white_three_points = 2131231104;
   public static final int bd_ic_white_voice = 2131231105;
   public static final int bd_ic_white_voice_mute = 2131231106;
   public static final int bd_ic_yellow_dl_black_bg = 2131231107;
   public static final int bd_ic_yellow_lp_black_bg = 2131231108;
   public static final int bd_mob_ad_bookmark_line = 2131231109;
   public static final int bd_mob_tpl_discount_bg = 2131231110;
   public static final int bd_oauth_sdk_btn_back = 2131231111;
   public static final int bd_oauth_sdk_btn_blue = 2131231112;
   public static final int bd_oauth_sdk_icon_connection_failed = 2131231113;
   public static final int bd_oauth_sdk_icon_network_unavailable = 2131231114;
   public static final int bd_progress_bar_horizontal_blue = 2131231115;
   public static final int bd_rsp_big_red_heart = 2131231116;
   public static final int bd_rsp_small_red_heart = 2131231117;
   /**
    * This starts at 2131231118, directly after bd_rsp_small_red_heart at 2131231117, which closes
    * the unbroken run of 99 values that began at 2131231019. Two lines further down, 2131231121 is
    * skipped between 2131231120 and 2131231122.
    */
   public static final int bg_0099ff_70_selector = 2131231118;
   public static final int bg_0099ff_selector = 2131231119;
   public static final int bg_00_press_selector = 2131231120;
   public static final int bg_15dp_4a4a4a_selector = 2131231122;
   public static final int bg_15dp_d3e4d3_selector = 2131231123;
   public static final int bg_15dp_e5e5e5_selector = 2131231124;
   public static final int bg_1c_press_selector = 2131231125;
   public static final int bg_1c_press_selector_8 = 2131231126;
   public static final int bg_1c_press_selector_8_bottom = 2131231127;
   public static final int bg_1c_press_selector_8_top = 2131231128;
   public static final int bg_1c_press_selector_banner = 2131231129;
   public static final int bg_ad_big_top_shadow = 2131231132;
   public static final int bg_bottom_corner_16dp_ffffff = 2131231165;
   public static final int bg_bottom_shadow = 2131231167;
   public static final int bg_calendar_dialog_fragment = 2131231169;
   public static final int bg_calendar_dialog_fragment_night = 2131231170;
   public static final int bg_calendar_dialog_fragment_night_weather = 2131231171;
   public static final int bg_calendar_dialog_fragment_prodcut = 2131231172;
   public static final int bg_call_to_action = 2131231174;
   public static final int bg_channel_item_night_normal = 2131231175;
   public static final int bg_channel_item_night_normal_weather = 2131231176;
   public static final int bg_channel_item_night_press = 2131231177;
   public static final int bg_channel_item_night_press_weather = 2131231178;
   public static final int bg_channel_item_normal = 2131231179;
   public static final int bg_channel_item_press = 2131231180;
   public static final int bg_channel_item_product_normal = 2131231181;
   public static final int bg_channel_item_product_press = 2131231182;
   public static final int bg_circle_red = 2131231190;
   public static final int bg_client_ad_close = 2131231198;
   /**
    * Names sort character by character, so bg_corner_0088dp sorts before bg_corner_10dp, and that
    * one before bg_corner_12dp, which in turn comes before bg_corner_2dp. The values follow that
    * same order, not the numeric order of the dp figures in the names.
    */
   public static final int bg_corner_0088dp_ffeacb = 2131231226;
   /**
    * The static block gives this blank final 2131231228. It falls between bg_corner_0088dp_ffeacb
    * at 2131231226 and the selector constant at 2131231229, so 2131231227 is unassigned here.
    */
   public static final int bg_corner_10dp_0099ff;
   public static final int bg_corner_10dp_0099ff_selector = 2131231229;
   public static final int bg_corner_10dp_03a9f4 = 2131231230;
   public static final int bg_corner_10dp_03a9f4_selector = 2131231231;
   public static final int bg_corner_10dp_33ffffff = 2131231237;
   public static final int bg_corner_10dp_cc0099ff = 2131231239;
   public static final int bg_corner_10dp_cc03a9f4 = 2131231240;
   public static final int bg_corner_10dp_ffffff = 2131231242;
   public static final int bg_corner_12dp_eec18c = 2131231246;
   public static final int bg_corner_13dp_fff4db = 2131231249;
   public static final int bg_corner_15dp_4a4a4a = 2131231256;
   public static final int bg_corner_15dp_cc4a4a4a = 2131231257;
   public static final int bg_corner_15dp_ccd3e4d3 = 2131231258;
   public static final int bg_corner_15dp_cce5e5e5 = 2131231259;
   public static final int bg_corner_15dp_d3e4d3 = 2131231260;
   public static final int bg_corner_15dp_e5e5e5 = 2131231261;
   public static final int bg_corner_16dp_e9eff2 = 2131231262;
   public static final int bg_corner_25dp_000000 = 2131231266;
   public static final int bg_corner_2dp_fff4db = 2131231268;
   public static final int bg_corner_4dp_8a8a8a = 2131231274;
   public static final int bg_corner_4dp_aaaaaa = 2131231275;
   public static final int bg_corner_4dp_aabb66 = 2131231276;
   public static final int bg_corner_4dp_cccccc = 2131231277;
   public static final int bg_corner_4dp_fff4db = 2131231278;
   public static final int bg_corner_6dp_0099ff = 2131231279;
   public static final int bg_corner_8800dp_ffeacb = 2131231280;
   public static final int bg_corner_8888dp_ffeacb = 2131231281;
   public static final int bg_corner_8dp_0099ff = 2131231282;
   public static final int bg_corner_8dp_4a4a4a = 2131231286;
   public static final int bg_corner_8dp_b30099ff = 2131231288;
   public static final int bg_corner_8dp_cc0099ff = 2131231291;
   public static final int bg_corner_8dp_d3e4d3 = 2131231292;
   public static final int bg_corner_8dp_e9432c = 2131231293;
   public static final int bg_corner_8dp_ffffff = 2131231295;
   /**
    * The static block sets this to 2131231306. The constant before it, bg_corner_8dp_ffffff, is
    * 2131231295, so the ten values 2131231296 to 2131231305 map to no field in this table. The
    * next field is 2131231307.
    */
   public static final int bg_corner_stroke_10dp_0099ff;
   public static final int bg_corner_stroke_10dp_03a9f4 = 2131231307;
   public static final int bg_corner_top_16dp = 2131231309;
   public static final int bg_corner_top_4a4a4a_16dp = 2131231314;
   public static final int bg_corner_top_8dp_80000000 = 2131231315;
   public static final int bg_corner_top_d3e4d3_16dp = 2131231316;
   public static final int bg_custom_share_dialog = 2131231323;
   public static final int bg_custom_share_dialog_night = 2131231324;
   public static final int bg_custom_share_dialog_product = 2131231325;
   public static final int bg_d3_press_selector = 2131231326;
   public static final int bg_d3_press_selector_8 = 2131231327;
   public static final int bg_d3_press_selector_8_bottom = 2131231328;
   public static final int bg_d3_press_selector_8_top = 2131231329;
   public static final int bg_dialog_b3000000 = 2131231330;
   public static final int bg_dialog_bottom_left_day = 2131231331;
   public static final int bg_dialog_bottom_left_night = 2131231332;
   public static final int bg_dialog_bottom_left_night_selector = 2131231333;
   public static final int bg_dialog_bottom_left_night_weather = 2131231334;
   public static final int bg_dialog_bottom_left_night_weather_press = 2131231335;
   public static final int bg_dialog_bottom_left_product = 2131231336;
   public static final int bg_dialog_bottom_right_day = 2131231337;
   public static final int bg_dialog_bottom_right_night = 2131231338;
   public static final int bg_dialog_bottom_right_night_selector = 2131231339;
   public static final int bg_dialog_bottom_right_night_weather = 2131231340;
   public static final int bg_dialog_bottom_right_night_weather_press = 2131231341;
   public static final int bg_dialog_bottom_right_product = 2131231342;
   public static final int bg_dialog_day = 2131231343;
   public static final int bg_dialog_night = 2131231344;
   /**
    * Its value, 2131231346, skips 2131231345 after bg_dialog_night at 2131231344. This is one of
    * many one-value gaps, so code must not step from one value to another by adding one.
    */
   public static final int bg_dialog_product = 2131231346;
   public static final int bg_dotted_line_fff4db = 2131231349;
   public static final int bg_edt_search = 2131231357;
   public static final int bg_edt_search4 = 2131231358;
   public static final int bg_ff_press_selector = 2131231360;
   public static final int bg_ff_press_selector_8 = 2131231361;
   public static final int bg_ff_press_selector_8_bottom = 2131231362;
   public static final int bg_ff_press_selector_8_top = 2131231363;
   public static final int bg_frame_white_radius = 2131231372;
   public static final int bg_frame_white_radius_top_5_btm_4 = 2131231373;
   public static final int bg_gray_edt_search = 2131231381;
   public static final int bg_gray_edt_search8 = 2131231382;
   public static final int bg_gray_edt_search_top = 2131231383;
   public static final int bg_layout_countdown = 2131231431;
   public static final int bg_layout_pay = 2131231432;
   public static final int bg_night_edt_search = 2131231443;
   public static final int bg_night_edt_search_weather = 2131231444;
   public static final int bg_pay_btn = 2131231445;
   public static final int bg_press_selector_addcity_item_day = 2131231454;
   public static final int bg_press_selector_addcity_item_day_wide_mode_bottom = 2131231455;
   public static final int bg_press_selector_addcity_item_day_wide_mode_single = 2131231456;
   public static final int bg_press_selector_addcity_item_day_wide_mode_top = 2131231457;
   public static final int bg_press_selector_addcity_item_night = 2131231458;
   public static final int bg_press_selector_addcity_item_night_banner = 2131231459;
   public static final int bg_press_selector_addcity_item_night_weather = 2131231460;
   public static final int bg_press_selector_addcity_item_night_weather_wide_mode_bottom = 2131231461;
   public static final int bg_press_selector_addcity_item_night_weather_wide_mode_single = 2131231462;
   public static final int bg_press_selector_addcity_item_night_weather_wide_mode_top = 2131231463;
   public static final int bg_press_selector_addcity_item_protect = 2131231464;
   public static final int bg_press_selector_addcity_item_protect_wide_mode_bottom = 2131231465;
   public static final int bg_press_selector_addcity_item_protect_wide_mode_single = 2131231466;
   public static final int bg_press_selector_addcity_item_protect_wide_mode_top = 2131231467;
   public static final int bg_product_edt_search = 2131231470;
   public static final int bg_rectangle_coner_15_fa6724 = 2131231487;
   public static final int bg_textview_login = 2131231527;
   public static final int bg_top_corner_16dp_day = 2131231533;
   public static final int bg_top_corner_16dp_day_select = 2131231534;
   public static final int bg_top_corner_16dp_night = 2131231535;
   public static final int bg_top_corner_16dp_night_banner = 2131231536;
   public static final int bg_top_corner_16dp_night_select = 2131231537;
   public static final int bg_top_corner_16dp_protect = 2131231538;
   public static final int bg_top_corner_16dp_protect_select = 2131231539;
   public static final int bg_top_shadow = 2131231540;
   public static final int bg_update_city = 2131231543;
   public static final int bg_update_city_night = 2131231544;
   public static final int bg_update_city_protect = 2131231545;
   public static final int bg_video_cancel_night_selector = 2131231548;
   public static final int bg_video_cancel_selector = 2131231549;
   public static final int bg_video_layer = 2131231550;
   public static final int bg_video_progress_dialog = 2131231551;
   public static final int bg_weather_top_ad_banner = 2131231557;
   public static final int bg_white_8radius = 2131231558;
   public static final int browser_logo = 2131231593;
   public static final int btn_checkbox_checked_mtrl = 2131231595;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231596;
   public static final int btn_checkbox_unchecked_mtrl = 2131231597;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231598;
   public static final int btn_radio_off_mtrl = 2131231606;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131231607;
   public static final int btn_radio_on_mtrl = 2131231608;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131231609;
   public static final int btn_sel_download = 2131231628;
   public static final int channel_text_selector = 2131231649;
   public static final int channel_text_selector_night = 2131231650;
   public static final int channel_text_selector_night_weather = 2131231651;
   public static final int channel_text_selector_product = 2131231652;
   public static final int check_blue = 2131231653;
   public static final int check_blue_product = 2131231654;
   /**
    * This blank final gets 2131231671 from the static block. The field before it,
    * check_blue_product, is 2131231654, which leaves 2131231671 - 2131231654 - 1 = 16 values with
    * no field. The following circle fields continue at 2131231672 through 2131231674.
    */
   public static final int circle_80000000_bg;
   public static final int circle_aabb66_bg = 2131231672;
   public static final int circle_e0e0e0_bg = 2131231673;
   public static final int circle_e3e3e3_bg = 2131231674;
   public static final int close = 2131231705;
   public static final int close_ad_only_text = 2131231706;
   public static final int close_baidu_ad = 2131231707;
   public static final int collection = 2131231714;
   public static final int correct_bg_video_controller = 2131231727;
   public static final int correct_white_stroke = 2131231728;
   public static final int cursor_edt_drawable = 2131231737;
   public static final int custom_bg_btn_pressed = 2131231738;
   public static final int default_ptr_flip = 2131231750;
   public static final int default_ptr_rotate = 2131231751;
   public static final int delte_ads = 2131231752;
   public static final int design_bottom_navigation_item_background = 2131231753;
   public static final int design_fab_background = 2131231754;
   public static final int design_ic_visibility = 2131231755;
   public static final int design_ic_visibility_off = 2131231756;
   public static final int design_password_eye = 2131231757;
   public static final int design_snackbar_background = 2131231758;
   public static final int dialog_app_update_bg = 2131231761;
   public static final int dialog_update_close = 2131231762;
   public static final int dialog_update_txt = 2131231763;
   public static final int drawable_actionbar_black = 2131231774;
   public static final int drawable_actionbar_blue = 2131231775;
   public static final int drawable_btn_submit = 2131231776;
   public static final int drawable_edit_feedback_bg = 2131231778;
   public static final int drawable_edit_feedback_bg_night = 2131231779;
   public static final int fb_img = 2131231892;
   /**
    * This field and the next three are blank finals set to 2131231894 through 2131231897. fb_img
    * is 2131231892, so 2131231893 is skipped, and the next constant, gdt_ic_express_pause, jumps
    * to 2131231953.
    */
   public static final int feed_splash_bg_01;
   public static final int feed_splash_bg_02;
   public static final int feed_splash_bg_03;
   public static final int feed_splash_bg_04;
   public static final int gdt_ic_express_pause = 2131231953;
   public static final int gdt_ic_express_play = 2131231954;
   public static final int gradient_000000_00_50 = 2131231955;
   public static final int gradient_cc000000_00000000 = 2131231957;
   public static final int heart = 2131231979;
   /**
    * The hiad fields, from here through hiad_video_unmute, form an unbroken run of 61 values,
    * 2131231980 through 2131232040. The last value in that run belongs to the field named highest,
    * not to an hiad field.
    */
   public static final int hiad_app_down_btn_installing = 2131231980;
   public static final int hiad_app_down_btn_installing_hm = 2131231981;
   public static final int hiad_app_down_btn_normal = 2131231982;
   public static final int hiad_app_down_btn_normal_hm = 2131231983;
   public static final int hiad_app_down_btn_processing = 2131231984;
   public static final int hiad_app_down_btn_processing_hm = 2131231985;
   public static final int hiad_app_down_cancel_btn = 2131231986;
   public static final int hiad_app_down_cancel_btn_dark = 2131231987;
   public static final int hiad_arrow_down = 2131231988;
   public static final int hiad_arrow_scan = 2131231989;
   public static final int hiad_banner_close_btn = 2131231990;
   public static final int hiad_banner_skip_whythisad = 2131231991;
   public static final int hiad_bg_ad_label = 2131231992;
   public static final int hiad_bg_ad_source = 2131231993;
   public static final int hiad_bg_permission_circle = 2131231994;
   public static final int hiad_bg_skip_text = 2131231995;
   public static final int hiad_box_checked = 2131231996;
   public static final int hiad_box_uncheck = 2131231997;
   public static final int hiad_btn_continue = 2131231998;
   public static final int hiad_btn_continue_pressed = 2131231999;
   public static final int hiad_btn_splash = 2131232000;
   public static final int hiad_chevron_right = 2131232001;
   public static final int hiad_choices_adchoice = 2131232002;
   public static final int hiad_choices_feedback_background = 2131232003;
   public static final int hiad_choices_feedback_close = 2131232004;
   public static final int hiad_choices_feedback_focus = 2131232005;
   public static final int hiad_choices_feedback_normal = 2131232006;
   public static final int hiad_choices_feedback_press = 2131232007;
   public static final int hiad_choices_feedback_special = 2131232008;
   public static final int hiad_choices_feedback_x = 2131232009;
   public static final int hiad_choices_whythisad_x = 2131232010;
   public static final int hiad_complain_icon = 2131232011;
   public static final int hiad_compliance_icon = 2131232012;
   public static final int hiad_default_dsp_logo = 2131232013;
   public static final int hiad_default_slogan = 2131232014;
   public static final int hiad_dsa_icon = 2131232015;
   public static final int hiad_feedback_item = 2131232016;
   public static final int hiad_feedback_right_arrow = 2131232017;
   public static final int hiad_feedback_sharp = 2131232018;
   public static final int hiad_feedback_view_bg = 2131232019;
   public static final int hiad_feedback_view_row = 2131232020;
   public static final int hiad_hm_bg_ad_label = 2131232021;
   public static final int hiad_hm_bg_skip_text = 2131232022;
   public static final int hiad_hm_close_btn = 2131232023;
   public static final int hiad_hm_info = 2131232024;
   public static final int hiad_ic_pro_icon = 2131232025;
   public static final int hiad_native_tpt_list_page_btn = 2131232026;
   public static final int hiad_pause = 2131232027;
   public static final int hiad_play = 2131232028;
   public static final int hiad_scan = 2131232029;
   public static final int hiad_selector_bg_btn_continue = 2131232030;
   public static final int hiad_selector_ic_sound_check = 2131232031;
   public static final int hiad_shake_phone = 2131232032;
   public static final int hiad_splash_circle_bg = 2131232033;
   public static final int hiad_splash_pro_bg = 2131232034;
   public static final int hiad_splash_pro_bg_scan = 2131232035;
   public static final int hiad_swipe_arrow = 2131232036;
   public static final int hiad_video_buffer_progress = 2131232037;
   public static final int hiad_video_mute = 2131232038;
   public static final int hiad_video_unmute = 2131232039;
   public static final int highest = 2131232040;
   /**
    * This starts at 2131232042, leaving 2131232041 unassigned after highest at 2131232040. The run
    * then continues without gaps up to 2131232149.
    */
   public static final int honor_ads_action_capsule_bg = 2131232042;
   public static final int honor_ads_action_double_ring_bg = 2131232043;
   public static final int honor_ads_action_round_bg = 2131232044;
   public static final int honor_ads_banner_close_ic = 2131232045;
   public static final int honor_ads_banner_shape_factor_bg = 2131232046;
   public static final int honor_ads_banner_shape_flag_bg = 2131232047;
   public static final int honor_ads_banner_shape_pic_bg = 2131232048;
   public static final int honor_ads_banner_shape_picture_flag_bg = 2131232049;
   public static final int honor_ads_base_close_with_grey_ic = 2131232050;
   public static final int honor_ads_bg_countdown = 2131232051;
   public static final int honor_ads_bg_shadow_all = 2131232052;
   public static final int honor_ads_bg_shadow_bottom = 2131232053;
   public static final int honor_ads_bg_shadow_no_radius = 2131232054;
   public static final int honor_ads_bg_shadow_top = 2131232055;
   public static final int honor_ads_hwbutton_default_large_magic = 2131232056;
   public static final int honor_ads_hwbutton_default_large_magic_disable_drawable = 2131232057;
   public static final int honor_ads_hwbutton_default_large_magic_drawable = 2131232058;
   public static final int honor_ads_hwbutton_default_large_magic_pressed_layer = 2131232059;
   public static final int honor_ads_hwbutton_default_magic = 2131232060;
   public static final int honor_ads_hwbutton_default_magic_disable_drawable = 2131232061;
   public static final int honor_ads_hwbutton_default_magic_drawable = 2131232062;
   public static final int honor_ads_hwbutton_default_magic_drawable_translucent = 2131232063;
   public static final int honor_ads_hwbutton_default_magic_pressed_layer = 2131232064;
   public static final int honor_ads_hwbutton_default_small_magic = 2131232065;
   public static final int honor_ads_hwbutton_default_small_magic_disable_drawable = 2131232066;
   public static final int honor_ads_hwbutton_default_small_magic_drawable = 2131232067;
   public static final int honor_ads_hwbutton_default_small_magic_pressed_layer = 2131232068;
   public static final int honor_ads_hwbutton_emphasize_large_magic = 2131232069;
   public static final int honor_ads_hwbutton_emphasize_large_magic_disable_drawable = 2131232070;
   public static final int honor_ads_hwbutton_emphasize_large_magic_drawable = 2131232071;
   public static final int honor_ads_hwbutton_emphasize_large_magic_pressed_layer = 2131232072;
   public static final int honor_ads_hwbutton_emphasize_magic = 2131232073;
   public static final int honor_ads_hwbutton_emphasize_magic_disable_drawable = 2131232074;
   public static final int honor_ads_hwbutton_emphasize_magic_drawable = 2131232075;
   public static final int honor_ads_hwbutton_emphasize_magic_pressed_layer = 2131232076;
   public static final int honor_ads_hwbutton_emphasize_small_magic = 2131232077;
   public static final int honor_ads_hwbutton_emphasize_small_magic_dark = 2131232078;
   public static final int honor_ads_hwbutton_emphasize_small_magic_disable_drawable = 2131232079;
   public static final int honor_ads_hwbutton_emphasize_small_magic_disable_drawable_dark = 2131232080;
   public static final int honor_ads_hwbutton_emphasize_small_magic_drawable = 2131232081;
   public static final int honor_ads_hwbutton_emphasize_small_magic_drawable_dark = 2131232082;
   public static final int honor_ads_hwbutton_emphasize_small_magic_pressed_layer = 2131232083;
   public static final int honor_ads_hwbutton_emphasize_small_magic_pressed_layer_dark = 2131232084;
   public static final int honor_ads_hwprogressbutton_btn_disable_bg = 2131232085;
   public static final int honor_ads_hwprogressbutton_btn_normal_bg = 2131232086;
   public static final int honor_ads_hwprogressbutton_btn_pressed = 2131232087;
   public static final int honor_ads_hwprogressbutton_selector_btn_disable_bg_tint = 2131232088;
   public static final int honor_ads_hwprogressbutton_selector_btn_normal_bg_tint = 2131232089;
   public static final int honor_ads_hwprogressbutton_widget_layer = 2131232090;
   public static final int honor_ads_hwprogressbutton_widget_progress = 2131232091;
   public static final int honor_ads_hwprogressbutton_widget_progress_bg = 2131232092;
   public static final int honor_ads_hwprogressbutton_widget_progress_layer = 2131232093;
   public static final int honor_ads_icsvg_public_back_bold = 2131232094;
   public static final int honor_ads_icsvg_public_previous_filled = 2131232095;
   public static final int honor_ads_install_notify_bg_shadow = 2131232096;
   public static final int honor_ads_install_notify_close = 2131232097;
   public static final int honor_ads_install_notify_radius_bg = 2131232098;
   public static final int honor_ads_interstitial_horizontal_volume_time = 2131232099;
   public static final int honor_ads_interstitial_radius_bg_bottom = 2131232100;
   public static final int honor_ads_interstitial_radius_bg_left = 2131232101;
   public static final int honor_ads_interstitial_radius_bg_right = 2131232102;
   public static final int honor_ads_interstitial_shape_ad_flag = 2131232103;
   public static final int honor_ads_interstitial_shape_close_bg = 2131232104;
   public static final int honor_ads_interstitial_shape_video_countdown_bg_land = 2131232105;
   public static final int honor_ads_interstitial_shape_volume = 2131232106;
   public static final int honor_ads_interstitial_video_close_icon = 2131232107;
   public static final int honor_ads_magicui_hovered = 2131232108;
   public static final int honor_ads_magicui_hovered_large = 2131232109;
   public static final int honor_ads_magicui_hovered_small = 2131232110;
   public static final int honor_ads_magicui_hovered_small_dark = 2131232111;
   public static final int honor_ads_picture_text_box_banner_shadow = 2131232112;
   public static final int honor_ads_picture_text_box_banner_title_bg = 2131232113;
   public static final int honor_ads_picture_text_box_bg_yellow = 2131232114;
   public static final int honor_ads_picture_text_box_carousel_banner_bg = 2131232115;
   public static final int honor_ads_picture_text_box_carousel_banner_bg_land = 2131232116;
   public static final int honor_ads_picture_text_box_carousel_banner_black_bg = 2131232117;
   public static final int honor_ads_picture_text_box_carousel_banner_black_bg_land = 2131232118;
   public static final int honor_ads_picture_text_box_carousel_land_shadow = 2131232119;
   public static final int honor_ads_picture_text_box_carousel_shadow = 2131232120;
   public static final int honor_ads_picture_text_box_close = 2131232121;
   public static final int honor_ads_picture_text_box_close_black_land = 2131232122;
   public static final int honor_ads_picture_text_box_close_land = 2131232123;
   public static final int honor_ads_picture_text_box_close_white = 2131232124;
   public static final int honor_ads_picture_text_box_drawer_bg = 2131232125;
   public static final int honor_ads_picture_text_box_drawer_shadow = 2131232126;
   public static final int honor_ads_picture_text_box_drawer_side_bg = 2131232127;
   public static final int honor_ads_picture_text_box_drawer_side_shadow = 2131232128;
   public static final int honor_ads_picture_text_box_drawer_side_white_bg = 2131232129;
   public static final int honor_ads_picture_text_box_drawer_white_bg = 2131232130;
   public static final int honor_ads_picture_text_box_left_triangle = 2131232131;
   public static final int honor_ads_picture_text_box_left_triangle_white = 2131232132;
   public static final int honor_ads_picture_text_box_portal_close = 2131232133;
   public static final int honor_ads_picture_text_box_portal_titlebg = 2131232134;
   public static final int honor_ads_reward_shape_video_time_bg = 2131232135;
   public static final int honor_ads_reward_video_close_ic = 2131232136;
   public static final int honor_ads_reward_video_end_close_ic = 2131232137;
   public static final int honor_ads_reward_video_shape_countdown_bg = 2131232138;
   public static final int honor_ads_shake = 2131232139;
   public static final int honor_ads_splash_click_bg = 2131232140;
   public static final int honor_ads_splash_double_triangle = 2131232141;
   public static final int honor_ads_twist_arrow = 2131232142;
   public static final int honor_ads_twist_phone = 2131232143;
   public static final int honor_ads_video_volume_gradient_bg = 2131232144;
   public static final int honor_ads_video_volume_gradient_bg_top2bottom = 2131232145;
   public static final int honor_ads_video_web_windows_bg = 2131232146;
   public static final int honor_ads_web_windows_bg = 2131232147;
   public static final int honor_ads_web_windows_bg_radius_all = 2131232148;
   public static final int honor_ads_web_windows_bg_radius_bottom = 2131232149;
   /**
    * The static block sets this to 2131232150, exactly one above
    * honor_ads_web_windows_bg_radius_bottom at 2131232149, which extends that unbroken run by one.
    */
   public static final int honor_logo;
   /**
    * Its value, 2131232156, comes from the static block. The five values 2131232151 through
    * 2131232155 between it and honor_logo belong to no field, and the next field, ic_back_white,
    * jumps to 2131232159.
    */
   public static final int huawei_ad;
   public static final int ic_back_white = 2131232159;
   public static final int ic_edit_delete = 2131232171;
   public static final int ic_edit_delete_night = 2131232172;
   public static final int ic_edit_delete_night_weather = 2131232173;
   public static final int ic_edit_delete_product = 2131232174;
   public static final int ic_gray_frame = 2131232179;
   public static final int ic_honor_ads_close_black = 2131232180;
   public static final int ic_honor_ads_close_white = 2131232181;
   public static final int ic_honor_ads_play_video = 2131232182;
   public static final int ic_honor_ads_refresh_bold = 2131232183;
   public static final int ic_honor_ads_replay = 2131232184;
   public static final int ic_honor_ads_volume_off = 2131232185;
   public static final int ic_honor_ads_volume_on = 2131232186;
   public static final int ic_honor_ads_wlan_bold = 2131232187;
   public static final int ic_mtrl_chip_checked_black = 2131232200;
   public static final int ic_mtrl_chip_checked_circle = 2131232201;
   public static final int ic_mtrl_chip_close_circle = 2131232202;
   public static final int ic_music_close = 2131232203;
   public static final int ic_palyer_brightness = 2131232209;
   public static final int ic_palyer_share = 2131232210;
   public static final int ic_palyer_volume = 2131232211;
   public static final int ic_player_back = 2131232215;
   public static final int ic_player_center_start = 2131232216;
   public static final int ic_player_enlarge = 2131232217;
   public static final int ic_player_pause = 2131232218;
   public static final int ic_player_replay = 2131232219;
   public static final int ic_player_shrink = 2131232220;
   public static final int ic_player_start = 2131232221;
   public static final int ic_stat_bd_notif_download = 2131232233;
   public static final int ic_update_city = 2131232235;
   public static final int ic_update_city_night = 2131232236;
   public static final int ic_video_back = 2131232237;
   public static final int ic_video_back_home = 2131232238;
   public static final int ic_video_more_download = 2131232239;
   public static final int ic_video_more_share = 2131232240;
   public static final int ic_video_pause = 2131232241;
   public static final int ic_video_play = 2131232242;
   public static final int ic_video_speed = 2131232243;
   public static final int ic_video_stroke = 2131232244;
   public static final int icon_arrow_left_day = 2131232247;
   public static final int icon_arrow_left_night = 2131232248;
   public static final int icon_arrow_left_product = 2131232249;
   public static final int icon_arrow_right_day = 2131232251;
   public static final int icon_arrow_right_night = 2131232252;
   public static final int icon_arrow_right_product = 2131232253;
   public static final int icon_dialog_top_close = 2131232275;
   public static final int icon_finish = 2131232282;
   public static final int icon_forward_gray = 2131232283;
   public static final int icon_forward_product = 2131232284;
   public static final int icon_more = 2131232310;
   public static final int icon_qq = 2131232339;
   public static final int icon_qq_qzone = 2131232340;
   public static final int icon_share_icon = 2131232346;
   public static final int icon_weibo = 2131232366;
   public static final int icon_welink = 2131232367;
   public static final int icon_wx = 2131232368;
   public static final int icon_wx_moments = 2131232370;
   public static final int indicator_arrow = 2131232400;
   public static final int indicator_bg_bottom = 2131232401;
   public static final int indicator_bg_top = 2131232402;
   public static final int iv_agreement_select = 2131232418;
   public static final int iv_agreement_unselect = 2131232419;
   public static final int iv_album_nodata = 2131232422;
   public static final int iv_arrow_left_2_day = 2131232425;
   public static final int iv_arrow_left_2_night = 2131232426;
   public static final int iv_arrow_left_day = 2131232427;
   public static final int iv_arrow_left_night = 2131232428;
   public static final int iv_click_promit = 2131232440;
   public static final int iv_close_ad = 2131232441;
   public static final int iv_close_ad_audio_top = 2131232442;
   public static final int iv_close_ad_black = 2131232443;
   public static final int iv_close_carousel = 2131232444;
   public static final int iv_close_multday_weather = 2131232445;
   public static final int iv_close_text_pic = 2131232446;
   public static final int iv_close_text_pic_day = 2131232447;
   public static final int iv_close_text_pic_protect = 2131232448;
   /**
    * This blank final gets 2131232472, well apart from both neighbours: iv_close_text_pic_protect
    * is 2131232448 and iv_progress_bar is 2131232499. Sorting by name still holds, because iv_ky
    * sorts after iv_close and before iv_progress.
    */
   public static final int iv_ky;
   public static final int iv_progress_bar = 2131232499;
   public static final int iv_progress_bar_night = 2131232500;
   public static final int iv_progress_bar_protect = 2131232501;
   public static final int iv_question_day = 2131232508;
   public static final int iv_right_arrow_air_day = 2131232521;
   public static final int iv_right_arrow_air_night = 2131232522;
   public static final int iv_right_arrow_air_protect = 2131232523;
   public static final int iv_shake = 2131232530;
   public static final int iv_share_more = 2131232531;
   public static final int iv_share_qq = 2131232532;
   public static final int iv_share_qqzone = 2131232533;
   public static final int iv_share_sms = 2131232535;
   public static final int iv_share_wx = 2131232536;
   public static final int iv_share_wxcircle = 2131232537;
   public static final int iv_slide_button = 2131232538;
   public static final int iv_slide_button_night = 2131232539;
   public static final int iv_slide_button_protect = 2131232540;
   public static final int iv_toutiao_fail = 2131232552;
   public static final int layerlist_ad_progress = 2131232584;
   public static final int live_loading_anim = 2131232626;
   public static final int live_loading_background = 2131232627;
   public static final int load_list_fail = 2131232634;
   public static final int load_list_fail_product = 2131232635;
   public static final int loading_big_default = 2131232637;
   public static final int loading_pic = 2131232638;
   public static final int loading_small_default = 2131232639;
   public static final int loading_uc_news_big_default = 2131232640;
   /**
    * Its value, 2131232641, is set in the static block and lies between the constants 2131232640
    * above and 2131232642 below. Any ordering or range check over these fields has to include this
    * blank final along with the constants.
    */
   public static final int loading_uc_news_big_default_weather_news;
   public static final int loading_uc_news_small_default = 2131232642;
   /**
    * Its value, 2131232643, fills the slot between loading_uc_news_small_default at 2131232642 and
    * loading_video_default at 2131232644, so the run from 2131232637 to 2131232644 is broken only
    * at 2131232636.
    */
   public static final int loading_uc_news_small_default_weather_news;
   public static final int loading_video_default = 2131232644;
   public static final int main_share_log = 2131232648;
   public static final int media_thumb = 2131232653;
   public static final int miadlogo = 2131232672;
   public static final int mini_video_starct = 2131232677;
   public static final int mini_video_start = 2131232678;
   public static final int mtrl_snackbar_background = 2131232693;
   public static final int mtrl_tabs_default_indicator = 2131232694;
   public static final int navigation_empty_icon = 2131232705;
   public static final int new_discuss_close = 2131232706;
   public static final int new_discuss_close_night = 2131232708;
   public static final int new_discuss_close_temp = 2131232709;
   public static final int news_close = 2131232711;
   public static final int none_network = 2131232726;
   public static final int notification_action_background = 2131232728;
   public static final int notification_bg = 2131232752;
   public static final int notification_bg_low = 2131232753;
   public static final int notification_bg_low_normal = 2131232754;
   public static final int notification_bg_low_pressed = 2131232755;
   public static final int notification_bg_normal = 2131232756;
   public static final int notification_bg_normal_pressed = 2131232757;
   public static final int notification_delete = 2131232758;
   public static final int notification_icon_background = 2131232759;
   public static final int notification_template_icon_bg = 2131232760;
   public static final int notification_template_icon_low_bg = 2131232761;
   public static final int notification_tile_bg = 2131232762;
   public static final int notify_panel_notification_icon_bg = 2131232765;
   public static final int only_text_ad_left_tag = 2131232767;
   /**
    * The static block gives this 2131232771. The values 2131232768 to 2131232770 after
    * only_text_ad_left_tag at 2131232767 belong to no field, and oval_gray_solid follows at
    * 2131232772.
    */
   public static final int oppo_ad_logo;
   public static final int oval_gray_solid = 2131232772;
   public static final int oval_lightred_solid = 2131232773;
   public static final int oval_red_stroke = 2131232774;
   public static final int oval_white_stroke = 2131232775;
   public static final int pay_close = 2131232776;
   public static final int permission_location = 2131232780;
   public static final int permission_phone = 2131232781;
   public static final int permission_storage = 2131232782;
   public static final int pic_add_channel = 2131232855;
   public static final int pic_add_channel_browser = 2131232856;
   public static final int pic_add_channel_browser_night = 2131232857;
   public static final int pic_add_channel_gray = 2131232858;
   public static final int pic_add_channel_night = 2131232859;
   public static final int pic_ask = 2131232860;
   public static final int pic_back_night = 2131232862;
   public static final int pic_btn_back = 2131232865;
   public static final int pic_btn_back_news = 2131232866;
   public static final int pic_btn_back_night = 2131232867;
   /**
    * Its value, 2131232868, comes from the static block. It follows pic_btn_back_night at
    * 2131232867 directly and precedes a gap up to pic_circle_check_mark at 2131232875.
    */
   public static final int pic_btn_back_temp;
   public static final int pic_circle_check_mark = 2131232875;
   public static final int pic_circle_checked = 2131232876;
   public static final int pic_circle_product_unchecked = 2131232877;
   public static final int pic_circle_unchecked = 2131232878;
   public static final int pic_circle_unchecked_product = 2131232879;
   public static final int pic_data_empty = 2131232880;
   public static final int pic_download_logo_blark = 2131232886;
   public static final int pic_download_logo_white = 2131232887;
   public static final int pic_downloading = 2131232888;
   public static final int pic_downloading_pressed = 2131232890;
   public static final int pic_loading_video_play = 2131232895;
   public static final int pic_no_location = 2131232900;
   public static final int pic_top_bar_back = 2131232910;
   public static final int pic_top_bar_back_night = 2131232911;
   public static final int pic_top_bar_close = 2131232912;
   public static final int pic_top_bar_close_night = 2131232913;
   public static final int pic_top_bar_collect = 2131232914;
   public static final int pic_top_bar_collect_down = 2131232915;
   public static final int pic_top_bar_collect_night = 2131232916;
   public static final int pic_top_bar_download = 2131232917;
   public static final int pic_top_bar_download_night = 2131232918;
   public static final int pic_top_bar_more = 2131232919;
   public static final int pic_top_bar_more_night = 2131232920;
   public static final int pic_video_defaultscreen = 2131232922;
   public static final int pic_video_fullscreen = 2131232923;
   public static final int pic_video_pause = 2131232925;
   public static final int pic_video_play = 2131232927;
   public static final int player_system_ui_progressbar = 2131232935;
   public static final int ptn_back_ad = 2131232980;
   public static final int ptn_video_default_ad = 2131232981;
   public static final int ptn_video_fullscreen_ad = 2131232982;
   public static final int query_title_all = 2131232991;
   public static final int query_title_all_night = 2131232992;
   public static final int query_title_all_night_banner = 2131232993;
   public static final int query_title_all_product = 2131232994;
   public static final int query_title_almanac_night_weather = 2131232995;
   public static final int query_title_calendar_night_weather = 2131232996;
   public static final int query_title_mode = 2131233000;
   public static final int query_title_mode_night = 2131233001;
   public static final int query_title_mode_night_banner = 2131233002;
   public static final int query_title_mode_product = 2131233003;
   public static final int radio_blue = 2131233014;
   public static final int radio_blue_product = 2131233015;
   public static final int rewardvideo_ad_loading = 2131233023;
   public static final int rmb = 2131233024;
   public static final int round_blue_solid = 2131233025;
   public static final int round_white_solid = 2131233037;
   public static final int seek_progress = 2131233048;
   public static final int seek_thumb = 2131233049;
   public static final int seek_thumb_mini_video = 2131233051;
   public static final int seek_thumb_normal = 2131233052;
   public static final int seek_thumb_pressed = 2131233053;
   public static final int seekbar_video_play_progressbar = 2131233054;
   public static final int selector_honor_ads_dislike_item_click_bg = 2131233062;
   public static final int shadow_left = 2131233084;
   public static final int shadow_right = 2131233085;
   /**
    * Within each shape_bg colour group the names sort as the bare colour, then _8, then _8_bottom,
    * then _8_top, then the wide_mode variants. The values rise in that same order, for example
    * 2131233111 through 2131233117 for the 1c1c1e group.
    */
   public static final int shape_bg_000000_8_bottom = 2131233105;
   public static final int shape_bg_121212 = 2131233106;
   public static final int shape_bg_1c1c1e = 2131233111;
   public static final int shape_bg_1c1c1e_8 = 2131233112;
   public static final int shape_bg_1c1c1e_8_bottom = 2131233113;
   public static final int shape_bg_1c1c1e_8_top = 2131233114;
   public static final int shape_bg_1c1c1e_wide_mode_bottom = 2131233115;
   public static final int shape_bg_1c1c1e_wide_mode_single = 2131233116;
   public static final int shape_bg_1c1c1e_wide_mode_top = 2131233117;
   public static final int shape_bg_2b2b2b = 2131233118;
   public static final int shape_bg_2b2b2b_8 = 2131233119;
   public static final int shape_bg_2b2b2b_8_bottom = 2131233120;
   public static final int shape_bg_2b2b2b_8_top = 2131233121;
   public static final int shape_bg_2b2b2b_wide_mode_bottom = 2131233122;
   public static final int shape_bg_2b2b2b_wide_mode_single = 2131233123;
   public static final int shape_bg_2b2b2b_wide_mode_top = 2131233124;
   public static final int shape_bg_403e3e = 2131233126;
   public static final int shape_bg_4a4a4a = 2131233127;
   public static final int shape_bg_636363 = 2131233128;
   public static final int shape_bg_8dp_1a0099ff = 2131233131;
   public static final int shape_bg_8dp_290099ff = 2131233132;
   public static final int shape_bg_8dp_2b2b2b = 2131233133;
   public static final int shape_bg_8dp_corner_330099ff = 2131233134;
   public static final int shape_bg_8dp_corner_404043 = 2131233135;
   public static final int shape_bg_8dp_corner_aabb66 = 2131233136;
   public static final int shape_bg_acskin_black = 2131233137;
   public static final int shape_bg_acskin_black_weather = 2131233138;
   public static final int shape_bg_acskin_black_weather_press = 2131233139;
   public static final int shape_bg_acskin_black_weather_selector = 2131233140;
   public static final int shape_bg_acskin_black_weather_selector_weather = 2131233141;
   public static final int shape_bg_acskin_green = 2131233142;
   public static final int shape_bg_acskin_green_press = 2131233143;
   public static final int shape_bg_acskin_green_selector = 2131233144;
   public static final int shape_bg_acskin_night_weather = 2131233145;
   public static final int shape_bg_acskin_white = 2131233146;
   public static final int shape_bg_acskin_white_press = 2131233147;
   public static final int shape_bg_acskin_white_selector = 2131233148;
   public static final int shape_bg_blue_10 = 2131233157;
   public static final int shape_bg_blue_15 = 2131233158;
   public static final int shape_bg_blue_20 = 2131233159;
   public static final int shape_bg_blue_30 = 2131233160;
   public static final int shape_bg_blue_4 = 2131233161;
   public static final int shape_bg_blue_8 = 2131233162;
   public static final int shape_bg_c3dcc3 = 2131233164;
   public static final int shape_bg_c3dcc3_8 = 2131233165;
   public static final int shape_bg_c3dcc3_8_bottom = 2131233166;
   public static final int shape_bg_c3dcc3_8_top = 2131233167;
   public static final int shape_bg_c3dcc3_wide_mode_bottom = 2131233168;
   public static final int shape_bg_c3dcc3_wide_mode_single = 2131233169;
   public static final int shape_bg_c3dcc3_wide_mode_top = 2131233170;
   public static final int shape_bg_closead_dialog = 2131233173;
   public static final int shape_bg_d3e4d3 = 2131233175;
   public static final int shape_bg_d3e4d3_8 = 2131233176;
   public static final int shape_bg_d3e4d3_8_bottom = 2131233177;
   public static final int shape_bg_d3e4d3_8_top = 2131233178;
   public static final int shape_bg_d3e4d3_wide_mode_bottom = 2131233179;
   public static final int shape_bg_d3e4d3_wide_mode_single = 2131233180;
   public static final int shape_bg_d3e4d3_wide_mode_top = 2131233181;
   public static final int shape_bg_e5e5e5 = 2131233182;
   public static final int shape_bg_f2f2f2 = 2131233183;
   public static final int shape_bg_f2f2f2_8 = 2131233184;
   public static final int shape_bg_f2f2f2_8_bottom = 2131233185;
   public static final int shape_bg_f2f2f2_8_top = 2131233186;
   public static final int shape_bg_f2f2f2_wide_mode_bottom = 2131233187;
   public static final int shape_bg_f2f2f2_wide_mode_single = 2131233188;
   public static final int shape_bg_f2f2f2_wide_mode_top = 2131233189;
   public static final int shape_bg_ffffff = 2131233193;
   public static final int shape_bg_ffffff_8 = 2131233194;
   public static final int shape_bg_ffffff_8_bottom = 2131233195;
   public static final int shape_bg_ffffff_8_top = 2131233196;
   public static final int shape_bg_ffffff_wide_mode_bottom = 2131233197;
   public static final int shape_bg_ffffff_wide_mode_single = 2131233198;
   public static final int shape_bg_ffffff_wide_mode_top = 2131233199;
   public static final int shape_bg_unselect = 2131233210;
   public static final int shape_bg_video_dialog_cancel = 2131233211;
   public static final int shape_bg_video_dialog_cancel_night = 2131233212;
   public static final int shape_bg_video_dialog_cancel_night_press = 2131233213;
   public static final int shape_bg_video_dialog_cancel_press = 2131233214;
   public static final int shape_bg_warn_en = 2131233215;
   public static final int shape_foreground_252525_10dp = 2131233225;
   public static final int shape_foreground_aabb66_10dp = 2131233226;
   public static final int shape_foreground_e8e8e8_10dp = 2131233227;
   public static final int shape_honor_ads_video_replay_bg = 2131233234;
   public static final int shape_honor_ads_video_time_bg = 2131233235;
   public static final int share_more = 2131233283;
   public static final int sogo_ad_next_black = 2131233294;
   public static final int sogo_ad_next_wite = 2131233295;
   public static final int splash_ad_big_icon = 2131233299;
   /**
    * The static block sets this to 2131233300, between splash_ad_big_icon at 2131233299 and
    * splash_ad_small_icon at 2131233301. These three form an unbroken run.
    */
   public static final int splash_ad_gradient_bg;
   public static final int splash_ad_small_icon = 2131233301;
   /**
    * This field and the three after it are blank finals valued 2131233303 to 2131233306, one
    * apart. Because they are not constants, callers cannot use them as switch case labels,
    * although starts_tab_ad just below, at 2131233307, qualifies.
    */
   public static final int starts_01;
   public static final int starts_02;
   public static final int starts_03;
   public static final int starts_04;
   public static final int starts_tab_ad = 2131233307;
   public static final int system_ui_brightness = 2131233324;
   public static final int system_ui_no_volume = 2131233325;
   public static final int system_ui_volume = 2131233326;
   /**
    * This blank final holds 2131233333 from the static block, after a gap of six values following
    * system_ui_volume at 2131233326. The tanx constants then continue without a break from
    * 2131233334.
    */
   public static final int tanx_adlogo;
   public static final int tanx_bg_common_toast = 2131233334;
   public static final int tanx_bg_dialog_feed_back = 2131233335;
   public static final int tanx_bg_dialog_feed_back_item = 2131233336;
   public static final int tanx_bg_reward_video_operation_btn = 2131233337;
   public static final int tanx_bg_reward_video_show_detail = 2131233338;
   public static final int tanx_bg_reward_video_show_detail_container = 2131233339;
   public static final int tanx_browser_actionbar_bg = 2131233340;
   public static final int tanx_browser_actionbar_item_bg = 2131233341;
   public static final int tanx_browser_actionbar_more_selector = 2131233342;
   public static final int tanx_browser_close_normal = 2131233343;
   public static final int tanx_browser_close_pressed = 2131233344;
   public static final int tanx_browser_close_selector = 2131233345;
   public static final int tanx_browser_more = 2131233346;
   public static final int tanx_browser_more_bg = 2131233347;
   public static final int tanx_browser_more_selected = 2131233348;
   public static final int tanx_browser_topbar_more_brower = 2131233349;
   public static final int tanx_browser_topbar_more_copy = 2131233350;
   public static final int tanx_browser_topbar_more_refresh = 2131233351;
   public static final int tanx_browser_webview_progressbar = 2131233352;
   public static final int tanx_exit_retention_dialog_button = 2131233353;
   public static final int tanx_ic_close = 2131233354;
   public static final int tanx_ic_dialog_close = 2131233355;
   public static final int tanx_ic_mute = 2131233356;
   public static final int tanx_ic_play = 2131233357;
   public static final int tanx_ic_star = 2131233358;
   public static final int tanx_iv_more = 2131233359;
   public static final int tanx_loading = 2131233360;
   public static final int tanx_shake_phone = 2131233361;
   public static final int tanx_shape_close_pop_night = 2131233362;
   public static final int tanx_shape_close_pop_write = 2131233363;
   public static final int tanx_shape_error_pop_write = 2131233364;
   /**
    * taxn sorts after every tanx name, because the third letters compare as 'x' after 'n'. That is
    * why this field, at 2131233365, comes after the last tanx entry at 2131233364.
    */
   public static final int taxn_ic_voice = 2131233365;
   public static final int test_level_drawable = 2131233368;
   public static final int title_share = 2131233381;
   public static final int tooltip_frame_dark = 2131233387;
   public static final int tooltip_frame_light = 2131233388;
   public static final int tt_adl_action_bg = 2131233391;
   public static final int tt_adl_action_new_bg = 2131233392;
   public static final int tt_adl_download_progress_bar_horizontal = 2131233393;
   public static final int tt_adl_download_progress_bar_horizontal_new = 2131233394;
   public static final int tt_adl_install_action_bg = 2131233395;
   public static final int tt_ugen_rating_star = 2131233396;
   public static final int uc_change_city_location_day = 2131233402;
   public static final int uc_change_city_location_night = 2131233403;
   public static final int umeng_btn_blue = 2131233410;
   public static final int umeng_socialize_back_icon = 2131233413;
   public static final int umeng_socialize_btn_bg = 2131233414;
   public static final int umeng_socialize_copy = 2131233415;
   public static final int umeng_socialize_copyurl = 2131233416;
   public static final int umeng_socialize_delete = 2131233417;
   public static final int umeng_socialize_edit_bg = 2131233418;
   public static final int umeng_socialize_fav = 2131233419;
   public static final int umeng_socialize_menu_default = 2131233420;
   public static final int umeng_socialize_more = 2131233421;
   public static final int umeng_socialize_qq = 2131233422;
   public static final int umeng_socialize_qzone = 2131233423;
   public static final int umeng_socialize_share_music = 2131233424;
   public static final int umeng_socialize_share_video = 2131233425;
   public static final int umeng_socialize_share_web = 2131233426;
   public static final int umeng_socialize_sms = 2131233427;
   public static final int umeng_socialize_wechat = 2131233428;
   public static final int umeng_socialize_wxcircle = 2131233429;
   public static final int umeng_union_close = 2131233430;
   public static final int umeng_union_close2 = 2131233431;
   public static final int umeng_union_mark = 2131233432;
   public static final int umeng_union_mark2 = 2131233433;
   public static final int umeng_union_mark3 = 2131233434;
   public static final int umeng_union_sound_off = 2131233435;
   public static final int umeng_union_sound_on = 2131233436;
   public static final int validate = 2131233456;
   public static final int video_brightness = 2131233457;
   public static final int video_card_ad_close = 2131233458;
   public static final int video_card_ad_close_bg = 2131233459;
   public static final int video_loading = 2131233460;
   public static final int video_locked = 2131233461;
   public static final int video_more = 2131233462;
   public static final int video_replay = 2131233463;
   public static final int video_unlock = 2131233464;
   public static final int video_volume = 2131233465;
   public static final int weather_bg_pressed = 2131233585;
   public static final int weather_bg_pressed_selector = 2131233586;
   public static final int web_error_btn = 2131233783;
   /**
    * The static block sets this to 2131233840. The field above, web_error_btn, is 2131233783, so
    * the 56 values 2131233784 through 2131233839 have no field here. wx_pay_pic follows at
    * 2131233841.
    */
   public static final int wx_ad;
   public static final int wx_pay_pic = 2131233841;
   public static final int xadsdk_ad_detail = 2131233842;
   public static final int xadsdk_ad_splash_shake_background = 2131233843;
   public static final int xadsdk_bg_gradient_black = 2131233844;
   public static final int xadsdk_bg_paster_watchad = 2131233845;
   /**
    * This is the last and largest value in the table. It is 2147483647 - 2131233846 = 16249801
    * below Integer.MAX_VALUE, so every value is a positive int. Adding any two of them overflows
    * int: for example, 2131230729 + 2131233846 = 4262464575 wraps to a negative number.
    */
   public static final int xadsdk_splash_ad_bg_dsp_name = 2131233846;
}
