package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class NetworkUtils {

    public Context context;
    public ConnectivityManager connectivityManager;

    public NetworkUtils(Context context) {
        // A null context leaves both fields null. The instance methods then return false or do
        // nothing.
        if (context == null) return;
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final boolean isNetworkTypeConnected(int networkType) {
        if (connectivityManager == null) return false;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) return false;
        // The active network must be of the requested type and connected. An active Wi-Fi network
        // therefore makes isMobileConnected false.
        return (activeNetworkInfo.getType() == networkType) && activeNetworkInfo.isConnected();
    }

    public boolean isMobileConnected() {
        return isNetworkTypeConnected(ConnectivityManager.TYPE_MOBILE);
    }

    public boolean isWifiConnected() {
        return isNetworkTypeConnected(ConnectivityManager.TYPE_WIFI);
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        // Only ABSENT and UNKNOWN count as no SIM. States such as PIN required count as present.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        Log.i("Utils", result ? "有SIM卡" : "无SIM卡");
        return result;
    }

    public void ensureMobileData() {
        if (context == null) return;
        // Wi-Fi goes off first, since an active Wi-Fi network would hide whether mobile data is
        // connected.
        WifiHelper.getInstance(context).disableWifi();
        if (!isMobileConnected() && hasSimCard(this.context)) {
            setMobileData(this.context, true);
            openRoamingSettings();
        } else {
            // Reached when mobile data is already connected or no SIM is found.
            this.context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public final void setMobileData(Context context, boolean enabled) {
        try {
            Object service = getConnectionService(context);
            // Reflective call on the service's setMobileDataEnabled with a boxed Boolean
            // parameter. Any failure, including a null service, is caught and only printed.
            Method method = Class.forName(service.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", new Class[]{Boolean.class});
            method.setAccessible(true);
            method.invoke(service, new Object[]{Boolean.valueOf(enabled)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Object getConnectionService(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        try {
            Class serviceClass = Class.forName(connectivityManager.getClass().getName());
            Field field = serviceClass.getDeclaredField("mService");
            field.setAccessible(true);
            Object service = field.get(connectivityManager);
            return service;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Returns null when the mService field cannot be read.
        return null;
    }

    public void openRoamingSettings() {
        if (context == null) return;
        context.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }

}
