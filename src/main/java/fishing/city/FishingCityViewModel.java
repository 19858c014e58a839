/*
 * Publishes a city name and a title as LiveData and remembers the city a user picks from a
 * fishing-ground page. handleUrl expects each visited URL in order. The fishing-ground list URL
 * sets a flag, and only the next URL is examined: its last path segment is saved to preferences if
 * CityNames accepts it as a city, and the flag is then cleared either way. getLastFishingCity
 * reads the saved value back, or an empty string if none was stored.
 */
package fishing.city;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.stat.PrefsUtil;
import weather.city.CityNames;

public class FishingCityViewModel extends ViewModel {
    // 设置城市名称的 LiveData
    public final MutableLiveData<String> cityData = new MutableLiveData<>();
    /**
     * Read-only views of the same objects, for observers.
     */
    public final LiveData<String> cityLiveData = cityData;

    // 设置标题的 LiveData
    public final MutableLiveData<String> titleData = new MutableLiveData<>();
    public final LiveData<String> titleLiveData = titleData;

    // 标记是否正在等待用户选择钓场
    public boolean awaitingFishingPage = false;

    // 设置城市并触发更新
    public void setCity(String cityName) {
        // postValue may be called from any thread. Observers receive the value on the main thread,
        // and when several posts come quickly only the latest may be delivered.
        cityData.postValue(cityName);
    }

    // 设置标题并触发更新
    public void setTitle(String title) {
        titleData.postValue(title);
    }

    // 根据页面路径判断城市（仅钓场页）
    public void handleUrl(Context context, String url) {
        if (awaitingFishingPage) {
            // 如果已经进入钓场页面并跳转了另一个页面，说明这次就是用户选择的城市
            if (url != null) {
                // Example: a URL ending in "/a/x" gives "x". Because split drops trailing empty
                // strings, a URL ending in "/a/x/" also gives "x".
                String[] parts = url.split("/");
                String lastPart = parts[parts.length - 1];
                if (CityNames.isCity(lastPart)) {
                    // 保存城市
                    PrefsUtil.putStringCommit(context, "SP_LAST_FISHING_GROUND_CITY", lastPart);
                }
            }
            // Cleared even when the URL is null or not a city, so only the single URL right after
            // the list page is checked.
            awaitingFishingPage = false; // 重置
        }

        // Tested after the reset, so visiting the list page again sets the flag again.
        if ("https://m.diaoyu.com/diaochang/".equals(url)) {
            awaitingFishingPage = true;
        }

    }

    public static String getLastFishingCity(Context context) {
        return PrefsUtil.getString(context, "SP_LAST_FISHING_GROUND_CITY", "");
    }
}
