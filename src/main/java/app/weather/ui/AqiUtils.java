/*
 * Maps an air-quality index to display resources: a label, a theme-aware color, advice text, an
 * icon, a small icon, a pillar drawable and a background. All of them share the cut points 50,
 * 100, 150, 200 and 300, and backgrounds add a further cut at 500. An index of -1 marks missing
 * data. The label, color, advice and background methods return an empty or default value for it,
 * while the icon and pillar methods have no such case and place it in the first band. parseAqi
 * turns a quality string into an int through the shared lookup in AppState.
 */
package app.weather.ui;

import android.content.Context;

import com.lu.base.BaseApplication;

import app.config.AppState;

/**
 * 空气质量工具类。
 */
public class AqiUtils {

    /**
     * Bands are inclusive at the top: 120 fails the 50 and 100 checks and returns the third label.
     */
    public static String getAqiLabel(Context context, int index) {
        if (index == -1) return "";
        else if (index <= 50) return context.getString(2131822523);
        else if (index <= 100) return context.getString(2131822524);
        else if (index <= 150) return context.getString(2131822525);
        else if (index <= 200) return context.getString(2131822526);
        else if (index <= 300) return context.getString(2131822527);
        else return context.getString(2131822528);
    }

    public static int getAqiColor(int index) {
        return getAqiColorForTheme(index, false);
    }

    /**
     * Each band picks one of two colors by isDarkTheme, resolved against the application context
     * rather than a caller's context; -1 yields 0, a fully transparent color value.
     */
    public static int getAqiColorForTheme(int index, boolean isDarkTheme) {
        if (index == -1) return 0;
        else if (index <= 50) {
            return BaseApplication.getAppContext ().getResources().getColor (isDarkTheme ? 2131099684 : 2131099682);
        } else if (index <= 100) {
            return BaseApplication.getAppContext ().getResources().getColor (isDarkTheme ? 2131099700 : 2131099698);
        } else if (index <= 150) {
            return BaseApplication.getAppContext ().getResources().getColor (isDarkTheme ? 2131099691 : 2131099689);
        } else if (index <= 200) {
            return BaseApplication.getAppContext ().getResources().getColor (isDarkTheme ? 2131099697 : 2131099695);
        } else if (index <= 300) {
            return BaseApplication.getAppContext ().getResources().getColor (isDarkTheme ? 2131099694 : 2131099692);
        } else {
            return BaseApplication.getAppContext ().getResources().getColor (isDarkTheme ? 2131099688 : 2131099686);
        }
    }

    /**
     * Initializes the shared icon map before each lookup; any exception from that step or from the
     * lookup falls back to the entry stored under "999".
     */
    public static int parseAqi(String quality) {
        int index;
        try {
            AppInitializer.initIconMap();
            index = AppState.hourlyCounterA.getIcon(quality);
        } catch (Exception e) {
            e.printStackTrace();
            index = AppState.hourlyCounterA.getIcon("999");
        }
        return index;
    }

    /**
     * Resources are chosen by the upper bound of each band, so 300 still maps to the fifth
     * resource and 301 upward maps to the last.
     */
    public static int getAqiIconRes(int index) {
        if (index <= 50) {
            return 2131820853;
        } else if (index <= 100) {
            return 2131820855;
        } else if (index <= 150) {
            return 2131820857;
        } else if (index <= 200) {
            return 2131820860;
        } else if (index <= 300) {
            return 2131820869;
        } else
            return 2131820856;
    }

    public static int getAqiSmallIconRes(int index) {
        if (index <= 50) {
            return 2131820852;
        } else if (index <= 100) {
            return 2131820854;
        } else if (index <= 150) {
            return 2131820859;
        } else if (index <= 200) {
            return 2131820861;
        } else if (index <= 300) {
            return 2131820870;
        } else
            return 2131820868;
    }

    public static int getAqiPillarRes(int index) {
        if (index <= 50) {
            return 2131233562;
        } else if (index <= 100) {
            return 2131233563;
        } else if (index <= 150) {
            return 2131233564;
        } else if (index <= 200) {
            return 2131233565;
        } else if (index <= 300) {
            return 2131233566;
        } else
            return 2131233567;
    }

    public static String getAqiAdvice(int index) {
        if (index == -1)
            return "";
        else if (index <= 50) {
            return "非常适合户外活动";
        } else if (index <= 100) {
            return "适合户外活动";
        } else if (index <= 150) {
            return "应减少长时间、高强度户外活动";
        } else if (index <= 200) {
            return "应减少户外活动，出门需要戴口罩";
        } else if (index <= 300) {
            return "应停止或减少户外活动，出门需要戴口罩";
        } else
            return "应停止户外活动，出门需要戴口罩";
    }

    /**
     * Unlike the other mappers this one closes its last band at 500, so -1 and anything above 500
     * both share defValue.
     */
    public static int getAqiBackgroundRes(int index) {
        int defValue = 2131230953;
        if (index == -1)
            return defValue;
        else if (index <= 50) {
            return 2131230936;
        } else if (index <= 100) {
            return 2131230919;
        } else if (index <= 150) {
            return 2131230920;
        } else if (index <= 200) {
            return 2131230924;
        } else if (index <= 300) {
            return 2131230928;
        } else if (index <= 500) {
            return 2131230935;
        } else
            return defValue;
    }
}
