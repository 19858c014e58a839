/*
 * Maps each view name to a fixed int identifier, with one public static final int field per name
 * and no methods or changing state. The 431 values run without gaps from 0x7f090f7b to 0x7f091129
 * and rise by one per field in the order shown. That order is the character-by-character text
 * order of the names: digits sort before uppercase letters, uppercase letters before the
 * underscore, and the underscore before lowercase letters. Every field is a compile-time constant,
 * so javac copies its value into each class that reads it, and a changed value reaches those
 * readers only after they are recompiled. Because the values strictly increase, no two names share
 * one, so comparing ids always tells names apart.
 */
package com.lu.ashionweather;

/**
 * Final, so it cannot be subclassed, and every member is static, so fields are read as R$id.name
 * with no instance; the dollar sign is a legal character in a Java identifier. All values are
 * positive and nonzero, since every one lies between 0x7f090f7b and 0x7f091129.
 */
public final class R$id {
  /**
   * First and lowest value here. Because each later field adds exactly one, a field's value is
   * 0x7f090f7b plus its zero-based position in the list. For example, tv_typhoon_title is at
   * position 16, giving 0xf7b + 16 = 0xf8b, which matches its declared 0x7f090f8b.
   */
  public static final int tv_typhoon_center_position = 0x7f090f7b;

  public static final int tv_typhoon_center_pressure = 0x7f090f7c;

  public static final int tv_typhoon_empty = 0x7f090f7d;

  /**
   * The six typhoon level names sts, sty, super_ty, td, ts and ty appear here in the same order as
   * the view_typhoon_level_ fields further down. They do not sit at one fixed distance from those
   * fields. For sts, sty, super_ty and td the view value is larger by 0x134, for example
   * 0x7f0910b2 minus 0x7f090f7e. For ts and ty the gap is 0x133, because tv_typhoon_level_title
   * sorts in between here. Pair the two sets by name, never by adding an offset.
   */
  public static final int tv_typhoon_level_sts = 0x7f090f7e;

  public static final int tv_typhoon_level_sty = 0x7f090f7f;

  public static final int tv_typhoon_level_super_ty = 0x7f090f80;

  public static final int tv_typhoon_level_td = 0x7f090f81;

  /**
   * Sorts inside the level run, between level_td and level_ts, because "ti" falls between "td" and
   * "ts". This one extra entry is what shifts ts and ty by one against the matching
   * view_typhoon_level_ values.
   */
  public static final int tv_typhoon_level_title = 0x7f090f82;

  public static final int tv_typhoon_level_ts = 0x7f090f83;

  public static final int tv_typhoon_level_ty = 0x7f090f84;

  public static final int tv_typhoon_max_wind = 0x7f090f85;

  public static final int tv_typhoon_move_direction = 0x7f090f86;

  public static final int tv_typhoon_move_speed = 0x7f090f87;

  public static final int tv_typhoon_name = 0x7f090f88;

  public static final int tv_typhoon_past_time = 0x7f090f89;

  public static final int tv_typhoon_path_acMinuteRain = 0x7f090f8a;

  public static final int tv_typhoon_title = 0x7f090f8b;

  public static final int tv_uninterested = 0x7f090f8c;

  public static final int tv_unit = 0x7f090f8d;

  public static final int tv_up = 0x7f090f8e;

  public static final int tv_update_recent = 0x7f090f8f;

  public static final int tv_user_id = 0x7f090f90;

  public static final int tv_user_id_describe = 0x7f090f91;

  /**
   * tv_value, tv_value1 and tv_value2 are three separate ids, 0x7f090f92 to 0x7f090f94. The bare
   * name sorts first because it is a prefix of the other two.
   */
  public static final int tv_value = 0x7f090f92;

  public static final int tv_value1 = 0x7f090f93;

  public static final int tv_value2 = 0x7f090f94;

  public static final int tv_version = 0x7f090f95;

  public static final int tv_version_name = 0x7f090f96;

  public static final int tv_video_card_ad_down_num = 0x7f090f97;

  public static final int tv_video_home = 0x7f090f98;

  public static final int tv_vip = 0x7f090f99;

  public static final int tv_vip_desc = 0x7f090f9a;

