/*
 * Starts a file download when a WebView reports one through onDownloadStart. prepareRecord first
 * queries for a stored record with the same URL through RecordQueryTask; when one with a non-empty
 * URL exists it shows a notice and stops, otherwise it fills in record and calls
 * requestPermissionAndDownload. That method asks for external storage write permission with
 * RxPermissions and, once granted, runs the download through the DownloadManager's transformer,
 * reporting start or failure to a toast and to the optional listener. The Disposable of the latest
 * request is kept so dispose can release it.
 */
package app.channel.callback;

import com.tbruyelle.rxpermissions2.RxPermissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;

import com.lu.news.R;
import com.lu.rxdownload.entity.DownloadRecord;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.lu.ashionweather.utils.FileUtils;
import app.core.download.DownloadManager;
import app.receiver.ActionListener;
import app.receiver.ValueListener;
import app.ui.popup.ToastUtils;
import app.core.task.RecordQueryTask;

public class DownloadController implements DownloadListener {
    public Context context;
    public DownloadRecord record;
    public ActionListener listener;
    public DownloadManager downloader;
    public Disposable disposable;
    public int maxRetry = 3;

    /**
     * Sets this context and the retry count on the manager from DownloadManager.getInstance()
     * before keeping it, so the initial maxRetry of 3 is always replaced by the argument.
     */
    public DownloadController(Context context, DownloadRecord record, int maxRetry) {
        this.context = context;
        this.record = record;
        this.maxRetry = maxRetry;
        DownloadManager instance = DownloadManager.getInstance();
        instance.setContext(context);
        instance.setMaxRetryCount(this.maxRetry);
        this.downloader = instance;
    }

    public final void prepareRecord(final String url, String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        new RecordQueryTask(context, url, new ValueListener<DownloadRecord>() {
            @Override
            public void onValue(DownloadRecord download) {
                if (download != null && !TextUtils.isEmpty(download.getUrl())) {
                    ToastUtils.showResource(context, R.string.notice_download_exist);
                    return;
                }
                // A record passed to the constructor is reused and overwritten; otherwise one is
                // created here on first use.
                if (record == null) {
                    record = new DownloadRecord();
                }
                record.setUrl(url);
                StringBuilder stringBuilder = new StringBuilder();
                // Example: if getFileNameByUrl yields report, getMimeType finds nothing for it and
                // mimetype is application/pdf, MimeTypeMap gives pdf and the stored file name
                // becomes report.pdf.
                String fileName = FileUtils.getFileNameByUrl(url);
                stringBuilder.append(fileName);
                // The extension mapped from the mimetype follows a dot only when the URL's file
                // name has no extension.
                if (TextUtils.isEmpty(FileUtils.getMimeType(fileName)) && !TextUtils.isEmpty(mimetype)) {
                    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
                    if (!TextUtils.isEmpty(extension)) {
                        stringBuilder.append(".").append(extension);
                    }
                }
                record.setFileName(stringBuilder.toString());

                // A display name already set on the record is kept; only an empty one falls back
                // to the URL's file name, without the added extension.
                if (TextUtils.isEmpty(record.getShowName())) {
                    record.setShowName(FileUtils.getFileNameByUrl(url));
                }

                requestPermissionAndDownload();
            }
        }).execute();
    }

    public DownloadManager getDownloader() {
        return downloader;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public final void requestPermissionAndDownload() {
        FileUtils.unSubscribe(disposable);

        // context must be an Activity or this cast throws ClassCastException. The record's URL and
        // names are read now, while the chain is built, so record must already be set when this
        // method is called directly.
        disposable = new RxPermissions(((Activity) context))
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // A denial becomes an error, sending control to the failure consumer below
                        // instead of starting the download.
                        if (!granted) {
                            throw new RuntimeException("no permission");
                        }
                    }
                })
                .compose(downloader.downloadTransformer(record.getUrl(), record.getShowName(), record.getFileName(), null)
                )
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ToastUtils.showResource(context, R.string.notice_download_started);
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showResource(context, R.string.notice_download_exist);
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                });
    }

    public void dispose() {
        FileUtils.unSubscribe(disposable);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        prepareRecord(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
