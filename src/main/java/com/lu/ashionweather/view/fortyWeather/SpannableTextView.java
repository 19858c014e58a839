/*
 * A TextView that shows a number followed by the unit "天", either with the number and the unit in
 * two pixel sizes or as one run at a single size. Both constructors read the screen ratio and
 * height once and derive the span sizes from them and the current TextSizeManager level.
 * setSpannedText then applies those sizes.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.textsize.TextSizeManager;

import app.util.DeviceUtils;

public class SpannableTextView extends TextView {

    public float screenWidth; // 屏幕宽度比例
    public int screenHeight; // 屏幕高度
    public int numberSize; // 数字大小
    public int unitSize; // 单位大小

    // 构造函数、初始化屏幕尺寸
    public SpannableTextView(Context context) {
        super(context);
        initDimensions();
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    // 根据字体尺寸类型计算数字和单位的显示尺寸
    public final void updateTextSizes() {
        // SMALL and MIDDLE share the 30/20 base values. The results are cached in fields, so after
        // TextSizeManager.textSizeType changes this must run again before spans pick up the new
        // level.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                numberSize = DeviceUtils.getScaledPx(screenWidth, screenHeight, 30);
                unitSize = DeviceUtils.getScaledPx(screenWidth, screenHeight, 20);
                break;
            case LARGE:
                numberSize = DeviceUtils.getScaledPx(screenWidth, screenHeight, 32);
                unitSize = DeviceUtils.getScaledPx(screenWidth, screenHeight, 22);
                break;
            case MAX:
                numberSize = DeviceUtils.getScaledPx(screenWidth, screenHeight, 34);
                unitSize = DeviceUtils.getScaledPx(screenWidth, screenHeight, 24);
                break;
        }
    }

    // 初始化时获取屏幕比例与高度，并更新文字尺寸
    public final void initDimensions() {
        screenWidth = DeviceUtils.getScreenRatio(MyApplication.getAppContext()); // 获取屏幕宽度比例
        screenHeight = DeviceUtils.getScreenHeight(MyApplication.getAppContext()); // 获取屏幕高度
        // Must run after both fields above are set, because it scales from them.
        updateTextSizes(); // 更新数字与单位大小
    }


    // 支持富文本效果的文本设置方法，根据 enable 参数决定是否分段设置
    public void setSpannedText(String text, boolean enable) {
        if (enable) {
            // 以“天”为界，将文本拆分为数字和单位两部分
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            // Precondition: text contains "天". For "15天", indexOf gives 2, so "15" gets numberSize
            // pixels over [0,2) and "天" gets unitSize over [2,3). Without the character, indexOf
            // returns -1 and setSpan rejects the range.
            spannable.setSpan(new AbsoluteSizeSpan(numberSize), 0,
                    text.indexOf("天"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(unitSize), text.indexOf("天"),
                    text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            setText(spannable);
        } else {
            // 按字体档位设置整体字号
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    this.setTextSize(DeviceUtils.getScaledDp(screenWidth, screenHeight, 30));
                    break;
                case LARGE:
                    this.setTextSize(DeviceUtils.getScaledDp(screenWidth, screenHeight, 32));
                    break;
                case MAX:
                    this.setTextSize(DeviceUtils.getScaledDp(screenWidth, screenHeight, 34));
                    break;
            }
            setText(text);
        }

    }

}
