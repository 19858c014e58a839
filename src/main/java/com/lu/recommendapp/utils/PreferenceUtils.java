/*
 * Stores three boolean flags and one int count in the private SharedPreferences file named "pref",
 * each under its own key constant with a write/read pair. Every write opens an editor and calls
 * commit(), which writes synchronously on the calling thread; its boolean result is ignored. Reads
 * fall back to false or 0 when the key was never written.
 */
package com.lu.recommendapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static final String SP_NAME = "pref";
    /**
     * Key behind writeIsOpenedVideo and readIsOpenedVideo: the methods without a suffix use this
     * V2 key, so renaming the key string would make values already stored read back as false.
     */
    public static final String IS_OPEN_VIDEO_V2 = "IS_OPEN_VIDEO_V2";
    /**
     * Key behind the optional-video write/read pair, kept apart from the V2 key so the two flags
     * change independently.
     */
    public static final String IS_OPEN_VIDEO_V3 = "IS_OPEN_VIDEO_V3";
    /**
     * Key behind the mini-video write/read pair.
     */
    public static final String IS_OPEN_VIDEO_MINI = "IS_OPEN_VIDEO_MINI";
    public static final String IS_OPEN_VIDEO_CLICK_COUNT = "IS_OPEN_VIDEO_CLICK_COUNT";

    public static void writeIsOpenedVideo(Context context, boolean isOpened) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_OPEN_VIDEO_V2, isOpened);
        editor.commit();
    }

    public static boolean readIsOpenedVideo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(IS_OPEN_VIDEO_V2, false);
    }

    public static void writeIsOpenedOptionalVideo(Context context, boolean isOpened) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_OPEN_VIDEO_V3, isOpened);
        editor.commit();
    }

    public static boolean readIsOpenedOptionalVideo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(IS_OPEN_VIDEO_V3, false);
    }

    public static boolean readIsOpenedMiniVideo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(IS_OPEN_VIDEO_MINI, false);
    }

    public static void writeIsOpenedMiniVideo(Context context, boolean isOpened) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_OPEN_VIDEO_MINI, isOpened);
        editor.commit();
    }

    /**
     * Overwrites the stored count outright; nothing here increments it, so a caller that wants to
     * count must read the value, add to it and write it back.
     */
    public static void writeIsOpenedVideoClickCount(Context context, int count) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(IS_OPEN_VIDEO_CLICK_COUNT, count);
        editor.commit();
    }

    /**
     * Returns 0 until writeIsOpenedVideoClickCount has been called at least once.
     */
    public static int readIsOpenedVideoClickCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(IS_OPEN_VIDEO_CLICK_COUNT, 0);
    }
}
