/*
 * Serializable upload record for one exposure: album id, an optional track id, the exposure start,
 * its duration in seconds, a position and a business type. Static int constants give named values,
 * each with its own comment. Records are built through one of two constructors, and the setters
 * allow later changes.
 */
package com.lu.ashionweather.xima.net.bean;

import java.io.Serializable;

/*
上传的数据结构
 */
public class ExposureRecord implements Serializable {
    public static final int POS_BANNER = 1;//首页轮播图
    /**
     * Shares the value 1 with POS_BANNER, so the two cannot be told apart by value.
     */
    public static final int FEED = 1;//首页投放位置feed流
    public static final int LIST_PAGE = 3;//全部专辑
    public static final int SEARCH_PAGE = 4;
    public static final int RECOMMEND_BY_ALBUM = 5;//专辑推荐列表页
    public static final int RECOMMEND_BY_VOICE = 6;//声音推荐
    public static final int GUESS_LIKE = 2;//首页猜你喜欢
    private long album_id;
    private long track_id;
    /**
     * Held as a long and stored exactly as passed to the constructor or setter.
     */
    private long exposure_at;
    /**
     * A double, so a duration can hold fractions of a second.
     */
    private double exposure_secs;
    private int position;//	 位置/轮播图位置
    private int business_type;

    public long getAlbum_id() {
        return album_id;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public long getExposure_at() {
        return exposure_at;
    }

    public double getExposure_secs() {
        return exposure_secs;
    }

    public int getPosition() {
        return position;
    }

    public long getTrack_id() {
        return track_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public void setExposure_at(long exposure_at) {
        this.exposure_at = exposure_at;
    }

    public void setExposure_secs(double exposure_secs) {
        this.exposure_secs = exposure_secs;
    }


    /**
     * Full form, including a track id, for exposures tied to a single track.
     */
    public ExposureRecord(long album_id, long track_id, long exposure_at, double exposure_secs, int position, int business_type) {
        this.album_id = album_id;
        this.track_id = track_id;
        this.exposure_at = exposure_at;
        this.exposure_secs = exposure_secs;
        this.position = position;
        this.business_type = business_type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTrack_id(long track_id) {

        this.track_id = track_id;
    }

    /**
     * Album-only form: track_id is not assigned, so it stays 0.
     */
    public ExposureRecord(long album_id, long exposure_at, double exposure_secs, int position, int business_type) {
        this.album_id = album_id;
        this.exposure_at = exposure_at;
        this.exposure_secs = exposure_secs;
        this.position = position;
        this.business_type = business_type;
    }
}
