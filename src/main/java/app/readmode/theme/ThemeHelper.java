/*
 * Static, stateless helpers that put theme resource ids on views: text, hint, link and cursor
 * colours, backgrounds, images and tints, compound drawables, spanned texts, and read-mode styles
 * for web pages. Most public methods are one-line aliases that forward their arguments unchanged
 * to a few core methods: setTextColor, setHintColor, setBackground, setImage, applyDrawable,
 * applyThemeColor, loadThemedHtml and applyWebViewTheme. Changing a core method therefore changes
 * every alias built on it. The core methods either call ReadModeUtils or work directly on the
 * views.
 */
package app.readmode.theme;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lu.readmode.ReadModeUtils;

import org.json.JSONObject;

import java.nio.charset.Charset;

import app.net.UrlFetcher;
import webview.response.HtmlResponseBuilder;

/**
 * Applies the resource ids held by ReadModeTheme, ReadModeColors and ThemeColors to views. An id
 * of 0 (a theme field before the theme was first applied) and a null view are skipped.
 */
public class ThemeHelper {

    // ---- text colours (a colour or a colour selector) ----

    public static void setTextColor(int colorRes, TextView... views) {
        // The zero check is the only filter here. A non-zero id goes to ReadModeUtils unchanged,
        // together with the whole varargs array.
        if (colorRes != 0) {
            ReadModeUtils.setTextColorStateList(colorRes, views);
        }
    }

