/*
 * Sets up Umeng push on the device and keeps the device's Umeng tag in step with a wanted value.
 * When the "PUSH_UM" preference is on, init first registers one vendor channel, picked from the
 * ROM tag. It then sets up the shared static pushAgent, installs the handlers and registers with
 * registerCallback. The static tag helpers all go through pushAgent, so they only reach the server
 * after init has assigned it; before that, the resulting exception is caught and dropped. syncTag
 * builds on queryTags, deleteTags2 and addTag to leave the given tag as the only one on the
 * server.
 */
package app.push.umeng;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;

import java.util.List;

import app.stat.AnalyticsUtil;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.PrefsUtils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmengPushManager {
    /**
     * Created lazily by getInstance; init is an instance method, so callers reach it through this
     * singleton.
     */
    public static UmengPushManager instance;
    /**
     * Static and assigned only inside init; every tag helper dereferences it.
     */
    public static PushAgent pushAgent;

    /**
     * Handed to pushAgent.register as the last step of init. Both outcomes are printed to stdout,
     * and the device token on success is also logged.
     */
    public UPushRegisterCallback registerCallback = new UPushRegisterCallback() {
        @Override
        public void onFailure(String s, String s1) {
            System.out.println("onFailure s =  " + s + "\n" + "  s1 = " + s1);
        }

        @Override
        public void onSuccess(String s) {
            System.out.println("onSuccess deviceToken =  " + s);
            // Logger is used only once BaseApplication reports it is initialized; the same guard
            // appears around every log call in this class.
            if (BaseApplication.isInitialized()) {
                Logger.info("onSuccess deviceToken =  " + s);
            }
        }
    };

    /**
     * Adds one tag asynchronously and only logs the outcome. Any exception thrown while issuing
     * the call, including the one from a null pushAgent, is dropped silently.
     */
    public static void addTag(String tag) {
        try {
            pushAgent.getTagManager().addTags(new UPushTagCallback<ITagManager.Result>() {
                                                  @Override
                                                  public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                                      if (BaseApplication.isInitialized()) {
                                                          Logger.info("友盟推送添加标签 " + (isSuccess ? "成功" : "失败"));
                                                      }
                                                  }
                                              }
                    , tag);
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes one or more tags in a single call. The callback both logs the outcome and records an
     * analytics success or failure event, while an exception thrown while issuing the call is
     * logged with its stack trace.
     */
    public static void deleteTags2(String... tags) {
        try {
            pushAgent.getTagManager().deleteTags(new UPushTagCallback<ITagManager.Result>() {
                                                     @Override
                                                     public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                                         if (BaseApplication.isInitialized()) {
                                                             Logger.info("友盟推送标签删除 " + (isSuccess ? "成功" : "失败"));
                                                         }
                                                         // The analytics event is sent even when the logger
                                                         // guard above is false.
                                                         AnalyticsUtil.onEvent(BaseApplication.getAppContext(), isSuccess ? "Push_Umeng_DeleteLabel_Success" : "Push_Umeng_DeleteLabel_Failed");
                                                     }
                                                 }
                    , tags);
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("友盟推送删除标签异常了：" + CrashHandler.getStackTraceText(e));
            }
        }
    }

    /**
     * The caller's callback receives the server's tag list; if issuing the call throws, the
     * callback is never invoked at all.
     */
    public static void queryTags(UPushTagCallback<List<String>> callback) {
        try {
            pushAgent.getTagManager().getTags(callback);
        } catch (Exception ignored) {
        }
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized UmengPushManager getInstance() {
        if (instance == null) {
            instance = new UmengPushManager();
        }
        return instance;
    }

    /**
     * True only when the stored "PUSH_UM" value is exactly "on"; a missing preference falls back
     * to "" and gives false. The same check gates vendor registration in init and token forwarding
     * in VivoPushHelper.
     */
    public static boolean isUmengEnabled() {
        String status = PrefsUtils.getString(BaseApplication.getAppContext(), "PUSH_UM", "");
        return "on".equals(status);
    }

    /**
     * Uses PushAgent.getInstance directly rather than the static field, so it does not depend on
     * init having run.
     */
    public static void startPushAgent(Context appContext) {
        try {
            PushAgent.getInstance(appContext).onAppStart();
        } catch (Exception ignored) {
        }
    }

    /**
     * Example: the server holds [a, b] and tag is "b", so "a" is deleted with its own deleteTags2
     * call, "b" is kept and nothing is added. With a null or empty tag, every existing tag is
     * deleted and nothing is added.
     */
    public static void syncTag(String tag) {
        queryTags(new UPushTagCallback<List<String>>() {

            @Override
            public void onMessage(boolean isSuccess, List<String> strings) {
                boolean addCurrTag = true;
                // isSuccess is not checked. A null or empty list skips deletion and falls straight
                // through to the add step.
                if (strings != null && strings.size() > 0) {
                    for (String s : strings) {
                        if (!TextUtils.isEmpty(tag) && tag.equals(s)) {
                            addCurrTag = false;
                        } else {
                            if (BaseApplication.isInitialized()) {
                                Logger.info("友盟删除推送标签：" + s);
                            }
                            deleteTags2(s);
                        }
                    }
                }
                // Adds only a non-empty tag that the loop did not find already present.
                if (!TextUtils.isEmpty(tag) && addCurrTag) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("友盟加入推送标签：" + tag);
                    }
                    addTag(tag);
                }

            }
        });
    }

    /**
     * Vendor channels are registered only when Umeng is enabled, and only the first matching ROM
     * branch runs: xiaomi/redmi, then huawei/honor, then vivo, then oppo. Xiaomi is skipped when
     * its app id is empty. Oppo needs a non-empty key, otherwise no vendor channel is registered.
     */
    public void init(final Application application, final String resourcePackageName, String xiaomiAppId, String xiaomiAppKey, String oppoAppKey, String oppoAppSecret) {
        try {
            if (isUmengEnabled()) {
                if (DeviceUtils.containsRomTag("xiaomi") || DeviceUtils.containsRomTag("redmi")) {
                    if (!TextUtils.isEmpty(xiaomiAppId)) {
                        MiPushRegistar.register(application, xiaomiAppId, xiaomiAppKey);
                    }
                } else if (DeviceUtils.containsRomTag("huawei") || DeviceUtils.containsRomTag("honor")) {
                    HuaWeiRegister.register(application);
                } else if (DeviceUtils.containsRomTag("vivo")) {
                    VivoRegister.register(application);
                } else if (DeviceUtils.containsRomTag("oppo") && !TextUtils.isEmpty(oppoAppKey)) {
                    OppoRegister.register(application, oppoAppKey, oppoAppSecret);
                }
            }
            // Pull-up is turned off through the application context's agent before the static
            // field is assigned.
            PushAgent.getInstance(application.getApplicationContext()).setPullUpEnable(false);

            pushAgent = PushAgent.getInstance(application);
            pushAgent.setResourcePackageName(resourcePackageName);

            // Passes 0 to the SDK's notification-count setting.
            pushAgent.setDisplayNotificationNumber(0);

            pushAgent.setMessageHandler(new CustomMessageHandler());

            // Each of the click-handler overrides only calls the superclass, so click behaviour
            // stays the SDK default.
            pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
                @Override
                public void dismissNotification(Context context, UMessage uMessage) {
                    super.dismissNotification(context, uMessage);
                }

                @Override
                public void launchApp(Context context, UMessage uMessage) {
                    super.launchApp(context, uMessage);
                }

                @Override
                public void openActivity(Context context, UMessage uMessage) {
                    super.openActivity(context, uMessage);
                }
            });
            // Registration comes last, after the resource package and handlers are set on the
            // agent.
            pushAgent.register(registerCallback);
        } catch (Exception e) {
            // An exception at any step skips every later step, so pushAgent may already be
            // assigned or still null depending on where init stopped.
            if (BaseApplication.isInitialized()) {
                Logger.info("友盟推送初始化异常：" + CrashHandler.getStackTraceText(e));
            }
        }
    }
}
