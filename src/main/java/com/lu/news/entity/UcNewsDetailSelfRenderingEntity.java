/*
 * Holds one block of a detail page as a plain union of fields with getters and setters. Nothing in
 * the class ties a field to a dataType, so a reader checks dataType before trusting a field;
 * fields never set keep null or 0.
 */
package com.lu.news.entity;

/**
 * One block of a self-rendered news detail page. dataType: 1 title, 2 text, 3 image, 4 source and
 * time, 6 video.
 */
public class UcNewsDetailSelfRenderingEntity {
    /**
     * Any int is stored as given; no value is checked here.
     */
    private int dataType;
    private String content;
    private String imgUrl;
    /**
     * width and height are 0 until set, so code that derives a ratio from them must guard a zero
     * height.
     */
    private int width;
    private int height;
    /**
     * source_name and publish_time keep snake_case, matching the getters of
     * UcNewsDetailJsonEntity.
     */
    private String source_name;
    private long publish_time;
    private String videoUrl;
    private String coverUrl;
    private String aid;
    /**
     * urlSign and umsId match url_sign and ums_id in UcNewsDetailJsonEntity.VideoEntity.
     */
    private String urlSign;
    private String umsId;
    private String referer;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getUrlSign() {
        return urlSign;
    }

    public void setUrlSign(String urlSign) {
        this.urlSign = urlSign;
    }

    public String getUmsId() {
        return umsId;
    }

    public void setUmsId(String umsId) {
        this.umsId = umsId;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }
}
