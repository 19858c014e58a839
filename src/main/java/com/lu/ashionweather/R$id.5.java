/*
 * Maps view and tag names to fixed int identifiers: every member is a public static final int with
 * a hexadecimal literal and no logic. The class keeps no state beyond these constants, and nothing
 * needs to be called or set up before use. Code elsewhere refers to an element by naming the
 * constant, for example R$id.title, rather than writing the number.
 */
package com.lu.ashionweather;

/**
 * The class is final and declares only static constants, so code reaches each value through the
 * class name without creating an instance.
 */
public final class R$id {
  /**
   * Each literal is one more than the one before it. The 454 constants run without gaps from
   * 0x7f090a4e here to 0x7f090c13 on the last field. Because these are compile-time constants,
   * javac copies the value into any class that reads it. A class compiled against an older value
   * keeps that older number until it is recompiled.
   */
  public static final int rl_user_id = 0x7f090a4e;

  public static final int rl_user_view = 0x7f090a4f;

  public static final int rl_vertical = 0x7f090a50;

  public static final int rl_video = 0x7f090a51;

  public static final int rl_video_ad = 0x7f090a52;

  public static final int rl_video_card_ad_close = 0x7f090a53;

  public static final int rl_video_home = 0x7f090a54;

  public static final int rl_video_title_head = 0x7f090a55;

  public static final int rl_wait_progressbar = 0x7f090a56;

  public static final int rl_weather = 0x7f090a57;

  public static final int rl_weather_background = 0x7f090a58;

  public static final int rl_weather_condition = 0x7f090a59;

  public static final int rl_weather_pollute = 0x7f090a5a;

  public static final int rl_weather_top_ad = 0x7f090a5b;

  public static final int rl_week = 0x7f090a5c;

  public static final int rl_wide = 0x7f090a5d;

  public static final int rl_widget = 0x7f090a5e;

  public static final int rl_wind_pressure_content = 0x7f090a5f;

  public static final int rl_wind_pressure_title = 0x7f090a60;

  public static final int rl_wx = 0x7f090a61;

  public static final int rl_year = 0x7f090a62;

  /**
   * Names that share a prefix share a contiguous run of values. The rlv_ names start here at
   * 0x7f090a63 and end at rlv_top_out, 0x7f090a82, directly before root.
   */
  public static final int rlv_ad = 0x7f090a63;

  public static final int rlv_ad_smallPic_fragCalendar = 0x7f090a64;

  public static final int rlv_ad_top = 0x7f090a65;

  public static final int rlv_arrived = 0x7f090a66;

  public static final int rlv_bottom = 0x7f090a67;

  public static final int rlv_clickEdit = 0x7f090a68;

  public static final int rlv_clickEdit_bg = 0x7f090a69;

  public static final int rlv_content_ad = 0x7f090a6a;

  public static final int rlv_currentTmp = 0x7f090a6b;

  public static final int rlv_depart = 0x7f090a6c;

  public static final int rlv_editOver_item_announceItem = 0x7f090a6d;

  public static final int rlv_exchange = 0x7f090a6e;

  public static final int rlv_first_screen = 0x7f090a6f;

  public static final int rlv_float = 0x7f090a70;

  public static final int rlv_item_aqi_weather_detail = 0x7f090a71;

  public static final int rlv_item_gaoDeMap = 0x7f090a72;

  public static final int rlv_iv_radar = 0x7f090a73;

  public static final int rlv_location = 0x7f090a74;

  public static final int rlv_otherAlbums = 0x7f090a75;

  public static final int rlv_out_NationalWeather = 0x7f090a76;

  public static final int rlv_out_acAlbumDetail = 0x7f090a77;

  public static final int rlv_out_acAnnouncerDetail = 0x7f090a78;

  public static final int rlv_out_acPreview = 0x7f090a79;

  public static final int rlv_out_aqi = 0x7f090a7a;

  public static final int rlv_out_dialogFifth = 0x7f090a7b;

  public static final int rlv_out_itemTracks = 0x7f090a7c;

  public static final int rlv_skin_bg = 0x7f090a7d;

  public static final int rlv_skin_over = 0x7f090a7e;

  public static final int rlv_tableScreenAd_root = 0x7f090a7f;

  public static final int rlv_top_adRain = 0x7f090a80;

