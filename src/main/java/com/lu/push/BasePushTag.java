/*
 * Shared base for the per-manufacturer push tag handlers: it caches an auth token fetched from the
 * update service and leaves subscribing and unsubscribing tags to subclasses. getPushAuth reuses
 * the cached token while it is non-empty and under ten minutes old. Otherwise it requests a new
 * one with the package name and the manufacturer recorded by ManufacturerPush, which stays null
 * until initManufacturerPush matches a device. Each path ends by telling the optional
 * PushAuthListener whether a usable token exists.
 */
package com.lu.push;

import android.text.TextUtils;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.net.AutoUpdateServiceHelper;
import com.lu.utils.LogUtil;
import com.lu.utils.Maps;

import java.util.List;
import java.util.Map;

public abstract class BasePushTag<T> {
    /**
     * Ten minutes: 10 * 60 * 1000 = 600000 ms.
     */
    protected final long RefreshTimer = 10 * 60 * 1000;//token 设置刷新时间间隔
    /**
     * 鉴权token，在调用初始设置推送token的时候，一般情况下这个是为空，所以需要在这里实现先获取鉴权token接口，然后再推送
     */
    protected String auth;
    /**
     * 鉴权过期时间，自己设置的
     */
    protected long authExpire;
    /**
     * Restarted only by a successful fetch in getPushAuth or by subclasses through setAuthTimer,
     * and measured against RefreshTimer.
     */
    private long authTimer;//鉴权获取时间（做错过期时间判断）
    /**
     * 各厂商标签
     */
    protected String tagName;

    protected void setAuthTimer(long authTimer) {
        this.authTimer = authTimer;
    }

    protected void getPushAuth(PushAuthListener authCallback) {
        // Cache check: a token fetched 300000 ms ago is reused, but one fetched 600000 ms ago or
        // more triggers a new request; an empty auth always triggers one.
        if (!TextUtils.isEmpty(auth) && (System.currentTimeMillis() - authTimer) < RefreshTimer) {
            if (authCallback != null) {
                authCallback.authListener(true);
            }
        } else {
            Map<String, String> params = Maps.newHashMapWithExpectedSize(1);
            params.put("packageName", BaseApplication.getContext().getPackageName());
            params.put("manufacturer", ManufacturerPush.getInstance().getManufacturer());
            AutoUpdateServiceHelper.get().getPushAuth(params, new BaseApiServiceHelper.NetCallback<AuthResult>() {
                @Override
                public void success(AuthResult authResult) {
                    auth = null;
                    // Only resultStatus 1 counts as success, and the token itself travels in
                    // resultMsg.
                    if (authResult != null && authResult.getResultStatus() == 1) {
                        // An unusable response clears the previous auth, so isAuth below
                        // reports failure and the timer is not restarted.
                        if (!TextUtils.isEmpty(authResult.getResultMsg())) {
                            auth = authResult.getResultMsg();
                        }
                    }
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("推送 获取认证:" + auth);
                    }
                    boolean isAuth = !TextUtils.isEmpty(auth) ? true : false;
                    if (isAuth) {
                        // Starting the timer here opens the ten-minute reuse window checked at the
                        // top of getPushAuth.
                        authTimer = System.currentTimeMillis();
                    } else {
                        UmengUtils.onEvent(BaseApplication.getContext(), "Push_BackgroundPushFailed");
                    }
                    if (authCallback != null) {
                        authCallback.authListener(isAuth);
                    }
                }

                @Override
                public void fail(String msg) {
                    // A transport failure leaves the previous auth and authTimer untouched, unlike
                    // a success response with a bad status, which clears auth.
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("推送 获取认证失败" + msg);
                    }
                    if (authCallback != null) {
                        authCallback.authListener(false);
                    }
                    UmengUtils.onEvent(BaseApplication.getContext(), "Push_BackgroundPushFailed");
                }
            });
        }
    }

    /**
     * 最终要执行的设置标签方法
     */
    protected abstract void subscribeTag();

    /**
     * 订阅标签
     *
     * @param tag 标签
     */
    public abstract void setTag(String tag);

    /**
     * 取消订阅标签
     *
     * @param tag 标签
     */
    protected abstract void unSubScribeTag(String tag);

    /**
     * 取消订阅所有标签
     */
    public abstract void unSubScribeTag();

    public interface TagCallback {
        void onMessage(List<String> tags, boolean isSuccess);
    }

    /**
     * Receives true only when a non-empty auth token is available, whether cached or freshly
     * fetched.
     */
    public interface PushAuthListener {
        void authListener(boolean isSuccess);
    }

}
