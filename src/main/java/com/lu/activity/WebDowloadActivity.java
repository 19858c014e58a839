/*
 * Shows an app's web page in a WebView with a loading animation, a title bar and fullscreen video,
 * and passes downloads the page starts to ApkDownloadListener. initData takes the URL and title
 * from the launching intent and registers a connectivity receiver, then initViews binds the layout
 * and calls initWebView, which starts the load. The chrome client hides the loading view, fills
 * the title and swaps between page content and a video container. The web view client stores each
 * navigated URL in the shared url field, which NetworkReceiver reloads when connectivity comes
 * back.
 */
package com.lu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.lu.autoupdate.R;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.view.CustomWebView;

import app.download.ApkDownloadListener;
import app.util.NetworkUtils;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;

public class WebDowloadActivity extends Activity {
	private RelativeLayout netInfoLayout;

	private View loadingView;
	private CustomWebView webView;
	private RecommendAppEntity appEntity;
	private TextView titleView;
	private String title;
	private Intent intent;
	private NetworkReceiver netReceiver;
	private LottieAnimationView loadingAnimation;
	/**
	 * Sampled once in initData; only NetworkReceiver sets it, and only to true, so a reload
	 * happens at most once.
	 */
	private boolean networkAvailable;// 保存连接
	/**
	 * Starts as the entity's URL and is overwritten by shouldOverrideUrlLoading on each
	 * navigation.
	 */
	private String url;

