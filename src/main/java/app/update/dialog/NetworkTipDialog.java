/*
 * Reuses EditDialog as a network-connection tip with a mobile-data button, a Wi-Fi button and a
 * cancel button, and hides the edit field. The dialog style depends on whether the context's class
 * name matches the main activity class named in the constructor.
 */
package app.update.dialog;

import android.content.Context;
import android.view.View;

import com.lu.autoupdate.R;

public class NetworkTipDialog extends EditDialog {

    public NetworkTipDialog(Context context) {
        super(context, "com.lu.ashionweather.activity.MainActivity".equals(context.getClass().getName()) ?
                R.style.custom_share_dialog_style : R.style.first_dialog_style);
        setupTexts();
    }

    public final void setupTexts() {
        this.titleView.setText(getContext().getString(R.string.label_tips));
        this.contentView.setText(getContext().getString(R.string.notice_network_conn_msg));
        this.editText.setVisibility(View.GONE);
        this.leftButton.setText(getContext().getString(R.string.label_conn_net_mobile));
        this.centerButton.setText(getContext().getString(R.string.label_conn_wifi));
        this.rightButton.setText(getContext().getString(R.string.cancel));
        applyRightButtonStyle(true);
    }
}
