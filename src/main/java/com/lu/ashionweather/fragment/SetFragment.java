/*
 * Builds the settings tab, choosing one of two layouts by locale and inflating it once into a
 * cached root view that is reused until onDestroy. The Chinese layout has a member card, a menu of
 * shortcuts, a header banner ad and a two-row horizontal tools list. The other layout has
 * temperature and distance unit switches, plus city, notification, update, feedback and widget
 * entries and a bottom card ad. Ads reload from onResume, onHiddenChanged and resetBannerAd; a
 * reload requested while hidden is held in pendingAdRefresh. Tools come from keywords, then
 * ad-wall modules, then bindModuleBean, and a tool tap goes to AppDownloader, sometimes after an
 * accessibility prompt.
 */
package com.lu.ashionweather.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.VoiceHelperActivity;
import com.lu.ashionweather.activity.WeatherFeedBackActivity;
import com.lu.ashionweather.activity.WidgetSetActivity;
import com.lu.ashionweather.activity.setting.NotifySetActivity;
import com.lu.ashionweather.activity.setting.ReadModeActivity;
import com.lu.ashionweather.activity.setting.SetActivity;
import com.lu.ashionweather.activity.setting.WidgetSkinActivity;
import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.city.ManageCityActivity;
import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import com.lu.ashionweather.presenter.AdWallXmlAdPresenter;
import com.lu.ashionweather.service.CustomAccessService;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.bean.WebActivityEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.ashionweather.bean.apprecommend.AppEntity;
import com.lu.ashionweather.bean.apprecommend.FindModuleBean;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import ads.banner.AdTypeDispatcher;
import ads.control.AdHelper;
import ads.control.AdPositionFactory;
import ads.control.ModuleDisplayControl;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import app.ad.banner.AppDownloader;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.core.recommend.tools.ToolsAdapter;
import app.stat.AnalyticsUtil;
import app.stat.PackageUtil;
import app.stat.PrefsUtil;
import app.stat.UpdateManager;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.ui.popup.ImageDialog;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.StartCounter;
import app.util.ViewUtils;
import app.weather.common.AppConstants;
import app.config.AppState;
import app.weather.common.ThemeColors;
import ad.helper.AdDisplayHelper;
import app.callback2.FindModuleCallback;
import app.membership.MembershipManager;
import app.login.dialog.LoginLauncher;
import app.weather.ui.AppRecommendFilter;
import app.weather.ui.NotificationUtils;
import app.weather.ui.RecommendManager;
import app.weather.ui.UserSession;
import com.lu.ashionweather.utils.WeatherUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import androidx.lifecycle.Observer;

/**
 * 设置 fragment
 */
@SuppressLint("InflateParams")
public class SetFragment extends AbsBaseFragment implements View.OnClickListener {

    /**
     * Mirrors the last value passed to onHiddenChanged and starts false, so a fragment that was
     * never told otherwise counts as visible. onResume, refreshAds, loadTopAd and resetBannerAd
     * all read it to skip or defer ad work.
     */
    public boolean hidden = false;
    /**
     * Set by resetBannerAd while the fragment is hidden. The next onHiddenChanged consumes it in
     * either direction, and loadTopAd re-checks hidden, so nothing loads until the fragment is
     * actually shown.
     */
    public boolean pendingAdRefresh = false;

    /**
     * These are unscaled defaults. updateTextSizeLayout replaces them with screen-scaled sizes,
     * and loadBannerAd reads whatever values are current, so an ad styled before the first layout
     * pass gets these raw numbers.
     */
    public int textSizeSmall = 14;
    public int textSizeMiddle = 16;
    public int textSizeLarge = 18;
    public int textSizeMax = 20;
    /**
     * Spacer whose height updateHeaderAd sets to the status bar height, so the page content starts
     * below the status bar.
     */
    public View headerAdView;
    public ImageView headerBackground;
    /**
     * Holds the tree inflated from whichever ViewStub the locale selected. loadBottomAd looks up
     * its container inside it.
     */
    public View contentView;

    /**
     * The views from here down to bannerAdContainer are bound only in the Chinese layout and stay
     * null otherwise, which is why refreshUserInfo, updateDevBadge, applyLayoutSizes and
     * hideBannerAd check for null first.
     */
    public View vipArea;
    public ImageView vipBadge;
    public TextView userNameText;
    public TextView vipStatusText;
    public RelativeLayout vipCard;
    public TextView vipActionText;
    public ConstraintLayout userCard;
    public LinearLayout menuContainer;
    public LinearLayout desktopSkinItem;
    public TextView desktopSkinText;
    public LinearLayout readModeItem;
    public TextView readModeText;
    public LinearLayout settingsItem;
    public TextView settingsText;
    public TextView devBadge;
    public LinearLayout backgroundItem;
    public TextView backgroundText;
    public LinearLayout voiceHelperItem;
    public TextView voiceHelperText;
    public RelativeLayout bannerAdContainer;
    /**
     * Points at either topAdInfo or fallbackAdInfo, chosen by screen ratio in loadBannerAd.
     * updateTextSizeLayout and refreshAdViews style it only once it is non-null.
     */
    public NativeAdsInfo currentAdInfo;
    /**
     * Created on first use for small-ratio screens and reused by every later load.
     */
    public NativeAdsInfo topAdInfo;
    /**
     * Created on first use for all other screens and reused in the same way.
     */
    public NativeAdsInfo fallbackAdInfo;
    /**
     * Null until the first loadTopAd. Its previous value is passed to AdHelper.shouldRefreshAd
     * before a fresh one is built.
     */
    public AdParameter adParameter;
    public LinearLayout toolsSection;
    public RelativeLayout toolsHeader;
    public TextView toolsTitle;
    public View toolsDivider;
    public View topLine;
    public RecyclerView toolsRecycler;
    /**
     * Created only in the Chinese layout. setClickListeners, applyLayoutSizes and
     * updateTextSizeLayout skip it when it is null.
     */
    public ToolsAdapter toolsAdapter;
    /**
     * A single reused instance. Each tool tap overwrites its fields through buildRecommendApp, so
     * pendingRecommendApp keeps pointing at this same object.
     */
    public RecommendAppEntity recommendAppCache;

    /**
     * Inflated once and kept across onCreateView calls until onDestroy clears it.
     */
    public View rootView;

    /**
     * Turns true when the user confirms the accessibility dialog. The next visible onResume then
     * runs the pending download and clears the flag, and the dialog's dismiss listener holds back
     * its own download while the flag is set.
     */
    public boolean awaitingAuxReturn;