  public static final int tv_vip_funcation = 0x7f090f9b;

  public static final int tv_vip_instructions_use = 0x7f090f9c;

  public static final int tv_vip_name = 0x7f090f9d;

  public static final int tv_vip_no_refund = 0x7f090f9e;

  public static final int tv_vip_price_desc = 0x7f090f9f;

  public static final int tv_vip_skin = 0x7f090fa0;

  public static final int tv_vip_skin_describe = 0x7f090fa1;

  public static final int tv_voice = 0x7f090fa2;

  public static final int tv_voice_apply = 0x7f090fa3;

  public static final int tv_voice_audition = 0x7f090fa4;

  public static final int tv_voice_bubble = 0x7f090fa5;

  public static final int tv_voice_name = 0x7f090fa6;

  public static final int tv_voie_nofity = 0x7f090fa7;

  /**
   * Opens a grid of 42 names, tv_w_rc, with row digit r from 0 to 5 and column digit c from 0 to
   * 6; no names use columns 7 to 9. Nothing else sorts inside the run, so each value equals
   * 0x7f090fa8 + 7*r + c. For example, tv_w_34 gives 21 + 4 = 25 = 0x19, and 0xfa8 + 0x19 = 0xfc1,
   * matching its declared 0x7f090fc1.
   */
  public static final int tv_w_00 = 0x7f090fa8;

  public static final int tv_w_01 = 0x7f090fa9;

  public static final int tv_w_02 = 0x7f090faa;

  public static final int tv_w_03 = 0x7f090fab;

  public static final int tv_w_04 = 0x7f090fac;

  public static final int tv_w_05 = 0x7f090fad;

  public static final int tv_w_06 = 0x7f090fae;

  /**
   * Row 1 begins exactly seven above row 0: 0x7f090fa8 + 7 = 0x7f090faf. This holds only because
   * each row has exactly seven columns, 0 to 6.
   */
  public static final int tv_w_10 = 0x7f090faf;

  public static final int tv_w_11 = 0x7f090fb0;

  public static final int tv_w_12 = 0x7f090fb1;

  public static final int tv_w_13 = 0x7f090fb2;

  public static final int tv_w_14 = 0x7f090fb3;

  public static final int tv_w_15 = 0x7f090fb4;

  public static final int tv_w_16 = 0x7f090fb5;

  public static final int tv_w_20 = 0x7f090fb6;

  public static final int tv_w_21 = 0x7f090fb7;

  public static final int tv_w_22 = 0x7f090fb8;

  public static final int tv_w_23 = 0x7f090fb9;

  public static final int tv_w_24 = 0x7f090fba;

  public static final int tv_w_25 = 0x7f090fbb;

  public static final int tv_w_26 = 0x7f090fbc;

  public static final int tv_w_30 = 0x7f090fbd;

  public static final int tv_w_31 = 0x7f090fbe;

  public static final int tv_w_32 = 0x7f090fbf;

  public static final int tv_w_33 = 0x7f090fc0;

  public static final int tv_w_34 = 0x7f090fc1;

  public static final int tv_w_35 = 0x7f090fc2;

  public static final int tv_w_36 = 0x7f090fc3;

  public static final int tv_w_40 = 0x7f090fc4;

  public static final int tv_w_41 = 0x7f090fc5;

  public static final int tv_w_42 = 0x7f090fc6;

  public static final int tv_w_43 = 0x7f090fc7;

  public static final int tv_w_44 = 0x7f090fc8;

  public static final int tv_w_45 = 0x7f090fc9;

  public static final int tv_w_46 = 0x7f090fca;

  public static final int tv_w_50 = 0x7f090fcb;

  public static final int tv_w_51 = 0x7f090fcc;

  public static final int tv_w_52 = 0x7f090fcd;

  public static final int tv_w_53 = 0x7f090fce;

  public static final int tv_w_54 = 0x7f090fcf;

  public static final int tv_w_55 = 0x7f090fd0;

  /**
   * Last cell of the grid: 0xfa8 + 7*5 + 6 = 0xfa8 + 41 = 0xfd1. The next field,
   * tv_watch_dialogFifth, follows directly because the underscore in "tv_w_" sorts before the "a"
   * in "tv_wa". Stepping past this grid by arithmetic therefore lands on an unrelated id.
   */
  public static final int tv_w_56 = 0x7f090fd1;

