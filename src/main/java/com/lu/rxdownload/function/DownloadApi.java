/*
 * Retrofit interface that returns RxJava Observables. It offers a streamed GET that sends a Range
 * header, so a download can resume, and HEAD requests that return only the response headers, one
 * of them also sending If-Range.
 */
package com.lu.rxdownload.function;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {

    //GET并断点
    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Header("Range") String range, @Url String url);

    //HEAD 获得 Etag和lastModify
    @HEAD
    Observable<Response<Void>> getHttpHeader(@Header("Range") String range, @Url String url);

    //HEAD 获得 Etag和lastModify
    @HEAD
    Observable<Response<Void>> getHttpHeaderWithIfRange(@Header("Range") String range, @Header("If-Range") String ifRange, @Url String url);
}
