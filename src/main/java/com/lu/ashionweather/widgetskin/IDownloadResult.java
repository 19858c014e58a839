/*
 * Callbacks for one skin download: progress rate, success or failure.
 */
package com.lu.ashionweather.widgetskin;

public interface IDownloadResult {
    void onSuccess();

    void onProgress(int rate);

    void onFailed();
}
