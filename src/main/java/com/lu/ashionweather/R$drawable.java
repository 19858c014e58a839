package com.lu.ashionweather;

// This file shows one section of the R$drawable class, which holds drawable resource id constants.
public final class R$drawable {

    /**
     * Each value packs three fields into one int. The top byte 0x7f is the package id, the next
     * byte 0x08 is the resource type id, and the low 16 bits are the entry index. For example,
     * 0x7f080185 is package 0x7f, type 0x08, entry 0x0185 = 389. These fields are compile-time
     * constants, so javac copies each value into every class that reads it, and a changed value
     * reaches a caller only after that caller is recompiled. The numbers are assigned when
     * resources are built and move when a drawable is added, removed or renamed. They should
     * therefore not be written to preferences, files or anything kept across builds; look
     * drawables up through these fields instead. No value here is 0, which Android treats as "no
     * resource", so 0 stays free to mean "none".
     */
    public static final int bd_mob_ad_bookmark_line      = 0x7f080185;
    public static final int bd_mob_tpl_discount_bg       = 0x7f080186;
    public static final int bd_oauth_sdk_btn_back        = 0x7f080187;
    public static final int bd_oauth_sdk_btn_blue        = 0x7f080188;
    public static final int bd_oauth_sdk_icon_connection_failed= 0x7f080189;
    public static final int bd_oauth_sdk_icon_network_unavailable= 0x7f08018a;
    public static final int bd_progress_bar_horizontal_blue= 0x7f08018b;
    public static final int bd_rsp_big_red_heart         = 0x7f08018c;
    public static final int bd_rsp_small_red_heart       = 0x7f08018d;
    /**
     * bg_0099ff_70_selector precedes bg_0099ff_selector because '7' sorts before 's'. An inserted
     * name such as bg_0099ff_80_selector would take 0x7f08018f, and everything from
     * bg_0099ff_selector onward would rise by one.
     */
    public static final int bg_0099ff_70_selector        = 0x7f08018e;
    public static final int bg_0099ff_selector           = 0x7f08018f;
    public static final int bg_00_press_selector         = 0x7f080190;
    public static final int bg_03a9f4_selector           = 0x7f080191;
    public static final int bg_15dp_4a4a4a_selector      = 0x7f080192;
    public static final int bg_15dp_d3e4d3_selector      = 0x7f080193;
    public static final int bg_15dp_e5e5e5_selector      = 0x7f080194;
    public static final int bg_1c_press_selector         = 0x7f080195;
    public static final int bg_1c_press_selector_8       = 0x7f080196;
    public static final int bg_1c_press_selector_8_bottom= 0x7f080197;
    public static final int bg_1c_press_selector_8_top   = 0x7f080198;
    public static final int bg_1c_press_selector_banner  = 0x7f080199;
    public static final int bg_22dp_03a9f4_selector      = 0x7f08019a;
    public static final int bg_activity_phase            = 0x7f08019b;
    public static final int bg_ad_big_top_shadow         = 0x7f08019c;
    /**
     * The _day, _night and _product variants are separate ids with nothing in this class linking
     * one to another. Code that switches between them has to name each field itself. Adding or
     * removing a variant in one group changes neither the others nor any shared lookup.
     */
    public static final int bg_add_city_edittext_day     = 0x7f08019d;
    public static final int bg_add_city_edittext_night   = 0x7f08019e;
    public static final int bg_add_city_edittext_product = 0x7f08019f;
    public static final int bg_alarm_grade_blue          = 0x7f0801a0;
    public static final int bg_alarm_grade_orange        = 0x7f0801a1;
    public static final int bg_alarm_grade_radius        = 0x7f0801a2;
    public static final int bg_alarm_grade_radius_0074f0 = 0x7f0801a3;
    /**
     * The base, _press and _selector forms of the same name are three distinct ids. Passing the
     * base id where the _selector one is wanted yields the base drawable, not the selector.
     */
    public static final int bg_alarm_grade_radius_0074f0_press= 0x7f0801a4;
    public static final int bg_alarm_grade_radius_0074f0_selector= 0x7f0801a5;
    public static final int bg_alarm_grade_radius_f0352b = 0x7f0801a6;
    public static final int bg_alarm_grade_radius_f0352b_press= 0x7f0801a7;
    public static final int bg_alarm_grade_radius_f0352b_selector= 0x7f0801a8;
    public static final int bg_alarm_grade_radius_f08d02 = 0x7f0801a9;
    public static final int bg_alarm_grade_radius_f08d02_press= 0x7f0801aa;
    public static final int bg_alarm_grade_radius_f08d02_selector= 0x7f0801ab;
    public static final int bg_alarm_grade_radius_f7c600 = 0x7f0801ac;
    public static final int bg_alarm_grade_radius_f7c600_press= 0x7f0801ad;
    public static final int bg_alarm_grade_radius_f7c600_selector= 0x7f0801ae;
    public static final int bg_alarm_grade_red           = 0x7f0801af;
    public static final int bg_alarm_grade_yellow        = 0x7f0801b0;
    public static final int bg_almana_chinese_content    = 0x7f0801b1;
    public static final int bg_almana_chinese_content_gray= 0x7f0801b2;
    public static final int bg_almana_chinese_content_product= 0x7f0801b3;
    public static final int bg_almana_chinese_title      = 0x7f0801b4;
    public static final int bg_announce_selector_day     = 0x7f0801b5;
    public static final int bg_announce_selector_night   = 0x7f0801b6;
    public static final int bg_announce_selector_protect = 0x7f0801b7;
    public static final int bg_background_cover_tag_new_or_default= 0x7f0801b8;
    public static final int bg_background_cover_tag_use  = 0x7f0801b9;
    public static final int bg_blue_shadow               = 0x7f0801ba;
    public static final int bg_blue_shadow_press         = 0x7f0801bb;
    public static final int bg_blue_shadow_selector      = 0x7f0801bc;
    public static final int bg_bottom_corner_16dp_ffffff = 0x7f0801bd;
    public static final int bg_bottom_corner_5dp_80000000= 0x7f0801be;
    public static final int bg_bottom_shadow             = 0x7f0801bf;
    public static final int bg_btn_disable               = 0x7f0801c0;
    public static final int bg_calendar_dialog_fragment  = 0x7f0801c1;
    public static final int bg_calendar_dialog_fragment_night= 0x7f0801c2;
    public static final int bg_calendar_dialog_fragment_night_weather= 0x7f0801c3;
    public static final int bg_calendar_dialog_fragment_prodcut= 0x7f0801c4;
    public static final int bg_calendar_dialog_main_fragment= 0x7f0801c5;
    public static final int bg_call_to_action            = 0x7f0801c6;
    public static final int bg_channel_item_night_normal = 0x7f0801c7;
    public static final int bg_channel_item_night_normal_weather= 0x7f0801c8;
    public static final int bg_channel_item_night_press  = 0x7f0801c9;
    public static final int bg_channel_item_night_press_weather= 0x7f0801ca;
    public static final int bg_channel_item_normal       = 0x7f0801cb;
    public static final int bg_channel_item_press        = 0x7f0801cc;
    public static final int bg_channel_item_product_normal= 0x7f0801cd;
    public static final int bg_channel_item_product_press= 0x7f0801ce;
    /**
     * A name that is a prefix of longer names sorts first, so bg_circle takes 0x7f0801cf before
     * bg_circle_10dp_2b80e6 at 0x7f0801d0. Renaming it to add a suffix would move it, and every
     * entry between its old and new place would shift by one.
     */
    public static final int bg_circle                    = 0x7f0801cf;
    public static final int bg_circle_10dp_2b80e6        = 0x7f0801d0;
    public static final int bg_circle_10dp_2e2e30        = 0x7f0801d1;
    public static final int bg_circle_10dp_c8dcc0        = 0x7f0801d2;
    public static final int bg_circle_10dp_e9f3ff        = 0x7f0801d3;
    public static final int bg_circle_12dp_ffffff        = 0x7f0801d4;
    public static final int bg_circle_14dp               = 0x7f0801d5;
    public static final int bg_circle_red                = 0x7f0801d6;
    public static final int bg_circle_red_12             = 0x7f0801d7;
    public static final int bg_circle_red_ee2a1a         = 0x7f0801d8;
    public static final int bg_circle_redff4b6d          = 0x7f0801d9;
    public static final int bg_circle_rest               = 0x7f0801da;
    public static final int bg_circle_trans              = 0x7f0801db;
    public static final int bg_circle_work               = 0x7f0801dc;
    public static final int bg_city_search               = 0x7f0801dd;
    public static final int bg_client_ad_close           = 0x7f0801de;
    public static final int bg_compass_decs_day          = 0x7f0801df;
    public static final int bg_compass_decs_night        = 0x7f0801e0;
    public static final int bg_compass_decs_product      = 0x7f0801e1;
    public static final int bg_content_calendar_dialog_fragment= 0x7f0801e2;
    public static final int bg_corner2dp_999999          = 0x7f0801e3;
    public static final int bg_corner4dp_1affffff        = 0x7f0801e4;
    public static final int bg_corner4dp_4dffffff        = 0x7f0801e5;
    public static final int bg_corner4dp_66ffffff        = 0x7f0801e6;
    public static final int bg_corner4dp_80ffffff        = 0x7f0801e7;
    public static final int bg_corner4dp_ff4a4a4a        = 0x7f0801e8;
    public static final int bg_corner4dp_ffd3e4d3        = 0x7f0801e9;
    public static final int bg_corner4dp_ffffffff        = 0x7f0801ea;
    public static final int bg_corner8dp_26ffffff        = 0x7f0801eb;
    public static final int bg_corner8dp_403e3e          = 0x7f0801ec;
    public static final int bg_corner8dp_4a4a4a          = 0x7f0801ed;
    public static final int bg_corner8dp_c3dcc3          = 0x7f0801ee;
    public static final int bg_corner8dp_d3e4d3          = 0x7f0801ef;
    public static final int bg_corner8dp_dbdcdd          = 0x7f0801f0;
    public static final int bg_corner8dp_e4e5e6          = 0x7f0801f1;
    public static final int bg_corner8dp_e5e5e5          = 0x7f0801f2;
    public static final int bg_corner8dp_f4f5f6          = 0x7f0801f3;
    public static final int bg_corner8dp_ff4a4a4a        = 0x7f0801f4;
    public static final int bg_corner8dp_ffd3e4d3        = 0x7f0801f5;
    public static final int bg_corner8dp_ffffff          = 0x7f0801f6;
    public static final int bg_corner8dp_track_order_selector_day= 0x7f0801f7;
    public static final int bg_corner8dp_track_order_selector_night= 0x7f0801f8;
    public static final int bg_corner8dp_track_order_selector_protect= 0x7f0801f9;
    /**
     * Ids in this section rise by exactly one in byte-wise order of the names, not by the numbers
     * inside them. bg_corner_0088dp_ffeacb lands after all bg_corner4dp and bg_corner8dp names
     * because '_' (0x5f) sorts after every digit (0x30 to 0x39). Adding a drawable whose name
     * falls mid-list takes the next index there and pushes every later entry up by one.
     */
    public static final int bg_corner_0088dp_ffeacb       = 0x7f0801fa;
    public static final int bg_corner_03a9f4_selector    = 0x7f0801fb;
    public static final int bg_corner_10dp_0099ff        = 0x7f0801fc;
    public static final int bg_corner_10dp_0099ff_selector= 0x7f0801fd;
    public static final int bg_corner_10dp_03a9f4        = 0x7f0801fe;
    public static final int bg_corner_10dp_03a9f4_selector= 0x7f0801ff;
    public static final int bg_corner_10dp_1c1c1e        = 0x7f080200;
    public static final int bg_corner_10dp_284b80f       = 0x7f080201;
    public static final int bg_corner_10dp_2a79ef        = 0x7f080202;
    public static final int bg_corner_10dp_2a79ef_press  = 0x7f080203;
    public static final int bg_corner_10dp_2a79ef_selector= 0x7f080204;
    public static final int bg_corner_10dp_33ffffff      = 0x7f080205;
    public static final int bg_corner_10dp_c1d0a6_stroke_81d4fa= 0x7f080206;
    public static final int bg_corner_10dp_cc0099ff      = 0x7f080207;
    public static final int bg_corner_10dp_cc03a9f4      = 0x7f080208;
    public static final int bg_corner_10dp_d3e4d3        = 0x7f080209;
    public static final int bg_corner_10dp_ffffff        = 0x7f08020a;
    public static final int bg_corner_10dp_voice_helper_guide= 0x7f08020b;
    public static final int bg_corner_12dp_03a9f4        = 0x7f08020c;
    public static final int bg_corner_12dp_33ffffff      = 0x7f08020d;
    public static final int bg_corner_12dp_eec18c        = 0x7f08020e;
    public static final int bg_corner_13dp_cccccc        = 0x7f08020f;
    public static final int bg_corner_13dp_ff3b30        = 0x7f080210;
    public static final int bg_corner_13dp_fff4db        = 0x7f080211;
    public static final int bg_corner_14dp_03a9f4        = 0x7f080212;
    public static final int bg_corner_14dp_03a9f4_selector= 0x7f080213;
    public static final int bg_corner_14dp_stroke_03a9f4 = 0x7f080214;
    public static final int bg_corner_14dp_stroke_03a9f4_press= 0x7f080215;
    public static final int bg_corner_15dp_03a9f4        = 0x7f080216;
    public static final int bg_corner_15dp_03a9f4_press  = 0x7f080217;
    public static final int bg_corner_15dp_4a4a4a        = 0x7f080218;
    public static final int bg_corner_15dp_cc4a4a4a      = 0x7f080219;
    public static final int bg_corner_15dp_ccd3e4d3      = 0x7f08021a;
    public static final int bg_corner_15dp_cce5e5e5      = 0x7f08021b;
    public static final int bg_corner_15dp_d3e4d3        = 0x7f08021c;
    public static final int bg_corner_15dp_e5e5e5        = 0x7f08021d;
    public static final int bg_corner_16dp_e9eff2        = 0x7f08021e;
    public static final int bg_corner_16dp_ffffff        = 0x7f08021f;
    public static final int bg_corner_22dp_03a9f4        = 0x7f080220;
    public static final int bg_corner_22dp_cc03a9f4      = 0x7f080221;
    public static final int bg_corner_25dp_000000        = 0x7f080222;
    public static final int bg_corner_25dp_03a9f4        = 0x7f080223;
    public static final int bg_corner_2dp_fff4db         = 0x7f080224;
    public static final int bg_corner_30dp_1865ff        = 0x7f080225;
    public static final int bg_corner_30dp_1865ff_selector= 0x7f080226;
    public static final int bg_corner_30dp_cc1865ff      = 0x7f080227;
    public static final int bg_corner_40dp_03a9f4        = 0x7f080228;
    public static final int bg_corner_40dp_bbbbbb        = 0x7f080229;
    /**
     * bg_corner_4dp_8a8a8a comes after bg_corner_40dp_bbbbbb because after the shared
     * "bg_corner_4", '0' (0x30) sorts before 'd' (0x64). The same rule puts bg_corner_25dp_03a9f4
     * before bg_corner_2dp_fff4db. Neither position says anything about the size in the name.
     */
    public static final int bg_corner_4dp_8a8a8a         = 0x7f08022a;
    public static final int bg_corner_4dp_aaaaaa         = 0x7f08022b;
    public static final int bg_corner_4dp_aabb66         = 0x7f08022c;
    public static final int bg_corner_4dp_cccccc         = 0x7f08022d;
    public static final int bg_corner_4dp_fff4db         = 0x7f08022e;
    public static final int bg_corner_6dp_0099ff         = 0x7f08022f;
    public static final int bg_corner_8800dp_ffeacb      = 0x7f080230;
    public static final int bg_corner_8888dp_ffeacb      = 0x7f080231;
    public static final int bg_corner_8dp_0099ff         = 0x7f080232;
    public static final int bg_corner_8dp_03a9f4         = 0x7f080233;
    public static final int bg_corner_8dp_03a9f4_press   = 0x7f080234;
    public static final int bg_corner_8dp_1affffff       = 0x7f080235;
    public static final int bg_corner_8dp_4a4a4a         = 0x7f080236;
    public static final int bg_corner_8dp_585858         = 0x7f080237;
    public static final int bg_corner_8dp_b30099ff       = 0x7f080238;
    public static final int bg_corner_8dp_b3010002       = 0x7f080239;
    public static final int bg_corner_8dp_c1d0a6         = 0x7f08023a;
    public static final int bg_corner_8dp_cc0099ff       = 0x7f08023b;
    public static final int bg_corner_8dp_d3e4d3         = 0x7f08023c;
    public static final int bg_corner_8dp_e9432c         = 0x7f08023d;
    public static final int bg_corner_8dp_f4f5f6         = 0x7f08023e;
    public static final int bg_corner_8dp_ffffff         = 0x7f08023f;
    public static final int bg_corner_8dp_stroke_03a9f4  = 0x7f080240;
    public static final int bg_corner_8dp_stroke_03a9f4_press= 0x7f080241;
    public static final int bg_corner_bottom_16dp        = 0x7f080242;
    public static final int bg_corner_bottom_16dp_588080 = 0x7f080243;
    public static final int bg_corner_bottom_16dp_night  = 0x7f080244;
    public static final int bg_corner_bottom_16dp_protect= 0x7f080245;
    public static final int bg_corner_half_1dp_aabb66    = 0x7f080246;
    public static final int bg_corner_half_1dp_dddddd    = 0x7f080247;
    public static final int bg_corner_solid_8dp_4a4a4a   = 0x7f080248;
    public static final int bg_corner_solid_8dp_d3e4d3   = 0x7f080249;
    public static final int bg_corner_stroke_10dp_0099ff = 0x7f08024a;
    public static final int bg_corner_stroke_10dp_03a9f4 = 0x7f08024b;
    public static final int bg_corner_top_16_e84c3d      = 0x7f08024c;
    public static final int bg_corner_top_16dp           = 0x7f08024d;
    public static final int bg_corner_top_16dp_ff03a9f4  = 0x7f08024e;
    public static final int bg_corner_top_16dp_ff3b30    = 0x7f08024f;
    public static final int bg_corner_top_16dp_night     = 0x7f080250;
    public static final int bg_corner_top_16dp_protect   = 0x7f080251;
    public static final int bg_corner_top_4a4a4a_16dp    = 0x7f080252;
    public static final int bg_corner_top_8dp_80000000   = 0x7f080253;
    public static final int bg_corner_top_d3e4d3_16dp    = 0x7f080254;
    public static final int bg_custom_broadcast_audition = 0x7f080255;
    public static final int bg_custom_broadcast_bottom_line_day= 0x7f080256;
    public static final int bg_custom_broadcast_bottom_line_night= 0x7f080257;
    public static final int bg_custom_broadcast_bottom_line_product= 0x7f080258;
    public static final int bg_custom_broadcast_button   = 0x7f080259;
    public static final int bg_custom_loading            = 0x7f08025a;
    public static final int bg_custom_share_dialog       = 0x7f08025b;
    public static final int bg_custom_share_dialog_night = 0x7f08025c;
    public static final int bg_custom_share_dialog_product= 0x7f08025d;
    public static final int bg_d3_press_selector         = 0x7f08025e;
    public static final int bg_d3_press_selector_8       = 0x7f08025f;
    public static final int bg_d3_press_selector_8_bottom= 0x7f080260;
    public static final int bg_d3_press_selector_8_top   = 0x7f080261;
    /**
     * Dialog backgrounds use separate left and right entries for each of day, night, night_weather
     * and product, plus _press and _selector forms for some of them. The left set runs 0x7f080263
     * to 0x7f080268 and the right set 0x7f080269 to 0x7f08026e. Both sets have six entries in the
     * same suffix order, so the right id equals the left id plus 6 only while both sets keep the
     * same names.
     */
    public static final int bg_dialog_b3000000           = 0x7f080262;
    public static final int bg_dialog_bottom_left_day    = 0x7f080263;
    public static final int bg_dialog_bottom_left_night  = 0x7f080264;
    public static final int bg_dialog_bottom_left_night_selector= 0x7f080265;
    public static final int bg_dialog_bottom_left_night_weather= 0x7f080266;
    public static final int bg_dialog_bottom_left_night_weather_press= 0x7f080267;
    public static final int bg_dialog_bottom_left_product= 0x7f080268;
    public static final int bg_dialog_bottom_right_day   = 0x7f080269;
    public static final int bg_dialog_bottom_right_night = 0x7f08026a;
    public static final int bg_dialog_bottom_right_night_selector= 0x7f08026b;
    public static final int bg_dialog_bottom_right_night_weather= 0x7f08026c;
    public static final int bg_dialog_bottom_right_night_weather_press= 0x7f08026d;
    public static final int bg_dialog_bottom_right_product= 0x7f08026e;
    public static final int bg_dialog_day                = 0x7f08026f;
    public static final int bg_dialog_night              = 0x7f080270;
    public static final int bg_dialog_notification_sure  = 0x7f080271;
    public static final int bg_dialog_product            = 0x7f080272;
    public static final int bg_dialog_widget             = 0x7f080273;
    public static final int bg_dot_line                  = 0x7f080274;
    public static final int bg_dotted_line_fff4db        = 0x7f080275;
    public static final int bg_download_news             = 0x7f080276;
    public static final int bg_ed5238_4dp                = 0x7f080277;
    public static final int bg_edittext_discuss          = 0x7f080278;
    public static final int bg_edittext_modify_nickname  = 0x7f080279;
    public static final int bg_edittext_phone            = 0x7f08027a;
    public static final int bg_edittext_phone_night      = 0x7f08027b;
    public static final int bg_edittext_phone_product    = 0x7f08027c;
    public static final int bg_edt_search                = 0x7f08027d;
    public static final int bg_edt_search4               = 0x7f08027e;
    public static final int bg_festival_voice_btn        = 0x7f08027f;
    public static final int bg_ff_press_selector         = 0x7f080280;
    public static final int bg_ff_press_selector_8       = 0x7f080281;
    public static final int bg_ff_press_selector_8_bottom= 0x7f080282;
    public static final int bg_ff_press_selector_8_top   = 0x7f080283;
    public static final int bg_fishing                   = 0x7f080284;
    /**
     * The suffixes step 30, 40, 50, 60, 80 while the ids step by one (0x7f080285 to 0x7f080289).
     * An id cannot be computed from the suffix, and no entry exists for 70. Code that picks one of
     * these by number has to map each number to its field explicitly.
     */
    public static final int bg_fishing_30               = 0x7f080285;
    public static final int bg_fishing_40                = 0x7f080286;
    public static final int bg_fishing_50                = 0x7f080287;
    public static final int bg_fishing_60                = 0x7f080288;
    public static final int bg_fishing_80                = 0x7f080289;
    public static final int bg_frame_0099ff_radius       = 0x7f08028a;
    public static final int bg_frame_03a9f4_radius       = 0x7f08028b;
    public static final int bg_frame_white_radius        = 0x7f08028c;
    public static final int bg_frame_white_radius_top_5_btm_4= 0x7f08028d;
    public static final int bg_frame_white_side_gray     = 0x7f08028e;
    public static final int bg_frame_white_side_gray_radius= 0x7f08028f;
    public static final int bg_frame_white_side_gray_radius_btm= 0x7f080290;
    public static final int bg_gradiant_corner_18dp_449cff_to_6cb0ff= 0x7f080291;
    public static final int bg_gradient_corner_8dp_4a4a4a_to_004a4a4a= 0x7f080292;
    public static final int bg_gradient_corner_8dp_d3e4d3_to_00d3e4d3= 0x7f080293;
    public static final int bg_gradient_corner_8dp_ffffff_to_00ffffff= 0x7f080294;
    public static final int bg_gray_edt_search           = 0x7f080295;
    public static final int bg_gray_edt_search8          = 0x7f080296;
    public static final int bg_gray_edt_search_top       = 0x7f080297;
    /**
     * Within bg_hotcity, each of day, night and product has five entries in the same order: nomal,
     * press, select, select_selector, selector. That makes day 0x7f080298 to 0x7f08029c, night
     * 0x7f08029d to 0x7f0802a1 and product 0x7f0802a2 to 0x7f0802a6. The stride of 5 holds only
     * while the three groups keep matching names.
     */
    public static final int bg_hotcity_day_nomal         = 0x7f080298;
    public static final int bg_hotcity_day_press         = 0x7f080299;
    public static final int bg_hotcity_day_select        = 0x7f08029a;
    public static final int bg_hotcity_day_select_selector= 0x7f08029b;
    public static final int bg_hotcity_day_selector      = 0x7f08029c;
    public static final int bg_hotcity_night_nomal       = 0x7f08029d;
    public static final int bg_hotcity_night_press       = 0x7f08029e;
    public static final int bg_hotcity_night_select      = 0x7f08029f;
    public static final int bg_hotcity_night_select_selector= 0x7f0802a0;
    public static final int bg_hotcity_night_selector    = 0x7f0802a1;
    public static final int bg_hotcity_product_nomal     = 0x7f0802a2;
    public static final int bg_hotcity_product_press     = 0x7f0802a3;
    public static final int bg_hotcity_product_select    = 0x7f0802a4;
    public static final int bg_hotcity_product_select_selector= 0x7f0802a5;
    public static final int bg_hotcity_product_selector  = 0x7f0802a6;
    public static final int bg_item_custom_broadcast_bottom_day= 0x7f0802a7;
    public static final int bg_item_custom_broadcast_bottom_night= 0x7f0802a8;
    public static final int bg_item_custom_broadcast_bottom_product= 0x7f0802a9;
    public static final int bg_item_custom_broadcast_top_day= 0x7f0802aa;
    public static final int bg_item_custom_broadcast_top_night= 0x7f0802ab;
    public static final int bg_item_custom_broadcast_top_product= 0x7f0802ac;
    public static final int bg_item_festival_solar_term_today_day= 0x7f0802ad;
    public static final int bg_item_festival_solar_term_today_night= 0x7f0802ae;
    public static final int bg_item_festival_solar_term_today_product= 0x7f0802af;
    /**
     * The left and right item entries are not symmetric in count. Left has day, day_press,
     * day_selector, night and product (0x7f0802b0 to 0x7f0802b4), and right has the same five
     * (0x7f0802bf to 0x7f0802c3). The nine negative_screen and port_city entries sit between them,
     * so their offset depends on every name that sorts in that gap.
     */
    public static final int bg_item_left_day             = 0x7f0802b0;
    public static final int bg_item_left_day_press       = 0x7f0802b1;
    public static final int bg_item_left_day_selector    = 0x7f0802b2;
    public static final int bg_item_left_night           = 0x7f0802b3;
    public static final int bg_item_left_product         = 0x7f0802b4;
    public static final int bg_item_negative_screen      = 0x7f0802b5;
    public static final int bg_item_negative_screen_day_selector= 0x7f0802b6;
    public static final int bg_item_negative_screen_night= 0x7f0802b7;
    public static final int bg_item_negative_screen_night_press= 0x7f0802b8;
    public static final int bg_item_negative_screen_night_selector= 0x7f0802b9;
    public static final int bg_item_negative_screen_press= 0x7f0802ba;
    public static final int bg_item_negative_screen_product= 0x7f0802bb;
    public static final int bg_item_negative_screen_product_press= 0x7f0802bc;
    public static final int bg_item_negative_screen_protect_selector= 0x7f0802bd;
    public static final int bg_item_port_city            = 0x7f0802be;
    public static final int bg_item_right_day            = 0x7f0802bf;
    public static final int bg_item_right_day_press      = 0x7f0802c0;
    public static final int bg_item_right_day_selector   = 0x7f0802c1;
    public static final int bg_item_right_night          = 0x7f0802c2;
    public static final int bg_item_right_product        = 0x7f0802c3;
    public static final int bg_iv_press_minute_rain_selector_day= 0x7f0802c4;
    public static final int bg_iv_press_minute_rain_selector_night= 0x7f0802c5;
    public static final int bg_iv_press_minute_rain_selector_protect= 0x7f0802c6;
    public static final int bg_layout_countdown          = 0x7f0802c7;
    public static final int bg_layout_pay                = 0x7f0802c8;
    public static final int bg_left_radius_8dp_e84c3d    = 0x7f0802c9;
    public static final int bg_left_radius_8dp_white     = 0x7f0802ca;
    public static final int bg_login_day                 = 0x7f0802cb;
    public static final int bg_login_night               = 0x7f0802cc;
    public static final int bg_login_product             = 0x7f0802cd;
    public static final int bg_member_into               = 0x7f0802ce;
    public static final int bg_member_top                = 0x7f0802cf;
    public static final int bg_negative_screen           = 0x7f0802d0;
    public static final int bg_negative_screen_night     = 0x7f0802d1;
    public static final int bg_negative_screen_product   = 0x7f0802d2;
    public static final int bg_night_edt_search          = 0x7f0802d3;
    public static final int bg_night_edt_search_weather  = 0x7f0802d4;
    public static final int bg_pay_btn                   = 0x7f0802d5;
    public static final int bg_phase                     = 0x7f0802d6;
    public static final int bg_phase_current             = 0x7f0802d7;
    public static final int bg_phone_permission_tip      = 0x7f0802d8;
    public static final int bg_pic_frame_color_e8        = 0x7f0802d9;
    public static final int bg_port_city_search          = 0x7f0802da;
    /**
     * This is the last entry in the section. 0x02db - 0x0185 = 342, so the section holds 343
     * consecutive entries with no gaps, one per line from bd_mob_ad_bookmark_line to here. The top
     * byte 0x7f is below 0x80, so every value is a positive int, and comparing them as signed ints
     * keeps the order of the entries.
     */
    public static final int bg_press_selector            = 0x7f0802db;
}
