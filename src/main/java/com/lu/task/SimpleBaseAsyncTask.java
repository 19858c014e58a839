/*
 * Base for background tasks with no input or progress values: doInBackground runs off the main
 * thread, and onPostExecute hands its result to an optional listener on the main thread.
 */
package com.lu.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lu.listener.OnTaskFinishedListener;

/**
 * 异步任务基类
 */
public abstract class SimpleBaseAsyncTask<T> extends AsyncTask<Void, Void, T> {

    protected Context mContext;

    protected OnTaskFinishedListener<T> mOnTaskFinishedListener;

    public SimpleBaseAsyncTask(Context context, OnTaskFinishedListener<T> listener) {
        this.mContext = context;
        this.mOnTaskFinishedListener = listener;
    }

    /**
     * 执行异步任务
     */
    @Override
    protected abstract T doInBackground(Void... params);

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);

        // A null listener is allowed and the result is then dropped. Subclasses that override
        // onPostExecute must call super or the listener is never told.
        if (mOnTaskFinishedListener != null) {
            mOnTaskFinishedListener.onTaskFinished(result);
        }
    }
}
