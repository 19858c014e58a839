/*
 * Converts dp to pixels with the system display metrics; 75 dp is 150 px at density 2.
 */
package com.lu.view.framelayoutplus;

import android.content.res.Resources;
import android.util.TypedValue;

public class FrameLayoutPlusUtils {

    public static float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
