/*
 * Runs the startup consent and runtime-permission sequence for one Activity. startAgreementFlow
 * either shows the privacy agreement, shows a phone-permission prompt gated by usage day and a
 * stored refusal count, or reports to the listener at once. Accepting the agreement resumes
 * deferred app init and ads. Prompt buttons call requestPermissions, which streams one
 * RxPermissions result per permission into handlePermissionResult and calls notifyDialogListener
 * on completion. Shared state lives in the public fields (locationPending, locationGranted,
 * currentDialog, dialogStage), while the refusal count and time persist in preferences through the
 * static helpers. After release the Activity reference is null, so dialog and request methods
 * assume release has not run yet.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BasicFunctionSetActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import app.receiver.ScreenListener;
import app.dialog.ActionDialog;
import app.city.adapter.ClickableLinkSpan;
import app.util.DeviceSettings;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.StartCounter;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import ad.helper.AdHelper;
import ad.testconfig.TestAdConfig;

/**
 * 启动流程帮助类，处理隐私协议与权限申请。
 */
public class StartupHelper {
    /**
     * Starts at -1. handlePermissionResult sets it to 1 when location is denied with no further
     * prompt while the remembered flag is already set, and advanceDialogStage can then move it
     * from 1 to 2 only.
     */
    public int dialogStage = -1;
    /**
     * True only while a request is in flight and no coarse or fine location result has been
     * handled yet, so of the two location results only the first one changes state.
     */
    public boolean locationPending;
    /**
     * Set when a location permission is granted and passed as the refresh flag to the listener;
     * nothing in this class resets it to false.
     */
    public boolean locationGranted;
    public Activity activity;
    public ScreenListener callback;
    public PermissionDialogListener listener;
    /**
     * Cleared at the start of every permission request and set only when a repeated permanent
     * location denial builds a settings dialog; it is handed to the listener on completion.
     */
    public Dialog currentDialog;
    /**
     * Handle of the current permission request, captured in onSubscribe so release can dispose it.
     */
    public Disposable subscription;
    /**
     * Both lists are created with capacity 3 or emptied at the start of each request by
     * resetPermissionLists, and dropped by release.
     */
    public ArrayList<String> pendingPermissions;
    public ArrayList<String> deferredPermissions;

    // Dialog实例
    public app.update.dialog.AgreementDialog privacyDialog;
    /**
     * Secondary dialog shown when a Chinese-locale user declines the privacy agreement; it is
     * built once and reused.
     */
    public app.update.dialog.AgreementDialog2 agreementDialog;
    /**
     * Built on the first showPhoneStateDialog call; later calls only reshow it, possibly with its
     * vip area hidden.
     */
    public app.dialog.ActionDialog phoneStateDialog;
    public app.dialog.ActionDialog locationDialog;
    public app.dialog.ActionDialog extraDialog;
    /**
     * Appended as text to every permission analytics event; it stays 0 unless a caller assigns it.
     */
    public int logSource;

    /**
     * Preference key for the phone-prompt counter. Values written in this class: 1 after the day-3
     * prompt, 2 after the day-6 prompt, 3 after a permanent phone denial. The read default is 0.
     */
    private static final String KEY_REFUSE_PERMISSION_COUNT = "REFUSE_PHONE_PERMISSION_NUMBER";
    private static final String KEY_REFUSE_PERMISSION_TIME = "REFUSE_PHONE_PERMISSION_TIME";
    /**
     * Preference flag remembering that location was already denied with no further prompts. A
     * grant clears it, and a second such denial while it is set produces the settings dialog.
     */
    public static String noShowPermissionKey = "is_select_no_show_permission";

    public interface PermissionDialogListener {
        void onDialogUpdate(boolean refresh, Dialog dialog);
    }

    public void setCallback(ScreenListener callback) {
        this.callback = callback;
    }

