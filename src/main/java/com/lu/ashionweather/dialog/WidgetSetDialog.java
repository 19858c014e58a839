/*
 * Shows a confirmation asking whether to save the widget configuration, with save on the left
 * button, cancel on the right and the center button hidden.
 */
package com.lu.ashionweather.dialog;

import android.content.Context;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.dialog.FirstTypeDialog;

public class WidgetSetDialog extends FirstTypeDialog {
    private Context mContext;

    public WidgetSetDialog(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    private void initData() {
        // Exceptions here are swallowed, leaving any unset views with their layout defaults.
        try {
            String title = mContext.getString(R.string.permission_location_title);
            String content = mContext.getString(R.string.is_save_widget_config);
            String yes = mContext.getString(R.string.save);
            String no = mContext.getString(R.string.cancel);
            tv_title.setText(title);
            tv_content.setText(content);
            et_content.setVisibility(View.GONE);
            tv_bottom_left.setText(yes);
            tv_bottom_center.setVisibility(View.GONE);
            tv_bottom_right.setText(no);
        } catch (Exception e) {
        }
    }
}
