/*
 * Loops over the given views and writes one layout value into each view's existing LayoutParams,
 * then sets the params back so the change takes effect.
 */
package app.text;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets one height or top margin, in px, on several views at once; null views are skipped.
 */
public class TextLayoutHelper {

    public static void setHeight(int height, View... views) {
        for (View view : views) {
            // Views without LayoutParams are skipped; no params are created for them.
            if (view != null && view.getLayoutParams() != null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }

    public static void setTopMargin(int margin, View... views) {
        for (View view : views) {
            // Only MarginLayoutParams carry topMargin, so views whose params lack it are skipped
            // silently.
            if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.topMargin = margin;
                view.setLayoutParams(params);
            }
        }
    }
}
