/*
 * Serializable group of widget skins for one setting screen. It holds a title, description, image
 * URL, lid, a status telling whether a matching widget is on the desktop, the full skin list and
 * the subset still to download. Getters replace null strings with an empty string and null lists
 * with a new empty list.
 */
package com.lu.ashionweather.widgetskin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkinWidgetSettingInfo implements Serializable {
    public static final int STATUS_NO_WIDGET_ON_DESKTOP = 0;
    public static final int STATUS_SPEC_WIDGET_ON_DESKTOP = 1;

    private String description;
    private String imgUrl;
    private int lid;
    private int status;
    private String title;
    private List<SkinDownloadInfo> skins;
    private List<SkinDownloadInfo> NeedDownLoadList;

    public SkinWidgetSettingInfo() {
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public int getLid() {
        return lid;
    }
    public List<SkinDownloadInfo> getNeedDownLoadList() {
        // The empty list returned for null is not stored, so items added to it are lost. Call
        // setNeedDownLoadList to keep them.
        return NeedDownLoadList == null ? new ArrayList<SkinDownloadInfo>(0) : NeedDownLoadList;
    }

    public List<SkinDownloadInfo> getSkins() {
        // Null handling works as in getNeedDownLoadList, and a returned empty list is likewise not
        // kept.
        return skins == null ? new ArrayList<SkinDownloadInfo>(0) : skins;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }
    public void setNeedDownLoadList(List<SkinDownloadInfo> needDownLoadList) {
        this.NeedDownLoadList = needDownLoadList;
    }

    public void setSkins(List<SkinDownloadInfo> skins) {
        this.skins = skins;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    /**
     * Leaves description and lid unset, so they read as an empty string and 0 until their setters
     * are called.
     */
    public SkinWidgetSettingInfo(int status, String imgUrl, String title, List<SkinDownloadInfo> skins, List<SkinDownloadInfo> needDownLoadList) {
        this.status = status;
        this.imgUrl = imgUrl;
        this.title = title;
        this.skins = skins;
        this.NeedDownLoadList = needDownLoadList;
    }



}
