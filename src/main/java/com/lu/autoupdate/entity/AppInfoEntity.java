/*
 * Holds one app's update entry as plain bean fields filled through setters. It carries the newest
 * versionCode, a url and a bakurl for downloading, the package name, the update log, a forced flag
 * and a list of version codes that must update.
 */
package com.lu.autoupdate.entity;

import java.util.List;

/**
 * One app entry of the update xml: version, download urls, package, update log and the versions
 * that must update.
 */
public class AppInfoEntity {

    private int versionCode;
    private String url;
    private String bakurl;
    private String packageName;
    private String updateLog;
    /**
     * forcedUpdate is one flag for the whole entry, while forceVersionList names specific version
     * codes. The list stays null until setForceVersionList is called, so readers must allow for
     * null.
     */
    private boolean forcedUpdate;
    private List<Integer> forceVersionList;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBakurl() {
        return bakurl;
    }

    public void setBakurl(String bakurl) {
        this.bakurl = bakurl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(boolean forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public List<Integer> getForceVersionList() {
        return forceVersionList;
    }

    public void setForceVersionList(List<Integer> forceVersionList) {
        this.forceVersionList = forceVersionList;
    }
}
