/*
 * Hosts a lazily inflated web panel inside a weather fragment for the "video_tag" or "news_tag"
 * tab, with a loading indicator and a network error view. The constructor inflates the tab's stub,
 * sets up the WebView's clients and text size, and then sets its height. loadContent shows the
 * container, expands the WebView and loads the tab's URL only on the first call, unless a retry
 * resets firstLoad. The chrome client reveals the page at 80% progress. The page client serves
 * themed HTML in NIGHT and PRODUCT read modes, opens disallowed links outside the panel, and
 * re-checks connectivity on errors.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.fragment.weather.AbsWeatherFragment;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeManager;
import com.lu.view.CustomWebView;

import java.io.ByteArrayInputStream;

import app.net.UrlFetcher;
import app.readmode.theme.ThemeHelper;
import app.news.config.NewsCounterUtils;
import app.news.config.NewsUtils;
import app.util.NetworkUtils;
import app.stat.PrefsUtil;

public class WebPanelHelper {
	public View rootView;
	public AbsWeatherFragment fragment;
	public FrameLayout container;
	public View loadingView;
	public CustomWebView webView;
	public String tabTag;
	public View errorView;
	/**
	 * Makes loadContent load the URL only on its first call. The retry button sets it back to true
	 * to force a reload.
	 */
	public boolean firstLoad = true;
	public LayoutInflater inflater;
	/**
	 * Only the two known tags select a stub. Any other tag leaves the stub and every view field
	 * unassigned.
	 */
	public ViewStub viewStub;

	/**
	 * Order matters here: setupWebView and updateWebViewHeight both use webView, which initViews
	 * assigns.
	 */
	public WebPanelHelper(AbsWeatherFragment weatherFragment, View view, String tag) {
		fragment = weatherFragment;
		rootView = view;
		tabTag = tag;
		initViews();
		setupWebView();
		updateWebViewHeight();
	}

	public final void initViews() {
		if ("video_tag".equals(tabTag)) {
			viewStub = (ViewStub) rootView
					.findViewById(R.id.stub_menu_video_web);
		} else if ("news_tag".equals(tabTag)) {
			viewStub = (ViewStub) rootView
					.findViewById(R.id.stub_menu_hot_news_web);
		}

		if (viewStub == null) {
			return;
		}

		// A ViewStub can be inflated only once. The container starts INVISIBLE and stays so until
		// loadContent runs.
		View inflate = viewStub.inflate();
		container = (FrameLayout) inflate
				.findViewById(R.id.menu_loading_container);
		container.setVisibility(View.INVISIBLE);
		loadingView = container.findViewById(R.id.iv_menu_loading);
		webView = (CustomWebView) container.findViewById(R.id.web_view_news);
	}

	/**
	 * Every call switches the height from the computed value to MATCH_PARENT, but the URL loads
	 * only while firstLoad is true.
	 */
	public void loadContent() {
		container.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView
				.getLayoutParams();
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		webView.setLayoutParams(layoutParams);
		if (firstLoad) {
			firstLoad = false;
			loadingView.setVisibility(View.VISIBLE);
			if ("video_tag".equals(tabTag)) {
				webView.loadUrl(WeatherUtils.getVideoNewsUrl(true));
			} else if ("news_tag".equals(tabTag)) {
				String weatherNewsUrl = WeatherUtils.getWeatherNewsUrl(true);
				if (TextUtils.isEmpty(weatherNewsUrl)
						|| !(weatherNewsUrl.startsWith("http://") || weatherNewsUrl
								.startsWith("https://"))) {
					weatherNewsUrl = WeatherUtils.getNewsUrl();
				}
				webView.loadUrl(weatherNewsUrl);
			}
		}
	}

	/**
	 * Destroys the WebView and drops the fragment and view references while webView stays
	 * assigned, so no other method should run on this helper afterwards.
	 */
	public void release() {
		if (webView != null) {
			webView.destroy();
		}
		fragment = null;
		rootView = null;
		container = null;
		loadingView = null;
		inflater = null;
		errorView = null;
	}

	/**
	 * Reapplies the clients and the text-size preference before reloading, so a changed
	 * "uc_text_mode" takes effect, and then re-evaluates the error state.
	 */
	public void refresh() {
		setupWebView();
		webView.reload();
		refreshErrorState();
	}

	public final void removeErrorView() {
		if (errorView != null) {
			ViewParent parent = errorView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(errorView);
			}
		}
	}

	/** 根据网络状态，显示或隐藏错误界面 */
	public final void refreshErrorState() {
		boolean connected = NetworkUtils
				.isNetworkConnected(MyApplication.getAppContext2());
		// Offline: the spinner and page are hidden and the error view is attached to the
		// container.
		if (!connected) {
			loadingView.setVisibility(View.GONE);
			webView.setVisibility(View.INVISIBLE);
			showErrorView();
		} else {
			// Online: the spinner shows if the error view was attached or the spinner was already
			// visible, so a recovering page keeps an indicator until progress reaches 80.
			if ((this.errorView != null && this.errorView.getParent() != null)
					|| loadingView.getVisibility() == View.VISIBLE) {
				this.loadingView.setVisibility(View.VISIBLE);
			}

			if (webView.getVisibility() == View.INVISIBLE) {
				this.webView.setVisibility(View.INVISIBLE);
			}
			this.removeErrorView();
		}
	}

	/**
	 * Reads the text size from "uc_text_mode", defaulting to "large", which needs the fragment to
	 * be attached for getContext.
	 */
	public final void setupWebView() {
		webView.setBackgroundColor(Color.parseColor("#f0f0f0"));
		WebChromeClient wvcc = new ProgressChromeClient();
		webView.setWebChromeClient(wvcc);
		WebViewClient wvc = new PageWebViewClient();
		this.webView.setWebViewClient(wvc);
		NewsUtils.setWebTextSize(this.webView,
				PrefsUtil.getString(this.fragment.getContext(),
						"uc_text_mode", "large"));
	}

	public void updateWebViewHeight() {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView
				.getLayoutParams();
		// Uses the height computed for the fragment's activity. The next loadContent replaces it
		// with MATCH_PARENT.
		layoutParams.height = WeatherUtils.getWebViewHeight(this.fragment.getActivity());
		webView.setLayoutParams(layoutParams);
	}

	/**
	 * 显示错误信息View
	 */
	public void showErrorView() {
		// Inflated without a parent so it can be added to the container. A reused instance is
		// detached first, because a view can have only one parent.
		if (inflater == null) {
			inflater = LayoutInflater
					.from(MyApplication.getAppContext2());
		}
		if (errorView == null) {
			this.errorView = inflater.inflate(
					R.layout.cm_page_error, null);
		} else {
			ViewParent parent = errorView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(errorView);
			}
		}
		final Button retryBtn = (Button) this.errorView
				.findViewById(R.id.retry_button);
		retryBtn.setText(R.string.error_view_network_error_click_to_refresh);
		retryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fast double taps are ignored. When online, resetting firstLoad makes loadContent
				// load the URL again; when offline, network settings open instead.
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
				if (NetworkUtils
						.isNetworkConnected(MyApplication.getAppContext2())) {
					firstLoad = true;
					removeErrorView();
					loadContent();
				} else {
					NetworkUtils.openNetworkSettings(fragment.getActivity());
				}
			}
		});
		this.errorView.setVisibility(View.VISIBLE);
		container.addView(this.errorView);
	}

	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The threshold of 80 reveals the page before loading fully ends. The GONE check makes
			// the switch happen once per spinner showing.
			if (newProgress >= 80 && loadingView != null
					&& loadingView.getVisibility() != View.GONE) {
				loadingView.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	public class PageWebViewClient extends WebViewClient {

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				WebResourceRequest request) {

			// Only in NIGHT and PRODUCT read modes, and only for the two tab URLs, is the page
			// fetched and themed by ThemeHelper and then served from memory. If that yields null,
			// the normal network load proceeds.
			switch (ReadModeManager.readMode) {
				case NIGHT:
				case PRODUCT:
					if (request.getUrl().toString()
							.equals(WeatherUtils.getVideoNewsUrl(true))
							|| request.getUrl().toString()
							.equals(WeatherUtils.getWeatherNewsUrl(true))) {
						byte[] data = ThemeHelper.loadThemedHtml(
								fragment.getActivity(),
								request.getUrl().toString(), UrlFetcher.defaultCharset);
						if (data != null) {
							return new WebResourceResponse("text/html",
									UrlFetcher.defaultCharset,
									new ByteArrayInputStream(data));
						}
					}
					break;
				default:
					break;
			}
			return super.shouldInterceptRequest(view, request);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The page theme is applied only above API 18, and only while webView is still set.
			if (webView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
				ThemeHelper.applyWebViewTheme(
						fragment.getActivity(),
						webView, true);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Allowed news URLs load in the panel. Any other URL opens through openWebNews, and
			// returning true cancels the navigation inside the panel.
			if (NewsCounterUtils.isAllowedNewsUrl(url)) {
				return super.shouldOverrideUrlLoading(view, url);
			} else {
				WeatherUtils.openWebNews(fragment.getActivity(), url,
						"", "", false);
				return true;
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description,
					failingUrl);
			// Every load error re-checks connectivity. When online, this only removes the error
			// view and may show the spinner.
			refreshErrorState();
		}
	}
}
