/*
 * Dialog-style activity that offers to download a news app. Tapping the background or the close
 * icon logs a close event and finishes. The submit button logs a download event and resolves the
 * package name and APK URL from preferences, with built-in defaults. It then hands both to
 * NewsUtils.openRecommendApp and finishes. initView finds the views, applies the read-mode theme
 * and text sizes, and then registers the listeners.
 */
package com.lu.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.textsize.TextSizeManager;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.news.config.NewsUtils;
import app.news.config.SafePrefsReader;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;
import app.util.ViewUtils;
import com.lu.textsize.TextSizeUtils;

public class DownLoadNewsAppActivity extends com.lu.recommendapp.activity.base.BaseActivity {
    /**
     * These are static, so the last resolved values stay shared across instances and remain after
     * this activity finishes.
     */
    public static String newsPackageName;
    public static String newsApkUrl;
    public RelativeLayout rootLayout;
    public LinearLayout contentLayout;
    public View layerView;
    public TextView titleView;
    public ImageView closeView;
    public TextView contentView;
    public TextView submitView;

    public static String getNewsPackageName() {
        return newsPackageName;
    }

    /**
     * Stores the value and returns it unchanged.
     */
    public static String setNewsPackageName(String newsPackageName) {
        DownLoadNewsAppActivity.newsPackageName = newsPackageName;
        return newsPackageName;
    }

    public static String getNewsApkUrl() {
        return newsApkUrl;
    }

    public static String setNewsApkUrl(String newsApkUrl) {
        DownLoadNewsAppActivity.newsApkUrl = newsApkUrl;
        return newsApkUrl;
    }

    /**
     * Sizes the title and the body views from the global text-size type. SMALL gives a small title
     * and the smallest body. LARGE and MIDDLE share one style, and MAX uses the largest title with
     * small body text. Any other type keeps the layout's own sizes.
     */
    public void applyTextSizeStyles() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.applySmallText(this.titleView);
                TextSizeUtils.applySmallestText(this.contentView, this.submitView);
                break;
            case LARGE:
            case MIDDLE:
                TextSizeUtils.applyLargerText(this.titleView);
                TextSizeUtils.applyMiddleText(this.contentView, this.submitView);
                break;
            case MAX:
                TextSizeUtils.applyLargestText(this.titleView);
                TextSizeUtils.applySmallText(this.contentView, this.submitView);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_news_app;
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initListener() {
        // Tapping the root layout is treated like the close icon: it logs the same event and
        // finishes.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.onEvent(DownLoadNewsAppActivity.this, "news_Client_closed");
                finish();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.onEvent(DownLoadNewsAppActivity.this, "news_Client_closed");
                finish();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.onEvent(DownLoadNewsAppActivity.this, "news_Client_download");
                // A missing preference key returns the default given here. The empty checks below
                // also restore the default when an empty string is stored, so a stored "" becomes
                // the default package name.
                setNewsPackageName(SafePrefsReader.getString(DownLoadNewsAppActivity.this, "NEWS_PACKAGENAME", "com.lu.newsbanner"));
                setNewsApkUrl(SafePrefsReader.getString(DownLoadNewsAppActivity.this, "NEWS_APK_DOWNLOAD_URL", "http://download.newsvendor.example/APP-INF/com.lu.newsbanner/apk.apk"));
                if (TextUtils.isEmpty(getNewsPackageName())) {
                    setNewsPackageName("com.lu.newsbanner");
                }

                if (TextUtils.isEmpty(getNewsApkUrl())) {
                    setNewsApkUrl("http://download.newsvendor.example/APP-INF/com.lu.newsbanner/apk.apk");
                }

                // The activity finishes right after handing off, whatever openRecommendApp does.
                NewsUtils.openRecommendApp(DownLoadNewsAppActivity.this, getNewsPackageName(), getNewsApkUrl());
                DownLoadNewsAppActivity.this.finish();
            }
        });

    }

    @Override
    public void initView() {
        // View ids come from the com.lu.autoupdate resource class, not this module's R.
        this.rootLayout = findViewById(com.lu.autoupdate.R.id.rl_all);
        this.contentLayout = findViewById(com.lu.autoupdate.R.id.ll_all);
        this.layerView = findViewById(com.lu.autoupdate.R.id.viewLayer);
        this.titleView = findViewById(com.lu.autoupdate.R.id.tv_title);
        this.closeView = findViewById(com.lu.autoupdate.R.id.iv_close);
        this.contentView = findViewById(com.lu.autoupdate.R.id.tv_content);
        this.submitView = findViewById(com.lu.autoupdate.R.id.tv_submit);

        updateReadMode();
        applyTextSizeStyles();
        // Listeners are set only after the views exist, because they reference rootLayout,
        // closeView and submitView.
        initListener();
    }

    @Override
    public void updateReadMode() {
        ThemeHelper.setBackground(ReadModeTheme.dialogBg, contentLayout);
        // Visibility 0 is View.VISIBLE, so the overlay layer is always shown and then given a
        // transparent theme background.
        ViewUtils.setVisibility(layerView, 0);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, layerView);
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleView);
        ThemeHelper.setTextColor(ReadModeTheme.pickerHintColor, contentView);
        ThemeHelper.setImage(closeView, ReadModeTheme.payCloseIcon);
        // The submit button's background is replaced only when AppTypeChecker.isWeatherBanner() is
        // true; otherwise the layout's background stays.
        if (AppTypeChecker.isWeatherBanner()) {
            ThemeHelper.setBackground(R.drawable.bg_corner_10dp_0099ff_selector, submitView);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return "下载头条新闻";
    }
}