  public static final int tv_watch_dialogFifth = 0x7f090fd2;

  public static final int tv_watch_reword_video = 0x7f090fd3;

  public static final int tv_watch_video = 0x7f090fd4;

  public static final int tv_water_amount = 0x7f090fd5;

  public static final int tv_water_trend = 0x7f090fd6;

  public static final int tv_water_trend_title = 0x7f090fd7;

  public static final int tv_weather = 0x7f090fd8;

  public static final int tv_weather_alert = 0x7f090fd9;

  public static final int tv_weather_background = 0x7f090fda;

  public static final int tv_weather_background_describe = 0x7f090fdb;

  public static final int tv_weather_background_right = 0x7f090fdc;

  public static final int tv_weather_change = 0x7f090fdd;

  public static final int tv_weather_compare = 0x7f090fde;

  public static final int tv_weather_condition = 0x7f090fdf;

  /**
   * The four feedback names are consecutive, 0x7f090fe0 to 0x7f090fe3, so feedback_n equals
   * 0x7f090fdf + n for n from 1 to 4. The base 0x7f090fdf is itself tv_weather_condition, so n = 0
   * would yield that field instead.
   */
  public static final int tv_weather_feedback_1 = 0x7f090fe0;

  public static final int tv_weather_feedback_2 = 0x7f090fe1;

  public static final int tv_weather_feedback_3 = 0x7f090fe2;

  public static final int tv_weather_feedback_4 = 0x7f090fe3;

  public static final int tv_weather_future = 0x7f090fe4;

  public static final int tv_weather_item24 = 0x7f090fe5;

  public static final int tv_weather_item24Title = 0x7f090fe6;

  public static final int tv_weather_more = 0x7f090fe7;

  public static final int tv_weather_more_city = 0x7f090fe8;

  public static final int tv_weather_more_city_describe = 0x7f090fe9;

  public static final int tv_weather_more_describe = 0x7f090fea;

  public static final int tv_weather_sport = 0x7f090feb;

  public static final int tv_weather_sport_describe = 0x7f090fec;

  public static final int tv_weather_temp = 0x7f090fed;

  public static final int tv_weather_voice = 0x7f090fee;

  public static final int tv_weather_voice_describe = 0x7f090fef;

  public static final int tv_week = 0x7f090ff0;

  /**
   * tv_week_0 to tv_week_6 occupy 0x7f090ff1 to 0x7f090ff7, so tv_week_n equals 0x7f090ff1 + n for
   * n from 0 to 6. An offset of 7 reaches tv_week_year (0x7f090ff8), and an offset of -1 reaches
   * tv_week (0x7f090ff0).
   */
  public static final int tv_week_0 = 0x7f090ff1;

  public static final int tv_week_1 = 0x7f090ff2;

  public static final int tv_week_2 = 0x7f090ff3;

  public static final int tv_week_3 = 0x7f090ff4;

  public static final int tv_week_4 = 0x7f090ff5;

  public static final int tv_week_5 = 0x7f090ff6;

  public static final int tv_week_6 = 0x7f090ff7;

  public static final int tv_week_year = 0x7f090ff8;

  public static final int tv_wind = 0x7f090ff9;

  public static final int tv_windPower_item24 = 0x7f090ffa;

  public static final int tv_windPower_item24Title = 0x7f090ffb;

  public static final int tv_wind_hum = 0x7f090ffc;

  public static final int tv_wind_title_content = 0x7f090ffd;

  public static final int tv_wuxing = 0x7f090ffe;

  public static final int tv_wuxing_tag = 0x7f090fff;

  /**
   * Shows the plain +1 step crossing a hex digit boundary: tv_wuxing_tag is 0x7f090fff and this
   * field is 0x7f090fff + 1 = 0x7f091000. Every later field carries the new fourth-from-last
   * digit.
   */
  public static final int tv_wx = 0x7f091000;

  public static final int tv_wx_circle = 0x7f091001;

  public static final int tv_wx_friend_circle = 0x7f091002;

  public static final int tv_xi_shen = 0x7f091003;

