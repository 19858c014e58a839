/*
 * Picks one vendor push SDK from the ROM tags and starts it with the matching credentials. The
 * chosen vendor is recorded in brand, which PushAuthenticator sends as manufacturer. The checks
 * run Huawei/Honor, vivo, OPPO/OnePlus/realme, then Xiaomi/Redmi. On any other ROM nothing starts
 * and brand stays null. regId is a plain holder filled through setRegId.
 */
package app.push;

import push.huawei.HuaweiPushInitializer;
import push.huawei.HuaweiPushTagManager;
import app.push.oppo.OppoPushHelper;
import app.push.oppo.OppoPushTagManager;
import app.push.vivo.VivoPushHelper;
import app.push.vivo.VivoTagManager;
import app.push.xiaomi.XiaomiPushRegistrar;
import app.push.xiaomi.XiaomiPushTagManager;
import app.util.DeviceUtils;

/**
 * 厂商推送实现
 *
 */
public class VendorPush {


    public static VendorPush INSTANCE = new VendorPush();

    public static VendorPush getInstance(){
        return INSTANCE;
    }

    public String regId;
    public String brand;

    /**
     * 当前推送厂商
     * @return
     */
    public String getBrand() {
        return brand;
    }

    public String getRegId() {
        return regId;
    }

    /**
     * 初始化厂商推送
     */
    public void initVendorPush(String huaweiId,int vivoId,String oppoId,String oppoSecretKey, String oppoMasterSecret,String xiaomiId,String xiaomiKey,String xiaomiSecret) {
        // Branch order matters: a device whose ROM matches several tags gets only the first
        // vendor.
        if(DeviceUtils.containsAnyRomTag(new String[]{"huawei","honor"})){

            brand = "huawei";

            HuaweiPushInitializer.init();
            HuaweiPushTagManager.getInstance().setClientId(huaweiId);

        }else if(DeviceUtils.containsRomTag("vivo")) {//vivo

            brand = "vivo";

            VivoPushHelper.initPush();
            VivoTagManager.getInstance().setAppId(vivoId);  //设置appId

        }else if(DeviceUtils.containsAnyRomTag(new String[]{"oppo", "oneplus", "realme"})){//oppo、oneplus、realme


            brand = "oppo";

            // oppoId serves both as the init id and as the tag manager's app key; the master
            // secret goes only to the tag manager.
            OppoPushHelper.initOppoPush(oppoId,oppoSecretKey);

            OppoPushTagManager.getInstance().setAppKey(oppoId);
            OppoPushTagManager.getInstance().setAppSecret(oppoMasterSecret);


        }else if(DeviceUtils.containsAnyRomTag(new String[]{"xiaomi", "redmi"})){//xiaomi和redmi


            brand = "xiaomi";

            // xiaomiSecret is not passed to registration, only to the tag manager.
            XiaomiPushRegistrar.register(xiaomiId,xiaomiKey);

            XiaomiPushTagManager.getInstance().setAppSecret(xiaomiSecret);

        }
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }
}
