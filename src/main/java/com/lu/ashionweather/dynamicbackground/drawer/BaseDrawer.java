/*
 * Shared base for the weather background drawers. makeDrawerByType maps a Type to a concrete
 * drawer, and setSize records the surface size. draw forwards each frame to the subclass's
 * drawWeather with an opacity from 0 to 1, and onDestroy releases whatever the subclass holds. The
 * shown subclasses create their animation holders in setSize, so setSize has to run before draw
 * produces anything.
 */
package com.lu.ashionweather.dynamicbackground.drawer;

import android.content.Context;
import android.graphics.Canvas;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.utils.Utils;

public abstract class BaseDrawer {
    protected int width;
    protected int height;
    protected Context context;
    protected boolean isNight;

    /**
     * Pixel size of one dip, computed once when the class loads, from the application context.
     * Subclasses multiply it to express per-frame speeds in pixels.
     */
    protected static final int ONE_DIP = Utils.dip2px(MyApplication.getContextObject(), 1);

    public enum Type{
        CLEAR_D, CLEAR_N,
        RAIN_D_H, RAIN_D_M, RAIN_D_L, THUNDER_SHOWER,
        SNOW_D_H, SNOW_D_M, SNOW_D_L,
        OVERCAST, SANDSTORM, CLOUDY_D, SMOG_D, FOG_D, DEFAULT,
    }

    /**
     * SANDSTORM and DEFAULT have no case here, so they leave the result null, and callers must
     * handle a null drawer.
     */
    public static BaseDrawer makeDrawerByType(Context context, Type type){
        BaseDrawer weatherDrawer = null;
        switch (type){
            case CLEAR_D: weatherDrawer = new SunnyDrawer(context); break;
            case CLEAR_N: weatherDrawer = new SunnyNightDrawer(context); break;
            case RAIN_D_H: weatherDrawer = new HeavyRainDayDrawer(context, false); break;
            case RAIN_D_M: weatherDrawer = new MiddleRainDayDrawer(context, false); break;
            case RAIN_D_L: weatherDrawer = new LightRainDayDrawer(context, false); break;
            case THUNDER_SHOWER: weatherDrawer = new ThunderShowerDrawer(context, false); break;
            case OVERCAST: weatherDrawer = new OvercastDrawer(context, false); break;
            case SNOW_D_H: weatherDrawer = new SnowDayDrawer(context, false, SnowDayDrawer.SNOW_TYPE.SNOW_H); break;
            case SNOW_D_M: weatherDrawer = new SnowDayDrawer(context, false, SnowDayDrawer.SNOW_TYPE.SNOW_M); break;
            case SNOW_D_L: weatherDrawer = new SnowDayDrawer(context, false, SnowDayDrawer.SNOW_TYPE.SNOW_L); break;
            case CLOUDY_D: weatherDrawer = new CloudyDayDrawer(context, false); break;
            case FOG_D: weatherDrawer = new FogDayDrawer(context, false); break;
            case SMOG_D: weatherDrawer = new SmogDayDrawer(context, false); break;
        }
	return weatherDrawer;
    }
    
    /**
     * isNight is stored as given; every shown subclass passes false.
     */
    public BaseDrawer(Context context, boolean isNight) {
        this.context = context;
        this.isNight = isNight;
    }

    public boolean draw(Canvas canvas, float alpha) {
        boolean result = drawWeather(canvas, alpha);
        return result;
    }

    public abstract boolean drawWeather(Canvas canvas, float alpha);

    public abstract void onDestroy();

    /**
     * The fields change only when the size differs. Subclasses override this to build their
     * holders on the first call.
     */
    public void setSize(int width, int height) {
    	if(this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
	}
    }

    /**
     * Scales percent to 0..255 and puts it in the top byte, keeping RGB. For example, 0.5 gives
     * (int)127.5 = 127 = 0x7F, so 0xFF123456 becomes 0x7F123456. The 0xFF mask wraps values above
     * 255, so 1.2 gives 306 & 0xFF = 50.
     */
    public static int convertAlphaColor(float percent, int originColor) {
        int alpha = ((int) (255 * percent)) & 0xFF;
        return (originColor & (0x00FFFFFF)) | (alpha << 24);
    }

}