  public static final int rlv_top_fragTrackList = 0x7f090a81;

  public static final int rlv_top_out = 0x7f090a82;

  /**
   * root, rootLayout, root_layout and root_view are four separate identifiers, 0x7f090a83 through
   * 0x7f090a86. A lookup made with one of them will not find an element registered under another,
   * so a caller must use the exact name.
   */
  public static final int root = 0x7f090a83;

  public static final int rootLayout = 0x7f090a84;

  public static final int root_layout = 0x7f090a85;

  public static final int root_view = 0x7f090a86;

  public static final int rotate = 0x7f090a87;

  public static final int round = 0x7f090a88;

  public static final int rv = 0x7f090a89;

  /**
   * In this run, names with an uppercase letter after the prefix sort before names with an
   * underscore. rvChannelCity is 0x7f090a8a while rv_acSkin is 0x7f090a95, which matches character
   * order, where uppercase letters come before the underscore.
   */
  public static final int rvChannelCity = 0x7f090a8a;

  public static final int rvChannelMy = 0x7f090a8b;

  public static final int rvChannelRecommend = 0x7f090a8c;

  public static final int rvDate = 0x7f090a8d;

  public static final int rvDomesticPorts = 0x7f090a8e;

  public static final int rvHistory = 0x7f090a8f;

  public static final int rvInternationalPorts = 0x7f090a90;

  public static final int rvRecommend = 0x7f090a91;

  public static final int rvSearchPorts = 0x7f090a92;

  public static final int rvUcLayout = 0x7f090a93;

  public static final int rvUcLayout_acMultday = 0x7f090a94;

  public static final int rv_acSkin = 0x7f090a95;

  public static final int rv_correct_location = 0x7f090a96;

  public static final int rv_custom_broadcast = 0x7f090a97;

  public static final int rv_festival = 0x7f090a98;

  public static final int rv_price = 0x7f090a99;

  public static final int rv_rain_date = 0x7f090a9a;

  public static final int rv_weather_background = 0x7f090a9b;

  /**
   * Values keep counting up across the change of first letter. rv_weather_background is 0x7f090a9b
   * and sat follows at 0x7f090a9c.
   */
  public static final int sat = 0x7f090a9c;

  public static final int save_image_matrix = 0x7f090a9d;

  public static final int save_non_transition_alpha = 0x7f090a9e;

  public static final int save_scale_type = 0x7f090a9f;

  public static final int sawtooth = 0x7f090aa0;

  public static final int sb_basic_function = 0x7f090aa1;

  public static final int sb_news_home = 0x7f090aa2;

  public static final int sb_news_shortcut = 0x7f090aa3;

  public static final int sb_personalized = 0x7f090aa4;

  public static final int sb_sport = 0x7f090aa5;

  public static final int sb_tab_news_home = 0x7f090aa6;

  public static final int sb_video_home = 0x7f090aa7;

  public static final int sb_weather = 0x7f090aa8;

  public static final int sb_weather_alert = 0x7f090aa9;

  public static final int sb_weather_future = 0x7f090aaa;

  public static final int scanning_view = 0x7f090aab;

  public static final int screen = 0x7f090aac;

  public static final int scroll = 0x7f090aad;

  public static final int scrollIndicatorDown = 0x7f090aae;

  public static final int scrollIndicatorUp = 0x7f090aaf;

  public static final int scrollView = 0x7f090ab0;

  public static final int scrollViewChannel = 0x7f090ab1;

  public static final int scrollViewSearch = 0x7f090ab2;

  public static final int scroll_right_nav = 0x7f090ab3;

  public static final int scroll_view_text_view = 0x7f090ab4;

  public static final int scrollable = 0x7f090ab5;

  public static final int scrollview = 0x7f090ab6;

  public static final int searchBtnLayout = 0x7f090ab7;

  public static final int searchEditText = 0x7f090ab8;

  public static final int search_AcAlbumSearch = 0x7f090ab9;

  public static final int search_badge = 0x7f090aba;

  public static final int search_bar = 0x7f090abb;

  public static final int search_button = 0x7f090abc;

  public static final int search_close_btn = 0x7f090abd;

  public static final int search_edit_frame = 0x7f090abe;

  public static final int search_go_btn = 0x7f090abf;

