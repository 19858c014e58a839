/*
 * Drives a CustomWebView on a news detail screen: the constructor installs its own page and chrome
 * clients, the host injects views and the collection store through setters, then calls initWebView
 * to load the bottom banner ad, apply the saved text size, set the collection icon and apply the
 * read mode. URLs loaded through loadUrl or followed in the page are pushed onto urlStack, and
 * goBackSetSelectionStatus pops it so mUrl and the collection icon follow back navigation. The
 * chrome client moves fullscreen video into flVideo and hides the page and ad, while load errors
 * swap them for netInfoLayout.
 */
package com.lu.news.utils;

import app.video.player.util.ScreenUtil;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import app.util.NetworkUtils;
import com.lu.news.R;
import com.lu.news.ads.utils.LoadAdUtils;
import com.lu.news.database.ContetResolveCollection;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.activity.base.BaseFragmentActivity;
import com.lu.recommendapp.utils.FilterUrlUtils;
import com.lu.utils.ScreenRotateUtil;
import com.lu.view.CustomWebView;

import java.util.Stack;

public class WebviewUtils  {

	private CustomWebView mWebView;
	//webView加载的url
	private String mUrl;	
	//全屏时视频加载view
	private FrameLayout flVideo;
	/**
	 * Non-null exactly while a fullscreen custom view is attached to flVideo; onShowView and
	 * onHideView use it as their guard.
	 */
	private View videoView;
	// 全屏时自定义View调用这个View的onCustomViewHidden()，通知内核自定义View被隐藏了
	private WebChromeClient.CustomViewCallback mCallBack = null;
	//app界面底部广告位layout
	private LinearLayout adLayout;	
	//是否隐藏广告
	private boolean isHideAd;
	//广告app的名称
	private String appName;	
	//前一个界面的title
	private String newsTitle;	
	//存放url的集合，用于网页返回时，获取前页的url
	private Stack<String> urlStack;
	//判断收藏状态
	private boolean isCollected = true;
	//收藏类
	private ContetResolveCollection contetResolveCollection;	
	//收藏图片
	private ImageButton imgBtnCollection;
	//activity的context
	private BaseFragmentActivity mActivity;
	
	//判断是否可以改改变字体大小
	private boolean isChangeWebViewTextSize = true;
	
	/**
	 * Loading indicator shown by loadUrl and hidden once page progress reaches 80.
	 */
	private View mViewLoading;
	
	//判断是否有网络连接时断开过
	private boolean isNetWorkConnBefore;
	
	//是否开启重力感应
	private boolean isOpenSensor;
	
	//没有网络时显示提示的layout
	private View netInfoLayout;
	//没有网络时点击此按钮进入系统的网络设置或者是重新连接网络
	private Button noNetButton;
	
	//进入标志
	private int from = -1;
	
	//没有网络时或者是访问的url是无效信息，避免出现网页有标题
	private boolean isError = false;
	
	public WebviewUtils(BaseFragmentActivity activity, CustomWebView webView) { 
		// With a null activity or view the constructor returns before setting any field, so no
		// clients are installed.
		if (webView == null || activity == null) {
			return;
		}
		mActivity = activity;
		mWebView = webView;
		// Connectivity is sampled once here and kept only as a flag that callers can read or
		// overwrite later.
		isNetWorkConnBefore = NetworkUtils.isNetworkConnected(mActivity);
		urlStack = new Stack<String>();
		setWebView();
	}	
	
	/**
	 * 加载广告界面
	 */
	public void initWebView() {
		// adLayout, isHideAd and appName must be set before this call; a null or empty appName
		// falls back to the string resource.
		LoadAdUtils.load(isHideAd, 
				mActivity,
					TextUtils.isEmpty(appName) ? 
							mActivity.getResources().getString(R.string.news_name_ashion)
							: appName,
				adLayout, "新闻详情底部横幅广告");
		changeWebViewTextSize();
		// Does nothing unless both the collection store and the collection button have been
		// injected.
		setCollectedUrlStatus();
		//设置日夜间模式
		updateNightAndDay();
	}
	
	//webview的设置
	private void setWebView() {
		mWebView.setBackgroundColor(mActivity.getResources().
				getColor(R.color.color_f4f5f6));
		MyWebChromeClient mWebChromeClient = new MyWebChromeClient();
		mWebView.setWebChromeClient(mWebChromeClient);
		mWebView.setWebViewClient(new MyWebViewClient());
	}
	