  public static final int tv_xingsu = 0x7f091004;

  public static final int tv_xingsu_tag = 0x7f091005;

  public static final int tv_xiongshen = 0x7f091006;

  public static final int tv_xiongshen_tag = 0x7f091007;

  public static final int tv_yang_gui = 0x7f091008;

  public static final int tv_year = 0x7f091009;

  public static final int tv_year_month = 0x7f09100a;

  public static final int tv_yi = 0x7f09100b;

  /**
   * The twelve tv_yiji names follow text order, not numeric order: 0, 1, 10, 11, 2, 3 and so on up
   * to 9. Their values are consecutive in that text order, so only tv_yiji0 and tv_yiji1 match
   * tv_yiji0 + n.
   */
  public static final int tv_yiji0 = 0x7f09100c;

  public static final int tv_yiji1 = 0x7f09100d;

  /**
   * Sits two above tv_yiji0 (0x7f09100c + 2 = 0x7f09100e), not ten, because "10" sorts right after
   * "1". tv_yiji2 is therefore 0x7f091010, four above tv_yiji0. Look these ids up by name rather
   * than by index arithmetic.
   */
  public static final int tv_yiji10 = 0x7f09100e;

  public static final int tv_yiji11 = 0x7f09100f;

  public static final int tv_yiji2 = 0x7f091010;

  public static final int tv_yiji3 = 0x7f091011;

  public static final int tv_yiji4 = 0x7f091012;

  public static final int tv_yiji5 = 0x7f091013;

  public static final int tv_yiji6 = 0x7f091014;

  public static final int tv_yiji7 = 0x7f091015;

  public static final int tv_yiji8 = 0x7f091016;

  public static final int tv_yiji9 = 0x7f091017;

  /**
   * tv_yin_gui follows the whole tv_yiji run because "yij" sorts before "yin". Inserting another
   * tv_yiji name would push this and every later value up by one.
   */
  public static final int tv_yin_gui = 0x7f091018;

  public static final int tv_zhi_shen = 0x7f091019;

  public static final int tv_zhi_shen_tag = 0x7f09101a;

  public static final int tv_zhushen = 0x7f09101b;

  /**
   * twist_click_area follows every tv_ name because "tv" sorts before "tw". This is why the long
   * tv_ run ends here at 0x7f09101b.
   */
  public static final int twist_click_area = 0x7f09101c;

  public static final int tx_ji = 0x7f09101d;

  public static final int tx_yi = 0x7f09101e;

  public static final int typhoon_info_view = 0x7f09101f;

  /**
   * ucViewStatusBar sorts before uc_news_bottom because the uppercase V comes before the
   * underscore.
   */
  public static final int ucViewStatusBar = 0x7f091020;

  public static final int uc_news_bottom = 0x7f091021;

  public static final int uc_top_no_net = 0x7f091022;

  public static final int ultra_thick = 0x7f091023;

  public static final int um_interstitial_bottom = 0x7f091024;

  public static final int um_interstitial_btn_detail = 0x7f091025;

  public static final int um_interstitial_content = 0x7f091026;

  public static final int um_interstitial_frame = 0x7f091027;

  public static final int um_interstitial_iv_close = 0x7f091028;

  public static final int um_interstitial_iv_logo = 0x7f091029;

  public static final int um_interstitial_mark = 0x7f09102a;

  public static final int um_interstitial_tv_content = 0x7f09102b;

  public static final int um_interstitial_tv_title = 0x7f09102c;

  public static final int umeng_back = 0x7f09102d;

  public static final int umeng_del = 0x7f09102e;

  public static final int umeng_fi_close = 0x7f09102f;

  public static final int umeng_fi_img = 0x7f091030;

  public static final int umeng_fi_mark = 0x7f091031;

  public static final int umeng_image_edge = 0x7f091032;

  public static final int umeng_share_btn = 0x7f091033;

  public static final int umeng_share_icon = 0x7f091034;

  public static final int umeng_socialize_follow = 0x7f091035;

  public static final int umeng_socialize_follow_check = 0x7f091036;

  public static final int umeng_socialize_share_bottom_area = 0x7f091037;

  public static final int umeng_socialize_share_edittext = 0x7f091038;

