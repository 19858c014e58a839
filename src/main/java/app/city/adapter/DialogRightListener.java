/*
 * Confirms the delete: removes the city at the DeleteClickListener's stored position through the
 * adapter, then clears the news module's cached city. Fast repeated taps are ignored.
 */
package app.city.adapter;

import android.view.View;

import com.lu.ashionweather.utils.FastClickUtil;

import app.update.dialog.EditDialog;
import app.news.config.NewsUtils;

/**
 * ClassName: DialogRightListener
 */

public class DialogRightListener implements EditDialog.RightListener {
    public final DeleteClickListener deleteClickListener;

    public DialogRightListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        // deleteCity also saves the list and notifies the adapter's listener.
        deleteClickListener.adapter.deleteCity(deleteClickListener.position);
        NewsUtils.clearCachedCity();
    }

    @Override
    public void onConfirm(View v, String text) {

    }
}
