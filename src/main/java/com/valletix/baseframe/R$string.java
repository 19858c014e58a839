/*
 * Maps 827 names to fixed int values so that other code can use a name instead of a raw number.
 * Nothing runs here: the class has only public static final int fields set from literals, with no
 * methods and no changing state, so there is no call order to respect. Names appear in ASCII order
 * and the values rise strictly with them, so every value is distinct, though runs of consecutive
 * values are broken by gaps. Each field is a compile-time constant, so javac copies its literal
 * into every class that reads it.
 */
package com.valletix.baseframe;

/**
 * Declared final, so no subclass can add or hide constants. With no constructor written, javac
 * supplies a public no-argument one, but an instance holds nothing because every field is static.
 * The $ is an ordinary identifier character here. A nested class string inside a class R of this
 * package would get the same binary name, com.valletix.baseframe.R$string, and javac rejects two
 * classes that share one binary name.
 */
public final class R$string {

    /**
     * At 2131820544 this is the lowest value in the class. The highest, 2131822600, lies 2056
     * above it. Both are well below Integer.MAX_VALUE, 2147483647, so every literal here is
     * positive and fits in a signed int.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    /**
     * Reading this field, or any other here, does not trigger initialization of the class. The
     * Java language treats access to a constant variable as a use of its value, not of the class
     * that declares it.
     */
    public static final int abc_action_bar_up_description = 2131820545;

    public static final int abc_action_menu_overflow_description = 2131820546;

    public static final int abc_action_mode_done = 2131820547;

    public static final int abc_activity_chooser_view_see_all = 2131820548;

    public static final int abc_activitychooserview_choose_application = 2131820549;

    public static final int abc_capital_off = 2131820550;

    public static final int abc_capital_on = 2131820551;

    public static final int abc_menu_alt_shortcut_label = 2131820552;

    public static final int abc_menu_ctrl_shortcut_label = 2131820553;

    public static final int abc_menu_delete_shortcut_label = 2131820554;

    public static final int abc_menu_enter_shortcut_label = 2131820555;

    public static final int abc_menu_function_shortcut_label = 2131820556;

    public static final int abc_menu_meta_shortcut_label = 2131820557;

    public static final int abc_menu_shift_shortcut_label = 2131820558;

    public static final int abc_menu_space_shortcut_label = 2131820559;

    public static final int abc_menu_sym_shortcut_label = 2131820560;

    public static final int abc_prepend_shortcut_label = 2131820561;

    public static final int abc_search_hint = 2131820562;

    public static final int abc_searchview_description_clear = 2131820563;

    public static final int abc_searchview_description_query = 2131820564;

    public static final int abc_searchview_description_search = 2131820565;

    public static final int abc_searchview_description_submit = 2131820566;

    public static final int abc_searchview_description_voice = 2131820567;

    public static final int abc_shareactionprovider_share_with = 2131820568;

    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    /**
     * Closes a run of 27 consecutive values. 2131820570 minus 2131820544 is 26, so the run from
     * abc_action_bar_home_description to here covers 26 plus 1, or 27 constants, one per name.
     */
    public static final int abc_toolbar_collapse_description = 2131820570;

    /**
     * The step from the previous constant is 2, not 1, because no name in this class holds
     * 2131820571. Since the steps vary like this, code must never reach one constant by adding an
     * offset to another; it should name each value it needs.
     */
    public static final int access_my_location_information = 2131820572;

    /**
     * Jumps 6 above access_my_location_information, from 2131820572 to 2131820578. The six ad_
     * names that start here then run consecutively up to ad_open_immediately at 2131820583.
     */
    public static final int ad_check_immediately = 2131820578;

    public static final int ad_check_show_detail = 2131820579;

    public static final int ad_dial_immediately = 2131820580;

    public static final int ad_download_immediately = 2131820581;

    public static final int ad_install_immediately = 2131820582;

    public static final int ad_open_immediately = 2131820583;

    /**
     * Sorts before every ads_ name because 'f' comes before 's' in ASCII at the third letter. Its
     * value, 2131820599, stays below theirs, in keeping with values rising in name order.
     */
    public static final int adfree = 2131820599;

    /**
     * Opens a run of 45 consecutive values, from 2131820600 through ads_introduce_cn at
     * 2131820644; 644 minus 600 plus 1 gives 45.
     */
    public static final int ads_ad_dot = 2131820600;

    public static final int ads_ad_flag = 2131820601;

    public static final int ads_app_name_bai_du = 2131820602;

    public static final int ads_app_name_we_chat = 2131820603;

    public static final int ads_app_name_zhi_fu_bao = 2131820604;

    public static final int ads_app_not_installed = 2131820605;

    public static final int ads_back = 2131820606;

    public static final int ads_base_url = 2131820607;

    public static final int ads_box_boutique_mini_games = 2131820608;

    public static final int ads_box_boutique_mini_games_recommend = 2131820609;

    public static final int ads_box_boutique_more_fun = 2131820610;

    public static final int ads_box_portal_cancel = 2131820611;

    public static final int ads_box_portal_change = 2131820612;

    public static final int ads_click_view = 2131820613;

    /**
     * This _cn name sits one above its base: ads_click_view holds 2131820613 and this one holds
     * 2131820614. They are still two unrelated ints, so code that picks between them must choose
     * by name rather than adjust the number.
     */
    public static final int ads_click_view_cn = 2131820614;

    public static final int ads_continue_download = 2131820615;

    public static final int ads_countdown_jump_over = 2131820616;

    public static final int ads_developer_not_provide_introduce = 2131820617;

    public static final int ads_developer_not_provide_permission = 2131820618;

    public static final int ads_developer_not_provide_privacy = 2131820619;

    public static final int ads_dislike_cancel = 2131820620;

    public static final int ads_dislike_not_interested = 2131820621;

    public static final int ads_dislike_poor_quality_content = 2131820622;

    public static final int ads_download_app_removed_from_shelves = 2131820623;

    /**
     * Callers must use the identifier exactly as spelled, botton included. Java matches names
     * character for character, and this field is separate from ads_download_button_install_now
     * just below.
     */
    public static final int ads_download_botton_install = 2131820624;

    public static final int ads_download_botton_install_cn = 2131820625;

    public static final int ads_download_button_install_now = 2131820626;

    public static final int ads_download_button_installing = 2131820627;

    public static final int ads_download_button_installing_cn = 2131820628;

    public static final int ads_download_button_open = 2131820629;

    public static final int ads_download_button_open_cn = 2131820630;

    public static final int ads_download_button_recover = 2131820631;

    public static final int ads_download_button_recover_cn = 2131820632;

    public static final int ads_download_button_resume = 2131820633;

