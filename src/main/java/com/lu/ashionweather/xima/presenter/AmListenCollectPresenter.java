/*
 * Shows the user's collected albums. The collection records are read from RecordRepository on an
 * io thread and delivered on the main thread. Their ids are then sent 100 at a time to XiMaClient
 * to fetch album details. The results become CollectBean items for CollectView, and outside search
 * mode a placeholder item stands in for each collection without a matching album. Both
 * loadCollections and searchCollections end in loadPage(1), and both loadPage and toCollectBeans
 * index into the shared collections list.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.audio.amListen.bean.CollectBean;
import com.lu.ashionweather.audio.db.bean.CollectionBean;
import com.lu.ashionweather.xima.net.bean.Album;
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
import app.audio.listen.CollectView;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import app.request.DataCallback;
import app.request.XiMaClient;

public class AmListenCollectPresenter extends BasePresenter<CollectView> {

    public List<CollectionBean> collections = new ArrayList<>();
    /**
     * The application context, read at construction and used to reach RecordRepository from the
     * background thread.
     */
    public Context context = BaseApplication.getAppContext();
    /**
     * Set once a non-blank search starts, and never cleared in this class. While it is true,
     * toCollectBeans skips unmatched collections instead of adding placeholders.
     */
    public boolean searching = false;

    public AmListenCollectPresenter(CollectView view, LifecycleOwner owner) {
        super(view, owner);
    }

    /**
     * 加载收藏
     */
    public void loadCollections() {
        // The lambda can call onCollectionsLoaded despite its throws clause, because RxJava's
        // Consumer.accept declares Exception.
        disposables.add(Observable.create(new ObservableOnSubscribe<List<CollectionBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<CollectionBean>> emitter) throws Exception {
                emitter.onNext(RecordRepository.getInstance(context).getCollections());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(collections -> onCollectionsLoaded(collections)));
    }

    /**
     * 处理加载收藏结果
     */
    private void onCollectionsLoaded(List<CollectionBean> collections) throws Exception {
        if (collections.isEmpty()) {
            if (null != view) {
                view.showError();
            }
        } else {
            // Copies into the existing list rather than replacing it, so anything holding the
            // collections reference sees the new contents.
            this.collections.clear();
            this.collections.addAll(collections);
            loadPage(1);
        }

    }

    /**
     * 加载搜索收藏
     */
    public void searchCollections(String word) {
        // word must not be null, and if it is empty after trimming, nothing is done.
        word = word.trim();
        if (!TextUtils.isEmpty(word)) {
            final String keyword = word;
            disposables.add(Observable.create(new ObservableOnSubscribe<List<CollectionBean>>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<List<CollectionBean>> emitter) throws Exception {
                    List<CollectionBean> collectionBeanList = RecordRepository.getInstance(context).getCollections();
                    List<CollectionBean> newBeanList = new ArrayList<>();
                    for (CollectionBean collectionBean : collectionBeanList) {
                        // Matching is a case-sensitive substring test on the title.
                        if (collectionBean.collectTitle.contains(keyword)) {
                            newBeanList.add(collectionBean);
                        }
                    }
                    emitter.onNext(newBeanList);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(collectionBeans -> onSearchResults(collectionBeans)));
            // Set right after subscribing and before the results arrive on the main thread, so it
            // is already true when onSearchResults runs.
            searching = true;
        }
    }

    /**
     * 处理加载收藏搜索结果
     */
    private void onSearchResults(List<CollectionBean> results) throws Exception {
        if (results.isEmpty()) {
            if (null != view) {
                view.showError();
            }
        } else {
            // Replaces the list reference with the results, unlike onCollectionsLoaded, which
            // copies into the existing list.
            collections = results;
            loadPage(1);
        }
    }

    /**
     * 从ximalaya服务器获取收藏专辑数量对应数量
     *
     * @param page 分页
     */
    public void loadPage(int page) {
        StringBuffer follow = new StringBuffer();
        if (this.collections != null) {
            // Page n covers indexes (n-1)*100 up to n*100, capped at the list size. With 250
            // collections, page 3 covers 200 to 249 and page 4 yields no ids.
            final int from = (page - 1) * 100;
            final int to = Math.min(page * 100, collections.size());
            for (int index = from; index < to; index++) {
                CollectionBean bean = collections.get(index);
                if (index == from) {
                    follow.append(bean.id);
                } else {
                    follow.append(",");
                    follow.append(bean.id);
                }
            }
        } else {
            return;
        }

        if (follow.length() > 0) {
            BatchTrackParameter idListRequest = new BatchTrackParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext()), System.currentTimeMillis(), follow.toString());
            activeCalls.add(XiMaClient.getInstance().fetchAlbumsByIds(idListRequest, new DataCallback<List<Album>>() {
                @Override
                public void success(List<Album> albums) {

                    // The same page bounds are passed again, so the pairing walks exactly the
                    // collections whose ids were sent.
                    List<CollectBean> collectBeanList = toCollectBeans(albums, (page - 1) * 100, page * 100);
                    if (null != view) {
                        if (!collectBeanList.isEmpty()) {
                            view.showCollects(collectBeanList);
                        } else {
                            // An empty result counts as an error only on page 1. On later pages
                            // the view is told nothing.
                            if (page == 1) {
                                view.showError();
                                return;
                            }
                        }
                    }
                }

                @Override
                public void fail(String reason) {
                    if (null != view) {
                        view.showEmpty();
                    }
                }
            }));
        } else {
            // An empty id string, such as a page past the end, sends no request and only hides
            // loading.
            if (null != view) {
                view.hideLoading();
            }
        }
    }

    /**
     * 转化为CollectBean
     */
    public final List<CollectBean> toCollectBeans(List<Album> albums, int from, int to) {
        // Pairs each collection with the next unpaired album a. A pair counts only when the ids
        // also agree. Unpaired collections stay in collections, so later pages keep their
        // positions.
        List<CollectBean> collectBeanList = new ArrayList<>();
        int a = 0;
        // The album index a moves forward only on a match. An album that matches none of the
        // remaining collections therefore blocks every later match on this page.
        for (int i = from; i < to && i < collections.size(); i++) {
            if (albums.size() > a){
                Album info = albums.get(a);
                if (info.getId() == collections.get(i).id) {
                    a++;
                    CollectBean bean = new CollectBean(info.getCoverUrlMiddle(),
                            info.getAlbumTitle(),
                            info.getPlayCount(),
                            info.getQuality_score(),
                            true,
                            info.getId(),
                            info.getAnnouncer().getId(),
                            info.getRecommend_reason(),info.getIsFinished());
                    if (info.is_paid()) {
                        bean.noLongerSold = true;
                    }
                    collectBeanList.add(bean);
                } else if (!searching) {
                    CollectionBean cBean = collections.get(i);
                    // The placeholder keeps the stored title and id, with no cover and an
                    // announcer id of -1.
                    collectBeanList.add(new CollectBean("", cBean.collectTitle, 0, "", true, cBean.id,-1,"",1,true));
                }
            } else if (!searching){
                CollectionBean cBean = collections.get(i);
                collectBeanList.add(new CollectBean("", cBean.collectTitle, 0, "", true, cBean.id,-1,"",1,true));
            }
        }

        return collectBeanList;
    }
}
