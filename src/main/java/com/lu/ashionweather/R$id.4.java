/*
 * Declares named integer constants in a final class so that other code can refer to each value by
 * a symbolic name. There are no methods or state. Every member is a static final int set from a
 * literal, so each one is a compile-time constant that Java copies into any class that uses it.
 * The lines fall into two blocks. Within each block the names are sorted by character code and the
 * values rise by one. The second block's values sit just below the first block's, so the order of
 * declaration is not numeric order.
 */
package com.lu.ashionweather;

/**
 * Every member declared here is static, so callers read each one through the class name, as in
 * R$id.order_line, and no instance is needed.
 */
public final class R$id {
	
	/**
	 * order_line holds 2131298513, the lowest value in the first block. Each following line adds
	 * one, so the last entry, rl_update_city, holds 2131298513 + 380 = 2131298893, which covers
	 * 381 names.
	 */
	public static final int order_line=2131298513;
	public static final int other=2131298514;
	public static final int outline=2131298515;
	public static final int overshoot=2131298516;
	public static final int packed=2131298517;
	public static final int pager_guidance=2131298518;
	public static final int panel=2131298519;
	public static final int parallax=2131298520;
	/**
	 * The sort compares character codes rather than ignoring case. 'P' (80) and 'R' (82) come
	 * before '_' (95), so parent, parentPanel, parentRelative and parent_matrix take 2131298521
	 * through 2131298524 in that order.
	 */
	public static final int parent=2131298521;
	public static final int parentPanel=2131298522;
	public static final int parentRelative=2131298523;
	public static final int parent_matrix=2131298524;
	public static final int path=2131298525;
	public static final int pathRelative=2131298526;
	/**
	 * These are constant expressions, so any of them can serve as a case label in a switch. Java
	 * rejects two labels with equal values, and the gapless ranges here give every name its own
	 * value.
	 */
	public static final int percent=2131298527;
	public static final int permission_device_layout=2131298528;
	public static final int phase_tab=2131298529;
	public static final int phone_fragFeedBack=2131298530;
	public static final int pin=2131298531;
	public static final int pitch_seek_bar=2131298532;
	/**
	 * All values are positive and stay below Integer.MAX_VALUE (2147483647) by 16184754, so adding
	 * to or comparing them as int cannot overflow.
	 */
	public static final int play_count_tv=2131298533;
	public static final int play_duration_tv=2131298534;
	public static final int play_progress_tv=2131298535;
	public static final int play_score_tv=2131298536;
	public static final int pns_nav_return=2131298537;
	public static final int pns_nav_title=2131298538;
	public static final int pns_optional_layer_container=2131298539;
	public static final int pns_protocol_checkbox=2131298540;
	public static final int pns_protocol_textview=2131298541;
	public static final int pop_color_indicator_view=2131298542;
	public static final int pop_line1=2131298543;
	public static final int pop_line2=2131298544;
	public static final int position=2131298545;
	public static final int postLayout=2131298546;
	/**
	 * The eight practical_ names sit together only because sorting places names with a shared
	 * prefix side by side. Their values run from 2131298547 to 2131298554.
	 */
	public static final int practical_content=2131298547;
	public static final int practical_empty=2131298548;
	public static final int practical_error=2131298549;
	public static final int practical_loading=2131298550;
	public static final int practical_no_location=2131298551;
	public static final int practical_nonet=2131298552;
	public static final int practical_recycler=2131298553;
	public static final int practical_swipe_refresh=2131298554;
	/**
	 * The six pressure_ names take the consecutive values 2131298555 to 2131298560.
	 * pressure_tag1_tv is one below pressure_tag2_tv because '1' sorts before '2'.
	 */
	public static final int pressure_content_tv=2131298555;
	public static final int pressure_head_tv=2131298556;
	public static final int pressure_image_view=2131298557;
	public static final int pressure_info_layout=2131298558;
	public static final int pressure_tag1_tv=2131298559;
	public static final int pressure_tag2_tv=2131298560;
	/**
	 * progress, progressBar, progress_bar and progressbar are four separate constants: 2131298561,
	 * 2131298562, 2131298565 and 2131298571. They differ only in case and underscores, so a
	 * reference must use the exact name it means; swapping one for another yields a different
	 * number.
	 */
	public static final int progress=2131298561;
	public static final int progressBar=2131298562;
	public static final int progress_acskin=2131298563;
	public static final int progress_ad=2131298564;
	public static final int progress_bar=2131298565;
	public static final int progress_bar_parent=2131298566;
	public static final int progress_circular=2131298567;
	public static final int progress_horizontal=2131298568;
	public static final int progress_layout=2131298569;
	public static final int progress_skin=2131298570;
	public static final int progressbar=2131298571;
	public static final int progressbarVideo=2131298572;
	public static final int publishTime=2131298573;
	/**
	 * The ten pull names, from pullDownFromTop to pull_to_refresh_text, run from 2131298574 to
	 * 2131298583. The camel-case names come before pull_out because 'D', 'F' and 'U' sort before
	 * '_'.
	 */
	public static final int pullDownFromTop=2131298574;
	public static final int pullFromEnd=2131298575;
	public static final int pullFromStart=2131298576;
	public static final int pullUpFromBottom=2131298577;
	public static final int pull_out=2131298578;
	public static final int pull_refresh_scrollview=2131298579;
	public static final int pull_to_refresh_image=2131298580;
	public static final int pull_to_refresh_progress=2131298581;
	public static final int pull_to_refresh_sub_text=2131298582;
	public static final int pull_to_refresh_text=2131298583;
	/**
	 * question_type_tv (2131298584) directly follows pull_to_refresh_text because 'q' follows 'p'.
	 */
	public static final int question_type_tv=2131298584;
	public static final int radio=2131298585;
	public static final int radio_group=2131298586;
	/**
	 * rain_forecast_View comes before rain_forecast_desc because uppercase 'V' (86) sorts before
	 * lowercase 'd' (100). The three rain_forecast names hold 2131298587 to 2131298589.
	 */
	public static final int rain_forecast=2131298587;
	public static final int rain_forecast_View=2131298588;
	public static final int rain_forecast_desc=2131298589;
	public static final int rain_layout=2131298590;
	public static final int rain_radar=2131298591;
	public static final int rating_album=2131298592;
	public static final int ratio=2131298593;
	/**
	 * The names starting with rb span 73 values, from 2131298594 for rb itself to 2131298666 for
	 * rb_wx. rbDate and rbTime come before rb_ali because uppercase letters sort before the
	 * underscore.
	 */
	public static final int rb=2131298594;
	public static final int rbDate=2131298595;
	public static final int rbTime=2131298596;
	public static final int rb_ali=2131298597;
	public static final int rb_bottom=2131298598;
	public static final int rb_full_toutiao=2131298599;
	public static final int rb_full_toutiao_mb=2131298600;
	public static final int rb_load_ad=2131298601;
	/**
	 * The five rb_location_ names run from 2131298602 to 2131298606.
	 * rb_location_success_only_latlon follows rb_location_success because a name that extends
	 * another sorts right after it.
	 */
	public static final int rb_location_failer=2131298602;
	public static final int rb_location_search_failer=2131298603;
	public static final int rb_location_search_success=2131298604;
	public static final int rb_location_success=2131298605;
	public static final int rb_location_success_only_latlon=2131298606;
	/**
	 * The nine rb_nativead_ names occupy 2131298607 through 2131298615, ordered by their suffixes.
	 */
	public static final int rb_nativead_baidu=2131298607;
	public static final int rb_nativead_beiye=2131298608;
	public static final int rb_nativead_gdt=2131298609;
	public static final int rb_nativead_honor=2131298610;
	public static final int rb_nativead_huawei=2131298611;
	public static final int rb_nativead_online=2131298612;
	public static final int rb_nativead_oppo=2131298613;
	public static final int rb_nativead_tanx=2131298614;
	public static final int rb_nativead_toutiao=2131298615;
	/**
	 * The three rb_news_ names hold 2131298616 to 2131298618.
	 */
	public static final int rb_news_baidu=2131298616;
	public static final int rb_news_online=2131298617;
	public static final int rb_news_uc=2131298618;
	/**
	 * In the character after "rb_n", 'e' sorts before 'o' and 'n' sorts before 'r'. That places
	 * rb_no_ad at 2131298619, between the rb_news_ group and the rb_reward_ group.
	 */
	public static final int rb_no_ad=2131298619;
	/**
	 * The six rb_reward_ names hold 2131298620 to 2131298625. Each longer name sorts directly
	 * after the shorter name it extends.
	 */
	public static final int rb_reward_gdt=2131298620;
	public static final int rb_reward_gdt_full=2131298621;
	public static final int rb_reward_honor=2131298622;
	public static final int rb_reward_online=2131298623;
	public static final int rb_reward_toutiao=2131298624;
	public static final int rb_reward_toutiao_mb=2131298625;
	/**
	 * The sixteen rb_splash_ names take 2131298626 to 2131298641, in the same prefix-first order.
	 */
	public static final int rb_splash_baidu=2131298626;
	public static final int rb_splash_baidu_native=2131298627;
	public static final int rb_splash_beiye1=2131298628;
	public static final int rb_splash_gdt=2131298629;
	public static final int rb_splash_gdt_fullscreen=2131298630;
	public static final int rb_splash_gdt_native=2131298631;
	public static final int rb_splash_honor=2131298632;
	public static final int rb_splash_honor_native=2131298633;
	public static final int rb_splash_huawei_native=2131298634;
	public static final int rb_splash_huwei=2131298635;
	public static final int rb_splash_online=2131298636;
	public static final int rb_splash_oppo=2131298637;
	public static final int rb_splash_tanx=2131298638;
	public static final int rb_splash_toutiao=2131298639;
	public static final int rb_splash_toutiao_feed=2131298640;
	public static final int rb_splash_toutiao_fullscreen_muban=2131298641;
	/**
	 * The fifteen rb_tableScreen_ names follow at 2131298642 to 2131298656. The capital 'S' is
	 * part of each name and must be matched exactly in any reference.
	 */
	public static final int rb_tableScreen_baidu=2131298642;
	public static final int rb_tableScreen_baidu_custom=2131298643;
	public static final int rb_tableScreen_beiye_custom=2131298644;
	public static final int rb_tableScreen_gdt=2131298645;
	public static final int rb_tableScreen_gdt_custom=2131298646;
	public static final int rb_tableScreen_honor_custom=2131298647;
	public static final int rb_tableScreen_honor_tab=2131298648;
	public static final int rb_tableScreen_huawei_custom=2131298649;
	public static final int rb_tableScreen_huawei_tab=2131298650;
	public static final int rb_tableScreen_online=2131298651;
	public static final int rb_tableScreen_oppo_custom=2131298652;
	public static final int rb_tableScreen_tanx_custom=2131298653;
	public static final int rb_tableScreen_toutiao=2131298654;
	public static final int rb_tableScreen_toutiao_custom=2131298655;
	public static final int rb_tableScreen_toutiao_new=2131298656;
	/**
	 * rb_top (2131298657) and rb_bottom (2131298598) are far apart even though the names form a
	 * pair, because only the sort order of the names sets the values.
	 */
	public static final int rb_top=2131298657;
	public static final int rb_toutiao_test_cancel=2131298658;
	public static final int rb_toutiao_test_open=2131298659;
	/**
	 * rb_vip_hide, rb_vip_online and rb_vip_show hold 2131298660 to 2131298662.
	 */
	public static final int rb_vip_hide=2131298660;
	public static final int rb_vip_online=2131298661;
	public static final int rb_vip_show=2131298662;
	/**
	 * rb_weatherTopAd_online comes before rb_weather_top_ad_banner because 'T' sorts before '_'.
	 * The two spellings are distinct constants, at 2131298663 and 2131298664.
	 */
	public static final int rb_weatherTopAd_online=2131298663;
	public static final int rb_weather_top_ad_banner=2131298664;
	public static final int rb_weather_top_ad_samll=2131298665;
	public static final int rb_wx=2131298666;
	/**
	 * The nineteen rcv_ names run from 2131298667 to 2131298685 and start right after rb_wx
	 * because 'c' follows 'b'. rcv_ac24Hour comes first in the group because the digit '2' sorts
	 * before any letter.
	 */
	public static final int rcv_ac24Hour=2131298667;
	public static final int rcv_acAlbumSearch=2131298668;
	public static final int rcv_acAqiNew=2131298669;
	public static final int rcv_acNationalWeather=2131298670;
	public static final int rcv_acWidgetSkin=2131298671;
	public static final int rcv_alarms=2131298672;
	public static final int rcv_albums_acAnnouncerDetail=2131298673;
	public static final int rcv_city=2131298674;
	public static final int rcv_compare_top=2131298675;
	public static final int rcv_frag_tracksList=2131298676;
	public static final int rcv_frag_ximaChannel=2131298677;
	public static final int rcv_guessLike_acAlbumSearch=2131298678;
	public static final int rcv_other_albums=2131298679;
	public static final int rcv_recommend_albums=2131298680;
	public static final int rcv_selfrendering=2131298681;
	public static final int rcv_track_order=2131298682;
	public static final int rcv_tracks_acAnnouncerDetail=2131298683;
	public static final int rcv_weather=2131298684;
	public static final int rcv_weather_compare=2131298685;
	/**
	 * record_img, record_layout and record_tv take 2131298686 to 2131298688. They come ahead of
	 * rectangles because 'o' precedes 't'.
	 */
	public static final int record_img=2131298686;
	public static final int record_layout=2131298687;
	public static final int record_tv=2131298688;
	public static final int rectangles=2131298689;
	/**
	 * recyclerView (2131298690) and recycler_view (2131298691) are distinct, adjacent constants.
	 * Using one where the other is meant gives a value that is off by one.
	 */
	public static final int recyclerView=2131298690;
	public static final int recycler_view=2131298691;
	public static final int regular=2131298692;
	public static final int relativeLayout_view=2131298693;
	public static final int renew_switch=2131298694;
	public static final int replay=2131298695;
	public static final int restart=2131298696;
	public static final int restart_or_pause=2131298697;
	public static final int retry=2131298698;
	public static final int reverse=2131298699;
	public static final int reverseSawtooth=2131298700;
	public static final int reward_ad=2131298701;
	public static final int reward_loading=2131298702;
	public static final int reward_video_ad_stub_view=2131298703;
	public static final int reward_video_portrait_operation_button=2131298704;
	/**
	 * rgSelect comes before the four rg_ names (2131298706 to 2131298709) because 'S' sorts before
	 * '_'.
	 */
	public static final int rgSelect=2131298705;
	public static final int rg_location_hw=2131298706;
	public static final int rg_location_search_test=2131298707;
	public static final int rg_location_test=2131298708;
	public static final int rg_toutiao_test=2131298709;
	/**
	 * right, rightArrow and right_arrow hold 2131298710, 2131298711 and 2131298712. The bare name
	 * comes first, then the uppercase continuation, then the underscore form.
	 */
	public static final int right=2131298710;
	public static final int rightArrow=2131298711;
	public static final int right_arrow=2131298712;
	public static final int right_icon=2131298713;
	public static final int right_side=2131298714;
	public static final int right_tv=2131298715;
	/**
	 * The 21 camel-case rl names run from rlAll at 2131298716 to rlVideoDetailHead at 2131298736
	 * and precede every rl_ name. So pairs such as rlAll and rl_all (2131298757) hold distinct
	 * values.
	 */
	public static final int rlAll=2131298716;
	public static final int rlBottom=2131298717;
	public static final int rlCalendarLeft=2131298718;
	public static final int rlClearCache=2131298719;
	public static final int rlContent=2131298720;
	public static final int rlControllerContent=2131298721;
	public static final int rlDownload=2131298722;
	public static final int rlFeedback=2131298723;
	public static final int rlFeedbackWeather=2131298724;
	public static final int rlGuidance=2131298725;
	public static final int rlItemContent=2131298726;
	public static final int rlMore=2131298727;
	public static final int rlTitle=2131298728;
	public static final int rlToLeft=2131298729;
	public static final int rlToRight=2131298730;
	public static final int rlTop=2131298731;
	public static final int rlTopSearch=2131298732;
	public static final int rlTopTitle=2131298733;
	public static final int rlTopTitleBar=2131298734;
	public static final int rlVideoContent=2131298735;
	public static final int rlVideoDetailHead=2131298736;
	/**
	 * rl_1 opens the 157 rl_ names, which run through rl_update_city at 2131298893, the largest
	 * value declared here.
	 */
	public static final int rl_1=2131298737;
	public static final int rl_2=2131298738;
	/**
	 * rl_2 sorts first because it is a prefix of rl_24hour_vague. That name comes before rl_3
	 * because '2' is below '3'. The three names take 2131298738, 2131298739 and 2131298740.
	 */
	public static final int rl_24hour_vague=2131298739;
	public static final int rl_3=2131298740;
	public static final int rl_4=2131298741;
	public static final int rl_5=2131298742;
	public static final int rl_6=2131298743;
	public static final int rl_acCalendarSkinDetail=2131298744;
	public static final int rl_acSkinDetail=2131298745;
	/**
	 * rl_ad at 2131298746 is followed by the six names that extend it, up to rl_ad_side at
	 * 2131298752.
	 */
	public static final int rl_ad=2131298746;
	public static final int rl_ad_acRainForecast=2131298747;
	public static final int rl_ad_app_message=2131298748;
	public static final int rl_ad_bigImg=2131298749;
	public static final int rl_ad_root=2131298750;
	public static final int rl_ad_root_voiceDetail=2131298751;
	public static final int rl_ad_side=2131298752;
	public static final int rl_addCity_acCityManager=2131298753;
	public static final int rl_air=2131298754;
	public static final int rl_alarms_layout=2131298755;
	public static final int rl_alarms_title=2131298756;
	public static final int rl_all=2131298757;
	public static final int rl_almanac=2131298758;
	public static final int rl_arrow_left=2131298759;
	public static final int rl_arrow_right=2131298760;
	public static final int rl_autoScrollDetail=2131298761;
	public static final int rl_back=2131298762;
	public static final int rl_bg=2131298763;
	public static final int rl_big_windmill=2131298764;
	public static final int rl_bottom=2131298765;
	public static final int rl_bottom_full_mode=2131298766;
	public static final int rl_bottom_weather=2131298767;
	public static final int rl_bt_acskin=2131298768;
	public static final int rl_bt_skin=2131298769;
	public static final int rl_calendar=2131298770;
	public static final int rl_calendar_guide=2131298771;
	/**
	 * rl_calendar_polution (2131298772) and rl_canlander_polution (2131298773) are separate
	 * constants that differ only in spelling, so each reference must use the intended one exactly.
	 */
	public static final int rl_calendar_polution=2131298772;
	public static final int rl_canlander_polution=2131298773;
	public static final int rl_chBox_privacy=2131298774;
	public static final int rl_change_textsize_root=2131298775;
	public static final int rl_city=2131298776;
	public static final int rl_city_manager=2131298777;
	public static final int rl_city_max=2131298778;
	public static final int rl_city_part=2131298779;
	public static final int rl_click_retry=2131298780;
	public static final int rl_compare=2131298781;
	public static final int rl_content=2131298782;
	public static final int rl_content_ad=2131298783;
	public static final int rl_correct_location=2131298784;
	public static final int rl_current_tem=2131298785;
	public static final int rl_data_root=2131298786;
	public static final int rl_date=2131298787;
	public static final int rl_day=2131298788;
	/**
	 * Each rl_dayN sits directly before its rl_dayN_temp partner. rl_dayN holds 2131298787 + 2N
	 * and its partner holds one more, so rl_day3 is 2131298793 and rl_day3_temp is 2131298794.
	 */
	public static final int rl_day1=2131298789;
	public static final int rl_day1_temp=2131298790;
	public static final int rl_day2=2131298791;
	public static final int rl_day2_temp=2131298792;
	public static final int rl_day3=2131298793;
	public static final int rl_day3_temp=2131298794;
	public static final int rl_day4=2131298795;
	public static final int rl_day4_temp=2131298796;
	public static final int rl_day5=2131298797;
	public static final int rl_day5_temp=2131298798;
	public static final int rl_delete=2131298799;
	public static final int rl_desktop_weather=2131298800;
	public static final int rl_detail_addr=2131298801;
	public static final int rl_details_title=2131298802;
	public static final int rl_distance_unit_transform=2131298803;
	public static final int rl_edtDeleteButton=2131298804;
	public static final int rl_edtSearch=2131298805;
	public static final int rl_feed=2131298806;
	public static final int rl_first_day=2131298807;
	public static final int rl_fragment_collection=2131298808;
	public static final int rl_fragment_history=2131298809;
	public static final int rl_garb=2131298810;
	public static final int rl_guide=2131298811;
	public static final int rl_guide_top=2131298812;
	public static final int rl_high_root=2131298813;
	public static final int rl_hour_title=2131298814;
	public static final int rl_into=2131298815;
	public static final int rl_into_weather=2131298816;
	public static final int rl_item=2131298817;
	public static final int rl_item_img=2131298818;
	public static final int rl_left=2131298819;
	public static final int rl_line=2131298820;
	public static final int rl_loadmore=2131298821;
	public static final int rl_location_city=2131298822;
	public static final int rl_low_root=2131298823;
	public static final int rl_lun_root=2131298824;
	public static final int rl_main=2131298825;
	public static final int rl_main_title=2131298826;
	public static final int rl_member=2131298827;
	public static final int rl_meteoro_more=2131298828;
	public static final int rl_meteoro_weather_img=2131298829;
	public static final int rl_month=2131298830;
	public static final int rl_more=2131298831;
	public static final int rl_more_weather=2131298832;
	public static final int rl_news_home=2131298833;
	/**
	 * rl_news_listview_progressbar (2131298834) comes before rl_news_progressbar (2131298835)
	 * because 'l' sorts before 'p'.
	 */
	public static final int rl_news_listview_progressbar=2131298834;
	public static final int rl_news_progressbar=2131298835;
	public static final int rl_nick_name=2131298836;
	public static final int rl_nongli=2131298837;
	public static final int rl_normal=2131298838;
	public static final int rl_operation_button=2131298839;
	public static final int rl_order=2131298840;
	public static final int rl_out=2131298841;
	public static final int rl_out_item_search_history_grid=2131298842;
	public static final int rl_phase=2131298843;
	public static final int rl_phase_img=2131298844;
	public static final int rl_phone=2131298845;
	public static final int rl_pic_ad_search=2131298846;
	public static final int rl_pop=2131298847;
	public static final int rl_pop_root=2131298848;
	public static final int rl_price=2131298849;
	public static final int rl_price_inner=2131298850;
	public static final int rl_privacy=2131298851;
	public static final int rl_progressbar=2131298852;
	public static final int rl_proper=2131298853;
	public static final int rl_qq=2131298854;
	public static final int rl_question=2131298855;
	public static final int rl_right=2131298856;
	public static final int rl_right_part=2131298857;
	public static final int rl_root=2131298858;
	public static final int rl_scheme=2131298859;
	public static final int rl_search=2131298860;
	public static final int rl_search_top_ad=2131298861;
	public static final int rl_set=2131298862;
	public static final int rl_set_default_city=2131298863;
	public static final int rl_setf_temorc_tem=2131298864;
	public static final int rl_shake=2131298865;
	public static final int rl_showAqi=2131298866;
	/**
	 * rl_small_news1 through rl_small_news3 hold 2131298869 to 2131298871, ordered by their
	 * trailing digit.
	 */
	public static final int rl_side1=2131298867;
	public static final int rl_small_ad=2131298868;
	public static final int rl_small_news1=2131298869;
	public static final int rl_small_news2=2131298870;
	public static final int rl_small_news3=2131298871;
	public static final int rl_small_windmill=2131298872;
	public static final int rl_splash_container=2131298873;
	public static final int rl_suggestiong_title=2131298874;
	public static final int rl_sunrise=2131298875;
	public static final int rl_sunrise_title=2131298876;
	public static final int rl_tab_news_home=2131298877;
	public static final int rl_text_ad=2131298878;
	public static final int rl_timer=2131298879;
	public static final int rl_title=2131298880;
	public static final int rl_title_bar_type_one=2131298881;
	public static final int rl_title_center=2131298882;
	public static final int rl_title_time=2131298883;
	public static final int rl_top=2131298884;
	public static final int rl_top_channel=2131298885;
	public static final int rl_top_recommend=2131298886;
	public static final int rl_traditional=2131298887;
	public static final int rl_trafic_limit_root=2131298888;
	public static final int rl_tw_button=2131298889;
	public static final int rl_typhoon_path_acMinuteRain=2131298890;
	public static final int rl_uc=2131298891;
	public static final int rl_ucnews_progressbar=2131298892;
	/**
	 * rl_update_city (2131298893) closes the first block. The next line restarts at a much lower
	 * value.
	 */
	public static final int rl_update_city=2131298893;
	/**
	 * A second block begins here: never holds 2131298449, which is 64 below order_line. The values
	 * rise by one to only_week_view at 2131298512, so together the two blocks cover 2131298449 to
	 * 2131298893 with no gap and no repeat.
	 */
	public static final int never=2131298449;
	/**
	 * neverCompleteToEnd and neverCompleteToStart follow never at 2131298450 and 2131298451,
	 * because 'E' sorts before 'S'.
	 */
	public static final int neverCompleteToEnd=2131298450;
	public static final int neverCompleteToStart=2131298451;
	public static final int newModule=2131298452;
	public static final int newsProgressBar=2131298453;
	public static final int news_rg=2131298454;
	public static final int news_webview=2131298455;
	/**
	 * next is followed by four names that extend it, ending with next_layout at 2131298460.
	 * nice_video_player comes after them at 2131298461 because 'i' follows 'e'.
	 */
	public static final int next=2131298456;
	public static final int next_bg=2131298457;
	public static final int next_image_view=2131298458;
	public static final int next_img=2131298459;
	public static final int next_layout=2131298460;
	public static final int nice_video_player=2131298461;
	public static final int nightWeatherImg=2131298462;
	public static final int nightWeatherView=2131298463;
	/**
	 * The camel-case no names, from noGridView to noState (2131298464 to 2131298473), precede
	 * every no_ name because uppercase sorts before the underscore. none (2131298481) comes after
	 * all the no_ names because 'n' follows '_'.
	 */
	public static final int noGridView=2131298464;
	public static final int noLight=2131298465;
	/**
	 * noLocationButton, noLocationPicBtn and noLocationWords (2131298466 to 2131298468) match the
	 * pattern of noNetButton, noNetPicBtn and noNetWords (2131298469 to 2131298471). Each trio is
	 * ordered by the word that differs.
	 */
	public static final int noLocationButton=2131298466;
	public static final int noLocationPicBtn=2131298467;
	public static final int noLocationWords=2131298468;
	public static final int noNetButton=2131298469;
	public static final int noNetPicBtn=2131298470;
	public static final int noNetWords=2131298471;
	public static final int noRing=2131298472;
	public static final int noState=2131298473;
	public static final int no_album_layout=2131298474;
	public static final int no_image=2131298475;
	public static final int no_image_text=2131298476;
	public static final int no_memory_widget=2131298477;
	/**
	 * no_net_layout_tracksList (2131298480) directly follows no_net_layout (2131298479), while
	 * not_net_layout lands at 2131298484, after north.
	 */
	public static final int no_net_hit=2131298478;
	public static final int no_net_layout=2131298479;
	public static final int no_net_layout_tracksList=2131298480;
	public static final int none=2131298481;
	public static final int normal=2131298482;
	public static final int north=2131298483;
	public static final int not_net_layout=2131298484;
	public static final int notation_content=2131298485;
	public static final int note_tv=2131298486;
	/**
	 * The thirteen names from notifCurrentLayout to notification_title run from 2131298487 to
	 * 2131298499. notifi_option sits between notifImageView and notificationLayout because 'I'
	 * sorts below 'i' and '_' sorts below 'c'.
	 */
	public static final int notifCurrentLayout=2131298487;
	public static final int notifImageView=2131298488;
	public static final int notifi_option=2131298489;
	public static final int notificationLayout=2131298490;
	public static final int notification_background=2131298491;
	public static final int notification_bar_image=2131298492;
	public static final int notification_container=2131298493;
	public static final int notification_large_icon1=2131298494;
	public static final int notification_large_icon2=2131298495;
	public static final int notification_main_column=2131298496;
	public static final int notification_main_column_container=2131298497;
	public static final int notification_text=2131298498;
	public static final int notification_title=2131298499;
	/**
	 * The three oauth_ names take 2131298500 to 2131298502, right after notification_title,
	 * because 'o' follows 'n'.
	 */
	public static final int oauth_title=2131298500;
	public static final int oauth_title_back=2131298501;
	public static final int oauth_webview_container=2131298502;
	/**
	 * off (2131298503) and on (2131298506) are not adjacent. okBtnLayout and oldModule sort
	 * between them because 'k' and 'l' fall between 'f' and 'n'.
	 */
	public static final int off=2131298503;
	public static final int okBtnLayout=2131298504;
	public static final int oldModule=2131298505;
	/**
	 * on sorts as a prefix before onDown, onInterceptTouchReturnSwipe, onLongPress and onMove,
	 * which take 2131298507 to 2131298510.
	 */
	public static final int on=2131298506;
	public static final int onDown=2131298507;
	public static final int onInterceptTouchReturnSwipe=2131298508;
	public static final int onLongPress=2131298509;
	public static final int onMove=2131298510;
	/**
	 * only_month_view (2131298511) and only_week_view (2131298512) end the second block one below
	 * order_line's 2131298513, so the two blocks join into a single run.
	 */
	public static final int only_month_view=2131298511;
	public static final int only_week_view=2131298512;
}
