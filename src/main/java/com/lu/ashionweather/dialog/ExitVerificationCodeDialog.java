/*
 * Sets up a FirstTypeDialog as a wait-or-exit prompt. It hides the title, input field and centre
 * button, and fills the message and two buttons from string resources. The constructor stores the
 * context, fills the views, and then installs a right-button listener that returns early on a
 * rapid repeat tap.
 */
package com.lu.ashionweather.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.dialog.FirstTypeDialog;
import com.lu.utils.DeviceUtil;

public class ExitVerificationCodeDialog extends FirstTypeDialog {

    private Context mContext;

    public ExitVerificationCodeDialog(Context context) {
        super(context);
        mContext = context;
        initData();
        setListener();
    }

    private void setListener() {

        setRightListener(new OnClickRightListener() {
            @Override
            public void onClick(View view, String etContent) {

            }

            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()){
                    return;
                }
            }
        });
    }

    private void initData() {
        tv_title.setVisibility(View.GONE);
        et_content.setVisibility(View.GONE);
        tv_content.setText(getContext().getString(R.string.wait_moment));
        tv_bottom_left.setText(getContext().getString(R.string.wait));
        tv_bottom_center.setVisibility(View.GONE);
        tv_bottom_right.setText(getContext().getString(R.string.exit));

        // The cast assumes tv_content sits in a LinearLayout. A 32dp top margin is converted to
        // pixels for the screen density and adds space above the message, where the hidden title
        // would have been.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_content.getLayoutParams();
        layoutParams.topMargin = DeviceUtil.dip2px(getContext(), 32);
        tv_content.setLayoutParams(layoutParams);
    }

}
