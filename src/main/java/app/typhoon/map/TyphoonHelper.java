/*
 * Converts raw GPS typhoon coordinates to AMap coordinates, picks the typhoon nearest a location,
 * tests whether a typhoon's latest point lies west of a boundary polyline, and formats
 * coordinates, numbers, times and level names for display. convertAll fills each point's AMap
 * coordinate once, and findNearest reads that cached value, so conversion must run before the
 * nearest search. The level-name mappings share one fallback: an unknown or null name maps to the
 * lowest level's code and colors.
 */
package app.typhoon.map;

import android.text.TextUtils;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.typhoon.TyphoonBean;
import com.lu.ashionweather.bean.typhoon.TyphoonPointBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.weather.ui.LocationCorrector;

/**
 * 台风相关转换和格式化工具方法。
 */
public final class TyphoonHelper {

    // 区域边界点（纬度, 经度），isInRegion 以此判断
    public static final double[][] bounds = {
            {0, 105}, {4.5, 113}, {11, 119}, {18, 119}, {22, 127}, {34, 127}
    };

    /**
     * 使用 AMap SDK 将原始 GPS 经纬度转换为高德坐标。
     */
    public static LatLng toAmapLatLng(double rawLat, double rawLng) {
        LatLng source = new LatLng(rawLat, rawLng);
        try {
            // Outside the area the SDK covers, the raw point is returned unchanged, as it is when
            // conversion yields null or throws.
            if (!CoordinateConverter.isAMapDataAvailable(rawLat, rawLng)) {
                return source;
            }
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS).coord(source);
            LatLng converted = converter.convert();
            return converted != null ? converted : source;
        } catch (Exception ignored) {
            return source;
        }
    }

    /**
     * 找到距离给定位置最近的台风；位置为空时返回第一个有效台风。
     */
    public static TyphoonBean findNearest(List<TyphoonBean> typhoonList, LatLng userLatLng) {
        if (typhoonList == null || typhoonList.isEmpty()) {
            return null;
        }
        TyphoonBean nearest = null;
        double minDistance = Double.MAX_VALUE;
        // On equal distances the earlier typhoon stays nearest, because only a strictly smaller
        // distance replaces it.
        for (TyphoonBean typhoonBean : typhoonList) {
            TyphoonPointBean lastPoint = getLastPoint(typhoonBean);
            // Typhoons with no observed points or no converted last point are skipped, so the
            // result is null if none qualifies.
            if (lastPoint == null || lastPoint.getAmapLatLng() == null) {
                continue;
            }
            // With no user location, the first typhoon that passed the check above is returned
            // without measuring any distance.
            if (userLatLng == null) {
                return typhoonBean;
            }
            LatLng pointLatLng = lastPoint.getAmapLatLng();
            double distance = LocationCorrector.calculateDistance(
                    userLatLng.latitude,
                    userLatLng.longitude,
                    pointLatLng.latitude,
                    pointLatLng.longitude);
            if (distance < minDistance) {
                minDistance = distance;
                nearest = typhoonBean;
            }
        }
        return nearest;
    }

    public static String formatCoord(double lat, double lng) {
        // Hemisphere letters come from the signs and the numbers are shown unsigned, so (-12.34,
        // 130.06) gives "12.3°S/130.1°E".
        return String.format(Locale.CHINA, "%.1f°%s/%.1f°%s",
                Math.abs(lat), lat >= 0 ? "N" : "S",
                Math.abs(lng), lng >= 0 ? "E" : "W");
    }

    public static String formatNumber(double rawValue) {
        // Whole values drop the decimal part, so 12.0 gives "12", while 12.34 gives "12.3".
        if (rawValue == Math.rint(rawValue)) {
            return String.valueOf((long) rawValue);
        } else {
            return String.format(Locale.CHINA, "%.1f", rawValue);
        }
    }

    public static String formatTime(String rawTime) {
        if (TextUtils.isEmpty(rawTime)) {
            return "--";
        }
        try {
            // Any parse failure, including text that does not match this pattern, falls through to
            // the same "--" used for empty input.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.CHINA);
            Date date = parser.parse(rawTime);
            if (date != null) {
                SimpleDateFormat output = new SimpleDateFormat("M\u6708d\u65e5HH\u65f6", Locale.CHINA);
                return output.format(date);
            }
        } catch (Exception ignored) { }
        return "--";
    }

    public static String toLevelCode(String strong) {
        // Input is compared case-sensitively against six level names, and anything else, including
        // null, maps to "TD", the same code as the first name.
        if ("\u70ed\u5e26\u4f4e\u538b".equals(strong)) {
            return "TD";
        }
        if ("\u70ed\u5e26\u98ce\u66b4".equals(strong)) {
            return "TS";
        }
        if ("\u5f3a\u70ed\u5e26\u98ce\u66b4".equals(strong)) {
            return "STS";
        }
        if ("\u53f0\u98ce".equals(strong)) {
            return "TY";
        }
        if ("\u5f3a\u53f0\u98ce".equals(strong)) {
            return "STY";
        }
        if ("\u8d85\u5f3a\u53f0\u98ce".equals(strong)) {
            return "SuperTY";
        }
        return "TD";
    }

    public static int getStrokeColorRes(String strong) {
        // There is no branch for the first level name; it and any unrecognised or null value fall
        // through to the TD stroke color.
        if ("\u70ed\u5e26\u98ce\u66b4".equals(strong)) {
            return R.color.typhoon_ts_stroke;
        }
        if ("\u5f3a\u70ed\u5e26\u98ce\u66b4".equals(strong)) {
            return R.color.typhoon_sts_stroke;
        }
        if ("\u53f0\u98ce".equals(strong)) {
            return R.color.typhoon_ty_stroke;
        }
        if ("\u5f3a\u53f0\u98ce".equals(strong)) {
            return R.color.typhoon_sty_stroke;
        }
        if ("\u8d85\u5f3a\u53f0\u98ce".equals(strong)) {
            return R.color.typhoon_super_ty_stroke;
        }
        return R.color.typhoon_td_stroke;
    }

    public static int getFillColorRes(String strong) {
        // The level-to-color mapping matches getStrokeColorRes, so a point's fill and outline
        // always come from the same level.
        if ("\u70ed\u5e26\u98ce\u66b4".equals(strong)) {
            return R.color.typhoon_ts_fill;
        }
        if ("\u5f3a\u70ed\u5e26\u98ce\u66b4".equals(strong)) {
            return R.color.typhoon_sts_fill;
        }
        if ("\u53f0\u98ce".equals(strong)) {
            return R.color.typhoon_ty_fill;
        }
        if ("\u5f3a\u53f0\u98ce".equals(strong)) {
            return R.color.typhoon_sty_fill;
        }
        if ("\u8d85\u5f3a\u53f0\u98ce".equals(strong)) {
            return R.color.typhoon_super_ty_fill;
        }
        return R.color.typhoon_td_fill;
    }

    public static TyphoonPointBean getLastPoint(TyphoonBean typhoonBean) {
        if (typhoonBean == null || typhoonBean.getPoints() == null || typhoonBean.getPoints().isEmpty()) {
            return null;
        }
        // The last entry of the observed track, not of the forecast list, is treated as the
        // current position.
        return typhoonBean.getPoints().get(typhoonBean.getPoints().size() - 1);
    }

    /**
     * 检查台风最后一个点是否位于边界线以西。
     */
    public static boolean isInRegion(TyphoonBean typhoonBean) {
        TyphoonPointBean lastPoint = getLastPoint(typhoonBean);
        if (lastPoint == null) {
            return false;
        }
        double lat = lastPoint.getLat();

        // Points south of the first boundary latitude are never in the region.
        if (lat < bounds[0][0]) {
            return false;
        }

        int lastIndex = bounds.length - 1;
        // North of the last boundary latitude the boundary is treated as a vertical line at that
        // point's longitude.
        if (lat > bounds[lastIndex][0]) {
            return lastPoint.getLng() < bounds[lastIndex][1];
        }

        // Boundary latitudes ascend with no repeats, so the first end latitude at or above the
        // point picks its segment and the divisor is never zero. For latitude 20 the segment runs
        // from (18, 119) to (22, 127): ratio 0.5, leftLng 123, so longitude 122 is inside and 124
        // is not.
        for (int i = 1; i < bounds.length; i++) {
            double[] segmentStart = bounds[i - 1];
            double[] segmentEnd = bounds[i];
            if (lastPoint.getLat() <= segmentEnd[0]) {
                double ratio = (lastPoint.getLat() - segmentStart[0]) / (segmentEnd[0] - segmentStart[0]);
                double leftLng = segmentStart[1] + ratio * (segmentEnd[1] - segmentStart[1]);
                return lastPoint.getLng() < leftLng;
            }
        }

        return false;
    }

    public static void convertAll(List<TyphoonBean> typhoonList) {
        if (typhoonList == null) {
            return;
        }
        for (TyphoonBean typhoonBean : typhoonList) {
            if (typhoonBean == null) {
                continue;
            }
            convertPoints(typhoonBean.getPoints());
            convertPoints(typhoonBean.getForecastPoints());
        }
    }

    public static void convertPoints(List<TyphoonPointBean> points) {
        if (points == null) {
            return;
        }
        for (TyphoonPointBean point : points) {
            // Points that already hold an AMap coordinate keep it, so calling this again does not
            // convert twice.
            if (point != null && point.getAmapLatLng() == null) {
                point.setAmapLatLng(toAmapLatLng(point.getLat(), point.getLng()));
            }
        }
    }
}
