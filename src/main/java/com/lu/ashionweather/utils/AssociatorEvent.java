/*
 * Keeps a count in shared preferences of entries into the privilege page; callers read it,
 * optionally increment and save it, or reset it to zero.
 */
package com.lu.ashionweather.utils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;

public class AssociatorEvent {

    /**进入特权页面次数*/
    private static final String INTO_ASSOCIATOR_NUMVER = "INTO_ASSOCIATOR_NUMVER";

    /**
     * 获取进入次数，isAddOne为true时次数加1并保存
     */
    public static int getIntoAssociatorNum(boolean isAddOne){
        // It defaults to 0 when never saved, so the first call with isAddOne true stores and
        // returns 1.
        int num = SharedPreferenceUtils.getInt(BaseApplication.getContext(), INTO_ASSOCIATOR_NUMVER, 0);

        if (isAddOne){
            num ++;
            SharedPreferenceUtils.saveInt(BaseApplication.getContext(), INTO_ASSOCIATOR_NUMVER, num);
        }

        return num;
    }

    public static void clearIntoAssociatorNum(){
        SharedPreferenceUtils.saveInt(BaseApplication.getContext(), INTO_ASSOCIATOR_NUMVER, 0);
    }

}