    public static final int ads_download_button_resume_cn = 2131820634;

    public static final int ads_download_fail = 2131820635;

    public static final int ads_download_no_network = 2131820636;

    public static final int ads_flow_download_content = 2131820637;

    public static final int ads_flow_download_tip = 2131820638;

    public static final int ads_ha_url = 2131820639;

    public static final int ads_install_fail = 2131820640;

    public static final int ads_install_notify_open = 2131820641;

    public static final int ads_interstitial_jump_over = 2131820642;

    public static final int ads_introduce = 2131820643;

    public static final int ads_introduce_cn = 2131820644;

    /**
     * The value jumps by 32, from 2131820644 to 2131820676, so no name here holds a value between
     * ads_introduce_cn and this constant.
     */
    public static final int ads_no_data = 2131820676;

    public static final int ads_not_open_mini_program = 2131820677;

    /**
     * No name here holds 2131820678, so the step from ads_not_open_mini_program is 2.
     */
    public static final int ads_page_unsupport = 2131820679;

    public static final int ads_permissions = 2131820680;

    public static final int ads_permissions_cn = 2131820681;

    /**
     * Another step of 16, from 2131820681 to 2131820697. The run then continues unbroken through
     * ads_try_again_cn at 2131820713, 17 values in all.
     */
    public static final int ads_privacy = 2131820697;

    public static final int ads_privacy_cn = 2131820698;

    public static final int ads_reserve = 2131820699;

    public static final int ads_reserve_developer_not_provide_introduce = 2131820700;

    public static final int ads_reserve_developer_not_provide_permission = 2131820701;

    public static final int ads_reserve_developer_not_provide_privacy = 2131820702;

    public static final int ads_reserved = 2131820703;

    public static final int ads_reward_retention_tip_after = 2131820704;

    public static final int ads_reward_retention_tip_before_other = 2131820705;

    public static final int ads_reward_video_count_other = 2131820706;

    public static final int ads_reward_video_give_up = 2131820707;

    public static final int ads_rewarded = 2131820708;

    public static final int ads_source = 2131820709;

    public static final int ads_source_cn = 2131820710;

    public static final int ads_talk_later = 2131820711;

    public static final int ads_try_again = 2131820712;

    public static final int ads_try_again_cn = 2131820713;

    /**
     * After a step of 16 from ads_try_again_cn, five consecutive values, 2131820729 to 2131820733,
     * close out the ads_ names.
     */
    public static final int ads_video_replay = 2131820729;

    public static final int ads_wait = 2131820730;

    public static final int ads_wait_cn = 2131820731;

    public static final int ads_web_unable_get_info = 2131820732;

    public static final int ads_web_unable_open = 2131820733;

    /**
     * agree holds 2131820794 and agree_cn holds 2131820796, two apart, while every _cn twin above
     * sits exactly one apart. Code that took a _cn value to be its base plus 1 would land on
     * 2131820795, which no name here holds.
     */
    public static final int agree = 2131820794;

    public static final int agree_cn = 2131820796;

    public static final int agree_confirm_pay = 2131820797;

    public static final int agree_content = 2131820798;

    public static final int agree_two = 2131820799;

    public static final int agree_two_2 = 2131820800;

    public static final int agreement_content = 2131820801;

    public static final int agreement_title = 2131820802;

    public static final int ali_pay = 2131820816;

    public static final int allow_follow_permission = 2131820817;

    public static final int allow_permission_to_use = 2131820818;

    public static final int almanac_mode_chinese = 2131820819;

    public static final int almanac_modern_chinese = 2131820820;

    public static final int almanac_title = 2131820822;

    /**
     * The capital N keeps this identifier distinct from any lower-case spelling, because Java
     * identifiers are case-sensitive. At the third letter 'r' follows 'm', which places it after
     * the almanac_ names, at 2131820825.
     */
    public static final int already_Newest = 2131820825;

    public static final int am = 2131820826;

    public static final int an_hour = 2131820827;

    public static final int androidx_startup = 2131820828;

    public static final int app_download_update = 2131820831;

    public static final int app_has_update = 2131820832;

    /**
     * As a compile-time constant, 2131820833 is copied into each class that reads app_name when
     * that class is compiled. Changing the literal here without recompiling those classes leaves
     * them holding the old number.
     */
    public static final int app_name = 2131820833;

    public static final int app_tip = 2131820835;

    public static final int appbar_scrolling_view_behavior = 2131820836;

    public static final int application_recommend = 2131820837;

    public static final int apply_permission_content_content_browser = 2131820843;

    public static final int apply_permission_content_content_news = 2131820844;

    public static final int apply_permission_content_content_weather = 2131820845;

    public static final int apply_permission_content_title_news = 2131820847;

    public static final int apply_permission_content_title_weather = 2131820848;

    public static final int audio_announce = 2131820877;

    public static final int authsdk_app_name = 2131820878;

    public static final int bd_oauth_sdk_common_loading_timeout = 2131820901;

    public static final int bd_oauth_sdk_common_network_unavailable = 2131820902;

    public static final int bd_oauth_sdk_common_retry_btn_text = 2131820903;

    public static final int bd_oauth_sdk_common_setting_btn_text = 2131820904;

    public static final int bottom_sheet_behavior = 2131820907;

    public static final int btn_download_news_text = 2131820912;

    public static final int cai_shen = 2131820926;

    public static final int camera_message = 2131820929;

    public static final int cancel = 2131820933;

    public static final int central_weather = 2131820939;

    public static final int character_counter_content_description = 2131820940;

    public static final int character_counter_pattern = 2131820941;

    public static final int check_pay = 2131820945;

    public static final int check_pic = 2131820946;

    public static final int check_update = 2131820947;

    public static final int clear_cache_complete = 2131820967;

    public static final int click_check = 2131820969;

    public static final int click_or_shake = 2131820972;

    public static final int click_prompt = 2131820973;

    public static final int click_try_again = 2131820977;

    public static final int close_ad = 2131820979;

    public static final int close_ads_after_video = 2131820981;

    public static final int close_this = 2131820985;

    /**
     * The step into this value, from close_this at 2131820985 to 2131821047, is 62, the widest in
     * the class. No name here holds a value in between.
     */
    public static final int collect_removed = 2131821047;

    public static final int collect_succeed = 2131821048;

    public static final int common_details = 2131821049;

    public static final int confirm_clear_cache = 2131821054;

    public static final int confirm_exit = 2131821055;

    public static final int confirm_pay = 2131821056;

    public static final int continues = 2131821065;

    public static final int create_beautiful_shortcut = 2131821068;

    public static final int create_desktop_content = 2131821069;

    public static final int create_desktop_icon = 2131821070;