    public StartupHelper(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the current locationGranted value and currentDialog, which is null unless a repeated
     * permanent denial created one; with no listener nothing happens.
     */
    public final void notifyDialogListener() {
        if (this.listener != null) {
            this.listener.onDialogUpdate(this.locationGranted, this.currentDialog);
        }
    }

    /**
     * Runs from onSubscribe so each request starts with empty lists, reusing existing lists
     * instead of reallocating them.
     */
    public final void resetPermissionLists() {
        if (this.pendingPermissions == null) {
            this.pendingPermissions = new ArrayList<>(3);
        } else {
            this.pendingPermissions.clear();
        }

        if (this.deferredPermissions == null) {
            this.deferredPermissions = new ArrayList<>(3);
        } else {
            this.deferredPermissions.clear();
        }
    }

    /**
     * 释放资源，避免内存泄漏
     */
    public void release() {
        // 取消权限请求订阅
        if (subscription != null && !subscription.isDisposed()) {
            // Disposing stops delivery of any remaining onNext or onComplete, so no result
            // handling or listener call happens after release.
            subscription.dispose();
        }

        // 清理权限列表
        if (pendingPermissions != null) {
            // The lists are nulled rather than only cleared, and the activity reference is dropped
            // at the end. Any later dialog or permission call, all of which use activity,
            // therefore needs a new helper.
            pendingPermissions.clear();
            pendingPermissions = null;
        }

        if (deferredPermissions != null) {
            deferredPermissions.clear();
            deferredPermissions = null;
        }

        // 清理Activity引用
        activity = null;
    }

    /**
     * Requires all of the following. The target SDK must be above 22 and the WeatherUtils locale
     * check must pass. The ROM must be tagged huawei, honor, samsung or xiaomi, or the device must
     * run API 26 or higher. The device must have runtime permissions (API 23 or higher) and must
     * not yet hold coarse location. Example: a Chinese-locale phone on API 24 with an unlisted ROM
     * returns false.
     */
    public final boolean shouldShowLocationGuide() {
        int sdkVersion = Build.VERSION.SDK_INT;
        return MyApplication.getAppContext2().getApplicationInfo().targetSdkVersion > 22
                && WeatherUtils.isChineseLocale()
                && (DeviceUtils.containsRomTag("huawei") || DeviceUtils.containsRomTag("honor") || DeviceUtils.containsRomTag("samsung") || DeviceUtils.containsRomTag("xiaomi") || sdkVersion >= 26)
                && sdkVersion >= 23
                && !DeviceSettings.checkPermissionsGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public final boolean shouldRequestPhonePermission() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Only API 23 to 28 with READ_PHONE_STATE not yet granted can prompt; API 29 or higher, or
        // an existing grant, falls through to false.
        if (!(sdkVersion < 23 || sdkVersion >= 29 || DeviceSettings.checkPermissionsGranted(Manifest.permission.READ_PHONE_STATE))) {
            int dayNumber = StartCounter.getInstance().getEntity().getDayNumber();
            // When the app is initialized, the TestAdConfig use-day count replaces the
            // StartCounter value.
            if (BaseApplication.isInitialized()) {
                dayNumber = TestAdConfig.getUseDays();
                Logger.info("判断是否需要申请电话权限，累计使用天数 " + dayNumber + " 已申请次数 " + getRefuseCount());
            }

            // The check and the counter update happen together, so calling this has a persistent
            // side effect. On day 3 with count 0, the first call writes 1 and returns true, and a
            // second call that day returns false. A count of 2, or 3 from a permanent denial,
            // never matches again.
            if (dayNumber == 3 && getRefuseCount() == 0) {
                setRefuseCount(1);
                return true;
            }

            if (dayNumber == 6 && getRefuseCount() == 1) {
                setRefuseCount(2);
                return true;
            }
        }

        return false;
    }

    /**
     * 需要引导时展示定位权限弹窗，否则直接申请定位权限
     */
    public void showPhonePermissionFlow(boolean isGrowthPerm) {
        // The guide case shows the phone-state dialog; otherwise stage 1 requests only the two
        // location permissions.
        if (shouldShowLocationGuide()) {
            showPhoneStateDialog(isGrowthPerm);
        } else {
            requestPermissions(1);
        }
    }

    public final void showAgreementDialog() {
        // The dialog, its listener and its link spans are built only on the first call; later
        // calls just reshow it.
        if (agreementDialog == null) {
            agreementDialog = new app.update.dialog.AgreementDialog2(activity);
            agreementDialog.setListener(new app.update.dialog.AgreementDialog2.AgreementListener() {
                @Override
                public void onBasicFunctionClick() {
                    openFunctionSettings();
                }

                @Override
                public void onAgreeClick() {
                    // This dialog is opened from privacyDialog's decline handler, so privacyDialog
                    // is non-null on that path. Both are dismissed before acceptance runs.
                    privacyDialog.dismiss();
                    agreementDialog.dismiss();
                    acceptPrivacyAgreement();
                }
            });
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            SpannableString stringUser = new SpannableString(activity.getResources().getString(R.string.privacy_agreement_detail3));
            // The spans cover fixed character ranges of the resource text, 6 to 10 and 11 to 15
            // (end exclusive). They must match where the link words sit in that text, and a text
            // shorter than 15 characters makes setSpan throw.
            stringUser.setSpan(new ClickableLinkSpan(MyApplication.getAppContext2(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Ignores a second tap in quick succession so the page is not
                                    // opened twice.
                                    if (FastClickUtil.isFastDoubleClick()) {
                                        return;
                                    }
                                    PrivacyActivity.startPage(activity, "", "https://www.app-vendor.example/page_app/protocol/weather_app_protocol.jsp?appName=" + WeatherUtils.getAppLabel(MyApplication.getAppContext2()));
                                }
                            }),
                    6, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            stringUser.setSpan(new ClickableLinkSpan(MyApplication.getAppContext2(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (FastClickUtil.isFastDoubleClick()) {
                                        return;
                                    }
                                    PrivacyActivity.startPage(activity, "", "https://www.app-vendor.example/page_app/protocol/weather_service_protocol.jsp?appName=" + WeatherUtils.getAppLabel(MyApplication.getAppContext2()));
                                }
                            }),
                    11, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanBuilder.append(stringUser);
            // LinkMovementMethod routes taps on the TextView to the clickable spans; without it
            // the links would not respond.
            agreementDialog.getContentText().setMovementMethod(LinkMovementMethod.getInstance());
            agreementDialog.getContentText().setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
            agreementDialog.getContentText().setText(spanBuilder);
        }
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }

    /**
     * Every permission prompt ignores back presses and outside touches, so the user must leave it
     * through one of its buttons.
     */
    public final ActionDialog createPermissionDialog() {
        ActionDialog dialog = new ActionDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setVipMode(true);
        return dialog;
    }

    /**
     * 展示电话权限弹窗
     */
    public final void showLocationDialog() {
        // Built once and reused. The input callback requests stage 2, which below API 29 is
        // READ_PHONE_STATE alone and on API 29 or higher is the two location permissions.
        if (locationDialog == null) {
            locationDialog = createPermissionDialog();
            locationDialog.setNoFooter(true);
            locationDialog.setArguments("", activity.getResources().getString(R.string.location_aoc_permission_title),
                    activity.getResources().getString(R.string.location_aoc_permission_content),
                    "", false, "", "",
                    new ActionDialog.InputListener() {
                        @Override
                        public void onInput(View v, String msg) {
                            locationDialog.dismiss();
                            requestPermissions(2);
                        }
                    },
                    new ActionDialog.ActionListener() {
                        @Override
                        public void onAction(View v, String msg) {
                            locationDialog.dismiss();
                            // The refusal time is stored only on API 23 to 28, the same range in
                            // which shouldRequestPhonePermission can prompt.
                            int sdkVersion = Build.VERSION.SDK_INT;
                            if (sdkVersion >= 23 && sdkVersion < 29) {
                                setRefuseTime();
                            }
                            // The listener is notified directly because no permission request runs
                            // on this path.
                            notifyDialogListener();
                        }
                    });
        }
        locationDialog.show();
    }

    /**
     * 展示定位权限引导弹窗
     */
    public final void showPhoneStateDialog(boolean isGrowthPerm) {
        // The first call builds and shows the dialog, then fills its vip text view with a link
        // span. At this point isGrowthPerm only sets the full-screen mode.
        if (phoneStateDialog == null) {
            phoneStateDialog = createPermissionDialog();
            phoneStateDialog.setFullScreen(isGrowthPerm);
            phoneStateDialog.setArguments("", activity.getResources().getString(R.string.phone_aoc_permission_title),
                    activity.getResources().getString(R.string.phone_aoc_permission_content),
                    activity.getResources().getString(R.string.phone_aoc_ok_title), false, "", "",
                    new ActionDialog.InputListener() {
                        @Override
                        public void onInput(View v, String msg) {
                            phoneStateDialog.dismiss();
                            // A visible vip area selects stage 0, which is location plus phone
                            // state below API 29. A hidden one selects stage 1, which is location
                            // only.
                            requestPermissions(phoneStateDialog.isVipVisible() ? 0 : 1);
                        }
                    },
                    new ActionDialog.ActionListener() {
                        @Override
                        public void onAction(View v, String msg) {
                            phoneStateDialog.dismiss();
                            int sdkVersion = Build.VERSION.SDK_INT;
                            if (sdkVersion >= 23 && sdkVersion < 29) {
                                setRefuseTime();
                            }
                            notifyDialogListener();
                        }
                    });
            phoneStateDialog.show();
            TextView textView = phoneStateDialog.getVipTextView();
            if (textView != null) {
                SpannableStringBuilder spanBuilder2 = new SpannableStringBuilder();
                SpannableString stringUser2 = new SpannableString(activity.getResources().getString(R.string.third_part_sdk_info));
                // The link covers characters 23 to 31 of the resource text; a shorter text makes
                // setSpan throw IndexOutOfBoundsException.
                stringUser2.setSpan(new ClickableLinkSpan(MyApplication.getAppContext2(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (FastClickUtil.isFastDoubleClick()) {
                                            return;
                                        }
                                        PrivacyActivity.startPage(activity, "", "https://www.app-vendor.example/page_app/protocol/partners_info.html");
                                    }
                                }),
                        23, 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanBuilder2.append(stringUser2);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
                textView.setText(spanBuilder2);
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            // On reshow, growth mode or an existing phone grant hides the vip area, so the next
            // accept asks for location only.
            if (isGrowthPerm || DeviceSettings.checkPermissionsGranted(Manifest.permission.READ_PHONE_STATE)) {
                phoneStateDialog.hideVip();
            }
            phoneStateDialog.show();
        }
    }

    public final void showPrivacyAgreementDialog() {
        // Unlike the other dialogs, this one is recreated on every call, replacing the reference
        // that the secondary dialog's accept handler dismisses.
        privacyDialog = new app.update.dialog.AgreementDialog(activity);
        privacyDialog.setListener(new app.update.dialog.AgreementDialog.AgreementListener() {
            @Override
            public void onAgreeClick(View v) {
                privacyDialog.dismiss();
                acceptPrivacyAgreement();
            }

            @Override
            public void onPartnersClick(View v) {
                PrivacyActivity.startPage(activity, "", "https://www.app-vendor.example/page_app/protocol/partners_info.html");
            }

            @Override
            public void onServiceClick(View v) {
                // Chinese and other locales get different protocol pages for the service link.
                if (LocaleUtils.isChinese()) {
                    PrivacyActivity.startPage(activity, "", "https://www.app-vendor.example/page_app/protocol/weather_service_protocol.jsp?appName=" + WeatherUtils.getAppLabel(MyApplication.getAppContext2()));
                } else {
                    PrivacyActivity.startPage(activity, "", "https://www.app-vendor.example/page_app/protocol/weather_app_protocol.jsp?appName=" + WeatherUtils.getAppLabel(MyApplication.getAppContext2()));
                }
            }

            @Override
            public void onDisagreeClick(View v) {
                // The Chinese locale gets a second chance through the secondary dialog; other
                // locales dismiss and close the activity without notifying the listener.
                if (LocaleUtils.isChinese()) {
                    showAgreementDialog();
                } else {
                    privacyDialog.dismiss();
                    activity.finish();
                }
            }

            @Override
            public void onAgreementClick(View v) {
                if (LocaleUtils.isChinese()) {
                    PrivacyActivity.startPage(activity, "", "https://www.app-vendor.example/page_app/protocol/weather_app_protocol.jsp?appName=" + WeatherUtils.getAppLabel(MyApplication.getAppContext2()));
                } else {
                    PrivacyActivity.startPage(activity, "", "https://www.app-vendor.example/page_news/protocol/privacy_en.html");
                }
            }
        });
        privacyDialog.setCancelable(false);
        privacyDialog.setContent(WeatherUtils.replaceAppName(activity.getString(R.string.user_privacy_details)));
        privacyDialog.show();
    }

    /**
     * 需要时先展示隐私协议，否则按条件申请电话权限，最后通知监听者
     */
    public void startAgreementFlow() {
        // Exactly one branch runs: the agreement first, then the phone prompt, otherwise an
        // immediate listener callback. The dialog paths notify the listener later from their
        // handlers. shouldRequestPhonePermission also advances the stored counter when it returns
        // true.
        if (WeatherUtils.shouldShowAgreement()) {
            BaseApplication.setAgreementShowing(true);
            showPrivacyAgreementDialog();
        } else if (shouldRequestPhonePermission()) {
            showLocationDialog();
        } else {
            notifyDialogListener();
        }
    }

    public void acceptPrivacyAgreement() {
        Logger.infoAt("startup", "************** 同意隐私协议*****************");
        // Reached from the accept handlers of both agreement dialogs. The agreement flag is
        // cleared before deferred init and ads start, and the listener is notified last.
        PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(), "isShowAgreement", false);
        MyApplication.getInstance().resumeDeferredInit();
        AdHelper.initAds();
        notifyDialogListener();
    }

    public final void openFunctionSettings() {
        BasicFunctionSetActivity.start(activity, new BasicFunctionSetActivity.ExitCallback() {
            @Override
            public void onExit(boolean toSettings) {
                // Only a true exit flag closes both agreement dialogs and the activity; false
                // leaves everything on screen.
                if (toSettings) {
                    if (agreementDialog != null) {
                        agreementDialog.dismiss();
                    }
                    if (privacyDialog != null) {
                        privacyDialog.dismiss();
                    }
                    activity.finish();
                }
            }
        });
    }

    /**
     * 仅从阶段1推进到阶段2
     */
    public void advanceDialogStage() {
        // Any other value, including the initial -1 and 2, is left unchanged.
        if (this.dialogStage == 1) {
            this.dialogStage++;
        }
    }

    public final String[] getPermissionsForStage(int stage) {
        // On API 29 or higher the stage is ignored and only location is requested. Below that,
        // stage 1 is location, stage 2 is phone state, and any other value (0 from the phone
        // dialog) requests all three. Example: stage 0 on API 28 yields coarse, fine and
        // READ_PHONE_STATE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        } else if (1 == stage) {
            return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        } else if (2 == stage) {
            return new String[]{Manifest.permission.READ_PHONE_STATE};
        } else {
            return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
        }
    }

