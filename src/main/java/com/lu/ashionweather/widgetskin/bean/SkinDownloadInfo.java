/*
 * Serializable description of one downloadable widget skin: server fields such as title, URLs and
 * skinVersion, plus a download status and the widget size the skin fits. The constructor derives
 * skinType from the size, and geteWidgetSize later derives the size back from skinType. A skinType
 * set through setSkinType therefore wins over a size given to seteWidgetSize. getStatus may
 * rewrite the stored status while reading it.
 */
package com.lu.ashionweather.widgetskin.bean;

import com.lu.ashionweather.widgetskin.EWidgetSize;

import java.io.Serializable;

public class SkinDownloadInfo implements Serializable {
    /**
     * These are the status codes returned by getStatus, and getStatus itself can turn
     * STATUS_NOT_DOWNLOAD into STATUS_NEED_UPDATE.
     */
    public static final int STATUS_ALREADY_DOWNLOAD = 1;
    public static final int STATUS_NEED_UPDATE = 2;
    public static final int STATUS_NOT_DOWNLOAD = 0;

    private int lid;
    private String description;
    private String fileUrl;
    private String imgUrl;
    private String title;
    private int skinVersion;
    private int status;
    private EWidgetSize eWidgetSize;
    private int versionCode = 943;
    private boolean isUse;
    private String skinType;
    private String skinGroupName;

    public SkinDownloadInfo(int lid, EWidgetSize eWidgetSize) {
        this.lid = lid;
        this.eWidgetSize = eWidgetSize;
        // ST_5X4 has no case, so a 5x4 skin keeps a null skinType. A null eWidgetSize throws
        // NullPointerException from the enum switch.
        switch (eWidgetSize) {
            case ST_4x1:
                skinType = "4_1";
                break;
            case ST_4x2:
                skinType = "4_2";
                break;
            case ST_5x1:
                skinType = "5_1";
                break;
            case ST_5x2:
                skinType = "5_2";
                break;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLid() {
        return lid;
    }

    public String getSkinGroupName() {
        // A null group name reads as an empty string.
        return skinGroupName == null ? "" : skinGroupName;
    }

    public String getSkinType() {
        return skinType;
    }

    public int getSkinVersion() {
        return skinVersion;
    }

    public int getStatus() {
        // Compares against the fixed value 943, not the versionCode field. A not-downloaded skin
        // with skinVersion 950 becomes STATUS_NEED_UPDATE (2) and keeps that status on later
        // reads, while skinVersion 943 or lower leaves it at 0.
        if (status == STATUS_NOT_DOWNLOAD && 943 < skinVersion) {
            status = STATUS_NEED_UPDATE;
        }
        return status;
    }

    public String getTitle() {
        return title;
    }

    public EWidgetSize geteWidgetSize() {
        // A known skinType overrides the stored size and is written back. Any other string leaves
        // the stored size untouched. A null skinType also leaves it untouched.
        if ("4_1".equals(skinType)) {
            eWidgetSize = EWidgetSize.ST_4x1;
        } else if ("5_1".equals(skinType)) {
            eWidgetSize = EWidgetSize.ST_5x1;
        } else if ("4_2".equals(skinType)) {
            eWidgetSize = EWidgetSize.ST_4x2;
        } else if ("5_2".equals(skinType)) {
            eWidgetSize = EWidgetSize.ST_5x2;
        }
        return eWidgetSize;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setSkinGroupName(String skinGroupName) {
        this.skinGroupName = skinGroupName;
    }

    public void setSkinType(String skinType) {
        // Changing skinType changes what geteWidgetSize returns, even if seteWidgetSize was called
        // afterwards.
        this.skinType = skinType;
    }

    public void setSkinVersion(int skinVersion) {
        this.skinVersion = skinVersion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public void seteWidgetSize(EWidgetSize eWidgetSize) {
        this.eWidgetSize = eWidgetSize;
    }
}
