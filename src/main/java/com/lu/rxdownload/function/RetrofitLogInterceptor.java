/*
 * OkHttp interceptor that times each call and logs the request, the body and the elapsed
 * milliseconds when the body is text, JSON or XML. Reading the body consumes it, so the response
 * is rebuilt around a new body made from the read string. Other bodies pass through unlogged and
 * unchanged.
 */
package com.lu.rxdownload.function;

import com.lu.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求、返回打印
 */
public class RetrofitLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();
        MediaType mediaType = response.body().contentType();
        if (!isText(mediaType)) {
            return response;
        }
        // string() drains the one-shot body stream, so the rebuilt response below must carry a new
        // body.
        String content = response.body().string();
        LogUtil.i("接口请求 地址：| " + request.toString());
          LogUtil.i("接口请求 返回：| Response:" + content);
        LogUtil.i("接口请求 请求耗时:" + (t2 - t1) + "毫秒----------");
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

    /**
     * True for a text type or a JSON or XML subtype. For example, application/json passes and
     * image/png does not. A null type returns false.
     */
    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml");
    }

}
