package feed.data;

import android.content.Context;
import android.text.TextUtils;

import com.lu.news.uc.bean.ArticleItemEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.enums.UcChannel;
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

import app.channel.callback.DataListener;
import app.channel.callback.ListChangeCallback;
import com.lu.view.practicalRecyclerview.ItemType;
import app.util.Logger;

/**
 * Fetches one page of articles for a channel and delivers it to a ListChangeCallback on the main
 * thread. An RxJava Observable wraps the client request, is subscribed on the io scheduler and is
 * observed on the main thread. The raw feed data is turned into ArticleItemTypeEntity items: on
 * refresh the banners come first as top news, then the regular items, with some entries filtered
 * out. If a request fails or returns no data, the loader retries the health channel once. It does
 * so again only after some later response has carried data.
 */
public class ArticleListLoader {
    public ListChangeCallback listener;
    public MainThreadInfoFlowClient client;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set when a fallback to the health channel starts. It is cleared by any response that carries
     * data, which limits the loader to one fallback per stretch of failures.
     */
    public boolean retried;

    public ArticleListLoader(Context context, MainThreadInfoFlowClient client) {
        this.client = client;
    }

    public void setPreloadEnabled(boolean enabled) {

    }

    /**
     * Matches "UC" or "uc" anywhere in the source name, but not mixed case such as "Uc". A null
     * item or an empty source gives false.
     */
    public static boolean hasUcSource(ArticleItem articleItem) {
        return articleItem != null && !TextUtils.isEmpty(articleItem.source_name) &&
                (articleItem.source_name.contains("UC") || articleItem.source_name.contains("uc"));
    }

    /**
     * The request runs only when the Observable is subscribed, once per subscription.
     */
    public final Observable<List<ItemType>> createObservable(final boolean refresh, final long channelId,
                                                             final InfoFlowParameters params) {
        return Observable.create(new ObservableOnSubscribe<List<ItemType>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ItemType>> emitter) throws Exception {
                fetchChannel(refresh, emitter, channelId, params);
            }
        });
    }

    /**
     * The client posts both callbacks through its main-thread handler, so the emitter is driven
     * from the main thread.
     */
    public final void fetchChannel(final boolean refresh, final ObservableEmitter<? super List<ItemType>> emitter,
                                   final long channelId, final InfoFlowParameters params) {
        client.requestArticles(channelId, params, new DataListener() {
            @Override
            public void onError(String errorInfo) {
                // When a fallback is started, the fallback request alone finishes the emitter.
                // Otherwise the error text is wrapped in an Error.
                if (retryWithDefaultChannel(refresh, emitter, channelId, params)) return;
                emitter.onError(new Error(errorInfo));
            }

            @Override
            public void onDataReceived(Data feedData) {
                List<ItemType> entities;
                if (feedData != null) {
                    retried = false;
                    entities = new ArrayList<>();
                    // Banners are added only on refresh and only when present. They are looked up
                    // in the articles map by id, marked as top news, and kept only if
                    // updateStyleType() returns true.
                    if (refresh && feedData.getBanners() != null) {
                        for (Item banner : feedData.getBanners()) {
                            ArticleItem articleItem = (ArticleItem) feedData.getArticles().get(banner.getId());
                            if (hasUcSource(articleItem)) continue;
                            ArticleItemTypeEntity entity = new ArticleItemTypeEntity();
                            entity.setArticleItem(articleItem);
                            entity.setTopNews(true);
                            if (entity.updateStyleType()) {
                                entities.add(entity);
                            }
                        }
                    }
                    if (feedData.getItems() != null && !feedData.getItems().isEmpty()) {
                        for (Item item : feedData.getItems()) {
                            ArticleItem articleItem = (ArticleItem) feedData.getArticles().get(item.getId());
                            // Since && binds tighter than ||, an item is skipped for a UC source,
                            // a missing article, or when both content_length and content_type are
                            // 0.
                            if (hasUcSource(articleItem) || articleItem == null || articleItem.content_length == 0 && articleItem.content_type == 0) continue;
                            ArticleItemTypeEntity entity = new ArticleItemTypeEntity();
                            entity.setArticleItem(articleItem);
                            if (entity.updateStyleType()) {
                                entities.add(entity);
                            }
                        }
                    }
                } else {
                    // A response without data is treated like an error: a fallback is tried first,
                    // and otherwise a null list is emitted.
                    if (retryWithDefaultChannel(refresh, emitter, channelId, params)) return;
                    entities = null;
                }
                // RxJava 2 converts a null onNext value into a NullPointerException error, so a
                // null list reaches the observer's onError rather than onNext.
                emitter.onNext(entities);
                emitter.onComplete();
            }
        });
    }

    public void loadArticles(final boolean refresh, long channelId, InfoFlowParameters params) {
        try {
            Observable<List<ItemType>> observable = createObservable(refresh, channelId, params);
            // The subscription, and so the start of the request, runs on an io thread. Results are
            // delivered on the Android main thread.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<ItemType>>() {

                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            // The subscription is tracked so that dispose() can cancel it.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<ItemType> list) {
                            if (listener != null) {
                                // Only the new list and the refresh flag are passed; the second
                                // argument is always null here.
                                listener.onListChanged(list, null, refresh);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // dispose() sets the container to null, so it is checked before the
                            // finished subscription is removed.
                            if (disposables != null) {
                                disposables.delete(disposable);
                            }
                            if (listener != null) {
                                // Failures reach the callback only as a loading-state change
                                // carrying the refresh flag; the error itself is not passed on.
                                listener.onLoadingChanged(refresh);
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (disposables != null) {
                                disposables.delete(disposable);
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    // 请求失败时改为请求养生频道，直到下次成功前只重试一次
    public final boolean retryWithDefaultChannel(boolean refresh, ObservableEmitter<? super List<ItemType>> emitter,
                                                 long channelId, InfoFlowParameters params) {
        // Worked example: channel 100 fails, so retried becomes true and the health channel is
        // fetched. If that also fails, this returns false and the error is emitted. A failure on
        // the health channel itself never retries.
        if (null == client || retried) return false;
        long defaultChannelId = (Long) UcChannel.Health.getValue();
        if (channelId == defaultChannelId) return false;
        Logger.info("UC 新闻请求失败 再次请求养生频道数据");
        retried = true;
        fetchChannel(refresh, emitter, defaultChannelId, params);
        return true;
    }

    public void setListener(ListChangeCallback listener) {
        this.listener = listener;
    }

    /**
     * Cancels all tracked subscriptions and drops the container; ArticleChannelLoader creates a
     * new loader after calling this.
     */
    public void dispose() {
        disposables.clear();
        disposables = null;
    }
}
