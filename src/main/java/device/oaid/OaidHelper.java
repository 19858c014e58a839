/*
 * Obtains the device's OAID and caches it in preferences under CACHE_KEY. fetchOaid picks a path
 * by device model. The Huawei, Xiaomi and Honor SDK calls run on the shared thread pool, while any
 * other or unknown model goes through the third-party library on the calling thread. Every path
 * reports through the shared callback. It saves a result that passes isValidOaid and turns a
 * failure into one fetchSelfOaid attempt. Logging happens only once BaseApplication is
 * initialized.
 */
package device.oaid;

import android.app.Application;
import android.text.TextUtils;

import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.lu.base.BaseApplication;
import com.reyun.plugin.oaid.DeviceID;
import com.reyun.plugin.oaid.DeviceIdentifier;
import com.reyun.plugin.oaid.IGetter;

import app.stat.ThreadPoolHelper;
import app.util.CrashHandler;
import app.util.DeviceInfoCache;
import app.util.Logger;
import app.util.PrefsUtils;
import app.vendor.xiaomi.XiaomiOaidReader;

public class OaidHelper {

    public static OaidHelper instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static OaidHelper getInstance() {
        if (instance == null) {
            instance = new OaidHelper();
        }
        return instance;
    }

    /**
     * Shared sink for all vendor fetches. Only results that pass isValidOaid are saved, and
     * any failure falls back to a single self-fetch.
     */
    public OaidCallback callback = new OaidCallback() {
        @Override
        public void onOaidResult(String oaid, boolean isLimited) {
            if (BaseApplication.isInitialized()) {
                Logger.info("OAID: " + oaid);
            }
            // An invalid id is dropped here without calling onFail, so no self-fetch follows and
            // the cached value is left as it was.
            if (isValidOaid(oaid)) {
                saveOaid(oaid);
            }
        }

        @Override
        public void onFail(String msg) {
            // 失败后回退到自获取
            fetchSelfOaid();
        }
    };

    public final void fetchSelfOaid() {
        SelfOaidFetcher fetcher = new SelfOaidFetcher();
        // The result arrives through SelfOaidFetcher's own callback type rather than the shared
        // callback, so nothing on this path calls fetchSelfOaid again.
        fetcher.fetch(BaseApplication.getAppContext(), new SelfOaidFetcher.OaidCallback() {
            @Override
            public void onOaidResult(String oaid, boolean isLimited) {
                reportResult("自获取", oaid);
                // Empty values and "unknown" are dropped here, so they
                // never overwrite the cached OAID.
                if (!TextUtils.isEmpty(oaid) && !"unknown".equals(oaid)) {
                    saveOaid(oaid);
                }
            }
        });
    }

    /**
     * This is the preferences key that both saveOaid and getCachedOaid use. It is public and
     * non-final, so reassigning it changes where both of them write and read.
     */
    public static String CACHE_KEY = "oa_id";

