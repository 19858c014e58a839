/*
 * Shows mini videos in a fragment, either as a channel pager driven by ChannelDelegate when
 * NewsUtils.isBaiduChannel() is true, or as a web view that loads recommendUrl. onCreate reads the
 * arguments and the URL, then onCreateView inflates the layout and calls initViews, which picks
 * the mode, inflates the matching ViewStub and shows an offline panel when there is no network.
 * The web view callbacks hide the loading animation, inject a theme script after a page loads,
 * show the offline panel on errors and send links outside recommendUrl to a news detail screen.
 * Lifecycle and hidden-state callbacks pause and resume the web view, and connectivity changes
 * hide the panel and reload.
 */
package com.lu.news.toutiao.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lu.base.BaseApplication;
import com.lu.news.R;
import com.lu.news.entity.NewsDetailParamEntity;
import com.lu.news.view.ViewPagerHorizontal;
import com.lu.news.view.tab.MyTabLayout;
import com.lu.recommendapp.base.BaseFragment;
import com.lu.view.CustomWebView;

import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;
import app.util.NetworkUtils;
import app.news.ad.layout.ChannelDelegate;
import app.news.ad.layout.ChannelTabViews;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

/**
 * 迷你视频
 */
public class MiniVideoFragment extends BaseFragment {

    public Button retryButton;
    public View netInfoLayout;
    public ViewStub netInfoStub;
    public String recommendUrl;
    public Bundle argumentsBundle;
    public String appName;
    public int appLogo;

    public boolean titleReceived; // whether the web page received title

    @Override
    public void onConnectionChanged(boolean hasNetwork, boolean isWifi) {
        // Acts when either flag is true. With no network it does nothing, so the offline panel
        // stays up until a connection returns. Both modes are refreshed, because each helper
        // returns early for the mode not in use.
        if (hasNetwork || isWifi) {
            hideNetInfoAndReload();
            if (videoChannelManager != null) {
                videoChannelManager.refreshCurrentPage();
            }
        }
    }

    //从哪里启动
    public String entrySource;

    @Override
    public void loadVisibleData() {
        // userVisible comes from the base class. In channel mode webView is null, so loadWebUrl
        // does nothing.
        if (userVisible){
            loadWebUrl();
        }
    }

    public final void initViews(View rootView) {
        // Channel mode takes priority. The web view is built only when recommendUrl starts with
        // "http". For a null or empty URL, neither view is built and every webView call in this
        // class becomes a no-op.
        if (NewsUtils.isBaiduChannel()) {
            initVideoView(rootView);
        } else if (!TextUtils.isEmpty(recommendUrl) && recommendUrl.startsWith("http")) {
            ViewStub stub = (ViewStub) findView(rootView, R.id.video_webview);
            // A ViewStub inflates only once. This works because onCreateView inflates a fresh
            // layout, so each stub here is new.
            View miniView = stub.inflate();
            loadingView = findView(miniView, R.id.loadingAnim);
            initWebView(miniView);
        }

        coverView = (ImageView) findView(rootView, R.id.fl_cover);
        // netInfoStub must be set before showNetInfo runs, because showNetInfo inflates it on
        // first use.
        netInfoStub = (ViewStub) findView(rootView, R.id.vs_net);
        boolean isAvailable = NetworkUtils.isNetworkAvailable(getActivity());
        if (!isAvailable) {
            showNetInfo();
        }

        // Needs fromSource, which onCreate sets before onCreateView calls this.
        updateCoverVisibility();
    }

    public final void initWebView(View miniView) {
        // If this layout's web view already exists, it only reloads the URL instead of rebuilding
        // it. A web view left from an earlier view of this fragment is replaced by the new one.
        if (webView != null && webView == findView(miniView, R.id.customWebView_fragMini)) {
            loadWebUrl();
            return;
        }

        webView = (CustomWebView) findView(miniView, R.id.customWebView_fragMini);
        titleBarView = findView(miniView, R.id.view_bar_fragMini);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBarView.getLayoutParams();
        // The title bar is sized to the status bar height by changing its layout params object in
        // place.
        params.height = DeviceUtils.getStatusBarHeight(BaseApplication.getAppContext());
        // This light gray shows behind the page until it draws.
        webView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        FragmentWebChromeClient chromeClient = new FragmentWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new FragmentWebViewClient());

