package com.lu.rxdownload.entity;

/**
 * One state change of a download: its flag (9990 waiting, 9991 pending, 9992 downloading, 9993
 * paused, 9994/9999 cancelled, 9995 complete, 8889 failed) and how far it has come.
 */
public class DownloadEvent {
    private int flag;
    private DownloadStatus downloadStatus = new DownloadStatus();

    public DownloadEvent() {
    }

    public DownloadEvent(int flag, DownloadStatus downloadStatus) {
        this.flag = flag;
        this.downloadStatus = downloadStatus;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
