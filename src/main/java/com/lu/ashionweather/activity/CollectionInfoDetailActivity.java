/*
 * Shows one category of collected personal information as a list of labelled rows, each with the
 * value shown, why it is collected, when it is collected, and a collected or not-collected status.
 * `initData` picks the category from the `TYPE` intent extra, sets the page title and builds
 * `items` with the matching row builders. `initView` then reads that title and those items into
 * the adapter, so `initData` must run first. A time-range dropdown with three tabs changes only
 * the range label and the tab colours.
 */
package com.lu.ashionweather.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.AppCollectionBean;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import java.util.ArrayList;
import java.util.List;

import app.news.config.NewsUtils;
import device.oaid.OaidHelper;
import app.stat.PrefsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.weather.common.AppConstants;
import app.city.adapter.CollectionAdapter;
import app.weather.ui.UserSession;
import com.lu.ashionweather.utils.WeatherUtils;

public class CollectionInfoDetailActivity extends BaseActivity {

    /**
     * Static text used as the city-info row content; while it is non-empty that row always reports
     * collected.
     */
    public static String cityInfoName = "城市信息";

    /**
     * Intent extra key read in `initData`; a missing extra falls back to the device category.
     */
    public static String typeExtraKey = "TYPE";

    /**
     * Category values for the `TYPE` extra; any other value leaves `title` and `items` null.
     */
    public static int TYPE_DEVICE = 1;
    public static int TYPE_PROFILE = 2;
    public static int TYPE_USAGE = 3;



    public String title;
    public String notCollectedText = "未收集";
    public String usageSceneText = "使用APP过程中";
    public String purposeText = "安全保障,兼容性适配,通知推送";

    public String collectedText = "已收集";

    public int type;
    public RecyclerView recyclerView;
    public TextView rangeView;
    public View bottomLayout;
    public TextView tabOne;
    public View dropdownView;
    public View dropdownBg;
    public View lineTop;
    public View lineBottom;
    public View contentLayout;
    public TextView tabTwo;
    public TextView tabThree;

    public View headerLayout;


    public List<AppCollectionBean> items;



    /**
     * Colour for the two tabs not selected; the selected tab uses the theme's title-bar colour
     * instead.
     */
    public int unselectedColor = Color.parseColor("#aaaaaa");

    private void onBackClick(View view) {
        finish();
    }

    private void onDropdownClick(View view) {
        dropdownView.setVisibility(View.GONE);
    }

    private void onRangeClick(View view) {
        dropdownView.setVisibility(View.VISIBLE);
    }

    private void onTabOneClick(View view) {
        selectTab(tabOne);
    }

    private void onTabTwoClick(View view) {
        selectTab(tabTwo);
    }

    private void onTabThreeClick(View view) {
        selectTab(tabThree);
    }

    /**
     * Row content and status both come from the same value, so an empty value shows "未收集" for
     * each.
     */
    public final AppCollectionBean buildCityInfoItem() {
        AppCollectionBean appCollectionBean = new AppCollectionBean("添加城市信息");
        String cityInfo = this.cityInfoName;
        appCollectionBean.setContent(contentOrDefault(cityInfo));
        appCollectionBean.setPurpose("记录你添加的城市天气信息");
        appCollectionBean.setScene("你添加城市时");
        appCollectionBean.setCollectStatus(getCollectStatus(cityInfo));
        return appCollectionBean;
    }

    /**
     * Null and empty strings both count as not collected, since `TextUtils.isEmpty` treats them
     * alike.
     */
    public final String getCollectStatus(String content) {
        if (TextUtils.isEmpty(content)) {
            return notCollectedText;
        }
        return collectedText;
    }

    /**
     * Shows the not-collected text in place of a missing value, so a row's content is never blank.
     */
    public final String contentOrDefault(String content) {
        return TextUtils.isEmpty(content) ? notCollectedText : content;
    }

    /**
     * Builds the device list in a fixed order of six rows; each call makes a new list, so earlier
     * rows are discarded.
     */
    public final void initDeviceItems() {
        this.items = new ArrayList();
        this.items.add(imeiItem());
        this.items.add(oaidItem());
        this.items.add(osItem());
        this.items.add(osVersionItem());
        this.items.add(modelItem());
        this.items.add(manufacturerItem());
    }

