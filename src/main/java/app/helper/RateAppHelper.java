/*
 * Opens a rating page in a store chosen from the install channel and system tags, and decides when
 * to ask for a rating. Two stored values drive the decision: an int "startCount" in the "pref"
 * preferences and a JSON Give5startEntity holding the day and how many prompts were shown.
 * shouldPromptRating reads and writes both. Once startCount is set to -2, setStartCount refuses
 * further writes, so prompting stays off for good.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.bean.Give5startEntity;

import app.util.DeviceSettings;
import app.util.DeviceUtils;
import app.util.PrefsUtils;
import app.recommend.download.AppMarketHelper;

public class RateAppHelper {

    public static void rateApp(Activity activity) {
        // The order of the branches matters. The channel check wins over every device tag, and the
        // tagged branch with an installed market comes before the branch that matches the same tag
        // with any market.
        if (DeviceUtils.isChannelContains(activity, "googleplay")) {
            MarketLauncher.openMarketOrWeb(activity, activity.getPackageName());
        } else if (DeviceUtils.containsSystemTag("vivo") && DeviceSettings.getVersionCode(activity, "com.bbk.appstore") >= 5020) {
            MarketLauncher.openVivoDetail(activity, activity.getPackageName());
        } else if (DeviceUtils.containsSystemTag("oppo")) {
            MarketLauncher.openOppoComment(activity, activity.getPackageName());
        } else if (DeviceUtils.containsSystemTag("honor") && AppMarketHelper.isMarketInstalled(activity)) {
            MarketLauncher.openHonorMarket(activity, activity.getPackageName());
        } else if (DeviceUtils.containsSystemTag("huawei") || DeviceUtils.containsSystemTag("honor")) {
            MarketLauncher.openHuaweiMarket(activity, activity.getPackageName());
        } else {
            // Devices matching no tag get the ProductDetail-scheme intent, which falls back to the
            // generic store path if it cannot start.
            MarketLauncher.openSamsungDetail(activity, activity.getPackageName());
        }
    }

    public static int getStartCount(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
        // An absent value reads as 1. The sentinel -2 and values above 20 turn prompting off in
        // shouldPromptRating.
        return prefs.getInt("startCount", 1);
    }

    public static Give5startEntity getSavedRatingEntity() {
        String give5startEntityString = PrefsUtils.getString(BaseApplication.getAppContext(), "new_save_give_5_star", "");
        if (!TextUtils.isEmpty(give5startEntityString)) {
            // Only a non-empty stored string is parsed. An empty or missing value gives null,
            // which shouldPromptRating reads as never prompted.
            return new Gson().fromJson(give5startEntityString, Give5startEntity.class);
        }
        return null;
    }

    /**
     * The startCount parameter picks the tier, while the stored count decides whether prompting is
     * disabled. The worked case is described on the branches below.
     */
    public static boolean shouldPromptRating(int startCount, String nowTimeString) {
        // A stored count of -2 or anything above 20 stops prompting, whatever startCount the
        // caller passes.
        if (getStartCount(BaseApplication.getAppContext()) == -2 || getStartCount(BaseApplication.getAppContext()) > 20)
            return false;
        // At ten or more starts a second prompt is allowed. With nothing saved, the entity is
        // stored with number 2 and the prompt shows.
        if (startCount >= 10) {
            Give5startEntity give5startEntity = getSavedRatingEntity();
            if (give5startEntity == null) {
                give5startEntity = new Give5startEntity(nowTimeString, 2);
                saveRatingEntity(give5startEntity);
                return true;
            }
            // Number 2 means both prompts have been used. The stored count is set to -2, which
            // disables all later calls.
            if (give5startEntity.getNumber() > 1) {
                setStartCount(BaseApplication.getAppContext(), -2);
                return false;
            } else if (!nowTimeString.equals(give5startEntity.getDay()) && give5startEntity.getNumber() == 1) {
                give5startEntity.setDay(nowTimeString);
                give5startEntity.setNumber(2);
                saveRatingEntity(give5startEntity);
                return true;
            }
        } else if (startCount >= 5 && startCount < 10) {
            Give5startEntity give5startEntity = getSavedRatingEntity();
            if (give5startEntity == null) {
                give5startEntity = new Give5startEntity(nowTimeString, 1);
                saveRatingEntity(give5startEntity);
                return true;
            }
        }
        return false;
    }

    public static void saveRatingEntity(Give5startEntity give5startEntity) {
        PrefsUtils.putString(BaseApplication.getAppContext(), "new_save_give_5_star", new Gson().toJson(give5startEntity));
    }

    /**
     * A stored -2 is never overwritten, so no path here re-enables prompting. commit writes
     * synchronously before returning.
     */
    public static void setStartCount(Context mContext, int startCount) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
        int counttt = prefs.getInt("startCount", 1);
        if (counttt == -2) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("startCount", startCount);
        editor.commit();
    }

    public interface ClickListener {
        /**
         * 按钮被点击触发事件
         *
         * @param btn view
         */
        public void onClick(View btn);
    }
}
