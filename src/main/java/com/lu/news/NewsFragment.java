/*
 * Hosts the news content as a child fragment, either a NewsWebFragment or a NewsNativeFragment,
 * chosen from a BaseBean held in a NewsViewModel scoped to this fragment. onCreateView binds the
 * views, subscribes to the view model and calls NewsConfig.loadNews. When that finishes,
 * loadArguments builds the bean from the launch arguments and config and posts it, and the
 * observer's applyBean swaps the child. The view model's loading and error signals toggle the
 * loading view and a lazily inflated no-network view, whose retry button replays the last bean.
 * NewsNativeFragment shares the same view model instance and can post a fallback bean that
 * switches this fragment to the web child.
 */
package com.lu.news;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.lu.autoupdate.ApplicationType;
import com.lu.bean.BottomTableAdEntity;
import com.lu.news.state.NewsViewModel;
import com.lu.readmode.ReadModeManager;

import app.util.ViewUtils;
import app.util.LocaleUtils;
import app.stat.AnalyticsUtil;
import app.util.NetworkUtils;
import app.channel.callback.ActionListener;
import app.news.config.NewsConfig;
import app.news.config.NewsCounterUtils;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.ad.banner.BottomAdBanner;
import app.config.AppState;
import ads.control.AdHelper;
import ads.control.VpnAdState;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

public class NewsFragment extends Fragment {

    /**
     * The channel key the news tab is asked to open at; set before SHOW_NEWS_TAB is sent.
     */
    public static String type;

    public View rootView;
    public ViewGroup containerView;
    public View loadingView;
    public View layerView;
    public FragmentManager fm;
    public NewsWebFragment webNewsFragment;
    public String appName;
    public int appLogoResId;
    public BottomTableAdEntity bottomAdEntity;
    public View bottomAd;
    /**
     * onHiddenChanged stores !hidden, so this is true while the fragment is shown.
     */
    public boolean isHidden = true;
    public boolean isPause;
    /**
     * Checked by the loadNews callback so that arguments are not loaded after onDestroy.
     */
    public boolean isDestroy = false;

    public NewsNativeFragment nativeFragment;
    public NewsViewModel viewModel;
    public View statusBar;
    public View noNetView;
    public Button ItemButton;
    public ImageButton NoNetPic;
    public TextView noNetWords;

