/*
 * Controls the device's Wi-Fi through a cached WifiManager and opens the Wi-Fi or general settings
 * page when switching it on fails. It also updates a connection notice from a WifiConnStatus
 * value. getInstance keeps the first helper it builds and reuses it for every later context.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.base.BaseApplication;
import com.lu.enums.WifiConnStatus;

public final class WifiHelper {

    public WifiManager wifiManager;
    public static WifiHelper instance;

    public WifiHelper(Context context) {
        wifiManager = getWifiManager(context);
    }

    public static void updateStatus(WifiConnStatus wifiConnStatus, TextView tvNotice, LinearLayout noticeLinear) {
        // A null status or null text view leaves the notice untouched. Otherwise the text is made
        // visible and stays visible for the connecting and disconnected states.
        if (wifiConnStatus == null || tvNotice == null) return;
        tvNotice.setVisibility(View.VISIBLE);
        switch (wifiConnStatus) {
            case WifiConnecting:
                tvNotice.setText(R.string.notice_network_connecting);
                break;
            case WifiConned:
                //隐藏
                tvNotice.setText(R.string.notice_network_connected);
                // Hides the notice 500 ms later, so the connected text is seen before it goes.
                tvNotice.postDelayed(() -> {
                    tvNotice.setVisibility(View.GONE);
                    noticeLinear.setVisibility(View.GONE);
                }, 500);
                break;
            case WifiDisconned:
                tvNotice.setText(R.string.no_net_words);
                break;
        }
    }

    public static WifiHelper getInstance(Context context) {
        if (instance == null) {
            // The helper built here, with the first caller's context, is reused for every later
            // call whatever context is passed.
            instance = new WifiHelper(context);
        }
        return instance;
    }

    public WifiManager getWifiManager(Context context) {
        if (wifiManager == null) {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }
        return wifiManager;
    }

    public void disableWifi() {
        // Does nothing when Wi-Fi is already off.
        if (!wifiManager.isWifiEnabled()) return;
        wifiManager.setWifiEnabled(false);
    }

    public boolean enableWifi() {
        // Returns true at once when Wi-Fi is already on. Otherwise the platform call's result is
        // returned, and a false result sends the user to settings: the Wi-Fi list on API 29 and
        // later, the general settings page below that.
        if (wifiManager.isWifiEnabled()) return true;
        boolean result = wifiManager.setWifiEnabled(true);
        if (!result) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Android 10.0 openWifiSettings
                openWifiSettings();
            } else {
                openSettings();
            }
        }
        return result;
    }

    /**
     * 前往wifi列表页面
     */
    public void openWifiSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // NEW_TASK is required because the activity is started from the application context
            // rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getAppContext().startActivity(intent);
        } catch (Exception e) {
            // If the Wi-Fi list cannot be opened, the general settings page is tried instead. That
            // call has no catch of its own, so a failure there propagates.
            openSettings();
        }
    }

    public final void openSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }
}
