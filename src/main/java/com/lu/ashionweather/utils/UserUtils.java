/*
 * Manages the signed-in user's membership record: it fetches it from the server, caches it in
 * SharedPreferences, and mirrors it into the static UserInfo and AppConstant flags that control
 * ads and member features. Server replies are AES-decrypted JSON. saveUserMessage stores the text,
 * analyseUserMesage parses it into UserInfo, and updateApp applies the member or expired state and
 * broadcasts the change. updateUserInfo chooses when to refetch, using the stored time of the last
 * successful fetch. The class also handles expiry reminder dialogs, the cached WeChat user and
 * login type, and masking of phone numbers for display.
 */
package com.lu.ashionweather.utils;

import com.lu.utils.LanguageUtils;
import com.lu.utils.DateStyle;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.ads.CloseAdUtis;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.UserBean;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.WxLoginUserBean;
import com.lu.ashionweather.enums.VipStatus;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.autoupdate.utils.GsonUtil;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import network.callback.CallbackAdapters;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.EncryptUtils;
import com.lu.pay.PayUtils;
import com.lu.utils.LogUtil;
import com.lu.utils.Maps;
import com.lu.utils.MyExceptionHandler;
import com.lu.view.DialogAlert;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

/**
 * description: 用户相关的工具类
 */

public class UserUtils {

    /**
     * Preference keys holding the day value on which the expired reminder (every five days) and
     * the near-expiry reminder (every two days) were last shown.
     */
    public static final String NOTICE_VIP_MATURITY_RECORD_PER5_TIME = "notice_vip_maturity_per5_time";
    public static final String NOTICE_VIP_MATURITY_RECORD_PER2_TIME = "notice_vip_maturity_per2_time";

