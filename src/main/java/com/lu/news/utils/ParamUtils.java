/*
 * Reads a string setting through the shared preference helper. If the read throws, it returns an
 * empty string rather than the given default.
 */
package com.lu.news.utils;

import android.content.Context;

import com.lu.utils.SharedPreferenceUtils_Pref;

public class ParamUtils {

     /**
     * 获取保存在本地的参数，读取出错时返回空串
     *
     * @param paramName
     * @param initial
     * @return
     */
    public static String getParamLocal(Context context, String paramName,
                                       String initial) {
        String ret;
        try {
            ret = SharedPreferenceUtils_Pref.getString(context, paramName, initial);
        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

}
