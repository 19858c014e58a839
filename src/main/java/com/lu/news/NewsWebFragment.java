/*
 * Shows a news page in a WebView and takes its URL from a NewsViewModel that it shares with its
 * parent fragment. The bean is stored for as long as the fragment exists. A view-scoped observer
 * on the same LiveData and the refresh signal both lead to loadNewsUrl, which resolves a URL by
 * locale, loads it and raises the view model's visibility signal. The chrome client lowers that
 * signal once loading progress reaches 80. The WebView client reports load errors to the view
 * model and sends links outside the allowed set to a separate detail screen built from the stored
 * bean.
 */
package com.lu.news;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.news.config.NewsCounterUtils;
import app.news.config.NewsUtils;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

import com.lu.news.entity.NewsDetailParamEntity;
import com.lu.news.state.NewsViewModel;
import com.lu.recommendapp.base.BaseFragment;
import com.lu.view.CustomWebView;

import java.util.Locale;

import androidx.lifecycle.ViewModelProviders;

public class NewsWebFragment extends BaseFragment {

    private CustomWebView webView;
    private View rootView;
    private NewsViewModel.BaseBean newsBean;
    private String newsUrl;
    private NewsViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the parent fragment, so sibling fragments under that parent
        // get the same instance; this fragment must therefore be nested inside another fragment.
        viewModel = ViewModelProviders.of(getParentFragment()).get(NewsViewModel.class);
        // This observer is tied to the fragment's own lifecycle, so newsBean stays current even
        // while no view exists; shouldOverrideUrlLoading reads it later.
        viewModel.defaultSourceBean.observe(this, this::setNewsBean);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_news_web, container, false);

        webView = rootView.findViewById(R.id.web_view);

        initWebView();

        // The same LiveData is observed again with the view lifecycle because this path touches
        // webView, which only exists once onCreateView has run.
        viewModel.defaultSourceBean.observe(getViewLifecycleOwner(), this::onNewsBeanChanged);
        viewModel.getRefreshSignal().observe(getViewLifecycleOwner(), this::onLoadStateChanged);

        return rootView;
    }

    private void setNewsBean(NewsViewModel.BaseBean bean) {
        newsBean = bean;
    }

    private void onNewsBeanChanged(NewsViewModel.BaseBean bean) {
        // A null bean is ignored, and newsUrl keeps its previous value.
        if (bean == null) return;
        newsUrl = bean.newsURL;
        loadNewsUrl();
    }

    /**
     * Every refresh value reloads the page, whether true or false; the Boolean itself is not read.
     */
    private void onLoadStateChanged(Boolean b) {
        loadNewsUrl();
    }


    @Override
    public void onConnectionChanged(boolean connected, boolean connectedBefore) {
        super.onConnectionChanged(connected, connectedBefore);
        // Reloads on every connection change, both when connectivity comes back and when it drops;
        // webView is null until onCreateView runs.
        if (webView != null) {
            webView.reload();
        }
    }

    // Chinese locale keeps the current URL (falling back to "uc"); other locales use a fixed news site
    private void resolveDefaultUrl() {
        // The non-Chinese branches assign newsUrl unconditionally, so a URL from the bean or from
        // onReceivedError survives only under a "zh" locale. A Japanese locale gets its own fixed
        // address, separate from the default used for every other language.
        Locale locale = Locale.getDefault();
        if (locale != null && locale.getLanguage().equals("zh")) {
            if (TextUtils.isEmpty(newsUrl)) {
                newsUrl = "uc";
            }
        } else if (locale != null && locale.getLanguage().equals("ja")) {
            newsUrl = "http://news.yahoo.co.jp/";
        } else {
            newsUrl = "https://www.usnews.com/";
        }
    }

    private void initWebView() {
        webView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        ProgressChromeClient progressChromeClient = new ProgressChromeClient();
        webView.setWebChromeClient(progressChromeClient);
        webView.setWebViewClient(new NewsWebViewClient());
    }

    private void loadNewsUrl() {
        // The URL is resolved again on every load, so the locale is re-checked on each refresh.
        resolveDefaultUrl();
        webView.loadUrl(newsUrl);
        // Raised on every load and cleared by ProgressChromeClient once progress reaches 80; what
        // the signal changes is left to its observers.
        viewModel.setVisibilitySignal(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            ThemeHelper.applyBackground(ReadModeTheme.bgColor, rootView);
        }

    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The signal is cleared before loading completes. For example, progress values of 85
            // and then 100 each send false again.
            if (newProgress >= 80) {
                viewModel.setVisibilitySignal(false);
            }
            super.onProgressChanged(view, newProgress);

        }
    }

    private class NewsWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webView != null) {
                // The theme is applied after every finished page, including pages reached by
                // allowed links inside this WebView.
                ThemeHelper.applyWebViewTheme(getContext(), webView);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (webView == null) {
                return;
            }
            // Keeps the failing URL so that a later refresh retries it. Under a non-"zh" locale,
            // resolveDefaultUrl replaces it with the fixed site instead.
            newsUrl = failingUrl;
            viewModel.postErrorSignal();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String news_url) {

            // Allowed URLs get the default handling, which lets this WebView load them itself.
            // Other URLs get the same handling while no bean has arrived yet.
            if (NewsCounterUtils.isAllowedNewsUrl(news_url)) {
                return super.shouldOverrideUrlLoading(view, news_url);
            } else {

                if (newsBean == null)
                    return super.shouldOverrideUrlLoading(view, news_url);

                // Any other URL opens in the news detail screen, set up from the bean's logo,
                // name, share flag and install-dialog flag, with the title hidden and web-ad
                // interception off.
                NewsDetailParamEntity newsDetailParamEntity = new NewsDetailParamEntity();
                newsDetailParamEntity.news_url = news_url;

                newsDetailParamEntity.appLogo = newsBean.appLogoResId;
                newsDetailParamEntity.appName = newsBean.appName;

                newsDetailParamEntity.isVisTitle = false;

                newsDetailParamEntity.isShare = newsBean.showShare;

                newsDetailParamEntity.isHideInstallNews = newsBean.isHideInstallNewsDialog;


                newsDetailParamEntity.isInterceptWebAdShow = false;
                // 如果是专题
                if (news_url.contains("cpu.baidu.com") && news_url.contains("topic")) {
                    newsDetailParamEntity.newsTitle = "专题";
                }

                NewsUtils.startNewsDetail(getActivity(), newsDetailParamEntity, null, null);

                AnalyticsUtil.onEvent(getActivity(), "newsDetails-Clickon");
            }
            // Returning true stops this WebView from navigating, so the current page stays in
            // place while the detail screen opens.
            return true;
        }
    }

}
