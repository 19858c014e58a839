/*
 * Holds one played track of an album as a recycler row whose itemType is always 3. The two
 * constructors differ only in noLongerSold, which the nine-argument one leaves false. Neither
 * constructor sets checked or showCheckLayout, so both start false and callers set them on the
 * live object.
 */
package com.lu.ashionweather.audio.amListen.bean;

import com.lu.ashionweather.xima.net.bean.SimpleAlbum;

import com.lu.view.practicalRecyclerview.ItemType;

public class HistoryBean implements ItemType {
    public static final int HISTORY_ITEM_TYPE = 3;
    public String imageUrl;
    public String trackTitle;
    public String albumTitle;
    public int duration;
    public long spendTime;
    public int albumId;
    public int trackId;
    public boolean asc;
    public boolean checked;
    public boolean noLongerSold;
    public boolean showCheckLayout;
    /**
     * Carried beside the flat fields rather than derived from them, and neither constructor checks
     * it against albumId or albumTitle.
     */
    public SimpleAlbum simpleAlbum;

    public HistoryBean(String imageUrl, String trackTitle, String albumTitle, int duration, long spendTime, int albumId, int trackId, boolean asc, SimpleAlbum simpleAlbum) {
        this.imageUrl = imageUrl;
        this.trackTitle = trackTitle;
        this.albumTitle = albumTitle;
        this.duration = duration;
        this.spendTime = spendTime;
        this.albumId = albumId;
        this.trackId = trackId;
        this.asc = asc;
        this.simpleAlbum = simpleAlbum;
    }

    @Override
    public String toString() {
        // Prints only the constructor's core fields and leaves out simpleAlbum, noLongerSold,
        // checked and showCheckLayout, so two rows can print the same and still differ.
        return "HistoryBean{" +
                "imageUrl='" + imageUrl + '\'' +
                ", trackTitle='" + trackTitle + '\'' +
                ", albumTitle='" + albumTitle + '\'' +
                ", duration=" + duration +
                ", spendTime=" + spendTime +
                ", albumId=" + albumId +
                ", trackId=" + trackId +
                ", asc=" + asc +
                '}';
    }

    public HistoryBean(String imageUrl, String trackTitle, String albumTitle, int duration, long spendTime, int albumId, int trackId, boolean asc, boolean noLongerSold, SimpleAlbum simpleAlbum) {
        this.imageUrl = imageUrl;
        this.trackTitle = trackTitle;
        this.albumTitle = albumTitle;
        this.duration = duration;
        this.spendTime = spendTime;
        this.albumId = albumId;
        this.trackId = trackId;
        this.asc = asc;
        this.noLongerSold = noLongerSold;
        this.simpleAlbum = simpleAlbum;
    }


    @Override
    public int itemType() {
        return HISTORY_ITEM_TYPE;
    }

}
