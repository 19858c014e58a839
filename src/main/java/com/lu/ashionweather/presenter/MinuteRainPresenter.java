/*
 * Serves two independent requests, to the nowcasting service and the radar service, with the key
 * and URLs taken from remote config. requestMinuteRain passes the minute rain bean to
 * onNowCasting. requestRadarImages passes the radar bean to onRadar, then downloads its frames on
 * an io thread into the cache's radar folder. The saved files go to onRadarFiles on the main
 * thread. All subscriptions are kept in the shared disposables.
 */
package com.lu.ashionweather.presenter;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.bean.gaofen.NowCastingBean;
import com.lu.ashionweather.bean.gaofen.RadarBean;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.FileUtils;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback2.RadarCallback;
import app.net.ResultConsumer;
import app.weather.ui.RemoteConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Minute rain at a point, and the radar frames (past and forecast) downloaded to files.
 */
public class MinuteRainPresenter extends BasePresenter<RadarCallback> {
    public Activity activity;

    public MinuteRainPresenter(Activity activity, RadarCallback view) {
        // An activity that is not a LifecycleOwner gives the base presenter null.
        super(view, activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
        this.activity = activity;
    }

    /**
     * A failed or empty answer is reported through onRadarEmpty.
     */
    public void requestMinuteRain(double lon, double lat) {
        Map<String, Object> params = new HashMap<>();
        // Longitude goes first: lon 116.4 and lat 39.9 give "116.4,39.9".
        params.put("lonlat", lon + "," + lat);
        params.put("key", RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_API_KEY_2"));
        params.put("output_type", "json");
        String url = RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_NOWCASTING_URL");
        disposables.add(FingerFlyApiServiceHelper.get().getGaoFenNowCasting(url, params)
                .subscribe(new ResultConsumer<NowCastingBean>() {
                    @Override
                    public void onSuccess(NowCastingBean result) {
                        if (view == null) {
                            return;
                        }
                        if (result != null) {
                            view.onNowCasting(result);
                        } else {
                            view.onRadarEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onRadarEmpty();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onRadarEmpty();
                    }
                }));
    }

    /**
     * The radar answer goes to onRadar, then its frames, observed first and forecast after, are
     * downloaded and handed to onRadarFiles. A failed request is reported through onRadarStart.
     */
    public void requestRadarImages() {
        Map<String, String> params = new HashMap<>();
        params.put("key", RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_API_KEY_2"));
        params.put("output_type", "json");
        String url = RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_RADAR_URL");
        disposables.add(FingerFlyApiServiceHelper.get().getGaoFenRadarData(url, params)
                .subscribe(new ResultConsumer<RadarBean>() {
                    @Override
                    public void onSuccess(RadarBean result) {
                        if (view == null) {
                            return;
                        }
                        // A body without a result is treated like a failure, and nothing is
                        // downloaded.
                        if (result == null || result.getResult() == null) {
                            view.onRadarStart();
                            return;
                        }
                        // onRadar comes before any file, so the view has the radar data before
                        // onRadarFiles.
                        view.onRadar(result);
                        downloadFrames(result.getResult());
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onRadarStart();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onRadarStart();
                    }
                }));
    }

    private void downloadFrames(RadarBean.ResultBean result) {
        List<String> urls = new ArrayList<>();
        if (result.getRtImgSeries() != null) {
            // Observed frames go first and forecast frames after them, and file order follows this
            // list.
            urls.addAll(result.getRtImgSeries().getImgs());
        }
        if (result.getFcImgSeries() != null) {
            urls.addAll(result.getFcImgSeries().getImgs());
        }
        // Captured for the io callable, which prepends it to relative frame paths.
        String host = result.getHost();
        disposables.add(Observable.fromCallable(() -> download(host, urls))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    if (view != null) {
                        view.onRadarFiles(files);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onRadarStart();
                    }
                }));
    }

    /**
     * Frames that fail to download are left out.
     */
    private List<File> download(String host, List<String> urls) {
        File dir = new File(BaseApplication.getAppContext().getCacheDir(), "radar");
        // The folder is created if missing; files from earlier calls stay there and are
        // overwritten by index.
        dir.mkdirs();
        OkHttpClient client = new OkHttpClient();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            String img = urls.get(i);
            // Paths starting with "http" are used as they are; any other path is appended to host,
            // so host H and path p give H followed by p.
            String frameUrl = img.startsWith("http") ? img : host + img;
            // Files are named by position in the combined list, so frame_0 is the first observed
            // frame and a later call writes over the same names.
            File file = new File(dir, "frame_" + i);
            try (Response response = client.newCall(new Request.Builder().url(frameUrl).build()).execute()) {
                // A non-success status or a null body skips the frame, and try-with-resources
                // still closes the response on continue.
                if (!response.isSuccessful() || response.body() == null) {
                    continue;
                }
                File written = FileUtils.writeFile(file, response.body().byteStream());
                // A null from writeFile also drops the frame. The returned list can therefore be
                // shorter than urls, and its positions need not match the file names.
                if (written != null) {
                    files.add(written);
                }
            } catch (Exception e) {
                // skipped
            }
        }
        return files;
    }
}
