/*
 * Builds a fresh two-dimensional grid of DressBean items on each call, chosen by a gender code and
 * one of eight style codes. createDressMatrix is the only public entry point; it routes the gender
 * code to one of two private builders. Each builder switches on the style code, constructs item
 * beans from a label string, an R.drawable resource id, a third string argument and a small
 * integer, and packs them into a four-column array literal padded with a filler bean. No state is
 * kept between calls, so every caller gets new arrays and new beans, and an unrecognised gender or
 * style yields null rather than an exception.
 */
package com.lu.ashionweather.activity.lifeindex;

import com.lu.ashionweather.R;
import com.lu.ashionweather.view.unionrectangle.DressBean;

public class DressFactory {
    /**
     * Gender codes accepted by createDressMatrix; any other int makes it return null without
     * reaching either builder.
     */
    public static final int DRESS_GENDER_BOY = 1;
    public static final int DRESS_GENDER_GIRL = 2;

    /**
     * Style codes run consecutively from 1 to 8 and are shared by both builders, whose switches
     * each have a case for every one of them; a value outside 1..8 matches no case and leaves the
     * builder's result null.
     */
    public static final int DRESS_STYLE_HOT_PLUS = 1;
    public static final int DRESS_STYLE_HOT = 2;
    public static final int DRESS_STYLE_WARM = 3;
    public static final int DRESS_STYLE_COMFORT = 4;

    /**
     * The remaining four style codes continue the same numbering at 5 to 8; callers must pass one
     * of these constants, because neither builder range-checks or clamps the value.
     */
    public static final int DRESS_STYLE_COOL = 5;
    public static final int DRESS_STYLE_COOL_PLUS = 6;
    public static final int DRESS_STYLE_COOL_PLUS_PLUS = 7;
    public static final int DRESS_STYLE_COOL_PLUS_PLUS_PLUS = 8;

    /**
     * Dispatches on gender only and passes style through untouched. For example, gender 1 with
     * style 3 returns the boy builder's 3x4 grid, while gender 0 returns null even with a valid
     * style, so callers must null-check before indexing rows.
     */
    public static DressBean[][] createDressMatrix(int gender, int style) {
        if (gender == DRESS_GENDER_BOY) {
            return createDressBoyMatrix(style);
        }else if(gender == DRESS_GENDER_GIRL) {
            return createDressGirlMatrix(style);
        }
        // Reached for any gender value other than 1 or 2.
        return null;
    }

