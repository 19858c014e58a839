/*
 * Answers connectivity questions (connected, wifi, a numeric network type) from either a cached
 * snapshot or a live ConnectivityManager query. Each getter first checks cachedState under a
 * double-checked lock on the class and returns the snapshot's field when one is set. Otherwise it
 * falls back to getActiveNetworkInfo. getNetworkName maps that result to a lowercase name such as
 * "wifi", an APN keyword or "no_network", which getNetworkType and isWifiConnected then interpret.
 */
package com.uc.application.infoflow.model.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;

import com.uc.application.infoflow.model.network.transport.NetworkManager;

/**
 * 网络状态工具类
 */
public class NetworkUtil {

    /**
     * When non-null, each getter returns the matching field of this snapshot and never queries the
     * system.
     */
    private static NetworkSnapshot cachedState;

    /**
     * Returns false when no network info can be obtained, including when the context is missing.
     */
    public static boolean isConnected2() {
        boolean isConnected = false;
        if (cachedState != null) {
            synchronized (NetworkUtil.class) {
                if (cachedState != null) {
                    return cachedState.isConnected;
                }
            }
        }
        NetworkInfo networkInfo = getActiveNetworkInfo();
        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
        }
        return isConnected;
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType() {
        if (cachedState != null) { // 快速检查, 无锁
            synchronized (NetworkUtil.class) {
                if (cachedState != null) { // double check
                    return cachedState.networkType;
                }
            }
        }
        String currentNetwrok = getNetworkName();
        // Names "no_network", "-1" and "0" report type 99. Otherwise wifi is 2, a detected proxy
        // host gives 0, and anything else gives 1.
        if ("no_network".equals(currentNetwrok) || "-1".equals(currentNetwrok) || "0".equals(currentNetwrok)) {
            return 99;
        }
        // Example: name "cmnet" gives 1 with no proxy host, and 0 when the http.proxyHost property
        // is set.
        int type = ("wifi".equalsIgnoreCase(currentNetwrok) ? 2 : (isProxyEnabled() ? 0 : 1));
        return type;
    }

    @SuppressWarnings("deprecation")
    private static boolean isProxyEnabled() {
        if (NetworkManager.getInstance().mContext == null) {
            return false;
        }
        String proxyHost = null;
        try {
            // On Honeycomb and later only the http.proxyHost system property is consulted; the
            // result is true whenever a host string was obtained, and any exception reports false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                proxyHost = System.getProperty("http.proxyHost");
            }
            else {
                Context cxt = NetworkManager.getInstance().mContext;
                if (cxt != null) {
                    proxyHost = Proxy.getHost(cxt);
                    if (isWifiConnected() && proxyHost != null && proxyHost.indexOf("10.0.0") != -1) {
                        proxyHost = "";
                    }
                }
            }
        } catch (Exception ex) {
            return false;
        }
        return proxyHost != null;
    }

    /**
     * 获取网络是否 wifi
     */
    public static boolean isWifi() {
        return isWifiConnected();
    }

    /**
     * 获取 wifi 网络是否 连接
     */
    private static boolean isWifiConnected() {
        if (cachedState != null) {
            synchronized (NetworkUtil.class) {
                if (cachedState != null) {
                    return cachedState.isWifi;
                }
            }
        }
        // A connection of any type other than mobile is named "wifi" by getNetworkName, so it
        // counts as wifi here.
        return "wifi".equals(getNetworkName());
    }

    /**
     * 获取网络连接状态
     */
    private static NetworkInfo getActiveNetworkInfo() {
        if (cachedState != null) {
            synchronized (NetworkUtil.class) {
                if (cachedState != null) {
                    return cachedState.networkInfo;
                }
            }
        }
        NetworkInfo info = null;
        try {
            Context appCxt = NetworkManager.getInstance().mContext;
            // If the context is null this throws, and the catch below leaves info null.
            ConnectivityManager cmgr = (ConnectivityManager) appCxt.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cmgr == null) {
                return null;
            }

            info = cmgr.getActiveNetworkInfo();
            // When the active network is missing or not connected, the first connected entry of
            // all networks replaces it. For example, active null with [mobile down, wifi up] gives
            // the wifi entry. If none is connected, a disconnected active info is still returned.
            if (info == null || !info.isConnected()) {
                NetworkInfo[] allInfo = cmgr.getAllNetworkInfo();
                if (allInfo != null) {
                    for (int i = 0; i < allInfo.length; i++) {
                        if (allInfo[i] != null && allInfo[i].isConnected()) {
                            info = allInfo[i];
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return info;
    }

    /**
     * 获取网络连接名称: wifi, cmwap, unicom wap ...
     */
    private static String getNetworkName() {
        if (cachedState != null) {
            synchronized (NetworkUtil.class) {
                if (cachedState != null) {
                    return cachedState.networkName;
                }
            }
        }
        String currentNetwork = "unknown";

        NetworkInfo info = getActiveNetworkInfo();
        if (info == null) {
            return "no_network";
        }

        int type = info.getType(); // nettype
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi"; // wifi module
        }

        // mobile module
        String temp;
        if (info.getExtraInfo() != null) {
            temp = info.getExtraInfo().toLowerCase();
        }
        else {
            temp = "unknown";
        }
        // APN keywords are checked in order and the first substring match wins; for example, extra
        // info "CMNET" lowercases to "cmnet". An unmatched mobile APN is returned as its raw
        // lowercase text, or as "unknown" when there is no extra info.
        if (type == ConnectivityManager.TYPE_MOBILE) {
            if (temp.contains("cmwap")) {
                currentNetwork = "cmwap";
            } else if (temp.contains("cmnet")) {
                currentNetwork = "cmnet";
            } else if (temp.contains("uniwap")) {
                currentNetwork = "uniwap";
            } else if (temp.contains("uninet")) {
                currentNetwork = "uninet";
            } else if (temp.contains("3gwap")) {
                currentNetwork = "3gwap";
            } else if (temp.contains("3gnet")) {
                currentNetwork = "3gnet";
            } else if (temp.contains("ctwap")) {
                currentNetwork = "ctwap";
            } else if (temp.contains("ctnet")) {
                currentNetwork = "ctnet";
            } else {
                currentNetwork = temp;
            }
        }
        else {
            // Types that are neither mobile nor wifi, such as ethernet, are reported as wifi.
            currentNetwork = "wifi";
        }
        return currentNetwork;
    }

}
