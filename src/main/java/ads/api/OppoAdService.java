/*
 * Sends Oppo ad requests through the shared Retrofit AdApiService, using one eagerly created
 * instance that getInstance returns.
 */
package ads.api;

import com.lu.figerflyads.adnet.AdApiService;
import com.lu.figerflyads.bean.OppoResultBean;

import app.net.RetrofitFactory;

import network.callback.CallbackAdapters;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class OppoAdService extends CallbackAdapters {
    public static OppoAdService adService = new OppoAdService();

    public final AdApiService apiService = RetrofitFactory.getRetrofit().create(AdApiService.class);

    //单例
    public static OppoAdService getInstance() {
        return adService;
    }

    /**
     * 请求Oppo的内容
     */
    public Call<OppoResultBean> requestOppoAd(String content , ResultListener<OppoResultBean> listener) {
        // The content string becomes a JSON request body; the call is enqueued asynchronously and
        // also returned so the caller can cancel it.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        final Call<OppoResultBean> call = apiService.requestOppoAd(body);
        call.enqueue(new ResultCallback<>(listener));
        return call;
    }

}
