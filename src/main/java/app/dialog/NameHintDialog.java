/*
 * Reuses the inherited EditDialog as a plain notice about a failed name update. It shows a title,
 * a message, and cancel and OK buttons, with the edit field and centre button hidden.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.lu.ashionweather.R;

import app.update.dialog.EditDialog;

public class NameHintDialog extends EditDialog {

    public Context context;


    public NameHintDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }



    public void initViews() {
        // Runs from the constructor; any exception silently skips the rest of the setup.
        try {
            titleView.setText(context.getString(R.string.string_update_fail_name));
            contentView.setText(context.getString(R.string.string_name_tip3));
            editText.setVisibility(View.GONE);
            leftButton.setText(context.getString(R.string.string_cancel));
            centerButton.setVisibility(View.GONE);
            rightButton.setText(context.getString(R.string.string_ok));
        } catch (Exception e) {
        }
    }

}
