/*
 * Shows a fixed explanatory image for the weather screen under the current read-mode theme. The
 * image is decoded once in initView as RGB_565 and recycled in onDestroy. changeViewDisplay
 * narrows its width on small aspect ratios. Each lifecycle callback also reports a trace point to
 * LaunchManager.
 */
package com.lu.ashionweather.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;

import app.util.DeviceUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

@SuppressLint("NewApi")
public class WeatherDescriptionActivity extends BaseActivity {
    public LinearLayout mContentLayout;
    public RelativeLayout mToolBarLayout;
    public ImageView mDescriptionImage;
    public View overlayView;
    /**
     * Held so onDestroy can recycle it; null if decoding failed.
     */
    public Bitmap mDescriptionBitmap;

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick())
                    return;
                finish();
            }
        });
    }

    @Override
    public void changeViewDisplay() {
        super.changeViewDisplay();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mDescriptionImage.getLayoutParams();
        if (DeviceUtils.isSmallRatio(winRatio)) {
            // The width shrinks as the ratio falls below 16:9. For example, if widthPx is 1080 and
            // a winRatio of 1.5 counts as small, the divisor is 1.778 − 1.5 + 1 ≈ 1.278, giving
            // about 845px.
            params.width = (int) (widthPx / (16f / 9f - winRatio + 1f));
        } else {
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        mDescriptionImage.setLayoutParams(params);
    }

    @Override
    public void initAd() {

    }


    @Override
    public void initView() {
        setContentView(2131493011);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(2131822534);

        mContentLayout = findViewById(R.id.ll_all);
        mToolBarLayout = findViewById(R.id.rl_title);
        overlayView = findViewById(R.id.viewLayer);
        mDescriptionImage = findViewById(R.id.iv_acWeatherDescription);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel, halving the
        // bitmap's memory.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        mDescriptionBitmap = BitmapFactory.decodeResource(getResources(), 2131233628, opts);
        mDescriptionImage.setImageBitmap(mDescriptionBitmap);
        updateReadMode();
        // changeViewDisplay reads mDescriptionImage's layout params, so it must run after the view
        // lookups above.
        changeViewDisplay();
    }

    @Override
    public void updateReadMode() {
        isStatusBarSet = true;
        int mReadModeResId = ReadModeTheme.subTitleColor;
        // The status bar takes the read-mode subtitle color, and the toolbar and content areas
        // take their own read-mode backgrounds below.
        StatusBarUtil.setColor(this, getResources().getColor(mReadModeResId));

        ThemeHelper.applyBackgroundTheme(ReadModeTheme.contentColor, mToolBarLayout);
        ThemeHelper.applyBackgroundTheme(ReadModeTheme.secondaryBgColor, mContentLayout);

        overlayView.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackgroundTheme(ReadModeTheme.bgTransparent, overlayView);
    }

    @Override
    public String getPageName() {
        return "天气界面说明";
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Recycled after super.onDestroy, once the activity is torn down.
        if (null != mDescriptionBitmap) mDescriptionBitmap.recycle();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Trace points for create, restart, start and stop are recorded before calling super,
        // while the resume trace below is recorded after it.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }
}
