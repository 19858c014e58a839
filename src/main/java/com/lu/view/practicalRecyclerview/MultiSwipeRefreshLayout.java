/*
 * Decides whether a pull on this swipe-to-refresh layout may refresh by asking descendant views,
 * found by ID, whether they can still scroll up. setSwipeableChildren must fill the array before
 * canChildScrollUp can consult it.
 */
package com.lu.view.practicalRecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.view.ViewCompat;

public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    public View[] swipeableChildren;

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean canScrollUp(View view) {
        // Direction -1 asks about scrolling toward the top, so false means the view is already at
        // its top.
        return ViewCompat.canScrollVertically(view, -1);
    }

    public boolean canParentScrollUp() {
        if (swipeableChildren != null && swipeableChildren.length > 0) {
            ViewGroup parent = (ViewGroup) getParent().getParent();
            return parent.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean canChildScrollUp() {
        // The first shown RecyclerView decides, and a refresh is allowed only when it is at its
        // top. With no such child or no children set, this returns true and a pull does not
        // refresh.
        if (swipeableChildren != null && swipeableChildren.length > 0) {
            for (View view : swipeableChildren) {
                if (view != null && view.isShown()) {
                    if (view instanceof RecyclerView) {
                        return canScrollUp(view);
                    }
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Set children that should trigger a swipe refresh when they are at the top
     *
     * @param ids view IDs of swipeable children
     */
    public void setSwipeableChildren(int... ids) {
        swipeableChildren = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findViewById searches this layout's own hierarchy; an ID that is not found leaves a
            // null entry, which canChildScrollUp skips.
            swipeableChildren[i] = findViewById(ids[i]);
        }
    }
}
