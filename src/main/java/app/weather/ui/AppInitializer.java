/*
 * Builds the app's startup state through two entry points: init runs once at startup, and refresh
 * can run again later. Both call setup, which opens the city database, fills four lazily built
 * lookup tables kept in AppState fields, loads the city list and default city through
 * WeatherUtils, and starts a background cache warm-up when the weather map is still empty. The
 * tables are a list of code strings and three IntegerCache tables keyed by code strings. Two of
 * the tables hold drawable ids and one holds string ids. Each builder returns early once its field
 * is set, so setup can run again without rebuilding them. init then fetches remote config,
 * dismisses the weather notification, preloads package lists and sets a flag, while refresh
 * fetches config only when it has expired.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.content.Context;

import com.lu.base.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.weather.AppFlags;
import com.lu.ashionweather.R;
import ads.control.SameAppPackages;
import app.config.AppState;
import weather.cache.CityCacheWarmer;
import m.p.g.notify.WeatherNotification;
import app.weather.store.CityDatabase;

/**
 * App startup and refresh coordinator.
 */
public class AppInitializer {
    /**
     * Every step shares one try whose catch ignores any Exception, so a failure in one call
     * silently skips all later calls. For example, if fetchConfig throws, the notification stays
     * undismissed and initTracking never runs. setup(true) runs first, so the tables and city data
     * are loaded before any later step.
     */
    public static void init(Context context) {
        try {
            // true is the cachedOnly value, which setup passes unchanged to loadDefaultCityIndex;
            // refresh passes false instead.
            setup(true);
            // Fetched unconditionally here with true, whereas refresh fetches only when
            // RemoteConfig.isExpired reports the config stale, and then passes false.
            RemoteConfig.fetchConfig(context, true);
            WeatherNotification.dismiss(context);
            SameAppPackages.preloadPackageLists(context);
            // Runs last, so the flag is set only when every earlier step returned without
            // throwing.
            initTracking();
        } catch (Exception ignored) {}
    }

    /**
     * Can run more than once. The four table builders return at once when their AppState field is
     * already set, so only the first successful call builds them. The database open, city list
     * load and default city load run on every call. Each step takes the application context from
     * BaseApplication rather than a caller's context.
     */
    public static void setup(boolean cachedOnly) {
        CityDatabase.initDatabase2(BaseApplication.getAppContext());
        // Each builder assigns its AppState field only after its last put. If a put throws, the
        // field stays null and the next setup call builds that table again from scratch.
        initIconMap();
        initNightIconMap();
        initAltIconMap();
        initCodeList();
        WeatherUtils.loadCityList(BaseApplication.getAppContext());
        // cachedOnly is true on the init path and false on the refresh path; this is the only
        // place setup uses it.
        WeatherUtils.loadDefaultCityIndex(BaseApplication.getAppContext(), cachedOnly);
        // Only an empty weather map after the loads above triggers the warm-up. When the map
        // already has entries, no warmer is created.
        if (WeatherUtils.getWeatherMap().size() == 0) {
            // The warmer holds the application context only through a WeakReference, and setup
            // reads no result from refreshAsync.
            new CityCacheWarmer(new WeakReference<>(BaseApplication.getAppContext()), true).refreshAsync();
        }
    }

