/*
 * Settings page for the weather notification, with a master switch, a future-weather switch, a
 * text-color picker and, for mainland China users only, a sport-reminder switch. The master switch
 * goes through isPushOpenListener to changePushStatus, which saves the preference and then either
 * expands the option panel and posts the notification or collapses it and cancels the
 * notification. When the system blocks notifications, turning the switch on is reverted and a
 * dialog sends the user to system settings with request code 770. onActivityResult or onResume
 * then reads the system state back into the switch. The listener on sb_weather is detached in
 * onStop and while the dialog is up, and reattached after that resync or on cancel.
 */
package com.lu.ashionweather.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.dialog.NotificationColorDialog;
import com.lu.ashionweather.notification.WeatherNotification;
import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.utils.NotificationsUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.SwitchButton;
import com.lu.autoupdate.utils.BaiduCountUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.news.view.DialogAlertUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

/**
 * 通知栏设置页面
 */
public class NotifiSetActivity extends BaseActivity {

    /**
     * Preference key written by the sport switch and read by getSportCheck; a missing value means
     * off.
     */
    public static final String SPORT_NOTIFY_KEY = "sport_notify_key";


    private LinearLayout ll_all;
    private View viewLayer;

    private LinearLayout ll_weather;
    private TextView tv_weather;
    private SwitchButton sb_weather;

    private View notifiOption;

    private View line1;

    private LinearLayout ll_weather_future;
    private TextView tv_weather_future;
    private SwitchButton sb_weather_future;

    /**
     * Vertical collapse and expand animations for the notification option panel.
     */
    Animation scaleGoneAnimation;
    Animation scaleVisibleAnimation;

    private LinearLayout ll_weather_sport;
    private View line2;
    private TextView tv_weather_sport;
    private TextView tv_weather_sport_describe;
    private SwitchButton sb_weather_sport;
    private ImageView iv_choosetextColor;
    /**
     * Last master-switch state this page applied; onActivityResult compares the system state
     * against it to decide whether to resync.
     */
    private boolean isOpenPush;
    /**
     * Set in onStop so the next onResume rechecks the system notification permission; cleared when
     * onActivityResult has already done that check.
     */
    private boolean isRefresh;
    private LinearLayout ll_choosetextColor;
    private TextView tv_choosetextColor;
    private TextView tv_choosetextColor_select;


