/*
 * Turns an AMap location fix into the place name shown to the user, and keeps a persisted list of
 * user corrections tied to coordinates. getLocationName first looks for a stored correction within
 * a configurable distance of the fix. Otherwise it derives a name from the address, AOI, street,
 * district and city fields and reports which source it used to analytics. saveCorrection replaces
 * stored corrections within that distance with a new one, and correctLocation cleans a name by
 * removing a status tag and prefixing district or city. The correction list and the distance and
 * on/off settings live in preferences read through the application context.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.LocaleUtils;
import app.util.Logger;
import app.config.AppState;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.city.CorrectLocationBean;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class LocationCorrector {
    /**
     * Prefixes the district, or the city when the district is empty, unless the name already
     * contains it; an empty or null name comes back unchanged. For example "人民公园" in "西湖区" becomes
     * "西湖区人民公园".
     */
    public static String prependRegion(String name, AMapLocation aMapLocation) {
        String district = aMapLocation.getDistrict();
        String city = aMapLocation.getCity();
        return !TextUtils.isEmpty(name) ? (!isNotEmpty(district) ? prependIfMissing(name, city) : prependIfMissing(name, district)) : name;
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * The check is a substring test, so a region found anywhere in the text, not only at its
     * start, stops the prefix; region must not be null, since String.contains rejects null.
     */
    public static String prependIfMissing(String text, String region) {
        return text.contains(region) ? text : region + text;
    }

    /**
     * Unless the remote setting LOCATION_CITY_SHOW equals "aoi", any AOI name is discarded; a kept
     * name loses its bracketed part through removeBracketContent.
     */
    public static String cleanAoiName(String aoiName) {
        if (!TextUtils.isEmpty(aoiName) && !"aoi".equals(RemoteConfig.getValue(BaseApplication.getAppContext(), "LOCATION_CITY_SHOW"))) {
            aoiName = "";
        }
        return !TextUtils.isEmpty(aoiName) ? removeBracketContent(aoiName) : aoiName;
    }

    /**
     * The first candidate is taken unconditionally, so nearestDistance compares against a real
     * distance rather than its initial 0. The nearest entry is returned only when strictly under
     * getCorrectDistance(): with the default 100, an entry at 99.5 is returned and one at exactly
     * 100 gives null.
     */
    public static CorrectLocationBean findNearestCorrection(AMapLocation aMapLocation) {
        List<CorrectLocationBean> correctLocationBeans = getCorrectLocationBeans();
        CorrectLocationBean correctLocationBean = null;
        float nearestDistance = 0.0f;
        if (correctLocationBeans != null && correctLocationBeans.size() > 0) {
            DPoint dPoint = new DPoint();
            dPoint.setLatitude(aMapLocation.getLatitude());
            dPoint.setLongitude(aMapLocation.getLongitude());
            for (CorrectLocationBean candidate : correctLocationBeans) {
                DPoint dPoint2 = new DPoint();
                dPoint2.setLatitude(candidate.getLat());
                dPoint2.setLongitude(candidate.getLon());
                float calculateLineDistance = CoordinateConverter.calculateLineDistance(dPoint, dPoint2);
                if (correctLocationBean == null || calculateLineDistance < nearestDistance) {
                    nearestDistance = calculateLineDistance;
                    correctLocationBean = candidate;
                }
            }
        }
        if (correctLocationBean != null && nearestDistance < getCorrectDistance()) {
            return correctLocationBean;
        }
        return null;
    }

    /**
     * Reads back the list that saveCorrectionBeans writes under the same key; callers handle a
     * null result when nothing is stored.
     */
    public static List<CorrectLocationBean> getCorrectLocationBeans() {
        return PrefsUtil.getList(BaseApplication.getAppContext(), "correctLocationBeans", CorrectLocationBean.class);
    }

    /**
     * The threshold is stored as a string; a missing key yields "100", and a non-numeric value
     * drops into the catch, which also returns 100.
     */
    public static int getCorrectDistance() {
        try {
            return Integer.valueOf(PrefsUtil.getString(BaseApplication.getAppContext(), "CORRECT_LOCATION_DISTANCE", "100")).intValue();
        } catch (Exception unused) {
            return 100;
        }
    }

    /**
     * The status tag is removed first, then the district or city is prefixed. Each step is logged
     * only once BaseApplication reports that it is initialized.
     */
    public static String correctLocation(String locationName, AMapLocation aMapLocation) {
        if (BaseApplication.isInitialized()) {
            Logger.info("定位校正 原始数据：" + locationName);
        }
        String removeStatusSuffix = removeStatusSuffix(locationName);
        if (BaseApplication.isInitialized()) {
            Logger.info("定位校正 去除特殊字段后的数据：" + removeStatusSuffix);
        }
        String prependRegion = prependRegion(removeStatusSuffix, aMapLocation);
        if (BaseApplication.isInitialized()) {
            Logger.info("定位校正 最终显示数据：" + prependRegion);
        }
        return prependRegion;
    }

    /**
     * Joins city and district, so "杭州市" and "西湖区" give "杭州市西湖区". Equal values are not doubled,
     * either one alone is returned as is, and a null location or two empty fields give "".
     */
    public static String getRegionName(AMapLocation aMapLocation) {
        String str = "";
        if (aMapLocation == null) {
            return str;
        }
        String city = aMapLocation.getCity();
        String district = aMapLocation.getDistrict();
        return !TextUtils.isEmpty(city) ? !TextUtils.isEmpty(district) ? TextUtils.equals(city, district) ? city : city + district : city : !TextUtils.isEmpty(district) ? district : str;
    }

    /**
     * A stored correction near the fix takes priority over the name derived from the location
     * fields; with corrections switched off, only the derived name is used.
     */
    public static String getLocationName(AMapLocation aMapLocation) {
        if (isCorrectionEnabled()) {
            CorrectLocationBean findNearestCorrection = findNearestCorrection(aMapLocation);
            if (findNearestCorrection != null) {
                return findNearestCorrection.getLocationName();
            }
        }
        return resolveLocationName(aMapLocation);
    }

    // Picks the display name in order: the place after "靠近" in the address, the AOI name, the street, then district or city.
    public static String resolveLocationName(AMapLocation aMapLocation) {
        String str = "";
        // Only the simplified and traditional spellings of China's name go through the detailed
        // rules below; every other country takes the else branch at the end.
        if ("中国".equals(aMapLocation.getCountry()) || "中國".equals(aMapLocation.getCountry())) {
            if (aMapLocation == null) {
                return str;
            }
            String address = aMapLocation.getAddress();
            String street = aMapLocation.getStreet();
            String district = aMapLocation.getDistrict();
            String city = aMapLocation.getCity();
            String aoiName = aMapLocation.getAoiName();
            // When accuracy exceeds 100, both the address and the AOI name are blanked, so a
            // coarse fix skips the first two sources and falls through to the street, district or
            // city.
            if (aMapLocation.getAccuracy() > 100.0f) {
                aoiName = "";
                address = aoiName;
            } else {
                aoiName = cleanAoiName(aoiName);
            }
            if (!TextUtils.isEmpty(address) && address.contains("靠近")) {
                // Takes the text after the last "靠近"; the +2 skips that two-character marker
                // itself.
                String substring = address.substring(address.lastIndexOf("靠近") + 2);
                if (!TextUtils.isEmpty(substring)) {
                    // A village name is cut just after its first "村", so "张家村东口" becomes "张家村";
                    // text containing "农村" skips this cut.
                    if (substring.contains("村") && !substring.contains("农村")) {
                        substring = substring.substring(0, substring.indexOf("村") + 1);
                    } else if (!substring.endsWith("庄") && !substring.endsWith("寨") && !substring.endsWith("镇") && !substring.endsWith("乡") && ((!substring.endsWith("楼") || substring.endsWith("号楼") || substring.endsWith("住宅楼") || substring.endsWith("住楼") || substring.endsWith("大楼") || substring.endsWith("综合楼") || substring.endsWith("办公楼") || substring.endsWith("教学楼") || substring.endsWith("宿舍楼") || substring.endsWith("公寓楼") || substring.endsWith("商务楼") || substring.endsWith("文化楼") || substring.endsWith("酒楼") || substring.endsWith("写字楼") || substring.endsWith("工业楼") || substring.endsWith("汽修楼") || substring.endsWith("家属楼") || substring.endsWith("回迁楼") || substring.endsWith("研发楼") || substring.endsWith("航站楼") || substring.endsWith("商业楼") || substring.endsWith("律师楼") || substring.endsWith("实验楼") || substring.endsWith("职教楼") || substring.endsWith("教师楼") || substring.endsWith("艺术楼") || substring.endsWith("商贸楼") || substring.endsWith("机关楼") || substring.endsWith("配套楼") || substring.endsWith("居民楼") || substring.endsWith("住院楼")) && !substring.endsWith("沟"))) {
                        substring = "";
                    }
                    // Also rejects a single character, or an opening bracket, ASCII or full-width,
                    // that has no matching closing bracket.
                    if (!TextUtils.isEmpty(substring) && (substring.length() == 1 || (substring.contains("(") && !substring.contains(")")) || (substring.contains("（") && !substring.contains("）")))) {
                        substring = "";
                    }
                    // A survivor longer than 8 characters is dropped as well, which sends control
                    // on to the AOI and street rules.
                    if (!TextUtils.isEmpty(substring) && substring.length() > 8) {
                        substring = "";
                    }
                    // A surviving name is logged to analytics with the full address and AOI name,
                    // then gets the same district-or-city prefix that prependRegion applies.
                    if (!TextUtils.isEmpty(substring)) {
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "TargetCity_NumberOfTargeting", "Targeting", "靠近后");
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "TargetCity_LocationName", "NearRear", address + "......." + substring + "......" + aoiName);
                        if (isNotEmpty(district)) {
                            return prependIfMissing(substring, district);
                        }
                        return prependIfMissing(substring, city);
                    }
                }
            }
            // Reached when the "靠近" rule gave nothing; the AOI name is non-empty here only if
            // accuracy was within 100 and cleanAoiName kept it.
            if (!TextUtils.isEmpty(aoiName)) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "TargetCity_NumberOfTargeting", "Targeting", "AOI");
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "TargetCity_LocationName", "AOI", address + "..." + aoiName);
                if (isNotEmpty(district)) {
                    return prependIfMissing(aoiName, district);
                }
                return prependIfMissing(aoiName, city);
            }
            // A street containing "农村" is treated as if it were absent.
            if (!TextUtils.isEmpty(street) && street.contains("农村")) {
                street = "";
            }
            // The last fallback combines what is present: city alone, city plus street, district
            // alone, or district plus street, each with its own analytics label.
            if (!isNotEmpty(district)) {
                if (TextUtils.isEmpty(street)) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "TargetCity_NumberOfTargeting", "Targeting", "市");
                    return city;
                }
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "TargetCity_NumberOfTargeting", "Targeting", "街道");
                return city + street;
            } else if (TextUtils.isEmpty(street)) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "TargetCity_NumberOfTargeting", "Targeting", "城区");
                return district;
            } else {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "TargetCity_NumberOfTargeting", "Targeting", "街道");
                return district + street;
            }
        } else {
            // Outside China no rules apply; the result is simply the country followed by the
            // district.
            return aMapLocation.getCountry() + aMapLocation.getDistrict();
        }
    }

    /**
     * Performs the same point-to-point measurement that findNearestCorrection and saveCorrection
     * do inline, for callers that hold raw coordinates.
     */
    public static float calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        DPoint dPoint = new DPoint();
        dPoint.setLatitude(lat1);
        dPoint.setLongitude(lon1);
        DPoint dPoint2 = new DPoint();
        dPoint2.setLatitude(lat2);
        dPoint2.setLongitude(lon2);
        return CoordinateConverter.calculateLineDistance(dPoint, dPoint2);
    }

    /**
     * Corrections apply only with a Chinese locale and when the CORRECT_LOCATION setting is "on",
     * which is also its value when unset.
     */
    public static boolean isCorrectionEnabled() {
        return LocaleUtils.isChinese() && "on".equals(PrefsUtil.getString(BaseApplication.getAppContext(), "CORRECT_LOCATION", "on"));
    }

    /**
     * Tags are checked one at a time in both ASCII and full-width bracket forms, and every
     * occurrence of only the first tag found is removed, so "某店(暂停营业)" becomes "某店". The name must
     * not be null.
     */
    public static String removeStatusSuffix(String name) {
        if (name.contains("(暂停营业)")) {
            return name.replace("(暂停营业)", "");
        }
        if (name.contains("（暂停营业）")) {
            return name.replace("（暂停营业）", "");
        }
        if (name.contains("(建设中)")) {
            return name.replace("(建设中)", "");
        }
        if (name.contains("（建设中）")) {
            return name.replace("（建设中）", "");
        }
        if (name.contains("(装修中)")) {
            return name.replace("(装修中)", "");
        }
        if (name.contains("（装修中）")) {
            return name.replace("（装修中）", "");
        }
        if (name.contains("（营业状态未知）")) {
            return name.replace("（营业状态未知）", "");
        }
        if (name.contains("(营业状态未知)")) {
            return name.replace("(营业状态未知)", "");
        }
        if (name.contains("(非建设中)")) {
            return name.replace("(非建设中)", "");
        }
        if (name.contains("（非建设中）")) {
            return name.replace("（非建设中）", "");
        }
        if (name.contains("（未调查）")) {
            return name.replace("（未调查）", "");
        }
        return name.contains("(未调查)") ? name.replace("(未调查)", "") : name;
    }

    /**
     * The greedy pattern removes everything from the first opening bracket to the last closing
     * one, mixing ASCII and full-width, so "A(b)C（d）" becomes "A".
     */
    public static String removeBracketContent(String name) {
        return Pattern.compile("[(（].*[)）]").matcher(name).replaceAll("");
    }

    /**
     * Overwrites the whole stored list; saveCorrection passes its pruned copy here.
     */
    public static void saveCorrectionBeans(List<CorrectLocationBean> list) {
        PrefsUtil.putList(BaseApplication.getAppContext(), "correctLocationBeans", list);
    }

    public static void restartMainActivity(Context context) {
        // The located city becomes the shown one and both events are posted before MainActivity is started.
        AppState.currentCityIndex = WeatherUtils.getLocationIndex();
        LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(2);
        LiveEventBus.get("KEY_TO_MAIN_FRAGMENT").post(1);
        context.startActivity(new Intent(context, MainActivity.class));
    }

    // Drops stored corrections near the given location, then stores the new one unless it is a plain location.
    public static void saveCorrection(CorrectLocationBean correctLocationBean, AMapLocation aMapLocation) {
        List<CorrectLocationBean> correctLocationBeans = getCorrectLocationBeans();
        if (correctLocationBeans != null && correctLocationBeans.size() > 0) {
            // Uses the same threshold as findNearestCorrection, so no older entry closer than it
            // to this fix survives to compete with the new one.
            int correctDistance = getCorrectDistance();
            DPoint dPoint = new DPoint();
            dPoint.setLatitude(aMapLocation.getLatitude());
            dPoint.setLongitude(aMapLocation.getLongitude());
            Iterator<CorrectLocationBean> it = correctLocationBeans.iterator();
            while (it.hasNext()) {
                CorrectLocationBean next = it.next();
                DPoint dPoint2 = new DPoint();
                dPoint2.setLatitude(next.getLat());
                dPoint2.setLongitude(next.getLon());
                if (CoordinateConverter.calculateLineDistance(dPoint, dPoint2) < correctDistance) {
                    // Iterator.remove is needed here because removing through the list during the
                    // loop would throw ConcurrentModificationException.
                    it.remove();
                }
            }
        }
        if (correctLocationBeans == null) {
            correctLocationBeans = new ArrayList<>(1);
        }
        // A null bean or one marked isLocation is not added, so saving it only clears nearby
        // corrections and lets the derived name apply again.
        if (correctLocationBean != null && !correctLocationBean.isLocation()) {
            correctLocationBeans.add(correctLocationBean);
        }
        // The list is written back even when nothing was removed or added.
        saveCorrectionBeans(correctLocationBeans);
    }
}
