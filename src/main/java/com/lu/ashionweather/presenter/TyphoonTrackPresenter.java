/*
 * Loads typhoon tracks and hands them to the view along with the one nearest a given position.
 * loadTrack clears track and requests the data. On a computation thread, doOnNext converts the
 * tracks and stores the nearest in track, and then the ResultConsumer, switched to the main
 * thread, passes the list and track to the view or reports that there are none. Because doOnNext
 * runs before the switch, track is already set when onSuccess reads it.
 */
package com.lu.ashionweather.presenter;

import com.amap.api.maps2d.model.LatLng;
import com.lu.ashionweather.bean.typhoon.TyphoonBean;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.typhoon.map.TyphoonHelper;
import app.callback2.TyphoonCallback;
import app.net.ResultConsumer;

import retrofit2.adapter.rxjava2.Result;

public class TyphoonTrackPresenter extends BasePresenter<TyphoonCallback> {
    public TyphoonBean track;

    public TyphoonTrackPresenter(TyphoonCallback view, LifecycleOwner activity) {
        super(view, activity);
    }

    public static TyphoonBean getTrack(TyphoonTrackPresenter presenter) {
        return presenter.track;
    }

    /**
     * Only a non-error, successful HTTP response is used; in any other case track keeps the null
     * that loadTrack set.
     */
    private void onTrackResult(LatLng currentLocation, Result<List<TyphoonBean>> result) throws Exception {
        if (!result.isError()
                && result.response() != null
                && result.response().isSuccessful()) {
            List<TyphoonBean> tracks = result.response().body();
            TyphoonHelper.convertAll(tracks);
            track = TyphoonHelper.findNearest(tracks, currentLocation);
        }
    }

    private void onTrackError(Throwable throwable) throws Exception {
        if (view != null) {
            view.onTyphoonEmpty();
        }
    }

    public void loadTrack(LatLng currentLocation) {
        // Cleared first so that a failed reply cannot leave an older track to be shown.
        track = null;
        // The subscription is kept in disposables along with this presenter's other subscriptions.
        disposables.add(FingerFlyApiServiceHelper.get().getTyphoonTrack("TyphonTrack")
                .observeOn(Schedulers.computation())
                .doOnNext(result -> onTrackResult(currentLocation, result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<List<TyphoonBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (view != null) {
                            view.onTyphoonEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(List<TyphoonBean> result) {
                        // A null list also ends up as onTyphoonEmpty rather than being passed to
                        // the view.
                        if (view != null && result != null) {
                            view.onTyphoonsLoaded(result, getTrack(TyphoonTrackPresenter.this));
                        } else if (view != null) {
                            view.onTyphoonEmpty();
                        }
                    }
                }, throwable -> onTrackError(throwable)));

    }
}