    /**
     * Master switch handler. Every toggle logs an analytics event tagged by whether the user is in
     * mainland China. Turning on at API 18 or later while system notifications are blocked flips
     * the switch back and opens the settings dialog; any other toggle goes straight to
     * changePushStatus.
     */
    private SwitchButton.OnCheckedChangeListener isPushOpenListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            if (LanguageUtils.isChinaMainlandUser()) {
                UmengUtils.addUmengCountListener(NotifiSetActivity.this, "meNotificationbaroff", "语言", "中国");
            } else {
                UmengUtils.addUmengCountListener(NotifiSetActivity.this, "meNotificationbaroff", "语言", "外国");
            }
            if (isChecked && (Build.VERSION.SDK_INT >= 18) && !NotificationsUtils.isNotifyEnabled_API4_3(NotifiSetActivity.this)) {
                // Detached first so the revert on the next line cannot reach this handler; it
                // stays detached until onActivityResult, onResume after a stop, or the dialog's
                // cancel callback reattaches it.
                sb_weather.setOnCheckedChangeListener(null);
                sb_weather.setChecked(!isChecked);
                alertPushSetting();
            } else {
                changePushStatus(isChecked);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist by the time the base class
        // creation runs.
        setContentView(R.layout.layout_activity_set_notifiset);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        isRefresh = false;
        // The starting state comes from the system notification permission, not from the saved
        // preference.
        isOpenPush = NotificationsUtils.isNotificationEnabled(this);

        // Both keep width at scale 1 and animate height: 1 to 0 collapses and 0 to 1 expands, each
        // from the top edge.
        scaleGoneAnimation = new ScaleAnimation(1, 1, 1, 0);
        scaleVisibleAnimation = new ScaleAnimation(1, 1, 0, 1);

        scaleGoneAnimation.setDuration(300);
        scaleVisibleAnimation.setDuration(300);

        // Keeps the end frame after the 300 ms run so a collapsed panel stays collapsed; the
        // panel's visibility itself is never changed here.
        scaleGoneAnimation.setFillAfter(true);
        scaleVisibleAnimation.setFillAfter(true);

        ll_all = (LinearLayout) findViewById(R.id.ll_all);

        viewLayer = findViewById(R.id.viewLayer);

        ll_weather = (LinearLayout) findViewById(R.id.ll_weather);

        tv_weather = (TextView) findViewById(R.id.tv_weather);
        sb_weather = (SwitchButton) findViewById(R.id.sb_weather);
        notifiOption = findViewById(R.id.notifi_option);

        line1 = findViewById(R.id.line1);

        ll_weather_future = (LinearLayout) findViewById(R.id.ll_weather_future);

        tv_weather_future = (TextView) findViewById(R.id.tv_weather_future);

        sb_weather_future = (SwitchButton) findViewById(R.id.sb_weather_future);

        // Runs the panel animation and posts or cancels the notification to match the system
        // permission as soon as the page opens.
        setAnimationAndNotifaction(isOpenPush);

        // Set before isPushOpenListener is attached, so this initial value is not handled as a
        // toggle.
        sb_weather.setChecked(isOpenPush);

        sb_weather.setOnCheckedChangeListener(isPushOpenListener);
        sb_weather_future.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Saves the future-weather preference and refreshes the shown notification, then
                // logs the change to both analytics services with an open or close label.
                Utils.editFutureWeather(MyApplication.getContextObject(), isChecked);
                WeatherNotification.showFutureWeatherChanged(MyApplication.getContextObject());
                String openOrCloseString = isChecked ? "打开" : "关闭";
                UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "Me_Set_Notification_FutureWeather", "Switch", openOrCloseString);
                BaiduCountUtils.addEventCountListener(MyApplication.getContextObject(), "Me_Set_Notification_Weather", "开关", "开关", openOrCloseString);

            }
        });

        /**
         * 选择通知栏字体颜色
         */
        final NotificationColorDialog colorDialog=new NotificationColorDialog(this);
        line2 = findViewById(R.id.line2);
        ll_choosetextColor = (LinearLayout) findViewById(R.id.ll_choosetextColor);
        tv_choosetextColor = (TextView) findViewById(R.id.tv_choosetextColor);
        tv_choosetextColor_select = (TextView) findViewById(R.id.tv_choosetextColor_select);
        iv_choosetextColor = (ImageView) findViewById(R.id.iv_choosetextColor);

        // Passing -1 makes getColorName show the saved color.
        tv_choosetextColor_select.setText(getColorName(-1));

        ll_choosetextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LanguageUtils.isChinaMainlandUser()) {
                    UmengUtils.addUmengCountListener(NotifiSetActivity.this, "meNotificationbarc", "语言", "中国");
                } else {
                    UmengUtils.addUmengCountListener(NotifiSetActivity.this, "meNotificationbarc", "语言", "外国");
                }
                colorDialog.setSelect();
                colorDialog.show();

            }
        });
        colorDialog.setOnNotifiColorListener(new NotificationColorDialog.NotifiColorListener() {
            @Override
            public void onItem(Integer color) {
                // Resets the shared city index to 0 when it points past the end of the city list;
                // with 2 cities and index 2, 2 < 3, so the index becomes 0.
                if (Utils.getCityList().size() < AppConstant.StaticVariable.currentCityIndex + 1) {
                    AppConstant.StaticVariable.currentCityIndex = 0;
                }
                // The notification is rebuilt for the current city only when weather data for that
                // city is cached.
                WeatherInfo weatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
                if (weatherInfo != null) {
                    WeatherNotification.create(getApplicationContext(), weatherInfo);
                }

                Utils.editNotifColor(MyApplication.getContextObject(), color);
                //修改字体颜色，刷新通知栏
                WeatherNotification.updateTextColor(MyApplication.getContextObject());
                tv_choosetextColor_select.setText(getColorName(color));



            }
        });

        sb_weather_future.setChecked(Utils.getFutureWeather(this));

        ll_weather_sport = (LinearLayout) findViewById(R.id.ll_weather_sport);
        sb_weather_sport = (SwitchButton) findViewById(R.id.sb_sport);
        tv_weather_sport = (TextView) findViewById(R.id.tv_weather_sport);
        tv_weather_sport_describe = (TextView) findViewById(R.id.tv_weather_sport_describe);
        sb_weather_sport.setChecked(getSportCheck(getApplicationContext()));
        // The sport row is hidden for users outside mainland China; its switch is still loaded and
        // still gets its listener.
        if (!LanguageUtils.isChinaMainlandUser()) {
            findViewById(R.id.ll_notify_sport_weather).setVisibility(View.GONE);
        }
        // Read-mode colors and text sizes are applied last, after every view they touch has been
        // looked up.
        updateReadMode();
        changeTextSize();
    }

    /**
     * Maps a color int to its display name. Null or -1 means the saved color is used, read with -1
     * as its default. The value is compared in turn with six notification color resources, and no
     * match, including a saved -1, gives the default-color name.
     */
    private String getColorName(Integer color) {
        if (color==null || color == -1) {
            color = Utils.getNotifColor(NotifiSetActivity.this, -1);
        }
        String colorName;

        if(color==getResources().getColor(R.color.notification_golden_color)){
            colorName=getResources().getString(R.string.notifi_golden_color);
        }else if (color==getResources().getColor(R.color.notification_blue_color)){
            colorName=getResources().getString(R.string.notifi_blue_color);
        }else if(color==getResources().getColor(R.color.notification_green_color)){
            colorName=getResources().getString(R.string.notifi_green_color);
        }else if(color==getResources().getColor(R.color.notification_purple_color)){
            colorName=getResources().getString(R.string.notifi_purple_color);
        }else if(color==getResources().getColor(R.color.notification_red_color)){
            colorName=getResources().getString(R.string.notifi_red_color);
        }else if(color==getResources().getColor(R.color.notification_gray_color)){
            colorName=getResources().getString(R.string.notifi_gray_color);
        }else{
             colorName=getResources().getString(R.string.notifi_default_color);
        }
        return colorName;
    }

    private void changeTextSize() {
        // The description line is always 4 smaller than the other labels. SMALL and MIDDLE share
        // one set of sizes, and any other type leaves the sizes from the layout.
        TextView[] viewsTextView = {tv_weather, tv_weather_future, tv_choosetextColor, tv_choosetextColor_select,tv_weather_sport};
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_12(tv_weather_sport_describe);
                TextSizeUtils.setTextSize_16(viewsTextView);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_14(tv_weather_sport_describe);
                TextSizeUtils.setTextSize_18(viewsTextView);
                break;
            case MAX:
                TextSizeUtils.setTextSize_16(tv_weather_sport_describe);
                TextSizeUtils.setTextSize_20(viewsTextView);
                break;
            default:
                break;
        }
    }

    private void updateReadMode() {
        // Sets the inherited isStatusBarSet flag before coloring the status bar from the read-mode
        // resource.
        this.isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeResource.READ_MODE_STATUS_BAR_COLOR));
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, ll_all);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE_SELECT, line1, line2);

        // The overlay layer is made visible and then given the read-mode layer background.
        viewLayer.setVisibility(View.VISIBLE);

        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);


        View[] viewsBackground = {ll_weather, ll_weather_future,ll_choosetextColor, ll_weather_sport};
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, viewsBackground);

        TextView[] viewsTextView = {tv_weather, tv_weather_future,tv_choosetextColor, tv_weather_sport};
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, viewsTextView);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, tv_weather_sport_describe,tv_choosetextColor_select);


        ImageView[] viewsImageView = {iv_choosetextColor};
        ReadModeUtils.setImageResource(WeatherReadModeResource.PIC_FORWARD, viewsImageView);


    }


    private void createWeatherNotifi() {


        // Same index reset as in the color callback: an index past the end of the city list falls
        // back to the first city before the lookup.
        if (Utils.getCityList().size() < AppConstant.StaticVariable.currentCityIndex + 1) {
            AppConstant.StaticVariable.currentCityIndex = 0;
        }
        WeatherInfo weatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
        if (weatherInfo != null) {
            // Nothing is posted when no weather data is cached for that city.
            WeatherNotification.create(MyApplication.getContextObject(), weatherInfo);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Saves the sport preference under SPORT_NOTIFY_KEY and logs an open or close event to
        // both analytics services.
        sb_weather_sport.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPreferenceUtils.saveBoolean(getApplicationContext(), SPORT_NOTIFY_KEY, isChecked);
                if (isChecked) {
                    UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "my_set_notification_movement_open");
                } else {
                    UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "my_set_notification_movement_close");
                }
                BaiduCountUtils.addEventCountListener(MyApplication.getContextObject(), "Me_Set_Notification_Movement", "开关", "开关", isChecked ? "开" : "关");
            }
        });

    }

    @Override
    public void initAd() {

    }

    @Override
    public String getPageName() {
        return "通知栏设置页面";
    }

    /**
     * 更改推送的状态
     *
     * @param isChecked 是否选中
     */
    private void changePushStatus(boolean isChecked) {
        // Updates isOpenPush and the saved show-notification preference before the panel animation
        // and notification change follow.
        isOpenPush = isChecked;
        Utils.editIsShowNotif(NotifiSetActivity.this, isChecked);
        setAnimationAndNotifaction(isChecked);
    }

    /**
     * true expands the option panel and posts the notification for the current city; false
     * collapses it and cancels the notification.
     */
    private void setAnimationAndNotifaction(boolean isChecked) {
        if (isChecked) {
            notifiOption.startAnimation(scaleVisibleAnimation);
            createWeatherNotifi();
        } else {
            notifiOption.startAnimation(scaleGoneAnimation);
            WeatherNotification.cancel(MyApplication.getContextObject());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 770 is the request code alertPushSetting uses to open system settings. Clearing
            // isRefresh stops the onResume that follows from repeating the check. The switch and
            // preference change only when the system state differs from isOpenPush, and the
            // listener is reattached in either case.
            case 770:
                isRefresh = false;
                boolean isOpen = NotificationsUtils.isNotifyEnabled_API4_3(NotifiSetActivity.this);
                if (isOpenPush != isOpen) {
                    changePushStatus(isOpen);
                    sb_weather.setChecked(isOpen);
                }
                sb_weather.setOnCheckedChangeListener(isPushOpenListener);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only after onStop. If the system now blocks notifications while the saved
        // preference still says show, the switch and state are turned off while the listener is
        // detached, and the listener is then reattached.
        if (isRefresh) {
            isRefresh = false;
            if ((Build.VERSION.SDK_INT >= 18) && !NotificationsUtils.isNotifyEnabled_API4_3(NotifiSetActivity.this) && Utils.getIsShowNotif(NotifiSetActivity.this)) {
                sb_weather.setChecked(NotificationsUtils.isNotifyEnabled_API4_3(NotifiSetActivity.this));
                changePushStatus(NotificationsUtils.isNotifyEnabled_API4_3(NotifiSetActivity.this));
            }
            sb_weather.setOnCheckedChangeListener(isPushOpenListener);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the page for a recheck on return and detaches the master listener, so onResume can
        // apply changes made while away without triggering it.
        isRefresh = true;
        sb_weather.setOnCheckedChangeListener(null);
    }

    /**
     * Shows the enable-notifications dialog. Confirm opens system settings with request code 770,
     * which onActivityResult handles; cancel only reattaches the master listener and leaves the
     * switch off.
     */
    private void alertPushSetting() {
        final DialogAlertUtils dialogAlertUtils = new DialogAlertUtils(this);
        dialogAlertUtils.alertDialog(getString(R.string.notice_open_notify_title),
                getString(R.string.notice_open_notify_setting), getString(R.string.to_open));

        dialogAlertUtils.setOnClcikRightListener(new DialogAlertUtils.OnClcikRightListener() {
            @Override
            public void onClickRight() {
                NotificationsUtils.setSystemSetting(NotifiSetActivity.this, 770);
            }
        });

        dialogAlertUtils.setOnCancelListener(new DialogAlertUtils.OnCancelListener() {
            @Override
            public void onCancel() {
                sb_weather.setOnCheckedChangeListener(isPushOpenListener);
            }
        });
    }


    /**
     * Sport-reminder preference, false when never saved; static so it can be read with any
     * Context.
     */
    public static boolean getSportCheck(Context context) {
        return SharedPreferenceUtils.getBoolean(context, SPORT_NOTIFY_KEY, false);
    }

}