    //condition code list
    public static void initCodeList() {
        // Lazy guard: once cityNameList is non-null, each later call returns without rebuilding,
        // so the list is built at most once per successful run.
        if (AppState.cityNameList != null) {
            return;
        }

        // The list holds 53 code strings in ascending order, from "104" to "999". It is a subset
        // of the plain keys in the three tables: "100" to "103", "300" and "501", for example, are
        // table keys but are not in this list.
        ArrayList<String> codeList = new ArrayList<>();
        codeList.add("104");
        codeList.add("200");
        codeList.add("201");
        codeList.add("202");
        codeList.add("203");
        codeList.add("204");
        codeList.add("205");
        codeList.add("206");
        codeList.add("207");
        codeList.add("208");
        codeList.add("209");
        codeList.add("210");
        codeList.add("211");
        codeList.add("212");
        codeList.add("213");
        // The 300 range starts at "302" and skips "308". Further down, "407", "501", "503", "507"
        // to "510", "514" and "515" are likewise absent, though all of them have table entries.
        codeList.add("302");
        codeList.add("303");
        codeList.add("304");
        codeList.add("305");
        codeList.add("306");
        codeList.add("307");
        codeList.add("309");
        codeList.add("310");
        codeList.add("311");
        codeList.add("312");
        codeList.add("313");
        codeList.add("314");
        codeList.add("315");
        codeList.add("316");
        codeList.add("317");
        codeList.add("318");
        codeList.add("399");
        codeList.add("400");
        codeList.add("401");
        codeList.add("402");
        codeList.add("403");
        codeList.add("404");
        codeList.add("405");
        codeList.add("406");
        codeList.add("408");
        codeList.add("409");
        codeList.add("410");
        codeList.add("499");
        codeList.add("500");
        codeList.add("502");
        codeList.add("504");
        codeList.add("506");
        codeList.add("511");
        codeList.add("512");
        codeList.add("513");
        codeList.add("900");
        codeList.add("901");
        codeList.add("999");
        // publish only once fully populated
        AppState.cityNameList = codeList;
    }

    public static void initTracking() {
        // Copies the result of UserSession.isBackupVipValid into AppFlags.isNetworkReady. Within
        // this class only init calls this, so refresh leaves the flag as it was.
        AppFlags.isNetworkReady = UserSession.isBackupVipValid();
    }

