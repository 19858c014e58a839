/*
 * Helpers for touch hit-testing and visibility that compare raw coordinates and areas against each
 * view's global visible rectangle.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class ViewUtils {
    public static boolean isPointInView(View view, float rawX, float rawY) {
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        return bounds.contains((int) rawX, (int) rawY);
    }
    /**
     * Searches depth-first in child order and returns the first visible child under the point that
     * can scroll horizontally either way. A ViewPager is never returned itself, but its children
     * are still searched, and non-visible children are skipped together with their subtrees.
     */
    public static View findScrollableChildAt(ViewGroup parent, float rawX, float rawY) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (!(child instanceof ViewPager) && isPointInView(child, rawX, rawY)
                    && (child.canScrollHorizontally(-1) || child.canScrollHorizontally(1))) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View nested = findScrollableChildAt((ViewGroup) child, rawX, rawY);
                if (nested != null) {
                    return nested;
                }
            }
        }
        return null;
    }
    public static boolean isVisibleAtLeast(View view, int thresholdPercent) {
        if (view == null || !view.isShown()) return false;
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) return false;
        int visibleArea = rect.height() * rect.width();
        int totalArea = view.getHeight() * view.getWidth();
        if (totalArea <= 0) return false;
        // The integer comparison avoids division: with 50% of a 100×40 view visible, 2000·100 ≥
        // 50·4000 holds.
        return visibleArea * 100 >= thresholdPercent * totalArea;
    }

    public static void setVisibilityIfChanged(View view, int visibility) {
        if (view == null) return;
        if (view.getVisibility() != visibility) view.setVisibility(visibility);
    }

    public static void setVisibility(View view, int visibility) {
        setVisibilityIfChanged(view, visibility);
    }
}
