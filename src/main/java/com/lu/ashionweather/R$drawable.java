/*
 * Maps drawable names to fixed int ids through public static final int fields of one final class,
 * with no methods, no declared constructor and no mutable state. Other code reads a field such as
 * bg_circle and passes the int to whatever expects a drawable id; nothing here loads, checks or
 * caches an image. Each field is a constant variable set from a literal, so javac copies its value
 * into every class that reads it, and those classes keep the old value until they are recompiled.
 * Within each run of declarations the ids rise by exactly one per line, which keeps every id in
 * the class distinct.
 */
package com.lu.ashionweather;

// This file shows one section of the R$drawable class, which holds drawable resource id constants.
public final class R$drawable {

    /**
     * Ids follow the Android resource id layout 0xPPTTEEEE. The top byte 0x7f is the package id
     * for an app's own resources. The next byte, 0x08, is the type id shared by every field in
     * this class. The low 16 bits are the entry index. For this line the entry is 0x0185, which is
     * 389, so the whole value in decimal is 2130706432 + 524288 + 389 = 2131231109.
     */
    public static final int bd_mob_ad_bookmark_line      = 0x7f080185;
    /**
     * Each line in this run adds one to the entry index, so this id is 0x7f080185 + 1. Subtracting
     * two ids in the same run gives the distance between them. For example, bg_alarm_grade_blue
     * (0x7f0801a0) and bg_alarm_grade_yellow (0x7f0801b0) differ by 0x10 and sit sixteen lines
     * apart. The class declares no constructor, so Java supplies a public no-argument one, but an
     * instance would carry no state since every member is static.
     */
    public static final int bd_mob_tpl_discount_bg       = 0x7f080186;
    public static final int bd_oauth_sdk_btn_back        = 0x7f080187;
    public static final int bd_oauth_sdk_btn_blue        = 0x7f080188;
    /**
     * Names longer than the padding column run straight into the equals sign; the spacing does not
     * affect the value. Java requires field names to be unique within a class, so a second
     * declaration of this name would fail to compile rather than replace the id.
     */
    public static final int bd_oauth_sdk_icon_connection_failed= 0x7f080189;
    public static final int bd_oauth_sdk_icon_network_unavailable= 0x7f08018a;
    public static final int bd_progress_bar_horizontal_blue= 0x7f08018b;
    public static final int bd_rsp_big_red_heart         = 0x7f08018c;
    public static final int bd_rsp_small_red_heart       = 0x7f08018d;
    /**
     * Digits and suffixes inside names such as bg_0099ff_70_selector belong only to the
     * identifier; Java gives them no meaning, and the int comes solely from the literal on the
     * right. Renaming a field breaks every reference to it at compile time. Changing the literal
     * compiles without complaint and silently changes what readers receive.
     */
    public static final int bg_0099ff_70_selector        = 0x7f08018e;
    public static final int bg_0099ff_selector           = 0x7f08018f;
    /**
     * The fields are public and static, so any class can read bg_00_press_selector without an
     * instance. Because they are final, any assignment to one, from inside or outside the class,
     * is a compile error. That keeps the shown id table fixed for the life of the program.
     */
    public static final int bg_00_press_selector         = 0x7f080190;
    public static final int bg_03a9f4_selector           = 0x7f080191;
    public static final int bg_15dp_4a4a4a_selector      = 0x7f080192;
    public static final int bg_15dp_d3e4d3_selector      = 0x7f080193;
    public static final int bg_15dp_e5e5e5_selector      = 0x7f080194;
    public static final int bg_1c_press_selector         = 0x7f080195;
    public static final int bg_1c_press_selector_8       = 0x7f080196;
    /**
     * bg_1c_press_selector_8_bottom and bg_1c_press_selector_8_top come after
     * bg_1c_press_selector_8 because a name that is a prefix of a longer one is listed first, and
     * _bottom precedes _top since 'b' < 't'. Their ids, 0x7f080197 and 0x7f080198, follow that
     * same order.
     */
    public static final int bg_1c_press_selector_8_bottom= 0x7f080197;
    public static final int bg_1c_press_selector_8_top   = 0x7f080198;
    public static final int bg_1c_press_selector_banner  = 0x7f080199;
    public static final int bg_22dp_03a9f4_selector      = 0x7f08019a;
    public static final int bg_activity_phase            = 0x7f08019b;
    public static final int bg_ad_big_top_shadow         = 0x7f08019c;
    public static final int bg_add_city_edittext_day     = 0x7f08019d;
    public static final int bg_add_city_edittext_night   = 0x7f08019e;
    public static final int bg_add_city_edittext_product = 0x7f08019f;
    /**
     * These fields are constant expressions, so a switch over an int can use them as case labels.
     * Labels in one switch must differ. That holds for any pair here, because the ids only rise
     * from line to line and none repeats.
     */
    public static final int bg_alarm_grade_blue          = 0x7f0801a0;
    public static final int bg_alarm_grade_orange        = 0x7f0801a1;
    public static final int bg_alarm_grade_radius        = 0x7f0801a2;
    public static final int bg_alarm_grade_radius_0074f0 = 0x7f0801a3;
    /**
     * The base, _press and _selector names of one family take three consecutive ids, here
     * 0x7f0801a3 to 0x7f0801a5. The class records no link between them beyond the shared prefix.
     * Code that needs one of them should name that field directly; adding an offset to the base id
     * depends on nothing else being declared in between.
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
    /**
     * bg_alarm_grade_red and bg_alarm_grade_yellow come after the whole bg_alarm_grade_radius
     * family. Names compare letter by letter: 'radius' precedes 'red' because 'a' < 'e', and 'red'
     * precedes 'yellow'. That is why bg_alarm_grade_blue and bg_alarm_grade_orange, at 0x7f0801a0
     * and 0x7f0801a1, are separated from these two at 0x7f0801af and 0x7f0801b0.
     */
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
     * bg_circle is the bare prefix of the thirteen bg_circle_ names that follow, so it takes the
     * lowest id of the group, 0x7f0801cf. Its successor is 0x7f0801d0: the last hex digit rolls
     * from f to 0 and carries into the next digit, which is still a step of exactly one.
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
    /**
     * Names that start bg_cornerNdp, with no underscore after corner, come before every bg_corner_
     * name because digits sort before '_'. That is why bg_corner2dp_999999 at 0x7f0801e3 precedes
     * bg_corner_0088dp_ffeacb at 0x7f0801fa, which is 0x17 or 23 ids and 23 lines later.
     */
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
    public static final int bg_corner_0088dp_ffeacb       = 0x7f0801fa;
    public static final int bg_corner_03a9f4_selector    = 0x7f0801fb;
    public static final int bg_corner_10dp_0099ff        = 0x7f0801fc;
    public static final int bg_corner_10dp_0099ff_selector= 0x7f0801fd;
    public static final int bg_corner_10dp_03a9f4        = 0x7f0801fe;
    public static final int bg_corner_10dp_03a9f4_selector= 0x7f0801ff;
    /**
     * Here the entry index goes from 0x01ff to 0x0200. The carry stays inside the 16-bit entry
     * field, so the type byte 0x08 and package byte 0x7f do not change. The field can reach
     * 0xffff; the largest index in this class is 0x05c9, or 1481.
     */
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
    /**
     * bg_corner_2dp_fff4db falls after bg_corner_25dp_ names and before bg_corner_30dp_ ones
     * because names compare character by character, not as numbers. After the shared '2', the '5'
     * of 25dp sorts before the 'd' of 2dp. The same rule puts bg_corner_4dp_ after
     * bg_corner_40dp_, and bg_corner_8dp_ after bg_corner_8888dp_.
     */
    public static final int bg_corner_2dp_fff4db         = 0x7f080224;
    public static final int bg_corner_30dp_1865ff        = 0x7f080225;
    public static final int bg_corner_30dp_1865ff_selector= 0x7f080226;
    public static final int bg_corner_30dp_cc1865ff      = 0x7f080227;
    public static final int bg_corner_40dp_03a9f4        = 0x7f080228;
    public static final int bg_corner_40dp_bbbbbb        = 0x7f080229;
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
    public static final int bg_dialog_b3000000           = 0x7f080262;
    /**
     * The bg_dialog_bottom_left_ names and the bg_dialog_bottom_right_ names each form a group of
     * six with consecutive ids: 0x7f080263 to 0x7f080268, then 0x7f080269 to 0x7f08026e. Each
     * right-hand name therefore sits exactly six entries after the left-hand name with the same
     * ending, but only while both groups keep this shape.
     */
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
    /**
     * bg_dialog_notification_sure lands between bg_dialog_night and bg_dialog_product because 'ni'
     * < 'no' < 'pr'. As a result the day, night and product names of this stem are not contiguous:
     * they hold 0x7f08026f, 0x7f080270 and 0x7f080272, with this field at 0x7f080271 between them.
     */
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
     * The numbers ending bg_fishing_30 through bg_fishing_80 are text, not values. Ids advance by
     * one per name, from 0x7f080285 to 0x7f080289, not by the size of the suffix. The five
     * suffixed names span four id steps while their suffixes span 50, so no id can be computed
     * from a suffix.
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
     * Three groups of five bg_hotcity_ names fill fifteen consecutive ids, 0x7f080298 through
     * 0x7f0802a6, ordered day, night, product. Within each group, _select precedes
     * _select_selector, which precedes _selector. A name that is a prefix of another comes first,
     * and '_' (0x5F) sorts before 'o' (0x6F).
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
    public static final int bg_item_left_day             = 0x7f0802b0;
    public static final int bg_item_left_day_press       = 0x7f0802b1;
    public static final int bg_item_left_day_selector    = 0x7f0802b2;
    public static final int bg_item_left_night           = 0x7f0802b3;
    public static final int bg_item_left_product         = 0x7f0802b4;
    public static final int bg_item_negative_screen      = 0x7f0802b5;
    /**
     * bg_item_negative_screen_day_selector at 0x7f0802b6 sits before the _night names, while
     * bg_item_negative_screen_press comes only at 0x7f0802ba, after them, because 'd' < 'n' < 'p'.
     * A state variant can therefore sit several ids away from its base name. Each must be
     * referenced by its own field.
     */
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
    /**
     * The _day, _night and _protect endings of this stem take 0x7f0802c4, 0x7f0802c5 and
     * 0x7f0802c6. Where a _product ending is used instead, as with bg_login_ at 0x7f0802cb to
     * 0x7f0802cd, the order is the same: 'd' < 'n' < 'p'.
     */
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
     * The id of a field cannot be worked out from where it is declared in this class. This line
     * holds entry 0x02db (731), yet dress_girl_cotton_trousers, the next field declared, holds
     * 0x7f080463, not 0x7f0802dc. Only the literal on each line fixes the value.
     */
    public static final int bg_press_selector            = 0x7f0802db;

// Drawable resource ids.
  public static final int dress_girl_cotton_trousers=0x7f080463;
  /**
   * Declarations in this run have no spaces around '=', which changes nothing about the values.
   * The entry indices still rise by one per line: dress_girl_cotton_trousers is 0x0463 and this
   * field is 0x0464.
   */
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
  /**
   * The dress_girl_ names run from 0x7f080463 to 0x7f080489, which is 0x26 + 1 = 39 consecutive
   * ids for the 39 names. Adding or removing one name in the middle of such a run would shift the
   * literals of every later line if the ids were regenerated, so the literals, not the order, are
   * what readers depend on.
   */
  public static final int dress_girl_woolen_cloth_coat=0x7f080489;
  /**
   * dwly, fhsj and fhxy each appear bare and then with the endings _cloudy, _overcast, _rain,
   * _snow and _sunny, giving six consecutive ids per family. They are dwly at 0x7f08048a to
   * 0x7f08048f, fhsj at 0x7f08049b to 0x7f0804a0, and fhxy at 0x7f0804a1 to 0x7f0804a6. Each is
   * still an independent constant. Reaching a variant by adding 1 to 5 to the base id relies on
   * nothing being declared between them.
   */
  public static final int dwly=0x7f08048a;
  public static final int dwly_cloudy=0x7f08048b;
  public static final int dwly_overcast=0x7f08048c;
  public static final int dwly_rain=0x7f08048d;
  public static final int dwly_snow=0x7f08048e;
  public static final int dwly_sunny=0x7f08048f;
  /**
   * edit_bg_day, edit_bg_night and edit_bg_product take 0x7f080490, 0x7f080491 and 0x7f080492, in
   * the same d, n, p order seen in other trios. Swapping two of these literals would still
   * compile, but each name would then yield the other's id.
   */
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
  public static final int fhsj=0x7f08049b;
  public static final int fhsj_cloudy=0x7f08049c;
  public static final int fhsj_overcast=0x7f08049d;
  public static final int fhsj_rain=0x7f08049e;
  public static final int fhsj_snow=0x7f08049f;
  public static final int fhsj_sunny=0x7f0804a0;
  public static final int fhxy=0x7f0804a1;
  public static final int fhxy_cloudy=0x7f0804a2;
  public static final int fhxy_overcast=0x7f0804a3;
  public static final int fhxy_rain=0x7f0804a4;
  public static final int fhxy_snow=0x7f0804a5;
  public static final int fhxy_sunny=0x7f0804a6;
  /**
   * The double underscore in find__adwall_icon_default is a legal part of the identifier and must
   * be written exactly that way when the field is referenced. Its id, 0x7f0804a7, places it after
   * fhxy_sunny (0x7f0804a6) and before finish_black (0x7f0804a8), since 'find' < 'fini'.
   */
  public static final int find__adwall_icon_default=0x7f0804a7;
  public static final int finish_black=0x7f0804a8;
  public static final int first_day_default=0x7f0804a9;
  public static final int first_day_default_night=0x7f0804aa;
  public static final int first_day_select=0x7f0804ab;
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
  /**
   * guide_auido_detail_i_know must be referenced with exactly this spelling. It follows the
   * guide_audio_detail_ names at 0x7f0804d9 to 0x7f0804dd and takes 0x7f0804de, because after the
   * shared 'au', 'd' sorts before 'i'.
   */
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
   * The 60 names that begin hiad_ fill 0x7f0804ec through 0x7f080527, since 0x527 - 0x4ec = 0x3b =
   * 59 steps. Names ending _hm directly follow their shorter counterpart, for example
   * hiad_app_down_btn_installing then hiad_app_down_btn_installing_hm, because a name that another
   * extends is listed just before it.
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
  /**
   * The id 0x7f080500 follows 0x7f0804ff: the entry index carries into the third hex digit, and
   * the type and package bytes stay the same. As at every other carry in this class, the step is
   * still one.
   */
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
  /**
   * A shared stem and its variants sort as stem, stem_disable_drawable, stem_drawable,
   * stem_pressed_layer, since the bare stem comes first and 'di' < 'dr' < 'p'. Here those four
   * take 0x7f080538 to 0x7f08053b. The _magic and _small_magic stems that follow repeat the
   * pattern with their own consecutive ids.
   */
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
   * Each _dark name follows its counterpart without the suffix. For example, the _small_magic stem
   * sits at 0x7f08054d and its _dark form at 0x7f08054e. The light and dark forms are separate
   * constants, so choosing between them means choosing a field; nothing in the class maps one id
   * to the other.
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
  public static final int honor_logo=0x7f080596;
  /**
   * hour24_weather_aqi precedes hour_weather_pog_bg because, after the shared 'hour', '2' (0x32)
   * sorts before '_' (0x5F). Their ids are 0x7f080597 and 0x7f080598.
   */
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
   * ic_day_mode, ic_day_mode_selected and ic_day_mode_unselected take 0x7f0805a8 to 0x7f0805aa,
   * and ic_follow_time_mode repeats the pattern at 0x7f0805af to 0x7f0805b1. Selected and
   * unselected are distinct fields, so code that switches between them must read two different
   * constants rather than derive one from the other.
   */
  public static final int ic_day_mode=0x7f0805a8;
  public static final int ic_day_mode_selected=0x7f0805a9;
  public static final int ic_day_mode_unselected=0x7f0805aa;
  /**
   * ic_edit_delete and its _night, _night_weather and _product forms take four consecutive ids,
   * 0x7f0805ab to 0x7f0805ae. _night_weather comes right after _night because _night is a prefix
   * of it, and both precede _product.
   */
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
   * ic_mtrl_chip_checked_circle holds the largest id in the class, 0x7f0805c9. Its entry index
   * 0x05c9 is 1481 and its decimal value is 2131232201. The package byte 0x7f leaves the sign bit
   * clear, so every id here is a positive int. Storing one in a narrower type drops the upper
   * bytes: cast to short, this id keeps only 0x05c9.
   */
  public static final int ic_mtrl_chip_checked_circle=0x7f0805c9;
}
