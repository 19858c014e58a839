/*
 * Runnable posted to the UI thread when a manual check reports no update and a toast was
 * requested; it shows the check_update and failed strings joined into one short toast.
 */
package app.update;

import android.widget.Toast;

import com.lu.autoupdate.R;

import app.util.ToastWrapper;

public class CheckFailedToastTask implements Runnable {
    public final UpdateCheckCallback callback;

    public CheckFailedToastTask(UpdateCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastWrapper.makeText(AppUpdater.getContext(callback.updateTask.appUpdater), AppUpdater.getContext(callback.updateTask.appUpdater).getString(R.string.check_update)
                + AppUpdater.getContext(callback.updateTask.appUpdater).getString(R.string.failed), Toast.LENGTH_SHORT).show();
    }
}
