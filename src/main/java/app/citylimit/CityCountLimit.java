/*
 * Keeps the city quota for normal mode in preferences. load raises the stored quota to at least
 * the current city count, defaulting to 5, and writes it back. save grants five more, up to 40.
 * Every getter except getMaxCount reloads before it answers.
 */
package app.citylimit;

import android.annotation.SuppressLint;

import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;

import app.stat.PrefsUtil;
import com.lu.ashionweather.utils.WeatherUtils;

public class CityCountLimit {
    @SuppressLint("StaticFieldLeak")
    public static volatile CityCountLimit instance;
    //城市的数量限额
    public int count;

    public CityCountLimit() {
        load();
    }

    public static CityCountLimit getInstance() {
        if (instance == null) {
            synchronized (CityCountLimit.class) {
                if (instance == null) {
                    instance = new CityCountLimit();
                }
            }
        }
        return instance;
    }

    public void save() {
        load();
        // count is refreshed first so the increment builds on the current quota; e.g. stored 5
        // with 7 cities gives 7, so 12 is stored. The field keeps 7 until the next load.
        PrefsUtil.putInt(BaseApplication.getAppContext(), "NORMAL_MODE_CITY_COUNT_LIMIT", Math.min(count + 5, 40));
    }

    /**
     * 可添加城市的最大值（最多添加40个城市）
     */
    public int getMaxCount() {
        return 40;
    }

    /**
     * 之前能添加的城市个数
     */
    public int getLimit() {
        load();
        return UserInfo.IS_VALID_VIP() ? 40 : count;
    }

    /**
     * 城市数量限额，缓存中的值与当前城市数量比较，取最大的
     */
    public int getCount() {
        load();
        return count;
    }

    public final void load() {
        // The city list can push the quota up but never down, so a quota below the number of saved
        // cities cannot persist.
        count = Math.max(PrefsUtil.getInt(BaseApplication.getAppContext(), "NORMAL_MODE_CITY_COUNT_LIMIT", 5), WeatherUtils.getCityList().size());
        PrefsUtil.putInt(BaseApplication.getAppContext(), "NORMAL_MODE_CITY_COUNT_LIMIT", count);
    }
}
