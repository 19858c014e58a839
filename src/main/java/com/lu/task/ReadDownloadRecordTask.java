package com.lu.task;

import android.content.Context;
import android.text.TextUtils;

import com.lu.listener.OnTaskFinishedListener;
import com.lu.rxdownload.db.DataBaseHelper;
import com.lu.rxdownload.entity.DownloadRecord;

/**
 * 读取某条下载记录
 */
public class ReadDownloadRecordTask extends SimpleBaseAsyncTask<DownloadRecord> {

    private DataBaseHelper mDataBaseHelper;

    private String url = null;

    public ReadDownloadRecordTask(Context context, String url, OnTaskFinishedListener<DownloadRecord> listener) {
        super(context, listener);

        this.url = url;
        mDataBaseHelper = DataBaseHelper.getSingleton(context);
    }

    @Override
    protected DownloadRecord doInBackground(Void... unused) {
        // An empty or null url skips the database and returns null, so the listener gets null both
        // when there is no url and when no record matches.
        return TextUtils.isEmpty(url) ? null : mDataBaseHelper.readSingleRecord(url);
    }

    @Override
    protected void onPostExecute(DownloadRecord result) {
        super.onPostExecute(result);
    }
}