    public static void initIconMap() {
        // Same lazy guard as the other builders, keyed on hourlyCounterA: the table is built once
        // and reused by later setup calls.
        if (AppState.hourlyCounterA != null) {
            return;
        }

        // Keys are code strings mapped to R.drawable ids, in three groups. Plain codes run "100"
        // to "999". A "1100" to "1104" group has its own drawables. Codes "1200" to "1999" mostly
        // reuse the plain code's drawable, so "1305" and "305" both give ic_s37.
        IntegerCache<String, Integer> iconMap = new IntegerCache<>();
        iconMap.put("100", R.drawable.ic_s0);
        iconMap.put("101", R.drawable.ic_s1);
        iconMap.put("102", R.drawable.ic_s2);
        iconMap.put("103", R.drawable.ic_s3);
        iconMap.put("104", R.drawable.ic_s4);
        iconMap.put("200", R.drawable.ic_s18);
        iconMap.put("201", R.drawable.ic_s20);
        iconMap.put("202", R.drawable.ic_s20);
        iconMap.put("203", R.drawable.ic_s21);
        iconMap.put("204", R.drawable.ic_s22);
        iconMap.put("205", R.drawable.ic_s23);
        iconMap.put("206", R.drawable.ic_s24);
        iconMap.put("207", R.drawable.ic_s25);
        iconMap.put("208", R.drawable.ic_s26);
        iconMap.put("209", R.drawable.ic_s27);
        iconMap.put("210", R.drawable.ic_s28);
        iconMap.put("211", R.drawable.ic_s29);
        iconMap.put("212", R.drawable.ic_s30);
        iconMap.put("213", R.drawable.ic_s31);
        // Several codes share a drawable: "302", "303" and "304" all give ic_s34, and "308" reuses
        // ic_s32 from "300".
        iconMap.put("300", R.drawable.ic_s32);
        iconMap.put("301", R.drawable.ic_s33);
        iconMap.put("302", R.drawable.ic_s34);
        iconMap.put("303", R.drawable.ic_s34);
        iconMap.put("304", R.drawable.ic_s34);
        iconMap.put("305", R.drawable.ic_s37);
        iconMap.put("306", R.drawable.ic_s38);
        iconMap.put("307", R.drawable.ic_s39);
        iconMap.put("308", R.drawable.ic_s32);
        iconMap.put("309", R.drawable.ic_s41);
        iconMap.put("310", R.drawable.ic_s42);
        iconMap.put("311", R.drawable.ic_s43);
        iconMap.put("312", R.drawable.ic_s43);
        iconMap.put("313", R.drawable.ic_s45);
        iconMap.put("314", R.drawable.ic_s37);
        iconMap.put("315", R.drawable.ic_s38);
        iconMap.put("316", R.drawable.ic_s39);
        iconMap.put("317", R.drawable.ic_s42);
        iconMap.put("318", R.drawable.ic_s43);
        iconMap.put("399", R.drawable.ic_s37);
        iconMap.put("400", R.drawable.ic_s46);
        iconMap.put("401", R.drawable.ic_s47);
        iconMap.put("402", R.drawable.ic_s48);
        iconMap.put("403", R.drawable.ic_s49);
        iconMap.put("404", R.drawable.ic_s50);
        iconMap.put("405", R.drawable.ic_s50);
        iconMap.put("406", R.drawable.ic_s50);
        iconMap.put("407", R.drawable.ic_s53);
        iconMap.put("408", R.drawable.ic_s46);
        iconMap.put("409", R.drawable.ic_s47);
        iconMap.put("410", R.drawable.ic_s48);
        // "499" reuses ic_s46, the same drawable as "400" and "408".
        iconMap.put("499", R.drawable.ic_s46);
        iconMap.put("500", R.drawable.ic_s54);
        iconMap.put("501", R.drawable.ic_s55);
        iconMap.put("502", R.drawable.ic_s56);
        iconMap.put("503", R.drawable.ic_s57);
        iconMap.put("504", R.drawable.ic_s58);
        iconMap.put("506", R.drawable.ic_s59);
        iconMap.put("507", R.drawable.ic_s60);
        iconMap.put("508", R.drawable.ic_s60);
        iconMap.put("509", R.drawable.ic_s55);
        iconMap.put("510", R.drawable.ic_s55);
        iconMap.put("511", R.drawable.ic_s56);
        iconMap.put("512", R.drawable.ic_s56);
        iconMap.put("513", R.drawable.ic_s56);
        iconMap.put("514", R.drawable.ic_s55);
        iconMap.put("515", R.drawable.ic_s55);
        iconMap.put("900", R.drawable.ic_s62);
        iconMap.put("901", R.drawable.ic_s63);
        iconMap.put("999", R.drawable.ic_s64);
        // Keys "1100" to "1104" do not mirror "100" to "104", which give ic_s0 to ic_s4; they use
        // their own abc_ drawables instead.
        iconMap.put("1100", R.drawable.abc_no_data);
        iconMap.put("1101", R.drawable.abc_meteorite_shower);
        iconMap.put("1102", R.drawable.abc_lunar_landing);
        iconMap.put("1103", R.drawable.abc_odd_weather);
        iconMap.put("1104", R.drawable.abc_no_network);
        iconMap.put("1200", R.drawable.ic_s18);
        iconMap.put("1201", R.drawable.ic_s20);
        iconMap.put("1202", R.drawable.ic_s20);
        iconMap.put("1203", R.drawable.ic_s21);
        iconMap.put("1204", R.drawable.ic_s22);
        iconMap.put("1205", R.drawable.ic_s23);
        iconMap.put("1206", R.drawable.ic_s24);
        iconMap.put("1207", R.drawable.ic_s25);
        iconMap.put("1208", R.drawable.ic_s26);
        iconMap.put("1209", R.drawable.ic_s27);
        iconMap.put("1210", R.drawable.ic_s28);
        iconMap.put("1211", R.drawable.ic_s29);
        iconMap.put("1212", R.drawable.ic_s30);
        iconMap.put("1213", R.drawable.ic_s31);
        // The 1xxx entries depart from their plain code in a few places. "1300" and "1308" give
        // abc_hail__report where "300" and "308" give ic_s32, and "1312" gives ic_s44 where "312"
        // gives ic_s43.
        iconMap.put("1300", R.drawable.abc_hail__report);
        iconMap.put("1301", R.drawable.abc_thunder_padding);
        iconMap.put("1302", R.drawable.ic_s34);
        iconMap.put("1303", R.drawable.ic_s34);
        iconMap.put("1304", R.drawable.ic_s34);
        iconMap.put("1305", R.drawable.ic_s37);
        iconMap.put("1306", R.drawable.ic_s38);
        iconMap.put("1307", R.drawable.ic_s39);
        iconMap.put("1308", R.drawable.abc_hail__report);
        iconMap.put("1309", R.drawable.ic_s41);
        iconMap.put("1310", R.drawable.ic_s42);
        iconMap.put("1311", R.drawable.ic_s43);
        iconMap.put("1312", R.drawable.ic_s44);
        iconMap.put("1313", R.drawable.ic_s45);
        iconMap.put("1314", R.drawable.ic_s37);
        iconMap.put("1315", R.drawable.ic_s38);
        iconMap.put("1316", R.drawable.ic_s39);
        iconMap.put("1317", R.drawable.ic_s42);
        iconMap.put("1318", R.drawable.ic_s43);
        iconMap.put("1399", R.drawable.ic_s37);
        iconMap.put("1400", R.drawable.ic_s46);
        iconMap.put("1401", R.drawable.ic_s47);
        iconMap.put("1402", R.drawable.ic_s48);
        iconMap.put("1403", R.drawable.ic_s49);
        iconMap.put("1404", R.drawable.ic_s50);
        iconMap.put("1405", R.drawable.ic_s50);
        iconMap.put("1406", R.drawable.ic_s50);
        // "1407" and "1501" get ic_code_ drawables, and "1509", "1510", "1514" and "1515" reuse
        // ic_code_1501. The plain "509" and its neighbours reuse ic_s55 instead.
        iconMap.put("1407", R.drawable.ic_code_1407);
        iconMap.put("1408", R.drawable.ic_s46);
        iconMap.put("1409", R.drawable.ic_s47);
        iconMap.put("1410", R.drawable.ic_s48);
        iconMap.put("1499", R.drawable.ic_s46);
        iconMap.put("1500", R.drawable.ic_s54);
        iconMap.put("1501", R.drawable.ic_code_1501);
        iconMap.put("1502", R.drawable.ic_s56);
        iconMap.put("1503", R.drawable.abc_air__regular);
        iconMap.put("1504", R.drawable.ic_s58);
        iconMap.put("1506", R.drawable.ic_s59);
        iconMap.put("1507", R.drawable.abc_dust_storm);
        iconMap.put("1508", R.drawable.abc_dust_storm);
        iconMap.put("1509", R.drawable.ic_code_1501);
        iconMap.put("1510", R.drawable.ic_code_1501);
        iconMap.put("1511", R.drawable.ic_s56);
        iconMap.put("1512", R.drawable.ic_s56);
        iconMap.put("1513", R.drawable.ic_s56);
        iconMap.put("1514", R.drawable.ic_code_1501);
        iconMap.put("1515", R.drawable.ic_code_1501);
        // The table ends with "1900", "1901" and "1999", which reuse the drawables of "900", "901"
        // and "999"; there are no keys between "1515" and "1900".
        iconMap.put("1900", R.drawable.ic_s62);
        iconMap.put("1901", R.drawable.ic_s63);
        iconMap.put("1999", R.drawable.ic_s64);
        // publish only once fully populated
        AppState.hourlyCounterA = iconMap;
    }

