/*
 * Hosts the app's bottom-tab screen. onCreate sets up ads and an update check, and may show rating
 * and widget prompts when StartActivity opened it. It then builds a FragmentTabHost with weather,
 * me and news tabs, whose tag strings are the same ones every later tab switch uses. A radio group
 * drives the tab host through its checked-change listener, and the host and the news button are
 * also stored in AppConstant.StaticVariable. A CHANGE_NEWS broadcast only sets a flag, and the
 * switch to the news tab happens in the next onResume. Two back presses within two seconds clear
 * the shared static data, close the city database and finish every activity.
 */
package com.lu.ashionweather.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.db.CityDB;
import com.lu.ashionweather.fragment.MainFragment;
import com.lu.ashionweather.fragment.MainFragmentEn;
import com.lu.ashionweather.fragment.SetFragment;
import com.lu.utils.ActivityStackManager;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.CustomNestRadioGroup;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.autoupdate.utils.UpdateUtils;
import com.lu.feedback.util.Give5StarUtils;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.news.NewsFragment;
import com.lu.recommendapp.activity.RecommendAppFragment_Ads;
import com.lu.recommendapp.utils.AdParameterUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.utils.Toast;
import com.umeng.socialize.UMShareAPI;

import java.util.Date;

/**
 * 主Activity
 */
public class MainTabActivity extends BaseFragmentActivity {

    /**
     * Red dot on the news tab, made visible in onCreate depending on the stored news-read time and
     * hidden whenever the news tab is opened.
     */
    TextView iconRedHot;

    private FragmentTabHost tabHost;

    private CustomNestRadioGroup mainTabGroup;

    private RadioButton rbMainNews;

    /**
     * Set by showTableChangeReceiver and used up in onResume, which switches to the news tab and
     * clears it again.
     */
    boolean isShowNesTable = false;
    /**
     * Result of the last StatusBarUtil.setTransparentOfImage call; onResume tries again while this
     * is false.
     */
    public boolean isCanSetStatusBar;

    public static final String CHANGE_NEWS = "change_news_table";

    /**
     * Time of the back press that showed the exit toast; it starts at 0, so the first press always
     * only shows the toast.
     */
    private long lastBackTime = 0l;
    private long currentBackTime = 0l;


    /**
     * Preference key holding, in epoch milliseconds, the time the news red dot was last shown.
     */
    public static final String KEY_NEWS_READ = "KEY_NEWS_READ";

    /**
     * Set true in onCreate and false on the double-back exit; being static, it is shared by all
     * instances and readable without one.
     */
    public static boolean isAlive = false;

    public FragmentManager mFragmentManager = null;
    // 天气
    private MainFragment mainFragment;
    private MainFragmentEn mainFragmentEn;
    // 推荐
    private RecommendAppFragment_Ads recommendAppFragment;

    // 新闻
    public NewsFragment newsFragment;
    // 设置
    private SetFragment setFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 初始化广播接收器
         */
        initFilter();

        isAlive = true;
        mFragmentManager = getSupportFragmentManager();

        // Runs before the layout is set, so a launch that carries a umUrl extra opens the news
        // detail view first.
        startNewsDetailActivity();

