/*
 * Configures a FifthTypeDialog that asks the user to turn on the mobile network in order to log
 * in. The dialog has no title and does not close by outside touch, back key or auto-vanish. Its
 * text close view is hidden, and a close icon dismisses it instead.
 */
package com.lu.ashionweather.dialog;

import android.content.Context;

import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.login.ILogin;
import com.lu.base.BaseApplication;
import com.lu.dialog.FifthTypeDialog;

public class MobileNetworkDialog extends FifthTypeDialog {
    public MobileNetworkDialog(Context context, ILogin login, final onWatchVideo listener) {
        super(context);
        iLogin = login;
        // Both fields are set before initData, which passes listener to setViewAndListener;
        // assigning them afterwards would hand that call null.
        MobileNetworkDialog.this.listener = listener;

        initData();
    }
    private onWatchVideo listener;

    private ILogin iLogin;


    private void initData() {
        hideTitle();

        setCanceledOnTouchOutside(false);
        setAutoVanish(false);
        setCancelable(false);


        String closeStr =  BaseApplication.getContext().getString(R.string.open_mobile_network_to_login);
        // The message and the open-network button text come from resources; the other text slots
        // are left empty, and the final argument is null.
        setViewAndListener("", "",
                closeStr,
                BaseApplication.getContext().getString(R.string.open_mobile_network),
                "", listener, null);

        hidetvCloesView();

        setIvCloseShow(new onIvClose() {
            @Override
            public void onIvClose() {
                dismiss();
            }
        });
    }


    @Override
    public void show() {


        super.show();
    }


}
