/*
 * Builds a one-button info dialog explaining how to add the desktop weather widget. The body text
 * picks a different opening for manufacturers whose name contains "oppo". Any occurrence of the
 * old app name is swapped for the current one.
 */
package com.lu.ashionweather.dialog;

import android.content.Context;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.dialog.FirstTypeDialog;
import com.lu.utils.SystemConfigure;

public class WidgetDialog extends FirstTypeDialog {
    private Context mContext;

    public WidgetDialog(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    private void initData() {
        // Any exception during setup is swallowed, so the fields after the failing step keep their
        // layout defaults.
        try {
            String content = mContext.getString(R.string.set_desktop_weather_dialog_content_other_first);
            content = content + mContext.getString(R.string.set_desktop_weather_dialog_content);
            // contains is case-sensitive, so only a manufacturer name with lowercase "oppo" in it
            // takes this branch.
            if (SystemConfigure.getInstance().getMobileFactureName().contains("oppo")) {
                content = mContext.getString(R.string.set_desktop_weather_dialog_content_oppo_first);
                content = content + mContext.getString(R.string.set_desktop_weather_dialog_content);
            }
            String oldAppName = mContext.getString(R.string.type_ashion_weather);
            String appName = mContext.getString(R.string.app_name);
            // Replacement runs only when the two names differ and the old name actually appears in
            // the text.
            if (!oldAppName.equals(appName) && content.contains(oldAppName)) {
                content = content.replace(oldAppName, appName);
            }
            String title = mContext.getString(R.string.set_desktop_weather_dialog_title);
            String btn_i_know = mContext.getString(R.string.dialog_btn_i_know);
            tv_title.setText(title);
            tv_content.setText(content);
            et_content.setVisibility(View.GONE);
            tv_bottom_left.setVisibility(View.GONE);
            tv_bottom_center.setText(btn_i_know);
            tv_bottom_right.setVisibility(View.GONE);
        } catch (Exception e) {
        }

    }
}