        loadWebUrl();
    }

    public CustomWebView webView;

    public final void initVideoView(View rootView) {
        // The delegate is created once for each layout; a delegate left from an earlier view of this
        // fragment is replaced by one on the new layout. The from tag and start() run on every call.
        if (videoChannelManager == null || videosContainer != rootView.findViewById(R.id.fl_Videos)) {
            ViewStub videoStub = (ViewStub) rootView.findViewById(R.id.baidu_video);
            View videoLayout = videoStub.inflate();
            videoPager= (ViewPagerHorizontal) videoLayout.findViewById(R.id.viewPagervideo);
            videosContainer = rootView.findViewById(R.id.fl_Videos);
            videoPager.setVisibility(View.VISIBLE);
            videosContainer.setVisibility(View.VISIBLE);
            MyTabLayout tabLayout = (MyTabLayout) rootView.findViewById(R.id.tabsVideos);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
            layoutParams.rightMargin = 0;
            initStatusBar(rootView);

            ImageButton channelButton = (ImageButton) rootView.findViewById(R.id.btnChannelVideoManager);
            channelButton.setVisibility(View.GONE);

            ChannelTabViews views = new ChannelTabViews();
            views.setTabLayout(tabLayout);
            views.setChannelButton(channelButton);
            views.setViewPager(videoPager);
            videoChannelManager = new ChannelDelegate(5,
                 this.getActivity(), views, getChildFragmentManager(), 0.0, 0.0, null);
        }
        // This tag is the same string that updateCoverVisibility compares with fromSource.
        videoChannelManager.setFromTag("FROM_MINIVIDEO_RECOMMEND_WEATHER");
        videoChannelManager.start();
    }


    public final void loadWebUrl() {
        if (webView != null) {
            // webView exists only if initViews found recommendUrl starting with "http", so a
            // non-null webView means the URL is usable here.
            webView.loadUrl(recommendUrl);
        }
    }



    public View loadingView;

    public final void initStatusBar(View rootView) {
        View statusBar = rootView.findViewById(R.id.statusBar_baidu);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        // setLayoutParams below re-applies the changed params so the new height takes effect.
        lp.height = NewsUtils.getStatusBarHeight(getActivity());

        statusBar.setLayoutParams(lp);
        statusBar.setVisibility(View.VISIBLE);
    }

    public final void hideNetInfoAndReload() {
        // Acts only while the panel is showing, and reloads only in web mode. Channel mode is
        // refreshed separately by onConnectionChanged.
        if (netInfoLayout != null && netInfoLayout.getVisibility() != View.GONE) {
            netInfoLayout.setVisibility(View.GONE);
            if (webView != null) {
                webView.reload();
            }
        }
    }

    public final void showNetInfo() {
        // The panel is inflated and its listeners attached only on the first call. Later calls
        // reuse netInfoLayout, because the stub cannot inflate again.
        if (netInfoLayout == null) {
            View view = netInfoStub.inflate();
            netInfoLayout = view.findViewById(R.id.netInfoLayout);
            retryButton = (Button) netInfoLayout.findViewById(R.id.noNetButton);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked when the button is clicked: if online, the panel is
                    // hidden and the page reloads; otherwise the system network settings open.
                    boolean isAvailable = NetworkUtils.isNetworkAvailable(getActivity());
                    if (isAvailable) {
                        reloadFromFragment(MiniVideoFragment.this);
                    } else {
                        NetworkUtils.openNetworkSettings(getActivity());
                    }
                }
            });
            netInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // swallow clicks so they don't reach the views underneath
                }
            });
        }
        if (netInfoLayout != null) {
            // The button label is chosen each time the panel shows. A page error while online
            // reads "try again", and an offline state reads "network setting", which matches what
            // the click handler will do.
            boolean open = NetworkUtils.isNetworkAvailable(getActivity());
            if (open) {
                retryButton.setText(R.string.click_try_again);
            } else {
                retryButton.setText(R.string.network_setting);
            }
            ThemeHelper.applyBackground(ReadModeTheme.bgColor, netInfoLayout);
            netInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    public void openNewsDetail(String url) {
        NewsDetailParamEntity e = new NewsDetailParamEntity();
        e.news_url = url;
        e.appLogo = appLogo;
        e.appName = appName;
        e.isVisTitle = false;
        e.isShare = true;

        // Only URLs containing both substrings get a fixed title; all others leave newsTitle
        // unset.
        if (url.contains("cpu.baidu.com") && url.contains("topic")) {
            e.newsTitle = "专题";
        }

        NewsUtils.startNewsDetail(getActivity(), e, null, null);
    }

    public ImageView coverView;

    public final void updateCoverVisibility() {
        //只有从天气启动时显示封面
        if ("FROM_MINIVIDEO_RECOMMEND_WEATHER".equals(fromSource)) {
            ViewUtils.setVisibilityIfChanged(coverView, View.VISIBLE);
            ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, coverView);
        } else {
            ViewUtils.setVisibilityIfChanged(coverView, View.GONE);
        }
    }

    /**
     * 刷新当前页面
     */
    public void refresh() {
        // Web mode reloads the page, while channel mode tells the delegate the page is shown. The
        // cover is re-evaluated in both cases.
        if (webView != null) {
            webView.reload();
        } else if (videoChannelManager != null) {
            videoChannelManager.onPageShown();
        }

        updateCoverVisibility();
    }

    public boolean visibleToUser = true;
    public ViewPagerHorizontal videoPager;
    public View videosContainer;
    public ChannelDelegate videoChannelManager;
    public View titleBarView;

    public String fromSource;

    public boolean shouldInjectScript() {
        boolean shouldInject;
        if ("from_table_news".equals(entrySource)) {
            shouldInject = true;
        } else {
            shouldInject = AppTypeChecker.isWeather();
        }
        return shouldInject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, because the reads below call
        // methods on it without a null check.
        argumentsBundle = getArguments();
        argumentsBundle.getString("MINIVIDEO_RECOMMEND_URL");
        argumentsBundle.getString("MINIVIDEO_LIST_URL");
        fromSource = argumentsBundle.getString("from");
        appName = argumentsBundle.getString("appName");
        appLogo = argumentsBundle.getInt("applogo");
        // The URL comes from NewsUtils, not from the arguments.
        recommendUrl = NewsUtils.getMiniVideoUrl(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_minivideo, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view when the fragment is destroyed; in channel mode there is nothing
        // to release.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onPause and onResume read this flag, so that while the fragment is hidden they leave the
        // web view paused.
        visibleToUser = !hidden;
        if (hidden) {
            if (webView != null) {
                webView.onPause();
            }
        } else {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // visibleToUser starts true and changes only in onHiddenChanged, so activity pause and
        // resume pause and resume the web view unless the fragment is hidden.
        if (webView != null && visibleToUser) {
            webView.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null && visibleToUser) {
            webView.onResume();
        }
    }

    public class FragmentWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Any received title sets titleReceived, and onPageFinished later passes it to
            // ThemeHelper.injectScript.
            if (view.getUrl().toLowerCase().contains("video")) {
                titleReceived = true;
            } else {
                titleReceived = true;
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(final WebView view, int newProgress) {
            // Progress runs from 0 to 100. A value of 85 hides the loading animation and 60 does
            // not. The visibility check makes only the first qualifying update change it.
            if (newProgress >= 80) {
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            super.onProgressChanged(view, newProgress);
        }

    }

    public class FragmentWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script is injected only on API 19 and above, only when shouldInjectScript
            // agrees, and only while the web view exists.
            if (shouldInjectScript() && webView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ThemeHelper.injectScript(getContext(),webView, titleReceived);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (webView == null){
                return;
            }
            // Any load error shows the offline panel, even when online. In that case the button
            // reads "try again" and a click reloads the page.
            showNetInfoFromError(MiniVideoFragment.this);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL that contains the whole recommendUrl string stays in this web view through
            // default handling. Any other URL, including an empty one, opens a news detail screen,
            // is counted as an analytics event, and returns true so this view does not load it.
            if (!TextUtils.isEmpty(url) && url.contains(getRecommendUrl(MiniVideoFragment.this))) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                openNewsDetail(url);
                AnalyticsUtil.onEvent(getActivity(), "newsDetails-Clickon");
                return true;
            }
        }
    }

    /**
     * These static helpers forward to instance members. The inner clients use showNetInfoFromError
     * and getRecommendUrl, and the retry button uses reloadFromFragment.
     */
    public static View getLoadingView(MiniVideoFragment miniVideoFragment) {
            return miniVideoFragment.loadingView;
    }

    public static boolean setTitleReceived(MiniVideoFragment miniVideoFragment, boolean titleReceived) {
            // Returns the value it has just assigned.
            return miniVideoFragment.titleReceived = titleReceived;
    }

    public static boolean isPageLoaded(MiniVideoFragment miniVideoFragment) {
            return miniVideoFragment.titleReceived;
    }

    public static void showNetInfoFromError(MiniVideoFragment miniVideoFragment) {
            miniVideoFragment.showNetInfo();
    }

    public static void reloadFromFragment(MiniVideoFragment miniVideoFragment) {
            miniVideoFragment.hideNetInfoAndReload();
    }

    public static String getRecommendUrl(MiniVideoFragment miniVideoFragment) {
            return miniVideoFragment.recommendUrl;
    }
}
