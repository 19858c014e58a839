/*
 * Drives one CustomWebView for a page screen by installing its own chrome and page clients. It
 * swaps fullscreen video views into a separate container and switches between loading, error and
 * web views. The caller creates it, then hands over the optional views and the CollectionDao
 * through the setters, and any view left unset is skipped. Navigations record the URL, push it on
 * history and refresh the collect icon from the store, while read-mode theming is applied when a
 * page finishes. destroy must come last, because it nulls the web view that resumeWeb and pauseWeb
 * use.
 */
package app.news.config;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lu.news.R;
import com.lu.readmode.ReadModeManager;
import com.lu.recommendapp.activity.base.BaseFragmentActivity;
import com.lu.view.CustomWebView;

import java.util.Stack;

import app.ad.banner.UrlRouter;
import app.history.db.CollectionDao;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.NetworkUtils;
import app.video.player.manager.VideoPlayerManager;
import app.video.player.util.ScreenUtil;

public class WebPageController {

	private CustomWebView webView;
	private FrameLayout fullscreenContainer;
	/**
	 * Non-null exactly while a fullscreen view is shown; showFullscreen and hideFullscreen test it
	 * so a view is not shown twice and hiding with nothing shown does nothing.
	 */
	private View fullscreenView;
	private WebChromeClient.CustomViewCallback fullscreenCallback = null;
	private BaseFragmentActivity activity;
	private ImageButton collectButton;
	private CollectionDao collectStore;
	private Button retryButton;
	private View errorView;
	private View loadingView;
	private LinearLayout bottomBar;

	/**
	 * Set by onReceivedError and cleared by the next onReceivedTitle, so the error page's title is
	 * not kept.
	 */
	private boolean errorOccurred = false;
	private boolean pendingRefresh;

	private String title;

	/**
	 * 是否已经收藏
	 */
	private boolean collected = true;
	/**
	 * 当前web的url
	 */
	private String currentUrl;
	/**
	 * Holds every URL that the WebView is left to load itself; destroy clears it and sets it to
	 * null.
	 */
	private Stack<String> history;

	public WebPageController(BaseFragmentActivity activity, CustomWebView webView) {
		// If either argument is null, every field stays unset, so callers must pass both.
		if (webView == null || activity == null) {
			return;
		}

		this.activity = activity;
		this.webView = webView;

		NetworkUtils.isNetworkAvailable(this.activity);
		history = new Stack<String>();

		initWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {

		webView.setBackgroundColor(activity.getResources().getColor(R.color.color_f4f5f6));
		ChromeClient chromeClient = new ChromeClient();
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new PageClient());

	}

	public WebChromeClient.CustomViewCallback getFullscreenCallback() {
		return this.fullscreenCallback;
	}

	/**
	 * Does nothing unless a fullscreen view is shown. Otherwise it tells the page the view is
	 * gone, empties and hides the container, toggles the orientation back and restores the web
	 * view.
	 */
	public void hideFullscreen() {
		if (fullscreenView == null) {
			return;
		}

		if (fullscreenCallback != null) {
			fullscreenCallback.onCustomViewHidden();
		}
		if (fullscreenContainer != null) {
			fullscreenContainer.removeAllViews();
			fullscreenContainer.setVisibility(View.GONE);
		}
		fullscreenView = null;

		ScreenUtil.toggleOrientation(this.activity);
		setContentVisibility(View.VISIBLE);
	}

