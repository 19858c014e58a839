/*
 * Retrofit interface with one GET call that fetches feedback replies as an RxJava Observable list.
 */
package com.lu.feedback;

import com.lu.feedback.bean.FeedBackBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface FeedBackApi {

    /**
     * 获取反馈回复
     */
    @GET("getFeedBackReply")
    Observable<List<FeedBackBean>> getFeedBackList(@QueryMap HashMap<String, String> params);
}
