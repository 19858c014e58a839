/*
 * Runnable run on the shared thread pool by checkUpdateManually; it starts an update check for the
 * AppUpdater's package and hands the results, with the installed version code and toast flags, to
 * UpdateCheckCallback.
 */
package app.update;

import app.stat.AppUpdateChecker;

public class UpdateCheckTask implements Runnable {
    public final AppUpdater appUpdater;
    public final int currentVersionCode;
    public final boolean[] showToast;

    public UpdateCheckTask(AppUpdater appUpdater, int currentVersionCode, boolean[] showToast) {
        this.appUpdater = appUpdater;
        this.currentVersionCode = currentVersionCode;
        this.showToast = showToast;
    }

    @Override
    public void run() {
        final UpdateCheckTask updateTask = this;
        AppUpdateChecker.checkUpdate(AppUpdater.getContext(appUpdater), AppUpdater.getPackageName(appUpdater), new UpdateCheckCallback(updateTask));
    }
}
