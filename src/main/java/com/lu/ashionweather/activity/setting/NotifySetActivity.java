/*
 * Settings screen for the weather notification. A master switch turns the notification on or off,
 * which saves the setting, starts the notification service or dismisses the notification, and
 * grows or shrinks an overlay view. Further rows set future-weather display, notification colour,
 * sport notifications and weather alerts. Turning the master switch on without notification
 * permission detaches its listener, flips the switch back silently and opens a permission dialog.
 * The listener is attached again by the dialog callbacks, by onActivityResult for request 770, or
 * by onResume after onStop. The awaitingResult flag ties onStop to onResume, so the switch is
 * re-checked against the real permission when the user comes back.
 */
package com.lu.ashionweather.activity.setting;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.service.NotificationService;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.SwitchButton;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import app.update.dialog.ThirdPartyDialog;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ViewUtils;
import app.config.AppState;
import app.weather.common.ThemeColors;
import app.dialog.ColorPickerDialog;
import m.p.g.notify.WeatherNotification;
import app.weather.ui.NotificationUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * 通知栏设置页面
 */
public class NotifySetActivity extends BaseActivity {
    public RelativeLayout titleLayout;
    
    public LinearLayout topLayout;
    public View statusBarView;
    public Animation scaleDownAnimation, scaleUpAnimation;
    public View overlayView;
    /**
     * Both animators change only scaleY over 300 ms; hideAnimator also sets the view to GONE when
     * it ends.
     */
    public ObjectAnimator showAnimator, hideAnimator;
    
    public LinearLayout containerLayout;
    public LinearLayout firstRowLayout;
    public TextView firstLabel;
    public SwitchButton notifySwitch;
    public View divider;
    public LinearLayout secondRowLayout;
    public TextView secondLabel;
    public SwitchButton futureWeatherSwitch;
    public View secondDivider;
    public LinearLayout cityLayout;
    public TextView thirdLabel;
    public TextView cityNameText;
    public ImageView arrowImage;
    public LinearLayout warningLayout;
    public TextView subtitleText, hintText;
    public LinearLayout movementLayout;
    public SwitchButton movementSwitch;
    public TextView warningLabel;
    public SwitchButton warningSwitch;
    
    /**
     * Mirrors the last state passed to setNotifyEnabled; onActivityResult compares it with the
     * real permission to decide whether a resync is needed.
     */
    public boolean notifyEnabled; // 通知栏是否开启
    public boolean awaitingResult; // onStop后置true，返回页面时需要重新检查通知权限
    