        // Any exception in tab setup is caught here, shows a toast and closes this screen, since
        // the steps after the failing one are left undone.
        try {
            setContentView(R.layout.weather_main_tabhost);

            // Ad ids are looked up by key through AdParameterUtils; the same five keys also feed
            // the news tab bundle below.
            ProduceAdUtils produceAdUtils = new ProduceAdUtils(this, new LinearLayout(this),
                    AdParameterUtils.getAdValue(this, "ADID_BANNER_BAIDU")
                    , AdParameterUtils.getAdValue(this, "ADID_BANNER_POS_BAIDU")
                    , AdParameterUtils.getAdValue(this, "ADID_NATIVE_BANNER_GOOGLE")
                    , AdParameterUtils.getAdValue(this, "ADID_BANNER_GDT_APPID")
                    , AdParameterUtils.getAdValue(this, "ADID_BANNER_GDT_POSID")
                    , 100);
            produceAdUtils.initAds();

            // 检测更新(参数分别是：Context, 获取版本号的url，启动页面的class类名，主标题、logo)
            UpdateUtils.update(this, AppConstant.StaticVariable.urlRecommendUpdate
                    , StartActivity.class.getName()
                    , getString(R.string.type_ashion_weather), R.drawable.weather_logo);

            Intent intent = getIntent();
            if (null != intent) {
                // The rating and widget prompts run only when StartActivity marked this launch
                // with the extra; other launches skip them.
                if (intent.getBooleanExtra("isFromStartActivity", false)) {
                    Give5StarUtils.showGive5Dialog(this);

                    /**
                     * 如果已经添加了某些类型的widget，则无须显示alertDialog了
                     */
                    if (!SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_4x1", false) &&
                            !SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_4x2", false) &&
                            !SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_5x1", false) &&
                            !SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_5x2", false)) {
                        // Counts qualifying launches. The dialog shows when the stored count is 1
                        // or 4, because (1-1)%3 and (4-1)%3 are 0, while for 0 Java gives -1. That
                        // means the second and fifth such launch, and never later, since counts
                        // from 5 fail the < 5 test. The count still grows on every qualifying
                        // launch.
                        int widgetDialogCount = SharedPreferenceUtils.getInt(getApplicationContext(), AppConstant.StaticVariable.WIDGETDIALOGCOUNT, 0);
                        if (widgetDialogCount < 5 && (widgetDialogCount - 1) % 3 == 0) {
                            Utils.createWidgetDialog(this);
                        }
                        widgetDialogCount++;
                        SharedPreferenceUtils.saveInt(getApplicationContext(), AppConstant.StaticVariable.WIDGETDIALOGCOUNT, widgetDialogCount);
                    }
                }
            }

            tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
            // setup must run before any addTab; tabcontent is the container that receives the tab
            // fragments.
            tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
            mainTabGroup = (CustomNestRadioGroup) findViewById(R.id.mainTabGroup);

            // 天气
            RadioButton rbWeather = (RadioButton) findViewById(R.id.mainTabWeather);
            // 我
            RadioButton rbTabSet = (RadioButton) findViewById(R.id.mainTabSet);
            // 最新闻
            rbMainNews = (RadioButton) findViewById(R.id.mainTabNews);

            iconRedHot = (TextView)findViewById(R.id.icon_redHot);
            // Published statically, like tabHost further down, so other classes can reach the news
            // button and switch tabs.
            AppConstant.StaticVariable.rbMainNews = rbMainNews;

            // With no stored value the default 0 becomes the epoch time.
            boolean isBefore = DateUtils.isBeforeToday(new Date(SharedPreferenceUtils.getLong(this, MainTabActivity.KEY_NEWS_READ, 0)));

            if (isBefore) {
                iconRedHot.setVisibility(View.VISIBLE);
                // Saving the current time here makes later launches on the same day take the else
                // branch and keep the dot hidden.
                SharedPreferenceUtils.saveLong(this, MainTabActivity.KEY_NEWS_READ, System.currentTimeMillis());
            } else {
                iconRedHot.setVisibility(View.GONE);
            }

            // Only one of the two weather fragments is created, and the same
            // Utils.isChinaContainsTWUser test picks the weather tab's class below.
            if (Utils.isChinaContainsTWUser()) {
                mainFragment = new MainFragment();
            } else {
                mainFragmentEn = new MainFragmentEn();
            }

            recommendAppFragment = new RecommendAppFragment_Ads();
            setFragment = new SetFragment();

            newsFragment = new NewsFragment();

            /**
             * 设置TabHost类容
             */
            TabHost.TabSpec tabSpec_Weather = tabHost.newTabSpec("天气").setIndicator("天气");
            if (Utils.isChinaContainsTWUser()) {
                Bundle bundle = new Bundle();
                tabHost.addTab(tabSpec_Weather, mainFragment.getClass(), null);
            } else {
                tabHost.addTab(tabSpec_Weather, mainFragmentEn.getClass(), null);
            }

            TabHost.TabSpec tabSpec_Settings = tabHost.newTabSpec("我").setIndicator("我");
            tabHost.addTab(tabSpec_Settings, setFragment.getClass(), null);


            // The news tab gets its ad ids, news urls, package name, share switch and app name and
            // logo through this bundle, which the tab host passes to the fragment as its
            // arguments.
            TabHost.TabSpec tabSpec_News = tabHost.newTabSpec("今日头条").setIndicator("今日头条");
            Bundle bundle_News = new Bundle();

            bundle_News.putString("adBaiduUnitId", AdParameterUtils.getAdValue(this, "ADID_BANNER_BAIDU"));
            bundle_News.putString("adBaiduBannerPosId", AdParameterUtils.getAdValue(this, "ADID_BANNER_POS_BAIDU"));

            bundle_News.putString("adBaiduDuBaoPosId", "");
            bundle_News.putString("adGoogleUnitId", AdParameterUtils.getAdValue(this, "ADID_NATIVE_BANNER_GOOGLE"));

            bundle_News.putString("adTengxunAppId", AdParameterUtils.getAdValue(this, "ADID_BANNER_GDT_APPID"));
            bundle_News.putString("adTengxunPosId", AdParameterUtils.getAdValue(this, "ADID_BANNER_GDT_POSID"));

            bundle_News.putString("news_url", ParamUtils.getParamLocal(this, "NEWS_URL_V2"));
            bundle_News.putString("news_packagename", "com.lu.newsbanner");
            bundle_News.putString("news_apk_download_url", ParamUtils.getParamLocal(this, "NEWS_APK_DOWNLOAD_URL"));
            bundle_News.putBoolean("showShare", true);
            bundle_News.putString("appName", getString(R.string.type_ashion_weather));
            bundle_News.putInt("applogo", R.drawable.weather_logo);
            tabHost.addTab(tabSpec_News, newsFragment.getClass(), bundle_News);

            // A launch from SetFragment lands on the 我 tab, and any other launch, including one
            // with a null intent, lands on weather. The matching radio button is checked so the
            // bar agrees with the visible tab.
            if (null != intent) {
                if (intent.getBooleanExtra("isFromSetFragment", false)) {
                    tabHost.setCurrentTabByTag("我");
                    rbTabSet.setChecked(true);
                } else {
                    tabHost.setCurrentTabByTag("天气");
                    rbWeather.setChecked(true);
                }
            } else {
                tabHost.setCurrentTabByTag("天气");
                rbWeather.setChecked(true);
            }

            AppConstant.StaticVariable.tabHost = tabHost;


            mainTabGroup
                    .setOnCheckedChangeListener(new CustomNestRadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CustomNestRadioGroup group,
                                                     int checkedId) {
                            // The status bar is reapplied on every tab change, before the switch.
                            setStatusBarColor();

                            // Each case maps a radio id to a tab tag. The me and news cases also
                            // send analytics events, split by whether LanguageUtils reports a
                            // mainland China user.
                            switch (checkedId) {
                                case R.id.mainTabWeather:
                                    tabHost.setCurrentTabByTag("天气");
                                    break;
                                case R.id.mainTabSet:
                                    tabHost.setCurrentTabByTag("我");

                                    if (LanguageUtils.isChinaMainlandUser()) {
                                        UmengUtils.addUmengCountListener(MainTabActivity.this, "me", "语言", "中国");
                                    } else {
                                        UmengUtils.addUmengCountListener(MainTabActivity.this, "me", "语言", "外国");
                                    }
                                    break;
                                case R.id.mainTabNews:
                                    // Opening news hides the red dot for the rest of this
                                    // activity's life.
                                    iconRedHot.setVisibility(View.GONE);

                                    tabHost.setCurrentTabByTag("今日头条");

                                    if (LanguageUtils.isChinaMainlandUser()) {
                                        UmengUtils.addUmengCountListener(MainTabActivity.this, "newshome-Clickon");
                                        UmengUtils.addUmengCountListener(MainTabActivity.this, "information", "语言", "中国");
                                    } else {
                                        UmengUtils.addUmengCountListener(MainTabActivity.this, "information", "语言", "外国");
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            Toast.makeText(this, "系统繁忙，请稍后再试!", 1).show();
            finish();
        }
    }

    /**
     * umeng回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that share flows started from this screen get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public CustomNestRadioGroup getMainTabManager() {
        return mainTabGroup;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here; every other key goes to the superclass.
        boolean flag = true;
        // 捕获back 键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出事件
            currentBackTime = System.currentTimeMillis();

            // For example, presses at 5000 and 6500 ms differ by 1500, so the second one exits.
            // Presses at 5000 and 8000 ms differ by 3000, so the second one only shows the toast
            // again and restarts the two-second window.
            if (currentBackTime - lastBackTime > 2000) {
                Toast.makeText(this, getString(R.string.exit_press_onemore), 0).show();
                // 设置最后一次退出时间
                lastBackTime = currentBackTime;
            } else {
                // 2秒之内按
                try {
                    //在退出软件之前，开启通知栏通知
                    UpdateUtils.createNotification();

                    // Nulls the static caches and resets isLoadParams so this data is no longer
                    // held across activities after exit.
                    com.lu.recommendapp.AppConstant.RecommendAppSetting.recommendAppList = null;
                    AppConstant.StaticVariable.urlRecommendUpdate = null;

                    AppConstant.StaticVariable.cityList = null;
                    AppConstant.StaticVariable.hotCityInfoList = null;

                    AppConstant.StaticVariable.weatherInfoMap = null;
                    AppConstant.StaticVariable.weatherImageIdMap = null;
                    AppConstant.StaticVariable.weatherBgMap = null;
                    AppConstant.StaticVariable.weatherWordMap = null;
                    AppConstant.StaticVariable.locationCityInfo = null;

                    AppConstant.StaticVariable.isLoadParams = false;

                    CityDB.getCityDB(this).closeDB();

                } catch (Exception e) {
                    // A failure during cleanup is only logged, so isAlive and finishAllActivity
                    // below still run.
                    e.printStackTrace();
                }
                MainTabActivity.isAlive = false;
                ActivityStackManager.finishAllActivity();
            }

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(isStatusBarSet){
            // Retries the transparent status bar only when the last attempt returned false.
            if (!isCanSetStatusBar) {
                setStatusBarColor();
            }
        }

        // A news-tab request that came by broadcast is applied on resume, and the flag is then
        // cleared so it runs once.
        if (isShowNesTable) {
            showNewsTable();
            isShowNesTable = false;
        }
    }

    /** 显示"今日头条"表格 */
    public void showNewsTable() {
        // Does in code what tapping the news tab does: hides the dot, checks the button, switches
        // the tab and counts the event.
        iconRedHot.setVisibility(View.GONE);

        // 最新闻
        rbMainNews.setChecked(true);
        tabHost.setCurrentTabByTag("今日头条");

        UmengUtils.addUmengCountListener(this, "information");
    }

    private void initFilter() {
        IntentFilter changeTagbleFilter = new IntentFilter();
        changeTagbleFilter.addAction(CHANGE_NEWS);
        // Registered in onCreate and unregistered in onDestroy, so it receives broadcasts for the
        // activity's whole life, including while it is not in front.
        registerReceiver(showTableChangeReceiver, changeTagbleFilter);
    }

    /** 接收切换到"今日头条"表格的广播 */
    private BroadcastReceiver showTableChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (CHANGE_NEWS.equals(intent.getAction())) {
                isShowNesTable = true;
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(showTableChangeReceiver);
        super.onDestroy();
    }

    private void startNewsDetailActivity() {
        Intent intent = getIntent();
        // Only a non-empty umUrl extra opens the news detail view and records the click event.
        if (null != intent && !TextUtils.isEmpty(intent.getStringExtra("umUrl"))) {
            String umUrl = intent.getStringExtra("umUrl");
            String umUrlTitle = intent.getStringExtra("umUrlTitle");

            Utils.startNewsDetailView(this, umUrl, umUrl , "");
            UmengUtils.addUmengCountListener(this, "newsDetails-Clickon");
        }
    }

    @Override
    protected void setStatusBarColor() {
        // Stores whether the transparent status bar was applied; onResume reads it to decide
        // whether to try again.
        isCanSetStatusBar = StatusBarUtil.setTransparentOfImage(this, false);
    }
}
