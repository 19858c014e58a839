/*
 * Gives the app one shared client for the XiMaService endpoints. Each fetch or post method
 * converts its parameter object with toMap, gets the matching Call from the service, enqueues it
 * and routes the outcome through ResponseCallback to a DataCallback; most return that Call so the
 * caller can cancel it. The methods ending in Call return the request without enqueuing it.
 * ResponseCallback sends a successful body to success and turns error bodies, read failures and
 * transport exceptions into a string for fail.
 */
package app.request;

import com.lu.ashionweather.xima.net.XiMaService;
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
import com.lu.ashionweather.xima.net.bean.ListTrack;
import com.lu.ashionweather.xima.net.bean.SearchListAlbum;
import com.lu.ashionweather.xima.net.bean.TrackPlay;

import java.io.IOException;
import java.util.List;

import com.lu.ashionweather.xima.net.parameter.RelativeAlbumsParameter;
import com.lu.ashionweather.xima.net.parameter.AnnouncerAlbumsParameter;
import com.lu.ashionweather.xima.net.parameter.AlbumBrowseParameter;
import com.lu.ashionweather.xima.net.parameter.FocusBannerParameter;
import com.lu.ashionweather.xima.net.parameter.CommonParameter;
import com.lu.ashionweather.xima.net.parameter.AlbumBrowseRecordParameter;
import com.lu.ashionweather.xima.net.parameter.AlbumListParameter;
import com.lu.ashionweather.xima.net.parameter.RecommendAlbumParameter;
import com.lu.ashionweather.xima.net.parameter.AlbumExposureParameter;
import com.lu.ashionweather.xima.net.parameter.ColumnContentParameter;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import com.lu.ashionweather.xima.net.parameter.DailyRecommendParameter;
import com.lu.ashionweather.xima.net.parameter.SearchAlbumListParameter;
import com.lu.ashionweather.xima.net.parameter.LastPlayTracksParameter;
import com.lu.ashionweather.xima.net.parameter.TrackRecordParameter;

