/*
 * Holds process-wide mutable state as public static fields that other classes read and write
 * directly. The class has no methods, so nothing here validates, synchronizes or persists a value.
 * Fields keep Java defaults (false, 0, null) until other code assigns them; lastTag and the
 * preference key strings are the exceptions and start set. Values live only as long as the
 * process, so after a restart everything here must be filled again before it is read.
 */
package app.config;

import android.graphics.Bitmap;
import android.view.View;

import com.lu.autoupdate.ApplicationType;
import com.lu.autoupdate.entity.AppInfoEntity;
import com.lu.bean.BottomTableAdEntity;
import com.lu.bean.BottomTableEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;

import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.feedback.bean.FeedBackBean;
import com.lu.news.city.CityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.share.LoadingDialog;
import app.weather.ui.IntegerCache;
import app.weather.ui.WidgetUpdater;

public class AppState {
    public static boolean isFirstLaunch;
    public static boolean isNightMode;
    public static boolean isNetworkReady;
    public static boolean isLocationEnabled;
    public static boolean isPermissionGranted;
    public static boolean isAdShown;
    public static boolean isUpdateChecked;
    public static boolean isDebugMode;

    public static int splashIndex;
    public static int retryCount;
    public static int maxRetry;

    public static ApplicationType appType;
    public static AppInfoEntity appInfo;

    /**
     * These static references keep the views and the bitmap, and everything they reference,
     * reachable until each field is overwritten or set to null.
     */
    public static View topBanner;
    public static View bottomBanner;
    public static View leftBanner;
    public static View rightBanner;
    public static Bitmap splashBitmap;

    public static List<RecommendAppEntity> recommendApps;
    public static List<BottomTableEntity> bottomTables;
    public static List<BottomTableAdEntity> bottomTableAdsA;
    public static List<BottomTableAdEntity> bottomTableAdsB;
    public static List<BottomTableAdEntity> bottomTableAdsC;

    /**
     * Null until assigned, so a caller must create the map before counting into it.
     */
    public static HashMap<String, Integer> tagCounts;
    /**
     * Starts as an empty string, so it can be compared without a null check until someone stores
     * null.
     */
    public static String lastTag = "";

    /**
     * ShareListener.onStart stores its dialog here, so other code can reach the share's loading
     * dialog.
     */
    public static LoadingDialog loadingDialog;

    // cities and their weather
    public static ArrayList<String> cityNameList;
    public static List<CityInfo> cityInfoList;
    public static BaseArrayList<String> recentSearches;
    public static Map<String, WeatherInfo> weatherInfoMap;
    public static Map<String, Integer> phaseIconMap;
    /** The shown city's index: a caller that picks the city writes it; the home's selectPage copies it to cachedIntC. */
    public static int currentCityIndex;
    /**
     * Each city index is an independent int, so writing one never updates the others; the CityInfo
     * references below behave the same way.
     */
    public static int selectedCityIndex;
    public static int defaultCityIndex;
    public static int cityIndex;
    public static int shownCityIndex;
    public static int launchCityIndex;
    public static int cachedIntC;
    public static int savedDefaultCityIndex;
    /** Share image: the weather card's height, and what the backdrop adds below the cards. */
    public static int cachedIntA;
    public static int cachedIntB;
    public static CityInfo currentCity;
    public static CityInfo currentCityInfo;
    public static CityInfo selectedCityInfo;
    public static CityInfo locatedCity;
    public static CityInfo locationCityInfo;
    public static CityInfo cityInfoCache;
    public static CityInfo x;
    public static WeatherInfo currentWeatherInfo;
    public static WeatherInfo selectedWeatherInfo;
    /** The indexes of the cities the voice announcer speaks: the shown one, and the default one on the first play. */
    public static int primaryCityKey;
    public static int secondaryCityKey;

    // trips
    public static CityInfo departCity;
    public static CityInfo arriveCity;
    public static WeatherInfo departWeather;
    public static WeatherInfo arriveWeather;

    // condition code to drawable (or layout) id tables
    public static IntegerCache<String, Integer> hourlyCounterA;
    public static IntegerCache<String, Integer> hourlyCounterB;
    public static IntegerCache<String, Integer> hourlyCounterC;
    public static IntegerCache<String, Integer> hourlyCounterD;
    public static IntegerCache<String, Integer> cachedResources;
    public static IntegerCache<String, Integer> weatherWordMap;

    // preference keys
    public static String isShowCtemKey = "isShowCTem";
    public static String isShowKmKey = "isShowKm";
    public static String isShowNormalKey = "isShowNormalMode";
    /**
     * Copied once when the class initializes, so it holds "isShowNormalMode" even if
     * isShowNormalKey is reassigned later.
     */
    public static String SHOW_NORMAL_MODE_KEY = isShowNormalKey;

    // screens and pages
    public static int screenWidth;
    public static int screenHeight;
    public static int cityChanged;
    public static int location;
    public static int q;
    public static int r;
    public static int y;
    public static int accessState;
    public static long maxCacheSize;
    /**
     * Both versions start at 0, so they compare equal until one of them is assigned.
     */
    public static int mainFragmentVersion;
    public static int latestMainFragmentVersion;
    public static int currentMode;
    public static int defaultMode;
    public static boolean multiDayAnchor;
    public static boolean cachedFlagB;
    public static boolean cachedFlagC;
    public static boolean hasFeedbackReply;
    public static String cachedStringA;
    public static String updateKey;
    public static String bottomAdContainer;
    /**
     * The wildcard element type means readers must cast elements themselves.
     */
    public static List<?> newsListCache;
    public static List<FeedBackBean> feedBackList;
    public static WidgetUpdater settingsStore;
    /** Main weather page: the heights of its top part and of its content below. */
    public static int topHeight;
    public static int contentHeight;
    public static View multiDayGuideView;
    public static boolean backToMainPending;
    public static boolean lowEndDevice;
    public static boolean retryAfterError;
}
