/*
 * Holds four flags in an eagerly created singleton: VIP status, a backend hide switch, a
 * hide-at-launch switch and VPN state. Each is* method combines a different subset with OR to
 * decide whether one kind of ad slot is hidden. Setters and setDefault change the first three
 * flags. checkVpnConnected refreshes the VPN flag, which otherwise keeps its last value.
 */
package com.lu.figerflyads.utils;

import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.figerflyads.test.TestUtils;
import com.lu.utils.LogUtil;

public class AdHideUtils {
    //是否是vip用户
    private boolean isValidVip;
    //控制控制面板--广告隐藏开关（后台设置）
    private boolean controlDisplayHideAllAd;
    //启动APP时检查是否隐藏广告
    private boolean openAppHideOtherNativeAd;
    //是否连接VPN
    private boolean isVpnConnected;

    private static AdHideUtils instance = new AdHideUtils();
    public static AdHideUtils getInstance(){
        return instance;
    }
    private AdHideUtils(){}


    /**
     * Delegates with checkOpenApp true, so the launch flag is included.
     */
    public boolean isHideAllNativeAd(){
        return isHideAllNativeAd(true);
    }

    /**
     * 是否隐藏所有原生广告位
     * 隐藏原生广告，旗舰版用户 + 控制面板隐藏开关开 + 连接vpn  + 启动时列表更新 时隐藏所有原生广告
     */
    public boolean isHideAllNativeAd(boolean checkOpenApp){
        if (isValidVip){
            return true;
        }
        if (controlDisplayHideAllAd){
            return true;
        }
        if (isVpnConnected){
            return true;
        }
        // The launch flag is consulted only when the caller asks for it.
        if (checkOpenApp&&openAppHideOtherNativeAd){
            return true;
        }
        return false;
    }

    //TAB标签页隐藏广告
    public boolean isHideAllTabAd(){
        // Same as isHideAllNativeAd(false): the launch flag never hides tab ads.
        if (isValidVip){
            return true;
        }
        if (controlDisplayHideAllAd){
            return true;
        }
        if (isVpnConnected){
            return true;
        }
        return false;
    }

    //隐藏Banner广告位
    public boolean isHideAllBannerAd(){
        // Same rule as isHideAllNativeAd(true).
        if (isValidVip){
            return true;
        }
        if (controlDisplayHideAllAd){
            return true;
        }
        if (isVpnConnected){
            return true;
        }
        if (openAppHideOtherNativeAd){
            return true;
        }
        return false;
    }

    /**
     * 闪屏页广告，包括冷启动、热启动隐藏
     * @return
     */
    public boolean isHideSplashAd(){
        // Splash ads ignore the backend switch and the launch flag; only VIP or VPN hides them.
        if (isValidVip){
            return true;
        }
        if (isVpnConnected){
            return true;
        }
        return false;
    }

    /**
     * Also clears the VPN flag, which stays false until checkVpnConnected runs again.
     */
    public void setDefault(){
        //默认值
        isValidVip = false;
        controlDisplayHideAllAd = false;
        openAppHideOtherNativeAd =false;
        isVpnConnected =false;
    }
    public void setValidVip(boolean validVip) {
        isValidVip = validVip;
    }

    public void setControlDisplayHideAllAd(boolean controlDisplayHideAllAd) {
        this.controlDisplayHideAllAd = controlDisplayHideAllAd;
    }

    public void setOpenAppHideOtherNativeAd(boolean openAppHideOtherNativeAd) {
        this.openAppHideOtherNativeAd = openAppHideOtherNativeAd;
    }

    /**
     * 是否隐藏激励视频广告
     * @return
     */
    public boolean isHideRewardVideoAd(){
        // Only the VPN flag matters here; VIP status does not hide reward video ads.
        if (isVpnConnected){
            LogUtil.i("当前连接vpn 不加载视频广告");
        }
        return isVpnConnected;

    }


    public void checkVpnConnected(){
        isVpnConnected = NetworkUtils.isVpnConnected(BaseApplication.getContext());
        if (BaseApplication.isDebug()){
            boolean vpnLoadAd = TestUtils.vpnLoadAd();
            LogUtil.i("VPN连接校验 当前是否连接VPN："+isVpnConnected+" 测试环境下连接VPN设置是否加载广告"+vpnLoadAd);
            // In debug builds, when TestUtils.vpnLoadAd() is true, the VPN state is ignored so
            // that ads still load during testing.
            if (isVpnConnected && vpnLoadAd){
                isVpnConnected = false;
            }
        }
    }
}
