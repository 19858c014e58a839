package com.lu.textsize;

import android.widget.TextView;

import com.lu.base.BaseApplication;
import com.lu.utils.DeviceUtil;

/**
 * 字号工具类。
 */
public class TextSizeUtils {

    // 给 textview 设置字号。
    public static void setTextSize(int textSizeNum, TextView... tvs) {
        // A size of 0 or a null array does nothing, and null entries are skipped. An exception
        // stops the loop silently, so views after the failing one keep their old size.
        if (tvs != null && textSizeNum != 0) {
            try {
                for (TextView tv : tvs) {
                    if (tv != null) {
                        // TextView.setTextSize(float) treats the number as sp, so these sizes
                        // scale with the user's font setting.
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
        // Tries one size smaller per call. Example: original_size 20 with text first fitting at 17
        // recurses 20, 19, 18, 17 and applies 17. If even size 1 is too wide, the call with 0 does
        // nothing, so the view keeps its current size.
        if (textview != null && original_size > 0) {
            try {
                String textString = textview.getText().toString();
                // maxWidth is compared directly with this measured width, so the caller must give
                // it in the same unit.
                int textWidth = DeviceUtil.getTextWidth(BaseApplication.getContext(), textString, original_size);
                if (textWidth > maxWidth) {
                    toFitTextSize(textview, maxWidth, original_size - 1);
                } else {
                    // Only the first size that fits reaches the view. Any exception along the way
                    // is swallowed, and the view's size stays unchanged.
                    TextSizeUtils.setTextSize(original_size, textview);
                }
            } catch (Exception e) {
            }
        }
    }
}
