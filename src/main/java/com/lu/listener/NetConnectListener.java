/*
 * Owns one NetConnBroadCast receiver and registers it on the given Context for connectivity and
 * Wi-Fi state broadcasts; the listener setters simply hand callbacks to that receiver. Call begin
 * to start receiving and unregisterListener to stop. Unregistering is skipped unless begin has
 * run, since Context.unregisterReceiver throws for a receiver that is not registered.
 */
package com.lu.listener;

import android.content.Context;
import android.content.IntentFilter;

import com.lu.enums.WifiConnStatus;
import com.lu.receiver.NetConnBroadCast;

public class NetConnectListener {

    private Context mContext;

    private NetConnBroadCast mReceiver;

    private boolean isReadyReceiver;

    public interface NetChangeListener {
        void changeNetwork(boolean isConnect, boolean isMobileConn);
    }

    public interface WifiStatusListener {
        void changeWifiStatus(WifiConnStatus status);
    }

    public NetConnectListener(Context context) {
        this.mContext = context;
        this.mReceiver = new NetConnBroadCast();
        isReadyReceiver = false;
    }

    public void setPopupNetAlert(boolean isPopup) {
        mReceiver.setPopupNetAlert(isPopup);
    }

    public void begin() {
        registerListener();
        isReadyReceiver = true;
    }

    /**
     * This also calls the receiver's onDestroy, and clears the flag so a second call does nothing
     * until begin runs again.
     */
    public void unregisterListener() {
        if (mReceiver != null && isReadyReceiver) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver.onDestroy();
            isReadyReceiver = false;
        }
    }

    private void registerListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        mContext.registerReceiver(mReceiver, filter);
    }

    public void setOnNetChangeListener(NetChangeListener listener) {
        mReceiver.setOnNetChangeListener(listener);
    }

    /**
     * wifi的连接状态监听
     *
     * @param listener
     */
    public void setWifiStatusListener(WifiStatusListener listener) {

        mReceiver.setWifiStatusListener(listener);

    }
}
