/*
 * Runnable posted to the UI thread that shows a short toast saying the app is already the newest
 * version, using the context of the callback's AppUpdater.
 */
package app.update;

import android.widget.Toast;

import com.lu.autoupdate.R;

import app.util.ToastWrapper;

public class AlreadyNewestToastTask implements Runnable {
    public final UpdateCheckCallback callback;

    public AlreadyNewestToastTask(UpdateCheckCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        ToastWrapper.makeText(AppUpdater.getContext(callback.updateTask.appUpdater), AppUpdater.getContext(callback.updateTask.appUpdater).getString(R.string.already_Newest), Toast.LENGTH_SHORT).show();
    }
}
