/*
 * Declares the Retrofit HTTP calls the app makes. They fetch update descriptor files from the base
 * URL or from fixed mirror URLs, read config, push-auth and holiday data from the base URL, manage
 * push topics or tags on several vendor push servers, and post a form to a URL given at call time.
 * Each method only builds a Call, and nothing is sent until the caller runs execute or enqueue on
 * it. Responses typed as ResponseBody come back raw, and the others are parsed by the converter
 * set on the Retrofit instance.
 */
package com.lu.net;

import com.lu.bean.BeiyeBundle;
import com.lu.push.AuthResult;
import com.lu.push.huawei.bean.HuaWeiPushTagResult;
import com.lu.push.oppo.bean.OppoPushTagResult;
import com.lu.push.vivo.bean.VivoPushTagResult;
import com.lu.push.xiaomi.bean.XiaomiPushTagResult;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AutoUpdateApiService {

    /**
     * This relative path is resolved against the Retrofit base URL, and the three variants differ
     * only in which descriptor file they fetch.
     */
    @GET("backgrounds/update.xml")
    Call<ResponseBody> getUpdate();

    @GET("backgrounds/update_gp.xml")
    Call<ResponseBody> getUpdateGp();

    @GET("backgrounds/update_zhcn.xml")
    Call<ResponseBody> getUpdateZhcn();

    /**
     * A full URL in the annotation overrides the base URL, so these three backup calls reach the
     * same file names on a separate host.
     */
    @GET("http://update-mirror.example/update.xml")
    Call<ResponseBody> getUpdateBack();

    @GET("http://update-mirror.example/update_gp.xml")
    Call<ResponseBody> getUpdateGpBack();

    @GET("http://update-mirror.example/update_zhcn.xml")
    Call<ResponseBody> getUpdateZhcnBack();

    /**
     * Each map entry becomes one query parameter on the request.
     */
    @GET("weather/config")
    Call<ResponseBody> getOaidConfig(@QueryMap Map<String, String> params);

    /**
     * Unlike the raw calls, this body is converted straight into AuthResult.
     */
    @GET("weather/pushAuth")
    Call<AuthResult> getPushAuth(@QueryMap Map<String, String> params);

    @GET("weather/caledar_getHoliday")
    Call<ResponseBody> getHoliday();

    /**
     * Retrofit replaces {clientid} with the client_id argument. The Authorization header is set on
     * each call, and the RequestBody is sent unchanged.
     */
    @POST("https://push-api.cloud.huawei.com/v1/{clientid}/topic:list")
    @Headers("Content-Type:application/json;charset=utf-8")
    Call<HuaWeiPushTagResult> huaweiGetAllTags(@Path("clientid") String client_id, @Header("Authorization") String authorization, @Body RequestBody params);

    @POST("https://push-api.cloud.huawei.com/v1/{clientid}/topic:subscribe")
    @Headers("Content-Type:application/json;charset=utf-8")
    Call<HuaWeiPushTagResult> huaweiSubScribeTags(@Path("clientid") String client_id, @Header("Authorization") String authorization, @Body RequestBody params);

    @POST("https://push-api.cloud.huawei.com/v1/{clientid}/topic:unsubscribe")
    @Headers("Content-Type:application/json;charset=utf-8")
    Call<HuaWeiPushTagResult> huaweiUnsubScribeTags(@Path("clientid") String client_id, @Header("Authorization") String authorization, @Body RequestBody params);

    @POST("https://api-push.vivo.com.cn/tag/addMembers")
    @Headers("Content-Type:application/json; charset=utf-8")
    Call<VivoPushTagResult> vivoSubscribeTags(@Header("authToken") String authToken, @Body RequestBody params);

    @POST("https://api-push.vivo.com.cn/tag/removeMembers")
    @Headers("Content-Type:application/json; charset=utf-8")
    Call<VivoPushTagResult> vivoUnsubscribeTags(@Header("authToken") String authToken, @Body RequestBody params);

    /**
     * With FormUrlEncoded and FieldMap, the map entries are sent as an
     * application/x-www-form-urlencoded body rather than JSON.
     */
    @FormUrlEncoded
    @POST("https://api.push.oppomobile.com/server/v1/auth")
    Call<OppoPushTagResult> oppoAuth(@FieldMap Map<String, String> params);

    /**
     * No Headers annotation is given, so the content type comes from the media type of the
     * RequestBody the caller builds.
     */
    @POST("https://api-device.push.heytapmobi.com/server/v1/device/subscribe_tags")
    Call<OppoPushTagResult> oppoSubscribeTags(@Header("auth_token") String authToken, @Body RequestBody params);

    @POST("https://api-device.push.heytapmobi.com/server/v1/device/unsubscribe_tags")
    Call<OppoPushTagResult> oppoUnsubscribeTags(@Header("auth_token") String authToken, @Body RequestBody params);

    @POST("https://api-device.push.heytapmobi.com/server/v1/device/get_all_tags")
    Call<OppoPushTagResult> oppoGetAllTags(@Header("auth_token") String authToken, @Body RequestBody params);


    @FormUrlEncoded
    @POST("https://api.xmpush.xiaomi.com/v2/topic/unsubscribe")
    Call<XiaomiPushTagResult> xiaomiUnSubScribeTags(@Header("Authorization") String authToken, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://api.xmpush.xiaomi.com/v2/topic/subscribe")
    Call<XiaomiPushTagResult> xiaomiSubScribeTags(@Header("Authorization") String authToken, @FieldMap Map<String, String> params);

    /**
     * This listing call is a GET, so its map goes into the query string rather than a form body.
     */
    @GET("https://api.xmpush.xiaomi.com/v1/topic/all")
    Call<XiaomiPushTagResult> xiaomiAllTags(@Header("Authorization") String authToken, @QueryMap Map<String, String> params);

    @GET("https://mantis.bayescom.com/bundle_id")
    Call<BeiyeBundle> getBeiYeBundle(@QueryMap Map<String, String> params);

    /**
     * POST has no path here, so the Url parameter supplies the whole target at call time.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getPayOrder(@Url String url, @FieldMap Map<String, String> params);

}
