/*
 * Fetches one page of articles for a channel and turns it into recycler-view items, reporting the
 * result to a registered listener on the main thread. loadData wraps the controller request in an
 * RxJava Observable, subscribed on the io scheduler and observed on the main thread; the
 * controller's callback drives the emitter. When a request fails or returns no data,
 * loadArticleList retries once against the Health channel. The shared lastError flag blocks
 * further retries until a later non-null response clears it. Banners, marked as top news, are put
 * ahead of regular items only on refresh, and articles matched by isFilter are skipped.
 */
package com.lu.news.uc.api;

import android.content.Context;
import android.text.TextUtils;

import com.lu.news.listener.ArticleDatasListener;
import com.lu.news.listener.MultiItemDataListener;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.enums.UcChannel;
import com.lu.utils.LogUtil;
import com.lu.view.practicalRecyclerview.ItemType;
import com.uc.application.infoflow.model.bean.dataitem.Data;
import com.uc.application.infoflow.model.bean.dataitem.Item;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MultiItemRequest {

    /**
     * Performs the network call; loadArticleList uses it without a null check, so it must be set.
     */
    private RequestUCController mUCController;
    private Context mContext;
    private MultiItemDataListener mView;
    private CompositeDisposable compositeDisposable;
    /**
     * Set when a Health-channel fallback starts and cleared by any non-null response. While it is
     * set no further fallback is tried, so a failing Health request ends in onError instead of
     * retrying again.
     */
    private boolean lastError;

    //是否插入天气新闻视频
    private boolean isInsertWeatherVideo;

    public MultiItemRequest(Context context, RequestUCController pageController) {
        this.mContext = context;
        this.compositeDisposable = new CompositeDisposable();
        this.mUCController = pageController;
    }

    public void setDataLoadCallBack(MultiItemDataListener view) {
        this.mView = view;
    }

    public void setInsertWeatherVideo(boolean insertWeatherVideo) {
        isInsertWeatherVideo = insertWeatherVideo;
    }

    /**
     * Clears the container and then nulls it; the callbacks below check for null before deleting
     * from it.
     */
    public void unsubscribeAll() {
        compositeDisposable.clear();
        compositeDisposable = null;
    }

    /**
     * isRefresh is passed through to the listener and also decides whether banners are included.
     */
    public void loadData(final boolean isRefresh, long channelId, final InfoFlowParameters infoFlowParameters) {
        try {
            createObservable(isRefresh, channelId, infoFlowParameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<ItemType>>() {

                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            // Tracked so unsubscribeAll can dispose a request that is still in
                            // flight.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(List<ItemType> dataList) {
                            if (mView != null) {
                                mView.onDataLoadSuccess(dataList, null, isRefresh);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (compositeDisposable != null) {
                                // delete removes the finished disposable without disposing it, so
                                // completed requests do not pile up in the container.
                                compositeDisposable.delete(disposable);
                            }
                            if (mView != null) {
                                mView.onDataLoadFailed(isRefresh);
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (compositeDisposable != null) {
                                compositeDisposable.delete(disposable);
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * The request starts only on subscription, on the io scheduler; the controller's callback
     * completes the emitter later.
     */
    private Observable<List<ItemType>> createObservable(final boolean isRefresh, final long channelId, final InfoFlowParameters infoFlowParameters) {
        return Observable.create(new ObservableOnSubscribe<List<ItemType>>() {

            @Override
            public void subscribe(ObservableEmitter<List<ItemType>> subscriber) throws Exception {
                loadArticleList(isRefresh, subscriber, channelId, infoFlowParameters);
            }
        });
    }

    private void loadArticleList(final boolean isRefresh, final ObservableEmitter<? super List<ItemType>> subscriber, final long channelId, final InfoFlowParameters infoFlowParameters) {
        mUCController.showArticleListRequest(channelId, infoFlowParameters, new ArticleDatasListener() {
            @Override
            public void getDataList(Data data) {
                // Stays null when data is null; a non-null data with no banners and no items
                // yields an empty list.
                List<ItemType> articleItemTypeEntities = null;
                if (data != null) {
                    lastError = false;
                    articleItemTypeEntities = new ArrayList<>();
                    // Banners are added only on refresh, so later pages do not repeat them, and
                    // they lead the list ahead of the regular items.
                    if (isRefresh && data.getBanners() != null) {
                        for (Item item : data.getBanners()) {
                            // Each Item carries only an id; the article itself is looked up in the
                            // articles map by that id and cast to ArticleItem.
                            ArticleItem articleItem = (ArticleItem) data.getArticles().get(item.getId());
                            if (isFilter(articleItem)) continue;
                            ArticleItemTypeEntity itemTypeEntity = new ArticleItemTypeEntity();
                            itemTypeEntity.setArticleItem(articleItem);
                            itemTypeEntity.setTopNews(true);
                            // An entry is dropped when updateStyleType returns false, so only
                            // articles with an assignable style are added.
                            if (itemTypeEntity.updateStyleType()) {
                                articleItemTypeEntities.add(itemTypeEntity);
                            }
                        }
                    }
                    if (data.getItems() != null && !data.getItems().isEmpty()) {
                        for (Item item : data.getItems()) {
                            ArticleItem articleItem = (ArticleItem) data.getArticles().get(item.getId());
                            if (isFilter(articleItem)) continue;
                            ArticleItemTypeEntity itemTypeEntity = new ArticleItemTypeEntity();
                            itemTypeEntity.setArticleItem(articleItem);
                            if (itemTypeEntity.updateStyleType()) {
                                articleItemTypeEntities.add(itemTypeEntity);
                            }
                        }
                    }
                } else {
                    // A null payload is handled like a failure. If the Health fallback starts,
                    // that nested request completes the same emitter, so this path returns without
                    // emitting.
                    if (!requestHealthData(isRefresh, subscriber, channelId, infoFlowParameters)) {
                        subscriber.onNext(articleItemTypeEntities);
                        subscriber.onComplete();
                    }
                    return;
                }
                subscriber.onNext(articleItemTypeEntities);
                subscriber.onComplete();
            }

            @Override
            public void requestFailed(String msg) {
                // When a fallback has already run, or the channel is already Health, the failure
                // reaches the subscriber as an error and loadData reports onDataLoadFailed.
                if (!requestHealthData(isRefresh, subscriber, channelId, infoFlowParameters)) {
                    subscriber.onError(new Error(msg));
                }
            }
        });
    }

    /**
     * Returns true only when a retry was started. Example: a non-Health channel fails while
     * lastError is false, so lastError becomes true, Health is requested with the same emitter,
     * and true is returned. If Health also fails, lastError is still true, so false is returned
     * and the caller emits the outcome itself.
     */
    private boolean requestHealthData(final boolean isRefresh, final ObservableEmitter<? super List<ItemType>> subscriber, final long channelId, final InfoFlowParameters infoFlowParameters) {
        if (mUCController != null && !lastError) {
            long healthId = (long) UcChannel.Health.getValue();
            if (channelId != healthId) {
                LogUtil.i("UC 新闻请求失败 再次请求养生频道数据");
                lastError = true;
                loadArticleList(isRefresh, subscriber, healthId, infoFlowParameters);
                return true;
            }
        }
        return false;
    }


    /**
     * 目前不过滤视频 fixme 是否去掉uc新闻
     */
    private static boolean isFilter(ArticleItem articleItem) {
        // Null articles and empty source names are never filtered; otherwise an article is removed
        // when its source name contains either case-variant substring tested here.
        return articleItem != null && !TextUtils.isEmpty(articleItem.source_name)
                &&
                (articleItem.source_name.contains("UC")
                        || articleItem.source_name.contains("uc"));
    }
}