  public static final int search_mag_icon = 0x7f090ac0;

  public static final int search_plate = 0x7f090ac1;

  public static final int search_src_text = 0x7f090ac2;

  public static final int search_voice_btn = 0x7f090ac3;

  public static final int second_news = 0x7f090ac4;

  public static final int second_video = 0x7f090ac5;

  public static final int seek = 0x7f090ac6;

  public static final int seekBarPlayer = 0x7f090ac7;

  public static final int seekBarPlayerBtm = 0x7f090ac8;

  public static final int seek_bar = 0x7f090ac9;

  public static final int seek_bar_layout = 0x7f090aca;

  /**
   * seek_bar, seek_bar_layout, seekbar and seekbar_acRadar differ only in an underscore or a
   * suffix, yet each has its own value, 0x7f090ac9 through 0x7f090acc. Mixing them up compiles
   * without error but points at a different element.
   */
  public static final int seekbar = 0x7f090acb;

  public static final int seekbar_acRadar = 0x7f090acc;

  public static final int select = 0x7f090acd;

  public static final int select_dialog_listview = 0x7f090ace;

  public static final int select_text_size_tv = 0x7f090acf;

  public static final int selected = 0x7f090ad0;

  public static final int setChkUpdLayout = 0x7f090ad1;

  public static final int setChkUpdTextView = 0x7f090ad2;

  public static final int setDesktopPlugin = 0x7f090ad3;

  public static final int setFeedbackLayout = 0x7f090ad4;

  public static final int setFeedbackTextView = 0x7f090ad5;

  public static final int setNotifBtnLayout = 0x7f090ad6;

  public static final int setNotifTextView = 0x7f090ad7;

  public static final int setWeatherCityManage = 0x7f090ad8;

  public static final int shake_btn = 0x7f090ad9;

  public static final int shake_img = 0x7f090ada;

  public static final int share = 0x7f090adb;

  public static final int shareBtn = 0x7f090adc;

  public static final int shareBtnLayout = 0x7f090add;

  public static final int share_activity_root = 0x7f090ade;

  public static final int share_bg = 0x7f090adf;

  /**
   * The share_ names fill the run 0x7f090adb (share) to 0x7f090aea (share_wx_moments).
   * sharedValueSet comes right after them because it sorts after every share_ name.
   */
  public static final int share_more = 0x7f090ae0;

  public static final int share_qq = 0x7f090ae1;

  public static final int share_qq_circle = 0x7f090ae2;

  public static final int share_qq_friend = 0x7f090ae3;

  public static final int share_qq_qzone = 0x7f090ae4;

  public static final int share_weLink = 0x7f090ae5;

  public static final int share_weibo = 0x7f090ae6;

  public static final int share_wx = 0x7f090ae7;

  public static final int share_wx_friend = 0x7f090ae8;

  public static final int share_wx_friend_circle = 0x7f090ae9;

  public static final int share_wx_moments = 0x7f090aea;

  public static final int sharedValueSet = 0x7f090aeb;

  public static final int sharedValueUnset = 0x7f090aec;

  public static final int shortcut = 0x7f090aed;

  public static final int showCityLayout = 0x7f090aee;

  public static final int showCustom = 0x7f090aef;

  public static final int showHome = 0x7f090af0;

  public static final int showTitle = 0x7f090af1;

  public static final int shrink = 0x7f090af2;

  public static final int si_ad = 0x7f090af3;

  public static final int si_app_collection = 0x7f090af4;

  public static final int si_collection = 0x7f090af5;

  public static final int si_desktop_weather = 0x7f090af6;

  public static final int si_device_mes = 0x7f090af7;

  public static final int si_history = 0x7f090af8;

  public static final int si_information = 0x7f090af9;

  public static final int si_location = 0x7f090afa;

  public static final int si_notify_set = 0x7f090afb;

  public static final int si_partners_info = 0x7f090afc;

  public static final int si_payment_manager = 0x7f090afd;

  public static final int si_person_mess = 0x7f090afe;

  /**
   * si_phone_state is 0x7f090aff and si_privacy is 0x7f090b00. The sequence carries straight
   * across the 0xff boundary in the low byte, and the names stay in order.
   */
  public static final int si_phone_state = 0x7f090aff;

  public static final int si_privacy = 0x7f090b00;