    //condition icon map
    public static void initNightIconMap() {
        // Lazy guard on hourlyCounterB, working the same way as in the other builders.
        if (AppState.hourlyCounterB != null) {
            return;
        }

        // One table holds two key sets: the plain codes mapped to ic_w drawables, and the same
        // codes with a "night" suffix, such as "305night". Unlike hourlyCounterA, it has no 1xxx
        // keys. A lookup for "305" gives ic_w37 and "305night" also gives ic_w37, while "100"
        // gives ic_w0 and "100night" gives abc_no_message.
        IntegerCache<String, Integer> iconMap = new IntegerCache<>();
        iconMap.put("100", R.drawable.ic_w0);
        iconMap.put("101", R.drawable.ic_w1);
        iconMap.put("102", R.drawable.ic_w2);
        iconMap.put("103", R.drawable.ic_w3);
        iconMap.put("104", R.drawable.ic_w4);
        iconMap.put("200", R.drawable.ic_w18);
        iconMap.put("201", R.drawable.ic_w20);
        iconMap.put("202", R.drawable.ic_w20);
        iconMap.put("203", R.drawable.ic_w21);
        iconMap.put("204", R.drawable.ic_w22);
        iconMap.put("205", R.drawable.ic_w23);
        iconMap.put("206", R.drawable.ic_w24);
        iconMap.put("207", R.drawable.ic_w25);
        iconMap.put("208", R.drawable.ic_w26);
        iconMap.put("209", R.drawable.ic_w27);
        iconMap.put("210", R.drawable.ic_w28);
        iconMap.put("211", R.drawable.ic_w29);
        iconMap.put("212", R.drawable.ic_w30);
        iconMap.put("213", R.drawable.ic_w31);
        iconMap.put("300", R.drawable.ic_w32);
        iconMap.put("301", R.drawable.ic_w33);
        iconMap.put("302", R.drawable.ic_w34);
        iconMap.put("303", R.drawable.ic_w34);
        iconMap.put("304", R.drawable.ic_w34);
        iconMap.put("305", R.drawable.ic_w37);
        iconMap.put("306", R.drawable.ic_w38);
        iconMap.put("307", R.drawable.ic_w39);
        iconMap.put("308", R.drawable.ic_w32);
        iconMap.put("309", R.drawable.ic_w41);
        iconMap.put("310", R.drawable.ic_w42);
        iconMap.put("311", R.drawable.ic_w43);
        iconMap.put("312", R.drawable.ic_w43);
        iconMap.put("313", R.drawable.ic_w45);
        iconMap.put("314", R.drawable.ic_w37);
        iconMap.put("315", R.drawable.ic_w38);
        iconMap.put("316", R.drawable.ic_w39);
        iconMap.put("317", R.drawable.ic_w42);
        iconMap.put("318", R.drawable.ic_w43);
        iconMap.put("399", R.drawable.ic_w37);
        iconMap.put("400", R.drawable.ic_w46);
        iconMap.put("401", R.drawable.ic_w47);
        iconMap.put("402", R.drawable.ic_w48);
        iconMap.put("403", R.drawable.ic_w49);
        iconMap.put("404", R.drawable.ic_w50);
        iconMap.put("405", R.drawable.ic_w50);
        iconMap.put("406", R.drawable.ic_w50);
        iconMap.put("407", R.drawable.ic_w53);
        iconMap.put("408", R.drawable.ic_w46);
        iconMap.put("409", R.drawable.ic_w47);
        iconMap.put("410", R.drawable.ic_w48);
        iconMap.put("499", R.drawable.ic_w46);
        iconMap.put("500", R.drawable.ic_w54);
        iconMap.put("501", R.drawable.ic_w55);
        iconMap.put("502", R.drawable.ic_w56);
        iconMap.put("503", R.drawable.ic_w57);
        iconMap.put("504", R.drawable.ic_w58);
        iconMap.put("506", R.drawable.ic_w59);
        iconMap.put("507", R.drawable.ic_w60);
        iconMap.put("508", R.drawable.ic_w60);
        iconMap.put("509", R.drawable.ic_w55);
        iconMap.put("510", R.drawable.ic_w55);
        iconMap.put("511", R.drawable.ic_w56);
        iconMap.put("512", R.drawable.ic_w56);
        iconMap.put("513", R.drawable.ic_w56);
        iconMap.put("514", R.drawable.ic_w55);
        iconMap.put("515", R.drawable.ic_w55);
        iconMap.put("900", R.drawable.ic_w62);
        iconMap.put("901", R.drawable.ic_w63);
        iconMap.put("999", R.drawable.ic_w64);
        // Most night keys reuse the plain code's ic_w drawable. They switch to abc_ drawables only
        // for "100" to "104", "300", "301", "308", "407", "501", "503", "507" to "510", "514" and
        // "515".
        iconMap.put("100night", R.drawable.abc_no_message);
        iconMap.put("101night", R.drawable.abc_no_maintenance);
        iconMap.put("102night", R.drawable.abc_no_mobile_data);
        iconMap.put("103night", R.drawable.abc_no_mobile_hotspot);
        iconMap.put("104night", R.drawable.abc_no_maximum_occlusion);
        iconMap.put("200night", R.drawable.ic_w18);
        iconMap.put("201night", R.drawable.ic_w20);
        iconMap.put("202night", R.drawable.ic_w20);
        iconMap.put("203night", R.drawable.ic_w21);
        iconMap.put("204night", R.drawable.ic_w22);
        iconMap.put("205night", R.drawable.ic_w23);
        iconMap.put("206night", R.drawable.ic_w24);
        iconMap.put("207night", R.drawable.ic_w25);
        iconMap.put("208night", R.drawable.ic_w26);
        iconMap.put("209night", R.drawable.ic_w27);
        iconMap.put("210night", R.drawable.ic_w28);
        iconMap.put("211night", R.drawable.ic_w29);
        iconMap.put("212night", R.drawable.ic_w30);
        iconMap.put("213night", R.drawable.ic_w31);
        iconMap.put("300night", R.drawable.abc_no_sd_card);
        iconMap.put("301night", R.drawable.abc_no_service);
        iconMap.put("302night", R.drawable.ic_w34);
        iconMap.put("303night", R.drawable.ic_w34);
        iconMap.put("304night", R.drawable.ic_w34);
        iconMap.put("305night", R.drawable.ic_w37);
        iconMap.put("306night", R.drawable.ic_w38);
        iconMap.put("307night", R.drawable.ic_w39);
        iconMap.put("308night", R.drawable.abc_no_sd_card);
        iconMap.put("309night", R.drawable.ic_w41);
        iconMap.put("310night", R.drawable.ic_w42);
        iconMap.put("311night", R.drawable.ic_w43);
        iconMap.put("312night", R.drawable.ic_w43);
        iconMap.put("313night", R.drawable.ic_w45);
        iconMap.put("314night", R.drawable.ic_w37);
        iconMap.put("315night", R.drawable.ic_w38);
        iconMap.put("316night", R.drawable.ic_w39);
        iconMap.put("317night", R.drawable.ic_w42);
        iconMap.put("318night", R.drawable.ic_w43);
        iconMap.put("399night", R.drawable.ic_w37);
        iconMap.put("400night", R.drawable.ic_w46);
        iconMap.put("401night", R.drawable.ic_w47);
        iconMap.put("402night", R.drawable.ic_w48);
        iconMap.put("403night", R.drawable.ic_w49);
        iconMap.put("404night", R.drawable.ic_w50);
        iconMap.put("405night", R.drawable.ic_w50);
        iconMap.put("406night", R.drawable.ic_w50);
        iconMap.put("407night", R.drawable.abc_no_sim_card);
        iconMap.put("408night", R.drawable.ic_w46);
        iconMap.put("409night", R.drawable.ic_w47);
        iconMap.put("410night", R.drawable.ic_w48);
        iconMap.put("499night", R.drawable.ic_w46);
        iconMap.put("500night", R.drawable.ic_w54);
        iconMap.put("501night", R.drawable.abc_odd_message);
        iconMap.put("502night", R.drawable.ic_w56);
        iconMap.put("503night", R.drawable.abc_odd_maintenance);
        iconMap.put("504night", R.drawable.ic_w58);
        iconMap.put("506night", R.drawable.ic_w59);
        iconMap.put("507night", R.drawable.abc_odd_dust_storm);
        iconMap.put("508night", R.drawable.abc_odd_dust_storm);
        iconMap.put("509night", R.drawable.abc_odd_message);
        iconMap.put("510night", R.drawable.abc_odd_message);
        iconMap.put("511night", R.drawable.ic_w56);
        iconMap.put("512night", R.drawable.ic_w56);
        iconMap.put("513night", R.drawable.ic_w56);
        iconMap.put("514night", R.drawable.abc_odd_message);
        iconMap.put("515night", R.drawable.abc_odd_message);
        iconMap.put("900night", R.drawable.ic_w62);
        iconMap.put("901night", R.drawable.ic_w63);
        iconMap.put("999night", R.drawable.ic_w64);
        // Assigned after the last put, as in the other builders, so this method never leaves the
        // field holding a partly filled table.
        AppState.hourlyCounterB = iconMap;
    }

