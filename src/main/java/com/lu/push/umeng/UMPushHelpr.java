/*
 * Sets up Umeng push and keeps the device on a single push tag. UMPushInit must run first. It
 * registers at most one vendor channel, and only when the stored PUSH_UM flag is "on". It then
 * configures and registers the static PushAgent that every tag helper reads. updateUmPushTag
 * fetches the current tags through getAllTags, deletes each tag that differs from the wanted one,
 * and adds the wanted one only if it was absent. The tag helpers swallow exceptions, so a call
 * made before init, while the agent is still null, quietly does nothing.
 */
package com.lu.push.umeng;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;

import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UMPushHelpr {

    private UMPushHelpr() {
    }

    /**
     * Created lazily by getInstance. Because getInstance is synchronized, concurrent first calls
     * all receive the same object.
     */
    private static UMPushHelpr mInstance;

    public static synchronized UMPushHelpr getInstance() {
        if (mInstance == null) {
            mInstance = new UMPushHelpr();
        }
        return mInstance;
    }

    /**
     * Static so the static tag helpers can reach it. It stays null until UMPushInit gets past the
     * vendor step, and any tag call made before then throws inside its own try and is ignored.
     */
    private static PushAgent mPushAgent;

    /**
     * Vendor channels are registered only when isUmpush() is true. The PushAgent is configured and
     * registered in every case. Any exception skips the remaining steps and is logged.
     */
    public void UMPushInit(Application application, String notifyPkg, String xiaomiAppId, String xiaomiAppKey, String OppoAppKey, String OppoAppSecret) {
        try {
            // The vendor checks run in order and at most one channel registers, so a phone
            // matching xiaomi or redmi never reaches the huawei branch. Xiaomi is skipped when its
            // app id is empty and OPPO when its key is empty; Huawei and vivo are registered
            // without keys.
            if (isUmpush()) {
                if (DeviceUtil.isPhone("xiaomi") || DeviceUtil.isPhone("redmi")) {
                    if (!TextUtils.isEmpty(xiaomiAppId)) {
                        MiPushRegistar.register(application, xiaomiAppId, xiaomiAppKey);
                    }
                } else if (DeviceUtil.isPhone("huawei") || DeviceUtil.isPhone("honor")) {
                    HuaWeiRegister.register(application);
                } else if (DeviceUtil.isPhone("vivo")) {
                    VivoRegister.register(application);
                } else if (DeviceUtil.isPhone("oppo") && !TextUtils.isEmpty(OppoAppKey)) {
                    OppoRegister.register(application, OppoAppKey, OppoAppSecret);
                }
            }
            // Pull-up is disabled on the instance obtained from the application context, before
            // the agent is captured for the remaining settings.
            PushAgent.getInstance(application.getApplicationContext()).setPullUpEnable(false);
            mPushAgent = PushAgent.getInstance(application);
            mPushAgent.setResourcePackageName(notifyPkg);
            mPushAgent.setDisplayNotificationNumber(0);
            // Both the message handler and the click handler only delegate to the library
            // defaults, so arrival and click behaviour stay the library's.
            mPushAgent.setMessageHandler(new UMNotificationArriveHandler());
            mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
                @Override
                public void openActivity(Context context, UMessage uMessage) {
                    super.openActivity(context, uMessage);
                }

                @Override
                public void launchApp(Context context, UMessage uMessage) {
                    super.launchApp(context, uMessage);
                }

                @Override
                public void dismissNotification(Context context, UMessage uMessage) {
                    super.dismissNotification(context, uMessage);
                }
            });
            // The registration outcome is reported through callback, which only prints and logs
            // the device token or the failure strings.
            mPushAgent.register(callback);
        } catch (Exception e) {
            LogUtil.i("友盟推送初始化异常：" + MyExceptionHandler.getThrowableDetail(e));
        }
    }

    /**
     * An instance field, so it is built together with the singleton. onSuccess always prints the
     * token to standard output, and also writes it to LogUtil when BaseApplication.isDebug() is
     * true. onFailure prints both failure strings.
     */
    UPushRegisterCallback callback = new UPushRegisterCallback() {
        @Override
        public void onSuccess(String deviceToken) {
            System.out.println("onSuccess deviceToken =  " + deviceToken);
            if (BaseApplication.isDebug()) {
                LogUtil.i("onSuccess deviceToken =  " + deviceToken);
            }
        }

        @Override
        public void onFailure(String s, String s1) {
            System.out.println("onFailure s =  " + s + "\n  s1 = " + s1);
        }
    };

    /**
     * Reports app start to the agent obtained from the given context. It does not depend on
     * UMPushInit, and any exception is dropped.
     */
    public static void onAppStart(Context context) {
        try {
            PushAgent.getInstance(context).onAppStart();
        } catch (Exception e) {
        }
    }

    /**
     * Adds one tag. The callback only logs the outcome in debug mode, and exceptions, including
     * those from a null agent before init, are discarded.
     */
    public static void addTags(String tag) {
        try {
            mPushAgent.getTagManager().addTags(new UPushTagCallback<ITagManager.Result>() {
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("友盟推送添加标签 " + (isSuccess ? "成功" : "失败"));
                    }
                }
            }, tag);
        } catch (Exception e) {
        }
    }

    /**
     * Sends any number of tags in one request. Unlike addTags, it records a Push_Umeng_DeleteLabel
     * success or failure analytics event for every response, and it logs exceptions in debug mode.
     */
    public static void deleteTags(String... tag) {
        try {
            mPushAgent.getTagManager().deleteTags(new UPushTagCallback<ITagManager.Result>() {
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("友盟推送标签删除 " + (isSuccess ? "成功" : "失败"));
                    }
                    UmengUtils.onEvent(BaseApplication.getContext(), isSuccess ? "Push_Umeng_DeleteLabel_Success" : "Push_Umeng_DeleteLabel_Failed");
                }
            }, tag);
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("友盟推送删除标签异常了：" + MyExceptionHandler.getThrowableDetail(e));
            }
        }
    }

    /**
     * Passes the caller's callback straight through. If the call throws, the callback never runs,
     * so updateUmPushTag then does nothing at all.
     */
    public static void getAllTags(UPushTagCallback<List<String>> callback) {
        try {
            mPushAgent.getTagManager().getTags(callback);
        } catch (Exception e) {
        }
    }

    /**
     * Reconciles the tags on the agent with the wanted one. Example: with current tags [a, b] and
     * tag b, it deletes a, keeps b and adds nothing. With tag c, it deletes a and b, then adds c.
     * With an empty or null tag, it deletes every tag and adds none. Each deletion is a separate
     * request.
     */
    public static void updateUmPushTag(final String tag) {
        getAllTags(new UPushTagCallback<List<String>>() {
            @Override
            public void onMessage(boolean isSuccess, List<String> strings) {
                // isSuccess is not checked, and a null or empty list is treated as having no tags,
                // so only the add step can run.
                boolean isExistTag = false;
                if (strings != null && strings.size() > 0) {
                    isExistTag = false;
                    for (String tagOld : strings) {
                        if (TextUtils.isEmpty(tag) || !tag.equals(tagOld)) {
                            if (BaseApplication.isDebug()) {
                                LogUtil.i("友盟删除推送标签：" + tagOld);
                            }
                            deleteTags(tagOld);
                        } else {
                            isExistTag = true;
                        }
                    }
                }
                // addTags is called as soon as the delete requests are issued, without waiting for
                // their callbacks.
                if (!TextUtils.isEmpty(tag) && !isExistTag) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("友盟加入推送标签：" + tag);
                    }
                    addTags(tag);
                }
            }
        });
    }

    /**
     * True only for the exact stored string "on". A missing PUSH_UM preference falls back to the
     * default and reads as off.
     */
    public static boolean isUmpush() {
        return "on".equals(SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "PUSH_UM", ""));
    }
}
