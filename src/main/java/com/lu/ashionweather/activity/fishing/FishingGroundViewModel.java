/*
 * Holds the fishing-ground screen's title and URL as LiveData and remembers the last city page
 * opened from the default listing page. postValue lets the setters run on any thread.
 * tryLastFinishGroundCity expects every loaded URL in order: DEFAULT_URL arms needSave, and the
 * next call saves that URL's last path segment if FishingUtils recognises it, then disarms.
 */
package com.lu.ashionweather.activity.fishing;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lu.ashionweather.view.fishing.FishingUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;

/**
 * 钓场页面的VM
 */
public class FishingGroundViewModel extends ViewModel {

    private static final String SP_LAST_FISHING_GROUND_CITY_PINYIN = "SP_LAST_FISHING_GROUND_CITY";
    private static final String DEFAULT_URL = "https://m.diaoyu.com/diaochang/";

    private boolean needSave = false;

    private final MutableLiveData<String> _fishingPlaceTitle = new MutableLiveData<>();
    public final LiveData<String> fishingPlaceTitle = _fishingPlaceTitle;

    private final MutableLiveData<String> _fishingPlaceUrl = new MutableLiveData<>();
    public final LiveData<String> fishingPlaceUrl = _fishingPlaceUrl;

    public void setFishingPlaceTitle(String title) {
        _fishingPlaceTitle.postValue(title);
    }

    public void setFishingPlaceUrl(String fishingPlaceUrl) {
        _fishingPlaceUrl.postValue(fishingPlaceUrl);
    }

    public static String getLastFishingGroundCityPinyin(Context context) {
        // Returns an empty string when nothing has been saved.
        return SharedPreferenceUtils.getString(context, SP_LAST_FISHING_GROUND_CITY_PINYIN, "");
    }

    /**
     * 打开默认钓场页后，保存下一次访问URL末段中的城市pinyin
     */
    public void tryLastFinishGroundCity(Context context, String url) {
        if (needSave) {
            if (url != null) {
                // String.split drops trailing empty strings. So ".../diaochang/beijing" yields
                // "beijing", while ".../diaochang/" yields "diaochang".
                String[] array = url.split("/");
                String cityPinyin = array[array.length - 1];
                if (FishingUtils.containsPinYinFishingPlace(cityPinyin)) {
                    SharedPreferenceUtils.saveString(context, SP_LAST_FISHING_GROUND_CITY_PINYIN, cityPinyin);
                }
            }
            needSave = false;
        }
        // Arming comes after the save step, so the call that loads the default page arms only the
        // following call and does not consume itself.
        if (DEFAULT_URL.equals(url)) {
            needSave = true;
        }
    }
}
