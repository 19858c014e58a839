/*
 * Shows a titled two-row horizontal grid of recommended apps and handles taps on its items.
 * initAdapter must run first and hides the view; attachClickListener then, if nothing is loaded,
 * requests keywords from RecommendManager. It next loads a FindModuleBean through
 * AdWallXmlAdPresenter, and setFindViewData filters it, fills the grid and shows the view when any
 * app remains. A tapped app is copied into a RecommendAppEntity and passed to AppDownloader with a
 * web-page description. When the downloader calls onReady, the user may be asked to enable
 * CustomAccessService before the app click goes through. Scale, text-size and theme changes are
 * applied to the title and forwarded to the adapter.
 */
package com.lu.ashionweather.almanac.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.presenter.AdWallXmlAdPresenter;
import com.lu.ashionweather.service.CustomAccessService;
import com.lu.bean.WebActivityEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.ashionweather.bean.apprecommend.AppEntity;
import com.lu.ashionweather.bean.apprecommend.FindModuleBean;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import app.util.DeviceUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.AppRecommendFilter;
import app.weather.ui.RecommendManager;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import ads.control.ModuleDisplayControl;
import ads.control.AdHelper;
import ads.control.VpnAdState;
import app.ui.popup.ImageDialog;
import app.ad.banner.AppDownloader;
import app.calendar.ui.AppRecommendAdapter;
import app.weather.common.AppConstants;
import app.callback2.FindModuleCallback;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;

public class WelfareLinearlayout extends LinearLayout {
    public TextView titleView;
    public View divider;
    public RecyclerView recyclerView;
    public RelativeLayout container;
    public AppRecommendAdapter adapter;
    public FindModuleBean findModule;
    /**
     * Stored by onScaleChanged for updateTextSize; both stay zero until it runs.
     */
    public float scale;
    public int screenWidth;
    /**
     * Reused by toRecommendEntity for every tap, so each conversion overwrites the previous app's
     * fields, and currentApp points to this object.
     */
    public RecommendAppEntity cachedApp;
    public FragmentActivity activity;
    public String source;
    public RecommendAppEntity currentApp;
    /**
     * Set once the user confirms the accessibility prompt; tells the dismiss handler not to start
     * the app click.
     */
    public boolean awaitingAccessibility;

