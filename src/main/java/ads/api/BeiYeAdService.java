/*
 * Wraps the shared Retrofit AdApiService in one eagerly created instance that sends ad reports and
 * ad requests to the BeiYe endpoints. Each method builds a Retrofit call, enqueues it
 * asynchronously with a listener wrapper from CallbackAdapters, and returns the call so the caller
 * can cancel it.
 */
package ads.api;

import com.lu.figerflyads.adnet.AdApiService;
import com.lu.figerflyads.bean.BeiYeResultBean;

import app.net.RetrofitFactory;

import network.callback.CallbackAdapters;
import network.callback.TimedCallback;
import network.callback.TimedListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class BeiYeAdService extends CallbackAdapters {

    /**
     * Created when the class loads; getInstance returns this same object.
     */
    public static BeiYeAdService adService = new BeiYeAdService();

    /**
     * Built when the instance is created at class load, so RetrofitFactory must be ready before
     * this class is first touched.
     */
    public final AdApiService apiService = RetrofitFactory.getRetrofit().create(AdApiService.class);


    //单例
    public static BeiYeAdService getInstance() {
        return adService;
    }

    /**
     * 上报广告数据
     */

    public Call<ResponseBody> reportAd(String content, ResultListener<ResponseBody> listener) {
        // The report string goes to the service as is; the result reaches the listener through
        // ResultCallback.
        final Call<ResponseBody> call = apiService.report(content);
        call.enqueue(new ResultCallback<>(listener));
        return call;
    }



    /**
     * 上报倍业广告数据
     */

    public Call<ResponseBody> reportBeiYeAd(String adPlatform, String adId, String adClick, ResultListener<ResponseBody> listener) {
        final Call<ResponseBody> call = apiService.reportBeiYe(adPlatform, adId, adClick);
        call.enqueue(new ResultCallback<>(listener));
        return call;
    }

    /**
     * 向倍业请求广告数据
     */
    public Call<BeiYeResultBean> requestBeiYeAd(String content, TimedListener<BeiYeResultBean> timedListener) {
        // The content string is sent unchanged as a JSON body; unlike the other methods, the
        // result is routed through TimedCallback.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        final Call<BeiYeResultBean> call = apiService.requestBeiYe(body);
        call.enqueue(new TimedCallback<>(timedListener));
        return call;
    }

    /**
     * 向倍业请求聚合广告数据
     */
    public Call<BeiYeResultBean> requestBeiYeBiddingAd(String content, ResultListener<BeiYeResultBean> listener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        final Call<BeiYeResultBean> call = apiService.requestBeiYeBiddingAd(body);
        call.enqueue(new ResultCallback<>(listener));
        return call;
    }
}