    public void requestPermissions(int stage) {
        // Arms the location guard and clears any earlier settings dialog before results arrive, so
        // each request starts from fresh state.
        this.locationPending = true;
        this.currentDialog = null;

        String[] permissions = getPermissionsForStage(stage);
        RxPermissions rxPermissions = new RxPermissions(activity);

        // requestEach emits one Permission per requested name, each passed to
        // handlePermissionResult. onComplete then notifies the listener once with the accumulated
        // outcome.
        rxPermissions.requestEach(permissions)
                .subscribe(new Observer<Permission>() {
                    public void onError(Throwable th) {
                    }

                    public void onSubscribe(Disposable disposable) {
                        subscription = disposable;
                        resetPermissionLists();
                    }

                    public void onNext(Permission permission) {
                        handlePermissionResult(permission);
                    }

                    public void onComplete() {
                        notifyDialogListener();
                    }
                });
    }

    public final void handlePermissionResult(Permission permission) {
        // There are three outcomes: granted; denied while the system would still show a rationale,
        // which is a plain denial; and denied without rationale, the no-further-prompt case
        // handled last.
        if (permission.granted) {
            // 判断是否为授权
            if ((Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name)
                    || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name))
                    && locationPending) {
                // Clearing locationPending leaves state alone when the second location result
                // arrives. A grant also clears the remembered no-further-prompt flag.
                locationPending = false;
                locationGranted = true;
                if (PrefsUtils.getBoolean(MyApplication.getAppContext2(), noShowPermissionKey, false)) {
                    PrefsUtils.putBoolean(MyApplication.getAppContext2(), noShowPermissionKey, false);
                }
            }
            logGrantedPermission(permission);
        } else if (permission.shouldShowRequestPermissionRationale) {
            // 拒绝权限
            if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
                // A plain phone denial records only the time; the counter keeps its value.
                setRefuseTime();
            }
            logRefusedPermission(permission);
        } else {
            // 再次为禁止弹出界面
            if ((Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name)
                    || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name))
                    && locationPending) {
                // 点击拒绝后、设置勾选不再提示
                locationPending = false;
                // The first permanent location denial only sets the flag. A later one, with the
                // flag still set, marks stage 1 and builds the settings dialog that
                // notifyDialogListener hands over.
                if (PrefsUtils.getBoolean(MyApplication.getAppContext2(), noShowPermissionKey, false)) {
                    dialogStage = 1;
                    currentDialog = WeatherUtils.createPermissionDialog(activity,
                            R.style.custom_share_dialog_style,
                            callback);
                } else {
                    PrefsUtils.putBoolean(MyApplication.getAppContext2(), noShowPermissionKey, true);
                }
            } else if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
                // Count 3 matches neither the day-3 nor the day-6 rule, so the phone prompt does
                // not come back.
                setRefuseCount(3);
            }
            logRemindPermission(permission);
        }
    }

    /**
     * Of the location pair, only coarse is reported, so a request for both logs one location
     * event; logSource is sent as a string.
     */
    public final void logGrantedPermission(Permission permission) {
        // 允许权限上报
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                    "Jurisdiction_Location_Allow",
                    "Allow", "" + logSource);
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                    "Jurisdiction_Identifier_Allow",
                    "Allow", "" + logSource);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                    "Jurisdiction_Storage_Allow",
                    "Allow", "" + logSource);
        }
    }

    /**
     * Uses the same permission-to-event mapping as logGrantedPermission, for plain denials.
     */
    public final void logRefusedPermission(Permission permission) {
        // 弹出权限拒绝上报
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                    "Jurisdiction_Location_Refuse",
                    "Refuse", "" + logSource);
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                    "Jurisdiction_Identifier_Refuse",
                    "Refuse", "" + logSource);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                    "Jurisdiction_Storage_Refuse",
                    "Refuse", "" + logSource);
        }
    }

    /**
     * Uses the same permission-to-event mapping, for denials with no further prompt.
     */
    public final void logRemindPermission(Permission permission) {
        // 再次禁止弹出界面
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                    "Jurisdiction_Location_NoReminder",
                    "Remind", "" + logSource);
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                    "Jurisdiction_Identifier_NoReminder",
                    "Remind", "" + logSource);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                    "Jurisdiction_Storage_NoReminder",
                    "Remind", "" + logSource);
        }
    }

    public int getDialogStage() {
        return dialogStage;
    }

    /**
     * Checks each dialog field; one that was never built counts as not showing.
     */
    public boolean isAnyDialogShowing() {
        return (privacyDialog != null && privacyDialog.isShowing())
                || (agreementDialog != null && agreementDialog.isShowing())
                || (phoneStateDialog != null && phoneStateDialog.isShowing())
                || (locationDialog != null && locationDialog.isShowing())
                || (extraDialog != null && extraDialog.isShowing());
    }

    /**
     * Refusal state is kept in application preferences, so it outlives this helper and the
     * activity.
     */
    public static void setRefuseCount(int refuseCount) {
        PrefsUtils.putInt(BaseApplication.getAppContext(), KEY_REFUSE_PERMISSION_COUNT, refuseCount);
    }

    public static void setRefuseTime() {
        PrefsUtils.putLong(BaseApplication.getAppContext(), KEY_REFUSE_PERMISSION_TIME, System.currentTimeMillis());
    }

    public static int getRefuseCount() {
        // The default 0 means no phone prompt has been counted yet, which is what the day-3 rule
        // expects.
        return PrefsUtils.getInt(BaseApplication.getAppContext(), KEY_REFUSE_PERMISSION_COUNT, 0);
    }
}
