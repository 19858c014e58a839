/*
 * Configures a FirstTypeDialog as an exit confirmation. The title and left button read as quit and
 * the right button as cancel; the input field and centre button are hidden.
 */
package com.lu.ashionweather.dialog;

import android.content.Context;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.dialog.FirstTypeDialog;

public class ExitDialog extends FirstTypeDialog {

    public ExitDialog(Context context) {
        super(context);
        initData();
    }

    private void initData() {
        tv_title.setText(getContext().getString(R.string.droup_out));
        String content = getContext().getString(R.string.droup_out_current_stats);
        // Only a VIP user whose Vip_Status equals 1 sees the VIP-specific message; everyone else
        // sees the default text.
        if(UserInfo.IS_VIP && UserInfo.Vip_Status == 1){
            content = getContext().getString(R.string.droup_out_vip_current_stats);
        }

        tv_content.setText(content);
        et_content.setVisibility(View.GONE);

        tv_bottom_left.setText(getContext().getString(R.string.droup_out));
        tv_bottom_center.setVisibility(View.GONE);
        tv_bottom_right.setText(getContext().getString(R.string.cancel));
    }

}
