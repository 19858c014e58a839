/*
 * Shows the saved city list, where the user can reorder and edit cities, add a city, or pick one
 * and go back to MainActivity, and it chooses which ad fits under the list. onCreate reads the
 * intent flags, records the starting city count, builds the views, and then calls
 * checkAdAndLayout. checkAdAndLayout waits for layout, measures the free height and lets loadAd
 * choose between a large native ad and a banner. If there is no network, the inherited initialized
 * flag stays false, so onLoadResult tries the ad again later. Edit mode is tracked by which of
 * editButton and doneButton is visible, together with the adapter's edit flag.
 */
package com.lu.ashionweather.city;

import androidx.lifecycle.Observer;

import android.content.Intent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseListActivity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.dslv.DragSortListView;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import ads.banner.AdDisplayController;
import ads.control.AdPositionFactory;
import ads.control.ModuleDisplayControl;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ViewUtils;
import app.config.AppState;
import app.weather.common.ThemeColors;
import ad.helper.AdDisplayHelper;
import app.city.adapter.CityAdapter;
import app.weather.ui.LocationCorrector;
import com.lu.ashionweather.utils.WeatherUtils;
import app.citylimit.CityCountLimit;
import app.ui.common.SlideItemManager;

public class ManageCityActivity extends BaseListActivity implements AdapterView.OnItemClickListener {

    /**
     * Only made visible and themed when the locale is Chinese; otherwise it keeps its layout
     * state.
     */
    public View topBarView;
    public LinearLayout bottomAdContainer;

    public CityAdapter cityAdapter;

    public RelativeLayout addCityButton;
    public View backButton, editButton, doneButton;
    public DragSortListView cityListView;
    public View bottomView;
    public RelativeLayout topAdContainer;
    public RelativeLayout toolbarLayout;

    /**
     * Read from the launch intent and passed on to MainActivity when the user goes back.
     */
    public boolean isFromSetFragment;
    /**
     * When true, going back only finishes this page and does not start MainActivity.
     */
    public boolean isVipSetting;
    /**
     * onItemClick compares this with the current count to decide which value it posts to
     * KEY_MAIN_FRAGMENT_RECREATE.
     */
    public int initialCityCount; // 记录初始城市数量
    /**
     * Controller for the banner fallback; it is released before being replaced and again in
     * onDestroy.
     */
    public AdDisplayController bottomAd;
    /**
     * Created in loadAd before updateAdLayout runs, which writes adTagLeftMargin into it on the
     * small-ratio path, so it must not be null by then.
     */
    public AdParameter adParameter;

    public TextView titleView;

    /**
     * The two layouts are created once and reused; currentAdInfo points at whichever one
     * updateAdLayout picked last.
     */
    public NativeAdsInfo phoneAdInfo;
    public NativeAdsInfo tabletAdInfo;
    public NativeAdsInfo currentAdInfo;

    /**
     * Called at the end of onCreate because it needs the views found in initView. cityListView is
     * null-checked, but the other views are not.
     */
    public final void updateReadMode() {
        if (LocaleUtils.isChinese()) {
            ViewUtils.setVisibilityIfChanged(topBarView, View.VISIBLE);
            ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, topBarView);
        }

