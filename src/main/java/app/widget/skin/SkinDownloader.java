/*
 * Skin download contract: download reports through a DownloadListener2 and a CompleteCallback,
 * enqueue takes only the list, and cancel takes nothing.
 */
package app.widget.skin;

import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;

import java.util.List;

public interface SkinDownloader {
    void download(List<SkinDownloadInfo> skinDownloadInfos, DownloadListener2 listener, CompleteCallback completeCallback);

    void enqueue(List<SkinDownloadInfo> skinDownloadInfos);

    void cancel();
}
