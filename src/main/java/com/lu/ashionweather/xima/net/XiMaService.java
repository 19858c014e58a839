/*
 * A Retrofit interface: each method maps one relative path to a Call, and the call runs with
 * execute for a synchronous result or enqueue for an asynchronous one. GET methods send their map
 * as query parameters through @QueryMap. POST methods are form-encoded and send their map as form
 * fields through @FieldMap. Typed results are converted from JSON into the beans of the bean
 * package, while the record posts return the raw body.
 */
package com.lu.ashionweather.xima.net;

import com.lu.ashionweather.audio.amListen.bean.RecordBean;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AnnouncerAlbums;
import com.lu.ashionweather.xima.net.bean.AnnouncerTracks;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.ashionweather.xima.net.bean.AshionChannelBean;
import com.lu.ashionweather.xima.net.bean.BatchTrack;
import com.lu.ashionweather.xima.net.bean.Category;
import com.lu.ashionweather.xima.net.bean.ColumnContent;
import com.lu.ashionweather.xima.net.bean.LastPlayTracks;
import com.lu.ashionweather.xima.net.bean.ListAlbum;
import com.lu.ashionweather.xima.net.bean.ListBanner;
import com.lu.ashionweather.xima.net.bean.ListColumn;
import com.lu.ashionweather.xima.net.bean.ListTrack;
import com.lu.ashionweather.xima.net.bean.SearchListAlbum;
import com.lu.ashionweather.xima.net.bean.Tag;
import com.lu.ashionweather.xima.net.bean.TrackPlay;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The audio server's endpoints. Every request carries the signed parameter map of its
 * parameter class (CommonParameter.toMap); records are posted as form fields.
 */
public interface XiMaService {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL's path; that
     * base URL must end in "/".
     */
    @GET("categories/list")
    Call<List<Category>> categoriesList(@QueryMap Map<String, String> params);

    /**
     * Takes no map, so this request goes out with no query parameters at all.
     */
    @GET("audio/channels")
    Call<List<AshionChannelBean>> getAudioChannel();

    @GET("v2/albums/guess_like")
    Call<List<Album>> getGuessLikeAlbumList(@QueryMap Map<String, String> params);

    /**
     * The response here is an object wrapping the banner list, unlike the bare arrays that
     * list-typed methods such as categoriesList expect.
     */
    @GET("operation/focus_banners")
    Call<ListBanner> getFocusBannerList(@QueryMap Map<String, String> params);

    @GET("v2/tags/list")
    Call<List<Tag>> tagList(@QueryMap Map<String, String> params);

    @GET("v2/albums/list")
    Call<ListAlbum> albumsList(@QueryMap Map<String, String> params);

    @GET("operation/daily_recommend_albums")
    Call<ListAlbum> getDailyRecommendAlbums(@QueryMap Map<String, String> params);

    @GET("search/albums")
    Call<SearchListAlbum> searchAlbumList(@QueryMap Map<String, String> params);

    @GET("albums/browse")
    Call<ListTrack> albumsBrowse(@QueryMap Map<String, String> params);

    /**
     * A List return type means the converter expects a bare JSON array at the top level.
     */
    @GET("tracks/get_play_batch")
    Call<List<TrackPlay>> trackPlayList(@QueryMap Map<String, String> params);

    @GET("operation/columns")
    Call<ListColumn> columnList(@QueryMap Map<String, String> params);

    @GET("operation/browse_column_content")
    Call<ColumnContent> columnContent(@QueryMap Map<String, String> params);

    @GET("tracks/get_batch")
    Call<BatchTrack> getBatchTrack(@QueryMap Map<String, String> params);

    @GET("tracks/get_last_play_tracks")
    Call<LastPlayTracks> getLastPlayTracks(@QueryMap Map<String, String> params);

    @GET("albums/get_batch")
    Call<List<Album>> getAlbumsByIds(@QueryMap Map<String, String> params);

    @GET("albums/relative_album")
    Call<List<Album>> getRecommendAlbumsByAlbumId(@QueryMap Map<String, String> params);

    @GET("announcers/get_batch")
    Call<List<AnnouncerWholeBean>> getAnnouncerWholeBean(@QueryMap Map<String, String> params);

    @GET("announcers/albums")
    Call<AnnouncerAlbums> getAnnouncerAlbums(@QueryMap Map<String, String> params);

    @GET("announcers/tracks")
    Call<AnnouncerTracks> getAnnouncerTracks(@QueryMap Map<String, String> params);

    @GET("albums/get_update_batch")
    Call<List<RecordBean>> getUpdateBatch(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("records/track_batch")
    Call<ResponseBody> passBackTrackRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("records/album_browse")
    Call<ResponseBody> passAlbumBrowseRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("records/album_exposure")
    Call<ResponseBody> albumExposureRecords(@FieldMap Map<String, String> params);
}
