/*
 * Describes one recommended app: its id, display name, package, the apk's main and second download
 * address, the logo address, and whether a download dialog should be shown. It is Serializable, so
 * an instance can travel wherever Java serialization is used.
 */
package com.lu.downloadapp.entity;

import java.io.Serializable;

public class RecommendAppEntity implements Serializable {
    /**
     * Fixed at 1 so that serialized copies stay readable after compatible field changes. Changing
     * it makes older serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String packagename;
    private String apkDownloadUrl;
    private String apkBakDownloadUrl;
    private String appLogoDownloadUrl;
    private boolean showDownloadDialog;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }

    public String getApkBakDownloadUrl() {
        return apkBakDownloadUrl;
    }

    public void setApkBakDownloadUrl(String apkBakDownloadUrl) {
        this.apkBakDownloadUrl = apkBakDownloadUrl;
    }

    public String getAppLogoDownloadUrl() {
        return appLogoDownloadUrl;
    }

    public void setAppLogoDownloadUrl(String appLogoDownloadUrl) {
        this.appLogoDownloadUrl = appLogoDownloadUrl;
    }

    public boolean isShowDownloadDialog() {
        return showDownloadDialog;
    }

    public void setShowDownloadDialog(boolean showDownloadDialog) {
        this.showDownloadDialog = showDownloadDialog;
    }
}
