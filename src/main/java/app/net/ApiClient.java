/*
 * Wraps one Retrofit service in a lazily created singleton. The update-check methods run their
 * calls synchronously through executeBody and return the body text or null. The push-tag, bundle,
 * holiday, order and auth methods enqueue their calls and report the outcome to a ResultListener
 * through a ResultCallback adapter. JSON push requests wrap a raw JSON string in a request body,
 * while the others pass maps straight through. Callers pick the main or backup update endpoint
 * themselves, since nothing here falls back automatically.
 */
package app.net;

import com.lu.bean.BeiyeBundle;
import com.lu.net.AutoUpdateApiService;
import com.lu.push.AuthResult;
import com.lu.push.huawei.bean.HuaWeiPushTagResult;
import com.lu.push.oppo.bean.OppoPushTagResult;
import com.lu.push.vivo.bean.VivoPushTagResult;
import com.lu.push.xiaomi.bean.XiaomiPushTagResult;

import java.util.HashMap;
import java.util.Map;

import network.callback.CallbackAdapters.ResultCallback;
import network.callback.CallbackAdapters.ResultListener;
import app.util.UrlConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ApiClient {

    /**
     * Created once per instance in the constructor, and every request method goes through it.
     */
    public final AutoUpdateApiService apiService;

    /**
     * The holder class is initialized only on first access, so the client and its Retrofit service
     * are built lazily and, by JVM class-initialization rules, only once across threads.
     */
    public static ApiClient getInstance(){
        return SingletonHolder.get();
    }

    public ApiClient(){
        // Retrofit generates the service implementation from the interface's annotations, using
        // the instance that RetrofitFactory supplies.
        apiService = RetrofitFactory.getRetrofit().create(AutoUpdateApiService.class);
    }

    public static final class SingletonHolder {
        public static final ApiClient INSTANCE = new ApiClient();
        public static ApiClient get() {
            return INSTANCE;
        }
    }

    /** 版本升级 */
    public String fetchUpdate(){
        // This is a blocking call: executeBody runs it on the calling thread, so the result is the
        // raw body text, or null on a non-2xx status or any exception.
        Call<ResponseBody> call = apiService.getUpdate();
        return executeBody(call);
    }

    /** 版本升级2（备用地址） */
    public String fetchUpdateBack(){
        Call<ResponseBody> call = apiService.getUpdateBack();
        return executeBody(call);
    }

    /** 版本升级3（google play） */
    public String fetchUpdateGp(){
        // Takes the same blocking path as fetchUpdate, and only the endpoint differs.
        Call<ResponseBody> call = apiService.getUpdateGp();
        return executeBody(call);
    }

    /** 版本升级（google play 备用地址） */
    public String fetchUpdateGpBack(){
        Call<ResponseBody> call = apiService.getUpdateGpBack();
        return executeBody(call);
    }

    /** 版本升级_zhcn */
    public String fetchUpdateZhcn(){
        Call<ResponseBody> call = apiService.getUpdateZhcn();
        return executeBody(call);
    }

    /** 版本升级2（备用地址）_zhcn */
    public String fetchUpdateZhcnBack(){
        Call<ResponseBody> call = apiService.getUpdateZhcnBack();
        return executeBody(call);
    }

    /** 华为推送-获取应用所有Tag */
    public void huaweiQueryTags(String url, String authorization, String input, ResultListener<HuaWeiPushTagResult> listener){
        // The media type carries no charset, so OkHttp encodes the string as UTF-8 and adds
        // charset=utf-8 to the header. The input must already be JSON text.
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, input);
        // The url is passed per call, and this method returns at once, with the response delivered
        // later to listener through ResultCallback.
        apiService.huaweiGetAllTags(url, authorization, body)
                .enqueue(new ResultCallback<>(listener));
    }

    /** 华为推送添加Tags */
    public void huaweiSubscribeTags(String url, String authorization, String input, ResultListener<HuaWeiPushTagResult> listener){
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, input);
        apiService.huaweiSubScribeTags(url, authorization, body)
                .enqueue(new ResultCallback<>(listener));
    }

    /** 华为推送删除Tags */
    public void huaweiUnsubscribeTags(String url, String authorization, String input, ResultListener<HuaWeiPushTagResult> listener){
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, input);
        apiService.huaweiUnsubScribeTags(url, authorization, body)
                .enqueue(new ResultCallback<>(listener));
    }

    /** Oppo推送授权 */
    public void oppoAuthorize(Map<String, String> map, ResultListener<OppoPushTagResult> listener){
        // The map is sent as given, with no keys added here.
        apiService.oppoAuth(map).enqueue(new ResultCallback<>(listener));
    }

    /** oppo获取所有Tags */
    public void oppoQueryTags(String authorization, String input, ResultListener<OppoPushTagResult> listener){
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, input);
        apiService.oppoGetAllTags(authorization, body).enqueue(new ResultCallback<>(listener));
    }

    /** oppo删除tags */
    public void oppoUnsubscribeTags(String authorization, String input, ResultListener<OppoPushTagResult> listener){
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, input);
        apiService.oppoUnsubscribeTags(authorization, body).enqueue(new ResultCallback<>(listener));
    }

    /** oppo注册Tags */
    public void oppoSubscribeTags(String authorization, String input, ResultListener<OppoPushTagResult> listener){
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, input);
        apiService.oppoSubscribeTags(authorization, body).enqueue(new ResultCallback<>(listener));
    }

    /** vivo注册Tag */
    public void vivoSubscribeTags(String authorization, String input, ResultListener<VivoPushTagResult> listener){
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, input);
        apiService.vivoSubscribeTags(authorization, body).enqueue(new ResultCallback<>(listener));
    }

    /** vivo注销Tag */
    public void vivoUnsubscribeTags(String authorization, String input, ResultListener<VivoPushTagResult> listener){
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, input);
        apiService.vivoUnsubscribeTags(authorization, body).enqueue(new ResultCallback<>(listener));
    }

    /** xiaomi获取所有可用Tag */
    public void xiaomiQueryTags(String authorization, Map<String,String> map, ResultListener<XiaomiPushTagResult> listener){
        // Xiaomi calls send a map of parameters alongside the authorization value instead of a
        // JSON body.
        apiService.xiaomiAllTags(authorization, map).enqueue(new ResultCallback<>(listener));
    }

    /** xiaomi注册Tags */
    public void xiaomiSubscribeTags(String authorization, Map<String,String> map, ResultListener<XiaomiPushTagResult> listener){
        apiService.xiaomiSubScribeTags(authorization, map).enqueue(new ResultCallback<>(listener));
    }

    /** xiaomi注销Tags */
    public void xiaomiUnsubscribeTags(String authorization, Map<String,String> map, ResultListener<XiaomiPushTagResult> listener){
        apiService.xiaomiUnSubScribeTags(authorization, map).enqueue(new ResultCallback<>(listener));
    }

    /** 贝页套餐列表 */
    public void fetchBundle(String version, ResultListener<BeiyeBundle> listener){
        // A fresh map is built on each call, so concurrent calls never share parameters.
        Map<String,String> map = new HashMap<>();
        map.put("version", version);
        // os is fixed to "2" for every request, and only version comes from the caller.
        map.put("os", "2");
        apiService.getBeiYeBundle(map).enqueue(new ResultCallback<>(listener));
    }

    /** 获取节假日 */
    public Call<ResponseBody> fetchHoliday(ResultListener<ResponseBody> listener){
        // The Call is returned after it is enqueued so the caller can cancel it, while the
        // listener still gets the outcome through ResultCallback.
        Call<ResponseBody> call = apiService.getHoliday();
        call.enqueue(new ResultCallback<>(listener));
        return call;
    }

    /** 请求订单  */
    public Call<ResponseBody> fetchPayOrder(Map<String, String> params, ResultListener<ResponseBody> listener){
        // The full request URL is built by UrlConfig from this path and passed to the service
        // together with the caller's params.
        String url = UrlConfig.buildUserUrl("userpay/weather/getPayOrder");
        Call<ResponseBody> call = apiService.getPayOrder(url, params);
        call.enqueue(new ResultCallback<>(listener));
        return call;
    }

    /** 推送鉴权 */
    public void fetchPushAuth(Map<String,String> map, ResultListener<AuthResult> listener){
        apiService.getPushAuth(map).enqueue(new ResultCallback<AuthResult>(listener));
    }

    /**
     * Runs the call synchronously and reads the whole body into a String. A non-successful status
     * or any thrown exception gives null, and the exception is printed. A Call can be executed
     * only once, so each fetch method builds a new one.
     */
    public final String executeBody(Call<ResponseBody> call){
        try {
            Response<ResponseBody> execute = call.execute();
            if (execute.isSuccessful()){
                // string() reads the body to the end and closes it, so it can't be read a second
                // time.
                return execute.body().string();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
