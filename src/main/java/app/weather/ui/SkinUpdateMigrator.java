/*
 * Sends two one-off analytics events from values left in preferences. For each of the two keys, a
 * non-empty stored value is sent as the event's parameter and then cleared, so each stored value
 * is reported once. The two keys are handled independently, and an empty value sends nothing.
 */
package app.weather.ui;

import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;

import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;

public class SkinUpdateMigrator {
    public static void migrateSkinUpdateFlags() {
        String skinSizeAfter = PrefsUtil.getString(MyApplication.getAppContext2(), "SP_SKIN_UPDATE", "");
        if (!TextUtils.isEmpty(skinSizeAfter)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "DesktopPlug-in_OldVersionOfNewSkin_UpdateSuccessed", "SkinSize", skinSizeAfter);
            // The value is cleared with a synchronous commit after the event is sent, so the next
            // run's isEmpty check skips it. If the process dies between the two steps, the event
            // is sent again.
            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "SP_SKIN_UPDATE", "");
        }

        String typeSettingAfter = PrefsUtil.getString(MyApplication.getAppContext2(), "SP_SKIN_UPDATE_SETTING", "");
        if (!TextUtils.isEmpty(typeSettingAfter)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_DesktopSkin_OldVersionOfNewSkin_UpdateSuccessed", "Type", typeSettingAfter);
            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "SP_SKIN_UPDATE_SETTING", "");
        }
    }
}
