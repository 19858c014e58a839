/*
 * Shows a grid of recommended apps passed in through the intent and routes a tap through the
 * shared AppDownloader, sometimes asking first for an accessibility service. initData copies the
 * list, initView binds it to the grid, and initListener turns a tap into selectedApp plus a web
 * page description for the downloader. When the downloader reports the app ready, showAccessDialog
 * either goes ahead at once or sends the user to accessibility settings. In that case
 * waitingForAccess carries the pending click until onResume completes it.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.service.CustomAccessService;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.bean.WebActivityEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.ashionweather.bean.apprecommend.AppEntity;

import java.util.ArrayList;
import java.util.List;

import ads.control.VpnAdState;
import app.ad.banner.AppDownloader;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.ui.popup.ImageDialog;
import app.weather.common.AppConstants;
import app.city.adapter.AppListAdapter;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * Function: 更多应用活动
 */
public class MoreAppAct extends BaseActivity {

    /**
     * Intent extra keys read by initData: the title string and a serializable List of AppEntity.
     */
    public static String titleExtraKey = "TITLE_NAME";
    public static String listExtraKey = "KEY_LIST";

    /**
     * Static flag set true when the user confirms the accessibility prompt; nothing in this class
     * resets it.
     */
    public static boolean auxOpening = false;

    public List<AppEntity> appEntities;
    public String title;

    public RelativeLayout titleBar;
    public ImageButton backButton;
    public LinearLayout contentLayout;
    public GridView appGrid;
    public View footerView;

    public AppListAdapter adapter;

    /**
     * The app the last tap refers to; read by buildWebActivityEntity, showAccessDialog and
     * onResume.
     */
    public RecommendAppEntity selectedApp;
    /**
     * Single instance reused by convertToRecommendApp, so selectedApp is this same object after
     * every tap and its fields are overwritten each time.
     */
    public RecommendAppEntity cachedAppEntity;
    public Intent intent;

    /**
     * True between confirming the accessibility prompt and the next onResume; it stops the
     * dialog's dismiss handler from starting the app click as well.
     */
    public boolean waitingForAccess;

    @Override
    public void initData() {
        intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(titleExtraKey);
            List<AppEntity> entities = (List<AppEntity>) intent.getSerializableExtra(listExtraKey);
            if (entities != null) {
                appEntities = new ArrayList<>();
                // Starts at index 8, so the first eight entries are skipped: a list of 12 yields
                // the 4 entries at indices 8 to 11, and a list of 8 or fewer yields an empty list.
                // If the extra is missing, appEntities stays null.
                for (int i = 8; i < entities.size(); i++) {
                    appEntities.add(entities.get(i));
                }
            }
        }
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The downloader calls back once the app is ready, and the click is then gated by
                // the accessibility check.
                AppDownloader.DownloadCallback callback = new AppDownloader.DownloadCallback() {
                    @Override
                    public void onReady(RecommendAppEntity recommendApp) {
                        showAccessDialog();
                    }
                };

                // Grid positions map directly onto appEntities, because the adapter was built from
                // the same list.
                AppEntity entity = appEntities.get(position);
                // selectedApp must be set before buildWebActivityEntity is evaluated in the call
                // below, since that method reads its URLs and name.
                selectedApp = convertToRecommendApp(entity);

