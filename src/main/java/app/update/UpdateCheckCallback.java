/*
 * Receives results of a manual check started by UpdateCheckTask and posts the outcome to the UI
 * thread; toasts appear only when the task's showToast array holds true at index 0.
 */
package app.update;

import android.app.Activity;

import com.lu.autoupdate.entity.AppInfoEntity;

import app.stat.AppUpdateChecker;
import app.stat.PrefsUtil;

public class UpdateCheckCallback implements AppUpdateChecker.UpdateListener
{
    public final UpdateCheckTask updateTask;

    public UpdateCheckCallback(UpdateCheckTask updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public void onNoUpdate() {
        if (updateTask.showToast != null && (updateTask.showToast).length > 0 && (updateTask.showToast)[0])
            ((Activity) AppUpdater.getContext(updateTask.appUpdater)).runOnUiThread(new CheckFailedToastTask(UpdateCheckCallback.this));
    }

    @Override
    public void onUpdateAvailable(AppInfoEntity i) {
        AppUpdater.setAppInfo(updateTask.appUpdater, i);
        if (i != null) {
            // The server's version code is saved under new_version whenever info is present.
            PrefsUtil.putInt(AppUpdater.getContext(updateTask.appUpdater), "new_version", i.getVersionCode());
        }
        // Offers the update when the server version is higher, unless it is a forced update whose
        // list names the installed version; e.g. installed 10, server 12, not forced posts
        // UpdateFoundTask, while installed 12, server 12 falls to the toast.
        if (i != null && (!i.isForcedUpdate() || i.getForceVersionList() == null || !i.getForceVersionList().contains(updateTask.currentVersionCode))
                && updateTask.currentVersionCode < i.getVersionCode()) {
            ((Activity) AppUpdater.getContext(updateTask.appUpdater)).runOnUiThread(new UpdateFoundTask(UpdateCheckCallback.this));
        } else {
            if (updateTask.showToast != null && (updateTask.showToast).length > 0 && (updateTask.showToast)[0])
                ((Activity) AppUpdater.getContext(updateTask.appUpdater)).runOnUiThread(new AlreadyNewestToastTask(UpdateCheckCallback.this));
        }
    }

}
