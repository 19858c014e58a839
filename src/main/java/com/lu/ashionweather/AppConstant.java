/*
 * Holds static fields that screens and modules read and write directly, grouped in nested classes.
 * StaticVariable holds the weather screens' data: cities, weather and traffic info, the picture
 * lookup tables and views. StaticVairable and SETKEY extend the recommend module's classes of the
 * same names, so the inherited static fields and keys are reached through these names too.
 * Constant copies values from AppConstants. NewsRequestKey names the entries of a news request's
 * parameter map. There is no locking, and nothing here fills a field except its initializer.
 */
package com.lu.ashionweather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentTabHost;

import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.TrafficInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.AppWidgetUtils;
import com.lu.ashionweather.utils.IntegerAsValueMap;
import com.lu.bean.BottomTableAdEntity;
import com.lu.bean.BottomTableEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.figerflyads.bean.AdsInfo;
import com.lu.recommendapp.bean.StrBottomTableEntity;
import com.lu.share.ShareProgressDialog;
import com.lu.weather.news.NewsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.weather.common.AppConstants;

/**
 * The weather app's process-wide state and keys. The recommend module's part (SETKEY,
 * RecommendAppSetting, its StaticVairable fields …) comes from com.lu.recommendapp.AppConstant.
 * Plain static fields: they start again at their defaults in each process.
 */
public class AppConstant implements com.lu.recommendapp.AppConstant {

    /**
     * The weather screens' state: the cities, the code to picture tables built by InitUtils, and
     * the views other screens reach.
     */
    public static class StaticVariable {
        // preference keys
        public static final String ISSHOWCTEM = "ISSHOWCTEM";
        public static final String ISSHOWKM = "ISSHOWKM";
        public static final String IS_SHOW_NORMAL = "IS_SHOW_NORMAL";
        public static final String NEWSJSON = "NEWSJSON";
        public static final String WIDGETDIALOGCOUNT = "WIDGETDIALOGCOUNT";

        /**
         * These strings are null until some code assigns them; readers should expect null early in
         * a process.
         */
        public static String NEWS_URL;
        public static String NEWS_API;
        public static String urlRecommendUpdate;
        public static String ucCityNames;

        /**
         * These ints start at 0 and the booleans at false, because they have no initializers.
         */
        public static int currentCityIndex;
        public static int defaultCityIndex;
        public static int postionBack;
        public static int screenWidth;
        public static int screenHeight;
        public static int tabHostHeight;
        public static boolean isLoadParams;
        public static boolean isCreateMainActivity;

        /**
         * The lookup maps are null until they are built, so a lookup made before then throws
         * rather than returning a default.
         */
        public static IntegerAsValueMap<String, Integer> weatherImageIdMap;
        public static IntegerAsValueMap<String, Integer> weatherNotificationImageIdMap;
        public static IntegerAsValueMap<String, Integer> weatherBgMap;
        public static IntegerAsValueMap<String, Integer> weatherVagueBgMap;
        public static IntegerAsValueMap<String, Integer> weatherWordMap;
        public static Map<String, Integer> phaseImageIdMap;
        public static ArrayList<String> DayAndNightSameIconWeatherCodeList;

        /**
         * Lists, maps and info objects all start null; callers check for null or run after the
         * code that sets them.
         */
        public static List<String> cityList;
        public static List<CityInfo> hotCityInfoList;
        public static CityInfo locationCityInfo;
        public static HashMap<String, WeatherInfo> weatherInfoMap;
        public static WeatherInfo departWeatherInfo;
        public static WeatherInfo arrivedWeatherInfo;
        public static TrafficInfo trafficInfo;
        public static NewsList newsList;
        public static List<AdsInfo> adsMiddleList;
        public static ArrayList<StrBottomTableEntity> strBottomTableEntityArrayList;

        /**
         * Views and helpers are stored here by the code that creates them. They are null before
         * that, and a holder keeps its reference until the field is overwritten.
         */
        public static AppWidgetUtils appWidgetUtils;
        public static ShareProgressDialog shareProgressDialog;
        public static FragmentTabHost tabHost;
        public static RadioButton rbMainNews;
        public static FrameLayout guideFrameLayout;
    }

    /**
     * Flags and lists shared by the modules.
     */
    public static class StaticVairable extends com.lu.recommendapp.AppConstant.StaticVairable {
        /**
         * Fields added to the inherited StaticVairable; the parent's static fields are read
         * through this class name as well.
         */
        public static String BAIDU_APPID;
        public static boolean isVipLogOut;
        public static boolean isValidVip;
        public static boolean isLowPhone;
        public static boolean isShowCalendarDialog;
        public static boolean calendarTabIsClick;
        public static int shareBitmapVaugeBgVertical;
        /**
         * This field is separate from StaticVariable.shareProgressDialog; setting one leaves the
         * other unchanged.
         */
        public static ShareProgressDialog shareProgressDialog;
        public static View dailyForecastShowGuide;
        /** News url to the reading position in it. */
        public static HashMap<String, Integer> recordReadLocation;
        /**
         * These lists start null, like the other reference fields.
         */
        public static List<BottomTableEntity> bottomTableAds;
        public static List<BottomTableAdEntity> ucLocalTopAd;
        public static List<BottomTableAdEntity> ucRealsestateTopAd;
        public static List<BottomTableAdEntity> ucCarTopAd;
        public static List<RecommendAppEntity> recommendAppList;
    }

    /**
     * Setting names; as in the recommend module's SETKEY, each value is its name.
     */
    public static class SETKEY extends com.lu.recommendapp.AppConstant.SETKEY {
        /**
         * Adds one key; the module's own keys are reached through this class as SETKEY members.
         */
        public static final String JSON_OBJECT_SELF = "JSON_OBJECT_SELF";
    }

    /**
     * Event bus keys, start types and preference keys (the values of AppConstants).
     */
    public static class Constant {
        /**
         * Each value is read from AppConstants when this class initializes, so both names give the
         * same string.
         */
        public static final String LOGIN_SUCCESS = AppConstants.loginSuccessAction;
        public static final String KEYCODE_BACK = AppConstants.keycodeBackAction;
        public static final String BACKGROUND_CHOOSE_TO_UPDATE = AppConstants.backgroundUpdateAction;
        public static final String SERVER_ALERT = AppConstants.serverAlertAction;
        public static final String WIDGET_SKIN_VIP = AppConstants.widgetSkinVipAction;
        public static final String USER_PHONE = AppConstants.userPhoneKey;
        public static final String UNDERLINE = AppConstants.underscoreSeparator;
        /** Service ids: none held. */
        public static final String WX_App_key_Id = AppConstants.wxAppId;
        public static final String Xunfei_Voice_Id = "";
    }

    /**
     * Keys of the parameter map of a news request.
     */
    public static class NewsRequestKey {
        /**
         * Each key's value is the same as its name; a news request puts its parameters into a map
         * under these keys.
         */
        public static final String baiDuChannelId = "baiDuChannelId";
        public static final String mUcChannelId = "mUcChannelId";
        public static final String latitude = "latitude";
        public static final String longitude = "longitude";
        public static final String InfoFlowParameters = "InfoFlowParameters";
        public static final String InsertWeatherVideo = "InsertWeatherVideo";
        public static final String CoverClassName = "CoverClassName";
    }
}
