package app.core.task;

import android.content.Context;
import android.os.AsyncTask;

import app.receiver.ValueListener;

/**
 * Runs doInBackground off the main thread and hands its result to the callback, which may be
 * null.
 */
public abstract class BaseTask<T> extends AsyncTask<Void, Void, T> {

    public Context context;
    public ValueListener<T> callback;

    public BaseTask(Context context, ValueListener<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onPostExecute(T result) {
        if (callback != null) {
            callback.onValue(result);
        }
    }
}
