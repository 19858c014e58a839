/*
 * Shows one page in a CustomWebView and sends links outside a fixed list of address prefixes to a
 * separate news detail screen. onCreate reads the address and labels from the arguments.
 * createContentView then calls initViews, which finds the views, installs the page and chrome
 * clients, and loads the address right away if the fragment is visible, or later through
 * loadVisibleData, with pendingLoad limiting this to one load. Load errors swap the page for a
 * retry panel, a bus event for text size changes reapplies the size and reloads, and clicks sent
 * to detail pages are reported to analytics.
 */
package com.lu.news.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.lu.LiveDataBusConstant;
import com.lu.base.BaseApplication;
import com.lu.bean.processBean.AcrossProcessSpBean;
import com.lu.news.R;
import com.lu.news.entity.NewsDetailParamEntity;
import com.lu.view.CustomWebView;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;
import app.stat.PrefsUtil;
import app.util.MapUtils;
import app.util.NetworkUtils;
import app.news.config.NewsUtils;
import app.readmode.theme.ThemeHelper;

public class AgricultureWebViewFragment extends AbsFragment {
    public CustomWebView webView;
    public View loadingView;
    public View netInfoLayout;
    public String url;
    public boolean titleReceived;
    public String appName;
    public int appLogo;
    public boolean fromBaidu;
    public String fromTag;
    public String channelName;
    /**
     * Matched with contains, not startsWith, so an entry found anywhere in an address counts as a
     * match.
     */
    public String[] allowedUrls = {"http://news.cctv.com/mobile/", "http://news.cctv.com/china/mobile/",
            "http://news.cctv.com/world/mobile/index.shtml", "http://photo.cctv.com", "https://photo.cctv.com",
            "http://people.cctv.com/", "http://military.cctv.com/mobile/index.shtml",
            "https://military.cctv.com/mobile/index.shtml", "http://news.cctv.com/tech/",
            "http://news.cctv.com/society/mobile/", "https://news.cctv.com/society/mobile/", "http://news.cctv.com/law",
            "http://news.cctv.com/ent", "http://news.cctv.com/life/mobile/", "http://news.cctv.com/edu/mobile/",
            "http://news.cctv.com/special", "http://jiankang.cctv.com/mobile/index.shtml",
            "https://jiankang.cctv.com/mobile/index.shtml", "http://sannong.cctv.com/mobile/index.shtml",
            "https://sannong.cctv.com/mobile/index.shtml", "http://jingji.cctv.com", "https://jingji.cctv.com",
            "http://opinion.cctv.com/mobile/index.shtml", "https://opinion.cctv.com/mobile/index.shtml",
            "http://arts.cctv.com/m/index.shtml", "https://arts.cctv.com/m/index.shtml",
            "https://jingji.cctv.com/caijing/m/index.shtml"};

