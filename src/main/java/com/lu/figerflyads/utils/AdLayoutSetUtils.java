/*
 * Picks the top margin of a banner's ad label from the length of the ad description, and provides
 * a helper that removes whitespace.
 */
package com.lu.figerflyads.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.utils.DeviceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdLayoutSetUtils {
    /**
     * 设置Banner广告标签位置
     * @param tv 广告描述
     * @param tvLabel 广告标签
     */
    public static void setBannerAdTagLocation(TextView tv, View tvLabel) {
        if (tv == null) {//没有广告描述控件，不处理
            return ;
        }
        try {
            String content = tv.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {//广告描述为空，不调整标签
                return ;
            }
            //去掉空格和换行
            content = replaceBlank(content);
            StringBuffer sb = new StringBuffer(content);
            int ilen = sb.length();
            // Counts characters after removing all whitespace. For example, "Hello world" becomes
            // "Helloworld", which has length 10 and gets 23dp; 11 or more characters get 35dp.
            if (ilen > 10) {//两行描述
                // The label must use RelativeLayout params. A different params type or a null
                // label throws, and the empty catch swallows it, leaving the margin unchanged.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLabel.getLayoutParams();
                params.topMargin = DeviceUtil.dip2px(35);
            } else {//一行描述
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLabel.getLayoutParams();
                params.topMargin = DeviceUtil.dip2px(23);
            }
        } catch (Exception e) {
        }
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // The \s* alternative already covers tabs and line breaks, so every whitespace run is
            // removed. A null input returns "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
