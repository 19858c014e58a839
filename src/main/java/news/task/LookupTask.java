/*
 * Deletes from HistoryMessageDao, in the background, by the id list string given as key, and
 * passes the returned Boolean to BaseTask's onPostExecute.
 */
package news.task;

import android.content.Context;

import app.receiver.ValueListener;
import app.history.db.HistoryMessageDao;
import app.core.task.BaseTask;

public class LookupTask extends BaseTask<Boolean> {

    public String key = null;
    public HistoryMessageDao store;

    public LookupTask(Context context, String key, ValueListener<Boolean> callback) {
        super(context, callback);
        this.key = key;
        store = new HistoryMessageDao(context);
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        return store.deleteByIdList(key);
    }

    @Override
    public void onPostExecute(Boolean isDeleted) {
        super.onPostExecute(isDeleted);
    }
}