  public static final int umeng_socialize_share_titlebar = 0x7f091039;

  public static final int umeng_socialize_share_word_num = 0x7f09103a;

  public static final int umeng_socialize_titlebar = 0x7f09103b;

  public static final int umeng_title = 0x7f09103c;

  public static final int umeng_web_title = 0x7f09103d;

  public static final int unchecked = 0x7f09103e;

  public static final int uniform = 0x7f09103f;

  public static final int union_rectangle_view = 0x7f091040;

  public static final int unit_tv = 0x7f091041;

  public static final int unlabeled = 0x7f091042;

  /**
   * up (0x7f091043) and tv_up (0x7f090f8e) are unrelated constants with separate values. A bare
   * short name never shares a value with a longer name that contains it.
   */
  public static final int up = 0x7f091043;

  public static final int upush_notification1 = 0x7f091044;

  public static final int upush_notification2 = 0x7f091045;

  public static final int upush_notification_app_name = 0x7f091046;

  public static final int upush_notification_banner = 0x7f091047;

  public static final int upush_notification_content = 0x7f091048;

  public static final int upush_notification_content_layout = 0x7f091049;

  public static final int upush_notification_date = 0x7f09104a;

  public static final int upush_notification_large_iv = 0x7f09104b;

  public static final int upush_notification_shade_iv = 0x7f09104c;

  public static final int upush_notification_small_icon = 0x7f09104d;

  public static final int upush_notification_title = 0x7f09104e;

  public static final int upush_notification_top_layout = 0x7f09104f;

  public static final int useLogo = 0x7f091050;

  public static final int v_bg = 0x7f091051;

  public static final int v_line = 0x7f091052;

  public static final int v_line2 = 0x7f091053;

  public static final int v_line3 = 0x7f091054;

  public static final int v_line4 = 0x7f091055;

  public static final int v_line_1 = 0x7f091056;

  public static final int v_line_daily = 0x7f091057;

  public static final int v_loading = 0x7f091058;

  public static final int v_tab_indicator = 0x7f091059;

  public static final int validateBtn = 0x7f09105a;

  public static final int vertical_only = 0x7f09105b;

  public static final int vf_alarm_detail = 0x7f09105c;

  public static final int videoInitLoading = 0x7f09105d;

  public static final int videoLoading = 0x7f09105e;

  public static final int videoView = 0x7f09105f;

  public static final int video_ad_card_layout_root = 0x7f091060;

  public static final int video_btnChannelManager = 0x7f091061;

  public static final int video_card_ad = 0x7f091062;

  public static final int video_card_ad_view = 0x7f091063;

  public static final int video_controller = 0x7f091064;

  public static final int video_guild_animate = 0x7f091065;

  public static final int video_progress_overlay = 0x7f091066;

  public static final int video_surface = 0x7f091067;

  public static final int video_system_overlay = 0x7f091068;

  public static final int video_viewPager = 0x7f091069;

  public static final int video_webview = 0x7f09106a;

  /**
   * Several fields differ only in letter case or underscores and are still separate ids, because
   * Java identifiers are case-sensitive. For example, viewLine is 0x7f091070, view_line is
   * 0x7f091094, and viewLayer (0x7f09106c) differs from view_layer (0x7f091093). Swapping one for
   * another compiles without error but yields a different int.
   */
  public static final int viewDivide = 0x7f09106b;

  public static final int viewLayer = 0x7f09106c;

  public static final int viewLayerSetFont = 0x7f09106d;

  public static final int viewLayer_dialogFifth = 0x7f09106e;

  public static final int viewLiine = 0x7f09106f;

  /**
   * viewLine, viewLine1, viewLine2 and viewLine3 are consecutive (0x7f091070 to 0x7f091073).
   * viewLineAd follows because the digit 3 sorts before the uppercase A.
   */
  public static final int viewLine = 0x7f091070;

  public static final int viewLine1 = 0x7f091071;

  public static final int viewLine2 = 0x7f091072;

  public static final int viewLine3 = 0x7f091073;

  public static final int viewLineAd = 0x7f091074;

  public static final int viewLineAdNews = 0x7f091075;

  public static final int viewLineNews = 0x7f091076;

