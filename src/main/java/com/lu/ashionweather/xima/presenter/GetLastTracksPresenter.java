/*
 * Resumes an album from where it was last played. queryLastRecord looks up the local album history
 * on the io scheduler, then on the main thread either requests the tracks around the last played
 * track or reports empty. loadLastTracks can also be called directly. Its result goes to
 * LastTracksCallback, which passes the tracks to the parent's fillTrackPlayInfo and finally to
 * ResolvedTracksCallback, carrying the sort order through to the view.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import com.lu.ashionweather.audio.db.bean.AlbumRecordBean;
import com.lu.base.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.audio.data.RecordRepository;
import app.callback.LastPlayListener;
import com.lu.ashionweather.xima.net.parameter.LastPlayTracksParameter;
import app.request.XiMaClient;

public class GetLastTracksPresenter extends AbstractGetPlayTrackPresenter<LastPlayListener>{

    public GetLastTracksPresenter(LastPlayListener listener, LifecycleOwner activity) {
        super(listener, activity);
    }

    public GetLastTracksPresenter(LastPlayListener listener) {
        // Builds the presenter without a lifecycle owner.
        super(listener, null);
    }

    /**
     * 加载上次的播放的专辑的列表中进度条条目
     * @param albumId 专辑id
     * @param trackId 歌曲id
     * @param asc 是否升序
     */
    public void loadLastTracks(int albumId, int trackId, boolean asc) {
        // Asks for 20 tracks positioned by trackId in the requested order; asc is also stored in
        // the callback so the view learns which order the list is in.
        activeCalls.add(XiMaClient.getInstance().fetchLastPlayTracks(new LastPlayTracksParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext()), System.currentTimeMillis(), albumId, trackId, 20, asc),
                new LastTracksCallback(this, asc)));
    }

    /**
     * 先查询上次听过的专辑，然后再用专辑id查询对应的剩余的专辑进度列表
     * @param albumId 专辑的id
     */
    public void queryLastRecord(final int albumId) {
        disposables.add(Observable.create(new ObservableOnSubscribe<AlbumRecordBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AlbumRecordBean> emitter) throws Exception {
                List<AlbumRecordBean> list = RecordRepository.getInstance(BaseApplication.getAppContext())
                        .getAlbumHistory();
                AlbumRecordBean bean = new AlbumRecordBean();
                // -1 is the not-found marker that onLastRecord tests, so a real album id of -1
                // would be treated as missing.
                bean.albumId = -1;
                // The first history entry with this album id wins.
                for (AlbumRecordBean lastBean : list) {
                    if (albumId == lastBean.albumId) {
                        bean = lastBean;
                        break;
                    }
                }
                emitter.onNext(bean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLastRecord));
    }

    private void onLastRecord(AlbumRecordBean bean) throws Exception {
        if (bean.albumId != -1) {
            // The stored order is an int: 1 means ascending, any other value descending.
            loadLastTracks(bean.albumId, bean.lastTrackId, bean.asc == 1);
        } else {
            if (view != null) {
                // With no history for this album the view gets onEmpty and no network request is
                // made.
                view.onEmpty();
            }
        }
    }


}
