/*
 * Turns connectivity and Wi-Fi state broadcasts into listener callbacks and a no-network dialog.
 * Loss events are not handled at once. onReceive posts a message to a main-thread Handler 1.5
 * seconds later, and a later broadcast reporting a connection removes the pending message, so
 * brief drops while switching networks are ignored. If the delayed check still finds neither Wi-Fi
 * nor mobile data, it notifies the connection listener and shows one reusable NetworkTipDialog.
 * The latest context, the cached NetworkUtils and the dialog are fields shared by all these paths.
 * release dismisses the dialog and drops pending messages.
 */
package com.lu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.lu.base.BaseApplication;
import com.lu.enums.WifiConnStatus;

import java.util.Calendar;

import app.update.dialog.EditDialog;
import app.update.dialog.NetworkTipDialog;
import app.receiver.NetworkMonitor;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.WifiHelper;

public class NetConnBroadCast extends BroadcastReceiver {
    public final String logTag = this.getClass().getSimpleName();

    /**
     * These track the dialog's Wi-Fi button. The first press records the time and sets
     * promptShown, and the next press clears both, returning lastClickTime to 0.
     */
    public boolean promptShown;
    public NetworkTipDialog dialog;
    public long lastClickTime;
    public NetworkUtils netInfo;
    /**
     * Holds the context from the latest onReceive. The delayed what-1 check runs later from the
     * Handler and reads this value.
     */
    public Context context;
    public NetworkMonitor.ConnStatusListener connListener;
    public NetworkMonitor.WifiStatusListener wifiListener;

    /**
     * When false, checkNetworkState shows no dialog and connectivity broadcasts do not dismiss it.
     * A Wi-Fi CONNECTED broadcast still dismisses it.
     */
    public boolean dialogEnabled = true;

    /**
     * Runs on the main looper, so dialog and listener work happens on the UI thread. what 1
     * rechecks connectivity, what 2 reports Wi-Fi disconnected and what 3 reports Wi-Fi
     * disconnecting; onReceive sends each one with a 1.5 s delay.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    checkNetworkState();
                    break;
                case 2:
                    if (null != wifiListener) {
                        wifiListener.onWifiStatus(WifiConnStatus.WifiDisconned);
                    }
                    break;
                case 3:
                    if (null != wifiListener) {
                        wifiListener.onWifiStatus(WifiConnStatus.WifiDisconnecting);
                    }
                    break;
            }
        }

    };

    /**
     * Runs 1.5 s after a loss and re-reads both states. If the network came back meanwhile, the
     * listener just hears the new state and no dialog appears. Any exception is swallowed, which
     * skips whatever callback or dialog steps remained.
     */
    public final void checkNetworkState() {
        try {
            boolean isWifiConnected = getOrCreateNetInfo(context).isWifiConnected();
            boolean isMobileConnected = getOrCreateNetInfo(context).isMobileConnected();
            if (BaseApplication.isInitialized()) {
                Logger.infoAt(logTag, "网络监听状态变化 1.5秒后判断----isWifi-----=" + isWifiConnected + "----isMobile-----=" + isMobileConnected);
            }
            if (null != connListener) {
                connListener.onConnChanged(isMobileConnected, isWifiConnected);
            }
            // Shown only when the dialog is enabled, both networks are down and no dialog is
            // already visible. lastClickTime is reset first so the Wi-Fi button starts its
            // two-press cycle again.
            if (dialogEnabled && !isWifiConnected && !isMobileConnected && (null == dialog || !dialog.isShowing())) {
                clearLastClickTime(context);
                showNetworkDialog(context, false);
            }
        } catch (Exception e) {
            return;
        }
    }

    public final void clearLastClickTime(Context context) {
        lastClickTime = 0;
    }

    // 无论是否第一次都返回内存单例netInfo
    public final NetworkUtils getOrCreateNetInfo(Context context) {
        // Only the first context passed is kept. Later calls return the same instance whatever
        // context they pass.
        if (null == netInfo) {
            netInfo = new NetworkUtils(context);
        }
        return netInfo;
    }

    /**
     * Call this when the receiver is no longer used. Otherwise pending delayed checks would still
     * fire and could show the dialog afterwards.
     */
    public void release() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismissIfShowing();
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setConnListener(NetworkMonitor.ConnStatusListener connListener) {
        this.connListener = connListener;
    }

