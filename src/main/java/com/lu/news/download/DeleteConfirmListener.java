/*
 * Runs a deletion once the user confirms it in the manager's dialog. It first passes the header
 * checkbox state to the activity's queryRecords. Then, when row ids were given, it asks the
 * downloader to delete them, reports the result through DeleteResultCallback and keeps the
 * subscription in the activity's disposables.
 */
package com.lu.news.download;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.ui.popup.AlertDialog2;

public class DeleteConfirmListener implements AlertDialog2.ConfirmListener {
    public final DownloadManagerActivity activity;
    public final boolean checked;
    public final String[] ids;

    public DeleteConfirmListener(final DownloadManagerActivity activity, boolean checked, String[] ids){
        this.activity = activity;
        this.checked = checked;
        this.ids = ids;
    }

    @Override
    public void onConfirm() {
        activity.queryRecords(checked);

        // Positions 0 and 1 both go to delete, so at least two entries are required; with fewer,
        // only the header path in queryRecords runs.
        if(ids!=null && ids.length>1){
            Disposable disposable = activity.adapter.getDownloader()
                    .delete(ids[0], ids[1],
                            new DeleteResultCallback(this))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });

            activity.disposables.add(disposable);
        }
    }
}