  public static final int si_privacy_agreement = 0x7f090b01;

  public static final int si_problem = 0x7f090b02;

  public static final int si_readmode_size = 0x7f090b03;

  public static final int si_recommend = 0x7f090b04;

  public static final int si_service_agreement = 0x7f090b05;

  public static final int si_solve = 0x7f090b06;

  public static final int si_storage = 0x7f090b07;

  public static final int si_update = 0x7f090b08;

  public static final int si_use_mes = 0x7f090b09;

  public static final int si_userhelp = 0x7f090b0a;

  public static final int si_vip = 0x7f090b0b;

  public static final int si_voice = 0x7f090b0c;

  public static final int si_weather_descripe = 0x7f090b0d;

  public static final int si_wedgit = 0x7f090b0e;

  public static final int sign_title_layout = 0x7f090b0f;

  public static final int sild_finish_layout = 0x7f090b10;

  public static final int sildingFinishLayout = 0x7f090b11;

  public static final int sin = 0x7f090b12;

  public static final int single_mode = 0x7f090b13;

  public static final int skipped = 0x7f090b14;

  public static final int slideLayout = 0x7f090b15;

  public static final int slide_time = 0x7f090b16;

  public static final int slow = 0x7f090b17;

  public static final int small = 0x7f090b18;

  public static final int smallLabel = 0x7f090b19;

  public static final int small_windmill_head = 0x7f090b1a;

  public static final int snackbar_action = 0x7f090b1b;

  public static final int snackbar_text = 0x7f090b1c;

  public static final int snap = 0x7f090b1d;

  public static final int snapMargins = 0x7f090b1e;

  public static final int socialize_image_view = 0x7f090b1f;

  public static final int socialize_text_view = 0x7f090b20;

  public static final int software = 0x7f090b21;

  public static final int solar_engine_tag_ignore_view = 0x7f090b22;

  public static final int solar_engine_tag_view_id = 0x7f090b23;

  public static final int solar_engine_tag_view_properties = 0x7f090b24;

  public static final int solid = 0x7f090b25;

  public static final int south = 0x7f090b26;

  public static final int spaceLayout = 0x7f090b27;

  public static final int spacer = 0x7f090b28;

  /**
   * All values are distinct constant expressions, so any set of them can be used together as case
   * labels in a single switch without a duplicate-label compile error.
   */
  public static final int special_effects_controller_view_tag = 0x7f090b29;

  public static final int speed_seek_bar = 0x7f090b2a;

  public static final int splash_ad = 0x7f090b2b;

  public static final int splash_ad_click_message_container = 0x7f090b2c;

  public static final int splash_ad_click_message_container_ex = 0x7f090b2d;

  public static final int splash_ad_count_and_skip_container = 0x7f090b2e;

  public static final int splash_ad_count_and_skip_container_ex = 0x7f090b2f;

  public static final int splash_ad_interaction_container = 0x7f090b30;

  public static final int splash_ad_interaction_root = 0x7f090b31;

  public static final int splash_ad_source_view = 0x7f090b32;

  public static final int splash_ad_stub_view = 0x7f090b33;

  public static final int splash_ad_txt_count_down = 0x7f090b34;

  public static final int splash_ad_txt_skip = 0x7f090b35;

  public static final int splash_ad_txt_title = 0x7f090b36;

  public static final int splash_arrow_image = 0x7f090b37;

  public static final int splash_feedback_btn = 0x7f090b38;

  public static final int splash_feedback_line = 0x7f090b39;

  public static final int splash_feedback_right_arrow = 0x7f090b3a;

  public static final int splash_feedback_tv = 0x7f090b3b;

  public static final int splash_why_this_ad = 0x7f090b3c;

  public static final int splash_wls_view = 0x7f090b3d;

  public static final int spline = 0x7f090b3e;

  public static final int split_action_bar = 0x7f090b3f;

  public static final int spread = 0x7f090b40;

  public static final int spread_inside = 0x7f090b41;

  public static final int spring = 0x7f090b42;

  public static final int square = 0x7f090b43;

  public static final int src_atop = 0x7f090b44;

  public static final int src_in = 0x7f090b45;

  public static final int src_over = 0x7f090b46;

  public static final int standard = 0x7f090b47;

