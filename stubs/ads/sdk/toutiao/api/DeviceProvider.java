package ads.sdk.toutiao.api;

import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK (no registry serves it): what the app lets the SDK read, under the names
 * ads.toutiao.ToutiaoSdkInit uses. */
public abstract class DeviceProvider extends TTCustomController {
    public abstract String getIpAddress();

    public abstract String getUserId();

    public abstract boolean isCanUseStorage();

    public abstract boolean isCanUseAccount();

    public abstract String getOaid();

    public abstract boolean isCanUseBluetooth();

    public abstract MemberManager getMemberManager();

    public abstract Map<String, Object> getExtraParams();
}