    public static final int create_icon_hint = 2131821071;

    public static final int day_mode = 2131821115;

    public static final int delete_complete = 2131821123;

    public static final int disagree = 2131821129;

    public static final int disagree_n = 2131821130;

    public static final int down_pic = 2131821132;

    public static final int down_wx = 2131821133;

    public static final int download = 2131821134;

    public static final int download_app = 2131821135;

    public static final int download_complete = 2131821136;

    public static final int download_failed = 2131821137;

    public static final int download_in_progress = 2131821139;

    public static final int download_start = 2131821140;

    public static final int download_video_plugin = 2131821141;

    public static final int edit = 2131821158;

    public static final int empty = 2131821160;

    public static final int enable = 2131821161;

    public static final int enable_location_service = 2131821162;

    public static final int enable_permissions = 2131821163;

    public static final int enable_permissions_content = 2131821164;

    public static final int enable_permissions_content_ov = 2131821165;

    public static final int enter_living_room = 2131821168;

    /**
     * Five env_ names take the consecutive values 2131821171 to 2131821175. As compile-time
     * constants they can serve as case labels in a switch, and javac's ban on duplicate labels is
     * never hit because all values differ.
     */
    public static final int env_dev_union = 2131821171;

    public static final int env_pref_union = 2131821172;

    public static final int env_prod_union = 2131821173;

    public static final int env_test_union = 2131821174;

    public static final int env_uat_union = 2131821175;

    public static final int error = 2131821176;

    public static final int error_occurred = 2131821177;

    public static final int exit_app = 2131821181;

    public static final int exit_press_onemore = 2131821182;

    /**
     * Nine exo_download_ names take the consecutive values 2131821183 to 2131821191. exit_app and
     * exit_press_onemore just before them extend the same unbroken run down to 2131821181.
     */
    public static final int exo_download_completed = 2131821183;

    public static final int exo_download_description = 2131821184;

    public static final int exo_download_downloading = 2131821185;

    public static final int exo_download_failed = 2131821186;

    public static final int exo_download_notification_channel_name = 2131821187;

    public static final int exo_download_paused = 2131821188;

    public static final int exo_download_paused_for_network = 2131821189;

    public static final int exo_download_paused_for_wifi = 2131821190;

    public static final int exo_download_removing = 2131821191;

    public static final int fab_transformation_scrim_behavior = 2131821195;

    public static final int fab_transformation_sheet_behavior = 2131821196;

    public static final int failed = 2131821197;

    /**
     * feedBack, with a capital B, sorts before feed_support because 'B' (66) precedes '_' (95) in
     * ASCII. It is also a different identifier from the lower-case feedback_ names that follow.
     */
    public static final int feedBack = 2131821199;

    public static final int feed_support = 2131821201;

    public static final int feedback_faild_msg = 2131821202;

    public static final int feedback_hint_contact = 2131821203;

    public static final int feedback_hint_content = 2131821204;

    public static final int feedback_suggestion = 2131821205;

    /**
     * The six fish_ names do not take consecutive values: 2131821221, 2131821222, 2131821225,
     * 2131821226, 2131821230 and 2131821232. A loop from the first value to the last would pass
     * through numbers that no name here holds.
     */
    public static final int fish_bait_str = 2131821221;

    public static final int fish_buoy_str = 2131821222;

    public static final int fish_gear_str = 2131821225;

    public static final int fish_hook_str = 2131821226;

    public static final int fish_rod_str = 2131821230;

    public static final int fish_wire_str = 2131821232;

    public static final int font_set = 2131821239;

    public static final int font_size = 2131821240;

    public static final int for_recommend = 2131821241;

    public static final int free_ad = 2131821258;

    public static final int free_adv_dialog_string = 2131821259;

    public static final int free_advertising = 2131821260;

    public static final int free_advertising_content = 2131821261;

    public static final int fri = 2131821264;

    public static final int fu_shen = 2131821266;

    public static final int go_download = 2131821278;

    /**
     * Starts the longest unbroken run in the class. It has 158 hiad_ values from 2131821290 to
     * 2131821447, and hide_bottom_view_on_scroll_behavior at 2131821448 extends it to 159.
     */
    public static final int hiad_ad_experience_feedback = 2131821290;

    public static final int hiad_ad_label = 2131821291;

    public static final int hiad_ad_label_new = 2131821292;

    /**
     * hiad_appGallery precedes hiad_app_allow_continue_btn because 'G' sorts before '_' in ASCII.
     * That is why its value, 2131821293, is the lower of the two.
     */
    public static final int hiad_appGallery = 2131821293;

    public static final int hiad_app_allow_continue_btn = 2131821294;

    public static final int hiad_app_allow_continue_install = 2131821295;

    public static final int hiad_app_allow_dont_remind_again = 2131821296;

    public static final int hiad_app_allow_install_pure = 2131821297;

    public static final int hiad_app_allow_install_pure_t = 2131821298;

    public static final int hiad_app_allow_permi = 2131821299;

    public static final int hiad_app_allow_permi_t = 2131821300;

    public static final int hiad_app_allow_pure_mode = 2131821301;

    public static final int hiad_app_allow_pure_mode_t = 2131821302;

    public static final int hiad_app_installed = 2131821303;

    public static final int hiad_app_open_notification = 2131821304;

    public static final int hiad_app_permission = 2131821305;

    public static final int hiad_app_preorder = 2131821306;

    public static final int hiad_app_preordered = 2131821307;

    public static final int hiad_autoplay_mobile_network_tips = 2131821308;

    public static final int hiad_back_skip_tv = 2131821309;

    public static final int hiad_choices_ad_closed = 2131821310;

    public static final int hiad_choices_ad_no_interest = 2131821311;

    public static final int hiad_choices_hide = 2131821312;

    public static final int hiad_choices_whythisad = 2131821313;

    public static final int hiad_click_card_to_learn_more = 2131821314;

    public static final int hiad_click_card_to_open = 2131821315;

    public static final int hiad_click_material_open = 2131821316;

    public static final int hiad_click_open = 2131821317;

    public static final int hiad_click_open_to = 2131821318;

    public static final int hiad_click_to_learn_more = 2131821319;

    public static final int hiad_click_to_open_harmony_service = 2131821320;

    public static final int hiad_click_to_open_quick_app = 2131821321;

    public static final int hiad_click_to_open_wechat_mini_spec = 2131821322;

    public static final int hiad_comment = 2131821323;

    public static final int hiad_comments_card_collapse = 2131821324;

    public static final int hiad_comments_card_like = 2131821325;

    public static final int hiad_comments_card_unfold = 2131821326;

    public static final int hiad_confirm_download_app = 2131821327;

