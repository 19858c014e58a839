/*
 * Converts dp to pixels with the system display metrics; at density 2, 75 dp gives 150 px.
 */
package app.alert.heart;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimenUtil {
    public static float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().getDisplayMetrics());
    }
}
