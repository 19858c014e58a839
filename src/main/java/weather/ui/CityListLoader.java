/*
 * Builds the rows for a city picker on a background executor and hands them to the listener on the
 * main thread. loadCitiesAsync runs buildCityList, which loads the city data, retrying once after
 * 500 ms if it is null. For Chinese locales it first adds a location row. It then adds either a
 * recommended section drawn from the ids returned by WeatherUtils.getCityList followed by the
 * remaining cities, or a single all-cities section. Header rows are CityInfo objects typed 200,
 * and the location row is typed 100.
 */
package weather.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import java.util.ArrayList;
import java.util.List;

import app.callback2.CityListCallback;
import app.stat.ThreadPoolHelper;
import app.util.LocaleUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 城市列表加载器，负责异步加载和构建推荐城市与城市列表。
 */
public class CityListLoader {

    // 回调监听器，用于回传结果
    public CityListCallback listener;

    /**
     * 构造方法，设置监听器
     *
     */
    public CityListLoader(CityListCallback listener) {
        this.listener = listener;
    }

    /**
     * 执行城市数据加载并根据结果通知监听器。
     */
    private void reloadCities(boolean showRecommended) {

        buildCityList(showRecommended);  // 构建城市列表
    }


    /**
     * 通知监听器加载结果。
     */
    private void notifyListener(List result) {
        if (listener != null) {
            listener.onCitiesLoaded(result);
        }
    }

    /**
     * 添加推荐城市与全部城市的结构化数据。
     */
    public final void addRecommendedCities(List<CityInfo> cityInfos, List<CityInfo> result) {
        // With no saved city ids only the all-cities header and the full city list are added.
        BaseArrayList<String> idList = WeatherUtils.getCityList();
        if (idList == null || idList.size() <= 0) {
            addAllCities(cityInfos, result);
            return;
        }

        // Recommended rows come only from ids that are not Location or POI_SEARCH entries. If none
        // remain, the recommended header is skipped, but the all-cities header still follows.
        List<CityInfo> recommendedList = buildRecommendedList(idList);

        if (recommendedList.size() > 0) {
            result.add(makeCityInfo(200, "推荐城市"));
            result.addAll(recommendedList);
        }

        result.add(makeCityInfo(200, BaseApplication.getAppContext().getResources().getString(2131821464)));

        // A city whose id appears in idList is left out here so it is not listed in both sections.
        // contains is a linear scan, so this costs up to cities × ids comparisons.
        List<CityInfo> allCityList = new ArrayList<>();
        for (CityInfo bean : cityInfos) {
            if (!idList.contains(bean.getId())) {
                allCityList.add(bean);
            }
        }
        result.addAll(allCityList);
    }


    // 添加非推荐（全部）城市
    public final void addAllCities(List<CityInfo> cityInfos, List<CityInfo> result) {
        result.add(makeCityInfo(200, BaseApplication.getAppContext().getResources().getString(2131821464)));
        result.addAll(cityInfos);
    }


    /**
     * 异步启动城市加载流程。
     */
    public void loadCitiesAsync(boolean showRecommended) {
        ThreadPoolHelper.getExecutor().execute(() -> reloadCities(showRecommended));
    }

    /**
     * 构建标准化的城市对象，用于 UI 展示。
     *
     * @param type 城市项类型（如头部、内容）
     * @param name 城市名称
     */
    public final CityInfo makeCityInfo(int type, String name) {
        CityInfo bean = new CityInfo();
        bean.setType(type);
        // A null or empty name leaves the city field unset, as for the location row built with "".
        if (!TextUtils.isEmpty(name)) {
            bean.setCity(name);
        }
        return bean;
    }

    /**
     * 将城市 ID 列表转换为城市对象列表。
     */
    public final List<CityInfo> buildRecommendedList(BaseArrayList<String> idList) {
        List<CityInfo> cityList = new ArrayList<>();
        for (int i = 0; i < idList.size(); i++) {
            String cityName = idList.get(i);
            // Skipped entries still advance i, so getCityNameAt is always asked for the same
            // position as the id it pairs with.
            if (cityName.equals("Location")
                    || cityName.startsWith("POI_SEARCH")) {
            } else {
                String cityNamezh = WeatherUtils.getCityNameAt(BaseApplication.getAppContext(), i);
                CityInfo cityInfo = new CityInfo();
                cityInfo.setNameChinese(cityNamezh);
                cityInfo.setId(cityName);
                cityInfo.setSource("Recommended_CITY");
                cityList.add(cityInfo);
            }
        }
        return cityList;
    }

    /**
     * 构造完整的城市列表，包括：
     * - 定位项
     * - 如启用推荐，添加推荐城市
     * - 其他全部城市
     * 最后通过 UI 线程回调结果给监听器。
     */
    public final void buildCityList(boolean showRecommended) {
        List<CityInfo> result = new ArrayList<>();
        List<CityInfo> cityInfos = loadCityInfos();

        // The location row is added first and depends only on the locale, so it is present even
        // when the city data stays null.
        if (LocaleUtils.isChinese()) {
            result.add(makeCityInfo(100, ""));
        }

        // If the data is still null after the retry, the listener receives a list holding at most
        // the location row.
        if (cityInfos != null) {
            if (showRecommended) {
                addRecommendedCities(cityInfos, result);
            } else {
                addAllCities(cityInfos, result);
            }
        }
        if (listener != null) {
            // The list is built off the main thread and delivered on it through the main Looper.
            new Handler(Looper.getMainLooper()).post(() -> notifyListener(result));
        }
    }

    /**
     * 加载城市数据，若首次为空则延迟 500ms 再次加载
     */
    public final List<CityInfo> loadCityInfos() {
        List<CityInfo> cityInfos = WeatherUtils.getCityInfoList(BaseApplication.getAppContext());
        // Only null triggers the retry; an empty list is returned at once. The sleep blocks the
        // executor thread, and an interruption is swallowed so the second read simply happens
        // early.
        if (cityInfos == null) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
            cityInfos = WeatherUtils.getCityInfoList(BaseApplication.getAppContext());
        }
        return cityInfos;
    }
}
