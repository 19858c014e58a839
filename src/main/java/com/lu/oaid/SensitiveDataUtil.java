/*
 * Finds the device OAID and reports it to an OnOaidGetterListener. getOaid first reads a cached
 * value from shared preferences and accepts it unless it is empty, "unknown" or made only of
 * zeros. Otherwise it asks the provider that SensitiveData loads by reflection, then falls back to
 * a vendor client chosen from the manufacturer: on a new thread for most vendors, and
 * synchronously for VIVO and NUBIA. A task posted through WorkHandler reports "unknown" after five
 * seconds if nothing has been delivered by then. Every result goes through
 * callBackonOaidGetComplete, which caches usable values and lets only the first result of each
 * instance reach the listener.
 */
package com.lu.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.oaid.helper.MeizuDeviceHelper;
import com.lu.oaid.helper.VivoDeviceHelper;
import com.lu.oaid.sdk.WorkHandler;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.regex.Pattern;

import device.oaid.OaidCallback;
import oaid.client.AsusDidClient;
import oaid.client.HeytapIdClient;
import oaid.client.HonorIdClient;
import oaid.client.HuaweiIdClient;
import oaid.client.MsaIdClient;
import oaid.client.NubiaIdProvider;
import oaid.client.SamsungIdClient;
import oaid.client.ZuiIdClient;

public class SensitiveDataUtil {

    /**
     * Set once the listener has been called and never reset, so one instance delivers at most one
     * result.
     */
    private boolean mHasNotifyOaidGetComplete = false;
    /**
     * Preference key used both by the read in getOAIDFromSp and by the write in saveOAID.
     */
    private String KEY_OAID = "aishangtianqi_self_oaid";
    /**
     * Timeout in milliseconds (5 * 1000 = 5000) after which a pending lookup reports "unknown".
     */
    private static final long GET_OAID_MAX_TIME = 5 * 1000;

    public void getOaid(Context context,OnOaidGetterListener onOaidGetterListener){
        LogUtil.i("oaid====自获取OAID====");
        try{
            String oaid = getOAIDFromSp(context);
            // The cache counts as unusable when it is empty, the literal "unknown", or only zeros,
            // either as five dash-separated groups such as "00000000-0000-0000-0000-000000000000"
            // or as one run such as "0000". A value like "a1b2" skips every lookup and is
            // delivered at once by the else branch.
            if(TextUtils.isEmpty(oaid) || "unknown".equals(oaid) || Pattern.matches("^[0]+-[0]+-[0]+-[0]+-[0]+$",oaid) || Pattern.matches("^[0]+$",oaid)){
                // OAID is null when the provider class or its method could not be loaded, or when
                // the call failed.
                String oaidFromSensitiveDataUtil = (new SensitiveData(context)).OAID;
                // The timeout is posted before any lookup so that it also covers the asynchronous
                // vendor clients. If a result has already arrived, the flag makes it do nothing;
                // if it fires first, a later vendor result is still cached but not delivered.
                WorkHandler.getInstance().postRunnableWithDelaySafely(new Runnable() {
                    @Override
                    public void run() {
                        if(!mHasNotifyOaidGetComplete){
                            LogUtil.i("oaid error:get timeOut");
                            callBackonOaidGetComplete(onOaidGetterListener,"unknown",false);
                        }
                    }
                },GET_OAID_MAX_TIME);
                if(!TextUtils.isEmpty(oaidFromSensitiveDataUtil)){
                    callBackonOaidGetComplete(onOaidGetterListener,oaidFromSensitiveDataUtil,false);
                }else{
                    //手动获取
                    String manu = Build.MANUFACTURER;
                    // FreeMe OS and SSUI are detected by system property and replace the
                    // manufacturer name, so these ROMs reach the MsaIdClient branch whatever
                    // Build.MANUFACTURER says.
                    if(isFreeMeOS()){
                        manu = "FERRMEOS";
                    }else if(isSSUIOS()){
                        manu = "SSUI";
                    }
                    if(!TextUtils.isEmpty(manu)){
                        // Upper-cased so that values such as "Huawei" or "samsung" match the names
                        // in the list.
                        manu = manu.toUpperCase();
                        // Manufacturers in this list are resolved on a new thread; after
                        // returning, only the timeout guards the result until a vendor callback
                        // arrives.
                        if(Arrays.asList("ASUS","HUAWEI","HONOR","OPPO","ONEPLUS","ZTE","FERRMEOS","SSUI","SAMSUNG","MEIZU","MOTOLORA","LENOVO").contains(manu)){
                            getFormNewThread(context,manu,onOaidGetterListener);
                            return;
                        }else if("VIVO".equals(manu)){
                            // VivoDeviceHelper and NubiaIdProvider run synchronously on the
                            // caller's thread.
                            VivoDeviceHelper vivoDeviceHelper = new VivoDeviceHelper(context);
                            String id = vivoDeviceHelper.getId();
                            callBackonOaidGetComplete(onOaidGetterListener,id,false);
                            return;
                        }else if("NUBIA".equals(manu)){
                            NubiaIdProvider nubiaIdProvider = new NubiaIdProvider(context);
                            String id = nubiaIdProvider.getOaid();
                            callBackonOaidGetComplete(onOaidGetterListener,id,false);
                            return;
                        }else{
                            // A manufacturer not named in any branch gets "unknown" at once.
                            callBackonOaidGetComplete(onOaidGetterListener,"unknown",false);
                        }
                    }else{
                        callBackonOaidGetComplete(onOaidGetterListener,"unknown",false);
                    }
                }
            }else{
                callBackonOaidGetComplete(onOaidGetterListener,oaid,false);
            }
        }catch (Throwable throwable){
            // Any throwable, including one from the reflective calls or a vendor helper, still
            // leads to one "unknown" report, so the listener does not wait for the timeout.
            throwable.printStackTrace();
            callBackonOaidGetComplete(onOaidGetterListener,"unknown",false);
        }
    }

