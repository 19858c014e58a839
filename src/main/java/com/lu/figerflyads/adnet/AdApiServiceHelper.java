/*
 * Builds one Retrofit client for AdApiService with Gson conversion, using the base url from
 * UrlConfig, and holds it in a lazily created singleton. Each method starts an asynchronous call
 * with enqueue and wraps the caller's callback so the answer reaches it. requestBeiYe and
 * requestBeiYeBiddingAd send the given string as a JSON body. requestBeiYe uses
 * BaseApiServiceHelperWithTime's callback types, while the others use the base helper's.
 */
package com.lu.figerflyads.adnet;

import com.lu.base.BaseApiServiceHelper;
import com.lu.base.BaseApiServiceHelperWithTime;
import com.lu.figerflyads.bean.BeiYeResultBean;

import app.util.UrlConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Queues the calls of AdApiService; each answer reaches the given callback.
 */
public class AdApiServiceHelper extends BaseApiServiceHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final AdApiService service;

    /**
     * The holder class is initialized only on the first get(). The JVM's class initialization
     * builds the instance once, lazily and thread-safely, without explicit locking.
     */
    private static final class Holder {
        private static final AdApiServiceHelper INSTANCE = new AdApiServiceHelper();
    }

    public static AdApiServiceHelper get() {
        return Holder.INSTANCE;
    }

    private AdApiServiceHelper() {
        service = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrlWithSlash())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AdApiService.class);
    }

    public void report(String url, NetCallback<ResponseBody> callback) {
        service.report(url).enqueue(new RetrofitCallback<>(callback));
    }

    public void reportBeiYe(String userAgent, String url, NetCallback<ResponseBody> callback) {
        service.reportBeiYe(userAgent, null, url).enqueue(new RetrofitCallback<>(callback));
    }

    public void requestBeiYe(String content, BaseApiServiceHelperWithTime.NetCallback<BeiYeResultBean> callback) {
        // The string goes out unchanged as the body, so it must already be valid JSON; nothing
        // here checks or encodes it.
        service.requestBeiYe(RequestBody.create(JSON, content))
                .enqueue(new BaseApiServiceHelperWithTime.RetrofitCallback<>(callback));
    }

    public void requestBeiYeBiddingAd(String content, NetCallback<BeiYeResultBean> callback) {
        service.requestBeiYeBiddingAd(RequestBody.create(JSON, content)).enqueue(new RetrofitCallback<>(callback));
    }
}
