/*
 * Tracks a trial period for custom backgrounds, storing one start timestamp per keyWords under the
 * key "keyWords-BACKGROUND_FIRST_TIME" in shared preferences. The helpers here save, read and
 * remove that timestamp. checkResetSaveTime drops it when DateUtils.isTodaySystemTimer reports it
 * as today. getSurplusDaysForBackground turns the stored time into the remaining days, and
 * toOpenMember starts login with the keyWords.
 */
package com.lu.ashionweather.utils;

import android.content.Context;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;

public class BackgroundUtils {

    public static final int BG_TRY_OUT_DAY = 3;
    private static final int BG_TRY_OUT_DAY_WATCH_REWARDAD = 7;

    public static final String BACKGROUND_FIRST_TIME = "BACKGROUND_FIRST_TIME";
    /**背景打开次数*/
    public static final String APP_OPEN_COUNT_FOR_ASSOCIATOR_DIALOG = "APP_OPEN_COUNT_FOR_ASSOCIATOR_DIALOG";

    /**
     * 获取自定义皮肤剩余试用天数
     */
    public static int getSurplusDaysForBackground(String keyWords){

        // The trial lasts 3 days when AssociatorManager.isShow() is true, and 7 otherwise.
        int totalDays = AssociatorManager.getInstance().isShow() ? BG_TRY_OUT_DAY : BG_TRY_OUT_DAY_WATCH_REWARDAD;

        long startTime = SharedPreferenceUtils.getLong(MyApplication.getContext(), keyWords + "-" + BackgroundUtils.BACKGROUND_FIRST_TIME, -1);

        // With no positive start time saved (the default is -1), the full trial is reported.
        if (startTime <= 0){
            return totalDays;
        }


        // The result is the trial length minus elapsed days, and 0 when the day count is negative
        // or past the trial; for example, with a 3-day trial, diffDays 1 gives 2, while 3 or 4
        // give 0.
        int diffDays = DateUtils.numberOfDaysBetween(System.currentTimeMillis(), startTime);

        if (diffDays >= 0 && diffDays <= totalDays){
            return totalDays - diffDays;
        }else {
            return 0;
        }
    }

    /**
     * 开通会员
     */
    public static void toOpenMember(Context context, String keyWords){

        //发起登录
        LoginUtils.toLogin(context, null, keyWords);
    }



    public static long getBackgroundStartTime(String keyWords){

        return SharedPreferenceUtils.getLong(MyApplication.getContext(), keyWords + "-" + BACKGROUND_FIRST_TIME, -1);
    }

    public static void saveBackgroundStartTime(String keyWords){
        SharedPreferenceUtils.saveLong(MyApplication.getContext(), keyWords + "-" +  BACKGROUND_FIRST_TIME , System.currentTimeMillis());
    }

    public static void removeBackgroundStartTime(String keyWords){

        SharedPreferenceUtils.remove(MyApplication.getContext(), keyWords + "-" + BACKGROUND_FIRST_TIME);

    }

    public static void checkResetSaveTime(String keyWords){

        // The -1 default and any non-positive value skip the check, so nothing is removed.
        long times = getBackgroundStartTime(keyWords);

        if (times > 0){
            //保存的时间在今天之内，则移除保存的时间
            if (DateUtils.isTodaySystemTimer(times)){
                removeBackgroundStartTime(keyWords);
            }
        }
    }
}
