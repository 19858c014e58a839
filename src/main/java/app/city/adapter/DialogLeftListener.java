/*
 * Dismisses the adapter's shared delete dialog without deleting anything, then redraws the list.
 * Fast repeated taps are ignored.
 */
package app.city.adapter;

import android.view.View;

import com.lu.ashionweather.utils.FastClickUtil;

import app.update.dialog.EditDialog;

/**
 * ClassName: DialogLeftListener
 * Description: Dismiss the Dialog
 */

public class DialogLeftListener implements EditDialog.LeftListener {
    public final DeleteClickListener deleteClickListener;

    public DialogLeftListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        deleteClickListener.adapter.getDialog().dismiss();
        deleteClickListener.adapter.notifyDataSetChanged();
    }
}
