/*
 * Keeps the signed-in user's state by storing the login type, the user JSON (with a backup copy)
 * and the Wx profile in preferences, and by parsing that JSON into the static UserInfo fields. The
 * VIP, ad-hiding, extra-voice and fifteen-day-weather flags are derived from Vip_Status. Server
 * refreshes call getUserInfo with the user id encrypted by buildSignedParams. A decrypted reply
 * goes to saveUserMessage, which persists it and re-parses it, so a successful parse ends in
 * handleVipStatus. Ad state changes are pushed to VpnAdState and posted on the
 * KEY_AD_STATUS_BOOLEAN bus event.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.bean.UserBean;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.WxLoginUserBean;
import com.lu.ashionweather.enums.VipStatus;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.AssociatorPagePromotionRecomder;
import com.lu.base.BaseApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import app.weather.AppFlags;
import app.membership.MembershipManager;
import app.pay.PayController;
import app.stat.AnalyticsUtil;
import app.stat.JsonUtil;
import app.stat.PrefsUtil;
import app.util.CrashHandler;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.MapUtils;
import app.net.ResultConsumer;
import io.reactivex.disposables.Disposable;
import app.weather.common.AppConstants;
import ads.control.CryptoUtil;
import ads.control.VpnAdState;
import ad.helper.SplashAdHelper;
import app.util.NetworkUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import network.callback.CallbackAdapters;

import org.json.JSONObject;

/**
 * 用户登录/会员状态管理
 *
 * 管理用户登录态、VIP状态、用户信息解析与持久化。
 */
public class UserSession {

