/*
 * Shows a help menu of six setting rows and sends each tap either to another activity or to a help
 * web page. initView binds the views, then updateReadMode themes them and changeViewDisplay sizes
 * them. initListener wires every row and the back icon to onClick, which drops rapid repeat taps
 * and dispatches on the view id. The static openWebPage, openHelpPage and openOutOfMemoryHelp
 * accept any Context and pick the web page's feature flags from the URL they are given.
 */
package com.lu.ashionweather.activity.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.WeatherDescriptionActivity;
import com.lu.ashionweather.activity.WidgetHelpSetActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.recommendapp.view.SettingItem;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.UrlConfig;
import app.util.ViewUtils;
import app.weather.common.ThemeColors;
import app.weather.ui.WebLauncher;
import com.lu.ashionweather.utils.WeatherUtils;
import app.membership.MembershipManager;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * 使用帮助
 */

@SuppressLint("NewApi")
public class UseHelpActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout titleBar;
    public LinearLayout containerLayout;
    public LinearLayout contentContainer;
    public SettingItem interfaceItem;
    public View firstDivider;
    public SettingItem pluginItem;
    public View secondDivider;
    public SettingItem widgetItem;
    public View thirdDivider;
    public SettingItem problemItem;
    public View fourthDivider;
    public SettingItem outOfMemoryItem;
    public SettingItem cityManagerItem;
    public View divider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports a named page trace. onCreate, onStart, onRestart and onStop
        // report before calling super and pass true, while onResume reports after super and passes
        // false.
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

    /**
     * Shortcut for openWebPage that passes a null click listener.
     */
    public static void openHelpPage(Context context, String title, String url, boolean needTitleAppName) {
        openWebPage(context, title, url, needTitleAppName, null);
    }

    /**
     * 打开帮助网页
     * @param context
     * @param title 标题
     * @param url URL
     * @param needTitleAppName 是否需要应用名标题
     * @param clickView 点击的view
     */
    public static void openWebPage(Context context, String title, String url, boolean needTitleAppName, View.OnClickListener clickView) {
        // Stays empty unless needTitleAppName is true, in which case the app-name title is passed
        // to the web page as its share title.
        String shareTitle = "";
        if(needTitleAppName) {
            shareTitle = WeatherUtils.getAppNameTitle();
        }
        String needBottomLayout = MyApplication.getAppContext().getString(R.string.is_contact_us);
        String shareContent = WeatherUtils.getShareTitle();
        String shareCityPlaceHolder = WeatherUtils.getCityPlaceholder();

        // substring(2) drops the first two characters of the resource text, so a translation
        // shorter than two characters would throw StringIndexOutOfBoundsException.
        String footerTip = MyApplication.getAppContext().getString(R.string.use_help_contact_why);
        // 去掉前两个字
        footerTip = footerTip.substring(2);

        // By default the membership module is off and support is on. The out-of-memory solution
        // page turns support off. The issue feedback page turns the membership module on only when
        // shouldShowMember() returns false. Matching uses contains, so a URL that carries either
        // path anywhere qualifies.
        boolean canShowVip = false;
        boolean canSupport = true;
        if(!url.contains("https://www.appsite.example/page_ashionweather/my/solution_outof_memory.html")) {
            // 问题反馈页面按会员状态决定是否显示会员模块
            if(url.contains("/page_ashionweather/my/issue_my.html")) {
                canShowVip = !MembershipManager.getInstance().shouldShowMember();
            }
        }else{
            // 内存不足页面
            canSupport = false;
        }

        // The title fills two argument slots, clickView is forwarded as is and may be null, and
        // the footer text is the trimmed tip from above.
        WebLauncher.startWebActivityWithListener(context, url, title, title, null, true,
                false, false, true, canShowVip, shareTitle,
                needBottomLayout, shareContent, shareCityPlaceHolder,
                UrlConfig.buildBaseUrl("/page_ashionweather/my/solution_my.html"), footerTip, false, canSupport, clickView);

        // The event is logged only once the agreement is accepted.
        if (!WeatherUtils.isAgreementPending()) {
            AnalyticsUtil.onEvent(context, "newsDetails-Clickon");
        }
    }

    /**
     * 跳转至打开内存溢出解决方案
     * @param context
     */
    public static void openOutOfMemoryHelp(final Context context) {
        // Opens the out-of-memory page without the app-name title. Because of its URL, openWebPage
        // turns support off for it. The listener handed to the page opens the widget help settings
        // screen behind its own fast-click guard. The analytics event that follows is logged on
        // every call, unlike openWebPage's agreement-gated event.
        openWebPage(context, context.getString(R.string.out_of_memory_need_help),
                "https://www.appsite.example/page_ashionweather/my/solution_outof_memory.html",
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // 桌面插件设置
                        context.startActivity(new Intent(context, WidgetHelpSetActivity.class));
                    }
                });

        // 埋点 - 打开内存不足的解决方案
        AnalyticsUtil.onEventWithKeyValue(context, "InsufficientPhoneStorage_Click", "Position", "使用帮助");
    }

    /**
     * Sizes the six row labels from the global text-size setting: 16 for SMALL and MIDDLE, 18 for
     * LARGE, 20 for MAX, each scaled by window ratio and height. Only interfaceItem is
     * null-checked, so the other rows are read on the assumption that they were bound with it.
     * contentContainer then gets equal left and right padding from the seed-0 dimension.
     */
    public final void updateTextSize() {
        if(interfaceItem != null) {
            TextView tv_left[] = new TextView[]{
                    interfaceItem.getTv_left(),
                    pluginItem.getTv_left(),
                    widgetItem.getTv_left(),
                    problemItem.getTv_left(),
                    outOfMemoryItem.getTv_left(),
                    cityManagerItem.getTv_left(),
            };
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                    TextSizeUtils.setIfChangedSp(DeviceUtils.getScaledDp(winRatio, heightPx, 16), tv_left);
                    break;
                case MIDDLE:
                    TextSizeUtils.setIfChangedSp(DeviceUtils.getScaledDp(winRatio, heightPx, 16), tv_left);
                    break;
                case LARGE:
                    TextSizeUtils.setIfChangedSp(DeviceUtils.getScaledDp(winRatio, heightPx, 18), tv_left);
                    break;
                case MAX:
                    TextSizeUtils.setIfChangedSp(DeviceUtils.getScaledDp(winRatio, heightPx, 20), tv_left);
                    break;
            }
        }
        if(contentContainer != null) {
            int side = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
            contentContainer.setPadding(side, 0, side, 0);
        }
    }

    /**
     * Sets a row's height, and sets its top margin only when itemTopSpace is true. With false, the
     * row keeps whatever top margin its params already had. The cast requires the row's parent to
     * be a LinearLayout, otherwise it throws ClassCastException. Setting the params back is what
     * requests a new layout with the changed values.
     */
    public final void setItemLayout(final SettingItem item, int height, int topMargin, boolean itemTopSpace) {
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
        lp.height = height;
        if(itemTopSpace) {
            lp.topMargin = topMargin;
        }
        item.setLayoutParams(lp);

    }

    @Override
    public void changeViewDisplay() {
        if(interfaceItem != null) {
            updateTextSize();

            // 判断屏幕比例
            if (DeviceUtils.isSmallRatio(winRatio)) {
                // 背景换成小比例屏的背景
                ThemeHelper.setBgResId(ReadModeTheme.pressBgDrawable8Top, interfaceItem.getItemView());
                ThemeHelper.setBgResId(ReadModeTheme.roundedSelectorBg, pluginItem.getItemView()
                        , widgetItem.getItemView()
                        , problemItem.getItemView()
                        , cityManagerItem.getItemView());
                ThemeHelper.setBgResId(ReadModeTheme.pressBgDrawable8Bottom, outOfMemoryItem.getItemView());
                // problemItem first gets the rounded selector along with the middle rows, and then
                // gets pressBgDrawable8. The later call wins, so on small-ratio screens it carries
                // that background. interfaceItem gets the top variant and outOfMemoryItem the
                // bottom one.
                ThemeHelper.setBgResId(ReadModeTheme.pressBgDrawable8, problemItem.getItemView());
            } else {
                ThemeHelper.setBgResId(ReadModeTheme.roundedSelectorBg, interfaceItem.getItemView()
                        , pluginItem.getItemView()
                        , widgetItem.getItemView()
                        , problemItem.getItemView()
                        , outOfMemoryItem.getItemView()
                        , cityManagerItem.getItemView());
            }
            // All six rows share a height of 50, scaled by window ratio and height. The 8-unit top
            // margin goes only to interfaceItem and problemItem.
            int height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50.0F);
            // 顶部填充空间
            int topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0F);
            setItemLayout(interfaceItem, height, topMargin, true);
            setItemLayout(pluginItem, height, topMargin, false);
            setItemLayout(widgetItem, height, topMargin, false);
            setItemLayout(cityManagerItem, height, topMargin, false);
            setItemLayout(outOfMemoryItem, height, topMargin, false);
            setItemLayout(problemItem, height, topMargin, true);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The layout must be set before the lookups. All lookups must finish before updateReadMode
        // runs, because it reads every row with no null check.
        setContentView(R.layout.activity_use_help);
        containerLayout = findViewById(R.id.activity_use_help);
        divider = findViewById(R.id.divider);
        titleBar = findViewById(R.id.rl_title);
        contentContainer= findViewById(R.id.content_container);
        interfaceItem = findViewById(R.id.si_interface_description);
        firstDivider = findViewById(R.id.line1);
        pluginItem = findViewById(R.id.si_plugin_description);
        secondDivider = findViewById(R.id.line2);
        widgetItem = findViewById(R.id.si_widget_set);
        thirdDivider = findViewById(R.id.line3);
        cityManagerItem = findViewById(R.id.si_city_manager);
        problemItem = findViewById(R.id.si_problem_feedback);
        fourthDivider = findViewById(R.id.line4);
        outOfMemoryItem = findViewById(R.id.si_out_of_memory);
        updateReadMode();
        changeViewDisplay();
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initListener() {
        // Reads the fields filled by initView, so it must run after initView.
        interfaceItem.setOnClickListener(this);
        pluginItem.setOnClickListener(this);
        widgetItem.setOnClickListener(this);
        problemItem.setOnClickListener(this);
        outOfMemoryItem.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        cityManagerItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that FastClickUtil reports as a fast double click is ignored entirely.
        if (FastClickUtil.isFastDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.iv_back:
                UseHelpActivity.this.finish();
                break;
            case R.id.si_interface_description:
                startActivity(new Intent(UseHelpActivity.this, WeatherDescriptionActivity.class));
                AnalyticsUtil.onEvent(MyApplication.getAppContext(), "Me_Set_UseHelp_InterfaceDescription_Click");
                break;
            case R.id.si_city_manager:
                startActivity(new Intent(UseHelpActivity.this, CityManagerDescriptionActivity.class));
                AnalyticsUtil.onEvent(MyApplication.getAppContext(), "Me_Set_UseHelp_CityAddDelete");
                break;
            case R.id.si_plugin_description:
                AnalyticsUtil.onEventWithKeyValue(UseHelpActivity.this, "mePlug-inunit", "语言", "中国");
                String addPluginTip = getString(R.string.add_plugin_tip);
                // The listener given to the page starts the widget help settings screen. It has
                // its own fast-click guard, separate from the one at the top of this method.
                openWebPage(UseHelpActivity.this, addPluginTip, WeatherUtils.getAddPluginUrl(), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // 桌面插件设置
                        startActivity(new Intent(UseHelpActivity.this, WidgetHelpSetActivity.class));
                    }
                });
                break;
            case R.id.si_widget_set:
                // 桌面插件设置
                startActivity(new Intent(UseHelpActivity.this, WidgetHelpSetActivity.class));
                break;
            case R.id.si_problem_feedback:
                AnalyticsUtil.onEvent(UseHelpActivity.this, "mePluginproblem");
                String feedbackTitle = getString(R.string.disscuss_problems);
                // Because this URL contains the issue page path, openWebPage sets the membership
                // flag from MembershipManager.
                openHelpPage(UseHelpActivity.this, feedbackTitle, UrlConfig.buildBaseUrl("/page_ashionweather/my/issue_my.html"), false);
                break;
            case R.id.si_out_of_memory: // 内存溢出问题解决方案
                openOutOfMemoryHelp(this);
                break;
        }
    }

    @Override
    public void updateReadMode() {
        //状态栏
        isStatusBarSet = true;
        // Colours the status bar with the theme's subtitle colour and sets isStatusBarSet.
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));

        ThemeHelper.setBgResId(ReadModeTheme.contentColor, titleBar);

        ThemeHelper.setBgResId(ReadModeTheme.secondaryBgColor, containerLayout);
        // The four separators share the line colour. The extra divider is forced visible but given
        // a transparent background.
        ThemeHelper.setBgResId(ReadModeTheme.lineColor, firstDivider, secondDivider, thirdDivider, fourthDivider);
        ViewUtils.setVisibilityIfChanged(divider, View.VISIBLE);
        ThemeHelper.setBgResId(ReadModeTheme.bgTransparent, divider);

        // 判断屏幕比例
        if (DeviceUtils.isSmallRatio(winRatio)) {
            // 背景换成小比例屏的背景
            ThemeHelper.setBgResId(ReadModeTheme.pressBgDrawable8Top, interfaceItem.getItemView());
            ThemeHelper.setBgResId(ReadModeTheme.roundedSelectorBg, pluginItem.getItemView()
                    , widgetItem.getItemView()
                    , problemItem.getItemView()
                    , cityManagerItem.getItemView());
            ThemeHelper.setBgResId(ReadModeTheme.pressBgDrawable8Bottom, outOfMemoryItem.getItemView());
            // Repeats changeViewDisplay's background choice, including the problemItem override.
            // The two copies must be kept in step, or the rows would look different depending on
            // which method ran last.
            ThemeHelper.setBgResId(ReadModeTheme.pressBgDrawable8, problemItem.getItemView());
        } else {
            ThemeHelper.setBgResId(ReadModeTheme.roundedSelectorBg, interfaceItem.getItemView()
                    , pluginItem.getItemView()
                    , widgetItem.getItemView()
                    , problemItem.getItemView()
                    , outOfMemoryItem.getItemView()
                    , cityManagerItem.getItemView());
        }

        ThemeHelper.setTextColor(ReadModeTheme.titleColor, interfaceItem.getTv_left()
                , pluginItem.getTv_left()
                , widgetItem.getTv_left()
                , problemItem.getTv_left()
                , outOfMemoryItem.getTv_left()
                , cityManagerItem.getTv_left());

        // Every right-hand arrow icon takes the same themed drawable, just as every row title
        // above takes the title colour.
        ImageView[] ivList = new ImageView[]{
                interfaceItem.getIv_right(),
                pluginItem.getIv_right(),
                widgetItem.getIv_right(),
                problemItem.getIv_right(),
                outOfMemoryItem.getIv_right(),
                cityManagerItem.getIv_right(),
        };
        ThemeHelper.setSrc(ThemeColors.themeDrawableP, ivList);
    }

    @Override
    public String getPageName() {
        return "使用帮助";
    }
}
