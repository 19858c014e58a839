/*
 * Builds a single shared Retrofit instance on first use. Every request's URL is first rewritten by
 * UrlConfig.mapHost. Answers go through the XML converter for one marked case, and through Gson
 * for everything else. RxJava2 return types are supported, and callbacks run on the main looper.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import com.lu.ashionweather.bean.apprecommend.FindModuleBean;
import com.lu.ashionweather.utils.XmlDownLoad;
import com.lu.base.BaseApplication;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.util.UrlConfig;
import lib.common.network.api.ResponseType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 共用的 Retrofit：基础地址取 UrlConfig，Gson 解析，支持 RxJava2 Observable 返回值。
 */
public class RetrofitFactory {

    private static Retrofit retrofit;

    /**
     * synchronized so that two threads calling it at the same time cannot each build their own
     * instance.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // Converter factories are tried in the order they are added. XmlConverterFactory
            // declines by returning null, so it must come before Gson, which accepts any type and
            // would otherwise take XML answers too.
            retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConfig.getBaseUrlWithSlash())
                    .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(UrlConfig.mapHost(chain.request().url().toString())).build())).build())
                    .addConverterFactory(new XmlConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    // Callbacks on the main thread, as Retrofit's Android platform gives them.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    /** Answers marked @ResponseType("xml"): the ad wall's app list, read by XmlDownLoad's parser. */
    static class XmlConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            for (Annotation annotation : annotations) {
                // Both conditions must hold: a @ResponseType whose value is "xml", and a declared
                // type of exactly FindModuleBean, not a subclass or a wrapper type.
                if (annotation instanceof ResponseType && "xml".equals(((ResponseType) annotation).value())
                        && type == FindModuleBean.class) {
                    return body -> XmlDownLoad.obtainInstance().parseAppEntities(BaseApplication.getAppContext(), body.byteStream());
                }
            }
            // Returning null passes the answer on to the next factory, which is Gson.
            return null;
        }
    }
}
