/*
 * Receives WeChat SDK responses and turns an approved login authorization into messages on the
 * "WX_LOGIN_MESSAGE" LiveEventBus channel. onResp runs handleLoginResponse before handing the
 * response to the parent activity. For an approved auth whose state starts with "WX_LOGIN", it
 * posts code 1 and installs the listener from createAuthListener on the inherited mWxHandler. That
 * listener then posts code 3 with the token and openid, or code 2 on failure.
 */
package com.lu.ashionweather.wxapi;

import android.text.TextUtils;

import com.lu.ashionweather.associator.login.WXLogin;
import com.lu.ashionweather.bean.WxLoginEntryBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.Map;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.Logger;

public class WXEntryActivity extends WXCallbackActivity {

    public final UMAuthListener createAuthListener(){
        return new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A null map would throw NullPointerException here.
                String token = map.get("access_token");
                String openId = map.get("openid");
                // Both values must be non-empty. If either is missing, the log records both and
                // code 2 is posted instead of 3.
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openId)) {
                    // 获取失败
                    Logger.info("微信登录 获取access_token失败 发送消息");
                    WXLogin.logFailure("获取AccessToken回调成功，解析数据为空: " + openId + ".." + token);
                    LiveEventBus.get("WX_LOGIN_MESSAGE", WxLoginEntryBean.class).post(new WxLoginEntryBean(2));
                    return;
                }
                WxLoginEntryBean wxLoginEntryBean = new WxLoginEntryBean(3);
                wxLoginEntryBean.setAccess_token(token);
                wxLoginEntryBean.setOpenid(openId);
                Logger.info("微信登录 获取access_token成功 发送消息");
                LiveEventBus.get("WX_LOGIN_MESSAGE", WxLoginEntryBean.class).post(wxLoginEntryBean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Logger.info("微信登录 获取access_token失败2 发送消息");
                WXLogin.logFailure("获取AccessToken失败回调");
                LiveEventBus.get("WX_LOGIN_MESSAGE", WxLoginEntryBean.class).post(new WxLoginEntryBean(2));
            }

            // onCancel posts nothing, so after code 1 a cancel leaves subscribers without a
            // closing message.
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        };
    }

    public final void handleLoginResponse(BaseResp baseResp) {
        int errCode = baseResp.errCode;
        // Any non-OK code returns here with nothing posted, though onResp still passes the
        // response to the parent.
        if (errCode != BaseResp.ErrCode.ERR_OK) return;
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp tp = (SendAuth.Resp) baseResp;
            // A null state, or one without the WX_LOGIN prefix, is ignored, so such auth responses
            // install no listener.
            if (tp.state != null && tp.state.startsWith("WX_LOGIN")) {
                Logger.info("微信登录 用户授权允许微信登录");
                LiveEventBus.get("WX_LOGIN_MESSAGE", WxLoginEntryBean.class).post(new WxLoginEntryBean(1));
                mWxHandler.setAuthListener(createAuthListener());

            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        /*
         *微信登录
         */
        handleLoginResponse(baseResp);

        super.onResp(baseResp);
    }

}
