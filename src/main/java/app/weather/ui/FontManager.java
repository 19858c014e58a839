/*
 * Holds one lazily created shared instance that loads a number typeface from the app's assets on
 * first use and reuses it for every TextView after that. A static helper sets text sizes in sp.
 * Errors in both are swallowed, so a failed call leaves the view unchanged.
 */
package app.weather.ui;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;

public class FontManager {


    /**
     * Loaded on the first applyNumberFont call. If loading throws, it stays null and is retried on
     * the next call.
     */
    public Typeface typeface;

    public static FontManager instance;

    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }


    /**
     * The size is read as scaled pixels (sp), so for example 16 follows the user's font-scale
     * setting.
     */
    public static void setTextSize(TextView textView, int size) {
        if (textView == null) {
            return;
        }
        try {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        } catch (Exception ignore) {

        }
    }


    public void applyNumberFont(TextView textView) {
        if (textView == null) {
            return;
        }
        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(MyApplication.getAppContext2().getAssets(), "fonts/fingerfly_number.ttf");
            }
            textView.setTypeface(typeface);
        } catch (Exception ignored) {

        }
    }
}
