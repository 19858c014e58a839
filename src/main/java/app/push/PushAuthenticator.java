/*
 * Fetches a push authentication token from the backend and caches it with its fetch time. While a
 * non-empty token is under ten minutes old, the callback gets true without a request. Each request
 * sends the package name and the brand that VendorPush chose, so VendorPush.initVendorPush should
 * run first or manufacturer is null. Invalid replies and failures report false and log an
 * analytics event.
 */
package app.push;

import android.text.TextUtils;

import app.stat.AnalyticsUtil;
import app.net.ApiClient;
import network.callback.CallbackAdapters;
import app.util.Logger;
import app.util.MapUtils;

import com.lu.base.BaseApplication;
import com.lu.push.AuthResult;

import java.util.List;
import java.util.Map;

/**
 * 推送认证类 获取认证token
 *
 */
public abstract class PushAuthenticator<T> {

    public interface AuthCallback{
        void onAuthResult(boolean success);
    }

    public interface TagCallback{
        void onTagsQueried(List<String> tagList,boolean success);
    }



    public String authToken;
    public long authTime;
    public long registerTime;

    public String cachedKey;

    /**
     * 获取认证，10分钟内已获取过则直接返回成功
     */
    public void fetchAuthToken(final AuthCallback callback){
        // Ten minutes is 600000 ms. A token fetched at time t is reused for a call at t+599999,
        // while a call at t+600000 fetches again.
        if(!TextUtils.isEmpty(authToken) && System.currentTimeMillis() - authTime < 10 * 60 * 1000){
            //10分钟内有效
            if(callback != null){
                callback.onAuthResult(true);
            }
            return;
        }

        Map<String, String> params = MapUtils.createHashMap(1);   //创建了一个 容量 为1
        params.put("packageName", BaseApplication.getAppContext().getPackageName());
        params.put("manufacturer", VendorPush.getInstance().getBrand());   //制造商
        ApiClient.getInstance().fetchPushAuth(params, new CallbackAdapters.ResultListener<AuthResult>(){

            @Override
            public void success(AuthResult params) {

                // An invalid response clears any earlier token, so result is false and authTime
                // is not refreshed.
                authToken = null;
                // Only status 1 with a non-empty message counts as a token.
                if(params != null && params.getResultStatus() == 1 && !TextUtils.isEmpty(params.getResultMsg())) {
                    authToken = params.getResultMsg();
                }

                if(BaseApplication.isInitialized()) {
                    // The token itself is masked in the log.
                    Logger.info("推送 获取认证:" + (TextUtils.isEmpty(authToken) ? "null" : "***"));  //监听器打印Log信息
                }

                boolean result = !TextUtils.isEmpty(authToken);

                if(result){
                    // Only a successful fetch refreshes authTime. A stale authTime with a null
                    // token still forces a refetch, because the cache check needs both.
                    setAuthTime(System.currentTimeMillis());  //设置 获取认证码的事件 保存起来
                }else{
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_BackgroundPushFailed");
                }

                if (callback!=null) {
                    callback.onAuthResult(result);
                }
            }

            @Override
            public void fail(String message) {
                if(BaseApplication.isInitialized()) {
                    Logger.info("推送 获取认证失败" + message);
                }

                if (callback!=null){
                    callback.onAuthResult(false);
                }

                // Logged after the callback, so the callback runs even if the analytics call
                // fails.
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_BackgroundPushFailed");
            }
        });
    }

    public void setAuthTime(long authTime) {
        this.authTime = authTime;
    }
}