    /**
     * Hides only an existing bottom view whose entity is an ad, and only for a push or when
     * shouldBlockAds is true.
     */
    public void hideBottomAd(boolean isPush) {
        //是否隐藏底部广告
        if (bottomAdEntity != null && (isPush || VpnAdState.getInstance().shouldBlockAds()) && bottomAd != null && bottomAdEntity.isAdv()) {
            bottomAd.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the overlay layer visible and applies the current read-mode background to it and to
     * the loading view, then lets the native child re-theme itself if it exists.
     */
    public void refresh() {
        ThemeHelper.applyTheme(ReadModeTheme.bgColor, loadingView);
        ViewUtils.setVisibilityIfChanged(layerView, View.VISIBLE);
        ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, layerView);
        if (nativeFragment != null) {
            nativeFragment.refreshTheme();
        }
    }

    /**
     * Called from onCreateView and from MainActivity when the read mode changes; onRefreshed is an
     * empty hook here.
     */
    public void refreshContent() {
        refresh();
        onRefreshed();
    }

    /**
     * A null signal value is treated the same as false and hides the loading view.
     */
    private void showLoading(Boolean b) {
        if (b != null && b) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The flag's value is not consulted: any error signal hides the container, keeping its space,
     * and shows the no-network view.
     */
    private void setupViews(Boolean isNoNetwork) {
        containerView.setVisibility(View.INVISIBLE);
        showNoNetView();
    }

    /**
     * The ViewStub can be inflated only once, so the inflated views are cached in fields and later
     * calls only update them. The button label is chosen again on every call from the current
     * network state.
     */
    public final void showNoNetView() {
        if (null == this.noNetView) {
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.vs_net);
            View inflate = stub.inflate();
            this.noNetView = inflate.findViewById(R.id.netInfoLayout);
            this.NoNetPic = (ImageButton) this.noNetView.findViewById(R.id.noNetPicBtn);
            this.noNetWords = (TextView) this.noNetView.findViewById(R.id.noNetWords);
            this.ItemButton = (Button) this.noNetView.findViewById(R.id.noNetButton);
            this.ItemButton.setOnClickListener(view -> {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    viewModel.postRefreshSignal();
                    // Retry replays the last bean; if loadArguments never ran, currentBean is null
                    // and applyBean returns at once.
                    applyBean(currentBean);
                } else {
                    NetworkUtils.openNetworkSettings(getActivity());
                }
            });
        }
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            this.ItemButton.setText(R.string.click_try_again);
        } else {
            this.ItemButton.setText(R.string.network_setting);
        }
        ThemeHelper.applyTextTheme(ReadModeTheme.dialogSubTextColor, this.noNetWords);
        ThemeHelper.applyTheme(ReadModeTheme.bgColor, noNetView);
        this.noNetView.setVisibility(View.VISIBLE);
        switch (ReadModeManager.readMode) {
            case DAY:
            case NIGHT:
                ThemeHelper.applyTheme(R.drawable.load_list_fail, NoNetPic);
                break;
            case PRODUCT:
                ThemeHelper.applyTheme(R.drawable.load_list_fail_product, NoNetPic);
                break;
        }
    }

    /**
     * Does nothing when both flags are false; otherwise it reloads and forwards the change to
     * every child instance created so far, shown or not.
     */
    public void reloadContent(boolean connected, boolean show) {
        if (connected || show) {
            viewModel.postRefreshSignal();
            applyBean(currentBean);
            if (webNewsFragment != null) {
                webNewsFragment.onConnectionChanged(connected, show);
            }
            if (nativeFragment != null) {
                nativeFragment.onConnectionChanged(connected, show);
            }
        }
    }

    /**
     * Maps the configured tab type to a read-mode type: 2 stays 2, 4 becomes 1, any other value
     * becomes 0.
     */
    public final int getReadModeType() {
        int tabType = NewsConfig.getInstance().getNewsTabType();
        if (tabType == 2) {
            return 2;
        }
        if (tabType == 4) {
            return 1;
        }
        return 0;
    }

    /**
     * Observers are tied to the fragment's own lifecycle rather than its view lifecycle.
     */
    public final void observeViewModel() {
        viewModel.getBeanSource().observe(this, baseBean -> {
            applyBean(baseBean);
        });
        viewModel.getVisibilitySignal().observe(this, aBoolean -> {
            showLoading(aBoolean);
        });
        viewModel.getErrorSignal().observe(this, showNoNetView -> {
            this.setupViews(showNoNetView);
        });
    }

    /**
     * The last bean built by loadArguments; the retry paths reuse it.
     */
    public NewsViewModel.BaseBean currentBean;

    /**
     * When any guard fails, bottomAd stays null, which hideBottomAd checks before hiding.
     */
    public final void loadBottomAd() {
        if (bottomAdEntity == null || VpnAdState.getInstance().shouldBlockAds() || !LocaleUtils.isChinese()) {
            return;
        }
        BottomAdBanner adView = new BottomAdBanner(getActivity(), (ViewGroup) rootView.findViewById(R.id.rlContent), bottomAdEntity, "weather_news");
        this.bottomAd = adView.buildView();
    }

    // load news
    public final void applyBean(NewsViewModel.BaseBean baseBean) {
        // Swaps in the child matching the bean, after fitting the margin and hiding the no-network
        // view. Each child is created once and reused on later swaps. commitAllowingStateLoss lets
        // the commit go through even after the host state has been saved.
        if (baseBean == null) {
            return;
        }
        updateBottomMargin(baseBean.from);
        containerView.setVisibility(View.VISIBLE);
        if (noNetView != null) {
            noNetView.setVisibility(View.GONE);
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Example: a non-Chinese locale always gets the web child; in a Chinese locale sourceType
        // 0 (such as the native fallback bean) gets the web child and any other type gets the
        // native one.
        if (!LocaleUtils.isChinese() || baseBean.sourceType == 0) {
            if (webNewsFragment == null) {
                webNewsFragment = new NewsWebFragment();
            }
            transaction.replace(R.id.container, webNewsFragment);
        } else {
            if (nativeFragment == null) {
                nativeFragment = new NewsNativeFragment();
            }
            transaction.replace(R.id.container, nativeFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public final void loadArguments() {
        Bundle arguments = getArguments();
        // Without arguments no bean is posted, so no child fragment is ever added.
        if (arguments == null) {
            return;
        }
        int readModeType = getReadModeType();
        String newsUrl = NewsCounterUtils.getNewsUrl();
        boolean showShare = arguments.getBoolean("showShare", false);
        appName = arguments.getString("appName");
        appLogoResId = arguments.getInt("applogo");
        String from = arguments.getString("from");
        boolean shortCutStart = arguments.getBoolean("IS_SHORTCUT_START", false);
        // The bundle built by MainActivity.createNewsArguments has no such key, so on that path
        // the entity is null and loadBottomAd returns at once.
        bottomAdEntity = (BottomTableAdEntity) arguments.getSerializable("new_bottom_table_ad");
        loadBottomAd();
        currentBean = new NewsViewModel.BaseBean(readModeType, appLogoResId, appName, shortCutStart, showShare,
                AdHelper.isCurrentChannelAdEnabled(), newsUrl, from);
        viewModel.postBeanSource(currentBean);
    }

    /**
     * Removes rootView from any parent it already has, so it can be returned from onCreateView.
     */
    public final void detachRootView() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    public final void updateBottomMargin(String from) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.containerView.getLayoutParams();
        // MainActivity passes "fromDesktopNews", giving no bottom margin; any other source
        // reserves the height of a bottom navigation bar.
        if ("fromDesktopNews".equals(from)) {
            params.bottomMargin = 0;
        } else {
            params.bottomMargin = (int) getContext().getResources().getDimension(R.dimen.main_activity_bottom_navigation_bar_heigh);
        }
        this.containerView.setLayoutParams(params);
    }

    /**
     * Sizes the placeholder view to the status bar height unless the window is fullscreen. It is
     * colored a fixed dark grey outside a Chinese locale, the brand blue in the weather app type,
     * and the read-mode subtitle color otherwise.
     */
    public void updateStatusBar() {
        if (!StatusBarUtil.isFullScreen(this.getActivity())) {
            int statusBarHeight = NewsUtils.getStatusBarHeight(this.getActivity());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.statusBar.getLayoutParams();
            params.height = statusBarHeight;
            this.statusBar.setLayoutParams(params);
            this.statusBar.setVisibility(View.VISIBLE);
            if (!LocaleUtils.isChinese()) {
                statusBar.setBackgroundColor(Color.parseColor("#333333"));
            } else if (AppState.appType == ApplicationType.WEATHER) {
                ThemeHelper.applyTheme(R.color.color_1865ff,statusBar);
            } else {
                ThemeHelper.applyTheme(ReadModeTheme.subTitleColor,statusBar);
            }
        } else {
            this.statusBar.setVisibility(View.GONE);
        }
    }

    /**
     * Arguments are read only after NewsConfig finishes loading, since getReadModeType and the
     * news URL come from that state.
     */
    public final void registerNetCallback() {
        NewsConfig.getInstance().loadNews(new ActionListener() {
            @Override
            public void onComplete() {
                if (!isDestroy) {
                    loadArguments();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroy = false;
        // Scoped to this fragment; NewsNativeFragment reaches the same instance through
        // getParentFragment.
        this.viewModel = ViewModelProviders.of(this).get(NewsViewModel.class);
        fm = getChildFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new, container, false);
        statusBar = rootView.findViewById(R.id.statusBar);
        containerView = (ViewGroup) rootView.findViewById(R.id.container);
        loadingView = rootView.findViewById(R.id.sunloading);
        layerView = rootView.findViewById(R.id.view_layer);
        // Subscribing before registerNetCallback ensures a bean posted by the load callback
        // reaches applyBean. refreshContent needs loadingView and layerView bound just above.
        observeViewModel();
        detachRootView();
        refreshContent();
        updateStatusBar();
        registerNetCallback();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        try {
            this.noNetView = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onRefreshed() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Inverted on purpose so that isHidden reads true while visible; onResume relies on that.
        this.isHidden = !hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isPause = true;
        AnalyticsUtil.onPageEnd("资讯模块首页");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears isPause only when resuming while visible.
        if (this.isHidden && this.isPause) {
            this.isPause = false;
        }
        AnalyticsUtil.onPageStart("资讯模块首页");
    }

}
