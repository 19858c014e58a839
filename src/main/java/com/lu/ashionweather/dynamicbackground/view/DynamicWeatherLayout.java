/*
 * Stacks three full-size children and routes weather type, cover alpha and lifecycle calls to
 * them: an animated background view, the animated weather surface, and a blurred still image on
 * top. The top image's alpha also decides whether the weather surface keeps drawing. Two flags,
 * one for the lifecycle pause and one for a fully opaque cover, must both be clear before the
 * surface resumes.
 */
package com.lu.ashionweather.dynamicbackground.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lu.ashionweather.dynamicbackground.drawer.BaseDrawer;
import com.lu.ashionweather.utils.DynamicViewUtils;

public class DynamicWeatherLayout extends FrameLayout {
    private DynamicWeatherView weatherView;
    private DynamicWeatherViewBg weatherBg;
    private ImageView imageView;
    private int currentAlpha;
    private BaseDrawer.Type mDrawerType;
    private boolean isOnpause, isAlphaPause;

    public DynamicWeatherLayout(Context context) {
        this(context, null);
    }

    public DynamicWeatherLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicWeatherLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        weatherBg = new DynamicWeatherViewBg(context);
        weatherView = new DynamicWeatherView(context);
        imageView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(weatherBg, layoutParams);
        addView(weatherView, layoutParams);
        addView(imageView, layoutParams);
    }

    /**
     * A negative alpha changes only the type and leaves the current cover alpha as it is; the
     * image and drawers are replaced only when the type differs from the last one.
     */
    public void setDrawerType(BaseDrawer.Type type, int alpha) {
        if (type != null) {
            if (type != mDrawerType) {
                mDrawerType = type;
                weatherView.setDrawerType(type);
                weatherBg.setDrawerType(type);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(DynamicViewUtils.getDrawableVagueBgId(type));
            }
            if (alpha >= 0) {
                setAlpha(alpha);
            }
        }
    }

    /**
     * Pauses the weather surface once the cover is fully opaque, and resumes it only after the
     * alpha drops below 150, so values from 150 to 254 keep the previous state. Example: after
     * 255, setting 200 keeps it paused and setting 100 resumes it.
     */
    public void setAlpha(int alpha) {
        currentAlpha = alpha;
        imageView.setAlpha(alpha);
        if (alpha >= 255) {
            if (!isAlphaPause) {
                isAlphaPause = true;
                if (weatherView != null) {
                    weatherView.onPause();
                }
            }
        } else if (isAlphaPause && currentAlpha < 150) {
            isAlphaPause = false;
            if (weatherView != null) {
                weatherView.onResume();
            }
        }
    }


    /**
     * Acts only after an earlier onPause. The background always resumes, while the weather surface
     * stays paused if the cover is still opaque.
     */
    public void onResume() {
        if (isOnpause && weatherView != null) {
            isOnpause = false;
            if (!isAlphaPause) {
                weatherView.onResume();
            }
            weatherBg.onResume();
        }
    }

    public void onPause() {
        if (weatherView != null) {
            if (!isAlphaPause) {
                weatherView.onPause();
            }
            weatherBg.onPause();
        }
        isOnpause = true;
    }

    public void onDestroy() {
        if (weatherView != null) {
            weatherView.onDestroy();
        }
        weatherView = null;

        if (weatherBg != null) {
            weatherBg.onDestroy();
        }
        weatherBg = null;
    }
}
