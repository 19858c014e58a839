/*
 * Handles the downloader's result for deleting checked rows. True removes the rows named by the
 * listener's first id entry and shows a completion toast, while null or false shows a failure
 * toast. In every case the activity then leaves edit mode and updates its empty view.
 */
package com.lu.news.download;

import android.widget.Toast;

import com.lu.news.R;

import app.receiver.ValueListener;
import app.ui.popup.ToastUtils;

public class DeleteResultCallback implements ValueListener<Boolean> {
    public final DeleteConfirmListener confirmListener;

    public DeleteResultCallback(final DeleteConfirmListener listener){
        this.confirmListener = listener;
    }

    @Override
    public void onValue(Boolean aBoolean) {
        if (aBoolean != null && aBoolean == true) {
            this.confirmListener.activity.adapter.deleteSelected(this.confirmListener.ids[0], true);
            ToastUtils.showMessage(this.confirmListener.activity, this.confirmListener.activity.getString(R.string.delete_complete), Toast.LENGTH_LONG);
        } else {
            ToastUtils.showMessage(this.confirmListener.activity, this.confirmListener.activity.getString(R.string.failed), Toast.LENGTH_LONG);
        }

        this.confirmListener.activity.exitEditModeIfNeeded();
        this.confirmListener.activity.refreshEmptyView();
    }
}
