/*
 * Runs when the user confirms the delete dialog. It asks the download manager to delete the
 * checked records and passes a DeleteResultCallback that reports the outcome. Values from the
 * returned stream are ignored, and its errors are only printed.
 */
package app.download.manager;

import io.reactivex.functions.Consumer;

import app.receiver.ValueListener;
import app.ui.popup.AlertDialog2;

public class DeleteConfirmListener implements AlertDialog2.ConfirmListener {
    public final DownloadManagerAdapter adapter;
    public final String[] ids;
    public final ValueListener<Boolean> callback;
    public DeleteConfirmListener(DownloadManagerAdapter adapter, String[] ids, ValueListener<Boolean> callback) {
        this.adapter = adapter;
        this.ids = ids;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // ids[0] is the comma-joined id list and ids[1] the comma-joined URL list, in the order
        // getCheckedUrlsAndIds builds them.
        adapter.downloadManager.delete(ids[0], ids[1], new DeleteResultCallback(this)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
}