    public final AppCollectionBean imeiItem() {
        AppCollectionBean appCollectionBean = new AppCollectionBean("IMEI");
        // The row's value comes from the cached IP lookup; its content and status are judged from
        // that one string.
        String cachedIpAddress = DeviceInfoCache.getInstance().getCachedIpAddress();
        appCollectionBean.setContent(contentOrDefault(cachedIpAddress));
        appCollectionBean.setPurpose(purposeText);
        appCollectionBean.setScene(usageSceneText);
        appCollectionBean.setCollectStatus(getCollectStatus(cachedIpAddress));
        return appCollectionBean;
    }

    /**
     * Coordinates are filled only when the saved city list has the "Location" entry and the cached
     * parts have at least two fields. Index 1 is shown as longitude and index 0 as latitude; for
     * example, {"30.5","114.3"} gives "经度:114.3 纬度:30.5". Any other case leaves the text empty,
     * which reports not collected.
     */
    public final AppCollectionBean locationItem() {
        String coordinates;
        AppCollectionBean appCollectionBean = new AppCollectionBean("位置信息");
        if (WeatherUtils.getCityList().contains("Location")) {
            String[] cachedCityParts = NewsUtils.getCachedCityParts(getApplicationContext());
            if (cachedCityParts != null && cachedCityParts.length > 1) {
                // At the largest text size the two values go on separate lines, presumably so the
                // row does not get too wide.
                if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX) {
                    coordinates = "经度:" + cachedCityParts[1] + "\n纬度:" + cachedCityParts[0];
                } else {
                    coordinates = "经度:" + cachedCityParts[1] + " 纬度:" + cachedCityParts[0];
                }
            } else {
                coordinates = "";
            }
        } else {
            coordinates = "";
        }
        appCollectionBean.setContent(contentOrDefault(coordinates));
        appCollectionBean.setPurpose("为你提供当前位置天气信息");
        appCollectionBean.setScene("通过定位获取当前位置天气信息时");
        appCollectionBean.setCollectStatus(getCollectStatus(coordinates));
        return appCollectionBean;
    }

    public final AppCollectionBean manufacturerItem() {
        AppCollectionBean appCollectionBean = new AppCollectionBean("设备厂商");
        // The row's text and status come from the cached `getModel()` value.
        String model = DeviceInfoCache.getInstance().getModel();
        appCollectionBean.setContent(contentOrDefault(model));
        appCollectionBean.setPurpose("适配你当前设备");
        appCollectionBean.setScene(usageSceneText);
        appCollectionBean.setCollectStatus(getCollectStatus(model));
        return appCollectionBean;
    }

    public final AppCollectionBean modelItem() {
        AppCollectionBean appCollectionBean = new AppCollectionBean("设备型号");
        // The row's text and status come from the cached `getBrand()` value.
        String brand = DeviceInfoCache.getInstance().getBrand();
        appCollectionBean.setContent(contentOrDefault(brand));
        appCollectionBean.setPurpose("适配你当前设备");
        appCollectionBean.setScene(usageSceneText);
        appCollectionBean.setCollectStatus(getCollectStatus(brand));
        return appCollectionBean;
    }

    public final AppCollectionBean oaidItem() {
        AppCollectionBean appCollectionBean = new AppCollectionBean("OAID");
        String cachedOaid = OaidHelper.getCachedOaid();
        appCollectionBean.setContent(contentOrDefault(cachedOaid));
        appCollectionBean.setPurpose(purposeText);
        appCollectionBean.setScene(usageSceneText);
        appCollectionBean.setCollectStatus(getCollectStatus(cachedOaid));
        return appCollectionBean;
    }

    public final AppCollectionBean osItem() {
        // A literal, so this row always shows "Android" and always reports collected.
        String osName = "Android";
        AppCollectionBean appCollectionBean = new AppCollectionBean("设备操作系统");
        appCollectionBean.setContent(contentOrDefault(osName));
        appCollectionBean.setPurpose("适配你当前设备");
        appCollectionBean.setScene(usageSceneText);
        appCollectionBean.setCollectStatus(getCollectStatus(osName));
        return appCollectionBean;
    }

    public final AppCollectionBean osVersionItem() {
        AppCollectionBean appCollectionBean = new AppCollectionBean("设备系统版本");
        // The row's text and status come from the cached device-name value.
        String deviceName = DeviceInfoCache.getInstance().getDeviceName();
        appCollectionBean.setContent(contentOrDefault(deviceName));
        appCollectionBean.setPurpose("适配你当前设备");
        appCollectionBean.setScene(usageSceneText);
        appCollectionBean.setCollectStatus(getCollectStatus(deviceName));
        return appCollectionBean;
    }

    public final void initProfileItems() {
        this.items = new ArrayList();
        this.items.add(phoneItem());
        this.items.add(genderItem());
    }

    /**
     * A stored phone number that begins with the underscore separator is cleared before masking.
     * Because content and status are both taken from the value that `maskPhone` returns, that
     * return value decides whether the row counts as collected.
     */
    public final AppCollectionBean phoneItem() {
        AppCollectionBean appCollectionBean = new AppCollectionBean("手机号");
        String phone = UserInfo.User_Phone;
        if (!TextUtils.isEmpty(phone)) {
            if (phone.startsWith(AppConstants.underscoreSeparator)) {
                phone = "";
            }
            phone = UserSession.maskPhone(phone);
        }
        appCollectionBean.setContent(contentOrDefault(phone));
        appCollectionBean.setPurpose("为你创建账号");
        appCollectionBean.setScene("你登录账号时");
        appCollectionBean.setCollectStatus(getCollectStatus(phone));
        return appCollectionBean;
    }

    public final AppCollectionBean genderItem() {
        AppCollectionBean appCollectionBean = new AppCollectionBean("性别信息");
        // -1 is the default meaning never set and gives the not-collected text; 0 maps to "男" and
        // any other stored value to "女".
        int gender = PrefsUtil.getInt(this, "SP_BOOLEAN_GENDER", -1);
        String genderText = "";
        if (gender != -1) {
            genderText = gender == 0 ? "男" : "女";
        }
        appCollectionBean.setContent(contentOrDefault(genderText));
        appCollectionBean.setPurpose("为你推荐衣服穿搭");
        appCollectionBean.setScene("穿衣推荐界面");
        appCollectionBean.setCollectStatus(getCollectStatus(genderText));
        return appCollectionBean;
    }

    /**
     * Usage rows come in a fixed order: location first, then city info.
     */
    public final void initUsageItems() {
        this.items = new ArrayList();
        this.items.add(locationItem());
        this.items.add(buildCityInfoItem());
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initData() {
        // The extra key is static but read through `this`; the value decides both the page title
        // and which item builder fills `items`.
        this.type = getIntent().getIntExtra(this.typeExtraKey, TYPE_DEVICE);
        int i = this.type;
        if (i == TYPE_DEVICE) {
            this.title = "当前设备信息";
            initDeviceItems();
        } else if (i == TYPE_USAGE) {
            this.title = "使用过程信息";
            initUsageItems();
        } else if (i == TYPE_PROFILE) {
            this.title = "个人资料";
            initProfileItems();
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackClick(view));
        // Swallows clicks on the dropdown panel so they do not close it
        dropdownBg.setOnClickListener(view -> {
        });
        dropdownView.setOnClickListener(view -> onDropdownClick(view));
        rangeView.setOnClickListener(view -> onRangeClick(view));
        tabOne.setOnClickListener(view -> onTabOneClick(view));
        tabTwo.setOnClickListener(view -> onTabTwoClick(view));
        tabThree.setOnClickListener(view -> onTabThreeClick(view));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_collection_info_detail);
        this.contentLayout = findViewById(R.id.lr_bg);
        this.bottomLayout = findViewById(R.id.lr_bottom);
        this.headerLayout = findViewById(R.id.lr_bg1);
        // `title` must already have been set by `initData`; if not, the header shows empty text.
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText(this.title);
        this.rangeView = (TextView) findViewById(R.id.tv_weather_type);
        this.rangeView.setVisibility(View.VISIBLE);
        // Default label for the time-range selector; `selectTab` later replaces it with the tapped
        // tab's text.
        this.rangeView.setText("最近7天");
        this.rangeView.setTextSize(14.0f);
        Drawable drawable = MyApplication.getInstance().getResources().getDrawable(R.drawable.icon_time_nav);
        // Compound drawables set with `setCompoundDrawables` are drawn at their own bounds, so the
        // bounds are set to the drawable's minimum size first or the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.rangeView.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
        this.rangeView.setCompoundDrawablePadding(DeviceUtils.dpToPx(4.0f));
        this.dropdownView = findViewById(R.id.main_drawer_limit);
        this.dropdownBg = findViewById(R.id.main_drawer_limit_bg);
        this.tabOne = (TextView) findViewById(R.id.tv_limits_1);
        this.tabTwo = (TextView) findViewById(R.id.tv_limits_2);
        this.tabThree = (TextView) findViewById(R.id.tv_limits_3);
        this.lineTop = findViewById(R.id.line_limits_1);
        this.lineBottom = findViewById(R.id.line_limits_2);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CollectionAdapter collectionAdapter = new CollectionAdapter();
        // The adapter gets the list built in `initData`; rows are not rebuilt after this,
        // including when a tab is picked.
        collectionAdapter.addAll(this.items);
        this.recyclerView.setAdapter(collectionAdapter);
        updateReadMode();
    }

    /**
     * Copies the tapped tab's text into the range label and closes the dropdown. It then gives the
     * tapped tab the theme title-bar colour and the other two tabs the grey unselected colour, by
     * comparing each tab to the tapped one by reference.
     */
    public final void selectTab(TextView selectedTab) {
        int thirdTabColor;
        this.rangeView.setText(selectedTab.getText());
        this.dropdownView.setVisibility(View.GONE);
        TextView firstTab = this.tabOne;
        firstTab.setTextColor(selectedTab == firstTab ? BaseApplication.getAppContext().getResources().getColor(ReadModeTheme.titleBarTextColor) : this.unselectedColor);
        TextView secondTab = this.tabTwo;
        secondTab.setTextColor(selectedTab == secondTab ? BaseApplication.getAppContext().getResources().getColor(ReadModeTheme.titleBarTextColor) : this.unselectedColor);
        TextView thirdTab = this.tabThree;
        if (selectedTab == thirdTab) {
            thirdTabColor = BaseApplication.getAppContext().getResources().getColor(ReadModeTheme.titleBarTextColor);
        } else {
            thirdTabColor = this.unselectedColor;
        }
        thirdTab.setTextColor(thirdTabColor);
    }

    @Override
    public void updateReadMode() {
        // Marks the status bar as handled here before colouring it with the theme's subtitle
        // colour.
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.applyThemeBackground(ReadModeTheme.contentColor, this.contentLayout);
        ThemeHelper.applyThemeBackground(ReadModeTheme.secondaryBgColor, this.bottomLayout);
        ThemeHelper.applyThemeBackground(ReadModeTheme.bgTransparent, this.headerLayout);
        // Only the first tab gets the theme text colour here; the other two keep their layout
        // colours until `selectTab` recolours them.
        ThemeHelper.applyThemeTextColor(ReadModeTheme.titleBarTextColor, this.tabOne);
        ThemeHelper.applyThemeBackground(ReadModeTheme.cardDividerColor, this.lineTop, this.lineBottom);
        // The cast assumes the dropdown panel's background is a `GradientDrawable`; the null check
        // covers a view with no background.
        GradientDrawable gradientDrawable = (GradientDrawable) this.dropdownBg.getBackground();
        if (gradientDrawable != null) {
            // `mutate()` gives this view its own drawable state, so recolouring it does not change
            // other views that were inflated from the same drawable resource.
            gradientDrawable.mutate();
            gradientDrawable.setColor(BaseApplication.getAppContext().getResources().getColor(ReadModeTheme.highlightTextColor));
        }
    }

    @Override
    public String getPageName() {
        // Returns the device-category heading for every category, whatever title `initData`
        // picked.
        return "当前设备信息";
    }
}
