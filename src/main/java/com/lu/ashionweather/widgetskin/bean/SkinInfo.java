/*
 * Data holders for one widget skin: the name, the folder, the size, two icon flags, and the lists
 * of pictures and texts to draw. Every nested type implements Serializable as well, because
 * serializing a SkinInfo also writes the DrawPicture and DrawText objects in its lists.
 */
package com.lu.ashionweather.widgetskin.bean;

import com.lu.ashionweather.widgetskin.EWidgetSize;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A widget skin, read from the setting.json of the skin's folder (field names as the file spells
 * them): the pictures and texts it draws, with their places in dp. folderName is set by the app.
 */
public class SkinInfo implements Serializable {
    public String skinName;
    public String folderName;
    public EWidgetSize eWidgetSize;
    public boolean userSkinWeatherIcon;
    public boolean useLocationIcon;
    /**
     * The pictures are drawn from this list; mDrawType says which element each entry is.
     */
    public ArrayList<DrawPicture> mCustomPictureArr;
    /**
     * The text items, each tagged by drawTextType with the value it shows.
     */
    public ArrayList<DrawText> mDrawTextArr;

    /**
     * If this type were not Serializable, writing a SkinInfo holding one would fail with
     * NotSerializableException.
     */
    public static class DrawPicture implements Serializable {
        public enum DrawPictureType {
            BACKGROUND, WEATHER_ICON, VOICE_ICON, ADD_ICON, ADD_ICON_NORMAL, ADD_ICON_SURFACE, REFRESH_ICON, REFRESH_ICON_SURFACE
        }

        public DrawPictureType mDrawType;
        public String mPictureName;
        public String mDefaultPictureName;
        public String mDefaultPictureNameLeft;
        public String mPicFlag;
        public String mPicFlagLeft;
        public int requestCode;
        public int requestCodeLeft;
        /**
         * mX, mY, mWidth and mHeight give the picture's place and size in dp.
         */
        public float mX;
        public float mY;
        public float mWidth;
        public float mHeight;
        public int angle;
        public float strokeRadius;
        public float strokeWidth;
    }

    /**
     * Must be Serializable for the same reason as DrawPicture.
     */
    public static class DrawText implements Serializable {
        public enum DrawTextType {
            TIME, AMORPM, WEEK, DATE_SOLAR, DATE_LUNAR, CITY, TEXT_WEATHER, CURRENT_TEMPERATURE, CENTIGRADE,
            TEMPERATURE_RANGE, EARLY_WARNING, AQI_VALUE, AQI_DESC
        }

        public DrawTextType drawTextType;
        public float mX;
        public float mY;
        public float mXLeft;
        public float mYTop;
        public float mSize;
        public String mColorHex;
        public float mLetterSpacing;
        public int mMaxEms;
        public int mMaxLines;
    }
}
