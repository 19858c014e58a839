package com.lu.ashionweather;

// Drawable resource ids.
public final class R$drawable {
  /**
   * Each value has the layout 0xPPTTEEEE: package byte 0x7f for the app's own resources, type byte
   * 0x08 shared by every drawable in this class, and a 16-bit entry index. For example, 0x7f080463
   * is entry 0x0463, which is 1123.
   */
  public static final int dress_girl_cotton_trousers=0x7f080463;
  public static final int dress_girl_down_jacket=0x7f080464;
  public static final int dress_girl_down_pants=0x7f080465;
  public static final int dress_girl_dress=0x7f080466;
  public static final int dress_girl_dust_coat=0x7f080467;
  public static final int dress_girl_fleece=0x7f080468;
  public static final int dress_girl_gloves=0x7f080469;
  public static final int dress_girl_hat=0x7f08046a;
  public static final int dress_girl_ice_sleeve=0x7f08046b;
  public static final int dress_girl_jeans=0x7f08046c;
  public static final int dress_girl_knit=0x7f08046d;
  public static final int dress_girl_leggings=0x7f08046e;
  public static final int dress_girl_long_johns=0x7f08046f;
  public static final int dress_girl_minipants=0x7f080470;
  public static final int dress_girl_miniskirt=0x7f080471;
  public static final int dress_girl_overcoat=0x7f080472;
  public static final int dress_girl_plus_sweat_pants=0x7f080473;
  public static final int dress_girl_safety_pants=0x7f080474;
  public static final int dress_girl_sandals=0x7f080475;
  public static final int dress_girl_scarf=0x7f080476;
  public static final int dress_girl_shirt=0x7f080477;
  public static final int dress_girl_short_skirt=0x7f080478;
  public static final int dress_girl_short_sleeve=0x7f080479;
  public static final int dress_girl_shorts=0x7f08047a;
  public static final int dress_girl_skirt=0x7f08047b;
  public static final int dress_girl_snow_boot=0x7f08047c;
  public static final int dress_girl_sports_shoes=0x7f08047d;
  public static final int dress_girl_suit_jacket=0x7f08047e;
  public static final int dress_girl_sun_hat=0x7f08047f;
  public static final int dress_girl_sun_protective_clothing=0x7f080480;
  public static final int dress_girl_sun_umbrella=0x7f080481;
  public static final int dress_girl_sunglasses=0x7f080482;
  public static final int dress_girl_sweater=0x7f080483;
  public static final int dress_girl_thin_down_jacket=0x7f080484;
  public static final int dress_girl_trousers=0x7f080485;
  public static final int dress_girl_vest=0x7f080486;
  public static final int dress_girl_warm_clothes=0x7f080487;
  public static final int dress_girl_women_shoes=0x7f080488;
  public static final int dress_girl_woolen_cloth_coat=0x7f080489;
  /**
   * dwly and its five weather-suffixed variants form one run of six consecutive ids, from
   * 0x7f08048a to 0x7f08048f. fhsj and fhxy below repeat the same suffixes in the same order.
   */
  public static final int dwly=0x7f08048a;
  public static final int dwly_cloudy=0x7f08048b;
  public static final int dwly_overcast=0x7f08048c;
  public static final int dwly_rain=0x7f08048d;
  public static final int dwly_snow=0x7f08048e;
  public static final int dwly_sunny=0x7f08048f;
  public static final int edit_bg_day=0x7f080490;
  public static final int edit_bg_night=0x7f080491;
  public static final int edit_bg_product=0x7f080492;
  public static final int f_tem=0x7f080493;
  public static final int fb_img=0x7f080494;
  public static final int feed_back_service_header=0x7f080495;
  public static final int feed_splash_bg_01=0x7f080496;
  public static final int feed_splash_bg_02=0x7f080497;
  public static final int feed_splash_bg_03=0x7f080498;
  public static final int feed_splash_bg_04=0x7f080499;
  public static final int feedinput_bg=0x7f08049a;
  /**
   * The fhsj set uses the same suffix order as dwly and covers 0x7f08049b to 0x7f0804a0.
   */
  public static final int fhsj=0x7f08049b;
  public static final int fhsj_cloudy=0x7f08049c;
  public static final int fhsj_overcast=0x7f08049d;
  public static final int fhsj_rain=0x7f08049e;
  public static final int fhsj_snow=0x7f08049f;
  public static final int fhsj_sunny=0x7f0804a0;
  /**
   * The fhxy set covers 0x7f0804a1 to 0x7f0804a6 and starts directly after fhsj_sunny, so the two
   * sets are adjacent with no gap.
   */
  public static final int fhxy=0x7f0804a1;
  public static final int fhxy_cloudy=0x7f0804a2;
  public static final int fhxy_overcast=0x7f0804a3;
  public static final int fhxy_rain=0x7f0804a4;
  public static final int fhxy_snow=0x7f0804a5;
  public static final int fhxy_sunny=0x7f0804a6;
  /**
   * The double underscore is part of the resource name. '_' (0x5F) sorts below lowercase letters,
   * which is why this entry comes before finish_black.
   */
  public static final int find__adwall_icon_default=0x7f0804a7;
  public static final int finish_black=0x7f0804a8;
  /**
   * A _night variant sorts directly after its base name, so each day/night pair gets neighbouring
   * ids: 0x7f0804a9 and 0x7f0804aa.
   */
  public static final int first_day_default=0x7f0804a9;
  public static final int first_day_default_night=0x7f0804aa;
  public static final int first_day_select=0x7f0804ab;
  /**
   * The fish_ entries sort before fishing for the same reason, '_' being below 'i'. fish_wire
   * (0x7f0804b3) is therefore immediately followed by fishing (0x7f0804b4).
   */
  public static final int fish_bait=0x7f0804ac;
  public static final int fish_buoy=0x7f0804ad;
  public static final int fish_equipment=0x7f0804ae;
  public static final int fish_gear=0x7f0804af;
  public static final int fish_hook=0x7f0804b0;
  public static final int fish_line_wheel=0x7f0804b1;
  public static final int fish_rod=0x7f0804b2;
  public static final int fish_wire=0x7f0804b3;
  public static final int fishing=0x7f0804b4;
  public static final int fishing_backgroud=0x7f0804b5;
  public static final int fishing_bubble_left=0x7f0804b6;
  public static final int fishing_bubble_right=0x7f0804b7;
  public static final int fishing_foreground_bg=0x7f0804b8;
  public static final int fishing_foreground_bg_wide=0x7f0804b9;
  public static final int fishing_humidity=0x7f0804ba;
  public static final int fishing_pressure=0x7f0804bb;
  public static final int fishing_sun_time=0x7f0804bc;
  public static final int fishing_temperature=0x7f0804bd;
  public static final int fishing_weather=0x7f0804be;
  public static final int fishing_wind=0x7f0804bf;
  public static final int flash_news_bottom=0x7f0804c0;
  public static final int flash_video_bottom=0x7f0804c1;
  public static final int flash_weather_bottom=0x7f0804c2;
  public static final int fluash=0x7f0804c3;
  public static final int focus_banner_ad_bg=0x7f0804c4;
  public static final int focus_banner_ad_title_bg=0x7f0804c5;
  public static final int focus_banner_bg=0x7f0804c6;
  public static final int follow=0x7f0804c7;
  public static final int font_size=0x7f0804c8;
  public static final int foreground_000000_gradient_corner_10dp_selector=0x7f0804c9;
  public static final int foreground_000000_gradient_selector=0x7f0804ca;
  public static final int foreground_000000_gradient_selector_wide_left=0x7f0804cb;
  public static final int foreground_000000_gradient_selector_wide_right=0x7f0804cc;
  public static final int forward_black=0x7f0804cd;
  public static final int forword=0x7f0804ce;
  public static final int fragment_set_location_icon=0x7f0804cf;
  public static final int free_ad=0x7f0804d0;
  public static final int gdt_ic_express_pause=0x7f0804d1;
  public static final int gdt_ic_express_play=0x7f0804d2;
  public static final int gradient_000000_00_50=0x7f0804d3;
  public static final int gradient_000000_30_60=0x7f0804d4;
  public static final int gradient_cc000000_00000000=0x7f0804d5;
  public static final int gradient_ff843a_to_ff3a3a=0x7f0804d6;
  public static final int guangquan=0x7f0804d7;
  public static final int guide_arrow_right=0x7f0804d8;
  public static final int guide_audio_detail_back_list=0x7f0804d9;
  public static final int guide_audio_detail_close=0x7f0804da;
  public static final int guide_audio_detail_indicator=0x7f0804db;
  public static final int guide_audio_detail_jump=0x7f0804dc;
  public static final int guide_audio_detail_next=0x7f0804dd;
  public static final int guide_auido_detail_i_know=0x7f0804de;
  public static final int guide_button=0x7f0804df;
  public static final int guide_button_en=0x7f0804e0;
  public static final int guide_cloes_bt=0x7f0804e1;
  public static final int guide_finger_blue=0x7f0804e2;
  public static final int guide_finger_white=0x7f0804e3;
  public static final int guide_mult_day_text_bg=0x7f0804e4;
  public static final int guide_permiss_huawei_honur=0x7f0804e5;
  public static final int guide_permiss_one_plus=0x7f0804e6;
  public static final int guide_permiss_oppo_realme=0x7f0804e7;
  public static final int guide_permiss_samsung=0x7f0804e8;
  public static final int guide_permiss_vivo_iqoo=0x7f0804e9;
  public static final int guide_permiss_xiaomi_redmi=0x7f0804ea;
  public static final int heart=0x7f0804eb;
  /**
   * Each _hm variant sorts right after its base name, so the pairs interleave. For example,
   * hiad_app_down_btn_normal is 0x7f0804ee and its _hm variant is 0x7f0804ef.
   */
  public static final int hiad_app_down_btn_installing=0x7f0804ec;
  public static final int hiad_app_down_btn_installing_hm=0x7f0804ed;
  public static final int hiad_app_down_btn_normal=0x7f0804ee;
  public static final int hiad_app_down_btn_normal_hm=0x7f0804ef;
  public static final int hiad_app_down_btn_processing=0x7f0804f0;
  public static final int hiad_app_down_btn_processing_hm=0x7f0804f1;
  public static final int hiad_app_down_cancel_btn=0x7f0804f2;
  public static final int hiad_app_down_cancel_btn_dark=0x7f0804f3;
  public static final int hiad_arrow_down=0x7f0804f4;
  public static final int hiad_arrow_scan=0x7f0804f5;
  public static final int hiad_banner_close_btn=0x7f0804f6;
  public static final int hiad_banner_skip_whythisad=0x7f0804f7;
  public static final int hiad_bg_ad_label=0x7f0804f8;
  public static final int hiad_bg_ad_source=0x7f0804f9;
  public static final int hiad_bg_permission_circle=0x7f0804fa;
  public static final int hiad_bg_skip_text=0x7f0804fb;
  public static final int hiad_box_checked=0x7f0804fc;
  public static final int hiad_box_uncheck=0x7f0804fd;
  public static final int hiad_btn_continue=0x7f0804fe;
  public static final int hiad_btn_continue_pressed=0x7f0804ff;
  public static final int hiad_btn_splash=0x7f080500;
  public static final int hiad_chevron_right=0x7f080501;
  public static final int hiad_choices_adchoice=0x7f080502;
  public static final int hiad_choices_feedback_background=0x7f080503;
  public static final int hiad_choices_feedback_close=0x7f080504;
  public static final int hiad_choices_feedback_focus=0x7f080505;
  public static final int hiad_choices_feedback_normal=0x7f080506;
  public static final int hiad_choices_feedback_press=0x7f080507;
  public static final int hiad_choices_feedback_special=0x7f080508;
  public static final int hiad_choices_feedback_x=0x7f080509;
  public static final int hiad_choices_whythisad_x=0x7f08050a;
  public static final int hiad_complain_icon=0x7f08050b;
  public static final int hiad_compliance_icon=0x7f08050c;
  public static final int hiad_default_dsp_logo=0x7f08050d;
  public static final int hiad_default_slogan=0x7f08050e;
  public static final int hiad_dsa_icon=0x7f08050f;
  public static final int hiad_feedback_item=0x7f080510;
  public static final int hiad_feedback_right_arrow=0x7f080511;
  public static final int hiad_feedback_sharp=0x7f080512;
  public static final int hiad_feedback_view_bg=0x7f080513;
  public static final int hiad_feedback_view_row=0x7f080514;
  public static final int hiad_hm_bg_ad_label=0x7f080515;
  public static final int hiad_hm_bg_skip_text=0x7f080516;
  public static final int hiad_hm_close_btn=0x7f080517;
  public static final int hiad_hm_info=0x7f080518;
  public static final int hiad_ic_pro_icon=0x7f080519;
  public static final int hiad_native_tpt_list_page_btn=0x7f08051a;
  public static final int hiad_pause=0x7f08051b;
  public static final int hiad_play=0x7f08051c;
  public static final int hiad_scan=0x7f08051d;
  public static final int hiad_selector_bg_btn_continue=0x7f08051e;
  public static final int hiad_selector_ic_sound_check=0x7f08051f;
  public static final int hiad_shake_phone=0x7f080520;
  public static final int hiad_splash_circle_bg=0x7f080521;
  public static final int hiad_splash_pro_bg=0x7f080522;
  public static final int hiad_splash_pro_bg_scan=0x7f080523;
  public static final int hiad_swipe_arrow=0x7f080524;
  public static final int hiad_video_buffer_progress=0x7f080525;
  public static final int hiad_video_mute=0x7f080526;
  public static final int hiad_video_unmute=0x7f080527;
  public static final int highest=0x7f080528;
  public static final int home_no_ad=0x7f080529;
  /**
   * The honor_ads_ block runs from 0x7f08052a to 0x7f080595 without gaps. That is 0x595 - 0x52a +
   * 1 = 108 entries.
   */
  public static final int honor_ads_action_capsule_bg=0x7f08052a;
  public static final int honor_ads_action_double_ring_bg=0x7f08052b;
  public static final int honor_ads_action_round_bg=0x7f08052c;
  public static final int honor_ads_banner_close_ic=0x7f08052d;
  public static final int honor_ads_banner_shape_factor_bg=0x7f08052e;
  public static final int honor_ads_banner_shape_flag_bg=0x7f08052f;
  public static final int honor_ads_banner_shape_pic_bg=0x7f080530;
  public static final int honor_ads_banner_shape_picture_flag_bg=0x7f080531;
  public static final int honor_ads_base_close_with_grey_ic=0x7f080532;
  public static final int honor_ads_bg_countdown=0x7f080533;
  public static final int honor_ads_bg_shadow_all=0x7f080534;
  public static final int honor_ads_bg_shadow_bottom=0x7f080535;
  public static final int honor_ads_bg_shadow_no_radius=0x7f080536;
  public static final int honor_ads_bg_shadow_top=0x7f080537;
  public static final int honor_ads_hwbutton_default_large_magic=0x7f080538;
  public static final int honor_ads_hwbutton_default_large_magic_disable_drawable=0x7f080539;
  public static final int honor_ads_hwbutton_default_large_magic_drawable=0x7f08053a;
  public static final int honor_ads_hwbutton_default_large_magic_pressed_layer=0x7f08053b;
  public static final int honor_ads_hwbutton_default_magic=0x7f08053c;
  public static final int honor_ads_hwbutton_default_magic_disable_drawable=0x7f08053d;
  public static final int honor_ads_hwbutton_default_magic_drawable=0x7f08053e;
  public static final int honor_ads_hwbutton_default_magic_drawable_translucent=0x7f08053f;
  public static final int honor_ads_hwbutton_default_magic_pressed_layer=0x7f080540;
  public static final int honor_ads_hwbutton_default_small_magic=0x7f080541;
  public static final int honor_ads_hwbutton_default_small_magic_disable_drawable=0x7f080542;
  public static final int honor_ads_hwbutton_default_small_magic_drawable=0x7f080543;
  public static final int honor_ads_hwbutton_default_small_magic_pressed_layer=0x7f080544;
  public static final int honor_ads_hwbutton_emphasize_large_magic=0x7f080545;
  public static final int honor_ads_hwbutton_emphasize_large_magic_disable_drawable=0x7f080546;
  public static final int honor_ads_hwbutton_emphasize_large_magic_drawable=0x7f080547;
  public static final int honor_ads_hwbutton_emphasize_large_magic_pressed_layer=0x7f080548;
  public static final int honor_ads_hwbutton_emphasize_magic=0x7f080549;
  public static final int honor_ads_hwbutton_emphasize_magic_disable_drawable=0x7f08054a;
  public static final int honor_ads_hwbutton_emphasize_magic_drawable=0x7f08054b;
  public static final int honor_ads_hwbutton_emphasize_magic_pressed_layer=0x7f08054c;
  public static final int honor_ads_hwbutton_emphasize_small_magic=0x7f08054d;
  /**
   * Each _dark variant takes the id right after its base name: 0x7f08054d and then 0x7f08054e. Any
   * pair lookup that adds one to the base id only holds while no name sorts between the two.
   */
  public static final int honor_ads_hwbutton_emphasize_small_magic_dark=0x7f08054e;
  public static final int honor_ads_hwbutton_emphasize_small_magic_disable_drawable=0x7f08054f;
  public static final int honor_ads_hwbutton_emphasize_small_magic_disable_drawable_dark=0x7f080550;
  public static final int honor_ads_hwbutton_emphasize_small_magic_drawable=0x7f080551;
  public static final int honor_ads_hwbutton_emphasize_small_magic_drawable_dark=0x7f080552;
  public static final int honor_ads_hwbutton_emphasize_small_magic_pressed_layer=0x7f080553;
  public static final int honor_ads_hwbutton_emphasize_small_magic_pressed_layer_dark=0x7f080554;
  public static final int honor_ads_hwprogressbutton_btn_disable_bg=0x7f080555;
  public static final int honor_ads_hwprogressbutton_btn_normal_bg=0x7f080556;
  public static final int honor_ads_hwprogressbutton_btn_pressed=0x7f080557;
  public static final int honor_ads_hwprogressbutton_selector_btn_disable_bg_tint=0x7f080558;
  public static final int honor_ads_hwprogressbutton_selector_btn_normal_bg_tint=0x7f080559;
  public static final int honor_ads_hwprogressbutton_widget_layer=0x7f08055a;
  public static final int honor_ads_hwprogressbutton_widget_progress=0x7f08055b;
  public static final int honor_ads_hwprogressbutton_widget_progress_bg=0x7f08055c;
  public static final int honor_ads_hwprogressbutton_widget_progress_layer=0x7f08055d;
  public static final int honor_ads_icsvg_public_back_bold=0x7f08055e;
  public static final int honor_ads_icsvg_public_previous_filled=0x7f08055f;
  public static final int honor_ads_install_notify_bg_shadow=0x7f080560;
  public static final int honor_ads_install_notify_close=0x7f080561;
  public static final int honor_ads_install_notify_radius_bg=0x7f080562;
  public static final int honor_ads_interstitial_horizontal_volume_time=0x7f080563;
  public static final int honor_ads_interstitial_radius_bg_bottom=0x7f080564;
  public static final int honor_ads_interstitial_radius_bg_left=0x7f080565;
  public static final int honor_ads_interstitial_radius_bg_right=0x7f080566;
  public static final int honor_ads_interstitial_shape_ad_flag=0x7f080567;
  public static final int honor_ads_interstitial_shape_close_bg=0x7f080568;
  public static final int honor_ads_interstitial_shape_video_countdown_bg_land=0x7f080569;
  public static final int honor_ads_interstitial_shape_volume=0x7f08056a;
  public static final int honor_ads_interstitial_video_close_icon=0x7f08056b;
  public static final int honor_ads_magicui_hovered=0x7f08056c;
  public static final int honor_ads_magicui_hovered_large=0x7f08056d;
  public static final int honor_ads_magicui_hovered_small=0x7f08056e;
  public static final int honor_ads_magicui_hovered_small_dark=0x7f08056f;
  public static final int honor_ads_picture_text_box_banner_shadow=0x7f080570;
  public static final int honor_ads_picture_text_box_banner_title_bg=0x7f080571;
  public static final int honor_ads_picture_text_box_bg_yellow=0x7f080572;
  public static final int honor_ads_picture_text_box_carousel_banner_bg=0x7f080573;
  public static final int honor_ads_picture_text_box_carousel_banner_bg_land=0x7f080574;
  public static final int honor_ads_picture_text_box_carousel_banner_black_bg=0x7f080575;
  public static final int honor_ads_picture_text_box_carousel_banner_black_bg_land=0x7f080576;
  public static final int honor_ads_picture_text_box_carousel_land_shadow=0x7f080577;
  public static final int honor_ads_picture_text_box_carousel_shadow=0x7f080578;
  public static final int honor_ads_picture_text_box_close=0x7f080579;
  public static final int honor_ads_picture_text_box_close_black_land=0x7f08057a;
  public static final int honor_ads_picture_text_box_close_land=0x7f08057b;
  public static final int honor_ads_picture_text_box_close_white=0x7f08057c;
  public static final int honor_ads_picture_text_box_drawer_bg=0x7f08057d;
  public static final int honor_ads_picture_text_box_drawer_shadow=0x7f08057e;
  public static final int honor_ads_picture_text_box_drawer_side_bg=0x7f08057f;
  public static final int honor_ads_picture_text_box_drawer_side_shadow=0x7f080580;
  public static final int honor_ads_picture_text_box_drawer_side_white_bg=0x7f080581;
  public static final int honor_ads_picture_text_box_drawer_white_bg=0x7f080582;
  public static final int honor_ads_picture_text_box_left_triangle=0x7f080583;
  public static final int honor_ads_picture_text_box_left_triangle_white=0x7f080584;
  public static final int honor_ads_picture_text_box_portal_close=0x7f080585;
  public static final int honor_ads_picture_text_box_portal_titlebg=0x7f080586;
  public static final int honor_ads_reward_shape_video_time_bg=0x7f080587;
  public static final int honor_ads_reward_video_close_ic=0x7f080588;
  public static final int honor_ads_reward_video_end_close_ic=0x7f080589;
  public static final int honor_ads_reward_video_shape_countdown_bg=0x7f08058a;
  public static final int honor_ads_shake=0x7f08058b;
  public static final int honor_ads_splash_click_bg=0x7f08058c;
  public static final int honor_ads_splash_double_triangle=0x7f08058d;
  public static final int honor_ads_twist_arrow=0x7f08058e;
  public static final int honor_ads_twist_phone=0x7f08058f;
  public static final int honor_ads_video_volume_gradient_bg=0x7f080590;
  public static final int honor_ads_video_volume_gradient_bg_top2bottom=0x7f080591;
  public static final int honor_ads_video_web_windows_bg=0x7f080592;
  public static final int honor_ads_web_windows_bg=0x7f080593;
  public static final int honor_ads_web_windows_bg_radius_all=0x7f080594;
  public static final int honor_ads_web_windows_bg_radius_bottom=0x7f080595;
  /**
   * This entry follows the whole honor_ads_ block because 'l' sorts after 'a' at the sixth
   * character.
   */
  public static final int honor_logo=0x7f080596;
  public static final int hour24_weather_aqi=0x7f080597;
  public static final int hour_weather_pog_bg=0x7f080598;
  public static final int hour_weather_pog_bg_right=0x7f080599;
  public static final int hourly_forecast_bg_grandit=0x7f08059a;
  public static final int huangli_time_arrow_down=0x7f08059b;
  public static final int huawei_ad=0x7f08059c;
  public static final int ic_account_login=0x7f08059d;
  public static final int ic_account_login_press=0x7f08059e;
  public static final int ic_back_white=0x7f08059f;
  public static final int ic_blue_go=0x7f0805a0;
  public static final int ic_calendar_launcher=0x7f0805a1;
  public static final int ic_channel_manage=0x7f0805a2;
  public static final int ic_city_delete=0x7f0805a3;
  public static final int ic_compass=0x7f0805a4;
  public static final int ic_compass_pointer=0x7f0805a5;
  public static final int ic_custom_checked=0x7f0805a6;
  public static final int ic_custom_un_checked=0x7f0805a7;
  /**
   * ic_day_mode, ic_day_mode_selected and ic_day_mode_unselected take three consecutive ids.
   * ic_follow_time_mode below follows the same three-name pattern.
   */
  public static final int ic_day_mode=0x7f0805a8;
  public static final int ic_day_mode_selected=0x7f0805a9;
  public static final int ic_day_mode_unselected=0x7f0805aa;
  public static final int ic_edit_delete=0x7f0805ab;
  public static final int ic_edit_delete_night=0x7f0805ac;
  public static final int ic_edit_delete_night_weather=0x7f0805ad;
  public static final int ic_edit_delete_product=0x7f0805ae;
  public static final int ic_follow_time_mode=0x7f0805af;
  public static final int ic_follow_time_mode_selected=0x7f0805b0;
  public static final int ic_follow_time_mode_unselected=0x7f0805b1;
  public static final int ic_font_size=0x7f0805b2;
  public static final int ic_gray_frame=0x7f0805b3;
  public static final int ic_honor_ads_close_black=0x7f0805b4;
  public static final int ic_honor_ads_close_white=0x7f0805b5;
  public static final int ic_honor_ads_play_video=0x7f0805b6;
  public static final int ic_honor_ads_refresh_bold=0x7f0805b7;
  public static final int ic_honor_ads_replay=0x7f0805b8;
  public static final int ic_honor_ads_volume_off=0x7f0805b9;
  public static final int ic_honor_ads_volume_on=0x7f0805ba;
  public static final int ic_honor_ads_wlan_bold=0x7f0805bb;
  public static final int ic_jishen_compass=0x7f0805bc;
  public static final int ic_line=0x7f0805bd;
  public static final int ic_me_desktop_plugin=0x7f0805be;
  public static final int ic_me_desktop_plugin_press=0x7f0805bf;
  public static final int ic_me_member=0x7f0805c0;
  public static final int ic_me_set=0x7f0805c1;
  public static final int ic_me_set_press=0x7f0805c2;
  public static final int ic_me_video=0x7f0805c3;
  public static final int ic_me_video_press=0x7f0805c4;
  public static final int ic_me_weather_background=0x7f0805c5;
  public static final int ic_me_weather_background_press=0x7f0805c6;
  public static final int ic_menu_bookmarks=0x7f0805c7;
  public static final int ic_mtrl_chip_checked_black=0x7f0805c8;
  /**
   * This class covers entries 0x0463 through 0x05c9, which is 1123 through 1481. That makes 359
   * ids with no gaps, one per field.
   */
  public static final int ic_mtrl_chip_checked_circle=0x7f0805c9;
}