    /**
     * A null or empty address counts as allowed and stays in the web view. Otherwise the first
     * entry contained in the address returns true. An address that matches no entry returns false,
     * so shouldOverrideUrlLoading opens it on a detail page.
     */
    public boolean isAllowedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        for (int i = 0; i < allowedUrls.length; i++) {
            if (url.contains(allowedUrls[i])) {
                return true;
            }
        }
        return false;
    }

    public class ChromeClient extends WebChromeClient {
        public ChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Hides the loading animation once progress reaches 80 of 100, before the page
            // finishes; the visibility check makes later progress calls do nothing.
            if (newProgress >= 80 && AgricultureWebViewFragment.this.loadingView != null && AgricultureWebViewFragment.this.loadingView.getVisibility() == View.VISIBLE) {
                AgricultureWebViewFragment.this.loadingView.setVisibility(View.GONE);
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // Marks the title as received for any address; onPageFinished passes this flag to
            // ThemeHelper.applyTheme.
            if (webView.getUrl().toLowerCase().contains("video")) {
                AgricultureWebViewFragment.this.titleReceived = true;
            } else {
                AgricultureWebViewFragment.this.titleReceived = true;
            }
            super.onReceivedTitle(webView, title);
        }

    }

    public class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning the superclass result lets this web view load allowed addresses itself.
            // Other addresses open on a detail page, and returning true stops this web view from
            // navigating to them.
            if (isAllowedUrl(url)) {
                return super.shouldOverrideUrlLoading(webView, url);
            } else {
                openNewsDetail(url);
                return true;
            }
        }

        public PageClient() {
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Does nothing once webView has been cleared; otherwise showNetError replaces the page
            // with the retry panel.
            if (AgricultureWebViewFragment.this.webView != null) {
                AgricultureWebViewFragment.this.showNetError();
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Theming applies only when isNewsChannel is true and the API level is above 18.
            if (isNewsChannel() && webView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ThemeHelper.applyTheme(getContext(), webView, AgricultureWebViewFragment.this.titleReceived);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    public final void reportClick(String webchannelEvent, String channel, String detailKey) {
        // Sends two events. The first is webchannelEvent, with the channel name under the key
        // given by channel and fromTag under Position. The second is a per-tab details event keyed
        // by detailKey, sent only for the weather and news tab tags. Example: with fromBaidu
        // false, openNewsDetail sends UC_NewsChannel_Details with the category key mapped to
        // channelName and Position mapped to fromTag.
        HashMap<String, String> hashMap = MapUtils.createHashMap(2);
        hashMap.put(channel, channelName);
        hashMap.put("Position", fromTag);
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), webchannelEvent, hashMap);
        HashMap<String, String> detailMap = MapUtils.createHashMap(1);
        detailMap.put(detailKey, channelName);
        if ("from_table_weather".equals(fromTag)) {
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "HomeNews_NewsChannel_Details", detailMap);
        } else if ("from_table_news".equals(fromTag)) {
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "TodayHot_NewsChannel_Details", detailMap);
        }
    }

    public final void findViews() {
        // A set webView means the views were already found, so this runs once. It needs
        // contentView inflated, which createContentView does before calling initViews.
        if (webView == null) {
            loadingView = contentView.findViewById(R.id.loadingAnim);
            netInfoLayout = contentView.findViewById(R.id.netInfoLayout);
            webView = (CustomWebView) contentView.findViewById(R.id.webkit);
            webView.setBackgroundColor(Color.parseColor("#f0f0f0"));
            loadWebView();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tbs_webview;
    }

    @Override
    public void initViews() {
        // pendingLoad is set first so that loadPendingUrl, reached now or later through
        // loadVisibleData, loads the address only once.
        pendingLoad = true;
        findViews();
        afterViewCreated();
        observeSpChange();
        // userVisible comes from BaseFragment; it is not userVisible2, which setUserVisible
        // writes.
        if (this.userVisible) {
            loadVisibleData();
        }
    }

    @Override
    public void initData() {

    }

    private void loadWebView() {
        ChromeClient chromeClient = new ChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new PageClient());
        // Text size comes from the uc_text_mode preference and defaults to small.
        NewsUtils.setWebTextSize(this.webView, PrefsUtil.getString(getContext(), "uc_text_mode", "small"));
    }

    public final void observeSpChange() {
        // The fragment is the lifecycle owner, so the subscription follows the fragment's
        // lifecycle. Only events with a process name and a text-size change reapply the size and
        // reload the current page.
        LiveEventBus.get("KEY_APP_SP_DATA", AcrossProcessSpBean.class).observe(this, new Observer<AcrossProcessSpBean>() {
            @Override
            public void onChanged(AcrossProcessSpBean acrossProcessSpBean) {
                if (acrossProcessSpBean != null) {
                    if (!TextUtils.isEmpty(acrossProcessSpBean.processName)) {
                        if (acrossProcessSpBean.acrossProcessSpDataChange.equals(LiveDataBusConstant.LiveDataBusValue.AcrossProcessSpDataChange.textSize)) {
                            if (AgricultureWebViewFragment.this.webView != null) {
                                NewsUtils.setWebTextSize(AgricultureWebViewFragment.this.webView, PrefsUtil.getString(AgricultureWebViewFragment.this.getContext(), "uc_text_mode", "small"));
                                AgricultureWebViewFragment.this.webView.reload();
                            }
                        }
                    }
                }
            }
        });
    }

    public boolean isNewsChannel() {
        // True for the news tab tag, or for any tag when AppTypeChecker reports the weather app.
        if ("from_table_news".equals(fromTag) || AppTypeChecker.isWeather())
            return true;
        else
            return false;
    }

    @Override
    public void loadVisibleData() {
        if (pendingLoad) {
            loadPendingUrl();
        }
    }

    public final void loadPendingUrl() {
        // pendingLoad is cleared before loadUrl, so later visibility calls do not load the address
        // again.
        if (this.webView != null && pendingLoad) {
            pendingLoad = false;
            this.webView.loadUrl(url);
        }
    }

    public final void showNetError() {
        // Nothing is shown if netInfoLayout is missing. The click listener is set again on each
        // error: with a connection it reloads through onRefresh, and without one it opens network
        // settings.
        Button netButton = null;
        if (netInfoLayout != null) {
            netInfoLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            netButton = (Button) findView(netInfoLayout, R.id.noNetButton);
        }
        if (netButton != null) {
            netButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkConnected(hostActivity)) {
                        onRefresh();
                    } else {
                        NetworkUtils.openNetworkSettings(hostActivity);
                    }
                }
            });
            netButton.setText(R.string.network_setting);
        }

    }

    @Override
    public void onRefresh() {
        // Reverses showNetError: shows the page again, hides the retry panel and reloads the
        // current page rather than the starting address. netInfoLayout is found together with
        // webView in findViews.
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            netInfoLayout.setVisibility(View.GONE);
            webView.reload();
        }
    }

    /**
     * The detail page hides its title, allows sharing and shows this fragment's app name and logo.
     * An address that contains both the Baidu content host and topic gets a fixed topic title.
     * Reporting uses the Baidu event when fromBaidu is set and the UC event otherwise.
     */
    public void openNewsDetail(String news_url) {
        NewsDetailParamEntity newsDetailParamEntity = new NewsDetailParamEntity();
        newsDetailParamEntity.news_url = news_url;
        newsDetailParamEntity.isVisTitle = false;
        newsDetailParamEntity.isShare = true;
        newsDetailParamEntity.appName = appName;
        newsDetailParamEntity.appLogo = appLogo;
        if (news_url.contains("cpu.baidu.com") && news_url.contains("topic")) {
            newsDetailParamEntity.newsTitle = "专题";
        }
        NewsUtils.startNewsDetail(getActivity(), newsDetailParamEntity, null, null);
        if (fromBaidu) {
            reportClick("Baidu_NewsChannel_Details", "Channel", "Baidu");
        } else {
            reportClick("UC_NewsChannel_Details", "类别", "UC");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before onCreateView, so url and fromTag are set when initViews loads
        // the page; missing keys leave null, 0 or false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromTag = arguments.getString("from_tag");
            url = arguments.getString("URL");
            appName = arguments.getString("appName");
            appLogo = arguments.getInt("applogo");
            channelName = arguments.getString("ChannelName");
            fromBaidu = arguments.getBoolean("fromBaiduNews", false);
        }
    }
}
