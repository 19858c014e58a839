/*
 * Shows one news channel as a scrolling list inside a fragment. Pages come from an ad-aware
 * loader, and ads and placeholder cards are mixed into the list. initViews reads the arguments,
 * fills the shared requestParams map, builds the adapter and starts the observers. initData wires
 * pull-to-refresh, load-more and item clicks. Each load puts fresh InfoFlowParameters into
 * requestParams and passes loadCallback to the loader, which fills the adapter; the needsLoad flag
 * lets loadData and loadNextPage start one load until that callback runs. Local channels first
 * need a location, and the result is written back into requestParams before loading.
 */
package com.lu.news.uc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.lu.LiveDataBusConstant;
import com.lu.base.BaseApplication;
import com.lu.bean.BottomTableAdEntity;
import com.lu.bean.processBean.AcrossProcessSpBean;
import com.lu.news.R;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.uc.bean.ArticleItemEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.UcChannel;
import com.lu.readmode.ReadModeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.AppState;
import app.config.ParamKeys;
import app.location.LocationController;
import app.location.LocationResultListener;
import ads.control.VpnAdState;
import app.util.NetworkUtils;
import app.ad.feed.BottomTableAds;
import app.ad.feed.FeedAdInserter;
import app.channel.callback.ListChangeCallback;
import app.channel.callback.RecyclerGestureListener;
import app.channel.callback.StringListener;
import app.news.card.NoNetTipHolder;
import news.util.NewsHelper;
import app.channel.util.CityLocation;
import app.channel.util.CityViewModel;
import app.news.adloader.AdLoaderHolder;
import app.news.config.NewsAppInstallDialogs;
import app.news.config.NewsConfig;
import app.news.config.NewsUtils;
import app.news.config.ScrollExposureTracker;
import feed.card.ArticleListAdapter;
import app.news.ad.layout.NewsDetailHelper;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceSettings;
import app.util.MapUtils;
import com.lu.view.practicalRecyclerview.ItemType;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Subclasses can change behaviour through the createAdapter, shouldSkipEntity and
 * decorateArticleIntent hooks, which do nothing here.
 */