  public static final int viewLineTitle = 0x7f091077;

  public static final int viewLineTop = 0x7f091078;

  public static final int viewLine_bottom = 0x7f091079;

  public static final int viewModeLayer = 0x7f09107a;

  /**
   * viewPager (0x7f09107b), view_pager (0x7f0910a5) and viewpager (0x7f0910b8) are three distinct
   * constants. The uppercase form sorts first, then the underscore form, then the all-lowercase
   * form.
   */
  public static final int viewPager = 0x7f09107b;

  public static final int viewPagerAudio = 0x7f09107c;

  public static final int viewPagerNews = 0x7f09107d;

  public static final int viewPager_Collection_History = 0x7f09107e;

  public static final int viewPagervideo = 0x7f09107f;

  public static final int viewSolarTerm = 0x7f091080;

  public static final int viewSolarTermNext = 0x7f091081;

  public static final int viewStatusBar = 0x7f091082;

  public static final int viewStub_pager_guidance = 0x7f091083;

  public static final int viewText = 0x7f091084;

  public static final int viewTop = 0x7f091085;

  public static final int view_background = 0x7f091086;

  /**
   * view_bottom and view_bottom_74 are consecutive, 0x7f091088 and 0x7f091089. The digits in the
   * second name are part of the identifier only, not a value it holds.
   */
  public static final int view_bar_fragMini = 0x7f091087;

  public static final int view_bottom = 0x7f091088;

  public static final int view_bottom_74 = 0x7f091089;

  public static final int view_calendar = 0x7f09108a;

  public static final int view_compare_city = 0x7f09108b;

  public static final int view_con_top_bg = 0x7f09108c;

  public static final int view_count_adVoice = 0x7f09108d;

  public static final int view_custom_broadcast_bottom = 0x7f09108e;

  public static final int view_festival_voice_top = 0x7f09108f;

  public static final int view_fold_acAnnouncerDetail = 0x7f091090;

  public static final int view_gradient_bg = 0x7f091091;

  public static final int view_guide = 0x7f091092;

  public static final int view_layer = 0x7f091093;

  /**
   * view_line, then view_line_01 to view_line_03, run 0x7f091094 to 0x7f091097. The other
   * view_line_ names follow because digits sort before lowercase letters.
   */
  public static final int view_line = 0x7f091094;

  public static final int view_line_01 = 0x7f091095;

  public static final int view_line_02 = 0x7f091096;

  public static final int view_line_03 = 0x7f091097;

  public static final int view_line_acMultday = 0x7f091098;

  public static final int view_line_collect = 0x7f091099;

  public static final int view_line_fishing = 0x7f09109a;

  public static final int view_line_fishingAdItem = 0x7f09109b;

  public static final int view_line_history = 0x7f09109c;

  public static final int view_line_itemAlbumSearch = 0x7f09109d;

  public static final int view_line_itemTracks = 0x7f09109e;

  public static final int view_line_itemTracksPlay = 0x7f09109f;

  public static final int view_line_suggestion_title = 0x7f0910a0;

  public static final int view_line_vertical = 0x7f0910a1;

  public static final int view_loading = 0x7f0910a2;

  public static final int view_offset_helper = 0x7f0910a3;

  public static final int view_padding = 0x7f0910a4;

  public static final int view_pager = 0x7f0910a5;

  public static final int view_point = 0x7f0910a6;

  public static final int view_search = 0x7f0910a7;

  public static final int view_share_left_line = 0x7f0910a8;

  public static final int view_share_right_line = 0x7f0910a9;

  public static final int view_status_bar = 0x7f0910aa;

  public static final int view_top_acPreview = 0x7f0910ab;

  public static final int view_touch = 0x7f0910ac;

  public static final int view_transition = 0x7f0910ad;

  public static final int view_tree_lifecycle_owner = 0x7f0910ae;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0910af;

  public static final int view_tree_saved_state_registry_owner = 0x7f0910b0;

  public static final int view_tree_view_model_store_owner = 0x7f0910b1;

  /**
   * Second half of the typhoon level pairing. These six fields are consecutive, 0x7f0910b2 to
   * 0x7f0910b7, with no title entry among them, unlike the tv_typhoon_level_ run.
   */
  public static final int view_typhoon_level_sts = 0x7f0910b2;

