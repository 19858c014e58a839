/*
 * Singleton that works out how many cities a user may keep. The non-VIP limit lives in shared
 * preferences, starts at 5 and is raised on every read to at least the current city count, then
 * written back. expandCapacity adds 5 to it, capped at 40. A valid VIP always gets 40, which is
 * also the hard maximum returned by getCityMaxCount.
 */
package com.lu.ashionweather.city;

import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;

/**
 * 城市管理类
 */
public class CityManager {

    /**
     * 普通模式城市个数限制
     */
    private static final String NORMAL_MODE_CITY_COUNT_LIMIT = "NORMAL_MODE_CITY_COUNT_LIMIT";
    /**
     * In-memory copy of the stored limit, recomputed by refreshCountLimit before every use.
     */
    private int normalCityCountLimit;

    /**
     * 初始城市数量
     */
    private static final int INIT_CITY_COUNT = 5;
    /**
     * 城市数量变化增量
     */
    private static final int CITY_COUNT_DELTA = 5;
    /**
     * 最大城市个数
     */
    private static final int MAX_CITY_COUNT = 40;
    private static volatile CityManager INSTANCE = null;


    private CityManager() {
        refreshCountLimit();
    }

    /**
     * 单例模式，双重校验锁
     */
    public static CityManager getInstance() {
        if (INSTANCE == null) {
            synchronized (CityManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CityManager();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * 获取当前城市个数限制个数
     */
    public int getCurrentCityLimitCount() {
        refreshCountLimit();
        if (UserInfo.IS_VALID_VIP()) {
            return MAX_CITY_COUNT;
        }
        return normalCityCountLimit;
    }

    /**
     * 获取普通用户城市个数限制
     */
    public int getNormalCityLimitCount() {
        // 每次打开都更新一下,取缓存和城市个数最大的值
        refreshCountLimit();
        return normalCityCountLimit;
    }

    /**
     * 扩充城市容量
     */
    public void expandCapacity() {
        refreshCountLimit();
        // For example, a limit of 38 becomes min(43, 40) = 40. Only the preference is written, and
        // the field catches up on the next refresh.
        int temp = normalCityCountLimit + CITY_COUNT_DELTA;
        int expandCityCount = Math.min(temp, MAX_CITY_COUNT);
        SharedPreferenceUtils.saveInt(BaseApplication.getContext(), NORMAL_MODE_CITY_COUNT_LIMIT, expandCityCount);
    }

    private void refreshCountLimit() {
        // Takes the larger of the stored value, which defaults to 5 when missing, and the current
        // city count. For example, a stored 5 with 7 cities gives 7, which is then saved back.
        normalCityCountLimit = Math.max(SharedPreferenceUtils.getInt(BaseApplication.getContext(), NORMAL_MODE_CITY_COUNT_LIMIT, INIT_CITY_COUNT), Utils.getCityList().size());
        SharedPreferenceUtils.saveInt(BaseApplication.getContext(), NORMAL_MODE_CITY_COUNT_LIMIT, normalCityCountLimit);
    }

    public int getCityMaxCount(){
        return MAX_CITY_COUNT;
    }
}
