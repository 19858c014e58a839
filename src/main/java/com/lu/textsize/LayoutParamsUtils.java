package com.lu.textsize;

import android.view.View;
import android.view.ViewGroup;

import app.util.DeviceUtils;

/**
 * Sets a size or margin, given in dp, on several views at once, for layouts that change with the
 * text size.
 */
public class LayoutParamsUtils {

    public static void setRelativeLayoutParamsHeight(int heightDp, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = DeviceUtils.dpToPx(heightDp);
            view.setLayoutParams(params);
        }
    }

    public static void setLinearLayoutParamsLeftMargin(int leftMarginDp, View... views) {
        for (View view : views) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.leftMargin = DeviceUtils.dpToPx(leftMarginDp);
            view.setLayoutParams(params);
        }
    }
}
