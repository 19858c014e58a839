/*
 * Serializable banner entry parsed with Gson. Each JSON key is mapped through @SerializedName to a
 * camel-case field, while isInsertAd has no annotation. It is a list item of type ITEMTYPE (4),
 * and toString prints every field, including isInsertAd.
 */
package com.lu.ashionweather.xima.net.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import com.lu.view.practicalRecyclerview.ItemType;

public class Banner implements Serializable, ItemType {
    /**
     * Returned by itemType(); distinct from AnnouncerWholeBean's 5 and AlbumCardBean's 6.
     */
    public static final int ITEMTYPE = 4;
    /**
     * Gson fills these fields from the annotated JSON key names, so renaming a field in code does
     * not change the JSON it reads.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("banner_title")
    private String bannerTitle;
    @SerializedName("banner_content_type")
    private int bannerContentType;
    @SerializedName("operation_category_id")
    private long operationCategoryId;
    @SerializedName("banner_cover_url")
    private String bannerCoverUrl;
    @SerializedName("short_title")
    private String shortTitle;
    @SerializedName("banner_content_id")
    private long bannerContentId;
    /**
     * Held as a long like the ids and timestamps; the getters return these values unconverted.
     */
    @SerializedName("is_paid")
    private long isPaid;
    @SerializedName("banner_content_title")
    private String bannerContentTitle;
    @SerializedName("redirect_url")
    private String redirectUrl;
    @SerializedName("updated_at")
    private long updatedAt;
    @SerializedName("created_at")
    private long createdAt;

    private boolean isInsertAd;

    public long getBannerContentId() {
        return bannerContentId;
    }

    /**
     * Unlike AnnouncerWholeBean and SimpleAlbum, the String getters here return null when a field
     * is missing.
     */
    public String getBannerContentTitle() {
        return bannerContentTitle;
    }

    public int getBannerContentType() {
        return bannerContentType;
    }

    public String getBannerCoverUrl() {
        return bannerCoverUrl;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public long getIsPaid() {
        return isPaid;
    }

    public long getOperationCategoryId() {
        return operationCategoryId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns the flag set by setInsertAd, or false by default.
     */
    public boolean isInsertAd() {
        return isInsertAd;
    }

    public void setBannerContentId(long bannerContentId) {
        this.bannerContentId = bannerContentId;
    }

    public void setBannerContentTitle(String bannerContentTitle) {
        this.bannerContentTitle = bannerContentTitle;
    }

    public void setBannerContentType(int bannerContentType) {
        this.bannerContentType = bannerContentType;
    }

    public void setBannerCoverUrl(String bannerCoverUrl) {
        this.bannerCoverUrl = bannerCoverUrl;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsertAd(boolean insertAd) {
        isInsertAd = insertAd;
    }

    public void setIsPaid(long isPaid) {
        this.isPaid = isPaid;
    }

    public void setOperationCategoryId(long operationCategoryId) {
        this.operationCategoryId = operationCategoryId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        // Lists isInsertAd first, then the Gson-mapped fields in declaration order; missing
        // strings print as null inside the quotes.
        return "Banner{" +
                "isInsertAd=" + isInsertAd +
                ", id=" + id +
                ", bannerTitle='" + bannerTitle + '\'' +
                ", bannerContentType=" + bannerContentType +
                ", operationCategoryId=" + operationCategoryId +
                ", bannerCoverUrl='" + bannerCoverUrl + '\'' +
                ", shortTitle='" + shortTitle + '\'' +
                ", bannerContentId=" + bannerContentId +
                ", isPaid=" + isPaid +
                ", bannerContentTitle='" + bannerContentTitle + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", updatedAt=" + updatedAt +
                ", createdAt=" + createdAt +
                '}';
    }

    @Override
    public int itemType() {
        // Always returns ITEMTYPE, so every Banner is laid out by the list as the same item type.
        return ITEMTYPE;
    }
}