	public void applyBackground() {
		try {
			if (fullscreenView != null) {
				fullscreenView.setBackgroundResource(ReadModeTheme.bgColor);
			}
			if (fullscreenContainer != null) {
				fullscreenContainer.setBackgroundResource(ReadModeTheme.bgColor);
			}
			if (webView != null) {
				// On API 18 and lower the web view theme is not applied.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				} else {
					ThemeHelper.applyWebViewTheme(activity, webView);
				}
			}
		} catch (Exception e) {
		}
	}

	private void setContentVisibility(int visibility) {
		setWebVisibility(visibility);
	}

	/**
	 * After this, webView is null, so no other method that uses it may be called.
	 */
	public void destroy() {
		if (history != null) {
			history.clear();
			history = null;
		}
		webView.destroy();
		webView = null;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCollectButton(ImageButton btn) {
		this.collectButton = btn;
	}

	public void setLoadingView(View view) {
		this.loadingView = view;
	}

	public void setErrorView(View view) {
		this.errorView = view;
	}

	public void setCollectStore(CollectionDao collectStore) {
		this.collectStore = collectStore;
	}

	public boolean isPendingRefresh() {
		return this.pendingRefresh;
	}

	public void setFullscreenContainer(FrameLayout view) {
		fullscreenContainer = view;
	}

	public View getCustomView() {
		return fullscreenView;
	}

	public boolean isCustomViewShown() {
		return fullscreenView != null;
	}

	public void setFullscreenContainerVisibility(int visibility) {
		if (fullscreenContainer != null) {
			fullscreenContainer.setVisibility(visibility);
		}
	}

	public WebView getWebView() {
		return this.webView;
	}

	public void setWebVisibility(int visibility) {
		if (webView != null) {
			webView.setVisibility(visibility);
		}
		if (bottomBar != null && activity != null && ScreenUtil.isPortrait(activity)) {
			bottomBar.setVisibility(visibility);
		}
	}

	public void setRetryButton(Button view) {
		retryButton = view;
	}

	public void setCollected(boolean collect) {
		collected = collect;
	}

	public boolean isCollected() {
		return this.collected;
	}

	public void resetCollectIcon() {
		if (collectButton == null) {
			return;
		}
		// DAY and PRODUCT share one icon and NIGHT uses another, while other modes keep the
		// current image; collected is cleared in every case.
		switch (ReadModeManager.readMode) {
		case DAY:
		case PRODUCT:
			ThemeHelper.setThemedImage(R.drawable.collection, collectButton);
			break;
		case NIGHT:
			ThemeHelper.setThemedImage(R.drawable.collection_night, collectButton);
			break;

		default:
			break;
		}
		collected = false;
	}

	public void showErrorView() {
		if (this.errorView == null)
			return;

		this.errorView.setVisibility(View.VISIBLE);
		setWebVisibility(View.GONE);
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}

		// The retry button's label depends on whether a network is available when the error is
		// shown.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			retryButton.setText(R.string.click_try_again);
		} else {
			retryButton.setText(R.string.network_setting);
		}
	}

	public void updateCollectIcon() {
		if ((collectButton == null) || collectStore == null) {
			return;
		}

		// A URL found in the store shows the filled icon and sets collected; otherwise
		// resetCollectIcon clears both.
		if (collectStore.existsByUrl(this.currentUrl)) {
			collectButton.setImageResource(R.drawable.collection_down);
			collected = true;
		} else {
			resetCollectIcon();
		}
	}

	public String getSafeUrl() {
		return this.currentUrl == null ? "" : this.currentUrl;
	}

	private void finishLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		this.setWebVisibility(View.VISIBLE);
	}

	public void resetPending() {
		// Only when a refresh is pending does it clear the flag, then pause and release the shared
		// video player.
		if (pendingRefresh) {
			pendingRefresh = false;
			VideoPlayerManager.getInstance().pausePlayer();
			VideoPlayerManager.getInstance().releasePlayer();
		}
	}

	public void resumeWeb() {
		webView.onResume();
	}

	public void pauseWeb() {
		webView.onPause();
	}

	private class ChromeClient extends WebChromeClient {

		public void onProgressChanged(WebView view, int newProgress) {
			// Shows the page once progress reaches 80, before loading completes; once the loading
			// view is hidden, later progress updates do nothing.
			if (newProgress >= 80) {
				if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
					finishLoading();
				}
			}

			super.onProgressChanged(view, newProgress);
		}

		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// An empty title, or the first title after an error, is ignored, and both cases clear
			// the error flag.
			if (TextUtils.isEmpty(title) || errorOccurred) {
				errorOccurred = false;
				return;
			}
			WebPageController.this.setTitle(title);
		}

		public void onShowCustomView(View view, CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			// Any pending player is released before the page's view is shown fullscreen.
			resetPending();
			WebPageController.this.showFullscreen(view, callback);
		}

		@SuppressLint("InlinedApi")
		public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
			super.onShowCustomView(view, requestedOrientation, callback);
			// The orientation-aware variant is routed to the two-argument handler, and
			// requestedOrientation is not used.
			this.onShowCustomView(view, callback);
		}

		public void onHideCustomView() {
			super.onHideCustomView();
			WebPageController.this.resetPending();
			WebPageController.this.hideFullscreen();
		}
	}

	public void showFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
		// A second view arriving while one is shown is refused by calling its callback at once.
		// With no container the view is ignored, and its callback is not stored.
		if (fullscreenView != null) {
			callback.onCustomViewHidden();
			return;
		}

		if (fullscreenContainer == null) {
			return;
		}

		fullscreenContainer.setVisibility(View.VISIBLE);

		// The orientation is toggled and the web view hidden before the video view is added, the
		// reverse of the steps in hideFullscreen.
		ScreenUtil.toggleOrientation(this.activity);
		setContentVisibility(View.GONE);

		fullscreenContainer.addView(view);
		fullscreenView = view;
		fullscreenCallback = callback;
	}

	public void setProgress(int progress) {
	}

	private class PageClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// The flag is set before showErrorView, so the title that follows the error page is
			// skipped.
			errorOccurred = true;
			showErrorView();
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// When UrlRouter handles the URL, returning true stops the WebView from loading it,
			// and nothing is recorded.
			if (UrlRouter.handleUrlClick(activity, url, "com.lu.newsbanner",
					"https://download.app.example/APP-INF/com.lu.newsbanner/apk.apk", "com.lu.calendar",
					"http://download.app.example/APP-INF/com.lu.calendar/apk.apk", false)) {
				return true;
			} else {
				// Otherwise the URL becomes the current one, the collect icon is refreshed for it,
				// and the URL is pushed on history before the default handling lets the WebView
				// load it.
				WebPageController.this.currentUrl = url;

				WebPageController.this.updateCollectIcon();
				history.push(currentUrl);
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (webView == null) {
				return;
			}

			// DAY mode keeps the page's own colors; every other mode gets the read-mode web theme.
			switch (ReadModeManager.readMode) {
			case DAY:
				break;

			default:
				ThemeHelper.applyWebViewTheme(activity, webView);
				break;
			}

		}
	};
}