    public final void fetchXiaomi() {
        // Runs the Xiaomi reader off the calling thread. Any exception it throws ends in onFail
        // and therefore in a self-fetch.
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String oa = XiaomiOaidReader.read(BaseApplication.getAppContext());
                    reportResult("小米", oa);
                    // isLimited is always passed as false here; the shared callback never reads
                    // it.
                    callback.onOaidResult(oa, false);
                } catch (Exception e) {
                    reportError("小米", e);
                    callback.onFail("异常了");
                }
            }
        });
    }

    public final void fetchHuawei() {
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    com.huawei.hms.ads.identifier.AdvertisingIdClient.Info idInfo = com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication.getAppContext());
                    // A null Info is treated as a failure, the same as an exception, and falls
                    // back to a self-fetch.
                    if (idInfo != null) {
                        String oaId = idInfo.getId();
                        reportResult("华为", oaId);
                        callback.onOaidResult(oaId, false);
                    } else {
                        reportResult("华为", "AdvertisingIdClient.Info = null");
                        callback.onFail("获取对象为null");
                    }
                } catch (Exception e) {
                    reportError("华为", e);
                    callback.onFail("异常了");
                }
            }
        });
    }

    public final void fetchHonor() {
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the Honor AdvertisingIdClient imported above, not the fully qualified
                    // Huawei class, and reads the id field directly instead of calling a getter.
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication.getAppContext());
                    if (idInfo != null) {
                        String oaId = idInfo.id;
                        reportResult("荣耀", oaId);
                        callback.onOaidResult(oaId, false);
                    } else {
                        reportResult("荣耀", "AdvertisingIdClient.Info = null");
                        callback.onFail("获取对象为null");
                    }
                } catch (Exception e) {
                    reportError("荣耀", e);
                    callback.onFail("异常了");
                }
            }
        });
    }

    public final void fetchThirdParty() {
        // Unlike the vendor methods, this runs on the caller's thread. register is called before
        // getOAID. An exception thrown by either call, including a ClassCastException from the
        // Application cast, is logged through logError and sent to onFail.
        try {
            DeviceIdentifier.register((Application) BaseApplication.getAppContext());
            // The library reports back later through either onOAIDGetComplete or onOAIDGetError.
            // The error case reaches onFail with its own message.
            DeviceID.getOAID(BaseApplication.getAppContext(), new IGetter() {
                @Override
                public void onOAIDGetComplete(String oaid) {
                    reportResult("三方", oaid);
                    callback.onOaidResult(oaid, false);
                }

                @Override
                public void onOAIDGetError(Exception e) {
                    reportError("三方", e);
                    callback.onFail("获取异常了");
                }
            });
        } catch (Exception e) {
            logError("三方", e);
            callback.onFail("异常了");
        }
    }

    public void fetchOaid() {
        // 按设备型号选择厂商 SDK，其余机型走三方库
        String model = DeviceInfoCache.getInstance().getModel();
        if (model != null) {
            if (model.contains("huawei")) {
                fetchHuawei();
            } else if (model.contains("xiaomi") || model.contains("redmi")) {
                fetchXiaomi();
            } else if (model.contains("honor")) {
                fetchHonor();
            } else {
                fetchThirdParty();
            }
        } else {
            fetchThirdParty();
        }
    }

    /**
     * OAID 合法性判断（简单版）
     */
    public static boolean isValidOaid(String oaid) {
        if (TextUtils.isEmpty(oaid)) return false;
        if ("00000000-0000-0000-0000-000000000000".endsWith(oaid)) return false;
        // Splits on the first character treated as a regex. For "aaaa".split("a"), every piece is
        // empty and Java drops trailing empties, giving length 0 and false. For "a1b2" the result
        // is ["", "1b2"], length 2, so the id is accepted.
        String[] parts = oaid.split(String.valueOf(oaid.charAt(0)));
        return parts != null && parts.length != 0;
    }

    public static String getCachedOaid() {
        // Returns an empty string when no OAID has been saved yet.
        return PrefsUtils.getString(BaseApplication.getAppContext(), CACHE_KEY, "");
    }

    public static void logResult(String vendor, String result) {
        // Skips logging until BaseApplication reports it is initialized, so calls made earlier are
        // silent.
        if (BaseApplication.isInitialized()) {
            Logger.info(vendor + " 获取OAID " + result);
        }
    }

    public static void logError(String vendor, Exception e) {
        if (BaseApplication.isInitialized()) {
            Logger.info(vendor + " 获取OAID 异常了" + CrashHandler.getStackTraceText(e));
        }
    }

    /**
     * Only logs through logResult. The vendor fetchers use this, while fetchThirdParty's outer
     * catch calls logError directly.
     */
    public static void reportResult(String vendor, String oaid) {
        logResult(vendor, oaid);
    }

    public static void reportError(String vendor, Exception e) {
        logError(vendor, e);
    }

    public static void saveOaid(String oaid) {
        // Overwrites unconditionally, so each caller filters out invalid or "unknown" values
        // before calling.
        PrefsUtils.putString(BaseApplication.getAppContext(), CACHE_KEY, oaid);
    }

    /**
     * Static access to an instance's shared callback, for callers that hold a helper reference.
     */
    public static OaidCallback getCallback(OaidHelper helper) {
        return helper.callback;
    }

    /**
     * Runs the self-fetch on the given helper, the same fallback the shared callback uses on
     * failure.
     */
    public static void fallbackFetch(OaidHelper helper) {
        helper.fetchSelfOaid();
    }
}
