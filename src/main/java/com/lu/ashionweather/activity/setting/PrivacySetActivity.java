/*
 * Shows the device permission settings page. Rows for location and phone state show whether each
 * permission is granted, and the storage row is hidden. Each resume reads location and phone state
 * from the system through refreshPermissionStates, and those int fields drive the row labels and
 * colors in updatePermissionViews. A tap on an ungranted row either requests permissions through
 * RxPermissions or, for location, opens the PrivacyPermissionFlow dialog; the results write the
 * same fields and then redraw the rows. onPause, onResume and onStop share lastPauseTime and
 * permissionRequested, so a request that returns almost at once opens the app's system settings
 * page instead.
 */
package com.lu.ashionweather.activity.setting;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.recommendapp.view.SettingItem;
import com.lu.textsize.TextSizeManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.weather.common.ThemeColors;
import app.weather.ui.PrivacyPermissionFlow;
import app.membership.MembershipManager;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceSettings;
import app.util.DeviceUtils;
import app.util.ViewUtils;

/**
 * 设备权限
 */
public class PrivacySetActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Binds the views, then hides the storage row and its header, so only location and phone state
     * are visible. updateReadMode and changeViewDisplay run last because both read the view fields
     * bound above.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_privacy_set);
        rootLayout = (LinearLayout)findViewById(R.id.ll_activity_bg);
        contentLayout = (LinearLayout)findViewById(R.id.ll_content);
        statusBar = findViewById(R.id.v_fake_status_bar);
        titleBar = (RelativeLayout)findViewById(R.id.rl_titlebar);
        TextView titleText = (TextView)findViewById(R.id.tv_title);
        storageItem = (SettingItem)findViewById(R.id.si_storage);
        headerText = (TextView)findViewById(R.id.tv_permission_header);
        locationItem = (SettingItem)findViewById(R.id.si_location);
        noticeText = (TextView)findViewById(R.id.tv_set_notice);
        phoneStateItem = (SettingItem)findViewById(R.id.si_phone_state);
        footerText = (TextView)findViewById(R.id.tv_set_footer);
        if(!MembershipManager.getInstance().shouldShowMember()) {
            footerText.setText( R.string.set_privacy_footer_no_member);
        }
        storageItem.setVisibility(View.GONE);
        headerText.setVisibility(View.GONE);
        updateReadMode();
        changeViewDisplay();
    }

    /**
     * Picks base sizes from the global text size setting, and DeviceUtils scales them by window
     * ratio and height. MAX uses 18 for the notes and 20 for the rows, LARGE uses 16 and 18, and
     * MIDDLE and SMALL use 14 and 16, so row labels always stay two steps above the notes. Any
     * other setting leaves the sizes unchanged.
     */
    public final void applyTextSize() {
        switch (TextSizeManager.textSizeType) {
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getTextSize(winRatio, heightPx,
                                18), headerText,
                        noticeText, footerText);
                TextSizeUtils.setTextSize(DeviceUtils.getTextSize(winRatio, heightPx,
                                20), storageItem.getTv_left(), storageItem.getTv_right(),
                        locationItem.getTv_left(), locationItem.getTv_right(),
                        phoneStateItem.getTv_left(), phoneStateItem.getTv_right());
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getTextSize(winRatio, heightPx,
                                16), headerText,
                        noticeText, footerText);
                TextSizeUtils.setTextSize(DeviceUtils.getTextSize(winRatio, heightPx,
                                18), storageItem.getTv_left(),
                        storageItem.getTv_right(),
                        locationItem.getTv_left(), locationItem.getTv_right(),
                        phoneStateItem.getTv_left(), phoneStateItem.getTv_right());
                break;
            case MIDDLE:
            case SMALL:
                TextSizeUtils.setTextSize(DeviceUtils.getTextSize(winRatio, heightPx,
                                14), headerText,
                        noticeText, footerText);
                TextSizeUtils.setTextSize(DeviceUtils.getTextSize(winRatio, heightPx,
                                16), storageItem.getTv_left(), storageItem.getTv_right(),
                        locationItem.getTv_left(), locationItem.getTv_right(),
                        phoneStateItem.getTv_left(), phoneStateItem.getTv_right());
                break;
        }
    }

    /**
     * State codes for the three permission fields. The fields start at 0, which is neither code,
     * and updatePermissionViews treats any value other than GRANTED as not granted.
     */
    private static final int GRANTED = 1;
    private static final int DENIED = 2;

    public LinearLayout rootLayout;
    public LinearLayout contentLayout;
    public View statusBar;
    public RelativeLayout titleBar;

    public TextView headerText;
    public SettingItem storageItem;

    public TextView noticeText;
    public SettingItem locationItem;

    public TextView footerText;
    public SettingItem phoneStateItem;

    /**
     * 定位权限状态
     */
    public int locationPermissionState;

    /**
     * 存储权限状态
     */
    public int storagePermissionState;

    /**
     * 电话状态权限状态
     */
    public int phoneStatePermissionState;
    /**
     * 是否已经申请权限
     */
    public boolean permissionRequested;
    /**
     * 上次暂停的时间
     */
    public long lastPauseTime = -1;

    /**
     * Created on first use in showPermissionDialog and reused for later taps, so its listener is
     * attached only once.
     */
    public PrivacyPermissionFlow permissionDialog;

    /**
     * 刷新权限状态
     */
    public final void refreshPermissionStates() {
        // Only location (coarse) and phone state are read from the system here; storage state is
        // set only by request results in updatePermissionState. Because onResume calls this
        // method, a state written by a callback is replaced by the system's answer on the next
        // resume.
        if (DeviceSettings.checkPermissionsGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            locationPermissionState = GRANTED;
        } else {
            locationPermissionState = DENIED;
        }

        if (DeviceSettings.checkPermissionsGranted(DeviceSettings.getPhonePermission())) {
            phoneStatePermissionState = GRANTED;
        } else {
            phoneStatePermissionState = DENIED;
        }
        updatePermissionViews();
    }

    /**
     * 更新权限view
     */
    public final void updatePermissionViews() {
        //设备存储视图
        storageItem.getTv_right().setText(storagePermissionState == GRANTED ? "已开启" : "去设置");
        // The label and its color change together. Granted shows "已开启" in pickerTextColor, and
        // anything else shows "去设置" in titleColor. This overrides the single right-label color
        // that updateReadMode sets, so it must run after that method.
        ThemeHelper.setTextColor((storagePermissionState == GRANTED
                ? ReadModeTheme.pickerTextColor : ReadModeTheme.titleColor), storageItem.getTv_right());

        //定位信息
        locationItem.getTv_right().setText(locationPermissionState == GRANTED ? "已开启" : "去设置");
        ThemeHelper.setTextColor(locationPermissionState == GRANTED
                        ? ReadModeTheme.pickerTextColor : ReadModeTheme.titleColor,
                locationItem.getTv_right());

        //电话状态
        phoneStateItem.getTv_right().setText(phoneStatePermissionState == GRANTED ? "已开启" : "去设置");
        ThemeHelper.setTextColor(phoneStatePermissionState == GRANTED
                        ? ReadModeTheme.pickerTextColor : ReadModeTheme.titleColor,
                phoneStateItem.getTv_right());
    }

    /**
     * 更新权限状态
     *
     * @param result 权限申请结果
     */
    public final void updatePermissionState(Permission result) {
        // result.name is matched against permission names. Either storage permission sets the whole
        // storage state, so with both requested the later result wins. For example, read true then
        // write false leaves DENIED. This method changes no views.
        if (result.granted) {
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(result.name)
                    || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(result.name)) {
                storagePermissionState = GRANTED;
            } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(result.name)
                    || Manifest.permission.ACCESS_FINE_LOCATION.equals(result.name)) {
                locationPermissionState = GRANTED;
            } else if (DeviceSettings.getPhonePermission().equals(result.name)) {
                phoneStatePermissionState = GRANTED;
            }
        } else {
            // A denied result changes only storage and phone state; a denied location result
            // leaves locationPermissionState as it was.
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(result.name)
                    || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(result.name)) {
                storagePermissionState = DENIED;
            } else if (DeviceSettings.getPhonePermission().equals(result.name)) {
                phoneStatePermissionState = DENIED;
            }
        }
    }

    /**
     * 申请权限
     */
    public final void requestPermissions(String[] permissions) {
        // Set before the request so onResume can tell that the pause it sees came from the system
        // permission prompt.
        permissionRequested = true;
        // requestEach emits one Permission for each requested name, so a storage request gives two
        // onNext calls, one for read and one for write.
        new RxPermissions(PrivacySetActivity.this)
                .requestEach(permissions)
                .subscribe(new Observer<Permission>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so onDestroy can dispose the request if the page closes before the
                        // request completes.
                        subscription = disposable;
                    }

                    @Override
                    public void onNext(Permission permissionResult) {
                        updatePermissionState(permissionResult);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The rows are redrawn once after all results arrive, because onNext only
                        // updates the fields.
                        updatePermissionViews();
                    }
                });
    }

    /**
     * Holds the Disposable of the most recent requestPermissions call; each new request replaces
     * it.
     */
    public Disposable subscription;

    @Override
    public void initData() {

    }

    @Override
    public void initAd() {

    }

    @Override
    public void initListener() {
        // The back button uses the activity's onClick, while each row below has its own listener.
        findViewById(R.id.fl_title_back).setOnClickListener(this);
        storageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When FastClickUtil reports a fast double click, the tap is dropped before any
                // event is logged or any request starts.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_Set_DevicePermissions_Options",
                        "Options", "存储空间");
                // A granted row opens the app's system settings page. An ungranted row requests
                // read and write storage together.
                if (storagePermissionState == GRANTED) {
                    DeviceSettings.openAppSettings(PrivacySetActivity.this);
                } else {
                    requestPermissions(new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }
        });

        locationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_Set_DevicePermissions_Options",
                        "Options", "位置信息");
                // Location is not requested directly. An ungranted tap goes through
                // showPermissionDialog, whose listener writes locationPermissionState.
                if (locationPermissionState == GRANTED) {
                    DeviceSettings.openAppSettings(PrivacySetActivity.this);
                } else {
                    showPermissionDialog();
                }

            }
        });

        phoneStateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_Set_DevicePermissions_Options",
                        "Options", "读取电话状态");
                if (phoneStatePermissionState == GRANTED) {
                    DeviceSettings.openAppSettings(PrivacySetActivity.this);
                } else {
                    //直接申请权限
                    requestPermissions(new String[] {DeviceSettings.getPhonePermission()});
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        switch (viewId) {
            case R.id.fl_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only the latest request's subscription, and skips it when it is null or already
        // disposed.
        if (subscription != null) {
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume reads this timestamp. The system permission prompt pauses this activity while
        // it is shown.
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        //申请权限后很快回到页面时，打开应用设置页
        if (permissionRequested && lastPauseTime > 0
                && System.currentTimeMillis() - lastPauseTime < 500) {
            // For example, a pause at 10,000 ms and a resume at 10,300 ms give 300 < 500, so the
            // settings page opens; a resume at 10,800 ms gives 800 and does nothing. The
            // lastPauseTime > 0 check skips the case where onStop has already cleared the time.
            DeviceSettings.openAppSettings(PrivacySetActivity.this);
        }
        // Both flags are cleared on every resume, so a later pause that has nothing to do with a
        // request cannot open the settings page.
        permissionRequested = false;
        lastPauseTime = -1;
        refreshPermissionStates();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the time here means a return after the activity was fully stopped never counts
        // as a quick return.
        lastPauseTime = -1;
    }

    @Override
    public void changeViewDisplay() {
        // Returns early while the rows are not yet bound, because everything below uses them.
        if (storageItem == null) {
            return;
        }
        applyTextSize();
        // contentPadding comes from DeviceUtils for the current window width; defaultPadding is 16
        // dp converted to pixels for the narrow layout.
        int contentPadding = DeviceUtils.getContentPadding(winRatio, widthPx, 0);
        int defaultPadding = DeviceUtils.dip2px(BaseApplication.getContext(), 16f);
        contentLayout.setPadding(contentPadding, 0, contentPadding, 0);

        // Wide screens get flat row backgrounds and no side insets on the notes. Narrow screens
        // get rounded row backgrounds and 16 dp side insets. updateReadMode repeats the same
        // background choice, so both places must change together.
        if (DeviceUtils.isWideScreen(winRatio)) {
            ThemeHelper.setBackground(ThemeColors.themeDrawableP,
                    storageItem.getItemView(), locationItem.getItemView(),
                    phoneStateItem.getItemView());
            noticeText.setPadding(0, 0, 0, 0);
            footerText.setPadding(0, 0, 0, 0);
            headerText.setPadding(0, 0, 0, 0);
        } else {
            ThemeHelper.setBackground(ReadModeTheme.roundedSelectorBg, storageItem.getItemView(),
                    locationItem.getItemView(),
                    phoneStateItem.getItemView());
            noticeText.setPadding(defaultPadding, 0, defaultPadding, 0);
            footerText.setPadding(defaultPadding, 0, defaultPadding, 0);
            headerText.setPadding(defaultPadding, 0, defaultPadding, 0);
        }
    }

    @Override
    public void updateReadMode() {
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources()
                .getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.setBackground(ReadModeTheme.contentColor, titleBar);
        ThemeHelper.setBackground(ReadModeTheme.secondaryBgColor, rootLayout);

        // The fake status bar view is shown with a transparent background, while the real status
        // bar is tinted above.
        ViewUtils.setVisibilityIfChanged(statusBar, View.VISIBLE);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, statusBar);
        if (DeviceUtils.isWideScreen(winRatio)) {
            ThemeHelper.setBackground(ThemeColors.themeDrawableP,
                    storageItem.getItemView(), locationItem.getItemView(),
                    phoneStateItem.getItemView());
        } else {
            ThemeHelper.setBackground(ReadModeTheme.roundedSelectorBg,
                    storageItem.getItemView(), locationItem.getItemView(),
                    phoneStateItem.getItemView());
        }
        ThemeHelper.setTextColor(ReadModeTheme.titleColor,
                storageItem.getTv_left(), locationItem.getTv_left(), phoneStateItem.getTv_left());
        // Every right label gets pickerTextColor here, and updatePermissionViews later gives
        // ungranted rows titleColor. A theme change on its own therefore leaves all right labels
        // the same color until the next refresh.
        ThemeHelper.setTextColor(ReadModeTheme.pickerTextColor,
                storageItem.getTv_right(), phoneStateItem.getTv_right(), locationItem.getTv_right());
        ThemeHelper.setTextColor(ThemeColors.themeButton, headerText, noticeText, footerText);
        ThemeHelper.setImage(ThemeColors.themeDrawableP, storageItem.getIv_right(),
                locationItem.getIv_right(), phoneStateItem.getIv_right());
    }

    @Override
    public String getPageName() {
        return "设备信息权限设置页面";
    }

    public final void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new PrivacyPermissionFlow(this);
            permissionDialog.setListener(new PrivacyPermissionFlow.PermissionDialogListener() {
                @Override
                public void onDialogUpdate(boolean granted, Dialog dialog) {
                    // A grant sets GRANTED. A refusal sets DENIED only when the callback passes a
                    // dialog; with a null dialog the state stays as it was. The rows are redrawn
                    // in every case.
                    if (granted) {
                        locationPermissionState = GRANTED;
                    } else if (dialog != null) {
                        locationPermissionState = DENIED;
                    }
                    updatePermissionViews();
                }
            });
        }
        // The location row opens the flow through showPhonePermissionFlow(true), and its outcome
        // arrives in the listener above.
        permissionDialog.showPhonePermissionFlow(true);
    }

}