  public static final int start = 0x7f090b48;

  public static final int startHorizontal = 0x7f090b49;

  public static final int startVertical = 0x7f090b4a;

  public static final int start_time = 0x7f090b4b;

  public static final int start_time_tag = 0x7f090b4c;

  public static final int staticLayout = 0x7f090b4d;

  public static final int staticPostLayout = 0x7f090b4e;

  public static final int statusBar = 0x7f090b4f;

  public static final int statusBar_baidu = 0x7f090b50;

  public static final int status_bar_latest_event_content = 0x7f090b51;

  public static final int status_image_view = 0x7f090b52;

  public static final int status_img = 0x7f090b53;

  public static final int status_layout = 0x7f090b54;

  public static final int statusbarutil_fake_status_bar_view = 0x7f090b55;

  public static final int statusbarutil_translucent_view = 0x7f090b56;

  public static final int stop = 0x7f090b57;

  public static final int stretch = 0x7f090b58;

  public static final int submenuarrow = 0x7f090b59;

  public static final int submit_area = 0x7f090b5a;

  public static final int suggestionLayout = 0x7f090b5b;

  public static final int suggestion_bottom_ad = 0x7f090b5c;

  public static final int suggestion_bottom_ad_tag = 0x7f090b5d;

  public static final int suggestion_content = 0x7f090b5e;

  public static final int suggestion_img = 0x7f090b5f;

  public static final int suggestion_title = 0x7f090b60;

  public static final int sun = 0x7f090b61;

  public static final int sun_time_image_view = 0x7f090b62;

  public static final int sun_time_info_layout = 0x7f090b63;

  public static final int sun_time_tag1_tv = 0x7f090b64;

  public static final int sun_time_tag2_tv = 0x7f090b65;

  public static final int sunloading = 0x7f090b66;

  public static final int sunres_tv = 0x7f090b67;

  public static final int sunrise_view = 0x7f090b68;

  public static final int sunset_tv = 0x7f090b69;

  public static final int supportScrollUp = 0x7f090b6a;

  public static final int sure = 0x7f090b6b;

  public static final int sv_acHistoryDetail = 0x7f090b6c;

  public static final int swipe = 0x7f090b6d;

  public static final int swipe_click_area = 0x7f090b6e;

  public static final int switch_img = 0x7f090b6f;

  public static final int system_ui_image = 0x7f090b70;

  public static final int system_ui_seek_bar = 0x7f090b71;

  public static final int system_ui_title = 0x7f090b72;

  public static final int tabLayout_Collection_History = 0x7f090b73;

  public static final int tabMode = 0x7f090b74;

  public static final int tab_background = 0x7f090b75;

  public static final int tab_layout = 0x7f090b76;

  public static final int tab_layout_news = 0x7f090b77;

  public static final int tab_line = 0x7f090b78;

  public static final int tab_view = 0x7f090b79;

  public static final int tableScreen_ad = 0x7f090b7a;

  public static final int tabsAudio = 0x7f090b7b;

  public static final int tabsNews = 0x7f090b7c;

  public static final int tabsVideos = 0x7f090b7d;

  public static final int tabsvideo = 0x7f090b7e;

  /**
   * tag1 and tag2 are not adjacent in value, 0x7f090b7f and 0x7f090b83, because tag1_img,
   * tag1_layout and tag1_tv sort between them and take the three values in the gap.
   */
  public static final int tag1 = 0x7f090b7f;

  public static final int tag1_img = 0x7f090b80;

  public static final int tag1_layout = 0x7f090b81;

  public static final int tag1_tv = 0x7f090b82;

  public static final int tag2 = 0x7f090b83;

  public static final int tag2_img = 0x7f090b84;

  public static final int tag2_layout = 0x7f090b85;

  public static final int tag2_tv = 0x7f090b86;

  /**
   * tag3_layout through tag9_layout run 0x7f090b87 to 0x7f090b8d. They are consecutive here
   * because no other name sorts between them.
   */
  public static final int tag3_layout = 0x7f090b87;

  public static final int tag4_layout = 0x7f090b88;

  public static final int tag5_layout = 0x7f090b89;

  public static final int tag6_layout = 0x7f090b8a;

  public static final int tag7_layout = 0x7f090b8b;

  public static final int tag8_layout = 0x7f090b8c;