    public WelfareLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this LinearLayout so the lookups below find its
        // children.
        View view = LayoutInflater.from(context).inflate(2131493178, this, true);
        titleView = view.findViewById(R.id.tv_title);
        divider = view.findViewById(R.id.divider);
        recyclerView = view.findViewById(R.id.rv_recommend_app);
        container = view.findViewById(R.id.recommend_container);
    }

    /**
     * Keywords from RecommendManager, given to AppRecommendFilter.retainListedApps when module
     * data arrives.
     */
    public List<String> packageNames;
    /**
     * Keeps loadPackageList from starting a second keyword request while one is pending.
     */
    public boolean loading;

    public AppRecommendAdapter.ItemClickListener itemClickListener = new AppRecommendAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View itemView, String module) {
            // The item view's tag must hold its ViewHolder. The index is checked against the
            // entertainment list so a stale position does not read past its end, and only items
            // whose parent is this grid are handled.
            AppRecommendAdapter.ViewHolder holder = (AppRecommendAdapter.ViewHolder) itemView.getTag();
            ViewParent parent = itemView.getParent();
            final int position = holder.getIndex();

            if (parent == recyclerView && position < findModule.getEntertainments().size()) {
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Tool_Click_Auxopen", source, module);
                openRecommendApp(parent, position);
            }
        }
    };

    /**
     * 给链接跳转无障碍服务
     */
    public final void requestAccessibility() {
        // The prompt appears only when WeatherUtils.isDisabled() is true and CustomAccessService
        // is not yet enabled; otherwise the app click proceeds at once.
        if (WeatherUtils.isDisabled() && !WeatherUtils.isAccessibilityServiceEnabled(MyApplication.getAppContext2(), CustomAccessService.class)) {
            // Reset for each prompt so an earlier confirmation does not suppress this dismissal.
            awaitingAccessibility = false;
            ImageDialog imageDialog = new ImageDialog(activity);

            imageDialog.setDismissListener(new ImageDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    // Closing by cancel or an outside touch still opens the app; after confirm it
                    // does not, as the user has been sent to the accessibility settings.
                    if (!awaitingAccessibility) {
                        AppDownloader.getInstance().onAppClick(activity, currentApp);
                    }
                }
            });

            imageDialog.setConfirmListener(new ImageDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    AnalyticsUtil.onEvent(activity, "m_Aux_opening");
                    WeatherUtils.openAccessibilitySettings(MyApplication.getAppContext2());
                    // Records in preferences that the service was requested, under
                    // CustomAccessService's key.
                    PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), CustomAccessService.KEY_OPEN_REQUESTED, true);
                    awaitingAccessibility = true;
                }
            });

            imageDialog.setCloseListener(new ImageDialog.CloseListener() {
                @Override
                public void onCancel() {
                    AnalyticsUtil.onEvent(activity, "m_Aux_no");
                }
            });

            imageDialog.setCanceledOnTouchOutside(true);
            imageDialog.setCancelable(true);

            imageDialog.show(
                    activity.getResources().getString(2131821969),
                    activity.getResources().getString(2131821966),
                    activity.getResources().getString(2131822316),
                    2131232901);
        } else {
            AppDownloader.getInstance().onAppClick(activity, currentApp);
        }
    }

    public void updateTextSize() {
        if (adapter != null) {
            adapter.refresh();
        }

        // MIDDLE and SMALL give a 14 title size, LARGE 16 and MAX 18, each scaled by scale and
        // screenWidth; any other type leaves the title unchanged.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
            case SMALL:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, screenWidth, 14), titleView);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, screenWidth, 16), titleView);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, screenWidth, 18), titleView);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for a null entity; otherwise fills and returns the shared cachedApp with the
     * id, the name for this context, the package and both download URLs.
     */
    public final RecommendAppEntity toRecommendEntity(AppEntity entity, String module) {
        if (entity == null) {
            return null;
        }

        if (cachedApp == null) {
            cachedApp = new RecommendAppEntity();
        }

        cachedApp.setId(entity.getId());
        cachedApp.setName(entity.getName(getContext()));
        cachedApp.setPackagename(entity.getPackagename());
        cachedApp.setApkDownloadUrl(entity.getUrl());
        cachedApp.setApkBakDownloadUrl(entity.getBackUrl());

        return cachedApp;
    }

    /**
     * Reads currentApp, so openRecommendApp assigns it first; uses the backup download URL when
     * the main one is empty.
     */
    public final WebActivityEntity buildWebEntity(String deeplink) {
        String tmpDownloadUrl = currentApp.getApkDownloadUrl();
        if (TextUtils.isEmpty(tmpDownloadUrl)) {
            tmpDownloadUrl = currentApp.getApkBakDownloadUrl();
        }
        String title = currentApp.getName();

        WebActivityEntity entity = new WebActivityEntity(tmpDownloadUrl, title,
                0, 0, false, "", "", 0, AppConstants.emptyStringA);

        entity.setTitleColor(getContext().getResources().getColor(2131099943));
        entity.setBackBtnResId(R.drawable.pic_btn_back);
        // Ads on the web page are hidden when VpnAdState has any ad override or
        // ModuleDisplayControl reports part-click on.
        entity.setHideAd(VpnAdState.getInstance().hasAnyAdOverride() || ModuleDisplayControl.getInstance().isPartClickOn());
        entity.setShowClose(true);
        entity.setDeeplink(deeplink);
        return entity;
    }

    /**
     * Keeps the activity and source for later dialogs and analytics; the view stays hidden until
     * setFindViewData finds apps to show.
     */
    public void initAdapter(FragmentActivity activity, String source) {
        this.activity = activity;
        this.source = source;

        // With HORIZONTAL orientation the span count of 2 is the number of rows.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);

        adapter = new AppRecommendAdapter(activity);
        adapter.setGridLayoutManager(manager);
        adapter.setModuleName("福利社");

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(VISIBLE);
        recyclerView.setFocusable(false);

        setVisibility(GONE);
    }

    public final void openRecommendApp(ViewParent parent, int position) {
        AppDownloader.DownloadCallback downloadCallback = new AppDownloader.DownloadCallback() {
            @Override
            public void onReady(RecommendAppEntity app) {
                requestAccessibility();
            }
        };

        AppDownloader downloader = AppDownloader.getInstance();

        AppEntity entity;
        String module;
        // The list read depends on which parent the tapped item belongs to.
        if (parent == recyclerView) {
            entity = findModule.getEntertainments().get(position);
            module = "常用工具";
        } else {
            entity = findModule.getTools().get(position);
            module = "福利社";
        }

        // Must be set before buildWebEntity, which reads currentApp.
        currentApp = toRecommendEntity(entity, module);
        // The deeplink stays empty unless AdHelper allows urlV2 to open in the app.
        String deeplink = AdHelper.shouldOpenUrlInApp(entity.getUrlV2()) ? entity.getUrlV2() : "";
        downloader.handleAppClick(activity, currentApp, downloadCallback, buildWebEntity(deeplink));
    }

    /**
     * A null module hides the view and keeps the previous findModule.
     */
    public void setFindViewData(FindModuleBean moduleBean) {
        boolean isVisible = false;
        if (moduleBean != null) {
            List<AppEntity> apps = moduleBean.getEntertainments();

            AppRecommendFilter.retainListedApps(apps, packageNames);
            AppRecommendFilter.filterBlockedApps(apps);

            // Stored even when filtering leaves no apps, so attachClickListener will not load
            // again.
            findModule = moduleBean;

            if (apps.size() > 0) {
                adapter.setData(findModule.getEntertainments());
                titleView.setText(2131821631);
                isVisible = true;
            }
        }

        setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Loads data only once, while findModule is still null; the click listener is attached on
     * every call.
     */
    public void attachClickListener() {
        if (findModule == null) {
            loadPackageList();
        }

        adapter.setItemClickListener(itemClickListener);
    }

    public final void fetchFindModule() {
        // The module arrives through the callback, which passes it to setFindViewData.
        AdWallXmlAdPresenter presenter = new AdWallXmlAdPresenter(new FindModuleCallback() {
            @Override
            public void onModuleLoaded(FindModuleBean moduleBean) {
                setFindViewData(moduleBean);
            }
        }, activity);
        presenter.load();
    }

    public final void loadPackageList() {
        // Guards against overlapping keyword requests. The callback clears the flag whatever the
        // result; empty keywords filter nothing, and null keywords hide the view.
        if (!loading) {
            loading = true;
            RecommendManager manager = RecommendManager.getInstance();
            manager.setKeywordListener(new RecommendManager.KeywordListener() {
                @Override
                public void onKeywordsChanged(List<String> keywords) {
                    // Cleared on every result, so a failed load can be retried by a later
                    // attachClickListener call.
                    loading = false;

                    if (keywords != null) {
                        packageNames = keywords;
                        fetchFindModule();
                    } else {
                        setVisibility(View.GONE);
                    }
                }
            });
            // The listener is set before the request, so a result delivered at once is still
            // received.
            manager.requestKeywords();
        }
    }

    public void onPause() {

    }

    /**
     * Parameters come in the order scale, screenWidth, density; the title's left padding comes
     * from a different helper than the other three sides.
     */
    public void onScaleChanged(float scale, int screenWidth, int density) {
        this.scale = scale;
        this.screenWidth = screenWidth;

        int padding = DeviceUtils.getCachedScaledPx(scale, screenWidth, 16.0F);
        int seedPadding = DeviceUtils.getCachedDimenWithSeed(scale, density, 16);
        titleView.setPadding(seedPadding, padding, padding, padding);

        // Before initAdapter only the title padding changes.
        if (adapter != null) {
            adapter.onScaleChanged(scale, screenWidth, density);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Colors the divider, the container background and the title; the grid items are refreshed
     * only once the adapter exists.
     */
    public void refreshTheme() {
        ThemeHelper.setBackground(ReadModeTheme.lineColor, divider);
        ThemeHelper.setBackground(ReadModeTheme.highlightTextColor, container);
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleView);

        if (adapter != null) {
            adapter.refresh();
        }
    }
}
