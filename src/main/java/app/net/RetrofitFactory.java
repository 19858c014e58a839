package app.net;

import android.os.Handler;
import android.os.Looper;

import app.util.UrlConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 共用的 Retrofit：基础地址取 UrlConfig，Gson 解析，支持 RxJava2 Observable 返回值。
 */
public class RetrofitFactory {

    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConfig.getBaseUrlWithSlash())
                    .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(UrlConfig.mapHost(chain.request().url().toString())).build())).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    // Callbacks on the main thread, as Retrofit's Android platform gives them.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
