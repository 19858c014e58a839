/*
 * Shows the news settings page. It has an optional switch that adds or removes a news home-screen
 * shortcut, and three switches for hot topics, home news and home video that only members can use.
 * Non-members see lock icons in place of those switches; tapping a lock sets waitingForVip and
 * opens login, and onResume then reruns refreshNewsSettings to check membership again. Switch
 * changes are stored through WeatherUtils, logged with AnalyticsUtil and, for two switches, posted
 * on LiveEventBus. A receiver registered in initView and unregistered in onDestroy listens for the
 * shortcut-created action and then marks the shortcut switch.
 */
package com.lu.ashionweather.activity.setting;

import android.content.BroadcastReceiver;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.SwitchButton;
import com.lu.base.BaseApplication;
import com.lu.news.activity.MyCollectionActivity;
import com.lu.news.activity.MyHistoryActivity;
import com.lu.recommendapp.view.SettingItem;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import app.weather.common.ThemeColors;
import com.lu.ashionweather.utils.WeatherUtils;
import app.membership.MembershipManager;
import app.login.dialog.LoginLauncher;
import app.widget.skin.WidgetSkinManager;
import app.news.config.ShortcutHelper;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.util.ViewUtils;

/**
 * 资讯设置
 */
public class SetNewsActivity extends BaseActivity implements View.OnClickListener,
        SwitchButton.OnCheckedChangeListener {

    /**
     * Collection, history and their divider start hidden. They are still bound because
     * applyTextSize and updateReadMode read them.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_setnews);
        rootLayout = (LinearLayout) findViewById(R.id.ll_activity_bg);
        statusBar = findViewById(R.id.v_fake_status_bar);
        titleBar = (RelativeLayout) findViewById(R.id.rl_titlebar);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(R.string.text_set_news);
        collectionItem = (SettingItem) findViewById(R.id.si_collection);
        topDivider = findViewById(R.id.line1);
        historyItem = (SettingItem) findViewById(R.id.si_history);
        collectionItem.setVisibility(View.GONE);
        historyItem.setVisibility(View.GONE);
        topDivider.setVisibility(View.GONE);

        switchLayout = (LinearLayout) findViewById(R.id.ll_first_switch);
        switchTitleText = (TextView) findViewById(R.id.tv_news_switch);
        mainSwitch = (SwitchButton) findViewById(R.id.sb_news_switch);
        vipHintText = (TextView) findViewById(R.id.tv_hint);
        newsSettingLayout = (RelativeLayout) findViewById(R.id.rl_news_new_rec);
        homeNewsText = (TextView) findViewById(R.id.tv_news_new);
        homeNewsSwitch = (SwitchButton) findViewById(R.id.sb_home_news);
        sectionDivider = findViewById(R.id.line2);
        homeNewsLockIcon = (ImageView) findViewById(R.id.iv_lock);
        homeVideoLayout = (RelativeLayout) findViewById(R.id.rl_home_video);
        videoText = (TextView) findViewById(R.id.tv_home_video);
        homeVideoSwitch = (SwitchButton) findViewById(R.id.sb_home_video);
        bottomDivider = findViewById(R.id.line3);
        homeVideoLockIcon = (ImageView) findViewById(R.id.iv_lock_video);
        hotTopicLayout = (RelativeLayout) findViewById(R.id.rl_news_recommend);
        hotTopicText = (TextView) findViewById(R.id.tv_news_setting);
        hotTopicSwitch = (SwitchButton) findViewById(R.id.sb_news_recom);
        hotTopicLockIcon = (ImageView) findViewById(R.id.iv_lock_hot);

        // The shortcut switch shows only when the news banner app is not installed and widgets
        // can be pinned. Its checked state mirrors whether the news shortcut exists.
        if (!ShortcutHelper.isNewsBannerInstalled(getApplicationContext())
                && (WidgetSkinManager.isPinSupported())) {
            switchLayout.setVisibility(View.VISIBLE);
            mainSwitch.setChecked(isNewsPushEnabled());
        } else {
            switchLayout.setVisibility(View.GONE);
        }
        //小米机型不显示该开关
        if (DeviceUtils.isBrand(BaseApplication.getContext(), "xiaomi")) {
            switchLayout.setVisibility(View.GONE);
        }
        // When membership is not shown, the benefit block is hidden and its divider is shown in
        // its place.
        if (!MembershipManager.getInstance().shouldShowMember()) {
            findViewById(R.id.ll_vip_benefit).setVisibility(View.GONE);
            findViewById(R.id.v_member_benefit_divider).setVisibility(View.VISIBLE);
        }
        // Registering here pairs with the single unregister in onDestroy. refreshNewsSettings sets
        // the lock and switch state before updateReadMode themes the rest of the page.
        registerLauncherReceiver();
        refreshNewsSettings();
        updateReadMode();
        applyTextSize();
    }

    /**
     * Sizes the six row labels through TextSizeManager.applyTextSizeSet3.
     */
    public final void applyTextSize() {
        TextSizeManager.applyTextSizeSet3(collectionItem.getTv_left(), historyItem.getTv_left(), switchTitleText,
                homeNewsText, videoText, hotTopicText);
    }

    public LinearLayout rootLayout;
    public View statusBar;
    public RelativeLayout titleBar;
    public TextView titleText;

    public SettingItem collectionItem;
    public SettingItem historyItem;

    public LinearLayout switchLayout;
    public TextView switchTitleText;
    public SwitchButton mainSwitch;

    public TextView vipHintText;
    public RelativeLayout newsSettingLayout;
    public RelativeLayout homeVideoLayout;
    public RelativeLayout hotTopicLayout;
    public TextView homeNewsText;
    public TextView videoText;
    public TextView hotTopicText;
    public SwitchButton homeNewsSwitch;
    public SwitchButton homeVideoSwitch;
    public SwitchButton hotTopicSwitch;
    public ImageView homeNewsLockIcon;
    public ImageView homeVideoLockIcon;
    public ImageView hotTopicLockIcon;
    public View topDivider;
    public View sectionDivider;
    public View bottomDivider;
    /**
     * Set by any lock icon tap and never cleared in this class, so once it is set, every later
     * resume refreshes the member rows.
     */
    public boolean waitingForVip = false;


    /**
     * 标记广播，是否桌面快捷方式创建成功
     */
    public BroadcastReceiver launcherReceiver = new BroadcastReceiver() {
        // Runs for any broadcast with the registered action; it does not read the intent.
        @Override
        public void onReceive(Context context, Intent intent) {
            // After the switch is marked selected, its shortcut listener is removed, so later
            // toggles of the main switch no longer create or remove the shortcut.
            mainSwitch.setSelected(true);
            mainSwitch.setOnCheckedChangeListener(null);
            AnalyticsUtil.onEvent(MyApplication.getAppContext2(),
                    "my_set_news_open");
        }
    };

    /**
     * Returns whether the news shortcut exists, as ShortcutHelper reports it. initView and
     * initListener both read this value.
     */
    public final boolean isNewsPushEnabled() {
        return ShortcutHelper.hasShortcut();
    }

    /**
     * 动态注册桌面快捷方式创建成功的回调监听
     */
    public final void registerLauncherReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lu.weather.create_news_launcher_con");
        // Pairs with the unregister in onDestroy, which nulls the field so the unregister runs
        // only once.
        registerReceiver(launcherReceiver, intentFilter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAd() {

    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // One shared handler for the three member switches, which it tells apart by view id; any
        // other id is ignored.
        switch (button.getId()) {
            case R.id.sb_news_recom:
                //今日热点
                WeatherUtils.setHotNewsEnabled(isChecked);
                // The setting is stored before the post, so a listener that reads WeatherUtils
                // sees the new value.
                LiveEventBus.get("MAIN_BOTTOM_TAB_STATUS",
                        String.class).post("TAB_NEWS");
                // Only turning a switch off logs Member_CloseInformation. The click event below
                // logs both directions, with "开启量" or "关闭量".
                if (!isChecked) {
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                            "Member_CloseInformation", "Position", "今日热点");
                }
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                        "Me_Set_News_Recommend_Click",
                        "Click", isChecked ? "开启量" : "关闭量");
                break;
            case R.id.sb_home_news:
                //首页新闻
                WeatherUtils.setHomeNewsEnabled(isChecked);
                LiveEventBus.get("WEATHER_BOTTOM_NEWS", String.class).post("WEATHER_BOTTOM_NEWS");
                if (!isChecked) {
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                            "Member_CloseInformation", "Position", "首页新闻");
                }
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                        "Me_Set_News_HomeNews_Click",
                        "Click", isChecked ? "开启量" : "关闭量");
                break;
            case R.id.sb_home_video:
                //首页视频
                WeatherUtils.setHomeVideoEnabled(isChecked);
                // Home video stores the setting and logs only when it is turned off; it posts no
                // bus event and logs no click event.
                if (!isChecked) {
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                            "Member_CloseInformation", "Position", "首页视频");
                }
                break;
            default:
        }
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        switch (viewId) {
            case R.id.fl_title_back:
                SetNewsActivity.this.finish();
                break;
            // Both entries open their activity with is_open_night_mode set to true. The rows are
            // hidden in initView, so these cases run only if the rows are shown again.
            case R.id.si_collection:
                Intent collectionIntent = WeatherUtils.createIntent(this, MyCollectionActivity.class);
                collectionIntent.putExtra("is_open_night_mode", true);
                startActivity(collectionIntent);
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(),
                        "Me_Set_News_Collection");
                break;
            case R.id.si_history:
                Intent intent = WeatherUtils.createIntent(this, MyHistoryActivity.class);
                intent.putExtra("is_open_night_mode", true);
                startActivity(intent);
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(),
                        "Me_Set_News_History");
                break;
            // Each lock icon sets waitingForVip before login opens, so onResume refreshes the
            // member rows afterwards. All three locks pass the same source label, and only the
            // news and hot-topic locks log a click.
            case R.id.iv_lock:
                //首页新闻
                waitingForVip = true;
                LoginLauncher.launchLogin(this, this,
                        "我_设置_资讯_会员功能");
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                        "Me_Set_News_HomeNews_Click",
                        "Click", "点击量");
                break;
            case R.id.iv_lock_hot:
                // 今日热点
                waitingForVip = true;
                LoginLauncher.launchLogin(this, this,
                        "我_设置_资讯_会员功能");
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                        "Me_Set_News_Recommend_Click",
                        "Click", "点击量");
                break;
            case R.id.iv_lock_video:
                // 首页视频
                waitingForVip = true;
                LoginLauncher.launchLogin(this, this,
                        "我_设置_资讯_会员功能");
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The field is nulled after unregistering, so the receiver is unregistered at most once.
        if (launcherReceiver != null) {
            unregisterReceiver(launcherReceiver);
            launcherReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only after a lock tap, so a login made from the lock shows up as visible
        // switches when the page returns.
        if (waitingForVip) {
            refreshNewsSettings();
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.fl_title_back).setOnClickListener(this);
        collectionItem.setOnClickListener(this);
        historyItem.setOnClickListener(this);
        // The shortcut listener is attached only when no shortcut exists at setup, after
        // setSelectIsChangeState is called with false. If a shortcut already exists, the main
        // switch gets no listener.
        if (mainSwitch != null && !isNewsPushEnabled()) {
            mainSwitch.setSelectIsChangeState(false);
            mainSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                    if (isChecked) {
                        // Checking the switch asks createShortcutIfNeeded, with true, to create
                        // the shortcut; success arrives later through launcherReceiver, which then
                        // detaches this listener. Unchecking removes the shortcut and logs the
                        // event at once.
                        ShortcutHelper.createShortcutIfNeeded(getApplicationContext(), true);
                    } else {
                        ShortcutHelper.removeNewsShortcut(getApplicationContext());
                        AnalyticsUtil.onEvent(MyApplication.getAppContext2(),
                                "my_set_news_close");
                    }
                }
            });
        }
        // The lock icons go to this activity's onClick, and the three member switches go to its
        // onCheckedChanged.
        homeNewsLockIcon.setOnClickListener(this);
        homeVideoLockIcon.setOnClickListener(this);
        hotTopicLockIcon.setOnClickListener(this);
        homeNewsSwitch.setOnCheckedChangeListener(this);
        homeVideoSwitch.setOnCheckedChangeListener(this);
        hotTopicSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public String getPageName() {
        return "设置界面";
    }

    @Override
    public void updateReadMode() {
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources()
                .getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.setBackground(ReadModeTheme.contentColor, titleBar);
        ThemeHelper.setBackground(ReadModeTheme.secondaryBgColor, rootLayout);
        // The benefit divider is themed even while hidden, because initView may show it.
        ThemeHelper.setBackground(ReadModeTheme.cardDividerColor, topDivider,
                sectionDivider, bottomDivider, findViewById(R.id.v_member_benefit_divider));
        ViewUtils.setVisibilityIfChanged(statusBar, View.VISIBLE);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, statusBar);
        // The row text of the three member switches is not colored here; refreshNewsSettings
        // colors it by membership.
        ThemeHelper.setBackground(ReadModeTheme.roundedSelectorBg,
                collectionItem.getItemView(),
                historyItem.getItemView(), switchLayout,
                newsSettingLayout, homeVideoLayout, hotTopicLayout);
        ThemeHelper.setTextColor(ReadModeTheme.titleColor,
                collectionItem.getTv_left(), historyItem.getTv_left(), switchTitleText);
        ThemeHelper.setImage(ThemeColors.themeDrawableP, collectionItem.getIv_right(),
                historyItem.getIv_right());
    }

    /**
     * 刷新资讯设置
     */
    public final void refreshNewsSettings() {
        // Members get titleColor and visible switches. Non-members get pickerTextColor, the hint
        // text, and lock icons in place of the switches.
        TextView[] textViews = new TextView[]{homeNewsText, videoText, hotTopicText};
        //会员
        if (UserInfo.IS_VALID_VIP()) {
            ThemeHelper.setTextColor(ReadModeTheme.titleColor, textViews);
        } else {
            ThemeHelper.setTextColor(ReadModeTheme.pickerTextColor, textViews);
        }
        if (UserInfo.IS_VALID_VIP()) {
            //显示开关
            vipHintText.setVisibility(View.GONE);
            setViewsVisibility(View.VISIBLE, homeNewsSwitch, homeVideoSwitch,
                    hotTopicSwitch);
            setViewsVisibility(View.GONE, homeNewsLockIcon, homeVideoLockIcon,
                    hotTopicLockIcon);
        } else {
            //显示提示，隐藏开关
            vipHintText.setVisibility(View.VISIBLE);
            setViewsVisibility(View.GONE, homeNewsSwitch, homeVideoSwitch,
                    hotTopicSwitch);
            setViewsVisibility(View.VISIBLE, homeNewsLockIcon, homeVideoLockIcon,
                    hotTopicLockIcon);
        }
        // Checked states are loaded in both cases, so hidden switches already hold the stored
        // values when a later refresh shows them.
        homeNewsSwitch.setChecked(WeatherUtils.isHomeNewsEnabled());
        homeVideoSwitch.setChecked(WeatherUtils.isHomeVideoEnabled());
        hotTopicSwitch.setChecked(WeatherUtils.isHotNewsEnabled());
    }

    /**
     * Applies one visibility value to each given view; with no views it does nothing.
     */
    public final void setViewsVisibility(int visibility, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visibility);
        }
    }
}
