/*
 * Handles WebView download requests by reading any stored download record for the URL on a task,
 * and showing a notice and stopping when one exists. For a new URL it fills one reused
 * DownloadRecord with the URL, a file name from the URL (with a suffix from the mimetype when the
 * name has no known type) and a show name. start then requests storage write permission and runs
 * the result through RxDownload's service transformer. Emissions and errors show toasts and go to
 * an optional FileDownloadListener. Before subscribing again, start hands the old subscription to
 * FileUtils.unSubscribe.
 */
package com.lu.news.listener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.lu.ashionweather.utils.FileUtils;
import com.lu.listener.FileDownloadListener;
import com.lu.listener.OnTaskFinishedListener;
import com.lu.news.R;
import com.lu.news.view.ToastShow;
import com.lu.rxdownload.RxDownload;
import com.lu.rxdownload.entity.DownloadRecord;
import com.lu.task.ReadDownloadRecordTask;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 实现webview的下载事件
 **/
public class WebViewFileDownloadListener implements DownloadListener {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private int downloadingNum;
    /**
     * Record shared by every request on this listener, supplied by the caller or created on first
     * use; start reads its URL, show name and file name.
     */
    private DownloadRecord mFileInfoBean;
    /**
     * Limit handed to RxDownload when it is set up.
     */
    private int MAX_DOWNLOAD_NUM = 3;
    private RxDownload mRxDownload;

    private FileDownloadListener downloadListener;

    public RxDownload getRxDownload() {
        return mRxDownload;
    }



    public WebViewFileDownloadListener(Context mContext, DownloadRecord mFileInfoBean, int downloadingNum) {
        this.mContext = mContext;
        this.downloadingNum = downloadingNum;
        this.mFileInfoBean = mFileInfoBean;
        mRxDownload = RxDownload.getInstance().context(mContext).maxDownloadNumber(MAX_DOWNLOAD_NUM);
    }


    @Override
    public void onDownloadStart(final String url, String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
        doDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }

    /**
     * 开始下载
     */
    private void doDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The record lookup runs as a task, and the download begins only inside its callback.
        new ReadDownloadRecordTask(mContext, url, new OnTaskFinishedListener<DownloadRecord>() {

            @Override
            public void onTaskFinished(DownloadRecord data) {
                // Any stored record with a non-empty URL stops the request with the already-exists
                // notice.
                if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                    ToastShow.showToast(mContext, R.string.notice_download_exist);
                    return;
                }
                if (mFileInfoBean == null) {
                    mFileInfoBean = new DownloadRecord();
                }
                // A URL different from the one already on the record clears the show name.
                if (!TextUtils.isEmpty(mFileInfoBean.getUrl()) && !url.equals(mFileInfoBean.getUrl())) {
                    mFileInfoBean.setShowName(null);
                }
                mFileInfoBean.setUrl(url);
                StringBuilder sb = new StringBuilder();
                String fileName = FileUtils.getFileNameByUrl(url);
                sb.append(fileName);
                //当下载地址没有后缀时，自己添加
                if (TextUtils.isEmpty(FileUtils.getMimeType(fileName)) && !TextUtils.isEmpty(mimetype)) {
                    // A name without a known type gets a dot and the mimetype, so a mimetype of
                    // "pdf" adds ".pdf".
                    sb.append(".").append(mimetype);
                }
                mFileInfoBean.setFileName(sb.toString());
                // A show name already on the record for this URL is kept; a different URL drops it.
                // Only an empty one is taken from the URL.
                if (TextUtils.isEmpty(mFileInfoBean.getShowName())) {
                    mFileInfoBean.setShowName(FileUtils.getFileNameByUrl(url));
                }
                start();
            }
        }).execute();
    }
    private Disposable disposable;
    private void start() {
        FileUtils.unSubscribe(disposable);
        // The permission request needs an Activity; a different context fails this cast.
        disposable = new RxPermissions((Activity) mContext)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean granted) throws Exception {
                        if (!granted) {
                            // Turns a refusal into an error whose fixed message the error handler
                            // matches.
                            throw new RuntimeException("no permission");
                        }
                    }
                })
                .compose(mRxDownload.<Boolean>transformService(mFileInfoBean.getUrl(), mFileInfoBean.getShowName(), mFileInfoBean.getFileName(), null))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Every emission from the download stream shows the started toast and
                        // calls startDownload.
                        ToastShow.showToast(mContext, R.string.notice_download_started);
                        if (downloadListener != null) {
                            downloadListener.startDownload();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A refused permission ends here without a toast or a report to the
                        // listener. Other errors show this toast and report completeDownload.
                        if ("no permission".equals(throwable.getMessage())) {
                            return;
                        }
                        ToastShow.showToast(mContext, R.string.notice_download_exist);
                        if (downloadListener != null) {
                            downloadListener.completeDownload();
                        }
                    }
                });
    }

    /**
     * 取消订阅
     */
    public void unSubscribe() {
        // Hands the current subscription to FileUtils.unSubscribe.
        FileUtils.unSubscribe(disposable);
    }

    public void setDownloadListener(FileDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
