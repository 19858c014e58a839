/*
 * Holds one lazily created instance that caches a number typeface loaded from the app's assets and
 * applies it to text views, plus a static helper that sets text size in sp.
 */
package com.lu.ashionweather.utils;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;

public class FontUtils {

    private static FontUtils instance;
    private Typeface typeface;

    private FontUtils() {}

    public static FontUtils get() {
        if( instance == null) {
            synchronized (FontUtils.class) {
                if( instance == null)
                    instance = new FontUtils();
            }
        }
        return instance;
    }


    public void setCurrentTempFont(TextView view) {

        if(view == null)
            return;

        try {
            // Loaded on first use and then reused; if loading throws, typeface stays null, this
            // view keeps its font and the next call tries again.
            if (typeface == null) {
                typeface = Typeface.createFromAsset(MyApplication.getContextObject().getAssets(), "fonts/fingerfly_number.ttf");
            }
            view.setTypeface(typeface);
        }catch (Exception e){

        }

    }

    public static void setTextSize(TextView view,int size) {
        if(view != null){
            try{
                // size is read as scale-independent pixels, so the result follows the user's font
                // scale.
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
            }catch (Exception e){}
        }
    }

}
