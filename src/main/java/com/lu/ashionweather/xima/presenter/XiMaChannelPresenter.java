/*
 * Loads a content channel for an AlbumCardListener view. If preferences hold tags for the
 * category, loadChannelCards fetches up to six tag lists in parallel on io threads and zips them
 * into tag cards, dropping repeats. Otherwise it falls back to the paged plain list in loadAlbums.
 * Both load paths first check the network and stop when offline. loadAlbums keeps a single call in
 * requestCall, cancelling the previous one, and remembers the last ListAlbum in currentAlbums to
 * limit paging. Ad insertion is a separate call.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import android.text.TextUtils;

import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AlbumCardBean;
import com.lu.ashionweather.xima.net.bean.ListAlbum;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.audio.ad.AudioPageAdManager;
import app.list.adapter.ActivityContentAdapter;
import app.callback.AlbumCardListener;
import com.lu.ashionweather.xima.net.parameter.AlbumListParameter;
import app.request.DataCallback;
import app.request.XiMaClient;
import app.stat.JsonUtil;
import app.stat.PrefsUtil;
import app.util.NetworkUtils;
import ads.control.VpnAdState;

import retrofit2.Call;
import retrofit2.Response;

public class XiMaChannelPresenter extends BasePresenter<AlbumCardListener> {
    public Call requestCall;
    public ListAlbum currentAlbums;

    public XiMaChannelPresenter(AlbumCardListener view, LifecycleOwner activity) {
        super(view, activity);
    }

    public void loadChannelCards(int categoryId, String categoryName) {
        // When offline, isNetworkUnavailable has already notified the view through onLoadStart, so
        // no request is made.
        if (isNetworkUnavailable()) {
            return;
        }
        // 获取配置的分类标签
        List<String> tags = getCategoryTags(categoryName);
        // 最多加载6个分类标签
        int tagCount = Math.min(6, tags.size());
        if (tagCount > 0) {
            List<Observable<AlbumCardBean>> megers = new ArrayList<>();
            for (int i = 0; i < tagCount; i ++) {
                // Copies the loop index into a local the inner class can capture.
                int tagIndex = i;
                Observable<AlbumCardBean> observable = Observable.create(new ObservableOnSubscribe<AlbumCardBean>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<AlbumCardBean> emitter) throws Exception {
                        // Runs synchronously because this code already runs on an io thread. The
                        // size grows with the tag's position: tag 0 asks for 6 albums, tag 2 for
                        // 18.
                        Response<ListAlbum> response = XiMaClient.getInstance().fetchAlbumsListCall(
                                    new AlbumListParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext()), System.currentTimeMillis()
                                            , categoryId, tags.get(tagIndex), 1, 1, (tagIndex + 1) * 6, false))
                                .execute();
                        if (response.isSuccessful()) {
                            ListAlbum albums = response.body();
                            if (albums.getAlbums() != null && !albums.getAlbums().isEmpty()) {
                                emitter.onNext(new AlbumCardBean(tags.get(tagIndex), albums.getAlbums()));
                            } else {
                                // An empty card with no tag name stands for a missing result; zip
                                // needs one value from each source, so emitting it keeps the other
                                // tags' cards alive.
                                emitter.onNext(new AlbumCardBean());
                            }
                        } else {
                            //不成功的话发送空数据不会阻断流程
                            emitter.onNext(new AlbumCardBean());
                        }
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io());
                megers.add(observable);
            }
            // zip waits for every tag's observable and passes their results in tag order, so the
            // cards keep the configured tag order.
            disposables.add(Observable.zip(megers, new Function<Object[], List<AlbumCardBean>>() {
                @Override
                public List<AlbumCardBean> apply(@NonNull Object[] objects) throws Exception {
                    List<Album> buffer = new ArrayList<>();
                    List<AlbumCardBean> tagCards = new ArrayList<>();
                    for (int j = 0; j < objects.length; j ++) {
                        if (objects[j] instanceof AlbumCardBean) {
                            AlbumCardBean album = (AlbumCardBean) objects[j];
                            // Empty placeholder cards and cards with no albums are dropped here.
                            if (!TextUtils.isEmpty(album.getTagName())
                                    && !album.getAlbumList().isEmpty()) {
                                // 舍去与前面卡片的前7个专辑重复的专辑
                                List<Album> list = album.getAlbumList();
                                // Walks backwards so that removals do not skip elements. Matching
                                // uses Album's equals through contains.
                                for (int i = list.size() - 1; i >= 0; i --) {
                                    if (buffer.contains(list.get(i))) {
                                        list.remove(i);
                                    }
                                }
                                // Only each kept card's first 7 remaining albums become off-limits
                                // for later cards. Example: if card A has 10 albums, card B loses
                                // its copies of A's first 7 but keeps copies of A's 8th to 10th.
                                buffer.addAll(list.subList(0, Math.min(list.size(), 7)));
                                tagCards.add(album);
                            }
                        }
                    }
                    return tagCards;
                }
                //回到UI线程
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AlbumCardBean>>() {
                @Override
                public void accept(List<AlbumCardBean> albumCardBeans) throws Exception {
                    if (view != null) {
                        // The list can be empty when every tag failed, and it is still passed to
                        // onCardsLoaded.
                        view.onCardsLoaded(albumCardBeans);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (view != null) {
                        // An exception thrown by any tag request, such as a network error from
                        // execute, fails the whole zip and shows the empty state.
                        view.onEmpty();
                    }
                }
            }));
        } else {
            // Without tags the channel shows page 1 of the plain album list.
            loadAlbums(categoryId, 1);
        }

    }

    /**
     * 加载专辑列表
     *
     * @param categoryId 频道的id
     * @param page       当前是第几页
     */
    public void loadAlbums(int categoryId, int page) {
        if (isNetworkUnavailable()) {
            return;
        }
        // 试图加载超过分页范围的数据
        if (currentAlbums != null && currentAlbums.getTotalPage() < page) {
            if (view != null) {
                view.onError();
            }
        } else {
            if (requestCall != null) {
                // Only the newest list request is held in requestCall, so onDestroy can cancel it.
                requestCall.cancel();
            }
            requestCall = XiMaClient.getInstance().fetchAlbumsList(
                    new AlbumListParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext()), System.currentTimeMillis()
                            , categoryId, null, 1, page, 20, false), new DataCallback<ListAlbum>() {
                        @Override
                        public void success(ListAlbum albums) {
                            // 保存本次专辑列表信息
                            currentAlbums = albums;
                            if (view != null) {
                                view.onAlbumsLoaded(albums.getAlbums());
                            }
                        }

                        @Override
                        public void fail(String message) {
                            // Only a failed first page shows the empty state; a failed later page
                            // is silent.
                            if (view != null && page == 1) {
                                view.onEmpty();
                            }
                        }
                    });
        }
    }

    /**
     * 获取分类标签
     *
     * @param categoryName 分类名
     * @return 分类标签列表
     */
    public final List<String> getCategoryTags(String categoryName) {
        // 获取配置的标签
        String localTags = PrefsUtil.getString(BaseApplication.getAppContext(), "CATEGORY_TAGS", "");
        List<String> tags = new ArrayList<>();
        // An empty setting means no tags are configured, and the empty list is returned.
        if (!localTags.isEmpty()) {
            Map map = JsonUtil.fromJsonMap(localTags);
            // The setting is a JSON object keyed by category name; only a non-empty list under
            // this name is used.
            if (map != null && map.get(categoryName) != null && ((List) map.get(categoryName)).size() > 0) {
                // The list's elements are assumed to be strings; they are later passed as tag
                // names.
                tags = (List<String>) map.get(categoryName);
            }
        }
        return tags;
    }

    /**
     * 加载广告
     *
     * @param cardLength 卡片数量
     * @param adapter    专辑适配器
     */
    public void loadAdvert(int cardLength, ActivityContentAdapter adapter) {
        // No ad is inserted while VpnAdState says ads should be blocked.
        if (!VpnAdState.getInstance().shouldBlockAds()) {
            AudioPageAdManager.xiMaChannelListInsertAd(cardLength, adapter,0);
        }
    }

    /**
     * @return 没有网络时返回true，不执行网络请求
     */
    public final boolean isNetworkUnavailable() {
        // Returns false whenever the device is connected, and in that case the view is not
        // notified.
        if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
            if (view != null) {
                // Being offline is signalled through onLoadStart.
                view.onLoadStart();
            }
            return true;
        }
        return false;
    }


    @Override
    public void onDestroy() {
        // requestCall is not in activeCalls, so it is cancelled here separately after the base
        // cleanup.
        super.onDestroy();
        // 取消专辑列表的加载
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
    }
}
