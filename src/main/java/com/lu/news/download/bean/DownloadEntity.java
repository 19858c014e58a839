/*
 * Pairs a download record with a selection flag for list selection; the record starts as a new
 * DownloadRecord rather than null.
 */
package com.lu.news.download.bean;

import com.lu.rxdownload.entity.DownloadRecord;

import java.io.Serializable;

public class DownloadEntity implements Serializable {
    private DownloadRecord downloadRecord = new DownloadRecord();
    private boolean isCheck = false;

    public DownloadRecord getDownloadRecord() {
        return downloadRecord;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDownloadRecord(DownloadRecord downloadRecord) {
        this.downloadRecord = downloadRecord;
    }

    @Override
    public String toString() {
        // Prints an empty string for the record when it has been set to null, so building the text
        // never dereferences a null record.
        return "DownloadEntity{" +
                "downloadRecord=" +
                (downloadRecord != null ? downloadRecord.toString() : "") +
                ", isCheck=" + isCheck +
                '}';
    }
}