    /**
     * True only when ro.build.freeme.label equals FREEMEOS, ignoring case; an "unknown" or null
     * result gives false.
     */
    public static boolean isFreeMeOS(){
        String freemeosVersion = getProperty("ro.build.freeme.label");
        return !TextUtils.isEmpty(freemeosVersion) && freemeosVersion.equalsIgnoreCase("FREEMEOS");
    }

    /**
     * Any value other than the "unknown" default that getProperty supplies for an unset property
     * counts as SSUI.
     */
    public static boolean isSSUIOS(){
        String ssui = getProperty("ro.ssui.product");
        return !TextUtils.isEmpty(ssui) && !ssui.equalsIgnoreCase("unknown");
    }

    /**
     * Reads a system property through reflection on android.os.SystemProperties.get(key, default),
     * with "unknown" as the default for an unset key. It returns null for a null key or when
     * reflection fails.
     */
    private static String getProperty(String property) {
        if (property != null) {
            try {
                Class<?> clz = Class.forName("android.os.SystemProperties");
                // get is static, so the clz passed as the receiver is ignored.
                return (String) clz.getMethod("get", String.class, String.class).invoke(clz, property, "unknown");
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * Keeps the vendor client calls off the caller's thread. Results come back through
     * oaidCallback and may arrive on another thread, which is why callBackonOaidGetComplete guards
     * its flag with synchronized.
     */
    private void getFormNewThread(final Context context,final String manu,final OnOaidGetterListener onOaidGetterListener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // This is the imported device.oaid.OaidCallback with onOaidResult, because a
                    // single-type import shadows the type of the same name in this package.
                    OaidCallback oaidCallback = new OaidCallback() {
                        @Override
                        public void onOaidResult(String id, boolean isOaidTracking) {
                            callBackonOaidGetComplete(onOaidGetterListener,id,isOaidTracking);
                        }

                        @Override
                        public void onFail(String msg) {
                            callBackonOaidGetComplete(onOaidGetterListener,"unknown",false);
                        }
                    };
                    // Compares against the names set in getOaid; the first match wins, so the
                    // order of branches matters.
                    if("ASUS".equals(manu)){
                        AsusDidClient asusDidClient = new AsusDidClient(context);
                        asusDidClient.fetch(oaidCallback);
                    }else if("OPPO".equals(manu) || "ONEPLUS".equals(manu) || "REALME".equals(manu)){
                        HeytapIdClient heytapIdClient = new HeytapIdClient(context);
                        heytapIdClient.fetch(oaidCallback);
                    }else if("ZTE".equals(manu) || "FERRMEOS".equals(manu) || "SSUI".equals(manu)){
                        MsaIdClient msaIdClient = new MsaIdClient(context);
                        msaIdClient.fetch(oaidCallback);
                    }else if("HONOR".equals(manu) && !DeviceUtil.isHuaweiEmUI()){
                        HonorIdClient honorIdClient = new HonorIdClient(context);
                        honorIdClient.fetch(oaidCallback);
                    }else if("HUAWEI".equals(manu) || "HONOR".equals(manu)){
                        HuaweiIdClient huaweiIdClient = new HuaweiIdClient(context);
                        huaweiIdClient.fetch(oaidCallback);
                    }else if("SAMSUNG".equals(manu)){
                        SamsungIdClient samsungIdClient = new SamsungIdClient(context);
                        samsungIdClient.fetch(oaidCallback);
                    }else if("LENOVO".equals(manu) || "MOTOLORA".equals(manu)){
                        ZuiIdClient zuiIdClient = new ZuiIdClient(context);
                        zuiIdClient.fetch(oaidCallback);
                    }else if("MEIZU".equals(manu)){
                        MeizuDeviceHelper meizuDeviceHelper = new MeizuDeviceHelper(context);
                        meizuDeviceHelper.getId(oaidCallback);
                    }else{
                        callBackonOaidGetComplete(onOaidGetterListener,"unknown",false);
                    }
                }catch (Throwable throwable){
                    throwable.printStackTrace();
                    callBackonOaidGetComplete(onOaidGetterListener,"unknown",false);
                }
            }
        }).start();
    }

    /**
     * Any non-empty value other than "unknown" is saved even when the listener was already called,
     * so a late vendor result still fills the cache for the next getOaid. Checking and setting the
     * flag happens under the lock, so the timeout, a vendor thread and the caller's thread cannot
     * all notify; the listener itself runs outside the lock.
     */
    private void callBackonOaidGetComplete(OnOaidGetterListener onOaidGetterListener, String oaid, boolean isOaidTracking) {
        if (!TextUtils.isEmpty(oaid) && !"unknown".equals(oaid)) {
            saveOAID(oaid);
        }
        boolean shouldNotify;
        synchronized (this) {
            // A null listener leaves the flag false, but results are still cached.
            shouldNotify = !mHasNotifyOaidGetComplete && onOaidGetterListener != null;
            if (shouldNotify) {
                mHasNotifyOaidGetComplete = true;
            }
        }
        if (shouldNotify) {
            onOaidGetterListener.onOAIDGetComplete(oaid, isOaidTracking);
        }
    }

    /**
     * 本地缓存获取oaid
     *
     * @param context
     * @return
     */
    public String getOAIDFromSp(Context context) {
        // Reads with the caller's context and "" as the default, so a missing entry counts as
        // empty in getOaid's check.
        return SharedPreferenceUtils.getString(context,
                KEY_OAID,
                "");
    }

    /**
     * 本地缓存保存oaid
     * 存app上下文对应的sp
     *
     * @param oaid
     */
    private void saveOAID(String oaid) {
        SharedPreferenceUtils.saveString(BaseApplication.getContext(),
                KEY_OAID,
                oaid);
    }

    /**
     * 获取完成的回调
     */
    public interface OnOaidGetterListener {

        /**
         * Called at most once per SensitiveDataUtil instance, with "unknown" and false on timeout
         * or failure, on whichever thread produced the result.
         */
        void onOAIDGetComplete(String oaid, boolean isOaidTracking);
    }

    /**
     * Wraps com.android.id.impl.IdProviderImpl, which is loaded by reflection once per process in
     * the static block.
     */
    public static final class SensitiveData {

        private static Class<?> clazz;
        private static Object object;
        private static Method udidMethod;
        private static Method oaidMethod;
        private static Method vaidMethod;
        private static Method aaidMethod;

        static {
            // Any failure is swallowed and leaves the later fields null; getDataString then
            // returns null for the ids those fields serve.
            try {
                clazz = Class.forName ("com.android.id.impl.IdProviderImpl");
                object = clazz.newInstance ();
                udidMethod = clazz.getMethod ("getUDID", Context.class);
                oaidMethod = clazz.getMethod ("getOAID", Context.class);
                vaidMethod = clazz.getMethod ("getVAID", Context.class);
                aaidMethod = clazz.getMethod ("getAAID", Context.class);
            } catch (Throwable e) {
            }
        }

        final String UDID;
        final String OAID;
        final String VAID;
        final String AAID;

        /**
         * Calls all four getters at construction; each id is null if its method was not found or
         * threw.
         */
        SensitiveData(Context context) {
            UDID = getDataString (context, udidMethod);
            OAID = getDataString (context, oaidMethod);
            VAID = getDataString (context, vaidMethod);
            AAID = getDataString (context, aaidMethod);
        }

        private static String getDataString(Context context, Method method) {
            if (object == null || method == null) return null;
            try {
                Object result = method.invoke (object, context);
                // A result that is not a String throws ClassCastException, which is caught below,
                // so it also yields null.
                return result != null ? (String) result : null;
            } catch (Throwable e) {
            }
            return null;
        }

    }
}
