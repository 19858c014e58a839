/*
 * Serializable description of one weather background: its scene id and tag, preview images,
 * weather types, the app version it requires, and a state flag that BackgroundChooseActivity
 * treats as selected when it is 1. PreviewBean describes one preview image for a weather type.
 * Several getters replace null with an empty value so callers can use the result directly, while
 * the rest return the raw field.
 */
package com.lu.ashionweather.background;

import java.io.Serializable;
import java.util.ArrayList;

public class BackgroundEntity implements Serializable {
    /**
     * Compared against the app's version code by BackgroundChooseActivity.isAndroidVersionTooNew.
     */
    public int androidVersion;
    public String android_visible;
    private long android_visible_time;
    public String previewImgSmallurl;
    public String previewImgurl;
    public int scenesId;
    /**
     * 1 marks the chosen background and 0 any other; selectBackground and resetVipBackground write
     * only these two values.
     */
    public int state;
    /**
     * Compared with WeatherBackgroundManager.seasonKey to find the seasonal background that is
     * reset for non-VIP users.
     */
    public String scenesTag;
    public ArrayList<PreviewBean> previews;
    public String weatherTypes;
    public String name;

    public int getAndroidVersion() {
        return this.androidVersion;
    }

    public String getAndroid_visible() {
        return this.android_visible;
    }

    public long getAndroid_visible_time() {
        return android_visible_time;
    }

    /**
     * Null becomes "" here, as in getPreviewImgurl and getWeatherTypes. getPreviewImgSmallurl,
     * getScenesTag and getAndroid_visible can still return null.
     */
    public String getName() {
        if (this.name == null) {
            return "";
        }
        return this.name;
    }

    public String getPreviewImgSmallurl() {
        return this.previewImgSmallurl;
    }

    public String getPreviewImgurl() {
        if (this.previewImgurl == null) {
            return "";
        }
        return this.previewImgurl;
    }

    /**
     * When previews is null, a new empty list is returned on each call and never stored, so adding
     * to that result changes nothing on this entity.
     */
    public ArrayList<PreviewBean> getPreviews() {
        if (this.previews == null) {
            return new ArrayList<>();
        }
        return this.previews;
    }

    public int getScenesId() {
        return this.scenesId;
    }

    public String getScenesTag() {
        return this.scenesTag;
    }

    public int getState() {
        return this.state;
    }

    public String getWeatherTypes() {
        if (this.weatherTypes == null) {
            return "";
        }
        return this.weatherTypes;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAndroid_visible(String android_visible) {
        this.android_visible = android_visible;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAndroid_visible_time(long android_visible_time) {
        this.android_visible_time = android_visible_time;
    }

    public void setPreviewImgSmallurl(String previewImgSmallurl) {
        this.previewImgSmallurl = previewImgSmallurl;
    }

    public void setPreviewImgurl(String previewImgurl) {
        this.previewImgurl = previewImgurl;
    }

    public void setPreviews(ArrayList<PreviewBean> previews) {
        this.previews = previews;
    }

    public void setScenesId(int scenesId) {
        this.scenesId = scenesId;
    }

    public void setScenesTag(String scenesTag) {
        this.scenesTag = scenesTag;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWeatherTypes(String weatherTypes) {
        this.weatherTypes = weatherTypes;
    }

    @Override
    public String toString() {
        // Only name and the two preview URLs appear; ids, state and previews are left out.
        return "BackgroundEntity{name='" + this.name + '\'' + ", previewImgurl='" + this.previewImgurl + '\'' + ", previewImgSmallurl='" + this.previewImgSmallurl + '\'' + '}';
    }

    /**
     * Fields not passed here, such as androidVersion, scenesTag and previewImgSmallurl, keep their
     * defaults of 0 or null.
     */
    public BackgroundEntity(String name, String previewImgurl, int scenesId, int state, ArrayList<PreviewBean> previews, String weatherTypes) {
        this.name = name;
        this.previewImgurl = previewImgurl;
        this.scenesId = scenesId;
        this.state = state;
        this.previews = previews;
        this.weatherTypes = weatherTypes;
    }

    /**
     * Leaves every field at its default, so state starts at 0.
     */
    public BackgroundEntity() {
    }

    /**
     * Each of its getters returns "" in place of null.
     */
    public static class PreviewBean implements Serializable {
        public String imgUrl;
        public String weatherBgName;
        public String weatherType;

        public String getImgUrl() {
            if (this.imgUrl == null) {
                return "";
            }
            return this.imgUrl;
        }

        public String getWeatherBgName() {
            if (this.weatherBgName == null) {
                return "";
            }
            return this.weatherBgName;
        }

        public String getWeatherType() {
            if (this.weatherType == null) {
                return "";
            }
            return this.weatherType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setWeatherBgName(String weatherBgName) {
            this.weatherBgName = weatherBgName;
        }

        public void setWeatherType(String weatherType) {
            this.weatherType = weatherType;
        }

        /**
         * The argument order is type, URL, name, which differs from the field order declared
         * above.
         */
        public PreviewBean(String weatherType, String imgUrl, String weatherBgName) {
            this.weatherType = weatherType;
            this.imgUrl = imgUrl;
            this.weatherBgName = weatherBgName;
        }

        public PreviewBean() {
        }
    }
}
