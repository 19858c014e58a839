/*
 * Runs on the UI thread after a manual check finds a newer version: a non-forced updater shows the
 * update dialog, while a forced one starts the update or, during a Wi-Fi download, flags it to
 * install.
 */
package app.update;

import app.config.AppState;

public class UpdateFoundTask implements Runnable {
    public final UpdateCheckCallback callback;

    public UpdateFoundTask(UpdateCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (AppUpdater.isForceUpdate(callback.updateTask.appUpdater)) {
            if (AppState.isUpdateChecked) {
                AppState.isAdShown = true;
            } else {
                AppUpdater.runStartUpdate(callback.updateTask.appUpdater);
            }
        } else {
            AppUpdater.runShowUpdateDialog(callback.updateTask.appUpdater);
        }
    }
}