  public static final int tag9_layout = 0x7f090b8d;

  public static final int tag_accessibility_actions = 0x7f090b8e;

  public static final int tag_accessibility_clickable_spans = 0x7f090b8f;

  public static final int tag_accessibility_heading = 0x7f090b90;

  public static final int tag_accessibility_pane_title = 0x7f090b91;

  public static final int tag_adv = 0x7f090b92;

  public static final int tag_layout = 0x7f090b93;

  public static final int tag_location = 0x7f090b94;

  public static final int tag_member = 0x7f090b95;

  public static final int tag_on_apply_window_listener = 0x7f090b96;

  public static final int tag_on_receive_content_listener = 0x7f090b97;

  public static final int tag_on_receive_content_mime_types = 0x7f090b98;

  public static final int tag_operation = 0x7f090b99;

  public static final int tag_other = 0x7f090b9a;

  public static final int tag_screen_reader_focusable = 0x7f090b9b;

  public static final int tag_state_description = 0x7f090b9c;

  public static final int tag_text_view = 0x7f090b9d;

  public static final int tag_transition_group = 0x7f090b9e;

  public static final int tag_unhandled_key_event_manager = 0x7f090b9f;

  public static final int tag_unhandled_key_listeners = 0x7f090ba0;

  public static final int tag_user_interface = 0x7f090ba1;

  public static final int tag_weather = 0x7f090ba2;

  public static final int tag_weather_update = 0x7f090ba3;

  public static final int tag_window_insets_animation_callback = 0x7f090ba4;

  public static final int tanx_browser_custom_title = 0x7f090ba5;

  public static final int tanx_browser_menu_item_img = 0x7f090ba6;

  public static final int tanx_browser_menu_item_title = 0x7f090ba7;

  public static final int tanx_browser_menu_listview = 0x7f090ba8;

  public static final int tanx_browser_progress = 0x7f090ba9;

  public static final int tanx_browser_tool_container = 0x7f090baa;

  public static final int tanx_browser_toolbar = 0x7f090bab;

  public static final int tb_title = 0x7f090bac;

  public static final int tempTextView = 0x7f090bad;

  public static final int temperature_content_tv = 0x7f090bae;

  public static final int temperature_cover = 0x7f090baf;

  public static final int temperature_head_tv = 0x7f090bb0;

  public static final int temperature_image_view = 0x7f090bb1;

  public static final int temperature_info_layout = 0x7f090bb2;

  public static final int temperature_tag1_tv = 0x7f090bb3;

  public static final int temperature_tag2_tv = 0x7f090bb4;

  public static final int text = 0x7f090bb5;

  public static final int text1 = 0x7f090bb6;

  public static final int text2 = 0x7f090bb7;

  public static final int textDeleteButton = 0x7f090bb8;

  public static final int textSpacerNoButtons = 0x7f090bb9;

  public static final int textSpacerNoTitle = 0x7f090bba;

  public static final int textStart = 0x7f090bbb;

  public static final int textView_evening_mode = 0x7f090bbc;

  public static final int textView_font = 0x7f090bbd;

  public static final int text_date = 0x7f090bbe;

  public static final int text_days = 0x7f090bbf;

  public static final int text_input_password_toggle = 0x7f090bc0;

  public static final int text_nongli = 0x7f090bc1;

  public static final int text_nongli_1 = 0x7f090bc2;

  public static final int text_nongli_2 = 0x7f090bc3;

  public static final int text_nongli_3 = 0x7f090bc4;

  public static final int text_time = 0x7f090bc5;

  public static final int text_tips = 0x7f090bc6;

  public static final int text_tips_2 = 0x7f090bc7;

  public static final int text_total = 0x7f090bc8;

  public static final int text_view = 0x7f090bc9;

  public static final int text_week = 0x7f090bca;

  public static final int textinput_counter = 0x7f090bcb;

  public static final int textinput_error = 0x7f090bcc;

  public static final int textinput_helper_text = 0x7f090bcd;

  public static final int thick = 0x7f090bce;

  public static final int thin = 0x7f090bcf;

  public static final int tickRing = 0x7f090bd0;

  public static final int time = 0x7f090bd1;

  public static final int timer_image_view = 0x7f090bd2;

