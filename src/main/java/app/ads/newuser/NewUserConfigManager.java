/*
 * Lazily created singleton that requests a "新用户" config through BeiYeAdRequest and saves
 * thresholds from the reply into the preferences that NewUserChecker reads. Only the description
 * of the first returned MediaInfo is parsed, as semicolon-separated entries such as
 * NewUserMins_30. Each entry's prefix selects the preference key. The text after the entry's first
 * underscore is stored as the value. requestNewUserConfig starts the request, and its success
 * callback passes the list to storeNewUserConfig.
 */
package app.ads.newuser;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;

import ads.beiye.BeiYeAdRequest;
import app.ads.callback.ResultCallback;
import ads.control.AdPositionFactory;
import ads.control.MediaInfoText;
import app.stat.PrefsUtil;

public class NewUserConfigManager {
    // 单例模式必须使用volatile
    public static volatile NewUserConfigManager instance = null;
    /**
     * Each prefix ends with an underscore, so NewUserMins_ never matches a NewUserMins2_ entry,
     * and NewUserDay_ matches neither NewUserDay2_ nor NewUserDayVIP_. Because of this, the order
     * of the else-if checks below does not matter.
     */
    public String newUserMinsPrefix = "NewUserMins_";
    public String newUserMins2Prefix = "NewUserMins2_";
    public String newUserDayPrefix = "NewUserDay_";
    public String newUserDay2Prefix = "NewUserDay2_";
    public String newUserDayVipPrefix = "NewUserDayVIP_";
    public String checkMinsPrefix = "CheckMins_";

    /**
     * Double-checked locking: the second null test inside the lock keeps two racing threads from
     * both creating an instance.
     */
    public static NewUserConfigManager getInstance() {
        if (instance == null) {
            synchronized (NewUserConfigManager.class) {
                if (instance == null) {
                    instance = new NewUserConfigManager();
                }
            }
        }
        return instance;
    }

    public final void storeNewUserConfig(ArrayList<MediaInfo> mediaInfos) {
        if(mediaInfos!=null && mediaInfos.size()>0) {
            // Only the first list element is read, and any further MediaInfo entries are ignored.
            String describe = MediaInfoText.descOrEmpty(mediaInfos.get(0));
            // A description with no semicolon is skipped entirely, so "NewUserMins_30" alone
            // stores nothing, while "NewUserMins_30;" stores 30. Empty pieces between semicolons
            // are skipped below.
            if (!TextUtils.isEmpty(describe) && describe.contains(";")) {
                String[] configArry = describe.split(";");
                for (int i = 0; i < configArry.length; i++) {
                    if (!TextUtils.isEmpty(configArry[i])) {
                        if (configArry[i].startsWith(newUserMinsPrefix)) {
                            // Values are stored as raw text without validation. A non-numeric
                            // value later falls back to the default in the NewUserChecker getters.
                            int index = configArry[i].indexOf("_");
                            String value = configArry[i].substring(index + 1);
                            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "NEW_USER_MINS", value);
                        } else if (configArry[i].startsWith(newUserMins2Prefix)) {
                            int index = configArry[i].indexOf("_");
                            String value = configArry[i].substring(index + 1);
                            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "NEW_USER_MINS_2", value);
                        } else if (configArry[i].startsWith(newUserDayPrefix)) {
                            int index = configArry[i].indexOf("_");
                            String value = configArry[i].substring(index + 1);
                            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "NEW_USER_DAY", value);
                        } else if(configArry[i].startsWith(newUserDay2Prefix)){
                            int index = configArry[i].indexOf("_");
                            String value = configArry[i].substring(index + 1);
                            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "NEW_USER_DAY_2", value);
                        } else if(configArry[i].startsWith(newUserDayVipPrefix)){
                            int index = configArry[i].indexOf("_");
                            String value = configArry[i].substring(index + 1);
                            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "NEW_USER_DAY_VIP", value);
                        }else if(configArry[i].startsWith(checkMinsPrefix)){
                            // For "CheckMins_45" the first underscore is at index 9, so "45" is
                            // stored under CHECK_MINS.
                            int index = configArry[i].indexOf("_");
                            String value = configArry[i].substring(index + 1);
                            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "CHECK_MINS", value);
                        }
                    }
                }
            }
        }
    }


    /**
     * Preferences change only when onSuccess runs with a non-empty list; onFailure does nothing.
     */
    public void requestNewUserConfig() {
        BeiYeAdRequest adRequest = new BeiYeAdRequest(BaseApplication.getAppContext());
        adRequest.setTargetName("新用户");
        adRequest.setResultCallback(new ResultCallback<ArrayList<MediaInfo>>() {
            @Override
            public void onSuccess(ArrayList<MediaInfo> mediaInfos) {
                storeNewUserConfig(mediaInfos);
            }

            @Override
            public void onFailure() {
            }
        });
        // The position id and the media manager id and key are config strings looked up by name
        // from AdPositionFactory.
        adRequest.requestAd(AdPositionFactory.getAdConfigString("BEIYE_NEW_USER"), AdPositionFactory.getAdConfigString("MEDIA_MANAGER_ID"), AdPositionFactory.getAdConfigString("MEDIA_MANAGER_KEY"));
    }
}
