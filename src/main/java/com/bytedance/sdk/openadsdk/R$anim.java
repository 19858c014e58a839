/*
 * Maps each named animation to a fixed int identifier, in the shape of the nested anim class of an
 * Android R resource table; the fields hold no mutable state and are only read. Each field is a
 * static final int with a constant initializer, so javac copies the value into any class that
 * reads it. A changed number here reaches callers only once they are recompiled.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Final and made only of static constants, so nothing extends it and no instance is needed to read
 * a value.
 */
public final class R$anim {
    /**
     * Values rise by one within each run, and no two fields share an identifier. Callers should
     * compare against these fields rather than literal numbers.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The numbering jumps here, leaving unused values between runs; nothing in this class depends
     * on the identifiers being contiguous.
     */
    public static final int bullet_bottom_dialog_enter = 2130772001;
    public static final int bullet_bottom_dialog_exit = 2130772002;
    public static final int cj_pay_activity_add_in_animation = 2130772003;
    public static final int cj_pay_activity_fade_in_animation = 2130772004;
    public static final int cj_pay_activity_fade_out_animation = 2130772005;
    public static final int cj_pay_activity_remove_out_animation = 2130772006;
    public static final int cj_pay_expo_easeout_interpolator = 2130772007;
    public static final int cj_pay_fragment_down_out_animation = 2130772008;
    public static final int cj_pay_fragment_up_in_animation = 2130772009;
    public static final int cj_pay_quadratic_easein_interpolator = 2130772010;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130772011;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130772012;
    public static final int cj_pay_slide_right_in = 2130772013;
    public static final int ec_alpha_in = 2130772024;
    public static final int ec_alpha_out = 2130772025;
    public static final int ec_base_enter = 2130772026;
    public static final int ec_base_exit = 2130772027;
    public static final int ec_bottom_in = 2130772028;
    public static final int ec_bottom_out = 2130772029;
    public static final int ec_commerce_activity_in = 2130772030;
    public static final int ec_commerce_activity_out = 2130772031;
    public static final int ec_commerce_pre_out = 2130772032;
    public static final int ec_pop_bottom_in = 2130772033;
    public static final int ec_pop_bottom_out = 2130772034;
    public static final int ec_pop_slide_in = 2130772035;
    public static final int ec_pop_slide_out = 2130772036;
    public static final int ec_slide_in = 2130772037;
    public static final int ec_slide_out = 2130772038;
    public static final int ec_zoom_in = 2130772039;
    public static final int ec_zoom_out = 2130772040;
    /**
     * Another gap precedes this pair, which holds the last and highest values in the class.
     */
    public static final int shopping_popup_fade_in = 2130772054;
    public static final int shopping_popup_fade_out = 2130772055;
}