    /**
     * Every method from here to setEditTextColor forwards to setTextColor with the same arguments.
     * EditText arrays are accepted because EditText is a TextView.
     */
    public static void applyTextColor(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void applyThemeTextColor(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void applyTextColorRes(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void setTextColorRes(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void setTextColors(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void applyTextColorTheme(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void applyTextColors(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void applyTextTheme(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void applyThemedTextColor(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void setTextViewTextColor(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void applyPickerColor(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void applySelector(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void applyTextStyle(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void applyTextPressSelector(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void applyStyle(int colorRes, TextView... views) { setTextColor(colorRes, views); }
    public static void setEditTextColor(int colorRes, EditText... views) { setTextColor(colorRes, views); }

    public static void setHintColor(int colorRes, EditText... views) {
        // Same zero rule as setTextColor, applied to hint text through ReadModeUtils.
        if (colorRes != 0) {
            ReadModeUtils.setHintTextColor(colorRes, views);
        }
    }

    public static void applyHintColor(int colorRes, EditText... views) { setHintColor(colorRes, views); }

    /**
     * Checks each view separately, so a null entry is skipped while the other views are still
     * coloured. getColorStateList accepts both a plain colour and a selector resource.
     */
    public static void applyLinkColor(int colorRes, TextView... views) {
        for (TextView view : views) {
            if (colorRes != 0 && view != null) {
                view.setLinkTextColor(ContextCompat.getColorStateList(view.getContext(), colorRes));
            }
        }
    }

    /**
     * setTextCursorDrawable exists only from API 29 (Q), so older devices keep their default
     * cursor. The width is 2dp: at density 3.0 that is (int)(2 * 3.0) = 6 px. The height of 1 is
     * only the drawable's intrinsic height.
     */
    public static void setCursorColor(int colorRes, EditText editText) {
        if (colorRes != 0 && editText != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(ContextCompat.getColor(editText.getContext(), colorRes));
            cursor.setSize((int) (2 * editText.getResources().getDisplayMetrics().density), 1);
            editText.setTextCursorDrawable(cursor);
        }
    }

    // ---- backgrounds (a colour, a drawable or a selector) ----

    public static void setBackground(int res, View... views) {
        // Backgrounds accept a colour, a drawable or a selector id. The id goes to ReadModeUtils
        // unchanged once it is non-zero.
        if (res != 0) {
            ReadModeUtils.setBackgroundResource(res, views);
        }
    }

    /**
     * Every method from here to setViewBackgroundColor forwards to setBackground with the same
     * arguments.
     */
    public static void applyBackground(int res, View... views) { setBackground(res, views); }
    public static void applyBackgroundColor(int res, View... views) { setBackground(res, views); }
    public static void applyThemeBackground(int res, View... views) { setBackground(res, views); }
    public static void applyBackgroundTheme(int res, View... views) { setBackground(res, views); }
    public static void applyBackgroundSelector(int res, View... views) { setBackground(res, views); }
    public static void applyBackgroundRes(int res, View... views) { setBackground(res, views); }
    public static void applyBgColor(int res, View... views) { setBackground(res, views); }
    public static void applyBgDrawable(int res, View... views) { setBackground(res, views); }
    public static void applyViewColor(int res, View... views) { setBackground(res, views); }
    public static void applyTheme(int res, View... views) { setBackground(res, views); }
    public static void apply(int res, View... views) { setBackground(res, views); }
    public static void setBackgroundColor(int res, View... views) { setBackground(res, views); }
    public static void setBackgroundRes(int res, View... views) { setBackground(res, views); }
    public static void setBackgrounds(int res, View... views) { setBackground(res, views); }
    public static void setBgResId(int res, View... views) { setBackground(res, views); }
    public static void setThemedBackground(int res, View... views) { setBackground(res, views); }
    public static void setViewBackgroundColor(int res, View... views) { setBackground(res, views); }

    /** Text views get the colour as text colour, other views as background. */
    public static void applyThemeColor(int res, View... views) {
        // TextView subclasses such as Button and EditText take the text branch, so they never get
        // the colour as background. A null entry falls to setBackground.
        for (View view : views) {
            if (view instanceof TextView) {
                setTextColor(res, (TextView) view);
            } else {
                setBackground(res, view);
            }
        }
    }

    public static void applyColor(int res, View... views) { applyThemeColor(res, views); }

    // ---- images ----

    public static void setImage(int drawableRes, ImageView... views) {
        // The id goes to ReadModeUtils only when it is non-zero.
        if (drawableRes != 0) {
            ReadModeUtils.setImageResource(drawableRes, views);
        }
    }

    /**
     * The (ImageView, int) overloads take their arguments in reverse order and wrap the single
     * view. Like the varargs ones, they only set the image resource through setImage, whatever
     * their names say.
     */
    public static void setImage(ImageView view, int drawableRes) { setImage(drawableRes, view); }
    public static void setImageResource(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void setImageResource(ImageView view, int drawableRes) { setImage(drawableRes, view); }
    public static void setImageButtonRes(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void setImageViewIcon(ImageView view, int drawableRes) { setImage(drawableRes, view); }
    public static void setImageTint(ImageView view, int drawableRes) { setImage(drawableRes, view); }

    /** Tints the icons with the colour. */
    public static void setImageColor(int colorRes, ImageView... views) {
        // SRC_IN keeps the image's alpha and replaces its colours with the tint, so transparent
        // parts stay transparent.
        for (ImageView view : views) {
            if (colorRes != 0 && view != null) {
                view.setColorFilter(ContextCompat.getColor(view.getContext(), colorRes), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Every method from here to applyThemedDrawable forwards to setImage and sets the image
     * source. None of them applies a colour filter.
     */
    public static void setThemedIcon(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void setThemedImage(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void setSrc(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyIcon(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyIcon(ImageView view, int drawableRes) { setImage(drawableRes, view); }
    public static void applyCloseIcon(ImageView view, int drawableRes) { setImage(drawableRes, view); }
    public static void applyIconDrawable(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyIconDrawable(ImageView view, int drawableRes) { setImage(drawableRes, view); }
    public static void applyIconRes(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyIconResource(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyIconColor(ImageView view, int drawableRes) { setImage(drawableRes, view); }
    public static void applyIconTint(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyIconTint(ImageView view, int drawableRes) { setImage(drawableRes, view); }
    public static void applyImage(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyImage(ImageView view, int drawableRes) { setImage(drawableRes, view); }
    public static void applyImages(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyImageIcon(ImageView view, int drawableRes) { setImage(drawableRes, view); }
    public static void applyImageRes(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyImageResource(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyImageSrc(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyImageTheme(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyThemeImage(int drawableRes, ImageView... views) { setImage(drawableRes, views); }
    public static void applyThemeIcon(ImageView view, int drawableRes) { setImage(drawableRes, view); }
    public static void applyThemedDrawable(int drawableRes, ImageView... views) { setImage(drawableRes, views); }

    /** The check drawable of compound buttons; image buttons get it as image. */
    public static void applyButtonDrawable(int drawableRes, View... buttons) {
        for (View button : buttons) {
            // A CompoundButton gets the drawable as its check mark only when the id is non-zero. A
            // zero id on a CompoundButton does nothing, because CompoundButton is not an
            // ImageView. An ImageView goes through setImage, which skips zero. Other views and
            // null entries are ignored.
            if (drawableRes != 0 && button instanceof CompoundButton) {
                ((CompoundButton) button).setButtonDrawable(drawableRes);
            } else if (button instanceof ImageView) {
                setImage(drawableRes, (ImageView) button);
            }
        }
    }

    // ---- compound drawables of a text view ----

    /** Puts the drawable in the slot the text view already uses for one, else at its end. */
    public static void applyDrawable(int drawableRes, TextView view) {
        // The drawable is loaded with the view's own context, so theme attributes resolve against
        // that view.
        if (drawableRes != 0 && view != null) {
            setCompoundDrawable(view, ContextCompat.getDrawable(view.getContext(), drawableRes));
        }
    }

    /** Views other than text views get the drawable as background. */
    public static void applyDrawable(int drawableRes, View view) {
        // A null view is not a TextView, so it goes to setBackground as a null entry.
        if (view instanceof TextView) {
            applyDrawable(drawableRes, (TextView) view);
        } else {
            setBackground(drawableRes, view);
        }
    }

    /** The themed drawable when the theme has one, else the default. */
    public static void applyDrawable(int defaultRes, int themedRes, TextView view) {
        // For example, themedRes 0 with defaultRes R falls back to R. Any non-zero themedRes wins.
        applyDrawable(themedRes != 0 ? themedRes : defaultRes, view);
    }

    public static void applyTintedDrawable(int drawableRes, int tintColorRes, TextView view) {
        // A zero id or a null view leaves the text view's drawables untouched.
        if (drawableRes == 0 || view == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableRes);
        if (drawable != null && tintColorRes != 0) {
            // mutate gives the drawable its own state. Without it, the colour filter could also
            // show on other drawables loaded from the same resource. If the tint id is zero, the
            // drawable is set without a tint.
            drawable = drawable.mutate();
            drawable.setColorFilter(ContextCompat.getColor(view.getContext(), tintColorRes), PorterDuff.Mode.SRC_IN);
        }
        setCompoundDrawable(view, drawable);
    }

    public static void applyThemeDrawable(int drawableRes, View... views) {
        // ImageViews get the id as their image, TextViews as a compound drawable, and any other
        // view as its background.
        for (View view : views) {
            if (view instanceof ImageView) {
                setImage(drawableRes, (ImageView) view);
            } else {
                applyDrawable(drawableRes, view);
            }
        }
    }

    /**
     * Same placement as applyDrawable: the slot already in use, or the end.
     */
    public static void applyVipIcon(int drawableRes, TextView view) { applyDrawable(drawableRes, view); }

    private static void setCompoundDrawable(TextView view, Drawable drawable) {
        // Relative slots are ordered start, top, end, bottom. The first slot that already holds a
        // drawable is replaced, and slot 2 (end) is the default.
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        int slot = 2;
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                slot = i;
                break;
            }
        }
        // For example, a view with only a top icon has [null, d, null, null], so slot 1 is
        // replaced. A view with no drawables gets the new one at the end.
        drawables[slot] = drawable;
        // All four slots are passed back so that the untouched ones are kept. Each slot gets its
        // drawable's intrinsic size as its bounds.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    // ---- texts ----

    public static void setText(int stringRes, TextView... views) {
        // Unlike the other setters, this one has no zero check before calling ReadModeUtils.
        ReadModeUtils.setText(stringRes, views);
    }

    /** Shows first + second + third, the second part in textHex (a "#rrggbb" string). */
    public static void setTextsWithColor(TextView view, String first, String second, String third, String textHex) {
        ReadModeUtils.setContentSpanned(view, first, second, third, textHex);
    }

    /** Shows "label value", the label in labelHex (a "#rrggbb" string). */
    public static void applyLabeledText(TextView view, String label, String value, String labelHex) {
        // For example, label "Temp" with value "20" shows "Temp 20" with "Temp" in labelHex. A
        // null value shows "Temp " with a trailing space.
        ReadModeUtils.setContentSpanned(view, "", label, " " + (value == null ? "" : value), labelHex);
    }

    // ---- web pages ----

    /**
     * Fetches the page and adds the current read mode's style to it. Null when it could not be
     * fetched or has nothing to style, so the WebView loads the URL itself.
     */
    public static byte[] loadThemedHtml(Context context, String url, String charset) {
        String html = UrlFetcher.fetchUrlText(url, charset);
        // The same charset both decodes the fetch and, through Charset.forName, encodes the
        // result. It must therefore be a name that Charset.forName accepts.
        return html == null ? null : HtmlResponseBuilder.injectScript(context, html, "text/html", Charset.forName(charset));
    }

    /**
     * These four forward to loadThemedHtml unchanged.
     */
    public static byte[] loadThemedPage(Context context, String url, String charset) { return loadThemedHtml(context, url, charset); }
    public static byte[] loadHtmlBytes(Context context, String url, String charset) { return loadThemedHtml(context, url, charset); }
    public static byte[] loadCachedHtml(Context context, String url, String charset) { return loadThemedHtml(context, url, charset); }
    public static byte[] fetchThemedPage(Context context, String url, String charset) { return loadThemedHtml(context, url, charset); }

    /** Adds the current read mode's style to the page loaded in the WebView (none in day mode). */
    public static void applyWebViewTheme(Context context, WebView webView) {
        String css = HtmlResponseBuilder.getReadModeScript();
        if (webView != null && !css.isEmpty()) {
            // JSONObject.quote turns the CSS into a quoted JavaScript string literal, escaping
            // quotes, backslashes and newlines, so any CSS text fits inside the script.
            // insertAdjacentHTML with 'beforeend' appends it as the last child of head. The null
            // callback discards the script's result.
            webView.evaluateJavascript("document.head.insertAdjacentHTML('beforeend'," + JSONObject.quote(css) + ");", null);
        }
    }

    /** As applyWebViewTheme, when apply is true. */
    public static void applyWebViewTheme(Context context, WebView webView, boolean apply) {
        // When apply is false, nothing is injected and the page keeps its own style.
        if (apply) {
            applyWebViewTheme(context, webView);
        }
    }

    /**
     * These five forward to applyWebViewTheme with the same arguments.
     */
    public static void applyWebTheme(Context context, WebView webView) { applyWebViewTheme(context, webView); }
    public static void applyWebTheme(Context context, WebView webView, boolean apply) { applyWebViewTheme(context, webView, apply); }
    public static void applyWebReadMode(Context context, WebView webView, boolean apply) { applyWebViewTheme(context, webView, apply); }
    public static void injectScript(Context context, WebView webView, boolean apply) { applyWebViewTheme(context, webView, apply); }
    public static void applyTheme(Context context, WebView webView, boolean apply) { applyWebViewTheme(context, webView, apply); }
}
