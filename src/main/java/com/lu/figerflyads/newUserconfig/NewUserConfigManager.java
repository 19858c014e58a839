/*
 * Requests one configuration record through AdService and stores the threshold values carried in
 * its ad word into SharedPreferences. requestBeiye starts the load, and on success the listener
 * hands the list to doResult. doResult reads only the first MediaInfo, splits its ad word on ";"
 * and matches each piece against the prefix fields. For a matching piece, the text after its first
 * "_" is saved under a fixed key, which NewUserConfigUtils later reads back with its own defaults.
 * A failed load leaves every stored value as it was.
 */
package com.lu.figerflyads.newUserconfig;

import android.text.TextUtils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.MediaInfoAdUtils;

import java.util.ArrayList;

/**
 * 新用户配置管理类
 */

public class NewUserConfigManager {
    /**
     * 新用户几分钟配置参数的标签(NewUserMins_)
     */
    private String NEW_USER_MIN_TAG = "NewUserMins_";
    /**
     * 新用户几分钟表2配置参数的标签(NewUserMins2_)
     */
    private String NEW_USER_MIN_2_TAG = "NewUserMins2_";
    /**
     * 新用户几天配置参数的标签(NewUserDay_)
     */
    private String NEW_USER_DAY_TAG = "NewUserDay_";
    /**
     * 新用户几天配置表2参数的标签(NewUserDay2_)
     */
    private String NEW_USER_DAY_2_TAG = "NewUserDay2_";

    /**
     * 新用户区分VIP配置参数标签
     * 显示VIP模块(NewUserDayVIP_)
     */
    private String NEW_USER_DAY_VIP_TAG = "NewUserDayVIP_";

    /**
     * 检查分钟数的配置标签 =（CheckMins_）
     */
    private String CHECKMINS_TAG = "CheckMins_";

    /**
     * Private, so instances come only from getInstance.
     */
    private NewUserConfigManager() {
    }

    /**
     * volatile lets the unlocked null check in getInstance see an instance that another thread has
     * fully constructed.
     */
    private static volatile NewUserConfigManager INSTANCE = null;


    /**
     * Double-checked locking: the lock is taken only while INSTANCE is still null. The second
     * check stops two racing threads from each building an instance.
     */
    public static NewUserConfigManager getInstance() {
        if (INSTANCE == null) {
            synchronized (NewUserConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NewUserConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 请求新用户配置的参数值
     */
    public void requestBeiye() {

        // Each call builds its own AdService with the application context.
        AdService mAdService = new AdService(BaseApplication.getContext());

        mAdService.setTargetName("新用户");
        // The listener is registered before loadAd, so it is in place whenever the result arrives.
        mAdService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfo) {
                doResult(mediaInfo);
            }

            // Failure is ignored, so values saved by an earlier successful request stay in effect.
            @Override
            public void loadFailed() {

            }
        });

        mAdService.loadAd(AdParameterUtils.getAdValue("BEIYE_NEW_USER"),
                AdParameterUtils.getAdValue("MEDIA_MANAGER_ID"), AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY"));

    }

    /**
     * 对广告数据进行操作
     */
    private void doResult(ArrayList<MediaInfo> mediaInfo) {
        // A null or empty list saves nothing.
        if (mediaInfo == null || mediaInfo.size() <= 0) {
            return;
        }

        // Only the first record is parsed, and any further entries are ignored.
        MediaInfo beiyeinfo = mediaInfo.get(0);
        String adWord = MediaInfoAdUtils.getScreenAdWord(beiyeinfo);

        // An ad word without ";" is dropped entirely, so even a single setting must end with ";",
        // as in "CheckMins_30;".
        if (TextUtils.isEmpty(adWord) || !adWord.contains(";")) {
            return;
        }

        String wordStr[] = adWord.split(";");

        for (int i = 0; i < wordStr.length; i++) {
            // Empty pieces, such as the one between ";;" or before a leading ";", are skipped.
            if (TextUtils.isEmpty(wordStr[i])) {
                continue;
            }
            // No prefix shadows another: "NewUserMins2_30" does not start with "NewUserMins_"
            // because "2" stands where "_" is expected, and the same holds for the Day tags, so
            // branch order does not matter. Unknown prefixes are skipped, and a repeated prefix
            // leaves its last value saved.
            if (wordStr[i].startsWith(NEW_USER_MIN_TAG)) {
                // Each tag has its only "_" at its end, so indexOf finds that one:
                // "NewUserMins_45" gives "45". The value is stored as unchecked text, so
                // "NewUserMins_" saves "" and the reader then falls back to its default.
                String minsValue = wordStr[i].substring(wordStr[i].indexOf("_")+1);
                //保存value值到SP
                SharedPreferenceUtils.saveString(BaseApplication.getContext(), "NEW_USER_MINS", minsValue);
            } else if (wordStr[i].startsWith(NEW_USER_MIN_2_TAG)) {
                String minsValue = wordStr[i].substring(wordStr[i].indexOf("_")+1);
                //保存value值到SP
                SharedPreferenceUtils.saveString(BaseApplication.getContext(), "NEW_USER_MINS_2", minsValue);
            } else if (wordStr[i].startsWith(NEW_USER_DAY_TAG)) {
                String minsValue = wordStr[i].substring(wordStr[i].indexOf("_")+1);
                //保存value值到SP
                SharedPreferenceUtils.saveString(BaseApplication.getContext(), "NEW_USER_DAY", minsValue);
            } else if (wordStr[i].startsWith(NEW_USER_DAY_2_TAG)) {
                String minsValue = wordStr[i].substring(wordStr[i].indexOf("_") + 1);
                //保存value值到SP
                SharedPreferenceUtils.saveString(BaseApplication.getContext(), "NEW_USER_DAY_2", minsValue);
            } else if (wordStr[i].startsWith(NEW_USER_DAY_VIP_TAG)) {
                String minsValue = wordStr[i].substring(wordStr[i].indexOf("_") + 1);
                //保存value值到SP
                SharedPreferenceUtils.saveString(BaseApplication.getContext(), "NEW_USER_DAY_VIP", minsValue);
            } else if (wordStr[i].startsWith(CHECKMINS_TAG)) {
                String minsValue = wordStr[i].substring(wordStr[i].indexOf("_") + 1);
                //保存value值到SP
                SharedPreferenceUtils.saveString(BaseApplication.getContext(), "CHECK_MINS", minsValue);
            }


        }

    }
}
