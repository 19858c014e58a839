/*
 * Shows a remotely configured web page inside a WebView and keeps the surrounding UI in step with
 * it. onCreate fetches the activity-scoped FishingCityViewModel and the page URL. onCreateView
 * then binds views, installs the web clients and starts a NetworkMonitor, in that order, because
 * later steps use fields that earlier ones assign. After each page finishes, JavaScript hides page
 * elements, and the page's keywords meta tag is read back and set as the city on the view model,
 * whose URL updates are in turn loaded into the WebView. Load errors and lost connectivity swap
 * the WebView for an error layout, and the retry button or a reconnect brings the page back.
 */
package com.lu.ashionweather.activity.fishing;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.view.CustomWebView;

import java.util.ArrayList;
import java.util.List;

import app.receiver.NetworkMonitor;
import app.util.NetworkUtils;
import app.util.ViewUtils;
import fishing.city.FishingCityViewModel;
import app.weather.ui.RemoteConfig;
import webview.WebResourceInterceptor;
import androidx.lifecycle.ViewModelProviders;

public class FishingWebFragment extends Fragment {

    public View rootView;
    public CustomWebView webView;
    public RelativeLayout errorLayout;
    public Button retryButton;
    public Activity hostActivity;
    /**
     * Holds each distinct URL seen by initWebView and shouldOverrideUrlLoading; the contains check
     * before every add keeps duplicates out, and entries are never removed during the fragment's
     * life.
     */
    public List<String> visitedUrls = new ArrayList<>();

    public LottieAnimationView loadingAnimation;
    public View progressView;
    public FishingCityViewModel viewModel;

    /**
     * Set in onCreate from the remote config key "FISHING_GROUND"; showWebPage always reloads this
     * URL, not the last one visited.
     */
    public String pageUrl;
    public NetworkMonitor mNetworkMonitor;

