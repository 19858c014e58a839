/*
 * Registers one connectivity broadcast receiver on a context and forwards its status to listeners
 * set on that receiver. start registers it for network and Wi-Fi state changes. stop unregisters
 * and releases it only while registered is true, so calling stop before start, or twice, does
 * nothing.
 */
package app.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.lu.enums.WifiConnStatus;
import com.lu.receiver.NetConnBroadCast;

public class NetworkMonitor {

    public Context context;
    public NetConnBroadCast receiver;
    public boolean registered;

    public NetworkMonitor(Context context) {
        this.context = context;
        receiver = new NetConnBroadCast();
        registered = false;
    }

    /** 开启维护 */
    public void start(){
        registerReceiver();
        // registered is set only after registerReceiver returns, so a register that throws leaves
        // it false.
        registered = true;
    }

    /** 停止维护 */
    public void stop(){
        if (receiver != null && registered){
            context.unregisterReceiver(receiver);
            // release runs after unregistering, so the released receiver is no longer registered
            // for broadcasts.
            receiver.release();
            registered = false;
        }
    }

    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); //网络
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); //无线网络
        context.registerReceiver(receiver, filter);
    }

    public void setConnStatusListener(ConnStatusListener statusListener){
        receiver.setConnListener(statusListener);
    }

    public void setWifiListener(WifiStatusListener wifiListener){
        receiver.setWifiListener(wifiListener);
    }

    public void setNetworkEnabled(boolean enabled){
        receiver.setDialogEnabled(enabled);
    }

    public interface ConnStatusListener{
        void onConnChanged(boolean netConnected, boolean fromWifi);
    }

    public interface WifiStatusListener{
        void onWifiStatus(WifiConnStatus status);
    }
}
