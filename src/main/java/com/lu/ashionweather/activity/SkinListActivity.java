/*
 * Shows a list of widget skins. The data does not travel in the Intent: launch() stores it in the
 * static fields pendingSkins and pendingTitle before starting the activity. initData marks
 * already-downloaded skins through WidgetEditStyleActivity and loads video-watch state. initView
 * builds the RecyclerView around SkinWidgetAdapter and hides the default-skin button when a title
 * was given. changeViewDisplay resizes the button and its text for the current text-size setting.
 * Lifecycle callbacks also report page events to LaunchManager.
 */
package com.lu.ashionweather.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.ashionweather.widgetskin.bean.SkinWidgetSettingInfo;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.city.adapter.SkinWidgetAdapter;
import app.widget.skin.WidgetSkinManager;
import app.weather.ui.WallpaperBackground;
import com.lu.ashionweather.utils.WeatherUtils;

import io.reactivex.annotations.Nullable;

import java.util.List;

/**
 * 皮肤列表页面
 */
@SuppressLint("NewApi")
public class SkinListActivity extends BaseActivity implements View.OnClickListener {
    /** 传递给SkinListActivity的皮肤数据 */
    public static List<SkinDownloadInfo> pendingSkins;

    /** 传递给SkinListActivity的标题 */
    public static String pendingTitle;

    public RecyclerView recyclerView;

    public RelativeLayout headerLayout;

    public TextView defaultSkinButton;
    public TextView titleView;
    public SkinWidgetAdapter skinAdapter;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public String getPageName() {
        return "皮肤列表界面";
    }

    @Override
    public void initAd() {

    }

    @Override
    public void changeViewDisplay() {
        // headerLayout is null until initView has run, so calls made before the views exist do
        // nothing.
        if (headerLayout != null) {
            // The 56 base value is scaled by the inherited winRatio and heightPx.
            int headHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 56f);
            // While the default button is visible, the list gets bottom padding equal to the
            // scaled height, and the button is set to that same height.
            if (defaultSkinButton.getVisibility() == View.VISIBLE) {
                recyclerView.setPadding(0, 0, 0, headHeight);
                defaultSkinButton.getLayoutParams().height = headHeight;
            }
            // Text is 18 for SMALL and MIDDLE, 20 for LARGE and 22 for MAX, each scaled the same
            // way. Any other type leaves the size unchanged.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), defaultSkinButton);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), defaultSkinButton);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 22), defaultSkinButton);
                    break;
            }
            // The adapter gets the new dimensions and then redraws all rows so they match.
            if (skinAdapter != null) {
                skinAdapter.applyDimens(winRatio, heightPx);
                skinAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace call runs before super here and in onStart, onStop and onRestart, but after
        // super in onResume.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // pendingSkins is null when launch was called with a null skinInfo.
        if (pendingSkins != null) {
            WidgetEditStyleActivity.markDownloadedSkins(pendingSkins);
        }
        WidgetSkinManager.loadVideoWatchState();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_skin_list);
        recyclerView = (RecyclerView) findViewById(R.id.skin_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View root = findViewById(R.id.main_root);
        WallpaperBackground.applyBackground(root);

        final View backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        defaultSkinButton = (TextView) findViewById(R.id.btn_default_skin);
        titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        titleView.setText(R.string.select_skin);
        // A non-empty title replaces the default title text. It also hides the default-skin button
        // and removes the list padding; since changeViewDisplay checks visibility, that padding
        // stays zero.
        if (pendingTitle != null && pendingTitle.length() > 0) {
            titleView.setText(pendingTitle);
            defaultSkinButton.setVisibility(View.GONE);
            recyclerView.setPadding(0, 0, 0, 0);
        }

        headerLayout = (RelativeLayout) findViewById(R.id.head_layout);

        // pendingSkins may be null here and is passed to the adapter as is.
        skinAdapter = new SkinWidgetAdapter(pendingSkins, this, winRatio, heightPx);
        recyclerView.setAdapter(skinAdapter);

        // This needs headerLayout, which is assigned just above, and it runs before
        // changeViewDisplay.
        applyStatusBarMargin();
        changeViewDisplay();
    }

    @Override
    public void initListener() {
        defaultSkinButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btn_default_skin) {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(),
                    "Me_DesktopSkin_DefaultSkin_SkinSettings");
            // The default-skin button logs its event and then opens widget settings for the
            // weather type.
            WidgetSetActivity.launch(this, WidgetSetActivity.TYPE_WEATHER);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every row is redrawn when the screen comes back to the foreground.
        if (skinAdapter != null) {
            skinAdapter.notifyDataSetChanged();
        }
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    /**
     * Outside full screen, the header is pushed down by the status bar height; its parent must be
     * a RelativeLayout for the cast to work.
     */
    public final void applyStatusBarMargin() {
        if (!StatusBarUtil.isFullScreen(this)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
            params.topMargin = WeatherUtils.getStatusBarHeight(this);
            headerLayout.setLayoutParams(params);
        }
    }

    /**
     * Both static fields are cleared first, so a null skinInfo cannot reuse a previous call's
     * data. Example: launch(ctx, info) then launch(ctx, null) opens the second screen with no
     * skins and the default title. Because the fields are static, the most recent call wins for
     * any instance created afterwards.
     */
    public static void launch(Context context, @Nullable SkinWidgetSettingInfo skinInfo) {
        pendingSkins = null;
        pendingTitle = null;
        if (skinInfo != null) {
            pendingSkins = skinInfo.getSkins();
            pendingTitle = skinInfo.getTitle();
        }

        Intent intent = new Intent(context, SkinListActivity.class);
        context.startActivity(intent);
    }
}