    /**
     * Refreshes the user after a payment. If the first fetch fails or returns a non-member, the
     * cached record is marked as member. A single retry, tagged SECOND, is then queued ten seconds
     * later on the main looper. The retry's own failure is only logged.
     */
    public static void PaySuccessGetUserInfo() {
        LogUtil.i("支付成功获取用户信息");
        getUserinfo(new UserInfoResult() {
            @Override
            public void onSuccess() {
                LogUtil.i("支付成功获取用户信息 成功 ");
            }

            @Override
            public void onFailed() {

                LogUtil.i("支付成功获取用户信息 失败 ");
                // Runs before the retry is queued, so until a later fetch succeeds the cached
                // record reports member status.
                paySuccessButRequestVipInfoFaild();

                // Using the main looper lets the delayed retry run even when the caller's thread
                // has no looper of its own.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i("支付成功获取用户信息 失败 10秒后重试");
                        getUserinfo(new UserInfoResult() {
                            @Override
                            public void onSuccess() {
                                LogUtil.i("支付成功获取用户信息 失败 10秒后重试 请求成功");
                            }

                            @Override
                            public void onFailed() {
                                LogUtil.i("支付成功获取用户信息 失败 10秒后重试 请求失败");
                            }
                        }, SECOND);
                    }
                }, 10 * 1000);
            }
        }, FIRST);
    }


    /**
     * 支付成功 请求用户信息失败的时候
     * 当前用户的会员状态设置为 会员
     */
    private static void paySuccessButRequestVipInfoFaild() {
        // If the cache holds unparsable text, or parsing yields null, the exception is caught and
        // only logged in debug builds, so nothing is saved.
        try {
            LogUtil.i("支持成功获取用户信息失败 保存当前用户为会员状态");
            String userInfo = getUserMessage();
            if (!TextUtils.isEmpty(userInfo)) {
                UserBean.ResultMsgDTO resultMsg = GsonUtil.fromJson(userInfo,
                        UserBean.ResultMsgDTO.class);
                // Status 1 is the member value that updateApp and dealUserMessage check for.
                resultMsg.setVipStatus(1);

                // An empty end time keeps the expiry override in analyseUserMesage from turning
                // status 1 into 2. updateUserInfo also treats an empty end time as a reason to
                // refetch.
                resultMsg.setVipEndTime("");
                saveUserMessage(GsonUtil.toJson(resultMsg));
            }
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("支付成功获取用户信息失败 设置当前用户是会员 异常" + MyExceptionHandler.getThrowableDetail(e));
            }
        }
    }

    /**
     * Fetches the user and calls back with the outcome. `way` only picks the analytics label:
     * FIRST for the first post-payment try, SECOND for the ten-second retry, THIRD for a
     * launch-time refetch. Only a decrypted record with vipStatus 1 is saved here. Any other reply
     * is reported as failure without being cached.
     */
    public static void getUserinfo(UserInfoResult userInfoResult, int way) {
        // With no user id or no network the method returns at once and neither callback method
        // ever runs, so callers must not wait for one.
        if (UserInfo.User_Id == 0) {
            return;
        }

        if (!NetworkUtils.isNetworkConnected(BaseApplication.getContext())) {
            return;
        }

        // The request body is the user id, encrypted by getEncryptParam.
        FingerFlyApiServiceHelper.get().getUserInfo(getUserinfoParam(), new CallbackAdapters.ResultListener<UserBean>() {
            @Override
            public void success(UserBean userBean) {

                // resultStatus 1 together with a non-empty payload is the only reply that gets
                // decrypted.
                if (userBean.getResultStatus() == 1 && !TextUtils.isEmpty(userBean.getResultMsg())) {
                    String userMessage = EncryptUtils.decryptAES(userBean.getResultMsg(),
                            "YOUR_AES_KEY", false);
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("根据用户id获取用户信息 解密后 " + userMessage);
                    }

                    // A null parse result falls through to the failure branch below.
                    UserBean.ResultMsgDTO resultMsg = GsonUtil.fromJson(userMessage, UserBean.ResultMsgDTO.class);

                    if (resultMsg != null && resultMsg.getVipStatus() == 1) {

                        // Saving also parses the record into UserInfo and broadcasts the status
                        // change through analyseUserMesage.
                        saveUserMessage(userMessage);

                        InitUtils.initIsVipLogOut();

                        // VipUserUseCount holds the time of the last daily member-count event. The
                        // event is sent on the first fetch ever, and after that at most once per
                        // calendar day while IS_VIP is set.
                        Long lastCount = SharedPreferenceUtils.getLong(MyApplication.getContextObject(),
                                "VipUserUseCount", 0L);
                        if (lastCount == 0 || (!com.lu.utils.DateUtils.isToday(lastCount) && UserInfo.IS_VIP)) {
                            // 初始化 或者 需要 统计的 时候
                            SharedPreferenceUtils.saveLong(MyApplication.getContextObject(), "VipUserUseCount", System.currentTimeMillis());
                            UmengUtils.onEvent(MyApplication.getContextObject(), "MemberUser_UserCount");
                        }

                        // Clears the pending-payment marker once membership is confirmed, so
                        // updateUserInfo stops forcing refetches for it.
                        PayUtils.saveUserPayAction(false);

                        if (null != userInfoResult) {
                            userInfoResult.onSuccess();
                        }
                        return;
                    }

                }

                // Reached for a non-success status, an empty payload, or a non-member record. The
                // "non member" event is only sent when a callback was supplied.
                if (null != userInfoResult) {
                    userInfoResult.onFailed();

                    String value = "支付成功首次获取用户信息非会员";
                    switch (way) {
                        case FIRST:
                            break;
                        case SECOND:
                            value = "支付成功间隔10秒获取用户信息非会员";
                            break;
                        case THIRD:
                            value = "下次打开App获取用户信息非会员";
                            break;
                    }
                    UmengUtils.onEvent(MyApplication.getContextObject(), "Recharge_ObtainUserNonMember",
                            "Success",
                            value);
                }
            }

            @Override
            public void fail(String errMsg) {

                LogUtil.i("根据用户id获取用户信息 回调失败");
                if (null != userInfoResult) {
                    userInfoResult.onFailed();
                }

                // FIRST keeps the default label. A way value outside the three constants also
                // keeps it.
                String value = "支付成功首次获取用户信息失败";
                switch (way) {
                    case FIRST:
                        break;
                    case SECOND:
                        value = "支付成功间隔10秒获取用户信息失败";
                        break;
                    case THIRD:
                        value = "下次打开App获取用户信息失败";
                        break;
                }

                // Unlike the success path, the failure event is sent even when the callback is
                // null, as with the THIRD call from updateUserInfo.
                UmengUtils.onEvent(MyApplication.getContextObject(), "Recharge_ObtainUserNonMember",
                        "Fail",
                        value);
            }
        });
    }

    /**
     * Only select analytics labels in getUserinfo.
     */
    private static final int FIRST = 1;
    private static final int SECOND = 2;
    private static final int THIRD = 3;

    /**
     * Plain refresh. Any non-empty decrypted record is saved, whatever its vipStatus, and failures
     * are only logged. Unlike the callback overload, it records the success time that
     * isMoreThan2Days and UserInfoUnUsual read.
     */
    public static void getUserinfo() {
        if (UserInfo.User_Id == 0) {
            return;
        }

        if (!NetworkUtils.isNetworkConnected(BaseApplication.getContext())) {
            return;
        }

        FingerFlyApiServiceHelper.get().getUserInfo(getUserinfoParam(), new CallbackAdapters.ResultListener<UserBean>() {
            @Override
            public void success(UserBean userBean) {

                if (userBean.getResultStatus() == 1 && !TextUtils.isEmpty(userBean.getResultMsg())) {

                    // The success time is stored before decryption, so it advances even when the
                    // decrypted text turns out empty.
                    SharedPreferenceUtils.saveLong(MyApplication.getContextObject(), UPDATE_USER_MESSAGE_SUCCESSFUL_TIME
                            , System.currentTimeMillis());
                    String userMessage = EncryptUtils.decryptAES(userBean.getResultMsg(),
                            "YOUR_AES_KEY", false);

                    if (BaseApplication.isDebug()) {
                        LogUtil.i("根据用户id获取用户信息 解密后： " + userMessage);
                    }

                    // An empty decryption result skips saving and the daily count, but the pay
                    // marker below is still cleared.
                    if (!TextUtils.isEmpty(userMessage)) {
                        saveUserMessage(userMessage);

                        InitUtils.initIsVipLogOut();

                        Long lastCount = SharedPreferenceUtils.getLong(MyApplication.getContextObject(),
                                "VipUserUseCount", 0L);
                        if (lastCount == 0 || (!com.lu.utils.DateUtils.isToday(lastCount) && UserInfo.IS_VIP)) {
                            // 初始化 或者 需要 统计的 时候
                            SharedPreferenceUtils.saveLong(MyApplication.getContextObject(), "VipUserUseCount", System.currentTimeMillis());
                            UmengUtils.onEvent(MyApplication.getContextObject(), "MemberUser_UserCount");
                        }
                    }
                    PayUtils.saveUserPayAction(false);
                }
            }

            @Override
            public void fail(String errMsg) {
                LogUtil.i("根据用户id获取用户信息 回调失败");
            }
        });
    }

    /**
     * Example: user id 12345 is sent as the string "12345", encrypted under the "params" key.
     */
    private static HashMap<String, String> getUserinfoParam() {
        return getEncryptParam(String.valueOf(UserInfo.User_Id));
    }


    /**
     * 更新用户信息
     */
    public static void updateUserInfo() {
        // Refetch rules for a valid member or a user with a pending payment. An empty end time
        // triggers the labelled fetch, a pending payment triggers a plain one, and otherwise a
        // refetch happens once the two-day window has passed. Each refetch returns before the
        // server-configured check below.
        if (UserInfo.IS_VALID_VIP() || PayUtils.IsUserPayed()) {

            if (TextUtils.isEmpty(UserInfo.VIP_ENDTIMER)) {
                LogUtil.i("用户信息 到期时间为空需要再次请求");
                getUserinfo(null, THIRD);
                return;
            }

            if (PayUtils.IsUserPayed()) {
                getUserinfo();
                return;
            }

            if (isMoreThan2Days()) {
                getUserinfo();
                return;
            }
        }

        // VIP_REQUEST is a locally stored server parameter. Anything other than "all" or "vip"
        // causes no request.
        String vipServerStatus = ParamUtils.getParamLocal(MyApplication.getContextObject(), "VIP_REQUEST");
        if (!TextUtils.isEmpty(vipServerStatus)) {
            UserInfoUnUsual(vipServerStatus);
        }
    }

    private static final String ALL = "all";
    private static final String VIP = "vip";

    // 按服务端配置 距上次成功更新超过10分钟时重新请求用户信息
    private static void UserInfoUnUsual(String value) {
        // A missing time reads as 0, so the ten-minute test always passes and the first call
        // fetches.
        Long lastTime = SharedPreferenceUtils.getLong(MyApplication.getContextObject(),
                UPDATE_USER_MESSAGE_SUCCESSFUL_TIME, 0L);

        if (ALL.equals(value)) {
            if (System.currentTimeMillis() - lastTime > 10 * 60 * 1000) {
                getUserinfo();
            }
        } else if (VIP.equals(value)) {
            // In "vip" mode, non-members are never refreshed by this path.
            if (UserInfo.IS_VALID_VIP() && System.currentTimeMillis() - lastTime > 10 * 60 * 1000) {
                getUserinfo();
            }
        }
    }

    /**
     * Set only by the plain getUserinfo() when the server reply has a success status.
     */
    private static final String UPDATE_USER_MESSAGE_SUCCESSFUL_TIME = "UPDATE_USER_MESSAGE_SUCCESSFUL_TIME";

    /**
     * True when no success time is stored. Otherwise the stored time is cut back to the start of
     * its AM or PM half (Calendar.HOUR is the 12-hour field), and the method is true once 48 hours
     * have passed since that point. Example: a fetch at 15:30 is truncated to 12:00, so the method
     * turns true at 12:00 two days later.
     */
    private static boolean isMoreThan2Days() {
        Long lastTime = SharedPreferenceUtils.getLong(MyApplication.getContextObject(),
                UPDATE_USER_MESSAGE_SUCCESSFUL_TIME, 0L);

        if (lastTime < 1) {
            return true;
        }

        boolean ret;
        long currentTimeMillis = System.currentTimeMillis();

        Calendar startDT = Calendar.getInstance();
        startDT.setTimeInMillis(lastTime);//设置起时间
        startDT.set(Calendar.HOUR, 0);
        startDT.set(Calendar.MINUTE, 0);
        startDT.set(Calendar.SECOND, 0);
        startDT.set(Calendar.MILLISECOND, 0);
        long startTime = startDT.getTimeInMillis();

        ret = (currentTimeMillis - startTime) >= (48 * 60 * 60 * 1000);  //2天的运行时间
        return ret;
    }


    /**
     * 保存用户信息
     *
     * @param userInfo
     */
    public static void saveUserMessage(String userInfo) {
        // Empty text is ignored, so this cannot blank the cache. clearUserMessage does that.
        if (!TextUtils.isEmpty(userInfo)) {

            if (BaseApplication.isDebug()) {
                LogUtil.i("保存用户信息" + userInfo);
            }
            SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "user_message", userInfo);
            // The backup copy is not wiped by clearUserMessage, so isVipLogOut can still read the
            // last record after a logout.
            SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "user_message_backups", userInfo);
            // Passing true makes updateApp notify the membership screen.
            analyseUserMesage(userInfo, true);
        }
    }

    /**
     * Stores the WeChat login JSON as given. getWxUser parses it back, and getShowUserName prefers
     * its nickname.
     */
    public static void saveWxUser(String userInfo) {
        if (!TextUtils.isEmpty(userInfo)) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("保存微信用户信息" + userInfo);
            }
            SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "user_message_wx", userInfo);
        }
    }

    public static WxLoginUserBean getWxUser() {
        String value = SharedPreferenceUtils.getString(MyApplication.getContextObject(),
                "user_message_wx", "");
        if (!TextUtils.isEmpty(value)) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("获取微信用户信息" + value);
            }
            // Returns null when nothing is stored. clearWxMessage stores an empty string, which
            // also reads as absent.
            return GsonUtil.fromJson(value, WxLoginUserBean.class);
        }
        return null;
    }

    public static void clearWxMessage() {
        SharedPreferenceUtils.saveString(MyApplication.getContextObject(),
                "user_message_wx", "");
    }

    public static void saveUserLoginType(String userInfo) {
        if (!TextUtils.isEmpty(userInfo)) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("保存用户登录方式" + userInfo);
            }
            SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "user_message_login_type",
                    userInfo);
        }
    }

    /**
     * Returns null, not an empty string, when no login type is stored or it was cleared.
     */
    public static String getUserLoginType() {
        String value = SharedPreferenceUtils.getString(MyApplication.getContextObject(),
                "user_message_login_type", "");
        if (!TextUtils.isEmpty(value)) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("保存用户登录方式" + value);
            }
            return value;
        }
        return null;
    }

    public static void clearUserLoginType() {
        SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "user_message_login_type", "");
    }

    private static String getUserMessage() {
        return SharedPreferenceUtils.getString(MyApplication.getContextObject(), "user_message", "");
    }

    /**
     * Loads the cached record into UserInfo without broadcasting, and only for users in the region
     * that LanguageUtils.isChinaContainsTWUser accepts.
     */
    public static void initUserMessage() {
        if (LanguageUtils.isChinaContainsTWUser()) {
            String userMeg = SharedPreferenceUtils.getString(MyApplication.getContextObject(),
                    "user_message", "");
            if (BaseApplication.isDebug()) {
                LogUtil.i("读取本地缓存 用户信息：" + userMeg);
            }
            analyseUserMesage(userMeg, false);
        }
    }

    /**
     * 解析本地缓存的 User 信息 设置 UserInfo
     */

    public static void refreshUserInfo() {
        // Lighter than analyseUserMesage: it updates only status, end time and IS_VIP. It does not
        // touch name, id or phone, does not call updateApp, and sends no broadcast.
        dealUserMessage(SharedPreferenceUtils.getString(MyApplication.getContextObject(),
                "user_message", ""));
    }

    private static void dealUserMessage(String userInfo) {
        if (!TextUtils.isEmpty(userInfo)) {

            try {
                UserBean.ResultMsgDTO userInfoBean = GsonUtil.fromJson(userInfo, UserBean.ResultMsgDTO.class);

                UserInfo.Vip_Status = userInfoBean.getVipStatus();
                UserInfo.VIP_ENDTIMER = userInfoBean.getVipEndTime();

                // An end time before today forces status 2 (expired) even when the server said 1.
                // An unparsable end time throws here and is caught below, leaving the fields
                // already assigned.
                if (!TextUtils.isEmpty(UserInfo.VIP_ENDTIMER)
                        && DateUtils.isBeforeToday(DateUtils.parseDatePattern(UserInfo.VIP_ENDTIMER,
                        "yyyy-MM-dd HH:mm:ss").getTime())) {
                    UserInfo.Vip_Status = 2;
                }

                // isValidVip is set only in the member case. Otherwise it keeps its previous
                // value.
                if (UserInfo.Vip_Status == 1) {
                    UserInfo.IS_VIP = true;
                    AppConstant.StaticVairable.isValidVip = true;
                } else {
                    UserInfo.IS_VIP = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wipes only the primary cache key, the WeChat user and the login type. changUserStatus(false)
     * resets the in-memory user, and the screen is then notified.
     */
    public static void clearUserMessage() {
        LogUtil.i("清空用户信息");
        SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "user_message", "");

        clearWxMessage();

        changUserStatus(false);

        clearUserLoginType();

        AssociatorActivity.notifyVipStatusChanged(MyApplication.getContextObject());
    }

    /**
     * Copies every field of the record into UserInfo, then applies it through updateApp. Any parse
     * failure reports the raw text through UmengUtils.reportError and leaves UserInfo partly
     * updated.
     */
    private static void analyseUserMesage(String userInfo, boolean sendBroadCast) {
        if (!TextUtils.isEmpty(userInfo)) {

            try {
                UserBean.ResultMsgDTO userInfoBean = GsonUtil.fromJson(userInfo, UserBean.ResultMsgDTO.class);

                // Phones starting with the UNDERLINE constant are kept in UserInfo but not saved
                // to the USER_PHONE preference.
                UserInfo.User_Phone = userInfoBean.getTelphone();

                // 保存并缓存电话号码
                if (UserInfo.User_Phone != null && !UserInfo.User_Phone.startsWith(com.lu.ashionweather.AppConstant.Constant.UNDERLINE)) {
                    SharedPreferenceUtils.saveString(MyApplication.getContextObject(),
                            com.lu.ashionweather.AppConstant.Constant.USER_PHONE, UserInfo.User_Phone);
                }

                UserInfo.User_Name = userInfoBean.getUserName();
                UserInfo.User_Id = userInfoBean.getUserId();

                UserInfo.Vip_Status = userInfoBean.getVipStatus();
                UserInfo.VIP_ENDTIMER = userInfoBean.getVipEndTime();
                UserInfo.VIP_STARTTIME = userInfoBean.getVipStartTime();
                UserInfo.vipAppver = userInfoBean.getVipAppver();

                // Same expiry override as dealUserMessage, except that an unparsable date returns
                // null and is skipped rather than throwing.
                if (!TextUtils.isEmpty(UserInfo.VIP_ENDTIMER)) {
                    Date date = DateUtils.parseDatePattern(UserInfo.VIP_ENDTIMER, "yyyy-MM-dd HH:mm:ss");
                    if (date != null && DateUtils.isBeforeToday(date.getTime())) {
                        UserInfo.Vip_Status = 2;
                    }
                }


                updateApp(sendBroadCast);
            } catch (Exception e) {

                UmengUtils.reportError(BaseApplication.getContext(), userInfo);
                if (BaseApplication.isDebug()) {
                    LogUtil.i("解析用户信息异常：" + MyExceptionHandler.getThrowableDetail(e));
                }
            }
        }
    }

    /**
     * Applies UserInfo.Vip_Status. Status 1 turns on every perk and clears the promotion and
     * reminder data. Status 2 keeps IS_VIP true but turns off the individual perks. Any other
     * status changes no flags. The associator tag and widget skins are refreshed in every case.
     */
    private static void updateApp(boolean sendBroadCast) {

        // Member state also resets the renewal-promotion data: the phone's expiration message, the
        // saved order recommendation and the count of visits to the membership page.
        if (UserInfo.Vip_Status == 1) { // 用户有效
            //正常状态
            changUserStatus(true);
            AppConstant.StaticVairable.isValidVip = true;

            VipPromotionUtils.getInstance().clearVipExpirationMessage(UserInfo.User_Phone);

            // 清空VIP下单推荐的数据
            AssociatorPagePromotionRecomder.getInstance().save(null);

            AssociatorEvent.clearIntoAssociatorNum();


        } else if (UserInfo.Vip_Status == 2) { // 用户到期
            // Expired users keep IS_VIP, so code that only checks IS_VIP still treats them as
            // members. Ads, extra voices, the 15-day forecast and the alarm clock are switched
            // off.
            UserInfo.IS_VIP = true;
            // 用户到期 不影响 的功能
            changeUserVipStatus(false);
        }

        AssociatorManager.getInstance().changeShowAssociatorTag();

        // false only when initUserMessage loads the cache at startup.
        if (sendBroadCast) {
            AssociatorActivity.notifyVipStatusChanged(MyApplication.getContextObject());
        }

        if (com.lu.ashionweather.AppConstant.StaticVariable.appWidgetUtils != null) {
            com.lu.ashionweather.AppConstant.StaticVariable.appWidgetUtils.checkSkinExpires();
        }
    }

    /**
     * 是否会员注销
     *
     * @return
     */
    public static boolean isVipLogOut() {
        // True only when the backup record parses, has vipStatus 1, and has an end time later than
        // now. A missing field, bad JSON or an unparsable date all lead to false.
        String userInfo = SharedPreferenceUtils.getString(MyApplication.getContextObject(), "user_message_backups", "");
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(userInfo);

                int vipStatus = 0;
                String vipEndTime = null;

                if (jsonObject.has("vipStatus")) {
                    vipStatus = jsonObject.getInt("vipStatus");
                }

                if (jsonObject.has("vipEndTime")) {
                    vipEndTime = jsonObject.getString("vipEndTime");
                }

                // This compares against the current instant, not the start of today as the other
                // expiry checks do.
                if (vipStatus == 1 && !TextUtils.isEmpty(vipEndTime)) {
                    Date date = DateUtils.parseDatePattern(vipEndTime, "yyyy-MM-dd HH:mm:ss");
                    long dataLong = date.getTime();
                    if (dataLong > System.currentTimeMillis()) {
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        }


        return false;
    }

    /**
     * Sets all the perk flags together. Turning them off also wipes the user's identity and VIP
     * fields, so the user counts as logged out. Turning them on resets the splash-ad close
     * counter.
     */
    public static void changUserStatus(boolean bool) {

        UserInfo.IS_VIP = bool;
        UserInfo.IS_HIDE_ADS = bool;
        UserInfo.IS_USE_MORE_VOICE = bool;
        UserInfo.IS_SHOW_FIFTEEN_WEATHER = bool;
        UserInfo.IS_USE_Weather_AlarmClock = bool;
        AppConstant.StaticVairable.isValidVip = bool;
        if (!bool) {
            UserInfo.User_Phone = "";
            UserInfo.User_Id = 0;
            UserInfo.Vip_Status = VipStatus.NONE.getValue();
            UserInfo.VIP_STARTTIME = "";
            UserInfo.VIP_ENDTIMER = "";
        } else {
            // 会员清空关闭开屏广告的计数
            CloseAdUtis.clearCloseSplashCount(MyApplication.getContextObject());
        }

        // 会员用户下面的广告隐藏
        AdHideUtils.getInstance().setValidVip(UserInfo.IS_VALID_VIP());

        // Ad hiding is synced from IS_VALID_VIP(), and the result is broadcast on
        // KEY_AD_STATUS_BOOLEAN so that ad views can react.
        boolean hide = AdHideUtils.getInstance().isHideAllNativeAd();
        LiveEventBus.get("KEY_AD_STATUS_BOOLEAN", Boolean.class).broadcast(hide);
    }

    /**
     * 改变会员状态
     */
    public static void changeUserVipStatus(boolean bool) {

        // Same as changUserStatus without IS_VIP, isValidVip or the identity fields. This lets an
        // expired member stay logged in while losing the perks.
        UserInfo.IS_HIDE_ADS = bool;
        UserInfo.IS_USE_MORE_VOICE = bool;
        UserInfo.IS_SHOW_FIFTEEN_WEATHER = bool;
        UserInfo.IS_USE_Weather_AlarmClock = bool;

        // 会员用户下面的广告隐藏
        AdHideUtils.getInstance().setValidVip(UserInfo.IS_VALID_VIP());

        boolean hide = AdHideUtils.getInstance().isHideAllNativeAd();
        LiveEventBus.get("KEY_AD_STATUS_BOOLEAN", Boolean.class).broadcast(hide);
    }

    /**
     * 是否显示天气时钟
     *
     * @return
     */
    public static boolean isShowWeatherClock() {
        // Always false, so the weather clock is never shown through this check.
        return false;
    }

    /**
     * Makes sure the "ten days without renewal" event is sent once per expiry period. It is reset
     * to false whenever the user is back inside the pre-expiry window.
     */
    private static String IS_ADDUMCOUNT_VIP_END10 = "is_addumcount_vip_end10";

    /**
     * Decides on and shows an expiry dialog. All dates are compared as day values. During the 30
     * days before the end day it shows a renewal reminder at most every two days. After the end
     * day it shows an expired reminder at most every five days. Returns whether a dialog was
     * shown.
     */
    public static boolean showVipMaturityTips(Context context) {
        // No end time, or one StringToDate cannot parse, means no dialog.
        if (TextUtils.isEmpty(UserInfo.VIP_ENDTIMER)) {
            return false;
        }

        Date vipEndDate = com.lu.utils.DateUtils.StringToDate(UserInfo.VIP_ENDTIMER);
        if (vipEndDate == null) {
            return false;
        }

        boolean isShowDialog = false;

        Date todayDate = Calendar.getInstance().getTime();

        //距离到期30天内 每隔2天提示一次
        long showStartTime = com.lu.utils.DateUtils.getLongDateYearMonthDay(com.lu.utils.DateUtils.addDay(vipEndDate, -30));
        long todayTime = com.lu.utils.DateUtils.getLongDateYearMonthDay(todayDate);
        long endTime = com.lu.utils.DateUtils.getLongDateYearMonthDay(vipEndDate);
        // The window includes the thirtieth day before the end and excludes the end day itself. On
        // the end day neither reminder fires, and both records are cleared.
        if (showStartTime <= todayTime && endTime > todayTime) {
            long recordTime = SharedPreferenceUtils.getLong(context, NOTICE_VIP_MATURITY_RECORD_PER2_TIME, 0L);
            // Example: a reminder on day D stores D. On D+1, today minus two is D-1, which is
            // below D, so nothing shows. On D+2 it equals D, so the reminder shows again.
            if (recordTime == 0 || com.lu.utils.DateUtils.getLongDateYearMonthDay(com.lu.utils.DateUtils.addDay(todayDate, -2)) >= recordTime) {
                isShowDialog = true;
                showVipMaturityTips(context, String.format(context.getResources().getString(R.string.notice_vip_renewals_descr),
                        com.lu.utils.DateUtils.DateToString(vipEndDate, DateStyle.YYYY_MM_DD_DOT)));
                SharedPreferenceUtils.saveLong(context, NOTICE_VIP_MATURITY_RECORD_PER2_TIME, todayTime);
            }

            // Re-arms the ten-day event for the next expiry.
            SharedPreferenceUtils.saveBoolean(context, IS_ADDUMCOUNT_VIP_END10, false);
        } else {
            // Clearing the two-day record means a later renewal window starts with an immediate
            // reminder.
            SharedPreferenceUtils.remove(context, NOTICE_VIP_MATURITY_RECORD_PER2_TIME);

            // 会员过期 如果过期时间 10天
            if (endTime < todayTime) {
                // The event fires only on the exact tenth day after the end. If the app is not
                // opened that day, it is never sent for this expiry.
                if (!SharedPreferenceUtils.getBoolean(context, IS_ADDUMCOUNT_VIP_END10, false)) {
                    if (com.lu.utils.DateUtils.getLongDateYearMonthDay(com.lu.utils.DateUtils.addDay(todayDate, -10)) == endTime) {
                        UmengUtils.onEvent(context, "10DaysWithoutRenewingUsers");
                        SharedPreferenceUtils.saveBoolean(context, IS_ADDUMCOUNT_VIP_END10, true);
                    }
                }

                //会员过期后 每隔5天提示一次
                long recordTime = SharedPreferenceUtils.getLong(context, NOTICE_VIP_MATURITY_RECORD_PER5_TIME, 0L);
                // Same spacing rule as the two-day reminder, with five days. The first expired day
                // with no record shows at once.
                if (recordTime == 0 || com.lu.utils.DateUtils.getLongDateYearMonthDay(com.lu.utils.DateUtils.addDay(todayDate, -5)) >= recordTime) {
                    isShowDialog = true;
                    showVipMaturityTips(context, context.getResources().getString(R.string.notice_vip_end_descr));
                    SharedPreferenceUtils.saveLong(context, NOTICE_VIP_MATURITY_RECORD_PER5_TIME, todayTime);
                }
            } else {
                // Reached when today is before the window or is the end day itself.
                SharedPreferenceUtils.remove(context, NOTICE_VIP_MATURITY_RECORD_PER5_TIME);
            }
        }

        return isShowDialog;
    }

    /**
     * The right button sends the user to login with a fixed source label. Cancel only closes the
     * dialog.
     */
    private static void showVipMaturityTips(Context context, String content) {
        DialogAlert dialogAlert = new DialogAlert(context);
        dialogAlert.alertDialog(context.getResources().getString(R.string.label_vip_tips), content,
                context.getResources().getString(R.string.cancel),
                context.getResources().getString(R.string.label_vip_to_renewals));
        dialogAlert.setOnClickRightListener(new DialogAlert.OnClickRightListener() {
            @Override
            public void onClickRight() {
                LoginUtils.toLogin(context, null, "关闭开屏广告");
            }
        });
    }


    /**
     * The avatar index is stored in user_icons. The default -1, or any value outside 0 to 9, is
     * replaced by a random index that is saved, so each user keeps the same avatar afterwards.
     */
    public static int getUserHeader() {
        int res = SharedPreferenceUtils.getInt(MyApplication.getContextObject(), "user_icons", -1);
        if (res < 0 || res > 9) {
            Random random = new Random();
            res = random.nextInt(10);
            SharedPreferenceUtils.saveInt(MyApplication.getContextObject(), "user_icons", res);
        }

        int[] userHead = {R.drawable.user_icon_1, R.drawable.user_icon_2, R.drawable.user_icon_3,
                R.drawable.user_icon_4, R.drawable.user_icon_5, R.drawable.user_icon_6, R.drawable.user_icon_7,
                R.drawable.user_icon_8, R.drawable.user_icon_9, R.drawable.user_icon_10};

        // The array has exactly ten entries, which matches the 0 to 9 range enforced above.
        return userHead[res];
    }


    /**
     * Wraps one string as the only "params" entry, AES-encrypted. This is the request-body form
     * used by the user-info call.
     */
    public static HashMap<String, String> getEncryptParam(String param0) {
        HashMap<String, String> params = Maps.newHashMapWithExpectedSize(1);

        params.put("params", EncryptUtils.encryptAES(param0,
                "YOUR_AES_KEY", false));

        return params;
    }

    /**
     * Serializes the map to JSON first, so multiple fields go out as one encrypted value.
     */
    public static HashMap<String, String> getEncryptParam(HashMap param0) {
        return getEncryptParam(GsonUtil.toJson(param0));
    }

    /**
     * A cached WeChat nickname always takes priority, even over a non-empty phone. Otherwise the
     * phone is masked the same way as in getShowPhoneNum.
     */
    public static String getShowUserName(String phone) {

        WxLoginUserBean localUser = getWxUser();
        if (localUser != null) {
            return localUser.getNickName();
        }

        if (!TextUtils.isEmpty(phone)) {
            return phone.replaceFirst("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }

        return "";
    }

    /**
     * Masks the middle four digits of the first run of eleven digits: "12345678901" becomes
     * "123****8901". Text without such a run is returned unchanged, and null or empty text gives
     * "".
     */
    public static String getShowPhoneNum(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            return phone.replaceFirst("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }

        return "";
    }

    /**
     * Callback for getUserinfo(UserInfoResult, int). onSuccess fires only for a decrypted record
     * with vipStatus 1. Every other reply, including a non-member record, fires onFailed.
     */
    private interface UserInfoResult {

        void onSuccess();

        void onFailed();

    }
}
