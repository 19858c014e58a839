/*
 * Process-wide singleton that detects the phone's manufacturer and starts the matching vendor push
 * SDK, handing that vendor's tag helper the credentials it keeps. initManufacturerPush checks
 * Huawei/Honor, then vivo, OPPO and Xiaomi/Redmi in that order and configures only the first
 * match. On any other device nothing starts and manufacturer stays null. The manufacturer string
 * is sent with push auth requests, and regId is simply stored through setRegId.
 */
package com.lu.push;

import com.lu.push.huawei.HuaweiPushInit;
import com.lu.push.huawei.HuaweiPushTag;
import com.lu.push.oppo.OppoPushInit;
import com.lu.push.oppo.OppoPushTag;
import com.lu.push.vivo.VivoPushInit;
import com.lu.push.vivo.VivoPushTag;
import com.lu.push.xiaomi.XiaomiPushInit;
import com.lu.push.xiaomi.XiaomiPushTag;
import com.lu.utils.DeviceUtil;

public class ManufacturerPush {
    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static ManufacturerPush instance = new ManufacturerPush();
    private String regId;
    private String manufacturer;

    private ManufacturerPush() {
    }

    public static ManufacturerPush getInstance() {
        return instance;
    }

    /**
     * 初始化厂商推送
     */
    public void initManufacturerPush(String huaweiClientId, int vivoAppId, String oppoAppKey, String oppoAppSecret, String oppoAppServerSecret, String xmAppId, String xmAppKey, String xmAppSecret) {
        // Honor devices are treated as Huawei and go through the same setup and tag helper.
        if (DeviceUtil.isPhone("huawei", "honor")) {
            manufacturer = "huawei";
            HuaweiPushInit.init();
            HuaweiPushTag.getInstance().setClientId(huaweiClientId);
        } else if (DeviceUtil.isPhone("vivo")) {
            manufacturer = "vivo";
            VivoPushInit.init();
            VivoPushTag.getInstance().setAppId(vivoAppId);
        } else if (DeviceUtil.isPhone("oppo")) {
            manufacturer = "oppo";
            // The key and secret start the SDK, while the key and the server secret are also
            // stored on OppoPushTag.
            OppoPushInit.init(oppoAppKey, oppoAppSecret);
            OppoPushTag.getInstance().setAppKey(oppoAppKey);
            OppoPushTag.getInstance().setAppServerSecret(oppoAppServerSecret);
        } else if (DeviceUtil.isPhone("xiaomi", "redmi")) {
            manufacturer = "xiaomi";
            // Id and key go to the SDK init; only the secret is kept on XiaomiPushTag.
            XiaomiPushInit.init(xmAppId, xmAppKey);
            XiaomiPushTag.getInstance().setAppSecret(xmAppSecret);
        }
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    /**
     * 获取手机厂商标记
     */
    public String getManufacturer() {
        return manufacturer;
    }
}