public class SimpleResponseFragment extends AbsFragment {
    private PracticalRecyclerView recyclerView;
    private ArticleListAdapter adapter;
    /**
     * Gate for loadData and loadNextPage: it is cleared when a load starts and set again by either
     * loadCallback method, so a second load cannot start while one is pending. onDestroyView and a
     * failed network check also set it again.
     */
    private boolean needsLoad = true;
    private String cityName;
    /**
     * 0.0 means no location is known yet, which makes a Local channel ask for one. -1.0 marks a
     * channel whose name type contains "city", and updateLocationParams then leaves it unchanged.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Set after a permission denial or a second location failure. While it is true, onResume does
     * not reload.
     */
    private boolean hasPendingRequest = false;
    /**
     * Set on the second location failure, so only that failure sets hasPendingRequest through
     * handleLocationRequest.
     */
    private boolean loadedOnce = false;
    /**
     * Lets a failed location attempt retry exactly once before giving up.
     */
    private boolean firstLocate = true;
    /**
     * Shared by every load and refresh, and mutated in place: prepareRequestParams writes the
     * channel and location keys, and each request overwrites the InfoFlowParameters entry just
     * before calling the loader.
     */
    private Map<String, Object> requestParams = new HashMap();
    private String fromTag;
    protected ChannelItemEntity channelEntity;
    /**
     * Set in readArguments to 4 when a BAIDU_CHANNEL argument is present and to 2 otherwise. It is
     * passed to AdLoaderHolder, and only mode 2 inserts a channel ad before the first page.
     */
    private int loadMode;
    private int baiduChannelId;
    private ChannelItemEntity baiduChannel;
    private StringListener cityListener;
    private boolean canRecordExposure = true;
    private boolean hasMore;
    protected boolean interceptWeather;
    private boolean isShortcutStart;
    private AdLoaderHolder dataLoader;
    private Disposable permissionDisposable;
    /**
     * Counts mixed ads inserted since the last refresh and is passed to
     * FeedAdInserter.insertMixedAd. A refresh resets it to 0 when it clears the list.
     */
    private int exposedCount = 0;
    /**
     * Adapter size before the newest page was added, so addItemsToAdapter walks only the new
     * items.
     */
    private int adapterItemCount;
    private String appName;
    private int appLogo;
    /**
     * Receives every page from dataLoader. Example: a refresh that returns 10 items while the list
     * holds 20 clears the 20, resets exposedCount and sets adapterItemCount to 0. It then adds the
     * 10 items and inserts ads from index 0.
     */
    private ListChangeCallback loadCallback = new ListChangeCallback<ItemType>() {
        @Override
        public void onListChanged(List<ItemType> mixedAds, List<ItemType> normalList, boolean isRefresh) {
            // Re-arms the load gate whether or not the page had data, so load-more can run again
            // after an empty page.
            if (!SimpleResponseFragment.this.needsLoad) {
                SimpleResponseFragment.this.needsLoad = true;
            }

            // The adapter is null once onDestroyView has run, so a page that arrives late is
            // dropped.
            if (SimpleResponseFragment.this.adapter != null) {
                SimpleResponseFragment.this.adapter.hideLoading();
                if ((mixedAds != null && !mixedAds.isEmpty()) || (normalList != null && !normalList.isEmpty())) {
                    if (isRefresh && SimpleResponseFragment.this.adapter.getData().size() > 0) {
                        SimpleResponseFragment.this.adapter.clearData();
                        SimpleResponseFragment.this.exposedCount = 0;
                    }

                    // An empty list in mode 2 gets a channel placeholder ad first, so it sits at
                    // the top of the first page.
                    if (SimpleResponseFragment.this.adapter.getData().size() == 0 && SimpleResponseFragment.this.loadMode == 2) {
                        SimpleResponseFragment.this.showChannelAd();
                    }

                    SimpleResponseFragment.this.adapterItemCount = SimpleResponseFragment.this.adapter.getData().size();
                    if (mixedAds != null && !mixedAds.isEmpty()) {
                        for (ItemType listItem : mixedAds) {
                            ArticleItemTypeEntity item = (ArticleItemTypeEntity) listItem;
                            if (!SimpleResponseFragment.this.shouldSkipEntity(item)) {
                                SimpleResponseFragment.this.adapter.addItem(item, false);
                            }
                        }

                        // With mixed ads present, the normal list is passed on so
                        // addItemsToAdapter can mix its items in as ads. Without them, null and
                        // normalListOnly=true turn off mixed-ad insertion.
                        SimpleResponseFragment.this.addItemsToAdapter(normalList, false);
                    } else {
                        for (ItemType listItem : normalList) {
                            ArticleItemTypeEntity item = (ArticleItemTypeEntity) listItem;
                            if (!SimpleResponseFragment.this.shouldSkipEntity(item)) {
                                SimpleResponseFragment.this.adapter.addItem(item, false);
                            }
                        }

                        SimpleResponseFragment.this.addItemsToAdapter(null, true);
                    }

                    SimpleResponseFragment.this.adapter.notifyDataChanged();
                }

                // The pendingLoad flag is cleared once the list has content. An empty result shows
                // the adapter's empty view instead.
                if (SimpleResponseFragment.this.adapter.getData().size() > 0) {
                    if (SimpleResponseFragment.this.pendingLoad) {
                        SimpleResponseFragment.this.pendingLoad = false;
                    }
                } else {
                    SimpleResponseFragment.this.adapter.showEmpty();
                }

            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            if (!SimpleResponseFragment.this.needsLoad) {
                SimpleResponseFragment.this.needsLoad = true;
            }

            if (SimpleResponseFragment.this.adapter != null) {
                if (SimpleResponseFragment.this.adapter.getData().size() > 0) {
                    SimpleResponseFragment.this.adapter.hideLoading();
                } else {
                    SimpleResponseFragment.this.adapter.showLoading();
                }

            }
        }
    };
    private boolean isPaused;
    private Handler delayHandler = null;

    public SimpleResponseFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_recyclerview_uc_news;
    }

    @Override
    public void initViews() {
        // Marks a load as pending until the first non-empty page clears it in loadCallback.
        this.pendingLoad = true;
        this.recyclerView = (PracticalRecyclerView) this.findView(this.contentView, R.id.recyclerView);
        this.recyclerView.setFocusable(false);
        this.recyclerView.get().setFocusable(false);
        // The order matters. readArguments sets loadMode and the channel that prepareRequestParams
        // uses to build the loader. The adapter must exist before the observers, because
        // updateLocationParams reads it.
        this.readArguments();
        this.prepareRequestParams();
        this.setupRecyclerView();
        this.observeLiveData();
        this.afterViewCreated();
        // Loads at once if the fragment was already visible when its view was built. userVisible2
        // is a one-shot request that is cleared after use.
        if (this.userVisible) {
            this.loadVisibleData();
        }

        if (this.userVisible2) {
            this.loadData();
            this.userVisible2 = false;
        }

    }

