/*
 * A three-button dialog that, when a network connection is needed, offers to connect mobile data,
 * turn on Wi-Fi or cancel. The constructor picks a style from the context's class, fills the
 * inherited views in initData, then wires the left and center buttons through init and passes no
 * listener for the right one. Both wired buttons ignore a fast second tap.
 */
package com.lu.ashionweather.dialog;

import android.content.Context;
import android.view.View;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.dialog.FirstTypeDialog;
import com.lu.news.view.ToastShow;
import com.lu.utils.NetMobileUtils;
import com.lu.utils.NetWifiUtils;

/**
 * Description:网络控制
 */
public class NetControllDialog extends FirstTypeDialog {

    private NetMobileUtils netMobileUtils;

    public NetControllDialog(Context context) {
        // The test uses the exact class, so a subclass of MainActivity gets first_dialog_style.
        super(context, context.getClass() == MainActivity.class ? R.style.custom_share_dialog_style : R.style.first_dialog_style);
        // netMobileUtils is created here, so it exists before any left-button click can use it.
        initData();
        init(new OnClickLeftListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                /*连接移动网络*/
                netMobileUtils.connectNetWorkMobile();
            }
        }, new OnClickCenterListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        //提示用户正在开启WIFI
                        ToastShow.showToast(getContext(), "正在打开wifi", 2000);
                        if (NetWifiUtils.getInstance(MyApplication.getContextObject()).openWifi()) {
                            ToastShow.showToast(getContext(), "wifi已开启", 2000);
                        }
                    }
                },

                null);
    }

    private void initData() {
        tv_title.setText(getContext().getString(R.string.label_tips));
        tv_content.setText(getContext().getString(R.string.notice_network_conn_msg));
        et_content.setVisibility(View.GONE);
        tv_bottom_left.setText(getContext().getString(R.string.label_conn_net_mobile));
        tv_bottom_center.setText(getContext().getString(R.string.label_conn_wifi));
        tv_bottom_right.setText(getContext().getString(R.string.cancel));
        setBottomRightBackGroundIsLight(true);
        netMobileUtils = new NetMobileUtils(getContext());
    }

}
