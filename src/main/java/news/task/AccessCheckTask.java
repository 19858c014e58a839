/*
 * Deletes from CollectionDao, in the background, by the key string given at construction, and
 * passes the returned Boolean to BaseTask's onPostExecute.
 */
package news.task;

import android.content.Context;

import app.receiver.ValueListener;
import app.history.db.CollectionDao;
import app.core.task.BaseTask;

public class AccessCheckTask extends BaseTask<Boolean> {

    public String key = null;
    public CollectionDao store;

    public AccessCheckTask(Context context, String key, ValueListener<Boolean> callback) {
        super(context, callback);
        this.key = key;
        store = new CollectionDao(context);
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        return store.deleteByIds(key);
    }

    @Override
    public void onPostExecute(Boolean isDeleted) {
        super.onPostExecute(isDeleted);
    }
}
