/*
 * Holds one collected album as a recycler row. itemType always answers 4, which keeps these rows
 * apart from the history (3) and record (241/242) rows. Fields are public and mutable, and the
 * collect list flips isCollect and reads noLongerSold on the live object.
 */
package com.lu.ashionweather.audio.amListen.bean;

import com.lu.view.practicalRecyclerview.ItemType;

public class CollectBean implements ItemType {
    public static final int COLLECT_ITEM_TYPE = 4;
    public String imageUrl;
    public String title;
    public long playCount;
    public String playScore;
    public boolean isCollect;
    public int albumId;
    public int announcerId;
    public String recommend_reason;
    public int isFinished;
    /**
     * Stays false when the nine-argument constructor is used. Rows with it set cannot be opened or
     * re-collected from the collect list; they can only be removed.
     */
    public boolean noLongerSold;

    public CollectBean(String imageUrl, String title, long playCount, String playScore, boolean isCollect, int albumId, int announcerId, String recommend_reason, int isFinished) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.playCount = playCount;
        this.playScore = playScore;
        this.isCollect = isCollect;
        this.albumId = albumId;
        this.announcerId = announcerId;
        this.recommend_reason = recommend_reason;
        this.isFinished = isFinished;
    }

    public CollectBean(String imageUrl, String title, long playCount, String playScore, boolean isCollect, int albumId, int announcerId, String recommend_reason, int isFinished, boolean noLongerSold) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.playCount = playCount;
        this.playScore = playScore;
        this.isCollect = isCollect;
        this.albumId = albumId;
        this.announcerId = announcerId;
        this.recommend_reason = recommend_reason;
        this.isFinished = isFinished;
        this.noLongerSold = noLongerSold;
    }

    @Override
    public int itemType() {
        return COLLECT_ITEM_TYPE;
    }
}