    public static final int hiad_confirm_restore_app = 2131821328;

    public static final int hiad_consume_data_to_play_video = 2131821329;

    public static final int hiad_consume_data_to_play_video_no_data_size = 2131821330;

    public static final int hiad_continue_browsing = 2131821331;

    public static final int hiad_continue_download = 2131821332;

    public static final int hiad_continue_download_new = 2131821333;

    public static final int hiad_continue_play = 2131821334;

    public static final int hiad_continue_to_play = 2131821335;

    public static final int hiad_copy_link = 2131821336;

    public static final int hiad_data_size_prompt = 2131821337;

    public static final int hiad_default_app_name = 2131821338;

    public static final int hiad_default_skip_text = 2131821339;

    public static final int hiad_default_skip_text_time = 2131821340;

    public static final int hiad_detail = 2131821341;

    public static final int hiad_detail_download_now = 2131821342;

    public static final int hiad_dialog_accept = 2131821343;

    public static final int hiad_dialog_allow = 2131821344;

    public static final int hiad_dialog_cancel = 2131821345;

    public static final int hiad_dialog_close = 2131821346;

    public static final int hiad_dialog_continue = 2131821347;

    public static final int hiad_dialog_dismiss = 2131821348;

    public static final int hiad_dialog_install_desc = 2131821349;

    public static final int hiad_dialog_install_source = 2131821350;

    public static final int hiad_dialog_ok = 2131821351;

    public static final int hiad_dialog_open = 2131821352;

    public static final int hiad_dialog_reject = 2131821353;

    public static final int hiad_dialog_title = 2131821354;

    public static final int hiad_dialog_title_tip = 2131821355;

    public static final int hiad_download_app_via_mobile_data = 2131821356;

    public static final int hiad_download_download = 2131821357;

    public static final int hiad_download_download_with_size = 2131821358;

    public static final int hiad_download_failed_toast_content = 2131821359;

    public static final int hiad_download_file_corrupted = 2131821360;

    public static final int hiad_download_file_not_exist = 2131821361;

    public static final int hiad_download_install = 2131821362;

    public static final int hiad_download_installing = 2131821363;

    public static final int hiad_download_no_space = 2131821364;

    public static final int hiad_download_open = 2131821365;

    public static final int hiad_download_resume = 2131821366;

    public static final int hiad_download_retry_toast_content = 2131821367;

    public static final int hiad_download_status_retry = 2131821368;

    public static final int hiad_download_use_mobile_network = 2131821369;

    /**
     * This _zh name sits one above hiad_download_use_mobile_network, 2131821370 against
     * 2131821369, because no other name sorts between them.
     */
    public static final int hiad_download_use_mobile_network_zh = 2131821370;

    public static final int hiad_fast_app_spec = 2131821371;

    public static final int hiad_feedback_complaint = 2131821372;

    public static final int hiad_feedback_had_feedback = 2131821373;

    public static final int hiad_feedback_reduce_such_content = 2131821374;

    public static final int hiad_feedback_think_of_this_ad = 2131821375;

    public static final int hiad_focus_click = 2131821376;

    public static final int hiad_harmony_service_spec = 2131821377;

    public static final int hiad_install_completed = 2131821378;

    public static final int hiad_installed_description = 2131821379;

    public static final int hiad_installed_optimize_description = 2131821380;

    public static final int hiad_interception_landing_page = 2131821381;

    public static final int hiad_intro = 2131821382;

    public static final int hiad_jssdk_i18n = 2131821383;

    public static final int hiad_jump_desc = 2131821384;

    public static final int hiad_jump_to = 2131821385;

    public static final int hiad_landing_page_open_app = 2131821386;

    public static final int hiad_learn_more = 2131821387;

    public static final int hiad_link_already_copied = 2131821388;

    public static final int hiad_loading_tips = 2131821389;

    public static final int hiad_mobile_download_prompt = 2131821390;

    public static final int hiad_multi_ads_title = 2131821391;

    public static final int hiad_net_error = 2131821392;

    public static final int hiad_network_error = 2131821393;

    public static final int hiad_network_no_available = 2131821394;

    public static final int hiad_no_more_remind = 2131821395;

    public static final int hiad_non_wifi_download_prompt = 2131821396;

    public static final int hiad_non_wifi_download_prompt_zh = 2131821397;

    public static final int hiad_open_in_browser = 2131821398;

    public static final int hiad_open_to = 2131821399;

    public static final int hiad_page_load_failed = 2131821400;

    public static final int hiad_permission_dialog_title = 2131821401;

    public static final int hiad_permissions = 2131821402;

    public static final int hiad_preinstall_cancel_restore = 2131821403;

    public static final int hiad_preinstall_restore = 2131821404;

    public static final int hiad_preinstall_restore_and_open = 2131821405;

    public static final int hiad_preorder_download = 2131821406;

    public static final int hiad_prepare_download = 2131821407;

    public static final int hiad_prepare_download_title = 2131821408;

    /**
     * hiad_prepare_download holds 2131821407 and this _zh name holds 2131821409, two apart.
     * hiad_prepare_download_title, at 2131821408, sorts between them. A suffix twin lands one
     * above its base only when nothing else falls between them in name order.
     */
    public static final int hiad_prepare_download_zh = 2131821409;

    public static final int hiad_privacy = 2131821410;

    public static final int hiad_refresh = 2131821411;

    public static final int hiad_release_time = 2131821412;

    public static final int hiad_reminder_app_over_size = 2131821413;

    public static final int hiad_reward_close_dialog_close = 2131821414;

    public static final int hiad_reward_close_dialog_continue = 2131821415;

    public static final int hiad_reward_close_dialog_message = 2131821416;

    public static final int hiad_share = 2131821417;

    public static final int hiad_share_app_not_install = 2131821418;

    public static final int hiad_share_more = 2131821419;

    public static final int hiad_share_qq = 2131821420;

    public static final int hiad_share_qzone = 2131821421;

    public static final int hiad_share_weibo = 2131821422;

    public static final int hiad_share_welink = 2131821423;

    public static final int hiad_share_wx = 2131821424;

    public static final int hiad_share_wx_moments = 2131821425;

    public static final int hiad_splash_pro_desc = 2131821426;

    public static final int hiad_swipe_left_click = 2131821427;

    public static final int hiad_swipe_left_click_splice = 2131821428;

    public static final int hiad_swipe_right_click = 2131821429;

    public static final int hiad_swipe_right_click_splice = 2131821430;

    public static final int hiad_swipe_screen = 2131821431;

    public static final int hiad_swipe_screen_click = 2131821432;

    public static final int hiad_touch_jump_to = 2131821433;

    public static final int hiad_twist_screen = 2131821434;

