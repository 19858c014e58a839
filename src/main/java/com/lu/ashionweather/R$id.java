/*
 * Defines a flat table of named int identifiers as public static final fields, with no methods, no
 * mutable state and no call order to respect. Every value shares the high half 0x7f09, and the low
 * half counts up by exactly one per entry, from 0x0000 at ALT to 0x01aa at bottomWeather, so all
 * 427 values are distinct. Names run in ascending character-code order: every all-capitals name
 * comes before the lowercase ones, and digits compare as characters rather than as numbers.
 * Callers read a field by name and get back its fixed int.
 */
package com.lu.ashionweather;

/**
 * The class is final, so it cannot be subclassed, but no constructor is declared, so Java still
 * supplies a public no-argument one. The fields are static and can be read without an instance.
 * Each is a compile-time constant, so Java copies its value into every class that reads it, and a
 * changed value only reaches callers that are recompiled.
 */
public final class R$id {

	/**
	 * First entry, low half 0x0000, so an entry's position equals its value minus 0x7f090000. For
	 * example, UP below is 0x7f09001e, position 30, the 31st name.
	 */
	public static final int ALT = 0x7f090000;
	/**
	 * Order is by character code, not case-blind: the 'Q' of AQI (0x51) is below the 'i' of
	 * AirExponCo (0x69). So both AQI names take 0x01 and 0x02 ahead of the Air names.
	 */
	public static final int AQI_ITEM_TITLE = 0x7f090001;
	public static final int AQI_ITEM_VALUE = 0x7f090002;
	public static final int AirExponCo = 0x7f090003;
	public static final int AirExponNo2 = 0x7f090004;
	public static final int AirExponO3 = 0x7f090005;
	public static final int AirExponPm10 = 0x7f090006;
	public static final int AirExponPm25 = 0x7f090007;
	public static final int AirExponSo2 = 0x7f090008;
	public static final int AirPollutePanelView = 0x7f090009;
	public static final int AppDescriptionContent = 0x7f09000a;
	public static final int AppDownload = 0x7f09000b;
	public static final int AppLogo = 0x7f09000c;
	public static final int AppName = 0x7f09000d;
	public static final int CTRL = 0x7f09000e;
	/**
	 * 'O' (0x4f) is below 'o' (0x6f), so DOWN at 0x0f precedes DownloadFileName at 0x10. Because
	 * order and the step of one both hold, any name added between them moves every later value up
	 * by one.
	 */
	public static final int DOWN = 0x7f09000f;
	public static final int DownloadFileName = 0x7f090010;
	public static final int DownloadFilePercent = 0x7f090011;
	public static final int DownloadLogo = 0x7f090012;
	public static final int DownloadProgress = 0x7f090013;
	public static final int FUNCTION = 0x7f090014;
	public static final int LEFT = 0x7f090015;
	public static final int META = 0x7f090016;
	/**
	 * Among capitals, '_' (0x5f) is above every letter, so NO_DEBUG at 0x17 would follow any NO
	 * name that went on with a letter.
	 */
	public static final int NO_DEBUG = 0x7f090017;
	public static final int RIGHT = 0x7f090018;
	public static final int SHIFT = 0x7f090019;
	/**
	 * SHIFT at 0x19 precedes the SHOW_ names because 'I' is below 'O'. ALL, PATH and PROGRESS then
	 * take 0x1a to 0x1c, and SYM follows at 0x1d since 'Y' is above 'H'.
	 */
	public static final int SHOW_ALL = 0x7f09001a;
	public static final int SHOW_PATH = 0x7f09001b;
	public static final int SHOW_PROGRESS = 0x7f09001c;
	public static final int SYM = 0x7f09001d;
	public static final int UP = 0x7f09001e;
	/**
	 * The lowercase run starts here at 0x1f, directly after UP at 0x1e. 'N' (0x4e) is below 'c'
	 * (0x63), so the four ac names with a capital third letter come before accelerate at 0x23.
	 */
	public static final int acNationalWeather_title = 0x7f09001f;
	public static final int acTripDetail_title = 0x7f090020;
	public static final int acTrip_title = 0x7f090021;
	public static final int acTwentyFour_title = 0x7f090022;
	public static final int accelerate = 0x7f090023;
	public static final int accessibility_action_clickable_span = 0x7f090024;
	public static final int accessibility_custom_action_0 = 0x7f090025;
	public static final int accessibility_custom_action_1 = 0x7f090026;
	/**
	 * Digits compare as characters: after _1 at 0x26 come _10 through _19 at 0x27 to 0x30. A naive
	 * count from _0 at 0x25 would put _10 at 0x2f, but its value is 0x27, so a suffix number
	 * cannot be turned into an offset by adding.
	 */
	public static final int accessibility_custom_action_10 = 0x7f090027;
	public static final int accessibility_custom_action_11 = 0x7f090028;
	public static final int accessibility_custom_action_12 = 0x7f090029;
	public static final int accessibility_custom_action_13 = 0x7f09002a;
	public static final int accessibility_custom_action_14 = 0x7f09002b;
	public static final int accessibility_custom_action_15 = 0x7f09002c;
	public static final int accessibility_custom_action_16 = 0x7f09002d;
	public static final int accessibility_custom_action_17 = 0x7f09002e;
	public static final int accessibility_custom_action_18 = 0x7f09002f;
	public static final int accessibility_custom_action_19 = 0x7f090030;
	/**
	 * _2 lands at 0x31, twelve places after _0, because eleven names (_1, then _10 to _19) sort
	 * between them. In the same way, _3 at 0x3c follows _29 at 0x3b.
	 */
	public static final int accessibility_custom_action_2 = 0x7f090031;
	public static final int accessibility_custom_action_20 = 0x7f090032;
	public static final int accessibility_custom_action_21 = 0x7f090033;
	public static final int accessibility_custom_action_22 = 0x7f090034;
	public static final int accessibility_custom_action_23 = 0x7f090035;
	public static final int accessibility_custom_action_24 = 0x7f090036;
	public static final int accessibility_custom_action_25 = 0x7f090037;
	public static final int accessibility_custom_action_26 = 0x7f090038;
	public static final int accessibility_custom_action_27 = 0x7f090039;
	public static final int accessibility_custom_action_28 = 0x7f09003a;
	public static final int accessibility_custom_action_29 = 0x7f09003b;
	public static final int accessibility_custom_action_3 = 0x7f09003c;
	public static final int accessibility_custom_action_30 = 0x7f09003d;
	public static final int accessibility_custom_action_31 = 0x7f09003e;
	public static final int accessibility_custom_action_4 = 0x7f09003f;
	public static final int accessibility_custom_action_5 = 0x7f090040;
	public static final int accessibility_custom_action_6 = 0x7f090041;
	public static final int accessibility_custom_action_7 = 0x7f090042;
	public static final int accessibility_custom_action_8 = 0x7f090043;
	public static final int accessibility_custom_action_9 = 0x7f090044;
	/**
	 * '0' (0x30) is below every letter, so action0 at 0x45 comes before actionDown at 0x46.
	 */
	public static final int action0 = 0x7f090045;
	public static final int actionDown = 0x7f090046;
	public static final int actionDownUp = 0x7f090047;
	public static final int actionUp = 0x7f090048;
	/**
	 * '_' (0x5f) is above every capital but below every lowercase letter. So the action_ names,
	 * 0x49 to 0x59, follow actionUp at 0x48 and precede actions at 0x5a.
	 */
	public static final int action_bar = 0x7f090049;
	public static final int action_bar_activity_content = 0x7f09004a;
	public static final int action_bar_container = 0x7f09004b;
	public static final int action_bar_root = 0x7f09004c;
	public static final int action_bar_spinner = 0x7f09004d;
	public static final int action_bar_subtitle = 0x7f09004e;
	public static final int action_bar_title = 0x7f09004f;
	public static final int action_container = 0x7f090050;
	public static final int action_context_bar = 0x7f090051;
	public static final int action_divider = 0x7f090052;
	public static final int action_image = 0x7f090053;
	public static final int action_menu_divider = 0x7f090054;
	public static final int action_menu_presenter = 0x7f090055;
	public static final int action_mode_bar = 0x7f090056;
	public static final int action_mode_bar_stub = 0x7f090057;
	public static final int action_mode_close_button = 0x7f090058;
	public static final int action_text = 0x7f090059;
	public static final int actions = 0x7f09005a;
	public static final int activity_chooser_view_content = 0x7f09005b;
	public static final int activity_use_help2 = 0x7f09005c;
	/**
	 * The same rule holds at the ad prefix. The camel-case names adBlueImage to adWrapAdLayout
	 * take 0x5d to 0x62 before ad_Skip at 0x63. The capital 'S' (0x53) in ad_Skip then puts it
	 * ahead of ad_ad_common_retry_image_wlan at 0x64.
	 */
	public static final int adBlueImage = 0x7f09005d;
	public static final int adImage = 0x7f09005e;
	public static final int adLayout = 0x7f09005f;
	public static final int adLayoutBottom = 0x7f090060;
	public static final int adLayoutMiddle = 0x7f090061;
	public static final int adWrapAdLayout = 0x7f090062;
	public static final int ad_Skip = 0x7f090063;
	public static final int ad_ad_common_retry_image_wlan = 0x7f090064;
	public static final int ad_ad_common_retry_text = 0x7f090065;
	public static final int ad_app_name = 0x7f090066;
	public static final int ad_banner_flag_close_divider = 0x7f090067;
	public static final int ad_big_root = 0x7f090068;
	public static final int ad_bottom_picture_text = 0x7f090069;
	public static final int ad_box_banner_container = 0x7f09006a;
	public static final int ad_box_banner_recycler_view = 0x7f09006b;
	public static final int ad_box_drawer_open_or_close = 0x7f09006c;
	public static final int ad_box_portal_change_btn = 0x7f09006d;
	public static final int ad_box_portal_close = 0x7f09006e;
	public static final int ad_box_portal_close_btn = 0x7f09006f;
	public static final int ad_box_portal_container = 0x7f090070;
	public static final int ad_box_portal_title = 0x7f090071;
	public static final int ad_box_shadow = 0x7f090072;
	public static final int ad_brand = 0x7f090073;
	public static final int ad_brand_logo = 0x7f090074;
	public static final int ad_brand_name = 0x7f090075;
	public static final int ad_brand_version = 0x7f090076;
	public static final int ad_close = 0x7f090077;
	public static final int ad_close_tag_szfy = 0x7f090078;
	public static final int ad_close_view = 0x7f090079;
	public static final int ad_common_button_config_text_tag = 0x7f09007a;
	public static final int ad_common_click_type_tag = 0x7f09007b;
	public static final int ad_common_refresh = 0x7f09007c;
	public static final int ad_common_retry_layout = 0x7f09007d;
	public static final int ad_common_retry_layout_scroll = 0x7f09007e;
	public static final int ad_common_web_bottom_layout = 0x7f09007f;
	public static final int ad_common_web_close = 0x7f090080;
	public static final int ad_common_web_progress_bar = 0x7f090081;
	public static final int ad_common_web_title_layout = 0x7f090082;
	public static final int ad_common_web_view_layout = 0x7f090083;
	public static final int ad_common_web_view_layout_scroll = 0x7f090084;
	public static final int ad_company_name = 0x7f090085;
	public static final int ad_constraint = 0x7f090086;
	public static final int ad_container = 0x7f090087;
	public static final int ad_countdown = 0x7f090088;
	/**
	 * Names sharing a long prefix are ordered only by their first differing character. check,
	 * delete, describe, iv, line, root and title take 0x89 through 0x8f in that order.
	 */
	public static final int ad_detail_top_check_tv = 0x7f090089;
	public static final int ad_detail_top_delete_iv = 0x7f09008a;
	public static final int ad_detail_top_describe_tv = 0x7f09008b;
	public static final int ad_detail_top_iv = 0x7f09008c;
	public static final int ad_detail_top_line = 0x7f09008d;
	public static final int ad_detail_top_root = 0x7f09008e;
	public static final int ad_detail_top_title_tv = 0x7f09008f;
	public static final int ad_developer_view = 0x7f090090;
	public static final int ad_dot = 0x7f090091;
	public static final int ad_down_root = 0x7f090092;
	public static final int ad_download = 0x7f090093;
	public static final int ad_empty_view_bottom = 0x7f090094;
	public static final int ad_empty_view_top = 0x7f090095;
	public static final int ad_end_stub = 0x7f090096;
	public static final int ad_factor = 0x7f090097;
	public static final int ad_flag = 0x7f090098;
	public static final int ad_flag_close_view = 0x7f090099;
	public static final int ad_flag_view = 0x7f09009a;
	public static final int ad_flag_view_gone = 0x7f09009b;
	/**
	 * A name that is a prefix of another sorts first: ad_image at 0x9c precedes ad_image2 and
	 * ad_image3 at 0x9d and 0x9e. ad_image_close_view then takes 0x9f, because '_' is above the
	 * digits.
	 */
	public static final int ad_image = 0x7f09009c;
	public static final int ad_image2 = 0x7f09009d;
	public static final int ad_image3 = 0x7f09009e;
	public static final int ad_image_close_view = 0x7f09009f;
	public static final int ad_image_or_video_layout = 0x7f0900a0;
	public static final int ad_img_container = 0x7f0900a1;
	public static final int ad_img_inter_container = 0x7f0900a2;
	public static final int ad_install_notify_brand_tv = 0x7f0900a3;
	public static final int ad_install_notify_close_img = 0x7f0900a4;
	public static final int ad_install_notify_image = 0x7f0900a5;
	public static final int ad_install_notify_open_btn = 0x7f0900a6;
	public static final int ad_install_notify_title_tv = 0x7f0900a7;
	public static final int ad_interstitial_image = 0x7f0900a8;
	public static final int ad_interstitial_root = 0x7f0900a9;
	public static final int ad_interstitial_video = 0x7f0900aa;
	public static final int ad_introduce_view = 0x7f0900ab;
	public static final int ad_iv_side = 0x7f0900ac;
	public static final int ad_layout = 0x7f0900ad;
	public static final int ad_layout_download = 0x7f0900ae;
	public static final int ad_layout_second = 0x7f0900af;
	public static final int ad_layout_view = 0x7f0900b0;
	public static final int ad_line = 0x7f0900b1;
	public static final int ad_ll_content = 0x7f0900b2;
	public static final int ad_permissions = 0x7f0900b3;
	public static final int ad_permissions_view = 0x7f0900b4;
	public static final int ad_picture_text_view = 0x7f0900b5;
	public static final int ad_player_content_view = 0x7f0900b6;
	public static final int ad_player_view = 0x7f0900b7;
	public static final int ad_privacy = 0x7f0900b8;
	public static final int ad_privacy_view = 0x7f0900b9;
	public static final int ad_recycler_portal_view = 0x7f0900ba;
	public static final int ad_recycler_view = 0x7f0900bb;
	public static final int ad_rl = 0x7f0900bc;
	/**
	 * ad_rl_itemAd24 at 0xbd falls between ad_rl at 0xbc and ad_rl_view at 0xbe since 'i' is below
	 * 'v'. ad_rlv_fishingItem follows at 0xbf because '_' is below 'v'.
	 */
	public static final int ad_rl_itemAd24 = 0x7f0900bd;
	public static final int ad_rl_view = 0x7f0900be;
	public static final int ad_rlv_fishingItem = 0x7f0900bf;
	public static final int ad_root = 0x7f0900c0;
	public static final int ad_root_view = 0x7f0900c1;
	public static final int ad_scroll_view = 0x7f0900c2;
	public static final int ad_second_layout = 0x7f0900c3;
	public static final int ad_shadow = 0x7f0900c4;
	public static final int ad_shadow_side = 0x7f0900c5;
	public static final int ad_six_elements_layout = 0x7f0900c6;
	public static final int ad_six_factor_barrier = 0x7f0900c7;
	public static final int ad_source = 0x7f0900c8;
	public static final int ad_sub_container = 0x7f0900c9;
	public static final int ad_title = 0x7f0900ca;
	public static final int ad_tv_side = 0x7f0900cb;
	public static final int ad_version = 0x7f0900cc;
	public static final int ad_version_view = 0x7f0900cd;
	/**
	 * The ad_video_ names fill fourteen consecutive ids, 0xce to 0xdb, ordered by the word after
	 * the prefix, from container to volume_view.
	 */
	public static final int ad_video_container = 0x7f0900ce;
	public static final int ad_video_cover = 0x7f0900cf;
	public static final int ad_video_end_root = 0x7f0900d0;
	public static final int ad_video_fix_factor = 0x7f0900d1;
	public static final int ad_video_inter_container = 0x7f0900d2;
	public static final int ad_video_loading = 0x7f0900d3;
	public static final int ad_video_player = 0x7f0900d4;
	public static final int ad_video_replay = 0x7f0900d5;
	public static final int ad_video_root = 0x7f0900d6;
	public static final int ad_video_start = 0x7f0900d7;
	public static final int ad_video_time = 0x7f0900d8;
	public static final int ad_video_volume = 0x7f0900d9;
	public static final int ad_video_volume_time_layout = 0x7f0900da;
	public static final int ad_video_volume_view = 0x7f0900db;
	public static final int ad_view_close_divider = 0x7f0900dc;
	public static final int ad_view_interstitial_close = 0x7f0900dd;
	public static final int ad_web_video_container = 0x7f0900de;
	public static final int ad_web_video_stub = 0x7f0900df;
	public static final int ad_white_background_view = 0x7f0900e0;
	/**
	 * add at 0xe1 follows the whole ad_ block, because 'd' (0x64) is above '_'. That block ends
	 * with ad_white_background_view at 0xe0, so it spans 0x63 to 0xe0, 126 ids.
	 */
	public static final int add = 0x7f0900e1;
	public static final int addCityProgressBar = 0x7f0900e2;
	/**
	 * The ads_ names start at 0xe3, after addCityProgressBar at 0xe2, because the third character
	 * 's' is above 'd'. The run ends with ads_twist_phone at 0x113.
	 */
	public static final int ads_action_ad_view = 0x7f0900e3;
	public static final int ads_action_ad_view_capsule = 0x7f0900e4;
	public static final int ads_action_and_target = 0x7f0900e5;
	public static final int ads_action_animation_view = 0x7f0900e6;
	public static final int ads_action_tips = 0x7f0900e7;
	public static final int ads_banner_ad = 0x7f0900e8;
	public static final int ads_banner_brand_name = 0x7f0900e9;
	public static final int ads_banner_close_view = 0x7f0900ea;
	public static final int ads_banner_company_name = 0x7f0900eb;
	public static final int ads_banner_download = 0x7f0900ec;
	public static final int ads_banner_download_elements = 0x7f0900ed;
	public static final int ads_banner_flag_close = 0x7f0900ee;
	public static final int ads_banner_flag_view = 0x7f0900ef;
	public static final int ads_banner_four_container = 0x7f0900f0;
	public static final int ads_banner_image = 0x7f0900f1;
	public static final int ads_banner_permissions = 0x7f0900f2;
	public static final int ads_banner_privacy = 0x7f0900f3;
	public static final int ads_banner_six = 0x7f0900f4;
	public static final int ads_banner_source = 0x7f0900f5;
	public static final int ads_banner_text = 0x7f0900f6;
	public static final int ads_banner_title = 0x7f0900f7;
	public static final int ads_banner_version = 0x7f0900f8;
	public static final int ads_shake_animation = 0x7f0900f9;
	public static final int ads_splash_action_animation = 0x7f0900fa;
	public static final int ads_splash_action_click_result = 0x7f0900fb;
	public static final int ads_splash_action_prompt = 0x7f0900fc;
	public static final int ads_splash_action_result = 0x7f0900fd;
	public static final int ads_splash_ad = 0x7f0900fe;
	public static final int ads_splash_ad_img = 0x7f0900ff;
	public static final int ads_splash_click_layout = 0x7f090100;
	public static final int ads_splash_countdown = 0x7f090101;
	public static final int ads_splash_double_triangle = 0x7f090102;
	public static final int ads_splash_flag = 0x7f090103;
	public static final int ads_splash_icon_ima_layout = 0x7f090104;
	public static final int ads_splash_icon_img = 0x7f090105;
	public static final int ads_splash_layout = 0x7f090106;
	public static final int ads_splash_leave_blank = 0x7f090107;
	public static final int ads_splash_leave_blank_icon_image_layout = 0x7f090108;
	public static final int ads_splash_leave_blank_icon_img = 0x7f090109;
	public static final int ads_splash_leave_blank_media_copy_right = 0x7f09010a;
	public static final int ads_splash_leave_blank_media_name = 0x7f09010b;
	public static final int ads_splash_leave_blank_top_layout = 0x7f09010c;
	public static final int ads_splash_media_name = 0x7f09010d;
	public static final int ads_splash_shake_view = 0x7f09010e;
	public static final int ads_splash_video_player = 0x7f09010f;
	public static final int ads_target_tips = 0x7f090110;
	public static final int ads_twist_arrow = 0x7f090111;
	public static final int ads_twist_or_shake_layout = 0x7f090112;
	public static final int ads_twist_phone = 0x7f090113;
	public static final int advice_line = 0x7f090114;
	public static final int advice_title_bg = 0x7f090115;
	public static final int again_tv = 0x7f090116;
	public static final int agreement_type = 0x7f090117;
	/**
	 * airForecast at 0x118 precedes air_direction at 0x119 since 'F' is below '_', and it follows
	 * agreement_type at 0x117 since 'i' is above 'g'.
	 */
	public static final int airForecast = 0x7f090118;
	public static final int air_direction = 0x7f090119;
	public static final int air_direction_item = 0x7f09011a;
	public static final int air_pressure_tag_tv = 0x7f09011b;
	public static final int air_quality_bg = 0x7f09011c;
	public static final int air_quality_bg_line = 0x7f09011d;
	public static final int air_quality_layout = 0x7f09011e;
	public static final int air_quality_line = 0x7f09011f;
	public static final int air_quality_more = 0x7f090120;
	public static final int air_quality_title = 0x7f090121;
	public static final int alarmsDetail = 0x7f090122;
	public static final int alarmsDetailLayout = 0x7f090123;
	public static final int alarmsImg = 0x7f090124;
	public static final int alarms_city = 0x7f090125;
	public static final int alarms_notification_layout = 0x7f090126;
	public static final int album_sticky_layout = 0x7f090127;
	public static final int album_title = 0x7f090128;
	public static final int album_title_tv = 0x7f090129;
	public static final int album_tv = 0x7f09012a;
	public static final int alertTitle = 0x7f09012b;
	public static final int aligned = 0x7f09012c;
	public static final int all = 0x7f09012d;
	public static final int allEffect = 0x7f09012e;
	public static final int allStates = 0x7f09012f;
	/**
	 * almanacRecycler (0x130) and almanac_recycler_view (0x132) differ only in case and an
	 * underscore, yet they get distinct values, with almanacTab at 0x131 sorting between them.
	 */
	public static final int almanacRecycler = 0x7f090130;
	public static final int almanacTab = 0x7f090131;
	public static final int almanac_recycler_view = 0x7f090132;
	public static final int almanac_tv = 0x7f090133;
	public static final int always = 0x7f090134;
	public static final int anchor_view = 0x7f090135;
	/**
	 * 'e' (0x65) is below 'i' (0x69), so animateToEnd and animateToStart take 0x136 and 0x137,
	 * ahead of animation_lead at 0x138.
	 */
	public static final int animateToEnd = 0x7f090136;
	public static final int animateToStart = 0x7f090137;
	public static final int animation_lead = 0x7f090138;
	public static final int animation_placeholder = 0x7f090139;
	public static final int animation_view = 0x7f09013a;
	public static final int animation_view_city_manager = 0x7f09013b;
	public static final int animation_view_loading = 0x7f09013c;
	public static final int animation_view_radar = 0x7f09013d;
	public static final int animation_view_radar_right_icon = 0x7f09013e;
	public static final int animation_view_typhoon_right_icon = 0x7f09013f;
	/**
	 * Letter case alone decides this pair: antiClockwise at 0x140 precedes anticipate at 0x141
	 * because 'C' is below 'c'.
	 */
	public static final int antiClockwise = 0x7f090140;
	public static final int anticipate = 0x7f090141;
	public static final int appBarLayout = 0x7f090142;
	public static final int appInfoText = 0x7f090143;
	/**
	 * appay_btn at 0x144 comes after appBarLayout and appInfoText because its fourth character,
	 * lowercase 'a', is above both 'B' and 'I'.
	 */
	public static final int appay_btn = 0x7f090144;
	public static final int aqiDetailLayout = 0x7f090145;
	public static final int aqiForecastLayout = 0x7f090146;
	public static final int aqiIconView = 0x7f090147;
	public static final int aqiLayout = 0x7f090148;
	public static final int aqiTextView = 0x7f090149;
	public static final int aqiValueLayout = 0x7f09014a;
	/**
	 * aqiValueLayout at 0x14a closes the camel-case aqi names, and the aqi_ names start here at
	 * 0x14b, since '_' is above every capital letter.
	 */
	public static final int aqi_activity_describe = 0x7f09014b;
	public static final int aqi_back_title = 0x7f09014c;
	public static final int aqi_bg = 0x7f09014d;
	public static final int aqi_bottom_layout = 0x7f09014e;
	public static final int aqi_city_name = 0x7f09014f;
	public static final int aqi_desc = 0x7f090150;
	public static final int aqi_desc_detail = 0x7f090151;
	public static final int aqi_head_layout = 0x7f090152;
	public static final int aqi_index_co = 0x7f090153;
	public static final int aqi_index_no2 = 0x7f090154;
	public static final int aqi_index_o3 = 0x7f090155;
	public static final int aqi_index_pm10 = 0x7f090156;
	public static final int aqi_index_pm25 = 0x7f090157;
	public static final int aqi_index_so2 = 0x7f090158;
	public static final int aqi_num = 0x7f090159;
	public static final int aqi_unit_content_tv = 0x7f09015a;
	/**
	 * The six numbered layouts run from 0x15b to 0x160 in plain numeric order only because each
	 * suffix is a single digit. A seventh would take 0x161 and push aqi_unit_img and every later
	 * value up by one.
	 */
	public static final int aqi_unit_desc_1_layout = 0x7f09015b;
	public static final int aqi_unit_desc_2_layout = 0x7f09015c;
	public static final int aqi_unit_desc_3_layout = 0x7f09015d;
	public static final int aqi_unit_desc_4_layout = 0x7f09015e;
	public static final int aqi_unit_desc_5_layout = 0x7f09015f;
	public static final int aqi_unit_desc_6_layout = 0x7f090160;
	public static final int aqi_unit_img = 0x7f090161;
	public static final int aqi_unit_range_tv = 0x7f090162;
	public static final int asConfigured = 0x7f090163;
	public static final int async = 0x7f090164;
	public static final int audio_layout = 0x7f090165;
	public static final int authsdk_back_btn = 0x7f090166;
	public static final int authsdk_checkbox_view = 0x7f090167;
	public static final int authsdk_iv_loading = 0x7f090168;
	public static final int authsdk_lly_loading = 0x7f090169;
	public static final int authsdk_login_view = 0x7f09016a;
	public static final int authsdk_logorl_view = 0x7f09016b;
	public static final int authsdk_nologobg_view = 0x7f09016c;
	public static final int authsdk_number_view = 0x7f09016d;
	public static final int authsdk_privacy_body_view = 0x7f09016e;
	public static final int authsdk_privacy_protocol_view = 0x7f09016f;
	public static final int authsdk_privacy_title_view = 0x7f090170;
	public static final int authsdk_progressBar = 0x7f090171;
	public static final int authsdk_protocol_view = 0x7f090172;
	public static final int authsdk_switch_view = 0x7f090173;
	public static final int authsdk_title_rl = 0x7f090174;
	public static final int authsdk_title_tv = 0x7f090175;
	public static final int authsdk_title_view = 0x7f090176;
	public static final int authsdk_webview = 0x7f090177;
	/**
	 * auto at 0x178 follows every authsdk name (0x166 to 0x177) because 'h' is below 'o' at the
	 * fourth character.
	 */
	public static final int auto = 0x7f090178;
	public static final int autoComplete = 0x7f090179;
	public static final int autoCompleteToEnd = 0x7f09017a;
	public static final int autoCompleteToStart = 0x7f09017b;
	public static final int autoScrollDetail = 0x7f09017c;
	/**
	 * automatic at 0x17d comes after autoScrollDetail at 0x17c because lowercase 'm' is above
	 * capital 'S'.
	 */
	public static final int automatic = 0x7f09017d;
	public static final int back = 0x7f09017e;
	public static final int backBtn = 0x7f09017f;
	public static final int backLayout = 0x7f090180;
	public static final int back_img_view = 0x7f090181;
	public static final int back_list_btn = 0x7f090182;
	public static final int back_to_top = 0x7f090183;
	public static final int back_weather_top = 0x7f090184;
	public static final int background_img = 0x7f090185;
	/**
	 * baidu_video at 0x186 follows background_img at 0x185. The names tie on their first two
	 * characters, and at the third, 'c' is below 'i'.
	 */
	public static final int baidu_video = 0x7f090186;
	public static final int banner = 0x7f090187;
	public static final int banner_image = 0x7f090188;
	public static final int banner_layout_background = 0x7f090189;
	public static final int banner_layout_widget = 0x7f09018a;
	public static final int banner_viewpager = 0x7f09018b;
	public static final int barrier = 0x7f09018c;
	public static final int baseline = 0x7f09018d;
	public static final int battery = 0x7f09018e;
	public static final int battery_time = 0x7f09018f;
	/**
	 * bd_oauth_title_layout at 0x190 follows battery_time at 0x18f because 'd' is above 'a' at the
	 * second character. It precedes before at 0x191 because 'd' is below 'e'.
	 */
	public static final int bd_oauth_title_layout = 0x7f090190;
	public static final int before = 0x7f090191;
	public static final int before_bg = 0x7f090192;
	public static final int before_image_view = 0x7f090193;
	public static final int before_img = 0x7f090194;
	public static final int before_layout = 0x7f090195;
	public static final int beginOnFirstDraw = 0x7f090196;
	public static final int beginning = 0x7f090197;
	public static final int bestChoice = 0x7f090198;
	/**
	 * bg at 0x199 precedes the four bg_ names. Those then precede big_windmill_head at 0x19e,
	 * since '_' is below 'i'.
	 */
	public static final int bg = 0x7f090199;
	public static final int bg_default = 0x7f09019a;
	public static final int bg_gdx = 0x7f09019b;
	public static final int bg_shake_bottom = 0x7f09019c;
	public static final int bg_shake_img = 0x7f09019d;
	public static final int big_windmill_head = 0x7f09019e;
	public static final int blocking = 0x7f09019f;
	public static final int blur = 0x7f0901a0;
	public static final int blurred_bg = 0x7f0901a1;
	public static final int both = 0x7f0901a2;
	public static final int both_month_week_view = 0x7f0901a3;
	/**
	 * bottom at 0x1a4 is followed by six camel-case extensions, ordered by their capitals B, N, S,
	 * T, V and W, up to 0x1aa.
	 */
	public static final int bottom = 0x7f0901a4;
	public static final int bottomBox = 0x7f0901a5;
	public static final int bottomNews = 0x7f0901a6;
	public static final int bottomSet = 0x7f0901a7;
	public static final int bottomTv = 0x7f0901a8;
	public static final int bottomView = 0x7f0901a9;
	/**
	 * Last entry, value 0x7f0901aa, whose low half 0x01aa is 426, giving 427 entries. A new name
	 * sorting after it would take 0x7f0901ab.
	 */
	public static final int bottomWeather = 0x7f0901aa;

}
