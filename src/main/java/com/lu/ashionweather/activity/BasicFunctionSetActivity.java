/*
 * Hosts the switch for a "basic function" mode and acts on its state when the page is left. The
 * switch writes into `stateChanged`, which is false on each new instance, so the switch always
 * starts unchecked. When the page is left through the header back button or the Back key, a
 * checked switch opens the city screen, stores a preference and reports the switch to the server,
 * then the activity finishes. `onDestroy` later hands the same flag to the static callback that
 * `start` registered.
 */
package com.lu.ashionweather.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.SwitchButton;
import com.lu.base.BaseApplication;
import com.lu.ashionweather.R;

import java.util.HashMap;
import java.util.UUID;

import network.callback.CallbackAdapters;
import app.stat.PrefsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import news.util.NewsHelper;
import app.util.MapUtils;
import app.config.AppState;

import okhttp3.ResponseBody;

public class BasicFunctionSetActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The title and description share the 16-scale text size in `changeViewDisplay`; the subtitle
     * and version label share the 14-scale size.
     */
    public TextView titleView;
    public TextView subtitleView;

    public RelativeLayout headerLayout;
    public LinearLayout cardLayout;
    public SwitchButton switchButton;
    public TextView descriptionView,versionView;
    /**
     * Mirrors the switch's checked state; it is not reset when the user toggles back, so it only
     * says whether the switch is on now.
     */
    public boolean stateChanged = false;


    /**
     * Static, so it outlives the activity that uses it; each call to `start` replaces whatever
     * callback was stored before.
     */
    public static ExitCallback exitCallback;

    public interface ExitCallback {
        void onExit(boolean stateChanged);
    }


    /**
     * The callback is stored just after `startActivity` returns, so it has to be in place by the
     * time this page is destroyed, which is when it is read.
     */
    public static void start(Context context, ExitCallback callback) {
        context.startActivity(new Intent(context, BasicFunctionSetActivity.class));
        exitCallback = callback;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean setStateChanged(BasicFunctionSetActivity activity, boolean stateChanged) {
        activity.stateChanged = stateChanged;
        return stateChanged;
    }

    /**
     * A new random ID with dashes removed is made on every call, so successive reports never share
     * a `deviceId`. The Android ID is sent under the `channelName` key. Both callbacks are empty,
     * so a failed request is neither retried nor shown.
     */
    public final void reportBasicModel() {
        long currentTimeMillis = System.currentTimeMillis();
        String deviceId = UUID.randomUUID().toString().replace("-", "");
        String versionCode = DeviceUtils.getVersionCode(BaseApplication.getAppContext(), BaseApplication.getAppContext().getPackageName());
        String packageName = getPackageName();
        String androidId = DeviceInfoCache.getInstance().getAndroidId(getApplicationContext());
        // The timestamp and ID used here must be the same values placed in `params` below, or the
        // token sent would not match its own fields.
        String token = buildToken(deviceId, versionCode, packageName, androidId, currentTimeMillis).toLowerCase();
        HashMap<String, String> params = MapUtils.createHashMap(8);
        params.put("deviceId", deviceId);
        params.put("version", versionCode);
        params.put("packageName", packageName);
        params.put("channelName", androidId);
        params.put("timer", "" + currentTimeMillis);
        params.put("token", token);
        params.put("os", "android");
        FingerFlyApiServiceHelper.get().enterBasicModel(params, new CallbackAdapters.ResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody responseBody) {
            }

            @Override
            public void fail(String str) {
            }
        });
    }

    /**
     * With the switch off, this only finishes the page. With it on, it opens the city screen
     * flagged as coming from preview and commits `SHOW_NORMAL_MODE_KEY` as false synchronously
     * before sending the report.
     */
    public final void exitPage() {
        if (stateChanged) {
            startActivity(new Intent(this, AddCityActivity.class).putExtra("IS_FROM_PREVIEW", true));
            PrefsUtil.putBooleanCommit(this, AppState.SHOW_NORMAL_MODE_KEY, false);
            reportBasicModel();
        }
        finish();
    }

    /**
     * Concatenates the fields in this fixed order, then the constant suffix, and MD5-hashes the
     * result. For example, ID "ab12", version "5", package "p", Android ID "x" and time 1000 give
     * "ab125px1000" plus the suffix. The caller lowercases the returned hash.
     */
    public final String buildToken(String deviceId, String versionCode, String packageName, String androidId, long timerMillis) {
        String sign = deviceId + versionCode + packageName + androidId + timerMillis + "TOKEN_SALT_PLACEHOLDER";
        return NewsHelper.md5(sign);
    }

    /**
     * Starts from the `title_4` text and swaps every `title_5` inside it for the app name. For
     * example, "About X" with `title_5` "X" and app name "Y" becomes "About Y". Nothing is swapped
     * when `title_5` already equals the app name, and any resource error returns the unmodified
     * `title_4` text.
     */
    public final String getAppNameLabel() {
        String string = MyApplication.getAppContext2().getResources().getString(R.string.title_4);
        try {
            String string2 = MyApplication.getAppContext2().getResources().getString(R.string.app_name);
            String string3 = MyApplication.getAppContext2().getResources().getString(R.string.title_5);
            if (!string3.equals(string2) && string.contains(string3)) {
                string = string.replace(string3, string2);
            }
        } catch (Exception ignored) {
        }
        return string;
    }

    @Override
    public void changeViewDisplay() {
        // `headerLayout` is assigned only in `initView`, so this guard skips the layout pass if
        // the method is called before the views exist.
        if (headerLayout != null) {
            int commonMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
            linearLayoutParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 67.0f);
            linearLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 12.0f);
            linearLayoutParams.rightMargin = commonMargin;
            linearLayoutParams.leftMargin = commonMargin;
            cardLayout.setLayoutParams(linearLayoutParams);
            // This vertical-scaled value serves both as the card's horizontal padding and as the
            // description's top padding.
            int iP = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16.0f);
            cardLayout.setPadding(iP, 0, iP, 0);
            int iD = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
            descriptionView.setPadding(iD, iP, iD, 0);
            versionView.setPadding(iD, DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0f), iD, 0);
            TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), titleView, descriptionView);
            TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), subtitleView, versionView);

            // A small window ratio gets the alternate card background drawable.
            if (DeviceUtils.isSmallRatio(winRatio)) {
                ThemeHelper.applyThemeBackground(R.drawable.icon_tjpxsz_bg22, cardLayout);
            } else {
                ThemeHelper.applyThemeBackground(R.drawable.icon_tjpxsz_bg2, cardLayout);
            }
        }
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.header_back_btn).setOnClickListener(this);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // Every toggle overwrites the flag; nothing is done until the page is left.
                setStateChanged(BasicFunctionSetActivity.this, isChecked);
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_basic_function_set);
        headerLayout = findViewById(R.id.lr_bg);
        TextView pageTitleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.m4);
        switchButton = findViewById(R.id.switchBtn_basic_model);
        // On a fresh instance `stateChanged` is false, so this unchecks the switch. It runs before
        // `initListener` attaches the change listener.
        switchButton.setChecked(this.stateChanged);
        descriptionView = findViewById(R.id.tv_basicmodel1content);
        versionView = findViewById(R.id.tv_app_name);
        versionView.setText(getAppNameLabel());
        cardLayout = findViewById(R.id.lr_card_bg);
        titleView = findViewById(R.id.tv_basic_function);
        // Called last because it sizes views that all have to be looked up first.
        changeViewDisplay();
    }

    @Override
    public boolean isAdUmBaiduCount() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped so `exitPage` cannot start the city screen or the report
        // twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.header_back_btn) {
            exitPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback hears only about the on state; leaving with the switch off calls nothing.
        if (this.stateChanged) {
            ExitCallback callback = exitCallback;
            if (callback != null) {
                callback.onExit(this.stateChanged);
            }
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is `KEYCODE_BACK`. The key event is still passed to the superclass after
        // `exitPage` runs.
        if (i == 4) {
            exitPage();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public String getPageName() {
        return "基本功能模式设置页面";
    }

}