    @SuppressLint({"NewApi", "CutPasteId"})
    @Override
    public void initView() {
        setContentView(R.layout.activity_notify_set);
        
        awaitingResult = false;
        // Read from NotificationUtils rather than the saved WeatherUtils setting; it drives both
        // the first animation and the initial switch position.
        notifyEnabled = NotificationUtils.isNotificationEnabled(NotifySetActivity.this);
        
        scaleDownAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f); // 缩小
        scaleUpAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f); // 放大
        scaleDownAnimation.setDuration(300);
        scaleUpAnimation.setDuration(300);
        scaleDownAnimation.setFillAfter(true); // 显示结束后保持动画效果
        scaleUpAnimation.setFillAfter(true);
        
        // overlayView显示、隐藏时的纵向缩放动画
        overlayView = findViewById(R.id.overlay);
        // Created before the pivot is set, but the pivot is read only while the animation runs, so
        // the order does not matter.
        showAnimator = ObjectAnimator.ofFloat(overlayView, "scaleY", 0f, 1f).setDuration(300);
        // With pivot Y at 0 the view opens downward from its top edge instead of from its centre.
        overlayView.setPivotY(0f); // 设置缩放的起点为顶部
        hideAnimator = ObjectAnimator.ofFloat(overlayView, "scaleY", 1f, 0f).setDuration(300);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            
            }
            
            @Override
            public void onAnimationEnd(Animator animator) {
                // A view scaled to 0 still takes its full layout height, so GONE is needed to let
                // the rows below move up.
                overlayView.setVisibility(View.GONE); // 隐藏动画结束后将view设为gone
            }
            
            @Override
            public void onAnimationCancel(Animator animator) {
            
            }
            
            @Override
            public void onAnimationRepeat(Animator animator) {
            
            }
        });
        
        topLayout = findViewById(R.id.top_layout);
        statusBarView = findViewById(R.id.status_bar_view);
        titleLayout = findViewById(R.id.title);
        TextView titleText = findViewById(R.id.title_text);
        
        containerLayout = findViewById(R.id.container_layout);
        
        firstRowLayout = findViewById(R.id.first_row_layout);
        firstLabel = findViewById(R.id.first_label);
        notifySwitch = findViewById(R.id.first_switch);
        divider = findViewById(R.id.line1);
        secondRowLayout = findViewById(R.id.second_row_layout);
        secondLabel = findViewById(R.id.second_label);
        futureWeatherSwitch = findViewById(R.id.second_switch);
        
        // Runs before the listener is attached, so the startup state starts the service or
        // dismisses the notification without logging analytics or starting the permission flow.
        playToggleAnimation(notifyEnabled);
        notifySwitch.setChecked(notifyEnabled);
        // The listener is added after setChecked, so the startup value is not handled as a user
        // toggle.
        notifySwitch.setOnCheckedChangeListener(notifySwitchListener);
    
        // 是否显示未来天气
        futureWeatherSwitch
            .setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                    // Saves the choice first, then reposts the notification so it shows the new
                    // layout at once.
                    WeatherUtils
                        .setShowFutureWeather(MyApplication.getAppContext(), isChecked);
                    WeatherNotification.postNotification(MyApplication.getAppContext());
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext(),
                        "Me_Set_Notification_FutureWeather", "Switch", isChecked ? "打开" : "关闭");
                }
            });
        
        // One dialog instance is reused for every click; syncSelection is called before each show
        // so it opens on the current colour.
        final ColorPickerDialog pickerDialog = new ColorPickerDialog(this); // 选择通知栏颜色
        
        secondDivider = findViewById(R.id.line_second_divider);
        
        cityLayout = findViewById(R.id.second_city_layout);
        thirdLabel = findViewById(R.id.second_city_label);
        cityNameText = findViewById(R.id.city_name);
        arrowImage = findViewById(R.id.arrow);
        
        // Passing -1 makes colorToName read the saved colour, so the row opens with the stored
        // choice.
        cityNameText.setText(colorToName(-1));
        cityLayout.setOnClickListener(new View.OnClickListener() { // 通知栏颜色选择
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) { // 限制连续点击
                    return;
                }
                
                // The same event is sent in both branches; only the region value differs.
                if (LocaleUtils.isChineseMainland()) {
                    AnalyticsUtil
                        .onEventWithKeyValue(NotifySetActivity.this, "meNotificationbarc", "语言", "中国");
                } else {
                    AnalyticsUtil
                        .onEventWithKeyValue(NotifySetActivity.this, "meNotificationbarc", "语言", "外国");
                }
                
                pickerDialog.syncSelection();
                pickerDialog.show();
            }
        });
        
        pickerDialog.setColorListener(new ColorPickerDialog.OnColorSelectListener() { // 选择通知栏颜色
            // 选择颜色后保存，并刷新已显示的通知栏
            @Override
            public void onColorSelected(Integer color) {
                // Resets shownCityIndex when it is out of range (size < index + 1, i.e. index >= size).
                // Example: with 2 cities, index 2 becomes 0.
                if (WeatherUtils.getCityList().size() < AppState.shownCityIndex + 1) {
                    AppState.shownCityIndex = 0;
                }
                // The colour is saved before the notification is redrawn, so
                // WeatherNotification.show draws with the new colour.
                WeatherUtils.setNotifColor(MyApplication.getAppContext(), color);
                // Weather is looked up by the city at shownCityIndex; when no weather is cached
                // for it, info is null and only the label changes.
                WeatherInfo info = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.shownCityIndex));
                if (info != null) {
                    WeatherNotification.show(NotifySetActivity.this.getApplicationContext(), info);
                }
                // The chosen colour is passed in directly, so the label does not depend on reading
                // the setting back.
                cityNameText.setText(colorToName(color));
            }
        });
        
        futureWeatherSwitch.setChecked(WeatherUtils.isShowFutureWeather(NotifySetActivity.this));
        
        movementLayout = findViewById(R.id.movement_layout);
        movementSwitch = findViewById(R.id.movement_switch);
        subtitleText = findViewById(R.id.subtitle_text);
        hintText = findViewById(R.id.hint_text);
        movementSwitch.setChecked(NotificationUtils.isSportNotifyOn(getApplicationContext()));
        // Only the visibility changes; the fields below still point at the hidden warning row, so
        // theming and height code keeps working on it.
        if (!LocaleUtils.isChineseMainland()) {
            // 非中国大陆隐藏天气预警
            findViewById(R.id.warning_divider).setVisibility(View.GONE);
            findViewById(R.id.warning_layout).setVisibility(View.GONE);
        }
        
        warningLayout = findViewById(R.id.warning_layout);
        warningSwitch = findViewById(R.id.warning_switch);
        warningLabel = findViewById(R.id.warning_text);
        
        // The switch starts from the saved alert setting; its listener is attached in
        // initListener.
        warningSwitch.setChecked(NotificationUtils.isWeatherAlertOn(getApplicationContext()));
        
        updateReadMode();
        // Runs after every view field is assigned; changeViewDisplay skips all work while
        // containerLayout is still null.
        changeViewDisplay();
    }
    
    @Override
    public void changeViewDisplay() {
        // Guards against calls made before initView has found the views.
        if (containerLayout != null) {
            updateTextSizes();
            // On small-ratio screens the first three rows get top-rounded, middle and
            // bottom-rounded backgrounds so they read as one grouped card, and the last two rows
            // are each fully rounded; otherwise each row gets its own rounded selector.
            if (DeviceUtils.isSmallRatio(winRatio)) {
                ThemeHelper
                    .applyBackgroundTheme(ReadModeTheme.pressBgDrawable8Top, firstRowLayout);
                ThemeHelper.applyBackgroundTheme(ReadModeTheme.roundedSelectorBg, secondRowLayout);
                ThemeHelper
                    .applyBackgroundTheme(ReadModeTheme.pressBgDrawable8Bottom, cityLayout);
                ThemeHelper
                    .applyBackgroundTheme(ReadModeTheme.pressBgDrawable8, movementLayout, warningLayout);
            } else {
                ThemeHelper.applyBackgroundTheme(ReadModeTheme.roundedSelectorBg, firstRowLayout,
                    secondRowLayout, cityLayout, movementLayout, warningLayout);
            }
            // The same value pads left and right, so the rows stay centred in the container.
            int r1 = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
            containerLayout.setPadding(r1, 0, r1, 0);
            
            // Row height and gap are scaled from design values of 50 and 8 using the window ratio
            // and screen height.
            int item_height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50.0f);
            int margin_top = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0f);
            
            // Only the first row and the movement row get the top margin, which spaces the two
            // groups; with canMove false the margin set in the layout file is kept.
            setLayoutHeight(firstRowLayout, item_height, margin_top, true);
            setLayoutHeight(secondRowLayout, item_height, margin_top, false);
            setLayoutHeight(cityLayout, item_height, margin_top, false);
            setLayoutHeight(movementLayout, item_height, margin_top, true);
            setLayoutHeight(warningLayout, item_height, margin_top, false);
        }
    }
    
    public final void updateTextSizes() {
        // Hint text is always 4 units smaller than the labels: 12/16 for SMALL and MIDDLE, 14/18
        // for LARGE, 16/20 for MAX. Any other size type leaves the text unchanged.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 12),
                    hintText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16),
                    firstLabel, secondLabel, thirdLabel, cityNameText, subtitleText, warningLabel);
                break;
            case LARGE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14),
                    hintText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18),
                    firstLabel, secondLabel, thirdLabel, cityNameText, subtitleText, warningLabel);
                break;
            case MAX:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16),
                    hintText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20),
                    firstLabel, secondLabel, thirdLabel, cityNameText, subtitleText, warningLabel);
                break;
        }
    }
    
    /**
     * The parent must be a LinearLayout, since the cast to LinearLayout.LayoutParams throws
     * otherwise.
     */
    public final void setLayoutHeight(LinearLayout container, int height, int margin_top,
        boolean canMove) {
        LinearLayout.LayoutParams params =
            (LinearLayout.LayoutParams) container.getLayoutParams();
        params.height = height;
        if (canMove) {
            params.topMargin = margin_top;
        }
        // Setting the params again triggers a new layout pass; changing the fields alone does not.
        container.setLayoutParams(params);
    }
    
    /**
     * Held in a field so the same instance can be removed and attached again across the permission
     * dialog and the lifecycle callbacks.
     */
    public SwitchButton.OnCheckedChangeListener notifySwitchListener =
        new SwitchButton.OnCheckedChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onCheckedChanged(SwitchButton buttonView, final boolean isChecked) {
                if (LocaleUtils.isChineseMainland()) {
                    AnalyticsUtil
                        .onEventWithKeyValue(NotifySetActivity.this, "meNotificationbaroff", "语言", "中国");
                } else {
                    AnalyticsUtil
                        .onEventWithKeyValue(NotifySetActivity.this, "meNotificationbaroff", "语言", "外国");
                }
                // A second event records the switch direction, separate from the region event
                // above.
                AnalyticsUtil
                    .onEventWithKeyValue(MyApplication.getAppContext(), "meNotificationbaroff",
                        "Switch", isChecked ? "开" : "关");
                // >=4.3且没有通知权限时，先把开关复原并弹窗让用户去开启权限
                if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                    && !NotificationUtils.isNotificationPermitted(NotifySetActivity.this)) {
                    // The listener is removed before the switch is flipped back, so setChecked
                    // does not run this method again and loop into another dialog. It stays
                    // removed until the dialog or a lifecycle callback attaches it again.
                    notifySwitch.setOnCheckedChangeListener(null);
                    notifySwitch.setChecked(!isChecked);
                    showPermissionDialog();
                } else {
                    // With permission granted, or when turning off, the state is saved and the
                    // overlay and notification follow straight away.
                    setNotifyEnabled(isChecked);
                }
                
                NotificationUtils.syncWeatherAlert(isChecked);
            }
        };
    
    // 没有通知权限时弹窗提示去设置，取消时恢复开关的监听器
    public final void showPermissionDialog() {
        final ThirdPartyDialog permissionDialog = new ThirdPartyDialog(NotifySetActivity.this);
        permissionDialog.setTexts(MyApplication.getAppContext().getString(R.string.keep_on_notify),
            MyApplication.getAppContext().getString(R.string.notification_dialog_message),
            MyApplication.getAppContext().getString(R.string.notification_dialog_set));
        permissionDialog.setListeners(new ThirdPartyDialog.CancelListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // 取消点击
                notifySwitch.setOnCheckedChangeListener(notifySwitchListener);
            }
        }, new ThirdPartyDialog.ConfirmListener() {
            // Runs only through the permission-request callback. It saves the state before turning
            // the switch on, and while the listener is still detached, so the switch change does
            // not restart the permission flow.
            private void onPermissionGranted() {
                setNotifyEnabled(true);
                notifySwitch.setChecked(true);
                notifySwitch.setOnCheckedChangeListener(notifySwitchListener);
            }
    
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // 申请通知权限，结果在onActivityResult中处理
                NotificationUtils.requestNotificationPermission(NotifySetActivity.this,
                    770,() -> {
                       onPermissionGranted();
                    });
            }
        });
        // Covers closing the dialog with back or an outside tap, which neither button listener
        // sees.
        permissionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                notifySwitch.setOnCheckedChangeListener(notifySwitchListener);
            }
        });
        permissionDialog.show();
    }
    
    public final String colorToName(Integer notifColor) {
        // null and -1 both mean use the saved colour. If none is saved the fallback is -1, which
        // matches no palette entry and gives the blue label.
        if (notifColor == null || notifColor == -1) {
            notifColor = WeatherUtils.getNotifColor(this, -1);
        }
        
        // notifColor is unboxed for ==, so the colours are compared by value. Six palette colours
        // are checked in order, and any other value, including the -1 fallback, is named blue.
        if (notifColor == getResources().getColor(R.color.colorTextRed)) {
            return getResources().getString(R.string.notif_red);
        } else if (notifColor == getResources().getColor(R.color.colorTextMagenta)) {
            return getResources().getString(R.string.notif_magenta);
        } else if (notifColor == getResources().getColor(R.color.colorTextPurple)) {
            return getResources().getString(R.string.notif_purple);
        } else if (notifColor == getResources().getColor(R.color.colorTextDeepPurple)) {
            return getResources().getString(R.string.notif_deeppurple);
        } else if (notifColor == getResources().getColor(R.color.colorTextBrown)) {
            return getResources().getString(R.string.notif_brown);
        } else if (notifColor == getResources().getColor(R.color.colorTextOrange)) {
            return getResources().getString(R.string.notif_orange);
        } else {
            return getResources().getString(R.string.notif_blue);
        }
    }
    
    // 设置动画效果
    public final void playToggleAnimation(boolean toggle) {
        if (toggle) {
            // The view must be made visible first, since the previous hide animation left it GONE.
            overlayView.setVisibility(View.VISIBLE);
            showAnimator.start();
            startNotificationService();
        } else {
            // Visibility is not changed here; the hide animator's end listener sets GONE once the
            // shrink finishes.
            hideAnimator.start();
            WeatherNotification.dismiss(MyApplication.getAppContext());
        }
    }
    
    // 设置通知显示状态
    public final void setNotifyEnabled(boolean isEnable) {
        // The field, the saved setting and the visible state are updated together so that onResume
        // and onActivityResult compare against matching values.
        notifyEnabled = isEnable;
        WeatherUtils.setShowNotif(NotifySetActivity.this, isEnable);
        playToggleAnimation(isEnable);
    }
    
    public final void startNotificationService() {
        // Called each time the notification is turned on, including at startup when it is already
        // on.
        NotificationService.startUtils(NotifySetActivity.this, null, -1);
    }
    
    // 返回此activity时检查通知权限
    @Override
    public void onResume() {
        super.onResume();
        // Only true after onStop, so the first resume after creation skips this check.
        // onActivityResult for request 770 runs before onResume and clears the flag, so that path
        // skips this block.
        if (awaitingResult) { // awaitingResult在onStop中置true
            awaitingResult = false;
            // Covers permission revoked in system settings while the saved setting is still on.
            // The switch listener is still detached from onStop, so these calls do not start the
            // permission dialog.
            if (!NotificationUtils.isNotificationPermitted(NotifySetActivity.this)
                && WeatherUtils.isShowNotif(NotifySetActivity.this)) {
                // 如果通知没有权限，但是又打开开关，则需要改变通知栏状态
                notifySwitch.setChecked(NotificationUtils.isNotificationPermitted(NotifySetActivity.this));
                setNotifyEnabled(NotificationUtils.isNotificationPermitted(NotifySetActivity.this));
            }
            // Attached again even when nothing changed, undoing the removal done in onStop.
            notifySwitch.setOnCheckedChangeListener(notifySwitchListener);
        }
    }
    
    // 离开页面时移除开关监听，返回后在onResume或onActivityResult中恢复
    @Override
    public void onStop() {
        super.onStop();
        awaitingResult = true;
        
        // Detached so programmatic switch changes made while returning, in onActivityResult or
        // onResume, do not trigger the listener.
        notifySwitch.setOnCheckedChangeListener(null);
    }
    
    // 从通知权限申请返回后，按实际权限同步开关状态
    @SuppressLint({"NewApi", "Override"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 770 is the code passed to requestNotificationPermission in the dialog's confirm
        // listener.
        if (requestCode == 770) {
            // Cleared so the onResume that follows does not repeat the permission check done here.
            awaitingResult = false;
            boolean isPermitted = NotificationUtils.isNotificationPermitted(this);
            // Example: notifyEnabled false and permission now granted gives setNotifyEnabled(true)
            // and the switch turns on. If both are already equal, nothing changes.
            if (notifyEnabled != isPermitted) {
                setNotifyEnabled(isPermitted);
                notifySwitch.setChecked(isPermitted);
            }
            notifySwitch.setOnCheckedChangeListener(notifySwitchListener);
        }
    }
    
    @Override
    public String getPageName() {
        return "通知栏设置页面";
    }
    
    @Override
    public void initAd() {
    
    }
    
    @Override
    public void updateReadMode() {
        // Row backgrounds repeat the choice made in changeViewDisplay, so switching read mode
        // recolours them with the same shapes.
        isStatusBarSet = true;
        StatusBarUtil.setColor(NotifySetActivity.this,
            getResources().getColor(ReadModeTheme.subTitleColor));
        
        ThemeHelper.applyBackgroundTheme(ReadModeTheme.contentColor, titleLayout);
        ThemeHelper.applyBackgroundTheme(ReadModeTheme.secondaryBgColor, topLayout);
        ThemeHelper
            .applyBackgroundTheme(ReadModeTheme.cardDividerColor, divider, secondDivider);
        
        // ViewUtils.setVisibilityIfChanged is named to skip the call when the status bar view is
        // already visible.
        ViewUtils.setVisibilityIfChanged(statusBarView, View.VISIBLE);
        ThemeHelper.applyBackgroundTheme(ReadModeTheme.bgTransparent, statusBarView);
        
        
        if (DeviceUtils.isSmallRatio(winRatio)) {
            ThemeHelper
                .applyBackgroundTheme(ReadModeTheme.pressBgDrawable8Top, firstRowLayout);
            ThemeHelper.applyBackgroundTheme(ReadModeTheme.roundedSelectorBg, secondRowLayout);
            ThemeHelper
                .applyBackgroundTheme(ReadModeTheme.pressBgDrawable8Bottom, cityLayout);
            ThemeHelper
                .applyBackgroundTheme(ReadModeTheme.pressBgDrawable8, movementLayout, warningLayout);
        } else {
            ThemeHelper.applyBackgroundTheme(ReadModeTheme.roundedSelectorBg, firstRowLayout,
                secondRowLayout, cityLayout, movementLayout, warningLayout);
        }
        ThemeHelper
            .applyTextColorTheme(ReadModeTheme.titleColor, firstLabel, secondLabel, thirdLabel,
                subtitleText, warningLabel);
        // Hint and colour-name text use the picker colour, which sets them apart from the
        // title-coloured labels.
        ThemeHelper.applyTextColorTheme(ReadModeTheme.pickerTextColor, hintText, cityNameText);
        ThemeHelper.applyImageTheme(ThemeColors.arrowDrawable, arrowImage);
    }
    
    @Override
    public void initListener() {
        // The back button closes the page; FastClickUtil ignores a rapid second tap.
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        
        movementSwitch
            .setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                    // The setting is saved before the analytics event, so it is stored whichever
                    // branch below runs.
                    NotificationUtils
                        .setSportNotifyEnabled(NotifySetActivity.this.getApplicationContext(), isChecked);
                    if (isChecked) {
                        AnalyticsUtil
                            .onEvent(MyApplication.getAppContext(), "my_set_notification_movement_open");
                    } else {
                        AnalyticsUtil
                            .onEvent(MyApplication.getAppContext(), "my_set_notification_movement_close");
                    }
                }
            });
        
        warningSwitch
            .setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                    // Saves the weather-alert choice and logs the new direction as an event.
                    NotificationUtils
                        .setWeatherAlertEnabled(NotifySetActivity.this.getApplicationContext(), isChecked);
                    AnalyticsUtil
                        .onEventWithKeyValue(MyApplication.getAppContext(),
                            "Me_Set_Notification_WeatherWarning", "Switch", isChecked ? "开" : "关");
                }
            });
    }
    
    @Override
    public void initData() {
    
    }
}