import app.net.RetrofitFactory;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XiMaClient {

    /**
     * Endpoint proxy built once per client from the Retrofit instance that RetrofitFactory
     * supplies.
     */
    public final XiMaService service;

    /**
     * Public, so extra clients can be built, but getInstance always returns the holder's one.
     */
    public XiMaClient() {
        service = RetrofitFactory.getRetrofit().create(XiMaService.class);
    }

    public static XiMaClient getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns a raw Call; the body reaches success as an unparsed ResponseBody.
     */
    public Call postAlbumBrowseRecords(
            AlbumBrowseRecordParameter request, DataCallback<ResponseBody> callback) {
        Call<ResponseBody> call = service.passAlbumBrowseRecords(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public Call postAlbumExposureRecords(
            AlbumExposureParameter request, DataCallback<ResponseBody> callback) {
        Call<ResponseBody> call = service.albumExposureRecords(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public Call fetchAlbumsBrowse(
            AlbumBrowseParameter request, DataCallback<ListTrack> callback) {
        Call<ListTrack> call = service.albumsBrowse(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    /**
     * Not enqueued: the caller must execute or enqueue it, and a Retrofit Call runs only once, so
     * running it again needs clone().
     */
    public Call<ListTrack> fetchAlbumsBrowseCall(AlbumBrowseParameter request) {
        return service.albumsBrowse(request.toMap());
    }

    public Call fetchAlbumsList(
            AlbumListParameter request, DataCallback<ListAlbum> callback) {
        Call<ListAlbum> call = service.albumsList(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    /**
     * Same request as fetchAlbumsList, returned unenqueued.
     */
    public Call<ListAlbum> fetchAlbumsListCall(AlbumListParameter request) {
        return service.albumsList(request.toMap());
    }

    /**
     * Categories come back as a plain list rather than a wrapper object.
     */
    public Call fetchCategories(
            CommonParameter request, DataCallback<List<Category>> callback) {
        Call<List<Category>> call = service.categoriesList(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    /**
     * Returns nothing, so the caller cannot cancel this request.
     */
    public void fetchColumnContent(
            ColumnContentParameter request, DataCallback<ColumnContent> callback) {
        Call<ColumnContent> call = service.columnContent(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
    }

    /**
     * Shares BatchTrackParameter with the batch track, whole-bean and play-list requests.
     */
    public Call fetchAlbumsByIds(
            BatchTrackParameter request, DataCallback<List<Album>> callback) {
        Call<List<Album>> call = service.getAlbumsByIds(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public Call fetchAnnouncerAlbums(
            AnnouncerAlbumsParameter request, DataCallback<AnnouncerAlbums> callback) {
        Call<AnnouncerAlbums> call = service.getAnnouncerAlbums(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    /**
     * Takes the same AnnouncerAlbumsParameter type as fetchAnnouncerAlbums, so one parameter
     * object can serve both requests.
     */
    public Call fetchAnnouncerTracks(
            AnnouncerAlbumsParameter request, DataCallback<AnnouncerTracks> callback) {
        Call<AnnouncerTracks> call = service.getAnnouncerTracks(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public Call fetchAnnouncerWholeBeans(
            BatchTrackParameter request, DataCallback<List<AnnouncerWholeBean>> callback) {
        Call<List<AnnouncerWholeBean>> call = service.getAnnouncerWholeBean(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    /**
     * The only request here built without a parameter map.
     */
    public Call fetchAudioChannels(
            DataCallback<List<AshionChannelBean>> callback) {
        Call<List<AshionChannelBean>> call = service.getAudioChannel();
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public Call fetchBatchTracks(
            BatchTrackParameter request, DataCallback<BatchTrack> callback) {
        Call<BatchTrack> call = service.getBatchTrack(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public Call fetchDailyRecommendAlbums(
            DailyRecommendParameter request, DataCallback<ListAlbum> callback) {
        Call<ListAlbum> call = service.getDailyRecommendAlbums(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public Call fetchFocusBanners(
            FocusBannerParameter request, DataCallback<ListBanner> callback) {
        Call<ListBanner> call = service.getFocusBannerList(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public Call fetchGuessLikeAlbums(
            RecommendAlbumParameter request, DataCallback<List<Album>> callback) {
        Call<List<Album>> call = service.getGuessLikeAlbumList(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public Call fetchLastPlayTracks(
            LastPlayTracksParameter request, DataCallback<LastPlayTracks> callback) {
        Call<LastPlayTracks> call = service.getLastPlayTracks(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public Call fetchRecommendAlbumsByAlbumId(
            RelativeAlbumsParameter request, DataCallback<List<Album>> callback) {
        Call<List<Album>> call = service.getRecommendAlbumsByAlbumId(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public Call searchAlbums(
            SearchAlbumListParameter request, DataCallback<SearchListAlbum> callback) {
        Call<SearchListAlbum> call = service.searchAlbumList(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    /**
     * Unlike most fetch methods, it returns a typed Call.
     */
    public Call<List<TrackPlay>> fetchTrackPlayList(
            BatchTrackParameter request, DataCallback<List<TrackPlay>> callback) {
        Call<List<TrackPlay>> call = service.trackPlayList(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    /**
     * Returns nothing, like fetchColumnContent; the outcome is seen only through callback.
     */
    public void postBackTrackRecords(
            TrackRecordParameter request, DataCallback<ResponseBody> callback) {
        Call<ResponseBody> call = service.passBackTrackRecords(request.toMap());
        call.enqueue(new ResponseCallback<>(callback));
    }

    /**
     * The JVM initialises this holder, and so builds INSTANCE, on first access, which makes
     * creation lazy and thread-safe without locks.
     */
    public static final class SingletonHolder {
        public static final XiMaClient INSTANCE = new XiMaClient();

        public static XiMaClient getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Adapts Retrofit's Callback to DataCallback, reducing every outcome to a body or a message
     * string.
     */
    public static class ResponseCallback<T> implements Callback<T> {

        public final DataCallback<T> callback;

        public ResponseCallback(DataCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A null callback still lets the request run; the result is dropped.
            if (callback == null) {
                return;
            }

            // isSuccessful means an HTTP code from 200 to 299; the body is passed as is and may be
            // null, for example on 204.
            if (response.isSuccessful()) {
                callback.success(response.body());
            } else {
                // Non-2xx responses carry their content in errorBody; reading it as a string
                // consumes it.
                ResponseBody error = response.errorBody();
                try {
                    callback.fail(error.string());
                } catch (IOException e) {
                    // If reading the error body fails, fail gets the literal text IOException
                    // instead.
                    callback.fail("IOException");
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (callback == null) {
                return;
            }
            // Covers network failures, cancellation and conversion errors; getMessage can be null,
            // so fail may receive null.
            callback.fail(t.getMessage());
        }

    }
}
