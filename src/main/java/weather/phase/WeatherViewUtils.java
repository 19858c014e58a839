/*
 * Static helpers for the phase views. One builds, once per process, a shared string-to-integer
 * lookup stored in AppState.phaseIconMap, with plain keys "0" to "35" and parallel keys prefixed
 * "details_" for the same range. Another shows or hides a label reading "-1" or "+1" from a small
 * code. The last sets a TextView's width and height.
 */
package weather.phase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.config.AppState;

/**
 * 天气视图的工具类
 *
 */
public class WeatherViewUtils {

    /**
     * Builds the icon lookup once. Later calls return early while AppState.phaseIconMap is
     * non-null, so edits here only take effect in a fresh process.
     */
    public static void initIconMap() {
        if (AppState.phaseIconMap != null) {
            return;
        }
        // Keys are strings, so callers must look up the string form of a code, e.g. "7" rather
        // than 7, and "details_7" for the detail variant.
        Map<String, Integer> map = new HashMap<>();
        // The 36 plain keys "0" through "35" map to consecutive ascending values, one above the
        // other in key number order.
        map.put("0", 2131232783);
        map.put("1", 2131232784);
        map.put("2", 2131232785);
        map.put("3", 2131232786);
        map.put("4", 2131232787);
        map.put("5", 2131232788);
        map.put("6", 2131232789);
        map.put("7", 2131232790);
        map.put("8", 2131232791);
        map.put("9", 2131232792);
        map.put("10", 2131232793);
        map.put("11", 2131232794);
        map.put("12", 2131232795);
        map.put("13", 2131232796);
        map.put("14", 2131232797);
        map.put("15", 2131232798);
        map.put("16", 2131232799);
        map.put("17", 2131232800);
        map.put("18", 2131232801);
        map.put("19", 2131232802);
        map.put("20", 2131232803);
        map.put("21", 2131232804);
        map.put("22", 2131232805);
        map.put("23", 2131232806);
        map.put("24", 2131232807);
        map.put("25", 2131232808);
        map.put("26", 2131232809);
        map.put("27", 2131232810);
        map.put("28", 2131232811);
        map.put("29", 2131232812);
        map.put("30", 2131232813);
        map.put("31", 2131232814);
        map.put("32", 2131232815);
        map.put("33", 2131232816);
        map.put("34", 2131232817);
        map.put("35", 2131232818);

        // The details_ values ascend in the string sort order of their keys, not in numeric order.
        // "details_0" and "details_1" come first, then "details_10" to "details_19", then
        // "details_2", then "details_20" to "details_29", and so on, ending with "details_4" to
        // "details_9". Each key therefore has to be checked on its own when editing.
        map.put("details_" + "0", 2131232819);
        map.put("details_" + "1", 2131232820);
        map.put("details_" + "2", 2131232831);
        map.put("details_" + "3", 2131232842);
        map.put("details_" + "4", 2131232849);
        map.put("details_" + "5", 2131232850);
        map.put("details_" + "6", 2131232851);
        map.put("details_" + "7", 2131232852);
        map.put("details_" + "8", 2131232853);
        map.put("details_" + "9", 2131232854);
        map.put("details_" + "10", 2131232821);
        map.put("details_" + "11", 2131232822);
        map.put("details_" + "12", 2131232823);
        map.put("details_" + "13", 2131232824);
        map.put("details_" + "14", 2131232825);
        map.put("details_" + "15", 2131232826);
        map.put("details_" + "16", 2131232827);
        map.put("details_" + "17", 2131232828);
        map.put("details_" + "18", 2131232829);
        map.put("details_" + "19", 2131232830);
        map.put("details_" + "20", 2131232832);
        map.put("details_" + "21", 2131232833);
        map.put("details_" + "22", 2131232834);
        map.put("details_" + "23", 2131232835);
        map.put("details_" + "24", 2131232836);
        map.put("details_" + "25", 2131232837);
        map.put("details_" + "26", 2131232838);
        map.put("details_" + "27", 2131232839);
        map.put("details_" + "28", 2131232840);
        map.put("details_" + "29", 2131232841);
        map.put("details_" + "30", 2131232843);
        map.put("details_" + "31", 2131232844);
        map.put("details_" + "32", 2131232845);
        map.put("details_" + "33", 2131232846);
        map.put("details_" + "34", 2131232847);
        map.put("details_" + "35", 2131232848);

        // The shared field is assigned only after all 72 entries are added, and this non-null
        // value is what makes later calls return at the check above.
        AppState.phaseIconMap = map;
    }

    /**
     * 设置增减
     *
     * @param mul
     */
    public static void setDeltaLabel(int mul, TextView tv) {
        // Codes other than 0, 1 and 2 match no case and leave the label's visibility and text
        // unchanged. Code 0 uses INVISIBLE, so the hidden label still keeps its space in the
        // layout.
        switch (mul) {
            case 0:
                tv.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv.setVisibility(View.VISIBLE);
                tv.setText("-1");
                break;

            case 2:
                tv.setVisibility(View.VISIBLE);
                tv.setText("+1");
                break;
        }
    }


    public static void setViewSize(TextView textView, int w, int h) {
        // The cast requires the view's parent to be a LinearLayout; any other layout params type
        // throws ClassCastException. w and h are pixel sizes or LayoutParams constants such as
        // MATCH_PARENT.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.height = h;
        params.width = w;
        // Passing the params back requests a new layout so the changed size takes effect.
        textView.setLayoutParams(params);
    }
}
