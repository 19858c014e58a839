/*
 * Eager singleton holding four ad-gating flags. refreshVpnState fills vpnConnected, and setters
 * fill the other three. Each query method ORs a different subset: shouldBlockAdsWith uses all four
 * (fallbackAds is optional), isAdsRestricted uses three, isSplashRestricted uses adsAllowed and
 * vpnConnected, and shouldSkipVideoAds uses vpnConnected alone. resetFlags clears all four until
 * the next refresh or setter call.
 */
package ads.control;

import com.lu.base.BaseApplication;

import ad.testconfig.TestAdConfig;
import app.util.NetworkUtils;
import app.util.Logger;

public class VpnAdState {

    public boolean adsAllowed;
    public boolean forceAds;
    public boolean fallbackAds;
    public boolean vpnConnected;

    public static VpnAdState instance = new VpnAdState();

    public static VpnAdState getInstance() {
        return instance;
    }

    public void refreshVpnState() {
        vpnConnected = NetworkUtils.isVpnConnected(BaseApplication.getAppContext());
        // The test-config override applies only when BaseApplication is initialized; otherwise the
        // raw VPN result stays.
        if (BaseApplication.isInitialized()) {
            boolean enableInDebug = TestAdConfig.isVpnLoadAd();
            Logger.info("VPN连接校验 当前是否连接VPN：" + vpnConnected + " 测试环境下连接VPN设置是否加载广告" + enableInDebug);
            // With VPN connected and the test option on, the VPN is treated as absent, so it gates
            // nothing.
            if (vpnConnected && enableInDebug) {
                vpnConnected = false;
            }
        }
    }

    /**
     * 参与加载广告业务的任意因素是否存在
     */
    public boolean hasAnyAdOverride() {
        // Same value as shouldBlockAds, that is, shouldBlockAdsWith(true).
        return adsAllowed || forceAds || vpnConnected || fallbackAds;
    }

    public boolean shouldBlockAds() {
        return shouldBlockAdsWith(true);
    }

    /**
     * True if adsAllowed, forceAds or vpnConnected is set. fallbackAds counts only when
     * checkFallback is true, as shouldBlockAds passes.
     */
    public boolean shouldBlockAdsWith(boolean checkFallback) {
        if (adsAllowed) {
            return true;
        }
        if (forceAds) {
            return true;
        }
        if (vpnConnected) {
            return true;
        }
        if (checkFallback && fallbackAds) {
            return true;
        }
        return false;
    }

    /**
     * Same result as shouldBlockAdsWith(false).
     */
    public boolean isAdsRestricted() {
        if (adsAllowed) {
            return true;
        }
        if (forceAds) {
            return true;
        }
        if (vpnConnected) {
            return true;
        }
        return false;
    }

    public boolean shouldSkipVideoAds() {
        if (vpnConnected) {
            // Logs on every call while connected.
            Logger.info("当前连接vpn 不加载视频广告");
        }
        return vpnConnected;
    }

    public boolean isSplashRestricted() {
        if (adsAllowed) {
            return true;
        }
        if (vpnConnected) {
            return true;
        }
        return false;
    }

    public void setForceAds(boolean force) {
        forceAds = force;
    }

    public void resetFlags() {
        adsAllowed = false;
        forceAds = false;
        fallbackAds = false;
        // vpnConnected is cleared too, so a live VPN is not counted again until refreshVpnState
        // runs.
        vpnConnected = false;
    }

    public void setFallbackAds(boolean fallback) {
        fallbackAds = fallback;
    }

    public void setAdsAllowed(boolean allowed) {
        adsAllowed = allowed;
    }
}
