/*
 * Deletes collection records whose ids arrive as one string, running the delete on the background
 * thread and passing its Boolean result to the base class's onPostExecute, which was given the
 * listener in the constructor.
 */
package com.lu.news.task;

import android.content.Context;

import com.lu.listener.OnTaskFinishedListener;
import com.lu.news.database.ContetResolveCollection;
import com.lu.task.SimpleBaseAsyncTask;

public class DelCollectByIdsTask extends SimpleBaseAsyncTask<Boolean> {
	private String ids = null;
	private ContetResolveCollection resolve;

	public DelCollectByIdsTask(Context context, String ids,
			OnTaskFinishedListener<Boolean> listener) {
		super(context, listener);
		this.ids = ids;
		resolve = new ContetResolveCollection(context);
	}
	@Override
	protected Boolean doInBackground(Void... params) {
		// Runs off the UI thread, and the result is exactly what deleteByIds reports.
		return resolve.deleteByIds(ids);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
	}
}
