/*
 * Answers connectivity questions about the active network, sends the user to system settings
 * pages, and reads device details such as the Wi-Fi hardware address and a SIM operator group. An
 * instance holds a context and its ConnectivityManager and backs the Wi-Fi and mobile checks and
 * the mobile-data switch. The static methods either query the manager directly or build a
 * short-lived instance, and many of them are other names for one shared check. Switching mobile
 * data works through reflection on the manager's internal service field.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lu.ashionweather.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class NetworkUtils {

    public Context context;
    public ConnectivityManager connectivityManager;

    /**
     * With a null context both fields stay null. The instance checks then return false, and the
     * methods that open settings return early.
     */
    public NetworkUtils(Context context) {
        if (context == null) return;
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Only the active network is inspected. If Wi-Fi is the active network, asking about
     * TYPE_MOBILE returns false even when a mobile link is also up.
     */
    public final boolean isNetworkTypeConnected(int networkType) {
        if (connectivityManager == null) return false;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) return false;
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
        // Only an absent or unknown SIM state counts as no card. Every other state, such as a
        // locked card, counts as having one.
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
        // Wi-Fi is switched off first, so the mobile check below sees the state after that change
        // was requested.
        WifiHelper.getInstance(context).disableWifi();
        // With no connected mobile network and a SIM present, it tries to turn mobile data on and
        // opens the roaming settings. Otherwise it opens the general settings page.
        if (!isMobileConnected() && hasSimCard(this.context)) {
            setMobileData(this.context, true);
            openRoamingSettings();
        } else {
            this.context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public final void setMobileData(Context context, boolean enabled) {
        try {
            Object service = getConnectionService(context);
            // Reflective call on the service's setMobileDataEnabled with a primitive boolean
            // parameter. Any failure, including a null service, is caught and only printed.
            Method method = Class.forName(service.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", new Class[]{Boolean.TYPE});
            // setAccessible lets the reflective call go through even when the method is not
            // public.
            method.setAccessible(true);
            method.invoke(service, new Object[]{Boolean.valueOf(enabled)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Object getConnectionService(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // Reads the private "mService" field of the manager through reflection. Any of the
            // three reflection failures is printed and gives null; other runtime exceptions
            // propagate to the caller.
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
        return null;
    }

    public void openRoamingSettings() {
        if (context == null) return;
        context.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }

    // ---- static checks ----

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * These five names all give the same answer as isNetworkAvailable.
     */
    public static boolean isNetworkConnected(Context context) { return isNetworkAvailable(context); }
    public static boolean isConnected(Context context) { return isNetworkAvailable(context); }
    public static boolean hasNetwork(Context context) { return isNetworkAvailable(context); }
    public static boolean isOnline(Context context) { return isNetworkAvailable(context); }
    public static boolean isNetworkOpen(Context context) { return isNetworkAvailable(context); }

    /**
     * Each call builds a new instance, so a null context yields false rather than an exception
     * here.
     */
    public static boolean isWifiConnected(Context context) { return new NetworkUtils(context).isWifiConnected(); }
    public static boolean isWifiAvailable(Context context) { return isWifiConnected(context); }
    public static boolean isMobileNetwork(Context context) { return new NetworkUtils(context).isMobileConnected(); }
    public static boolean isMobileAvailable(Context context) { return isMobileNetwork(context); }

    public static boolean isVpnConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks only at the active network and returns true when its capabilities include the VPN
        // transport.
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G, 5 other mobile (5G …). */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Wi-Fi is recognised before the subtype is read. Any other connected type goes through
        // the switch, so a subtype that matches no case, such as an unknown one, gives 5.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 5;
        }
    }

    // ---- without a network ----

    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // A context that is not an Activity has no task to join, so NEW_TASK is added; without it
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSettings(Activity activity) { openNetworkSettings(activity); }

    /** Asks the user to connect, offering the network settings (a toast where no dialog can show). */
    public static void onNetworkUnavailable(Context context) {
        // A dialog needs an Activity context. Any other context gets a short toast with the same
        // message instead.
        if (context instanceof Activity) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.net_error)
                    .setPositiveButton(R.string.network_setting, (dialog, which) -> openNetworkSettings(context))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            ToastWrapper.makeTextRes(context, R.string.net_error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public static void handleNoNetwork(Activity activity) { onNetworkUnavailable(activity); }

    public static void finishWithTransition(Activity activity) {
        activity.finish();
    }

    // ---- the download module's names ----

    public static void connectNetworkDirect(Context context) {
        openNetworkSettings(context);
    }

    public static void connectNetworkDialog(Context context) {
        onNetworkUnavailable(context);
    }

    public static boolean isWifiNetConnected(Context context) {
        return isWifiConnected(context);
    }

    public static String getIP(Context context) {
        return com.lu.net.NetUtils.getLocalIp();
    }

    /** The Wi-Fi interface's hardware address, "" when it cannot be read. */
    public static String getMacAddress() {
        try {
            // Reads the interface named "wlan0". A missing interface, a null address or any
            // exception gives "".
            java.net.NetworkInterface wlan = java.net.NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : mac) {
                // Each byte is printed as two uppercase hex digits, with colons between them. %X
                // treats the byte as unsigned, so the byte -86 prints as "AA".
                builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The SIM's carrier: "1" China Mobile, "2" China Unicom, "3" China Telecom, "0" other or none. */
    public static String getNetWorkProviderValue() {
        String operator = com.lu.utils.DeviceUtil.getSimOperator(com.lu.base.BaseApplication.getAppContext());
        // Without an operator string the result is "0". Otherwise each listed code falls into one
        // of three groups; for example "46001" is in the second and returns "2".
        if (operator == null) {
            return "0";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "1";
            case "46001":
            case "46006":
            case "46009":
                return "2";
            case "46003":
            case "46005":
            case "46011":
                return "3";
            default:
                return "0";
        }
    }
}
