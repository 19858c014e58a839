/*
 * Works out the title shown for an AMap location fix, and keeps a saved list of user-corrected
 * place names that replace that title near saved points. getLocationShowTitle first asks
 * getCorrectLocationBean for the nearest saved correction within the correction radius. If there
 * is none, it falls back to getTitleShowCityName, which tries the text after the last "靠近" in the
 * address, then the AOI name, then district or city plus street, and reports which branch won
 * through UmengUtils. toSaveCorrectLocation removes saved entries inside the radius before it
 * appends a new one, and getLocationName cleans a returned place name and adds a district or city
 * prefix.
 */
package com.lu.ashionweather.utils;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.city.CorrectLocationBean;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationResultUtils {
    /**
     * Preference key that turns the correction feature on or off; isShowCorrectLocation reads it
     * with a default of "on".
     */
    public static final String CORRECT_LOCATION = "CORRECT_LOCATION";
    /**
     * Candidate names from the "靠近" branch that are longer than this many characters are thrown
     * away, so the title falls through to the AOI or district branches.
     */
    private static final int MAX_TITLE_SIZE = 8;
    /**
     * Returns "" for a null fix; otherwise the first branch that produces a non-empty name wins,
     * in the order: near-point name, AOI name, district or city plus street.
     */
    public static String getTitleShowCityName(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return "";
        }
        String address = aMapLocation.getAddress();
        String street = aMapLocation.getStreet();
        String district = aMapLocation.getDistrict();
        String city = aMapLocation.getCity();

        String aoiName = aMapLocation.getAoiName();
        // A fix whose accuracy is worse than 100 skips the near-point and AOI branches, because
        // both read fields cleared here, so only district, city and street can be shown.
        if (aMapLocation.getAccuracy() > 100){
            aoiName = "";
            address = "";
        }
        //aoiName有值时，优先展示该数值
        aoiName = getAoiName(aoiName);
        //存在靠近，尽量显示靠近后面的数据
        if (!TextUtils.isEmpty(address)
                && address.contains("靠近")) {
            //找到最后一个靠近位置，返回靠近后面的数据
            int i = address.lastIndexOf("靠近") + 2;
            // The index points just past the last "靠近" (two characters), so for "某路靠近张家庄" the
            // candidate is "张家庄", which ends with 庄 and is kept.
            String substring = address.substring(i);
            if (!TextUtils.isEmpty(substring)) {
                // Cuts the candidate after its first 村, so "李村小学" becomes "李村"; text containing 农村
                // goes on to the suffix checks instead.
                if (substring.contains("村") && !substring.contains("农村")) {
                    substring = substring.substring(0, substring.indexOf("村") + 1);
                } else if (substring.endsWith("庄")
                        || substring.endsWith("寨")
                        || substring.endsWith("镇")
                        || substring.endsWith("乡")
                        || (substring.endsWith("楼")
                        && !substring.endsWith("号楼")
                        && !substring.endsWith("住宅楼")
                        && !substring.endsWith("住楼")
                        && !substring.endsWith("大楼")
                        && !substring.endsWith("综合楼")
                        && !substring.endsWith("办公楼")
                        && !substring.endsWith("教学楼")
                        && !substring.endsWith("宿舍楼")
                        && !substring.endsWith("公寓楼")
                        && !substring.endsWith("商务楼")
                        && !substring.endsWith("文化楼")
                        && !substring.endsWith("酒楼")
                        && !substring.endsWith("写字楼")
                        && !substring.endsWith("工业楼")
                        && !substring.endsWith("汽修楼")
                        && !substring.endsWith("家属楼")
                        && !substring.endsWith("回迁楼")
                        && !substring.endsWith("研发楼")
                        && !substring.endsWith("航站楼")
                        && !substring.endsWith("商业楼")
                        && !substring.endsWith("律师楼")
                        && !substring.endsWith("实验楼")
                        && !substring.endsWith("职教楼")
                        && !substring.endsWith("教师楼")
                        && !substring.endsWith("艺术楼")
                        && !substring.endsWith("商贸楼")
                        && !substring.endsWith("机关楼")
                        && !substring.endsWith("配套楼")
                        && !substring.endsWith("居民楼")
                        && !substring.endsWith("住院楼"))
                        || substring.endsWith("沟")) {

                } else {
                    // A candidate that is neither a village nor ends in one of the accepted
                    // suffixes (庄, 寨, 镇, 乡, 沟, or 楼 outside the listed building kinds) is dropped.
                    substring = "";
                }
                // Single characters and names with an opening bracket but no closing one, in
                // either bracket style, are treated as unusable.
                if (!TextUtils.isEmpty(substring) &&
                        (substring.length() == 1
                                || (substring.contains("(") && !substring.contains(")"))
                                || (substring.contains("（") && !substring.contains("）")))) {
                    substring = "";
                }
                if (!TextUtils.isEmpty(substring)
                        && substring.length() > MAX_TITLE_SIZE) {
                    substring = "";
                }
            }

            // A surviving candidate gets a district prefix, or a city prefix when the district is
            // empty, through getAddress, and is returned before the AOI branch is tried.
            if (!TextUtils.isEmpty(substring)) {
                UmengUtils.onEvent(BaseApplication.getContext(),
                        "TargetCity_NumberOfTargeting", "Targeting", "靠近后");
                UmengUtils.onEvent(BaseApplication.getContext(), "TargetCity_LocationName",
                        "NearRear",
                        address + "......." + substring
                                + "......" + aoiName);
                if (districtIsEffective(district)) {
                    return getAddress(substring, district);
                } else {
                    return getAddress(substring, city);
                }
            }
        }

        //aoiName存在时显示aoiName
        if (!TextUtils.isEmpty(aoiName)) {
            // Reached only when the near-point branch produced nothing and getAoiName kept a
            // value, which requires the LOCATION_CITY_SHOW setting to be "aoi".
            UmengUtils.onEvent(BaseApplication.getContext(),
                    "TargetCity_NumberOfTargeting", "Targeting", "AOI");
            UmengUtils.onEvent(BaseApplication.getContext(), "TargetCity_LocationName", "AOI",
                    address + "..." + aoiName);
            if (districtIsEffective(district)) {
                return getAddress(aoiName, district);
            } else {
                return getAddress(aoiName, city);
            }
        }

        //街道包含农村时不显示街道
        if (!TextUtils.isEmpty(street) && street.contains("农村")) {
            street = "";
        }

        //尽量展示区，如果区没有则显示市
        if (districtIsEffective(district)) {
            // With no usable street, the bare district is shown; otherwise the district and street
            // are joined with no separator.
            if (TextUtils.isEmpty(street)) {
                UmengUtils.onEvent(BaseApplication.getContext(),
                        "TargetCity_NumberOfTargeting", "Targeting", "城区");
                return district;
            } else {
                UmengUtils.onEvent(BaseApplication.getContext(),
                        "TargetCity_NumberOfTargeting", "Targeting", "街道");
                return district + street;
            }
        } else {
            if (TextUtils.isEmpty(street)) {
                UmengUtils.onEvent(BaseApplication.getContext(),
                        "TargetCity_NumberOfTargeting", "Targeting", "市");
                // The last fallback when the district is empty: the city alone, or the city
                // followed by the street.
                return city;
            } else {
                UmengUtils.onEvent(BaseApplication.getContext(),
                        "TargetCity_NumberOfTargeting", "Targeting", "街道");
                return city + street;
            }
        }
    }

    /**
     * A district counts as usable whenever it is non-empty; no other check is made.
     */
    private static boolean districtIsEffective(String district) {
        return !TextUtils.isEmpty(district);
    }

    /**
     * Drops everything up to and including the first occurrence of district, so "海淀区中关村" with
     * "海淀区" gives "中关村"; the text is returned unchanged when district is empty or absent.
     */
    private static String removeDistrict(String substring, String district) {
        if (!TextUtils.isEmpty(district)
                && substring.contains(district)) {
            substring = substring.substring(substring.indexOf(district) + district.length());
        }
        return substring;
    }

    /**
     * Adds the area prefix only when the name does not already contain it: ("张家庄", "昌平区") gives
     * "昌平区张家庄", while ("昌平区张家庄", "昌平区") is returned as is.
     */
    private static String getAddress(String substring, String district) {
        if (substring.contains(district)) {
            return substring;
        }
        return district + substring;
    }

    /**
     * Clears the AOI name unless the local parameter LOCATION_CITY_SHOW equals "aoi", then strips
     * bracketed parts from whatever is left.
     */
    private static String getAoiName(String aoiName) {
        //展示地域设置为aoi时才展示aoi信息
        if (!TextUtils.isEmpty(aoiName) && !"aoi".equals(ParamUtils.getParamLocal(
                BaseApplication.getContext(), "LOCATION_CITY_SHOW"))) {
            aoiName = "";
        }
        if (!TextUtils.isEmpty(aoiName)) {
            aoiName = removeContainsBrackets(aoiName);
        }
        return aoiName;
    }

    /**
     * 去除字符串中包含的()和（）中的信息，减少名字歧义
     */
    public static String removeContainsBrackets(String input) {
        // 正则表达式模式匹配英文括号和中文括号内的内容
        Pattern pattern = Pattern.compile("[(（].*[)）]");

        // 使用Matcher类来匹配输入字符串与正则表达式
        Matcher matcher = pattern.matcher(input);

        // 替换匹配到的括号内容为空字符串
        String output = matcher.replaceAll("");

        // The pattern is greedy and mixes bracket styles, so it removes everything from the first
        // opening bracket to the last closing one: "A(B)C（D）E" becomes "AE".
        return output;
    }

    /**
     * 跳转定位界面
     */
    public static void toLocationFragment(Context context) {
        //先重建主界面，再切换到主界面
        AppConstant.StaticVariable.currentCityIndex = Utils.getLocationPosition();
        // currentCityIndex is set to the location page before the two events are posted, so the
        // rebuilt main screen opens on it; MainActivity is started only after both posts.
        LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(2);
        LiveEventBus.get("KEY_TO_MAIN_FRAGMENT").post(1);
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * 计算两点之间的距离
     */
    public static float getTwoPointDistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        // Wraps both coordinate pairs in DPoint and returns CoordinateConverter's straight-line
        // distance between them.
        DPoint startPoint = new DPoint();
        startPoint.setLatitude(startLatitude);
        startPoint.setLongitude(startLongitude);
        DPoint endPoint = new DPoint();
        endPoint.setLatitude(endLatitude);
        endPoint.setLongitude(endLongitude);
        float distance = CoordinateConverter.calculateLineDistance(startPoint, endPoint);
        return distance;
    }

    /**
     * 是否展示校正按钮，只有中国（含台湾）用户有该功能
     * 并且只有on才会显示按钮
     */
    public static boolean isShowCorrectLocation() {
        // Both conditions must hold: the user passes LanguageUtils.isChinaContainsTWUser, and the
        // stored switch is "on", which is also the value when nothing has been saved.
        return LanguageUtils.isChinaContainsTWUser()
                && "on".equals(
                        SharedPreferenceUtils.getString(BaseApplication.getContext(),
                        CORRECT_LOCATION, "on"));
    }

    /**
     * 获取校正地理位置的距离
     */
    public static int getCorrectLocationDistance() {
        // A stored value that is not an integer is ignored and the default radius of 100 is used,
        // the same value used when nothing is stored.
        try {
            String string = SharedPreferenceUtils.getString(
                    BaseApplication.getContext(), "CORRECT_LOCATION_DISTANCE", "100");
            return Integer.valueOf(string);
        } catch (Exception e) {

        }
        return 100;
    }

    /**
     * 保存校正位置的数据
     */
    public static void saveCorrectLocationBeans(List<CorrectLocationBean> correctLocationBeans) {
        // Overwrites the whole list under the key "correctLocationBeans", the same key that
        // getCorrectLocationBeans reads.
        SharedPreferenceUtils.saveDataList(MyApplication.getContext(),
                "correctLocationBeans", correctLocationBeans);
    }

    /**
     * 获取缓存的校正位置数据
     */
    public static List<CorrectLocationBean> getCorrectLocationBeans() {
        // Callers treat a null result the same as an empty list.
        List<CorrectLocationBean> dataList = SharedPreferenceUtils.getDataList(
                MyApplication.getContext(), "correctLocationBeans", CorrectLocationBean.class);
        return dataList;
    }

    public static String getLocationShowTitle(AMapLocation aMapLocation){
        // A saved correction takes precedence only when the feature is on and the nearest saved
        // point lies within the correction radius; otherwise the computed title is used.
        if (isShowCorrectLocation()) {
            //存在范围内的校正地址时，显示校正地址的名称
            CorrectLocationBean correctLocationBean = getCorrectLocationBean(aMapLocation);
            if (correctLocationBean != null) {
                return correctLocationBean.getLocationName();
            }

        }
        return getTitleShowCityName(aMapLocation);
    }

    /**
     * 获取校正定位中，最近的位置的数据
     */
    public static CorrectLocationBean getCorrectLocationBean(AMapLocation aMapLocation) {
        // The result == null test makes the first entry the starting candidate, so the initial
        // nearestDistance of 0 never blocks a match; on equal distances the earlier entry is kept.
        CorrectLocationBean result = null;
        float nearestDistance = 0;
        List<CorrectLocationBean> correctLocationBeans = getCorrectLocationBeans();
        if (correctLocationBeans != null && correctLocationBeans.size() > 0) {
            DPoint startPoint = new DPoint();
            // The fix is read only when saved entries exist, so an empty store returns null
            // without touching aMapLocation.
            startPoint.setLatitude(aMapLocation.getLatitude());
            startPoint.setLongitude(aMapLocation.getLongitude());

            for (CorrectLocationBean currentLocationBean : correctLocationBeans) {
                DPoint endPoint = new DPoint();
                endPoint.setLatitude(currentLocationBean.getLat());
                endPoint.setLongitude(currentLocationBean.getLon());
                float distance = CoordinateConverter.calculateLineDistance(startPoint, endPoint);
                if (result == null || distance < nearestDistance){
                    nearestDistance = distance;
                    result = currentLocationBean;
                }
            }
        }
        //存在该数据，还需要在校正范围内，才是真实的数据
        if (result != null && nearestDistance < getCorrectLocationDistance()) {
            // The test is strict: with a radius of 100, an entry 99.9 away is returned and one
            // exactly 100 away is not.
            return result;
        }
        return null;
    }

    /**
     * 保存校正定位数据，首先删除某一范围内的所有数据，然后添加校正数据为最新数据，
     * 超出范围内的上次校正数据保留
     */
    public static void toSaveCorrectLocation(CorrectLocationBean correctLocationBean, AMapLocation aMapLocation) {
        // The new correction replaces every saved entry closer to the current fix than the radius;
        // entries outside the radius are kept.
        List<CorrectLocationBean> correctLocationBeans = getCorrectLocationBeans();
        if (correctLocationBeans != null && correctLocationBeans.size() > 0) {
            int correctLocationDistance = getCorrectLocationDistance();
            DPoint startPoint = new DPoint();
            startPoint.setLatitude(aMapLocation.getLatitude());
            startPoint.setLongitude(aMapLocation.getLongitude());
            for (Iterator<CorrectLocationBean> iterator = correctLocationBeans.iterator(); iterator.hasNext();) {
                CorrectLocationBean currentLocationBean = iterator.next();
                DPoint endPoint = new DPoint();
                endPoint.setLatitude(currentLocationBean.getLat());
                endPoint.setLongitude(currentLocationBean.getLon());
                float distance = CoordinateConverter.calculateLineDistance(startPoint, endPoint);
                if (distance < correctLocationDistance){
                    // Entries are removed through the iterator so the list can be changed while
                    // the loop walks it.
                    iterator.remove();
                }
            }
        }
        // With nothing stored yet, a fresh list is created so the save below still runs.
        if (correctLocationBeans == null) {
            correctLocationBeans = new ArrayList<>(1);
        }
        // A null bean, or one whose isLocation is true, is not appended, so the call then only
        // deletes nearby corrections; the list is saved in every case.
        if (correctLocationBean != null && !correctLocationBean.isLocation()) {
            correctLocationBeans.add(correctLocationBean);
        }
        saveCorrectLocationBeans(correctLocationBeans);
    }

    /**
     * 解析返回的定位名称并规范化显示格式
     * @param originalName 原始定位名称
     * @param aMapLocation 高德定位对象，用于获取区、市信息
     * @return 处理后的定位名称
     */
    public static String getLocationName(String originalName, AMapLocation aMapLocation) {
        // Strips one status marker and then adds the area prefix, logging each stage only in debug
        // builds.
        if (BaseApplication.isDebug()) {
            LogUtil.i("定位校正 原始数据："+originalName);
        }

        // 去除暂停营业等标识
        String finalName = removeBracketsContent(originalName);
        if (BaseApplication.isDebug()) {
            LogUtil.i("定位校正 去除特殊字段后的数据："+finalName);
        }

        // 添加区、市信息前缀
        finalName = addAreaPrefix(finalName, aMapLocation);
        if (BaseApplication.isDebug()) {
            LogUtil.i("定位校正 最终显示数据："+finalName);
        }

        return finalName;
    }


    /**
     * 去除带括号的内容，例如 (暂停营业)，(建设中)，(装修中)，(非建设中)，（营业状态未知）
     * @param name 原始名称
     * @return 去除后的名称
     */
    public static String removeBracketsContent(String name) {
        // Because of the else-if chain only the first matching marker is removed, though every
        // occurrence of it goes: "X(暂停营业)(建设中)" becomes "X(建设中)".
        String result = name;

        if (name.contains("(暂停营业)")) {
            result = name.replace("(暂停营业)", "");
        } else if (name.contains("（暂停营业）")){
            result = name.replace("（暂停营业）", "");
        } else if (name.contains("(建设中)")) {
            result = name.replace("(建设中)", "");
        } else if (name.contains("（建设中）")) {
            result = name.replace("（建设中）", "");
        } else if (name.contains("(装修中)")) {
            result = name.replace("(装修中)", "");
        } else if (name.contains("（装修中）")){
            result = name.replace("（装修中）","");
        } else if (name.contains("（营业状态未知）")) {
            result = name.replace("（营业状态未知）","");
        } else if (name.contains("(营业状态未知)")) {
            result = name.replace("(营业状态未知)", "");
        } else if (name.contains("(非建设中)")) {
            result = name.replace("(非建设中)", "");
        } else if (name.contains("（非建设中）")){
            result = name.replace("（非建设中）","");
        } else if (name.contains("（未调查）")) {
            result = name.replace("（未调查）", "");
        } else if (name.contains("(未调查)")) {
            result = name.replace("(未调查)", "");
        }

        return result;
    }

    /**
     * 添加区或市信息前缀
     *
     * @param name 输入数据
     */
    private static String addAreaPrefix(String name, AMapLocation aMapLocation) {
        // An empty name is returned without a prefix; otherwise the district, or the city when the
        // district is empty, is added through getAddress.
        String district = aMapLocation.getDistrict();
        String city = aMapLocation.getCity();

        // 如果name不为空,检查并添加区或市信息前缀
        if (!TextUtils.isEmpty(name)) {
            if (districtIsEffective(district)) {
                name = getAddress(name, district);
            } else {
                name = getAddress(name, city);
            }
        }

        return  name;
    }
}
