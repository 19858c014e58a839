/*
 * Gets the device's OAID through the MdidSdkHelper library and caches it in shared preferences.
 * getDeviceIdsAsync runs on the thread pool. It picks a certificate from the cached JSON or the
 * bundled asset and passes it to InitCert. It then calls InitSdk with this object as listener, so
 * onSupport receives the identifier. If no usable certificate exists or initialisation fails,
 * loadPemFromNet fetches certificate JSON from the config service, caches it and retries once, and
 * getOaidFromPhone is the last fallback. isCertInit and mContext are shared across these pooled
 * tasks.
 */
package com.lu.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.listener.OaidLoadListener;
import com.lu.net.AutoUpdateServiceHelper;
import com.lu.oaid.SensitiveDataUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class MiitHelper implements IIdentifierListener {
    /**
     * 证书文件的内容 存放内容包括证书的结束日期
     */
    private static String CERT_INFO = "CERT_INFO";
    /**
     * OAID
     */
    private static String OAID = "oa_id";
    /**
     * 是否初始化证书成功
     */
    private boolean isCertInit = false;
    /**
     * 是否打开SDK log
     */
    public boolean isSDKLogOn = false;
    /**
     * 是否获取OAID
     */
    private boolean isGetOAID = true;
    /**
     * 是否获取VAID
     */
    private boolean isGetVAID = false;
    /**
     * 是否获取AAID
     */
    private boolean isGetAAID = false;
    /**
     * Set only by getDeviceIdsAsync and read by the other instance methods, so getDeviceIdsAsync
     * must run before any of them.
     */
    private Context mContext;
    /**
     * 证书地址
     */
    private String certUrl;
    /**
     * 证书结束日期
     */
    private String certEndDay;
    /**
     * 证书文件名
     */
    private String certFileName;
    /**
     * Notified at most once per helper, because onSupport clears it after the first call.
     */
    private OaidLoadListener oaidLoadListener;

    /**
     * Loads the native library before any MdidSdkHelper call. RuntimeException and
     * UnsatisfiedLinkError are caught here; anything else propagates out of the constructor.
     */
    public MiitHelper(String certUrl, String certEndDay, String certFileName, OaidLoadListener oaidLoadListener) {
        this.certUrl = certUrl;
        this.certEndDay = certEndDay;
        this.certFileName = certFileName;
        this.oaidLoadListener = oaidLoadListener;
        try {
            System.loadLibrary("msaoaidsec");
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once. The result arrives later when onSupport or getOaidFromPhone writes the OAID
     * to preferences.
     */
    public void getDeviceIdsAsync(final Context context) {
        this.mContext = context;
        ThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                String certText = getCertText();
                // getCertText gives null when both certificates are past their end day, and "" on
                // any error. Both cases go straight to the network.
                if (TextUtils.isEmpty(certText)) {
                    LogUtil.i("OAID 从网络获取证书");
                    loadPemFromNet(certUrl);
                    return;
                }
                // After one successful InitCert, later runs on the same helper skip it. A failed
                // attempt leaves false, so the next run tries again.
                if (!isCertInit) {
                    //证书内容正常 需将证书内容通过参数传入SDK内部
                    isCertInit = MdidSdkHelper.InitCert(mContext, certText);
                }
                if (BaseApplication.isDebug()) {
                    LogUtil.i("OAID 初始化是否成功 " + isCertInit);
                }
                if (isCertInit) {
                    // Passing false lets an invalid-certificate result from InitSdk trigger one
                    // network fetch.
                    getOAID(false);
                } else {
                    LogUtil.i("OAID 初始失败 从网络获取证书");
                    loadPemFromNet(certUrl);
                }
            }
        });
    }

    /**
     * 获取OAID
     *
     * @param isRequestFromNet 是否已经从网络获取证书
     */
    private int getOAID(boolean isRequestFromNet) {
        // Each result code only logs a message. Only the code logged as an uninitialised or
        // invalid certificate starts a network fetch, and only when isRequestFromNet is false, so
        // a network certificate that fails again does not loop. The -1 from CallFromReflect
        // matches no branch and falls through to 0.
        int code = CallFromReflect(mContext);
        if (code == 1008616) {
            LogUtil.i("OAID 证书未初始化或证书无效");
            if (!isRequestFromNet) {
                loadPemFromNet(certUrl);
            }
            return -1;
        } else if (code == 1008612) {
            LogUtil.i("OAID 不支持的设备");
            return -1;
        } else if (code == 1008613) {
            LogUtil.i("OAID 加载配置文件出错");
            return -1;
        } else if (code == 1008611) {
            LogUtil.i("OAID 不支持的设备厂商");
            return -1;
        } else if (code == 1008614) {
            LogUtil.i("OAID 获取接口是异步的");
            return 0;
        } else if (code == 1008615) {
            LogUtil.i("OAID sdk调用出错");
            return -1;
        } else if (code == 1008610) {
            LogUtil.i("OAID 获取接口是同步的");
        }
        return 0;

    }

    /**
     * Prefers the cached JSON while its endDay is still ahead. If the cache has expired, the
     * bundled asset is used only when certEndDay is also ahead. With no cache at all, the asset is
     * read without checking certEndDay.
     */
    private String getCertText() {
        try {
            String certInfo = getCertInfoFromSp();
            if (!TextUtils.isEmpty(certInfo)) {
                JSONObject jsonObject = new JSONObject(certInfo);
                String endDay = jsonObject.getString("endDay");
                if (!isOverdue(endDay)) {
                    //使用未过期的缓存证书
                    LogUtil.i("OAID 缓存证书未过期");
                    return jsonObject.getString("certText");
                } else {
                    //缓存证书过期了 判断内置证书是否过期
                    if (!isOverdue(certEndDay)) {
                        //内置证书有效 读取内部证书
                    } else {
                        //内置证书过期了 
                        LogUtil.i("OAID 缓存证书和内置证书都过期");
                        return null;
                    }
                }
            }
            // The asset text is cached together with certEndDay, so the next call takes the cached
            // branch. If the cached endDay has passed and certEndDay has not, the asset overwrites
            // the cache.
            String certText = loadPemFromAssetFile(mContext, certFileName);
            if (!TextUtils.isEmpty(certText)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("endDay", certEndDay);
                jsonObject.put("certText", certText);
                saveCertInfoFromSp(jsonObject.toString());
            }
            return certText;
        } catch (Exception e) {
            e.printStackTrace();
            // Bad JSON, a missing key or an unparseable date all end here.
            return "";
        }
    }

    /**
     * The parsed date is midnight at the start of endDay in local time. So a certificate counts as
     * overdue from the start of its end day, not after it. A string not in yyyy-MM-dd throws
     * ParseException.
     */
    private boolean isOverdue(String endDay) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(endDay).getTime() <= System.currentTimeMillis();
    }

    private void loadPemFromNet(final String url) {
        ThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no network, or later an empty response, the task returns without any
                    // OAID result.
                    if (!NetworkUtils.isNetworkConnected(mContext)) {
                        return;
                    }
                    HashMap<String, String> params = Maps.newHashMapWithExpectedSize(1);
                    params.put("configKey", "oaidcert_" + mContext.getPackageName());
                    String result = AutoUpdateServiceHelper.get().getOaidConfig(params);
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    // The raw response is cached before parsing, and getCertText later reads
                    // "endDay" and "certText" from it, so the response has to carry both fields.
                    saveCertInfoFromSp(result);
                    JSONObject jsonObject = new JSONObject(result);
                    isCertInit = MdidSdkHelper.InitCert(mContext, jsonObject.getString("certText"));
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("OAID 网络获取证书后再次初始化 是否成功" + isCertInit);
                    }
                    if (isCertInit) {
                        // Passing true stops getOAID from fetching the certificate again.
                        getOAID(true);
                    } else {
                        getOaidFromPhone();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getOaidFromPhone();
                }
            }
        });
    }

    /**
     * 从系统获取OAID
     */
    private void getOaidFromPhone() {
        // The application context is used here rather than mContext. The listener is not notified
        // on this path, and an empty or "unknown" value leaves any stored OAID untouched.
        new SensitiveDataUtil().getOaid(BaseApplication.getContext(), new SensitiveDataUtil.OnOaidGetterListener() {
            @Override
            public void onOAIDGetComplete(String OAID, boolean isLimited) {
                if (BaseApplication.isDebug()) {
                    LogUtil.i("自获取 OAID：" + OAID);
                }
                if (TextUtils.isEmpty(OAID) || "unknown".equals(OAID)) {
                    return;
                }
                saveOAIdToSp(OAID);
            }
        });
    }


    private int CallFromReflect(Context cxt) {
        try {
            LogUtil.i("*************获取OAID******************");
            // Only the OAID is requested by default, since VAID and AAID are off. This object is
            // passed as listener, so results come back through onSupport.
            return MdidSdkHelper.InitSdk(cxt, isSDKLogOn, isGetOAID, isGetVAID, isGetAAID, this);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void onSupport(IdSupplier _supplier) {
        // For a null or unsupported supplier the listener is not notified.
        if (_supplier == null || !_supplier.isSupported()) {
            return;
        }
        try {
            String oaid = _supplier.getOAID();

            if (BaseApplication.isDebug()) {
                LogUtil.i("OAID: " + oaid);
            }
            // The listener fires before the value is checked, so it also fires for an empty or
            // all-zero OAID.
            if (oaidLoadListener != null) {
                oaidLoadListener.onResult();
                oaidLoadListener = null;
            }
            // An all-zero or empty OAID is not saved, so an earlier good value survives.
            if (TextUtils.isEmpty(oaid) || "00000000-0000-0000-0000-000000000000".equals(oaid)) {
                return;
            }
            saveOAIdToSp(oaid);
        } catch (Exception ignored) {
        }
    }

    public static String getOAIdFromSp() {
        // Returns "" when nothing was saved. The OAID and the certificate JSON are kept through
        // different preference helpers.
        return SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), OAID, "");
    }

    private void saveOAIdToSp(String oaid) {
        SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(), OAID, oaid);
    }

    /**
     * 读取文件内容
     *
     * @param context context
     * @param path    path
     * @return String
     */
    public static String loadPemFromAssetFile(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);

            BufferedReader bin = new BufferedReader(new InputStreamReader(in));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = bin.readLine()) != null) {
                // Each line gets '\n' appended, so the text always ends with a newline. A missing
                // asset, or any IOException, gives "".
                buffer.append(line).append('\n');
            }
            in.close();
            bin.close();

            return buffer.toString();
        } catch (IOException e) {
            return "";
        }
    }

    private String getCertInfoFromSp() {
        return SharedPreferenceUtils.getString(BaseApplication.getContext(), CERT_INFO, "");
    }

    private void saveCertInfoFromSp(String certText) {
        SharedPreferenceUtils.saveString(BaseApplication.getContext(), CERT_INFO, certText);
    }

    /**
     * Rejects empty input and any string that is a suffix of the all-zero id, such as "0000" or
     * "-0000". Splitting on the first character gives an empty array when every character equals
     * it: "1111" gives [], so it returns false.
     */
    public static boolean checkOAID(String oaId) {
        if (TextUtils.isEmpty(oaId)) {
            return false;
        }
        if ("00000000-0000-0000-0000-000000000000".endsWith(oaId)) {
            return false;
        }
        String[] split = oaId.split(String.valueOf(oaId.charAt(0)));
        if (split == null || split.length == 0) {
            return false;
        }
        return true;
    }
}
