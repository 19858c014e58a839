/*
 * Wraps FingerFlyApiService in a single shared instance and exposes each endpoint in one of three
 * call styles. Callback methods enqueue the Call with an adapter around the caller's listener and
 * return the Call so the caller can cancel it. Rx methods run the request on the IO scheduler and,
 * in all but one case, deliver results on the Android main thread. Synchronous methods block on
 * execute() and return the decoded body or null. Account methods take their address from
 * UrlConfig.buildUserUrl and pass it as the @Url, while the Retrofit instance behind every call
 * comes from RetrofitFactory when the instance is first created.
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
import com.lu.base.BaseApplication;
import com.lu.feedback.bean.FeedBackBean;
import com.lu.ashionweather.bean.apprecommend.FindModuleBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.UrlConfig;
import app.util.MapUtils;
import app.util.CrashHandler;
import app.stat.AnalyticsUtil;
import network.callback.CallbackAdapters;
import network.callback.CallbackAdapters.ResultListener;
import network.callback.TimedListener;
import network.callback.TimedCallback;
import app.net.RetrofitFactory;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class FingerFlyApiServiceHelper {
    /**
     * Created once in the constructor; every method in this class sends its request through this
     * proxy.
     */
    private final FingerFlyApiService service;

    public static final class Holder {
        /**
         * Built the first time get() touches Holder, and JVM class initialisation guarantees a
         * single instance even when several threads call get() at once.
         */
        private static final FingerFlyApiServiceHelper INSTANCE = new FingerFlyApiServiceHelper();
    }

    public static FingerFlyApiServiceHelper get() {
        return Holder.INSTANCE;
    }


    private FingerFlyApiServiceHelper() {
        // Retrofit instances are immutable, so the proxy keeps the configuration RetrofitFactory
        // returned at this moment for the life of the process.
        service = RetrofitFactory.getRetrofit().create(FingerFlyApiService.class);
    }

    /**
     * 今日头条回传激活信息
     */
    public Call<ResponseBody> getConfigBackups(Map<String, Object> queryMap, CallbackAdapters.ResultListener<ResponseBody> listener) {
        // This overload sends the activation report through TouTiaoReportActivate. It coexists
        // with the other getConfigBackups only because the listener types differ, since both Map
        // parameters erase to Map. A caller passing a Map<String, Object> with a ResultListener
        // lands here.
        Call<ResponseBody> call = service.TouTiaoReportActivate(queryMap);
        // enqueue runs the request on OkHttp's dispatcher threads. The returned Call lets the
        // caller cancel it, but it cannot be enqueued again; a retry needs call.clone().
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }


/**
 * 获取 配置
 */
public Call<ResponseBody> getConfig(Map<String, String> queryMap, TimedListener<ResponseBody> listener) {
    Call<ResponseBody> call = service.getConfig(queryMap);
    // getConfig and its mirror are the only two methods wrapped in TimedCallback; all other
    // callback methods use CallbackAdapters.ResultCallback.
    call.enqueue(new TimedCallback<>(listener));
    return call;
}

/**
 * 获取 配置 备份
 */
public Call<ResponseBody> getConfigBackups(Map<String, String> queryMap, TimedListener<ResponseBody> listener) {
    // Chosen at compile time for a Map<String, String> with a TimedListener, and it requests the
    // mirror address that getConfigBackups declares in the service.
    Call<ResponseBody> call = service.getConfigBackups(queryMap);
    call.enqueue(new TimedCallback<>(listener));
    return call;
}

/**
 * 获取 广告列表
 */
public Observable<Result<FindModuleBean>> getAdWallXmlAd() {
    // subscribeOn moves the request onto the IO pool and observeOn delivers onNext on the main
    // thread so subscribers can touch views. Each new subscription sends a fresh request.
    return service.getAdWallXmlAd()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
}

/**
 * 获取 广告列表，备用地址
 */
public Observable<Result<FindModuleBean>> getSinaAdWallXmlAd() {
    // Same shape and result type as getAdWallXmlAd but a fixed absolute address, so a caller can
    // subscribe to it when the first list fails.
    return service.getSinaAdWallXmlAd()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
}