    /**
     * Every row in the returned grid has exactly four columns, but the row count depends on style:
     * 2 rows for styles 1, 2, 6 and 8, and 3 rows for styles 3, 4, 5 and 7. Code that walks the
     * result must read dressBeans.length rather than assume a fixed row count.
     */
    private static DressBean[][] createDressBoyMatrix(int style) {
        // Stays null unless a case assigns it, which is how an unknown style reaches the null
        // return at the end.
        DressBean[][] dressBeans = null;

        // filler for unused grid cells
        DressBean emptyBean = new DressBean("", 0, "", 0);
        new DressBean("", 0, "", 1);
        new DressBean("", 0, "", 4);

        // The single emptyBean instance fills every padding cell of whichever grid is built, so
        // those cells hold the same object by reference, and any state on it is shared among them.
        // A consumer can tell padding apart by that zero drawable id and empty label.
        switch (style) {
            // Six items fill the first six cells of a 2x4 grid, leaving [1][2] and [1][3] as
            // padding.
            case DRESS_STYLE_HOT_PLUS:
                //超热
                DressBean boy_thin_t_shirt = new DressBean("\u8584T\u6064", R.drawable.dress_boy_thin_t_shirt, "", 1);
                // Each case builds its beans fresh, so the same drawable reused in another case,
                // such as this short-sleeve resource, still yields a distinct object per grid.
                DressBean boy_short_sleeve = new DressBean("\u77ed\u8896", R.drawable.dress_boy_short_sleeve, "", 1);
                DressBean boy_shorts = new DressBean("\u77ed\u88e4", R.drawable.dress_boy_shorts, "", 2);
                DressBean boy_sandals = new DressBean("\u51c9\u978b", R.drawable.dress_boy_sandals, "", 3);
                DressBean boy_sunglasses = new DressBean("\u592a\u9633\u955c", R.drawable.dress_boy_sunglasses, "", 4);
                DressBean boy_sun_hat = new DressBean("\u906e\u9633\u5e3d", R.drawable.dress_boy_sun_hat, "", 4);


                // Placement in the grid comes only from this array literal, not from declaration
                // order; row 0 gets the four body items and row 1 the two accessories.
                dressBeans = new DressBean[][]{{boy_thin_t_shirt, boy_short_sleeve, boy_shorts, boy_sandals},
                        {boy_sunglasses, boy_sun_hat, emptyBean, emptyBean}};
                break;
            // Seven items, so the 2x4 grid needs one padding cell, at [1][3].
            case DRESS_STYLE_HOT:
                //热
                DressBean boy_thin_coat = new DressBean("\u8584\u5916\u5957", R.drawable.dress_boy_thin_coat, "", 1);
                // The numeric suffixes exist because every case of a switch shares one block scope
                // in Java, so a local name such as boy_short_sleeve cannot be redeclared in a
                // later case.
                DressBean boy_short_sleeve_2 = new DressBean("\u77ed\u8896", R.drawable.dress_boy_short_sleeve, "", 1);
                DressBean boy_shorts_2 = new DressBean("\u77ed\u88e4", R.drawable.dress_boy_shorts, "", 2);
                DressBean boy_cropped_trousers = new DressBean("\u4e03\u5206\u88e4", R.drawable.dress_boy_cropped_trousers, "", 3);
                DressBean boy_sandals_2 = new DressBean("\u51c9\u978b", R.drawable.dress_boy_sandals, "", 4);
                DressBean boy_canvas_shoes = new DressBean("\u5e06\u5e03\u978b", R.drawable.dress_boy_canvas_shoes, "", 4);
                DressBean boy_sunglasses_2 = new DressBean("\u592a\u9633\u955c", R.drawable.dress_boy_sunglasses, "", 5);


                // Row 0 ends with boy_cropped_trousers although boy_sandals_2 is declared next;
                // anything that relies on reading order should follow this literal rather than the
                // declarations above.
                dressBeans = new DressBean[][]{{boy_thin_coat, boy_short_sleeve_2, boy_shorts_2, boy_cropped_trousers},
                        {boy_sandals_2, boy_canvas_shoes, boy_sunglasses_2, emptyBean}};
                break;
            // Eleven items fill eleven of twelve cells in a 3x4 grid, with padding only at [2][3].
            case DRESS_STYLE_WARM:
                //暖
                DressBean boy_thin_coat_2 = new DressBean("\u8584\u5916\u5957", R.drawable.dress_boy_thin_coat, "", 1);
                DressBean boy_t_shirt = new DressBean("T\u6064\u886b", R.drawable.dress_boy_t_shirt, "", 1);
                DressBean boy_shirt = new DressBean("\u886c\u886b", R.drawable.dress_boy_shirt, "", 1);
                DressBean boy_sunglasses_3 = new DressBean("\u592a\u9633\u955c", R.drawable.dress_boy_sunglasses, "", 2);
                DressBean boy_jeans = new DressBean("\u725b\u4ed4\u88e4", R.drawable.dress_boy_jeans, "", 3);
                DressBean boy_casual_pants = new DressBean("\u4f11\u95f2\u88e4", R.drawable.dress_boy_casual_pants, null, 3);
                DressBean boy_canvas_shoes_2 = new DressBean("\u5e06\u5e03\u978b", R.drawable.dress_boy_canvas_shoes, "", 4);
                DressBean boy_sports_shoes = new DressBean("\u8fd0\u52a8\u978b", R.drawable.dress_girl_sports_shoes, "", 4);
                DressBean boy_leather_shoes = new DressBean("\u76ae\u978b", R.drawable.dress_boy_leather_shoes, "", 4);
                DressBean boy_sneakers = new DressBean("\u7403\u978b", R.drawable.dress_boy_sneakers, "", 4);
                DressBean boy_casual_shoes = new DressBean("\u4f11\u95f2\u978b", R.drawable.dress_boy_casual_shoes, "", 4);


                // Row position does not follow the fourth constructor argument: [0][2] holds
                // canvas shoes built with 4, while [1][0] holds the shirt built with 1. Any
                // grouping by that value has to be done by whoever reads the beans.
                dressBeans = new DressBean[][]{{boy_thin_coat_2, boy_t_shirt, boy_canvas_shoes_2, boy_sports_shoes},
                        {boy_shirt, boy_sunglasses_3, boy_leather_shoes, boy_sneakers},
                        {boy_jeans, boy_casual_pants, boy_casual_shoes, emptyBean}};
                break;
            // Ten items in a 3x4 grid leave two padding cells, [2][2] and [2][3].
            case DRESS_STYLE_COMFORT:
                //舒适
                DressBean boy_fleece = new DressBean("\u536b\u8863", R.drawable.dress_boy_fleece, "", 1);
                DressBean boy_thin_dust_coat = new DressBean("\u8584\u98ce\u8863", R.drawable.dress_boy_dust_coat, "", 1);
                DressBean boy_thin_sweater = new DressBean("\u8584\u6bdb\u8863", R.drawable.dress_boy_thin_sweater, "", 1);
                DressBean boy_jeans_2 = new DressBean("\u725b\u4ed4\u88e4", R.drawable.dress_boy_jeans, "", 2);
                DressBean boy_casual_pants_2 = new DressBean("\u4f11\u95f2\u88e4", R.drawable.dress_boy_casual_pants, null, 2);
                DressBean boy_sport_pants = new DressBean("\u8fd0\u52a8\u88e4", R.drawable.dress_boy_sport_pants, "", 2);
                DressBean boy_leather_shoes_2 = new DressBean("\u76ae\u978b", R.drawable.dress_boy_leather_shoes, "", 3);
                DressBean boy_casual_shoes_2 = new DressBean("\u4f11\u95f2\u978b", R.drawable.dress_boy_casual_shoes, "", 3);
                DressBean boy_sports_shoes_2 = new DressBean("\u8fd0\u52a8\u978b", R.drawable.dress_girl_sports_shoes, "", 3);
                DressBean boy_sunglasses_4 = new DressBean("\u592a\u9633\u955c", R.drawable.dress_boy_sunglasses, "", 4);


                // Items are laid out row-major in the literal's order, so boy_jeans_2 closes row 0
                // and the casual pants open row 1.
                dressBeans = new DressBean[][]{{boy_fleece, boy_thin_dust_coat, boy_thin_sweater, boy_jeans_2},
                        {boy_casual_pants_2, boy_sport_pants, boy_leather_shoes_2, boy_casual_shoes_2},
                        {boy_sports_shoes_2, boy_sunglasses_4, emptyBean, emptyBean}};
                break;
            // Nine items in a 3x4 grid, so the last row holds one item followed by three padding
            // cells.
            case DRESS_STYLE_COOL:
                //凉
                DressBean boy_fleece_2 = new DressBean("\u536b\u8863", R.drawable.dress_boy_fleece, "", 1);
                DressBean boy_jacket = new DressBean("\u5939\u514b", R.drawable.dress_boy_jacket, "", 1);
                DressBean boy_cowboy_shirt = new DressBean("\u725b\u4ed4\u886c\u886b", R.drawable.dress_boy_cowboy_shirt, "", 1);
                DressBean boy_hat = new DressBean("\u5e3d\u5b50", R.drawable.dress_boy_hat, "", 2);
                DressBean boy_jeans_3 = new DressBean("\u725b\u4ed4\u88e4", R.drawable.dress_boy_jeans, "", 3);
                DressBean boy_casual_pants_3 = new DressBean("\u4f11\u95f2\u88e4", R.drawable.dress_boy_casual_pants, null, 3);
                DressBean boy_leather_shoes_3 = new DressBean("\u76ae\u978b", R.drawable.dress_boy_leather_shoes, "", 4);
                DressBean boy_casual_shoes_3 = new DressBean("\u4f11\u95f2\u978b", R.drawable.dress_boy_casual_shoes, "", 4);
                DressBean boy_sports_shoes_3 = new DressBean("\u8fd0\u52a8\u978b", R.drawable.dress_girl_sports_shoes, "", 4);

                // boy_hat is declared fourth but placed alone at [2][0], and boy_casual_pants_3
                // sits at [0][3] ahead of the jeans in row 1, so declaration order says nothing
                // about position.
                dressBeans = new DressBean[][]{{boy_fleece_2, boy_jacket, boy_cowboy_shirt, boy_casual_pants_3},
                        {boy_jeans_3, boy_casual_shoes_3, boy_leather_shoes_3, boy_sports_shoes_3},
                        {boy_hat, emptyBean, emptyBean, emptyBean}};
                break;
            // Six items in a 2x4 grid, padded at [1][2] and [1][3].
            case DRESS_STYLE_COOL_PLUS:
                //冷
                DressBean boy_dust_coat = new DressBean("\u98ce\u8863", R.drawable.dress_boy_dust_coat, "", 1);
                DressBean boy_leather = new DressBean("\u76ae\u8863", R.drawable.dress_boy_leather, "", 2);
                DressBean boy_jeans_4 = new DressBean("\u725b\u4ed4\u88e4", R.drawable.dress_boy_jeans, "", 2);
                DressBean boy_casual_pants_4 = new DressBean("\u4f11\u95f2\u88e4", R.drawable.dress_boy_casual_pants, null, 2);
                DressBean boy_casual_shoes_4 = new DressBean("\u4f11\u95f2\u978b", R.drawable.dress_boy_casual_shoes, "", 3);
                DressBean boy_hat_2 = new DressBean("\u5e3d\u5b50", R.drawable.dress_boy_hat, "", 2);

                // boy_hat_2 is declared last but lands at [1][1], directly after the casual shoes.
                dressBeans = new DressBean[][]{{boy_dust_coat, boy_leather, boy_jeans_4, boy_casual_pants_4},
                        {boy_casual_shoes_4, boy_hat_2, emptyBean, emptyBean}};
                break;
            // Nine items give a 3x4 grid whose last row is the gloves plus three padding cells.
            case DRESS_STYLE_COOL_PLUS_PLUS:
                //冷
                DressBean boy_ski_wear = new DressBean("\u51b2\u950b\u8863", R.drawable.dress_boy_ski_wear, "", 1);
                DressBean boy_cotton_coat = new DressBean("\u68c9\u8863", R.drawable.dress_boy_cotton_coat, "", 1);
                DressBean boy_thin_down_jacket = new DressBean("\u8584\u7fbd\u7ed2\u670d", R.drawable.dress_boy_thin_down_jacket, "", 1);
                DressBean boy_jeans_5 = new DressBean("\u725b\u4ed4\u88e4", R.drawable.dress_boy_jeans, "", 2);
                DressBean boy_cotton_shoes = new DressBean("\u68c9\u978b", R.drawable.dress_boy_cotton_shoes, "", 3);
                DressBean boy_cotton_trousers = new DressBean("\u68c9\u88e4", R.drawable.dress_boy_cotton_trousers, "", 2);
                DressBean boy_hiking_shoes = new DressBean("\u65c5\u6e38\u978b", R.drawable.dress_boy_hiking_shoes, "", 3);
                DressBean boy_hat_3 = new DressBean("\u5e3d\u5b50", R.drawable.dress_boy_hat, "", 4);
                DressBean boy_gloves = new DressBean("\u624b\u5957", R.drawable.dress_boy_gloves, "", 4);

                // The hat closes row 1 at [1][3] and the gloves open row 2, so related accessories
                // can straddle a row boundary.
                dressBeans = new DressBean[][]{{boy_ski_wear, boy_cotton_coat, boy_thin_down_jacket, boy_cotton_trousers},
                        {boy_jeans_5, boy_cotton_shoes, boy_hiking_shoes, boy_hat_3},
                        {boy_gloves, emptyBean, emptyBean, emptyBean}};
                break;
            // Eight items fill a 2x4 grid exactly, so this style has no padding cells. No break is
            // needed because this is the final case of the switch.
            case DRESS_STYLE_COOL_PLUS_PLUS_PLUS:
                //超冷
                DressBean boy_down_jacket = new DressBean("\u7fbd\u7ed2\u670d", R.drawable.dress_boy_down_jacket, "", 1);
                DressBean boy_thick_down_jacket = new DressBean("\u539a\u7fbd\u7ed2\u670d", R.drawable.dress_boy_thick_down_jacket, "", 1);
                DressBean boy_down_pants = new DressBean("\u7fbd\u7ed2\u88e4", R.drawable.dress_boy_down_pants, "", 2);
                DressBean boy_cotton_trousers_2 = new DressBean("\u68c9\u88e4", R.drawable.dress_boy_cotton_trousers, "", 2);
                DressBean boy_gloves_2 = new DressBean("\u624b\u5957", R.drawable.dress_boy_gloves, "", 3);
                DressBean boy_hat_4 = new DressBean("\u5e3d\u5b50", R.drawable.dress_boy_hat, "", 3);
                DressBean boy_cotton_shoes_2 = new DressBean("\u68c9\u978b", R.drawable.dress_boy_cotton_shoes, "", 4);
                DressBean boy_snow_boot = new DressBean("\u96ea\u5730\u9774", R.drawable.dress_boy_snow_boot, "", 4);

                dressBeans = new DressBean[][]{{boy_down_jacket, boy_thick_down_jacket, boy_down_pants, boy_cotton_trousers_2},
                        {boy_gloves_2, boy_hat_4, boy_cotton_shoes_2, boy_snow_boot}};
        }


        // Returns the grid built by the matching case, or null when style matched none of the
        // eight cases.
        return dressBeans;
    }

