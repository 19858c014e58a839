/*
 * Stores and reads video ad switches and a click counter in the private "pref" SharedPreferences
 * file. Each method opens that file by name on every call, so the class holds no state of its own.
 * Setters write with commit, which finishes before returning, so a getter called right after sees
 * the new value. Getters fall back to false or 0 when a key has never been written.
 */
package app.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 视频广告相关偏好设置。
 */
public class VideoPrefs {

    /**
     * 判断视频广告V3是否开启
     */
    public static boolean isOpenVideoV3(Context pContext) {
        SharedPreferences prefs = pContext.getSharedPreferences("pref", Activity.MODE_PRIVATE);
        // A missing key yields false, so V3 counts as off until setOpenVideoV3 has stored true.
        return prefs.getBoolean("IS_OPEN_VIDEO_V3", false);
    }

    /**
     * 判断视频广告V2是否开启
     */
    public static boolean isOpenVideoV2(Context pContext) {
        SharedPreferences prefs = pContext.getSharedPreferences("pref", Activity.MODE_PRIVATE);
        return prefs.getBoolean("IS_OPEN_VIDEO_V2", false);
    }

    /**
     * 视频点击次数
     */
    public static int getOpenVideoClickCount(Context pContext) {
        SharedPreferences prefs = pContext.getSharedPreferences("pref", Activity.MODE_PRIVATE);
        // Starts at 0 until setOpenVideoClickCount writes a value.
        return prefs.getInt("IS_OPEN_VIDEO_CLICK_COUNT", 0);
    }

    /**
     * Writes IS_OPEN_VIDEO_MINI, a key that no getter in this class reads back.
     */
    public static void setOpenVideoMini(Context pContext, boolean flag) {
        SharedPreferences mSharedPreferences = pContext.getSharedPreferences("pref",
                Activity.MODE_PRIVATE);
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean("IS_OPEN_VIDEO_MINI", flag);
        editor.commit(); // 提交修改
    }

    public static void setOpenVideoV3(Context pContext, boolean flag) {
        SharedPreferences mSharedPreferences = pContext.getSharedPreferences("pref",
                Activity.MODE_PRIVATE);
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean("IS_OPEN_VIDEO_V3", flag);
        editor.commit(); // 提交修改
    }

    public static void setOpenVideoV2(Context pContext, boolean flag) {
        SharedPreferences mSharedPreferences = pContext.getSharedPreferences("pref",
                Activity.MODE_PRIVATE);
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean("IS_OPEN_VIDEO_V2", flag);
        editor.commit(); // 提交修改
    }

    /**
     * Stores the count exactly as given and does not add to it, so a caller that counts clicks
     * must read with getOpenVideoClickCount, add one, and pass the sum here.
     */
    public static void setOpenVideoClickCount(Context pContext, int count) {
        SharedPreferences mSharedPreferences = pContext.getSharedPreferences("pref",
                Activity.MODE_PRIVATE);
        Editor editor = mSharedPreferences.edit();
        editor.putInt("IS_OPEN_VIDEO_CLICK_COUNT", count);
        editor.commit(); // 提交修改
    }
}
