/*
 * Shows one comment-detail page in a CustomWebView under a themed title bar. initData reads the
 * URL, colours and back icon from the intent. initView then builds the title bar and web view,
 * colours the status bar, loads the URL and applies the read-mode theme. In weather-type builds,
 * dark modes can serve the main page from a themed cached HTML copy; other builds apply the web
 * view theme after each page finishes. Back steps through web history before closing, while close
 * always finishes with result code 2.
 */
package com.lu.news.uc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lu.news.BaseActivity;
import com.lu.news.R;
import com.lu.readmode.ReadModeManager;
import com.lu.view.CustomWebView;

import java.io.ByteArrayInputStream;

import app.news.config.NewsUtils;
import app.readmode.theme.ThemeHelper;
import app.readmode.theme.ReadModeTheme;
import app.stat.PrefsUtil;
import app.stat.AppTypeChecker;
import app.net.UrlFetcher;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * UC新闻评论详情Activity
 */
public class UcDiscussDetailActivity extends BaseActivity {
    public TextView titleText;
    public CustomWebView webView;
    public String pageUrl;
    public ImageButton backButton, closeButton;
    public View topLayout;

    public int statusBarColor, titleBgColor;
    public int backIconRes = R.drawable.pic_btn_back, closeIconRes = R.drawable.new_discuss_close;

    @Override
    public int getLayoutId() {
        return R.layout.activity_uc_discuss_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("url");
        // Used as a flag rather than a colour: the value 1, forced for calendar launches, gives a
        // white title bar in day mode.
        statusBarColor = intent.getIntExtra("statusBarColor", 0x00000000);
        // A color resource id, not a colour value; the DAY branch passes it to
        // setBackgroundResource.
        titleBgColor = intent.getIntExtra("titleBgColor", R.color.color_333333);
        backIconRes = intent.getIntExtra("backBtnResId", backIconRes);

        if (intent.hasExtra("from_tag")
                && intent
                .getStringExtra("from_tag").equals(
                        "from_table_calendar")) {
            statusBarColor = 1;
        }
    }

    @Override
    public void initView() {
        initTitleBar();
        initWebView();
        applyStatusBarColor();

        // An empty or missing URL is not loaded here.
        if (!TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
        updateReadMode();
    }

    @Override
    public void updateReadMode() {
        super.updateReadMode();
        // NIGHT and PRODUCT get the same dark title bar, divider, icons and web view theme.
        switch (ReadModeManager.readMode) {
            case NIGHT:
                ThemeHelper.applyBackgroundColor(R.color.color_4a4a4a, findViewById(R.id.llyAll));
                ThemeHelper.applyBackgroundColor(R.color.color_8a8a8a, findView(R.id.lineView));
                ThemeHelper.applyIconRes(R.drawable.pic_btn_back_night, backButton);
                ThemeHelper.applyIconRes(R.drawable.new_discuss_close_night, closeButton);
                ThemeHelper.applyWebViewTheme(this, webView);
                break;
            case PRODUCT:
                ThemeHelper.applyBackgroundColor(R.color.color_4a4a4a, findViewById(R.id.llyAll));
                ThemeHelper.applyBackgroundColor(R.color.color_8a8a8a, findView(R.id.lineView));
                ThemeHelper.applyIconRes(R.drawable.pic_btn_back_night, backButton);
                ThemeHelper.applyIconRes(R.drawable.new_discuss_close_night, closeButton);
                ThemeHelper.applyWebViewTheme(this, webView);
                break;
            case DAY:
                // 1 is the value initData sets for calendar launches: white bar with dark icons.
                // Any other value uses the intent's background resource and icons.
                if (statusBarColor == 0x00000001) {
                    topLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    backButton.setImageResource(R.drawable.pic_btn_back_news);
                    closeButton.setImageResource(R.drawable.new_discuss_close_black);
                } else {
                    topLayout.setBackgroundResource(titleBgColor);
                    backButton.setImageResource(backIconRes);
                    closeButton.setImageResource(closeIconRes);
                }
                ThemeHelper.applyBackgroundColor(R.color.color_e8e8e8, findView(R.id.lineView));
                // Day mode loads pageUrl again; during initView this runs right after the load
                // above.
                webView.loadUrl(pageUrl);
                break;
            default:
                break;
        }

        // These run in every mode, after the mode-specific settings above.
        findViewById(R.id.viewModeLayer).setVisibility(View.VISIBLE);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.bgTransparent, findViewById(R.id.viewModeLayer));
        ThemeHelper.applyBackgroundColor(ReadModeTheme.contentColor, topLayout);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.bgColor, webView, webView.getRootView());
        ThemeHelper.applyBackgroundColor(ReadModeTheme.contentColor, titleText);
    }

    public final void initTitleBar() {
        titleText = (TextView) findViewById(R.id.tvNewsTitle);
        titleText.setText(R.string.common_details);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        // Starting icon only; updateReadMode replaces it according to the read mode.
        backButton.setImageResource(R.drawable.pic_btn_back);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        closeButton.setImageResource(closeIconRes);
        closeButton.setVisibility(View.VISIBLE);

        topLayout = findViewById(R.id.topLayout);
    }

    public final void initWebView() {
        webView = (CustomWebView) findViewById(R.id.webView);

        // Text size comes from the "uc_text_mode" preference and falls back to "large".
        NewsUtils.setWebTextSize(webView, PrefsUtil.getString(getApplicationContext(), "uc_text_mode", "large"));
        if (AppTypeChecker.isWeather()) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // in dark modes the page itself is served from a themed cached copy
                    switch (ReadModeManager.readMode) {
                        case NIGHT:
                        case PRODUCT:
                            // Only a request for exactly pageUrl is intercepted. If no cached copy
                            // exists, the request falls through to the normal load, and other
                            // modes never intercept.
                            if (request.getUrl().toString().equals(pageUrl)) {
                                byte[] data = ThemeHelper.loadCachedHtml(UcDiscussDetailActivity.this, request.getUrl().toString(), UrlFetcher.defaultCharset);
                                if (data != null) {
                                    return new WebResourceResponse("text/html", UrlFetcher.defaultCharset, new ByteArrayInputStream(data));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning the default result lets the WebView follow links itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        } else {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after every finished page, so pages reached through links are themed
                    // too.
                    ThemeHelper.applyWebViewTheme(UcDiscussDetailActivity.this, webView);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through web history first and closes only when none is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close skips web history and reports result code 2; back finishes without setting
                // a result.
                setResult(2);
                finish();
            }
        });
    }

    @Override
    public void initAd() {

    }

    public final void applyStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
    }

    @Override
    public void finish() {
        super.finish();
        // Both buttons leave through finish(), so they share this exit animation.
        overridePendingTransition(R.anim.ucnews_activity_in,
                R.anim.activity_out_up_to_bottom);
    }

    @Override
    public String getPageName() {
        return "UC新闻单个评论详情页面";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against lifecycle calls that come before initView has assigned the web view.
        if (webView != null) {
            webView.onResume();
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
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the back button; all other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