	public void setFrom(int from) {
		this.from = from;
	}
	
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Uses the same arguments as loadUrl; returning true cancels the navigation and leaves
			// mUrl and the stack as they were.
			if (FilterUrlUtils.isInterceptUrlLoading(
					mActivity, url,
					"com.lu.newsbanner",
					"https://download.example/APP-INF/com.lu.newsbanner/apk.apk",
					"com.lu.calendar",
					"http://download.example/APP-INF/com.lu.calendar/apk.apk",
					false)) {
				return true;
			}
			// mUrl is updated before the icon check so the lookup uses the new page, then the URL
			// is recorded for back navigation.
			mUrl = url;
			setCollectedUrlStatus();
			urlStack.push(mUrl);
			return super.shouldOverrideUrlLoading(view, url);
		}
		
		/**
		 * 判断网站加载完后，应该采用什么方式加载
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (mWebView != null) {	
				// Only DAY leaves the finished page as it is; NIGHT, PRODUCT and any other mode
				// have ReadModeUtils applied after every page load.
				switch (ReadModeManager.readMode) {
				case DAY:
					break;
				case NIGHT:
				case PRODUCT:
				default:
					ReadModeUtils.changeReadMode(mActivity, mWebView);
					break;
				}
				
			}

		}
		
		/**
		 * 加载url错误
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Set so that the next onReceivedTitle ignores the error page's title.
			isError = true;
			//加载错误，可能是因为没有网络连接
			noNetworkConn();
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		
	}
	
	private class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			//进度大于等于80时，关闭progressbar
			if (newProgress >= 80) {
				//关闭加载的progressbar 
				if (mViewLoading != null
						&& mViewLoading.getVisibility() == View.VISIBLE) {
					// stopAnim also makes the page and ad visible, so the content appears at 80
					// percent progress rather than at the finish.
					stopAnim();
				}
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			closeScreenSensor();
			onShowView(view, callback);
		}

		@Override
		public void onShowCustomView(View view, int requestedOrientation,
				CustomViewCallback callback) {
			super.onShowCustomView(view, requestedOrientation, callback);
			// Routes to the two-argument override so the sensor shutdown and the fullscreen setup
			// run in one place.
			onShowCustomView(view, callback);
		}

		@Override
		public void onHideCustomView() {
			super.onHideCustomView();
			closeScreenSensor();
			onHideView();
		}

		/**
		 * 得到网页的标题
		 */
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// The flag is cleared when the title is skipped, so after one error exactly one title
			// is dropped: an error followed by titles "A" then "B" keeps "B".
			if (TextUtils.isEmpty(title) 
					|| isError) {//完成当加载无网页时，错误页面包含标题
				isError = false;
				return;
			}
			newsTitle = title;
		}
		
	}
	
	public void closeScreenSensor() {
		//如果有开启重力感应，需要关闭
		if (isOpenSensor) {
			isOpenSensor = false;
			ScreenRotateUtil.getInstance().toggleRotate();
			ScreenRotateUtil.getInstance().stop();
		}
	}
	
	/**
	 * 显示全屏播放视频的view
	 * 
	 * @param cView
	 * @param callback
	 */
	public void onShowView(View cView, WebChromeClient.CustomViewCallback callback) {
		// A second fullscreen request while one is showing is refused at once through its
		// callback.
		if (videoView != null) {
			callback.onCustomViewHidden();
			return;
		}
		// Without flVideo nothing is attached and the callback is not stored, so videoView stays
		// null and a later hide is a no-op.
		if (flVideo != null) {
			flVideo.setVisibility(View.VISIBLE);
			// Orientation is toggled here and toggled back in onHideView, so show and hide must
			// come in pairs.
			ScreenUtil.toggleOrientation(mActivity);
			changeViewShowStatus(View.GONE);
			flVideo.addView(cView);
			videoView = cView;
			mCallBack = callback;
		}
	}

	/**
	 * 关闭全屏视频播放的view
	 */
	public void onHideView() {
		// Returns early when nothing is shown, which makes repeated hide calls harmless.
		if (videoView == null) {
			return;
		}

		if (mCallBack != null) {
			mCallBack.onCustomViewHidden();
		}

		// Hide the custom view.
		if (flVideo != null) {
			flVideo.removeAllViews();
			flVideo.setVisibility(View.GONE);
		}
		// Cleared so the next onShowView is accepted again.
		videoView = null;
		ScreenUtil.toggleOrientation(mActivity);
		changeViewShowStatus(View.VISIBLE);
	}
	
	private void changeViewShowStatus(int visibility) {
		setVisibility(visibility);
	}
	
	/**
	 * 没有网络情况
	 */
	public void noNetworkConn() {		
		// Requires setNetInfoLayout; noNetButton must also be set, since it is used without a null
		// check once the layout exists.
		if (netInfoLayout == null) {
			return;
		}
		netInfoLayout.setVisibility(View.VISIBLE);		
		setVisibility(View.GONE);
		if (mViewLoading != null) {
			mViewLoading.setVisibility(View.GONE);
		}
		
		//点击网络设置按钮，提示用户重新连网或者是进入设置的网络选项
		if (NetworkUtils.isNetworkConnected(mActivity)) {
			noNetButton.setText(R.string.click_try_again);
		} else {
			noNetButton.setText(R.string.network_setting);
		}
	}
	
	public void setNetInfoLayout(View netInfoLayout) {
		this.netInfoLayout = netInfoLayout;
	}

	public void setNoNetButton(Button noNetButton) {
		this.noNetButton = noNetButton;
	}
	
	
	/**
	 * @param mViewLoading the mViewLoading to set
	 */
	public void setViewLoading(View mViewLoading) {
		this.mViewLoading = mViewLoading;
	}
	
	/**
	 * @param flVideo the flVideo to set
	 */
	public void setFlVideo(FrameLayout flVideo) {
		this.flVideo = flVideo;
	}
	
	/**
	 * @return the mCallBack
	 */
	public WebChromeClient.CustomViewCallback getCallBack() {
		return mCallBack;
	}
	
	/**
	 * @return the isOpenSensor
	 */
	public boolean isOpenSensor() {
		return isOpenSensor;
	}
	
	/**
	 * @param isOpenSensor the isOpenSensor to set
	 */
	public void setOpenSensor(boolean isOpenSensor) {
		this.isOpenSensor = isOpenSensor;
	}
	
	/**
	 * @param newsTitle the newsTitle to set
	 */
	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}
	
	/**
	 * @return the newsTitle
	 */
	public String getNewsTitle() {
		return newsTitle;
	}

	public void setImgBtnCollection(ImageButton imgBtnCollection) {
		this.imgBtnCollection = imgBtnCollection;
	}
	
	
	/**
	 * 存储数据到本地数据库中
	 * @param contetResolveCollection the contetResolveCollection to set
	 */
	public void setContetResolveCollection(
			ContetResolveCollection contetResolveCollection) {
		this.contetResolveCollection = contetResolveCollection;
	}
	
	/**
	 * 改变字体大小
	 */
	public void changeWebViewTextSize() {
		// Reads the "uc_text_mode" preference, defaulting to "large", and hands it to Utils to
		// resize the page text.
		if (isChangeWebViewTextSize) {
			Utils.changeWebViewTextSize(mWebView, SharedPreferenceUtils.getString(
					mActivity.getApplicationContext(),
					"uc_text_mode",
					"large"));
		} 		
	}
	
	/**
	 * True can change size of textview by click change textview text size button
	 * 
	 * @param isChangeWebViewTextSize the isChangeWebViewTextSize to set
	 */
	public void isSetWebViewTestSizeChange(boolean isChangeWebViewTextSize) {
		this.isChangeWebViewTextSize = isChangeWebViewTextSize;
	}
	
	
	/**
	 * @return the isNetWorkConnBefore
	 */
	public boolean isNetWorkConnBefore() {
		return isNetWorkConnBefore;
	}

	/**
	 * @param adLayout the adLayout to set
	 */
	public void setAdLayout(LinearLayout adLayout) {
		this.adLayout = adLayout;
	}

	
	/**
	 * @param isHideAd the isHideAd to set
	 */
	public void setHideAd(boolean isHideAd) {
		this.isHideAd = isHideAd;
	}
	
	/**
	 * @param appName the appName to set
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	/**
	 * @param isWebViewChange the isWebViewChange to set
	 */
	public void setNetWorkConnBefore(boolean isWebViewChange) {
		this.isNetWorkConnBefore = isWebViewChange;
	}
	
	//设置是否收藏,图片收藏状态
	private void setCollectedUrlStatus() {
		if (null != contetResolveCollection && null != imgBtnCollection) {
			// The lookup uses mUrl as it stands, so callers must update mUrl first.
			if (contetResolveCollection.isCollection(mUrl)) {
				imgBtnCollection.setImageResource(R.drawable.collection_down);
				isCollected = true;
			} else {
				setUnCollection();
			}
		}
	}
	
	/**
	 * 没有收藏时，根据不同的读模式设置不同的收藏图片
	 */
	public void setUnCollection() {
		if (imgBtnCollection == null) {
			return;
		}
		
		// In a read mode other than the three listed, the icon is left unchanged but the page is
		// still marked as not collected.
		switch (ReadModeManager.readMode) {
		case DAY:
		case PRODUCT:
			ReadModeUtils.setImageResource(R.drawable.collection,
					new ImageView[] { imgBtnCollection });
			break;
		case NIGHT:
			ReadModeUtils.setImageResource(R.drawable.collection_night,
					new ImageView[] { imgBtnCollection });
			break;
		default:
			break;
		}
		isCollected = false;
	}
	
	/**
	 * @return the isCollected
	 */
	public boolean isCollected() {
		return isCollected;
	}
	
	/**
	 * @param isCollected the isCollected to set
	 */
	public void setCollected(boolean isCollected) {
		this.isCollected = isCollected;
	}
	
	/**
	 * 根据传递过来的状态，改变view的显示状态
	 */
	public void setVisibility(int visibility) {
		if (mWebView != null) {
			mWebView.setVisibility(visibility);
		}
		
		if (adLayout != null) {
			if (mActivity == null) {
				return;
			}
			
			// The ad layout follows the requested visibility only in portrait; in landscape it
			// keeps whatever state it had.
			if (ScreenUtil.isPortrait(mActivity)) {
				adLayout.setVisibility(visibility);
			}
		}
	}
	
	public boolean isVisible() {
		// Assumes the view still exists, so it must not be called after onDestroy.
		if (mWebView.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}
	
	/**
	 * 开始进度动画
	 */
	public void startLoadAnim() {
		if (mViewLoading != null) {
			mViewLoading.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 停止进度动画
	 */
	private void stopAnim() {
		//关闭加载的progressbar 
		if (mViewLoading != null) {
			mViewLoading.setVisibility(View.GONE);
		}
		setVisibility(View.VISIBLE);
	}
	
	/**
	 * 加载url
	 */
	public void loadUrl(String url) {	
		//开始进度动画
		startLoadAnim();
				
		mUrl = url;
		// An intercepted URL is replaced by about:blank, which is still loaded and pushed on the
		// stack.
		if (FilterUrlUtils.isInterceptUrlLoading(mActivity, mUrl,
				"com.lu.newsbanner",
				"https://download.example/APP-INF/com.lu.newsbanner/apk.apk",
				"com.lu.calendar",
				"http://download.example/APP-INF/com.lu.calendar/apk.apk",
				false)) {
			mUrl = "about:blank";
		}
		mWebView.loadUrl(mUrl);
		urlStack.push(mUrl);
	}
	
	public void reloadUrl() {
		if (!isVisible()) {
			setVisibility(View.VISIBLE);
		}
		mWebView.reload();	
		// Scrolls to (1, 1) straight after the reload request.
		mWebView.scrollTo(1, 1);
	}

	// 页面显示时调用
	public void onResume() {
		mWebView.onResume();
	}

	// 页面不显示时调用
	public void onPause() {
		mWebView.onPause();
	}

	public void onDestroy() {
		// The stack is dropped with the view, after which the navigation helpers have no history
		// to use.
		if (urlStack != null) {
			urlStack.clear();
			urlStack = null;
		}
		mWebView.destroy();
		mWebView = null;		
	}

	public void goBackSetSelectionStatus() {
		mWebView.goBack();
		if (urlStack != null && !urlStack.isEmpty()) {
			// Pop discards the page being left and peek gives the one now shown: with stack [A, B,
			// C] this pops C and sets mUrl to B; with one entry the stack empties and mUrl stays
			// as it was.
			urlStack.pop();
			if (!urlStack.isEmpty()) {
				mUrl = urlStack.peek();
				setCollectedUrlStatus();
			}
		}
	}

	/**
	 * @return the mWebView
	 */
	public WebView getWebView() {
		return mWebView;
	}
	
	public String getUrl() {
		//防空指针异常
		return null == mUrl ? "" : mUrl;
	}
	
	public void updateNightAndDay() {
		try {
			if (videoView != null) {
				videoView.setBackgroundResource(
						ReadModeResource.READ_MODE_BACKGROUND);
			}
			
			if (null != flVideo) {
				flVideo.setBackgroundResource(
						ReadModeResource.READ_MODE_BACKGROUND);
			}
			
			// Read mode is applied to the page only above JELLY_BEAN_MR2; any exception in these
			// steps is caught and ignored.
			if (mWebView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
				ReadModeUtils.changeReadMode(mActivity, mWebView);	
			}
		} catch (Exception e) {
		}
	}
	
}