	// 自定义视屏
	private FrameLayout videoContainer;// 视频布局
	/**
	 * Non-null exactly while a fullscreen video view is in videoContainer.
	 */
	public View customView;// 自定义view
	/**
	 * Kept so onHideCustomView can tell the WebView the fullscreen view was dismissed.
	 */
	public WebChromeClient.CustomViewCallback customViewCallback = null;// 自定义视频view
	private View contentFrame;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview);
		// Must run before initViews, which reads title and url.
		initData();
		initViews();
	}

	public void initData() {

		intent = getIntent();
		if (intent != null) {
			// A serialized entity takes priority; without one, an entity is built from the plain
			// "URL" and "Title" extras.
			appEntity = (RecommendAppEntity) intent.getSerializableExtra("entity");
			if (appEntity == null) {
				appEntity = new RecommendAppEntity();
				appEntity.setApkDownloadUrl(intent.getStringExtra("URL"));
				appEntity.setName(intent.getStringExtra("Title"));
			}
			url = appEntity.getApkDownloadUrl();
			if (TextUtils.isEmpty(url)) {
				// Falls back to the backup URL; this may still be empty, which initWebView handles
				// by closing the screen.
				url = appEntity.getApkBakDownloadUrl();
			}
			title = appEntity.getName();
		}
		// 首先检测是否连接
		networkAvailable = NetworkUtils.isNetworkConnected(this);
		netReceiver = new NetworkReceiver();
		IntentFilter netFilter = new IntentFilter();
		// 监听网络变化
		netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered here and unregistered in onDestroy.
		registerReceiver(netReceiver, netFilter);
	}

	public void initViews() {

		titleView = (TextView) findViewById(R.id.tvNewsTitle);
		RelativeLayout.LayoutParams TVParams = (RelativeLayout.LayoutParams) titleView
				.getLayoutParams();
		TVParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		// Width wraps the text but is capped at 180dp, converted to pixels for this screen
		// density.
		titleView.setMaxWidth(DeviceUtils.dipToPxWithDensity(getApplicationContext(), 180f));
		applyTitle(titleView, title);
		webView = (CustomWebView) findViewById(R.id.webkit);
		loadingView = findViewById(R.id.ll_loading);
		loadingAnimation = (LottieAnimationView) findViewById(R.id.animation_view_loading);
		netInfoLayout = (RelativeLayout) findViewById(R.id.netInfoLayout);
		ImageButton imgBtn = (ImageButton) findViewById(R.id.backBtn);
		imgBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (intent != null && intent.getBooleanExtra("DisNews", false)) {
					onBackPressed();
				} else {
					onBackPressed();
				}

			}
		});

		videoContainer = (FrameLayout) findViewById(R.id.fl_video);

		contentFrame = findViewById(R.id.frameLayout_show);

		netInfoLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);

		// Any exception during WebView setup is reported with a generic toast instead of crashing
		// the activity.
		try {
			initWebView();
		} catch (Exception e) {
			ToastWrapper.makeText(this, getString(R.string.notice_error_occurred),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyEvent) {
		// Back first walks the WebView's history; only on its first page does the key leave the
		// activity.
		if ((i == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if ((i == KeyEvent.KEYCODE_BACK)) {

			onBackPressed();
			return true;
		}

		return super.onKeyDown(i, keyEvent);
	}

	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	private void initWebView() {
		webView.setBackgroundColor(Color.parseColor("#f0f0f0"));
		CustomChromeClient wvcc = new CustomChromeClient();
		webView.setWebChromeClient(wvcc);

		webView.setWebViewClient(new CustomWebViewClient());

		// ***递送事件监听*
		webView.setDownloadListener(new ApkDownloadListener(this, this.appEntity));

		// With no URL, a toast shows, the thread pauses one second, and the activity closes
		// without showing the loading view.
		if (TextUtils.isEmpty(url)) {
			ToastWrapper.makeTextRes(this, R.string.notice_no_url, Toast.LENGTH_LONG).show();
			SystemClock.sleep(1000);
			finish();
			return;
		}
		webView.loadUrl(url);
		ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
		loadingAnimation.playAnimation();

	}

	/**
	 * Hands the URL to whichever app handles ACTION_VIEW and closes this screen; if launching
	 * throws, the error is ignored and the screen stays open.
	 */
	private void startViewIntent(String pageUrl) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(pageUrl));
			startActivity(intent);
			finish();
		} catch (Exception e) {
		}
	}

	/**
	 * An empty title leaves the view's text and visibility unchanged.
	 */
	private void applyTitle(TextView tvTitle, String webTitle) {
		if (!TextUtils.isEmpty(webTitle)) {
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(webTitle);
		}
	}

	@SuppressLint("NewApi")
	private class CustomChromeClient extends WebChromeClient {
		@Override
		public void onHideCustomView() {
			super.onHideCustomView();
			if (customView == null) {// 不是全屏播放状态
				return;
			}
			// Remove the custom view from its container.
			customViewCallback.onCustomViewHidden();
			// Restores the normal layout: removes the video, shows the page again, returns to
			// portrait and clears the fullscreen and no-limits window flags.
			videoContainer.removeAllViews();

			videoContainer.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			contentFrame.setVisibility(View.VISIBLE);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			// Clearing it lets the next onShowCustomView be accepted.
			customView = null;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// Progress of 91 to 100 hides the loading view; for example, 95 hides it and 90 does
			// not.
			if (newProgress > 90) {
				if (loadingAnimation != null) {
					ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
					loadingAnimation.cancelAnimation();
				}
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// A title from the intent wins: when one exists, "" is passed, which applyTitle
			// ignores, so page titles never replace it.
			applyTitle(titleView, TextUtils.isEmpty(WebDowloadActivity.this.title) ? title : "");
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			// if a view already exists then immediately terminate the new one
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}

			videoContainer.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			contentFrame.setVisibility(View.GONE);
			// Show path: the page is hidden and the video view fills the container until
			// onHideCustomView reverses these steps.
			videoContainer.addView(view);// 添加自定义全屏播放布局
			customView = view;
			customViewCallback = callback;

			// Landscape and fullscreen are undone in onHideCustomView.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		@Override
		public void onShowCustomView(View view, int requestedOrientation,
				CustomViewCallback callback) {
			super.onShowCustomView(view, requestedOrientation, callback);
			// Delegates to the two-argument version, so requestedOrientation is not used and
			// landscape is always forced.
			onShowCustomView(view, callback);
		}
	}

	private boolean checkExternalUrl(String url) {
		return !TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https")
				&& !url.contains("about:blank");
	}

	private class CustomWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// The WebView is only made visible when a network connection exists when the page
			// finishes.
			if (NetworkUtils.isNetworkConnected(WebDowloadActivity.this)) {
				if (webView != null)
					webView.setVisibility(View.VISIBLE);
			}

			// Pages with a non-web scheme are sent to an external app, which closes this activity.
			if (checkExternalUrl(url)) {
				startViewIntent(url);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// An empty URL is blocked with a toast by returning true.
			if (TextUtils.isEmpty(url)) {
				ToastWrapper.makeTextRes(WebDowloadActivity.this, R.string.notice_no_url,
						Toast.LENGTH_LONG).show();
				return true;
			} else {
				// Recording the target lets NetworkReceiver reload the latest page, not the first
				// one.
				WebDowloadActivity.this.url = url;
			}
			// Returning the default lets the WebView load the URL itself.
			return super.shouldOverrideUrlLoading(view, url);// false
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed before the receiver is removed; a failure in either is printed,
		// not rethrown.
		try {
			webView.destroy();
			unregisterReceiver(netReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class NetworkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads url only when a connection appears while the stored state is unavailable;
			// after that, networkAvailable stays true and later broadcasts take the else branch.
			if (NetworkUtils.isNetworkConnected(context) && !networkAvailable) {
				networkAvailable = true;
				webView.loadUrl(url);

				ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
				loadingAnimation.playAnimation();
			} else {
				// Hides the loading view and labels noNetButton by current state: network settings
				// when offline, try again when online.
				ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
				loadingAnimation.cancelAnimation();

				Button noNetButton = (Button) findViewById(R.id.noNetButton);

				boolean netCon = NetworkUtils.isNetworkConnected(WebDowloadActivity.this);
				if (!netCon) {
					noNetButton.setText(R.string.network_setting);
				} else {
					noNetButton.setText(R.string.click_try_again);
				}

			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Forwards the pause and resume lifecycle so the WebView's work follows the activity's.
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

}
