/*
 * Settings screen that lays out a list of setting rows, themes and sizes them for the current
 * window and text size, and sends each tap to another screen or an in-place action. initView finds
 * every row, hides the ones that don't apply, then calls updateReadMode for colours and
 * changeViewDisplay for sizes; ConfigEvents later re-runs updateReadMode or changeTextSize when
 * read mode or text size changes. darkMode mirrors the stored first day of the week and is kept in
 * step by updateReadMode and the two toggle clicks. The update check runs through checkUpdate,
 * showAccessibilityDialog and onResume, which share updatePath and waitingForAccessibilityReturn
 * so the update can resume after a detour to system accessibility settings. Static helpers at the
 * end measure, format and delete the app's internal and external cache directories.
 */
package com.lu.ashionweather.activity.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AppCollectionInfoActivity;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.MemberFunctionActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.VoiceHelperActivity;
import com.lu.ashionweather.activity.WeatherFeedBackActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.service.CustomAccessService;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.feedback.bean.FeedBackBean;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.recommendapp.view.SettingItem;
import com.lu.textsize.TextSizeManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.almanac.WeekStartSettings;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.ad.banner.ClickGuard;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.weather.common.AppConstants;
import app.config.AppState;
import app.weather.common.ThemeColors;
import app.login.dialog.LoginLauncher;
import app.weather.ui.ShareHelper;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WebLauncher;
import app.weather.ui.WidgetUpdater;
import app.receiver.ConfigEvents;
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
import app.util.MapUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;

/**
 * 设置页面
 */
@SuppressLint({"NewApi"})
public class SetActivity extends BaseActivity implements View.OnClickListener{

    // Made visible and given the translucent overlay colour each time updateReadMode runs.
    private View overlay_v;
    private RelativeLayout title_rl;
    private TextView title_tv;

    // Row holding first_tv and the two first-day-of-week toggles; initView hides it when
    // WeatherUtils.isCalendarEnabled() is false.
    private RelativeLayout mll_tq_info;
    // Despite their names, light_mode_tv and dark_mode_tv choose the first day of the week: a tap
    // on light_mode_tv stores Monday and a tap on dark_mode_tv stores Sunday (see onClick).
    private TextView first_tv,light_mode_tv,dark_mode_tv;
    // 阅读模式
    private SettingItem read_mode_item;
    // 设置天气通知栏
    private SettingItem notify_item;
    // 桌面天气
    private SettingItem desktop_skin_item;
    // 新闻设置
    private SettingItem news_set_item;
    // line1 sits between the notify and news rows and is shown only on small-ratio screens while
    // the news row is visible.
    private View line1,line3,top_line;
    // 语音助手
    private SettingItem  voice_item;
    // 使用帮助
    private SettingItem help_item;

    // Label text of the feedback row; it is coloured and resized with the other row titles.
    private TextView feedback_planet_tv;
    // 个人信息收集清单
    private SettingItem personel_set_item;
    private RelativeLayout feedback_rl;
    // Visible only while AppState.cachedFlagB is true; the check runs in initView and again in
    // every onResume, so a change to the flag shows on return to this screen.
    private TextView debug_tv;
    // Hidden on Android 11 and above, and also when reading the cache size throws.
    private RelativeLayout clean_up_rl;
    private TextView extra_tv;
    // Shows the formatted total of internal plus external cache; cleanUp reads its old text for
    // the toast before clearing, then writes the new size.
    private TextView cache_size_tv;
    private SettingItem check_update_item;
    private SettingItem permission_item;
    private SettingItem heigh_item;
    private SettingItem third_party_item;
    private SettingItem service_item;
    private SettingItem privacy_item;

    private View divider_view,blank_1,blank_2,blank_3,blank_4;
    // 推荐好友
    private SettingItem recommend_item;
    // vip功能
    private SettingItem vip_item;
    private List<FeedBackBean> feedBackDatas;

    // 语音助手
    private HashMap<String,String> voiceMap;
    // Path delivered by UpdateManager's callback; it is kept in a field because the update is
    // finished later, either from the dialog's dismiss listener or from onResume.
    private String updatePath;

    private View sep_view;
    // 1 means Sunday is the stored first day, 2 means Monday. It starts at 0, which neither toggle
    // branch accepts, so taps on the toggles do nothing until updateReadMode has read Sunday or
    // Monday from WeekStartSettings.
    private int darkMode;

    private ImageView gouzi_iv1;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private View bottomSpace;
    private TextView tvIcp;
    // Read from the SHOW_DESKTOP_WEATHER extra (default false). For SMALL, MIDDLE and LARGE text
    // sizes it decides whether the desktop weather row shows; at MAX the row is shown regardless.
    private boolean isShowDesktopWeather;


    // 当前是否等待从无障碍设置界面返回
    private boolean waitingForAccessibilityReturn = false;


    // Re-applies row backgrounds and scales every row's height and gap to the window. The
    // mll_tq_info null check makes calls before initView has found the views do nothing.
    @Override
    public void changeViewDisplay() {
        if (mll_tq_info != null) {

            // 调整字号
            changeTextSize();

            // On small-ratio screens the rows are grouped into cards: each row gets the Top,
            // Bottom or plain pressBgDrawable8 variant, or roundedSelectorBg, according to its
            // place in its group. updateReadMode repeats the same assignment, so the two copies
            // must be changed together.
            if (DeviceUtils.isSmallRatio(winRatio)){
                ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Top, mll_tq_info, help_item.getItemView(), heigh_item.getItemView(), service_item.getItemView());
                ThemeHelper.setBackground(ReadModeTheme.roundedSelectorBg, feedback_rl, privacy_item.getItemView(), personel_set_item.getItemView());
                ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Bottom, read_mode_item.getItemView(), check_update_item.getItemView(), permission_item.getItemView(), third_party_item.getItemView());
                ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8, desktop_skin_item.getItemView(), voice_item.getItemView());

