/*
 * Looks up one download record by URL on a background thread and passes it, or null, to the
 * listener through the base class. The constructor gives the context to DownloadManager's instance
 * before any lookup can run.
 */
package com.lu.task;

import android.content.Context;
import android.text.TextUtils;

import com.lu.listener.OnTaskFinishedListener;
import app.core.download.DownloadManager;
import com.lu.rxdownload.entity.DownloadRecord;

/**
 * 读取某条下载记录
 */
public class ReadDownloadRecordTask extends SimpleBaseAsyncTask<DownloadRecord> {

    private DownloadManager mDataBaseHelper;

    private String url = null;

    public ReadDownloadRecordTask(Context context, String url, OnTaskFinishedListener<DownloadRecord> listener) {
        super(context, listener);

        this.url = url;
        mDataBaseHelper = DownloadManager.getInstance();
        mDataBaseHelper.setContext(context);
    }

    @Override
    protected DownloadRecord doInBackground(Void... unused) {
        // A null or empty url skips the query and yields null, so the listener is still called,
        // with null.
        return TextUtils.isEmpty(url) ? null : mDataBaseHelper.getDownloadRecord(url);
    }

    @Override
    protected void onPostExecute(DownloadRecord result) {
        super.onPostExecute(result);
    }
}
