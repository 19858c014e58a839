/*
 * Drives the membership page: it binds and themes the layout, shows the signed-in user's
 * membership state, lists the plans on offer and opens a payment dialog for the chosen plan. Plans
 * come back through the VipProductCallback methods after AssociatorPresenter is created with this
 * activity as callback; they are sorted by level, the first becomes selectedProduct, and
 * buildGoods turns it into the Goods handed to PayDialog, whose success callback leads into
 * onPaySuccess. Login and membership state are read from the static UserInfo fields, and the entry
 * source from the launching Intent decides whether the payment dialog opens on its own or only
 * after the user picks a plan or presses the bottom button. A NetworkMonitor started in initView
 * and stopped in onDestroy keeps a tip bar in step with connectivity, while LiveEventBus channels
 * bring login, back-key and dialog events.
 */
package com.lu.ashionweather.activity;

import app.main.weather.ui.AppHelper;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.efs.sdk.launch.LaunchManager;
import com.google.android.material.appbar.AppBarLayout;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.fishing.FishingNewActivity;
import com.lu.ashionweather.activity.setting.WidgetSkinActivity;
import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.bean.AssociatorPagePromotionRecomderBean;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.VipProduct;
import com.lu.ashionweather.bean.WxLoginUserBean;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.presenter.AssociatorPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.enums.WifiConnStatus;
import com.lu.pay.PayDialog;
import com.lu.pay.bean.Goods;
import com.lu.textsize.TextSizeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.config.AppState;
import app.alert.AlertDialogHelper;
import app.update.dialog.EditDialog;
import app.update.dialog.ScrollTextDialog;
import app.image.ImageLoaderProxy;
import app.pay.PayController;
import app.pay.PayTracker;
import app.pay.callback.PayCallback;
import app.ui.popup.ToastUtils;
import app.receiver.NetworkMonitor;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PrefsUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.weather.common.AppConstants;
import app.weather.common.ThemeColors;
import app.city.adapter.VipProductAdapter;
import app.callback2.VipProductCallback;
import app.dialog.CloseableDialog;
import app.membership.MemberRewardHandler;
import app.membership.MembershipManager;
import app.membership.PayTypeResolver;
import app.login.dialog.LoginLauncher;
import app.speech.tts.TtsManager;
import app.weather.ui.AssociatorCounter;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.AssociatorPagePromotionRecomder;
import app.weather.ui.UserSession;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WebLauncher;
import app.ad.banner.ClickGuard;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import androidx.lifecycle.Observer;

/**
 * Activity that serves as the presenter's VipProductCallback and as the single click listener for
 * every tappable view, dispatching on view id in onClick.
 */
@SuppressLint("NewApi")
public class AssociatorActivity extends BaseActivity implements View.OnClickListener, VipProductCallback {

    public static String vipLogOutAction = "VIP_LOG_OUT";
    public static String onlyLoginAction = "ONLY_LOGIN";//只登入

    public RelativeLayout headerLayout;
    public RelativeLayout titleLayout;
    public RelativeLayout loginLayout;
    public LinearLayout nameLayout;
    public TextView userNameText;
    public TextView renewText;
    public ImageButton editButton;//编辑按钮

    public TextView titleText;//标题
    public ImageButton helpButton;//帮助按钮

    public LinearLayout vipBottomLayout;
    public RecyclerView productList;
    public View sectionDivider;

    public LinearLayout benefitLayout;
    public TextView benefitTitleText;
    public LinearLayout bannerLayout;
    public RelativeLayout backgroundLayout;
    public RelativeLayout minuteRainLayout;
    public RelativeLayout fishingLayout;
    public LinearLayout fortyWeatherLayout;
    public RelativeLayout dialectLayout;
    public RelativeLayout addCityLayout;
    public RelativeLayout skinLayout;

    public TextView subtitleText;

    public ImageView fishingIcon;
    public ImageView dialectIcon;
    public ImageView addCityIcon;
    public ImageView weatherIcon;
    public ImageView avatarImage;
    public ImageView fortyWeatherIcon;
    public ImageView bannerIcon;
    public ImageView themeIcon;
    public ImageView wallpaperIcon;
    public ImageView protocolIcon;
    public ImageView backgroundIcon;
    public ImageView minuteRainIcon;
    public ImageView bannerImage;
    public ImageView skinIcon;
    public ImageView rainIcon;
    public ImageView cityIcon;
    public ImageView settingsIcon;

    public TextView vipStatusText;
    public TextView bannerTitle;
    public TextView backgroundTitle;
    public TextView fortyWeatherTitle;
    public TextView addCityTitle;
    public TextView fishingTitle;
    public TextView minuteRainTitle;
    public TextView dialectTitle;
    public TextView skinTitle;
    public TextView memberNoteOne;
    public TextView memberNoteTwo;
    public TextView memberNoteThree;
    public TextView memberNoteFour;
    public TextView memberNoteFive;
    public TextView memberNoteSix;
    public TextView memberNoteSeven;
    public TextView memberNoteEight;

    public TextView openVipButton;
    public TextView labelOne;
    public TextView labelTwo;

    public TextView agreementText;//充值协议
    //底部按钮
    public LinearLayout bottomButtonLayout;
    public TextView hiddenHintText;
    //细线
    public View dividerView;
    public View dividerOne;
    public View dividerTwo;
    public View dividerThree;
    public View dividerFour;
    public View dividerFive;
    public View dividerSix;
    public View dividerSeven;
    public View dividerEight;

    //网络状态提示
    public View networkTipLayout;
    public TextView networkTipText;

    /**
     * Most recent payment dialog; showPayDialog builds a new one each time and uses this reference
     * only to avoid opening a second while one is showing.
     */
    public PayDialog payDialog;
    public VipProductAdapter productAdapter;
    /**
     * Sorted copy of the last non-null plan list; one instance is kept and cleared on each load
     * rather than replaced.
     */
    public List<VipProduct> productItems;
    /**
     * Plan the next payment is built from: set to the lowest-level plan on each load, replaced
     * when the user taps a plan, cleared in onDestroy; showPayDialog does nothing while it is
     * null.
     */
    public VipProduct selectedProduct;

    /**
     * Set by showActiveVipState and showExpiredVipState; startVipPayFlow uses it to log the
     * renewal event instead of the first-purchase event.
     */
    public boolean vipRenewalMode = false;//会员续费标志

    /**
     * Marks that the user chose to buy, by tapping a plan or the bottom button; for the two
     * account-centre sources showVipDialogIfNeeded opens the payment dialog only once this is
     * true.
     */
    public boolean pendingVipFlag = false;

    /**
     * Entry source from the Intent's "location" extra; compared with fixed strings in several
     * methods to decide whether dialogs open by themselves, and passed on to the presenter, login
     * and success screens.
     */
    public String sourceLocation;
    /**
     * Payload from the "Serializable" extra, handed on to login and to MemberRewardHandler.
     */
    public Serializable extraData;
    public Goods selectedGoods;//当前选购的商品
    /**
     * From the "LOGOUT" extra; when true, onNewIntent skips checkPhoneBinding.
     */
    public boolean logoutFromIntent;
    /**
     * Set in onPaySuccess so that onResume stops refreshing user info once a success callback has
     * arrived.
     */
    public boolean paySucceeded;
    /**
     * Value returned by AssociatorCounter.countAssociatorEntry, forwarded to the pay-success
     * screen.
     */
    public int payTypeCode;

