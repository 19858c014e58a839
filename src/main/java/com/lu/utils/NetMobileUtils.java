/*
 * Reports whether wifi or mobile data is in use and leads the user toward enabling mobile data.
 * Queries read the active network from ConnectivityManager or the global mobile_data setting.
 * Enabling data goes through reflection on the manager's internal service object, and then a
 * system settings screen is opened. A null context leaves both fields null, so the queries return
 * false and the actions do nothing.
 */
package com.lu.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 移动网络数据
 */
public final class NetMobileUtils {

    private final String TAG = this.getClass().getSimpleName();

    private ConnectivityManager connectivityManager;
    private Context mContext;

    public NetMobileUtils(Context context) {
        if (context == null) return;
        mContext = context;
        //得到系统标准的网络连接管理器
        connectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 是否连接到指定类型的网络
     */
    private boolean isConnected(int type) {
        // Null only when the constructor got a null context.
        if (connectivityManager == null) {
            return false;
        }
        //判断是否联网
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network counts. So while wifi is active, isConnectedMobile returns false
        // even if mobile data is also up.
        return networkInfo != null
                && networkInfo.getType() == type
                && networkInfo.isConnected();
    }

    /**
     * 是否连接到WIFI
     */
    public boolean isConnectedWIFI() {
        return isConnected(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 是否连接到移动网络
     */
    public boolean isConnectedMobile() {
        return isConnected(ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * 关闭WIFI并打开移动网络,跳转系统设置界面
     */
    public void connectNetWorkMobile() {
        if (mContext == null) {
            return;
        }

        // Wifi is switched off first. If mobile is not the active network and a SIM is present,
        // data is switched on by reflection and the roaming settings screen opens; otherwise the
        // general settings screen opens.
        NetWifiUtils.getInstance(mContext).closeWifi();
        if (!isConnectedMobile() && hasSimCard(mContext)) {
            setValue(mContext, true);//然后让移动点击自动打开
            //设置打开移动网络的界面
            startMoblieSettingUi();
        } else {
            mContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }


    /**
     * 判断手机是否有SIM卡。
     *
     * @return 有SIM卡返回true，没有返回false
     */
    private static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Only ABSENT and UNKNOWN count as no card. Every other state, including a locked card,
        // counts as present.
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
            default:
                break;
        }
        Log.i("Utils", result ? "有SIM卡" : "无SIM卡");
        return result;
    }

    /**
     * 打开移动网络跳转界面
     */
    public void startMoblieSettingUi() {
        if (mContext == null) {
            return;
        }
        mContext.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }

    /**
     * 打开移动网络,2g,3g
     */
    private void setValue(Context context, boolean boo) {
        try {
            // If the service object cannot be read this is null, and getClass throws
            // NullPointerException. That is caught below, so a failure only prints a trace and
            // leaves data unchanged.
            Object iConnectivityManager = getConnectivityManager(context);
            // The method is looked up on the service object's own class, with a single primitive
            // boolean parameter.
            Method method = Class.forName(
                    iConnectivityManager.getClass().getName()).
                    getDeclaredMethod("setMobileDataEnabled", new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(iConnectivityManager, new Object[]{Boolean.valueOf(boo)});//开 true  关 false
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object getConnectivityManager(Context context) {
        //得到连接管理器
        ConnectivityManager connectivityManager = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        try {
            Class cl = Class.forName(connectivityManager.getClass().getName());
            // Reads the private mService field of the manager. Any of the three reflection
            // failures returns null.
            Field fd = cl.getDeclaredField("mService");
            fd.setAccessible(true);
            return fd.get(connectivityManager);//获取系统默认的管理器
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断数据网络是否开启
     */
    public boolean isOn() {
        if (mContext == null) {
            return false;
        }

        // From API 21 the global setting is read; older versions ask the service object by
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return isMobileDataEnabledFromLollipop(mContext);
        } else
            return isMobileEnabled(mContext);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isMobileDataEnabledFromLollipop(Context mContext) {

        boolean state = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A value of 1 means on. A missing setting defaults to 0, which reads as off.
            state = Settings.Global.getInt(mContext.getContentResolver(), "mobile_data", 0) == 1;
        }

        return state;
    }

    private boolean isMobileEnabled(Context mContext) {
        try {
            // A null service object or any reflection failure lands in the catch and yields false.
            Object mBaseObject = getConnectivityManager(mContext);
            Class<?> cmClass = Class.forName(mBaseObject.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(mBaseObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

}