    public static final int hiad_twist_screen_click = 2131821435;

    public static final int hiad_unsupported_function = 2131821436;

    public static final int hiad_version = 2131821437;

    public static final int hiad_video_cannot_play = 2131821438;

    public static final int hiad_video_play_consumed_traffic = 2131821439;

    public static final int hiad_video_play_internet_error = 2131821440;

    public static final int hiad_video_replay = 2131821441;

    public static final int hiad_wechat_mini = 2131821442;

    public static final int hiad_wechat_mini_spec = 2131821443;

    public static final int hiad_whether_download = 2131821444;

    public static final int hiad_wifi_loaded_already = 2131821445;

    public static final int hiad_wifi_loaded_already_zh = 2131821446;

    public static final int hiad_wipe_or_click_card = 2131821447;

    public static final int hide_bottom_view_on_scroll_behavior = 2131821448;

    /**
     * The seven hms_ values, 2131821452 to 2131821458, run straight on into the three honor_
     * values. Together they form ten consecutive values ending at 2131821461.
     */
    public static final int hms_apk_not_installed_hints = 2131821452;

    public static final int hms_bindfaildlg_message = 2131821453;

    public static final int hms_bindfaildlg_title = 2131821454;

    public static final int hms_confirm = 2131821455;

    public static final int hms_is_spoof = 2131821456;

    public static final int hms_push_channel = 2131821457;

    public static final int hms_spoof_hints = 2131821458;

    public static final int honor_ads_magic_text_font_family_light = 2131821459;

    public static final int honor_ads_magic_text_font_family_medium = 2131821460;

    public static final int honor_ads_magic_text_font_family_regular = 2131821461;

    public static final int hot_mini_video = 2131821465;

    public static final int identifier_hiad_str_2 = 2131821472;

    public static final int identifier_hiad_str_3 = 2131821473;

    /**
     * Sits between identifier_hiad_str_3 and information_set because 'g' falls between 'd' and 'n'
     * at the second letter. Its value, 2131821474, matches that place. The name must be used
     * exactly as spelled.
     */
    public static final int igonre_year_str = 2131821474;

    public static final int information_set = 2131821479;

    public static final int input_feedback_value = 2131821481;

    public static final int install_calendar = 2131821486;

    public static final int install_calendar_content = 2131821487;

    public static final int install_now = 2131821489;

    public static final int join_membership = 2131821493;

    public static final int jump = 2131821494;

    public static final int jump_three = 2131821495;

    public static final int label_add_to_qq_group = 2131821501;

    /**
     * A step of 18 from label_add_to_qq_group at 2131821501 separates that name from the rest of
     * the label_ group, which begins here at 2131821519.
     */
    public static final int label_cancel = 2131821519;

    public static final int label_cancelled = 2131821520;

    public static final int label_channel_manager = 2131821521;

    public static final int label_choose_time = 2131821522;

    public static final int label_city_picker_title = 2131821523;

    public static final int label_collect = 2131821524;

    public static final int label_collect_history = 2131821525;

    public static final int label_collect_history_collect = 2131821526;

    public static final int label_collect_history_history = 2131821527;

    public static final int label_comment = 2131821528;

    public static final int label_complete = 2131821529;

    public static final int label_conn_net_mobile = 2131821530;

    public static final int label_conn_wifi = 2131821531;

    public static final int label_continue_download = 2131821532;

    public static final int label_currtent_city = 2131821533;

    public static final int label_date = 2131821534;

    /**
     * label_date holds 2131821534 and label_delete holds 2131821536, so 2131821535 is held by no
     * name here, even though the label_ constants around it are otherwise consecutive.
     */
    public static final int label_delete = 2131821536;

    public static final int label_delete_item = 2131821537;

    public static final int label_download = 2131821538;

    public static final int label_download_comlete = 2131821539;

    public static final int label_download_failed = 2131821540;

    public static final int label_download_pause = 2131821541;

    public static final int label_download_prepare = 2131821542;

    public static final int label_download_progress = 2131821543;

    public static final int label_download_started = 2131821544;

    public static final int label_download_status_waiting = 2131821545;

    public static final int label_downloaded_file = 2131821546;

    public static final int label_downloading = 2131821547;

    public static final int label_empty_cached_video = 2131821549;

    public static final int label_empty_collection = 2131821550;

    public static final int label_empty_history = 2131821551;

    public static final int label_headline_news = 2131821555;

    public static final int label_hint_search = 2131821557;

    public static final int label_hint_search_fun_descr = 2131821558;

    public static final int label_hint_search_new = 2131821559;

    public static final int label_hour = 2131821560;

    public static final int label_how_day = 2131821561;

    public static final int label_how_hour = 2131821562;

    public static final int label_how_many_news = 2131821563;

    public static final int label_how_minute = 2131821564;

    public static final int label_i_know = 2131821565;

    public static final int label_information = 2131821566;

    public static final int label_install_app = 2131821567;

    public static final int label_into = 2131821568;

    public static final int label_invite_to_qq_group = 2131821569;

    public static final int label_le = 2131821571;

    public static final int label_location_city = 2131821572;

    public static final int label_lunar = 2131821573;

    public static final int label_minute = 2131821574;

    public static final int label_month = 2131821576;

    public static final int label_more = 2131821577;

    public static final int label_my_video = 2131821578;

    public static final int label_news_collection = 2131821580;

    public static final int label_news_item_descr = 2131821581;

    public static final int label_night_module = 2131821583;

    public static final int label_noproper = 2131821584;

    public static final int label_now = 2131821585;

    public static final int label_pause = 2131821588;

    public static final int label_pause_all_download = 2131821589;

    public static final int label_payment_manager = 2131821590;

    public static final int label_play_again = 2131821592;

    public static final int label_play_continue = 2131821593;

    public static final int label_proper = 2131821595;

    public static final int label_proper_marry = 2131821596;

    public static final int label_proper_marry_desc = 2131821597;

    public static final int label_read = 2131821599;

    public static final int label_read_history = 2131821600;

    public static final int label_redownload = 2131821602;

    public static final int label_refresh = 2131821603;

    public static final int label_relative_recomm = 2131821604;

    public static final int label_rest = 2131821605;

    public static final int label_screen_orien_desc = 2131821608;

    public static final int label_search = 2131821609;

    public static final int label_search_city = 2131821610;

    public static final int label_select_all = 2131821613;

    public static final int label_share = 2131821614;

    public static final int label_solar = 2131821618;

    public static final int label_start_all_download = 2131821619;

    public static final int label_sure = 2131821623;

    public static final int label_time = 2131821625;

    public static final int label_tip_download_title = 2131821626;

    public static final int label_tips = 2131821627;

