/*
 * Shows news as native channel tabs through a ChannelDelegate, when the parent NewsFragment has
 * chosen the native child. It reads beans from the parent's NewsViewModel and raises the shared
 * loading signal while the delegate loads. When the delegate finishes, it stores the top-ad lists
 * and hides the loading view. When the delegate reports through onStart, it posts a copy of the
 * bean with sourceType 0, which makes the parent swap to the web child.
 */
package com.lu.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.lu.autoupdate.ApplicationType;
import com.lu.news.state.NewsViewModel;
import com.lu.readmode.ReadModeManager;
import com.lu.recommendapp.base.BaseFragment;

import app.util.ViewUtils;
import app.ad.feed.BottomTableAds;
import app.channel.callback.StatusCallback;
import app.news.ad.layout.ChannelContainer;
import app.news.ad.layout.ChannelDelegate;
import app.news.ad.layout.ChannelTabViews;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.config.AppState;

public class NewsNativeFragment extends BaseFragment {

    public View rootView;
    public ChannelTabViews viewHolder;
    public ChannelContainer adHelper;
    public NewsViewModel viewModel;
    public View mTitleLine;
    public String city;
    public double longitude;
    public double latitude;
    public boolean adLoaded;

    /**
     * Fills three global ad lists by type; called each time the delegate reports it has stopped
     * loading.
     */
    public static void loadTopAdConfig() {
        AppState.bottomTableAdsA  = BottomTableAds.getAdsByType("uc_local_top_ad");
        AppState.bottomTableAdsB  = BottomTableAds.getAdsByType("uc_car_top_ad");
        AppState.bottomTableAdsC  = BottomTableAds.getAdsByType("uc_realestate_top_ad");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onConnectionChanged(boolean connected, boolean show) {
        super.onConnectionChanged(connected, show);
        // The delegate exists only after loadNativeAd, so a connection change before the first
        // load does nothing.
        if (this.adHelper != null) {
            this.adHelper.refreshCurrentPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCachedLocation();
        // getParentFragment must return the hosting NewsFragment so both fragments share one view
        // model instance.
        viewModel = ViewModelProviders.of(getParentFragment()).get(NewsViewModel.class);
    }

    /**
     * Cached parts are read as [0] longitude, [1] latitude, [2] city; with fewer than three parts
     * the fields stay at 0.0 and null. A non-numeric part makes parseDouble throw
     * NumberFormatException.
     */
    public void loadCachedLocation() {
        String[] cachedCity = NewsUtils.getCachedCityParts(getContext());
        if (cachedCity != null && cachedCity.length >= 3) {
            city = cachedCity[2];
            latitude = Double.parseDouble(cachedCity[1]);
            longitude = Double.parseDouble(cachedCity[0]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news_native, container, false);
        mTitleLine = rootView.findViewById(R.id.viewLineTitle);
        ChannelTabViews viewBinder = new ChannelTabViews();
        viewBinder.bindViews(rootView);
        this.viewHolder = viewBinder;
        // Reset for each new view so the next load builds a delegate bound to the freshly bound
        // views.
        this.adHelper = null;
        this.adLoaded = false;
        if (AppState.appType == ApplicationType.WEATHER) {
            ThemeHelper.applyTheme(R.color.color_1865ff, viewBinder.getTabLayout(), viewHolder.getChannelButton());
        } else {
            ThemeHelper.applyTheme(ReadModeTheme.subTitleColor, viewBinder.getTabLayout(), viewHolder.getChannelButton());
        }
        this.viewModel.nonDefaultSourceBean.observe(getViewLifecycleOwner(), this::onBeanUpdated);
        // A refresh signal reloads only while no load has finished yet (adLoaded false).
        this.viewModel.getRefreshSignal().observe(getViewLifecycleOwner(), this::onLiveBeanChanged);
        return rootView;
    }

    private void onBeanUpdated(NewsViewModel.BaseBean bean) {
        if (bean == null) {
            return;
        }
        loadNativeAd(bean);
    }

    private void onLiveBeanChanged(Boolean o) {
        NewsViewModel.BaseBean bean = this.viewModel.getBeanSource().getValue();
        if (bean != null && !adLoaded) {
            loadNativeAd(bean);
        }
    }

    // load native channels
    public final void loadNativeAd(final NewsViewModel.BaseBean bean) {
        // show loading
        this.viewModel.setVisibilitySignal(true);
        // Example: sourceType 2 gives channel type 7, any other value gives 4. The type is fixed
        // when the delegate is first created and reused on later calls.
        int channelType = bean.sourceType != 2 ? 4 : 7;
        if (this.adHelper == null) {
            adHelper = new ChannelDelegate(channelType, getActivity(), viewHolder, getChildFragmentManager(), longitude, latitude, city);
        }
        this.adHelper.setCallback(new StatusCallback() {
            @Override
            public void onStop() {
                loadTopAdConfig();
                // hide loading
                NewsNativeFragment.this.viewModel.setVisibilitySignal(false);
                NewsNativeFragment.this.adLoaded = true;
            }

            @Override
            public void onStart() {
                // fall back to the default source
                adHelper = null;
                // Clearing adHelper forces a new delegate on a later load. The copy with
                // sourceType 0 makes NewsFragment.applyBean choose the web child.
                NewsViewModel.BaseBean ucBean = new NewsViewModel.BaseBean(bean);
                ucBean.sourceType = 0;
                NewsNativeFragment.this.viewModel.postBeanSource(ucBean);
            }
        });
        // All settings are applied before start() so the delegate begins with the current bean's
        // values.
        this.adHelper.setShortcutStart(bean.isShortCutStart);
        this.adHelper.setFromTag("from_table_news");
        this.adHelper.setAppLogo(bean.appLogoResId);
        this.adHelper.setAppName(bean.appName);
        this.adHelper.onScreenChanged(false);
        this.adHelper.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTheme();
    }

    /**
     * Called on resume and from NewsFragment.refresh. The divider line shows only in DAY mode, and
     * the background follows the current read mode.
     */
    public void refreshTheme() {
        if (adHelper != null) {
            adHelper.onPageShown();
        }
        if (rootView != null) {
            switch (ReadModeManager.readMode) {
                case DAY:
                    ViewUtils.setVisibilityIfChanged(mTitleLine, View.VISIBLE);
                    break;
                case PRODUCT:
                case NIGHT:
                    ViewUtils.setVisibilityIfChanged(mTitleLine, View.GONE);
                    break;
            }
            ThemeHelper.applyTheme(ReadModeTheme.bgColor, rootView);
        }
    }
}
