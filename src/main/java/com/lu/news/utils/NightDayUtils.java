package com.lu.news.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.lu.news.R;

/**
 * Colours and art of the news pages in day and night mode.
 */
public class NightDayUtils {

    /** 夜间模式标题栏颜色 */
    public static int getTitleNightColor(Context context) {
        return Color.parseColor("#1F1F1F");
    }

    /** 日间模式标题栏颜色 */
    public static int getTitleDayColor(Context context) {
        return Color.parseColor("#FFFFFF");
    }

    /** 广告关闭按钮的日间背景 */
    public static void setAdCloseViewDayBg(ImageView closeView) {
        if (closeView != null) {
            closeView.setImageResource(R.drawable.ad_uc_close_day);
        }
    }
}