        statusBarColored = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));

        ThemeHelper.applyBackground(ThemeColors.themeDrawableO, addCityButton);
        ThemeHelper.applyBackground(ReadModeTheme.contentColor, toolbarLayout);
        ThemeHelper.applyBackground(ReadModeTheme.bgColor, topAdContainer, bottomView);

        if (cityListView != null) {
            cityListView.setSelector(ReadModeTheme.bgColor);
        }

        TextSizeManager.applyScaledTextSizeTop(aspectRatio, screenHeight, titleView);
    }

    public void openAddCity() {
        AddCityActivity.launch(this);
    }

    @Override
    public String getPageName() {
        return "城市管理页面";
    }

    /**
     * Text size in sp for the title: MAX gives 20, LARGE gives 18 and any other type gives 16.
     * canShowNativeAd uses it to estimate two title lines.
     */
    public final int getCityTitleSize() {
        if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX) {
            return 20;
        }
        if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.LARGE) {
            return 18;
        }
        return 16;
    }

    public final int getCityCount() {
        List<String> citys = WeatherUtils.getCityList().getArrayList();
        return citys.size();
    }

    /**
     * Finds the view lazily, so initView and onResume can both call it in either order.
     */
    public View getBottomView() {
        if (bottomView == null) {
            bottomView = findViewById(R.id.city_bottom_layout);
        }
        return bottomView;
    }

    /**
     * Picks one of the two cached ad layouts with DeviceUtils.isSmallRatio and points
     * currentAdInfo at it, then sizes its text to match the user's text size setting.
     */
    public final void updateAdLayout() {
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            if (tabletAdInfo == null) {
                tabletAdInfo = NativeAdsFactory.createWideBigPicBoundAd(this, "设置中心头条广告位模块");
            }

            // In the small-ratio layout, the content group gets a rounded background tinted with
            // the card colour. The ad tag sits 8dp left of the video's right edge, and the
            // container gets side margins equal to the cached width minus 16dp.
            ViewGroup relativeContainer = BaseAd.findAdContentGroup(tabletAdInfo.getRootViewRelativeLayout());
            relativeContainer.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.city_tablet_bg));
            ((GradientDrawable) relativeContainer.getBackground()).setColor(getResources().getColor(ReadModeTheme.cardBgColor));
            int videoWidth = NativeAdsFactory.layoutVideoWidth(aspectRatio, screenWidth, tabletAdInfo);
            adParameter.adTagLeftMargin = videoWidth - DeviceUtils.dpToPx(8f);

            int mWidth = DeviceUtils.getCachedDimenWithSeed(aspectRatio, screenWidth, 16);
            int leftRightMargin = mWidth - DeviceUtils.dpToPx(16f);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomAdContainer.getLayoutParams();
            lp.setMargins(leftRightMargin, 0, leftRightMargin, 0);

            currentAdInfo = tabletAdInfo;
        } else {
            if (phoneAdInfo == null) {
                phoneAdInfo = NativeAdsFactory.createCommonBigPicBoundAd(this, "设置中心头条广告位模块");
            }
            // The phone layout clears the margins, so a margin left over from an earlier
            // small-ratio layout does not carry over.
            BaseAd.findAdContentGroup(phoneAdInfo.getRootViewRelativeLayout());

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomAdContainer.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);

            currentAdInfo = phoneAdInfo;
        }

        // The description is 16, 18 or 20 scaled dp and the button is 12, 14 or 16. Any other size
        // type leaves the text as it is.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16),
                        currentAdInfo.getDescriptionView(), currentAdInfo.getVerticalDes());
                TextSizeUtils.setTextSize(12, currentAdInfo.getCheckOrDownTextView());
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18),
                        currentAdInfo.getDescriptionView(), currentAdInfo.getVerticalDes());
                TextSizeUtils.setTextSize(14, currentAdInfo.getCheckOrDownTextView());
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20),
                        currentAdInfo.getDescriptionView(), currentAdInfo.getVerticalDes());
                TextSizeUtils.setTextSize(16, currentAdInfo.getCheckOrDownTextView());
                break;
            default:
                break;
        }
    }

    /**
     * Must run after initView, because cityAdapter and the buttons are assigned there. Both bus
     * observers are tied to this activity's lifecycle.
     */
    public final void initListeners() {
        ViewClickListener listener = new ViewClickListener();
        CityListListener cityAdapterListener = new CityListListener();
        addCityButton.setOnClickListener(listener);
        backButton.setOnClickListener(listener);
        editButton.setOnClickListener(listener);
        doneButton.setOnClickListener(listener);

        cityAdapter.setListener(cityAdapterListener);

        Observer<Boolean> addCityObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Saves the city-limit state before opening the add-city page, once the
                // watch-video event arrives.
                CityCountLimit.getInstance().save();
                openAddCity();
            }
        };
        LiveEventBus.get("WATCH_VIDEO_FOR_ADDCITY", Boolean.class).observe(this, addCityObserver);

        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // After a location correction, the main screen is restarted and this page closes.
                LocationCorrector.restartMainActivity(ManageCityActivity.this);
                finish();
            }
        };
        LiveEventBus.get("CORRECT_LOCATION", Boolean.class).observe(this, observer);
    }

    /**
     * Estimates the list height and decides whether the large native ad still fits in totalSpace.
     * Each dp value is converted on its own, so rounding happens per term. Example: 3 cities
     * including "Location" gives 94 + 2×60 + 2×0.5 + 115 dp.
     */
    public final boolean canShowNativeAd(int totalSpace) {
        List<String> citys = WeatherUtils.getCityList().getArrayList();
        int cityCount = citys.size();
        int totalHeight;
        // The "Location" entry gets a taller row of 94dp, and every other row is 60dp.
        if (WeatherUtils.getCityList().contains("Location")) { // 自动定位的城市
            totalHeight = DeviceUtils.dipToPxWithDensity(this, 94);
            if (cityCount > 1) {
                totalHeight += (cityCount - 1) * DeviceUtils.dipToPxWithDensity(this, 60);
            }
        } else {
            totalHeight = cityCount * DeviceUtils.dipToPxWithDensity(this, 60);
        }

        if (cityCount > 1) { // 多个城市时，加上城市间分割线的高度
            totalHeight += ((cityCount - 1) * DeviceUtils.dipToPxWithDensity(this, 0.5f));
        }

        // Adds 115dp on top of the rows.
        totalHeight += DeviceUtils.dipToPxWithDensity(this, 115);

        // If the list alone overflows, no ad layout is tried.
        if (totalHeight > totalSpace) { // 城市数量太多，显示不下。
            return false;
        }

        // 判断广告是否能放得下
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            int mHorizontalMargin = DeviceUtils.getCachedDimenWithSeed(aspectRatio, screenWidth, 0);
            // The small-ratio ad is half the usable width and 16:9. Example: width 984px gives
            // 984×9/16 = 553px after integer division.
            int containerWidth = (screenWidth - mHorizontalMargin * 2) / 2;
            int top10 = DeviceUtils.dipToPxWithDensity(this, 16);
            int arrowHeight = containerWidth * 9 / 16;
            int allTotalHeight = totalHeight + arrowHeight + top10;

            if (allTotalHeight < totalSpace) {
                return true;
            }
        } else {
            // Otherwise the ad spans the full width minus 32dp at 16:9, plus a 66dp top margin and
            // two title lines. Both branches need the total to be strictly less than the space.
            int topMargin = DeviceUtils.dipToPxWithDensity(this, 66);
            int containerWidth = screenWidth - DeviceUtils.dipToPxWithDensity(this, 32);
            int arrowHeight = containerWidth * 9 / 16;
            int titleHeight = DeviceUtils.getTextLineHeight(this, getCityTitleSize()) * 2;

            int allTotalHeight = totalHeight + topMargin + arrowHeight + titleHeight;
            if (allTotalHeight < totalSpace) {
                return true;
            }
        }
        return false;
    }

    public final void checkAdAndLayout() {
        //没网络时候,不展示广告
        if (initialized = NetworkUtils.isConnected(this)) {
            if (topAdContainer != null) {
                topAdContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (topAdContainer != null) {
                            loadAd(topAdContainer.getHeight());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onLoadResult(boolean isSuccess, boolean isOnLine) {
        // Retries the ad only if the earlier attempt found no network.
        if ((isSuccess || isOnLine) && !initialized) {
            checkAdAndLayout();
        }
    }

    /**
     * Returns without showing anything when a VPN ad override is active. Otherwise it shows the
     * native ad if it fits, and the banner if not.
     */
    public final void loadAd(final int totalSpace) {
        if (VpnAdState.getInstance().hasAnyAdOverride()) {
            return;
        }

        AdDisplayHelper helper = new AdDisplayHelper();
        if (canShowNativeAd(totalSpace)) {
            adParameter = AdPositionFactory.createCityManageBottomAd(DeviceUtils.isSmallRatio(aspectRatio));
            updateAdLayout();
            helper.showNativeAdSimple(this, currentAdInfo, adParameter, bottomAdContainer, true, "设置中心头条广告位模块");
        } else { // 空间不够，显示横幅广告
            // When part-click mode is on, the fallback banner is not shown and the container is
            // hidden instead.
            if (ModuleDisplayControl.getInstance().isPartClickOn()) {
                bottomAdContainer.setVisibility(View.GONE);
                return;
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomAdContainer.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            bottomAdContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            // The old controller is released before the field is overwritten, because after that
            // onDestroy could no longer reach it.
            if (bottomAd != null) {
                bottomAd.release();
            }
            bottomAd = helper.loadNativeAd(this, bottomAdContainer, "底部横幅广告");
        }
    }

    /**
     * The fixed rows are set before the adapter is attached, and changeViewDisplay runs last
     * because it needs addCityButton and cityListView.
     */
    public final void initView() {
        getBottomView();
        topAdContainer = (RelativeLayout) findViewById(R.id.topAdContainer);
        topBarView = findViewById(R.id.topBarView);
        toolbarLayout = (RelativeLayout) findViewById(R.id.city_list_toolbar);
        TextView bottomView = (TextView) findViewById(R.id.bottomView);

        addCityButton = (RelativeLayout) findViewById(R.id.cityAddButton);
        titleView = (TextView) findViewById(R.id.cityTitle);
        backButton = findViewById(R.id.cityBackButton);
        editButton = findViewById(R.id.manageButton);
        doneButton = findViewById(R.id.doneButton);
        cityListView = (DragSortListView) findViewById(R.id.city_list);
        bottomAdContainer = (LinearLayout) findViewById(R.id.adContainerLayout);

        // Disables SlideItemManager for this page.
        SlideItemManager.getInstance().setEnabled(false);
        updateLocationItem();

        cityAdapter = new CityAdapter(this, editButton, doneButton);
        cityListView.setAdapter(cityAdapter);
        cityListView.setDivider(new ColorDrawable(getResources().getColor(ReadModeTheme.lineColor)));
        cityListView.setDividerHeight(DeviceUtils.dpToPx(0.5f));
        cityListView.setOnItemClickListener(this);

        cityListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A long press enters edit mode by clicking editButton, so it goes through
                // ViewClickListener and its fast-click guard. It returns false, so the event is
                // not consumed.
                editButton.performClick();
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "City_Hold");
                return false;
            }
        });

        changeViewDisplay();
    }

    /**
     * Sets the add button's height, top margin and side margins from the cached scaled sizes, and
     * gives the list the same top margin with a smaller side inset.
     */
    @Override
    public void changeViewDisplay() {
        int mHorizontalMargin = DeviceUtils.getCachedDimenWithSeed(aspectRatio, screenWidth, 16);
        RelativeLayout.LayoutParams addCityButtonLp = (RelativeLayout.LayoutParams) addCityButton.getLayoutParams();
        addCityButtonLp.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 44f);
        addCityButtonLp.setMargins(mHorizontalMargin, DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 8f), mHorizontalMargin, 0);

        int padding0 = DeviceUtils.getCachedDimenWithSeed(aspectRatio, screenWidth, 0);
        LinearLayout.LayoutParams cityListViewLp = (LinearLayout.LayoutParams) cityListView.getLayoutParams();
        cityListViewLp.setMargins(padding0, DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 8f), padding0, 0);
    }

    /**
     * Only resets the buttons and the adapter flag. The done-button path also refreshes the list
     * and unlocks the slide items; the other callers do not.
     */
    public final void exitEditMode() {
        editButton.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.GONE);
        cityAdapter.setEditMode(false);
    }

    /**
     * When the list is not empty, row 0 is always fixed in place. Row 1 is fixed only while
     * WeatherUtils.getLocationIndex() returns 1, and is released otherwise.
     */
    public final void updateLocationItem() {
        List<String> citys = WeatherUtils.getCityList().getArrayList();
        if (citys.size() > 0) {
            cityListView.addFixedItem(0);

            if (WeatherUtils.getLocationIndex() == 1) {
                cityListView.addFixedItem(1);
            } else {
                cityListView.removeFixedItem(1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_activity);
        List<String> citys = WeatherUtils.getCityList().getArrayList();
        int size = citys.size();
        // With exactly one city, the saved default index is reset to 0, the only valid position.
        if (size == 1) {
            AppState.savedDefaultCityIndex = 0;
        }

        Intent intent = getIntent();
        if (intent != null) {
            isFromSetFragment = intent.getBooleanExtra("isFromSetFragment", false);
            isVipSetting = intent.getBooleanExtra("isVipSetting", false);
        }
        // Taken before any editing can happen, so it holds the count at entry.
        initialCityCount = getCityCount();
        initView();
        // Runs after initView because it posts to topAdContainer, which initView assigns.
        checkAdAndLayout();
        initListeners();
        startLoader();
        updateReadMode();
    }

    @Override
    public void onBackPressed() {
        // An empty list does not let the user leave; they are sent to add a city instead.
        if (WeatherUtils.getCityList().size() <= 0) {
            openAddCity();
            return;
        }

        exitEditMode();

        // Every successful back posts recreate value 1, which also happens before the VIP path
        // finishes.
        LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(1);
        if (this.isVipSetting) {
            finish();
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isFromSetFragment", isFromSetFragment);
        startActivity(intent);
        LiveEventBus.get("KEY_TO_MAIN_FRAGMENT").post(1);
        // super.onBackPressed finishes this page after MainActivity has been started and the bus
        // event posted.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is set to null after release, so a second release cannot happen through it.
        if (bottomAd != null) {
            bottomAd.release();
            bottomAd = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While the done button is visible the list is in edit mode, and taps are ignored.
        if (doneButton.getVisibility() == View.VISIBLE) {
            return; // 编辑模式时，不能点击item。
        }

        exitEditMode();

        // The tapped position becomes the current city before MainActivity starts. This page
        // itself is not finished.
        AppState.currentCityIndex = position;

        Intent intent = new Intent(this, MainActivity.class);
        // Posts recreate value 1 when the city count changed since onCreate and 2 otherwise.
        // KEY_TO_MAIN_FRAGMENT is posted either way.
        if (initialCityCount != getCityCount()) {
            // 城市数量发生改变
            LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(1);
        } else {
            LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(2);
        }

        LiveEventBus.get("KEY_TO_MAIN_FRAGMENT").post(1);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Refreshes the list every time the page comes to the front, for example after returning
        // from AddCityActivity. Any exception is printed and swallowed.
        super.onResume();
        try {
            View bottomView = getBottomView();
            bottomView.setVisibility(View.VISIBLE);
            cityAdapter.notifyDataSetChanged();
            // When ads are blocked, a visible ad container is hidden.
            if (VpnAdState.getInstance().shouldBlockAds()) {
                if (bottomAdContainer != null && bottomAdContainer.getVisibility() == View.VISIBLE) {
                    bottomAdContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onScreenSizeChange() {
        super.onScreenSizeChange();
        // The adapter gets the new metrics before the rows are redrawn.
        if (cityAdapter != null) {
            cityAdapter.setDisplayMetrics(aspectRatio, screenHeight);
            cityAdapter.notifyDataSetChanged();
        }

        // 如果有广告，重新加载
        if (bottomAdContainer != null && bottomAdContainer.getVisibility() == View.VISIBLE) {
            bottomAdContainer.removeAllViews();
            checkAdAndLayout();
        }
    }

    /**
     * One handler serves the back, add, edit and done buttons. Taps that come too close together
     * are dropped before any of them is handled.
     */
    public class ViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }

            switch (v.getId()) {
                case R.id.cityBackButton:
                    onBackPressed();
                    break;

                case R.id.cityAddButton:
                    openAddCity();
                    break;

                case R.id.manageButton:
                    // Acts only when not already in edit mode. Switching shows the done button,
                    // turns on edit rows and locks SlideItemManager; the done case undoes all
                    // three.
                    if (editButton.getVisibility() == View.VISIBLE) {
                        AnalyticsUtil.onEvent(ManageCityActivity.this, "cityedit");
                        editButton.setVisibility(View.GONE);
                        doneButton.setVisibility(View.VISIBLE);
                        cityAdapter.setEditMode(true);
                        cityAdapter.notifyDataSetChanged();
                        SlideItemManager.getInstance().setLocked(true);
                    }

                    break;

                case R.id.doneButton:
                    exitEditMode();

                    cityAdapter.notifyDataSetChanged();
                    SlideItemManager.getInstance().setLocked(false);

                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Connects the adapter's callbacks to this page. An edit request opens CorrectLocationActivity
     * tagged "MANAGER_CITY", and a city change recomputes which rows are fixed.
     */
    public class CityListListener implements CityAdapter.EditListener {
        @Override
        public void onEditRequested() {
            CorrectLocationActivity.launch(ManageCityActivity.this, "MANAGER_CITY");
        }

        @Override
        public void onCityChanged() {
            updateLocationItem();
        }
    }
}
