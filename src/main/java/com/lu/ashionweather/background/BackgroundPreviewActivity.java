/*
 * Shows the preview images of one background entity from the launching intent in a paging banner
 * with dot indicators, plus a bottom action button. initData reads the entity, and initView builds
 * the banner and dots and then calls updateButtonState. That method chooses the free path
 * (updateBuyButton, then showUnlockButton) or the counted path (showVipPurchaseButton, then
 * showProgressButton) from VIP status, the season name and whether membership is offered. Every
 * path that unlocks ends in onUnlocked, as do the two LiveEventBus observers in initListener.
 * changeViewDisplay and updateReadMode apply the text size, layout sizes and theme colours.
 */
package com.lu.ashionweather.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.presenter.BackgroundChoosePresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.viewpagerbanner.Banner;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.config.AppState;
import app.weather.common.AppConstants;
import app.weather.common.ThemeColors;
import widget.scroll.item.HolderFactory;
import widget.scroll.item.ItemAdapter;
import widget.scroll.page.SkinPageView;
import app.membership.MembershipManager;
import app.login.dialog.LoginLauncher;
import app.weather.background.ui.BackgroundPreviewPage;
import weather.background.scenes.WeatherBackgroundManager;
import com.lu.ashionweather.utils.BackgroundUtils;
import app.update.dialog.FifthDialog;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.ad.banner.WeatherAdHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;

@SuppressLint("NewApi")
public class BackgroundPreviewActivity extends BaseActivity implements OnClickListener {

    /**
     * Banner that pages through the entity's previews; initView fills it and changeViewDisplay
     * resizes it.
     */
    public Banner previewBanner;
    public  TextView titleText,actionButton,vipHintView;
    public ImageView backButton;

    public View statusBarView;
    /**
     * Entity being previewed. initView and the button methods dereference it without a null check,
     * so they rely on initData having set it.
     */
    public BackgroundEntity backgroundEntity;
    public LinearLayout titleBar;
    public LinearLayout indicatorContainer;
    public RelativeLayout rootLayout;
    /**
     * One dot view per preview, in preview order, so a page position indexes it directly.
     */
    public ArrayList<View> indicatorDots;
    /**
     * Position of the currently highlighted dot; -1 means none, the value initIndicators resets it
     * to.
     */
    public int currentIndex;
    public LinearLayout buttonContainer;

    /**
     * Set to this activity in initView; showUnlockDialog casts it back to Activity.
     */
    public Context context;
    /**
     * Page holders created by the banner's factory, one added per createHolder call.
     */
    public List<BackgroundPreviewPage> previewItems=new ArrayList<BackgroundPreviewPage>();

    /*---初始化数据---*/
    @Override
    public void initData() {

        // The entity comes from the "entity" extra; a missing entity or an empty preview list
        // closes the screen, and the flag skips building its views and listeners.
        if (getIntent() != null) {
            backgroundEntity = (BackgroundEntity) getIntent().getSerializableExtra(
                "entity");
        }
        if (backgroundEntity == null
                || backgroundEntity.getPreviews() == null
                || backgroundEntity.getPreviews().size() == 0) {
            isFinishCurrentActivity = true;
            finish();
        }

    }

    /*---设置监听事件---*/
    @Override
    public void initListener() {
        backButton.setOnClickListener(this);

        // The observer is tied to this activity's lifecycle; only the exact string VIP_CHANGE
        // unlocks, and any other value is ignored.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this,
                s -> {
                    if ("VIP_CHANGE".equals(s)) {
                        onUnlocked();
                    }
                });

