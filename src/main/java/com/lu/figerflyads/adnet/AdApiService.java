/*
 * Retrofit declarations for ad-related HTTP calls, each returning a Call. Relative paths resolve
 * against the Retrofit base URL. Methods annotated with an absolute URL ignore that base, and @Url
 * methods take the full address from the caller. Banner XML comes in English and Chinese variants,
 * and each has an alternative on a second host.
 */
package com.lu.figerflyads.adnet;

import com.lu.figerflyads.bean.AshionAd;
import com.lu.figerflyads.bean.BeiYeResultBean;
import com.lu.figerflyads.bean.OppoResultBean;
import com.lu.figerflyads.bean.WeiXinTokenEntity;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AdApiService {
    @GET("backgrounds/bannerad.xml")
    Call<ResponseBody> getBannerAdEn();

    @GET("https://ads-mirror.example/bannerad.xml")
    Call<ResponseBody> getBannerAdEnBack();

    @GET("backgrounds/bannerad_zhcn.xml")
    Call<ResponseBody> getBannerAdZhcn();

    @GET("https://ads-mirror.example/bannerad_zhcn.xml")
    Call<ResponseBody> getBannerAdZhcnBack();

    //广告上报
    @GET()
    Call<ResponseBody> report(@Url() String reportUrl);

    //操作媒体对接广告源
    @POST("https://ashion.bayescom.com/raddus")
    Call<BeiYeResultBean> requestBeiYe(@Body RequestBody body);

    @POST("https://ad.bayescom.com/conver/szfy")
    Call<BeiYeResultBean> requestBeiYeBiddingAd(@Body RequestBody body);


    /**
     * The query string is fixed in the path.
     */
    @GET("weather/appFunctionModule?functionTag=flashlight_home_ad")
    Call<AshionAd> getFlashLightHomeAd();


    //获取微信的token
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Call<WeiXinTokenEntity> requestWXToken(@QueryMap Map<String, String> params);

    /**
     * Sends the caller's User-Agent and Referer values as headers with the report request.
     */
    @GET()
    Call<ResponseBody> reportBeiYe(@Header("User-Agent") String userAgent, @Header("Referer") String referer, @Url() String reportUrl);

    //oppo请求广告
    @POST("https://uapi.ads.heytapmobi.com/union/ads/v1/api/adReq")
    Call<OppoResultBean> requestOppoAd(@Body RequestBody body);
}
