/*
 * EditDialog offering network choices. The left button checks mobile data through a NetworkUtils
 * instance, and the center button tries to enable Wi-Fi with toast feedback. The right button gets
 * a null listener.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.utils.FastClickUtil;

import app.update.dialog.EditDialog;
import app.util.NetworkUtils;
import app.util.WifiHelper;
import app.ui.popup.ToastUtils;

public class WifiSettingsDialog extends EditDialog {
    public NetworkUtils wifiController;

    public WifiSettingsDialog(Context context) {
        // The ActionSheet style applies only when the context's class is exactly MainActivity.
        // Subclasses fail the == test and get MyDialog.
        super(context, context.getClass() == MainActivity.class ? R.style.ActionSheetDialogStyle : R.style.MyDialog);
        initViews();
        setListeners(new LeftListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastDoubleClick()) {
                    wifiController.ensureMobileData();
                }
            }
        }, new CenterListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastDoubleClick()) {
                    // The first toast always appears. The second appears only if enableWifi
                    // returns true.
                    ToastUtils.showMessage(getContext(), "正在打开wifi", 2000);
                    if (WifiHelper.getInstance(MyApplication.getAppContext2()).enableWifi()) {
                        ToastUtils.showMessage(getContext(), "wifi已开启", 2000);
                    }
                }
            }
        }, null);
    }

    public final void initViews() {
        titleView.setText(getContext().getString(R.string.explain));
        contentView.setText(getContext().getString(R.string.net_setting_left_text));
        editText.setVisibility(View.GONE);
        leftButton.setText(getContext().getString(R.string.traffic));
        centerButton.setText(getContext().getString(R.string.wifi));
        rightButton.setText(getContext().getString(R.string.ok));
        applyRightButtonStyle(true);
        // Created during construction, before setListeners, so it exists by the time any
        // left-button click runs.
        this.wifiController = new NetworkUtils(getContext());
    }
}
