/*
 * Shows the nationwide fishing-ground page as a single web fragment under a title bar. initView
 * relies on the view model and fragment switcher created in initData, so initData must run first.
 * Both the hardware back key and the title-bar back button first ask the web fragment to step back
 * in its history, and only close the activity when it cannot. The title text follows the view
 * model's cityLiveData. The change-city button is hidden whenever that value is "更换城市".
 */
package com.lu.ashionweather.activity.fishing;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;

import fishing.city.FishingCityViewModel;
import app.weather.ui.FragmentSwitcher;
import app.weather.ui.RemoteConfig;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

/**
 * 全国钓场页面入口，使用 Web 页面展示钓场信息。
 */
public class FishingGroundActivity extends BaseActivity {

    /**
     * Key under which the web fragment is registered and looked up in the switcher.
     */
    private static final String TAG_WEB_FRAGMENT = "WEB_FRAGMENT";
    /**
     * Intent extra carrying the place passed to start, read back in initData.
     */
    private static final String INTENT_PARAM = "INTENT_FISHING_PLACE_PIN_YIN";

    public RelativeLayout titleBar;
    public View readModeView;
    public TextView titleText;
    public View placeholderView;
    public View backButton;
    public TextView changeCityView;

    public FragmentSwitcher<Object> fragmentHolder;
    public FishingCityViewModel viewModel;
    public String placePinYin;
    public String fishingGround;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_webwiew;
    }

    @Override
    public String getPageName() {
        return "全国钓场";
    }

    public static void start(Context context, String place) {
        Intent intent = new Intent(context, FishingGroundActivity.class);
        intent.putExtra(INTENT_PARAM, place);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        readModeView = findViewById(R.id.view_read_mode);
        titleText = (TextView) findViewById(R.id.tv_title);
        placeholderView = findViewById(R.id.ll_placeholder);
        backButton = findViewById(R.id.iv_copy);
        changeCityView = (TextView) findViewById(R.id.tv_change_city);

        applyStatusBarInset();

        updateReadMode();
        // Shows the web fragment registered in initData under this key.
        fragmentHolder.selectTabByTag(TAG_WEB_FRAGMENT);
        fishingGround = RemoteConfig.getValue(BaseApplication.getAppContext(), "FISHING_GROUND");
        // The title is the remote-config value followed by the place from the intent; the
        // cityLiveData observer then shows it.
        viewModel.setTitle(fishingGround + placePinYin);
        changeCityView.setText("更换城市");
    }

    public final void applyStatusBarInset() {
        // The title bar is pushed below the status bar only when the window is not full screen and
        // the API level is KitKat or higher.
        boolean needsTopMargin = !StatusBarUtil.isFullScreen(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (needsTopMargin) {
            LinearLayout.LayoutParams lpTitle = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            lpTitle.topMargin = WeatherUtils.getStatusBarHeight(this);
            titleBar.setLayoutParams(lpTitle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the web fragment actually went back; otherwise the default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleWebBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        viewModel = ViewModelProviders.of(this).get(FishingCityViewModel.class);
        placePinYin = getIntent().getStringExtra(INTENT_PARAM);
        fragmentHolder = new FragmentSwitcher<>(this, getSupportFragmentManager(), R.id.ll_container);
        // The web fragment is registered with no arguments.
        fragmentHolder.registerTab(TAG_WEB_FRAGMENT, new FragmentSwitcher.TabInfo<>(FishingWebFragment.class, null));
    }

    @Override
    public void initAd() {
    }

    @Override
    public void updateReadMode() {
        super.updateReadMode();
        // The read-mode overlay is always shown, with a transparent background.
        readModeView.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, readModeView);
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!handleWebBack()) {
                    onBackPressed();
                }
            }
        });

        findViewById(R.id.tv_change_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Sets the title to the fishing-ground value alone, dropping the place; the
                // observer then updates the title and shows the change-city view.
                viewModel.setTitle(fishingGround);
            }
        });

        viewModel.cityLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("更换城市".equals(s)) {
                    changeCityView.setVisibility(View.GONE);
                } else {
                    changeCityView.setVisibility(View.VISIBLE);
                }
                setTitle(s);
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public final boolean handleWebBack() {
        try {
            // Any failure in the lookup or cast yields false, so the caller falls back to the
            // normal back behaviour.
            FishingWebFragment fragment = (FishingWebFragment) fragmentHolder.getFragment(TAG_WEB_FRAGMENT);
            return fragment != null && fragment.goBack();
        } catch (Exception ignore) {
            return false;
        }
    }
}