  public static final int view_typhoon_level_sty = 0x7f0910b3;

  public static final int view_typhoon_level_super_ty = 0x7f0910b4;

  public static final int view_typhoon_level_td = 0x7f0910b5;

  public static final int view_typhoon_level_ts = 0x7f0910b6;

  public static final int view_typhoon_level_ty = 0x7f0910b7;

  public static final int viewpager = 0x7f0910b8;

  public static final int viewpager_title = 0x7f0910b9;

  public static final int vip_service_qq = 0x7f0910ba;

  public static final int vip_show_hide = 0x7f0910bb;

  public static final int visible = 0x7f0910bc;

  public static final int visible_removing_fragment_view_tag = 0x7f0910bd;

  public static final int voice_helper_gridview = 0x7f0910be;

  public static final int voice_helper_gridview_vip = 0x7f0910bf;

  public static final int volume_seek_bar = 0x7f0910c0;

  public static final int vp_feedback = 0x7f0910c1;

  public static final int vp_month = 0x7f0910c2;

  public static final int vp_video = 0x7f0910c3;

  public static final int vp_weather = 0x7f0910c4;

  public static final int vp_week = 0x7f0910c5;

  public static final int vp_yiji = 0x7f0910c6;

  public static final int vs_almanac_title = 0x7f0910c7;

  public static final int vs_cust_webview = 0x7f0910c8;

  public static final int vs_feedback = 0x7f0910c9;

  public static final int vs_listWeatherAdd = 0x7f0910ca;

  public static final int vs_multipledays_guide = 0x7f0910cb;

  public static final int vs_net = 0x7f0910cc;

  public static final int vs_news_navigation = 0x7f0910cd;

  public static final int vs_pay = 0x7f0910ce;

  public static final int vs_permission_item = 0x7f0910cf;

  public static final int vs_progressBar = 0x7f0910d0;

  public static final int vs_rain_cover = 0x7f0910d1;

  public static final int vs_scrollView = 0x7f0910d2;

  public static final int vs_set = 0x7f0910d3;

  public static final int vs_set_en = 0x7f0910d4;

  public static final int vs_staticbg = 0x7f0910d5;

  public static final int vs_submit_success = 0x7f0910d6;

  public static final int vs_temperature_cover = 0x7f0910d7;

  public static final int vs_top = 0x7f0910d8;

  public static final int vs_weather_bottom = 0x7f0910d9;

  public static final int water_temperature_tag_tv = 0x7f0910da;

  /**
   * The weatherX camel-case names (0x7f0910db to 0x7f0910e6) come before every weather_ name,
   * because uppercase letters sort before the underscore.
   */
  public static final int weatherBottom = 0x7f0910db;

  public static final int weatherCalendarView = 0x7f0910dc;

  public static final int weatherHighTemperature = 0x7f0910dd;

  public static final int weatherImageView = 0x7f0910de;

  public static final int weatherImg = 0x7f0910df;

  public static final int weatherLowTemperature = 0x7f0910e0;

  public static final int weatherNavigationView = 0x7f0910e1;

  public static final int weatherPillat = 0x7f0910e2;

  public static final int weatherRain = 0x7f0910e3;

  public static final int weatherScrollView = 0x7f0910e4;

  public static final int weatherTime = 0x7f0910e5;

  public static final int weatherTitle = 0x7f0910e6;

  public static final int weather_calendar_item = 0x7f0910e7;

  public static final int weather_compare_head_layout = 0x7f0910e8;

  public static final int weather_content_tv = 0x7f0910e9;

  public static final int weather_forty = 0x7f0910ea;

  public static final int weather_head_tv = 0x7f0910eb;

  public static final int weather_image_view = 0x7f0910ec;

  public static final int weather_info_layout = 0x7f0910ed;

  public static final int weather_info_out_layout = 0x7f0910ee;

  public static final int weather_pillar = 0x7f0910ef;

  public static final int weather_tag1_tv = 0x7f0910f0;

  public static final int weather_tag2_tv = 0x7f0910f1;

  public static final int weather_tag_tv = 0x7f0910f2;

