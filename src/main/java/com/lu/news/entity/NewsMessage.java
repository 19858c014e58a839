/*
 * Describes one news item as public fields: address, title, channel, article id, source,
 * timestamp, comment and play counts, a reserve field and a group number. A private selection flag
 * is reached through accessors, and NewsDateGroup keeps lists of these items.
 */
package com.lu.news.entity;

import java.io.Serializable;

public class NewsMessage implements Serializable {
    /**
     * Integer codes 1 to 9 meant for newsSourceType; that field is a plain int, so nothing limits
     * it to these values.
     */
    public static interface NewsSourceType {
        int CommonType = 1;
        int UcType = 2;
        int QuickVideo = 3;
        int BaiDu = 4;
        int BaiDuVideos = 5;
        int TouTiaoVideo = 6;
        int ucMainType = 7;
        int xiMaType = 8;
        int WebNews = 9;

    }

    /**
     * Boxed, so an item that has not been stored yet can hold null instead of 0.
     */
    public Integer id;
    public String url;
    public String title;
    public long channelId;
    public String articleId;
    public String resource;
    public long timestamp;
    public boolean isShare;
    public int newsSourceType;
    public String resourceAvatar;
    public int cmtNum;
    public String reserveField;
    public int playCnt;
    public int group;
    private boolean isCheck = false;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public String toString() {
        // Leaves out resourceAvatar and playCnt; id prints as null while unset because it is a
        // boxed Integer.
        return "NewsMessage{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", channelId=" + channelId +
                ", articleId='" + articleId + '\'' +
                ", timestamp=" + timestamp +
                ", isShare=" + isShare +
                ", newsSourceType=" + newsSourceType +
                ", resource='" + resource + '\'' +
                ", cmtNum=" + cmtNum +
                ", reserveField='" + reserveField + '\'' +
                ", group=" + group +
                ", isCheck=" + isCheck +
                '}';
    }
}
