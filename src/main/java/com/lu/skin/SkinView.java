/*
 * Holds one skinned view with the resource names for its background and text color in day, night
 * and product modes, and restyles it when the mode changes. Resources are resolved by name at
 * runtime, so a mode only needs a resource whose name has the matching suffix. Any failure during
 * restyling is swallowed, and the view keeps its current look.
 */
package com.lu.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lu.readmode.ReadModeManager;

public class SkinView {
    //    换装的view
    public View view;
//    各换装view的background，textcolor等资源名称
    public String bgResourceType;
    /**
     * Night and product names are the day name plus a suffix; an empty day name means that
     * resource is not restyled.
     */
    public String dayBgResName;
    public String nigBgResName;
    public String proBgResName;
    public String dayTvResName;
    public String nigTvResName;
    public String proTvResName;

    /**
     * The view's own listener runs first, then the text color is set, then the background.
     */
    public void readModeChange(ReadModeManager.ReadModeType readMode) {
        readModeChaneListener(readMode);
        changeTextViewColor(readMode);
        changeViewBg(readMode);
    }


    /**
     * 背景换装
     */
    private void changeViewBg(ReadModeManager.ReadModeType type) {
        try {
            if (!TextUtils.isEmpty(dayBgResName)) {
                if (TextUtils.equals(bgResourceType, "drawable")) {
                    Context context = view.getContext();
                    // Example: a day name card_bg in NIGHT mode resolves card_bg_night of type
                    // drawable; a name that does not exist gives id 0, the lookup throws, and the
                    // background stays unchanged.
                    Drawable drawable = ContextCompat.getDrawable(context, context.getResources().getIdentifier(getBgResName(type), "drawable", context.getPackageName()));
                    view.setBackground(drawable);
                } else if (TextUtils.equals(bgResourceType, "color")) {
                    Context context = view.getContext();
                    int id = ContextCompat.getColor(context, context.getResources().getIdentifier(getBgResName(type), "color", context.getPackageName()));
                    view.setBackgroundColor(id);
                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * 字体颜色换装
     */
    private void changeTextViewColor(ReadModeManager.ReadModeType type) {
        try {
            // Only TextViews with a recorded text color resource are recolored.
            if (view instanceof TextView && !TextUtils.isEmpty(dayTvResName)) {
                Context context = view.getContext();
                int color = ContextCompat.getColor(context, context.getResources().getIdentifier(getTvColorResName(type), "color", context.getPackageName()));
                ((TextView) view).setTextColor(color);
            }
        } catch (Exception e) {
        }
    }

    private void readModeChaneListener(ReadModeManager.ReadModeType type) {
        try {
            if (view instanceof ViewReadModeChangeListener) {
                ((ViewReadModeChangeListener) view).change(type);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Any mode other than the three listed falls back to the day name.
     */
    private String getBgResName(ReadModeManager.ReadModeType type) {
        switch (type) {
            case DAY:
                return dayBgResName;
            case NIGHT:
                return nigBgResName;
            case PRODUCT:
                return proBgResName;
            default:
                return dayBgResName;
        }
    }

    private String getTvColorResName(ReadModeManager.ReadModeType type) {
        switch (type) {
            case DAY:
                return dayTvResName;
            case NIGHT:
                return nigTvResName;
            case PRODUCT:
                return proTvResName;
            default:
                return dayTvResName;
        }
    }

}
