/*
 * Tracks whether an album is collected and whether an announcer is followed, reporting each as a
 * Boolean to a BooleanListener view. The writes in setFollowStatus and setCollectStatus run on the
 * ThreadPoolHelper executor. Each write then calls its matching check, which reads the stored
 * records on RxJava's io scheduler and delivers the result on the Android main thread. The view
 * therefore always shows the state read back from RecordRepository, not the value that was just
 * requested. Check subscriptions are added to the base class's disposables.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.audio.db.bean.CollectionBean;
import com.lu.ashionweather.audio.db.bean.FollowBean;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.audio.data.RecordRepository;
import app.callback.BooleanListener;
import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;

public class CollectAndFollowStatusPresenter extends BasePresenter<BooleanListener> {

    public CollectAndFollowStatusPresenter(BooleanListener listener, LifecycleOwner activity) {
        super(listener, activity);
    }

    public void setFollowStatus(AnnouncerWholeBean bean, boolean followed) {
        // Returns at once; the database write and the follow-up check run on the executor thread.
        ThreadPoolHelper.getExecutor().execute(()-> saveFollow(bean, followed));
    }

    private void saveFollow(AnnouncerWholeBean bean, boolean followed) {
        // One FollowBean carries the new state in its followed flag, so both follow and unfollow
        // go through addFollow.
        FollowBean followBean = new FollowBean(bean.getId(), bean.getNickname(), bean.getFollower_count(), bean.getVdesc(), bean.getVsignature(), followed, System.currentTimeMillis());
        RecordRepository.getInstance(BaseApplication.getAppContext()).addFollow(followBean);
        //关注状态改变，重新检查是否关注过
        checkFollowed(bean.getId());
    }

    public void checkCollected(final int albumId) {
        disposables.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                List<CollectionBean> list = RecordRepository.getInstance(BaseApplication.getAppContext()).getCollections();
                boolean collected = false;
                for (CollectionBean collectionBean : list) {
                    // Kind 1 marks album collections; saveCollection writes records with kind 1,
                    // so both sides must agree on this value.
                    if (collectionBean.kind == 1 && collectionBean.id == albumId) {
                        collected = true;
                        break;
                    }
                }
                // Emits exactly one value and completes; an empty collection list yields false.
                emitter.onNext(collected);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCollectChecked));
    }

    public void checkFollowed(final int announcerId) {
        disposables.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                List<FollowBean> list = RecordRepository.getInstance(BaseApplication.getAppContext()).getFollows();
                boolean followed = false;
                for (int i = 0; i < list.size(); i ++) {
                    FollowBean follow = list.get(i);
                    // A record for this announcer whose following flag is false does not count, so
                    // a stored unfollow reads as not followed.
                    if (follow.announcerId == announcerId && follow.following) {
                        followed = true;
                        break;
                    }
                }
                emitter.onNext(followed);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFollowChecked));
    }

    private void onFollowChecked(Boolean followed) throws Exception {
        if (view != null) {
            // The follow result is delivered through onPlayingChanged, and the collect result
            // through onLikeChanged below.
            view.onPlayingChanged(followed);
        }
    }

    private void onCollectChecked(Boolean collected) throws Exception {
        if (view != null) {
            view.onLikeChanged(collected);
        }
    }

    public void setCollectStatus(String cover, int id, boolean collect) {
        // Returns at once; storing, the analytics event and the re-check run on the executor
        // thread.
        ThreadPoolHelper.getExecutor().execute(()->saveCollection(cover, id, collect));
    }


    private void saveCollection(String cover, int id, boolean collected) {
        // The album id fills both id positions of the record and the kind is 1, which is what
        // checkCollected matches on.
        CollectionBean collection = new CollectionBean(cover, id, 1, id, System.currentTimeMillis());
        if (collected) {
            RecordRepository.getInstance(BaseApplication.getAppContext()).addCollection(collection);
            // Only a new collection is counted in analytics, with the cover string as the event
            // value.
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_CollectionAlbum_Quantity", "Album", cover);
        } else {
            RecordRepository.getInstance(BaseApplication.getAppContext()).removeCollection(collection);
        }
        //收藏状态改变，重新检查是否收藏过
        checkCollected(id);
    }
}