public Call<SearchCityLonlatEntity> getCityByLonlat(String path, Map<String, Object> map, CallbackAdapters.ResultListener<SearchCityLonlatEntity> listener) {
    // path becomes the @Url, so it may be a full address or one relative to the Retrofit base URL.
    Call<SearchCityLonlatEntity> call = service.getCityByLonlat(path, map);
    call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
    return call;
}

    /**
     * 请求 天气场景 背景图片
     *
     * @param listener 监听器
     * @return Call<List < BackgroundEntity>>
     */
    public Call<List<BackgroundEntity>> weatherScenes(ResultListener<List<BackgroundEntity>> listener) {
        // Query values are fixed: weatherType=bgPreviewNew and appTag=weather_v3, the second
        // filling the parameter the service names subWeatherType.
        Call<List<BackgroundEntity>> call = service.weatherScenes("bgPreviewNew", "weather_v3");
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }


    //--------------------------------- 主题相关 -----------------

    /**
     * 获取 主题分类 rx
     *
     */
    public Observable<Result<List<SkinWidgetSettingInfo>>> getAppWidgetGroups() {
        return service.appWidgetGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取 主题列表 rx
     * @param skinType
     */
    public Observable<Result<List<SkinDownloadInfo>>> getAppWidgetSkins(String skinType) {
        return service.appWidgetSkins(skinType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //--------------------------------- 气象相关 -----------------

    /**
     * 进入 ，获取入口 基础模块
     *
     */
    public Call<ResponseBody> enterBasicModel(Map<String, String> queryMap, ResultListener<ResponseBody> listener) {
        Call<ResponseBody> call = service.enterBasicModel(queryMap);
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }

    /**
     * 用户登录
     */
    public Observable<Result<JsonObject>> login(Map<String, String> map) {
        // The address comes from buildUserUrl and is passed as @Url, so it is not tied to the
        // static paths declared in the service; map is sent as the form body.
        String url = UrlConfig.buildUserUrl("userpay/weather/userLogin");
        return service.login(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 登录用户
     */
    public Call<ResponseBody> userUmLogin(Map<String, String> map, ResultListener<ResponseBody> listener) {
        // Same address-building step as login, but delivered through a listener instead of an
        // Observable.
        String url = UrlConfig.buildUserUrl("userpay/weather/userUmLogin");
        Call<ResponseBody> call = service.userUmLogin(url, map);
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }

    /**
     * 微信登陆：获取微信用户信息
     */
    public Call<ResponseBody> getWxUserInfo(Map<String, String> map, ResultListener<ResponseBody> listener) {
        // The service declares a fixed absolute address for this call, so no UrlConfig lookup
        // happens here.
        Call<ResponseBody> call = service.getWxUserInfo(map);
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }

    /**
     * 微信登录，通知服务器已经登录
     */

    public Call<ResponseBody> userWxLogin(Map<String, String> map, ResultListener<ResponseBody> listener) {
        String url = UrlConfig.buildUserUrl("userpay/weather/userWxLogin");
        Call<ResponseBody> call = service.userWxLogin(url, map);
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }

    /**
     * 退出登录
     */
    public Observable<Result<JsonObject>> userExitLogin(Map<String, String> map) {
        // Result wraps both HTTP and network failures, so subscribers check isError() or the
        // response code rather than relying on onError.
        String url = UrlConfig.buildUserUrl("userpay/weather/userExitLogin");
        return service.userExitLogin(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 注销用户
     */
    public Observable<Result<JsonObject>> userUnregister(Map<String, String> map) {
        String url = UrlConfig.buildUserUrl("userpay/weather/userUnRegister");
        return service.userUnRegister(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新用户信息
     */
    public Observable<Result<UpdateUserNameBean>> userUpdateName(Map<String, String> map) {
        String url = UrlConfig.buildUserUrl("userpay/weather/userUpdateName");
        return service.userUpdateName(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 用户信息
     */
    public Call<UserBean> getUserInfo(Map<String, String> map, ResultListener<UserBean> listener) {
        // The body is converted straight to UserBean; a non-2xx reply reaches the listener through
        // the adapter without a decoded bean.
        String url = UrlConfig.buildUserUrl("userpay/weather/userInfo");
        Call<UserBean> call = service.getUserInfo(url, map);
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }

    /**
     * 获取验证码
     */
    public Observable<Result<VerifyCodeBean>> getVerifyCode(Map<String, String> map) {
        String url = UrlConfig.buildUserUrl("userpay/weather/getVerifyCode");
        return service.getVerifyCode(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取会员商品显示
     */
    public Observable<Result<JsonObject>> getVipProductShow() {
        // The form body is built here and holds only clientType "3", so callers cannot add fields
        // to this request.
        HashMap<String, String> map = MapUtils.createHashMap(1);
        map.put("clientType", "3");
        return service.getVipProductShow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 推广会员
     */
    public Call<ResponseBody> vipPromotion(Map<String, String> map, ResultListener<ResponseBody> listener) {
        Call<ResponseBody> call = service.vipPromotion(map);
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }


    /**
     * 获取 空气 排序 指标
     *
     * @param listener 监听器
     * @return Call<WeatherRelateBean>
     */
    public Call<WeatherRelateBean> getAirOrder(ResultListener<WeatherRelateBean> listener) {
        Call<WeatherRelateBean> call = service.getAirOrder();
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }


    /**
     * 获取 温度 排序 指标
     */
    public Call<WeatherRelateBean> getTemperatureOrder(ResultListener<WeatherRelateBean> listener) {
        Call<WeatherRelateBean> call = service.temperatureOrder();
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }

    /**
     * 提交反馈内容
     *
     */
    public Call<Object> commitWeatherFeedBack(Map<String, String> queryMap, ResultListener<Object> listener) {
        // Call<Object> lets the converter produce whatever generic structure the reply holds;
        // callers get no typed bean.
        Call<Object> call = service.commitWeatherFeedBack(queryMap);
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }


    /**
     * 请求 天气场景
     *
     */
    public Call<WeatherScenesBean> getWeatherScenes(Map<String, String> queryMap, ResultListener<WeatherScenesBean> listener) {
        Call<WeatherScenesBean> call = service.getWeatherScenes(queryMap);
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }

    /**
     * 替换背景
     */

    public Call<ResponseBody> replaceWeatherScenes(Map<String, String> queryMap, ResultListener<ResponseBody> listener) {
        // Shares the scene endpoint with getWeatherScenes but hands the listener an unparsed
        // ResponseBody.
        Call<ResponseBody> call = service.replaceWeatherScenes(queryMap);
        call.enqueue(new CallbackAdapters.ResultCallback<>(listener));
        return call;
    }

    /**
     * 获取天气
     */
    public Observable<Result<FortyWeatherForGsonBean>> getFortyWeatherBean(Map<String, String> queryMap) {
        return service.getFortyWeatherBean(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 生活指数
     *
     * @return LifeSuggestionsBean，失败时为 null
     */
    public LifeSuggestionsBean getLifeSuggestions() {
        // Blocks the calling thread, so it must run off the Android main thread, where synchronous
        // network calls are refused.
        Call<LifeSuggestionsBean> call = service.getLifeSuggestions();
        /*
             使用 同步代码
         */
        try {
            Response<LifeSuggestionsBean> result = call.execute();
            if (result.isSuccessful()) {
                // Only a 2xx reply returns here, and even then the body can be null if the server
                // sent none.
                return result.body();
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so a caller sees null for both an HTTP error
            // and an exception and cannot tell them apart.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 搜索城市
     */
    public Observable<Result<HeWeather6Entitys>> findHeCityBean(Map<String, String> signParams) {
        return service.findHeCityBean(signParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 搜索城市，同步执行
     */
    public HeWeather6Entitys findHeCityBeanExecute(Map<String, String> signParams) {
        // Blocking twin of findHeCityBean that hits the same address; the same off-main-thread
        // rule and null-on-failure contract as getLifeSuggestions apply.
        Call<HeWeather6Entitys> call = service.findHeCityBeanExecute(signParams);
        /*
             使用 同步代码
         */
        try {
            Response<HeWeather6Entitys> result = call.execute();
            if (result.isSuccessful()) {
                return result.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取年月日相位
     */
    public Observable<Result<PhaseForGsonBean>> getMoonData(String queryMap) {
        // The String parameter named queryMap is sent as the cityId query value.
        return service.getMoonData(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //--------------------------------- 应用相关 -----------------

    /**
     * 获取台风移动路径json
     */
    public Observable<Result<List<TyphoonBean>>> getTyphoonTrack(String queryMap) {
        // No observeOn here, so emissions stay on an IO thread and subscribers must switch threads
        // themselves before updating views.
        return service.getTyphoonTrack(queryMap)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取 功能模块
     */
    public Observable<Result<FunctionModuleBean>> getAppFunctionModule(Map<String, String> queryMap) {
        return service.getAppFunctionModule(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //--------------------------------- 反馈相关 -----------------

    /**
     * 获取反馈回复列表
     */
    public Observable<Result<List<FeedBackBean>>> getFeedBackReply(Map<String,String> map) {
        // map is sent as query parameters.
        return service.getFeedBackReply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //--------------------------------- 天气相关 -----------------

    /**
     * 气象请求接口，同步执行
     *
     * @param params 参数
     * @return 响应内容，失败时为 null
     */
    public String requestWeather(Map<String, String> params) {
        // Blocking call; it must run off the main thread and returns the raw body text so the
        // caller does its own parsing.
        Call<ResponseBody> call = service.requestWeather(params);
        try {
            // response is a raw Response, so body() returns Object and needs the cast below.
            Response response = call.execute();
            if (response.isSuccessful()) {
                // string() reads the whole body into memory, decodes it using the charset from
                // Content-Type or UTF-8, and closes the body.
                return ((ResponseBody) response.body()).string();
            }
            // A non-2xx reply is logged with its status code; for example, 503 records "请求失败网络响应码
            // 503". Execution then falls through to return null.
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                    "RequestServerWeather_Fail", "Fail", "请求失败网络响应码 " + response.code());
        } catch (Exception e) {
            // Covers network errors and failures while reading the body; both log a generic
            // failure event, and the full stack trace is sent as an error report.
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                    "RequestServerWeather_Fail", "Fail", "请求异常");
            AnalyticsUtil.reportError(BaseApplication.getAppContext(), "请求天气异常：" + CrashHandler.getStackTraceText(e));
        }
        // Null means either failure path above; the analytics events are the only record of which
        // one happened.
        return null;
    }


    //--------------------------------- GaoFen 高分 -----------------

    /**
     * 根据服务器信息 请求 高分天气 内容
     *
     * @param urlPath 服务器地址
     * @param args    参数
     * @return Observable<Result<GaoFen40ForGsonBean>>
     */
    public Observable<Result<GaoFen40ForGsonBean>> getGaoFen40ForGsonBean(String urlPath, Map<String, String> args) {
        // urlPath supplies the full address at call time, so this request does not depend on the
        // static paths in the service.
        return service.getGaoFen40ForGsonBean(urlPath, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取 搜索 城市名称 的 entity
     *
     * @param urlPath url
     * @param map    参数
     * @return Observable<Result<SearchCityNameEntity>>
     */
    public Observable<Result<SearchCityNameEntity>> getSearchCityBean(String urlPath, Map<String, Object> map) {
        // map values are Objects, which Retrofit turns into query strings with toString().
        return service.getSearchCityBean(urlPath, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取 搜索 城市名称 的 entity ,不用rx了
     *
     * @param urlPath url
     * @param map    参数
     */
    public SearchCityLonlatEntity getSearchCityBeanExecute(String urlPath, Map<String, Object> map) {
        // Despite the Rx method's name, this blocking version returns SearchCityLonlatEntity, not
        // SearchCityNameEntity; it yields null on any failure.
        Call<SearchCityLonlatEntity> call = service.getSearchCityBeanExecute(urlPath, map);
        /*
             使用 同步代码
         */
        try {
            Response<SearchCityLonlatEntity> result = call.execute();
            if (result.isSuccessful()) {
                // Only a 2xx reply returns here, and the body can still be null.
                return result.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取 高分 雷达 数据
     */
    public Observable<Result<RadarBean>> getGaoFenRadarData(String urlPath, Map<String, String> args) {
        // Same Rx pattern: the request runs on the IO pool and results are delivered on the main
        // thread, with errors wrapped in Result.
        return service.getGaoFenRadarData(urlPath, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取 高分 位置，经纬度，citytime
     */
    public Observable<Result<GaoFenLocationBean>> getGaoFenLocationBean(String urlPath, Map<String, String> args) {
        return service.getGaoFenLocationBean(urlPath, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取 高分 月相 数据
     */
    public Observable<Result<PhaseForGsonBean>> getGaoFenMoonData(String urlPath, Map<String, String> args) {
        return service.getGaoFenMoonData(urlPath, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取 高分 临近预报
     */
    public Observable<Result<NowCastingBean>> getGaoFenNowCasting(String urlPath, Map<String, Object> map) {
        // Takes an Object-valued map like getSearchCityBean, unlike the other weather calls that
        // pass String maps.
        return service.getGaoFenNowCasting(urlPath, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取 高分 全部天气
     */
    public AllWeatherGaoFenBean getGaoFenAllWeather(String urlPath, Map<String, String> args) {
        // Blocking; call it off the main thread. It returns the decoded bean only for a 2xx reply
        // and null otherwise.
        Call<AllWeatherGaoFenBean> call = service.getGaoFenAllWeather(urlPath, args);
        /*
             使用 同步代码
         */
        try {
            Response<AllWeatherGaoFenBean> result = call.execute();
            if (result.isSuccessful()) {
                return result.body();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, giving the same null as an HTTP error.
            e.printStackTrace();
        }
        return null;
    }

    //--------------------------------- 彩云 -----------------

    /**
     * 获取 彩云 天气，同步执行
     */
    public CaiYunWeatherBean getCaiYunWeatherData(String urlPath, Map<String, Object> args) {
        // Blocking call to an address given at call time; the map's Object values go into the
        // query string via toString().
        Call<CaiYunWeatherBean> call = service.getCaiYunWeatherData(urlPath, args);
        /*
             使用 同步代码
         */
        try {
            Response<CaiYunWeatherBean> result = call.execute();
            if (result.isSuccessful()) {
                return result.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null covers non-2xx replies and exceptions alike, so callers must null-check before use.
        return null;
    }

}
