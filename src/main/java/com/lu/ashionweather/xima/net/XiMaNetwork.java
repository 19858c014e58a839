/*
 * Wraps one Retrofit service for the remote endpoints behind a singleton that is created on first
 * use. Each async method turns its parameter object into a query map with toMap(), builds the
 * service call and enqueues it with a RetrofitCallback adapter; most of them return the Call so
 * callers can cancel it. RetrofitCallback turns Retrofit's response and failure callbacks into the
 * app's success and fail callbacks, and reduces every error to a string. The two Sync methods only
 * build the Call and leave running it to the caller.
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
import com.lu.ashionweather.xima.net.parameter.AlbumBrowseParameter;
import com.lu.ashionweather.xima.net.parameter.AlbumBrowseRecordParameter;
import com.lu.ashionweather.xima.net.parameter.AlbumExposureParameter;
import com.lu.ashionweather.xima.net.parameter.AlbumListParameter;
import com.lu.ashionweather.xima.net.parameter.AnnouncerAlbumsParameter;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import com.lu.ashionweather.xima.net.parameter.ColumnContentParameter;
import com.lu.ashionweather.xima.net.parameter.ColumnListParameter;
import com.lu.ashionweather.xima.net.parameter.CommonParameter;
import com.lu.ashionweather.xima.net.parameter.DailyRecommendParameter;
import com.lu.ashionweather.xima.net.parameter.FocusBannerParameter;
import com.lu.ashionweather.xima.net.parameter.LastPlayTracksParameter;
import com.lu.ashionweather.xima.net.parameter.RecommendAlbumParameter;
import com.lu.ashionweather.xima.net.parameter.RelativeAlbumsParameter;
import com.lu.ashionweather.xima.net.parameter.SearchAlbumListParameter;
import com.lu.ashionweather.xima.net.parameter.TagListParameter;
import com.lu.ashionweather.xima.net.parameter.TrackRecordParameter;
import com.lu.ashionweather.xima.net.parameter.UpdateBatchBrowseParameter;
import com.lu.rxdownload.function.RetrofitProvider;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class XiMaNetwork {

    /**
     * Built once per instance from the shared RetrofitProvider; since only the Holder instance
     * exists, every request goes through this one service.
     */
    private final XiMaService service = RetrofitProvider.getInstance().create(XiMaService.class);

    private XiMaNetwork() {
    }

    /**
     * The instance is created when Holder is first loaded, which the JVM does once, on the first
     * get() call.
     */
    public static XiMaNetwork get() { //Holder模式实现延迟加载
        return Holder.INSTANCE;
    }

    /**
     * Callers may keep the returned Call to cancel the request; the result reaches the callback
     * through RetrofitCallback.
     */
    public Call categoriesListAsync(CommonParameter parameter, Callback<List<Category>> callback) {
        Call call = service.categoriesList(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * The only request here that takes no parameter object.
     */
    public Call getAudioChannel(Callback<List<AshionChannelBean>> callback) {
        Call call = service.getAudioChannel();
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    public Call getGuessLikeAlbumList(RecommendAlbumParameter parameter, Callback<List<Album>> callback) {
        Call call = service.getGuessLikeAlbumList(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    public Call getFocusBannerList(FocusBannerParameter parameter, Callback<ListBanner> callback) {
        Call call = service.getFocusBannerList(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * Unlike most methods here, it returns nothing, so the caller gets no Call to cancel.
     */
    public void tagListAsync(TagListParameter parameter, Callback<List<Tag>> callback) {
        Call<List<Tag>> call = service.tagList(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
    }

    public Call albumsListAsync(AlbumListParameter parameter, Callback<ListAlbum> callback) {
        Call call = service.albumsList(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * Builds the call without sending it, so the caller must execute or enqueue it. No
     * RetrofitCallback is attached, so results come back as a raw Response or exception rather
     * than as success or fail.
     */
    public Call<ListAlbum> albumsListSync(AlbumListParameter parameter) {
        return service.albumsList(parameter.toMap());
    }

    /**
     * 获取每日推荐专辑
     *
     * @param parameter
     * @param callback
     */
    public Call getDailyRecommendAlbums(DailyRecommendParameter parameter, Callback<ListAlbum> callback) {
        Call call = service.getDailyRecommendAlbums(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 搜索专辑
     *
     * @param parameter
     * @param callback
     */
    public Call searchAlbumList(SearchAlbumListParameter parameter, Callback<SearchListAlbum> callback) {
        Call call = service.searchAlbumList(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 专辑浏览，获取专辑下的声音列表
     *
     * @param parameter
     */
    public Call albumsBrowseAsync(AlbumBrowseParameter parameter, Callback<ListTrack> callback) {
        Call call = service.albumsBrowse(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 批量查询节目单次播放信息
     *
     * @param parameter 参数
     * @param callback 结果回调
     */
    public Call<List<TrackPlay>> trackPlayListAsync(BatchTrackParameter parameter, Callback<List<TrackPlay>> callback) {
        // Returns the typed Call, whereas most methods here return a raw Call.
        Call<List<TrackPlay>> trackPlayListCall = service.trackPlayList(parameter.toMap());
        trackPlayListCall.enqueue(new RetrofitCallback<>(callback));
        return trackPlayListCall;
    }

    /**
     * 专辑浏览，获取专辑下的声音列表
     *
     * @param parameter
     */
    public Call<ListTrack> albumsBrowseSync(AlbumBrowseParameter parameter) {
        // Uses the same endpoint as albumsBrowseAsync but leaves the call unsent, so running it
        // and handling errors are up to the caller.
        return service.albumsBrowse(parameter.toMap());
    }

    /**
     * 获取专栏列表
     *
     * @param parameter
     * @param callback
     */
    public void columnListAsync(ColumnListParameter parameter, Callback<ListColumn> callback) {
        // Returns nothing; the result arrives only through the callback.
        Call<ListColumn> call = service.columnList(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
    }

    /**
     * 获取专栏内容列表
     *
     * @param parameter
     * @param callback
     */
    public void columnContentAsync(ColumnContentParameter parameter, Callback<ColumnContent> callback) {
        Call<ColumnContent> call = service.columnContent(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
    }

    /**
     * 批量查询声音信息
     * @param callback
     * @return
     */
    public Call getBatchTrack(BatchTrackParameter parameter, Callback<BatchTrack> callback){
        // BatchTrackParameter also serves trackPlayListAsync, getAlbumsByIds and
        // getAnnouncerWholeBean, each against its own endpoint.
        Call call = service.getBatchTrack(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 获取专辑最后播放记录
     *
     * @param parameter
     * @param callback
     * @return
     */
    public Call getLastPlayTracks(LastPlayTracksParameter parameter, Callback<LastPlayTracks> callback) {
        // The response is mapped to LastPlayTracks, the same type TracksHolder receives when it
        // rebuilds its track window.
        Call call = service.getLastPlayTracks(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 批量查询专辑信息
     *
     * @param parameter
     * @param callback
     * @return
     */
    public Call getAlbumsByIds(BatchTrackParameter parameter, Callback<List<Album>> callback) {
        Call call = service.getAlbumsByIds(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 专辑页/推荐
     *
     * @param parameter
     * @param callback
     * @return
     */
    public Call getRecommendAlbumsByAlbumId(RelativeAlbumsParameter parameter, Callback<List<Album>> callback) {
        Call call = service.getRecommendAlbumsByAlbumId(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 根据主播id批量查询主播数据
     *
     * @param parameter
     * @param callback
     * @return
     */
    public Call getAnnouncerWholeBean(BatchTrackParameter parameter, Callback<List<AnnouncerWholeBean>> callback) {
        Call call = service.getAnnouncerWholeBean(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 根据主播ID，查询主播专辑列表
     *
     * @param parameter
     * @param callback
     * @return
     */
    public Call getAnnouncerAlbums(AnnouncerAlbumsParameter parameter, Callback<AnnouncerAlbums> callback) {
        // Shares AnnouncerAlbumsParameter with getAnnouncerTracks; only the endpoint and the
        // result type differ.
        Call call = service.getAnnouncerAlbums(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 根据主播ID，查询主播声音列表
     *
     * @param parameter
     * @param callback
     * @return
     */
    public Call getAnnouncerTracks(AnnouncerAlbumsParameter parameter, Callback<AnnouncerTracks> callback) {
        Call call = service.getAnnouncerTracks(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 批量查询更新
     */
    public Call getUpdateBatch(UpdateBatchBrowseParameter parameter, Callback<List<RecordBean>> callback){
        Call call = service.getUpdateBatch(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 批量传递节目播放信息
     */
    public void trackRecord(TrackRecordParameter parameter, Callback<ResponseBody> callback) {
        // The reply is an untyped ResponseBody, and no Call is returned.
        Call<ResponseBody> call = service.passBackTrackRecords(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
    }

    /**
     * 专辑页面记录
     *
     * @param parameter
     * @param callback
     */
    public Call albumBrowseRecord(AlbumBrowseRecordParameter parameter, Callback<ResponseBody> callback) {
        // Reporting calls like this one take a ResponseBody callback, which gets success with the
        // raw body or fail with the error text.
        Call<ResponseBody> call = service.passAlbumBrowseRecords(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * 根据专辑ID，传递专辑曝光
     *
     * @param parameter 参数
     * @param callback  结果回调
     */
    public Call albumExposureRecords(AlbumExposureParameter parameter, Callback<ResponseBody> callback) {
        Call<ResponseBody> call = service.albumExposureRecords(parameter.toMap());
        call.enqueue(new RetrofitCallback<>(callback));
        return call;
    }

    /**
     * Adapter from Retrofit's callback to the app's Callback; with a null app callback it drops
     * every result.
     */
    public static class RetrofitCallback<T> implements retrofit2.Callback<T> {

        private final Callback<T> callback;

        public RetrofitCallback(Callback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (callback == null) return;
            // A 2xx status goes to success with the parsed body; any other status goes to fail
            // with the error body read as text.
            if (response.isSuccessful()) {
                callback.success(response.body());
            } else {
                ResponseBody body = response.errorBody();
                try {
                    // string() reads the whole error body and closes it; an IOException while
                    // reading is reported as the literal text IOException.
                    callback.fail(body.string());
                } catch (IOException e) {
                    callback.fail("IOException");
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (callback == null) return;
            // Network and conversion failures pass on only the throwable's message, which is null
            // for exceptions created without one.
            callback.fail(t.getMessage());
        }
    }

    /**
     * Keeping INSTANCE in a nested class delays its construction, and with it the service
     * creation, until get() first touches it.
     */
    public static final class Holder {
        private static final XiMaNetwork INSTANCE = new XiMaNetwork();
    }
}
