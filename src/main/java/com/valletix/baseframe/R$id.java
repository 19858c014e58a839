/*
 * Declares nothing but named int constants: every member is a static final int set from an integer
 * literal, so the class has no methods, keeps no changing state and needs no call order. Other
 * code reads a field by name and gets a fixed number. Because each field is a constant variable,
 * that number is copied into the reading class when that class is built. Names are listed in ASCII
 * order (upper case, then the underscore, then lower case), and in that order the values climb
 * from 2131296266 at the top to 2131300649 at the bottom. The closed range holds 4384 numbers, of
 * which 1983 are declared and 2401 are skipped, so the numbering has holes.
 */
package com.valletix.baseframe;

/**
 * Marked final, so no subclass can add or hide fields. No constructor is written, so Java supplies
 * a public no-argument one, but an instance would carry nothing because every member is static.
 * Each field is a compile-time constant, so it can serve as a case label in a switch; such labels
 * must differ, and the strictly rising values keep any two of these names apart.
 */
public final class R$id {
    /**
     * First and lowest value, 2131296266. Names that start with a capital come before all others
     * because the ASCII codes 65 to 90 sit below the underscore (95) and the lower-case letters
     * (97 to 122). That is why UP, at 2131296286, is listed before accelerate.
     */
    public static final int AppDescriptionContent = 2131296266;
    public static final int AppDownload = 2131296267;
    /**
     * AppDownload (2131296267), AppLogo (2131296268) and AppName (2131296269) are consecutive. The
     * step of one between neighbours holds only inside such runs; the next field shows a break in
     * it.
     */
    public static final int AppLogo = 2131296268;
    public static final int AppName = 2131296269;
    /**
     * 2131296270 is skipped between AppName (2131296269) and DOWN (2131296271). No field here
     * carries it, so looking up a name from a number by scanning this class can come up empty.
     * Code must not assume that neighbouring names differ by exactly one.
     */
    public static final int DOWN = 2131296271;
    public static final int DownloadFileName = 2131296272;
    /**
     * DownloadFilePercent (2131296273) and downloadFilePercent further down (2131297066) are
     * separate fields, 793 apart. Java names are case sensitive, so changing the case of one
     * letter in a reference moves it to another number without any build error.
     */
    public static final int DownloadFilePercent = 2131296273;
    public static final int DownloadLogo = 2131296274;
    /**
     * DownloadProgress (2131296275) and downloadProgress (2131297067) differ only in the case of
     * the first letter and sit 792 apart. Mixing them up compiles cleanly but targets the other
     * value.
     */
    public static final int DownloadProgress = 2131296275;
    /**
     * LEFT (2131296277) and left (2131297958) are two unrelated constants, 1681 apart. 2131296276
     * is skipped just before LEFT.
     */
    public static final int LEFT = 2131296277;
    /**
     * 2131296278 is skipped between LEFT and NO_DEBUG, which holds 2131296279.
     */
    public static final int NO_DEBUG = 2131296279;
    /**
     * RIGHT (2131296280) and the lower-case right (2131298710) differ by 2430. Reading one where
     * the other is meant yields a valid int, so nothing flags the slip.
     */
    public static final int RIGHT = 2131296280;
    /**
     * 2131296281 is skipped after RIGHT. SHOW_ALL, SHOW_PATH and SHOW_PROGRESS then take
     * 2131296282, 2131296283 and 2131296284, in the alphabetical order of their suffixes.
     */
    public static final int SHOW_ALL = 2131296282;
    public static final int SHOW_PATH = 2131296283;
    public static final int SHOW_PROGRESS = 2131296284;
    /**
     * Last capitalised name and the last of the upper-case block. UP (2131296286) and the
     * lower-case up (2131300419) are 4133 apart.
     */
    public static final int UP = 2131296286;
    /**
     * The lower-case block starts here at 2131296291. The four numbers 2131296287 to 2131296290
     * between UP and this field are not declared.
     */
    public static final int accelerate = 2131296291;
    /**
     * Comes before the numbered custom actions because "accessibility_a" sorts below
     * "accessibility_c". It takes 2131296292, one below accessibility_custom_action_0.
     */
    public static final int accessibility_action_clickable_span = 2131296292;
    /**
     * The 32 numbered fields that start here fill 2131296293 to 2131296324 with no hole, but they
     * are ordered as strings, not as numbers. So accessibility_custom_action_0 plus n gives the
     * field for n only when n is 0 or 1. For n = 2 the sum is 2131296295, which belongs to
     * accessibility_custom_action_10; the field for 2 holds 2131296305.
     */
    public static final int accessibility_custom_action_0 = 2131296293;
    public static final int accessibility_custom_action_1 = 2131296294;
    /**
     * The suffix 10 sorts right after 1 because "10" begins with "1", so this field takes
     * 2131296295, the number right after accessibility_custom_action_1.
     */
    public static final int accessibility_custom_action_10 = 2131296295;
    public static final int accessibility_custom_action_11 = 2131296296;
    public static final int accessibility_custom_action_12 = 2131296297;
    public static final int accessibility_custom_action_13 = 2131296298;
    public static final int accessibility_custom_action_14 = 2131296299;
    public static final int accessibility_custom_action_15 = 2131296300;
    public static final int accessibility_custom_action_16 = 2131296301;
    public static final int accessibility_custom_action_17 = 2131296302;
    public static final int accessibility_custom_action_18 = 2131296303;
    public static final int accessibility_custom_action_19 = 2131296304;
    /**
     * Suffix 2 comes only after 10 through 19, so its value is 2131296305, one above
     * accessibility_custom_action_19 (2131296304). The actions are not numbered in the order of
     * their suffixes.
     */
    public static final int accessibility_custom_action_2 = 2131296305;
    public static final int accessibility_custom_action_20 = 2131296306;
    public static final int accessibility_custom_action_21 = 2131296307;
    public static final int accessibility_custom_action_22 = 2131296308;
    public static final int accessibility_custom_action_23 = 2131296309;
    public static final int accessibility_custom_action_24 = 2131296310;
    public static final int accessibility_custom_action_25 = 2131296311;
    public static final int accessibility_custom_action_26 = 2131296312;
    public static final int accessibility_custom_action_27 = 2131296313;
    public static final int accessibility_custom_action_28 = 2131296314;
    public static final int accessibility_custom_action_29 = 2131296315;
    /**
     * Suffix 3 takes 2131296316, after the ten-to-nineteen and twenty-to-twenty-nine runs. The
     * suffixes 30 and 31 follow directly at 2131296317 and 2131296318, before 4.
     */
    public static final int accessibility_custom_action_3 = 2131296316;
    public static final int accessibility_custom_action_30 = 2131296317;
    public static final int accessibility_custom_action_31 = 2131296318;
    /**
     * Suffixes 4 to 9 run from 2131296319 to 2131296324, one apart. Within this short tail adding
     * k to the suffix-4 value gives suffix 4 plus k, but the same sum fails anywhere earlier in
     * the set.
     */
    public static final int accessibility_custom_action_4 = 2131296319;
    public static final int accessibility_custom_action_5 = 2131296320;
    public static final int accessibility_custom_action_6 = 2131296321;
    public static final int accessibility_custom_action_7 = 2131296322;
    public static final int accessibility_custom_action_8 = 2131296323;
    public static final int accessibility_custom_action_9 = 2131296324;
    /**
     * action0 (2131296325) sorts before actionDown because the digit 0 (48) is below D (68).
     * actionDown in turn sorts before action_bar because D (68) is below the underscore (95).
     */
    public static final int action0 = 2131296325;
    /**
     * A name that is a prefix of another sorts first, so actionDown (2131296326) precedes
     * actionDownUp (2131296327), which precedes actionUp (2131296328).
     */
    public static final int actionDown = 2131296326;
    public static final int actionDownUp = 2131296327;
    public static final int actionUp = 2131296328;
    /**
     * The action_bar names run from 2131296329 to 2131296335 with no hole. action_bar itself comes
     * first as the shortest prefix, and the suffixed names follow in letter order.
     */
    public static final int action_bar = 2131296329;
    public static final int action_bar_activity_content = 2131296330;
    public static final int action_bar_container = 2131296331;
    public static final int action_bar_root = 2131296332;
    public static final int action_bar_spinner = 2131296333;
    public static final int action_bar_subtitle = 2131296334;
    public static final int action_bar_title = 2131296335;
    public static final int action_container = 2131296336;
    public static final int action_context_bar = 2131296337;
    public static final int action_divider = 2131296338;
    public static final int action_image = 2131296339;
    public static final int action_menu_divider = 2131296340;
    public static final int action_menu_presenter = 2131296341;
    public static final int action_mode_bar = 2131296342;
    public static final int action_mode_bar_stub = 2131296343;
    public static final int action_mode_close_button = 2131296344;
    public static final int action_text = 2131296345;
    /**
     * actions (2131296346) comes after action_text (2131296345) because the underscore (95) is
     * below s (115), even though actions is the shorter name.
     */
    public static final int actions = 2131296346;
    /**
     * Two numbers, 2131296348 and 2131296349, are skipped after this field, before adImage.
     */
    public static final int activity_chooser_view_content = 2131296347;
    /**
     * adImage (2131296350) and ad_image (2131296412) are distinct fields 62 apart. So are image
     * (2131297532) and banner_image (2131296648). The spelling picks the value, not the meaning a
     * reader sees in the name.
     */
    public static final int adImage = 2131296350;
    public static final int adLayout = 2131296351;
    /**
     * adWrapAdLayout takes 2131296354; 2131296352 and 2131296353 are skipped after adLayout
     * (2131296351).
     */
    public static final int adWrapAdLayout = 2131296354;
    /**
     * ad_Skip (2131296355) has a capital after the underscore. Capitals sort below lower case, so
     * it comes before ad_ad_common_retry_image_wlan (2131296356).
     */
    public static final int ad_Skip = 2131296355;
    public static final int ad_ad_common_retry_image_wlan = 2131296356;
    public static final int ad_ad_common_retry_text = 2131296357;
    public static final int ad_app_name = 2131296358;
    public static final int ad_banner_flag_close_divider = 2131296359;
    /**
     * 2131296360 is skipped between ad_banner_flag_close_divider (2131296359) and
     * ad_bottom_picture_text (2131296361).
     */
    public static final int ad_bottom_picture_text = 2131296361;
    public static final int ad_box_banner_container = 2131296362;
    public static final int ad_box_banner_recycler_view = 2131296363;
    public static final int ad_box_drawer_open_or_close = 2131296364;
    public static final int ad_box_portal_change_btn = 2131296365;
    public static final int ad_box_portal_close = 2131296366;
    public static final int ad_box_portal_close_btn = 2131296367;
    public static final int ad_box_portal_container = 2131296368;
    public static final int ad_box_portal_title = 2131296369;
    public static final int ad_box_shadow = 2131296370;
    public static final int ad_brand = 2131296371;
    public static final int ad_brand_logo = 2131296372;
    public static final int ad_brand_name = 2131296373;
    public static final int ad_brand_version = 2131296374;
    /**
     * ad_close (2131296375), ad_close_tag_szfy (2131296376) and ad_close_view (2131296377) follow
     * in string order. The bare name goes first as a prefix, and "_t" sorts below "_v".
     */
    public static final int ad_close = 2131296375;
    public static final int ad_close_tag_szfy = 2131296376;
    public static final int ad_close_view = 2131296377;
    public static final int ad_common_button_config_text_tag = 2131296378;
    public static final int ad_common_click_type_tag = 2131296379;
    public static final int ad_common_refresh = 2131296380;
    public static final int ad_common_retry_layout = 2131296381;
    public static final int ad_common_retry_layout_scroll = 2131296382;
    public static final int ad_common_web_bottom_layout = 2131296383;
    public static final int ad_common_web_close = 2131296384;
    public static final int ad_common_web_progress_bar = 2131296385;
    public static final int ad_common_web_title_layout = 2131296386;
    public static final int ad_common_web_view_layout = 2131296387;
    public static final int ad_common_web_view_layout_scroll = 2131296388;
    public static final int ad_company_name = 2131296389;
    public static final int ad_constraint = 2131296390;
    /**
     * ad_container (2131296391), container (2131296947), ad_sub_container (2131296457) and
     * fl_ad_container (2131297213) are four different numbers. A reference must use the exact name
     * it needs.
     */
    public static final int ad_container = 2131296391;
    /**
     * ad_countdown (2131296392), ads_splash_countdown (2131296513) and countDown (2131296980)
     * share a word but not a value. The capital D also makes countDown a different identifier from
     * any lower-case spelling.
     */
    public static final int ad_countdown = 2131296392;
    public static final int ad_detail_top_check_tv = 2131296393;
    public static final int ad_detail_top_delete_iv = 2131296394;
    public static final int ad_detail_top_describe_tv = 2131296395;
    public static final int ad_detail_top_iv = 2131296396;
    public static final int ad_detail_top_line = 2131296397;
    public static final int ad_detail_top_root = 2131296398;
    public static final int ad_detail_top_title_tv = 2131296399;
    public static final int ad_developer_view = 2131296400;
    public static final int ad_dot = 2131296401;
    public static final int ad_down_root = 2131296402;
    public static final int ad_download = 2131296403;
    public static final int ad_empty_view_bottom = 2131296404;
    public static final int ad_empty_view_top = 2131296405;
    public static final int ad_end_stub = 2131296406;
    public static final int ad_factor = 2131296407;
    public static final int ad_flag = 2131296408;
    public static final int ad_flag_close_view = 2131296409;
    public static final int ad_flag_view = 2131296410;
    public static final int ad_flag_view_gone = 2131296411;
    /**
     * ad_image (2131296412), ad_image2 (2131296413) and ad_image3 (2131296414) form a run with no
     * ad_image1. ad_image_close_view comes next at 2131296415 because the digits sort below the
     * underscore.
     */
    public static final int ad_image = 2131296412;
    public static final int ad_image2 = 2131296413;
    public static final int ad_image3 = 2131296414;
    public static final int ad_image_close_view = 2131296415;
    public static final int ad_image_or_video_layout = 2131296416;
    public static final int ad_img_container = 2131296417;
    public static final int ad_img_inter_container = 2131296418;
    public static final int ad_install_notify_brand_tv = 2131296419;
    public static final int ad_install_notify_close_img = 2131296420;
    public static final int ad_install_notify_image = 2131296421;
    public static final int ad_install_notify_open_btn = 2131296422;
    public static final int ad_install_notify_title_tv = 2131296423;
    public static final int ad_interstitial_image = 2131296424;
    public static final int ad_interstitial_root = 2131296425;
    public static final int ad_interstitial_video = 2131296426;
    public static final int ad_introduce_view = 2131296427;
    /**
     * 2131296428 and 2131296429 are skipped after ad_introduce_view (2131296427), so
     * ad_layout_download lands on 2131296430.
     */
    public static final int ad_layout_download = 2131296430;
    /**
     * One skipped number, 2131296431, comes before ad_layout_view (2131296432), and one more,
     * 2131296433, before ad_ll_content (2131296434).
     */
    public static final int ad_layout_view = 2131296432;
    public static final int ad_ll_content = 2131296434;
    public static final int ad_permissions = 2131296435;
    public static final int ad_permissions_view = 2131296436;
    public static final int ad_picture_text_view = 2131296437;
    public static final int ad_player_content_view = 2131296438;
    public static final int ad_player_view = 2131296439;
    public static final int ad_privacy = 2131296440;
    public static final int ad_privacy_view = 2131296441;
    public static final int ad_recycler_portal_view = 2131296442;
    public static final int ad_recycler_view = 2131296443;
    /**
     * ad_rl_view holds 2131296446 after the skipped pair 2131296444 and 2131296445. ad_root_view,
     * two fields on, holds 2131296449 after another skipped pair.
     */
    public static final int ad_rl_view = 2131296446;
    public static final int ad_root_view = 2131296449;
    public static final int ad_scroll_view = 2131296450;
    public static final int ad_second_layout = 2131296451;
    public static final int ad_shadow = 2131296452;
    public static final int ad_shadow_side = 2131296453;
    public static final int ad_six_elements_layout = 2131296454;
    public static final int ad_six_factor_barrier = 2131296455;
    public static final int ad_source = 2131296456;
    public static final int ad_sub_container = 2131296457;
    public static final int ad_title = 2131296458;
    /**
     * ad_version (2131296460) follows ad_title (2131296458) with 2131296459 left out between them.
     */
    public static final int ad_version = 2131296460;
    public static final int ad_version_view = 2131296461;
    public static final int ad_video_container = 2131296462;
    public static final int ad_video_cover = 2131296463;
    public static final int ad_video_end_root = 2131296464;
    public static final int ad_video_fix_factor = 2131296465;
    public static final int ad_video_inter_container = 2131296466;
    public static final int ad_video_loading = 2131296467;
    public static final int ad_video_player = 2131296468;
    public static final int ad_video_replay = 2131296469;
    public static final int ad_video_root = 2131296470;
    public static final int ad_video_start = 2131296471;
    public static final int ad_video_time = 2131296472;
    public static final int ad_video_volume = 2131296473;
    public static final int ad_video_volume_time_layout = 2131296474;
    public static final int ad_video_volume_view = 2131296475;
    public static final int ad_view_close_divider = 2131296476;
    public static final int ad_view_interstitial_close = 2131296477;
    public static final int ad_web_video_container = 2131296478;
    public static final int ad_web_video_stub = 2131296479;
    public static final int ad_white_background_view = 2131296480;
    /**
     * add (2131296481) sorts after every ad_ name because its third letter d (100) is above the
     * underscore (95).
     */
    public static final int add = 2131296481;
    public static final int addCityProgressBar = 2131296482;
    /**
     * The ads_ names start here at 2131296483, after addCityProgressBar (2131296482), because d
     * (100) sorts below s (115) at the third letter.
     */
    public static final int ads_action_ad_view = 2131296483;
    public static final int ads_action_ad_view_capsule = 2131296484;
    public static final int ads_action_and_target = 2131296485;
    public static final int ads_action_animation_view = 2131296486;
    public static final int ads_action_tips = 2131296487;
    public static final int ads_banner_ad = 2131296488;
    public static final int ads_banner_brand_name = 2131296489;
    public static final int ads_banner_close_view = 2131296490;
    public static final int ads_banner_company_name = 2131296491;
    public static final int ads_banner_download = 2131296492;
    public static final int ads_banner_download_elements = 2131296493;
    public static final int ads_banner_flag_close = 2131296494;
    public static final int ads_banner_flag_view = 2131296495;
    public static final int ads_banner_four_container = 2131296496;
    public static final int ads_banner_image = 2131296497;
    public static final int ads_banner_permissions = 2131296498;
    public static final int ads_banner_privacy = 2131296499;
    public static final int ads_banner_six = 2131296500;
    public static final int ads_banner_source = 2131296501;
    public static final int ads_banner_text = 2131296502;
    public static final int ads_banner_title = 2131296503;
    public static final int ads_banner_version = 2131296504;
    public static final int ads_shake_animation = 2131296505;
    public static final int ads_splash_action_animation = 2131296506;
    public static final int ads_splash_action_click_result = 2131296507;
    public static final int ads_splash_action_prompt = 2131296508;
    public static final int ads_splash_action_result = 2131296509;
    public static final int ads_splash_ad = 2131296510;
    public static final int ads_splash_ad_img = 2131296511;
    public static final int ads_splash_click_layout = 2131296512;
    public static final int ads_splash_countdown = 2131296513;
    public static final int ads_splash_double_triangle = 2131296514;
    public static final int ads_splash_flag = 2131296515;
    public static final int ads_splash_icon_ima_layout = 2131296516;
    public static final int ads_splash_icon_img = 2131296517;
    public static final int ads_splash_layout = 2131296518;
    public static final int ads_splash_leave_blank = 2131296519;
    public static final int ads_splash_leave_blank_icon_image_layout = 2131296520;
    public static final int ads_splash_leave_blank_icon_img = 2131296521;
    public static final int ads_splash_leave_blank_media_copy_right = 2131296522;
    public static final int ads_splash_leave_blank_media_name = 2131296523;
    public static final int ads_splash_leave_blank_top_layout = 2131296524;
    public static final int ads_splash_media_name = 2131296525;
    public static final int ads_splash_shake_view = 2131296526;
    public static final int ads_splash_video_player = 2131296527;
    public static final int ads_target_tips = 2131296528;
    public static final int ads_twist_arrow = 2131296529;
    public static final int ads_twist_or_shake_layout = 2131296530;
    public static final int ads_twist_phone = 2131296531;
    /**
     * 2131296532 to 2131296534 are skipped after ads_twist_phone (2131296531).
     */
    public static final int agreement_type = 2131296535;
    /**
     * 19 numbers, 2131296536 to 2131296554, are skipped between agreement_type (2131296535) and
     * alertTitle (2131296555).
     */
    public static final int alertTitle = 2131296555;
    public static final int aligned = 2131296556;
    public static final int allEffect = 2131296558;
    public static final int allStates = 2131296559;
    public static final int anchor_view = 2131296565;
    public static final int animateToEnd = 2131296566;
    public static final int animateToStart = 2131296567;
    public static final int animation_lead = 2131296568;
    public static final int animation_view = 2131296570;
    public static final int animation_view_loading = 2131296572;
    public static final int antiClockwise = 2131296576;
    public static final int anticipate = 2131296577;
    public static final int appInfoText = 2131296579;
    public static final int appay_btn = 2131296580;
    /**
     * 30 numbers, 2131296581 to 2131296610, are skipped between appay_btn (2131296580) and
     * asConfigured (2131296611), the widest hole so far.
     */
    public static final int asConfigured = 2131296611;
    public static final int async = 2131296612;
    public static final int authsdk_back_btn = 2131296614;
    public static final int authsdk_checkbox_view = 2131296615;
    public static final int authsdk_iv_loading = 2131296616;
    public static final int authsdk_lly_loading = 2131296617;
    public static final int authsdk_login_view = 2131296618;
    public static final int authsdk_logorl_view = 2131296619;
    public static final int authsdk_nologobg_view = 2131296620;
    public static final int authsdk_number_view = 2131296621;
    public static final int authsdk_privacy_body_view = 2131296622;
    public static final int authsdk_privacy_protocol_view = 2131296623;
    public static final int authsdk_privacy_title_view = 2131296624;
    public static final int authsdk_progressBar = 2131296625;
    public static final int authsdk_protocol_view = 2131296626;
    public static final int authsdk_switch_view = 2131296627;
    public static final int authsdk_title_rl = 2131296628;
    public static final int authsdk_title_tv = 2131296629;
    public static final int authsdk_title_view = 2131296630;
    public static final int authsdk_webview = 2131296631;
    public static final int auto = 2131296632;
    public static final int autoComplete = 2131296633;
    public static final int autoCompleteToEnd = 2131296634;
    public static final int autoCompleteToStart = 2131296635;
    /**
     * auto (2131296632) comes first as a prefix, then the autoComplete trio (2131296633 to
     * 2131296635). automatic takes 2131296637 because C (67) sorts below m (109), and 2131296636
     * is skipped.
     */
    public static final int automatic = 2131296637;
    /**
     * back (2131296638), backBtn (2131296639), btnBack (2131296757), ivBack (2131297610), iv_back
     * (2131297672), imageButton_back (2131297534) and imgBtnBack (2131297541) are seven distinct
     * values that all carry the word back.
     */
    public static final int back = 2131296638;
    public static final int backBtn = 2131296639;
    public static final int baidu_video = 2131296646;
    public static final int banner_image = 2131296648;
    public static final int baseline = 2131296653;
    public static final int battery = 2131296654;
    public static final int battery_time = 2131296655;
    public static final int bd_oauth_title_layout = 2131296656;
    public static final int bestChoice = 2131296664;
    /**
     * bg (2131296665) is not the same as v_bg (2131300433), fl_bg (2131297218) or fram_bg
     * (2131297280). Each spelling is its own field.
     */
    public static final int bg = 2131296665;
    public static final int bg_shake_bottom = 2131296668;
    public static final int blocking = 2131296671;
    public static final int blur = 2131296672;
    public static final int both_month_week_view = 2131296675;
    /**
     * bottom (2131296676), bottomView (2131296681), ll_bottom (2131298073), rb_bottom (2131298598)
     * and tv_bottom (2131299667) are unrelated numbers despite the shared word.
     */
    public static final int bottom = 2131296676;
    public static final int bottomView = 2131296681;
    /**
     * The bottom_ names come in trios ending _iv, _ll and _view, and each trio is consecutive
     * (2131296683 to 2131296685 here). The top_ trios sit far away, and the gap between a pair is
     * not constant: top_advertiser_iv minus bottom_advertiser_iv is 2657, while top_dsa_iv minus
     * bottom_dsa_iv is 2656.
     */
    public static final int bottom_advertiser_iv = 2131296683;
    public static final int bottom_advertiser_ll = 2131296684;
    public static final int bottom_advertiser_view = 2131296685;
    public static final int bottom_compliance_iv = 2131296686;
    public static final int bottom_compliance_ll = 2131296687;
    public static final int bottom_compliance_view = 2131296688;
    /**
     * 2131296689 is skipped before this trio, so bottom_dsa_iv holds 2131296690 rather than
     * following bottom_compliance_view (2131296688) directly. That one hole is why the
     * top-to-bottom offset differs from trio to trio.
     */
    public static final int bottom_dsa_iv = 2131296690;
    public static final int bottom_dsa_ll = 2131296691;
    public static final int bottom_dsa_view = 2131296692;
    public static final int bottom_feedback_iv = 2131296693;
    public static final int bottom_feedback_ll = 2131296694;
    public static final int bottom_feedback_view = 2131296695;
    public static final int bounce = 2131296698;
    /**
     * bt_adNative (2131296703) comes first as a prefix, then bt_adNative_1 to bt_adNative_9 at
     * 2131296704 to 2131296712. The suffixes are single digits, so string order and number order
     * agree in this run, unlike the thirty-two numbered accessibility actions.
     */
    public static final int bt_adNative = 2131296703;
    public static final int bt_adNative_1 = 2131296704;
    public static final int bt_adNative_2 = 2131296705;
    public static final int bt_adNative_3 = 2131296706;
    public static final int bt_adNative_4 = 2131296707;
    public static final int bt_adNative_5 = 2131296708;
    public static final int bt_adNative_6 = 2131296709;
    public static final int bt_adNative_7 = 2131296710;
    public static final int bt_adNative_8 = 2131296711;
    public static final int bt_adNative_9 = 2131296712;
    /**
     * bt_adSplash (2131296713) comes after bt_adNative_9 because S (83) is above N (78). The
     * lower-case bt_adrewardvideo and bt_adtablescreen follow at 2131296714 and 2131296715.
     */
    public static final int bt_adSplash = 2131296713;
    public static final int bt_adrewardvideo = 2131296714;
    public static final int bt_adtablescreen = 2131296715;
    public static final int bt_clear = 2131296716;
    public static final int bt_csj_mb_fullVideo = 2131296717;
    public static final int bt_csj_mb_reward = 2131296718;
    public static final int bt_csj_mb_table = 2131296719;
    public static final int bt_csj_native = 2131296720;
    public static final int bt_csj_new_mb_fullVideo = 2131296721;
    public static final int bt_csj_new_mb_reward = 2131296722;
    public static final int bt_csj_new_mb_table = 2131296723;
    public static final int bt_csj_splash = 2131296724;
    public static final int bt_csj_table = 2131296725;
    public static final int bt_gdt_fullVideo = 2131296728;
    public static final int bt_gdt_native = 2131296729;
    public static final int bt_gdt_reward = 2131296730;
    public static final int bt_gdt_splash = 2131296731;
    public static final int bt_gdt_table = 2131296732;
    public static final int bt_gdt_test = 2131296733;
    public static final int bt_into_mainTest = 2131296734;
    public static final int bt_location_test = 2131296735;
    public static final int bt_log_file = 2131296736;
    public static final int bt_news_source = 2131296737;
    public static final int bt_oaid_test = 2131296738;
    public static final int bt_push = 2131296739;
    public static final int bt_push_tag = 2131296740;
    /**
     * 2131296741 is skipped between bt_push_tag (2131296740) and bt_save (2131296742).
     */
    public static final int bt_save = 2131296742;
    public static final int bt_save_lat_lon = 2131296743;
    public static final int bt_sdk_version = 2131296744;
    public static final int bt_share = 2131296745;
    public static final int bt_show_locaton_msg_dialog_test = 2131296746;
    public static final int bt_toutiao_test = 2131296748;
    public static final int bt_um_push_tag = 2131296749;
    public static final int bt_use_day = 2131296750;
    public static final int bt_use_minute = 2131296751;
    public static final int bt_use_time = 2131296752;
    public static final int bt_vip_show_gone = 2131296753;
    public static final int bt_vpn_test = 2131296754;
    public static final int bt_weatherTopad = 2131296756;
    /**
     * The camel-case btn names start here at 2131296757, ahead of every btn_ name, because
     * capitals sort below the underscore.
     */
    public static final int btnBack = 2131296757;
    public static final int btnCancel = 2131296758;
    public static final int btnChannelManager = 2131296759;
    public static final int btnChannelVideoManager = 2131296760;
    public static final int btnCityMore = 2131296761;
    public static final int btnCityMoreMax = 2131296762;
    public static final int btnEdit = 2131296763;
    public static final int btnPauseAllDownload = 2131296764;
    public static final int btnRightOne = 2131296765;
    public static final int btnRightTwo = 2131296766;
    public static final int btnScreenLock = 2131296767;
    public static final int btnSearch = 2131296768;
    public static final int btnStartAllDownload = 2131296769;
    public static final int btnVideoErrorRetry = 2131296770;
    public static final int btnVideoFullScreen = 2131296771;
    public static final int btnVideoPlay = 2131296772;
    /**
     * btn_action (2131296775) is the first btn_ name; 2131296773 and 2131296774 are skipped after
     * btnVideoPlay (2131296772).
     */
    public static final int btn_action = 2131296775;
    /**
     * btn_cancel (2131296780), btnCancel (2131296758), cancel (2131296830), cancel_action
     * (2131296831) and tv_cancel (2131299683) are five separate values. Casing and separators each
     * change the field.
     */
    public static final int btn_cancel = 2131296780;
    public static final int btn_close = 2131296781;
    public static final int btn_continue = 2131296782;
    public static final int btn_download_news = 2131296784;
    public static final int btn_finish = 2131296786;
    public static final int btn_force_close = 2131296787;
    /**
     * Seven numbers, 2131296788 to 2131296794, are skipped between btn_force_close (2131296787)
     * and btn_network_settings (2131296795).
     */
    public static final int btn_network_settings = 2131296795;
    public static final int btn_ok = 2131296796;
    public static final int btn_pre_load_h5 = 2131296799;
    public static final int btn_re_load_h5 = 2131296801;
    public static final int btn_retry = 2131296803;
    public static final int btn_send_audio = 2131296804;
    public static final int btn_send_play_state = 2131296805;
    public static final int btn_submit = 2131296807;
    public static final int btn_sure = 2131296808;
    public static final int btn_update = 2131296810;
    /**
     * button1 (2131296814) and button2 (2131296815) have no button0 before them. buttonPanel
     * (2131296816) follows because the digits 1 and 2 sort below P.
     */
    public static final int button1 = 2131296814;
    public static final int button2 = 2131296815;
    public static final int buttonPanel = 2131296816;
    /**
     * button_big, button_large, button_middle and button_small hold 2131296817 to 2131296820 in
     * letter order. They are not the bare large (2131297932) or small (2131299096).
     */
    public static final int button_big = 2131296817;
    public static final int button_large = 2131296818;
    public static final int button_middle = 2131296819;
    public static final int button_small = 2131296820;
    public static final int calendar_dialog_fragment_viewpager = 2131296827;
    public static final int callMeasure = 2131296829;
    public static final int cancel = 2131296830;
    public static final int cancel_action = 2131296831;
    public static final int capsule = 2131296833;
    public static final int carryVelocity = 2131296834;
    /**
     * center (2131296836) and center_start (2131296838) have 2131296837 skipped between them.
     */
    public static final int center = 2131296836;
    public static final int center_start = 2131296838;
    /**
     * chain (2131296841) and chain2 (2131296842) are consecutive; no chain1 exists.
     */
    public static final int chain = 2131296841;
    public static final int chain2 = 2131296842;
    public static final int changeSizeFirst = 2131296844;
    public static final int change_brightness = 2131296845;
    public static final int change_brightness_progress = 2131296846;
    public static final int change_icon = 2131296847;
    public static final int change_position = 2131296848;
    public static final int change_position_current = 2131296849;
    public static final int change_position_progress = 2131296850;
    public static final int change_volume = 2131296852;
    public static final int change_volume_progress = 2131296853;
    public static final int check_pay_btn = 2131296857;
    /**
     * checkbox (2131296858), checked (2131296859) and chkBox (2131296860) are three different
     * values. checkbox sorts before checked because b is below e, and chkBox comes after both
     * because h sorts above e at the third letter.
     */
    public static final int checkbox = 2131296858;
    public static final int checked = 2131296859;
    public static final int chkBox = 2131296860;
    public static final int chkBoxDownload = 2131296861;
    public static final int chkBoxSection = 2131296862;
    public static final int chronometer = 2131296863;
    public static final int cl_all = 2131296871;
    public static final int cl_csj = 2131296873;
    /**
     * 13 numbers, 2131296874 to 2131296886, are skipped between the preceding field (2131296873)
     * and clarity (2131296887).
     */
    public static final int clarity = 2131296887;
    public static final int clockwise = 2131296892;
    public static final int closeBtn = 2131296893;
    public static final int closest = 2131296898;
    public static final int complain_extra_area = 2131296909;
    public static final int complain_icon = 2131296910;
    public static final int complain_line = 2131296911;
    public static final int complain_tv = 2131296912;
    public static final int completed = 2131296913;
    public static final int compliance_activity_root = 2131296914;
    public static final int compliance_anchor_view = 2131296915;
    public static final int compliance_icon = 2131296916;
    public static final int compliance_icon_banner = 2131296917;
    public static final int compliance_info = 2131296918;
    public static final int compliance_scrollview = 2131296919;
    public static final int compliance_view_root = 2131296920;
    public static final int con_dialog_main = 2131296933;
    public static final int con_huawei = 2131296935;
    public static final int con_out = 2131296936;
    public static final int con_out_item_tracks_play = 2131296938;
    public static final int con_shake = 2131296941;
    public static final int constraint = 2131296946;
    public static final int container = 2131296947;
    public static final int container_head = 2131296948;
    public static final int container_six_factor = 2131296949;
    public static final int container_two_factor = 2131296950;
    /**
     * content (2131296952) and contentPanel (2131296953) are consecutive, then 11 numbers
     * (2131296954 to 2131296964) are skipped before content_container (2131296965).
     */
    public static final int content = 2131296952;
    public static final int contentPanel = 2131296953;
    public static final int content_container = 2131296965;
    public static final int content_layout = 2131296968;
    public static final int content_layout_view = 2131296969;
    public static final int content_main = 2131296970;
    public static final int content_main_tbsWeb = 2131296971;
    public static final int content_status = 2131296972;
    public static final int content_text = 2131296973;
    public static final int continuousVelocity = 2131296976;
    public static final int coordinator = 2131296978;
    /**
     * cos (2131296979) has matching names elsewhere: sin (2131299090), sawtooth (2131298976),
     * reverseSawtooth (2131298700), square (2131299139) and triangle (2131299365). Each sits where
     * alphabetical order puts it, so related names are not grouped by value.
     */
    public static final int cos = 2131296979;
    public static final int countDown = 2131296980;
    public static final int coverFrame = 2131296981;
    public static final int coverView = 2131296982;
    public static final int cst_webview = 2131296984;
    public static final int currentState = 2131296989;
    /**
     * custom (2131296999) and customPanel (2131297000) are consecutive even though the decimal
     * form changes more digits; only the difference of one matters.
     */
    public static final int custom = 2131296999;
    public static final int customPanel = 2131297000;
    public static final int customWebView = 2131297001;
    public static final int customWebView_fragMini = 2131297002;
    public static final int custom_ad_bg_layout = 2131297003;
    public static final int custom_ad_bg_layout_container = 2131297004;
    /**
     * day (2131297016), rl_day (2131298788) and tvDay (2131299409) are distinct. The calendar-like
     * names month, week and year also each have several spellings with different values.
     */
    public static final int day = 2131297016;
    public static final int daysCount_itemCustomView = 2131297019;
    public static final int decelerate = 2131297021;
    public static final int decelerateAndComplete = 2131297022;
    public static final int decor_content_parent = 2131297023;
    public static final int default_activity_button = 2131297024;
    public static final int default_mode = 2131297026;
    /**
     * delete (2131297027), ivBtn_delete (2131297611), ivDelete (2131297618), iv_delete
     * (2131297762) and tvDelete (2131299410) are five separate numbers.
     */
    public static final int delete = 2131297027;
    public static final int deltaRelative = 2131297028;
    public static final int des_vertical = 2131297031;
    public static final int desc = 2131297032;
    public static final int design_bottom_sheet = 2131297035;
    public static final int design_menu_item_action_area = 2131297036;
    public static final int design_menu_item_action_area_stub = 2131297037;
    public static final int design_menu_item_text = 2131297038;
    public static final int design_navigation_view = 2131297039;
    public static final int dialog_all = 2131297042;
    public static final int dialog_button = 2131297043;
    public static final int dialog_update_txt = 2131297049;
    public static final int disabled = 2131297056;
    public static final int discuss_list = 2131297057;
    public static final int dislike_item_text = 2131297058;
    public static final int dislike_recycler_view = 2131297059;
    public static final int dom_dsa_view_root = 2131297060;
    public static final int double_ring = 2131297062;
    public static final int double_scroll_view = 2131297063;
    public static final int down_pic = 2131297064;
    /**
     * download, downloadFilePercent, downloadProgress and downloadTextView run from 2131297065 to
     * 2131297068 with no hole. The capitalised Download names near the top belong to a different
     * block.
     */
    public static final int download = 2131297065;
    public static final int downloadFilePercent = 2131297066;
    public static final int downloadProgress = 2131297067;
    public static final int downloadTextView = 2131297068;
    /**
     * The drag names run from dragAnticlockwise (2131297069) to dragUp (2131297077). 2131297074 is
     * skipped between dragLeft (2131297073) and dragRight (2131297075), so the run is not
     * contiguous.
     */
    public static final int dragAnticlockwise = 2131297069;
    public static final int dragClockwise = 2131297070;
    public static final int dragDown = 2131297071;
    public static final int dragEnd = 2131297072;
    public static final int dragLeft = 2131297073;
    public static final int dragRight = 2131297075;
    public static final int dragStart = 2131297076;
    public static final int dragUp = 2131297077;
    public static final int dsa_extra_area = 2131297082;
    public static final int dsa_icon = 2131297083;
    public static final int dsa_line = 2131297084;
    public static final int dsa_right_arrow = 2131297085;
    public static final int dsa_scrollview = 2131297086;
    public static final int dsa_tv = 2131297087;
    public static final int duration = 2131297088;
    /**
     * easeIn (2131297089), easeInOut (2131297090) and easeOut (2131297091) follow prefix-first
     * order. east (2131297092) comes next because t sorts above e at the fourth letter.
     */
    public static final int easeIn = 2131297089;
    public static final int easeInOut = 2131297090;
    public static final int easeOut = 2131297091;
    /**
     * The compass names are scattered by spelling: east is 2131297092, north 2131298483, south
     * 2131299110 and west 2131300606. No arithmetic links them.
     */
    public static final int east = 2131297092;
    public static final int edit_contact = 2131297097;
    public static final int edit_content = 2131297098;
    public static final int edit_query = 2131297100;
    public static final int edtDeleteButton = 2131297103;
    public static final int edtSearch = 2131297104;
    public static final int edtSearchButton = 2131297105;
    public static final int enable_service_text = 2131297107;
    public static final int enabled = 2131297108;
    /**
     * end (2131297109) and end_padder (2131297110) are consecutive, the bare name first as a
     * prefix.
     */
    public static final int end = 2131297109;
    public static final int end_padder = 2131297110;
    public static final int error = 2131297117;
    public static final int et_OPPO_native = 2131297119;
    public static final int et_baidu_id = 2131297120;
    public static final int et_baidu_native_id = 2131297121;
    public static final int et_beiye_id = 2131297122;
    public static final int et_beiye_native_id = 2131297123;
    public static final int et_content = 2131297125;
    public static final int et_csj_fullvideo_id = 2131297126;
    public static final int et_csj_fullvideo_mb_id = 2131297127;
    public static final int et_csj_id = 2131297128;
    public static final int et_csj_mb_id = 2131297129;
    public static final int et_csj_mbfullvideo_id = 2131297130;
    public static final int et_csj_native_id = 2131297131;
    public static final int et_csj_rewardvideo_id = 2131297132;
    public static final int et_csj_rewardvideo_mb_id = 2131297133;
    public static final int et_discuss = 2131297134;
    public static final int et_error_code = 2131297135;
    public static final int et_gdt_full_video_id = 2131297136;
    public static final int et_gdt_fullvideo_id = 2131297137;
    public static final int et_gdt_id = 2131297138;
    public static final int et_gdt_native_id = 2131297139;
    public static final int et_gdt_rewardvideo_id = 2131297140;
    public static final int et_honor_id = 2131297141;
    public static final int et_honor_native_id = 2131297142;
    public static final int et_honor_rewardvideo_id = 2131297143;
    public static final int et_huawei_id = 2131297144;
    public static final int et_huawei_native_id = 2131297145;
    public static final int et_latitude = 2131297146;
    public static final int et_longitude = 2131297147;
    public static final int et_oppo_id = 2131297148;
    public static final int et_oppo_native_id = 2131297149;
    public static final int et_push_tag = 2131297152;
    public static final int et_tanx_id = 2131297153;
    public static final int et_tanx_native_id = 2131297154;
    public static final int et_um_push_tag = 2131297155;
    public static final int et_use_day = 2131297156;
    public static final int et_use_minute = 2131297157;
    public static final int expand = 2131297159;
    public static final int expand_activities_button = 2131297160;
    public static final int expanded_menu = 2131297161;
    /**
     * extra_thick (2131297166), thick (2131299278), thin (2131299279) and ultra_thick (2131300387)
     * are unrelated values, ordered only by their spellings.
     */
    public static final int extra_thick = 2131297166;
    /**
     * factor_dividing_0 to factor_dividing_4 fill 2131297168 to 2131297172 with no hole, and their
     * single-digit suffixes match their order.
     */
    public static final int factor_dividing_0 = 2131297168;
    public static final int factor_dividing_1 = 2131297169;
    public static final int factor_dividing_2 = 2131297170;
    public static final int factor_dividing_3 = 2131297171;
    public static final int factor_dividing_4 = 2131297172;
    public static final int fast = 2131297174;
    public static final int feedback_activity_root = 2131297175;
    public static final int feedback_anchor_view = 2131297176;
    /**
     * The negative and positive feedback names each form a consecutive trio (flv, ll, tv):
     * 2131297177 to 2131297179 for negative, then 2131297180 to 2131297182 for positive, since n
     * sorts below p.
     */
    public static final int feedback_negative_flv = 2131297177;
    public static final int feedback_negative_ll = 2131297178;
    public static final int feedback_negative_tv = 2131297179;
    public static final int feedback_positive_flv = 2131297180;
    public static final int feedback_positive_ll = 2131297181;
    public static final int feedback_positive_tv = 2131297182;
    public static final int feedback_scrollview = 2131297183;
    public static final int feedback_view_root = 2131297184;
    public static final int feedback_viewstub = 2131297185;
    /**
     * fill (2131297187) is followed by filled (2131297190) and filledRing (2131297191); 2131297188
     * and 2131297189 are skipped.
     */
    public static final int fill = 2131297187;
    public static final int filled = 2131297190;
    public static final int filledRing = 2131297191;
    public static final int first_day_of_month = 2131297192;
    public static final int fixed = 2131297203;
    public static final int flCenter = 2131297204;
    public static final int flLoadingAnim = 2131297205;
    public static final int flRight = 2131297207;
    /**
     * flVideo (2131297209), fl_Videos (2131297211) and fl_video (2131297240) differ by case, a
     * plural s and an underscore, and hold three different values.
     */
    public static final int flVideo = 2131297209;
    public static final int flWebView = 2131297210;
    public static final int fl_Videos = 2131297211;
    public static final int fl_ad_container = 2131297213;
    public static final int fl_ad_content_root = 2131297214;
    public static final int fl_ad_root = 2131297215;
    public static final int fl_bg = 2131297218;
    public static final int fl_content = 2131297220;
    public static final int fl_cover = 2131297221;
    public static final int fl_data_root = 2131297222;
    public static final int fl_gif = 2131297225;
    public static final int fl_inner = 2131297227;
    public static final int fl_iv_video_content = 2131297228;
    public static final int fl_news = 2131297230;
    public static final int fl_plus = 2131297231;
    public static final int fl_reward_video_portrait_wb = 2131297232;
    public static final int fl_root = 2131297233;
    public static final int fl_video = 2131297240;
    public static final int fl_video_card_ad_bottom = 2131297241;
    public static final int fl_video_card_ad_root = 2131297242;
    public static final int fl_video_card_ad_title = 2131297243;
    public static final int flip = 2131297245;
    public static final int foreground_img_album = 2131297265;
    public static final int forever = 2131297266;
    public static final int fra_web = 2131297273;
    public static final int fragment_container_view_tag = 2131297276;
    public static final int fram_bg = 2131297280;
    public static final int frameContent = 2131297282;
    public static final int frameLayout_ksFrag = 2131297284;
    public static final int frameLayout_show = 2131297285;
    public static final int frame_Content = 2131297286;
    public static final int frost = 2131297293;
    public static final int full_screen = 2131297294;
    public static final int ghost_view = 2131297299;
    public static final int glide_custom_view_target_tag = 2131297301;
    /**
     * gone (2131297302), invisible (2131297584) and visible (2131300540) are spread over the range
     * by spelling alone.
     */
    public static final int gone = 2131297302;
    public static final int gridItemLayout = 2131297305;
    public static final int gridview = 2131297306;
    public static final int group_divider = 2131297307;
    public static final int haid_advertiser_info_dialog_root = 2131297321;
    public static final int haid_down_btn_progress = 2131297322;
    public static final int haid_down_btn_progress_uiengine = 2131297323;
    public static final int haid_transparency_dialog_root = 2131297324;
    public static final int half_day_text_view = 2131297325;
    public static final int hardware = 2131297326;
    public static final int hiad_ad_jump_text = 2131297332;
    public static final int hiad_ad_label = 2131297333;
    public static final int hiad_ad_label_wls = 2131297334;
    public static final int hiad_ad_source = 2131297335;
    public static final int hiad_ad_source_wls = 2131297336;
    public static final int hiad_ar_group = 2131297337;
    public static final int hiad_ar_main_image = 2131297338;
    public static final int hiad_arrow = 2131297339;
    public static final int hiad_arrow_layout = 2131297340;
    public static final int hiad_banner_ad = 2131297341;
    public static final int hiad_banner_close_button = 2131297342;
    public static final int hiad_banner_image_1 = 2131297343;
    public static final int hiad_banner_image_2 = 2131297344;
    public static final int hiad_banner_layout_1 = 2131297345;
    public static final int hiad_banner_layout_2 = 2131297346;
    public static final int hiad_btn_non_wifi_play = 2131297347;
    public static final int hiad_btn_play_or_pause = 2131297348;
    public static final int hiad_btn_skip = 2131297349;
    public static final int hiad_cb_sound = 2131297350;
    public static final int hiad_choice_view = 2131297351;
    public static final int hiad_choices_icon = 2131297352;
    public static final int hiad_click_arrow = 2131297353;
    public static final int hiad_click_arrow_layout = 2131297354;
    public static final int hiad_click_phone_jpg = 2131297355;
    public static final int hiad_click_swipe_desc = 2131297356;
    public static final int hiad_click_swipe_string = 2131297357;
    public static final int hiad_click_twist_desc = 2131297358;
    public static final int hiad_click_twist_string = 2131297359;
    public static final int hiad_closed_hint = 2131297360;
    public static final int hiad_count_progress = 2131297361;
    public static final int hiad_feedback_horizional_ll_wrapper = 2131297362;
    public static final int hiad_feedback_horizontal_List = 2131297363;
    public static final int hiad_feedback_rl = 2131297364;
    public static final int hiad_feedback_vertical_feedback_List = 2131297365;
    public static final int hiad_feedback_vertical_ll_wrapper = 2131297366;
    public static final int hiad_feedback_wrapper = 2131297367;
    public static final int hiad_full_logo_region = 2131297368;
    public static final int hiad_full_mode_logo = 2131297369;
    public static final int hiad_id_video_surface_view = 2131297370;
    public static final int hiad_id_video_texture_view = 2131297371;
    public static final int hiad_id_video_view = 2131297372;
    public static final int hiad_iv_preview_video = 2131297373;
    public static final int hiad_linked_video_view = 2131297374;
    public static final int hiad_loading_dialog_content_tv = 2131297375;
    public static final int hiad_logo_container = 2131297376;
    public static final int hiad_logo_stub = 2131297377;
    public static final int hiad_media_name = 2131297378;
    public static final int hiad_mute_icon = 2131297379;
    public static final int hiad_native_video_control_panel = 2131297380;
    public static final int hiad_native_video_ctrl_panel = 2131297381;
    public static final int hiad_non_wifi_alert_msg = 2131297382;
    public static final int hiad_open_app_nomore_remind = 2131297383;
    public static final int hiad_open_app_tips = 2131297384;
    public static final int hiad_pb_buffering = 2131297385;
    public static final int hiad_permissions_dialog_child_tv = 2131297386;
    public static final int hiad_permissions_dialog_content_lv = 2131297387;
    public static final int hiad_permissions_dialog_content_title_tv = 2131297388;
    public static final int hiad_permissions_dialog_parent_tv = 2131297389;
    public static final int hiad_phone_jpg = 2131297390;
    public static final int hiad_pro_arrow = 2131297391;
    public static final int hiad_pro_desc = 2131297392;
    public static final int hiad_pro_desc_layout = 2131297393;
    public static final int hiad_pro_layout = 2131297394;
    public static final int hiad_rl_non_wifi_alert = 2131297395;
    public static final int hiad_scanning_view = 2131297396;
    public static final int hiad_skip_text = 2131297397;
    public static final int hiad_splash_pro_view = 2131297398;
    public static final int hiad_splash_swipe_click_view = 2131297399;
    public static final int hiad_splash_swipe_view = 2131297400;
    public static final int hiad_splash_twist_click_view = 2131297401;
    public static final int hiad_splash_twist_view = 2131297402;
    public static final int hiad_swipe_click_layout = 2131297403;
    public static final int hiad_swipe_desc = 2131297404;
    public static final int hiad_swipe_layout = 2131297405;
    public static final int hiad_swipe_string = 2131297406;
    public static final int hiad_twist_click_layout = 2131297407;
    public static final int hiad_twist_desc = 2131297408;
    public static final int hiad_twist_layout = 2131297409;
    public static final int hiad_twist_string = 2131297410;
    public static final int hiad_view_adchoice = 2131297411;
    public static final int hiad_view_adchoice_wrapper = 2131297412;
    public static final int hiad_whythisad_horizional_ll_wrapper = 2131297413;
    public static final int hiad_whythisad_horizontal_List = 2131297414;
    public static final int hiad_whythisad_vertical_feedback_List = 2131297415;
    public static final int hiad_whythisad_vertical_ll_wrapper = 2131297416;
    public static final int hiad_whythisad_wrapper = 2131297417;
    public static final int home = 2131297424;
    public static final int honorAdsIsHoverEnabled = 2131297426;
    public static final int honorRequest = 2131297427;
    public static final int honor_ads_feed_gradient_bg = 2131297428;
    public static final int honor_ads_feed_info_container = 2131297429;
    public static final int honor_ads_feed_right_bg = 2131297430;
    public static final int honor_ads_feed_six_elements = 2131297431;
    public static final int honor_ads_hwprogressbutton_percentage_text_view = 2131297432;
    public static final int honor_ads_hwprogressbutton_progress_bar = 2131297433;
    public static final int honor_ads_message_dividing_0 = 2131297434;
    public static final int honor_ads_message_dividing_1 = 2131297435;
    public static final int honor_ads_message_dividing_2 = 2131297436;
    public static final int honor_ads_message_dividing_3 = 2131297437;
    public static final int honor_ads_message_dividing_4 = 2131297438;
    public static final int honor_ads_progressbutton_percentage_text_view = 2131297439;
    public static final int honor_ads_progressbutton_progress_bar = 2131297440;
    public static final int honor_ads_reward_brand = 2131297441;
    public static final int honor_ads_reward_close_dialog = 2131297442;
    public static final int honor_ads_reward_company_name = 2131297443;
    public static final int honor_ads_reward_countdown = 2131297444;
    public static final int honor_ads_reward_download = 2131297445;
    public static final int honor_ads_reward_factor = 2131297446;
    public static final int honor_ads_reward_factor_dividing_0 = 2131297447;
    public static final int honor_ads_reward_factor_dividing_1 = 2131297448;
    public static final int honor_ads_reward_factor_dividing_2 = 2131297449;
    public static final int honor_ads_reward_factor_dividing_3 = 2131297450;
    public static final int honor_ads_reward_image = 2131297451;
    public static final int honor_ads_reward_label = 2131297452;
    public static final int honor_ads_reward_label_count = 2131297453;
    public static final int honor_ads_reward_label_count_divider = 2131297454;
    public static final int honor_ads_reward_label_count_volume_close = 2131297455;
    public static final int honor_ads_reward_layout_radius = 2131297456;
    public static final int honor_ads_reward_permissions = 2131297457;
    public static final int honor_ads_reward_picture_text_view = 2131297458;
    public static final int honor_ads_reward_privacy = 2131297459;
    public static final int honor_ads_reward_root = 2131297460;
    public static final int honor_ads_reward_second_layout = 2131297461;
    public static final int honor_ads_reward_source = 2131297462;
    public static final int honor_ads_reward_title = 2131297463;
    public static final int honor_ads_reward_version = 2131297464;
    public static final int honor_ads_reward_video_close = 2131297465;
    public static final int honor_ads_reward_video_container = 2131297466;
    public static final int honor_ads_reward_video_player = 2131297467;
    public static final int honor_ads_reward_video_pt_container = 2131297468;
    public static final int honor_ads_reward_video_time = 2131297469;
    public static final int honor_ads_reward_video_volume = 2131297470;
    public static final int honor_ads_reward_volume_close = 2131297471;
    public static final int honor_ads_reward_volume_close_divider = 2131297472;
    public static final int honor_ads_web_dividing_0 = 2131297473;
    public static final int honor_ads_web_dividing_1 = 2131297474;
    public static final int honor_ads_web_dividing_2 = 2131297475;
    public static final int honor_ads_web_dividing_3 = 2131297476;
    public static final int honor_ads_web_dividing_4 = 2131297477;
    /**
     * horizontal_only (2131297478) and vertical_only (2131300443) are 2965 apart; their values
     * follow their first letters, not any pairing.
     */
    public static final int horizontal_only = 2131297478;
    public static final int hot_load_anim = 2131297480;
    public static final int hour = 2131297481;
    public static final int hs_set = 2131297491;
    public static final int hs_share = 2131297492;
    public static final int hw_location_failer = 2131297500;
    public static final int hw_location_success = 2131297501;
    public static final int ic_reward_portrait_operation_button = 2131297505;
    public static final int ic_reward_portrait_operation_logo = 2131297506;
    public static final int ic_textsize = 2131297507;
    /**
     * icon (2131297508) precedes icon_group (2131297510); 2131297509 is skipped between them.
     */
    public static final int icon = 2131297508;
    public static final int icon_group = 2131297510;
    public static final int icon_more = 2131297514;
    public static final int icon_qq = 2131297515;
    public static final int icon_qq_qzone = 2131297516;
    public static final int icon_vertical = 2131297521;
    public static final int icon_weLink = 2131297522;
    public static final int icon_weibo = 2131297524;
    public static final int icon_wx = 2131297525;
    public static final int icon_wx_moments = 2131297526;
    public static final int ignore = 2131297528;
    public static final int ignoreRequest = 2131297529;
    public static final int ignore_year_check_box = 2131297530;
    public static final int il_textsize = 2131297531;
    public static final int image = 2131297532;
    public static final int imageButtonDownload = 2131297533;
    public static final int imageButton_back = 2131297534;
    public static final int imageButton_edit = 2131297535;
    public static final int imageLayout111 = 2131297536;
    public static final int image_album = 2131297538;
    public static final int imgBtnBack = 2131297541;
    public static final int imgBtnCollection = 2131297542;
    public static final int immediateStop = 2131297549;
    public static final int in_commint_title = 2131297552;
    public static final int in_title = 2131297553;
    public static final int includeControllerBottom = 2131297554;
    public static final int includeControllerTop = 2131297555;
    public static final int includeErrorView = 2131297556;
    public static final int includeNoNetLayout = 2131297557;
    public static final int includeViewDescribe = 2131297558;
    public static final int includeViewFontSet = 2131297559;
    public static final int included = 2131297574;
    public static final int indicator_itemCustomView = 2131297575;
    public static final int info = 2131297578;
    public static final int interstitial_ad_view = 2131297583;
    public static final int invisible = 2131297584;
    public static final int it_all = 2131297585;
    public static final int it_copy = 2131297586;
    public static final int it_cut = 2131297587;
    public static final int it_paste = 2131297588;
    public static final int italic = 2131297589;
    public static final int itemView = 2131297590;
    public static final int item_root_album = 2131297597;
    public static final int item_touch_helper_previous_elevation = 2131297598;
    public static final int iv = 2131297599;
    public static final int ivAuthorHead = 2131297609;
    public static final int ivBack = 2131297610;
    public static final int ivBtn_delete = 2131297611;
    public static final int ivCenter = 2131297613;
    public static final int ivCenter1 = 2131297614;
    public static final int ivCenter2 = 2131297615;
    public static final int ivCenter3 = 2131297616;
    public static final int ivClose = 2131297617;
    public static final int ivDelete = 2131297618;
    public static final int ivDownload = 2131297619;
    public static final int ivEmpty = 2131297620;
    public static final int ivFrame = 2131297622;
    public static final int ivLeft = 2131297623;
    public static final int ivLine = 2131297624;
    public static final int ivLine_bottom = 2131297625;
    public static final int ivPlay = 2131297626;
    public static final int ivRight = 2131297627;
    /**
     * ivToLeft (2131297630) and ivToRight (2131297631) are consecutive, as are rlToLeft
     * (2131298729) and rlToRight (2131298730). The two pairs are 1099 apart.
     */
    public static final int ivToLeft = 2131297630;
    public static final int ivToRight = 2131297631;
    /**
     * iv_ad (2131297635) and iv_ad_1 to iv_ad_3 (2131297636 to 2131297638) are consecutive.
     * 2131297639 is skipped before iv_ad_content (2131297640).
     */
    public static final int iv_ad = 2131297635;
    public static final int iv_ad_1 = 2131297636;
    public static final int iv_ad_2 = 2131297637;
    public static final int iv_ad_3 = 2131297638;
    public static final int iv_ad_content = 2131297640;
    public static final int iv_ad_gridview_item_desc = 2131297641;
    public static final int iv_ad_gridview_item_icon = 2131297642;
    public static final int iv_ad_img = 2131297643;
    public static final int iv_ad_logo = 2131297644;
    public static final int iv_ad_searchText = 2131297645;
    public static final int iv_agreement_type = 2131297649;
    public static final int iv_album_noData = 2131297653;
    /**
     * iv_back (2131297672), iv_back1 (2131297673) and iv_back2 (2131297674) are consecutive, with
     * the bare name first because it is a prefix of the other two.
     */
    public static final int iv_back = 2131297672;
    public static final int iv_back1 = 2131297673;
    public static final int iv_back2 = 2131297674;
    public static final int iv_banner = 2131297677;
    /**
     * 60 numbers, 2131297678 to 2131297737, are skipped between iv_banner (2131297677) and
     * iv_click_retry (2131297738).
     */
    public static final int iv_click_retry = 2131297738;
    public static final int iv_close = 2131297739;
    public static final int iv_close_ad = 2131297740;
    public static final int iv_close_adRain = 2131297741;
    public static final int iv_close_ad_only_text = 2131297742;
    public static final int iv_close_tableScreenAd = 2131297743;
    public static final int iv_collection = 2131297746;
    public static final int iv_content = 2131297747;
    public static final int iv_content_ad = 2131297748;
    public static final int iv_content_adRain = 2131297749;
    public static final int iv_content_blue = 2131297750;
    public static final int iv_current_pic = 2131297752;
    public static final int iv_data_bg = 2131297755;
    /**
     * iv_delete (2131297762) and iv_delte (2131297765) differ by one transposed letter and are
     * three apart. The spelling in a reference must match exactly, since both compile.
     */
    public static final int iv_delete = 2131297762;
    public static final int iv_delte = 2131297765;
    public static final int iv_delte_own = 2131297766;
    public static final int iv_disscuss_count = 2131297771;
    public static final int iv_down_arrow = 2131297772;
    public static final int iv_error = 2131297775;
    public static final int iv_force_close = 2131297789;
    public static final int iv_gif = 2131297791;
    public static final int iv_head = 2131297795;
    public static final int iv_header = 2131297796;
    public static final int iv_home = 2131297798;
    public static final int iv_icon = 2131297799;
    public static final int iv_icon_wide = 2131297803;
    public static final int iv_img = 2131297804;
    public static final int iv_into = 2131297812;
    public static final int iv_is_like = 2131297813;
    public static final int iv_item = 2131297814;
    public static final int iv_item_search_history_close = 2131297816;
    public static final int iv_loading = 2131297821;
    public static final int iv_logo = 2131297824;
    public static final int iv_logo_icon = 2131297825;
    public static final int iv_more = 2131297830;
    public static final int iv_news_detail_more = 2131297831;
    public static final int iv_only_text_ad_tag = 2131297838;
    public static final int iv_order_change = 2131297839;
    public static final int iv_pic = 2131297842;
    public static final int iv_pic_blue = 2131297846;
    public static final int iv_poor_content = 2131297849;
    public static final int iv_qq = 2131297853;
    public static final int iv_qq_zone = 2131297854;
    public static final int iv_question = 2131297855;
    public static final int iv_replay = 2131297860;
    public static final int iv_reward_loading = 2131297861;
    public static final int iv_reward_uppler_slip = 2131297862;
    public static final int iv_right = 2131297864;
    public static final int iv_scrooll_top = 2131297866;
    public static final int iv_search_icon = 2131297868;
    public static final int iv_seek_direction = 2131297869;
    public static final int iv_shake = 2131297872;
    public static final int iv_share = 2131297873;
    public static final int iv_sms = 2131297880;
    public static final int iv_splash = 2131297881;
    public static final int iv_star = 2131297882;
    public static final int iv_stars = 2131297883;
    public static final int iv_titleLeft = 2131297888;
    public static final int iv_uninterested = 2131297900;
    public static final int iv_vertical_layer = 2131297902;
    public static final int iv_video_end_short_pic = 2131297903;
    public static final int iv_video_guidance_layer = 2131297904;
    public static final int iv_voice = 2131297906;
    public static final int iv_wx = 2131297920;
    public static final int iv_wx_circle = 2131297921;
    public static final int iv_zoom = 2131297925;
    /**
     * jumpToEnd (2131297926) and jumpToStart (2131297927) are consecutive; E sorts below S.
     */
    public static final int jumpToEnd = 2131297926;
    public static final int jumpToStart = 2131297927;
    public static final int label_title = 2131297930;
    public static final int labeled = 2131297931;
    /**
     * large (2131297932) and largeLabel (2131297933) are consecutive; button_large (2131296818) is
     * a separate field over a thousand below.
     */
    public static final int large = 2131297932;
    public static final int largeLabel = 2131297933;
    public static final int last_select_day = 2131297941;
    public static final int last_select_day_ignore_current = 2131297942;
    public static final int lay_down = 2131297943;
    public static final int layout = 2131297944;
    public static final int layoutRadius = 2131297945;
    public static final int layoutScanImage = 2131297946;
    public static final int layout_radius = 2131297948;
    public static final int left = 2131297958;
    public static final int left_icon = 2131297960;
    public static final int length = 2131297965;
    public static final int line = 2131297966;
    /**
     * line1 (2131297967) and line3 (2131297973) have no line2 between them. The five numbers
     * 2131297968 to 2131297972 are taken by no field listed here.
     */
    public static final int line1 = 2131297967;
    public static final int line3 = 2131297973;
    public static final int lineBottom = 2131297982;
    public static final int lineDialogBottom1 = 2131297983;
    public static final int lineDialogBottom2 = 2131297984;
    public static final int lineRecomm = 2131297987;
    public static final int lineView = 2131297989;
    /**
     * 27 numbers, 2131297990 to 2131298016, are skipped between lineView (2131297989) and
     * line_divide (2131298017).
     */
    public static final int line_divide = 2131298017;
    public static final int line_indicator = 2131298019;
    public static final int linear = 2131298025;
    public static final int linearLayout = 2131298026;
    public static final int linearLayout1 = 2131298027;
    public static final int linearLayout_item = 2131298028;
    public static final int linetitle = 2131298030;
    public static final int listMode = 2131298032;
    /**
     * listViewElement (2131298033), listView_show (2131298034) and listview (2131298038) are three
     * values. A capital V sorts below the underscore, which sorts below a lower-case v.
     */
    public static final int listViewElement = 2131298033;
    public static final int listView_show = 2131298034;
    public static final int list_item = 2131298035;
    public static final int listview = 2131298038;
    public static final int live_progress_cancel = 2131298039;
    public static final int ll_above = 2131298048;
    public static final int ll_ad = 2131298050;
    public static final int ll_ad_close = 2131298051;
    public static final int ll_ad_flag_layout = 2131298052;
    public static final int ll_ad_tag = 2131298053;
    public static final int ll_add = 2131298054;
    public static final int ll_agreement = 2131298055;
    public static final int ll_ali = 2131298059;
    public static final int ll_all = 2131298060;
    public static final int ll_article_related = 2131298067;
    public static final int ll_background = 2131298068;
    public static final int ll_below = 2131298071;
    public static final int ll_bottom = 2131298073;
    public static final int ll_bottom_data = 2131298077;
    public static final int ll_bottom_par = 2131298078;
    public static final int ll_bottom_s = 2131298079;
    public static final int ll_click_prompt = 2131298089;
    public static final int ll_close = 2131298090;
    public static final int ll_close_ad = 2131298091;
    public static final int ll_collection = 2131298092;
    public static final int ll_containWeb_VideoNews = 2131298098;
    public static final int ll_container_iv = 2131298099;
    public static final int ll_content = 2131298100;
    public static final int ll_dialogAgreement = 2131298114;
    public static final int ll_diss_root = 2131298115;
    public static final int ll_full = 2131298128;
    public static final int ll_inner_adTop = 2131298138;
    public static final int ll_item = 2131298139;
    public static final int ll_iv = 2131298141;
    public static final int ll_iv_close = 2131298142;
    public static final int ll_latitude = 2131298146;
    public static final int ll_line = 2131298154;
    public static final int ll_loading = 2131298156;
    public static final int ll_location_failer = 2131298158;
    public static final int ll_location_icon = 2131298159;
    public static final int ll_longitude = 2131298160;
    public static final int ll_more = 2131298168;
    public static final int ll_native_ads_root = 2131298170;
    public static final int ll_netTips = 2131298172;
    public static final int ll_no_data = 2131298178;
    public static final int ll_out_adRain = 2131298189;
    public static final int ll_out_tableScreenAd = 2131298192;
    public static final int ll_play = 2131298199;
    public static final int ll_poor_content = 2131298200;
    public static final int ll_preview_rootView = 2131298204;
    public static final int ll_qq = 2131298209;
    public static final int ll_qq_circle = 2131298210;
    public static final int ll_qq_friend = 2131298211;
    public static final int ll_qq_zone = 2131298212;
    public static final int ll_recommend = 2131298215;
    public static final int ll_replay = 2131298219;
    public static final int ll_reward_loading_container = 2131298220;
    public static final int ll_reward_video_ad_count_down = 2131298221;
    public static final int ll_reward_video_count_down = 2131298222;
    public static final int ll_reward_video_feed_back = 2131298223;
    public static final int ll_reward_web_uppler_slip = 2131298224;
    public static final int ll_root = 2131298230;
    public static final int ll_search = 2131298231;
    public static final int ll_searchHistory = 2131298232;
    public static final int ll_searchHot = 2131298233;
    public static final int ll_set = 2131298236;
    public static final int ll_shake = 2131298240;
    public static final int ll_share = 2131298241;
    public static final int ll_show_detail = 2131298244;
    public static final int ll_sms = 2131298247;
    public static final int ll_splash_ad = 2131298248;
    public static final int ll_text_bg = 2131298259;
    public static final int ll_title = 2131298268;
    public static final int ll_titleLeft = 2131298269;
    public static final int ll_top = 2131298275;
    public static final int ll_top_ad = 2131298276;
    public static final int ll_toutiao_ads_root = 2131298284;
    public static final int ll_uninterested = 2131298290;
    public static final int ll_view_container = 2131298294;
    public static final int ll_weather_top_ad = 2131298310;
    public static final int ll_web = 2131298313;
    public static final int ll_web_error = 2131298314;
    public static final int ll_web_loading = 2131298315;
    public static final int ll_web_root = 2131298316;
    public static final int ll_week = 2131298317;
    public static final int ll_wx = 2131298322;
    public static final int ll_wx_circle = 2131298323;
    public static final int ll_wx_friend = 2131298324;
    /**
     * The word all appears in llyAll (2131298333), ll_all (2131298060), rlAll (2131298716), rl_all
     * (2131298757), it_all (2131297585) and dialog_all (2131297042), each a separate number.
     */
    public static final int llyAll = 2131298333;
    public static final int llyBottom = 2131298334;
    public static final int llyBottomEdt = 2131298335;
    public static final int llyBtn = 2131298336;
    public static final int llyCenter = 2131298337;
    public static final int llyContent = 2131298338;
    public static final int llyDate = 2131298339;
    public static final int llyDescr = 2131298340;
    public static final int llyDescrBtm = 2131298341;
    public static final int llyDialog = 2131298342;
    public static final int llyDialogContent = 2131298343;
    public static final int llyDownload = 2131298344;
    public static final int llyFontSet = 2131298346;
    public static final int llyFrame = 2131298347;
    public static final int llyHead = 2131298348;
    public static final int llyHour = 2131298349;
    public static final int llyLeftTitle = 2131298351;
    public static final int llyMinute = 2131298352;
    public static final int llyNoData = 2131298353;
    public static final int llySearch = 2131298354;
    public static final int llyShare = 2131298356;
    public static final int llyTitle = 2131298358;
    public static final int llyTitleRight = 2131298359;
    public static final int llyTop = 2131298360;
    public static final int llyVideoPlayLoading = 2131298361;
    public static final int load_text = 2131298363;
    /**
     * loading (2131298364), loadingAnim (2131298365) and loading_progress (2131298366) are
     * consecutive. ll_loading (2131298156) and tv_loading (2131299901) sit elsewhere.
     */
    public static final int loading = 2131298364;
    public static final int loadingAnim = 2131298365;
    public static final int loading_progress = 2131298366;
    public static final int locationInfoLayout = 2131298368;
    public static final int lottie_layer_name = 2131298370;
    public static final int lunar_check_box = 2131298375;
    public static final int lvSearchContent = 2131298376;
    public static final int lvSearchHistory = 2131298377;
    public static final int main_news = 2131298388;
    public static final int manual = 2131298390;
    public static final int margin_view = 2131298395;
    public static final int masked = 2131298396;
    public static final int match_constraint = 2131298397;
    /**
     * match_constraint (2131298397) sorts before match_parent (2131298398) because c is below p.
     * wrap_content, the usual partner name, is at 2131300629.
     */
    public static final int match_parent = 2131298398;
    public static final int media_actions = 2131298399;
    public static final int media_container_layout = 2131298400;
    public static final int message = 2131298401;
    public static final int middle = 2131298410;
    public static final int mini = 2131298414;
    public static final int minute = 2131298416;
    public static final int modify_text_size = 2131298420;
    public static final int mon = 2131298421;
    public static final int month = 2131298422;
    public static final int motion_base = 2131298423;
    public static final int mtrl_child_content_container = 2131298424;
    public static final int mtrl_internal_children_alpha_tag = 2131298425;
    public static final int multi_ads_scroll_view = 2131298426;
    public static final int multi_ads_title = 2131298427;
    public static final int multiply = 2131298428;
    public static final int myGridViewApp = 2131298429;
    public static final int myGridViewHistory = 2131298430;
    public static final int myGridViewHot = 2131298431;
    public static final int native_ad = 2131298433;
    public static final int native_ads_word_mark_tv = 2131298434;
    public static final int native_splash_ad_style = 2131298435;
    public static final int native_splash_style_0 = 2131298436;
    public static final int native_splash_style_1 = 2131298437;
    public static final int native_splash_style_2 = 2131298438;
    public static final int native_splash_style_3 = 2131298439;
    public static final int navigation_header_container = 2131298440;
    public static final int netInfoLayout = 2131298448;
    public static final int neverCompleteToEnd = 2131298450;
    public static final int neverCompleteToStart = 2131298451;
    public static final int newsProgressBar = 2131298453;
    public static final int news_rg = 2131298454;
    public static final int nice_video_player = 2131298461;
    public static final int noLight = 2131298465;
    public static final int noLocationButton = 2131298466;
    public static final int noLocationPicBtn = 2131298467;
    public static final int noLocationWords = 2131298468;
    public static final int noNetButton = 2131298469;
    public static final int noNetPicBtn = 2131298470;
    public static final int noNetWords = 2131298471;
    public static final int noRing = 2131298472;
    public static final int noState = 2131298473;
    public static final int no_net_layout_tracksList = 2131298480;
    /**
     * none (2131298481), normal (2131298482) and north (2131298483) are consecutive because they
     * share the prefix no and differ only after it.
     */
    public static final int none = 2131298481;
    public static final int normal = 2131298482;
    public static final int north = 2131298483;
    public static final int notation_content = 2131298485;
    public static final int notificationLayout = 2131298490;
    public static final int notification_background = 2131298491;
    public static final int notification_bar_image = 2131298492;
    public static final int notification_container = 2131298493;
    /**
     * notification_large_icon1 and notification_large_icon2 are consecutive at 2131298494 and
     * 2131298495.
     */
    public static final int notification_large_icon1 = 2131298494;
    public static final int notification_large_icon2 = 2131298495;
    public static final int notification_main_column = 2131298496;
    public static final int notification_main_column_container = 2131298497;
    public static final int notification_text = 2131298498;
    public static final int notification_title = 2131298499;
    public static final int oauth_title = 2131298500;
    public static final int oauth_title_back = 2131298501;
    public static final int oauth_webview_container = 2131298502;
    /**
     * off (2131298503) and on (2131298506) have 2131298504 and 2131298505 skipped between them.
     */
    public static final int off = 2131298503;
    public static final int on = 2131298506;
    public static final int only_month_view = 2131298511;
    public static final int only_week_view = 2131298512;
    public static final int other = 2131298514;
    public static final int outline = 2131298515;
    public static final int overshoot = 2131298516;
    public static final int packed = 2131298517;
    public static final int pager_guidance = 2131298518;
    public static final int parallax = 2131298520;
    public static final int parent = 2131298521;
    public static final int parentPanel = 2131298522;
    public static final int parentRelative = 2131298523;
    public static final int parent_matrix = 2131298524;
    public static final int path = 2131298525;
    public static final int pathRelative = 2131298526;
    public static final int percent = 2131298527;
    public static final int pin = 2131298531;
    public static final int pns_nav_return = 2131298537;
    public static final int pns_nav_title = 2131298538;
    public static final int pns_optional_layer_container = 2131298539;
    public static final int pns_protocol_checkbox = 2131298540;
    public static final int pns_protocol_textview = 2131298541;
    public static final int position = 2131298545;
    public static final int postLayout = 2131298546;
    public static final int practical_content = 2131298547;
    public static final int practical_empty = 2131298548;
    public static final int practical_error = 2131298549;
    public static final int practical_loading = 2131298550;
    public static final int practical_no_location = 2131298551;
    public static final int practical_nonet = 2131298552;
    public static final int practical_recycler = 2131298553;
    public static final int practical_swipe_refresh = 2131298554;
    /**
     * progress (2131298561), progressBar (2131298562), progress_ad (2131298564), progress_bar
     * (2131298565) and progressbar (2131298571) are five values. The sort puts capital B, then the
     * underscore, then lower-case b.
     */
    public static final int progress = 2131298561;
    public static final int progressBar = 2131298562;
    public static final int progress_ad = 2131298564;
    public static final int progress_bar = 2131298565;
    public static final int progress_bar_parent = 2131298566;
    public static final int progress_circular = 2131298567;
    public static final int progress_horizontal = 2131298568;
    public static final int progressbar = 2131298571;
    public static final int progressbarVideo = 2131298572;
    public static final int pull_out = 2131298578;
    public static final int pull_to_refresh_image = 2131298580;
    public static final int pull_to_refresh_progress = 2131298581;
    public static final int pull_to_refresh_sub_text = 2131298582;
    public static final int pull_to_refresh_text = 2131298583;
    public static final int radio = 2131298585;
    public static final int radio_group = 2131298586;
    public static final int rating_album = 2131298592;
    public static final int rb = 2131298594;
    public static final int rbDate = 2131298595;
    public static final int rbTime = 2131298596;
    public static final int rb_ali = 2131298597;
    public static final int rb_bottom = 2131298598;
    public static final int rb_full_toutiao = 2131298599;
    public static final int rb_full_toutiao_mb = 2131298600;
    public static final int rb_load_ad = 2131298601;
    public static final int rb_location_failer = 2131298602;
    public static final int rb_location_search_failer = 2131298603;
    public static final int rb_location_search_success = 2131298604;
    public static final int rb_location_success = 2131298605;
    public static final int rb_location_success_only_latlon = 2131298606;
    public static final int rb_nativead_baidu = 2131298607;
    public static final int rb_nativead_beiye = 2131298608;
    public static final int rb_nativead_gdt = 2131298609;
    public static final int rb_nativead_honor = 2131298610;
    public static final int rb_nativead_huawei = 2131298611;
    public static final int rb_nativead_online = 2131298612;
    public static final int rb_nativead_oppo = 2131298613;
    public static final int rb_nativead_tanx = 2131298614;
    public static final int rb_nativead_toutiao = 2131298615;
    public static final int rb_news_baidu = 2131298616;
    public static final int rb_news_online = 2131298617;
    public static final int rb_news_uc = 2131298618;
    public static final int rb_no_ad = 2131298619;
    public static final int rb_reward_gdt = 2131298620;
    public static final int rb_reward_gdt_full = 2131298621;
    public static final int rb_reward_honor = 2131298622;
    public static final int rb_reward_online = 2131298623;
    public static final int rb_reward_toutiao = 2131298624;
    public static final int rb_reward_toutiao_mb = 2131298625;
    public static final int rb_splash_baidu = 2131298626;
    public static final int rb_splash_baidu_native = 2131298627;
    public static final int rb_splash_beiye1 = 2131298628;
    public static final int rb_splash_gdt = 2131298629;
    public static final int rb_splash_gdt_fullscreen = 2131298630;
    public static final int rb_splash_gdt_native = 2131298631;
    public static final int rb_splash_honor = 2131298632;
    public static final int rb_splash_honor_native = 2131298633;
    public static final int rb_splash_huawei_native = 2131298634;
    public static final int rb_splash_huwei = 2131298635;
    public static final int rb_splash_online = 2131298636;
    public static final int rb_splash_oppo = 2131298637;
    public static final int rb_splash_tanx = 2131298638;
    public static final int rb_splash_toutiao = 2131298639;
    public static final int rb_splash_toutiao_feed = 2131298640;
    public static final int rb_splash_toutiao_fullscreen_muban = 2131298641;
    public static final int rb_tableScreen_baidu = 2131298642;
    public static final int rb_tableScreen_baidu_custom = 2131298643;
    public static final int rb_tableScreen_beiye_custom = 2131298644;
    public static final int rb_tableScreen_gdt = 2131298645;
    public static final int rb_tableScreen_gdt_custom = 2131298646;
    public static final int rb_tableScreen_honor_custom = 2131298647;
    public static final int rb_tableScreen_honor_tab = 2131298648;
    public static final int rb_tableScreen_huawei_custom = 2131298649;
    public static final int rb_tableScreen_huawei_tab = 2131298650;
    public static final int rb_tableScreen_online = 2131298651;
    public static final int rb_tableScreen_oppo_custom = 2131298652;
    public static final int rb_tableScreen_tanx_custom = 2131298653;
    public static final int rb_tableScreen_toutiao = 2131298654;
    public static final int rb_tableScreen_toutiao_custom = 2131298655;
    public static final int rb_tableScreen_toutiao_new = 2131298656;
    public static final int rb_top = 2131298657;
    public static final int rb_toutiao_test_cancel = 2131298658;
    public static final int rb_toutiao_test_open = 2131298659;
    public static final int rb_vip_hide = 2131298660;
    public static final int rb_vip_online = 2131298661;
    public static final int rb_vip_show = 2131298662;
    public static final int rb_weatherTopAd_online = 2131298663;
    public static final int rb_weather_top_ad_banner = 2131298664;
    public static final int rb_weather_top_ad_samll = 2131298665;
    public static final int rb_wx = 2131298666;
    public static final int rcv_frag_tracksList = 2131298676;
    public static final int rcv_selfrendering = 2131298681;
    public static final int rcv_track_order = 2131298682;
    public static final int rectangles = 2131298689;
    /**
     * recyclerView takes 2131298690. Other list names such as rv (2131298953) and listview
     * (2131298038) are separate fields.
     */
    public static final int recyclerView = 2131298690;
    public static final int regular = 2131298692;
    public static final int relativeLayout_view = 2131298693;
    /**
     * replay (2131298695), ad_video_replay (2131296469), ll_replay (2131298219) and iv_replay
     * (2131297860) are four distinct numbers.
     */
    public static final int replay = 2131298695;
    /**
     * restart (2131298696), restart_or_pause (2131298697) and retry (2131298698) are consecutive;
     * btn_retry (2131296803) is a different field.
     */
    public static final int restart = 2131298696;
    public static final int restart_or_pause = 2131298697;
    public static final int retry = 2131298698;
    public static final int reverse = 2131298699;
    public static final int reverseSawtooth = 2131298700;
    public static final int reward_ad = 2131298701;
    public static final int reward_loading = 2131298702;
    public static final int reward_video_ad_stub_view = 2131298703;
    public static final int reward_video_portrait_operation_button = 2131298704;
    public static final int rgSelect = 2131298705;
    public static final int rg_location_hw = 2131298706;
    public static final int rg_location_search_test = 2131298707;
    public static final int rg_location_test = 2131298708;
    public static final int rg_toutiao_test = 2131298709;
    /**
     * right (2131298710) is followed by right_arrow (2131298712), right_icon (2131298713) and
     * right_side (2131298714), with 2131298711 skipped.
     */
    public static final int right = 2131298710;
    public static final int right_arrow = 2131298712;
    public static final int right_icon = 2131298713;
    public static final int right_side = 2131298714;
    public static final int rlAll = 2131298716;
    public static final int rlBottom = 2131298717;
    public static final int rlContent = 2131298720;
    public static final int rlControllerContent = 2131298721;
    public static final int rlDownload = 2131298722;
    public static final int rlGuidance = 2131298725;
    public static final int rlItemContent = 2131298726;
    public static final int rlMore = 2131298727;
    public static final int rlTitle = 2131298728;
    public static final int rlToLeft = 2131298729;
    public static final int rlToRight = 2131298730;
    public static final int rlTop = 2131298731;
    public static final int rlTopSearch = 2131298732;
    public static final int rlTopTitle = 2131298733;
    public static final int rlTopTitleBar = 2131298734;
    public static final int rlVideoContent = 2131298735;
    public static final int rlVideoDetailHead = 2131298736;
    public static final int rl_ad_app_message = 2131298748;
    public static final int rl_ad_root = 2131298750;
    public static final int rl_ad_root_voiceDetail = 2131298751;
    public static final int rl_all = 2131298757;
    public static final int rl_bottom = 2131298765;
    public static final int rl_change_textsize_root = 2131298775;
    public static final int rl_city = 2131298776;
    public static final int rl_city_max = 2131298778;
    public static final int rl_content = 2131298782;
    public static final int rl_content_ad = 2131298783;
    public static final int rl_data_root = 2131298786;
    public static final int rl_day = 2131298788;
    public static final int rl_edtSearch = 2131298805;
    public static final int rl_fragment_collection = 2131298808;
    public static final int rl_fragment_history = 2131298809;
    public static final int rl_month = 2131298830;
    public static final int rl_more = 2131298831;
    public static final int rl_operation_button = 2131298839;
    public static final int rl_out_item_search_history_grid = 2131298842;
    public static final int rl_pic_ad_search = 2131298846;
    public static final int rl_right_part = 2131298857;
    public static final int rl_root = 2131298858;
    public static final int rl_search = 2131298860;
    public static final int rl_search_top_ad = 2131298861;
    public static final int rl_shake = 2131298865;
    public static final int rl_splash_container = 2131298873;
    public static final int rl_text_ad = 2131298878;
    public static final int rl_title = 2131298880;
    public static final int rl_title_bar_type_one = 2131298881;
    public static final int rl_top = 2131298884;
    public static final int rl_top_channel = 2131298885;
    public static final int rl_top_recommend = 2131298886;
    public static final int rl_tw_button = 2131298889;
    public static final int rl_ucnews_progressbar = 2131298892;
    public static final int rl_update_city = 2131298893;
    public static final int rl_vertical = 2131298896;
    public static final int rl_video_ad = 2131298898;
    public static final int rl_video_card_ad_close = 2131298899;
    public static final int rl_video_title_head = 2131298901;
    public static final int rl_weather_top_ad = 2131298907;
    public static final int rl_wide = 2131298909;
    public static final int rl_year = 2131298914;
    public static final int rlv_ad = 2131298915;
    public static final int rlv_bottom = 2131298919;
    public static final int rlv_content_ad = 2131298922;
    public static final int rlv_out_dialogFifth = 2131298939;
    public static final int rlv_out_itemTracks = 2131298940;
    public static final int rlv_tableScreenAd_root = 2131298943;
    public static final int rlv_top_adRain = 2131298944;
    public static final int rlv_top_fragTrackList = 2131298945;
    public static final int rlv_top_out = 2131298946;
    /**
     * root (2131298947), root_layout (2131298949) and root_view (2131298950) are separate fields,
     * and ad_root_view (2131296449) is another. 2131298948 is skipped after root.
     */
    public static final int root = 2131298947;
    public static final int root_layout = 2131298949;
    public static final int root_view = 2131298950;
    public static final int round = 2131298952;
    public static final int rv = 2131298953;
    public static final int rvChannelCity = 2131298954;
    public static final int rvChannelMy = 2131298955;
    public static final int rvChannelRecommend = 2131298956;
    public static final int rvRecommend = 2131298961;
    public static final int sat = 2131298972;
    public static final int save_image_matrix = 2131298973;
    public static final int save_non_transition_alpha = 2131298974;
    public static final int save_scale_type = 2131298975;
    public static final int sawtooth = 2131298976;
    public static final int scanning_view = 2131298987;
    public static final int screen = 2131298988;
    /**
     * scrollIndicatorDown (2131298990) and scrollIndicatorUp (2131298991) are consecutive; D sorts
     * below U.
     */
    public static final int scrollIndicatorDown = 2131298990;
    public static final int scrollIndicatorUp = 2131298991;
    /**
     * scrollView (2131298992), scroll_view_text_view (2131298996), scrollable (2131298997) and
     * scrollview (2131298998) differ only in case or separator after "scroll" but hold distinct
     * values.
     */
    public static final int scrollView = 2131298992;
    public static final int scrollViewChannel = 2131298993;
    public static final int scrollViewSearch = 2131298994;
    public static final int scroll_view_text_view = 2131298996;
    public static final int scrollable = 2131298997;
    public static final int scrollview = 2131298998;
    public static final int search_badge = 2131299002;
    public static final int search_bar = 2131299003;
    public static final int search_button = 2131299004;
    public static final int search_close_btn = 2131299005;
    public static final int search_edit_frame = 2131299006;
    public static final int search_go_btn = 2131299007;
    public static final int search_mag_icon = 2131299008;
    public static final int search_plate = 2131299009;
    public static final int search_src_text = 2131299010;
    public static final int search_voice_btn = 2131299011;
    public static final int seek = 2131299014;
    public static final int seekBarPlayer = 2131299015;
    public static final int seekBarPlayerBtm = 2131299016;
    /**
     * select (2131299021) and select_dialog_listview (2131299022) are consecutive, then 2131299023
     * is skipped before selected (2131299024).
     */
    public static final int select = 2131299021;
    public static final int select_dialog_listview = 2131299022;
    public static final int selected = 2131299024;
    /**
     * share (2131299035) and shareBtn (2131299036) are consecutive; 2131299037 is skipped before
     * share_activity_root (2131299038).
     */
    public static final int share = 2131299035;
    public static final int shareBtn = 2131299036;
    public static final int share_activity_root = 2131299038;
    public static final int share_bg = 2131299039;
    public static final int share_more = 2131299040;
    public static final int share_qq = 2131299041;
    public static final int share_qq_circle = 2131299042;
    public static final int share_qq_friend = 2131299043;
    public static final int share_qq_qzone = 2131299044;
    public static final int share_weLink = 2131299045;
    public static final int share_weibo = 2131299046;
    public static final int share_wx = 2131299047;
    public static final int share_wx_friend = 2131299048;
    public static final int share_wx_friend_circle = 2131299049;
    public static final int share_wx_moments = 2131299050;
    /**
     * sharedValueSet (2131299051) and sharedValueUnset (2131299052) are consecutive; S sorts below
     * U.
     */
    public static final int sharedValueSet = 2131299051;
    public static final int sharedValueUnset = 2131299052;
    public static final int shortcut = 2131299053;
    /**
     * shrink holds 2131299058. The next 29 numbers, 2131299059 to 2131299087, are skipped.
     */
    public static final int shrink = 2131299058;
    /**
     * sild_finish_layout (2131299088) and sildingFinishLayout (2131299089) are two spellings with
     * two values. The underscore form sorts first because the underscore is below i.
     */
    public static final int sild_finish_layout = 2131299088;
    public static final int sildingFinishLayout = 2131299089;
    public static final int sin = 2131299090;
    public static final int single_mode = 2131299091;
    public static final int skipped = 2131299092;
    public static final int slow = 2131299095;
    /**
     * small (2131299096) and smallLabel (2131299097) are consecutive, mirroring large and
     * largeLabel lower in the range.
     */
    public static final int small = 2131299096;
    public static final int smallLabel = 2131299097;
    public static final int snackbar_action = 2131299099;
    public static final int snackbar_text = 2131299100;
    public static final int socialize_image_view = 2131299103;
    public static final int socialize_text_view = 2131299104;
    public static final int software = 2131299105;
    public static final int solar_engine_tag_ignore_view = 2131299106;
    public static final int solar_engine_tag_view_id = 2131299107;
    public static final int solar_engine_tag_view_properties = 2131299108;
    public static final int solid = 2131299109;
    public static final int south = 2131299110;
    public static final int spacer = 2131299112;
    public static final int special_effects_controller_view_tag = 2131299113;
    /**
     * splash_ad (2131299115), ads_splash_ad (2131296510) and tv_splash_ad (2131300099) are three
     * unrelated values.
     */
    public static final int splash_ad = 2131299115;
    public static final int splash_ad_click_message_container = 2131299116;
    public static final int splash_ad_click_message_container_ex = 2131299117;
    public static final int splash_ad_count_and_skip_container = 2131299118;
    public static final int splash_ad_count_and_skip_container_ex = 2131299119;
    public static final int splash_ad_interaction_container = 2131299120;
    public static final int splash_ad_interaction_root = 2131299121;
    public static final int splash_ad_source_view = 2131299122;
    public static final int splash_ad_stub_view = 2131299123;
    public static final int splash_ad_txt_count_down = 2131299124;
    public static final int splash_ad_txt_skip = 2131299125;
    public static final int splash_ad_txt_title = 2131299126;
    public static final int splash_arrow_image = 2131299127;
    public static final int splash_feedback_btn = 2131299128;
    public static final int splash_feedback_line = 2131299129;
    public static final int splash_feedback_right_arrow = 2131299130;
    public static final int splash_feedback_tv = 2131299131;
    public static final int splash_why_this_ad = 2131299132;
    public static final int splash_wls_view = 2131299133;
    public static final int spline = 2131299134;
    public static final int split_action_bar = 2131299135;
    public static final int spread = 2131299136;
    public static final int spread_inside = 2131299137;
    public static final int spring = 2131299138;
    public static final int square = 2131299139;
    /**
     * src_atop, src_in and src_over hold 2131299140 to 2131299142, consecutive and in letter
     * order.
     */
    public static final int src_atop = 2131299140;
    public static final int src_in = 2131299141;
    public static final int src_over = 2131299142;
    public static final int standard = 2131299143;
    /**
     * start (2131299144) and stop (2131299159) are 15 apart; the names between them take part of
     * that span.
     */
    public static final int start = 2131299144;
    public static final int startHorizontal = 2131299145;
    public static final int startVertical = 2131299146;
    public static final int staticLayout = 2131299149;
    public static final int staticPostLayout = 2131299150;
    public static final int statusBar = 2131299151;
    public static final int statusBar_baidu = 2131299152;
    public static final int status_bar_latest_event_content = 2131299153;
    public static final int statusbarutil_fake_status_bar_view = 2131299157;
    public static final int statusbarutil_translucent_view = 2131299158;
    public static final int stop = 2131299159;
    public static final int stretch = 2131299160;
    public static final int submenuarrow = 2131299161;
    public static final int submit_area = 2131299162;
    /**
     * sun (2131299169) and sunloading (2131299174) have 2131299170 to 2131299173 skipped between
     * them.
     */
    public static final int sun = 2131299169;
    public static final int sunloading = 2131299174;
    public static final int sure = 2131299179;
    public static final int swipe = 2131299181;
    public static final int swipe_click_area = 2131299182;
    public static final int system_ui_image = 2131299184;
    public static final int system_ui_seek_bar = 2131299185;
    public static final int system_ui_title = 2131299186;
    public static final int tabLayout_Collection_History = 2131299187;
    public static final int tabMode = 2131299188;
    public static final int tableScreen_ad = 2131299194;
    public static final int tabsNews = 2131299196;
    public static final int tabsVideos = 2131299197;
    public static final int tag_accessibility_actions = 2131299214;
    public static final int tag_accessibility_clickable_spans = 2131299215;
    public static final int tag_accessibility_heading = 2131299216;
    public static final int tag_accessibility_pane_title = 2131299217;
    /**
     * Four numbers, 2131299218 to 2131299221, are skipped between tag_accessibility_pane_title
     * (2131299217) and tag_on_apply_window_listener (2131299222).
     */
    public static final int tag_on_apply_window_listener = 2131299222;
    public static final int tag_on_receive_content_listener = 2131299223;
    public static final int tag_on_receive_content_mime_types = 2131299224;
    public static final int tag_screen_reader_focusable = 2131299227;
    public static final int tag_state_description = 2131299228;
    public static final int tag_transition_group = 2131299230;
    public static final int tag_unhandled_key_event_manager = 2131299231;
    public static final int tag_unhandled_key_listeners = 2131299232;
    public static final int tag_window_insets_animation_callback = 2131299236;
    public static final int tanx_browser_custom_title = 2131299237;
    public static final int tanx_browser_menu_item_img = 2131299238;
    public static final int tanx_browser_menu_item_title = 2131299239;
    public static final int tanx_browser_menu_listview = 2131299240;
    public static final int tanx_browser_progress = 2131299241;
    public static final int tanx_browser_tool_container = 2131299242;
    public static final int tanx_browser_toolbar = 2131299243;
    /**
     * text (2131299253), text1 (2131299254) and text2 (2131299255) are consecutive, with no text0.
     */
    public static final int text = 2131299253;
    public static final int text1 = 2131299254;
    public static final int text2 = 2131299255;
    public static final int textSpacerNoButtons = 2131299257;
    public static final int textSpacerNoTitle = 2131299258;
    public static final int textView_evening_mode = 2131299260;
    public static final int textView_font = 2131299261;
    public static final int text_input_password_toggle = 2131299264;
    public static final int textinput_counter = 2131299275;
    public static final int textinput_error = 2131299276;
    public static final int textinput_helper_text = 2131299277;
    /**
     * thick (2131299278) and thin (2131299279) are consecutive because they share "thi" and c
     * sorts below n.
     */
    public static final int thick = 2131299278;
    public static final int thin = 2131299279;
    public static final int tickRing = 2131299280;
    public static final int time = 2131299281;
    /**
     * title (2131299285), titleText (2131299293), tvTitle (2131299479), tv_Title (2131299600) and
     * tv_title (2131300170) are five different numbers.
     */
    public static final int title = 2131299285;
    public static final int titleDividerNoCustom = 2131299288;
    public static final int titleLeft_iv = 2131299289;
    public static final int titleLeft_lly = 2131299290;
    public static final int titleLeft_txt = 2131299291;
    public static final int titleText = 2131299293;
    public static final int title_album = 2131299301;
    public static final int title_bar_type_one = 2131299305;
    public static final int title_template = 2131299307;
    public static final int title_vertical = 2131299311;
    public static final int toggleButton_control = 2131299328;
    public static final int top = 2131299334;
    public static final int topLayout = 2131299335;
    public static final int topPanel = 2131299336;
    /**
     * The top_ trios fill 2131299340 to 2131299351, twelve numbers, with no hole, unlike the
     * matching bottom_ trios, which skip 2131296689.
     */
    public static final int top_advertiser_iv = 2131299340;
    public static final int top_advertiser_ll = 2131299341;
    public static final int top_advertiser_view = 2131299342;
    public static final int top_compliance_iv = 2131299343;
    public static final int top_compliance_ll = 2131299344;
    public static final int top_compliance_view = 2131299345;
    public static final int top_dsa_iv = 2131299346;
    public static final int top_dsa_ll = 2131299347;
    public static final int top_dsa_view = 2131299348;
    public static final int top_feedback_iv = 2131299349;
    public static final int top_feedback_ll = 2131299350;
    public static final int top_feedback_view = 2131299351;
    public static final int top_layout = 2131299352;
    public static final int touch_outside = 2131299353;
    /**
     * The transition_ names run from 2131299360 to 2131299364 with no hole.
     */
    public static final int transition_current_scene = 2131299360;
    public static final int transition_layout_save = 2131299361;
    public static final int transition_position = 2131299362;
    public static final int transition_scene_layoutid_cache = 2131299363;
    public static final int transition_transform = 2131299364;
    public static final int triangle = 2131299365;
    public static final int tt_appdownloader_action = 2131299366;
    public static final int tt_appdownloader_desc = 2131299367;
    public static final int tt_appdownloader_download_progress = 2131299368;
    public static final int tt_appdownloader_download_progress_new = 2131299369;
    public static final int tt_appdownloader_download_size = 2131299370;
    public static final int tt_appdownloader_download_status = 2131299371;
    public static final int tt_appdownloader_download_success = 2131299372;
    public static final int tt_appdownloader_download_success_size = 2131299373;
    public static final int tt_appdownloader_download_success_status = 2131299374;
    public static final int tt_appdownloader_download_text = 2131299375;
    public static final int tt_appdownloader_icon = 2131299376;
    public static final int tt_appdownloader_root = 2131299377;
    public static final int tt_install_button = 2131299378;
    public static final int tt_install_desc = 2131299379;
    public static final int tt_install_icon = 2131299380;
    public static final int tt_install_root = 2131299381;
    public static final int tt_install_subtitle = 2131299382;
    /**
     * tvAgreement (2131299386) follows the previous field (2131299382) with 2131299383 to
     * 2131299385 skipped, and opens the camel-case tv names.
     */
    public static final int tvAgreement = 2131299386;
    public static final int tvAgreement_top = 2131299387;
    public static final int tvAuthorName = 2131299388;
    public static final int tvAuthorNameBtm = 2131299389;
    public static final int tvBottomDescr = 2131299390;
    public static final int tvChannelCity = 2131299393;
    public static final int tvChannelCityMax = 2131299394;
    public static final int tvChannelCityTip = 2131299395;
    public static final int tvChannelCityTipMax = 2131299396;
    public static final int tvChannelMy = 2131299397;
    public static final int tvChannelMyTip = 2131299398;
    public static final int tvChannelName = 2131299399;
    public static final int tvChannelRecommend = 2131299400;
    public static final int tvChannelRecommendTip = 2131299401;
    public static final int tvCheckedAll = 2131299402;
    public static final int tvContent = 2131299406;
    public static final int tvDate = 2131299407;
    public static final int tvDay = 2131299409;
    public static final int tvDelete = 2131299410;
    public static final int tvDescTip = 2131299411;
    public static final int tvDownloadName = 2131299412;
    public static final int tvDownloadNum = 2131299413;
    public static final int tvDownloadSpeed = 2131299414;
    public static final int tvDownloadStatus = 2131299415;
    public static final int tvEmpty = 2131299416;
    public static final int tvEmptyDescr = 2131299417;
    public static final int tvErrorTips = 2131299418;
    public static final int tvGridViewName = 2131299424;
    public static final int tvHistory = 2131299425;
    public static final int tvHoliday = 2131299426;
    public static final int tvHot = 2131299428;
    public static final int tvHour = 2131299429;
    public static final int tvKnow = 2131299432;
    public static final int tvLineHorizontal = 2131299433;
    public static final int tvLunarMonthAndDay = 2131299435;
    public static final int tvMinute = 2131299436;
    public static final int tvMonth = 2131299439;
    public static final int tvMonthAndDayCyclical = 2131299440;
    public static final int tvMore = 2131299441;
    public static final int tvName = 2131299443;
    public static final int tvNetTips = 2131299444;
    public static final int tvNewsTitle = 2131299445;
    public static final int tvPercent = 2131299449;
    public static final int tvPlayDuration = 2131299450;
    public static final int tvPlayNum = 2131299451;
    public static final int tvPlayNumBtm = 2131299452;
    public static final int tvRelative = 2131299458;
    public static final int tvSchemeTag = 2131299460;
    public static final int tvSearch = 2131299461;
    public static final int tvSign = 2131299462;
    public static final int tvSolarTermCurrent = 2131299463;
    public static final int tvSolarTermNext = 2131299464;
    /**
     * tvTitle holds 2131299479, which is neither tv_Title nor tv_title; a reference must match
     * both case and separator.
     */
    public static final int tvTitle = 2131299479;
    public static final int tvTitleDesc1 = 2131299481;
    public static final int tvTitleDesc2 = 2131299482;
    public static final int tvTitleDesc3 = 2131299483;
    public static final int tvTotalSize = 2131299486;
    public static final int tvVideoDuration = 2131299487;
    public static final int tvVideoErrorInfo = 2131299488;
    public static final int tvVideoProgress = 2131299489;
    public static final int tvVideoTitle = 2131299490;
    public static final int tvWeek = 2131299494;
    public static final int tvYear = 2131299500;
    /**
     * tvYear (2131299500) and tvYearCyclical (2131299501) end the camel-case tv run, which is
     * followed by a hole of 98 numbers.
     */
    public static final int tvYearCyclical = 2131299501;
    /**
     * tv_Title takes 2131299600 after the 98 skipped numbers 2131299502 to 2131299599. Its capital
     * T puts it before all the lower-case tv_ names.
     */
    public static final int tv_Title = 2131299600;
    public static final int tv_ad = 2131299605;
    public static final int tv_adTag_other = 2131299606;
    public static final int tv_ad_content = 2131299607;
    public static final int tv_ad_content_TableScreenAd = 2131299608;
    public static final int tv_ad_name = 2131299610;
    public static final int tv_ad_source = 2131299611;
    public static final int tv_ad_title = 2131299613;
    public static final int tv_agree = 2131299618;
    public static final int tv_agree_dialogAgreement = 2131299619;
    public static final int tv_agreement_dialogAgreement = 2131299621;
    public static final int tv_ali = 2131299637;
    public static final int tv_app_function_des = 2131299642;
    public static final int tv_app_permission = 2131299644;
    public static final int tv_app_privacy = 2131299645;
    public static final int tv_author = 2131299654;
    public static final int tv_basic_function = 2131299660;
    public static final int tv_bottom = 2131299667;
    public static final int tv_bottom_center = 2131299670;
    public static final int tv_bottom_left = 2131299671;
    public static final int tv_bottom_right = 2131299672;
    public static final int tv_button = 2131299676;
    public static final int tv_cancel = 2131299683;
    public static final int tv_cancel_download_dialog = 2131299684;
    public static final int tv_change_city = 2131299687;
    public static final int tv_check = 2131299688;
    public static final int tv_check_down = 2131299689;
    public static final int tv_check_or_down = 2131299690;
    public static final int tv_click_retry = 2131299717;
    public static final int tv_close = 2131299718;
    public static final int tv_closeAd_dialogFifth = 2131299719;
    public static final int tv_close_ad = 2131299720;
    public static final int tv_collection_count = 2131299724;
    public static final int tv_company = 2131299727;
    public static final int tv_content = 2131299731;
    public static final int tv_content_adRain = 2131299733;
    public static final int tv_content_dialogAgreement = 2131299735;
    public static final int tv_content_dialogAnnouncement = 2131299736;
    public static final int tv_content_dialogFifth = 2131299737;
    public static final int tv_content_dialog_sixth = 2131299738;
    public static final int tv_count = 2131299743;
    public static final int tv_count_down_tim = 2131299744;
    public static final int tv_csj_desc = 2131299747;
    public static final int tv_data = 2131299757;
    public static final int tv_data_week = 2131299759;
    public static final int tv_date_itemCustomView = 2131299764;
    public static final int tv_desc = 2131299778;
    public static final int tv_desc_album = 2131299779;
    public static final int tv_describe = 2131299781;
    public static final int tv_describtion = 2131299782;
    public static final int tv_describtion_wide = 2131299783;
    public static final int tv_desscrip = 2131299787;
    public static final int tv_details = 2131299790;
    public static final int tv_disagree_dialogAgreement = 2131299794;
    public static final int tv_discuss = 2131299795;
    public static final int tv_discuss_content = 2131299796;
    public static final int tv_diss_count = 2131299798;
    public static final int tv_down = 2131299800;
    public static final int tv_download_dialog = 2131299801;
    public static final int tv_download_now = 2131299802;
    public static final int tv_download_now_ad = 2131299803;
    public static final int tv_exit = 2131299810;
    public static final int tv_exit_app = 2131299811;
    public static final int tv_first = 2131299818;
    public static final int tv_flag = 2131299821;
    public static final int tv_gdt_desc = 2131299830;
    public static final int tv_header = 2131299848;
    public static final int tv_hot = 2131299855;
    public static final int tv_hw_location = 2131299859;
    public static final int tv_index = 2131299861;
    public static final int tv_item_search_history = 2131299867;
    public static final int tv_item_search_history_gird = 2131299868;
    public static final int tv_item_track = 2131299871;
    public static final int tv_jump = 2131299877;
    public static final int tv_left = 2131299886;
    public static final int tv_list = 2131299893;
    public static final int tv_load_more_fail = 2131299899;
    public static final int tv_loading = 2131299901;
    public static final int tv_loading_news = 2131299902;
    public static final int tv_money = 2131299933;
    public static final int tv_more = 2131299936;
    /**
     * tv_msg (2131299938) and tv_msg1 to tv_msg8 (2131299939 to 2131299946) are consecutive, and
     * their single-digit suffixes keep string order equal to number order.
     */
    public static final int tv_msg = 2131299938;
    public static final int tv_msg1 = 2131299939;
    public static final int tv_msg2 = 2131299940;
    public static final int tv_msg3 = 2131299941;
    public static final int tv_msg4 = 2131299942;
    public static final int tv_msg5 = 2131299943;
    public static final int tv_msg6 = 2131299944;
    public static final int tv_msg7 = 2131299945;
    public static final int tv_msg8 = 2131299946;
    public static final int tv_name = 2131299949;
    public static final int tv_notation = 2131299962;
    public static final int tv_oaid_equals = 2131299966;
    public static final int tv_oaid_sdk = 2131299967;
    public static final int tv_oaid_self = 2131299968;
    public static final int tv_ok = 2131299969;
    public static final int tv_open = 2131299971;
    public static final int tv_open_location_permission = 2131299974;
    public static final int tv_open_view = 2131299976;
    public static final int tv_order = 2131299978;
    public static final int tv_partners_info = 2131299985;
    public static final int tv_permission_ok = 2131299992;
    public static final int tv_play_count = 2131300001;
    public static final int tv_play_count_album = 2131300002;
    public static final int tv_play_progress_trackPlay = 2131300004;
    public static final int tv_play_rate = 2131300005;
    public static final int tv_play_time = 2131300006;
    public static final int tv_poor_content = 2131300008;
    public static final int tv_publish_time = 2131300022;
    public static final int tv_qq = 2131300027;
    public static final int tv_qq_circle = 2131300028;
    public static final int tv_qq_zone = 2131300029;
    public static final int tv_recommend = 2131300042;
    public static final int tv_refreshTime = 2131300044;
    public static final int tv_reward_count_down = 2131300047;
    public static final int tv_reward_count_down_prefix_txt = 2131300048;
    public static final int tv_reward_count_down_txt = 2131300049;
    public static final int tv_reward_video_feed_back = 2131300050;
    public static final int tv_right = 2131300051;
    public static final int tv_score = 2131300062;
    public static final int tv_scrollview_content = 2131300063;
    public static final int tv_sdk_version = 2131300064;
    public static final int tv_second = 2131300067;
    public static final int tv_seek_current_progress = 2131300069;
    public static final int tv_seek_duration = 2131300070;
    public static final int tv_send = 2131300071;
    public static final int tv_service_dialogAgreement = 2131300074;
    public static final int tv_set_text_title = 2131300077;
    public static final int tv_shake = 2131300083;
    public static final int tv_shake_jump = 2131300084;
    public static final int tv_shake_phone = 2131300085;
    public static final int tv_share_count = 2131300087;
    public static final int tv_share_title = 2131300088;
    public static final int tv_sms = 2131300096;
    public static final int tv_source_name = 2131300098;
    public static final int tv_splash_ad = 2131300099;
    public static final int tv_submit = 2131300104;
    public static final int tv_sure_exit = 2131300115;
    public static final int tv_talk_bad = 2131300125;
    public static final int tv_talk_good = 2131300126;
    public static final int tv_talk_later = 2131300127;
    public static final int tv_text_content = 2131300144;
    public static final int tv_text_title = 2131300146;
    public static final int tv_third = 2131300150;
    public static final int tv_time_trackPlay = 2131300166;
    public static final int tv_timer = 2131300167;
    /**
     * tv_title (2131300170) and tv_Title (2131299600) differ only in the case of one letter and
     * are 570 apart.
     */
    public static final int tv_title = 2131300170;
    public static final int tv_titleCenter = 2131300171;
    public static final int tv_titleEnd_dialogFifth = 2131300172;
    public static final int tv_titleLeft = 2131300173;
    public static final int tv_titleRight = 2131300174;
    public static final int tv_title_ad = 2131300177;
    public static final int tv_title_adVoice = 2131300178;
    public static final int tv_title_bar = 2131300181;
    public static final int tv_title_dialogAgreement = 2131300183;
    public static final int tv_title_dialogAnnouncement = 2131300184;
    public static final int tv_title_dialogFifth = 2131300185;
    public static final int tv_title_itemTracks = 2131300187;
    public static final int tv_title_share = 2131300190;
    public static final int tv_title_trackPlay = 2131300191;
    public static final int tv_title_wide = 2131300195;
    public static final int tv_toast = 2131300198;
    public static final int tv_top = 2131300209;
    public static final int tv_tracks_count = 2131300213;
    public static final int tv_uninterested = 2131300236;
    public static final int tv_version = 2131300245;
    public static final int tv_video_card_ad_down_num = 2131300247;
    /**
     * 58 numbers, 2131300248 to 2131300305, are skipped between tv_video_card_ad_down_num
     * (2131300247) and tv_watch_dialogFifth (2131300306).
     */
    public static final int tv_watch_dialogFifth = 2131300306;
    public static final int tv_wx = 2131300352;
    public static final int tv_wx_circle = 2131300353;
    public static final int tv_wx_friend_circle = 2131300354;
    /**
     * 25 numbers, 2131300355 to 2131300379, are skipped between tv_wx_friend_circle (2131300354)
     * and twist_click_area (2131300380).
     */
    public static final int twist_click_area = 2131300380;
    public static final int uc_top_no_net = 2131300386;
    public static final int ultra_thick = 2131300387;
    public static final int um_interstitial_bottom = 2131300388;
    public static final int um_interstitial_btn_detail = 2131300389;
    public static final int um_interstitial_content = 2131300390;
    public static final int um_interstitial_frame = 2131300391;
    public static final int um_interstitial_iv_close = 2131300392;
    public static final int um_interstitial_iv_logo = 2131300393;
    public static final int um_interstitial_mark = 2131300394;
    public static final int um_interstitial_tv_content = 2131300395;
    public static final int um_interstitial_tv_title = 2131300396;
    public static final int umeng_back = 2131300397;
    public static final int umeng_del = 2131300398;
    public static final int umeng_fi_close = 2131300399;
    public static final int umeng_fi_img = 2131300400;
    public static final int umeng_fi_mark = 2131300401;
    public static final int umeng_image_edge = 2131300402;
    public static final int umeng_share_btn = 2131300403;
    public static final int umeng_share_icon = 2131300404;
    public static final int umeng_socialize_follow = 2131300405;
    public static final int umeng_socialize_follow_check = 2131300406;
    public static final int umeng_socialize_share_bottom_area = 2131300407;
    public static final int umeng_socialize_share_edittext = 2131300408;
    public static final int umeng_socialize_share_titlebar = 2131300409;
    public static final int umeng_socialize_share_word_num = 2131300410;
    public static final int umeng_socialize_titlebar = 2131300411;
    public static final int umeng_title = 2131300412;
    public static final int umeng_web_title = 2131300413;
    /**
     * unchecked (2131300414) and checked (2131296859) are not a pair by value; they are 3555
     * apart.
     */
    public static final int unchecked = 2131300414;
    public static final int uniform = 2131300415;
    public static final int unlabeled = 2131300418;
    /**
     * up (2131300419) is a separate field from UP (2131296286).
     */
    public static final int up = 2131300419;
    public static final int upush_notification1 = 2131300420;
    public static final int upush_notification2 = 2131300421;
    public static final int upush_notification_app_name = 2131300422;
    public static final int upush_notification_banner = 2131300423;
    public static final int upush_notification_content = 2131300424;
    public static final int upush_notification_content_layout = 2131300425;
    public static final int upush_notification_date = 2131300426;
    public static final int upush_notification_large_iv = 2131300427;
    public static final int upush_notification_shade_iv = 2131300428;
    public static final int upush_notification_small_icon = 2131300429;
    public static final int upush_notification_title = 2131300430;
    public static final int upush_notification_top_layout = 2131300431;
    public static final int v_bg = 2131300433;
    public static final int v_loading = 2131300440;
    /**
     * validateBtn (2131300442) comes after v_loading (2131300440) because the underscore sorts
     * below a; 2131300441 is skipped.
     */
    public static final int validateBtn = 2131300442;
    public static final int vertical_only = 2131300443;
    public static final int videoInitLoading = 2131300445;
    public static final int videoLoading = 2131300446;
    public static final int videoView = 2131300447;
    public static final int video_ad_card_layout_root = 2131300448;
    public static final int video_card_ad = 2131300450;
    public static final int video_card_ad_view = 2131300451;
    public static final int video_controller = 2131300452;
    public static final int video_progress_overlay = 2131300454;
    public static final int video_surface = 2131300455;
    public static final int video_system_overlay = 2131300456;
    public static final int video_webview = 2131300458;
    public static final int viewDivide = 2131300459;
    public static final int viewLayer = 2131300460;
    public static final int viewLayerSetFont = 2131300461;
    public static final int viewLayer_dialogFifth = 2131300462;
    /**
     * viewLiine (2131300463) and viewLine (2131300464) differ by one letter. view_line
     * (2131300500) is a third value, so each spelling reaches a different number.
     */
    public static final int viewLiine = 2131300463;
    public static final int viewLine = 2131300464;
    public static final int viewLine1 = 2131300465;
    public static final int viewLine2 = 2131300466;
    public static final int viewLine3 = 2131300467;
    public static final int viewLineTitle = 2131300471;
    public static final int viewLineTop = 2131300472;
    public static final int viewModeLayer = 2131300474;
    /**
     * viewPagerNews (2131300477), viewPager_Collection_History (2131300478) and viewPagervideo
     * (2131300479) follow capital N, then the underscore, then lower-case v.
     */
    public static final int viewPagerNews = 2131300477;
    public static final int viewPager_Collection_History = 2131300478;
    public static final int viewPagervideo = 2131300479;
    public static final int viewStub_pager_guidance = 2131300483;
    public static final int viewTop = 2131300485;
    public static final int view_bar_fragMini = 2131300487;
    public static final int view_count_adVoice = 2131300493;
    public static final int view_gradient_bg = 2131300497;
    public static final int view_layer = 2131300499;
    public static final int view_line = 2131300500;
    public static final int view_line_itemAlbumSearch = 2131300509;
    public static final int view_line_itemTracks = 2131300510;
    public static final int view_line_itemTracksPlay = 2131300511;
    public static final int view_line_vertical = 2131300513;
    public static final int view_offset_helper = 2131300515;
    public static final int view_padding = 2131300516;
    public static final int view_share_left_line = 2131300520;
    public static final int view_share_right_line = 2131300521;
    public static final int view_status_bar = 2131300522;
    public static final int view_touch = 2131300524;
    public static final int view_transition = 2131300525;
    /**
     * The four view_tree_ names fill 2131300526 to 2131300529 with no hole.
     */
    public static final int view_tree_lifecycle_owner = 2131300526;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131300527;
    public static final int view_tree_saved_state_registry_owner = 2131300528;
    public static final int view_tree_view_model_store_owner = 2131300529;
    public static final int vip_show_hide = 2131300539;
    public static final int visible = 2131300540;
    public static final int visible_removing_fragment_view_tag = 2131300541;
    /**
     * vp_month (2131300546) and vp_video (2131300547) are consecutive; 2131300548 is skipped
     * before vp_week (2131300549).
     */
    public static final int vp_month = 2131300546;
    public static final int vp_video = 2131300547;
    public static final int vp_week = 2131300549;
    public static final int vs_cust_webview = 2131300552;
    public static final int vs_net = 2131300556;
    public static final int vs_pay = 2131300558;
    public static final int vs_permission_item = 2131300559;
    public static final int vs_scrollView = 2131300562;
    public static final int vs_top = 2131300568;
    public static final int weather_top_bannerad_rg = 2131300595;
    /**
     * webView (2131300596), webView_discuss (2131300597), web_view (2131300598), webkit
     * (2131300599) and webview (2131300600) are consecutive. Three of them differ only in case or
     * separator, so each spelling gives a distinct value.
     */
    public static final int webView = 2131300596;
    public static final int webView_discuss = 2131300597;
    public static final int web_view = 2131300598;
    public static final int webkit = 2131300599;
    public static final int webview = 2131300600;
    /**
     * week (2131300601) is apart from tvWeek (2131299494) and vp_week (2131300549).
     */
    public static final int week = 2131300601;
    public static final int welcome_layout = 2131300603;
    public static final int west = 2131300606;
    public static final int wheelLayout = 2131300607;
    public static final int why_this_ad_btn = 2131300608;
    public static final int why_this_ad_line = 2131300609;
    public static final int why_this_ad_right_arrow = 2131300610;
    public static final int why_this_ad_tv = 2131300611;
    /**
     * 12 numbers, 2131300612 to 2131300623, are skipped between why_this_ad_tv (2131300611) and
     * window_image_content (2131300624).
     */
    public static final int window_image_content = 2131300624;
    public static final int window_image_progress = 2131300625;
    /**
     * wrap (2131300627), wrapFirst (2131300628), wrap_content (2131300629) and
     * wrap_content_constrained (2131300630) are consecutive, ordered prefix first, then capital F
     * before the underscore.
     */
    public static final int wrap = 2131300627;
    public static final int wrapFirst = 2131300628;
    public static final int wrap_content = 2131300629;
    public static final int wrap_content_constrained = 2131300630;
    /**
     * x_left (2131300631) and x_right (2131300632) are consecutive and unrelated to LEFT, left,
     * RIGHT or right.
     */
    public static final int x_left = 2131300631;
    public static final int x_right = 2131300632;
    public static final int xadclick_webview_container = 2131300633;
    public static final int xadsdk_splash_ad_dialog_view = 2131300634;
    public static final int xadsdk_splash_ad_image_view = 2131300635;
    public static final int xadsdk_splash_ad_root_view = 2131300636;
    public static final int xadsdk_splash_ad_stub_default = 2131300637;
    public static final int xadsdk_splash_ad_stub_interaction = 2131300638;
    /**
     * year (2131300640) is apart from tvYear (2131299500).
     */
    public static final int year = 2131300640;
    /**
     * The eight zlistview_ names fill 2131300641 to 2131300648 with no hole; footer sorts before
     * header.
     */
    public static final int zlistview_footer_content = 2131300641;
    public static final int zlistview_footer_hint_textview = 2131300642;
    public static final int zlistview_footer_progressbar = 2131300643;
    public static final int zlistview_header_content = 2131300644;
    public static final int zlistview_header_hint_textview = 2131300645;
    public static final int zlistview_header_progressbar = 2131300646;
    public static final int zlistview_header_text = 2131300647;
    public static final int zlistview_header_time = 2131300648;
    /**
     * Last and highest value, 2131300649, which is 4383 above the first field. Every value lies in
     * that span and is positive, well below the int maximum of 2147483647.
     */
    public static final int zlvCollection = 2131300649;
}
