package com.lu.rxdownload.function;

import retrofit2.Retrofit;

import app.net.RetrofitFactory;

/**
 * One Retrofit for the app's server (UrlConfig's base url), with Gson and RxJava 2.
 */
public class RetrofitProvider {

    public static synchronized Retrofit getInstance() {
        return RetrofitFactory.getRetrofit();
    }
}
