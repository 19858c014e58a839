package com.lu.downloadapp.entity;

/**
 * A file to download: its id names the folder and the file, fileDownloadUrl is where it comes
 * from.
 */
public class RecommendFileEntity {

    private String id;
    private String fileDownloadUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileDownloadUrl() {
        return fileDownloadUrl;
    }

    public void setFileDownloadUrl(String fileDownloadUrl) {
        this.fileDownloadUrl = fileDownloadUrl;
    }
}