        // The Boolean payload is not read, so true and false both record the start time and
        // unlock.
        LiveEventBus.get("KEY_WATCH_BACKGROUND_STATUS", Boolean.class).observe(this,
                aBoolean -> {
                    BackgroundUtils.saveBackgroundStartTime(backgroundEntity.getName());
                    onUnlocked();
                });
    }

    /*---初始化控件---*/
    @Override
    public void initView() {
        setContentView(R.layout.activity_background_preview);

        context=this;
        titleBar =  findViewById(R.id.activity_background_preview_title_bar);
        rootLayout =  findViewById(R.id.activity_background_preview_layout);
        backButton =  findViewById(R.id.common_title_back);
        previewBanner = findViewById(R.id.activity_background_preview_banner);
        statusBarView = findViewById(R.id.status_bar_view);
        titleText =  findViewById(R.id.common_title_text);

        // The title is set only when an entity exists, but the banner and indicator code below
        // dereferences the entity unconditionally.
        if (backgroundEntity != null)
            titleText.setText(backgroundEntity.getName());

        initIndicators();
        // Clearing the holder list and resetting the banner keeps a repeated initView from keeping
        // pages from an earlier build.
        previewItems.clear();
        previewBanner.reset();
        previewBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // The dot at the scrolled position is lit on every scroll callback, and the
                // previous dot is dimmed only when it differs. Starting from -1 at position 0, dot
                // 0 lights and currentIndex becomes 0; then at position 1, dot 1 lights and dot 0
                // returns to normal.
                indicatorDots.get(position).setBackgroundResource(ThemeColors.indicatorDotSelected);
                if (currentIndex >= 0 && currentIndex != position) {
                    indicatorDots.get(currentIndex).setBackgroundResource(ThemeColors.indicatorDotNormal);
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Banner banner = previewBanner;
        {
            banner.setPageCount(backgroundEntity.getPreviews().size());
            banner.setPages(backgroundEntity.getPreviews(), new HolderFactory<ItemAdapter>() {
                @Override
                public ItemAdapter createHolder() {
                    // Each holder receives the entity name and this screen's size values before
                    // the banner uses it.
                    BackgroundPreviewPage p = new BackgroundPreviewPage(backgroundEntity.getName());
                    p.setScreenSize(winRatio, heightPx, widthPx);
                    previewItems.add(p);
                    return p;
                }
            });

            banner.setStartPosition(0);
            banner.setPageViewClass(SkinPageView.class);
            banner.start();
        }


        // Selecting page 0 is guarded by previewItems, which fills only as the factory creates
        // holders.
        if (previewItems.size() > 0) {
            previewBanner.onPageSelected(0);
        }


        // The button state must be set before changeViewDisplay, which returns early while
        // actionButton is still null.
        updateButtonState();
        updateReadMode();
        changeViewDisplay();
    }

    /**
     * Rebuilds the dot row from scratch, one inflated dot per preview. It also resets currentIndex
     * to -1, so no dot is highlighted until the next scroll callback.
     */
    public final void initIndicators() {
        LayoutInflater layoutInflater;
        View indicatorDot;
        indicatorContainer =  findViewById(R.id.activity_background_preview_indicator_layout);
        indicatorContainer.removeAllViews();
        indicatorDots=new ArrayList<View>();
        indicatorDots.clear();
        currentIndex=-1;

        for (int i = 0; i < backgroundEntity.getPreviews().size(); i++) {
            layoutInflater = LayoutInflater.from(this);
            indicatorDot = layoutInflater.inflate(
                    R.layout.view_common_indicator, null);
            View indicator=indicatorDot.findViewById(R.id.view_common_indicator_dot);
            indicator.setBackgroundResource(ThemeColors.indicatorDotNormal);
            // The dot becomes a square whose side is the scaled value for 8, with a scaled margin
            // for 2 on all four sides.
            int margin=DeviceUtils.getCachedScaledPx(winRatio, heightPx, 2);
            int w_h=DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8);
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) indicator.getLayoutParams();
            params.height=w_h;
            params.width=w_h;
            params.leftMargin=margin;
            params.rightMargin=margin;
            params.topMargin=margin;
            params.bottomMargin=margin;
            indicator.setLayoutParams(params);
            indicatorDots.add(indicator);
            indicatorContainer.addView(indicatorDot);
        }
    }

    /**
     * Looks up the bottom button views on each call, then picks the free path or the counted path.
     * The free path is taken for a valid VIP, when the entity name equals seasonName, or when
     * membership is not offered; every other case takes the counted path.
     */
    public final void updateButtonState() {
        buttonContainer = findViewById(R.id.view_dialog_normal_button_layout);
        actionButton = findViewById(R.id.view_dialog_normal_button);
        vipHintView = findViewById(R.id.view_dialog_normal_button_vip_tips);

        // Only when the network flag is set is the hint text replaced; otherwise it keeps whatever
        // the layout gives it.
        if(AppState.isNetworkReady){
            vipHintView.setText(MyApplication.getInstance().getResources().getString(R.string.update_vip_button));
        }


        if (UserInfo.IS_VALID_VIP() || WeatherBackgroundManager.seasonName.equals(backgroundEntity.getName()) || !MembershipManager.getInstance().shouldShowMember() ){
            updateBuyButton();
        }else {
            showVipPurchaseButton();
        }
    }

    /**
     * Counts the trial as expired when the stored start time is negative or no uses remain. For
     * example, a start time of -1 with 2 uses left still returns true.
     */
    public final boolean isTrialExpired(){
        long value = BackgroundUtils.getBackgroundStartTime(backgroundEntity.getName());
        int num = BackgroundUtils.getSurplusDaysForBackground(backgroundEntity.getName());
        return value < 0 || num == 0;
    }

    /*---更新按钮状态---*/
    public final void updateBuyButton() {
        // 底部按钮状态
        vipHintView.setVisibility(View.GONE);
        // Only states 0 and 1 are handled; any other value leaves the button as it was.
        switch (backgroundEntity.getState()) {
            case 0:
                showUnlockButton();
                break;
            case 1:
                setDisabledButtonText(R.string.is_using);
                break;
        }
    }

    /**
     * Shows the enabled use button. A click is dropped on a fast double tap, and is redirected to
     * the selection dialog when the Android version check fails.
     */
    public final void showUnlockButton(){
        actionButton.setText(MyApplication.getInstance().getResources().getString(R.string.use));
        actionButton.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
        actionButton.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.selector_btn_common_bg));
        actionButton.setClickable(true);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                if(BackgroundChooseActivity.isAndroidVersionTooNew(backgroundEntity)){
                    BackgroundChooseActivity.showSelectDialog(BackgroundPreviewActivity.this);
                    return;
                }

                // The membership condition is read again at click time rather than reused from
                // updateButtonState. When it holds, an expired trial opens the unlock dialog
                // instead of unlocking.
                if( !UserInfo.IS_VALID_VIP() && MembershipManager.getInstance().shouldShowMember() && !WeatherBackgroundManager.seasonName.equals(backgroundEntity.getName())){
                    if(isTrialExpired()){
                        showUnlockDialog();
                    }else {
                        onUnlocked();
                    }
                }else {
                    onUnlocked();
                }
            }
        });
    }

    @Override
    public void changeViewDisplay() {

        // actionButton is first assigned in updateButtonState, so any earlier call does nothing.
        if(actionButton==null) {
            return;
        }

        // SMALL and MIDDLE both use 16, and an unmatched size type leaves the text size unchanged.
        switch (TextSizeManager.textSizeType) {
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20),actionButton,vipHintView);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18),actionButton,vipHintView);
                break;
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16),actionButton,vipHintView);
                break;
            case SMALL:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16),actionButton,vipHintView);
                break;
            default:
                break;
        }

        int margin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8);

        int indicatorLayoutHeight=DeviceUtils.getCachedScaledPx(winRatio, heightPx, 36);
        int padding = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 8);

        // The banner sits below a gap as tall as the indicator row, both set from the same scaled
        // value for 36.
        previewBanner.adjustSize(winRatio, heightPx);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) previewBanner.getLayoutParams();
        layoutParams.topMargin = indicatorLayoutHeight;
        previewBanner.setLayoutParams(layoutParams);

        indicatorContainer.getLayoutParams().height=indicatorLayoutHeight;
        // Rebuilding the dots after a size change drops the current highlight, because
        // initIndicators resets currentIndex.
        initIndicators();

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) buttonContainer.getLayoutParams();
        layoutParams2.height =DeviceUtils.getCachedScaledPx(winRatio, heightPx, 48);
         // The container is inset by padding minus margin and the button inside it by margin, so
         // the button edge ends up exactly padding from the screen side. For example, a padding of
         // 24 and a margin of 8 give 16 plus 8.
         layoutParams2.leftMargin  = layoutParams2.rightMargin = padding-margin;
        buttonContainer.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        layoutParams3.leftMargin =  layoutParams3.rightMargin  = margin;
        actionButton.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) vipHintView.getLayoutParams();
        layoutParams4.leftMargin  = layoutParams4.rightMargin  = margin;
        vipHintView.setLayoutParams(layoutParams4);
    }

    /**
     * Marks the entity as state 1, redraws the buttons so they show the in-use text, tells the
     * presenter which scene is selected, and broadcasts the scene id on the background update
     * channel.
     */
    public final void onUnlocked(){
        backgroundEntity.setState(1);
        updateButtonState();
        BackgroundChoosePresenter.selectThisBgEntity(backgroundEntity.getScenesId());
        LiveEventBus.get(AppConstants.backgroundUpdateAction).post(backgroundEntity.getScenesId());
    }

    /**
     * The hint view becomes the entry to the member flow, passing this page's source label and the
     * entity. The action button meanwhile shows the remaining-use count.
     */
    public final void showVipPurchaseButton(){

        // 购买相关的VIP按钮控件
        vipHintView.setVisibility(View.VISIBLE);
        vipHintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                LoginLauncher.launchMemberFlow(BackgroundPreviewActivity.this, BackgroundPreviewActivity.this, "天气背景预览点击", backgroundEntity);
            }
        });

        switch (backgroundEntity.getState()) {
            case 0:
                showProgressButton();
                break;
            case 1:
                setDisabledButtonText(R.string.in_use);
                break;
        }
    }

    public final void showProgressButton(){
        // The count is read once and captured by the click listener. Zero gives a disabled
        // exhausted button.
        int remainingUses = BackgroundUtils.getSurplusDaysForBackground(backgroundEntity.getName());
        if(remainingUses==0){
            setDisabledButtonText(R.string.exhausted);
        }else {
            // A count of exactly 3 uses the can_use prefix, and any other nonzero count uses
            // remaining. For example, 2 shows the remaining text, then 2, then the times text.
            if (remainingUses == 3) {
                actionButton.setText(MyApplication.getInstance().getResources().getString(R.string.can_use) + remainingUses + MyApplication.getInstance().getResources().getString(R.string.times));
            }else {
                actionButton.setText(MyApplication.getInstance().getResources().getString(R.string.remaining) + remainingUses + MyApplication.getInstance().getResources().getString(R.string.times));
            }
            actionButton.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
            actionButton.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.selector_btn_common_bg));
            actionButton.setClickable(true);
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if(BackgroundChooseActivity.isAndroidVersionTooNew(backgroundEntity)){
                        BackgroundChooseActivity.showSelectDialog(BackgroundPreviewActivity.this);
                        return;
                    }else {
                        // Only when the count is 3 is the start time saved before unlocking; lower
                        // counts unlock without saving it again.
                        if(remainingUses==3){
                            BackgroundUtils.saveBackgroundStartTime(backgroundEntity.getName());
                        }
                        onUnlocked();
                    }
                }
            });
        }
    }

    @Override
    public void updateReadMode() {
        // Sets the base class's status bar flag before applying the read-mode colours to the
        // status bar, root layout, title bar and status bar spacer.
        isStatusBarSet = true;

        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.applyBackground(ReadModeTheme.contentColor, rootLayout);
        ThemeHelper.applyBackground(ThemeColors.themeSurfaceAlt, titleBar);

        ViewUtils.setVisibilityIfChanged(statusBarView, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, statusBarView);
    }

    @Override
    public void onClick(View v) {
        // Fast double taps are ignored, and only the back button is handled, by closing the
        // screen.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageName() {
        return "背景预览";
    }

    @Override
    public void initAd() {

    }

    /**
     * Shared by the in-use and exhausted states. It clears the listener as well as clickability,
     * so a later state needs a fresh listener set on the button.
     */
    public final void setDisabledButtonText(int textResId) {
        actionButton.setText(MyApplication.getInstance().getResources().getString(textResId));
        actionButton.setTextColor(MyApplication.getInstance().getResources().getColor(ReadModeTheme.pickerTextColor));
        actionButton.setBackground(MyApplication.getInstance().getResources().getDrawable(ThemeColors.buttonDisabledBg));
        actionButton.setClickable(false);
        actionButton.setOnClickListener(null);
    }

    /**
     * Builds an untitled dialog with close-ad disabled. Its watch button starts the background ad
     * flow, and the second button has no listener.
     */
    public final void showUnlockDialog() {

        FifthDialog fifthDialog = new FifthDialog((Activity) context);
        fifthDialog.hideTitles();
        fifthDialog.setCloseAdEnabled(false);

        String s = BaseApplication.getAppContext().getString(R.string.free_retry);
        // the count shown in the text differs when membership is not offered
        if (!MembershipManager.getInstance().shouldShowMember()) {
            s = s.replace("3", "7");
        }

        fifthDialog.setContent("", "", s, BaseApplication.getAppContext().getString(R.string.watch_ima), BaseApplication.getAppContext().getString(R.string.i_see), new FifthDialog.WatchListener() {
            @Override
            public void onWatch() {
                // The dialog itself never calls onUnlocked.
                WeatherAdHelper.watchBackground((Activity) context);
            }
        }, null);

        fifthDialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The page trace runs before super for create, restart, start and stop. For resume it runs
        // after super, with the flag set to false.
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
