/*
 * Decides whether to show a rate-the-app prompt and opens a device-specific app store page. The
 * decision uses the caller's start count and two stored values. One is an int under "startCount"
 * in the "pref" preferences, which holds the end marker once prompting is finished. The other is a
 * JSON record of the day and prompt number under "new_save_give_5_star". With this logic the
 * prompt appears at most twice, on different days: once for a start count of 5 to 9 and once from
 * 10 on.
 */
package com.lu.feedback.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.bean.Give5startEntity;
import com.lu.downloadapp.utils.AppMarketUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.PermissionUtils;
import com.lu.utils.SharedPreferenceUtils_Pref;

public class Give5StarUtils {
    //不可能提交发5星
    public static final int SHOW_GIVE5START_END = -2;
    private static OnClickBadListener onClickBadListener;

    /**
     * Chooses the store by channel first and then by device. Vivo is used only with store version
     * 5020 or higher. Honor gets its own page only when AppMarketUtils reports a market installed.
     * Every device not matched falls through to the Samsung page.
     */
    public static void LinkToAppstore(Activity activity) {
        if (DeviceUtil.isChannel(activity, "googleplay")) {
            MarketUtil.LinkToMarket(activity, activity.getPackageName());
        } else if ((DeviceUtil.isPhone("vivo") && (PermissionUtils.getApkVersionCode(activity, "com.bbk.appstore") >= 5020))) {
            MarketUtil.LinkToVivoAppsProductPage(activity, activity.getPackageName());
        } else if (DeviceUtil.isPhone("oppo")) {
            MarketUtil.LinkToOppoAppsProductPage(activity, activity.getPackageName());
        } else if (DeviceUtil.isPhone("honor") && AppMarketUtils.isInstallMarket(activity)) {
            MarketUtil.LinkToHonorAppsProductPage(activity, activity.getPackageName());
        } else if (DeviceUtil.isPhone("huawei") || DeviceUtil.isPhone("honor")) {
            MarketUtil.LinkToHuaweiAppsProductPage(activity, activity.getPackageName());
        } else {
            MarketUtil.LinkToSamsungAppsProductPage(activity, activity.getPackageName());
        }
    }

    /**
     * 获取启动次数
     */
    public static int getShowGive5DialogCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Returns 1 when nothing has been stored yet, so a fresh install is not treated as
        // finished.
        return pref.getInt("startCount", 1);
    }

    public static void setShowGive5DialogCount(Context context, int count) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        int repeat_count = pref.getInt("startCount", 1);
        // The end marker is sticky: once -2 is stored, this method returns without writing.
        if (repeat_count == -2) {
            return;

        }
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("startCount", count);
        // commit writes synchronously, so a following getShowGive5DialogCount sees the new value.
        editor.commit();
    }

    public static void setBadListener(OnClickBadListener mOnClickBadListener) {
        onClickBadListener = mOnClickBadListener;
    }

    /**
     * startCount comes from the caller, while show_count is read from preferences. It returns true
     * only when this call has just saved a new prompt record. A stored count above 20 or the end
     * marker always gives false.
     */
    public static boolean isShow(int startCount, String day) {
        boolean givefivestar = false;
        int show_count = getShowGive5DialogCount(BaseApplication.getContext());
        //如果这个值==-2 就不会出现提交5星
        if (show_count != SHOW_GIVE5START_END) {
            if (show_count <= 20) {
                if (startCount >= 10) {
                    Give5startEntity give5startEntity = give5startEntity();
                    if (give5startEntity == null) {
                        // First prompt reached at 10 or more starts: it is recorded directly as
                        // number 2, so the 5-to-9 prompt is skipped.
                        saveGive5startEntity(new Give5startEntity(day, 2));
                        givefivestar = true;
                    } else {
                        if (give5startEntity.getNumber() > 1) {
                            // A second prompt has already been shown, so the end marker is stored
                            // and nothing is shown, now or later.
                            setShowGive5DialogCount(BaseApplication.getContext(), SHOW_GIVE5START_END);
                        } else {
                            // Example: record (dayA, 1) and today dayB gives (dayB, 2) and true.
                            // On the same dayA it gives false and the record is unchanged.
                            if (!day.equals(give5startEntity.getDay()) && give5startEntity.getNumber() == 1) {
                                give5startEntity.setDay(day);
                                give5startEntity.setNumber(2);
                                saveGive5startEntity(give5startEntity);
                                givefivestar = true;
                            }
                        }
                    }
                } else if (startCount >= 5 && startCount < 10) {
                    if (give5startEntity() == null) {
                        saveGive5startEntity(new Give5startEntity(day, 1));
                        givefivestar = true;
                    }
                }
            }
        }
        return givefivestar;
    }

    public static Give5startEntity give5startEntity() {
        Give5startEntity give5startEntity = null;
        // An empty or missing value means no prompt has been recorded, and the method returns
        // null.
        String json = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "new_save_give_5_star", "");

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            give5startEntity = gson.fromJson(json, Give5startEntity.class);
        }
        return give5startEntity;
    }


    public static void saveGive5startEntity(Give5startEntity give5startEntity) {
        Gson gson = new Gson();
        SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(), "new_save_give_5_star", gson.toJson(give5startEntity));
    }

    public interface OnClickBadListener {
        void onClick(View v);
    }


}
