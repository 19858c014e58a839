/*
 * A stateless facade: each getter fetches SystemConfigure.getInstance() again and returns one of
 * its values, or OaidHelper's cached OAID, unchanged. The eager singleton holds no fields, so any
 * instance behaves alike. warmUp only triggers four reads early and discards their results.
 */
package app.util;

import android.content.Context;

import com.lu.base.BaseApplication;
import com.lu.utils.SystemConfigure;

import java.util.List;

import device.oaid.OaidHelper;

/**
 * The process-wide device and app values under the names the callers use; the values and their
 * caching come from SystemConfigure.
 */
public class DeviceInfoCache {

    /**
     * Created when the class loads, so there is no lazy initialisation to race on.
     */
    private static final DeviceInfoCache instance = new DeviceInfoCache();

    public static DeviceInfoCache getInstance() {
        return instance;
    }

    private static SystemConfigure config() {
        return SystemConfigure.getInstance();
    }

    /** Fetches the values the ad requests read, ahead of the first request. */
    public void warmUp() {
        // Uses the application context, so warmUp needs no context from the caller.
        Context context = BaseApplication.getContext();
        config().getAndroidID(context);
        config().getFirstInstallTime();
        config().getLastUpdateTime();
        config().getDefaultUserAgent();
    }

    public String getAndroidId(Context context) { return config().getAndroidID(context); }
    /** The maker, lower case ("huawei", "xiaomi" …). */
    public String getModel() { return config().getMobileFactureName(); }
    /**
     * Returns the same value as getModel.
     */
    public String getManufacturer() { return config().getMobileFactureName(); }
    public String getBrand() { return config().getBrand(); }
    /** The Android release ("13"). */
    public String getDeviceName() { return config().getMobileVersion(); }
    /**
     * Same value as getDeviceName; both read getMobileVersion.
     */
    public String getOsVersion() { return config().getMobileVersion(); }
    /** When the installed version was installed (equal to getFirstInstallTime until an update). */
    public long getInstallTime() { return config().getLastUpdateTime(); }
    /**
     * Read from getFirstInstallTime, unlike getInstallTime, which reads the last update time.
     */
    public long getFirstInstallTime() { return config().getFirstInstallTime(); }
    public String getIpAddress(Context context) { return config().getIp(context); }
    /**
     * Same call as getIpAddress, but with the application context instead of one from the caller.
     */
    public String getCachedIpAddress() { return config().getIp(BaseApplication.getContext()); }
    /**
     * Takes no context and reads OaidHelper's cached value, not SystemConfigure.
     */
    public String getOaid() { return OaidHelper.getCachedOaid(); }
    /**
     * The context argument is not passed on; getMacAddress takes none.
     */
    public String getMacAddress(Context context) { return config().getMacAddress(); }
    public String getVersionName() { return config().getAppVersionName(); }
    public String getUserAgent() { return config().getDefaultUserAgent(); }
    public String getUpdateMark() { return config().getUpdateMark(); }
    public String getBootMark() { return config().getBootId(); }
    public String getImei(Context context) { return config().getIMEI(context); }
    public String getHmsVersionCode(Context context) { return config().getHuaweiHmsVersionCode(context); }
    public String getAgVersionCode(Context context) { return config().getHuaweiAgVersionCode(context); }
    public List<Integer> getCodes() { return config().getBeiYeInstallApps(); }
    public String getChannelName(Context context) { return config().getChannelName(context); }
    public String getCarrier(Context context) { return config().getSimOperator(context); }
    /**
     * getCarrier with the application context.
     */
    public String getCarrierName() { return config().getSimOperator(BaseApplication.getContext()); }
}
