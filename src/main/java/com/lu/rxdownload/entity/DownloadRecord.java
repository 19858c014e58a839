/*
 * Serializable description of one download, filled through setters. It holds an id, the source
 * url, the file name and path, the name shown to the user, an int flag and a DownloadStatus with
 * byte progress.
 */
package com.lu.rxdownload.entity;

import java.io.Serializable;

/**
 * One download: its url, the file it is saved to, the name shown for it and its state.
 */
public class DownloadRecord implements Serializable {
    /**
     * Defaults to 0 until it is set; nothing in this class assigns ids.
     */
    private long id;
    private String url;
    private String fileName;
    private String filePath;
    private String showName;
    /**
     * An int state code stored as given; this class does not check its value.
     */
    private int flag;
    /**
     * Starts as an empty status of 0 of 0 bytes, so getStatus is not null unless setStatus is
     * given null.
     */
    private DownloadStatus status = new DownloadStatus();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }
}