  public static final int weather_top_bannerad_rg = 0x7f0910f3;

  /**
   * webView (0x7f0910f4), web_view (0x7f0910f6) and webview (0x7f0910f8) are three separate ids.
   * webView_discuss and webkit fall between them in text order, so neighbouring values belong to
   * different names.
   */
  public static final int webView = 0x7f0910f4;

  public static final int webView_discuss = 0x7f0910f5;

  public static final int web_view = 0x7f0910f6;

  public static final int webkit = 0x7f0910f7;

  public static final int webview = 0x7f0910f8;

  public static final int week = 0x7f0910f9;

  public static final int weekdayView = 0x7f0910fa;

  public static final int welcome_layout = 0x7f0910fb;

  public static final int welcome_tv = 0x7f0910fc;

  public static final int welfare_fragCalendar = 0x7f0910fd;

  public static final int west = 0x7f0910fe;

  public static final int wheelLayout = 0x7f0910ff;

  public static final int why_this_ad_btn = 0x7f091100;

  public static final int why_this_ad_line = 0x7f091101;

  public static final int why_this_ad_right_arrow = 0x7f091102;

  public static final int why_this_ad_tv = 0x7f091103;

  public static final int widget_container = 0x7f091104;

  public static final int wind_content_tv = 0x7f091105;

  public static final int wind_head_tv = 0x7f091106;

  public static final int wind_image_view = 0x7f091107;

  public static final int wind_info_layout = 0x7f091108;

  public static final int wind_name = 0x7f091109;

  public static final int wind_rank = 0x7f09110a;

  public static final int wind_speed_content_tv = 0x7f09110b;

  public static final int wind_speed_head_tv = 0x7f09110c;

  /**
   * wind_tag1_tv, wind_tag2_tv and wind_tag_tv run 0x7f09110d to 0x7f09110f in that order, because
   * digits sort before the underscore.
   */
  public static final int wind_tag1_tv = 0x7f09110d;

  public static final int wind_tag2_tv = 0x7f09110e;

  public static final int wind_tag_tv = 0x7f09110f;

  /**
   * window_image_content follows every wind_ name because the underscore after "wind" sorts before
   * the "o" in "window".
   */
  public static final int window_image_content = 0x7f091110;

  public static final int window_image_progress = 0x7f091111;

  public static final int withText = 0x7f091112;

  public static final int wrap = 0x7f091113;

  public static final int wrapFirst = 0x7f091114;

  /**
   * wrap, wrapFirst, wrap_content and wrap_content_constrained are plain int fields like the rest,
   * at 0x7f091113 to 0x7f091116. A shorter name always precedes any longer name that begins with
   * it.
   */
  public static final int wrap_content = 0x7f091115;

  public static final int wrap_content_constrained = 0x7f091116;

  public static final int x_left = 0x7f091117;

  public static final int x_right = 0x7f091118;

  public static final int xadclick_webview_container = 0x7f091119;

  public static final int xadsdk_splash_ad_dialog_view = 0x7f09111a;

  public static final int xadsdk_splash_ad_image_view = 0x7f09111b;

  public static final int xadsdk_splash_ad_root_view = 0x7f09111c;

  public static final int xadsdk_splash_ad_stub_default = 0x7f09111d;

  public static final int xadsdk_splash_ad_stub_interaction = 0x7f09111e;

  public static final int xunfei_text = 0x7f09111f;

  public static final int year = 0x7f091120;

  public static final int zlistview_footer_content = 0x7f091121;

  public static final int zlistview_footer_hint_textview = 0x7f091122;

  public static final int zlistview_footer_progressbar = 0x7f091123;

  public static final int zlistview_header_content = 0x7f091124;

  public static final int zlistview_header_hint_textview = 0x7f091125;

  public static final int zlistview_header_progressbar = 0x7f091126;

  public static final int zlistview_header_text = 0x7f091127;

  public static final int zlistview_header_time = 0x7f091128;

  /**
   * Last and highest value. Since 0x7f091129 - 0x7f090f7b = 0x1ae = 430, there are exactly 431
   * fields. A new name sorted into the list would require moving every later value up by one to
   * keep the values unique and in order.
   */
  public static final int zlvCollection = 0x7f091129;
}
