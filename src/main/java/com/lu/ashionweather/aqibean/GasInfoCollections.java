/*
 * Builds and caches GasInfo descriptions for the overall index and six pollutants, keyed by a
 * normalized name. getGasInfo upper-cases the name, removes newlines and trims it. On the first
 * request for a name it calls createGasDesc, which picks one factory per supported name, and it
 * stores the result in a static map. Later calls for that name return the same cached instance.
 * Each factory adds seven ascending boundaries and six text ranges. Range i runs from boundary i,
 * or one above it after the first, up to boundary i+1.
 */
package com.lu.ashionweather.aqibean;

import com.lu.ashionweather.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GasInfoCollections {

    /**
     * Shared by all callers for the life of the class; unknown names are stored here with a null
     * value, like any other result.
     */
    private static Map<String, GasInfo> map = new HashMap<>();

    /**
     * Ranges are inclusive text labels. The first starts at 0, and each later one starts one above
     * the previous boundary, so boundaries 35 and 75 yield "36-75".
     */
    private static GasInfo createPM2_5Desc() {
        GasInfo pm2_5 = new GasInfo(R.string.name_pm2_5, R.string.primary_source_pm2_5, R.string.about_health_pm2_5, R.string.unit_pm2_5);
        pm2_5.addLevel(0);
        pm2_5.addLevel(35);
        pm2_5.addLevel(75);
        pm2_5.addLevel(115);
        pm2_5.addLevel(150);
        pm2_5.addLevel(250);
        pm2_5.addLevel(500);
        pm2_5.addRange("0-35");
        pm2_5.addRange("36-75");
        pm2_5.addRange("76-115");
        pm2_5.addRange("116-150");
        pm2_5.addRange("151-250");
        pm2_5.addRange("251-500");

        return pm2_5;
    }

    private static GasInfo createPM10Desc() {
        GasInfo pm10 = new GasInfo(R.string.name_pm10, R.string.primary_source_pm10, R.string.about_health_pm10, R.string.unit_pm10);
        pm10.addLevel(0);
        pm10.addLevel(50);
        pm10.addLevel(150);
        pm10.addLevel(250);
        pm10.addLevel(350);
        pm10.addLevel(420);
        pm10.addLevel(600);
        pm10.addRange("0-50");
        pm10.addRange("51-150");
        pm10.addRange("151-250");
        pm10.addRange("251-350");
        pm10.addRange("351-420");
        pm10.addRange("421-600");

        return pm10;
    }

    private static GasInfo createO3Desc() {
        GasInfo o3 = new GasInfo(R.string.name_o3, R.string.primary_source_o3, R.string.about_health_o3, R.string.unit_o3);
        o3.addLevel(0);
        o3.addLevel(160);
        o3.addLevel(200);
        o3.addLevel(300);
        o3.addLevel(400);
        o3.addLevel(800);
        o3.addLevel(1200);
        o3.addRange("0-160");
        o3.addRange("161-200");
        o3.addRange("201-300");
        o3.addRange("301-400");
        o3.addRange("401-800");
        o3.addRange("801-1200");

        return o3;
    }

    private static GasInfo createNO2Desc() {
        GasInfo no2 = new GasInfo(R.string.name_no2, R.string.primary_source_no2, R.string.about_health_no2, R.string.unit_no2);
        no2.addLevel(0);
        no2.addLevel(100);
        no2.addLevel(200);
        no2.addLevel(700);
        no2.addLevel(1200);
        no2.addLevel(2340);
        no2.addLevel(3840);
        no2.addRange("0-100");
        no2.addRange("101-200");
        no2.addRange("201-700");
        no2.addRange("701-1200");
        no2.addRange("1201-2340");
        no2.addRange("2341-3840");

        return no2;
    }

    private static GasInfo createSo2Desc() {
        GasInfo so2 = new GasInfo(R.string.name_so2, R.string.primary_source_so2, R.string.about_health_so2, R.string.unit_so2);
        so2.addLevel(0);
        so2.addLevel(50);
        so2.addLevel(150);
        so2.addLevel(475);
        so2.addLevel(800);
        so2.addLevel(1600);
        so2.addLevel(2100);
        so2.addRange("0-50");
        so2.addRange("51-150");
        so2.addRange("151-475");
        so2.addRange("476-800");
        so2.addRange("801-1600");
        so2.addRange("1601-2100");

        return so2;
    }

    private static GasInfo createCODesc() {
        GasInfo co = new GasInfo(R.string.name_co, R.string.primary_source_co, R.string.about_health_co, R.string.unit_co);
        co.addLevel(0);
        co.addLevel(5);
        co.addLevel(10);
        co.addLevel(35);
        co.addLevel(60);
        co.addLevel(90);
        co.addLevel(150);
        co.addRange("0-5");
        co.addRange("6-10");
        co.addRange("11-35");
        co.addRange("36-60");
        co.addRange("61-90");
        co.addRange("91-150");

        return co;
    }

    /**
     * Puts the index description id in the primary-source slot and passes 0 for the health and
     * unit ids, which have no text for the overall index.
     */
    private static GasInfo createAQIDesc() {
        GasInfo aqi = new GasInfo(R.string.aqi_title, R.string.aqi_describe, 0, 0);
        aqi.addLevel(0);
        aqi.addLevel(50);
        aqi.addLevel(100);
        aqi.addLevel(150);
        aqi.addLevel(200);
        aqi.addLevel(300);
        aqi.addLevel(500);
        aqi.addRange("0-50");
        aqi.addRange("51-100");
        aqi.addRange("101-150");
        aqi.addRange("151-200");
        aqi.addRange("201-300");
        aqi.addRange("301-500");

        return aqi;
    }

    /**
     * Matches only the exact upper-case names, which is why getGasInfo normalizes first; any other
     * name falls through and returns null. Each call builds a fresh instance, so sharing comes
     * only from getGasInfo's cache.
     */
    private static GasInfo createGasDesc(String name) {
        GasInfo gasInfo = null;
        switch (name) {
            case "AQI":
                gasInfo = createAQIDesc();
                break;
            case "PM2.5":
                gasInfo = createPM2_5Desc();
                break;
            case "PM10":
                gasInfo = createPM10Desc();
                break;
            case "O3":
                gasInfo = createO3Desc();
                break;
            case "NO2":
                gasInfo = createNO2Desc();
                break;
            case "SO2":
                gasInfo = createSo2Desc();
                break;
            case "CO":
                gasInfo = createCODesc();
                break;

        }

        return gasInfo;
    }


    public static GasInfo getGasInfo(String gasName) {
        // For example, " pm2.5\n" becomes " PM2.5\n", then " PM2.5", then "PM2.5". Locale.ROOT
        // keeps the casing independent of the device locale. A null name throws
        // NullPointerException here.
        gasName = gasName.toUpperCase(Locale.ROOT).replaceAll("\n", "").trim();

        // Uses containsKey rather than a null check, so an unknown name is looked up once and its
        // cached null is reused instead of being rebuilt on every call.
        if (!map.containsKey(gasName)) {
            GasInfo gasInfo = createGasDesc(gasName);
            map.put(gasName, gasInfo);
        }

        // Every caller asking for the same normalized name gets this one instance, including its
        // mutable lists.
        return map.get(gasName);
    }
}
