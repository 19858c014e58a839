/*
 * Callback fired once a whole batch of skin downloads ends.
 */
package com.lu.ashionweather.widgetskin;

public interface IDownloadListResult {
    void onDownLoadOver();
}