                // Clean-up and recommend form one group. When clean-up is hidden (Android 11+ or
                // an unreadable cache), recommend stands alone and takes the plain variant instead
                // of the Bottom one.
                if (clean_up_rl.getVisibility() == View.VISIBLE) {
                    ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Top, clean_up_rl);
                    ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Bottom, recommend_item.getItemView());
                } else {
                    ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8, recommend_item.getItemView());
                }

                // Notify and news form one group joined by line1. When checkNewsVisibility has
                // hidden the news row, line1 is hidden too and notify takes the plain variant.
                if (news_set_item.getVisibility() == View.VISIBLE) {
                    ViewUtils.setVisibilityIfChanged(line1, View.VISIBLE);
                    ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Top, notify_item.getItemView());
                    ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Bottom, news_set_item.getItemView());
                } else {
                    ViewUtils.setVisibilityIfChanged(line1, View.GONE);
                    ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8, notify_item.getItemView());
                }

            }else {
                // On other window ratios every row, vip included, gets the same rounded selector
                // background.
                View[] viewArr = {
                        mll_tq_info, read_mode_item.getItemView(), notify_item.getItemView(), desktop_skin_item.getItemView(), news_set_item.getItemView(), help_item.getItemView(),
                        voice_item.getItemView(), check_update_item.getItemView(), heigh_item.getItemView(), permission_item.getItemView(), third_party_item.getItemView(), personel_set_item.getItemView(),
                        privacy_item.getItemView(), service_item.getItemView(), feedback_rl, clean_up_rl, recommend_item.getItemView(), vip_item.getItemView()
                };
                ThemeHelper.setBackground(ReadModeTheme.roundedSelectorBg, viewArr);
            }


            // Only horizontal padding is set; top and bottom stay 0.
            int padding = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
            if (contentLayout != null) {
                contentLayout.setPadding(padding, 0, padding, 0);
            }

            // All sizes scale from heightPx through winRatio: 32 and 48 for the toggle height and
            // width, 50 for row height and 8 for the gap above a group.
            int heightTextView = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32f);
            int widthTextView = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 48f);
            int item_height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50.0f);
            int item_top = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0f);

            // The cast assumes the row's parent in activity_set is a LinearLayout; a different
            // parent would throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams) mll_tq_info.getLayoutParams();
            layoutParams0.height = item_height;
            layoutParams0.topMargin = item_top ;
            mll_tq_info.setLayoutParams(layoutParams0);

            // The two toggles sit inside the RelativeLayout row, hence
            // RelativeLayout.LayoutParams.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) light_mode_tv.getLayoutParams();
            layoutParams1.height = heightTextView;
            layoutParams1.width = widthTextView;
            light_mode_tv.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) dark_mode_tv.getLayoutParams();
            layoutParams2.height = heightTextView;
            layoutParams2.width = widthTextView;
            dark_mode_tv.setLayoutParams(layoutParams2);

            // 阅读模式
            initSettingItemHeightAndTop(read_mode_item, item_height, item_top, false);

            // 手机通知
            initSettingItemHeightAndTop(notify_item, item_height, item_top, true);

            // 桌面天气
            initSettingItemHeightAndTop(desktop_skin_item, item_height, item_top, true);

            // 新闻设置
            initSettingItemHeightAndTop(news_set_item, item_height, item_top, false);

            // 语音助手
            initSettingItemHeightAndTop(voice_item, item_height, item_top, true);

            // 使用帮助
            initSettingItemHeightAndTop(help_item, item_height, item_top, true);

            //意见反馈
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) feedback_rl.getLayoutParams();
            // The feedback row gets only the height; its top margin keeps whatever the layout file
            // sets.
            layoutParams3.height = item_height;
            feedback_rl.setLayoutParams(layoutParams3);

            // 检查更新
            initSettingItemHeightAndTop(check_update_item, item_height, item_top, false);

            // Row that opens AdSetActivity; it takes a top margin, so it begins a new group.
            initSettingItemHeightAndTop(heigh_item, item_height, item_top, true);

            // 设备权限
            initSettingItemHeightAndTop(permission_item, item_height, item_top, false);

            // 服务协议
            initSettingItemHeightAndTop(service_item, item_height, item_top, true);

            // 隐私协议
            initSettingItemHeightAndTop(privacy_item, item_height, item_top, false);

            // 个人信息收集清单
            initSettingItemHeightAndTop(personel_set_item, item_height, item_top, false);

            // 第三方服务
            initSettingItemHeightAndTop(third_party_item, item_height, item_top, false);

            //清除缓存
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) clean_up_rl.getLayoutParams();
            // Clean-up always takes the top margin here, even while it is hidden, which has no
            // visual effect while it is GONE.
            layoutParams5.height = item_height;
            layoutParams5.topMargin = item_top;
            clean_up_rl.setLayoutParams(layoutParams5);

            // 推荐
            initSettingItemHeightAndTop(recommend_item, item_height, item_top, false);

            // 会员
            initSettingItemHeightAndTop(vip_item, item_height, item_top, true);
        }

    }

    // Sets a row's height and, only when isNeedSetTopMargin is true, its top margin. Rows passed
    // true begin a new group with an item_top gap; rows passed false keep their layout-file margin
    // and sit directly under the row above. setLayoutParams is needed so the changed params take
    // effect.
    private void initSettingItemHeightAndTop(SettingItem settingItem, int item_height, int item_top, boolean isNeedSetTopMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) settingItem.getLayoutParams();
        layoutParams.height = item_height;
        if (isNeedSetTopMargin) {
            layoutParams.topMargin = item_top;
        }
        settingItem.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page trace is started before super.onCreate so the base-class setup falls inside the
        // traced span.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageName() {
        // Name this page reports to the base class.
        return "设置界面";
    }

    @Override
    public void initAd() {}

    @Override
    public void initData() {
        // 初始化语音助手的语音
        initVoiceMap();
        // A missing intent or missing extra leaves isShowDesktopWeather false, which hides the
        // desktop row for the smaller text sizes.
        Intent intent = getIntent();
        if (intent != null) {
            isShowDesktopWeather = intent.getBooleanExtra("SHOW_DESKTOP_WEATHER", false);
        }
    }

    @Override
    public void initListener() {
        news_set_item.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        mll_tq_info.setOnClickListener(this);
        dark_mode_tv.setOnClickListener(this);
        light_mode_tv.setOnClickListener(this);
        read_mode_item.setOnClickListener(this);
        notify_item.setOnClickListener(this);
        desktop_skin_item.setOnClickListener(this);
        help_item.setOnClickListener(this);
        voice_item.setOnClickListener(this);
        feedback_rl.setOnClickListener(this);
        clean_up_rl.setOnClickListener(this);
        check_update_item.setOnClickListener(this);
        heigh_item.setOnClickListener(this);
        permission_item.setOnClickListener(this);
        service_item.setOnClickListener(this);
        privacy_item.setOnClickListener(this);
        third_party_item.setOnClickListener(this);
        personel_set_item.setOnClickListener(this);
        recommend_item.setOnClickListener(this);
        vip_item.setOnClickListener(this);
        tvIcp.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_set);


        scrollView = findViewById(R.id.scrollView);
        contentLayout = findViewById(R.id.scrollContent);

        overlay_v = findViewById(R.id.overlay_v);
        title_rl = findViewById(R.id.title_rl);
        title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(R.string.set_tq_str2);

        mll_tq_info = (RelativeLayout) findViewById(R.id.mrl_tq_info);
        // The first-day-of-week row only makes sense while the calendar feature is on.
        if (!WeatherUtils.isCalendarEnabled()) {
            ViewUtils.setVisibilityIfChanged(mll_tq_info, View.GONE);
        }

        first_tv = (TextView) findViewById(R.id.first_tv);
        light_mode_tv = (TextView) findViewById(R.id.light_mode_tv);
        dark_mode_tv = (TextView) findViewById(R.id.dark_mode_tv);

        top_line= findViewById(R.id.first_line_v);

        read_mode_item = (SettingItem) findViewById(R.id.read_mode_item);
        notify_item = (SettingItem) findViewById(R.id.notify_set_item);
        desktop_skin_item = (SettingItem) findViewById(R.id.desktop_skin_item);


        line1 = findViewById(R.id.line1);
        news_set_item = (SettingItem) findViewById(R.id.news_set_item);
        help_item = (SettingItem) findViewById(R.id.help_item);

        voice_item = findViewById(R.id.voice_item);
        // Right-hand text of the voice row shows the current voice name in grey; onResume fills it
        // in.
        voice_item.setTvRightColor(Color.parseColor("#aaaaaa"));


        line3 = findViewById(R.id.line3);
        check_update_item = (SettingItem) findViewById(R.id.check_set_item);
        blank_1 = findViewById(R.id.blank_1);
        blank_2 = findViewById(R.id.blank_2);
        blank_3 = findViewById(R.id.blank_3);
        blank_4 = findViewById(R.id.blank_4);

        third_party_item = (SettingItem) findViewById(R.id.third_party_item);
        service_item = (SettingItem) findViewById(R.id.service_item);
        privacy_item = (SettingItem) findViewById(R.id.privacy_item);
        personel_set_item = (SettingItem) findViewById(R.id.personel_set_item);
        heigh_item = (SettingItem) findViewById(R.id.heigh_item);



        permission_item = (SettingItem) findViewById(R.id.permission_item);
        // The device-permission row shows only from Android 6.0 (API 23), where runtime
        // permissions exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permission_item.setVisibility(View.GONE);
        } else {
            permission_item.setVisibility(View.VISIBLE);
        }

        divider_view = findViewById(R.id.blank_5);
        feedback_rl = (RelativeLayout) findViewById(R.id.feedback_rl);

        feedback_planet_tv = (TextView) findViewById(R.id.feedback_planet_tv);
        debug_tv = (TextView) findViewById(R.id.debug_tv);
        gouzi_iv1 = (ImageView) findViewById(R.id.gou_iv1);


        // Same flag test as onResume, so debug_tv is correct on first display as well as on
        // return.
        if (AppState.cachedFlagB) {
            debug_tv.setVisibility(View.VISIBLE);
        } else {
            debug_tv.setVisibility(View.GONE);
        }

        clean_up_rl = (RelativeLayout) findViewById(R.id.clean_up_rl);
        extra_tv = (TextView) findViewById(R.id.extra_tv);
        cache_size_tv = (TextView) findViewById(R.id.cache_size_tv);
        bottomSpace = findViewById(R.id.blank_bottom);

        // From Android 11 the clean-up row is always hidden and the cache is never measured here.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Android 11
            clean_up_rl.setVisibility(View.GONE);
            // 调一下底部的View，隐藏之后空白空间加大了
            LinearLayout.LayoutParams bottomSpaceParams = (LinearLayout.LayoutParams) bottomSpace.getLayoutParams();
            // Shrinks the bottom spacer to 8dp, since hiding the clean-up row leaves extra blank
            // space (as the original comment notes).
            bottomSpaceParams.height = DeviceUtils.dipToPxWithDensity(this, 8f);
        } else {
            // Measuring walks both cache trees on the calling thread. computeDirSize catches its
            // own errors, so a null or unreadable directory usually counts as 0 bytes rather than
            // reaching this catch.
            try {
                String cacheSize = getCacheSizeText(this);
                cache_size_tv.setText(cacheSize);
            } catch (Exception e) {
                // 读取不到缓存大小就隐藏掉
                clean_up_rl.setVisibility(View.GONE);
            }
        }

        recommend_item = (SettingItem) findViewById(R.id.recommend_item);
        vip_item = (SettingItem) findViewById(R.id.vip_item);

        // Runs before updateReadMode and changeViewDisplay because both read the news row's
        // visibility to choose backgrounds and line1.
        checkNewsVisibility();

        sep_view = findViewById(R.id.sep_v);
        tvIcp = (TextView) findViewById(R.id.app_icp_tv);

        refreshChannelText();

        // refreshUpdateBadge, setupObservers, updateReadMode and changeViewDisplay run last
        // because they use rows found above; changeViewDisplay also calls changeTextSize.
        refreshUpdateBadge();
        setupObservers();
        updateReadMode();
        changeViewDisplay();
    }

    /**
     * 设置新闻界面的显示
     */
    private void checkNewsVisibility() {
        // The row is only ever hidden here, never shown again while this activity lives.
        if (WeatherUtils.shouldHideNews(MyApplication.getAppContext2())) {
            news_set_item.setVisibility(View.GONE);
        }
    }

    private void refreshChannelText() {
        // A null or empty ICP number hides the filing link; otherwise the number itself becomes
        // the link text and opens the filing site on tap.
        String icp = WeatherUtils.getIcpNumber();
        if (!TextUtils.isEmpty(icp)) {
            ViewUtils.setVisibilityIfChanged(tvIcp, View.VISIBLE);
            tvIcp.setText(icp);
        } else {
            ViewUtils.setVisibilityIfChanged(tvIcp, View.GONE);
        }
    }

    private void refreshUpdateBadge() {
        // The red-point text appears only when the installed version code is lower than the newest
        // code WeatherUtils reports; otherwise the row's right text keeps its layout default.
        int newVersionCode = WeatherUtils.getNewVersionCode(getApplicationContext());
        if (PackageUtil.getAppVersionCode(this) < newVersionCode) {
            String text = getResources().getString(R.string.red_point_str);
            check_update_item.getTv_right().setText(text);
            ThemeHelper.setTextColor(ReadModeTheme.accentColor, check_update_item.getTv_right());
        }
    }

    // ConfigEvents is told this activity so the read-mode and text-size callbacks can reach it.
    // The LiveEventBus observer is tied to this activity's lifecycle through observe(this, ...).
    private void setupObservers() {
        // 观察 ConfigEvents
        new ConfigEvents(this)
                .observe(
                        new ConfigEvents.ReadModeListener() {
                            @Override
                            public void onReadModeChanged() {
                                updateReadMode();
                            }
                        }, new ConfigEvents.TextSizeListener() {
                            @Override
                            public void onTextSizeChanged() {
                                changeTextSize();
                            }
                        }
                );

        // 观察登录成功事件
        LiveEventBus.get(AppConstants.loginSuccessAction, boolean.class)
                .observe(this, loginSuccess -> startCollectionInfoIfGranted(loginSuccess));
    }

    private void startCollectionInfoIfGranted(Boolean loginSuccess) {
        // Only a true result opens the page; false does nothing.
        if (loginSuccess) {
            Intent intent = new Intent(SetActivity.this, AppCollectionInfoActivity.class);
            SetActivity.this.startActivity(intent);
        }
    }

    private void initVoiceMap() {
        // Eleven entries, one for each put below.
        voiceMap = MapUtils.createHashMap(11);
        // Keys are the voice names WeatherUtils.getDefaultVoicePersonName returns; values are
        // their localized display names.
        voiceMap.put("xiaoqi", SetActivity.this.getResources().getString(R.string.xiaoqi));
        voiceMap.put("xiaofeng", SetActivity.this.getResources().getString(R.string.xiaofeng));
        voiceMap.put("xiaoqian", SetActivity.this.getResources().getString(R.string.xiaoqian));
        voiceMap.put("aisxrong", SetActivity.this.getResources().getString(R.string.aisxrong));
        voiceMap.put("dalong", SetActivity.this.getResources().getString(R.string.dalong));
        voiceMap.put("xiaomei", SetActivity.this.getResources().getString(R.string.xiaomei));
        voiceMap.put("aisxqiang", SetActivity.this.getResources().getString(R.string.aisxqiang));
        voiceMap.put("aisxying", SetActivity.this.getResources().getString(R.string.aisxying));
        voiceMap.put("xiaokun", SetActivity.this.getResources().getString(R.string.xiaokun));
        voiceMap.put("vinn", SetActivity.this.getResources().getString(R.string.vinn));
        voiceMap.put("duyaya", SetActivity.this.getResources().getString(R.string.duyaya));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Two independent rapid-tap guards; a tap is dropped if either one flags it.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (ClickGuard.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            // 返回
            case R.id.title_back:
                onBackPressed();
                break;
            // 语音助手
            case R.id.voice_item:
                openVoiceHelper();
                break;
            case R.id.light_mode_tv:
                // Only acts when Sunday is currently selected, so tapping the already-chosen
                // option does nothing. It flips darkMode, swaps which toggle gets the selected
                // background, stores Monday, and posts a widget update so home-screen widgets pick
                // up the new week start.
                if (darkMode == 1) {
                    darkMode = 2;
                    ThemeHelper.setBackground(ThemeColors.themeDivider, light_mode_tv);
                    ThemeHelper.setBackground(ThemeColors.themeAccentText, dark_mode_tv);
                    // 保存
                    WeekStartSettings.getInstance().setFirstDayOfWeek(Calendar.MONDAY);
                    WidgetUpdater widgetUpdater = new WidgetUpdater(this);
                    widgetUpdater.postWidgetUpdate();
                }
                break;

            case R.id.dark_mode_tv:
                // Mirror of the branch above: from Monday to Sunday.
                if (darkMode == 2) {
                    darkMode = 1;
                    ThemeHelper.setBackground(ThemeColors.themeDivider, dark_mode_tv);
                    ThemeHelper.setBackground(ThemeColors.themeAccentText, light_mode_tv);
                    // 保存
                    WeekStartSettings.getInstance().setFirstDayOfWeek(Calendar.SUNDAY);
                    WidgetUpdater widgetUpdater = new WidgetUpdater(this);
                    widgetUpdater.postWidgetUpdate();
                }
                break;

            // 阅读模式
            case R.id.read_mode_item:
                // The analytics event is logged after the page start.
                startActivity(new Intent(this, ReadModeActivity.class));
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_Set_FontRead", "Position", "我_设置_字体阅读模式");
                break;
            // 查看更新
            case R.id.check_set_item:
                checkUpdate();
                break;
            // 意见反馈
            case R.id.feedback_rl:
                toFeedBackPage();
                break;
            case R.id.third_party_item:
                // 第三方服务详细说明
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Me_Set_UseHelp_ThirdParty");
                // Opens the third-party services page in PrivacyActivity with an empty title.
                PrivacyActivity.startPage(this, "", "https://www.weather-docs.example/page_weather/protocol/partners_info.html");
                break;
            case R.id.heigh_item:
                Intent intent = new Intent(this, AdSetActivity.class);
                startActivity(intent);
                break;

            // 个人信息收集清单，未登录时先登录
            case R.id.personel_set_item:
                // An empty UserInfo.User_Phone is taken as not logged in. The login dialog opens
                // instead, and the login-success observer from setupObservers opens the collection
                // page afterwards.
                if (TextUtils.isEmpty(UserInfo.User_Phone)) {
                    LoginLauncher.loginWithPhone(this, this, "个人信息收集清单");
                    break;
                }
                startActivity(new Intent(this, AppCollectionInfoActivity.class));
                break;

            // 用户使用帮助
            case R.id.help_item:
                Intent intentHelp = new Intent(SetActivity.this, UseHelpActivity.class);
                startActivity(intentHelp);
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Me_Set_UseHelp");
                break;

            // 隐私声明
            case R.id.privacy_item:
                // 隐私协议详细说明
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Me_Set_UseHelp_PrivacyProtocol");
                // The page address gets the app label from WeatherUtils.getAppLabel added as its
                // appName query value.
                PrivacyActivity.startPage(this, "", "https://www.weather-docs.example/page_weather/protocol/weather_app_protocol.jsp?appName=" + WeatherUtils.getAppLabel(MyApplication.getAppContext2()));
                break;

            // 服务协议
            case R.id.service_item:
                // 服务协议详细说明
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Me_Set_UseHelp_ServiceAgreement");
                PrivacyActivity.startPage(this, "", "https://www.weather-docs.example/page_weather/protocol/weather_service_protocol.jsp?appName=" + WeatherUtils.getAppLabel(MyApplication.getAppContext2()));
                break;
            //清除缓存
            case R.id.clean_up_rl:
                cleanUp();
                break;
            case R.id.recommend_item:
                recommendFriends();
                break;

            case R.id.vip_item:
                Intent vipIntent = new Intent(this, MemberFunctionActivity.class);
                startActivity(vipIntent);
                break;

            /**
             * 定制化桌面天气设置
             */
            case R.id.desktop_skin_item:
                // 跳转到设置页面
                Intent intentWidget = new Intent(SetActivity.this, WidgetSkinActivity.class);
                startActivity(intentWidget);
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_DesktopSkin", "Position", "我_设置_桌面天气");

                break;

            case R.id.news_set_item:
                // 跳转到设置页面
                Intent intentNews = new Intent(SetActivity.this, SetNewsActivity.class);
                startActivity(intentNews);

                break;

            // Tapping the ICP filing number opens the national filing site in read mode, titled
            // with the app name.
            case R.id.app_icp_tv:
                WebLauncher.openWebReadMode(
                        this,
                        "https://beian.miit.gov.cn/",
                        getString(R.string.app_name),
                        ""
                );
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Me_Set_AppFilings");
                break;

            case R.id.notify_set_item:
                // 跳转到通知设置界面（天气通知）
                Intent notifyIntent = new Intent(SetActivity.this, NotifySetActivity.class);
                startActivity(notifyIntent);
                // The event's value is 中国 or 外国 depending on whether the locale is mainland China.
                AnalyticsUtil.onEventWithKeyValue(SetActivity.this, "meNotificationbar", "语言", LocaleUtils.isChineseMainland()?"中国":"外国");
                break;

            // 设备权限（授权）
            case R.id.permission_item:
                Intent permissionIntent = new Intent(SetActivity.this, PrivacySetActivity.class);
                startActivity(permissionIntent);
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Me_Set_DevicePermissions");
                break;
            default:
                break;
        }
    }

    private void toFeedBackPage(){
        // Logs the same mefeedback event with a region value before opening the feedback screen.
        if (LocaleUtils.isChineseMainland()) {
            AnalyticsUtil.onEventWithKeyValue(SetActivity.this, "mefeedback", "语言","中国");
        } else {
            AnalyticsUtil.onEventWithKeyValue(SetActivity.this, "mefeedback", "语言","外国");
        }
        Intent intentMefeed = new Intent(SetActivity.this, WeatherFeedBackActivity.class);
        startActivity(intentMefeed);
    }

    // The toast text takes the size shown before clearing: clear_str's "*" is replaced by the old
    // cache_size_tv text, for example "1.50M", so the toast reports what was removed. Afterwards
    // the size is measured again and shown. Any exception skips the rest of the block, toast
    // included, but the click event is still logged.
    private void cleanUp() {
        try {
            String hint = getString(R.string.clear_str);
            hint = hint.replace("*", cache_size_tv.getText().toString());
            clearAppCache(this);
            String cacheSize = getCacheSizeText(this);
            cache_size_tv.setText(cacheSize);
            ToastWrapper.makeText(this, hint, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Me_Set_ClearCache_Click");
    }

    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Refreshes the voice name every resume, since VoiceHelperActivity may have changed it. A
        // name with no entry in voiceMap yields null, which shows as empty text.
        super.onResume();
        voice_item.getTv_right().setText(voiceMap.get(WeatherUtils.getDefaultVoicePersonName(
                getApplicationContext())));

        // 如果之前点击"去开启"跳转了系统设置，在这里继续之前的流程
        if (waitingForAccessibilityReturn) {
            waitingForAccessibilityReturn = false;
            // 继续之前终止的流程
            UpdateManager.sendUpdateMessage(updatePath, SetActivity.this);
        } else {
            PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), CustomAccessService.KEY_OPEN_REQUESTED, false);
        }

        if (AppState.cachedFlagB) {
            debug_tv.setVisibility(View.VISIBLE);
        } else {
            debug_tv.setVisibility(View.GONE);
        }
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Empties and drops the list before the base class tears down.
        if (feedBackDatas != null) {
            feedBackDatas.clear();
        }
        feedBackDatas = null;
        super.onDestroy();
    }

    /**
     * 一键清除应用缓存
     *
     * @param context 上下文
     */
    public static void clearAppCache(Context context) {
        // Deletes the internal and external cache trees. getExternalCacheDir may be null, in which
        // case deleteRecursively returns false without touching anything.
        deleteRecursively(context.getCacheDir());
        deleteRecursively(context.getExternalCacheDir());
    }

    // Depth-first delete that removes the given directory itself as well as its contents. It stops
    // at the first child that fails to delete and returns false, leaving later entries in place. A
    // plain file is simply deleted, and null returns false.
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return dir != null && dir.delete();
    }

    // 获取缓存大小的显示文本
    public static String getCacheSizeText(Context context) throws Exception {
        // Total is internal plus external cache in bytes, then passed to formatSize for display.
        File cacheDir = context.getCacheDir();
        long cacheSizeLong = computeDirSize(cacheDir);

        cacheDir = context.getExternalCacheDir();
        cacheSizeLong += computeDirSize(cacheDir);

        return formatSize(cacheSizeLong);
    }

    // Adds file lengths recursively. Directory entries themselves add nothing. Any exception, such
    // as a null file or listFiles() returning null, is caught and the bytes counted so far are
    // returned, so a failing subtree gives a partial total instead of an error.
    public static long computeDirSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + computeDirSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    private void recommendFriends() {
        // Shares with empty text, leaving the content to ShareHelper.shareDefault.
        String recommendText = "";
        ShareHelper.shareDefault(this, recommendText);
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "me_RecommendFriends_click");
    }

    // 打开语音助手
    private void openVoiceHelper() {
        Intent intent = new Intent(this, VoiceHelperActivity.class);
        // The voice helper is started with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Me_Voice");
    }

    /**
     * 检测阅读模式（夜间模式）
     */
    @Override
    public void updateReadMode() {
        // Sets the base-class isStatusBarSet flag, then paints the status bar and title bar in
        // read-mode colours.
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.setBackground(ReadModeTheme.contentColor, title_rl);
        View bgArr[] = {contentLayout, scrollView};
        ThemeHelper.setBackground(ReadModeTheme.secondaryBgColor, bgArr);

        int color = ReadModeTheme.cardDividerColor;
        // Divider and spacer views all take the card divider colour.
        View lineArr[] = {top_line, line1, line3, blank_1, divider_view, bottomSpace, blank_2, blank_3, blank_4};
        ThemeHelper.setBackground(color, lineArr);

        // Android 11 及以上
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // On Android 11 and above the bottom spacer is repainted with the page background;
            // this call comes after the divider colouring above, so it wins.
            ThemeHelper.setBackground(ReadModeTheme.secondaryBgColor, bottomSpace);
        }


        // 透明度
        ViewUtils.setVisibilityIfChanged(overlay_v, View.VISIBLE);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, overlay_v);

        // Same background grouping as changeViewDisplay, repeated here so a read-mode change
        // restyles the rows without re-measuring.
        if (DeviceUtils.isSmallRatio(winRatio)){
            ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Top, mll_tq_info, help_item.getItemView(), heigh_item.getItemView(), service_item.getItemView());
            ThemeHelper.setBackground(ReadModeTheme.roundedSelectorBg, feedback_rl, privacy_item.getItemView(), personel_set_item.getItemView());
            ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Bottom, read_mode_item.getItemView(), check_update_item.getItemView(), permission_item.getItemView(), third_party_item.getItemView());
            ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8, desktop_skin_item.getItemView(), voice_item.getItemView());

            if (clean_up_rl.getVisibility() == View.VISIBLE) {
                ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Top, clean_up_rl);
                ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Bottom, recommend_item.getItemView());
            } else {
                ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8, recommend_item.getItemView());
            }

            if (news_set_item.getVisibility() == View.VISIBLE) {
                ViewUtils.setVisibilityIfChanged(line1, View.VISIBLE);
                ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Top, notify_item.getItemView());
                ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Bottom, news_set_item.getItemView());
            } else {
                ViewUtils.setVisibilityIfChanged(line1, View.GONE);
                ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8, notify_item.getItemView());
            }

        }else {
            View[] viewArr = {
                    mll_tq_info, read_mode_item.getItemView(), notify_item.getItemView(), desktop_skin_item.getItemView(), news_set_item.getItemView(), help_item.getItemView(),
                    voice_item.getItemView(), check_update_item.getItemView(), heigh_item.getItemView(), permission_item.getItemView(), third_party_item.getItemView(), personel_set_item.getItemView(),
                    privacy_item.getItemView(), service_item.getItemView(), feedback_rl, clean_up_rl, recommend_item.getItemView(), vip_item.getItemView()
            };
            ThemeHelper.setBackground(ReadModeTheme.roundedSelectorBg, viewArr);
        }


        // Row titles and the ICP link take the title colour.
        TextView [] themeTextList = new TextView[] {
                first_tv,
                read_mode_item.getTv_left(), notify_item.getTv_left(), desktop_skin_item.getTv_left(), news_set_item.getTv_left(), help_item.getTv_left(),
                voice_item.getTv_left(), check_update_item.getTv_left(), heigh_item.getTv_left(), permission_item.getTv_left(), third_party_item.getTv_left(), personel_set_item.getTv_left(),
                privacy_item.getTv_left(), service_item.getTv_left(), feedback_planet_tv, extra_tv, recommend_item.getTv_left(),tvIcp
        };
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, themeTextList);


        // The cache size and the vip title take the picker text colour instead.
        TextView [] subTextList = new TextView[] {
                cache_size_tv, vip_item.getTv_left()
        };
        ThemeHelper.setTextColor(ReadModeTheme.pickerTextColor, subTextList);

        // Right-hand arrow icons and gouzi_iv1 all take the same theme drawable.
        ImageView [] themeDrawList = new ImageView[] {
                read_mode_item.getIv_right(), notify_item.getIv_right(), news_set_item.getIv_right(),
                desktop_skin_item.getIv_right(), help_item.getIv_right(), voice_item.getIv_right(),
                check_update_item.getIv_right(), heigh_item.getIv_right(), permission_item.getIv_right(),third_party_item.getIv_right(), personel_set_item.getIv_right(),
                privacy_item.getIv_right(), service_item.getIv_right(), recommend_item.getIv_right(), vip_item.getIv_right(),
                gouzi_iv1
        };
        ThemeHelper.setImageResource(ThemeColors.themeDrawableP, themeDrawList);


        // Syncs darkMode and the toggle backgrounds with the stored first day of the week. The
        // selected option gets themeDivider and the other gets themeAccentText. Values other than
        // Sunday and Monday leave darkMode and both toggles unchanged.
        int weekday = WeekStartSettings.getInstance().getFirstDayOfWeek(SetActivity.this);
        switch (weekday) {
            case Calendar.SUNDAY:
                darkMode = 1;
                ThemeHelper.setBackground(ThemeColors.themeDivider, dark_mode_tv);
                ThemeHelper.setBackground(ThemeColors.themeAccentText, light_mode_tv);
                break;
            case Calendar.MONDAY:
                darkMode = 2;
                ThemeHelper.setBackground(ThemeColors.themeDivider, light_mode_tv);
                ThemeHelper.setBackground(ThemeColors.themeAccentText, dark_mode_tv);
                break;
            default:
                break;
        }
    }

    // The null check makes calls before initView, for example from a text-size event, do nothing.
    private void changeTextSize() {
        if (read_mode_item == null) {
            return;
        }
        TextView[] textList = new TextView[]{
                first_tv, light_mode_tv, dark_mode_tv,
                read_mode_item.getTv_left(), notify_item.getTv_left(), desktop_skin_item.getTv_left(), news_set_item.getTv_left(), help_item.getTv_left(),
                check_update_item.getTv_left(), heigh_item.getTv_left(), permission_item.getTv_left(),  feedback_planet_tv, extra_tv, cache_size_tv,
                recommend_item.getTv_left(), vip_item.getTv_left(),
                voice_item.getTv_left(), privacy_item.getTv_left(), service_item.getTv_left(), third_party_item.getTv_left(), personel_set_item.getTv_left(),
                voice_item.getTv_right()
        };


        // Candidate sizes are scaled from heightPx through winRatio.
        int size12 = DeviceUtils.getScaledDp(winRatio, heightPx, 12);
        int size14 = DeviceUtils.getScaledDp(winRatio, heightPx, 14);
        int size16 = DeviceUtils.getScaledDp(winRatio, heightPx, 16);
        int size18 = DeviceUtils.getScaledDp(winRatio, heightPx, 18);
        int size20 = DeviceUtils.getScaledDp(winRatio, heightPx, 20);
        // Each text-size step raises row text by 2 (16, 18, 20), with the update row's right text
        // kept 2 smaller (14, 16, 18). SMALL and MIDDLE share one case. An unmatched type changes
        // neither the sizes nor the desktop row's visibility.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                ViewUtils.setVisibilityIfChanged(desktop_skin_item, isShowDesktopWeather ? View.VISIBLE : View.GONE);

                TextSizeUtils.setTextSize(size14, check_update_item.getTv_right());
                TextSizeUtils.setTextSize(size16, textList);
                break;
            case LARGE:
                ViewUtils.setVisibilityIfChanged(desktop_skin_item, isShowDesktopWeather ? View.VISIBLE : View.GONE);
                TextSizeUtils.setTextSize(size16, check_update_item.getTv_right());
                TextSizeUtils.setTextSize(size18, textList);
                break;
            case MAX:
                ViewUtils.setVisibilityIfChanged(desktop_skin_item, View.VISIBLE);
                TextSizeUtils.setTextSize(size18, check_update_item.getTv_right());
                TextSizeUtils.setTextSize(size20, textList);
                break;
            default:
                break;
        }


        // The ICP line stays at the 12 size whatever the text-size setting.
        TextSizeUtils.setTextSize(size12, tvIcp);
    }

    private void checkUpdate() {
        // The language value is always 中国 here, unlike the feedback and notify events.
        AnalyticsUtil.onEventWithKeyValue(getApplicationContext(), "meCheckupdate",
                "语言", "中国");

        // When UpdateManager reports a path, it is saved first so later steps can use it, and the
        // accessibility check runs next.
        UpdateManager.UpdateCallback callback = new UpdateManager.UpdateCallback() {
            @Override
            public void onUpdateResult(String path) {
                // 保存路径到成员变量
                updatePath = path;
                showAccessibilityDialog();
            }
        };

        // Arguments are the launch activity's class name, the failure message, an icon and a true
        // flag, plus the callback above.
        UpdateManager.startUpdateWithCallback(
                this,
                StartActivity.class.getName(),
                getString(R.string.check_fail_str),
                R.drawable.tq_jrtt_icon,
                true,
                callback
        );


    }

    // When CustomAccessService is not enabled, a dialog asks the user to turn it on before the
    // update goes ahead. When it is already enabled, the update message is sent at once.
    private void showAccessibilityDialog() {
        if (!WeatherUtils.isAccessibilityServiceEnabled(MyApplication.getAppContext2(), CustomAccessService.class)
        ) {
            ImageDialog imageDialog = new ImageDialog(SetActivity.this);
            imageDialog.setDismissListener(new ImageDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    // If confirm has already set waitingForAccessibilityReturn, the update is left
                    // for onResume; a dismiss without confirming sends it right away.
                    if (!waitingForAccessibilityReturn) {
                        UpdateManager.sendUpdateMessage(updatePath, SetActivity.this);
                    }
                }
            });

            imageDialog.setConfirmListener(new ImageDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    AnalyticsUtil.onEvent(getApplicationContext(), "m_Aux_opening");
                    WeatherUtils.openAccessibilitySettings(MyApplication.getAppContext2());
                    // 标记已请求开启
                    PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), CustomAccessService.KEY_OPEN_REQUESTED, true);
                    waitingForAccessibilityReturn = true; // 标记等待从设置返回


                }
            });

            imageDialog.setCloseListener(new ImageDialog.CloseListener() {
                @Override
                public void onCancel() {
                    // Closing only logs an event; continuing the update is left to the dismiss
                    // listener.
                    AnalyticsUtil.onEvent(getApplicationContext(), "m_Aux_no");
                }
            });

            imageDialog.show(
                    getString(R.string.permission_required_title),
                    getString(R.string.permission_required_content),
                    getString(R.string.permission_go_enable),
                    R.drawable.phone_accessibility
            );

        } else {
            // 已有权限，直接继续
            UpdateManager.sendUpdateMessage(updatePath, SetActivity.this);
        }
    }

    // Divides by 1024 step by step and stops at the first unit whose value is at least 1. Anything
    // under 1024 bytes gives "0K". Example: 1,572,864 bytes gives k = 1536, then m = 1.5, which is
    // below 1024, so "1.50M". Results are rounded half-up to two places.
    private static String formatSize(double sizeLong) {
        double k = sizeLong / 1024.0;
        if (k < 1) {
            return "0K";
        }
        double m = k / 1024.0;
        if (m < 1) {
            // Going through Double.toString rounds the printed decimal value, so 1.005 becomes
            // 1.01 rather than being rounded from its binary value.
            BigDecimal bid = new BigDecimal(Double.toString(k));
            BigDecimal bigDecimal = bid.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toPlainString() + "K";
        }

        double g = m / 1024.0;
        if (g < 1) {
            BigDecimal bid = new BigDecimal(Double.toString(m));
            BigDecimal bigDecimal = bid.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toPlainString() + "M";
        }
        double t = g / 1024.0;
        if (t < 1) {
            BigDecimal bid = new BigDecimal(Double.toString(g));
            BigDecimal bigDecimal = bid.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toPlainString() + "GB";
        }

        // The TB case builds the BigDecimal from the double directly, so it rounds from the exact
        // binary value instead of its decimal text.
        BigDecimal bid = new BigDecimal(t);
        BigDecimal bigDecimal = bid.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toPlainString() + "TB";
    }

}
