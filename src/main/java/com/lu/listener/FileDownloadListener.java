package com.lu.listener;

/**
 * Told when a web file download has started, and when it has ended or failed.
 */
public interface FileDownloadListener {

    void startDownload();

    void completeDownload();
}
