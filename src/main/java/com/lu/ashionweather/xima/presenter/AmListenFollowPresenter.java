/*
 * Shows the announcers the user follows. Follow records are read from RecordRepository on an io
 * thread. On the main thread, records whose following flag is false are dropped, and the rest are
 * stored in follows. loadAnnouncers then sends up to 100 announcer ids per page to XiMaClient and
 * passes the returned AnnouncerWholeBean list straight to the view. Both the full load and the
 * nickname search end in loadAnnouncers(1), and errors on the Rx side lead to showError.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import android.text.TextUtils;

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

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.audio.data.RecordRepository;
import app.callback.AnnouncerWholeListener;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import app.request.DataCallback;
import app.request.XiMaClient;

public class AmListenFollowPresenter extends BasePresenter<AnnouncerWholeListener> {

    /**
     * Null until a load or search finds at least one followed entry, and loadAnnouncers does
     * nothing while it is null.
     */
    public List<FollowBean> follows;

    public AmListenFollowPresenter(AnnouncerWholeListener view, LifecycleOwner owner) {
        super(view, owner);
    }

    public void loadFollows() {
        disposables.add(Observable.create(new ObservableOnSubscribe<List<FollowBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<FollowBean>> emitter) throws Exception {
                emitter.onNext(RecordRepository.getInstance(BaseApplication.getAppContext()).getFollows());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(followBeans -> onFollowsLoaded(followBeans), throwable -> {
                    // Errors from the repository read, or thrown by onFollowsLoaded, end up here.
                    if (null != view) {
                        view.showError();
                    }
                }));
    }

    private void onFollowsLoaded(List<FollowBean> followBeans) throws Exception {
        // Walks backwards so that removing index i does not shift the entries still to be checked.
        // A forward loop would skip the element after each removal.
        for (int i = followBeans.size() - 1; i >= 0; i--) {
            if (!followBeans.get(i).following) {
                followBeans.remove(i);
            }
        }
        // With no active follows, view.showError() is called instead of loading.
        if (followBeans.isEmpty()) {
            if (null != view) {
                view.showError();
            }
        } else {
            // The filtered list replaces the previous one, and later page requests index into it.
            follows = followBeans;
            loadAnnouncers(1);
        }
    }

    public void searchFollows(String word) {
        // Unlike the collection search, the word is not trimmed, so a single space still counts as
        // a keyword. It only has to be non-empty.
        if (!TextUtils.isEmpty(word)) {
            final String keyword = word;
            disposables.add(Observable.create(new ObservableOnSubscribe<List<FollowBean>>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<List<FollowBean>> emitter) throws Exception {
                    List<FollowBean> followBeens = RecordRepository.getInstance(BaseApplication.getAppContext()).getFollows();
                    List<FollowBean> newFollows = new ArrayList<>();
                    for (FollowBean bean : followBeens) {
                        // A case-sensitive substring match on the nickname. It runs before the
                        // following filter, which is applied later on the main thread.
                        if (bean.nickName.contains(keyword)) {
                            newFollows.add(bean);
                        }
                    }
                    emitter.onNext(newFollows);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(newFollows -> onFollowSearchResults(newFollows), throwable -> {
                        if (null != view) {
                            view.showError();
                        }
                    }));
        }
    }

    /**
     * Entries no longer followed are filtered out before emptiness is checked.
     */
    private void onFollowSearchResults(List<FollowBean> newFollows) throws Exception {
        for (int i = newFollows.size() - 1; i >= 0; i--) {
            if (!newFollows.get(i).following) {
                newFollows.remove(i);
            }
        }
        if (newFollows.isEmpty()) {
            if (null != view) {
                view.showError();
            }
        } else {
            follows = newFollows;
            loadAnnouncers(1);
        }
    }

    public void loadAnnouncers(int page) {
        StringBuffer follow = new StringBuffer();
        if (this.follows != null) {
            // Same 100-per-page slicing as the collection list: with 130 follows, page 2 sends ids
            // 100 to 129 and page 3 sends none.
            final int from = (page - 1) * 100;
            final int to = Math.min(page * 100, follows.size());
            for (int index = from; index < to; index++) {
                FollowBean bean = follows.get(index);
                if (index == from) {
                    follow.append(bean.announcerId);
                } else {
                    follow.append(",");
                    follow.append(bean.announcerId);
                }
            }
        } else {
            return;
        }

        if (follow.length() > 0) {
            BatchTrackParameter idListRequest = new BatchTrackParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext()), System.currentTimeMillis(), follow.toString());
            activeCalls.add(XiMaClient.getInstance().fetchAnnouncerWholeBeans(idListRequest, new DataCallback<List<AnnouncerWholeBean>>() {
                @Override
                public void success(List<AnnouncerWholeBean> announcerWholeBeans) {
                    if (null != view) {
                        // The whole response list goes to the view unchanged, with no matching
                        // against follows.
                        view.onWholeBeansLoaded(announcerWholeBeans);
                    }
                }

                // On failure the view hides loading, and on the first page shows the error.
                @Override
                public void fail(String reason) {
                    if (null != view) {
                        view.hideLoading();
                        if (page == 1) {
                            view.showError();
                        }
                    }
                }
            }));

        } else {
            if (null != view) {
                // No ids for this page means no request, only hideLoading.
                view.hideLoading();
            }
        }
    }
}
