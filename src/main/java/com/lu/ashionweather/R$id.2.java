/*
 * Holds integer view identifiers as public static final int constants, one per name, in a single
 * final class with no methods and no per-instance state. All values share the upper half 0x7f09,
 * and the lower 16 bits count up by exactly one from 0x01ab on the first field to 0x0376 on the
 * last. That makes 460 distinct numbers, and they rise in the same order in which the names are
 * listed. Each field is a constant variable under Java rules, so a class that refers to one gets
 * the number copied in when it is compiled. A changed value therefore only reaches code that is
 * recompiled against this class.
 */
package com.lu.ashionweather;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would carry no data because every member is static. Names are
 * listed in character-code order, with digits before uppercase letters, uppercase before
 * underscore, and underscore before lowercase. Values ascend in step with that order, so a name
 * added mid-list needs every later value raised by one, or two names end up sharing a number.
 */
public final class R$id {
  /** ViewId */
  public static final int bottom_advertiser_iv = 0x7f0901ab;
  /**
   * The bottom_advertiser names take three neighbouring numbers, 0x1ab to 0x1ad, in suffix order
   * _iv, _ll, _view, because 'i' < 'l' < 'v'. The compliance, dsa and feedback groups below repeat
   * the same three-suffix pattern.
   */
  public static final int bottom_advertiser_ll = 0x7f0901ac;
  public static final int bottom_advertiser_view = 0x7f0901ad;
  public static final int bottom_compliance_iv = 0x7f0901ae;
  public static final int bottom_compliance_ll = 0x7f0901af;
  public static final int bottom_compliance_view = 0x7f0901b0;
  /**
   * bottom_container (0x1b1) falls between the compliance and dsa groups. The compare stops at 'c'
   * versus 'd' after the shared "bottom_" prefix, so the order follows that letter and not the
   * meaning of the group.
   */
  public static final int bottom_container = 0x7f0901b1;
  public static final int bottom_dsa_iv = 0x7f0901b2;
  public static final int bottom_dsa_ll = 0x7f0901b3;
  public static final int bottom_dsa_view = 0x7f0901b4;
  public static final int bottom_feedback_iv = 0x7f0901b5;
  public static final int bottom_feedback_ll = 0x7f0901b6;
  public static final int bottom_feedback_view = 0x7f0901b7;
  public static final int bottom_layout = 0x7f0901b8;
  public static final int bottom_tv = 0x7f0901b9;
  /**
   * bounce comes before bounceBoth, bounceEnd and bounceStart (0x1ba to 0x1bd) because a name that
   * is a prefix of another sorts first. The three longer names are then ordered by their capital
   * letters B < E < S.
   */
  public static final int bounce = 0x7f0901ba;
  public static final int bounceBoth = 0x7f0901bb;
  public static final int bounceEnd = 0x7f0901bc;
  public static final int bounceStart = 0x7f0901bd;
  public static final int boy_checkbox = 0x7f0901be;
  /**
   * bt_adNative and bt_adNative_1 through bt_adNative_9 are ten separate ids, 0x1bf to 0x1c8. The
   * unsuffixed name is not an alias of _1: their values differ by one, so a lookup with one name
   * never finds a view tagged with the other.
   */
  public static final int bt_adNative = 0x7f0901bf;
  public static final int bt_adNative_1 = 0x7f0901c0;
  public static final int bt_adNative_2 = 0x7f0901c1;
  public static final int bt_adNative_3 = 0x7f0901c2;
  public static final int bt_adNative_4 = 0x7f0901c3;
  public static final int bt_adNative_5 = 0x7f0901c4;
  public static final int bt_adNative_6 = 0x7f0901c5;
  public static final int bt_adNative_7 = 0x7f0901c6;
  public static final int bt_adNative_8 = 0x7f0901c7;
  public static final int bt_adNative_9 = 0x7f0901c8;
  public static final int bt_adSplash = 0x7f0901c9;
  /**
   * bt_adrewardvideo (0x1ca) follows bt_adSplash (0x1c9) even though 'r' comes before 's' in the
   * alphabet. Lowercase 'r' (0x72) sorts after uppercase 'S' (0x53) in character-code order.
   */
  public static final int bt_adrewardvideo = 0x7f0901ca;
  public static final int bt_adtablescreen = 0x7f0901cb;
  public static final int bt_clear = 0x7f0901cc;
  public static final int bt_csj_mb_fullVideo = 0x7f0901cd;
  public static final int bt_csj_mb_reward = 0x7f0901ce;
  public static final int bt_csj_mb_table = 0x7f0901cf;
  public static final int bt_csj_native = 0x7f0901d0;
  public static final int bt_csj_new_mb_fullVideo = 0x7f0901d1;
  public static final int bt_csj_new_mb_reward = 0x7f0901d2;
  public static final int bt_csj_new_mb_table = 0x7f0901d3;
  public static final int bt_csj_splash = 0x7f0901d4;
  public static final int bt_csj_table = 0x7f0901d5;
  public static final int bt_dialog_button = 0x7f0901d6;
  public static final int bt_full_screen = 0x7f0901d7;
  /**
   * The bt_gdt_ names run 0x1d8 to 0x1dd, ordered by the first letter after the prefix: f, n, r,
   * s, t. Between table and test, the compare reaches 'a' versus 'e'.
   */
  public static final int bt_gdt_fullVideo = 0x7f0901d8;
  public static final int bt_gdt_native = 0x7f0901d9;
  public static final int bt_gdt_reward = 0x7f0901da;
  public static final int bt_gdt_splash = 0x7f0901db;
  public static final int bt_gdt_table = 0x7f0901dc;
  public static final int bt_gdt_test = 0x7f0901dd;
  public static final int bt_into_mainTest = 0x7f0901de;
  public static final int bt_location_test = 0x7f0901df;
  public static final int bt_log_file = 0x7f0901e0;
  public static final int bt_news_source = 0x7f0901e1;
  public static final int bt_oaid_test = 0x7f0901e2;
  public static final int bt_push = 0x7f0901e3;
  public static final int bt_push_tag = 0x7f0901e4;
  public static final int bt_reloadweatherinfo = 0x7f0901e5;
  public static final int bt_save = 0x7f0901e6;
  public static final int bt_save_lat_lon = 0x7f0901e7;
  public static final int bt_sdk_version = 0x7f0901e8;
  public static final int bt_share = 0x7f0901e9;
  public static final int bt_show_locaton_msg_dialog_test = 0x7f0901ea;
  public static final int bt_test = 0x7f0901eb;
  public static final int bt_toutiao_test = 0x7f0901ec;
  public static final int bt_um_push_tag = 0x7f0901ed;
  public static final int bt_use_day = 0x7f0901ee;
  public static final int bt_use_minute = 0x7f0901ef;
  public static final int bt_use_time = 0x7f0901f0;
  public static final int bt_vip_show_gone = 0x7f0901f1;
  public static final int bt_vpn_test = 0x7f0901f2;
  public static final int bt_watch_video = 0x7f0901f3;
  public static final int bt_weatherTopad = 0x7f0901f4;
  /**
   * btnBack opens the btn-prefixed names at 0x1f5. Each camelCase form here comes before the btn_
   * forms starting at 0x205, because every capital letter sorts below '_'. For example, btnCancel
   * (0x1f6) and btn_cancel (0x20c) are distinct ids 22 apart.
   */
  public static final int btnBack = 0x7f0901f5;
  public static final int btnCancel = 0x7f0901f6;
  public static final int btnChannelManager = 0x7f0901f7;
  public static final int btnChannelVideoManager = 0x7f0901f8;
  public static final int btnCityMore = 0x7f0901f9;
  public static final int btnCityMoreMax = 0x7f0901fa;
  public static final int btnEdit = 0x7f0901fb;
  public static final int btnPauseAllDownload = 0x7f0901fc;
  public static final int btnRightOne = 0x7f0901fd;
  public static final int btnRightTwo = 0x7f0901fe;
  public static final int btnScreenLock = 0x7f0901ff;
  public static final int btnSearch = 0x7f090200;
  public static final int btnStartAllDownload = 0x7f090201;
  public static final int btnVideoErrorRetry = 0x7f090202;
  public static final int btnVideoFullScreen = 0x7f090203;
  public static final int btnVideoPlay = 0x7f090204;
  /**
   * btn_48_daily (0x205) precedes btn_5_daily (0x206) because names compare one character at a
   * time, '4' before '5'. Numeric size plays no part, so 48 sorts ahead of 5.
   */
  public static final int btn_48_daily = 0x7f090205;
  public static final int btn_5_daily = 0x7f090206;
  public static final int btn_action = 0x7f090207;
  public static final int btn_ad_topRight = 0x7f090208;
  /**
   * btn_back (0x209) and btnBack (0x1f5) are different ids, 20 apart. The same holds for
   * btn_cancel against btnCancel and against the bare cancel at 0x23e, so each spelling must match
   * exactly where it is used.
   */
  public static final int btn_back = 0x7f090209;
  public static final int btn_black = 0x7f09020a;
  public static final int btn_blue = 0x7f09020b;
  public static final int btn_cancel = 0x7f09020c;
  public static final int btn_close = 0x7f09020d;
  public static final int btn_continue = 0x7f09020e;
  public static final int btn_custom_broadcast_state = 0x7f09020f;
  public static final int btn_download_news = 0x7f090210;
  public static final int btn_enter_to_home = 0x7f090211;
  public static final int btn_finish = 0x7f090212;
  public static final int btn_force_close = 0x7f090213;
  public static final int btn_garb = 0x7f090214;
  public static final int btn_go = 0x7f090215;
  public static final int btn_golden = 0x7f090216;
  public static final int btn_gray = 0x7f090217;
  public static final int btn_green = 0x7f090218;
  public static final int btn_image_view = 0x7f090219;
  public static final int btn_match = 0x7f09021a;
  public static final int btn_network_settings = 0x7f09021b;
  public static final int btn_ok = 0x7f09021c;
  public static final int btn_plugin_set = 0x7f09021d;
  public static final int btn_plugin_set_bg = 0x7f09021e;
  public static final int btn_pre_load_h5 = 0x7f09021f;
  public static final int btn_purple = 0x7f090220;
  public static final int btn_re_load_h5 = 0x7f090221;
  public static final int btn_red = 0x7f090222;
  public static final int btn_retry = 0x7f090223;
  public static final int btn_send_audio = 0x7f090224;
  public static final int btn_send_play_state = 0x7f090225;
  public static final int btn_set_big_font = 0x7f090226;
  public static final int btn_submit = 0x7f090227;
  public static final int btn_sure = 0x7f090228;
  public static final int btn_text_image_view = 0x7f090229;
  public static final int btn_update = 0x7f09022a;
  public static final int btn_vip = 0x7f09022b;
  public static final int btn_white = 0x7f09022c;
  public static final int buttomViewLayer = 0x7f09022d;
  /**
   * button1 and button2 (0x22e, 0x22f) come before buttonPanel (0x230), since digits sort below
   * uppercase letters. button_big through button_small then follow, because '_' sorts above 'P'.
   */
  public static final int button1 = 0x7f09022e;
  public static final int button2 = 0x7f09022f;
  public static final int buttonPanel = 0x7f090230;
  public static final int button_big = 0x7f090231;
  public static final int button_large = 0x7f090232;
  public static final int button_middle = 0x7f090233;
  public static final int button_small = 0x7f090234;
  public static final int c_temViewOn = 0x7f090235;
  public static final int cache_measures = 0x7f090236;
  public static final int caiyun_text = 0x7f090237;
  public static final int calendarLayout = 0x7f090238;
  public static final int calendarView = 0x7f090239;
  public static final int calendar_day_fragment_viewpager = 0x7f09023a;
  public static final int calendar_dialog_fragment_viewpager = 0x7f09023b;
  public static final int calendar_guide = 0x7f09023c;
  public static final int callMeasure = 0x7f09023d;
  public static final int cancel = 0x7f09023e;
  public static final int cancel_action = 0x7f09023f;
  public static final int cancel_tv = 0x7f090240;
  public static final int capsule = 0x7f090241;
  public static final int carryVelocity = 0x7f090242;
  public static final int cb_drag_custom_broadcast = 0x7f090243;
  /**
   * center, center_horizontal, center_start and center_vertical take 0x244 to 0x247, the bare name
   * first as a prefix of the others. The remaining three are ordered by h < s < v.
   */
  public static final int center = 0x7f090244;
  public static final int center_horizontal = 0x7f090245;
  public static final int center_start = 0x7f090246;
  public static final int center_vertical = 0x7f090247;
  /**
   * chBox_privacy (0x248) sorts ahead of chain (0x249) because its third character is uppercase
   * 'B', below lowercase 'a'. Mixed-case names therefore do not group with others that share their
   * lowercase spelling.
   */
  public static final int chBox_privacy = 0x7f090248;
  public static final int chain = 0x7f090249;
  public static final int chain2 = 0x7f09024a;
  public static final int chains = 0x7f09024b;
  public static final int changeSizeFirst = 0x7f09024c;
  public static final int change_brightness = 0x7f09024d;
  public static final int change_brightness_progress = 0x7f09024e;
  public static final int change_icon = 0x7f09024f;
  public static final int change_position = 0x7f090250;
  public static final int change_position_current = 0x7f090251;
  public static final int change_position_progress = 0x7f090252;
  public static final int change_view = 0x7f090253;
  public static final int change_volume = 0x7f090254;
  public static final int change_volume_progress = 0x7f090255;
  public static final int check_image_view = 0x7f090256;
  public static final int check_layout = 0x7f090257;
  public static final int check_only_week = 0x7f090258;
  public static final int check_pay_btn = 0x7f090259;
  public static final int checkbox = 0x7f09025a;
  public static final int checked = 0x7f09025b;
  public static final int chkBox = 0x7f09025c;
  public static final int chkBoxDownload = 0x7f09025d;
  public static final int chkBoxSection = 0x7f09025e;
  public static final int chronometer = 0x7f09025f;
  public static final int circleIv_bottomVoice = 0x7f090260;
  public static final int cityName = 0x7f090261;
  public static final int cityTextView = 0x7f090262;
  public static final int city_manager = 0x7f090263;
  /**
   * cl_SolarTerm and cl_SolarTerm_content (0x264, 0x265) lead the cl_ names, since uppercase 'S'
   * is below every lowercase letter. cl_acskin follows at 0x266 and the rest run alphabetically to
   * cl_weather at 0x276.
   */
  public static final int cl_SolarTerm = 0x7f090264;
  public static final int cl_SolarTerm_content = 0x7f090265;
  public static final int cl_acskin = 0x7f090266;
  public static final int cl_all = 0x7f090267;
  public static final int cl_content = 0x7f090268;
  public static final int cl_csj = 0x7f090269;
  public static final int cl_day = 0x7f09026a;
  public static final int cl_item = 0x7f09026b;
  public static final int cl_login = 0x7f09026c;
  public static final int cl_password_get = 0x7f09026d;
  public static final int cl_phone = 0x7f09026e;
  public static final int cl_privacy = 0x7f09026f;
  public static final int cl_root = 0x7f090270;
  public static final int cl_time = 0x7f090271;
  public static final int cl_tip = 0x7f090272;
  public static final int cl_typhoon_content = 0x7f090273;
  public static final int cl_typhoon_level_content = 0x7f090274;
  public static final int cl_user = 0x7f090275;
  public static final int cl_weather = 0x7f090276;
  public static final int clarity = 0x7f090277;
  public static final int clear_bg = 0x7f090278;
  public static final int clickRemove = 0x7f090279;
  public static final int clip_horizontal = 0x7f09027a;
  public static final int clip_vertical = 0x7f09027b;
  public static final int clockwise = 0x7f09027c;
  /**
   * closeBtn (0x27d), close_btn (0x27e) and close_btn_image_view (0x27f) are three separate ids.
   * closeBtn sorts first because 'B' is below '_', and close_btn precedes its own extension as a
   * prefix.
   */
  public static final int closeBtn = 0x7f09027d;
  public static final int close_btn = 0x7f09027e;
  public static final int close_btn_image_view = 0x7f09027f;
  public static final int close_layout = 0x7f090280;
  public static final int close_view = 0x7f090281;
  public static final int closest = 0x7f090282;
  public static final int collapseActionView = 0x7f090283;
  public static final int collect_img = 0x7f090284;
  public static final int collect_layout = 0x7f090285;
  public static final int collect_tv = 0x7f090286;
  public static final int collect_update_list_layout = 0x7f090287;
  public static final int collect_update_list_recycler_view = 0x7f090288;
  public static final int collect_update_tv = 0x7f090289;
  public static final int collect_view = 0x7f09028a;
  public static final int compare_city_head = 0x7f09028b;
  public static final int compass = 0x7f09028c;
  public static final int complain_extra_area = 0x7f09028d;
  public static final int complain_icon = 0x7f09028e;
  public static final int complain_line = 0x7f09028f;
  public static final int complain_tv = 0x7f090290;
  public static final int completed = 0x7f090291;
  public static final int compliance_activity_root = 0x7f090292;
  public static final int compliance_anchor_view = 0x7f090293;
  public static final int compliance_icon = 0x7f090294;
  public static final int compliance_icon_banner = 0x7f090295;
  public static final int compliance_info = 0x7f090296;
  public static final int compliance_scrollview = 0x7f090297;
  public static final int compliance_view_root = 0x7f090298;
  public static final int conLayout_known = 0x7f090299;
  /**
   * con_1 through con_6 take 0x29a to 0x29f in digit order. con_acAnnouncerDetail follows at
   * 0x2a0, because digits sort below all letters.
   */
  public static final int con_1 = 0x7f09029a;
  public static final int con_2 = 0x7f09029b;
  public static final int con_3 = 0x7f09029c;
  public static final int con_4 = 0x7f09029d;
  public static final int con_5 = 0x7f09029e;
  public static final int con_6 = 0x7f09029f;
  public static final int con_acAnnouncerDetail = 0x7f0902a0;
  public static final int con_album_des = 0x7f0902a1;
  public static final int con_all = 0x7f0902a2;
  public static final int con_citybg = 0x7f0902a3;
  public static final int con_content = 0x7f0902a4;
  public static final int con_dialog_main = 0x7f0902a5;
  public static final int con_history_acAlbumSearch = 0x7f0902a6;
  public static final int con_huawei = 0x7f0902a7;
  public static final int con_out = 0x7f0902a8;
  public static final int con_out_item_album_card = 0x7f0902a9;
  public static final int con_out_item_tracks_play = 0x7f0902aa;
  public static final int con_search = 0x7f0902ab;
  public static final int con_searchAddCity = 0x7f0902ac;
  public static final int con_shake = 0x7f0902ad;
  public static final int con_top_acAlbum = 0x7f0902ae;
  public static final int con_top_acPreview = 0x7f0902af;
  public static final int concentrate_tv = 0x7f0902b0;
  public static final int constrain_control_bottom = 0x7f0902b1;
  public static final int constraint = 0x7f0902b2;
  public static final int container = 0x7f0902b3;
  public static final int container_head = 0x7f0902b4;
  public static final int container_six_factor = 0x7f0902b5;
  public static final int container_two_factor = 0x7f0902b6;
  public static final int container_view_layer = 0x7f0902b7;
  public static final int content = 0x7f0902b8;
  public static final int contentPanel = 0x7f0902b9;
  public static final int contentTv = 0x7f0902ba;
  /**
   * The content_N groups list _layout, _title_tv and _tv in that order, since 'l' < 't' and then
   * 'i' < 'v' in "_title" against "_tv". content_2 spans 0x2bc to 0x2be, and content_3 spans 0x2bf
   * to 0x2c1.
   */
  public static final int content_1_layout = 0x7f0902bb;
  public static final int content_2_layout = 0x7f0902bc;
  public static final int content_2_title_tv = 0x7f0902bd;
  public static final int content_2_tv = 0x7f0902be;
  public static final int content_3_layout = 0x7f0902bf;
  public static final int content_3_title_tv = 0x7f0902c0;
  public static final int content_3_tv = 0x7f0902c1;
  public static final int content_4_layout = 0x7f0902c2;
  public static final int content_4_title_tv = 0x7f0902c3;
  public static final int content_background_img = 0x7f0902c4;
  public static final int content_container = 0x7f0902c5;
  public static final int content_image_view = 0x7f0902c6;
  public static final int content_img = 0x7f0902c7;
  public static final int content_layout = 0x7f0902c8;
  public static final int content_layout_view = 0x7f0902c9;
  public static final int content_main = 0x7f0902ca;
  public static final int content_main_tbsWeb = 0x7f0902cb;
  public static final int content_status = 0x7f0902cc;
  public static final int content_text = 0x7f0902cd;
  public static final int content_text_view = 0x7f0902ce;
  public static final int content_tv = 0x7f0902cf;
  public static final int continuousVelocity = 0x7f0902d0;
  public static final int controller_layout = 0x7f0902d1;
  public static final int coordinator = 0x7f0902d2;
  public static final int cos = 0x7f0902d3;
  public static final int countDown = 0x7f0902d4;
  public static final int coverFrame = 0x7f0902d5;
  public static final int coverView = 0x7f0902d6;
  public static final int cs_indicator_water = 0x7f0902d7;
  public static final int cst_webview = 0x7f0902d8;
  /**
   * currentAqiImg through currentWeatherWord (0x2d9 to 0x2e4) all come before
   * current_temperature_layout (0x2e5). Every capital letter, up to 'W' (0x57), is below '_'
   * (0x5f). currentTemp, currentTempRange and currentTmp sit in prefix-then-letter order, 'e'
   * before 'm'.
   */
  public static final int currentAqiImg = 0x7f0902d9;
  public static final int currentCity = 0x7f0902da;
  public static final int currentLayout = 0x7f0902db;
  public static final int currentPublishTime = 0x7f0902dc;
  public static final int currentState = 0x7f0902dd;
  public static final int currentTemp = 0x7f0902de;
  public static final int currentTempRange = 0x7f0902df;
  public static final int currentTmp = 0x7f0902e0;
  public static final int currentWeather = 0x7f0902e1;
  public static final int currentWeatherContainer = 0x7f0902e2;
  public static final int currentWeatherImg = 0x7f0902e3;
  public static final int currentWeatherWord = 0x7f0902e4;
  public static final int current_temperature_layout = 0x7f0902e5;
  public static final int cust_scroll_view = 0x7f0902e6;
  public static final int custom = 0x7f0902e7;
  public static final int customPanel = 0x7f0902e8;
  public static final int customWebView = 0x7f0902e9;
  public static final int customWebView_fragMini = 0x7f0902ea;
  public static final int custom_ad_bg_layout = 0x7f0902eb;
  public static final int custom_ad_bg_layout_container = 0x7f0902ec;
  public static final int custom_verification_code = 0x7f0902ed;
  public static final int dailyLayout = 0x7f0902ee;
  public static final int daily_forecast_bottom_ad = 0x7f0902ef;
  public static final int daily_forecast_bottom_ad_tag = 0x7f0902f0;
  public static final int data_declare = 0x7f0902f1;
  public static final int date = 0x7f0902f2;
  public static final int dateView = 0x7f0902f3;
  public static final int date_bg = 0x7f0902f4;
  public static final int date_tag_tv = 0x7f0902f5;
  public static final int date_title_layout = 0x7f0902f6;
  public static final int date_tv = 0x7f0902f7;
  /**
   * day (0x2f8) precedes dayWeatherImg and dayWeatherView. daysCount_itemCustomView (0x2fb) then
   * follows, because lowercase 's' sorts above uppercase 'W'. A name that looks plural can
   * therefore land after the singular-prefix names.
   */
  public static final int day = 0x7f0902f8;
  public static final int dayWeatherImg = 0x7f0902f9;
  public static final int dayWeatherView = 0x7f0902fa;
  public static final int daysCount_itemCustomView = 0x7f0902fb;
  public static final int daysForecast = 0x7f0902fc;
  public static final int decelerate = 0x7f0902fd;
  public static final int decelerateAndComplete = 0x7f0902fe;
  public static final int decor_content_parent = 0x7f0902ff;
  public static final int default_activity_button = 0x7f090300;
  public static final int default_layout = 0x7f090301;
  public static final int default_mode = 0x7f090302;
  public static final int delete = 0x7f090303;
  public static final int deltaRelative = 0x7f090304;
  public static final int depart_city_layout = 0x7f090305;
  public static final int dependency_ordering = 0x7f090306;
  public static final int des_vertical = 0x7f090307;
  public static final int desc = 0x7f090308;
  public static final int desc_layout = 0x7f090309;
  public static final int desc_tv = 0x7f09030a;
  public static final int design_bottom_sheet = 0x7f09030b;
  public static final int design_menu_item_action_area = 0x7f09030c;
  public static final int design_menu_item_action_area_stub = 0x7f09030d;
  public static final int design_menu_item_text = 0x7f09030e;
  public static final int design_navigation_view = 0x7f09030f;
  public static final int detailTextView = 0x7f090310;
  public static final int detail_desc_tv = 0x7f090311;
  public static final int dialog_all = 0x7f090312;
  public static final int dialog_button = 0x7f090313;
  public static final int dialog_content = 0x7f090314;
  public static final int dialog_devide = 0x7f090315;
  public static final int dialog_img = 0x7f090316;
  public static final int dialog_scrollview = 0x7f090317;
  public static final int dialog_title = 0x7f090318;
  public static final int dialog_update_txt = 0x7f090319;
  public static final int dimensions = 0x7f09031a;
  public static final int direct = 0x7f09031b;
  public static final int disableHome = 0x7f09031c;
  public static final int disableIntraAutoTransition = 0x7f09031d;
  public static final int disablePostScroll = 0x7f09031e;
  public static final int disableScroll = 0x7f09031f;
  public static final int disabled = 0x7f090320;
  public static final int discuss_list = 0x7f090321;
  public static final int dislike_item_text = 0x7f090322;
  public static final int dislike_recycler_view = 0x7f090323;
  public static final int dom_dsa_view_root = 0x7f090324;
  public static final int dotview = 0x7f090325;
  public static final int double_ring = 0x7f090326;
  public static final int double_scroll_view = 0x7f090327;
  public static final int down_pic = 0x7f090328;
  public static final int download = 0x7f090329;
  public static final int downloadFilePercent = 0x7f09032a;
  public static final int downloadProgress = 0x7f09032b;
  public static final int downloadTextView = 0x7f09032c;
  /**
   * The camelCase drag names, dragAnticlockwise through dragUp (0x32d to 0x335), precede
   * drag_handle, drag_img and drag_layout (0x336 to 0x338). Uppercase letters sort below the
   * underscore.
   */
  public static final int dragAnticlockwise = 0x7f09032d;
  public static final int dragClockwise = 0x7f09032e;
  public static final int dragDown = 0x7f09032f;
  public static final int dragEnd = 0x7f090330;
  public static final int dragLeft = 0x7f090331;
  public static final int dragList = 0x7f090332;
  public static final int dragRight = 0x7f090333;
  public static final int dragStart = 0x7f090334;
  public static final int dragUp = 0x7f090335;
  public static final int drag_handle = 0x7f090336;
  public static final int drag_img = 0x7f090337;
  public static final int drag_layout = 0x7f090338;
  public static final int drawer_layout = 0x7f090339;
  public static final int dsa_extra_area = 0x7f09033a;
  public static final int dsa_icon = 0x7f09033b;
  public static final int dsa_line = 0x7f09033c;
  public static final int dsa_right_arrow = 0x7f09033d;
  public static final int dsa_scrollview = 0x7f09033e;
  public static final int dsa_tv = 0x7f09033f;
  public static final int duration = 0x7f090340;
  /**
   * easeIn (0x341) sorts before easeInOut (0x342) as its prefix, and easeOut (0x343) comes after
   * both, since 'I' < 'O'.
   */
  public static final int easeIn = 0x7f090341;
  public static final int easeInOut = 0x7f090342;
  public static final int easeOut = 0x7f090343;
  public static final int east = 0x7f090344;
  public static final int editBtnLayout = 0x7f090345;
  public static final int edit_all_selet = 0x7f090346;
  public static final int edit_btn = 0x7f090347;
  public static final int edit_cityTextView = 0x7f090348;
  public static final int edit_contact = 0x7f090349;
  public static final int edit_content = 0x7f09034a;
  public static final int edit_del = 0x7f09034b;
  public static final int edit_query = 0x7f09034c;
  public static final int edit_status_bar_layout = 0x7f09034d;
  public static final int edit_text_album_search = 0x7f09034e;
  public static final int edtDeleteButton = 0x7f09034f;
  public static final int edtSearch = 0x7f090350;
  public static final int edtSearchButton = 0x7f090351;
  /**
   * eidt_deleteLayout (0x352) lands after edtSearchButton (0x351) because its second character 'i'
   * is above 'd'. The order follows the name exactly as written.
   */
  public static final int eidt_deleteLayout = 0x7f090352;
  public static final int enable_service_text = 0x7f090353;
  public static final int enabled = 0x7f090354;
  public static final int end = 0x7f090355;
  public static final int end_padder = 0x7f090356;
  public static final int end_time = 0x7f090357;
  public static final int end_time_tag = 0x7f090358;
  public static final int enterAlways = 0x7f090359;
  public static final int enterAlwaysCollapsed = 0x7f09035a;
  public static final int enter_weather_layout = 0x7f09035b;
  public static final int enter_weather_tv = 0x7f09035c;
  public static final int error = 0x7f09035d;
  /**
   * et_1 (0x35e) opens the et_ names because a digit sorts lowest. The one name led by uppercase
   * letters comes next at 0x35f, and the lowercase-led names follow from 0x360.
   */
  public static final int et_1 = 0x7f09035e;
  public static final int et_OPPO_native = 0x7f09035f;
  public static final int et_baidu_id = 0x7f090360;
  public static final int et_baidu_native_id = 0x7f090361;
  public static final int et_beiye_id = 0x7f090362;
  public static final int et_beiye_native_id = 0x7f090363;
  public static final int et_contend = 0x7f090364;
  public static final int et_content = 0x7f090365;
  public static final int et_csj_fullvideo_id = 0x7f090366;
  public static final int et_csj_fullvideo_mb_id = 0x7f090367;
  public static final int et_csj_id = 0x7f090368;
  public static final int et_csj_mb_id = 0x7f090369;
  public static final int et_csj_mbfullvideo_id = 0x7f09036a;
  public static final int et_csj_native_id = 0x7f09036b;
  public static final int et_csj_rewardvideo_id = 0x7f09036c;
  public static final int et_csj_rewardvideo_mb_id = 0x7f09036d;
  public static final int et_discuss = 0x7f09036e;
  public static final int et_error_code = 0x7f09036f;
  /**
   * et_gdt_full_video_id (0x370) and et_gdt_fullvideo_id (0x371) are separate ids one apart, so
   * the two spellings are not interchangeable. The underscore form sorts first because '_' is
   * below 'v'.
   */
  public static final int et_gdt_full_video_id = 0x7f090370;
  public static final int et_gdt_fullvideo_id = 0x7f090371;
  public static final int et_gdt_id = 0x7f090372;
  public static final int et_gdt_native_id = 0x7f090373;
  public static final int et_gdt_rewardvideo_id = 0x7f090374;
  public static final int et_honor_id = 0x7f090375;
  /**
   * Last and highest value. 0x7f090376 is 2131297142 in decimal, 459 steps above the first field's
   * 2131296683, which makes 460 fields in all. A name sorting after this one would take 0x7f090377
   * to keep the run unbroken.
   */
  public static final int et_honor_native_id = 0x7f090376;
}
