/*
 * Base for AsyncTasks that keep a context and pass the background result to an optional listener.
 */
package com.lu.recommendapp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lu.listener.OnTaskFinishedListener;

public abstract class BaseAsyncTask<Params, Progress, T> extends AsyncTask<Params, Progress, T> {

	protected Context mContext;
	protected OnTaskFinishedListener<T> mOnAsyncTaskListener;

	public BaseAsyncTask(Context context, OnTaskFinishedListener<T> listener) {
		mContext = context;
		mOnAsyncTaskListener = listener;
	}

	@Override
	protected abstract T doInBackground(Params... params);

	@Override
	protected void onPostExecute(T result) {
		super.onPostExecute(result);
		// Any result, null included, is forwarded on the main thread. When no listener was given,
		// it is dropped.
		if(mOnAsyncTaskListener != null) {
			mOnAsyncTaskListener.onTaskFinished(result);
		}
	}


}