    /**
     * Values in hourlyCounterD are R.string ids, not drawables: the callers read them with
     * getString. The keys are the same 100 to 999 code set as the plain keys of the other two
     * tables, with no "night" or 1xxx keys.
     */
    public static void initAltIconMap() {
        // Lazy guard on hourlyCounterD; once the field is set, every later setup call skips this
        // builder.
        if (AppState.hourlyCounterD != null) {
            return;
        }

        IntegerCache<String, Integer> iconMap = new IntegerCache<>();
        // Distinct codes can share a string, for example "305" and "314" both map to
        // abc_no_rainstorm_heavy_rain_intensity, and "501", "509", "510", "514" and "515" all map
        // to abc_no_fog_supplementary_message.
        iconMap.put("100", R.string.abc_no_data);
        iconMap.put("101", R.string.abc_no_maintenance);
        iconMap.put("102", R.string.abc_no_mobile_data);
        iconMap.put("103", R.string.abc_no_mobile_hotspot);
        iconMap.put("104", R.string.abc_no_maximum_occlusion);
        iconMap.put("200", R.string.abc_no_ph);
        iconMap.put("201", R.string.abc_no_plain_gray);
        iconMap.put("202", R.string.abc_no_plain_gray12);
        iconMap.put("203", R.string.abc_no_plain_gray_interactive_state);
        iconMap.put("204", R.string.abc_no_place_assist_default_task);
        iconMap.put("205", R.string.abc_no_planet_arrow);
        iconMap.put("206", R.string.abc_no_planet_control);
        iconMap.put("207", R.string.abc_no_planet_focused);
        iconMap.put("208", R.string.abc_no_planet_image);
        iconMap.put("209", R.string.abc_no_planet_pressed);
        iconMap.put("210", R.string.abc_no_planet_selected);
        iconMap.put("211", R.string.abc_no_planet_selected_interactive_state);
        iconMap.put("212", R.string.abc_no_planet_selector);
        iconMap.put("213", R.string.abc_no_planet_type_url);
        iconMap.put("300", R.string.abc_no_quantum);
        iconMap.put("301", R.string.abc_no_quick_bar_i_ic_36dp);
        iconMap.put("302", R.string.abc_no_rain_regular_density);
        iconMap.put("303", R.string.abc_no_rain_high_density);
        iconMap.put("304", R.string.abc_no_rain_super_high_density);
        iconMap.put("305", R.string.abc_no_rainstorm_heavy_rain_intensity);
        iconMap.put("306", R.string.abc_no_rainstorm_very_heavy_rain_intensity);
        iconMap.put("307", R.string.abc_no_rainstorm_ultra_heavy_rain_intensity);
        // "308" has its own string here, while in both drawable tables it reuses the drawable of
        // "300".
        iconMap.put("308", R.string.abc_no_rainy_season);
        iconMap.put("309", R.string.abc_no_regional_heavy_rain_1);
        iconMap.put("310", R.string.abc_no_rainstorm_3);
        iconMap.put("311", R.string.abc_no_great_rainstorm);
        iconMap.put("312", R.string.abc_no_heavy_rain_storm_slow);
        iconMap.put("313", R.string.abc_no_local_heavy_rain);
        iconMap.put("314", R.string.abc_no_rainstorm_heavy_rain_intensity);
        iconMap.put("315", R.string.abc_no_rainstorm_very_heavy_rain_intensity);
        iconMap.put("316", R.string.abc_no_rainstorm_ultra_heavy_rain_intensity);
        iconMap.put("317", R.string.abc_no_rainstorm_3);
        iconMap.put("318", R.string.abc_no_great_rainstorm);
        iconMap.put("399", R.string.abc_no_quick_bar_ic_15dp);
        iconMap.put("400", R.string.abc_no_new_occurrence);
        iconMap.put("401", R.string.abc_no_snow_regular_density);
        iconMap.put("402", R.string.abc_no_snow_high_density);
        iconMap.put("403", R.string.abc_no_snow_super_high_density);
        iconMap.put("404", R.string.abc_no_rain_and_sleet_2);
        iconMap.put("405", R.string.abc_no_rain_and_sleet_3);
        iconMap.put("406", R.string.abc_no_rain_and_sleet_5);
        iconMap.put("407", R.string.abc_no_snow_snowstorms);
        // "408" to "410" reuse the strings of "400" to "402", just as they reuse those codes'
        // drawables in hourlyCounterA and hourlyCounterB.
        iconMap.put("408", R.string.abc_no_new_occurrence);
        iconMap.put("409", R.string.abc_no_snow_regular_density);
        iconMap.put("410", R.string.abc_no_snow_high_density);
        iconMap.put("499", R.string.abc_no_quick_bar_ic_4dp);
        iconMap.put("500", R.string.abc_no_red_haze);
        iconMap.put("501", R.string.abc_no_fog_supplementary_message);
        iconMap.put("502", R.string.abc_no_red_sandstorm);
        iconMap.put("503", R.string.abc_no_disaster_sandstorm_yellow_warning);
        iconMap.put("504", R.string.abc_no_red_coal_smoke);
        iconMap.put("506", R.string.abc_no_red_coal_smoke_3);
        iconMap.put("507", R.string.abc_no_sand_frequency_warning);
        iconMap.put("508", R.string.abc_no_sand_frequency_warning_2);
        iconMap.put("509", R.string.abc_no_fog_supplementary_message);
        iconMap.put("510", R.string.abc_no_fog_supplementary_message);
        iconMap.put("511", R.string.abc_no_red_sandstorm);
        iconMap.put("512", R.string.abc_no_red_sandstorm);
        iconMap.put("513", R.string.abc_no_red_sandstorm);
        iconMap.put("514", R.string.abc_no_fog_supplementary_message);
        iconMap.put("515", R.string.abc_no_fog_supplementary_message);
        iconMap.put("900", R.string.abc_no_numcodevalues);
        iconMap.put("901", R.string.abc_no_cold);
        iconMap.put("999", R.string.abc_no_item);
        // Published only after every put, so a reader sees either null or the whole string table.
        AppState.hourlyCounterD = iconMap;
    }

    /**
     * synchronized on the class, so two refresh calls never run setup at the same time. init is
     * not synchronized and does not take this lock, so it can still overlap a refresh.
     */
    public static synchronized void refresh(Context context) {
        try {
            // Passes false as cachedOnly. Once the tables exist, the builders return at once, so
            // the work repeated here is the database open, the city loads and the empty-map check.
            setup(false);
            // The config is fetched only when isExpired reports it stale. An exception from setup
            // skips this check entirely, because both share one try whose catch ignores the
            // Exception.
            if (RemoteConfig.isExpired(context)) {
                RemoteConfig.fetchConfig(context, false);
            }
        } catch (Exception ignored) {}
    }
}