    private void observeLiveData() {
        // Redraws every row when another process reports a text-size change, so the new size takes
        // effect without reloading.
        LiveEventBus.get("KEY_APP_SP_DATA", AcrossProcessSpBean.class).observe(this, new androidx.lifecycle.Observer<AcrossProcessSpBean>() {
            @Override
            public void onChanged(AcrossProcessSpBean acrossProcessSpBean) {
                if (acrossProcessSpBean != null && !TextUtils.isEmpty(acrossProcessSpBean.processName) && acrossProcessSpBean.acrossProcessSpDataChange.equals(LiveDataBusConstant.LiveDataBusValue.AcrossProcessSpDataChange.textSize) && SimpleResponseFragment.this.adapter != null) {
                    SimpleResponseFragment.this.adapter.notifyDataSetChanged();
                }

            }
        });
        // The CityViewModel is scoped to the parent fragment, so city changes made there reach
        // every channel fragment that observes it.
        ViewModelProviders.of(this.getParentFragment()).get(CityViewModel.class).getCities().observe(this, new androidx.lifecycle.Observer<CityLocation>() {
            @Override
            public void onChanged(CityLocation cityLocation) {
                SimpleResponseFragment.this.updateLocationParams(cityLocation);
            }
        });
    }

    /**
     * Ignored while the list is empty. The first load reads the fields directly, so this only
     * reloads content that is already shown. An empty name leaves cityName as it was.
     */
    private void updateLocationParams(CityLocation cityLocation) {
        if (this.adapter.getData().size() > 0) {
            if (!TextUtils.isEmpty(cityLocation.getName())) {
                this.cityName = cityLocation.getName();
            }

            // City channels keep -1.0 here, so a picked city never overwrites their coordinates.
            // Other channels take the new coordinates, and then the params are rebuilt and the
            // list refreshed.
            if (this.latitude != -1.0D) {
                this.latitude = cityLocation.getLatitude();
            }

            if (this.longitude != -1.0D) {
                this.longitude = cityLocation.getLongitude();
            }

            this.prepareRequestParams();
            this.onRefresh();
        }
    }

    private void readArguments() {
        // The arguments bundle must be present. Missing doubles read as 0.0 from Bundle, which
        // later makes a Local channel request a location.
        Bundle args = this.getArguments();
        this.fromTag = args.getString("from_tag");
        this.appName = args.getString("appName");
        this.appLogo = args.getInt("applogo");
        this.interceptWeather = args.getBoolean("IS_INTERCEPT_WEATHER", true);
        this.isShortcutStart = args.getBoolean("IS_SHORTCUT_START", false);
        this.baiduChannel = (ChannelItemEntity) args.getSerializable("BAIDU_CHANNEL");
        if (this.baiduChannel != null) {
            this.loadMode = 4;
            this.baiduChannelId = (int) this.baiduChannel.id;
            // Only Baidu channels track on-screen items. This runs before setupRecyclerView, and
            // it works because the RecyclerView was already found in initViews.
            this.registerExposureListener();
        } else {
            this.loadMode = 2;
        }

        this.channelEntity = (ChannelItemEntity) args.getSerializable("entity");
        // City-type channels take their city from the channel name and flag their coordinates with
        // -1.0. Other channels take the location from the arguments.
        if (this.channelEntity != null && this.channelEntity.getNameType().contains("city")) {
            this.latitude = -1.0D;
            this.longitude = -1.0D;
            this.cityName = this.channelEntity.getName();
        } else {
            this.latitude = args.getDouble("location_latitude");
            this.longitude = args.getDouble("location_longitude");
            this.cityName = args.getString("location_city_name");
        }
    }

