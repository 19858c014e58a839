/*
 * Shows widget skins in a grid whose column count follows the usable screen width. initView binds
 * the views, applies theme and sizing, then creates WidgetSkinPresenter and asks it to load skins.
 * onResume asks the presenter to refresh once it exists. The TrialCallback methods switch between
 * the loading animation and the list, and onSuccess refills skinList and builds a new SkinAdapter
 * over it.
 */
package com.lu.ashionweather.activity.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.presenter.WidgetSkinPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.widgetskin.bean.SkinWidgetSettingInfo;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.city.adapter.SkinAdapter;
import app.callback2.TrialCallback;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

@SuppressLint("NewApi")
public class WidgetSkinActivity extends BaseActivity implements View.OnClickListener, TrialCallback {
    public RelativeLayout titleBar;
    public LinearLayout titleContainer;
    public ImageView backButton;
    public TextView titleText;
    public View contentDivider;

    public RecyclerView recyclerView;
    public LinearLayout loadingLayout;
    public LottieAnimationView loadingAnimation;
    public TextView tipText;

    public SkinAdapter adapter;
    public WidgetSkinPresenter presenter;
    /**
     * The same instance is passed to every SkinAdapter. onSuccess clears and refills it in place
     * and never reassigns it.
     */
    public List<SkinWidgetSettingInfo> skinList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is assigned only in initView, so this check skips the refresh until initView
        // has run.
        if(presenter != null) {
            presenter.refresh();
        }
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public String getPageName() {
        return "我的界面插件皮肤界面";
    }

    public final void updateTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                // Only the tip text scales: 14 for SMALL and MIDDLE, 16 for LARGE, 18 for MAX,
                // each scaled by window ratio and height.
                TextSizeUtils.setIfChangedSp( DeviceUtils.getScaledDp(winRatio, heightPx, 14), tipText);
                break;
            case LARGE:
                TextSizeUtils.setIfChangedSp( DeviceUtils.getScaledDp(winRatio, heightPx, 16), tipText);
                break;
            case MAX:
                TextSizeUtils.setIfChangedSp( DeviceUtils.getScaledDp(winRatio, heightPx, 18), tipText);
                break;
        }
    }

    @Override
    public void changeViewDisplay() {
        if(titleBar != null) {
            updateTextSize();

            // 重置布局信息
            int minusWidth = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 4.0F);
            int raceWidth = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 8);
            int defaultPadding = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
            // The side padding is the seed-8 dimension minus the 4-unit scaled amount, applied
            // equally on the left and right.
            recyclerView.setPadding(raceWidth - minusWidth,0,raceWidth-minusWidth,0);
            // Subtracts two seed-16 paddings, converted to dp, from widthDp. For example, widthDp
            // 720 with paddings of 16 dp each leaves 688 dp, which gives 3 columns.
            int availableWidthDp = widthDp - DeviceUtils.pxToDp(this, defaultPadding * 2);
            int columnCount = calculateColumnCount(availableWidthDp);
            // A new GridLayoutManager is set on every call, so a changed width takes effect. Until
            // the first success, adapter is null and only the layout manager changes.
            recyclerView.setLayoutManager(new GridLayoutManager(MyApplication.getAppContext(), columnCount));
            if(adapter != null) {
                adapter.updateSizes(winRatio, heightPx, widthPx, widthDp);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 根据可用宽度计算列数
     * @param availableWidthDp 可用宽度dp值
     * @return 列数
     */
    public static int calculateColumnCount(int availableWidthDp) {
        // Below 520 dp the grid has 2 columns. From 520 dp up, the DeviceUtils model check fixes
        // it at 3. Otherwise the breakpoints step by 176 dp: below 696 gives 3, below 872 gives 4,
        // below 1048 gives 5, and anything wider gives 6. For example, 900 dp gives 5.
        int columnCount = 2;
        if(availableWidthDp < 520) {
            // 窄屏 2 个
            columnCount = 2;
        } else {
            if(DeviceUtils.isXiaomiModel24018()) {
                columnCount = 3;
            } else {
                if(availableWidthDp < 696) {
                    columnCount = 3;
                } else if(availableWidthDp < 872) {
                    columnCount = 4;
                } else if(availableWidthDp < 1048) {
                    columnCount = 5;
                } else {
                    columnCount = 6;
                }
            }
        }
        return columnCount;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_widget_skin);
        titleContainer = findViewById(R.id.title_bar_container);
        titleBar = findViewById(R.id.title_acWidgetSkin);
        backButton = findViewById(R.id.btn_back);
        contentDivider = findViewById(R.id.divider);
        titleText = findViewById(R.id.title_text);
        titleText.setText(R.string.skin_for_widget);

        recyclerView = findViewById(R.id.recycler_view);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingAnimation = findViewById(R.id.animation_view);
        tipText = findViewById(R.id.tip_text);
        updateReadMode();
        changeViewDisplay();

        // Created only after the views exist, since this activity's TrialCallback methods touch
        // loadingLayout, loadingAnimation, recyclerView and tipText's neighbours.
        presenter = new WidgetSkinPresenter(this,this);
        presenter.loadSkins();
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void updateReadMode() {
        //状态栏
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.setBgResId(ReadModeTheme.contentColor, titleBar);
        ThemeHelper.setBgResId(ReadModeTheme.secondaryBgColor, titleContainer);
        ViewUtils.setVisibilityIfChanged(contentDivider, View.VISIBLE);
        ThemeHelper.setBgResId(ReadModeTheme.bgTransparent, contentDivider);
    }

    @Override
    public void onTrialStart() {
        // Shows the loading layout with its animation playing and hides the list. onTrialEnd
        // reverses these three changes.
        loadingAnimation.playAnimation();
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onTrialEnd() {
        loadingLayout.setVisibility(View.GONE);
        loadingAnimation.cancelAnimation();
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object data) {
        // Clearing the list and notifying the current adapter empties the grid first. With null
        // data nothing is rebuilt, so the grid stays empty.
        skinList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (data != null) {
            // Each success builds a fresh adapter with the current size fields and attaches it
            // before the items are added. data must be a Collection of SkinWidgetSettingInfo, or
            // the cast throws ClassCastException.
            adapter = new SkinAdapter(skinList, this, winRatio, heightPx, widthPx, widthDp);
            recyclerView.setAdapter(adapter);
            skinList.addAll((Collection<? extends SkinWidgetSettingInfo>) data);
            adapter.notifyDataSetChanged();
            // The presenter's callback is set on each new adapter, because every success replaces
            // the previous one.
            adapter.setCallback(presenter.getCallback());
        }
    }

    @Override
    public void onFail(Object error) {

    }
}
