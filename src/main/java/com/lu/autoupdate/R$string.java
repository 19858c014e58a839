/*
 * Holds integer identifiers for string resources, one public static final int per named string, so
 * Java code can refer to text through a named constant instead of a literal. A caller hands one of
 * these values to an Android API such as Context.getString(int), Resources.getText(int) or
 * TextView.setText(int), and the platform looks up the matching text at run time. The class has no
 * methods and no mutable state. Its fields run in character-code order of their names, and their
 * values rise along that same order.
 */
package com.lu.autoupdate;

import androidx.annotation.StringRes;

/**
 * Final, so it cannot be subclassed. No constructor is declared, so Java supplies a public
 * no-argument one, but no caller needs an instance because every member is static.
 */
public final class R$string {
    @StringRes
    public static final int abc_action_bar_home_description = 2131820544;
  /**
   * Each field is a compile-time constant, so javac copies its value into every class that reads
   * it. A changed value here reaches those callers only after they are recompiled as well.
   */
  @StringRes
    public static final int abc_action_bar_up_description = 2131820545;
  /**
   * Because these fields are constant expressions, they may also serve as case labels in a switch
   * over an int resource id.
   */
  @StringRes
    public static final int abc_action_menu_overflow_description = 2131820546;
  /**
   * The 311 fields here take values from 2131820544 to 2131822594, a span of 2051 numbers, so most
   * numbers in that range name no field in this class.
   */
  @StringRes
    public static final int abc_action_mode_done = 2131820547;
  @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131820548;
  @StringRes
    public static final int abc_activitychooserview_choose_application = 2131820549;
  @StringRes
    public static final int abc_capital_off = 2131820550;
  /**
   * No two fields share a value, because each value is larger than the one above it. For example,
   * abc_capital_on is 2131820551, one more than abc_capital_off at 2131820550.
   */
  @StringRes
    public static final int abc_capital_on = 2131820551;
  @StringRes
    public static final int abc_menu_alt_shortcut_label = 2131820552;
  @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
  @StringRes
    public static final int abc_menu_delete_shortcut_label = 2131820554;
  @StringRes
    public static final int abc_menu_enter_shortcut_label = 2131820555;
  @StringRes
    public static final int abc_menu_function_shortcut_label = 2131820556;
  @StringRes
    public static final int abc_menu_meta_shortcut_label = 2131820557;
  @StringRes
    public static final int abc_menu_shift_shortcut_label = 2131820558;
  @StringRes
    public static final int abc_menu_space_shortcut_label = 2131820559;
  @StringRes
    public static final int abc_menu_sym_shortcut_label = 2131820560;
  @StringRes
    public static final int abc_prepend_shortcut_label = 2131820561;
  @StringRes
    public static final int abc_search_hint = 2131820562;
  @StringRes
    public static final int abc_searchview_description_clear = 2131820563;
  @StringRes
    public static final int abc_searchview_description_query = 2131820564;
  @StringRes
    public static final int abc_searchview_description_search = 2131820565;
  @StringRes
    public static final int abc_searchview_description_submit = 2131820566;
  @StringRes
    public static final int abc_searchview_description_voice = 2131820567;
  @StringRes
    public static final int abc_shareactionprovider_share_with = 2131820568;
  @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
  @StringRes
    public static final int abc_toolbar_collapse_description = 2131820570;
  /**
   * Values are not always consecutive. abc_toolbar_collapse_description is 2131820570 and this
   * field is 2131820572, so 2131820571 belongs to no field here, and code must use the named
   * constant rather than arithmetic on a neighbour.
   */
  @StringRes
    public static final int access_my_location_information = 2131820572;
  /**
   * The step from 2131820572 to 2131820794 spans 222, another case where a value cannot be reached
   * by counting fields from the start.
   */
  @StringRes
    public static final int agree = 2131820794;
  @StringRes
    public static final int agree_cn = 2131820796;
  @StringRes
    public static final int agree_confirm_pay = 2131820797;
  @StringRes
    public static final int agree_content = 2131820798;
  @StringRes
    public static final int agree_two = 2131820799;
  @StringRes
    public static final int agree_two_2 = 2131820800;
  @StringRes
    public static final int agreement_content = 2131820801;
  @StringRes
    public static final int agreement_title = 2131820802;
  @StringRes
    public static final int ali_pay = 2131820816;
  @StringRes
    public static final int allow_follow_permission = 2131820817;
  @StringRes
    public static final int allow_permission_to_use = 2131820818;
  /**
   * Resources.getIdentifier(name, "string", packageName) finds an id by its resource name at run
   * time. It returns 0 when no resource of that name and type exists, and 0 is a value that no
   * field here holds.
   */
  @StringRes
    public static final int already_Newest = 2131820825;
  @StringRes
    public static final int an_hour = 2131820827;
  @StringRes
    public static final int androidx_startup = 2131820828;
  @StringRes
    public static final int app_download_update = 2131820831;
  @StringRes
    public static final int app_has_update = 2131820832;
  @StringRes
    public static final int app_name = 2131820833;
  @StringRes
    public static final int app_tip = 2131820835;
  @StringRes
    public static final int appbar_scrolling_view_behavior = 2131820836;
  @StringRes
    public static final int application_recommend = 2131820837;
  @StringRes
    public static final int apply_permission_content_content_browser = 2131820843;
  @StringRes
    public static final int apply_permission_content_content_news = 2131820844;
  @StringRes
    public static final int apply_permission_content_content_weather = 2131820845;
  @StringRes
    public static final int apply_permission_content_title_news = 2131820847;
  @StringRes
    public static final int apply_permission_content_title_weather = 2131820848;
  @StringRes
    public static final int audio_announce = 2131820877;
  @StringRes
    public static final int authsdk_app_name = 2131820878;
  @StringRes
    public static final int bottom_sheet_behavior = 2131820907;
  @StringRes
    public static final int camera_message = 2131820929;
  @StringRes
    public static final int cancel = 2131820933;
  @StringRes
    public static final int character_counter_content_description = 2131820940;
  /**
   * If the text behind an id holds format specifiers, Context.getString(int, Object...) fills them
   * from the arguments, while plain getString(int) returns the text as stored.
   */
  @StringRes
    public static final int character_counter_pattern = 2131820941;
  @StringRes
    public static final int check_pay = 2131820945;
  @StringRes
    public static final int check_update = 2131820947;
  @StringRes
    public static final int clear_cache_complete = 2131820967;
  @StringRes
    public static final int click_check = 2131820969;
  @StringRes
    public static final int click_try_again = 2131820977;
  @StringRes
    public static final int close_ad = 2131820979;
  @StringRes
    public static final int close_ads_after_video = 2131820981;
  @StringRes
    public static final int close_this = 2131820985;
  @StringRes
    public static final int collect_removed = 2131821047;
  @StringRes
    public static final int collect_succeed = 2131821048;
  @StringRes
    public static final int confirm_clear_cache = 2131821054;
  @StringRes
    public static final int confirm_pay = 2131821056;
  @StringRes
    public static final int continues = 2131821065;
  @StringRes
    public static final int delete_complete = 2131821123;
  @StringRes
    public static final int disagree = 2131821129;
  @StringRes
    public static final int disagree_n = 2131821130;
  @StringRes
    public static final int download = 2131821134;
  @StringRes
    public static final int download_app = 2131821135;
  @StringRes
    public static final int download_complete = 2131821136;
  @StringRes
    public static final int download_failed = 2131821137;
  @StringRes
    public static final int download_in_progress = 2131821139;
  @StringRes
    public static final int download_start = 2131821140;
  @StringRes
    public static final int download_video_plugin = 2131821141;
  @StringRes
    public static final int edit = 2131821158;
  @StringRes
    public static final int empty = 2131821160;
  @StringRes
    public static final int enable_location_service = 2131821162;
  /**
   * Resources.getString throws Resources.NotFoundException when the id matches no string in the
   * resources it searches, so an int from elsewhere must not stand in for one of these constants.
   */
  @StringRes
    public static final int error = 2131821176;
  @StringRes
    public static final int exit_press_onemore = 2131821182;
  @StringRes
    public static final int fab_transformation_scrim_behavior = 2131821195;
  @StringRes
    public static final int fab_transformation_sheet_behavior = 2131821196;
  @StringRes
    public static final int failed = 2131821197;
  /**
   * feedBack comes before feed_support because names are ordered by character code, and 'B' (66)
   * is lower than '_' (95). The values keep pace: 2131821199, then 2131821201.
   */
  @StringRes
    public static final int feedBack = 2131821199;
  @StringRes
    public static final int feed_support = 2131821201;
  @StringRes
    public static final int feedback_faild_msg = 2131821202;
  @StringRes
    public static final int feedback_hint_contact = 2131821203;
  @StringRes
    public static final int feedback_hint_content = 2131821204;
  /**
   * Resources.getText(int) returns a CharSequence that can keep styling spans from the resource,
   * while getString(int) returns a plain String without them.
   */
  @StringRes
    public static final int feedback_suggestion = 2131821205;
  @StringRes
    public static final int fish_bait_str = 2131821221;
  @StringRes
    public static final int fish_buoy_str = 2131821222;
  @StringRes
    public static final int fish_gear_str = 2131821225;
  @StringRes
    public static final int fish_hook_str = 2131821226;
  @StringRes
    public static final int fish_rod_str = 2131821230;
  @StringRes
    public static final int fish_wire_str = 2131821232;
  @StringRes
    public static final int free_ad = 2131821258;
  @StringRes
    public static final int free_advertising = 2131821260;
  @StringRes
    public static final int free_advertising_content = 2131821261;
  @StringRes
    public static final int go_download = 2131821278;
  @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2131821448;
  @StringRes
    public static final int hms_apk_not_installed_hints = 2131821452;
  @StringRes
    public static final int hms_bindfaildlg_message = 2131821453;
  @StringRes
    public static final int hms_bindfaildlg_title = 2131821454;
  @StringRes
    public static final int hms_confirm = 2131821455;
  @StringRes
    public static final int hms_is_spoof = 2131821456;
  @StringRes
    public static final int hms_push_channel = 2131821457;
  @StringRes
    public static final int hms_spoof_hints = 2131821458;
  @StringRes
    public static final int identifier_hiad_str_2 = 2131821472;
  @StringRes
    public static final int identifier_hiad_str_3 = 2131821473;
  @StringRes
    public static final int information_set = 2131821479;
  @StringRes
    public static final int input_feedback_value = 2131821481;
  @StringRes
    public static final int jump = 2131821494;
  @StringRes
    public static final int label_add_to_qq_group = 2131821501;
  @StringRes
    public static final int label_conn_net_mobile = 2131821530;
  @StringRes
    public static final int label_conn_wifi = 2131821531;
  @StringRes
    public static final int label_download_progress = 2131821543;
  @StringRes
    public static final int label_invite_to_qq_group = 2131821569;
  @StringRes
    public static final int label_play_again = 2131821592;
  @StringRes
    public static final int label_play_continue = 2131821593;
  @StringRes
    public static final int label_share = 2131821614;
  @StringRes
    public static final int label_tip_download_title = 2131821626;
  @StringRes
    public static final int label_tips = 2131821627;
  @StringRes
    public static final int label_webview_title = 2131821641;
  /**
   * The text for an id is chosen when it is read, from the resource variants that best match the
   * current configuration, such as locale. A String read once and kept can therefore go stale
   * after a configuration change.
   */
  @StringRes
    public static final int load_failed = 2131821723;
  @StringRes
    public static final int load_more_failed = 2131821724;
  @StringRes
    public static final int loading = 2131821725;
  @StringRes
    public static final int loading_2 = 2131821726;
  @StringRes
    public static final int loading_go_auth = 2131821727;
  @StringRes
    public static final int loading_go_pay = 2131821728;
  @StringRes
    public static final int loading_news_progressbar = 2131821730;
  @StringRes
    public static final int location_message = 2131821739;
  @StringRes
    public static final int location_services = 2131821740;
  @StringRes
    public static final int location_setting = 2131821741;
  @StringRes
    public static final int login_membership_to_remove_ads = 2131821755;
  @StringRes
    public static final int login_membership_to_remove_ads_content = 2131821756;
  @StringRes
    public static final int login_vip = 2131821765;
  @StringRes
    public static final int market_notfound = 2131821786;
  /**
   * Context.getString(id) gives the same result as calling getResources().getString(id) on that
   * context, so either form works with these ids.
   */
  @StringRes
    public static final int me = 2131821788;
  @StringRes
    public static final int menu = 2131821812;
  @StringRes
    public static final int menu_clear = 2131821813;
  @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2131821842;
  @StringRes
    public static final int my_collect = 2131821844;
  @StringRes
    public static final int my_download = 2131821845;
  @StringRes
    public static final int n_wifi_download_hit = 2131821846;
  @StringRes
    public static final int net_error = 2131821850;
  @StringRes
    public static final int network_is_connected = 2131821855;
  @StringRes
    public static final int network_setting = 2131821856;
  @StringRes
    public static final int next_step = 2131821873;
  @StringRes
    public static final int no = 2131821877;
  @StringRes
    public static final int no_location_words = 2131821890;
  @StringRes
    public static final int no_more = 2131821895;
  @StringRes
    public static final int no_net_words = 2131821896;
  @StringRes
    public static final int no_picture_text = 2131821900;
  @StringRes
    public static final int no_ringtone_text = 2131821901;
  @StringRes
    public static final int notice_comment_good = 2131821907;
  @StringRes
    public static final int notice_empty = 2131821914;
  @StringRes
    public static final int notice_error_occurred = 2131821915;
  /**
   * From notice_network_conn_error at 2131821917 through notice_network_wlan at 2131821923, the
   * values run consecutively, seven fields for seven numbers. The next field, notice_no_file,
   * skips to 2131821925.
   */
  @StringRes
    public static final int notice_network_conn_error = 2131821917;
  @StringRes
    public static final int notice_network_conn_msg = 2131821918;
  @StringRes
    public static final int notice_network_connected = 2131821919;
  @StringRes
    public static final int notice_network_connecting = 2131821920;
  @StringRes
    public static final int notice_network_disconnected = 2131821921;
  @StringRes
    public static final int notice_network_mobile_connected = 2131821922;
  @StringRes
    public static final int notice_network_wlan = 2131821923;
  @StringRes
    public static final int notice_no_file = 2131821925;
  @StringRes
    public static final int notice_no_url = 2131821927;
  @StringRes
    public static final int notice_using_mobile = 2131821934;
  @StringRes
    public static final int notice_using_mobile_network = 2131821935;
  @StringRes
    public static final int notice_video_load_fail = 2131821936;
  @StringRes
    public static final int obtion_location_message = 2131821961;
  /**
   * AlertDialog.Builder accepts these ids directly in setTitle(int), setMessage(int) and
   * setPositiveButton(int, listener), and it resolves the text at that call.
   */
  @StringRes
    public static final int ok = 2131821962;
  @StringRes
    public static final int open_membership_to_remove_ads = 2131821983;
  @StringRes
    public static final int open_membership_to_remove_ads_content = 2131821984;
  @StringRes
    public static final int partners_info_link = 2131822019;
  /**
   * From password_toggle_content_description at 2131822022 to pay_result_callback_msg at
   * 2131822036, fifteen fields hold fifteen consecutive values.
   */
  @StringRes
    public static final int password_toggle_content_description = 2131822022;
  @StringRes
    public static final int path_password_eye = 2131822023;
  @StringRes
    public static final int path_password_eye_mask_strike_through = 2131822024;
  @StringRes
    public static final int path_password_eye_mask_visible = 2131822025;
  @StringRes
    public static final int path_password_strike_through = 2131822026;
  @StringRes
    public static final int pay = 2131822027;
  @StringRes
    public static final int pay_by_wx = 2131822028;
  @StringRes
    public static final int pay_by_wx_title = 2131822029;
  @StringRes
    public static final int pay_by_wxap = 2131822030;
  @StringRes
    public static final int pay_dialog_agreement = 2131822031;
  @StringRes
    public static final int pay_dialog_agreement_1 = 2131822032;
  @StringRes
    public static final int pay_dialog_agreement_member_service = 2131822033;
  @StringRes
    public static final int pay_dialog_agreement_member_service_1 = 2131822034;
  @StringRes
    public static final int pay_error = 2131822035;
  @StringRes
    public static final int pay_result_callback_msg = 2131822036;
  @StringRes
    public static final int permission_denied_content_browser = 2131822042;
  @StringRes
    public static final int permission_denied_content_news = 2131822043;
  @StringRes
    public static final int permission_denied_content_weather = 2131822044;
  @StringRes
    public static final int phone_message = 2131822058;
  @StringRes
    public static final int privace_link = 2131822089;
  @StringRes
    public static final int privace_link_cn = 2131822090;
  @StringRes
    public static final int pull_to_refresh_from_bottom_pull_label = 2131822106;
  @StringRes
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131822107;
  @StringRes
    public static final int pull_to_refresh_from_bottom_release_label = 2131822108;
  @StringRes
    public static final int pull_to_refresh_pull_label = 2131822109;
  @StringRes
    public static final int pull_to_refresh_refreshing_label = 2131822110;
  @StringRes
    public static final int pull_to_refresh_release_label = 2131822111;
  @StringRes
    public static final int push_cat_body = 2131822113;
  @StringRes
    public static final int push_cat_head = 2131822114;
  @StringRes
    public static final int recommendapp_more_app = 2131822132;
  @StringRes
    public static final int review = 2131822143;
  @StringRes
    public static final int review_main_set_hot = 2131822144;
  @StringRes
    public static final int review_main_set_recommend = 2131822145;
  @StringRes
    public static final int review_new = 2131822146;
  /**
   * Resources.getResourceEntryName(id) reverses getIdentifier: given one of these values, it
   * returns the name the field carries, for example samsung for 2131822148.
   */
  @StringRes
    public static final int samsung = 2131822148;
  @StringRes
    public static final int samsungapps_notfound = 2131822149;
  @StringRes
    public static final int search_menu_title = 2131822159;
  @StringRes
    public static final int second_content = 2131822160;
  @StringRes
    public static final int second_tip = 2131822161;
  @StringRes
    public static final int second_to_basic_function = 2131822162;
  @StringRes
    public static final int select_delete_item = 2131822169;
  @StringRes
    public static final int select_delete_none = 2131822170;
  @StringRes
    public static final int select_delete_ringtone_item = 2131822171;
  @StringRes
    public static final int select_delete_ringtone_none = 2131822172;
  @StringRes
    public static final int server_error = 2131822176;
  @StringRes
    public static final int service_link = 2131822179;
  @StringRes
    public static final int setting = 2131822198;
  @StringRes
    public static final int share_friend = 2131822202;
  @StringRes
    public static final int so_sorry = 2131822217;
  @StringRes
    public static final int soft_force_update_info = 2131822218;
  @StringRes
    public static final int soft_update_info = 2131822219;
  @StringRes
    public static final int soft_update_later = 2131822220;
  @StringRes
    public static final int soft_update_title = 2131822221;
  @StringRes
    public static final int soft_update_updatebtn = 2131822222;
  @StringRes
    public static final int speech_error_tips = 2131822226;
  @StringRes
    public static final int start_network_setvice = 2131822228;
  @StringRes
    public static final int start_network_setvice_message = 2131822229;
  @StringRes
    public static final int status_bar_notification_info_overflow = 2131822230;
  @StringRes
    public static final int storage = 2131822231;
  @StringRes
    public static final int storage_message = 2131822232;
  @StringRes
    public static final int storage_to_share = 2131822233;
  @StringRes
    public static final int submit = 2131822235;
  @StringRes
    public static final int sure_exit = 2131822261;
  @StringRes
    public static final int system_default_channel = 2131822262;
  @StringRes
    public static final int talk_bad = 2131822267;
  @StringRes
    public static final int talk_good = 2131822268;
  @StringRes
    public static final int talk_later = 2131822269;
  @StringRes
    public static final int telephone = 2131822271;
  @StringRes
    public static final int think_again = 2131822292;
  @StringRes
    public static final int three_list = 2131822293;
  @StringRes
    public static final int to_set = 2131822317;
  @StringRes
    public static final int to_set_permission_des = 2131822318;
  /**
   * The fifty fields from umeng_btn_detail at 2131822368 to undelete at 2131822417 hold fifty
   * consecutive values, the longest unbroken run in this class.
   */
  @StringRes
    public static final int umeng_btn_detail = 2131822368;
  @StringRes
    public static final int umeng_example_home_btn_plus = 2131822369;
  @StringRes
    public static final int umeng_socialize_cancel_btn_str = 2131822370;
  @StringRes
    public static final int umeng_socialize_content_hint = 2131822371;
  @StringRes
    public static final int umeng_socialize_mail = 2131822372;
  @StringRes
    public static final int umeng_socialize_send_btn_str = 2131822373;
  @StringRes
    public static final int umeng_socialize_share = 2131822374;
  @StringRes
    public static final int umeng_socialize_share_more = 2131822375;
  @StringRes
    public static final int umeng_socialize_sharetodouban = 2131822376;
  @StringRes
    public static final int umeng_socialize_sharetolinkin = 2131822377;
  @StringRes
    public static final int umeng_socialize_sharetorenren = 2131822378;
  @StringRes
    public static final int umeng_socialize_sharetosina = 2131822379;
  @StringRes
    public static final int umeng_socialize_sharetotencent = 2131822380;
  @StringRes
    public static final int umeng_socialize_sharetotwitter = 2131822381;
  @StringRes
    public static final int umeng_socialize_sina = 2131822382;
  @StringRes
    public static final int umeng_socialize_sms = 2131822383;
  @StringRes
    public static final int umeng_socialize_text_add_custom_platform = 2131822384;
  @StringRes
    public static final int umeng_socialize_text_alipay_key = 2131822385;
  @StringRes
    public static final int umeng_socialize_text_dingding_key = 2131822386;
  @StringRes
    public static final int umeng_socialize_text_douban_key = 2131822387;
  @StringRes
    public static final int umeng_socialize_text_evernote_key = 2131822388;
  @StringRes
    public static final int umeng_socialize_text_facebook_key = 2131822389;
  @StringRes
    public static final int umeng_socialize_text_flickr_key = 2131822390;
  @StringRes
    public static final int umeng_socialize_text_foursquare_key = 2131822391;
  @StringRes
    public static final int umeng_socialize_text_googleplus_key = 2131822392;
  @StringRes
    public static final int umeng_socialize_text_instagram_key = 2131822393;
  @StringRes
    public static final int umeng_socialize_text_kakao_key = 2131822394;
  @StringRes
    public static final int umeng_socialize_text_laiwangdynamic_key = 2131822395;
  @StringRes
    public static final int umeng_socialize_text_line_key = 2131822396;
  @StringRes
    public static final int umeng_socialize_text_linkedin_key = 2131822397;
  @StringRes
    public static final int umeng_socialize_text_more_key = 2131822398;
  @StringRes
    public static final int umeng_socialize_text_pinterest_key = 2131822399;
  @StringRes
    public static final int umeng_socialize_text_pocket_key = 2131822400;
  @StringRes
    public static final int umeng_socialize_text_qq_key = 2131822401;
  @StringRes
    public static final int umeng_socialize_text_qq_zone_key = 2131822402;
  @StringRes
    public static final int umeng_socialize_text_renren_key = 2131822403;
  @StringRes
    public static final int umeng_socialize_text_sina_key = 2131822404;
  @StringRes
    public static final int umeng_socialize_text_tencent_key = 2131822405;
  @StringRes
    public static final int umeng_socialize_text_tumblr_key = 2131822406;
  @StringRes
    public static final int umeng_socialize_text_twitter_key = 2131822407;
  @StringRes
    public static final int umeng_socialize_text_waitting_share = 2131822408;
  @StringRes
    public static final int umeng_socialize_text_weixin_circle_key = 2131822409;
  @StringRes
    public static final int umeng_socialize_text_weixin_fav_key = 2131822410;
  @StringRes
    public static final int umeng_socialize_text_weixin_key = 2131822411;
  @StringRes
    public static final int umeng_socialize_text_wenxin_fav = 2131822412;
  @StringRes
    public static final int umeng_socialize_text_whatsapp_key = 2131822413;
  @StringRes
    public static final int umeng_socialize_text_ydnote_key = 2131822414;
  @StringRes
    public static final int umeng_socialize_text_yixin_key = 2131822415;
  @StringRes
    public static final int umeng_socialize_text_yixincircle_key = 2131822416;
  @StringRes
    public static final int undelete = 2131822417;
  @StringRes
    public static final int video_to_free_ad = 2131822444;
  @StringRes
    public static final int wait_a_moment_loading_pic = 2131822488;
  @StringRes
    public static final int watch_video = 2131822513;
  @StringRes
    public static final int wifi_is_connected = 2131822575;
  @StringRes
    public static final int wx_pay = 2131822587;
  @StringRes
    public static final int year_month = 2131822591;
  /**
   * This field holds the largest value in the class, 2131822594, which is 15661053 below
   * Integer.MAX_VALUE (2147483647). Every id here is therefore a positive int, and subtracting one
   * from another cannot overflow.
   */
  @StringRes
    public static final int yes = 2131822594;
  
}
