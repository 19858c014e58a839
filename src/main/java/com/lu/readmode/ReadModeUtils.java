/*
 * Static helpers that apply color, background, image, text and drawable resource ids to any number
 * of views and skip null entries. Also builds a text with one colored part and injects a page
 * style into a WebView based on ReadModeManager.readMode. Callers pass the ids for the current
 * mode; the class keeps no state.
 */
package com.lu.readmode;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Applies the resource ids of the current read mode (see ReadModeResource) to views.
 */
public class ReadModeUtils {

    public static void setTextColor(int colorResId, View... views) {
        for (View view : views) {
            // instanceof also rejects null entries and views that are not TextViews, which are
            // left unchanged.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(view.getResources().getColor(colorResId));
            }
        }
    }

    public static void setTextColorStateList(int colorResId, TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setTextColor(view.getResources().getColorStateList(colorResId));
            }
        }
    }

    public static void setHintTextColor(int colorResId, EditText... views) {
        for (EditText view : views) {
            if (view != null) {
                view.setHintTextColor(view.getResources().getColor(colorResId));
            }
        }
    }

    public static void setEditColor(int colorResId, EditText... views) {
        // EditText is a TextView, so this reuses setTextColor with the same null handling.
        setTextColor(colorResId, views);
    }

    public static void setBackgroundResource(int resId, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setBackgroundResource(resId);
            }
        }
    }

    public static void setImageResource(int resId, ImageView... views) {
        for (ImageView view : views) {
            // Delegates each view to the single-view overload, which holds the null check.
            setImageResource(view, resId);
        }
    }

    public static void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public static void setText(int stringResId, TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setText(stringResId);
            }
        }
    }

    public static void setDrawableLeft(int drawableResId, TextView view) {
        if (view != null) {
            // Sets only the left drawable and clears top, right and bottom; a resource id of 0
            // removes the left one as well.
            view.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
        }
    }

    public static void setDrawableRight(int drawableResId, TextView view) {
        if (view != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);
        }
    }

    /**
     * Shows first + key + second, the key in keyColor (a "#rrggbb" string).
     */
    public static void setContentSpanned(TextView view, String first, String key, String second, String keyColor) {
        if (view == null) {
            return;
        }
        // Nulls become empty strings so the lengths used below are valid span bounds; second is
        // only concatenated, so it is normalized inline.
        first = first == null ? "" : first;
        key = key == null ? "" : key;
        SpannableString text = new SpannableString(first + key + (second == null ? "" : second));
        if (!TextUtils.isEmpty(keyColor)) {
            // The span covers exactly the key: first "Hi " with key "Tom" colors positions 3 to 6.
            // Color.parseColor throws IllegalArgumentException for a malformed color string.
            text.setSpan(new ForegroundColorSpan(Color.parseColor(keyColor)), first.length(), first.length() + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
    }

    /**
     * Adds the current mode's page style to the loaded page (nothing in day mode).
     */
    public static void changeReadMode(Activity activity, WebView webView) {
        String style;
        // Day mode, and any mode other than these two, falls to default and returns without
        // touching the page, so a style appended earlier stays in place.
        switch (ReadModeManager.readMode) {
            case NIGHT:
                style = ReadModeResource.WEB_HTML_APPEND_NIGHT;
                break;
            case PRODUCT:
                style = ReadModeResource.WEB_HTML_APPEND_PROTECT;
                break;
            default:
                return;
        }
        if (webView != null) {
            // JSONObject.quote turns the style into a JavaScript string literal, so quotes and
            // newlines in it cannot break the script. The HTML is appended to the head of the
            // document that is currently loaded, so it affects only that page.
            webView.loadUrl("javascript:document.head.insertAdjacentHTML('beforeend'," + JSONObject.quote(style) + ");");
        }
    }
}
