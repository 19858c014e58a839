/*
 * EditDialog used as a membership notice, with the title and left button both set to the
 * open-membership label and the right button set to OK.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;

import app.update.dialog.EditDialog;

public class VipTipDialog extends EditDialog {
    public VipTipDialog(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        titleView.setText(getContext().getString(R.string.open_vip));
        String content = getContext().getString(R.string.open_vip_left);
        // The alternate body text is chosen only when the user is a member and Vip_Status equals
        // 1. Otherwise the default text stays.
        if (UserInfo.IS_VIP && UserInfo.Vip_Status == 1) {
            content =  getContext().getString(R.string.open_vip_left2);
        }
        contentView.setText(content);
        editText.setVisibility(View.GONE);
        leftButton.setText(getContext().getString(R.string.open_vip));
        centerButton.setVisibility(View.GONE);
        rightButton.setText(getContext().getString(R.string.ok));
    }
}
