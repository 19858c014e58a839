/*
 * Fills the inherited two-button dialog with a new-skin notice whose body text depends on
 * UserInfo.IS_VIP, then colours the bottom-left button blue in read mode.
 */
package com.lu.ashionweather.dialog;

import android.content.Context;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.dialog.FirstTypeDialog;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;

public class BackSkinDialog extends FirstTypeDialog {
    public BackSkinDialog(Context context) {
        super(context);
        // Runs in the constructor, so the texts are set before any show call.
        initDataAndView();
    }

    private void initDataAndView() {
        // The two branches differ only in the content string. Title, button labels and the empty
        // last argument are the same in both.
        if (UserInfo.IS_VIP) {
            setViewData(getContext().getResources().getString(R.string.new_skin),
                    getContext().getResources().getString(R.string.vip_content),
                    getContext().getResources().getString(R.string.install_course),
                    getContext().getResources().getString(R.string.got_it), "");
        } else {
            setViewData(getContext().getResources().getString(R.string.new_skin),
                    getContext().getResources().getString(R.string.not_vip_content),
                    getContext().getResources().getString(R.string.install_course),
                    getContext().getResources().getString(R.string.got_it), "");
        }
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, tv_bottom_left);
    }
}