    public static final int label_today = 2131821628;

    public static final int label_unit_wan = 2131821630;

    public static final int label_video = 2131821632;

    public static final int label_video_play_num = 2131821633;

    public static final int label_webview_title = 2131821641;

    public static final int label_weekofyear = 2131821643;

    public static final int label_work = 2131821645;

    public static final int label_year_of_week = 2131821646;

    /**
     * Opens the lan_ run. Its 45 names take every value from 2131821649 to lan_zh_tw at
     * 2131821693; 1693 minus 1649 plus 1 gives 45.
     */
    public static final int lan_ar_ab = 2131821649;

    public static final int lan_ar_sa = 2131821650;

    public static final int lan_bg_bg = 2131821651;

    public static final int lan_cs_cz = 2131821652;

    public static final int lan_da_dk = 2131821653;

    public static final int lan_de_at = 2131821654;

    public static final int lan_de_ch = 2131821655;

    public static final int lan_de_de = 2131821656;

    public static final int lan_en_au = 2131821657;

    public static final int lan_en_ca = 2131821658;

    public static final int lan_en_gb = 2131821659;

    public static final int lan_en_in = 2131821660;

    public static final int lan_en_mm = 2131821661;

    public static final int lan_en_my = 2131821662;

    public static final int lan_en_sg = 2131821663;

    public static final int lan_en_us = 2131821664;

    public static final int lan_en_wd = 2131821665;

    public static final int lan_es_es = 2131821666;

    public static final int lan_es_lm = 2131821667;

    public static final int lan_es_mx = 2131821668;

    public static final int lan_fr_ch = 2131821669;

    public static final int lan_fr_fr = 2131821670;

    public static final int lan_hi_in = 2131821671;

    public static final int lan_hr_hr = 2131821672;

    public static final int lan_hu_hu = 2131821673;

    public static final int lan_id_id = 2131821674;

    public static final int lan_it_it = 2131821675;

    public static final int lan_ja_jp = 2131821676;

    public static final int lan_nl_nl = 2131821677;

    public static final int lan_no_no = 2131821678;

    public static final int lan_pl_pl = 2131821679;

    public static final int lan_ro_ro = 2131821680;

    public static final int lan_ru_ru = 2131821681;

    public static final int lan_ru_ua = 2131821682;

    public static final int lan_sk_sk = 2131821683;

    public static final int lan_sl_si = 2131821684;

    public static final int lan_sr_rs = 2131821685;

    public static final int lan_sv_se = 2131821686;

    public static final int lan_ta_in = 2131821687;

    public static final int lan_th_th = 2131821688;

    public static final int lan_tr_tr = 2131821689;

    public static final int lan_vi_vn = 2131821690;

    public static final int lan_zh_cn = 2131821691;

    public static final int lan_zh_hk = 2131821692;

    public static final int lan_zh_tw = 2131821693;

    /**
     * A step of 22 from lan_zh_tw at 2131821693 leads to this value, 2131821715.
     */
    public static final int list = 2131821715;

    public static final int live_in_loading = 2131821720;

    public static final int live_in_loading_failed = 2131821721;

    public static final int load_failed = 2131821723;

    public static final int load_more_failed = 2131821724;

    public static final int loading = 2131821725;

    public static final int loading_2 = 2131821726;

    public static final int loading_go_auth = 2131821727;

    public static final int loading_go_pay = 2131821728;

    public static final int loading_news_progressbar = 2131821730;

    public static final int location_message = 2131821739;

    public static final int location_services = 2131821740;

    public static final int location_setting = 2131821741;

    public static final int login_membership_to_remove_ads = 2131821755;

    public static final int login_membership_to_remove_ads_content = 2131821756;

    public static final int login_vip = 2131821765;

    public static final int lucky_god_compass = 2131821779;

    public static final int lunar_calendar_str = 2131821780;

    public static final int market_notfound = 2131821786;

    public static final int me = 2131821788;

    /**
     * The five menu_ values, 2131821812 to 2131821816, are consecutive. The step of 24 from me at
     * 2131821788 is where they begin.
     */
    public static final int menu = 2131821812;

    public static final int menu_clear = 2131821813;

    public static final int menu_exit = 2131821814;

    public static final int menu_feedback = 2131821815;

    public static final int menu_rec = 2131821816;

    /**
     * Because values follow name order, the weekday names are not in week order. mon, at
     * 2131821834, is above fri at 2131821264, and wed, at 2131822564, is the highest of the seven.
     * Code must not sort or step through these values expecting calendar order.
     */
    public static final int mon = 2131821834;

    public static final int more = 2131821836;

    public static final int more_app = 2131821837;

    public static final int more_wallpaper = 2131821841;

    public static final int mtrl_chip_close_icon_content_description = 2131821842;

    public static final int my_app = 2131821843;

    public static final int my_collect = 2131821844;

    public static final int my_download = 2131821845;

    public static final int n_wifi_download_hit = 2131821846;

    public static final int native_ads_word_mark_text = 2131821848;

    public static final int net_error = 2131821850;

    public static final int net_play = 2131821852;

    public static final int network_is_connected = 2131821855;

    public static final int network_setting = 2131821856;

    public static final int news_app_download_text = 2131821861;

    /**
     * Despite the _host suffix, this field holds only the int 2131821866, as do weather_host and
     * ads_base_url. No host name or other text is stored in this class.
     */
    public static final int news_host = 2131821866;

    public static final int news_name = 2131821867;

    public static final int news_name_ashion = 2131821868;

    public static final int news_shortcut_created_toast = 2131821870;

    public static final int news_shortcut_removed_toast = 2131821871;

    public static final int next_step = 2131821873;

    public static final int night_mode = 2131821876;

    public static final int no = 2131821877;

    /**
     * noData precedes no_location_words because 'D' sorts before '_' in ASCII. It is a different
     * field from notice_no_data and ads_no_data, which hold 2131821924 and 2131820676.
     */
    public static final int noData = 2131821882;

    public static final int no_location_words = 2131821890;

    public static final int no_more = 2131821895;

    public static final int no_net_words = 2131821896;

    public static final int no_picture_text = 2131821900;

    public static final int no_ringtone_text = 2131821901;

    public static final int notice_comment_good = 2131821907;

    public static final int notice_delete_item = 2131821908;

    public static final int notice_develop_wait = 2131821909;

    public static final int notice_download_exist = 2131821910;

    public static final int notice_download_start = 2131821911;

    public static final int notice_download_started = 2131821912;

    public static final int notice_empty = 2131821914;

    public static final int notice_error_occurred = 2131821915;

    /**
     * Eleven notice_ names from here to notice_no_url take the consecutive values 2131821917 to
     * 2131821927.
     */
    public static final int notice_network_conn_error = 2131821917;

