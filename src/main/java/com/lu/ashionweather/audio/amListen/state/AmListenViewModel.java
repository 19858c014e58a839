/*
 * Looks up the first stored album play record and starts a network request for that album's
 * tracks. The database read runs on an RxJava IO thread and the record is handed to the main
 * thread, where the request begins. The subscription and the request handle are both kept so that
 * onCleared can stop whichever is still pending.
 */
package com.lu.ashionweather.audio.amListen.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lu.ashionweather.audio.amListen.bean.RecordBean;
import com.lu.ashionweather.audio.db.AudioDbManager;
import com.lu.ashionweather.audio.db.bean.AlbumRecordBean;
import com.lu.ashionweather.xima.net.Callback;
import com.lu.ashionweather.xima.net.XiMaNetwork;
import com.lu.ashionweather.xima.net.bean.BatchTrack;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import com.lu.ashionweather.xima.utils.XiMaUtils;
import com.lu.base.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Call;

public class AmListenViewModel extends ViewModel {
    private final MutableLiveData<RecordBean> lastRecordBean = new MutableLiveData<>();
    private Disposable subscribe;
    private Call call;

    /**
     * Emits only the first entry of the album record list, and only when the list has entries. An
     * empty list completes with no value, so no request is made. The getAlbumTrack call also loads
     * and caches that album's track map inside the manager.
     */
    public void requestLastTrack() {
        subscribe = Observable.create(
                new ObservableOnSubscribe<AlbumRecordBean>() {

                    @Override
                    public void subscribe(ObservableEmitter<AlbumRecordBean> op) throws Exception {
                        List<AlbumRecordBean> albumRecordBeans =
                                AudioDbManager.get(BaseApplication.getContext()).getAlbumRecordBeans();
                        if (albumRecordBeans.size() > 0) {
                            AudioDbManager.get(BaseApplication.getContext()).getAlbumTrack(albumRecordBeans.get(0).albumId, albumRecordBeans.get(0).lastTrackId);
                            op.onNext(albumRecordBeans.get(0));
                        }
                        op.onComplete();
                    }
                }
        ).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(bean -> {
                    if (bean == null) {
                        return;
                    }
                    // The request carries the device id, the current time in milliseconds and the
                    // album id as a string. The returned Call replaces any earlier one, so
                    // onCleared can cancel only the latest request.
                    call = XiMaNetwork.get().getBatchTrack(new
                                    BatchTrackParameter(XiMaUtils.getDeviceId(BaseApplication.getContext()), System.currentTimeMillis(), String.valueOf(bean.albumId)),
                            new Callback<BatchTrack>() {
                                @Override
                                public void success(BatchTrack bean) {
                                    bean.getTracks();
                                }

                                @Override
                                public void fail(String errorMsg) {

                                }
                            });

                });
    }

    public LiveData<RecordBean> getLastRecordBean() {
        return lastRecordBean;
    }

    /**
     * Runs when the owner is finished with this ViewModel. Disposing stops a pending database read
     * or result delivery, and cancelling stops an HTTP request that is still in flight.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