    private void setupRecyclerView() {
        // A subclass may return its own adapter. A null result falls back to the default
        // ArticleListAdapter.
        this.adapter = this.createAdapter();
        if (this.adapter == null) {
            this.adapter = new ArticleListAdapter();
        }

        this.adapter.setActivity(this.hostActivity);
        this.adapter.setChannelKey(this.appName);
        this.adapter.setListType(this.appLogo);
        this.adapter.setChannelName(this.fromTag);
        this.adapter.setDetailMode(this.isShortcutStart);
        if (this.channelEntity != null) {
            this.adapter.setChannelItem(this.channelEntity);
            // The item id comes from NewsHelper.mapQuickVideoChannel on the channel id. Without a
            // channel entity, the adapter gets the Baidu channel instead.
            this.adapter.setItemId(NewsHelper.mapQuickVideoChannel(this.channelEntity.getId()));
        } else {
            this.adapter.setChannelItem(this.baiduChannel);
        }

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.hostActivity));
        this.recyclerView.setAdapterWithLoading(this.adapter);
        this.recyclerView.scrollToPosition(0);
    }

    public ArticleListAdapter createAdapter() {
        return null;
    }

    /**
     * When a row scrolls into view, registers that row's view with its Baidu data object. Rows
     * without that data, or whose view holder is not bound, are skipped.
     */
    private void registerExposureListener() {
        ScrollExposureTracker exposureTracker = new ScrollExposureTracker();
        exposureTracker.attachTo(this.recyclerView.get());
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onItemShown(int position) {
                if (position < SimpleResponseFragment.this.adapter.getDataCount() && position < SimpleResponseFragment.this.adapter.getDataCount()) {
                    RecyclerView.ViewHolder holder = SimpleResponseFragment.this.recyclerView.get().findViewHolderForAdapterPosition(position);
                    ArticleItemTypeEntity entity = SimpleResponseFragment.this.adapter.getItem(position);
                    if (entity != null && entity.getiBasicCPUData() != null && holder != null && holder.itemView != null) {
                        entity.getiBasicCPUData().registerViewForInteraction(holder.itemView, null, null, null);
                    }
                }

            }

            @Override
            public void onItemHidden(int position) {
            }
        });
    }

    @Override
    public void initData() {
        // Unlike requestFirstPage, a refresh skips the network check and the needsLoad gate, and
        // always asks for the first page.
        this.recyclerView.setRefreshListener(new PracticalRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SimpleResponseFragment.this.requestParams.put(ParamKeys.infoFlowParametersKey, SimpleResponseFragment.this.buildInfoFlowParameters(true));
                SimpleResponseFragment.this.dataLoader.load(true, SimpleResponseFragment.this.requestParams, SimpleResponseFragment.this.loadCallback);
            }
        });
        this.recyclerView.setLoadMoreListener(new PracticalRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                SimpleResponseFragment.this.loadNextPage();
            }
        });
        RecyclerView.OnItemTouchListener touchListener = new RecyclerGestureListener(this.recyclerView.get()) {
            @Override
            public void onItemClick(final RecyclerView.ViewHolder holder) {
                // The position is boxed to Integer and checked against -1 (NO_POSITION). Rows past
                // the end of the data list are ignored.
                Integer position = holder.getAdapterPosition();
                if (position != null && position.compareTo(-1) != 0) {
                    if (SimpleResponseFragment.this.adapter.getData().size() > position) {
                        // While the list has data and a footer, index 0 acts as the retry row: it
                        // refreshes, or opens network settings when offline. Other positions are
                        // shifted down by one to reach their data index.
                        if (!SimpleResponseFragment.this.adapter.getData().isEmpty() && !SimpleResponseFragment.this.adapter.getFooters().isEmpty()) {
                            if (position == 0) {
                                if (NetworkUtils.isNetworkAvailable(SimpleResponseFragment.this.hostActivity)) {
                                    SimpleResponseFragment.this.onRefresh();
                                } else {
                                    NetworkUtils.openNetworkSettings(SimpleResponseFragment.this.hostActivity);
                                }

                                return;
                            }

                            position -= 1;
                        }

                        final ArticleItemTypeEntity entity = SimpleResponseFragment.this.adapter.getData().get(position);
                        ArticleItem item = entity.getArticleItem();
                        // Items with news source type 4 show a download dialog first, and the
                        // click goes to their Baidu data only when the dialog is dismissed.
                        if (entity.getNewsSourceType() == 4) {
                            NewsAppInstallDialogs.showAppDownloadDialogWithCallback(SimpleResponseFragment.this.getActivity(), new NewsAppInstallDialogs.DownloadDismissListener() {
                                @Override
                                public void onDismiss() {
                                    entity.getiBasicCPUData().handleClick(holder.itemView);
                                }
                            });
                            if (entity.getBaiDuChannel() != null) {
                                SimpleResponseFragment.this.reportClickStat("Baidu_NewsChannel_Details", "Channel", entity.getBaiDuChannel().getLabel(), "Baidu");
                            }
                        } else if (item != null) {
                            int type = item.style_type;
                            // Items with these style types, including the 114 placeholder that
                            // insertPlaceholderAd adds, do not open an article page.
                            if (type != 111 && type != 112 && type != 113 && type != 114 && type != 116 && type != 1000) {
                                SimpleResponseFragment.this.startArticleActivity(item);
                            }

                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {
            }
        };
        this.recyclerView.get().addOnItemTouchListener(touchListener);
    }

    @Override
    public void loadVisibleData() {
        // A Local channel still missing coordinates or a city asks for the location permission
        // first. Otherwise it loads only when the list holds at most one item, so showing the
        // fragment again does not reload full content.
        if (this.recyclerView != null && this.adapter != null && this.userVisible) {
            if (this.channelEntity != null && UcChannel.parse(this.channelEntity.getId()) == UcChannel.Local && (this.latitude == 0.0D || this.longitude == 0.0D || TextUtils.isEmpty(this.cityName))) {
                this.requestLocationPermission();
            } else if (this.adapter.getData().size() <= 1) {
                this.loadData();
            }
        }
    }

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this.getActivity());
        // The subscription is kept so onDestroy can dispose it if the fragment goes away before
        // the result arrives.
        rxPermissions.requestEach(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                SimpleResponseFragment.this.permissionDisposable = disposable;
            }

            @Override
            public void onNext(Permission permission) {
                SimpleResponseFragment.this.handlePermissionResult(permission);
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void handlePermissionResult(Permission permission) {
        // Both denial branches do the same thing: they mark a pending request, which stops
        // onResume reloads, and show the location-permission hint.
        if (permission.granted) {
            this.requestLocation();
        } else if (permission.shouldShowRequestPermissionRationale) {
            this.hasPendingRequest = true;
            this.showLocationPermissionHint();
        } else {
            this.hasPendingRequest = true;
            this.showLocationPermissionHint();
        }

    }

    private void loadData() {
        // Unlike loadVisibleData, this starts locating straight away without asking for
        // permission. A successful location calls back into this method, so the load happens once
        // the fields are filled.
        if (this.channelEntity != null && UcChannel.parse(this.channelEntity.getId()) == UcChannel.Local && (this.latitude == 0.0D || this.longitude == 0.0D || TextUtils.isEmpty(this.cityName))) {
            this.requestLocation();
        } else {
            if (this.needsLoad) {
                this.needsLoad = false;
                this.requestFirstPage();
            }

        }
    }

    private void requestFirstPage() {
        // When offline, shows the error view and re-arms needsLoad so a later attempt can load.
        // Otherwise it loads the first page when the loader exists.
        if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
            this.showNetworkError();
            this.needsLoad = true;
        } else {
            this.requestParams.put(ParamKeys.infoFlowParametersKey, this.buildInfoFlowParameters(true));
            if (this.dataLoader != null) {
                this.dataLoader.load(true, this.requestParams, this.loadCallback);
            }

        }
    }

    /**
     * Picks the item whose recoid and grab_time anchor the request. Example with 10 items: pull
     * uses index 0, load-more uses 9, and a Local channel uses 8 either way. If the list is empty
     * or offline, only the literal "recoid" default and, for Local, the city name are sent.
     */
    private InfoFlowParameters buildInfoFlowParameters(boolean pull) {
        InfoFlowParameters parameters = new InfoFlowParameters();
        String recoId = "recoid";
        int i = 0;
        if (this.channelEntity != null && UcChannel.parse(this.channelEntity.getId()) == UcChannel.Local) {
            try {
                // The city name is URL-encoded as UTF-8 before being added. An encoding failure
                // only logs a stack trace, and the city parameter is left out.
                parameters.putUrlParams("city_name=", URLEncoder.encode(this.cityName, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.adapter != null && this.adapter.getData() != null && this.adapter.getData().size() > 0 && NetworkUtils.isNetworkAvailable(this.getContext())) {
            if (!pull) {
                i = this.adapter.getData().size() - 1;
            }

            if (this.channelEntity != null && UcChannel.parse(this.channelEntity.getId()) == UcChannel.Local) {
                i = this.adapter.getData().size() - 2;
            }

            long grabtime = 0L;

            // Any exception here, such as a bad index or an item that is not an ArticleItemEntity,
            // drops ftime and keeps the default recoid.
            try {
                ItemType listItem = this.adapter.getItem(i);
                if (listItem != null) {
                    ArticleItemEntity entity = (ArticleItemEntity) listItem;
                    if (entity != null && entity.getArticleItem() != null) {
                        recoId = entity.getArticleItem().recoid;
                        grabtime = entity.getArticleItem().grab_time;
                    }
                }

                parameters.putUrlParams("ftime=", grabtime);
            } catch (Exception e) {
            }
        }

        parameters.putUrlParams("recoid=", recoId);
        return parameters;
    }

    public void requestLocation() {
        // A new controller is created on each call, and the application context is used rather
        // than the fragment's.
        LocationController controller = new LocationController(this.getContext().getApplicationContext(), false);
        controller.startLocation(new LocationResultListener.LocationCallback2() {
            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    SimpleResponseFragment.this.latitude = aMapLocation.getLatitude();
                    SimpleResponseFragment.this.longitude = aMapLocation.getLongitude();
                    String tmpCity = aMapLocation.getCity();
                    // A name ending with "市" has that suffix dropped. Other non-empty names are
                    // used as given, and an empty name leaves the old value.
                    if (tmpCity.endsWith("市")) {
                        SimpleResponseFragment.this.cityName = tmpCity.substring(0, tmpCity.length() - 1);
                    } else if (!TextUtils.isEmpty(tmpCity)) {
                        SimpleResponseFragment.this.cityName = tmpCity;
                    }

                    // The order matters: the location is saved and the listener told the new city
                    // before the params are rebuilt. loadData then sees non-zero coordinates and
                    // loads instead of locating again.
                    NewsUtils.saveLocationCity(SimpleResponseFragment.this.getContext(), aMapLocation);
                    if (SimpleResponseFragment.this.cityListener != null) {
                        SimpleResponseFragment.this.cityListener.onResult(SimpleResponseFragment.this.cityName);
                    }

                    SimpleResponseFragment.this.prepareRequestParams();
                    SimpleResponseFragment.this.loadData();

                } else {
                    // A null result counts as a failure and goes through the same retry path as
                    // onFailure.
                    handleLocationRequest();
                }
            }

            @Override
            public void onFailure(int errCode, AMapLocation location) {
                handleLocationRequest();
            }
        });
    }

    /**
     * The first failure retries once. The second sets loadedOnce and hasPendingRequest, so
     * onResume will not keep reloading. Later failures change nothing.
     */
    private void handleLocationRequest() {
        if (this.firstLocate) {
            this.firstLocate = false;
            this.requestLocation();
        } else if (!this.loadedOnce) {
            this.loadedOnce = true;
            this.hasPendingRequest = true;
        }
    }


    private void prepareRequestParams() {
        // The loader is built once with the loadMode from readArguments. Later calls only refresh
        // the entries in the map.
        if (this.dataLoader == null) {
            this.dataLoader = new AdLoaderHolder(this.loadMode, this.getActivity());
        }

        // UC channels send their channel id and coordinates. Without a channel entity, the Baidu
        // channel id and the class name of the entities to build are sent.
        if (this.channelEntity != null) {
            this.requestParams.put(ParamKeys.ucChannelIdKey, this.channelEntity.getId());
            this.requestParams.put(ParamKeys.latitudeKey, this.latitude);
            this.requestParams.put(ParamKeys.longitudeKey, this.longitude);
        } else {
            this.requestParams.put(ParamKeys.baiDuChannelIdKey, this.baiduChannelId);
            this.requestParams.put(ParamKeys.coverClassNameKey, ArticleItemTypeEntity.class.getName());
        }

        this.requestParams.put(ParamKeys.insertWeatherVideoKey, this.hasMore);
    }

    /**
     * Unlike requestFirstPage, going offline here leaves needsLoad unchanged, and a load-more
     * while a load is pending is ignored.
     */
    private void loadNextPage() {
        if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
            this.showNetworkError();
        } else {
            if (this.dataLoader != null && this.needsLoad) {
                this.needsLoad = false;
                this.requestParams.put(ParamKeys.infoFlowParametersKey, this.buildInfoFlowParameters(false));
                this.dataLoader.load(false, this.requestParams, this.loadCallback);
            }

        }
    }

    /**
     * The chosen ad is used only to check that one exists; what gets added to the list is always
     * the generic placeholder card.
     */
    private void insertAdIfAvailable(List<BottomTableAdEntity> ads) {
        BottomTableAdEntity selected = BottomTableAds.pickValidAd(ads, VpnAdState.getInstance().shouldBlockAds());
        if (selected != null) {
            this.insertPlaceholderAd();
        }

    }

    /**
     * Repaints the list background and the no-location, no-network and retry views to match the
     * current read-mode theme. The PRODUCT mode uses its own failure image.
     */
    @Override
    public void afterViewCreated() {
        if ("from_table_news".equals(this.fromTag) || AppTypeChecker.isWeatherBanner()) {
            ThemeHelper.applyBackground(ReadModeTheme.bgColor, this.recyclerView);
        }

        if (this.recyclerView != null) {
            TextView noLocationWords = (TextView) this.findView(this.recyclerView, R.id.noLocationWords);
            TextView noNetWords = (TextView) this.findView(this.recyclerView, R.id.noNetWords);
            TextView tv_clickretry = (TextView) this.findView(this.recyclerView, R.id.tv_click_retry);
            ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, noLocationWords, noNetWords, tv_clickretry);
            switch (ReadModeManager.readMode) {
                case PRODUCT:
                    ThemeHelper.applyBackground(R.drawable.load_list_fail_product, this.findView(this.recyclerView, R.id.noNetPicBtn), this.findView(this.recyclerView, R.id.iv_click_retry));
                    break;
                case DAY:
                case NIGHT:
                    ThemeHelper.applyBackground(R.drawable.load_list_fail, this.findView(this.recyclerView, R.id.noNetPicBtn), this.findView(this.recyclerView, R.id.iv_click_retry));
            }
        }

        // Redraws existing rows so they pick up the background applied above.
        if (this.adapter != null && ("from_table_news".equals(this.fromTag) || AppTypeChecker.isWeatherBanner())) {
            this.adapter.notifyDataSetChanged();
        }

    }

    public boolean shouldSkipEntity(ArticleItemTypeEntity entity) {
        return false;
    }

    /**
     * Walks the newly added rows and may insert a mixed ad and a list ad at each index. count is
     * read again after each step, so items pushed along by an insert are still visited.
     */
    public void addItemsToAdapter(List<ItemType> normalList, boolean normalListOnly) {
        if (this.adapter != null) {
            if (this.adapter.getData() != null) {
                int count = this.adapter.getData().size();
                // Once cleared, canRecordExposure stays false for the rest of the fragment's life,
                // since nothing in this class sets it back.
                if (normalListOnly || !NewsConfig.getInstance().isInsertVideoOn()) {
                    this.canRecordExposure = false;
                }

                for (int i = this.adapterItemCount; i < count; ++i) {
                    this.insertAdAt(i, normalList);
                    // List ads are inserted only when VpnAdState does not call for blocking ads.
                    // Mixed ads through insertAdAt are not checked against it.
                    if (!VpnAdState.getInstance().shouldBlockAds()) {
                        FeedAdInserter.insertListAd(i, this.getActivity(), this.adapter, false, this.appName);
                    }

                    count = this.adapter.getData().size();
                }

            }
        }
    }

    public void insertAdAt(int insertIndex, List<ItemType> normalList) {
        // exposedCount grows only when insertMixedAd reports that it inserted an ad.
        if (this.canRecordExposure && FeedAdInserter.insertMixedAd(normalList, this.adapter, this.exposedCount, insertIndex, false)) {
            ++this.exposedCount;
        }

    }

    /**
     * Local, Car and RealEstate channels each read their own bottom-table ad list. Other channels,
     * and fragments without a channel entity, get no placeholder.
     */
    public void showChannelAd() {
        if (this.channelEntity != null && UcChannel.parse(this.channelEntity.getId()) == UcChannel.Local) {
            this.insertAdIfAvailable(AppState.bottomTableAdsA);
        } else if (this.channelEntity != null && UcChannel.parse(this.channelEntity.getId()) == UcChannel.Car) {
            this.insertAdIfAvailable(AppState.bottomTableAdsB);
        } else if (this.channelEntity != null && UcChannel.parse(this.channelEntity.getId()) == UcChannel.RealEstate) {
            this.insertAdIfAvailable(AppState.bottomTableAdsC);
        }

    }

    /**
     * Adds a style-114 card tagged with the channel, so the adapter can render the ad slot. Clicks
     * on it are ignored by the item click handler.
     */
    public void insertPlaceholderAd() {
        if (this.adapter != null) {
            ArticleItem item = new ArticleItem();
            item.style_type = 114;
            ArticleItemTypeEntity entity = new ArticleItemTypeEntity();
            if (this.channelEntity != null) {
                entity.setUcChannel(UcChannel.parse(this.channelEntity.getId()));
            }

            entity.setArticleItem(item);
            this.adapter.addItem(entity, false);
        }

    }

    private void startArticleActivity(ArticleItem item) {
        Intent intent = this.createArticleIntent(item);
        // The subclass hook runs before from_tag and IS_SHORTCUT_START are added, so those two
        // extras override any same-named ones it sets.
        this.decorateArticleIntent(item, intent);
        intent.putExtra("from_tag", this.fromTag);
        intent.putExtra("IS_SHORTCUT_START", this.isShortcutStart);
        this.startActivity(intent);
        NewsDetailHelper.reportNewsClick(this.getContext());
        if (this.channelEntity != null) {
            this.reportClickStat("UC_NewsChannel_Details", "类别", this.channelEntity.getName(), "UC");
        }

    }

    public void decorateArticleIntent(ArticleItem item, Intent intent) {
    }

    @Override
    public void onConnectionChanged(boolean connected, boolean connectionInitialized) {
        if (this.adapter == null) {
            return;
        }
        // Going offline adds one no-network footer, and only when the list has content and no
        // footer yet.
        if (!connected && !connectionInitialized) {
            if (!this.adapter.getData().isEmpty() && this.adapter.getFooters().isEmpty()) {
                this.adapter.addFooter(new NoNetTipHolder());
                this.adapter.notifyDataSetChanged();
            }
        } else {
            // On reconnect with a footer, waits 500 ms, then removes the footers. It then redraws,
            // or refreshes if the list is empty. Without a footer, a visible fragment just runs
            // loadData.
            if (!this.adapter.getFooters().isEmpty()) {
                this.delayHandler = new Handler();
                this.delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is checked again because the view may be destroyed during
                        // the delay. The handler is cleared so the next reconnect makes a new one.
                        if (SimpleResponseFragment.this.adapter == null) {
                            return;
                        }

                        if (SimpleResponseFragment.this.delayHandler != null) {
                            SimpleResponseFragment.this.delayHandler.removeCallbacksAndMessages(null);
                            SimpleResponseFragment.this.delayHandler = null;
                        }

                        if (SimpleResponseFragment.this.adapter == null) {
                            return;
                        }

                        SimpleResponseFragment.this.adapter.removeFooters();
                        if (SimpleResponseFragment.this.adapter.getData().size() > 0) {
                            SimpleResponseFragment.this.adapter.notifyDataSetChanged();
                        } else {
                            SimpleResponseFragment.this.onRefresh();
                        }

                    }
                }, 500L);
            } else if (this.userVisible) {
                this.loadData();
            }

        }
    }

    /**
     * Shows the adapter's location error and points its button at the app's system settings so the
     * user can grant the permission.
     */
    private void showLocationPermissionHint() {
        if (this.adapter != null) {
            this.adapter.showLocationError();
        }

        if (this.recyclerView != null) {
            this.recyclerView.findViewById(R.id.locationInfoLayout).setVisibility(View.VISIBLE);
            Button btn = (Button) this.findView(this.recyclerView, R.id.noLocationButton);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceSettings.openAppSettings(SimpleResponseFragment.this.getActivity());
                }
            });
            btn.setText(R.string.location_setting);
        }

    }

    private void showNetworkError() {
        if (this.adapter != null) {
            this.adapter.showNetworkError();
        }

        if (this.recyclerView != null) {
            this.recyclerView.setEnableClickNoNetView(false);
            this.recyclerView.findViewById(R.id.netInfoLayout).setVisibility(View.VISIBLE);
            // On the weather tab, the no-network text is forced to white.
            if (this.fromTag.equals("from_table_weather")) {
                ThemeHelper.applyTextColor(R.color.white, (TextView) this.findView(this.recyclerView, R.id.noNetWords));
            }

            Button btn = (Button) this.findView(this.recyclerView, R.id.noNetButton);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvailable(SimpleResponseFragment.this.hostActivity)) {
                        SimpleResponseFragment.this.onRefresh();
                    } else {
                        NetworkUtils.openNetworkSettings(SimpleResponseFragment.this.hostActivity);
                    }

                }
            });
            btn.setText(R.string.network_setting);
        }

    }

    /**
     * Always sends the event with the channel under keyChannel and the fromTag under Position. The
     * weather and news tabs also get a per-tab event keyed by keyLocation.
     */
    private void reportClickStat(String event, String keyChannel, String channelValue, String keyLocation) {
        HashMap<String, String> eventMap = MapUtils.createHashMap(2);
        eventMap.put(keyChannel, channelValue);
        eventMap.put("Position", this.fromTag);
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), event, eventMap);
        HashMap<String, String> div = MapUtils.createHashMap(1);
        div.put(keyLocation, channelValue);
        if ("from_table_weather".equals(this.fromTag)) {
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "HomeNews_NewsChannel_Details", div);
        } else if ("from_table_news".equals(this.fromTag)) {
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "TodayHot_NewsChannel_Details", div);
        }

    }

    /**
     * The listener gets the city name after each successful location.
     */
    public void setCityListener(StringListener cityListener) {
        this.cityListener = cityListener;
    }

    private Intent createArticleIntent(ArticleItem item) {
        Intent intent = NewsDetailHelper.buildDetailIntent(this.getContext(), item);
        intent.putExtra("latitude", this.latitude);
        intent.putExtra("longitude", this.longitude);
        if (this.channelEntity != null) {
            intent.putExtra("cid", this.channelEntity.getId());
        }

        intent.putExtra("is_vis_title", false);
        intent.putExtra("appName", this.appName);
        intent.putExtra("applogo", this.appLogo);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loader and any pending permission request, so no callbacks reach the fragment
        // after it is destroyed.
        if (this.dataLoader != null) {
            this.dataLoader.destroy();
            this.dataLoader = null;
        }

        if (this.permissionDisposable != null && !this.permissionDisposable.isDisposed()) {
            this.permissionDisposable.dispose();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are reset so a view built again later loads from scratch. Nulling the adapter
        // makes late loader or network callbacks skip their work.
        this.pendingLoad = true;
        this.needsLoad = true;
        if (this.recyclerView != null) {
            this.recyclerView.removeAllViews();
        }

        this.recyclerView = null;
        if (this.adapter != null) {
            this.adapter.onDestroy();
            this.adapter = null;
        }

        this.contentView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    public void onRefresh() {
        if (this.recyclerView != null) {
            this.recyclerView.refresh();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when coming back from a pause while visible, and not after a permission
        // denial or a second location failure.
        if (this.loadedOnce && !this.hasPendingRequest && this.isPaused && this.userVisible) {
            this.isPaused = false;
            this.loadData();
        }
    }
}