    public static final int notice_network_conn_msg = 2131821918;

    public static final int notice_network_connected = 2131821919;

    public static final int notice_network_connecting = 2131821920;

    public static final int notice_network_disconnected = 2131821921;

    public static final int notice_network_mobile_connected = 2131821922;

    public static final int notice_network_wlan = 2131821923;

    public static final int notice_no_data = 2131821924;

    public static final int notice_no_file = 2131821925;

    public static final int notice_no_selected = 2131821926;

    public static final int notice_no_url = 2131821927;

    public static final int notice_search_fail = 2131821932;

    public static final int notice_using_mobile = 2131821934;

    public static final int notice_using_mobile_network = 2131821935;

    public static final int notice_video_load_fail = 2131821936;

    public static final int obtion_location_message = 2131821961;

    public static final int ok = 2131821962;

    public static final int open_membership_to_remove_ads = 2131821983;

    public static final int open_membership_to_remove_ads_content = 2131821984;

    /**
     * A step of 35, from 2131821984 on open_membership_to_remove_ads_content to 2131822019, comes
     * before this value.
     */
    public static final int partners_info_link = 2131822019;

    /**
     * Opens a run of 15 consecutive values, 2131822022 through pay_result_callback_msg at
     * 2131822036.
     */
    public static final int password_toggle_content_description = 2131822022;

    public static final int path_password_eye = 2131822023;

    public static final int path_password_eye_mask_strike_through = 2131822024;

    public static final int path_password_eye_mask_visible = 2131822025;

    public static final int path_password_strike_through = 2131822026;

    public static final int pay = 2131822027;

    public static final int pay_by_wx = 2131822028;

    public static final int pay_by_wx_title = 2131822029;

    public static final int pay_by_wxap = 2131822030;

    public static final int pay_dialog_agreement = 2131822031;

    public static final int pay_dialog_agreement_1 = 2131822032;

    public static final int pay_dialog_agreement_member_service = 2131822033;

    public static final int pay_dialog_agreement_member_service_1 = 2131822034;

    public static final int pay_error = 2131822035;

    public static final int pay_result_callback_msg = 2131822036;

    public static final int permission_all_access_location_toast = 2131822038;

    public static final int permission_calendar_content = 2131822039;

    public static final int permission_calendar_toast = 2131822040;

    public static final int permission_denied_content_browser = 2131822042;

    public static final int permission_denied_content_news = 2131822043;

    public static final int permission_denied_content_weather = 2131822044;

    public static final int permission_location_btn = 2131822045;

    public static final int permission_location_btn_cancel_save = 2131822046;

    public static final int permission_location_content = 2131822047;

    public static final int permission_location_title = 2131822048;

    public static final int permission_location_toast = 2131822049;

    public static final int phone_message = 2131822058;

    public static final int pm = 2131822074;

    public static final int preview = 2131822086;

    /**
     * privace_link and privace_link_cn sit one apart, at 2131822089 and 2131822090. Both names
     * must be used exactly as spelled.
     */
    public static final int privace_link = 2131822089;

    public static final int privace_link_cn = 2131822090;

    public static final int privacy_agreement = 2131822091;

    /**
     * Starts ten consecutive values, from 2131822102 to 2131822111, which take in the six
     * pull_to_refresh_ names. No name here holds 2131822112, the value just before push_cat_body.
     */
    public static final int product_eye_close = 2131822102;

    public static final int product_eye_open = 2131822103;

    public static final int product_mode = 2131822104;

    public static final int proxy_host = 2131822105;

    public static final int pull_to_refresh_from_bottom_pull_label = 2131822106;

    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131822107;

    public static final int pull_to_refresh_from_bottom_release_label = 2131822108;

    public static final int pull_to_refresh_pull_label = 2131822109;

    public static final int pull_to_refresh_refreshing_label = 2131822110;

    public static final int pull_to_refresh_release_label = 2131822111;

    public static final int push_cat_body = 2131822113;

    public static final int push_cat_head = 2131822114;

    public static final int qq_freind_circle = 2131822115;

    public static final int rec_app = 2131822129;

    public static final int recommend = 2131822131;

    public static final int recommendapp_more_app = 2131822132;

    public static final int review = 2131822143;

    public static final int review_main_set_hot = 2131822144;

    public static final int review_main_set_recommend = 2131822145;

    public static final int review_new = 2131822146;

    public static final int reward_video_show_detail = 2131822147;

    public static final int samsung = 2131822148;

    public static final int samsungapps_notfound = 2131822149;

    public static final int sat = 2131822151;

    public static final int save = 2131822153;

    public static final int scheme = 2131822155;

    public static final int search_album = 2131822156;

    public static final int search_menu_title = 2131822159;

    public static final int second_content = 2131822160;

    public static final int second_tip = 2131822161;

    public static final int second_to_basic_function = 2131822162;

    public static final int select_browser = 2131822167;

    public static final int select_delete_item = 2131822169;

    public static final int select_delete_none = 2131822170;

    public static final int select_delete_ringtone_item = 2131822171;

    public static final int select_delete_ringtone_none = 2131822172;

    /**
     * server_error holds 2131822176 and service_agreement holds 2131822178, so the step between
     * them is 2.
     */
    public static final int server_error = 2131822176;

    public static final int service_agreement = 2131822178;

    public static final int service_link = 2131822179;

    public static final int set_text_size_content = 2131822194;

    public static final int setting = 2131822198;

    public static final int share_friend = 2131822202;

    public static final int sms = 2131822211;

    /**
     * so_sorry, at 2131822217, and the five soft_ names after it form six consecutive values
     * ending at 2131822222.
     */
    public static final int so_sorry = 2131822217;

    public static final int soft_force_update_info = 2131822218;

    public static final int soft_update_info = 2131822219;

    public static final int soft_update_later = 2131822220;

    public static final int soft_update_title = 2131822221;

    public static final int soft_update_updatebtn = 2131822222;

    /**
     * Eight consecutive values, 2131822226 to 2131822233, run from here through storage_to_share.
     */
    public static final int speech_error_tips = 2131822226;

    public static final int start_app = 2131822227;

    public static final int start_network_setvice = 2131822228;

    public static final int start_network_setvice_message = 2131822229;

    public static final int status_bar_notification_info_overflow = 2131822230;

    public static final int storage = 2131822231;

    public static final int storage_message = 2131822232;

    public static final int storage_to_share = 2131822233;

    public static final int submit = 2131822235;

    public static final int sun = 2131822258;

    public static final int sure_exit = 2131822261;

    public static final int system_default_channel = 2131822262;

    public static final int talk_bad = 2131822267;