    public void setDialogEnabled(boolean dialogEnabled) {
        this.dialogEnabled = dialogEnabled;
    }

    public void setWifiListener(NetworkMonitor.WifiStatusListener wifiListener) {
        this.wifiListener = wifiListener;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        this.context = context;

        String action = intent.getAction();
        if (BaseApplication.isInitialized()) {
            Logger.infoAt(logTag, "网络监听状态变化..." + action);
        }
        // Any connection cancels a pending what-1 check. For example, a drop at 0 s with Wi-Fi
        // back at 1 s means the listener hears only the recovery and no dialog is shown.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            boolean isWifiConnected = getOrCreateNetInfo(context).isWifiConnected();
            boolean isMobileConnected = getOrCreateNetInfo(context).isMobileConnected();
            if (BaseApplication.isInitialized()) {
                Logger.infoAt(logTag, "网络监听状态变化----isWifi-----=" + isWifiConnected + "----isMobile-----=" + isMobileConnected);
            }
            if (!isWifiConnected && !isMobileConnected) {
                // 延时1.5秒后再判断，避免网络切换时的短暂断开
                handler.sendEmptyMessageDelayed(1, 1500);
            } else {
                handler.removeMessages(1);
                if (null != connListener) {
                    connListener.onConnChanged(isMobileConnected, isWifiConnected);
                }
                if (dialogEnabled && null != dialog && dialog.isShowing()) {
                    dialog.dismissIfShowing();
                }
            }
        } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // DISCONNECTED and DISCONNECTING are reported after 1.5 s as what 2 and what 3.
            // CONNECTED cancels a pending what 2, hides the dialog and reports at once. CONNECTING
            // removes a pending what 3 and reports at once.
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != info) {
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    Logger.infoAt(logTag, "网络监听状态变化..wifi断开 延时1.5秒发送");
                    handler.sendEmptyMessageDelayed(2, 1500);
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    Logger.infoAt(logTag, "网络监听状态变化..wifi已连接");
                    handler.removeMessages(2);
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismissIfShowing();
                    }
                    if (null != wifiListener) {
                        wifiListener.onWifiStatus(WifiConnStatus.WifiConned);
                    }
                } else if (info.getState().equals(NetworkInfo.State.CONNECTING)) {
                    Logger.infoAt(logTag, "网络监听状态变化..wifi正在链接中");
                    handler.removeMessages(3);
                    if (null != wifiListener) {
                        wifiListener.onWifiStatus(WifiConnStatus.WifiConnecting);
                    }
                } else if (info.getState().equals(NetworkInfo.State.DISCONNECTING)) {
                    Logger.infoAt(logTag, "网络监听状态变化..wifi正断开链接 延时1.5秒发送");
                    handler.sendEmptyMessageDelayed(3, 1500);
                }
            }
        }

    }

    /**
     * The dialog is created once. Its listeners keep the context and mobileAllowed from that first
     * call, and later calls run applyStyles and show the dialog again if it is hidden.
     */
    public void showNetworkDialog(final Context ctx, final boolean mobileAllowed) {
        if (null == dialog) {
            dialog = new NetworkTipDialog(ctx);
            // The left button resets the Wi-Fi press cycle and calls ensureMobileData on the
            // cached netInfo. It relies on getOrCreateNetInfo having created netInfo, as
            // checkNetworkState does before calling this method.
            dialog.setListeners(new EditDialog.LeftListener() {
                @Override
                public void onClick(View btn) {
                    clearLastClickTime(ctx);
                    netInfo.ensureMobileData();
                }
            }, new EditDialog.CenterListener() {

                @Override
                public void onClick(View btn) {
                    WifiHelper.getInstance(ctx).enableWifi();
                    if (lastClickTime == 0L) {// 第一次点击记录时间
                        promptShown = true;
                        lastClickTime = Calendar.getInstance().getTimeInMillis();
                    } else {
                        // On the second press, mobile data is switched on only if the dialog was
                        // first built with mobileAllowed true. checkNetworkState passes false.
                        if (mobileAllowed) {
                            new NetworkUtils(ctx).setMobileData(ctx, true);
                        }
                        promptShown = false;
                        clearLastClickTime(ctx);
                    }
                }
            }, null);
            dialog.show();
        } else {
            dialog.applyStyles();
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
