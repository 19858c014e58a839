/*
 * Trims message history in the background: it counts all HistoryMessageDao rows and, when there
 * are more than 10000, fetches the ids for the range that starts at 10000, deletes them and
 * returns the delete result.
 */
package news.task;

import android.content.Context;
import android.text.TextUtils;

import app.receiver.ValueListener;
import app.history.db.HistoryMessageDao;
import app.core.task.BaseTask;

public class CountRangeTask extends BaseTask<Boolean> {

    public HistoryMessageDao store;

    public CountRangeTask(Context context, ValueListener<Boolean> callback) {
        super(context, callback);
        store = new HistoryMessageDao(context);
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // A count of 10000 or fewer, an empty id string or any exception all end in FALSE.
        try {
            // 历史记录超过 10000 条时删除多出的部分
            int count = store.countMessages(null, null);
            if (count > 10000) {
                // For example, a count of 10500 passes "10000,10500" to queryMessageIds.
                String ids = store.queryMessageIds("10000," + count);
                if (!TextUtils.isEmpty(ids)) {
                    return store.deleteByIdList(ids);
                }
            }
        } catch (Exception e) {

        }
        return Boolean.FALSE;
    }

    @Override
    public void onPostExecute(Boolean isDeleted) {
        // Any exception thrown by the base onPostExecute is swallowed here.
        try {
            super.onPostExecute(isDeleted);
        } catch (Exception e) {

        }

    }
}
