/*
 * Wraps one Retrofit service in blocking and asynchronous request methods. The service is created
 * from RetrofitProvider when the singleton is first requested. Blocking methods run the call on
 * the calling thread and reduce the outcome to the response body text, or to null on any failure.
 * Asynchronous methods send their request with enqueue and report through a
 * BaseApiServiceHelper.NetCallback wrapped in RetrofitCallback; only getPayOrder and getHoliday
 * hand back the Call so it can be cancelled. The per-vendor push tag methods either wrap a JSON
 * string as the request body or pass a string map to the service unchanged.
 */
package com.lu.net;

import com.lu.base.BaseApiServiceHelper;
import com.lu.push.AuthResult;
import com.lu.push.huawei.bean.HuaWeiPushTagResult;
import com.lu.push.oppo.bean.OppoPushTagResult;
import com.lu.push.vivo.bean.VivoPushTagResult;
import com.lu.push.xiaomi.bean.XiaomiPushTagResult;
import com.lu.rxdownload.function.RetrofitProvider;
import com.lu.utils.UrlUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class AutoUpdateServiceHelper {

    /**
     * Built once in the constructor, and every request method of the singleton goes through it, so
     * all calls use the configuration of RetrofitProvider's instance.
     */
    private final AutoUpdateApiService service;

    /**
     * The JVM initializes the holder only on the first get(), so the instance and its service are
     * created lazily and exactly once, without explicit locking.
     */
    public static final class Holder{
        private static final AutoUpdateServiceHelper INSTANCE = new AutoUpdateServiceHelper();
    }

    public static AutoUpdateServiceHelper get(){
        return Holder.INSTANCE;
    }

    private AutoUpdateServiceHelper(){
        service = RetrofitProvider.getInstance().create(AutoUpdateApiService.class);
    }

    /**
     * Blocks the calling thread until the request ends, so it must not run on the Android main
     * thread. A 2xx status returns the whole body as text; a non-2xx status, an I/O error or a
     * null body all yield null, with the exception only printed.
     */
    public String getOaidConfig(Map<String, String> map) {
        String result = null;
        Call<ResponseBody> call = service.getOaidConfig(map);
        try{
            Response<ResponseBody> response = call.execute();
            if(response.isSuccessful()){
                // string() reads the entire body into memory and closes it; a null body throws
                // here and the result stays null through the catch.
                result = response.body().string();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 创建支付订单
     * @param map
     * @param callback
     */
    public Call<ResponseBody> getPayOrder(Map<String, String> map, BaseApiServiceHelper.NetCallback<ResponseBody> callback) {
        // The full URL is built at call time by UrlUtils from this path and handed to the service
        // together with the map.
        String url = UrlUtils.getUserUrl("userpay/weather/getPayOrder");
        Call<ResponseBody> call = service.getPayOrder(url, map);
        call.enqueue(new BaseApiServiceHelper.RetrofitCallback<ResponseBody>(callback));
        // Returning the Call lets the caller cancel the pending request when it no longer needs
        // the result.
        return call;
    }

    public Call<ResponseBody> getHoliday(BaseApiServiceHelper.NetCallback<ResponseBody> callback){
        Call<ResponseBody> call = service.getHoliday();
        call.enqueue(new BaseApiServiceHelper.RetrofitCallback<ResponseBody>(callback));
        return call;
    }

    /**
     * Each of the six update getters runs one fresh service call through bodyString, so each
     * blocks and returns null on any failure; callers must test for null before parsing.
     */
    public String getUpdateZhcn(){
        return bodyString(service.getUpdateZhcn());
    }

    public String getUpdateZhcnBack(){
        return bodyString(service.getUpdateZhcnBack());
    }

    public String getUpdate(){
        return bodyString(service.getUpdate());
    }

    public String getUpdateBack(){
        return bodyString(service.getUpdateBack());
    }

    public String getUpdateGp(){
        return bodyString(service.getUpdateGp());
    }

    public String getUpdateGpBack(){
        return bodyString(service.getUpdateGpBack());
    }

    /**
     * Executes the call synchronously and returns the body text only for a 2xx response; any
     * exception, including one from a null body, is printed and becomes null. A Retrofit Call can
     * be executed only once, which is why each getter passes a newly created one rather than
     * reusing a call.
     */
    private String bodyString(Call<ResponseBody> call){
        String result = null;

        try{
            Response<ResponseBody> response = call.execute();
            if(response.isSuccessful()){
                result = response.body().string();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }


    /**
     * oppo 批量订阅标签
     * @param accessToken
     * @param json
     * @param callback
     */
    public void opposubscribeTags(String accessToken, String json, BaseApiServiceHelper.NetCallback<OppoPushTagResult> callback){
        // The JSON text goes into the body verbatim with content type application/json, and OkHttp
        // appends a UTF-8 charset because none is given; the text is not parsed here, so malformed
        // JSON reaches the server as is.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // Nothing is returned from the push tag methods, so these requests cannot be cancelled by
        // the caller and their outcome arrives only through the callback.
        service.oppoSubscribeTags(accessToken, requestBody).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * oppo 获取全部标签
     * @param accessToken
     * @param json
     * @param callback
     */
    public void oppoGetAllTags(String accessToken, String json, BaseApiServiceHelper.NetCallback<OppoPushTagResult> callback){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        service.oppoGetAllTags(accessToken, requestBody).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * oppo 批量删除标签
     * @param accessToken
     * @param json
     * @param callback
     */
    public void oppoUnsubscribeTags(String accessToken, String json, BaseApiServiceHelper.NetCallback<OppoPushTagResult> callback){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        service.oppoUnsubscribeTags(accessToken, requestBody).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * oppo 认证
     * @param callback
     */
    public void oppoAuth(Map<String, String> map, BaseApiServiceHelper.NetCallback<OppoPushTagResult> callback){
        // Unlike the tag calls, authentication sends the map as given, with no JSON body.
        service.oppoAuth(map).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * vivo 批量订阅标签
     *
     * @param accessToken
     * @param json
     * @param callback
     */
    public void vivoSubscribeTags(String accessToken, String json, BaseApiServiceHelper.NetCallback<VivoPushTagResult> callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        service.vivoSubscribeTags(accessToken, requestBody).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * vivo 批量退订标签
     *
     * @param accessToken
     * @param json
     * @param callback
     */
    public void vivoUnsubscribeTags(String accessToken, String json, BaseApiServiceHelper.NetCallback<VivoPushTagResult> callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        service.vivoUnsubscribeTags(accessToken, requestBody).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * huawei 订阅标签
     */
    public void huaweiSubScribeTag(String authToken, String appId, String json, BaseApiServiceHelper.NetCallback<HuaWeiPushTagResult> callback){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // Both the auth token and the app id go to the service as separate arguments alongside the
        // JSON body.
        service.huaweiSubScribeTags(authToken, appId, requestBody).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * huawei 取消标签
     */
    public void huaweiUnsubScribeTag(String authToken, String appId, String json, BaseApiServiceHelper.NetCallback<HuaWeiPushTagResult> callback){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        service.huaweiUnsubScribeTags(authToken, appId, requestBody).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * huawei 获取标签
     */
    public void huaweiGetAllTag(String authToken, String appId, String json, BaseApiServiceHelper.NetCallback<HuaWeiPushTagResult> callback){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        service.huaweiGetAllTags(authToken, appId, requestBody).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * xiaomi 订阅标签
     */
    public void xiaomiSubScribeTags(String appPackage, Map<String, String> data, BaseApiServiceHelper.NetCallback<XiaomiPushTagResult> callback){
        // The map is handed to the service unchanged, and the package name travels as its own
        // argument.
        service.xiaomiSubScribeTags(appPackage, data).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * xiaomi 退订标签
     */
    public void xiaomiUnSubScribeTags(String appPackage, Map<String, String> data, BaseApiServiceHelper.NetCallback<XiaomiPushTagResult> callback){
        service.xiaomiUnSubScribeTags(appPackage, data).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * xiaomi 获取全部标签
     */
    public void xiaomiAllTags(String appPackage, Map<String, String> data, BaseApiServiceHelper.NetCallback<XiaomiPushTagResult> callback){
        service.xiaomiAllTags(appPackage, data).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

    /**
     * 获取推送认证
     */
    public void getPushAuth(Map<String, String> data, BaseApiServiceHelper.NetCallback<AuthResult> callback){
        // Delivers an AuthResult through the callback; success and failure handling for this and
        // every other enqueued call lives in RetrofitCallback.
        service.getPushAuth(data).enqueue(new BaseApiServiceHelper.RetrofitCallback<>(callback));
    }

}
