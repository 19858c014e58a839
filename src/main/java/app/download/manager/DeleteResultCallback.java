/*
 * Reports the outcome of a delete request. On true it shows a completion toast and removes the
 * rows and local files for the confirm listener's ids; otherwise it shows a failure toast.
 */
package app.download.manager;

import com.lu.news.R;

import app.receiver.ValueListener;
import app.ui.popup.ToastUtils;

public class DeleteResultCallback implements ValueListener<Boolean> {
    public final DeleteConfirmListener confirmListener;

    public DeleteResultCallback(DeleteConfirmListener listener) {
        confirmListener = listener;
    }

    @Override
    public void onValue(Boolean value) {
        if (value != null && value) {
            ToastUtils.showMessage(confirmListener.adapter.getActivity(), confirmListener.adapter.getActivity().getString(R.string.delete_complete), 1);
            // isDeleteSource is true, so the local files are removed along with the list rows.
            confirmListener.adapter.deleteByIds(confirmListener.ids[0], true);
        } else {
            ToastUtils.showMessage(confirmListener.adapter.getActivity(), confirmListener.adapter.getActivity().getString(R.string.failed), 1);
        }
        if (confirmListener.callback != null) {
            // A null result is passed on as false, so the callback never receives null.
            confirmListener.callback.onValue(value == null ? false : value);
        }
    }
}