    public static final int talk_good = 2131822268;

    public static final int talk_later = 2131822269;

    public static final int taobao = 2131822270;

    public static final int telephone = 2131822271;

    public static final int text_festival_solar_term_next = 2131822286;

    public static final int think_again = 2131822292;

    public static final int three_list = 2131822293;

    public static final int thu = 2131822294;

    public static final int tianhou = 2131822296;

    public static final int time_ji_xiong = 2131822305;

    public static final int to_set = 2131822317;

    public static final int to_set_permission_des = 2131822318;

    public static final int toast_dialect_free = 2131822321;

    public static final int today = 2131822322;

    public static final int tomorrow = 2131822323;

    public static final int tue = 2131822335;

    public static final int tv_day_mode = 2131822338;

    public static final int tv_follow_mode = 2131822339;

    public static final int tv_font_size_title = 2131822340;

    public static final int tv_hour_yiji = 2131822341;

    public static final int tv_jiri_search = 2131822342;

    public static final int tv_night_mode = 2131822343;

    public static final int tv_product_mode = 2131822344;

    /**
     * Starts a run of 49 umeng_ values, 2131822368 to 2131822416. undelete, at 2131822417, extends
     * it to 50.
     */
    public static final int umeng_btn_detail = 2131822368;

    public static final int umeng_example_home_btn_plus = 2131822369;

    public static final int umeng_socialize_cancel_btn_str = 2131822370;

    public static final int umeng_socialize_content_hint = 2131822371;

    public static final int umeng_socialize_mail = 2131822372;

    public static final int umeng_socialize_send_btn_str = 2131822373;

    public static final int umeng_socialize_share = 2131822374;

    public static final int umeng_socialize_share_more = 2131822375;

    public static final int umeng_socialize_sharetodouban = 2131822376;

    public static final int umeng_socialize_sharetolinkin = 2131822377;

    public static final int umeng_socialize_sharetorenren = 2131822378;

    public static final int umeng_socialize_sharetosina = 2131822379;

    public static final int umeng_socialize_sharetotencent = 2131822380;

    public static final int umeng_socialize_sharetotwitter = 2131822381;

    public static final int umeng_socialize_sina = 2131822382;

    public static final int umeng_socialize_sms = 2131822383;

    public static final int umeng_socialize_text_add_custom_platform = 2131822384;

    /**
     * Despite the _key suffix, this is an int like every other field here, 2131822385. No key
     * material or text is stored.
     */
    public static final int umeng_socialize_text_alipay_key = 2131822385;

    public static final int umeng_socialize_text_dingding_key = 2131822386;

    public static final int umeng_socialize_text_douban_key = 2131822387;

    public static final int umeng_socialize_text_evernote_key = 2131822388;

    public static final int umeng_socialize_text_facebook_key = 2131822389;

    public static final int umeng_socialize_text_flickr_key = 2131822390;

    public static final int umeng_socialize_text_foursquare_key = 2131822391;

    public static final int umeng_socialize_text_googleplus_key = 2131822392;

    public static final int umeng_socialize_text_instagram_key = 2131822393;

    public static final int umeng_socialize_text_kakao_key = 2131822394;

    public static final int umeng_socialize_text_laiwangdynamic_key = 2131822395;

    public static final int umeng_socialize_text_line_key = 2131822396;

    public static final int umeng_socialize_text_linkedin_key = 2131822397;

    public static final int umeng_socialize_text_more_key = 2131822398;

    public static final int umeng_socialize_text_pinterest_key = 2131822399;

    public static final int umeng_socialize_text_pocket_key = 2131822400;

    public static final int umeng_socialize_text_qq_key = 2131822401;

    public static final int umeng_socialize_text_qq_zone_key = 2131822402;

    public static final int umeng_socialize_text_renren_key = 2131822403;

    public static final int umeng_socialize_text_sina_key = 2131822404;

    public static final int umeng_socialize_text_tencent_key = 2131822405;

    public static final int umeng_socialize_text_tumblr_key = 2131822406;

    public static final int umeng_socialize_text_twitter_key = 2131822407;

    public static final int umeng_socialize_text_waitting_share = 2131822408;

    public static final int umeng_socialize_text_weixin_circle_key = 2131822409;

    public static final int umeng_socialize_text_weixin_fav_key = 2131822410;

    public static final int umeng_socialize_text_weixin_key = 2131822411;

    public static final int umeng_socialize_text_wenxin_fav = 2131822412;

    public static final int umeng_socialize_text_whatsapp_key = 2131822413;

    public static final int umeng_socialize_text_ydnote_key = 2131822414;

    public static final int umeng_socialize_text_yixin_key = 2131822415;

    public static final int umeng_socialize_text_yixincircle_key = 2131822416;

    public static final int undelete = 2131822417;

    public static final int use_dialect_free_expire = 2131822427;

    public static final int use_dialect_free_expire_content = 2131822428;

    /**
     * use_dialect_free_expire_content holds 2131822428 and this name holds 2131822431, so no name
     * here holds 2131822429 or 2131822430.
     */
    public static final int use_skin_free = 2131822431;

    public static final int use_voice_free = 2131822432;

    public static final int use_voice_free_content = 2131822433;

    public static final int video_skin_free = 2131822443;

    public static final int video_to_free_ad = 2131822444;

    /**
     * A step of 44 from video_to_free_ad at 2131822444 leads here. Only 2444 to 2488 and 1071 to
     * 1115 are steps that wide, and only the step of 62 is wider.
     */
    public static final int wait_a_moment_loading_pic = 2131822488;

    public static final int watch_video = 2131822513;

    public static final int weather_host = 2131822541;

    public static final int wed = 2131822564;

    public static final int wifi_is_connected = 2131822575;

    public static final int wx = 2131822585;

    public static final int wx_freind_circle = 2131822586;

    public static final int wx_pay = 2131822587;

    public static final int xadsdk_ad_default_title = 2131822588;

    public static final int xi_shen = 2131822589;

    public static final int yang_gui = 2131822590;

    public static final int year_month = 2131822591;

    /**
     * yes holds 2131822594, three above year_month at 2131822591. yin_gui then holds 2131822596,
     * so 2131822595 is held by no name here.
     */
    public static final int yes = 2131822594;

    public static final int yin_gui = 2131822596;

    public static final int zlistview_footer_hint_complete = 2131822597;

    public static final int zlistview_footer_hint_normal = 2131822598;

    public static final int zlistview_footer_hint_ready = 2131822599;

    /**
     * At 2131822600 this is the highest value in the class and the last name in ASCII order. It
     * closes a run of four zlistview_ values that begins at 2131822597.
     */
    public static final int zlistview_header_last_time = 2131822600;
}