                AppDownloader.getInstance().handleAppClick(
                        MoreAppAct.this,
                        selectedApp,
                        callback,
                        buildWebActivityEntity(entity.getUrlV2()));
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_other_app);
        contentLayout = (LinearLayout) findViewById(R.id.linearlayout_content_id);
        footerView = findViewById(R.id.footer_layout);

        titleBar = (RelativeLayout) findViewById(R.id.top_layout);
        backButton = (ImageButton) findViewById(R.id.back_but);
        TextView title1 = (TextView) findViewById(R.id.email_title_textview);
        // Shows the title stored by initData, which is null if that has not run or the extra was
        // absent.
        title1.setText(title);
        appGrid = (GridView) findViewById(R.id.gridview_id);
        // The adapter is created only on the first call; later calls just refresh the existing
        // one.
        if (adapter == null) {
            adapter = new AppListAdapter(this, appEntities);
        } else {
            adapter.notifyDataSetChanged();
        }
        appGrid.setAdapter(adapter);

        updateReadMode();
    }

    @Override
    public void initAd() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void showAccessDialog() {
        // Below API 18 the service check is skipped and counts as enabled, so the app click
        // proceeds directly.
        boolean isEnable = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                || WeatherUtils.isAccessibilityServiceEnabled(MyApplication.getAppContext2(), CustomAccessService.class);

        if (!isEnable) {
            ImageDialog confirmDialog = new ImageDialog(this);
            confirmDialog.setDismissListener(new ImageDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing without having confirmed starts the app click right away; after
                    // confirming, the flag defers it to onResume.
                    if (!waitingForAccess) {
                        // 没有开启
                        AppDownloader.getInstance().onAppClick(MoreAppAct.this, selectedApp);
                    }
                }
            });

            confirmDialog.setConfirmListener(new ImageDialog.ConfirmListener() {
                @Override
                public void onConfirm() { // jump to access settings
                    AnalyticsUtil.onEvent(MoreAppAct.this, "m_Aux_opening");
                    WeatherUtils.openAccessibilitySettings(MyApplication.getAppContext2());
                    waitingForAccess = true;
                    auxOpening = true;
                }
            });

            confirmDialog.setCloseListener(new ImageDialog.CloseListener() {
                @Override
                public void onCancel() {
                    AnalyticsUtil.onEvent(MoreAppAct.this, "m_Aux_no");
                }
            });

            confirmDialog.show(getString(R.string.boost),
                    getString(R.string.aux_message),
                    getString(R.string.auxiliary_permission),
                    R.drawable.aux_icon);

            // Returning here leaves the click to the dismiss handler or to onResume.
            return;
        }

        AppDownloader.getInstance().onAppClick(MoreAppAct.this, selectedApp);
    }

    public final RecommendAppEntity convertToRecommendApp(AppEntity entity) {
        if (entity == null) {
            return null;
        }

        RecommendAppEntity recomendApp;
        if (cachedAppEntity == null) {
            recomendApp = new RecommendAppEntity();
            cachedAppEntity = recomendApp;
        } else {
            recomendApp = cachedAppEntity;
        }

        // Only these fields are overwritten on each call; any other field of the shared object
        // keeps what an earlier tap left in it.
        recomendApp.setId(entity.getId());
        recomendApp.setName(entity.getName(this));
        recomendApp.setPackagename(entity.getPackagename());
        recomendApp.setApkDownloadUrl(entity.getUrl());
        recomendApp.setApkBakDownloadUrl(entity.getBackUrl());
        return recomendApp;
    }

    public final WebActivityEntity buildWebActivityEntity(String deeplink) {
        // Prefers the primary APK URL and falls back to the backup when the primary is null or
        // empty: with an empty primary and a backup set, the backup is used.
        String url = selectedApp.getApkDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            url = selectedApp.getApkBakDownloadUrl();
        }

        String name = selectedApp.getName();

        WebActivityEntity webActivityEntity = new WebActivityEntity(url, name, 0, 0, false, "", "", 0,
                AppConstants.emptyStringA);
        webActivityEntity.setTitleColor(getResources().getColor(R.color.c_ffffff));
        webActivityEntity.setBackBtnResId(R.drawable.svg_back);
        // Ads on the opened page are hidden when VpnAdState reports any ad override.
        webActivityEntity.setHideAd(VpnAdState.getInstance().hasAnyAdOverride());
        webActivityEntity.setShowClose(true);
        webActivityEntity.setDeeplink(deeplink);

        return webActivityEntity;
    }

    @Override
    public String getPageName() {
        return "MoreAppAct";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes the click deferred by the accessibility prompt; the flag is cleared first so a
        // later resume does not repeat it.
        if (waitingForAccess) {
            waitingForAccess = false;
            AppDownloader.getInstance().onAppClick(MoreAppAct.this, selectedApp);
        }
    }

    @Override
    public void updateReadMode() {
        // Sets the inherited isStatusBarSet flag, then tints the status bar, title bar, content
        // and footer with the current read-mode colors; the footer is also forced visible.
        isStatusBarSet = true;
        StatusBarUtil.setColor(this,
                getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.applyBackground(ReadModeTheme.contentColor, titleBar);
        ThemeHelper.applyBackground(ReadModeTheme.secondaryBgColor, contentLayout);
        footerView.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, footerView);
    }
}
