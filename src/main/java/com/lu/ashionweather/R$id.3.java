/*
 * Maps view identifier names to fixed int resource ids for Android layouts, one public static
 * final int per name, so Java code can write a name such as R$id.iv_back instead of a raw number
 * when looking up a view. All 442 fields share the high half 0x7f09. Their low halves run
 * consecutively from 0x0513 to 0x06cc, one step per field in the order the fields appear. No
 * method reads or writes these fields, so there is no shared mutable state and no call order to
 * respect.
 */
package com.lu.ashionweather;

/**
 * The class holds only constants, so it carries no instance state. Each field is a compile-time
 * constant expression, which javac copies into every class that reads it; a changed value
 * therefore only reaches callers once they are recompiled. Because they are constants, the ids can
 * also serve as case labels in a switch on a view's id.
 */
public final class R$id {
	/**
	 * The value follows the Android resource id layout. The top byte, 0x7f, is the application's
	 * own package. The next byte, 0x09, is the type byte shared by every field in this class. The
	 * low 16 bits are the entry index: here 0x0513, which is 1299 and the smallest in the class.
	 * Each later field adds exactly one.
	 */
	public static final int includeControllerTop=0x7f090513;
	public static final int includeErrorView=0x7f090514;
	public static final int includeNoNetLayout=0x7f090515;
	public static final int includeViewDescribe=0x7f090516;
	public static final int includeViewFontSet=0x7f090517;
	/**
	 * Fields are ordered by raw character code, not by case-insensitive alphabet. Uppercase
	 * letters (0x41 to 0x5A) sort before the underscore (0x5F), and the underscore sorts before
	 * lowercase letters. Hence includeViewFontSet (0x0517) precedes include_announcer (0x0518).
	 * Likewise, included (0x0526) comes only after include_wind (0x0525), because 'd' is above
	 * '_'.
	 */
	public static final int include_announcer=0x7f090518;
	public static final int include_container=0x7f090519;
	public static final int include_details_feeles=0x7f09051a;
	public static final int include_details_humidity=0x7f09051b;
	public static final int include_details_pressure=0x7f09051c;
	public static final int include_details_rain=0x7f09051d;
	public static final int include_details_visibility=0x7f09051e;
	public static final int include_item_gaodeMap=0x7f09051f;
	public static final int include_member=0x7f090520;
	public static final int include_speed=0x7f090521;
	public static final int include_sunrise=0x7f090522;
	public static final int include_sunset=0x7f090523;
	public static final int include_tip=0x7f090524;
	public static final int include_wind=0x7f090525;
	public static final int included=0x7f090526;
	public static final int indicator_itemCustomView=0x7f090527;
	public static final int indicator_layout=0x7f090528;
	public static final int indicator_layout_widget=0x7f090529;
	public static final int info=0x7f09052a;
	public static final int info1_content_tv=0x7f09052b;
	public static final int info1_head_tv=0x7f09052c;
	public static final int info2_content_tv=0x7f09052d;
	public static final int info2_head_tv=0x7f09052e;
	public static final int interstitial_ad_view=0x7f09052f;
	public static final int invisible=0x7f090530;
	public static final int it_all=0x7f090531;
	public static final int it_copy=0x7f090532;
	public static final int it_cut=0x7f090533;
	public static final int it_paste=0x7f090534;
	public static final int italic=0x7f090535;
	public static final int itemView=0x7f090536;
	public static final int item_bg=0x7f090537;
	public static final int item_content=0x7f090538;
	public static final int item_head=0x7f090539;
	public static final int item_map=0x7f09053a;
	public static final int item_meteoro=0x7f09053b;
	public static final int item_root=0x7f09053c;
	public static final int item_root_album=0x7f09053d;
	public static final int item_touch_helper_previous_elevation=0x7f09053e;
	/**
	 * iv (0x053f) and iv1 (0x0540) are adjacent. iv1_album_card (0x0541) falls between iv1 and iv2
	 * (0x0542), so the plainly numbered names are not contiguous among themselves. Stepping from
	 * iv1 by a fixed offset to reach iv2 or iv3 would land on an album_card id instead. Each id
	 * has to be referenced by its own field.
	 */
	public static final int iv=0x7f09053f;
	public static final int iv1=0x7f090540;
	public static final int iv1_album_card=0x7f090541;
	public static final int iv2=0x7f090542;
	public static final int iv2_album_card=0x7f090543;
	public static final int iv3=0x7f090544;
	public static final int iv3_album_card=0x7f090545;
	public static final int iv4_album_card=0x7f090546;
	public static final int iv5_album_card=0x7f090547;
	public static final int iv6_album_card=0x7f090548;
	/**
	 * ivAuthorHead (0x0549) comes after iv6_album_card because 'A' (0x41) is above '6' (0x36). The
	 * whole run of mixed-case names ends at ivToRight (0x055f) before the iv_ names start at
	 * 0x0560, since '_' outranks every uppercase letter.
	 */
	public static final int ivAuthorHead=0x7f090549;
	public static final int ivBack=0x7f09054a;
	public static final int ivBtn_delete=0x7f09054b;
	public static final int ivBtn_into=0x7f09054c;
	public static final int ivCenter=0x7f09054d;
	public static final int ivCenter1=0x7f09054e;
	public static final int ivCenter2=0x7f09054f;
	public static final int ivCenter3=0x7f090550;
	/**
	 * ivClose (0x0551) and iv_close (0x05cb) are two separate ids. Passing one where the other is
	 * meant looks for a different view. Android's findViewById returns null when the current
	 * hierarchy holds no view with that id.
	 */
	public static final int ivClose=0x7f090551;
	public static final int ivDelete=0x7f090552;
	public static final int ivDownload=0x7f090553;
	public static final int ivEmpty=0x7f090554;
	public static final int ivFeedBackRight=0x7f090555;
	public static final int ivFrame=0x7f090556;
	public static final int ivLeft=0x7f090557;
	public static final int ivLine=0x7f090558;
	public static final int ivLine_bottom=0x7f090559;
	public static final int ivPlay=0x7f09055a;
	public static final int ivRight=0x7f09055b;
	public static final int ivSetTop=0x7f09055c;
	public static final int ivTitleArrow=0x7f09055d;
	public static final int ivToLeft=0x7f09055e;
	public static final int ivToRight=0x7f09055f;
	public static final int iv_acAnnouncerDetail=0x7f090560;
	public static final int iv_acWeatherDescription=0x7f090561;
	public static final int iv_acskin=0x7f090562;
	public static final int iv_ad=0x7f090563;
	public static final int iv_ad_1=0x7f090564;
	public static final int iv_ad_2=0x7f090565;
	public static final int iv_ad_3=0x7f090566;
	public static final int iv_ad_center=0x7f090567;
	public static final int iv_ad_content=0x7f090568;
	public static final int iv_ad_gridview_item_desc=0x7f090569;
	public static final int iv_ad_gridview_item_icon=0x7f09056a;
	public static final int iv_ad_img=0x7f09056b;
	public static final int iv_ad_logo=0x7f09056c;
	public static final int iv_ad_searchText=0x7f09056d;
	/**
	 * iv_ad_smallPic (0x056e) and iv_ad_small_pic (0x056f) differ only in spelling, yet they hold
	 * different values. Each must be referenced by the exact name the view was given.
	 */
	public static final int iv_ad_smallPic=0x7f09056e;
	public static final int iv_ad_small_pic=0x7f09056f;
	public static final int iv_add_remote=0x7f090570;
	public static final int iv_agreement_type=0x7f090571;
	public static final int iv_alarms_back=0x7f090572;
	public static final int iv_alarms_item_icon=0x7f090573;
	public static final int iv_alarms_pic=0x7f090574;
	public static final int iv_album_noData=0x7f090575;
	public static final int iv_aqi_bg=0x7f090576;
	public static final int iv_aqi_value=0x7f090577;
	public static final int iv_arrow=0x7f090578;
	public static final int iv_arrow_acAnnouncerDetail=0x7f090579;
	public static final int iv_arrow_acGaoDe=0x7f09057a;
	public static final int iv_arrow_alarm=0x7f09057b;
	public static final int iv_arrow_down=0x7f09057c;
	public static final int iv_arrow_fishing=0x7f09057d;
	public static final int iv_arrow_fragmentMultiDayWeather=0x7f09057e;
	public static final int iv_arrow_radar=0x7f09057f;
	public static final int iv_arrow_right=0x7f090580;
	public static final int iv_arrow_scroll=0x7f090581;
	public static final int iv_arrow_trafic_fragmentMultiDayWeather=0x7f090582;
	public static final int iv_arrow_vipSkin=0x7f090583;
	public static final int iv_arrow_voice=0x7f090584;
	public static final int iv_arrow_weatherMoreCity=0x7f090585;
	public static final int iv_arrow_weather_background=0x7f090586;
	public static final int iv_arrow_weather_more=0x7f090587;
	public static final int iv_back=0x7f090588;
	public static final int iv_back1=0x7f090589;
	public static final int iv_back2=0x7f09058a;
	public static final int iv_back_albumDetail=0x7f09058b;
	public static final int iv_back_announcerDetail=0x7f09058c;
	public static final int iv_banner=0x7f09058d;
	/**
	 * The iv_bg_ fields form six groups of seven, iv_bg_00 to 06 up through iv_bg_50 to 56: 42 ids
	 * with no gaps from 0x058e to 0x05b7. The digits in the names do not match offsets. iv_bg_06
	 * is 0x0594 and iv_bg_10 follows at 0x0595, so iv_bg_00 + 10 gives 0x0598, which is iv_bg_13,
	 * not iv_bg_10. Picking one of these by row and column needs an explicit table of the fields,
	 * not arithmetic on iv_bg_00.
	 */
	public static final int iv_bg_00=0x7f09058e;
	public static final int iv_bg_01=0x7f09058f;
	public static final int iv_bg_02=0x7f090590;
	public static final int iv_bg_03=0x7f090591;
	public static final int iv_bg_04=0x7f090592;
	public static final int iv_bg_05=0x7f090593;
	public static final int iv_bg_06=0x7f090594;
	public static final int iv_bg_10=0x7f090595;
	public static final int iv_bg_11=0x7f090596;
	public static final int iv_bg_12=0x7f090597;
	public static final int iv_bg_13=0x7f090598;
	public static final int iv_bg_14=0x7f090599;
	public static final int iv_bg_15=0x7f09059a;
	public static final int iv_bg_16=0x7f09059b;
	public static final int iv_bg_20=0x7f09059c;
	public static final int iv_bg_21=0x7f09059d;
	public static final int iv_bg_22=0x7f09059e;
	public static final int iv_bg_23=0x7f09059f;
	public static final int iv_bg_24=0x7f0905a0;
	public static final int iv_bg_25=0x7f0905a1;
	public static final int iv_bg_26=0x7f0905a2;
	public static final int iv_bg_30=0x7f0905a3;
	public static final int iv_bg_31=0x7f0905a4;
	public static final int iv_bg_32=0x7f0905a5;
	public static final int iv_bg_33=0x7f0905a6;
	public static final int iv_bg_34=0x7f0905a7;
	public static final int iv_bg_35=0x7f0905a8;
	public static final int iv_bg_36=0x7f0905a9;
	public static final int iv_bg_40=0x7f0905aa;
	public static final int iv_bg_41=0x7f0905ab;
	public static final int iv_bg_42=0x7f0905ac;
	public static final int iv_bg_43=0x7f0905ad;
	public static final int iv_bg_44=0x7f0905ae;
	public static final int iv_bg_45=0x7f0905af;
	public static final int iv_bg_46=0x7f0905b0;
	public static final int iv_bg_50=0x7f0905b1;
	public static final int iv_bg_51=0x7f0905b2;
	public static final int iv_bg_52=0x7f0905b3;
	public static final int iv_bg_53=0x7f0905b4;
	public static final int iv_bg_54=0x7f0905b5;
	public static final int iv_bg_55=0x7f0905b6;
	public static final int iv_bg_56=0x7f0905b7;
	public static final int iv_bg_flNews=0x7f0905b8;
	public static final int iv_bg_skin=0x7f0905b9;
	public static final int iv_big_acMinuteRain=0x7f0905ba;
	public static final int iv_blueColor=0x7f0905bb;
	public static final int iv_button_location=0x7f0905bc;
	public static final int iv_cai=0x7f0905bd;
	public static final int iv_calendar_guide=0x7f0905be;
	public static final int iv_choice=0x7f0905bf;
	public static final int iv_choosetextColor=0x7f0905c0;
	/**
	 * iv_circle_1 through iv_circle_6 are a single run of six consecutive ids, 0x05c1 to 0x05c6.
	 * As shown, iv_circle_1 + (n − 1) does equal iv_circle_n for n from 1 to 6, and any n outside
	 * that range lands on an unrelated field. For example, n = 7 gives 0x05c7, which is
	 * iv_city_manage_location.
	 */
	public static final int iv_circle_1=0x7f0905c1;
	public static final int iv_circle_2=0x7f0905c2;
	public static final int iv_circle_3=0x7f0905c3;
	public static final int iv_circle_4=0x7f0905c4;
	public static final int iv_circle_5=0x7f0905c5;
	public static final int iv_circle_6=0x7f0905c6;
	public static final int iv_city_manage_location=0x7f0905c7;
	public static final int iv_city_manage_next=0x7f0905c8;
	public static final int iv_city_manager_right=0x7f0905c9;
	public static final int iv_click_retry=0x7f0905ca;
	public static final int iv_close=0x7f0905cb;
	public static final int iv_close_ad=0x7f0905cc;
	public static final int iv_close_adRain=0x7f0905cd;
	public static final int iv_close_ad_only_text=0x7f0905ce;
	public static final int iv_close_tableScreenAd=0x7f0905cf;
	public static final int iv_close_topAd=0x7f0905d0;
	public static final int iv_collect_albumDetail=0x7f0905d1;
	public static final int iv_collection=0x7f0905d2;
	public static final int iv_content=0x7f0905d3;
	public static final int iv_content_ad=0x7f0905d4;
	public static final int iv_content_adRain=0x7f0905d5;
	public static final int iv_content_blue=0x7f0905d6;
	public static final int iv_cover=0x7f0905d7;
	public static final int iv_current_pic=0x7f0905d8;
	public static final int iv_current_weather_icon=0x7f0905d9;
	public static final int iv_current_weather_img=0x7f0905da;
	public static final int iv_data_bg=0x7f0905db;
	public static final int iv_data_from=0x7f0905dc;
	public static final int iv_day_bg=0x7f0905dd;
	public static final int iv_defaultColor=0x7f0905de;
	public static final int iv_default_news_home=0x7f0905df;
	public static final int iv_default_tab_news_home=0x7f0905e0;
	public static final int iv_default_video_home=0x7f0905e1;
	public static final int iv_delete=0x7f0905e2;
	public static final int iv_delete_search=0x7f0905e3;
	public static final int iv_delete_text=0x7f0905e4;
	public static final int iv_delte=0x7f0905e5;
	public static final int iv_delte_own=0x7f0905e6;
	public static final int iv_desktop_plugin=0x7f0905e7;
	public static final int iv_desktop_weather_right=0x7f0905e8;
	public static final int iv_dialog_location=0x7f0905e9;
	public static final int iv_dialog_phone_message=0x7f0905ea;
	public static final int iv_disscuss_count=0x7f0905eb;
	public static final int iv_down_arrow=0x7f0905ec;
	public static final int iv_drag_custom_broadcast=0x7f0905ed;
	public static final int iv_drag_listView_item_delete=0x7f0905ee;
	public static final int iv_error=0x7f0905ef;
	public static final int iv_exchange=0x7f0905f0;
	public static final int iv_exchange_acTrip=0x7f0905f1;
	public static final int iv_exchange_arrive=0x7f0905f2;
	public static final int iv_exchange_depart=0x7f0905f3;
	public static final int iv_eye=0x7f0905f4;
	public static final int iv_feedback_acMinuteRain=0x7f0905f5;
	public static final int iv_festival_activities=0x7f0905f6;
	public static final int iv_festival_detail_nav_light_protect=0x7f0905f7;
	public static final int iv_festival_icon=0x7f0905f8;
	public static final int iv_festival_voice_icon=0x7f0905f9;
	public static final int iv_fishing=0x7f0905fa;
	public static final int iv_floatView=0x7f0905fb;
	public static final int iv_font_setting=0x7f0905fc;
	public static final int iv_force_close=0x7f0905fd;
	public static final int iv_fu=0x7f0905fe;
	public static final int iv_gif=0x7f0905ff;
	public static final int iv_goldenColor=0x7f090600;
	public static final int iv_grayColor=0x7f090601;
	public static final int iv_greenColor=0x7f090602;
	public static final int iv_head=0x7f090603;
	public static final int iv_header=0x7f090604;
	public static final int iv_history_audio=0x7f090605;
	public static final int iv_home=0x7f090606;
	public static final int iv_icon=0x7f090607;
	public static final int iv_icon_vipSkin=0x7f090608;
	public static final int iv_icon_voice=0x7f090609;
	public static final int iv_icon_weatherMoreCity=0x7f09060a;
	public static final int iv_icon_wide=0x7f09060b;
	public static final int iv_img=0x7f09060c;
	/**
	 * iv_img_1 through iv_img_5 (0x060d to 0x0611) follow directly after iv_img (0x060c). iv_img +
	 * n therefore equals iv_img_n for n from 1 to 5. n = 6 gives 0x0612, which is
	 * iv_indicate_left.
	 */
	public static final int iv_img_1=0x7f09060d;
	public static final int iv_img_2=0x7f09060e;
	public static final int iv_img_3=0x7f09060f;
	public static final int iv_img_4=0x7f090610;
	public static final int iv_img_5=0x7f090611;
	public static final int iv_indicate_left=0x7f090612;
	public static final int iv_indicate_right=0x7f090613;
	public static final int iv_into=0x7f090614;
	public static final int iv_is_like=0x7f090615;
	public static final int iv_item=0x7f090616;
	public static final int iv_item_img=0x7f090617;
	public static final int iv_item_search_history_close=0x7f090618;
	public static final int iv_know=0x7f090619;
	public static final int iv_known_icon=0x7f09061a;
	public static final int iv_l_refresh=0x7f09061b;
	public static final int iv_line=0x7f09061c;
	public static final int iv_loading=0x7f09061d;
	public static final int iv_location_itemGaodeMap=0x7f09061e;
	public static final int iv_login_loading=0x7f09061f;
	public static final int iv_logo=0x7f090620;
	public static final int iv_logo_icon=0x7f090621;
	public static final int iv_lucency=0x7f090622;
	public static final int iv_m_refresh=0x7f090623;
	public static final int iv_member_right=0x7f090624;
	public static final int iv_modify_nickname=0x7f090625;
	public static final int iv_more=0x7f090626;
	public static final int iv_news_detail_more=0x7f090627;
	public static final int iv_news_pic_small=0x7f090628;
	/**
	 * iv_news_small_pic1 to 3 sit consecutively at 0x0629 to 0x062b. iv_news_pic_small (0x0628)
	 * just before them is an unrelated id despite the similar wording, so it cannot stand in for
	 * any of the three.
	 */
	public static final int iv_news_small_pic1=0x7f090629;
	public static final int iv_news_small_pic2=0x7f09062a;
	public static final int iv_news_small_pic3=0x7f09062b;
	public static final int iv_news_title_pic=0x7f09062c;
	public static final int iv_night_bg=0x7f09062d;
	public static final int iv_only_text_ad_tag=0x7f09062e;
	public static final int iv_order_change=0x7f09062f;
	public static final int iv_password_loading=0x7f090630;
	public static final int iv_phase=0x7f090631;
	public static final int iv_pic=0x7f090632;
	public static final int iv_pic2=0x7f090633;
	public static final int iv_pic3=0x7f090634;
	public static final int iv_pic_acAlbumDetail=0x7f090635;
	public static final int iv_pic_blue=0x7f090636;
	public static final int iv_play=0x7f090637;
	public static final int iv_plus_acPreview=0x7f090638;
	public static final int iv_poor_content=0x7f090639;
	public static final int iv_preguid=0x7f09063a;
	public static final int iv_progress_item_skinTop=0x7f09063b;
	public static final int iv_purpleColor=0x7f09063c;
	public static final int iv_qq=0x7f09063d;
	public static final int iv_qq_zone=0x7f09063e;
	public static final int iv_question=0x7f09063f;
	public static final int iv_radar=0x7f090640;
	public static final int iv_redColor=0x7f090641;
	public static final int iv_refresh=0x7f090642;
	public static final int iv_refresh_acMinuteRain=0x7f090643;
	public static final int iv_replay=0x7f090644;
	public static final int iv_reward_loading=0x7f090645;
	public static final int iv_reward_uppler_slip=0x7f090646;
	public static final int iv_reward_video=0x7f090647;
	public static final int iv_right=0x7f090648;
	/**
	 * iv_scroll_top (0x0649) and iv_scrooll_top (0x064a) are distinct neighbouring entries. Each
	 * is unique, so a lookup with one never returns a view that was tagged with the other.
	 */
	public static final int iv_scroll_top=0x7f090649;
	public static final int iv_scrooll_top=0x7f09064a;
	public static final int iv_search=0x7f09064b;
	public static final int iv_search_icon=0x7f09064c;
	public static final int iv_seek_direction=0x7f09064d;
	public static final int iv_set=0x7f09064e;
	public static final int iv_set_right=0x7f09064f;
	public static final int iv_shake=0x7f090650;
	public static final int iv_share=0x7f090651;
	public static final int iv_shou=0x7f090652;
	public static final int iv_skin=0x7f090653;
	public static final int iv_skinPlace=0x7f090654;
	public static final int iv_small_acMinuteRain=0x7f090655;
	public static final int iv_small_ad=0x7f090656;
	public static final int iv_small_ad2=0x7f090657;
	public static final int iv_sms=0x7f090658;
	public static final int iv_splash=0x7f090659;
	public static final int iv_star=0x7f09065a;
	public static final int iv_stars=0x7f09065b;
	public static final int iv_success_crown=0x7f09065c;
	public static final int iv_success_vip=0x7f09065d;
	public static final int iv_switch_acMinuteRain=0x7f09065e;
	public static final int iv_temperature_trend=0x7f09065f;
	public static final int iv_titleLeft=0x7f090660;
	public static final int iv_to_vip=0x7f090661;
	public static final int iv_today=0x7f090662;
	public static final int iv_today_weather_img=0x7f090663;
	public static final int iv_tomorrow_weather_img=0x7f090664;
	public static final int iv_top=0x7f090665;
	public static final int iv_top_album=0x7f090666;
	public static final int iv_top_bg=0x7f090667;
	public static final int iv_toutiao=0x7f090668;
	public static final int iv_trip=0x7f090669;
	public static final int iv_typhoon_info_icon=0x7f09066a;
	public static final int iv_typhoon_path_acMinuteRain=0x7f09066b;
	public static final int iv_uninterested=0x7f09066c;
	public static final int iv_user_icon=0x7f09066d;
	public static final int iv_vertical_layer=0x7f09066e;
	public static final int iv_video_end_short_pic=0x7f09066f;
	public static final int iv_video_guidance_layer=0x7f090670;
	public static final int iv_vip_tag=0x7f090671;
	public static final int iv_voice=0x7f090672;
	public static final int iv_water_big=0x7f090673;
	public static final int iv_water_trend=0x7f090674;
	public static final int iv_weather_arrive=0x7f090675;
	public static final int iv_weather_background=0x7f090676;
	public static final int iv_weather_background_right=0x7f090677;
	public static final int iv_weather_condition=0x7f090678;
	public static final int iv_weather_depart=0x7f090679;
	public static final int iv_weather_feedback=0x7f09067a;
	public static final int iv_weather_icon_item24=0x7f09067b;
	public static final int iv_weather_img=0x7f09067c;
	public static final int iv_weather_more=0x7f09067d;
	public static final int iv_widget_location_icon=0x7f09067e;
	public static final int iv_wind_bg=0x7f09067f;
	public static final int iv_wx=0x7f090680;
	public static final int iv_wx_circle=0x7f090681;
	public static final int iv_xi=0x7f090682;
	public static final int iv_yang=0x7f090683;
	public static final int iv_yin=0x7f090684;
	public static final int iv_zoom=0x7f090685;
	/**
	 * The iv_ run closes with iv_zoom at 0x0685. Numbering continues without a break into names
	 * starting with j, k and l, beginning with jumpToEnd at 0x0686. Prefix changes carry no extra
	 * spacing in the values.
	 */
	public static final int jumpToEnd=0x7f090686;
	public static final int jumpToStart=0x7f090687;
	public static final int k_distance=0x7f090688;
	public static final int l_widget_root=0x7f090689;
	public static final int label_title=0x7f09068a;
	public static final int labeled=0x7f09068b;
	public static final int large=0x7f09068c;
	public static final int largeLabel=0x7f09068d;
	public static final int large_checkbox=0x7f09068e;
	public static final int large_layout=0x7f09068f;
	public static final int large_tv=0x7f090690;
	public static final int last_listen_content_layout=0x7f090691;
	public static final int last_listen_content_layout_layout=0x7f090692;
	public static final int last_listen_layout=0x7f090693;
	public static final int last_listen_tv=0x7f090694;
	public static final int last_select_day=0x7f090695;
	public static final int last_select_day_ignore_current=0x7f090696;
	public static final int lay_down=0x7f090697;
	/**
	 * layout (0x0698), layoutRadius (0x0699) and layout_radius (0x069c) are three different ids.
	 * layoutScanImage, layout_garb_bg and others fall between them by character order.
	 */
	public static final int layout=0x7f090698;
	public static final int layoutRadius=0x7f090699;
	public static final int layoutScanImage=0x7f09069a;
	public static final int layout_garb_bg=0x7f09069b;
	public static final int layout_radius=0x7f09069c;
	public static final int layout_show_more=0x7f09069d;
	public static final int layout_time=0x7f09069e;
	/**
	 * The typhoon level entries are layout_typhoon_level_legend at 0x069f followed by _sts, _sty,
	 * _super_ty, _td, _ts and _ty at 0x06a0 to 0x06a5. Their sequence comes only from character
	 * order of the suffixes. Code mapping a level to one of these must name each field rather than
	 * count from the legend id.
	 */
	public static final int layout_typhoon_level_legend=0x7f09069f;
	public static final int layout_typhoon_level_sts=0x7f0906a0;
	public static final int layout_typhoon_level_sty=0x7f0906a1;
	public static final int layout_typhoon_level_super_ty=0x7f0906a2;
	public static final int layout_typhoon_level_td=0x7f0906a3;
	public static final int layout_typhoon_level_ts=0x7f0906a4;
	public static final int layout_typhoon_level_ty=0x7f0906a5;
	public static final int left=0x7f0906a6;
	public static final int leftArrow=0x7f0906a7;
	public static final int left_icon=0x7f0906a8;
	public static final int left_right_layout=0x7f0906a9;
	public static final int left_title=0x7f0906aa;
	public static final int left_tv=0x7f0906ab;
	public static final int legacy=0x7f0906ac;
	public static final int length=0x7f0906ad;
	public static final int line=0x7f0906ae;
	/**
	 * line1 (0x06af) is followed directly by line10 (0x06b0) and line12 (0x06b1). line2 only
	 * arrives at 0x06b3, after line1_rain_csForecast, because names compare one character at a
	 * time. The number in a lineN name therefore gives no way to compute its value.
	 */
	public static final int line1=0x7f0906af;
	public static final int line10=0x7f0906b0;
	public static final int line12=0x7f0906b1;
	public static final int line1_rain_csForecast=0x7f0906b2;
	public static final int line2=0x7f0906b3;
	public static final int line2_rain_csForecast=0x7f0906b4;
	public static final int line3=0x7f0906b5;
	public static final int line3_rain_csForecast=0x7f0906b6;
	public static final int line4=0x7f0906b7;
	public static final int line4_rain_csForecast=0x7f0906b8;
	public static final int line5=0x7f0906b9;
	public static final int line6=0x7f0906ba;
	public static final int line7=0x7f0906bb;
	public static final int line8=0x7f0906bc;
	public static final int line9=0x7f0906bd;
	public static final int lineBottom=0x7f0906be;
	public static final int lineDialogBottom1=0x7f0906bf;
	public static final int lineDialogBottom2=0x7f0906c0;
	public static final int lineHolidayDescr=0x7f0906c1;
	public static final int lineMember=0x7f0906c2;
	public static final int lineRecomm=0x7f0906c3;
	public static final int lineTop=0x7f0906c4;
	public static final int lineView=0x7f0906c5;
	/**
	 * line_1 through line_15 form their own run, 0x06c6 to 0x06cc, again in character order.
	 * line_10 (0x06c7) sits right after line_1 and before line_11, and line_2 does not appear
	 * until after line_15.
	 */
	public static final int line_1=0x7f0906c6;
	public static final int line_10=0x7f0906c7;
	public static final int line_11=0x7f0906c8;
	public static final int line_12=0x7f0906c9;
	public static final int line_13=0x7f0906ca;
	public static final int line_14=0x7f0906cb;
	/**
	 * This is the last and highest entry, 0x7f0906cc, which is 1740 in the low half. (1740 − 1299)
	 * + 1 = 442, which matches the number of fields and shows that the values have neither gaps
	 * nor repeats. Hand-setting any field to a value in this range would collide with an existing
	 * id. For example, giving iv the value 0x7f090540 would make it equal to iv1.
	 */
	public static final int line_15=0x7f0906cc;
}