    /**
     * Last overall connectivity seen by networkStateListener; it starts false, so a first online
     * report hides the tip bar.
     */
    public boolean networkOnline = false;
    public NetworkMonitor networkMonitor;

    // 统一dp→px换算结果缓存
    public int iconRightMargin = DeviceUtils.dpToPx(16.0F); // 图标右边距
    public int iconSize = DeviceUtils.dpToPx(40.0F);       // 图标尺寸
    public int entryHeight = DeviceUtils.dpToPx(70.0F);    // 权益入口高度
    public int entryMargin = DeviceUtils.dpToPx(16.0F);    // 左右边距

    //会员中心入口点击只统计一次
    public boolean memberBonusClaimed;

    public AssociatorPresenter presenter;
    public CloseableDialog loadingHelper;
    public boolean skipNextLoginCheck; // 是否跳过登录检查
    public boolean wasStopped; // 页面是否经过onStop
    public boolean wifiCallbackReady = false; // 防止刚进页面就回调导致弹出wifi提示

    public AlertDialogHelper taskController;
    // common dialog for showing simple message
    public EditDialog commonDialog;

    /**
     * Connectivity sampled once at the end of initView, used there only to show the tip bar when
     * the page opens offline.
     */
    public boolean initialNetworkChecked; // 初始化时网络是否可用

    /**
     * Acts only when the page flips between online and offline, where online means mobile or Wi-Fi
     * is connected; a switch from Wi-Fi to mobile keeps the page online and leaves the tip bar
     * untouched.
     */
    public NetworkMonitor.ConnStatusListener networkStateListener = (isMobileConn, isWifiConn) -> {
        boolean currentOnline = isMobileConn || isWifiConn;
        if (networkOnline != currentOnline) {
            networkOnline = currentOnline;
            updateNetworkStatusView(isMobileConn, isWifiConn);
        }
    };

    /**
     * The first Wi-Fi report after registration only sets the ready flag, so the state current at
     * page open does not flash a connecting or disconnected tip; every later report goes to
     * dispatchWifiStatus.
     */
    public NetworkMonitor.WifiStatusListener wifiStatusListener = wifiConnStatus -> {
        if (wifiCallbackReady) {
            dispatchWifiStatus(wifiConnStatus);
        } else {
            wifiCallbackReady = true;
        }
    };


    /**
     * Binds every view, then applies theme and membership state before the presenter exists, so
     * onVipStatusChanged(false) runs with sourceLocation still null and cannot open the payment
     * dialog. initPresenter must come before showVipDialogIfNeeded, which reads sourceLocation,
     * and changeViewDisplay runs last so its sizes land on fully bound views.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_associator);

        headerLayout = (RelativeLayout) findViewById(R.id.card_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        dividerView = findViewById(R.id.divider);
        //网络状态view
        initNetworkViews();
        //顶部标题
        titleText = (TextView) findViewById(R.id.member_title_tv);
        titleText.setText(R.string.my_vip);
        helpButton = (ImageButton) findViewById(R.id.img_go);
        helpButton.setImageResource(R.drawable.vip_help_icon);
        helpButton.setVisibility(View.VISIBLE);
        //用户信息
        loginLayout = (RelativeLayout) findViewById(R.id.header_layout);
        userNameText = (TextView) findViewById(R.id.vip_name);
        editButton = (ImageButton) findViewById(R.id.vip_edit_btn);

        avatarImage = (ImageView) findViewById(R.id.logo_vip);
        avatarImage.setImageResource(UserSession.getUserIcon());
        nameLayout = (LinearLayout) findViewById(R.id.account_status_layout);
        vipStatusText = (TextView) findViewById(R.id.vip_account_status_tv);
        renewText = (TextView) findViewById(R.id.renew_text_tv);
        vipBottomLayout = (LinearLayout) findViewById(R.id.vip_bottom_layout);
        subtitleText = (TextView) findViewById(R.id.vip_name_tips);
        sectionDivider = findViewById(R.id.info_divider);
        bannerImage = (ImageView) findViewById(R.id.banner);
        //产品列表
        productList = (RecyclerView) findViewById(R.id.vip_prices_list);
        LinearLayoutManager productLayoutManager = new LinearLayoutManager(this);
        // Plans scroll sideways in a single row.
        productLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        productAdapter = new VipProductAdapter(this);
        productList.setLayoutManager(productLayoutManager);
        productList.setAdapter(productAdapter);
        //vip权益
        benefitLayout = (LinearLayout) findViewById(R.id.vip_benefits_layout);
        benefitTitleText = (TextView) findViewById(R.id.vip_privileges_title);
        //横幅
        dividerOne = findViewById(com.lu.ashionweather.R.id.line1);
        bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
        bannerIcon = (ImageView) findViewById(R.id.banner_icon);
        bannerTitle = (TextView) findViewById(R.id.banner_title);
        memberNoteOne = (TextView) findViewById(R.id.vip_privileges_tips1);
        //自选壁纸
        dividerTwo = findViewById(R.id.line2);
        backgroundLayout = (RelativeLayout) findViewById(R.id.background_layout);
        backgroundIcon = (ImageView) findViewById(R.id.background_icon);
        backgroundTitle = (TextView) findViewById(R.id.background_title);
        memberNoteTwo = (TextView) findViewById(R.id.vip_privileges_tips2);
        protocolIcon = (ImageView) findViewById(R.id.wallpaper);
        dividerEight = findViewById(R.id.line8);
        //分钟降雨预报
        minuteRainLayout = (RelativeLayout) findViewById(R.id.minute_rain_layout);
        minuteRainIcon = (ImageView) findViewById(R.id.imgicon);
        minuteRainTitle = (TextView) findViewById(R.id.minute_rain_title);
        memberNoteFour = (TextView) findViewById(R.id.vip_privileges_tips4);
        settingsIcon = (ImageView) findViewById(R.id.imgicon2);
        //钓鱼
        dividerThree = findViewById(com.lu.ashionweather.R.id.line3);
        fishingLayout = (RelativeLayout) findViewById(R.id.fishing_layout);
        fishingIcon = (ImageView) findViewById(R.id.icon_fishing);
        fishingTitle = (TextView) findViewById(R.id.fishing_title);
        memberNoteThree = (TextView) findViewById(R.id.vip_privileges_tips3);
        weatherIcon = (ImageView) findViewById(R.id.img_yu);
        //40天天气
        dividerFour = findViewById(R.id.line4);
        fortyWeatherLayout = (LinearLayout) findViewById(R.id.fortyWeather_layout);
        fortyWeatherIcon = (ImageView) findViewById(R.id.fortyWeatherIcon);
        fortyWeatherTitle = (TextView) findViewById(R.id.fortyWeatherTitle);
        memberNoteFive = (TextView) findViewById(R.id.vip_privileges_tips5);
        themeIcon = (ImageView) findViewById(R.id.imgicontheme);
        //方言
        dividerFive = findViewById(R.id.line5);
        dialectLayout = (RelativeLayout) findViewById(R.id.dialect_layout);
        dialectIcon = (ImageView) findViewById(R.id.dialectIcon);
        dialectTitle = (TextView) findViewById(R.id.dialectTitle);
        memberNoteSix = (TextView) findViewById(R.id.vip_privileges_tips6);
        rainIcon = (ImageView) findViewById(R.id.img_yu2);
        //增加40城市
        dividerSix = findViewById(R.id.line6);
        addCityLayout = (RelativeLayout) findViewById(R.id.add_city_layout);
        addCityIcon = (ImageView) findViewById(R.id.add_city);
        addCityTitle = (TextView) findViewById(R.id.add_city_title);
        memberNoteSeven = (TextView) findViewById(R.id.vip_privileges_tips7);
        cityIcon = (ImageView) findViewById(R.id.imgicon40);
        //皮肤
        skinLayout = (RelativeLayout) findViewById(R.id.skin_layout);
        skinIcon = (ImageView) findViewById(R.id.skinIcon);
        skinTitle = (TextView) findViewById(R.id.skinTitle);
        memberNoteEight = (TextView) findViewById(R.id.vip_privileges_tips8);
        wallpaperIcon = (ImageView) findViewById(R.id.imgiconwallpaper);
        dividerSeven = findViewById(R.id.line7);
        bottomButtonLayout = (LinearLayout) findViewById(R.id.bottom_button_layout);
        labelOne = (TextView) findViewById(R.id.vip_desc_1);
        labelTwo = (TextView) findViewById(R.id.vip_desc_2);
        agreementText = (TextView) findViewById(R.id.vip_protocol);
        hiddenHintText = (TextView) findViewById(R.id.hidden_hint_tv);
        openVipButton = (TextView) findViewById(R.id.bottom_button);


        //深夜模式变换
        updateReadMode();
        //更新会员状态
        onVipStatusChanged(false);

        //协议名称《》部分着色
        String desc = getResources().getString(R.string.vip_protocol);
        // Colours the part from the first opening book-title mark to the last closing one; the end
        // index is advanced by one because span end indexes are exclusive, so the closing mark is
        // coloured too.
        int start = desc.indexOf("《");
        int end = desc.lastIndexOf("》");
        SpannableStringBuilder builder = new SpannableStringBuilder(desc);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(ReadModeTheme.accentColor)), start, end + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setText(builder);
        hiddenHintText.setVisibility(View.GONE);
        //实例化presenter
        initPresenter();
        //校验手机号是否绑定
        if (isUserInfoPending()) {
            checkPhoneBinding();
        }
        //未开通会员时弹出支付框
        showVipDialogIfNeeded();
        //改变布局比例
        changeViewDisplay();

        startNetworkMonitor();
        // Checked once after the monitor starts; when offline, the tip bar shows the offline
        // message at once, since networkStateListener ignores offline reports while networkOnline
        // is still false.
        initialNetworkChecked = AppHelper.isNetworkAvailable(BaseApplication.getAppContext());
        if (!initialNetworkChecked) {
            ViewUtils.setVisibilityIfChanged(networkTipLayout, View.VISIBLE);
            if (networkTipText != null) {
                networkTipText.setText(R.string.network_message);
            }
        }
    }

    /**
     * Looks up the tip bar and its text; networkTipText may be missing, so later writes to it are
     * null-checked.
     */
    private void initNetworkViews() {
        networkTipLayout = findViewById(R.id.network_error_layout);
        networkTipText = (TextView) findViewById(R.id.vip_prop_error);
    }