  public static final int timer_layout = 0x7f090bd3;

  public static final int timer_text_view = 0x7f090bd4;

  /**
   * title, titleCityIndexLayout and the other title names are separate constants starting at
   * 0x7f090bd5. The plain name is not a base that the suffixed ones add to.
   */
  public static final int title = 0x7f090bd5;

  public static final int titleCityIndexLayout = 0x7f090bd6;

  public static final int titleDate = 0x7f090bd7;

  public static final int titleDividerNoCustom = 0x7f090bd8;

  public static final int titleLeft_iv = 0x7f090bd9;

  public static final int titleLeft_lly = 0x7f090bda;

  public static final int titleLeft_txt = 0x7f090bdb;

  public static final int titleLocation = 0x7f090bdc;

  public static final int titleText = 0x7f090bdd;

  public static final int titleTextView = 0x7f090bde;

  public static final int titleTv = 0x7f090bdf;

  public static final int title_acCalendarDetail = 0x7f090be0;

  public static final int title_acGaodeMap = 0x7f090be1;

  public static final int title_acMinuteRain = 0x7f090be2;

  public static final int title_acSkinDetail = 0x7f090be3;

  public static final int title_acWidgetSkin = 0x7f090be4;

  public static final int title_album = 0x7f090be5;

  public static final int title_arrow = 0x7f090be6;

  public static final int title_bar = 0x7f090be7;

  public static final int title_bar_layout = 0x7f090be8;

  public static final int title_bar_type_one = 0x7f090be9;

  public static final int title_name_tv = 0x7f090bea;

  public static final int title_template = 0x7f090beb;

  public static final int title_time = 0x7f090bec;

  public static final int title_today = 0x7f090bed;

  public static final int title_tv = 0x7f090bee;

  public static final int title_vertical = 0x7f090bef;

  public static final int titlebar = 0x7f090bf0;

  public static final int tmpText = 0x7f090bf1;

  public static final int tmpText2 = 0x7f090bf2;

  public static final int tmpTextView = 0x7f090bf3;

  public static final int toCityManager = 0x7f090bf4;

  public static final int toCorrectLocation = 0x7f090bf5;

  public static final int toTopTv = 0x7f090bf6;

  public static final int toast_text = 0x7f090bf7;

  public static final int today = 0x7f090bf8;

  public static final int todayHighLowTmp = 0x7f090bf9;

  public static final int todayTomorrowLayout = 0x7f090bfa;

  public static final int todayWeather = 0x7f090bfb;

  public static final int todayWeatherImg = 0x7f090bfc;

  public static final int todaytommorrow_bottom_ad = 0x7f090bfd;

  public static final int todaytommorrow_bottom_ad_tag = 0x7f090bfe;

  public static final int toggle = 0x7f090bff;

  public static final int toggleButton_control = 0x7f090c00;

  public static final int tomorrow = 0x7f090c01;

  public static final int tomorrowHighLowTmp = 0x7f090c02;

  public static final int tomorrowWeather = 0x7f090c03;

  public static final int tomorrowWeatherImg = 0x7f090c04;

  /**
   * tomorrow_Weather (0x7f090c05) and tomorrowWeather (0x7f090c03) differ only in an underscore
   * and letter case, but they are different identifiers.
   */
  public static final int tomorrow_Weather = 0x7f090c05;

  public static final int top = 0x7f090c06;

  public static final int topLayout = 0x7f090c07;

  public static final int topPanel = 0x7f090c08;

  public static final int topTv = 0x7f090c09;

  public static final int top_ad_tag = 0x7f090c0a;

  public static final int top_ad_vf = 0x7f090c0b;

  public static final int top_advertiser_iv = 0x7f090c0c;

  public static final int top_advertiser_ll = 0x7f090c0d;

  public static final int top_advertiser_view = 0x7f090c0e;

  public static final int top_compliance_iv = 0x7f090c0f;

  public static final int top_compliance_ll = 0x7f090c10;

  public static final int top_compliance_view = 0x7f090c11;

  public static final int top_dsa_iv = 0x7f090c12;

  /**
   * Last constant, 0x7f090c13, which is 0x1c5 above the first value 0x7f090a4e. That difference
   * plus one gives the 454 members.
   */
  public static final int top_dsa_ll = 0x7f090c13;
}
