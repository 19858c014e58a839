/*
 * Sets text sizes on TextViews, all through one routine that applies a number to each non-null
 * view, ignores a size of 0 and swallows any exception. toFitTextSize lowers a starting size one
 * step at a time until the measured text width fits a limit, then applies it through that same
 * routine. Everything else is a one-line wrapper: some pass a fixed number, some pass the size
 * they are given, and one hands the views to TextSizeManager. No state is kept, so the calls can
 * come in any order, but they touch views, which Android requires on the main thread.
 */
package com.lu.textsize;

import android.widget.EditText;
import android.widget.TextView;

import com.lu.base.BaseApplication;
import com.lu.utils.DeviceUtil;

/**
 * 字号工具类。
 */
public class TextSizeUtils {

    // 给 textview 设置字号。
    public static void setTextSize(int textSizeNum, TextView... tvs) {
        // Only a size of exactly 0 is filtered out, and negative numbers go through to the view.
        // An explicit null array does nothing, while a call with no views gives an empty array and
        // the loop simply does not run.
        if (tvs != null && textSizeNum != 0) {
            // The try wraps the whole loop, so an exception from one view ends the call and the
            // views after it keep their old size. Nothing is logged or rethrown.
            try {
                for (TextView tv : tvs) {
                    // Null entries are skipped one by one, so setTextSize(14, a, null, b) still
                    // sizes a and b.
                    if (tv != null) {
                        // The one-argument TextView.setTextSize reads the number as sp, so it
                        // scales with the user's system font setting. For example, 14 becomes 14
                        // times the scaled density in pixels.
                        tv.setTextSize(textSizeNum);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 文本用8号字。
     */
    public static void setTextSize_8(TextView... tvs) {
        // Like every setTextSize_N helper below, the number in the name is the value passed on,
        // read as sp. These helpers add no checks of their own.
        setTextSize(8, tvs);
    }

    /**
     * 文本用10号字。
     */
    public static void setTextSize_10(TextView... tvs) {
        setTextSize(10, tvs);
    }

    /**
     * 文本用11号字。
     */
    public static void setTextSize_11(TextView... tvs) {
        setTextSize(11, tvs);
    }

    /**
     * 文本用12号字。
     */
    public static void setTextSize_12(TextView... tvs) {
        setTextSize(12, tvs);
    }

    /**
     * 文本用13号字。
     */
    public static void setTextSize_13(TextView... tvs) {
        setTextSize(13, tvs);
    }

    /**
     * 文本用14号字。
     */
    public static void setTextSize_14(TextView... tvs) {
        setTextSize(14, tvs);
    }

    /**
     * 文本用15号字。
     */
    public static void setTextSize_15(TextView... tvs) {
        setTextSize(15, tvs);
    }

    /**
     * 文本用16号字。
     */
    public static void setTextSize_16(TextView... tvs) {
        setTextSize(16, tvs);
    }

    /**
     * 文本用17号字。
     */
    public static void setTextSize_17(TextView... tvs) {
        setTextSize(17, tvs);
    }

    /**
     * 文本用18号字。
     */
    public static void setTextSize_18(TextView... tvs) {
        setTextSize(18, tvs);
    }

    /**
     * 文本用19号字。
     */
    public static void setTextSize_19(TextView... tvs) {
        setTextSize(19, tvs);
    }

    /**
     * 文本用20号字。
     */
    public static void setTextSize_20(TextView... tvs) {
        setTextSize(20, tvs);
    }

    /**
     * 文本用21号字。
     */
    public static void setTextSize_21(TextView... tvs) {
        setTextSize(21, tvs);
    }

    /**
     * 文本用22号字。
     */
    public static void setTextSize_22(TextView... tvs) {
        setTextSize(22, tvs);
    }

    /**
     * 文本用23号字。
     */
    public static void setTextSize_23(TextView... tvs) {
        setTextSize(23, tvs);
    }

    /**
     * 文本用24号字。
     */
    public static void setTextSize_24(TextView... tvs) {
        setTextSize(24, tvs);
    }

    /**
     * 文本用25号字。
     */
    public static void setTextSize_25(TextView... tvs) {
        setTextSize(25, tvs);
    }

    /**
     * 文本用26号字。
     */
    public static void setTextSize_26(TextView... tvs) {
        setTextSize(26, tvs);
    }

    /**
     * 文本用28号字。
     */
    public static void setTextSize_28(TextView... tvs) {
        setTextSize(28, tvs);
    }

    /**
     * 文本用30号字。
     */
    public static void setTextSize_30(TextView... tvs) {
        setTextSize(30, tvs);
    }

    /**
     * 文本用31号字。
     */
    public static void setTextSize_31(TextView... tvs) {
        setTextSize(31, tvs);
    }

    /**
     * 文本用32号字。
     */
    public static void setTextSize_32(TextView... tvs) {
        setTextSize(32, tvs);
    }

    /**
     * 文本用33号字。
     */
    public static void setTextSize_33(TextView... tvs) {
        setTextSize(33, tvs);
    }

    /**
     * 文本用34号字。
     */
    public static void setTextSize_34(TextView... tvs) {
        setTextSize(34, tvs);
    }

    /**
     * 文本用36号字。
     */
    public static void setTextSize_36(TextView... tvs) {
        setTextSize(36, tvs);
    }

    /**
     * 文本用37号字。
     */
    public static void setTextSize_37(TextView... tvs) {
        setTextSize(37, tvs);
    }

    /**
     * 文本用38号字。
     */
    public static void setTextSize_38(TextView... tvs) {
        setTextSize(38, tvs);
    }

    /**
     * 文本用40号字。
     */
    public static void setTextSize_40(TextView... tvs) {
        setTextSize(40, tvs);
    }

    /**
     * 文本用42号字。
     */
    public static void setTextSize_42(TextView... tvs) {
        setTextSize(42, tvs);
    }

    /**
     * 文本用44号字。
     */
    public static void setTextSize_44(TextView... tvs) {
        setTextSize(44, tvs);
    }

    /**
     * 文本用46号字。
     */
    public static void setTextSize_46(TextView... tvs) {
        setTextSize(46, tvs);
    }

    /**
     * 文本用80号字。
     */
    public static void setTextSize_80(TextView... tvs) {
        // The large fixed values 80, 85 and 90 take the same path with no upper bound. Whether the
        // text fits is left to the view's layout.
        setTextSize(80, tvs);
    }

    /**
     * 文本用85号字。
     */
    public static void setTextSize_85(TextView... tvs) {
        setTextSize(85, tvs);
    }

    /**
     * 文本用90号字。
     */
    public static void setTextSize_90(TextView... tvs) {
        setTextSize(90, tvs);
    }

    /**
     * 递归计算宽度 根据最大宽度适配字体大小
     * 必须先设置一个最大的原始字体大小
     *
     * @param textview      textview
     * @param maxWidth      maxWidth
     * @param original_size original_size
     */
    public static void toFitTextSize(TextView textview, int maxWidth, int original_size) {
        // This guard ends the recursion. Each failed width check retries one size smaller, and
        // once the size reaches 0 nothing is applied, so text that never fits leaves the view at
        // whatever size it had. Recursion depth grows by one frame per step down from
        // original_size.
        if (textview != null && original_size > 0) {
            try {
                // Only the plain characters are measured, because toString drops any styling
                // carried by the view's text.
                String textString = textview.getText().toString();
                // The width comes from DeviceUtil using BaseApplication's context and the
                // candidate size. The view itself is not passed to the measurement.
                int textWidth = DeviceUtil.getTextWidth(BaseApplication.getContext(), textString, original_size);
                // Worked example: start at 20 with maxWidth 120. If the text measures 130 at 20
                // and 118 at 19, the first call recurses with 19, and that call finds 118 not
                // above 120 and applies 19. A width exactly equal to maxWidth counts as fitting.
                if (textWidth > maxWidth) {
                    toFitTextSize(textview, maxWidth, original_size - 1);
                } else {
                    // The fitted size goes through setTextSize, so it is in sp like the rest of
                    // the class, and any exception is swallowed at this level.
                    TextSizeUtils.setTextSize(original_size, textview);
                }
            } catch (Exception e) {
            }
        }
    }

    // ---- the names callers use ----

    /** Sizes in sp, as setTextSize. */
    public static void applyTextSize(int size, TextView... tvs) { setTextSize(size, tvs); }
    /**
     * These aliases all pass the size straight to setTextSize with no conversion. The Dp, Px,
     * Level and Scaled variants below therefore still apply the number in sp and still skip 0.
     */
    public static void applyTextSizes(int size, TextView... tvs) { setTextSize(size, tvs); }
    public static void applyTextSizeDp(int size, TextView... tvs) { setTextSize(size, tvs); }
    public static void applyTextSizeLevel(int size, TextView... tvs) { setTextSize(size, tvs); }
    /**
     * applyScaledTextSize is overloaded. With an int first it sets that size, and with a TextView
     * first, further down, it runs the width-fitting search instead.
     */
    public static void applyScaledTextSize(int size, TextView... tvs) { setTextSize(size, tvs); }
    public static void applyDialogTextSize(int size, TextView... tvs) { setTextSize(size, tvs); }
    public static void applyTextStyle(int size, TextView... tvs) { setTextSize(size, tvs); }
    public static void apply(int size, TextView... tvs) { setTextSize(size, tvs); }
    public static void setTextSizeDp(int size, TextView... tvs) { setTextSize(size, tvs); }
    /**
     * No switch to pixels happens here: 24 passed to this method is 24 sp, the same as
     * setTextSizeDp(24).
     */
    public static void setTextSizePx(int size, TextView... tvs) { setTextSize(size, tvs); }
    /**
     * The value is applied on every call, with no check against the view's current size.
     */
    public static void setIfChangedSp(int size, TextView... tvs) { setTextSize(size, tvs); }
    /**
     * The float is rounded to the nearest int before use: 15.5 becomes 16 and 15.4 becomes 15.
     * Anything below 0.5 rounds to 0 and is then ignored by setTextSize.
     */
    public static void setTextSizes(float size, TextView... tvs) { setTextSize(Math.round(size), tvs); }

    /** The largest size up to size at which the text fits in maxWidth (see toFitTextSize). */
    public static void fitTextSize(TextView tv, int maxWidth, int size) { toFitTextSize(tv, maxWidth, size); }
    /**
     * Each of these wrappers passes its three arguments to toFitTextSize unchanged, so the same
     * rules hold: size must be above 0 for anything to happen, and maxWidth is compared with the
     * measured width.
     */
    public static void setTextSizeWithWidth(TextView tv, int maxWidth, int size) { toFitTextSize(tv, maxWidth, size); }
    /**
     * This takes a view, a width and a size and fits the size, while the int-first applyTextStyle
     * above sets its size directly.
     */
    public static void applyTextStyleDefault(TextView tv, int maxWidth, int size) { toFitTextSize(tv, maxWidth, size); }
    public static void applyScaledTextSize(TextView tv, int maxWidth, int size) { toFitTextSize(tv, maxWidth, size); }

    /** The size for the user's text size setting (see TextSizeManager.applyTextSize). */
    public static void applyTextSize(TextView... tvs) { TextSizeManager.applyTextSize(tvs); }

    /** A search input and the button beside it. */
    public static void applyInputSizeSmall(EditText input, TextView button) { setTextSize(14, input, button); }
    /**
     * EditText is a TextView, so the input and the button share one varargs call. The small, large
     * and max steps for the pair are 14, 16 and 18, and a null button still lets the input be
     * sized.
     */
    public static void applyInputSizeLarge(EditText input, TextView button) { setTextSize(16, input, button); }
    public static void applyInputSizeMax(EditText input, TextView button) { setTextSize(18, input, button); }

    /** Fixed sizes in sp. */
    public static void applyExtraLarge(TextView... tvs) { setTextSize(17, tvs); }
    /**
     * The fixed wrappers below follow one scale: 12 extra small, 14 small, 15 medium, middle or
     * normal, 16 large, 17 extra large or larger, 18 max, largest or huge, and 20 for the top
     * title step. Title variants sit one step above their plain names: applySmallTitle is 16 while
     * applySmall is 14, and applyLargeTitle is 18 while applyLarge is 16.
     */
    public static void applyExtraLargeSize(TextView... tvs) { setTextSize(17, tvs); }
    public static void applyExtraSmall(TextView... tvs) { setTextSize(12, tvs); }
    public static void applyExtraSmallSize(TextView... tvs) { setTextSize(12, tvs); }
    /**
     * Grid sizes run 14, 16 and 18 for small, large and max, the same numbers as the input pair
     * above.
     */
    public static void applyGridTextSizeLarge(TextView... tvs) { setTextSize(16, tvs); }
    public static void applyGridTextSizeMax(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyGridTextSizeSmall(TextView... tvs) { setTextSize(14, tvs); }
    /**
     * Headings start a step higher than plain text: large is 18 and max is 20.
     */
    public static void applyHeadingSizeLarge(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyHeadingSizeMax(TextView... tvs) { setTextSize(20, tvs); }
    public static void applyLarge(TextView... tvs) { setTextSize(16, tvs); }
    public static void applyLargeDetailPair(TextView... tvs) { setTextSize(16, tvs); }
    public static void applyLargeSet(TextView... tvs) { setTextSize(16, tvs); }
    public static void applyLargeSize(TextView... tvs) { setTextSize(16, tvs); }
    public static void applyLargeSizes(TextView... tvs) { setTextSize(16, tvs); }
    public static void applyLargeText(TextView... tvs) { setTextSize(16, tvs); }
    /**
     * The Pair, Set and DetailPair names take any number of views. Nothing checks that exactly two
     * or any fixed count is passed.
     */
    public static void applyLargeTextPair(TextView... tvs) { setTextSize(16, tvs); }
    public static void applyLargeTextSize(TextView... tvs) { setTextSize(16, tvs); }
    public static void applyLargeTitle(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyLargerText(TextView... tvs) { setTextSize(17, tvs); }
    public static void applyLargestText(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyLargestTextSize(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyMaxDetailPair(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyMaxSet(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyMaxSize(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyMaxSizes(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyMaxText(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyMaxTextSize(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyMaxTitle(TextView... tvs) { setTextSize(20, tvs); }
    public static void applyMedium(TextView... tvs) { setTextSize(15, tvs); }
    public static void applyMediumSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void applyMediumTextSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void applyMiddleSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void applyMiddleSizes(TextView... tvs) { setTextSize(15, tvs); }
    public static void applyMiddleText(TextView... tvs) { setTextSize(15, tvs); }
    public static void applyMiddleTextSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void applyNormalSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void applyNormalTextSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void applySmall(TextView... tvs) { setTextSize(14, tvs); }
    public static void applySmallSet(TextView... tvs) { setTextSize(14, tvs); }
    public static void applySmallSize(TextView... tvs) { setTextSize(14, tvs); }
    public static void applySmallText(TextView... tvs) { setTextSize(14, tvs); }
    public static void applySmallTextPair(TextView... tvs) { setTextSize(14, tvs); }
    public static void applySmallTextSize(TextView... tvs) { setTextSize(14, tvs); }
    public static void applySmallTitle(TextView... tvs) { setTextSize(16, tvs); }
    /**
     * applySmallestText is 12, the same as applyExtraSmall and not below it, while setTinySize
     * further down gives 11.
     */
    public static void applySmallestText(TextView... tvs) { setTextSize(12, tvs); }
    public static void applyTextPair(TextView... tvs) { setTextSize(15, tvs); }
    public static void applyTextSizeExtra(TextView... tvs) { setTextSize(17, tvs); }
    public static void applyTextSizeLarge(TextView... tvs) { setTextSize(16, tvs); }
    public static void applyTextSizeMax(TextView... tvs) { setTextSize(18, tvs); }
    /**
     * The numbered sets step by 2: set N applies 12 + 2N, so Set1 is 14, Set3 is 18 and Set5 is
     * 22.
     */
    public static void applyTextSizeSet1(TextView... tvs) { setTextSize(14, tvs); }
    public static void applyTextSizeSet2(TextView... tvs) { setTextSize(16, tvs); }
    public static void applyTextSizeSet3(TextView... tvs) { setTextSize(18, tvs); }
    public static void applyTextSizeSet4(TextView... tvs) { setTextSize(20, tvs); }
    public static void applyTextSizeSet5(TextView... tvs) { setTextSize(22, tvs); }
    public static void applyTextSizeSmall(TextView... tvs) { setTextSize(14, tvs); }
    public static void setExtraLarge(TextView... tvs) { setTextSize(17, tvs); }
    public static void setExtraLargeSize(TextView... tvs) { setTextSize(17, tvs); }
    public static void setExtraSmall(TextView... tvs) { setTextSize(12, tvs); }
    public static void setExtraSmallSize(TextView... tvs) { setTextSize(12, tvs); }
    /**
     * Huge maps to 18, the same as max, and setHugerTextSize goes one step further to 20.
     */
    public static void setHuge(TextView... tvs) { setTextSize(18, tvs); }
    public static void setHugeSize(TextView... tvs) { setTextSize(18, tvs); }
    public static void setHugeTextSize(TextView... tvs) { setTextSize(18, tvs); }
    public static void setHugerTextSize(TextView... tvs) { setTextSize(20, tvs); }
    public static void setLarge(TextView... tvs) { setTextSize(16, tvs); }
    public static void setLargeButtonSize(TextView... tvs) { setTextSize(16, tvs); }
    public static void setLargeSize(TextView... tvs) { setTextSize(16, tvs); }
    public static void setLargeTextSize(TextView... tvs) { setTextSize(16, tvs); }
    public static void setLargerTextSize(TextView... tvs) { setTextSize(17, tvs); }
    public static void setMaxButtonSize(TextView... tvs) { setTextSize(18, tvs); }
    public static void setMaxTextSize(TextView... tvs) { setTextSize(18, tvs); }
    public static void setMedium(TextView... tvs) { setTextSize(15, tvs); }
    public static void setMediumSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void setMediumTextSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void setMiddleTextSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void setNormalButtonSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void setNormalSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void setNormalTextSize(TextView... tvs) { setTextSize(15, tvs); }
    public static void setSizeL(TextView... tvs) { setTextSize(16, tvs); }
    /**
     * Levels map to level + 8: level 2 gives 10, level 7 gives 15 and level 11 gives 19.
     */
    public static void setSizeLevel10(TextView... tvs) { setTextSize(18, tvs); }
    public static void setSizeLevel11(TextView... tvs) { setTextSize(19, tvs); }
    public static void setSizeLevel2(TextView... tvs) { setTextSize(10, tvs); }
    public static void setSizeLevel3(TextView... tvs) { setTextSize(11, tvs); }
    public static void setSizeLevel5(TextView... tvs) { setTextSize(13, tvs); }
    public static void setSizeLevel6(TextView... tvs) { setTextSize(14, tvs); }
    public static void setSizeLevel7(TextView... tvs) { setTextSize(15, tvs); }
    public static void setSizeLevel8(TextView... tvs) { setTextSize(16, tvs); }
    public static void setSizeLevel9(TextView... tvs) { setTextSize(17, tvs); }
    /**
     * The letter scale runs Xxs 12, Xs 13, S 14, M 15, L 16, Xl 17, Xxl 18 and Xxxl 20, so only
     * the top step jumps by 2.
     */
    public static void setSizeM(TextView... tvs) { setTextSize(15, tvs); }
    public static void setSizeS(TextView... tvs) { setTextSize(14, tvs); }
    public static void setSizeXl(TextView... tvs) { setTextSize(17, tvs); }
    public static void setSizeXs(TextView... tvs) { setTextSize(13, tvs); }
    public static void setSizeXxl(TextView... tvs) { setTextSize(18, tvs); }
    public static void setSizeXxs(TextView... tvs) { setTextSize(12, tvs); }
    public static void setSizeXxxl(TextView... tvs) { setTextSize(20, tvs); }
    public static void setSmall(TextView... tvs) { setTextSize(14, tvs); }
    public static void setSmallSize(TextView... tvs) { setTextSize(14, tvs); }
    public static void setSmallTextSize(TextView... tvs) { setTextSize(14, tvs); }
    public static void setTextHuge(TextView... tvs) { setTextSize(18, tvs); }
    public static void setTextLarge(TextView... tvs) { setTextSize(16, tvs); }
    public static void setTextNormal(TextView... tvs) { setTextSize(15, tvs); }
    public static void setTextSizeLarge(TextView... tvs) { setTextSize(16, tvs); }
    public static void setTextSizeMedium(TextView... tvs) { setTextSize(15, tvs); }
    public static void setTextSizeSmall(TextView... tvs) { setTextSize(14, tvs); }
    public static void setTextSizeXLarge(TextView... tvs) { setTextSize(17, tvs); }
    public static void setTextSizeXXLarge(TextView... tvs) { setTextSize(18, tvs); }
    public static void setTextSmall(TextView... tvs) { setTextSize(14, tvs); }
    /**
     * Tiny is 11, the smallest of the named tiers. Only setTextSize_8, setTextSize_10 and
     * setSizeLevel2 go lower.
     */
    public static void setTinySize(TextView... tvs) { setTextSize(11, tvs); }
    public static void setTinyTextSize(TextView... tvs) { setTextSize(11, tvs); }
    /**
     * Title sizes run 18, 20 and 22 for small, medium and large, each 2 above the last.
     */
    public static void setTitleLarge(TextView... tvs) { setTextSize(22, tvs); }
    public static void setTitleMedium(TextView... tvs) { setTextSize(20, tvs); }
    public static void setTitleSmall(TextView... tvs) { setTextSize(18, tvs); }
    /**
     * The X and XX names agree with their counterparts: XLarge is 17 like ExtraLarge, and XXLarge
     * is 18 like the max tier.
     */
    public static void setXLargeTextSize(TextView... tvs) { setTextSize(17, tvs); }
    public static void setXXLargeTextSize(TextView... tvs) { setTextSize(18, tvs); }
}