    /**
     * These views, together with summaryText, feedbackItem and bottomAdContainer, exist only in
     * the non-Chinese layout, and setClickListeners attaches a listener only to those that are
     * non-null.
     */
    public View cityItem;
    public View notifyItem;
    public View checkUpdateItem;

    public View widgetItem;

    public TextView summaryText;
    public View feedbackItem;
    /**
     * Looked up from contentView the first time loadBottomAd runs.
     */
    public LinearLayout bottomAdContainer;

    @Override
    public void applyLayoutSizes() {
        // userNameText is bound only in the Chinese layout, so this whole method does nothing for
        // the other layout.
        if (userNameText != null) {
            // Every dimension here is converted from a design value through DeviceUtils using the
            // inherited screen metrics. For example, 16 becomes the shared margin and 100 becomes
            // the card height.
            int margin16dp = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 16.0F);
            int itemHeight = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 100.0F);
            int horizontalPadding = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 16);

            int headerHeight = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 224.0F);
            headerBackground.getLayoutParams().height = headerHeight;

            // textSize
            updateTextSizeLayout();

            // The cast requires userCard's parent to be a LinearLayout. The card gets the 100-unit
            // height, the 16-unit top margin and equal horizontal padding on both sides.
            LinearLayout.LayoutParams userCardParams = (LinearLayout.LayoutParams) userCard.getLayoutParams();
            userCardParams.height = itemHeight;
            userCardParams.topMargin = margin16dp;
            userCardParams.rightMargin = horizontalPadding;
            userCardParams.leftMargin = horizontalPadding;
            userCard.setLayoutParams(userCardParams);
            // vipCard sits inside a ConstraintLayout. It gets the same height as the user card, so
            // the two line up, and a fixed width of 164 units.
            ConstraintLayout.LayoutParams cardParams = (ConstraintLayout.LayoutParams) vipCard.getLayoutParams();
            int cardWidth = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 164.0F);
            cardParams.width = cardWidth;
            cardParams.height = itemHeight;
            vipCard.setLayoutParams(cardParams);

            RelativeLayout.LayoutParams actionParams = (RelativeLayout.LayoutParams) vipActionText.getLayoutParams();
            actionParams.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 28.0F);
            actionParams.width = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 73.0F);
            actionParams.rightMargin = margin16dp;
            vipActionText.setLayoutParams(actionParams);

            ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) userNameText.getLayoutParams();
            nameParams.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 30.0F);
            nameParams.topMargin = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 24.0F);
            nameParams.leftMargin = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 26.0F);
            userNameText.setLayoutParams(nameParams);

            ConstraintLayout.LayoutParams statusParams = (ConstraintLayout.LayoutParams) vipStatusText.getLayoutParams();
            statusParams.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 22.0F);
            statusParams.rightMargin = margin16dp;
            vipStatusText.setLayoutParams(statusParams);

            topLine.getLayoutParams().height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 8.0F);

            // The title is indented by the page padding plus one margin. For example, if both
            // scale to 16 px, the left padding is 32 px, which lines the title up with content
            // inside the cards.
            int toolsPadding = horizontalPadding + margin16dp;
            toolsTitle.setPadding(toolsPadding, margin16dp, margin16dp, margin16dp);

            // The adapter recomputes its item sizes from the new metrics, and notifyDataSetChanged
            // rebinds the visible items at those sizes.
            if (toolsAdapter != null) {
                toolsAdapter.updateSize(screenRatio, screenHeight, screenWidth);
                toolsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The last module bean bound. loadModules rebinds it instead of requesting it again.
     */
    public FindModuleBean moduleBean;
    /**
     * Stops a second keyword request while one is in flight. The keyword callback resets it.
     */
    public boolean keywordsRequested;
    /**
     * The keyword list used to filter tools in bindModuleBean. It stays null until the first
     * non-null keyword callback.
     */
    public List<String> appKeywords;

    /**
     * AD_HIDE 事件观察者 - 隐藏横幅广告
     */
    public class AdStatusObserver implements Observer<String> {
        @Override
        public void onChanged(String action) {
            // Other action strings are ignored. hideBannerAd also checks shouldBlockAds, so
            // AD_HIDE removes the banner only when the current ad state blocks ads.
            if ("AD_HIDE".equals(action)) {
                hideBannerAd();
            }
        }
    }

    /**
     * Reacts to any value posted on the VIP status key: it redraws the member card, drops the
     * banner if ads are now blocked, and reloads the tools list.
     */
    public class VipStatusObserver implements Observer<String> {
        @Override
        public void onChanged(String t) {
            refreshUserInfo();
            hideBannerAd();
            refreshTools();
        }
    }

    public final void notifyDistanceUnitChanged() {
        // The payload is always 1 and says nothing about which unit is active. The new unit has
        // already been saved by the click handler before this is posted.
        LiveEventBus.get("update.destance.action").post(1);
    }

    public final void notifyTemperatureUnitChanged() {
        LiveEventBus.get("update.temp.action").post(1);
    }

    /**
     * Binds a module bean to the tools section, hiding the section when there is nothing to show.
     * It is called from the ad-wall callback and from loadModules.
     */
    public void bindModuleBean(FindModuleBean findModuleBean) {
        // A null bean or a fragment no longer attached to an activity hides the section. This
        // matters because the bean arrives through an asynchronous callback.
        if (findModuleBean == null || getActivity() == null) {
            setToolsVisibility(View.GONE);
            return;
        }
        // Stored before filtering, so a later loadModules call rebinds this bean without a new
        // request.
        moduleBean = findModuleBean;

        List<AppEntity> tools = findModuleBean.getTools();
        // Both filters receive the module's tools list, and the size check below reads that same
        // list reference afterward.
        AppRecommendFilter.retainListedApps(tools, appKeywords);
        AppRecommendFilter.filterBlockedApps(tools);

        // If filtering left no tools, the section is hidden.
        if (tools.size() > 0) {
            // Items are set before the visibility change because setToolsVisibility checks the
            // adapter's item count.
            toolsAdapter.setItems(findModuleBean.getTools());
            setToolsTitle();
            setToolsVisibility(View.VISIBLE);
        } else {
            setToolsVisibility(View.GONE);
        }
    }

    public final void setToolsVisibility(int visible) {
        // A request to show the section is turned back into GONE when the adapter holds zero
        // items, so an empty section is never shown.
        toolsSection.setVisibility(visible);
        if (visible == View.VISIBLE && toolsAdapter.getItemCount() == 0) {
            toolsSection.setVisibility(View.GONE);
        }
    }

    public final void setToolsTitle() {
        // R.id.global_title inside toolsSection is the same view bound to the toolsTitle field.
        String title = BaseApplication.getAppContext().getResources().getString(R.string.footprint);
        TextView toolsTitle = (TextView) toolsSection.findViewById(R.id.global_title);
        toolsTitle.setText(title);
    }

    public final void refreshUserInfo() {
        // Returns early in the non-Chinese layout, where the member card does not exist.
        if (userNameText == null)
            return;
        // When membership display is off, the card shows a generic prompt and no badge, whatever
        // the login state.
        if (!MembershipManager.getInstance().shouldShowMember()) {
            ViewUtils.setVisibilityIfChanged(vipBadge, View.GONE);
            userNameText.setText(R.string.enter_miyoucity);
            vipStatusText.setText(R.string.click_login);
            return;
        }
        // A non-empty stored phone number is the test for a logged-in user.
        if (!TextUtils.isEmpty(UserInfo.User_Phone)) {// 界面有登录过
            userNameText.setText(UserSession.getDisplayName(UserInfo.User_Name));
            // Status 1 shows the VIP badge with a validity line, status 2 shows the SVIP badge
            // with fixed text, and any other value is treated as free with no badge.
            switch (UserInfo.Vip_Status) {
                case 1:
                    ViewUtils.setVisibilityIfChanged(vipBadge, View.VISIBLE);
                    ThemeHelper.applyImageIcon(vipBadge, R.drawable.icon_vip);
                    // The validity line is prefix + end date + suffix. If the end date is empty,
                    // the whole text is cleared instead of showing the prefix and suffix alone.
                    StringBuffer vipValidityBuffer = new StringBuffer();
                    String vipString = vipValidityBuffer.append(getString(R.string.vip_validity))
                            .append(WeatherUtils.getVipEndDate())
                            .append(getString(R.string.many_valid)).toString();
                    vipStatusText.setText(vipString);
                    vipStatusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (WeatherUtils.getVipEndDate().isEmpty()) {
                        vipStatusText.setText("");
                    }
                    break;
                case 2:
                    ViewUtils.setVisibilityIfChanged(vipBadge, View.VISIBLE);
                    ThemeHelper.applyImageIcon(vipBadge, R.drawable.icon_svip);
                    vipStatusText.setText(R.string.moon_vip);
                    vipStatusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                default:
                    ViewUtils.setVisibilityIfChanged(vipBadge, View.GONE);
                    vipStatusText.setText(R.string.free);
                    break;
            }
        } else {
            // 没有登录过普通用户
            ViewUtils.setVisibilityIfChanged(vipBadge, View.GONE);
            // Logged-out state: no badge and not-logged-in wording.
            userNameText.setText(R.string.not_login);
            vipStatusText.setText(2131821811);
        }
    }

    public final void updateDevBadge() {
        if (devBadge == null)
            return;
        // The badge follows AppState.cachedFlagB. It is re-evaluated in onCreateView,
        // onHiddenChanged and onResume, so a change to the flag shows on the next one of those
        // calls.
        if (AppState.cachedFlagB) {
            devBadge.setVisibility(View.VISIBLE);
            return;
        }
        devBadge.setVisibility(View.GONE);
    }

    /**
     * 移除并重新加载横幅广告
     */
    @Override
    public void resetBannerAd() {
        super.resetBannerAd();
        // Acts only when the container exists and is visible, so a banner already hidden by
        // hideBannerAd stays hidden.
        if (bannerAdContainer != null && bannerAdContainer.getVisibility() == View.VISIBLE) {
            bannerAdContainer.removeAllViews();
            // While the tab is hidden, the reload waits for onHiddenChanged instead of loading
            // off-screen.
            if (hidden) {
                pendingAdRefresh = true;
            } else {
                refreshAds();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observers are registered in onCreate with the fragment as lifecycle owner, so they
        // are added once per fragment instance rather than once per view creation.
        observeStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup drawerLayout, Bundle savedInstanceState) {
        // Inflation and binding run only the first time. Later calls reuse the cached tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_set, drawerLayout, false);
            headerAdView = rootView.findViewById(R.id.ad_header_padding);
            TextView pageTitle = (TextView) rootView.findViewById(2131300210);
            headerBackground = rootView.findViewById(R.id.header_background);
            // Runs before the locale branch because the spacer exists in both layouts.
            updateHeaderAd();
            if (LocaleUtils.isChinese()) {
                vipArea = rootView.findViewById(R.id.vip_area);
                ViewStub stub = rootView.findViewById(R.id.fenleiname2);
                // A ViewStub can be inflated only once. Caching rootView ensures this line runs
                // once per fragment.
                contentView = stub.inflate();
                vipBadge = contentView.findViewById(R.id.icon_vip);
                userNameText = contentView.findViewById(R.id.user_name);
                vipStatusText = contentView.findViewById(R.id.vip_status);
                vipCard = contentView.findViewById(R.id.vip_card);
                userCard = contentView.findViewById(R.id.user_card);
                // The card and the menu items below use the fragment itself as listener and are
                // routed through the id switch in onClick.
                userCard.setOnClickListener(this);
                vipActionText = contentView.findViewById(R.id.vip_action);
                menuContainer = contentView.findViewById(R.id.midccontain);
                desktopSkinItem = menuContainer.findViewById(R.id.micc_livebg);
                desktopSkinItem.setOnClickListener(this);
                desktopSkinText = desktopSkinItem.findViewById(R.id.theme_icons);

                readModeItem = menuContainer.findViewById(R.id.micc_readmode);
                readModeItem.setOnClickListener(this);
                readModeText = readModeItem.findViewById(R.id.txt_readmode);
                settingsItem = menuContainer.findViewById(R.id.micc_set);
                settingsItem.setOnClickListener(this);
                settingsText = settingsItem.findViewById(R.id.txt_set);
                devBadge = settingsItem.findViewById(R.id.dev_badge);
                updateDevBadge();
                backgroundItem = menuContainer.findViewById(R.id.micc_bg);
                backgroundItem.setOnClickListener(this);
                backgroundText = backgroundItem.findViewById(R.id.txt_bg);
                voiceHelperItem = menuContainer.findViewById(R.id.micc_aux);
                voiceHelperItem.setOnClickListener(this);
                voiceHelperText = voiceHelperItem.findViewById(R.id.txt_aux);
                // 广告显示
                bannerAdContainer = contentView.findViewById(R.id.banner_ad_container);
                // 工具显示
                toolsSection = contentView.findViewById(R.id.tools_section);
                toolsHeader = toolsSection.findViewById(R.id.title);
                toolsTitle = toolsSection.findViewById(R.id.global_title);
                toolsDivider = toolsSection.findViewById(R.id.tools_recycler_divider);
                topLine = contentView.findViewById(com.lu.ashionweather.R.id.line1);
                toolsRecycler = toolsSection.findViewById(R.id.rv_main);
                // Span count 2 with horizontal orientation gives two rows that scroll sideways.
                // For example, five tools fill three columns, with the last column holding one
                // item.
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                manager.setOrientation(GridLayoutManager.HORIZONTAL);
                toolsAdapter = new ToolsAdapter(getActivity());
                // The adapter is given the layout manager before the RecyclerView gets the manager
                // and adapter.
                toolsAdapter.attachLayoutManager(manager);
                String title = getResources().getString(R.string.footprint);
                toolsAdapter.setTitle(title);
                toolsRecycler.setLayoutManager(manager);
                toolsRecycler.setAdapter(toolsAdapter);
                toolsRecycler.setVisibility(View.VISIBLE);
                toolsRecycler.setFocusable(false);
            } else {
                ViewStub stub = rootView.findViewById(R.id.fenleiname);
                contentView = stub.inflate();
                // The micheath row is shown only for an English locale and keeps its layout
                // default otherwise.
                if (WeatherUtils.isEnglishLocale()) {
                    RelativeLayout micheathLayout = contentView.findViewById(R.id.micmicheathLayout);
                    micheathLayout.setVisibility(View.VISIBLE);
                }
                View midstatelay = contentView.findViewById(R.id.mid_gamecontain);
                ImageView micc = contentView.findViewById(R.id.micc);
                ImageView micc1 = contentView.findViewById(R.id.micc1);
                // Visibility of micc means Celsius is shown and visibility of micc1 means
                // Fahrenheit. The click handler reads the current state from these icons, so the
                // icons and the saved setting must stay in sync.
                if (WeatherUtils.isShowCelsius(getActivity())) {
                    micc.setVisibility(View.VISIBLE);
                    micc1.setVisibility(View.GONE);
                } else {
                    micc.setVisibility(View.GONE);
                    micc1.setVisibility(View.VISIBLE);
                }
                midstatelay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickUtil.isFastDoubleClick())
                            return;
                        // A visible micc means Celsius is active, so this tap switches to
                        // Fahrenheit. The other branch switches back.
                        if (micc.getVisibility() == View.VISIBLE) {
                            // 摄氏度改华氏度
                            WeatherUtils.setShowCelsius(getActivity(), false);
                            micc.setVisibility(View.GONE);
                            micc1.setVisibility(View.VISIBLE);
                            // The choice is saved through WeatherUtils and also committed
                            // synchronously under AppState.isShowCtemKey.
                            PrefsUtil.putBooleanCommit(getActivity(), AppState.isShowCtemKey, false);
                        } else {
                            WeatherUtils.setShowCelsius(getActivity(), true);
                            micc.setVisibility(View.VISIBLE);
                            micc1.setVisibility(View.GONE);
                            PrefsUtil.putBooleanCommit(getActivity(), AppState.isShowCtemKey, true);
                        }
                        // The weather notification is refreshed first, then listeners are told
                        // that the temperature unit changed.
                        NotificationUtils.notifyWeatherInfo();
                        // refresh temp
                        notifyTemperatureUnitChanged();
                    }
                });
                // The distance row is shown only for a US locale.
                if (WeatherUtils.isUsLocale()) {
                    RelativeLayout mickmlayout = contentView.findViewById(R.id.mickatdolayout);
                    mickmlayout.setVisibility(View.VISIBLE);
                }
                View kmSwitchView = contentView.findViewById(2131297223);
                ImageView mickmc = contentView.findViewById(R.id.mickmc);
                ImageView mickmc1 = contentView.findViewById(R.id.mickmc1);
                // The mapping is reversed from the temperature row: isShowKm being true shows
                // mickmc1, and a visible mickmc means km is off.
                if (WeatherUtils.isShowKm(getActivity())) {
                    mickmc.setVisibility(View.GONE);
                    mickmc1.setVisibility(View.VISIBLE);
                } else {
                    mickmc1.setVisibility(View.GONE);
                    mickmc.setVisibility(View.VISIBLE);
                }
                kmSwitchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickUtil.isFastDoubleClick())
                            return;
                        // A visible mickmc means km is off, so this tap turns km on, swaps the
                        // icons and commits true. The other branch reverses all three.
                        if (mickmc.getVisibility() == View.VISIBLE) {
                            WeatherUtils.setShowKm(getActivity(), true);
                            mickmc.setVisibility(View.GONE);
                            mickmc1.setVisibility(View.VISIBLE);
                            PrefsUtil.putBooleanCommit(getActivity(), AppState.isShowKmKey, true);
                        } else {
                            WeatherUtils.setShowKm(getActivity(), false);
                            mickmc1.setVisibility(View.GONE);
                            mickmc.setVisibility(View.VISIBLE);
                            PrefsUtil.putBooleanCommit(getActivity(), AppState.isShowKmKey, false);
                        }
                        notifyDistanceUnitChanged();
                    }
                });
                widgetItem = contentView.findViewById(R.id.mickwidget);
                notifyItem = contentView.findViewById(R.id.mickset);
                summaryText = contentView.findViewById(R.id.mickycjyotus);
                cityItem = contentView.findViewById(R.id.mickcity);
                checkUpdateItem = contentView.findViewById(R.id.mickupdate);
                feedbackItem = contentView.findViewById(R.id.mickfeedback);
                TextView versionView = contentView.findViewById(R.id.mickversion);

                // A stored newer version code that is higher than the installed one switches the
                // version row to the update wording in blue. For example, a stored 120 against an
                // installed 118 shows it. The default of 0 never triggers it.
                int newVersion = PrefsUtil.getInt(getActivity(),
                        "new_version", 0);

                int currentVersionC = PackageUtil.getAppVersionCode(getActivity());
                if (currentVersionC < newVersion) {
                    versionView.setText(getResources().getString(R.string.text_update_song));
                    versionView.setTextColor(Color.parseColor("#03a9f4"));
                }

                // Shows the cached label for the saved default city index.
                String summary = WeatherUtils.getCachedLabel(getActivity(), AppState.savedDefaultCityIndex);
                summaryText.setText(summary);
            }
            // refreshTools does nothing outside the Chinese locale because of the guard in
            // loadModules. setClickListeners wires only the views this layout bound.
            refreshTools();
            setClickListeners();
        }
        // The Chinese layout re-applies theme and sizes on every call, including when the cached
        // rootView is reused, so text-size or theme changes made while the view was detached show
        // up on return.
        if (LocaleUtils.isChinese()) {
            refreshAdViews();
            applyLayoutSizes();
        }
        // A reused rootView can still be attached to its previous container. Detaching it here
        // stops the framework from throwing when it adds the view to the new container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void updateHeaderAd() {
        if (headerAdView != null) {
            // Outside full-screen mode the spacer takes the status bar height and is shown. In
            // full-screen mode it is removed from layout. The cast requires a LinearLayout parent.
            if (!StatusBarUtil.isFullScreen(getActivity())) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerAdView.getLayoutParams();
                lp.height = DeviceUtils.getStatusBarHeight(getContext());
                headerAdView.setLayoutParams(lp);
                headerAdView.setVisibility(View.VISIBLE);
            } else
                headerAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only onDestroy drops the cached view, so the same tree survives the fragment's view
        // being torn down and recreated.
        rootView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The new value is stored before any reload, so refreshAds and loadTopAd see the current
        // state.
        this.hidden = hidden;
        // A deferred reload is consumed on either transition. If the fragment is becoming hidden,
        // loadTopAd and refreshAds skip the load again.
        if (pendingAdRefresh) {
            pendingAdRefresh = false;
            refreshAds();
        }
        updateDevBadge();
    }

    @Override
    public void onViewPauseHook() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing refreshes while hidden, including a pending accessibility return. That waits for
        // a later resume while the tab is visible.
        if (hidden) {
            return;
        }
        refreshUserInfo();
        updateDevBadge();
        // Coming back after confirming the accessibility prompt runs the pending download once.
        if (awaitingAuxReturn) {
            awaitingAuxReturn = false;
            // 直接执行下载（用户已返回）
            AppDownloader.getInstance().onAppClick(getActivity(), pendingRecommendApp);
        } else {
            // Otherwise it clears the openingKey flag, which the confirm listener in showAuxDialog
            // set to true.
            PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), CustomAccessService.openingKey,
                    false);
        }
        // Ads refresh on every visible resume. loadTopAd applies its own throttling through
        // AdHelper.shouldRefreshAd.
        refreshAds();
    }

    /**
     * Set by openToolAt to the shared recommendAppCache, or to null. It is read by showAuxDialog,
     * onResume and buildWebEntity.
     */
    public RecommendAppEntity pendingRecommendApp;

    /**
     * 显示辅助功能对话框
     */
    public final void showAuxDialog() {
        // The prompt appears only when WeatherUtils.isDisabled() is true and the accessibility
        // service is not enabled. In every other case the download starts at once.
        if (!WeatherUtils.isDisabled() || WeatherUtils.isAccessibilityServiceEnabled(
                MyApplication.getAppContext2(), CustomAccessService.class)) {
            AppDownloader.getInstance().onAppClick(getActivity(), (pendingRecommendApp));
            return;
        }
        ImageDialog dialog = new ImageDialog(getActivity());
        dialog.setDismissListener(new ImageDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // When confirm has already set awaitingAuxReturn, dismissing skips the download
                // and onResume performs it instead. Any other dismissal downloads right away.
                if (!awaitingAuxReturn) {
                    AppDownloader.getInstance().onAppClick(getActivity(), (pendingRecommendApp));
                }
            }
        });
        dialog.setConfirmListener(new ImageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                AnalyticsUtil.onEvent(getActivity(), "m_Aux_opening");
                // Opens the system accessibility settings, commits openingKey as true and marks
                // the fragment as waiting for the user's return.
                WeatherUtils.openAccessibilitySettings(MyApplication.getAppContext2());
                PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(),
                        CustomAccessService.openingKey, true);
                awaitingAuxReturn = true;
            }
        });
        dialog.setCloseListener(new ImageDialog.CloseListener() {
            @Override
            public void onCancel() {
                // The close button only logs an event. Whether a download follows depends on the
                // dismiss listener.
                AnalyticsUtil.onEvent(getActivity(), "m_Aux_no");
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show(getString(R.string.quick_start_voice_assistant), getString(R.string.apply_auxiliary_function),
                getString(R.string.to_set),
                R.drawable.guidevoicecmd);
    }

    /**
     * Requires pendingRecommendApp to be set. The primary download URL is used unless it is empty,
     * in which case the backup URL is used.
     */
    public final WebActivityEntity buildWebEntity(String deeplink) {
        String url = pendingRecommendApp.getApkDownloadUrl();
        if (TextUtils.isEmpty(url))
            url = pendingRecommendApp.getApkBakDownloadUrl();
        WebActivityEntity entity = new WebActivityEntity(url, pendingRecommendApp.getName(),
                0, 0, false, "", "", 0, AppConstants.WEB_SOURCE);
        entity.setTitleColor(getContext().getResources().getColor(R.color.web_header_bg));
        entity.setBackBtnResId(R.drawable.back_icon);
        // Ads in the web page are hidden when any ad override is active or the partial-click
        // control is on.
        entity.setHideAd(VpnAdState.getInstance().hasAnyAdOverride()
                || ModuleDisplayControl.getInstance().isPartClickOn());
        entity.setShowClose(true);
        // The deeplink is an empty string when openToolAt decided the URL should not open in the
        // app.
        entity.setDeeplink(deeplink);
        return entity;
    }

    public final void setClickListeners() {
        // Each listener is attached only when its view exists. The tools adapter belongs to the
        // Chinese layout, and the other items belong to the other layout.
        if (toolsAdapter != null) {
            toolsAdapter.setItemClickListener(toolClickListener);
        }
        if (cityItem != null) {
            cityItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick())
                        return;
                    // The same event id is logged with a language value that tells mainland
                    // Chinese users apart from everyone else.
                    if (LocaleUtils.isChineseMainland()) {
                        AnalyticsUtil.onEventWithKeyValue(getActivity(), "mecity", "语言", "中国");
                    } else {
                        AnalyticsUtil.onEventWithKeyValue(getActivity(), "mecity", "语言", "外国");
                    }
                    Intent intent = new Intent(getActivity(), ManageCityActivity.class);
                    // The extra tells the city screen it was opened from this tab.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isFromSetFragment", true);
                    getActivity().startActivity(intent);
                }
            });
        }
        if (notifyItem != null) {
            notifyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick())
                        return;
                    Intent intent = new Intent(getActivity(), NotifySetActivity.class);
                    startActivity(intent);
                }
            });
        }
        if (checkUpdateItem != null) {
            checkUpdateItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick())
                        return;
                    // The language value is always the foreign one because this row exists only in
                    // the non-Chinese layout.
                    AnalyticsUtil.onEventWithKeyValue(getActivity(), "meCheckupdate", "语言", "外国");
                    // Starts the update check, passing the StartActivity class name, the
                    // in-progress message, a notification icon and true.
                    UpdateManager.startUpdate(getActivity(),
                            StartActivity.class.getName(),
                            getString(R.string.detecting_updates),
                            R.drawable.notify_upate_icon, true);
                }
            });
        }
        if (feedbackItem != null) {
            feedbackItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick())
                        return;
                    if (LocaleUtils.isChineseMainland())
                        AnalyticsUtil.onEventWithKeyValue(getActivity(), "mefeedback", "语言", "中国");
                    else
                        AnalyticsUtil.onEventWithKeyValue(getActivity(), "mefeedback", "语言", "外国");
                    Intent intent = new Intent(getActivity(), WeatherFeedBackActivity.class);
                    startActivity(intent);
                }
            });
        }
        if (widgetItem != null) {
            widgetItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick())
                        return;
                    // Launched with the application context and TYPE_ALL.
                    WidgetSetActivity.launch(getActivity().getApplicationContext(), WidgetSetActivity.TYPE_ALL);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        // These ids belong to the Chinese layout. Every branch is throttled by the fast
        // double-click check above.
        switch (view.getId()) {
            case R.id.micc_livebg:
                openDesktopSkin();
                break;
            case R.id.micc_readmode:
                openReadMode();
                // The event is logged after the read-mode screen starts, with the font-size
                // position value.
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                        "Me_Set_FontRead", "Position", "我_字体大小");

                break;
            case R.id.micc_set:
                openSettings();
                break;
            case R.id.micc_aux:
                openVoiceHelper();
                break;
            case R.id.user_card:
                LoginLauncher.openMemberOrLogin(getContext(), getActivity(), "我_会员中心");
                break;
            case R.id.micc_bg:
                // Logs the start-day count, or "1" when no start record exists yet, before opening
                // the background chooser.
                NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                        "Me_WeatherBG_Click", "day", entity == null ? "1" : String.valueOf(entity.getDayNumber()));
                openBackgroundChooser();
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the tapped tool only when the tap came from toolsRecycler. It copies the tool into
     * pendingRecommendApp, builds the web entity, and hands both to AppDownloader. The callback
     * opens the accessibility prompt once the app is ready.
     */
    public final void openToolAt(View adapter, int position) {
        AppDownloader.DownloadCallback callback = new AppDownloader.DownloadCallback() {
            @Override
            public void onReady(RecommendAppEntity entity) {
                showAuxDialog();
            }
        };
        AppDownloader downloader = AppDownloader.getInstance();
        AppEntity app;
        String sp = "";
        if (adapter == toolsRecycler) {
            sp = getResources().getString(R.string.footprint);
            app = moduleBean.getTools().get(position);
        } else {
            app = null;
        }
        pendingRecommendApp = buildRecommendApp(app, sp);
        // Uses the tool's V2 URL as the deeplink only when AdHelper says it should open in the
        // app. Otherwise the deeplink is empty.
        String deeplink = AdHelper.shouldOpenUrlInApp(
                app.getUrlV2()) ? app.getUrlV2()
                : "";
        WebActivityEntity entity = buildWebEntity(deeplink);
        downloader.handleAppClick(getActivity(),
                pendingRecommendApp, callback, entity);
    }

    public ToolsAdapter.OnItemClickListener toolClickListener = new ToolsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, String text) {
            // The item position comes from the ItemTag that the adapter set on the view.
            ToolsAdapter.ItemTag tags = (ToolsAdapter.ItemTag) view.getTag();
            ViewParent adapter = view.getParent();
            int position = tags.getPosition();
            // The parent check limits taps to the tools list, and the bounds check rejects a tag
            // left over from a list that has since shrunk.
            if (adapter == toolsRecycler && position < moduleBean.getTools().size()) {
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                        "Tool_Click_Auxopen", "Me", text);
                openToolAt((View) view.getParent(), position);
            }
        }
    };

    /**
     * Returns null for a null tool. Otherwise it overwrites the single cached entity with the
     * tool's id, name (resolved through the context), package name, download URL and backup URL.
     */
    public final RecommendAppEntity buildRecommendApp(AppEntity entity, String header) {
        if (entity == null) return null;
        if (recommendAppCache == null) recommendAppCache = new RecommendAppEntity();
        recommendAppCache.setId(entity.getId());
        recommendAppCache.setName(entity.getName(getContext()));
        recommendAppCache.setPackagename(entity.getPackagename());
        recommendAppCache.setApkDownloadUrl(entity.getUrl());
        recommendAppCache.setApkBakDownloadUrl(entity.getBackUrl());
        return recommendAppCache;
    }

    public final void openVoiceHelper() {
        Intent voiceAssistantIntent = new Intent(getActivity(), VoiceHelperActivity.class);
        // NEW_TASK is set on each of these launch intents.
        voiceAssistantIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(voiceAssistantIntent);
    }

    public final void openSettings() {
        Intent settingsIntent = new Intent(getActivity(), SetActivity.class);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        settingsIntent.putExtra("isFromSetFragment", true);
        // Tells the settings screen it came from this tab and not to show the desktop weather
        // section.
        settingsIntent.putExtra("SHOW_DESKTOP_WEATHER", false);
        getActivity().startActivity(settingsIntent);
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Me_Set");
    }

    public final void openBackgroundChooser() {
        Intent backgroundIntent = new Intent(getActivity(), BackgroundChooseActivity.class);
        backgroundIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backgroundIntent.putExtra("isFromSetFragment", true);
        getActivity().startActivity(backgroundIntent);
    }

    public final void openReadMode() {
        startActivity(new Intent(getActivity(), ReadModeActivity.class));
    }

    public final void openDesktopSkin() {
        startActivity(new Intent(getActivity(), WidgetSkinActivity.class));
        // Logs two events under the same id: one with the start-day count, or "1" when there is no
        // record, and one with the position value.
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                "Me_DesktopSkin", "day", entity == null ? "1" : String.valueOf(entity.getDayNumber()));
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                "Me_DesktopSkin", "Position", "我_桌面天气");
    }

    public final void refreshAds() {
        // The Chinese layout loads the header ad into bannerAdContainer. The other layout loads
        // the bottom card ad, only while visible and only when shouldBlockAds() is false.
        if (LocaleUtils.isChinese()) {
            loadTopAd();
        } else if (!hidden && !VpnAdState.getInstance().shouldBlockAds()) {
            loadBottomAd();
        }
    }

    public final void loadBottomAd() {
        // The container is looked up once and kept.
        if (bottomAdContainer == null) {
            bottomAdContainer = contentView.findViewById(R.id.card_container_layout);
        }
        String name = "我的界面英文广告位";
        // A new container ad and dispatcher are built on every call. The same ads info is passed
        // in both ads-info slots.
        NativeAdsInfo nativeAdsInfo = NativeAdsFactory.createContainerAd(bottomAdContainer, name);
        AdTypeDispatcher dispatcher = new AdTypeDispatcher(
                getActivity(),
                null,
                AdPositionFactory.createEmptyNativeAd(),
                nativeAdsInfo, nativeAdsInfo,
                name, null, null, null
        );
        dispatcher.load(null);
    }

    public final void hideBannerAd() {
        // 当前广告状态不允许展示广告时，移除广告并隐藏容器
        if (bannerAdContainer != null && VpnAdState.getInstance().shouldBlockAds()) {
            bannerAdContainer.removeAllViews();
            bannerAdContainer.setVisibility(View.GONE);
        }
    }

    public final void loadTopAd() {
        // The guards run in order: hidden, refresh policy, ad blocking, then a banner the user
        // closed. The refresh policy is checked against the previous adParameter, which is null on
        // the first load.
        if (hidden) {
            return;
        }
        if (!AdHelper.shouldRefreshAd(adParameter)) {
            return;
        }
        // Ads load only when shouldBlockAds() returns false; on a true result hideBannerAd
        // removes the banner.
        if (VpnAdState.getInstance().shouldBlockAds()) {
            return;
        }
        if (AdHelper.isAdViewClosed(bannerAdContainer)) {
            return;
        }
        // The cast requires the host activity to be MainActivity. Without a host, the banner
        // container is hidden instead.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            AdDisplayHelper adDisplayHelper = new AdDisplayHelper();
            // adParameter is rebuilt before loadBannerAd because loadBannerAd writes
            // adTagLeftMargin into it.
            adParameter = AdPositionFactory.createMyPageAd(
                    DeviceUtils.isSmallRatio(screenWidth));
            String name = "设置中心头条广告位模块";
            loadBannerAd();
            // currentAdInfo is the one loadBannerAd just chose.
            adDisplayHelper.showNativeAdSimple(activity, currentAdInfo, adParameter, bannerAdContainer, true, name);
        } else
            bannerAdContainer.setVisibility(View.GONE);
    }

    public final void loadBannerAd() {
        // Small-ratio screens use the lazily created topAdInfo. The ad tag sits 8 dp left of the
        // measured video width, and the container gets side padding equal to the page padding
        // minus 16 dp.
        if (DeviceUtils.isSmallRatio(screenWidth)) {
            if (topAdInfo == null)
                topAdInfo = NativeAdsFactory.createSmallRatioAd(
                        getActivity(), "设置中心头条广告位模块");
            int adwith = NativeAdsFactory.layoutVideoWidth(screenRatio, screenWidth, topAdInfo);
            adParameter.adTagLeftMargin = adwith - DeviceUtils.dpToPx(8f);
            // For example, at 3x density 16 dp is 48 px, so a page padding of 60 px leaves 12 px
            // on each side.
            int width = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 16) - DeviceUtils.dpToPx(16f);
            bannerAdContainer.setPadding(width, 0, width, 0);
            currentAdInfo = topAdInfo;
        } else {
            if (fallbackAdInfo == null)
                fallbackAdInfo = NativeAdsFactory.createDefaultAd(
                        getActivity(), "设置中心头条广告位模块");
            // Other screens use fallbackAdInfo with no container padding.
            bannerAdContainer.setPadding(0, 0, 0, 0);
            currentAdInfo = fallbackAdInfo;
        }

        // SMALL and MIDDLE share one case. The description takes the scaled middle, large or max
        // size, and the button text takes a fixed 12, 14 or 16. updateTextSizeLayout applies the
        // same mapping.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(textSizeMiddle, currentAdInfo.getDescriptionView(), currentAdInfo.getVerticalDes());
                TextSizeUtils.applyTextSize(12, currentAdInfo.getCheckOrDownTextView());
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(textSizeLarge, currentAdInfo.getDescriptionView(), currentAdInfo.getVerticalDes());
                TextSizeUtils.applyTextSize(14, currentAdInfo.getCheckOrDownTextView());
                break;
            case MAX:
                TextSizeUtils.applyTextSize(textSizeMax, currentAdInfo.getDescriptionView(), currentAdInfo.getVerticalDes());
                TextSizeUtils.applyTextSize(16, currentAdInfo.getCheckOrDownTextView());
                break;
            default:
                break;
        }
    }

    public void updateTextSizeLayout() {
        // menuContainer exists only in the Chinese layout. This method is reached through
        // applyLayoutSizes, whose guard ensures that layout is present.
        LinearLayout.LayoutParams menuParams = (LinearLayout.LayoutParams) menuContainer.getLayoutParams();
        // The scaled sizes are recomputed on every call and stored in the fields, so later ad
        // loads use them too.
        textSizeSmall = DeviceUtils.getScaledTextSize(screenRatio, screenHeight, 14);
        textSizeMiddle = DeviceUtils.getScaledTextSize(screenRatio, screenHeight, 16);
        textSizeLarge = DeviceUtils.getScaledTextSize(screenRatio, screenHeight, 18);
        textSizeMax = DeviceUtils.getScaledTextSize(screenRatio, screenHeight, 20);
        // Only MAX shows the read-mode item and hides the desktop-skin item. The other sizes show
        // the reverse. The menu height grows from 95 to 99 to 103 design units.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                ViewUtils.setVisibilityIfChanged(readModeItem, View.GONE);
                ViewUtils.setVisibilityIfChanged(desktopSkinItem, View.VISIBLE);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledTextSize(screenRatio, screenHeight, 12), vipStatusText);
                TextSizeUtils.applyTextSize(textSizeSmall, vipActionText, desktopSkinText, readModeText, settingsText,
                        voiceHelperText, backgroundText, toolsTitle);
                TextSizeUtils.applyTextSize(textSizeLarge, userNameText);
                if (currentAdInfo != null) {
                    TextSizeUtils.applyTextSize(textSizeMiddle, currentAdInfo.getDescriptionView(), currentAdInfo.getVerticalDes());
                    TextSizeUtils.applyTextSize(12, currentAdInfo.getCheckOrDownTextView());
                }
                menuParams.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 95.0F);
                break;
            case LARGE:
                ViewUtils.setVisibilityIfChanged(readModeItem, View.GONE);
                ViewUtils.setVisibilityIfChanged(desktopSkinItem, View.VISIBLE);
                TextSizeUtils.applyTextSize(textSizeSmall, vipStatusText);
                TextSizeUtils.applyTextSize(textSizeMiddle, vipActionText, desktopSkinText, readModeText, settingsText,
                        voiceHelperText, backgroundText, toolsTitle);
                TextSizeUtils.applyTextSize(textSizeMax, userNameText);
                if (currentAdInfo != null) {
                    TextSizeUtils.applyTextSize(textSizeLarge, currentAdInfo.getDescriptionView(), currentAdInfo.getVerticalDes());
                    TextSizeUtils.applyTextSize(14, currentAdInfo.getCheckOrDownTextView());
                }
                menuParams.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 99.0F);
                break;
            case MAX:
                ViewUtils.setVisibilityIfChanged(readModeItem, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(desktopSkinItem, View.GONE);
                TextSizeUtils.applyTextSize(textSizeMiddle, vipStatusText);
                TextSizeUtils.applyTextSize(textSizeLarge, vipActionText, desktopSkinText, readModeText, settingsText,
                        voiceHelperText, backgroundText, toolsTitle);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledTextSize(screenRatio, screenHeight, 22), userNameText);
                if (currentAdInfo != null) {
                    TextSizeUtils.applyTextSize(textSizeMax, currentAdInfo.getDescriptionView(), currentAdInfo.getVerticalDes());
                    TextSizeUtils.applyTextSize(16, currentAdInfo.getCheckOrDownTextView());
                }
                menuParams.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 103.0F);
                break;
            default:
                break;
        }
        // The changed height takes effect only once the params are set back on the container.
        menuContainer.setLayoutParams(menuParams);
        if (toolsAdapter != null) {
            toolsAdapter.updateSize(screenRatio, screenHeight, screenWidth);
            // Item sizes are recalculated before refreshing, so tools re-render at the new text
            // size.
            toolsAdapter.refreshItems();
        }
    }

    public final void refreshTools() {
        loadModules();
    }

    public final void loadModules() {
        // Tools load only for a Chinese locale when ads are not enabled for the channel. The first
        // call fetches keywords, and later calls rebind the cached bean.
        if (WeatherUtils.isChineseLocale() && !AdHelper.isAdEnabledForChannel()) {
            if (moduleBean == null) {
                requestKeywords();
            } else if (moduleBean != null) {
                bindModuleBean(moduleBean);
            }
        }
    }

    public final void requestAdWallModules() {
        FindModuleCallback findModuleCallback = new FindModuleCallback() {
            @Override
            public void onModuleLoaded(FindModuleBean bean) {
                bindModuleBean(bean);
            }
        };
        // The presenter is given this fragment and the callback, and the callback passes whatever
        // bean it receives, including null, to bindModuleBean.
        AdWallXmlAdPresenter presenter = new AdWallXmlAdPresenter(findModuleCallback, this);
        presenter.load();
    }

    public final void observeStatus() {
        // Both observers are tied to this fragment's lifecycle. The event keys are used exactly as
        // they are posted elsewhere.
        LiveEventBus.get("KEY_AD_STATUS", String.class).observe(this, new AdStatusObserver());
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this, new VipStatusObserver());
    }

    /**
     * 获取库单关键词
     */
    public final void requestKeywords() {
        // A request already in flight makes this call a no-op.
        if (keywordsRequested) {
            return;
        }
        keywordsRequested = true;
        RecommendManager manager = RecommendManager.getInstance();
        RecommendManager.KeywordListener listener = new RecommendManager.KeywordListener() {
            @Override
            public void onKeywordsChanged(List<String> keywords) {
                // The flag is cleared before the null check, so a null result still allows a later
                // request.
                keywordsRequested = false;
                // An empty keyword list filters nothing (AppRecommendFilter.retainListedApps); on
                // null no modules are requested, so the next loadModules asks for keywords again.
                if (keywords == null) {
                    return;
                }
                appKeywords = keywords;
                requestAdWallModules();
            }
        };
        // The listener is registered before load() is called. A new listener is added on each
        // request.
        manager.addListener(listener);
        manager.load();
    }

    public void refreshAdViews() {
        // Applies the read-mode theme colours to the page, the menu and the ad views. It is called
        // only for the Chinese layout. Any exception silently stops the remaining steps, and the
        // steps already applied stay in place.
        try {
            ThemeHelper.applyBackground(ReadModeTheme.secondaryBgColor, rootView, topLine);
            ThemeHelper.applyBackground(ReadModeTheme.lineColor, toolsDivider);
            ThemeHelper.applyThemeImage(ThemeColors.themeDrawableY, headerBackground);
            ViewUtils.setVisibilityIfChanged(vipArea, View.VISIBLE);
            ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, vipArea);
            // The banner container, the background and voice items, and the tools section and
            // header all share one card background colour.
            View[] cardViews = {bannerAdContainer, backgroundItem, toolsSection, toolsHeader, voiceHelperItem};
            ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, cardViews);
            ThemeHelper.applyBackground(ThemeColors.menuItemBackground, desktopSkinItem, readModeItem);
            ThemeHelper.applyBackground(ThemeColors.settingsItemBackground, settingsItem);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, toolsTitle);
            ThemeHelper.applyTextPressSelector(ReadModeTheme.textPressSelector,
                    desktopSkinText, readModeText, voiceHelperText, backgroundText, settingsText);
            NativeAdsInfo adInfo = currentAdInfo;
            // The ad views are styled only after an ad has been chosen. The ad's content group,
            // text and close icon then follow the theme.
            if (adInfo != null) {
                ViewGroup adViewGroup = BaseAd.findAdContentGroup(adInfo.getRootViewRelativeLayout());
                ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, adViewGroup);
                ThemeHelper.applyTextColor(ReadModeTheme.titleColor, currentAdInfo.getDescriptionView());
                ThemeHelper.applyTextColor(ReadModeTheme.titleColor,
                        currentAdInfo.getTitleView(), currentAdInfo.getOtherAdTagTextView());
                ThemeHelper.applyImageIcon((ImageView) currentAdInfo.getDelteView(), ReadModeTheme.adCloseIcon);
            }
            // Rebinding lets the tool items pick up the new theme colours.
            if (toolsAdapter != null)
                toolsAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }
}
