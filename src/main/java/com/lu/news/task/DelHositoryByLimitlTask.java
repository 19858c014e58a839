/*
 * Trims the history table to StartNum rows: when the count is larger, it fetches the ids of the
 * rows past that offset and deletes them in the background. It yields true only when that delete
 * reports success, and false when nothing needs trimming, no ids come back, or anything throws.
 */
package com.lu.news.task;

import android.content.Context;
import android.text.TextUtils;

import com.lu.listener.OnTaskFinishedListener;
import com.lu.news.database.ContentResolveHistory;
import com.lu.task.SimpleBaseAsyncTask;

public class DelHositoryByLimitlTask extends SimpleBaseAsyncTask<Boolean> {
	private final int StartNum = 10000;
	private ContentResolveHistory resolve;

	public DelHositoryByLimitlTask(Context context,
			OnTaskFinishedListener<Boolean> listener) {
		super(context, listener);
		resolve = new ContentResolveHistory(context);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// 删除超出上限的历史记录
			int totalCount = resolve.queryCount(null, null);
			if (totalCount > StartNum) {
				// The range string is built from the offset and the total, so a total of 10250
				// gives "10000,10250".
				String Ids = resolve.queryIds(StartNum + "," + totalCount);
				if (!TextUtils.isEmpty(Ids)) {
					return resolve.deleteByIds(Ids);
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		try {
			super.onPostExecute(result);
		} catch (Exception e) {
		}
	}
}