    /**
     * Returns true when the WebView had history and consumed the back press by stepping back. It
     * returns false before the WebView is bound or at the start of its history, so the caller can
     * handle back itself.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The title must be non-null, since equals is called on it; extractTitle filters null results
     * before calling. A title equal to "钓场" is replaced by "更换城市", and every other title passes
     * through unchanged.
     */
    public void applyTitle(String title) {
        String city = title;
        if (title.equals("钓场")) {
            city = "更换城市";
        }
        viewModel.setCity(city);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type only fails with a
     * ClassCastException where the result is assigned; rootView must already be inflated.
     */
    public final <T> T findViewAs(int resId) {
        return (T) rootView.findViewById(resId);
    }


    /**
     * Returns one javascript: URL that only defines hideAd; loading it hides nothing until hideAd
     * is called. The function hides every element carrying any of the five class names, every
     * header and footer element, and the parent of each em whose text exactly equals one of the
     * two labels. Each block re-declares adDiv and x with var, which JavaScript allows, so the
     * blocks can simply be concatenated.
     */
    public String buildHideAdScript() {
        StringBuffer sb = new StringBuffer();
        String[] classNames = new String[]{"fixed-app", "app-load", "slide-shadow", "dyr-apdl-url", "search"};
        sb.append("javascript:function hideAd() {");
        for (String className : classNames) {
            sb.append("var adDiv = document.getElementsByClassName('" + className + "');if(adDiv != null)");
            sb.append("{var x; for (x = 0; x < adDiv.length; x++) {adDiv[x].style.display='none';}}");
        }
        List<String> tagNames = new ArrayList<>();
        tagNames.add("header");
        tagNames.add("footer");
        for (String tag : tagNames) {
            sb.append("var adDiv = document.getElementsByTagName('" + tag + "');if(adDiv != null)");
            sb.append("{var x; for (x = 0; x < adDiv.length; x++) {adDiv[x].style.display='none';}}");
        }

        sb.append("var adDiv = document.getElementsByTagName('em');if(adDiv != null)");
        sb.append("{var x; for (x = 0; x < adDiv.length; x++) { if(adDiv[x].innerText=='电话认证'||adDiv[x].innerText=='视频认证') adDiv[x].parentElement.style.display='none';}}");

        sb.append("}");
        return sb.toString();
    }

    /**
     * The definition must be loaded before the call to hideAd. The two remove calls go in separate
     * loadUrl calls, so if one id is missing from the page and its script throws, the other still
     * runs.
     */
    public final void hideAds(WebView view) {
        String hideAdScript = buildHideAdScript();
        view.loadUrl(hideAdScript);

        view.loadUrl("javascript:hideAd();");

        view.loadUrl("javascript:document.getElementById('download').remove();");
        view.loadUrl("javascript:document.getElementById('J_gg_paster').remove();");
    }

    /**
     * The script takes the first meta element named keywords and keeps the text before the first
     * full-width comma, so content "A，B，C" gives A. The callback runs after the script finishes,
     * not within this call.
     */
    public final void extractTitle(WebView view) {
        view.evaluateJavascript("function weatherTitle(){ return document.getElementsByName(\"keywords\")[0].content.split(\"，\")[0]; }; javascript:weatherTitle();",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // evaluateJavascript delivers the result JSON-encoded, so a string arrives
                        // quoted: the 5-character value "abc" becomes abc. Values of 2 characters
                        // or fewer are passed on as they are.
                        // A missing meta tag makes the script fail and yields null; no title is set.
                        if (value == null || "null".equals(value)) {
                            return;
                        }
                        String mTitle = value;
                        if (mTitle.length() > 2) {
                            mTitle = mTitle.substring(1, mTitle.length() - 1);//移除首尾的引号
                        }

                        applyTitle(mTitle);
                    }
                });
    }

    public final void initViews() {
        errorLayout = findViewAs(R.id.error_layout);
        retryButton = findViewAs(R.id.retry);
        webView = findViewAs(R.id.webview);
        progressView = findViewAs(R.id.progress_view);
        loadingAnimation = findViewAs(R.id.loading_animation);

        // Observing with the view lifecycle owner ends delivery when the view is destroyed, so
        // reloadUrl never touches a WebView from an earlier view; each emitted value is loaded as
        // a URL.
        viewModel.titleLiveData.observe(getViewLifecycleOwner(), url -> reloadUrl(url));
    }

    /**
     * Clears the back-forward list that goBack consults before loading the new URL. The loading
     * indicator shown here stays until ProgressChromeClient sees progress above 90.
     */
    private void reloadUrl(String url) {
        webView.clearHistory();
        webView.loadUrl(url);

        ViewUtils.setVisibilityIfChanged(progressView, View.VISIBLE);
        loadingAnimation.playAnimation();
    }

    /**
     * Needs webView from initViews and pageUrl from onCreate.
     */
    public final void initWebView() {
        webView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        ProgressChromeClient webChromeClient = new ProgressChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new FishingWebViewClient());

        if (!visitedUrls.contains(pageUrl)) {
            visitedUrls.add(pageUrl);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the view model to the activity gives this fragment the same FishingCityViewModel
        // instance as anything else in that activity that requests it.
        viewModel = ViewModelProviders.of(getActivity()).get(FishingCityViewModel.class);
        pageUrl = RemoteConfig.getValue(BaseApplication.getAppContext(), "FISHING_GROUND");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hostActivity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_fishing, container, false);
        initViews();
        initWebView();
        mNetworkMonitor = new NetworkMonitor(hostActivity);
        mNetworkMonitor.setNetworkEnabled(false);
        // The listener is attached before start, and the views it touches are already bound by
        // this point.
        mNetworkMonitor.setConnStatusListener(permissionListener);
        mNetworkMonitor.start();
        RetryClickListener clickListener = new RetryClickListener();
        retryButton.setOnClickListener(clickListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The monitor started in onCreateView reports into this view, so it ends with it.
        mNetworkMonitor.stop();
    }


    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The indicator is hidden once progress passes 90 rather than at 100, so a progress of
            // 91 hides it while 90 does not; later calls above 90 just repeat the hide. The null
            // check skips callbacks that arrive before initViews.
            if (newProgress > 90 && loadingAnimation != null) {
                ViewUtils.setVisibilityIfChanged(progressView, View.GONE);
                loadingAnimation.cancelAnimation();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            super.onShowCustomView(view, requestedOrientation, callback);
            // Also passes the view to the two-argument overload, which this class does not
            // override, so WebChromeClient's own version handles it.
            onShowCustomView(view, callback);
        }


    }

    public class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Repeated fast taps are ignored. When the network is up the configured page is
            // reloaded; otherwise the system network settings open, matching the label showError
            // put on the button.
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                showWebPage();
            } else {
                NetworkUtils.openNetworkSettings(hostActivity);
            }
        }
    }

    /**
     * Does nothing until the WebView and error layout are bound. Otherwise it hides the loading
     * indicator, replaces the WebView with the error layout, and labels the retry button retry or
     * check settings according to current connectivity.
     */
    public final void showError() {
        if (webView == null || errorLayout == null) {
            return;
        }
        ViewUtils.setVisibilityIfChanged(progressView, View.GONE);
        loadingAnimation.cancelAnimation();

        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        if (NetworkUtils.isNetworkAvailable(hostActivity)) {
            retryButton.setText(R.string.retry);
        } else {
            retryButton.setText(R.string.check_settings);
        }
    }



    public class FishingWebViewClient extends WebViewClient {

        public FishingWebViewClient() {
            new WebResourceInterceptor(getContext());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideAds(view);
            extractTitle(view);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // showError runs before the superclass handler, so the error layout appears for any
            // error reported through this callback.
            showError();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Delegates to WebViewClient, whose default returns null, so the WebView loads every
            // request as usual.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Records the URL and hands it to the view model, then returns the superclass result,
            // false by default, so the WebView still loads the URL itself.
            if (!visitedUrls.contains(url)) {
                visitedUrls.add(url);
            }
            viewModel.handleUrl(getContext(), url);
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public final void showWebPage() {
        // The error layout is hidden without a null check, so it must already be bound even though
        // the WebView is checked.
        errorLayout.setVisibility(View.GONE);
        if (webView != null) {
            webView.loadUrl(pageUrl);
            webView.setVisibility(View.VISIBLE);

            ViewUtils.setVisibilityIfChanged(progressView, View.VISIBLE);
            loadingAnimation.playAnimation();
        }
    }

    public NetworkMonitor.ConnStatusListener permissionListener = new NetworkMonitor.ConnStatusListener() {
        @Override
        public void onConnChanged(boolean connected, boolean isWifi) {
            // Either flag counts as connected. The page reloads only while the error layout is
            // showing, so a reconnect during normal browsing leaves the current page alone; losing
            // the connection shows the error even over a loaded page.
            if (connected || isWifi) {
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    showWebPage();
                }
            } else {
                showError();
            }
        }
    };
}