    /**
     * Both listeners are registered before start so that no early callback is lost; onDestroy
     * stops this monitor.
     */
    public final void startNetworkMonitor() {
        //网络状态监听
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setConnStatusListener(networkStateListener);
        networkMonitor.setWifiListener(wifiStatusListener);
        networkMonitor.setNetworkEnabled(false);
        networkMonitor.start();
    }

    @Override
    public void updateReadMode() {
        // Tells the base class that the status bar colour has been set here.
        isStatusBarSet = true;
        StatusBarUtil.setColor(this,
                getResources().getColor(ReadModeTheme.subTitleColor));
        //顶部标题
        ThemeHelper.setBackground(ReadModeTheme.contentColor, titleLayout);
        ThemeHelper.setBackground(ReadModeTheme.cardSubBgColor, headerLayout);
        //分割线颜色
        ThemeHelper.setBackground(ReadModeTheme.lineColor, sectionDivider);
        // 其他的分割线
        ThemeHelper.setBackground(ReadModeTheme.cardDividerColor, dividerOne, dividerTwo, dividerThree, dividerEight,
                dividerFour, dividerFive, dividerSix, dividerSeven);
        // The thin divider is forced visible but given a transparent background.
        ViewUtils.setVisibilityIfChanged(dividerView, View.VISIBLE);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, dividerView);
        //卡片背景颜色
        View[] cards = {loginLayout,
                backgroundLayout, fishingLayout, minuteRainLayout, vipBottomLayout,
                benefitLayout, bannerLayout, fortyWeatherLayout, dialectLayout, addCityLayout,
                skinLayout};
        // All card containers share one background colour, so the whole page changes together
        // between day and night themes.
        ThemeHelper.setBackground(ReadModeTheme.highlightTextColor, cards);
        //名字
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, userNameText);
        //图标颜色
        ImageView[] icons = {editButton, protocolIcon, weatherIcon,
                settingsIcon, rainIcon, cityIcon, wallpaperIcon, themeIcon};
        ThemeHelper.setImageColor(ThemeColors.iconColor, icons);
        ThemeHelper.setTextColor(ThemeColors.sectionTitleColor, subtitleText, benefitTitleText);

        ThemeHelper.setTextColor(ThemeColors.contentTextColor, vipStatusText, memberNoteOne, memberNoteTwo, memberNoteThree, memberNoteFour,
                memberNoteFive, memberNoteSix, memberNoteSeven, memberNoteEight, labelOne, labelTwo,
                agreementText, hiddenHintText);
        //权益标题颜色
        ThemeHelper.setTextColor(ReadModeTheme.accentColor, bannerTitle, backgroundTitle, fishingTitle, minuteRainTitle,
                fortyWeatherTitle, dialectTitle, addCityTitle);
    }

    /**
     * 按屏幕比例调整各控件尺寸
     */
    @Override
    public void changeViewDisplay() {
        // Skips all sizing until initView has bound the views; initView also calls this as its
        // last step.
        if (loginLayout != null) {
            applyTextSizes();
            // Design dp values are scaled by window ratio and height, so the 8, 10 and 16 values
            // give proportional pixel gaps on tall and short screens alike.
            int tipPadding = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0F);
            int itemInnerPadding = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10.0F);
            int largeMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16.0F);
            // 图标尺寸
            iconSize = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 40.0F);
            int editLayoutWidth = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44.0F);
            int avaSize = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 60.0F);
            // 入口高度
            entryHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 70.0F);
            // 边距计算
            int padding = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
            // Horizontal gaps scale with screen width instead of height.
            entryMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);

            // Each cast assumes the parent type the view has in the layout file; moving a view
            // into another kind of parent would throw ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loginLayout.getLayoutParams();
            params.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 100.0F);
            params.topMargin = tipPadding;
            params.bottomMargin = tipPadding;
            loginLayout.setLayoutParams(params);
            loginLayout.setPadding(entryMargin, 0, entryMargin, 0);

            // 设置用户信息区域大小
            RelativeLayout.LayoutParams plp = (RelativeLayout.LayoutParams) editButton.getLayoutParams();
            plp.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 80.0F);
            plp.width = editLayoutWidth;
            editButton.setLayoutParams(plp);

            // 设置头像大小
            RelativeLayout.LayoutParams avaParamC = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
            avaParamC.width = avaSize;
            avaParamC.height = avaSize;
            avatarImage.setLayoutParams(avaParamC);

            // 用户信息布局间距
            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameLayout.getLayoutParams();
            nameParams.leftMargin = largeMargin;
            nameLayout.setLayoutParams(nameParams);

            // 续费文字间距
            RelativeLayout.LayoutParams renewParams = (RelativeLayout.LayoutParams) renewText.getLayoutParams();
            renewParams.leftMargin = tipPadding;
            renewText.setLayoutParams(renewParams);

            //banner设置大小
            bannerImage.getLayoutParams().height = DeviceUtils
                    .getCachedScaledPx(winRatio, heightPx, 104.0F);

            //按钮
            LinearLayout.LayoutParams bottomParams = (AppBarLayout.LayoutParams) vipBottomLayout.getLayoutParams();
            bottomParams.bottomMargin = tipPadding;
            vipBottomLayout.setLayoutParams(bottomParams);

            params = (LinearLayout.LayoutParams) subtitleText.getLayoutParams();
            params.height = editLayoutWidth;
            params.rightMargin = params.leftMargin = entryMargin;
            subtitleText.setLayoutParams(params);

            // 套餐推荐
            productList.setPadding(padding, itemInnerPadding, padding, itemInnerPadding);
            // The adapter works out its own item sizes from the same metrics, then redraws.
            if (productAdapter != null) {
                productAdapter.applyScreenMetrics(winRatio, widthPx, heightPx);
                productAdapter.notifyDataSetChanged();
            }

            // 权益说明
            params = (LinearLayout.LayoutParams) benefitTitleText.getLayoutParams();
            params.height = editLayoutWidth;
            params.rightMargin = params.leftMargin = entryMargin;
            benefitTitleText.setLayoutParams(params);

            // Must follow the assignments to iconSize, entryHeight and entryMargin above, since
            // both helpers read those fields; the banner and forty-day entries are LinearLayouts,
            // the others RelativeLayouts.
            setEntryLayoutSize(bannerLayout, bannerIcon);
            setEntryRelativeSize(backgroundLayout, backgroundIcon);
            setEntryRelativeSize(fishingLayout, fishingIcon);
            setEntryRelativeSize(minuteRainLayout, minuteRainIcon);
            setEntryLayoutSize(fortyWeatherLayout, fortyWeatherIcon);
            setEntryRelativeSize(addCityLayout, addCityIcon);
            setEntryRelativeSize(dialectLayout, dialectIcon);
            setEntryRelativeSize(skinLayout, skinIcon);

            params = (LinearLayout.LayoutParams) bottomButtonLayout.getLayoutParams();
            params.leftMargin = entryMargin;
            params.topMargin = largeMargin;
            params.rightMargin = entryMargin;
            params.bottomMargin = largeMargin;
            bottomButtonLayout.setLayoutParams(params);

            // 说明文字内边距
            labelTwo.setPadding(0, itemInnerPadding, 0, 0);
            agreementText.setPadding(0, itemInnerPadding, 0, 0);
            hiddenHintText.setPadding(0, itemInnerPadding, 0, 0);
            // 底部按钮
            openVipButton.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 56.0F);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Sends entry, header, help, back, agreement, renew and bottom-button taps to onClick; it uses
     * views and the adapter bound in initView.
     */
    @Override
    public void initListener() {

        // 点击初始化
        backgroundLayout.setOnClickListener(this);
        minuteRainLayout.setOnClickListener(this);
        fishingLayout.setOnClickListener(this);
        fortyWeatherLayout.setOnClickListener(this);
        dialectLayout.setOnClickListener(this);
        addCityLayout.setOnClickListener(this);

        skinLayout.setOnClickListener(this);
        this.findViewById(R.id.back_layout).setOnClickListener(this);
        helpButton.setOnClickListener(this);
        loginLayout.setOnClickListener(this);

        // 点击某个套餐
        productAdapter.setListener(new VipProductAdapter.OnItemClickListener() {

            // Tapping a plan selects it and records intent to buy but does not open the dialog;
            // that waits for the bottom button or for showVipDialogIfNeeded.
            @Override
            public void onItemClick(int position, VipProduct data) {
                selectedProduct = data;
                pendingVipFlag = true;
            }

        });

        agreementText.setOnClickListener(this);
        // 点击开通
        openVipButton.setOnClickListener(this);
        renewText.setOnClickListener(this);
        observeLoginEvents();

        // Tapping the tip bar opens the system settings screen.
        if (networkTipLayout != null) {
            networkTipLayout.setOnClickListener(this::openSystemSettings);
        }
    }

    /**
     * 读取入口参数并实例化presenter
     */
    public void initPresenter() {
        // Source, payload and counter are read first because the presenter is built with
        // sourceLocation; this activity is passed in as the callback that receives plan results.
        Intent intent = getIntent();
        readIntentExtras(intent, false);
        presenter = new AssociatorPresenter(this, this, sourceLocation);
        presenter.loadData();
        //收到showDialog事件时弹出提示框
        LiveEventBus.get("showDialog", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean showDialog) {
                        // Only a true value opens the dialog; it is built once and reused, and its
                        // left button just dismisses it.
                        if (showDialog) {
                            if (commonDialog == null) {
                                commonDialog = new EditDialog(AssociatorActivity.this);
                                commonDialog.setTexts(getString(R.string.dialog_title), getString(R.string.scroll_hint), getString(R.string.vip_hint_to), null, null);
                                commonDialog.setLeftListener(v -> commonDialog.dismiss());
                            }
                            commonDialog.show();

                        }
                    }
                });
    }

    /**
     * True only for a non-empty string that parses to an int above zero: "12" gives true, "0"
     * false, and "9.9" or null give false, the former through the caught NumberFormatException.
     */
    public final boolean isPositiveNumber(String str) {
        try {
            return !TextUtils.isEmpty(str) && Integer.parseInt(str) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 根据所选套餐生成支付商品，测试渠道价格为0.01
     */
    public final Goods buildGoods() {
        // Name joins the purchase label, a hyphen and the plan name. The price starts as the
        // regular price, is replaced by the promotional price when isPositiveNumber accepts it,
        // and is finally forced to 0.01 when the cached Android ID starts with "_test", so that
        // override always wins. Needs selectedProduct to be non-null.
        Goods goods = new Goods(selectedProduct.getVipPrice(), getString(R.string.vip_alipay_purchase) + "-" + selectedProduct.getVipName(), selectedProduct.getVipDecr(), selectedProduct.getVipId());
        if (isPositiveNumber(selectedProduct.getVipProPrice())) {
            goods.setGoodsPrice(selectedProduct.getVipProPrice());
        }
        if (DeviceInfoCache.getInstance().getAndroidId(this).startsWith("_test")) {
            goods.setGoodsPrice("0.01");
        }
        return goods;
    }

    /**
     * 弹出支付框
     */
    public final void showPayDialog() {
        // Network is checked first, so an offline tap shows only a toast.
        if (!AppHelper.isNetworkAvailable(MyApplication.getApp())) {
            ToastWrapper.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Needs a selected plan and no dialog currently showing, so repeated taps cannot stack
        // dialogs.
        if (selectedProduct != null && (payDialog == null || !payDialog.isShowing())) {
            PayCallback callback = new PayCallback() {

                @Override
                public void onSuccess() {
                    Logger.info("会员 支付宝支付成功回调");
                    onPaySuccess();
                }

                @Override
                public void onResult(String error) {
                    ToastWrapper.makeText(MyApplication.getApp(), error, Toast.LENGTH_SHORT).show();
                }

            };
            // Goods are rebuilt each time so price overrides follow the current selection;
            // selectedGoods is kept for the finish event in onPaySuccess.
            selectedGoods = buildGoods();
            payDialog = new PayDialog(this);

            PayDialog.PayType payType = PayTypeResolver.getInstance().getPayType();
            payDialog.setPayType(payType);

            // The user id is joined with an empty string to pass it as text.
            payDialog.init(selectedGoods, callback, "" + UserInfo.User_Id, AppConstants.payAppId,
                    getPackageName());

            // The agreement link inside the dialog opens the same agreement page as the agreement
            // text on this page.
            payDialog.setSpanClickListener(new PayDialog.OnAgreementClickListener() {

                @Override
                public void onAgreementClick(View widget) {
                    WebLauncher.openWebReadMode(AssociatorActivity.this,
                            "https://www.vendor.example/page_vip/protocol/vip_protocol.html",
                            AssociatorActivity.this.getString(com.lu.ashionweather.R.string.app_name), "");
                }

            });

            payDialog.show();

        }
    }


    /**
     * Stores the phone number locally and decides whether to start login. A VIP with no stored
     * phone gets UserInfo.User_Phone saved, unless it starts with
     * AppConstants.underscoreSeparator. Then source "会员促销" does nothing; a logged-out user with
     * network ready, a stored phone and autoLoginNum 0 is logged in automatically, and
     * goLogin(true) writes 1 so this happens once; any other logged-out user not from the two
     * account-centre sources reaches startVipPayFlow(0), which goes to goLogin(false) because the
     * phone is empty.
     */
    public final void checkPhoneBinding() {
        Long autoLoginNum = PrefsUtil.getLong(MyApplication.getApp(), AppConstants.autoLoginNumKey, 0L);
        String phone = PrefsUtil.getString(MyApplication.getApp(), AppConstants.userPhoneKey, "");
        //已是vip且本地未保存手机号时保存
        if (UserInfo.IS_VIP && TextUtils.isEmpty(phone)) {
            if (UserInfo.User_Phone != null) {
                if (!UserInfo.User_Phone.startsWith(AppConstants.underscoreSeparator)) {
                    PrefsUtil.putStringCommit(MyApplication.getApp(), AppConstants.userPhoneKey, UserInfo.User_Phone);
                }
            }
        }
        if ("会员促销".equals(sourceLocation)) {
            //会员促销入口不处理
        } else if (TextUtils.isEmpty(UserInfo.User_Phone) && AppState.isNetworkReady && !TextUtils.isEmpty(phone) && autoLoginNum == 0L) {
            goLogin(true);
        } else {
            if (TextUtils.isEmpty(UserInfo.User_Phone) && !"我_会员中心".equals(sourceLocation)
                    && !"负一屏_账号中心".equals(sourceLocation)) {
                startVipPayFlow(0);
            }
        }
    }

    /**
     * Picks three scaled sizes from the global text-size setting: SMALL and MIDDLE share 12, 16
     * and 14 for hints, titles and benefit notes, LARGE adds 2 to each, MAX adds 4; a setting not
     * listed leaves sizes as they are.
     */
    public final void applyTextSizes() {
        TextView[] subtitles = {vipStatusText, renewText, labelOne, agreementText, labelTwo, hiddenHintText, networkTipText};
        TextView[] titles = {userNameText, subtitleText, benefitTitleText, bannerTitle, backgroundTitle, fishingTitle, minuteRainTitle, fortyWeatherTitle, dialectTitle, addCityTitle, skinTitle, openVipButton};
        TextView[] contents = {memberNoteOne, memberNoteTwo, memberNoteThree, memberNoteFour, memberNoteFive, memberNoteSix, memberNoteSeven, memberNoteEight};

        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 12), subtitles);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), titles);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), contents);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), subtitles);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), titles);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), contents);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), subtitles);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), titles);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), contents);
                break;
            default:
                break;
        }
    }

    /**
     * 底部立即开通按钮
     */
    public final void onBottomButtonClick() {
        //会员有效时弹出续费确认框
        if (UserInfo.IS_VIP && (TextUtils.isEmpty(UserInfo.VIP_ENDTIMER)
                || DateUtils.isMoreThanMonthAheadNow(DateUtils.parseDateWithPattern(UserInfo.VIP_ENDTIMER, "yyyy-MM-dd HH:mm:ss").getTime()))) {
            // An active VIP with no end time, or with one more than a month away (for example
            // forty days out), is asked to confirm renewal; nearer end times and non-VIPs go
            // straight to the pay flow.
            showConfirmDialog();
        } else {
            // Records intent to buy so that showVipDialogIfNeeded opens the dialog after a login
            // started from here.
            pendingVipFlag = true;
            // Counts only the first bottom-button press per activity instance from the two
            // account-centre sources; memberBonusClaimed blocks later presses.
            if (("我_会员中心".equals(sourceLocation) || "负一屏_账号中心".equals(sourceLocation)) && !memberBonusClaimed) {
                memberBonusClaimed = true;// 后续不再统计
                payTypeCode = AssociatorCounter.countAssociatorEntry(true);
                Logger.info("会员界面 点击了底部立即开通按钮 进入会员中心界面需要+1");
                // In the promotion version the recommender's click count is read, raised by one
                // and saved back.
                if (AssociatorPresenter.isPromotionVersion()) {// 是促销版本时
                    AssociatorPagePromotionRecomderBean bean = AssociatorPagePromotionRecomder.getInstance().getRecomderBean();
                    bean.setClick(bean.getClick() + 1);
                    AssociatorPagePromotionRecomder.getInstance().save(bean);
                }
            }
            startVipPayFlow(R.id.bottom_button);
        }
    }

    /**
     * Returns false unconditionally, so initView skips the phone check; onNewIntent calls
     * checkPhoneBinding directly.
     */
    public final boolean isUserInfoPending() {
        return false;
    }

    /**
     * Finishes only when the back-key event carries true.
     */
    private void finishIfRequested(Boolean shouldFinish) {
        if (shouldFinish) {
            finish();
        }
    }

    /**
     * The event value is ignored; after a login the same check as on entry decides whether to open
     * the payment dialog.
     */
    private void checkVipDialogAfterLogin(String value) {
        showVipDialogIfNeeded();
    }

    private void openSystemSettings(View v) {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    public final void observeLoginEvents() {
        LiveEventBus.get(AppConstants.keycodeBackAction, Boolean.class)
                .observe(this, this::finishIfRequested);
        // 登录成功后检查是否弹出支付框
        LiveEventBus.get("UM_LOGIN_SUCCESS", String.class)
                .observe(this, this::checkVipDialogAfterLogin);
    }

    /**
     * Opens the payment dialog only for a logged-in user who is not a valid VIP; from "我_会员中心" or
     * "负一屏_账号中心" it also needs pendingVipFlag, while from any other source it opens at once.
     */
    public final void showVipDialogIfNeeded() {
        if (!TextUtils.isEmpty(UserInfo.User_Phone) && !UserInfo.IS_VALID_VIP()) {
            if ("我_会员中心".equals(sourceLocation) ||
                    "负一屏_账号中心".equals(sourceLocation)) {
                if (pendingVipFlag) {
                    showPayDialog();
                }
            } else {
                showPayDialog();
            }
        }
    }

    /**
     * The help text joins two string resources; every opening logs a help event.
     */
    public final void showMemberHelp() {
        ScrollTextDialog dialog = new ScrollTextDialog(this);
        String hint2 = getString(R.string.vip_privileges_tips4) +
                getString(R.string.vip_hint_target);
        dialog.setTexts(getString(R.string.vip_hint_title), hint2, getString(R.string.vip_hint_to), null);
        dialog.show();
        AnalyticsUtil.onEvent(MyApplication.getApp(), "Me_Member_Help");
    }

    /**
     * Shows the offline message whenever neither link is up and hides the tip otherwise; a text
     * view missing from the layout is skipped.
     */
    public final void updateNetworkStatusView(boolean isMobileConn, boolean isWifiConn) {
        boolean isNetworkAvailable = isMobileConn || isWifiConn;

        if (isNetworkAvailable) {
            ViewUtils.setVisibilityIfChanged(networkTipLayout, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(networkTipLayout, View.VISIBLE);
            if (networkTipText != null) {
                networkTipText.setText(R.string.network_message);
            }
        }
    }

    /**
     * Sends each Wi-Fi state to its tip handler; any other state is ignored.
     */
    public final void dispatchWifiStatus(WifiConnStatus status) {
        switch (status) {
            case WifiConnecting:
                showConnectingTip();
                break;
            case WifiConned:
                hideNetworkTip();
                break;
            case WifiDisconned:
                showDisconnectedTip();
                break;
            default:
                break;
        }
    }

    /**
     * Non-member card: bold title colour, no icon, the open button shown with the open text, the
     * bottom bar shown and the renew link hidden.
     */
    public final void showNonVipState() {
        vipStatusText.setText(R.string.not_vip_msg);
        subtitleText.setText(R.string.associator_card_hint);
        vipStatusText.setCompoundDrawables(null, null, null, null);
        vipStatusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, vipStatusText);
        openVipButton.setVisibility(View.VISIBLE);
        openVipButton.setText(R.string.now_open_vip);
        vipBottomLayout.setVisibility(View.VISIBLE);
        renewText.setVisibility(View.GONE);
    }

    /**
     * Builds the status line as prefix, end date and suffix, enters renewal mode and relabels the
     * button; the visibility of the button, bottom bar and renew link stays as it was.
     */
    public final void showActiveVipState() {
        Drawable vipIcon = getResources().getDrawable(R.drawable.icon_vip_discount);
        vipIcon.setBounds(0, 0, vipIcon.getMinimumWidth(), vipIcon.getMinimumHeight());

        StringBuffer vipStatusBuffer = new StringBuffer();
        vipStatusBuffer.append(getString(R.string.associator_time_msg));
        subtitleText.setText(R.string.associator_card_hint2);
        vipStatusBuffer.append(WeatherUtils.getVipEndDate()).append(getString(R.string.end_text));
        vipStatusText.setText(vipStatusBuffer.toString());
        vipStatusText.setCompoundDrawables(vipIcon, null, null, null);
        vipStatusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ThemeHelper.setTextColor(ReadModeTheme.pickerTextColor, vipStatusText);
        vipRenewalMode = true;
        openVipButton.setText(R.string.vip_renewal);
        // With no end date the line would hold only prefix and suffix, so the text is cleared.
        if (WeatherUtils.getVipEndDate().isEmpty()) {
            vipStatusText.setText("");
        }
    }

    /**
     * Logged-out users are sent to login instead; logged-in users get the payment dialog and a
     * renewal or first-purchase analytics event, keyed by the cached Android ID.
     */
    public final void startVipPayFlow(int clickedViewId) {
        if (TextUtils.isEmpty(UserInfo.User_Phone)) {
            goLogin(false);
        } else {
            showPayDialog();
            if (vipRenewalMode) {
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getApp(), "vip_Renewal", "UM_Channel", DeviceInfoCache.getInstance().getAndroidId(getApplicationContext()));
            } else {
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getApp(), "payvip", "UM_Channel", DeviceInfoCache.getInstance().getAndroidId(getApplicationContext()));
            }
        }
    }

    @Override
    public String getPageName() {
        return "会员中心";
    }

    /**
     * The connecting tip shows only when there is no mobile data link, since with mobile data the
     * page is still online while Wi-Fi connects.
     */
    public void showConnectingTip() {
        if (!new NetworkUtils(this).isMobileConnected()) {
            ViewUtils.setVisibilityIfChanged(networkTipLayout, View.VISIBLE);
            if (networkTipText != null) {
                networkTipText.setText(R.string.network_connecting);
            }
        }
    }

    /**
     * With mobile data up, a lost Wi-Fi link hides the tip instead of showing the offline message.
     */
    public void showDisconnectedTip() {
        if (!new NetworkUtils(this).isMobileConnected()) {
            ViewUtils.setVisibilityIfChanged(networkTipLayout, View.VISIBLE);
            if (networkTipText != null) {
                networkTipText.setText(R.string.network_message);
            }
        } else {
            ViewUtils.setVisibilityIfChanged(networkTipLayout, View.GONE); // Keep tip GONE if mobile is connected
        }
    }

    /**
     * Runs on every resume, so a valid logged-in VIP has the member reward applied each time the
     * page comes back to the foreground.
     */
    public final void payIfVipValid() {
        // 已登录且是有效会员时处理会员权益
        if (!TextUtils.isEmpty(UserInfo.User_Phone) && UserInfo.IS_VALID_VIP()) {
            MemberRewardHandler.applyMemberReward(this, extraData);
        }
    }

    /**
     * 去登录
     *
     * @param isAutoLogin if there is auto login
     */
    public final void goLogin(boolean isAutoLogin) {
        LoginLauncher.loginWithPayload(this, this, sourceLocation, extraData);
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getApp(), "Login_account_vip", "UM_Channel", DeviceInfoCache.getInstance().getAndroidId(getApplicationContext()));
        // The flag does not change how login starts; it only records in preferences that the one
        // automatic login has happened, which checkPhoneBinding reads through autoLoginNumKey.
        if (isAutoLogin) {
            //记录已自动登录过
            PrefsUtil.putLongCommit(MyApplication.getApp(), AppConstants.autoLoginNumKey, 1L);
        }
    }

    /**
     * 更新状态
     */
    public final void updateVipState() {
        // Vip_Status 0 shows the non-member card, 1 the active card, 2 the expired card; any other
        // value falls back to the non-member card.
        switch (UserInfo.Vip_Status) {
            case 0:
                showNonVipState();
                break;
            case 1:
                showActiveVipState();
                break;
            case 2:
                showExpiredVipState();
                break;
            default:
                showNonVipState();
                break;
        }
    }

    /**
     * Refreshes the header for the current login state: logged-in users get name, avatar and
     * status card; logged-out users get placeholder texts, the default icon, and a button label
     * chosen by AppState.isNetworkReady.
     */
    @Override
    public void onVipStatusChanged(boolean showErrMsg) {
        if (!TextUtils.isEmpty(UserInfo.User_Phone)) {
            editButton.setVisibility(View.VISIBLE);
            userNameText.setText(UserSession.getDisplayName(UserInfo.User_Name));
            //加载图片
            loadAvatar();
            //根据会员状态显示
            updateVipState();
        } else {
            editButton.setVisibility(View.GONE);
            userNameText.setText(R.string.err_user_name);
            vipStatusText.setText(R.string.err_user_vip);
            vipStatusText.setCompoundDrawables(null, null, null, null);
            vipStatusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            avatarImage.setImageResource(UserSession.getUserIcon());
            ThemeHelper.setTextColor(ReadModeTheme.titleColor, vipStatusText);
            if (AppState.isNetworkReady) {
                openVipButton.setText(R.string.vip_privileges_tips1_member);
            } else {
                openVipButton.setText(R.string.vip_privileges_tips1);
            }
            openVipButton.setVisibility(View.VISIBLE);
            vipBottomLayout.setVisibility(View.VISIBLE);
            renewText.setVisibility(View.GONE);
        }
        // A status change that follows a header tap skips the automatic payment dialog once, then
        // clears the flag.
        if (skipNextLoginCheck) {
            skipNextLoginCheck = false;
            return;
        }
        //是否弹出支付框
        if (!TextUtils.isEmpty(UserInfo.User_Phone)
                && !UserInfo.IS_VALID_VIP() && showErrMsg
                && !"我_会员中心".equals(sourceLocation) && !"负一屏_账号中心".equals(sourceLocation)) {
            // Opens only when showErrMsg is true for a logged-in non-VIP outside the two
            // account-centre sources; initView passes false, so entering the page never opens it
            // here.
            showPayDialog();
        }
    }

    public static void notifyVipStatusChanged(Context context) {
        // Posts "VIP_CHANGE" on the "KEY_VIP_STATSU" channel for any observers of that key.
        LiveEventBus.get("KEY_VIP_STATSU").post("VIP_CHANGE");
    }

    /**
     * vip过期展示
     */
    public final void showExpiredVipState() {
        // Expired card: expiry icon and message, button switched to renewal, bottom bar shown and
        // renew link hidden.
        Drawable vipIcon = getResources().getDrawable(R.drawable.icon_vip_expired);
        vipIcon.setBounds(0, 0, vipIcon.getMinimumWidth(), vipIcon.getMinimumHeight());
        vipStatusText.setText(R.string.open_vip_expiry);
        subtitleText.setText(R.string.associator_card_hint2);
        vipStatusText.setCompoundDrawables(vipIcon, null, null, null);
        vipStatusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ThemeHelper.setTextColor(ReadModeTheme.pickerTextColor, vipStatusText);
        openVipButton.setVisibility(View.VISIBLE);
        openVipButton.setText(R.string.vip_renewal);
        vipBottomLayout.setVisibility(View.VISIBLE);
        renewText.setVisibility(View.GONE);
        vipRenewalMode = true;
    }

    /**
     * 会员有效时弹出续费确认框
     */
    public final void showConfirmDialog() {
        // The left listener starts the pay flow as if from the bottom button, the right listener
        // only cancels, and onConfirm does nothing; both listeners ignore rapid repeat taps
        // through FastClickUtil.
        EditDialog dialog = new EditDialog(this);
        dialog.setTexts(getResources().getString(R.string.vip_valid),
                getResources().getString(R.string.vip_to_renew),
                getResources().getString(R.string.option_cancel),
                "",
                getResources().getString(R.string.sure_txt));
        dialog.setRightListener(new EditDialog.RightListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) return;
                dialog.cancel();
            }

            @Override
            public void onConfirm(View v, String text) {
            }
        });
        dialog.setLeftListener(new EditDialog.LeftListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) return;
                startVipPayFlow(R.id.bottom_button);
            }
        });
        dialog.show();
    }


    /**
     * 点击用户名称
     */
    public final void onUserInfoClick() {
        // Logged out: start login through startVipPayFlow and set skipNextLoginCheck so the status
        // refresh after login does not open the payment dialog; logged in: open the personal
        // information page.
        if (TextUtils.isEmpty(UserInfo.User_Phone)) {
            skipNextLoginCheck = true;//跳过检查
            startVipPayFlow(R.id.header_layout);
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getApp(), "Login_vip", "UM_Channel", DeviceInfoCache.getInstance().getAndroidId(getApplicationContext()));
        } else {
            PersonalInformationActivity.launch(this);
        }
    }

    /**
     * A stored Wx user with an icon URL gets a circular image, with the default icon as
     * placeholder and error image; without a URL the default icon is set directly.
     */
    public final void loadAvatar() {
        WxLoginUserBean user = UserSession.getWxUser();
        int defaultIcon = UserSession.getUserIcon();

        if (user != null && !TextUtils.isEmpty(user.getIconUrl())) {
            ImageLoaderProxy.getInstance().displayCircle(user.getIconUrl(), avatarImage, defaultIcon, defaultIcon);
        } else {
            avatarImage.setImageResource(defaultIcon);
        }
    }

    /**
     * 设置权益入口及其图标大小
     *
     * @param entryView 控件
     */
    public final void setEntryLayoutSize(LinearLayout entryView, ImageView iconView) {

        // Entry height and side margins come from the scaled fields; the cast assumes the entry
        // sits inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) entryView.getLayoutParams();
        params.height = entryHeight;
        params.leftMargin = params.rightMargin = entryMargin;
        entryView.setLayoutParams(params);

        // The icon is made square at iconSize, with the fixed iconRightMargin gap before the
        // title.
        params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        params.height = params.width = iconSize;
        params.rightMargin = iconRightMargin;
        iconView.setLayoutParams(params);
    }

    /**
     * 设置权益入口及其图标大小
     *
     * @param entryView 控件
     */
    public final void setEntryRelativeSize(RelativeLayout entryView, ImageView iconView) {
        // Same sizing as setEntryLayoutSize, but the icon's parent is a RelativeLayout, so its
        // params use that type.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) entryView.getLayoutParams();
        params.height = entryHeight;
        params.leftMargin = params.rightMargin = entryMargin;
        entryView.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        params2.height = params2.width = iconSize;
        params2.rightMargin = iconRightMargin;
        iconView.setLayoutParams(params2);
    }

    /**
     * 获取详情
     *
     * @param cacheProducts 当前数据是否是使用本地缓存
     */
    @Override
    public void onVipProductsLoaded(List<VipProduct> products, boolean cacheProducts) {
        // A null list means loading failed: a toast is shown and the current plans stay.
        if (products == null) {
            ToastUtils.showText(this, getString(R.string.load_product_tips));
            return;
        }
        // One list instance is kept; it is cleared and the new plans copied in.
        if (productItems == null) {
            productItems = new ArrayList<>();
        }
        productItems.clear();
        productItems.addAll(products);

        // Ascending by level; Collections.sort is stable, so plans with equal levels keep the
        // order they arrived in. Levels 3, 1, 2 become 1, 2, 3.
        Collections.sort(productItems, new Comparator<VipProduct>() {

            @Override
            public int compare(VipProduct o1, VipProduct o2) {
                if (o1.getVipLev() > o2.getVipLev()) {
                    return 1;
                } else if (o1.getVipLev() < o2.getVipLev()) {
                    return -1;
                }
                return 0;
            }
        });
        // 设置默认套餐
        if (productItems.size() > 0) {
            // The lowest-level plan becomes the default on each load, overwriting any plan the
            // user had tapped; an empty list leaves selectedProduct unchanged.
            selectedProduct = productItems.get(0);
        }
        //更新界面
        productAdapter.setData(productItems, cacheProducts);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * The loading dialog is created once and reused, and is set to show a close button.
     */
    @Override
    public void onVipLoadStart() {
        if (loadingHelper == null) {
            loadingHelper = new CloseableDialog(this);
        }
        loadingHelper.setShowCloseButton(true);
        loadingHelper.setBackKeyConsumed(false);
        loadingHelper.display();
    }

    @Override
    public void onVipLoadDone() {
        if (loadingHelper != null) {
            loadingHelper.dismissIfShowing();
        }
    }

    /**
     * Errors only close the loading dialog; no message is shown here.
     */
    @Override
    public void onVipLoadError() {
        onVipLoadDone();
    }

    /**
     * A non-empty image URL shows and loads the banner; an empty or null URL hides it.
     */
    @Override
    public void onVipMessage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            bannerImage.setVisibility(View.VISIBLE);
            ImageLoaderProxy.getInstance().displayImage(imageUrl, bannerImage);
        } else {
            bannerImage.setVisibility(View.GONE);
        }
    }


    public void onPaySuccess() {
        paySucceeded = true;
        String orderNum = presenter.getOrderNumber();
        // Expired members (Vip_Status 2) buying again get a separate event that names the plan.
        if (UserInfo.Vip_Status == 2 && selectedProduct != null) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "MemberAgain", "Product", selectedProduct.getVipName());
        }
        //打开支付成功的界面
        PaySuccessActivity.launchPaySuccess(getApplicationContext(), sourceLocation, orderNum, payTypeCode);
        UserSession.fetchUserAfterPayment();
        // The finish event uses the goods built when the dialog opened, so it carries any
        // overridden price.
        if (selectedGoods != null) {
            PayTracker.sendFinishEvent(MyApplication.getApp(), "" + UserInfo.User_Id, selectedGoods.getGoodId(), selectedGoods.getGoodsPrice());
        }
        TtsManager.getInstance().saveConfig(getApplication());
        MemberRewardHandler.applyMemberReward(this, extraData);
        // Only a stored value of "bottom" selects the first label; anything else, including the
        // "top" default, selects the second.
        String type = PrefsUtils.getString(BaseApplication.getAppContext(), "PAY_DIALOG_AGREEMENT_TYPE", "top");
        AnalyticsUtil.onEventWithKeyValue(getApplicationContext(), "Member_Popup_PaymentSuccessful", "Type", "bottom".equals(type) ? "有选择按钮" : "无选择按钮");
    }

    @Override
    public void initAd() {

    }

    /**
     * Hides the tip only if a link is actually up when the connected report arrives; otherwise the
     * tip stays.
     */
    public void hideNetworkTip() {
        NetworkUtils nc = new NetworkUtils(this);
        if (nc.isMobileConnected() || nc.isWifiConnected()) {
            ViewUtils.setVisibilityIfChanged(networkTipLayout, View.GONE);
        }
    }

    /**
     * A null intent leaves every field as it was. Otherwise the logout flag, source and payload
     * are reloaded, then the entry is counted: a renewed intent, an account-centre source or a
     * valid VIP calls the counter with false, any other entry with true, and the result becomes
     * payTypeCode.
     */
    public final void readIntentExtras(Intent intent, boolean notifyResume) {
        if (intent == null) {
            return;
        }
        logoutFromIntent = intent.getBooleanExtra("LOGOUT", false);
        intent.getStringExtra("location_Ad");
        sourceLocation = intent.getStringExtra("location");
        extraData = intent.getSerializableExtra("Serializable");
        //开通插页统计
        if (notifyResume || "我_会员中心".equals(sourceLocation)
                || "负一屏_账号中心".equals(sourceLocation) || UserInfo.IS_VALID_VIP()) {
            payTypeCode = AssociatorCounter.countAssociatorEntry(false);
        } else {
            payTypeCode = AssociatorCounter.countAssociatorEntry(true);
        }
    }

    /**
     * A reused instance reads the new intent with notifyResume true, runs the phone check again
     * unless the intent asked for logout, and may open the payment dialog.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent, true);
        if (!logoutFromIntent) {
            checkPhoneBinding();
        }
        showVipDialogIfNeeded();
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Page traces are recorded before super for create, restart, start and stop, and after
        // super for resume.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();

    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        //不展示会员功能时关闭页面
        if (!MembershipManager.getInstance().shouldShowMember()) {
            // If the membership feature is switched off the page closes before any refresh, still
            // recording the resume trace.
            finish();
            LaunchManager.onTracePage(this, "page_onResume", false);
            return;
        }

        // Only a resume that follows onStop, with PayController reporting a payment in progress
        // and no success callback yet, refreshes the user info.
        if (wasStopped && !paySucceeded && PayController.isUserPaying()) {
            UserSession.refreshUserInfo();
        }
        payIfVipValid();
        // Cleared after the check so that only a resume following onStop triggers the refresh.
        wasStopped = false;
        LaunchManager.onTracePage(this, "page_onResume", false);

    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
        // Set after super so that the next onResume knows the page was stopped.
        wasStopped = true;

    }

    @Override
    public void onDestroy() {
        // Dialog helpers are dismissed and nulled and the network monitor stopped before super, so
        // none of them outlives the page.
        selectedProduct = null;
        if (taskController != null) {
            taskController.dismissDialog();
            taskController = null;
        }
        if (loadingHelper != null) {
            loadingHelper.dismissIfShowing();
            loadingHelper = null;
        }
        if (networkMonitor != null) {
            networkMonitor.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // One-shot flag: when set, back also opens MainActivity with "isFromSetFragment" and
        // clears the flag, then finishes as usual.
        if (AppState.backToMainPending) {
            AppState.backToMainPending = false;
            Intent intent = new Intent(AssociatorActivity.this, MainActivity.class);
            intent.putExtra("isFromSetFragment", true);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Two separate rapid-click guards; a tap must pass both before it is dispatched.
        if (FastClickUtil.isFastDoubleClick()) return;
        if (ClickGuard.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_layout: {
                onBackPressed();
                break;
            }
            case R.id.header_layout: {
                onUserInfoClick();
                break;
            }
            case R.id.renew_text_tv: {
                startVipPayFlow(R.id.renew_text_tv);
                // The renew link logs its own renewal event, on top of the one startVipPayFlow
                // logs for a logged-in user in renewal mode.
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getApp(), "vip_Renewal", "UM_Channel",
                        DeviceInfoCache.getInstance().getAndroidId(getApplicationContext()));
                break;
            }
            case R.id.img_go: {
                showMemberHelp();
                break;
            }
            case R.id.background_layout: {
                Intent bg = new Intent(AssociatorActivity.this, BackgroundChooseActivity.class);
                startActivity(bg);
                break;
            }
            case R.id.fishing_layout: {
                Intent fishing = new Intent(AssociatorActivity.this, FishingNewActivity.class);
                startActivity(fishing);
                break;
            }
            case R.id.minute_rain_layout: {
                Intent lens = new Intent(this, MinuteRainForecastActivity.class);
                startActivity(lens);
                break;
            }
            case R.id.fortyWeather_layout: {
                Intent bg = new Intent(AssociatorActivity.this, FortyWeatherActivity.class);
                startActivity(bg);
                break;

            }
            case R.id.skin_layout: {
                Intent bg = new Intent(AssociatorActivity.this, WidgetSkinActivity.class);
                startActivity(bg);
                // The skin, dialect and add-city entries log which option was tapped; the other
                // entry pages open without an event.
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getApp(), "Member_Direct_Click", "ClickOption", "个性化皮肤");
                break;

            }
            case R.id.dialect_layout:
                Intent dialect = new Intent(AssociatorActivity.this, VoiceHelperActivity.class);
                startActivity(dialect);
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getApp(), "Member_Direct_Click", "ClickOption", "地方话");
                break;
            case R.id.add_city_layout:
                Intent addCity = new Intent(this, AddCityActivity.class);
                startActivity(addCity);
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getApp(), "Member_Direct_Click", "ClickOption", "添加40城市");
                break;
            // Opens the agreement page in read mode, titled with the app name.
            case R.id.vip_protocol:
                WebLauncher.openWebReadMode(this,
                        "https://www.vendor.example/page_vip/protocol/vip_protocol.html",
                        getString(com.lu.ashionweather.R.string.app_name), "");
                break;
            case R.id.bottom_button:
                onBottomButtonClick();
                break;
            default:
                break;
        }
    }

}
