/*
 * One suggestion entry: a title, content, image and link, a second V2 set of the same four, a
 * detail text, and three int fields kept only in memory. Because the class is Serializable and
 * imgId, dialogImgRes and type are transient, those three come back as 0 after deserialization,
 * while the String fields survive. Each constructor fills a different subset, and the V2 fields
 * can be set only through their setters.
 */
package com.lu.ashionweather.bean;

import java.io.Serializable;

public class SuggestionAdsInfo implements Serializable {
    private String suggType;
    private String title;
    private String content;
    private String img;
    private String url;


    private String titleV2;
    private String contentV2;
    private String imgV2;
    private String urlV2;

    /**
     * Transient, like the next two fields: a deserialized copy holds 0 here, so the local resource
     * ids and type have to be assigned again.
     */
    private transient int imgId;//本地图片资源
    private transient int dialogImgRes;//对话框图标资源
    private transient int type;

    /**
     * 推荐内容文本
     */
    private String detailContent;


    public SuggestionAdsInfo() {
    }

    public String getContent() {
        return content;
    }

    public String getContentV2() {
        return contentV2;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public int getDialogImgRes() {
        return dialogImgRes;
    }

    public String getImg() {
        return img;
    }

    public int getImgId() {
        return imgId;
    }

    public String getImgV2() {
        return imgV2;
    }

    public String getSuggType() {
        return suggType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleV2() {
        return titleV2;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlV2() {
        return urlV2;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentV2(String contentV2) {
        this.contentV2 = contentV2;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public void setDialogImgRes(int dialogImgRes) {
        this.dialogImgRes = dialogImgRes;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImgV2(String imgV2) {
        this.imgV2 = imgV2;
    }

    public void setSuggType(String suggType) {
        this.suggType = suggType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleV2(String titleV2) {
        this.titleV2 = titleV2;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlV2(String urlV2) {
        this.urlV2 = urlV2;
    }

    @Override
    public String toString() {
        // Prints only title, content, imgId, img, url and type, under the label
        // SuggestionItemInfo.
        return "SuggestionItemInfo [title=" + title + ", content=" + content + ", imgId=" + imgId + ", img=" + img + ", url=" + url + ", type=" + type
                + "]";
    }

    /**
     * Leaves img, detailContent, dialogImgRes, type and suggType at null or 0.
     */
    public SuggestionAdsInfo(String title, String content, int imgId, String url) {
        this.title = title;
        this.content = content;
        this.imgId = imgId;
        this.url = url;
    }

    /**
     * Sets everything except the V2 fields. imgId and dialogImgRes are adjacent int parameters, so
     * swapping them compiles silently.
     */
    public SuggestionAdsInfo(String title, String content, String detailContent, int imgId,int dialogImgRes, String img, String url, int type,String suggType) {
        this.title = title;
        this.content = content;
        this.detailContent = detailContent;
        this.imgId = imgId;
        this.img = img;
        this.dialogImgRes = dialogImgRes;
        this.url = url;
        this.type = type;
        this.suggType = suggType;
    }
}
