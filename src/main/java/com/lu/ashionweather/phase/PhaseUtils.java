/*
 * Supplies helpers for phase views: an application-wide lookup from string keys to drawable
 * resource ids, built lazily, plus two setters that change a TextView's tag text and its size. The
 * lookup is stored in AppConstant.StaticVariable.phaseImageIdMap, so initPhaseImageId must run
 * before any code reads that field. Repeated calls are harmless because the first non-null map is
 * kept.
 */
package com.lu.ashionweather.phase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;

import java.util.HashMap;
import java.util.Map;

public class PhaseUtils {

    /**
     * Builds 72 entries. The plain keys "0" to "35" and the keys "details_0" to "details_35" are
     * each paired with the drawable of the same suffix, so a caller turns an index n into a key
     * with String.valueOf(n) or "details_" + n. For example, index 7 gives "7" and "details_7".
     * Indices outside 0 to 35 have no entry, and get() returns null for them.
     */
    public static void initPhaseImageId() {
        // The early return keeps the first map built; the field is never rebuilt while it is
        // non-null.
        if (AppConstant.StaticVariable.phaseImageIdMap != null) {
            return;
        }
        // The map is filled locally and published only at the end, so the shared field goes
        // straight from null to a complete map.
        Map<String, Integer> phaseImageIdMap = new HashMap<>();
        phaseImageIdMap.put("0", R.drawable.phase_00);
        phaseImageIdMap.put("1", R.drawable.phase_01);
        phaseImageIdMap.put("2", R.drawable.phase_02);
        phaseImageIdMap.put("3", R.drawable.phase_03);
        phaseImageIdMap.put("4", R.drawable.phase_04);
        phaseImageIdMap.put("5", R.drawable.phase_05);
        phaseImageIdMap.put("6", R.drawable.phase_06);
        phaseImageIdMap.put("7", R.drawable.phase_07);
        phaseImageIdMap.put("8", R.drawable.phase_08);
        phaseImageIdMap.put("9", R.drawable.phase_09);
        phaseImageIdMap.put("10", R.drawable.phase_10);
        phaseImageIdMap.put("11", R.drawable.phase_11);
        phaseImageIdMap.put("12", R.drawable.phase_12);
        phaseImageIdMap.put("13", R.drawable.phase_13);
        phaseImageIdMap.put("14", R.drawable.phase_14);
        phaseImageIdMap.put("15", R.drawable.phase_15);
        phaseImageIdMap.put("16", R.drawable.phase_16);
        phaseImageIdMap.put("17", R.drawable.phase_17);
        phaseImageIdMap.put("18", R.drawable.phase_18);
        phaseImageIdMap.put("19", R.drawable.phase_19);
        phaseImageIdMap.put("20", R.drawable.phase_20);
        phaseImageIdMap.put("21", R.drawable.phase_21);
        phaseImageIdMap.put("22", R.drawable.phase_22);
        phaseImageIdMap.put("23", R.drawable.phase_23);
        phaseImageIdMap.put("24", R.drawable.phase_24);
        phaseImageIdMap.put("25", R.drawable.phase_25);
        phaseImageIdMap.put("26", R.drawable.phase_26);
        phaseImageIdMap.put("27", R.drawable.phase_27);
        phaseImageIdMap.put("28", R.drawable.phase_28);
        phaseImageIdMap.put("29", R.drawable.phase_29);
        phaseImageIdMap.put("30", R.drawable.phase_30);
        phaseImageIdMap.put("31", R.drawable.phase_31);
        phaseImageIdMap.put("32", R.drawable.phase_32);
        phaseImageIdMap.put("33", R.drawable.phase_33);
        phaseImageIdMap.put("34", R.drawable.phase_34);
        phaseImageIdMap.put("35", R.drawable.phase_35);

        phaseImageIdMap.put("details_0", R.drawable.phase_details_0);
        phaseImageIdMap.put("details_1", R.drawable.phase_details_1);
        phaseImageIdMap.put("details_2", R.drawable.phase_details_2);
        phaseImageIdMap.put("details_3", R.drawable.phase_details_3);
        phaseImageIdMap.put("details_4", R.drawable.phase_details_4);
        phaseImageIdMap.put("details_5", R.drawable.phase_details_5);
        phaseImageIdMap.put("details_6", R.drawable.phase_details_6);
        phaseImageIdMap.put("details_7", R.drawable.phase_details_7);
        phaseImageIdMap.put("details_8", R.drawable.phase_details_8);
        phaseImageIdMap.put("details_9", R.drawable.phase_details_9);
        phaseImageIdMap.put("details_10", R.drawable.phase_details_10);
        phaseImageIdMap.put("details_11", R.drawable.phase_details_11);
        phaseImageIdMap.put("details_12", R.drawable.phase_details_12);
        phaseImageIdMap.put("details_13", R.drawable.phase_details_13);
        phaseImageIdMap.put("details_14", R.drawable.phase_details_14);
        phaseImageIdMap.put("details_15", R.drawable.phase_details_15);
        phaseImageIdMap.put("details_16", R.drawable.phase_details_16);
        phaseImageIdMap.put("details_17", R.drawable.phase_details_17);
        phaseImageIdMap.put("details_18", R.drawable.phase_details_18);
        phaseImageIdMap.put("details_19", R.drawable.phase_details_19);
        phaseImageIdMap.put("details_20", R.drawable.phase_details_20);
        phaseImageIdMap.put("details_21", R.drawable.phase_details_21);
        phaseImageIdMap.put("details_22", R.drawable.phase_details_22);
        phaseImageIdMap.put("details_23", R.drawable.phase_details_23);
        phaseImageIdMap.put("details_24", R.drawable.phase_details_24);
        phaseImageIdMap.put("details_25", R.drawable.phase_details_25);
        phaseImageIdMap.put("details_26", R.drawable.phase_details_26);
        phaseImageIdMap.put("details_27", R.drawable.phase_details_27);
        phaseImageIdMap.put("details_28", R.drawable.phase_details_28);
        phaseImageIdMap.put("details_29", R.drawable.phase_details_29);
        phaseImageIdMap.put("details_30", R.drawable.phase_details_30);
        phaseImageIdMap.put("details_31", R.drawable.phase_details_31);
        phaseImageIdMap.put("details_32", R.drawable.phase_details_32);
        phaseImageIdMap.put("details_33", R.drawable.phase_details_33);
        phaseImageIdMap.put("details_34", R.drawable.phase_details_34);
        phaseImageIdMap.put("details_35", R.drawable.phase_details_35);

        AppConstant.StaticVariable.phaseImageIdMap = phaseImageIdMap;
    }


    /**
     * Maps a tag to the view's text: 1 shows "-1", 2 shows "+1", and 0 hides the view. Any other
     * value matches no case and leaves the text and visibility as they were.
     */
    public static void setPhaseTimeTag(int timeTag, TextView textView) {
        switch (timeTag) {
            case 1:
                textView.setVisibility(View.VISIBLE);
                textView.setText("-1");
                break;
            case 2:
                textView.setVisibility(View.VISIBLE);
                textView.setText("+1");
                break;
            case 0:
                // INVISIBLE rather than GONE keeps the view's space in the layout, so neighbouring
                // views do not shift when the tag disappears.
                textView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Width and height go straight into the layout params, so they are pixel sizes or the
     * MATCH_PARENT and WRAP_CONTENT constants.
     */
    public static void setPhaseViewSize(TextView phase, int width, int height) {
        // The cast needs LinearLayout params, which means the view's parent must be a
        // LinearLayout. Params of another type throw ClassCastException, and a view with no params
        // yet fails with a NullPointerException.
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) phase.getLayoutParams();
        parms.height = height;
        parms.width = width;
        // Setting the params again makes the view request a new layout; changing fields on the
        // returned object alone would not.
        phase.setLayoutParams(parms);
    }
}
