/*
 * Builds fixed grids of DressBean entries for a given base set and numeric type, with the row
 * width chosen from a padding ratio. getOutfits picks one of two tables by baseType. Each table
 * switches on type from 1 to 8, creates the entries for that case and lays them out in rows. When
 * DeviceUtils.isSmallRatio returns true for the ratio, rows hold five entries; otherwise they hold
 * four. A shared empty entry fills the tail of the last row so every row has the same length, no
 * state is kept between calls, and unknown base sets or types yield null.
 */
package app.weather.ad.callback;

import app.util.DeviceUtils;
import com.lu.ashionweather.R;
import com.lu.ashionweather.view.unionrectangle.DressBean;

/**
 * Has no fields and only static methods, and all data lives in the switch cases, so changing an
 * entry for one type in one table does not affect the other table.
 */
public class OutfitProvider {

    /**
     * Returns a new two-dimensional array in which the outer index is the row and each inner array
     * is one row of entries. Type values outside 1 to 8 fall to the default branch and give null.
     * Each case stands alone, so adding a type means adding a case whose rows keep the
     * five-or-four width rule set by its ratio check.
     */
    public static DressBean[][] getOutfitsFirstSet(int type, float paddingRatio) {
        DressBean[][] result;
        // A single blank entry reused for every filler slot in the returned grid, so all padding
        // positions point at the same object within one call; changing one filler changes them
        // all.
        DressBean dd0 = new DressBean("", 0, "", 0);
        new DressBean("", 0, "", 1);
        new DressBean("", 0, "", 4);

        // In some cases the array literals place entries in a different order from their
        // declarations (case 7 puts dd2_2 ahead of dd1_4), so the grid order comes from the
        // literals, not from the variable names.
        switch (type) {
            case 8: {
                DressBean dd1_1 = new DressBean("羽绒服", 2131231795, "", 1);
                DressBean dd1_2 = new DressBean("厚羽绒服", 2131231818, "", 1);
                DressBean dd2_1 = new DressBean("羽绒裤", 2131231796, "", 2);
                DressBean dd2_2 = new DressBean("棉裤", 2131231792, "", 2);
                DressBean dd3_1 = new DressBean("手套", 2131231799, "", 3);
                DressBean dd3_2 = new DressBean("帽子", 2131231800, "", 3);
                DressBean dd4_1 = new DressBean("棉鞋", 2131231791, "", 4);
                DressBean dd4_2 = new DressBean("雪地靴", 2131231812, "", 4);
                // With the small-ratio layout, the eight entries become a row of five and a row of
                // three plus two fillers. Otherwise they split evenly into two rows of four with
                // no filler.
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_1, dd2_2, dd3_1}, {dd3_2, dd4_1, dd4_2, dd0, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_1, dd2_2}, {dd3_1, dd3_2, dd4_1, dd4_2}};
                }
            }
            break;
            // Nine entries, so the small-ratio grid is five plus four with one filler. The
            // four-column grid needs three rows, the last holding one entry and three fillers.
            case 7: {
                DressBean dd1_1 = new DressBean("冲锋衣", 2131231810, "", 1);
                DressBean dd1_2 = new DressBean("棉衣", 2131231790, "", 1);
                DressBean dd1_3 = new DressBean("薄羽绒服", 2131231820, "", 1);
                DressBean dd1_4 = new DressBean("牛仔裤", 2131231803, "", 2);
                DressBean dd2_1 = new DressBean("棉鞋", 2131231791, "", 3);
                DressBean dd2_2 = new DressBean("棉裤", 2131231792, "", 2);
                DressBean dd2_3 = new DressBean("旅游鞋", 2131231801, "", 3);
                DressBean dd3_1 = new DressBean("帽子", 2131231800, "", 4);
                DressBean dd4_1 = new DressBean("手套", 2131231799, "", 4);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd2_2, dd1_4}, {dd2_1, dd2_3, dd3_1, dd4_1, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd2_2}, {dd1_4, dd2_1, dd2_3, dd3_1}, {dd4_1, dd0, dd0, dd0}};
                }
            }
            break;
            // Six entries, so both layouts need two rows. That gives four fillers in the
            // five-column grid (5 + 1) and two in the four-column grid (4 + 2).
            case 6: {
                DressBean dd1_1 = new DressBean("风衣", 2131231797, "", 1);
                DressBean dd1_2 = new DressBean("皮衣", 2131231804, "", 2);
                DressBean dd1_3 = new DressBean("牛仔裤", 2131231803, "", 2);
                DressBean dd1_4 = new DressBean("休闲裤", 2131231788, null, 2);
                DressBean dd2_1 = new DressBean("休闲鞋", 2131231789, "", 3);
                DressBean dd2_2 = new DressBean("帽子", 2131231800, "", 2);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd1_4, dd2_1}, {dd2_2, dd0, dd0, dd0, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd1_4}, {dd2_1, dd2_2, dd0, dd0}};
                }
            }
            break;
            // Nine entries, the same shape as case 7: five plus four with one filler, or four,
            // four and one with three fillers. The entry built from
            // R.drawable.dress_girl_sports_shoes takes the same constructor position as the raw
            // integer literals used by the other entries.
            case 5: {
                DressBean dd1_1 = new DressBean("卫衣", 2131231798, "", 1);
                DressBean dd1_2 = new DressBean("夹克", 2131231802, "", 1);
                DressBean dd1_3 = new DressBean("牛仔衬衫", 2131231793, "", 1);
                DressBean dd1_4 = new DressBean("帽子", 2131231800, "", 2);
                DressBean dd2_1 = new DressBean("牛仔裤", 2131231803, "", 3);
                DressBean dd2_2 = new DressBean("休闲裤", 2131231788, null, 3);
                DressBean dd3_1 = new DressBean("皮鞋", 2131231805, "", 4);
                DressBean dd3_2 = new DressBean("休闲鞋", 2131231789, "", 4);
                DressBean dd3_3 = new DressBean("运动鞋", R.drawable.dress_girl_sports_shoes, "", 4);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd2_2, dd2_1}, {dd3_2, dd3_1, dd3_3, dd1_4, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd2_2}, {dd2_1, dd3_2, dd3_1, dd3_3}, {dd1_4, dd0, dd0, dd0}};
                }
            }
            break;
            // Ten entries fill the five-column grid exactly with no filler. The four-column grid
            // needs a third row of two entries and two fillers.
            case 4: {
                DressBean dd1_1 = new DressBean("卫衣", 2131231798, "", 1);
                DressBean dd1_2 = new DressBean("薄风衣", 2131231797, "", 1);
                DressBean dd1_3 = new DressBean("薄毛衣", 2131231822, "", 1);
                DressBean dd2_1 = new DressBean("牛仔裤", 2131231803, "", 2);
                DressBean dd2_2 = new DressBean("休闲裤", 2131231788, null, 2);
                DressBean dd2_3 = new DressBean("运动裤", 2131231813, "", 2);
                DressBean dd3_1 = new DressBean("皮鞋", 2131231805, "", 3);
                DressBean dd3_2 = new DressBean("休闲鞋", 2131231789, "", 3);
                DressBean dd3_3 = new DressBean("运动鞋", R.drawable.dress_girl_sports_shoes, "", 3);
                DressBean dd4_1 = new DressBean("太阳镜", 2131231816, "", 4);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd2_1, dd2_2}, {dd2_3, dd3_1, dd3_2, dd3_3, dd4_1}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd2_1}, {dd2_2, dd2_3, dd3_1, dd3_2}, {dd3_3, dd4_1, dd0, dd0}};
                }
            }
            break;
            // Eleven entries, the most in this table, so both layouts need three rows: 5 + 5 + 1
            // with four fillers, or 4 + 4 + 3 with one filler. Here the literals interleave
            // entries from different declaration groups, for example dd3_1 right after dd1_2.
            case 3: {
                DressBean dd1_1 = new DressBean("薄外套", 2131231819, "", 1);
                DressBean dd1_2 = new DressBean("T恤衫", 2131231817, "", 1);
                DressBean dd1_3 = new DressBean("衬衫", 2131231807, "", 1);
                DressBean dd2_1 = new DressBean("太阳镜", 2131231816, "", 2);
                DressBean dd2_2 = new DressBean("牛仔裤", 2131231803, "", 3);
                DressBean dd2_3 = new DressBean("休闲裤", 2131231788, null, 3);
                DressBean dd3_1 = new DressBean("帆布鞋", 2131231787, "", 4);
                DressBean dd3_2 = new DressBean("运动鞋", R.drawable.dress_girl_sports_shoes, "", 4);
                DressBean dd3_3 = new DressBean("皮鞋", 2131231805, "", 4);
                DressBean dd4_1 = new DressBean("球鞋", 2131231811, "", 4);
                DressBean dd4_2 = new DressBean("休闲鞋", 2131231789, "", 4);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd3_1, dd3_2, dd1_3}, {dd2_1, dd3_3, dd4_1, dd2_2, dd2_3}, {dd4_2, dd0, dd0, dd0, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd3_1, dd3_2}, {dd1_3, dd2_1, dd3_3, dd4_1}, {dd2_2, dd2_3, dd4_2, dd0}};
                }
            }
            break;
            // Seven entries, giving 5 + 2 with three fillers, or 4 + 3 with one filler.
            case 2: {
                DressBean dd1_1 = new DressBean("薄外套", 2131231819, "", 1);
                DressBean dd1_2 = new DressBean("短袖", 2131231808, "", 1);
                DressBean dd2_1 = new DressBean("短裤", 2131231809, "", 2);
                DressBean dd2_2 = new DressBean("七分裤", 2131231794, "", 3);
                DressBean dd3_1 = new DressBean("凉鞋", 2131231806, "", 4);
                DressBean dd3_2 = new DressBean("帆布鞋", 2131231787, "", 4);
                DressBean dd3_3 = new DressBean("太阳镜", 2131231816, "", 5);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_1, dd2_2, dd3_1}, {dd3_2, dd3_3, dd0, dd0, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_1, dd2_2}, {dd3_1, dd3_2, dd3_3, dd0}};
                }
            }
            break;
            // Six entries, the same counts as case 6: 5 + 1 with four fillers, or 4 + 2 with two.
            case 1: {
                DressBean dd1_1 = new DressBean("薄T恤", 2131231823, "", 1);
                DressBean dd2_1 = new DressBean("短袖", 2131231808, "", 1);
                DressBean dd2_2 = new DressBean("短裤", 2131231809, "", 2);
                DressBean dd3_1 = new DressBean("凉鞋", 2131231806, "", 3);
                DressBean dd4_1 = new DressBean("太阳镜", 2131231816, "", 4);
                DressBean dd4_2 = new DressBean("遮阳帽", 2131231815, "", 4);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd2_1, dd2_2, dd3_1, dd4_1}, {dd4_2, dd0, dd0, dd0, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd2_1, dd2_2, dd3_1}, {dd4_1, dd4_2, dd0, dd0}};
                }
            }
            break;
            // Any type other than 1 to 8, including zero and negative values, leaves result null,
            // so callers must check before indexing rows.
            default:
                result = null;
                break;
        }
        // Every branch assigns result before reaching this single exit, which the compiler's
        // definite-assignment check requires.
        return result;
    }

    /**
     * Mirrors the first table with the same type range, the same five-or-four row width rule and
     * the same null for unknown types, but with different entries per case. Most image arguments
     * here are R.drawable constants, with a few raw integer literals in the same position.
     */
    public static DressBean[][] getOutfitsSecondSet(int type, float paddingRatio) {
        // Filler for this call only; each call builds its own, so grids from separate calls share
        // no filler object.
        DressBean dd0 = new DressBean("", 0, "", 0);
        new DressBean("", 0, "", 1);
        new DressBean("", 0, "", 2);
        new DressBean("", 0, "", 3);
        new DressBean("", 0, "", 4);
        new DressBean("", 0, "", 5);
        DressBean[][] result;
        switch (type) {
            // Ten entries fill two five-column rows exactly. The four-column grid becomes 4 + 4 +
            // 2 with two fillers.
            case 8: {
                DressBean dd1_1 = new DressBean("保暖衣", R.drawable.dress_girl_warm_clothes, "", 1);
                DressBean dd1_2 = new DressBean("羽绒服", R.drawable.dress_girl_down_jacket, "", 1);
                DressBean dd1_3 = new DressBean("毛衣", R.drawable.dress_girl_sweater, "", 1);
                DressBean dd2_1 = new DressBean("棉裤", R.drawable.dress_girl_cotton_trousers, "", 2);
                DressBean dd2_2 = new DressBean("羽绒裤", R.drawable.dress_girl_down_pants, "", 2);
                DressBean dd3_1 = new DressBean("手套", R.drawable.dress_girl_gloves, "", 3);
                DressBean dd3_2 = new DressBean("围巾", R.drawable.dress_girl_scarf, "", 3);
                DressBean dd4_1 = new DressBean("帽子", R.drawable.dress_girl_hat, "", 4);
                DressBean dd5_1 = new DressBean("棉鞋", 2131231842, "", 3);
                DressBean dd5_2 = new DressBean("雪地靴", R.drawable.dress_girl_snow_boot, "", 3);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd2_2, dd2_1}, {dd5_1, dd5_2, dd4_1, dd3_2, dd3_1}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd2_2}, {dd2_1, dd5_1, dd5_2, dd4_1}, {dd3_2, dd3_1, dd0, dd0}};
                }
            }
            break;
            // Ten entries again, giving two full rows of five, or 4 + 4 + 2 with two fillers.
            case 7: {
                DressBean dd1_1 = new DressBean("毛衣", R.drawable.dress_girl_sweater, "", 1);
                DressBean dd1_2 = new DressBean("保暖衣", R.drawable.dress_girl_warm_clothes, "", 1);
                DressBean dd1_3 = new DressBean("棉服", 2131231841, "", 1);
                DressBean dd1_4 = new DressBean("呢子大衣", R.drawable.dress_girl_woolen_cloth_coat, "", 1);
                DressBean dd1_5 = new DressBean("薄羽绒服", R.drawable.dress_girl_thin_down_jacket, "", 1);
                DressBean dd2_1 = new DressBean("加绒裤", R.drawable.dress_girl_plus_sweat_pants, "", 2);
                DressBean dd3_1 = new DressBean("雪地靴", R.drawable.dress_girl_snow_boot, "", 3);
                DressBean dd4_1 = new DressBean("帽子", R.drawable.dress_girl_hat, "", 4);
                DressBean dd4_2 = new DressBean("围巾", R.drawable.dress_girl_scarf, "", 4);
                DressBean dd4_3 = new DressBean("手套", R.drawable.dress_girl_gloves, "", 4);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd1_4, dd1_5}, {dd2_1, dd3_1, dd4_1, dd4_2, dd4_3}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd1_4}, {dd1_5, dd2_1, dd3_1, dd4_1}, {dd4_2, dd4_3, dd0, dd0}};
                }
            }
            break;
            // Twelve entries, tied for the most in either table. Three rows of four fill the
            // four-column grid exactly, while the five-column grid needs 5 + 5 + 2 with three
            // fillers.
            case 6: {
                DressBean dd1_1 = new DressBean("衬衫", R.drawable.dress_girl_shirt, "", 1);
                DressBean dd1_2 = new DressBean("卫衣", R.drawable.dress_girl_fleece, "", 1);
                DressBean dd1_3 = new DressBean("毛衣", R.drawable.dress_girl_sweater, "", 1);
                DressBean dd1_4 = new DressBean("大衣", R.drawable.dress_girl_overcoat, "", 1);
                DressBean dd1_5 = new DressBean("外套", 2131231840, "", 1);
                DressBean dd1_6 = new DressBean("风衣", R.drawable.dress_girl_dust_coat, "", 1);
                DressBean dd2_1 = new DressBean("打底裤", R.drawable.dress_girl_leggings, "", 2);
                DressBean dd2_2 = new DressBean("半身裙", R.drawable.dress_girl_skirt, "", 2);
                DressBean dd2_3 = new DressBean("长裤", R.drawable.dress_girl_trousers, "", 2);
                DressBean dd3_1 = new DressBean("女鞋", R.drawable.dress_girl_women_shoes, "", 3);
                DressBean dd4_1 = new DressBean("帽子", R.drawable.dress_girl_hat, "", 4);
                DressBean dd4_2 = new DressBean("围巾", R.drawable.dress_girl_scarf, "", 4);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_1, dd2_2, dd1_3}, {dd1_4, dd2_3, dd3_1, dd1_5, dd1_6}, {dd4_1, dd4_2, dd0, dd0, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_1, dd2_2}, {dd1_3, dd1_4, dd2_3, dd3_1}, {dd1_5, dd1_6, dd4_1, dd4_2}};
                }
            }
            break;
            // Ten entries, giving two full rows of five, or 4 + 4 + 2 with two fillers. In both
            // layouts dd2_1 and dd2_2 come right after the first two entries, ahead of dd1_3.
            case 5: {
                DressBean dd1_1 = new DressBean("外套", 2131231840, "", 1);
                DressBean dd1_2 = new DressBean("卫衣", R.drawable.dress_girl_fleece, "", 1);
                DressBean dd1_3 = new DressBean("毛衣", R.drawable.dress_girl_sweater, "", 1);
                DressBean dd1_4 = new DressBean("针织衫", R.drawable.dress_girl_knit, "", 1);
                DressBean dd2_1 = new DressBean("秋裤", R.drawable.dress_girl_long_johns, "", 2);
                DressBean dd2_2 = new DressBean("半身裙", R.drawable.dress_girl_skirt, "", 2);
                DressBean dd2_3 = new DressBean("长裤", R.drawable.dress_girl_trousers, "", 2);
                DressBean dd2_4 = new DressBean("打底裤", R.drawable.dress_girl_leggings, "", 2);
                DressBean dd3_1 = new DressBean("女鞋", R.drawable.dress_girl_women_shoes, "", 3);
                DressBean dd4_1 = new DressBean("帽子", R.drawable.dress_girl_hat, "", 4);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_1, dd2_2, dd1_3}, {dd1_4, dd2_3, dd2_4, dd3_1, dd4_1}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_1, dd2_2}, {dd1_3, dd1_4, dd2_3, dd2_4}, {dd3_1, dd4_1, dd0, dd0}};
                }
            }
            break;
            // Nine entries, giving 5 + 4 with one filler, or 4 + 4 + 1 with three fillers.
            case 4: {
                DressBean dd1_1 = new DressBean("衬衫", R.drawable.dress_girl_shirt, "", 1);
                DressBean dd1_2 = new DressBean("卫衣", R.drawable.dress_girl_fleece, "", 1);
                DressBean dd1_3 = new DressBean("西装外套", R.drawable.dress_girl_suit_jacket, "", 1);
                DressBean dd2_1 = new DressBean("牛仔裤", R.drawable.dress_girl_jeans, "", 2);
                DressBean dd2_2 = new DressBean("半身裙", R.drawable.dress_girl_skirt, "", 2);
                DressBean dd3_1 = new DressBean("太阳镜", R.drawable.dress_girl_sunglasses, "", 3);
                DressBean dd4_1 = new DressBean("帆布鞋", 2131231839, "", 4);
                DressBean dd4_2 = new DressBean("运动鞋", R.drawable.dress_girl_sports_shoes, "", 4);
                DressBean dd4_3 = new DressBean("女鞋", R.drawable.dress_girl_women_shoes, "", 4);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd2_2, dd2_1}, {dd4_2, dd4_1, dd3_1, dd4_3, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd2_2}, {dd2_1, dd4_2, dd4_1, dd3_1}, {dd4_3, dd0, dd0, dd0}};
                }
            }
            break;
            // Eight entries, giving 5 + 3 with two fillers, or two full rows of four.
            case 3: {
                DressBean dd1_1 = new DressBean("连衣裙", R.drawable.dress_girl_dress, "", 1);
                DressBean dd1_2 = new DressBean("短袖", R.drawable.dress_girl_short_sleeve, "", 1);
                DressBean dd2_1 = new DressBean("牛仔裤", R.drawable.dress_girl_jeans, "", 2);
                DressBean dd2_2 = new DressBean("半身裙", R.drawable.dress_girl_skirt, "", 2);
                DressBean dd3_1 = new DressBean("打底衫", 2131231838, "", 1);
                DressBean dd3_2 = new DressBean("遮阳帽", R.drawable.dress_girl_sun_hat, "", 3);
                DressBean dd4_1 = new DressBean("帆布鞋", 2131231839, "", 4);
                DressBean dd4_2 = new DressBean("运动鞋", R.drawable.dress_girl_sports_shoes, "", 4);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_1, dd2_2, dd3_1}, {dd3_2, dd4_1, dd4_2, dd0, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_1, dd2_2}, {dd3_1, dd3_2, dd4_1, dd4_2}};
                }
            }
            break;
            // Twelve entries, so the four-column grid is three full rows and the five-column grid
            // is 5 + 5 + 2 with three fillers.
            case 2: {
                DressBean dd1_1 = new DressBean("连衣裙", R.drawable.dress_girl_dress, "", 1);
                DressBean dd1_2 = new DressBean("短袖", R.drawable.dress_girl_short_sleeve, "", 1);
                DressBean dd1_3 = new DressBean("防晒衣", R.drawable.dress_girl_sun_protective_clothing, null, 1);
                DressBean dd2_1 = new DressBean("短裤", R.drawable.dress_girl_shorts, "", 2);
                DressBean dd2_2 = new DressBean("短裙", R.drawable.dress_girl_short_skirt, "", 2);
                DressBean dd2_3 = new DressBean("安全裤", R.drawable.dress_girl_safety_pants, "", 2);
                DressBean dd3_1 = new DressBean("太阳镜", R.drawable.dress_girl_sunglasses, "", 3);
                DressBean dd3_2 = new DressBean("太阳伞", R.drawable.dress_girl_sun_umbrella, "", 3);
                DressBean dd3_3 = new DressBean("遮阳帽", R.drawable.dress_girl_sun_hat, "", 3);
                DressBean dd3_4 = new DressBean("冰袖", R.drawable.dress_girl_ice_sleeve, "", 3);
                DressBean dd4_1 = new DressBean("帆布鞋", 2131231839, "", 4);
                DressBean dd4_2 = new DressBean("凉鞋", R.drawable.dress_girl_sandals, "", 4);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd4_1, dd2_1}, {dd2_2, dd2_3, dd4_2, dd3_1, dd3_2}, {dd3_3, dd3_4, dd0, dd0, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd1_3, dd4_1}, {dd2_1, dd2_2, dd2_3, dd4_2}, {dd3_1, dd3_2, dd3_3, dd3_4}};
                }
            }
            break;
            // Nine entries, giving 5 + 4 with one filler, or 4 + 4 + 1 with three fillers.
            case 1: {
                DressBean dd1_1 = new DressBean("短袖", R.drawable.dress_girl_short_sleeve, null, 2);
                DressBean dd1_2 = new DressBean("背心", R.drawable.dress_girl_vest, "", 2);
                DressBean dd2_1 = new DressBean("凉鞋", R.drawable.dress_girl_sandals, "", 5);
                DressBean dd2_2 = new DressBean("超短裤", R.drawable.dress_girl_minipants, "", 3);
                DressBean dd2_3 = new DressBean("超短裙", R.drawable.dress_girl_miniskirt, "", 4);
                DressBean dd3_1 = new DressBean("遮阳帽", R.drawable.dress_girl_sun_hat, "", 1);
                DressBean dd3_2 = new DressBean("太阳镜", R.drawable.dress_girl_sunglasses, "", 1);
                DressBean dd3_3 = new DressBean("冰袖", R.drawable.dress_girl_ice_sleeve, "", 1);
                DressBean dd3_4 = new DressBean("太阳伞", R.drawable.dress_girl_sun_umbrella, "", 1);
                if (DeviceUtils.isSmallRatio(paddingRatio)) {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_2, dd2_3, dd2_1}, {dd3_3, dd3_1, dd3_2, dd3_4, dd0}};
                } else {
                    result = new DressBean[][]{{dd1_1, dd1_2, dd2_2, dd2_3}, {dd2_1, dd3_3, dd3_1, dd3_2}, {dd3_4, dd0, dd0, dd0}};
                }
            }
            break;
            // Type values outside 1 to 8 return null here as well.
            default:
                result = null;
        }
        return result;
    }

    /**
     * Dispatches on baseType: 1 selects the first table, 2 selects the second, and any other value
     * returns null without looking at type. A null result can therefore mean either an unknown
     * base set or an unknown type. The type and ratio are passed through unchanged.
     */
    public static DressBean[][] getOutfits(int baseType, int type, float paddingRatio) {
        // Starting at null is what makes unmatched baseType values return null, since neither
        // branch runs.
        DressBean[][] result = null;
        if (baseType == 1) {
            result = getOutfitsFirstSet(type, paddingRatio);
        } else if (baseType == 2) {
            result = getOutfitsSecondSet(type, paddingRatio);
        }
        // Each successful call returns a freshly built array with new entries, so callers may
        // reorder or modify it without affecting later calls.
        return result;
    }
}
