/*
 * Shows one help page in a WebView, and swaps in an error layout with a retry button when there is
 * no connection. initData must run before initView, because initView puts pageName into the title.
 * initView sets up the error views and network monitor first. It then attaches the WebView
 * clients, applies the read-mode theme, and either loads helpUrl or shows the error state. While
 * the error layout is visible, a connectivity callback or the retry button reloads the page, and
 * onPageFinished shows the WebView again.
 */
package com.lu.ashionweather.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;
import com.lu.view.CustomWebView;

import java.io.ByteArrayInputStream;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.net.UrlFetcher;
import app.receiver.NetworkMonitor;
import app.util.NetworkUtils;
import app.share.ShareHelper;
import app.util.DeviceUtils;

public class WidgetHelpSetActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backButton;
    private ImageButton shareButton;
    private TextView titleView;
    private View overlayView;
    private RelativeLayout rootLayout;
    private FrameLayout frameContainer;
    private CustomWebView webView;
    private RelativeLayout errorLayout;
    private Button retryButton;

    private NetworkMonitor networkMonitor;
    private String pageName;
    /**
     * Used for the first load and every reload, shared through the share sheet, and compared with
     * each request URL in shouldInterceptRequest, so changing it affects all three.
     */
    String helpUrl = "http://help.example/page_weather/my/solution_my.html";

    @Override
    public void changeViewDisplay() {
        if (frameContainer != null) {
            // Padding comes from the window ratio and width with a seed of 0. The same value goes
            // on both sides, so the page stays centred.
            int sidePadding = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx,0);
            frameContainer.setPadding(sidePadding, 0, sidePadding, 0);
        }
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initData() {
        // Drops the first two characters of the resource string to form the title and page name; a
        // string shorter than two characters would throw here.
        pageName = getString(R.string.str_title_setting_item_offline_data).substring(2);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_help_login_set);

        // Runs before the WebView lookup so the error layout, retry button and monitor already
        // exist when the load or showErrorState below needs them.
        initNetworkViews();

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        webView = (CustomWebView) findViewById(R.id.welcome_web_view);
        backButton = (ImageButton) findViewById(R.id.title_back_button);
        shareButton = (ImageButton) findViewById(R.id.share_button1);
        titleView = (TextView) findView(R.id.tv_title);
        overlayView = findViewById(R.id.divider_view);
        shareButton.setVisibility(View.VISIBLE);

        titleView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleView.setLayoutParams(layoutParams);

        shareButton.setImageResource(R.drawable.ic_share);
        titleView.setText(pageName);

        webView.setWebViewClient(new ReadModeWebViewClient());
        webView.setWebChromeClient(new EmptyWebChromeClient());
        frameContainer = (FrameLayout)findViewById(R.id.frame_container);
        updateReadMode();
        // With no connection the page is never requested; the error layout is shown, and the
        // network listener or the retry button loads the page later.
        if (NetworkUtils.isConnected(this) && webView != null) {
            webView.loadUrl(helpUrl);
        } else {
            showErrorState();
        }
        TextSizeManager.applyWebViewTextZoom(webView);
        // The container is looked up before updateReadMode above runs.
        // changeViewDisplay checks it for null.
        changeViewDisplay();
    }

    private class EmptyWebChromeClient extends WebChromeClient {
    }

    private NetworkMonitor.ConnStatusListener networkListener = new NetworkMonitor.ConnStatusListener() {
        @Override
        public void onConnChanged(boolean disconnect, boolean wifi) {
            // Reloads only while the error layout is visible and one of the two flags is true;
            // while the page is showing, connectivity changes are ignored.
            if ((disconnect || wifi) && errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                loadHelpPage();
            }
        }
    };

    private class ReadModeWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reapplies the theme after every load; the WebView becomes visible only when
            // connected, which undoes the GONE set by showErrorState.
            updateReadMode();
            if (NetworkUtils.isConnected(WidgetHelpSetActivity.this) && webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // In night and product mode the help page is served from a themed copy
            switch (ReadModeManager.readMode) {
                case NIGHT:
                case PRODUCT:
                    // Only a request whose URL string equals helpUrl exactly is replaced; images,
                    // scripts and other subresources still get the default handling.
                    if (request.getUrl().toString().equals(helpUrl)) {
                        byte[] byteArray = ThemeHelper.loadThemedPage(WidgetHelpSetActivity.this, request.getUrl().toString(), UrlFetcher.defaultCharset);
                        // When no themed copy comes back, control leaves the switch and the page
                        // is fetched normally, as in the other modes.
                        if (byteArray != null) {
                            return new WebResourceResponse("text/html", UrlFetcher.defaultCharset, new ByteArrayInputStream(byteArray));
                        }
                    }
                    break;
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public void onClick(View view) {
        // A second tap inside the fast-click window is dropped, so a double tap cannot open the
        // share sheet twice.
        if(FastClickUtil.isFastDoubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_button:
                finish();
                break;
            case R.id.share_button1:
                shareHelpUrl();
                break;
        }
    }

    private void initNetworkViews() {
        errorLayout = (RelativeLayout) findView(R.id.help_error_layout);
        errorLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));

        retryButton = (Button) findView(R.id.btn_network_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
                // Reloads only when connected; otherwise NetworkUtils handles the missing network
                // and the error layout stays up.
                if (NetworkUtils.isConnected(WidgetHelpSetActivity.this)) {
                    loadHelpPage();
                } else {
                    NetworkUtils.handleNoNetwork(WidgetHelpSetActivity.this);
                }
            }
        });

        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setNetworkEnabled(false);
        networkMonitor.setConnStatusListener(networkListener);
        // Started here and stopped only in onDestroy, so networkListener can fire for the whole
        // life of the activity.
        networkMonitor.start();
    }

    private void showErrorState() {
        if (webView == null || errorLayout == null) {
            return;
        }
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            // The label differs depending on whether the device is connected, so the user can tell
            // a failed load apart from having no network.
            retryButton.setText(R.string.str_player_video_retry);
        } else {
            retryButton.setText(R.string.str_no_network_error);
        }
    }

    private void loadHelpPage() {
        // The error layout is hidden before loading, but the WebView stays GONE until
        // onPageFinished sees a connection.
        errorLayout.setVisibility(View.GONE);
        if (webView != null) {
            webView.loadUrl(helpUrl);
        }
    }

    @Override
    public void updateReadMode() {
        // Also called from onPageFinished, so each load reapplies the current read mode's status
        // bar colour and backgrounds.
        super.updateReadMode();
        overlayView.setVisibility(View.VISIBLE);
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.setBackground(ReadModeTheme.contentColor, rootLayout);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, overlayView);
        ThemeHelper.setBackground(ReadModeTheme.tipTextColor, frameContainer);
    }

    private void shareHelpUrl() {
        new ShareHelper(this, getResources().getString(R.string.str_mine_textinvite), R.drawable.share_icon,"").setShareContent2(helpUrl, pageName, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (networkMonitor != null) {
                // Stopping the monitor first keeps networkListener from reloading into a WebView
                // that is about to be destroyed.
                networkMonitor.stop();
            }
            if (webView != null) {
                webView.destroy();
                // Nulling the field makes the null checks in the WebView client and loadHelpPage
                // skip any late callback.
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
