package com.umeng.socialize.handler;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng share SDK, which no registry serves: the WeChat handler fetches no token, so a
 * WeChat sign-in answers not signed in through UMAuthListener.onError. */
public class UMWXHandler {
    private UMAuthListener authListener;

    public void setAuthListener(UMAuthListener listener) {
        authListener = listener;
    }

    public void onResp(BaseResp resp) {
        if (authListener != null && resp instanceof SendAuth.Resp) {
            authListener.onError(SHARE_MEDIA.WEIXIN, 0, new IllegalStateException("not signed in"));
        }
    }
}