    /**
     * Rows are always four wide; styles 1 through 8 produce three rows except style 3, which
     * produces two. Styles 2, 3 and 6 fill their grids completely, while the others end with two
     * or three padding cells in the last row.
     */
    private static DressBean[][] createDressGirlMatrix(int style) {

        // Null until a case assigns it, so an unknown style returns null just as in the boy
        // builder.
        DressBean[][] dressBeans = null;
        // filler for unused grid cells
        DressBean emptyBean = new DressBean("", 0, "", 0);
        new DressBean("", 0, "", 1);
        new DressBean("", 0, "", 2);
        new DressBean("", 0, "", 3);
        new DressBean("", 0, "", 4);
        new DressBean("", 0, "", 5);

        // As in the boy builder, emptyBean is one shared instance that fills every padding cell of
        // the grid built below.
        switch (style) {
            // Nine items in a 3x4 grid leave [2][1], [2][2] and [2][3] as padding.
            case DRESS_STYLE_HOT_PLUS:
                //超热
                DressBean girl_short_sleeve = new DressBean("\u77ed\u8896", R.drawable.dress_girl_short_sleeve, null, 2);
                DressBean girl_vest = new DressBean("\u80cc\u5fc3", R.drawable.dress_girl_vest, "", 2);
                DressBean girl_sandals = new DressBean("\u51c9\u978b", R.drawable.dress_girl_sandals, "", 5);
                DressBean girl_minipants = new DressBean("\u8d85\u77ed\u88e4", R.drawable.dress_girl_minipants, "", 3);
                DressBean girl_miniskirt = new DressBean("\u8d85\u77ed\u88d9", R.drawable.dress_girl_miniskirt, "", 4);
                DressBean girl_sun_hat = new DressBean("\u906e\u9633\u5e3d", R.drawable.dress_girl_sun_hat, "", 1);
                DressBean girl_sunglasses = new DressBean("\u592a\u9633\u955c", R.drawable.dress_girl_sunglasses, "", 1);
                DressBean girl_ice_sleeve = new DressBean("\u51b0\u8896", R.drawable.dress_girl_ice_sleeve, "", 1);
                DressBean girl_sun_umbrella = new DressBean("\u592a\u9633\u4f1e", R.drawable.dress_girl_sun_umbrella, "", 1);


                // girl_sandals is declared third but placed at [1][0], and the sun umbrella alone
                // opens row 2.
                dressBeans = new DressBean[][]{{girl_short_sleeve, girl_vest, girl_minipants, girl_miniskirt},
                        {girl_sandals, girl_ice_sleeve, girl_sun_hat, girl_sunglasses},
                        {girl_sun_umbrella, emptyBean, emptyBean, emptyBean}};
                break;
            // Twelve items fill the 3x4 grid exactly, so this style produces no padding cells.
            case DRESS_STYLE_HOT:
                //热
                DressBean girl_dress = new DressBean("\u8fde\u8863\u88d9", R.drawable.dress_girl_dress, "", 1);
                DressBean girl_short_sleeve_2 = new DressBean("\u77ed\u8896", R.drawable.dress_girl_short_sleeve, "", 1);
                DressBean girl_sun_protective_clothing = new DressBean("\u9632\u6652\u8863", R.drawable.dress_girl_sun_protective_clothing, null, 1);
                DressBean girl_shorts = new DressBean("\u77ed\u88e4", R.drawable.dress_girl_shorts, "", 2);
                DressBean girl_short_skirt = new DressBean("\u77ed\u88d9", R.drawable.dress_girl_short_skirt, "", 2);
                DressBean girl_safety_pants = new DressBean("\u5b89\u5168\u88e4", R.drawable.dress_girl_safety_pants, "", 2);
                DressBean girl_sunglasses_2 = new DressBean("\u592a\u9633\u955c", R.drawable.dress_girl_sunglasses, "", 3);
                DressBean girl_sun_umbrella_2 = new DressBean("\u592a\u9633\u4f1e", R.drawable.dress_girl_sun_umbrella, "", 3);
                DressBean girl_sun_hat_2 = new DressBean("\u906e\u9633\u5e3d", R.drawable.dress_girl_sun_hat, "", 3);
                DressBean girl_ice_sleeve_2 = new DressBean("\u51b0\u8896", R.drawable.dress_girl_ice_sleeve, "", 3);
                DressBean girl_canvas_shoes = new DressBean("\u5e06\u5e03\u978b", R.drawable.dress_girl_canvas_shoes, "", 4);
                DressBean girl_sandals_2 = new DressBean("\u51c9\u978b", R.drawable.dress_girl_sandals, "", 4);

                // girl_canvas_shoes is pulled up to [0][3] and girl_sandals_2 to [1][3], so each
                // of the first two rows ends with footwear while row 2 holds the four accessories.
                dressBeans = new DressBean[][]{{girl_dress, girl_short_sleeve_2, girl_sun_protective_clothing, girl_canvas_shoes},
                        {girl_shorts, girl_short_skirt, girl_safety_pants, girl_sandals_2},
                        {girl_sunglasses_2, girl_sun_umbrella_2, girl_sun_hat_2, girl_ice_sleeve_2}};
                break;
            // Eight items fill a 2x4 grid exactly, making this the only girl style with two rows
            // instead of three.
            case DRESS_STYLE_WARM:
                //暖
                DressBean girl_dress_2 = new DressBean("\u8fde\u8863\u88d9", R.drawable.dress_girl_dress, "", 1);
                DressBean girl_short_sleeve_3 = new DressBean("\u77ed\u8896", R.drawable.dress_girl_short_sleeve, "", 1);
                DressBean girl_jeans = new DressBean("\u725b\u4ed4\u88e4", R.drawable.dress_girl_jeans, "", 2);
                DressBean girl_skirt = new DressBean("\u534a\u8eab\u88d9", R.drawable.dress_girl_skirt, "", 2);
                DressBean girl_base_shirt = new DressBean("\u6253\u5e95\u886b", R.drawable.dress_girl_base_shirt, "", 1);
                DressBean girl_sun_hat_3 = new DressBean("\u906e\u9633\u5e3d", R.drawable.dress_girl_sun_hat, "", 3);
                DressBean girl_canvas_shoes_2 = new DressBean("\u5e06\u5e03\u978b", R.drawable.dress_girl_canvas_shoes, "", 4);
                DressBean girl_sports_shoes = new DressBean("\u8fd0\u52a8\u978b", R.drawable.dress_girl_sports_shoes, "", 4);


                // girl_base_shirt is declared among the tops but placed at [1][0], after the jeans
                // and skirt in row 0.
                dressBeans = new DressBean[][]{{girl_dress_2, girl_short_sleeve_3, girl_jeans, girl_skirt},
                        {girl_base_shirt, girl_sun_hat_3, girl_canvas_shoes_2, girl_sports_shoes}};
                break;
            // Nine items in a 3x4 grid, so girl_women_shoes sits alone at [2][0] followed by three
            // padding cells.
            case DRESS_STYLE_COMFORT:
                //舒适
                DressBean girl_shirt = new DressBean("\u886c\u886b", R.drawable.dress_girl_shirt, "", 1);
                DressBean girl_fleece = new DressBean("\u536b\u8863", R.drawable.dress_girl_fleece, "", 1);
                DressBean girl_suit_jacket = new DressBean("\u897f\u88c5\u5916\u5957", R.drawable.dress_girl_suit_jacket, "", 1);
                DressBean girl_jeans_2 = new DressBean("\u725b\u4ed4\u88e4", R.drawable.dress_girl_jeans, "", 2);
                DressBean girl_skirt_2 = new DressBean("\u534a\u8eab\u88d9", R.drawable.dress_girl_skirt, "", 2);
                DressBean girl_sunglasses_3 = new DressBean("\u592a\u9633\u955c", R.drawable.dress_girl_sunglasses, "", 3);
                DressBean girl_canvas_shoes_3 = new DressBean("\u5e06\u5e03\u978b", R.drawable.dress_girl_canvas_shoes, "", 4);
                DressBean girl_sports_shoes_2 = new DressBean("\u8fd0\u52a8\u978b", R.drawable.dress_girl_sports_shoes, "", 4);
                DressBean girl_women_shoes = new DressBean("\u5973\u978b", R.drawable.dress_girl_women_shoes, "", 4);

                // The sunglasses are moved to [1][3] behind two kinds of shoes, so the literal
                // again sets positions independently of declaration order.
                dressBeans = new DressBean[][]{{girl_shirt, girl_fleece, girl_suit_jacket, girl_skirt_2},
                        {girl_jeans_2, girl_sports_shoes_2, girl_canvas_shoes_3, girl_sunglasses_3},
                        {girl_women_shoes, emptyBean, emptyBean, emptyBean}};
                break;
            // Ten items in a 3x4 grid leave [2][2] and [2][3] as padding.
            case DRESS_STYLE_COOL:
                //凉
                DressBean girl_coat = new DressBean("\u5916\u5957", R.drawable.dress_girl_coat, "", 1);
                DressBean girl_fleece_2 = new DressBean("\u536b\u8863", R.drawable.dress_girl_fleece, "", 1);
                DressBean girl_sweater = new DressBean("\u6bdb\u8863", R.drawable.dress_girl_sweater, "", 1);
                DressBean girl_knit = new DressBean("\u9488\u7ec7\u886b", R.drawable.dress_girl_knit, "", 1);
                DressBean girl_long_johns = new DressBean("\u79cb\u88e4", R.drawable.dress_girl_long_johns, "", 2);
                DressBean girl_skirt_3 = new DressBean("\u534a\u8eab\u88d9", R.drawable.dress_girl_skirt, "", 2);
                DressBean girl_trousers = new DressBean("\u957f\u88e4", R.drawable.dress_girl_trousers, "", 2);
                DressBean girl_leggings = new DressBean("\u6253\u5e95\u88e4", R.drawable.dress_girl_leggings, "", 2);
                DressBean girl_women_shoes_2 = new DressBean("\u5973\u978b", R.drawable.dress_girl_women_shoes, "", 3);
                DressBean girl_hat = new DressBean("\u5e3d\u5b50", R.drawable.dress_girl_hat, "", 4);


                // Row 0 mixes tops and bottoms (coat, fleece, long johns, skirt), and row 1 does
                // the same, so no row is reserved for one kind of item.
                dressBeans = new DressBean[][]{{girl_coat, girl_fleece_2, girl_long_johns, girl_skirt_3},
                        {girl_sweater, girl_knit, girl_trousers, girl_leggings},
                        {girl_women_shoes_2, girl_hat, emptyBean, emptyBean}};
                break;
            // Twelve items fill the 3x4 grid exactly, with no padding cells.
            case DRESS_STYLE_COOL_PLUS:
                //冷
                DressBean girl_shirt_2 = new DressBean("\u886c\u886b", R.drawable.dress_girl_shirt, "", 1);
                DressBean girl_fleece_3 = new DressBean("\u536b\u8863", R.drawable.dress_girl_fleece, "", 1);
                DressBean girl_sweater_2 = new DressBean("\u6bdb\u8863", R.drawable.dress_girl_sweater, "", 1);
                DressBean girl_overcoat = new DressBean("\u5927\u8863", R.drawable.dress_girl_overcoat, "", 1);
                DressBean girl_coat_2 = new DressBean("\u5916\u5957", R.drawable.dress_girl_coat, "", 1);
                DressBean girl_dust_coat = new DressBean("\u98ce\u8863", R.drawable.dress_girl_dust_coat, "", 1);
                DressBean girl_leggings_2 = new DressBean("\u6253\u5e95\u88e4", R.drawable.dress_girl_leggings, "", 2);
                DressBean girl_skirt_4 = new DressBean("\u534a\u8eab\u88d9", R.drawable.dress_girl_skirt, "", 2);
                DressBean girl_trousers_2 = new DressBean("\u957f\u88e4", R.drawable.dress_girl_trousers, "", 2);
                DressBean girl_women_shoes_3 = new DressBean("\u5973\u978b", R.drawable.dress_girl_women_shoes, "", 3);
                DressBean girl_hat_2 = new DressBean("\u5e3d\u5b50", R.drawable.dress_girl_hat, "", 4);
                DressBean girl_scarf = new DressBean("\u56f4\u5dfe", R.drawable.dress_girl_scarf, "", 4);

                // girl_coat_2 and girl_dust_coat, declared among the tops, are placed in row 2
                // beside the hat and scarf.
                dressBeans = new DressBean[][]{{girl_shirt_2, girl_fleece_3, girl_leggings_2, girl_skirt_4},
                        {girl_sweater_2, girl_overcoat, girl_trousers_2, girl_women_shoes_3},
                        {girl_coat_2, girl_dust_coat, girl_hat_2, girl_scarf}};
                break;
            // Ten items in a 3x4 grid leave two padding cells at the end of row 2.
            case DRESS_STYLE_COOL_PLUS_PLUS:
                //冷
                DressBean girl_sweater_3 = new DressBean("\u6bdb\u8863", R.drawable.dress_girl_sweater, "", 1);
                DressBean girl_warm_clothes = new DressBean("\u4fdd\u6696\u8863", R.drawable.dress_girl_warm_clothes, "", 1);
                DressBean girl_cotton_clothes = new DressBean("\u68c9\u670d", R.drawable.dress_girl_cotton_clothes, "", 1);
                DressBean girl_woolen_cloth_coat = new DressBean("\u5462\u5b50\u5927\u8863", R.drawable.dress_girl_woolen_cloth_coat, "", 1);
                DressBean girl_thin_down_jacket = new DressBean("\u8584\u7fbd\u7ed2\u670d", R.drawable.dress_girl_thin_down_jacket, "", 1);
                DressBean girl_plus_sweat_pants = new DressBean("\u52a0\u7ed2\u88e4", R.drawable.dress_girl_plus_sweat_pants, "", 2);
                DressBean girl_snow_boot = new DressBean("\u96ea\u5730\u9774", R.drawable.dress_girl_snow_boot, "", 3);
                DressBean girl_hat_3 = new DressBean("\u5e3d\u5b50", R.drawable.dress_girl_hat, "", 4);
                DressBean girl_scarf_2 = new DressBean("\u56f4\u5dfe", R.drawable.dress_girl_scarf, "", 4);
                DressBean girl_gloves = new DressBean("\u624b\u5957", R.drawable.dress_girl_gloves, "", 4);

                // The hat lands at [1][3] while the scarf and gloves start row 2, so the three
                // accessories span two rows.
                dressBeans = new DressBean[][]{{girl_sweater_3, girl_warm_clothes, girl_cotton_clothes, girl_woolen_cloth_coat},
                        {girl_thin_down_jacket, girl_plus_sweat_pants, girl_snow_boot, girl_hat_3},
                        {girl_scarf_2, girl_gloves, emptyBean, emptyBean}};
                break;
            // Ten items again give a 3x4 grid with [2][2] and [2][3] as padding.
            case DRESS_STYLE_COOL_PLUS_PLUS_PLUS:
                //超冷
                DressBean girl_warm_clothes_2 = new DressBean("\u4fdd\u6696\u8863", R.drawable.dress_girl_warm_clothes, "", 1);
                DressBean girl_down_jacket = new DressBean("\u7fbd\u7ed2\u670d", R.drawable.dress_girl_down_jacket, "", 1);
                DressBean girl_sweater_4 = new DressBean("\u6bdb\u8863", R.drawable.dress_girl_sweater, "", 1);
                DressBean girl_cotton_trousers = new DressBean("\u68c9\u88e4", R.drawable.dress_girl_cotton_trousers, "", 2);
                DressBean girl_down_pants = new DressBean("\u7fbd\u7ed2\u88e4", R.drawable.dress_girl_down_pants, "", 2);
                DressBean girl_gloves_2 = new DressBean("\u624b\u5957", R.drawable.dress_girl_gloves, "", 3);
                DressBean girl_scarf_3 = new DressBean("\u56f4\u5dfe", R.drawable.dress_girl_scarf, "", 3);
                DressBean girl_hat_4 = new DressBean("\u5e3d\u5b50", R.drawable.dress_girl_hat, "", 4);
                DressBean girl_cotton_shoes = new DressBean("\u68c9\u978b", R.drawable.dress_girl_cotton_shoes, "", 3);
                DressBean girl_snow_boot_2 = new DressBean("\u96ea\u5730\u9774", R.drawable.dress_girl_snow_boot, "", 3);


                // girl_down_pants sits at [0][3] and girl_cotton_trousers at [1][0], the reverse
                // of their declaration order.
                dressBeans = new DressBean[][]{{girl_warm_clothes_2, girl_down_jacket, girl_sweater_4, girl_down_pants},
                        {girl_cotton_trousers, girl_cotton_shoes, girl_snow_boot_2, girl_hat_4},
                        {girl_scarf_3, girl_gloves_2, emptyBean, emptyBean}};

        }
        // Returns the matching case's grid, or null if style was outside 1..8.
        return dressBeans;
    }
}