    /** 保存用户登录方式 */
    public static void saveLoginType(String loginType) {
        // An empty value is ignored here, which is why clearLoginType writes the empty string
        // directly instead of calling this method.
        if (!TextUtils.isEmpty(loginType)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("保存用户登录方式" + loginType);
            }
            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "user_message_login_type", loginType);
        }
    }

    /** 保存用户信息 */
    public static void saveUserMessage(String userMessage) {
        if (!TextUtils.isEmpty(userMessage)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("保存用户信息" + userMessage);
            }
            // Both the live copy and a backup copy are written. clearUserMessage empties only the
            // live one, so isBackupVipValid can still read the last saved user after sign-out.
            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "user_message", userMessage);
            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "user_message_backups", userMessage);
            // Passing true means a successful parse also runs notifyVipStatusChanged through
            // handleVipStatus.
            parseUserMessage(userMessage, true);
        }
    }

    /** 保存微信用户信息 */
    public static void saveWxUserMessage(String wxMessage) {
        if (!TextUtils.isEmpty(wxMessage)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("保存微信用户信息" + wxMessage);
            }
            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "user_message_wx", wxMessage);
        }
    }

    /** 根据VIP状态切换功能可用性 */
    public static void handleVipStatus(boolean notify) {
        // Only statuses 1 and 2 change flags here. Any other value leaves the flags untouched but
        // still runs the display, notify and skin-expiry steps below.
        if (UserInfo.Vip_Status == 1) {
            // VIP会员：开放所有功能
            setVipState(true);
            AppFlags.initedLocation = true;
            // For an active member, the stored expiry promotion for this phone, the saved
            // promotion recommendation and the associator count are all reset.
            VipPromotionManager.getInstance().clearVipExpiration(UserInfo.User_Phone);
            AssociatorPagePromotionRecomder.getInstance().save(null);
            AssociatorCounter.resetAssociatorCount();
        } else if (UserInfo.Vip_Status == 2) {
            // 状态2：恢复广告显示
            UserInfo.IS_VIP = true;
            // parseUserMessage also assigns status 2 once the end time has passed. In that case
            // IS_VIP stays true while ads come back and the extra-voice and fifteen-day flags are
            // switched off, so IS_VIP alone does not mean the features are on.
            setAdAndVoiceFlags(false);
        }
        MembershipManager.getInstance().activateVipDisplay();
        // loadCachedUserMessage passes false, so reading the cache does not notify the associator
        // page.
        if (notify) {
            AssociatorActivity.notifyVipStatusChanged(MyApplication.getAppContext2());
        }
        WidgetUpdater storeInfo =
                app.config.AppState.settingsStore;
        // The skin-expiry check is skipped when no settings store has been set.
        if (storeInfo != null) {
            storeInfo.checkSkinExpiry();
        }
    }

    /** 根据VIP状态刷新用户信息 */
    public static void refreshUserIfNeeded() {
        // Order of checks for a valid VIP or a paying user: a missing end time triggers a fetch
        // and returns; a paying user refreshes at once; otherwise the 48-hour rule in needsRefresh
        // decides. If none of these returns, control falls through to the remote VIP_REQUEST rule.
        if ((UserInfo.IS_VALID_VIP()) || PayController.isUserPaying()) {
            if (TextUtils.isEmpty(UserInfo.VIP_ENDTIMER)) {
                Logger.info("用户信息 到期时间为空需要再次请求");
                // fromType 3 only picks the analytics text. Because the callback is null, a
                // non-member reply is not reported, but a request failure still is.
                fetchUserInfoWithCallback(null, 3);
                return;
            }
            if (PayController.isUserPaying()) {
                refreshUserInfo();
                return;
            }
            if (needsRefresh()) {
                refreshUserInfo();
                return;
            }
        }
        // Only "all" or "vip" lead to a request in refreshUserByType; any other non-empty value
        // does nothing.
        String result = RemoteConfig.getValue(MyApplication.getAppContext2(), "VIP_REQUEST");
        if (!TextUtils.isEmpty(result)) {
            refreshUserByType(result);
        }
    }

    /** 在支付成功后刷新用户数据，若请求失败则先将当前用户标记为会员并在 10 秒后重试 */
    public static void fetchUserAfterPayment() {
        Logger.info("支付成功获取用户信息");
        // fromType 1 selects the default first-after-payment analytics messages.
        fetchUserInfoWithCallback(new UserCallback() {
            @Override
            public void onSuccess() {
                Logger.info("支付成功获取用户信息 成功 ");
            }

            @Override
            public void onFailure() {
                Logger.info("支付成功获取用户信息 失败 ");
                // The cached user is marked as VIP with an empty end time, which unlocks the
                // features through saveUserMessage even if the server never confirms the payment.
                useLocalVipFallback();
                // There is exactly one retry, posted on the main looper after 10000 ms with
                // fromType 2. Its failure only logs, so no further retries follow.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info("支付成功获取用户信息 失败 10秒后重试");
                        fetchUserInfoWithCallback(new UserCallback() {
                            @Override
                            public void onSuccess() {
                                Logger.info("支付成功获取用户信息 失败 10秒后重试 请求成功");
                            }

                            @Override
                            public void onFailure() {
                                Logger.info("支付成功获取用户信息 失败 10秒后重试 请求失败");
                            }
                        }, 2);
                    }
                }, 10000);
            }
        }, 1);
    }

    /** 根据用户类型决定是否刷新用户信息 */
    public static void refreshUserByType(String userType) {
        // The default of 0 means no success has been recorded, so the elapsed time is huge and a
        // refresh follows. With a 600000 ms window, an update 9 minutes ago is skipped and one 11
        // minutes ago triggers a refresh.
        long lastUpdate = PrefsUtil.getLong(MyApplication.getAppContext2(), "UPDATE_USER_MESSAGE_SUCCESSFUL_TIME", 0);
        if ("all".equals(userType)) {
            if (System.currentTimeMillis() - lastUpdate > 10 * 60 * 1000) {
                refreshUserInfo();
            }
        } else if ("vip".equals(userType)) {
            // In "vip" mode, non-members are never refreshed by this rule.
            if (UserInfo.IS_VALID_VIP() && System.currentTimeMillis() - lastUpdate > 10 * 60 * 1000) {
                refreshUserInfo();
            }
        }
    }

    /** 将当前用户标记为VIP，供缓存存储 */
    public static void useLocalVipFallback() {
        markCurrentUserAsVip();
    }

    /** 解析用户信息并设置VIP状态 */
    public static void parseUserMessage(String userMessage, boolean notify) {
        if (!TextUtils.isEmpty(userMessage)) {
            try {
                // Any exception while reading the parsed object is caught below, where the raw
                // message is reported to analytics.
                UserBean.ResultMsgDTO user = JsonUtil.fromJson(userMessage, UserBean.ResultMsgDTO.class);
                UserInfo.User_Phone = user.getTelphone();
                // The phone is saved under userPhoneKey only when it does not start with
                // AppConstants.phonePrefix.
                if (UserInfo.User_Phone != null && !UserInfo.User_Phone.startsWith(AppConstants.phonePrefix)) {
                    PrefsUtil.putStringCommit(MyApplication.getAppContext2(), AppConstants.userPhoneKey, UserInfo.User_Phone);
                }
                UserInfo.User_Name = user.getUserName();
                UserInfo.User_Id = user.getUserId();
                UserInfo.Vip_Status = user.getVipStatus();
                UserInfo.VIP_ENDTIMER = user.getVipEndTime();
                UserInfo.VIP_STARTTIME = user.getVipStartTime();
                UserInfo.vipAppver = user.getVipAppver();
                // The status is downgraded to 2 before handleVipStatus runs when
                // DateUtils.isTimeOfDayPassed reports the parsed end time as passed. An empty or
                // unparseable end time keeps the server's status.
                if (!TextUtils.isEmpty(UserInfo.VIP_ENDTIMER)) {
                    Date endDate = DateUtils.parseDateWithPattern(UserInfo.VIP_ENDTIMER, "yyyy-MM-dd HH:mm:ss");
                    if (endDate != null && DateUtils.isTimeOfDayPassed(endDate.getTime())) {
                        UserInfo.Vip_Status = 2;
                    }
                }
                handleVipStatus(notify);
            } catch (Exception e) {
                AnalyticsUtil.reportError(BaseApplication.getAppContext(), userMessage);
                if (BaseApplication.isInitialized()) {
                    Logger.info("解析用户信息异常：" + CrashHandler.getStackTraceText(e));
                }
            }
        }
    }
    /** 设置VIP状态 */
    public static void setVipState(boolean isVip) {
        // true turns on all four flags and initedLocation. false also wipes phone, id, status and
        // both times. Because User_Id becomes 0, refreshUserInfo and fetchUserInfoWithCallback do
        // nothing until a new user is parsed.
        UserInfo.IS_VIP = isVip;
        UserInfo.IS_HIDE_ADS = isVip;
        UserInfo.IS_USE_MORE_VOICE = isVip;
        UserInfo.IS_SHOW_FIFTEEN_WEATHER = isVip;
        AppFlags.initedLocation = isVip;
        if (!isVip) {
            UserInfo.User_Phone = "";
            UserInfo.User_Id = 0;
            UserInfo.Vip_Status = VipStatus.NONE.getValue();
            UserInfo.VIP_STARTTIME = "";
            UserInfo.VIP_ENDTIMER = "";
        } else {
            // Becoming VIP resets the splash-ad skip counter.
            SplashAdHelper.resetSplashSkipCount(MyApplication.getAppContext2());
        }
        // IS_VALID_VIP is evaluated after the fields above are written, so VpnAdState sees the new
        // state. The bus event then lets observers react to the resulting shouldBlockAds value.
        VpnAdState.getInstance().setAdsAllowed(UserInfo.IS_VALID_VIP());
        LiveEventBus.get("KEY_AD_STATUS_BOOLEAN", Boolean.class)
                .post(VpnAdState.getInstance().shouldBlockAds());
    }

    /**
     * 设置广告与语音权限
     *
     * @param enable 为true时：隐藏广告，开放更多语音、15天天气
     *               为false时：恢复广告显示，关闭更多语音、15天天气
     */
    public static void setAdAndVoiceFlags(boolean enable) {
        // IS_VIP is not touched here, unlike setVipState, so status 2 can keep IS_VIP true while
        // ads are shown.
        UserInfo.IS_HIDE_ADS = enable;
        UserInfo.IS_USE_MORE_VOICE = enable;
        UserInfo.IS_SHOW_FIFTEEN_WEATHER = enable;
        VpnAdState.getInstance().setAdsAllowed(UserInfo.IS_VALID_VIP());
        LiveEventBus.get("KEY_AD_STATUS_BOOLEAN", Boolean.class)
                .post(VpnAdState.getInstance().shouldBlockAds());
    }

    /** 清除登录方式缓存 */
    public static void clearLoginType() {
        // After this, getLoginType returns null.
        PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "user_message_login_type", "");
    }
    /** Signs out: tells the user server, then clears the saved user whatever it answers, and runs done. */
    public static Disposable signOut(Runnable done) {
        // The request body is the JSON map {"userId": id} encrypted by buildSignedParamsFromMap.
        HashMap<String, String> params = MapUtils.createHashMap(1);
        params.put("userId", UserInfo.User_Id + "");
        // Local clearing runs from whichever of the three handlers fires: success, onError or the
        // subscribe error consumer. done must be non-null. If the returned Disposable is disposed
        // before a reply arrives, no handler runs and the user is not cleared.
        Runnable signedOut = () -> {
            clearUserMessage();
            done.run();
        };
        return FingerFlyApiServiceHelper.get().userExitLogin(buildSignedParamsFromMap(params))
                .subscribe(new ResultConsumer<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        signedOut.run();
                    }

                    @Override
                    public void onError(Throwable t) {
                        signedOut.run();
                    }
                }, throwable -> signedOut.run());
    }

    /** 退出登录时清除用户信息 */
    public static void clearUserMessage() {
        Logger.info("清空用户信息");
        // The live message, Wx profile, VIP fields and login type are cleared before the notify
        // call, so the page sees the signed-out state. The backup copy is kept.
        PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "user_message", "");
        clearWxUserMessage();
        setVipState(false);
        clearLoginType();
        AssociatorActivity.notifyVipStatusChanged(MyApplication.getAppContext2());
    }

    /** 退出登录时清除微信信息 */
    public static void clearWxUserMessage() {
        PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "user_message_wx", "");
    }

    /** 直接通过会员返回的Json串设置状态 */
    public static void updateVipFromJson(String jsonStr) {
        // Only the status, end time, IS_VIP and initedLocation are updated. Unlike
        // parseUserMessage, this method neither changes the ad and voice flags nor calls
        // handleVipStatus. Exceptions are only printed.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                UserBean.ResultMsgDTO user = JsonUtil.fromJson(jsonStr, UserBean.ResultMsgDTO.class);
                UserInfo.Vip_Status = user.getVipStatus();
                UserInfo.VIP_ENDTIMER = user.getVipEndTime();
                // Applies the same expiry downgrade to status 2 as parseUserMessage.
                if (!TextUtils.isEmpty(UserInfo.VIP_ENDTIMER)) {
                    Date endDate = DateUtils.parseDateWithPattern(UserInfo.VIP_ENDTIMER, "yyyy-MM-dd HH:mm:ss");
                    if (DateUtils.isTimeOfDayPassed(endDate.getTime())) {
                        UserInfo.Vip_Status = 2;
                    }
                }
                // Here status 2 gives IS_VIP false, whereas handleVipStatus keeps IS_VIP true for
                // status 2.
                if (UserInfo.Vip_Status == 1) {
                    UserInfo.IS_VIP = true;
                    AppFlags.initedLocation = true;
                } else {
                    UserInfo.IS_VIP = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /** 构造后端请求参数并加密 */
    public static HashMap<String, String> buildSignedParams(String plainParams) {
        // The result is a one-entry map whose "params" value holds the encrypted text of
        // plainParams.
        HashMap<String, String> requestParams = MapUtils.createHashMap(1);
        requestParams.put("params",
                CryptoUtil.aesEncrypt(plainParams, "YOUR_SECRET_KEY_", false));
        return requestParams;
    }
    /** 将参数Map转为JSON并构建加密请求参数 */
    public static HashMap<String, String> buildSignedParamsFromMap(HashMap jsonMap) {
        // For example, signOut's map serializes to {"userId":"42"} before encryption.
        String requestJson = JsonUtil.toJson(jsonMap);
        return buildSignedParams(requestJson);
    }
    /** 手机号码脱敏，中间四位用****显示 */
    public static String maskPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // Replaces the middle four digits of the first 11-digit run, so "12345678901" becomes
            // "123****8901". Input without such a run is returned unchanged.
            return phone.replaceFirst("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return "";
    }
    /** 获取展示用的用户名，优先微信昵称 */
    public static String getDisplayName(String phone) {
        WxLoginUserBean wxUser = getWxUser();
        // A stored Wx nickname wins even when a phone is given. Otherwise the phone is masked the
        // same way as in maskPhone.
        if (wxUser != null) {
            return wxUser.getNickName();
        }
        if (!TextUtils.isEmpty(phone)) {
            return phone.replaceFirst("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return "";
    }
    /** 随机选择用户头像 */
    public static int getUserIcon() {
        // A stored index outside 0 to 9, including the default -1, is replaced by a random 0 to 9
        // and saved, so later calls return the same icon. For example, index 9 maps to icon_6000,
        // the last array entry.
        int index = PrefsUtil.getInt(MyApplication.getAppContext2(), "user_icons", -1);
        if (index < 0 || index > 9) {
            index = new Random().nextInt(10);
            PrefsUtil.putInt(MyApplication.getAppContext2(), "user_icons", index);
        }
        int[] icons = {R.drawable.icon_6001, R.drawable.icon_6002,
                R.drawable.icon_6003, R.drawable.icon_6004, R.drawable.icon_6005,
                R.drawable.icon_6006, R.drawable.icon_6007, R.drawable.icon_6008,
                R.drawable.icon_6009, R.drawable.icon_6000};
        return icons[index];
    }
    /** 获取已保存的登录方式 */
    public static String getLoginType() {
        // An empty stored value yields null rather than an empty string.
        String info = PrefsUtil.getString(MyApplication.getAppContext2(), "user_message_login_type", "");
        if (!TextUtils.isEmpty(info)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("保存用户登录方式" + info);
            }
            return info;
        }
        return null;
    }
    /** 获取已保存的用户信息 */
    public static String getUserMessage() {
        return PrefsUtil.getString(MyApplication.getAppContext2(), "user_message", "");
    }
    /** 刷新用户信息 */
    public static void refreshUserInfo() {
        // When there is no user id or no network, the method returns without any callback or log.
        if (UserInfo.User_Id != 0) {
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                return;
            }
            FingerFlyApiServiceHelper.get().getUserInfo(buildUserParams(), new CallbackAdapters.ResultListener<UserBean>() {
                @Override
                public void success(UserBean response) {
                    // Only resultStatus 1 with a non-empty message counts. The timestamp is stored
                    // before decrypting, so even a reply that decrypts to empty resets both the
                    // ten-minute and the 48-hour clocks.
                    if (1 == response.getResultStatus()) {
                        if (!TextUtils.isEmpty(response.getResultMsg())) {
                            long now = System.currentTimeMillis();
                            PrefsUtil.putLongCommit(MyApplication.getAppContext2(), "UPDATE_USER_MESSAGE_SUCCESSFUL_TIME", now);
                            String decryptMsg = CryptoUtil.aesDecrypt(response.getResultMsg(), "YOUR_SECRET_KEY_", false);
                            if (BaseApplication.isInitialized()) {
                                Logger.info("根据用户id获取用户信息 解密后： " + decryptMsg);
                            }
                            if (!TextUtils.isEmpty(decryptMsg)) {
                                saveUserMessage(decryptMsg);
                                AppInitializer.initTracking();
                                Long userCount = PrefsUtil.getLong(MyApplication.getAppContext2(), "VipUserUseCount", 0L);
                                // The member-count event fires when nothing has been stored yet
                                // (0), or when the stored time is not today and the user is VIP.
                                // This limits it to once per day per VIP user.
                                if (userCount == 0 || (!app.util.DateUtils.isToday(userCount) && UserInfo.IS_VIP)) {
                                    PrefsUtil.putLongCommit(MyApplication.getAppContext2(), "VipUserUseCount", System.currentTimeMillis());
                                    // 统计
                                    AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "MemberUser_UserCount");
                                }
                            }
                            // The paying flag is cleared on any status-1 reply with a message,
                            // whether or not the decrypted text was saved.
                            PayController.setUserPaying(false);
                        }
                    }
                }

                @Override
                public void fail(String errMsg) {
                    Logger.info("根据用户id获取用户信息 回调失败");
                }
            });
        }
    }
    /** 根据用户Id获取最新信息 */
    public static void fetchUserInfoWithCallback(final UserCallback callback, final int fromType) {
        // With no user id or no network, neither callback runs, so fetchUserAfterPayment's
        // fallback and retry never start.
        if (UserInfo.User_Id != 0) {
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                return;
            }
            FingerFlyApiServiceHelper.get().getUserInfo(buildUserParams(), new CallbackAdapters.ResultListener<UserBean>() {
                @Override
                public void success(UserBean response) {
                    // Unlike refreshUserInfo, this method saves the reply only when the decoded
                    // user has status 1 and writes no success timestamp. A non-member reply is not
                    // saved and is treated as a failure.
                    if (1 == response.getResultStatus() && !TextUtils.isEmpty(response.getResultMsg())) {
                        String decryptMsg = CryptoUtil.aesDecrypt(response.getResultMsg(), "YOUR_SECRET_KEY_", false);
                        if (BaseApplication.isInitialized()) {
                            Logger.info("根据用户id获取用户信息 解密后 " + decryptMsg);
                        }
                        UserBean.ResultMsgDTO user = JsonUtil.fromJson(decryptMsg, UserBean.ResultMsgDTO.class);
                        if (user != null && user.getVipStatus() == 1) {
                            saveUserMessage(decryptMsg);
                            AppInitializer.initTracking();
                            Long userCount = PrefsUtil.getLong(MyApplication.getAppContext2(), "VipUserUseCount", 0L);
                            if (userCount == 0 || (!app.util.DateUtils.isToday(userCount) && UserInfo.IS_VIP)) {
                                PrefsUtil.putLongCommit(MyApplication.getAppContext2(), "VipUserUseCount", System.currentTimeMillis());
                                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "MemberUser_UserCount");
                            }
                            PayController.setUserPaying(false);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        }
                    }
                    // A non-member reply is reported only when a callback was given, while the
                    // request-failure path below always reports.
                    if (callback != null) {
                        callback.onFailure();
                        String message = "支付成功首次获取用户信息非会员";
                        // fromType 2 selects the ten-second-retry text and fromType 3 the
                        // next-open text. Any other value, such as 1, keeps the
                        // first-after-payment text.
                        switch (fromType) {
                            case 3:
                                message = "下次打开App获取用户信息非会员";
                                break;
                            case 2:
                                message = "支付成功间隔10秒获取用户信息非会员";
                                break;
                            default:
                                break;
                        }
                        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Recharge_ObtainUserNonMember", "Success", message);
                    }
                }

                @Override
                public void fail(String errMsg) {
                    Logger.info("根据用户id获取用户信息 回调失败");
                    if (callback != null) {
                        callback.onFailure();
                    }
                    String message = "支付成功首次获取用户信息失败";
                    switch (fromType) {
                        case 3:
                            message = "下次打开App获取用户信息失败";
                            break;
                        case 2:
                            message = "支付成功间隔10秒获取用户信息失败";
                            break;
                        default:
                            break;
                    }
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Recharge_ObtainUserNonMember", "Fail", message);
                }
            });
        }
    }

    /** 构造请求用户信息所需的参数Map */
    public static HashMap<String, String> buildUserParams() {
        // The payload is the bare user id string, such as "42", not a JSON object.
        String requestJson = String.valueOf(UserInfo.User_Id);
        return buildSignedParams(requestJson);
    }

    /** 用户信息请求结果回调 */
    public interface UserCallback {
        /** 获取成功 */
        void onSuccess();

        /** 获取失败 */
        void onFailure();
    }

    /** 获取缓存的微信用户信息 */
    public static WxLoginUserBean getWxUser() {
        // An empty stored value gives null, which makes getDisplayName fall back to the phone.
        String info = PrefsUtil.getString(MyApplication.getAppContext2(), "user_message_wx", "");
        if (!TextUtils.isEmpty(info)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("获取微信用户信息" + info);
            }
            return JsonUtil.fromJson(info, WxLoginUserBean.class);
        }
        return null;
    }

    /** 加载本地缓存用户信息并解析 */
    public static void loadCachedUserMessage() {
        // The cache is read only when LocaleUtils.isChinese() is true. Otherwise UserInfo keeps
        // its current values.
        if (LocaleUtils.isChinese()) {
            String userMsg = PrefsUtil.getString(MyApplication.getAppContext2(), "user_message", "");
            if (BaseApplication.isInitialized()) {
                Logger.info("读取本地缓存 用户信息：" + userMsg);
            }
            parseUserMessage(userMsg, false);
        }
    }

    /** 判断用户信息是否需要刷新 */
    public static boolean needsRefresh() {
        Long canUpdateUserStatusTimer = PrefsUtil.getLong(MyApplication.getAppContext2(), "UPDATE_USER_MESSAGE_SUCCESSFUL_TIME", 0);
        // A missing timestamp (default 0) always means a refresh is needed.
        if (canUpdateUserStatusTimer < 1) {
            return true;
        }
        long nowTime = System.currentTimeMillis();
        //距上次更新已满2天
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(canUpdateUserStatusTimer);
        instance.set(Calendar.HOUR, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // The gap is measured from the saved time with its hour, minute, second and millisecond
        // fields set to 0. The 48-hour constant, 172800000 ms, fits in an int.
        long diffDate = nowTime - instance.getTimeInMillis();
        if (diffDate >= 60 * 60 * 1000 * 48) {
            return true;
        }
        return false;
    }
    /** 判断备份用户信息中会员是否有效 */
    public static boolean isBackupVipValid() {
        String backup = PrefsUtil.getString(MyApplication.getAppContext2(), "user_message_backups", "");
        if (!TextUtils.isEmpty(backup)) {
            try {
                // A missing vipStatus counts as 0 and a missing end time as null, both giving
                // false. The member is valid only when status is 1 and the end time parses to an
                // instant later than now. Any parse error also yields false.
                JSONObject jsonObject = new JSONObject(backup);
                int vipStatus = jsonObject.has("vipStatus") ? jsonObject.getInt("vipStatus") : 0;
                String vipEndTime = jsonObject.has("vipEndTime") ? jsonObject.getString("vipEndTime") : null;
                if (vipStatus == 1 && !TextUtils.isEmpty(vipEndTime)) {
                    Date date = DateUtils.parseDateWithPattern(vipEndTime, "yyyy-MM-dd HH:mm:ss");
                    if (date != null && date.getTime() > System.currentTimeMillis()) {
                        return true;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /** 标记当前用户为VIP，并缓存到本地 */
    public static void markCurrentUserAsVip() {
        try {
            Logger.info("支持成功获取用户信息失败 保存当前用户为会员状态");
            String userMsg = getUserMessage();
            if (!TextUtils.isEmpty(userMsg)) {
                UserBean.ResultMsgDTO user = JsonUtil.fromJson(userMsg, UserBean.ResultMsgDTO.class);
                // The blanked end time makes parseUserMessage skip the expiry downgrade, so status
                // 1 stands. saveUserMessage then rewrites both copies and reruns handleVipStatus
                // with notify. An empty cached message leaves everything unchanged.
                user.setVipStatus(1);
                user.setVipEndTime("");
                saveUserMessage(JsonUtil.toJson(user));
            }
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("支付成功获取用户信息失败 设置当前用户是会员 异常"
                        + CrashHandler.getStackTraceText(e));
            }
        }
    }

    /** 根据缓存恢复VIP状态 */
    public static void restoreVipFromCache() {
        // Only the live copy is read. After clearUserMessage it is empty, so updateVipFromJson
        // changes nothing.
        updateVipFromJson(PrefsUtil.getString(MyApplication.getAppContext2(), "user_message", ""));
    }

}
