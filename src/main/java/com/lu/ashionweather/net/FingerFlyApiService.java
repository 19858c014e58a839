/*
 * Declares the Retrofit endpoints the app calls: configuration and ad lists, account login and
 * profile, widget skins, weather data and scenes, city search, membership offers, typhoon tracks,
 * feedback, and weather sources whose address is supplied at call time. Each method describes one
 * HTTP request only; FingerFlyApiServiceHelper creates the implementation and decides threading
 * and callbacks. Methods returning Call are used either with enqueue and a listener or with a
 * blocking execute(). Methods returning Observable<Result<T>> are cold: nothing is sent until
 * subscription, and network failures arrive as a Result carrying the error rather than as onError.
 */
package com.lu.ashionweather.net;

import com.google.gson.JsonObject;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.FunctionModuleBean;
import com.lu.ashionweather.bean.LifeSuggestionsBean;
import com.lu.ashionweather.bean.UpdateUserNameBean;
import com.lu.ashionweather.bean.UserBean;
import com.lu.ashionweather.bean.VerifyCodeBean;
import com.lu.ashionweather.bean.WeatherRelateBean;
import com.lu.ashionweather.bean.gaofen.AllWeatherGaoFenBean;
import com.lu.ashionweather.bean.gaofen.GaoFenLocationBean;
import com.lu.ashionweather.bean.gaofen.NowCastingBean;
import com.lu.ashionweather.bean.gaofen.RadarBean;
import com.lu.ashionweather.bean.gaofen.SearchCityLonlatEntity;
import com.lu.ashionweather.bean.gaofen.SearchCityNameEntity;
import com.lu.ashionweather.bean.heweather.HeWeather6Entitys;
import com.lu.ashionweather.bean.typhoon.TyphoonBean;
import com.lu.ashionweather.newDynamicbackground.bean.WeatherScenesBean;
import com.lu.ashionweather.phase.bean.PhaseForGsonBean;
import com.lu.ashionweather.view.fortyWeather.FortyWeatherForGsonBean;
import com.lu.ashionweather.view.fortyWeather.GaoFen40ForGsonBean;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.ashionweather.widgetskin.bean.SkinWidgetSettingInfo;
import com.lu.feedback.bean.FeedBackBean;
import com.lu.ashionweather.bean.apprecommend.FindModuleBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import lib.common.network.api.ResponseType;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface FingerFlyApiService {


    /**
     * 今日头条回传激活信息
     */
    @POST("https://is.snssdk.com/api/ad/union/activate_event/")
    Call<ResponseBody> TouTiaoReportActivate(@QueryMap Map<String, Object> queryMap);


    /**
     * 获取 配置
     */
    @GET("/backgrounds/config")
    Call<ResponseBody> getConfig(@QueryMap Map<String, String> queryMap);


    /**
     * 获取 配置 备份
     */
    @GET("https://mirror.example/config")
    Call<ResponseBody> getConfigBackups(@QueryMap Map<String, String> queryMap);

    /**
     * 获取 广告列表
     */
    @ResponseType("xml")
    @GET("backgrounds/adwall_flashlight_zhcn.xml")
    Observable<Result<FindModuleBean>> getAdWallXmlAd();

    /**
     * 获取 广告列表，备用地址
     */
    @ResponseType("xml")
    @GET("http://www.mirror.example/adwall_flashlight_zhcn.xml")
    Observable<Result<FindModuleBean>> getSinaAdWallXmlAd();

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST
    Observable<Result<JsonObject>> login(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 登录用户
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> userUmLogin(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 微信登录-获取微信信息
     */
    @FormUrlEncoded
    @POST("https://api.weixin.qq.com/sns/userinfo?")
    Call<ResponseBody> getWxUserInfo(@FieldMap Map<String, String> map);

    /**
     * 微信登录，通知服务器登录
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> userWxLogin(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST
    Observable<Result<JsonObject>> userExitLogin(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 注销用户
     */
    @FormUrlEncoded
    @POST
    Observable<Result<JsonObject>> userUnRegister(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST
    Observable<Result<UpdateUserNameBean>> userUpdateName(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 用户信息
     */
    @FormUrlEncoded
    @POST
    Call<UserBean> getUserInfo(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST
    Observable<Result<VerifyCodeBean>> getVerifyCode(@Url String url, @FieldMap Map<String, String> map);

    //------------------------ 主题相关 -----------------
    /**
     * 获取主题列表
     */
    @GET("weather/appWidgetSkins")
    Observable<Result<List<SkinDownloadInfo>>> appWidgetSkins(@Query("skinType") String skinType);

    /**
     * 获取主题分类
     */
    @GET("weather/appWidgetGroups")
    Observable<Result<List<SkinWidgetSettingInfo>>> appWidgetGroups();

    //------------------------ 气象相关 -----------------
    /**
     * 入口 气象 ，版块配置
     */
    @GET("weather/basicModel")
    Call<ResponseBody> enterBasicModel(@QueryMap Map<String, String> queryMap);

    /**
     * 获取空气指标提示语
     *
     * @return Call<WeatherRelateBean>
     */
    @GET("weather/weatherRelate_airOrderTitle")
    Call<WeatherRelateBean> getAirOrder();

    /**
     * 温度统计排名
     *
     * @return Call
     */
    @GET("weather/weatherRelate_temperatureOrderTitle")
    Call<WeatherRelateBean> temperatureOrder();


    /**
     * 获取天气
     */
    @GET("weather/weather")
    Observable<Result<FortyWeatherForGsonBean>> getFortyWeatherBean(@QueryMap Map<String, String> queryMap);

    /**
     * 生活指数
     *
     * @return Call<LifeSuggestionsBean>
     */
    @GET("weather/lifeSugges")
    Call<LifeSuggestionsBean> getLifeSuggestions();


    /**
     * 请求 天气场景
     *
     * @param queryMap 参数
     * @return call
     */
    @GET("weather/weatherScenes")
    Call<WeatherScenesBean> getWeatherScenes(@QueryMap  Map<String, String> queryMap);


    /**
     * 请求 天气场景 背景图片
     *
     * @param weatherType 天气类型
     * @param subWeatherType appTag
     * @return Call<List < BackgroundEntity>>
     */
    @GET("weather/weatherScenes")
    Call<List<BackgroundEntity>> weatherScenes(@Query("weatherType") String weatherType, @Query("appTag") String subWeatherType);

    /**
     * Hits the same path as getWeatherScenes and weatherScenes but returns the raw ResponseBody,
     * so the caller parses the bytes itself and must read or close the body. requestWeather and
     * getFortyWeatherBean share the "weather/weather" path in the same way, differing only in
     * return type.
     */
    @GET("weather/weatherScenes")
    Call<ResponseBody> replaceWeatherScenes(@QueryMap Map<String, String> queryMap);

    /**
     * 气象请求接口
     */
    @GET("weather/weather")
    Call<ResponseBody> requestWeather(@QueryMap Map<String, String> signParams);

    /**
     * 搜索城市
     */
    @GET("https://search.heweather.com/find")
    Observable<Result<HeWeather6Entitys>> findHeCityBean(@QueryMap Map<String, String> signParams);


    /**
     * 搜索城市，同步执行
     */
    @GET("https://search.heweather.com/find")
    Call<HeWeather6Entitys> findHeCityBeanExecute(@QueryMap Map<String, String> signParams);

    /**
     * 获取年月日相位
     */
    @GET("weather/moon")
    Observable<Result<PhaseForGsonBean>> getMoonData(@Query("cityId") String cityId);

    /**
     * 获取会员商品显示接口
     */
    @FormUrlEncoded
    @POST("userpay/weather/getVipProductShow?")
    Observable<Result<JsonObject>> getVipProductShow(@FieldMap Map<String, String> queryMap);

    /**
     * 推广会员
     */
    @FormUrlEncoded
    @POST("userpay/weather/vipPromotion")
    Call<ResponseBody> vipPromotion(@FieldMap Map<String, String> queryMap);

    // --------------------------- 应用相关 -----------------------------------------------

    /**
     * 获取台风移动路径json
     */
    @GET("weather/config")
    Observable<Result<List<TyphoonBean>>> getTyphoonTrack(@Query("configKey") String configKey);

    /**
     * 获取 功能模块
     */
    @GET("weather/appFunctionModule")
    Observable<Result<FunctionModuleBean>> getAppFunctionModule(@QueryMap  Map<String, String> queryMap);

    //--------------------------------- 反馈相关 -----------------


    /**
     * 获取反馈回复列表
     */
    @GET("getFeedBackReply")
    Observable<Result<List<FeedBackBean>>> getFeedBackReply(@QueryMap Map<String, String> map);


    /**
     * 提交 反馈
     */
    @FormUrlEncoded
    @POST("weather/commitWeatherFeedBack")
    Call<Object> commitWeatherFeedBack(@FieldMap Map<String, String> queryMap);


    //--------------------------------- GaoFen 高分 -----------------

    /**
     * 根据服务器信息 请求 高分天气 内容
     *
     * @param urlPath 服务器地址
     * @param args    参数
     * @return Observable<Result<GaoFen40ForGsonBean>>
     */
    @GET()
    Observable<Result<GaoFen40ForGsonBean>> getGaoFen40ForGsonBean(@Url String urlPath, @QueryMap Map<String, String> args);

    /**
     * 获取 搜索 城市名称 的 entity
     *
     * @param urlPath url
     * @param map    参数
     * @return Observable<Result<SearchCityNameEntity>>
     */
    @GET()
    Observable<Result<SearchCityNameEntity>> getSearchCityBean(@Url String urlPath, @QueryMap Map<String, Object> map);


    /**
     * 获取 搜索 城市名称 的 entity 不用rx
     *
     * @param urlPath url
     * @param map    参数
     */
    @GET()
    Call<SearchCityLonlatEntity> getSearchCityBeanExecute(@Url String urlPath, @QueryMap Map<String, Object> map);


    /**
     * 根据 经纬度 获取 城市
     *
     * @param map 参数
     */
    @GET()
    Call<SearchCityLonlatEntity> getCityByLonlat(@Url String urlPath, @QueryMap Map<String, Object> map);

    /**
     * 获取 高分 雷达 数据
     */
    @GET()
    Observable<Result<RadarBean>> getGaoFenRadarData(@Url String urlPath, @QueryMap() Map<String, String> args);

    /**
     * 获取 高分 位置，经纬度，citytime
     */
    @GET()
    Observable<Result<GaoFenLocationBean>> getGaoFenLocationBean(@Url String urlPath, @QueryMap() Map<String, String> args);

    /**
     * 获取 高分 月相 数据
     */
    @GET()
    Observable<Result<PhaseForGsonBean>> getGaoFenMoonData(@Url String urlPath, @QueryMap Map<String, String> args);


    /**
     * 获取 高分 临近预报
     */
    @GET()
    Observable<Result<NowCastingBean>> getGaoFenNowCasting(@Url String urlPath, @QueryMap Map<String, Object> map);

    /**
     * 获取 高分 全部天气
     */
    @GET()
    Call<AllWeatherGaoFenBean> getGaoFenAllWeather(@Url String urlPath, @QueryMap() Map<String, String> args);


    //--------------------------------- 彩云 -----------------

    /**
     * 获取 彩云 天气
     */
    @GET()
    Call<CaiYunWeatherBean> getCaiYunWeatherData(@Url String urlPath, @QueryMap() Map<String, Object> map);


}
