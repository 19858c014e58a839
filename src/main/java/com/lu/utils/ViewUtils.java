/*
 * Static view helpers: change visibility only when it differs, test whether at least n percent of
 * a view is on screen, hit-test a point against a view's visible rectangle, find the first visible
 * horizontally scrollable descendant under a point (never returning a ViewPager itself), and clip
 * a view to a rounded outline. The scroll search calls contains for each child, and both contain
 * methods rely on getGlobalVisibleRect.
 */
package com.lu.utils;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.viewpager.widget.ViewPager;

public class ViewUtils {

    /**
     * 更改View的显示隐藏
     * @param view
     * @param visibility View.GONE,View.Visible
     */
    public static void setVisibility(View view, int visibility){
        if (view != null) {
            // Skips the call when the view already has the requested visibility. A null view is
            // ignored.
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * 判断当前view是否显示区域大于n%
     */
    public static boolean isShow(View view, int n) {

        if (view != null && view.isShown()) {
            Rect rect = new Rect();
            // getGlobalVisibleRect returns false when no part of the view is visible. Otherwise
            // rect holds only the visible part, so its size can be smaller than the view's own
            // size.
            boolean isVisible = view.getGlobalVisibleRect(rect);
            if (!isVisible) {
                return false;
            }
            int showHeight = rect.height();
            int showWidth = rect.width();

            int height = view.getHeight();
            int width = view.getWidth();

            int area = showHeight * showWidth;
            int areaAll = height * width;
            // The test cross-multiplies instead of dividing. For a 100x200 view (20000) with
            // 100x120 visible (12000) and n=50, value is 1000000 and area*100 is 1200000, so it
            // returns true. The areaAll > 0 check makes a zero-size view return false.
            int value = n * areaAll;
            if (areaAll > 0 && area * 100 >= value) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断包含x,y的坐标点
     */
    public static boolean contains(View view, float x, float y) {
        Rect rect = new Rect();
        // The boolean result is ignored. x and y must be in the same coordinates as
        // getGlobalVisibleRect, and they are truncated to int.
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) x, (int) y);
    }

    /**
     * 查找能横向滚动的view
     */
    public static View findCanScrollHorizontallyExitViewPager(ViewGroup viewGroup, float x, float y) {

        int childCount = viewGroup.getChildCount();
        // The search is depth-first in child order and returns the first match. Children that are
        // not VISIBLE are skipped with their whole subtree. A ViewPager is never returned, but
        // since it is a ViewGroup its descendants are still searched.
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView.getVisibility() == View.VISIBLE) {
                if (!(childView instanceof ViewPager) && contains(childView, x, y) && (childView.canScrollHorizontally(-1) || childView.canScrollHorizontally(1))) {
                    return childView;
                }
                if (childView instanceof ViewGroup) {
                    View view = findCanScrollHorizontallyExitViewPager((ViewGroup) childView, x, y);
                    if (view != null) {
                        return view;
                    }
                }
            }
        }

        return null;
    }

    /**
     * View设置圆角（圆角范围是outline外部），背景色不受影响
     */
    public static void setViewTopRadian(final View view, final int radius){
        // Outline clipping is only available from API 21, so on older versions this does nothing.
        if(view!=null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Extending the bottom by radius pushes the lower corners outside the view, so
                    // only the top corners look rounded. With height 100 and radius 20, the
                    // outline ends at 120.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, radius);
                }
            });
            // Without this, the outline only affects shadows and the content is not clipped.
            view.setClipToOutline(true);
        }
    }

    /**
     * View设置圆角（圆角范围是outline外部），背景色不受影响
     */
    public static void setViewRadian(final View view, final int radius){
        if(view!=null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
    }
}
