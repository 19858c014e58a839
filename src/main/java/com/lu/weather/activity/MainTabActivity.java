/*
 * Hosts the app's three bottom tabs (weather, news and the "我" settings page) in a
 * FragmentTabHost, driven by a custom radio group whose checked button picks the tab. onCreate
 * registers a broadcast receiver, opens a news detail page if a push link came in, loads ads, may
 * show rating and widget prompts, then builds the tabs. The locale and SDK level decide which
 * weather and news fragment classes are used. Some objects are published through
 * AppConstant.StaticVariable for other classes, and a double press of back clears those statics
 * before finishing.
 */
package com.lu.weather.activity;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.cmcm.newssdk.NewsSdk;
import com.cmcm.newssdk.fragment.NewsTabListFragment;
import com.cmcm.newssdk.onews.model.ONewsScenario;
import com.lu.ashionweather.R;
import com.lu.autoupdate.utils.UpdateUtils;
import com.lu.feedback.util.Give5StarUtils;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.news.NewsFragment;
import com.lu.recommendapp.activity.RecommendAppFragment_Ads;
import com.lu.ashionweather.AppConstant;
import com.lu.weather.db.CityDB;
import com.lu.weather.fragment.MainFragment;
import com.lu.weather.fragment.MainFragmentEn;
import com.lu.weather.fragment.SetFragment;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.utils.DateUtils;
import com.lu.weather.utils.ExitUtils;
import com.lu.utils.LanguageUtils;
import com.lu.weather.utils.ParamUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.CustomNestRadioGroup;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainTabActivity extends BaseFragmentActivity {
    /**
     * 下一页时，当前页面是否存活
     */
    public static boolean isAlive = false;

    private RadioButton rbMainNews;

    private MainFragment mainFragment;

    public FragmentManager mFragmentManager;
    private MainFragmentEn mainFragmentEn;
    public NewsFragment newsFragment;
    private NewsTabListFragment newsFragmentEn;
    private RecommendAppFragment_Ads recommendAppFragment;
    private SetFragment setFragment;
    private FragmentTabHost tabHost;
    private CustomNestRadioGroup mainTabGroup;
    /**
     * Broadcast action that asks this activity to switch to the news tab the next time it resumes.
     */
    public static final String CHANGE_NEWS = "change_news_table";
    /**
     * Set by the receiver and cleared in onResume once the news tab has been shown.
     */
    boolean isShowNesTable = false;
    /**
     * Preference key holding the time, in milliseconds, at which the news badge was last shown.
     */
    public static final String KEY_NEWS_READ = "KEY_NEWS_READ";
    ImageView iconRedHot;

    /**
     * 记录上次返回键点的时间戳
     */
    private long lastBackTime = 0;
    /**
     * 记录第二次点的时间戳
     */
    private long currentBackTime = 0;

    /**
     * Only records the request, so the tab switch happens in onResume while the activity is in the
     * foreground rather than from the broadcast callback.
     */
    private BroadcastReceiver showTableChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (CHANGE_NEWS.equals(intent.getAction())) {
                isShowNesTable = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the try block, so onDestroy's unregister always has a matching
        // registration, even when setup fails and finish() is called.
        initFilter();
        isAlive = true;
        mFragmentManager = getSupportFragmentManager();

        // Runs before the layout is set, so a detail page opened from a push link is started on
        // top of this activity.
        startNewsDetailActivity();

        try {
            // Clears any exit flag left by an earlier double-back exit in the same process.
            ExitUtils.isExit = false;

            setContentView(R.layout.weather_main_tabhost);

            // Ad IDs are read from local params, and the same keys feed the news tab's argument
            // bundle further down.
            ProduceAdUtils produceAdUtils = new ProduceAdUtils(this, new LinearLayout(this),
                    ParamUtils.getParamLocal(this, "ADID_BANNER_BAIDU"),
                    ParamUtils.getParamLocal(this, "ADID_BANNER_POS_BAIDU"),
                    ParamUtils.getParamLocal(this, "ADID_NATIVE_BANNER_GOOGLE"),
                    ParamUtils.getParamLocal(this, "ADID_BANNER_GDT_APPID"),
                    ParamUtils.getParamLocal(this, "ADID_BANNER_GDT_POSID"),
                    100);
            produceAdUtils.initAds();

            // 弹出自动升级对话框
            UpdateUtils.update(this, AppConstant.StaticVariable.urlRecommendUpdate,
                    StartActivity.class.getName(),
                    getString(com.lu.news.R.string.app_name),
                    R.drawable.weather_logo);

            // Give me a five star
            Intent intent = getIntent();
            // The rating and widget prompts only run when StartActivity launched this screen, not
            // when it is reopened from another page.
            if (intent != null && intent.getBooleanExtra("isFromStartActivity", false)) {
                Give5StarUtils.showGive5Dialog(MainTabActivity.this);

                // The widget prompt is considered only if none of the four widget-size flags has
                // been saved as true.
                if (!SharedPreferenceUtils.getBoolean(getApplicationContext(),
                        "widget_4x1", false)
                        && !SharedPreferenceUtils.getBoolean(getApplicationContext(),
                        "widget_4x2", false)
                        && !SharedPreferenceUtils.getBoolean(getApplicationContext(),
                        "widget_5x1", false)
                        && !SharedPreferenceUtils.getBoolean(getApplicationContext(),
                        "widget_5x2", false)) {
                    int widgetDialogCount = SharedPreferenceUtils.getInt(getApplicationContext(),
                            AppConstant.StaticVariable.WIDGETDIALOGCOUNT, 0);

                    // Counter trace: 0 gives (0-1)%3 = -1 in Java, so no dialog; 1 shows it, 2 and
                    // 3 do not, 4 shows it again, and from 5 on the first test fails. The dialog
                    // therefore appears on the second and fifth qualifying launches.
                    if (widgetDialogCount < 5 && (widgetDialogCount - 1) % 3 == 0) {
                        Utils.createWidgetDialog(this);
                    }
                    // The count is saved on every qualifying launch, whether or not the dialog was
                    // shown.
                    widgetDialogCount++;
                    SharedPreferenceUtils.saveInt(getApplicationContext(),
                            AppConstant.StaticVariable.WIDGETDIALOGCOUNT,
                            widgetDialogCount);
                }
            }

            tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
            // setup must run before any addTab call, because it gives the host the fragment
            // manager and the container that tab fragments go into.
            tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
            mainTabGroup = (CustomNestRadioGroup) findViewById(R.id.mainTabGroup);
            RadioButton rbWeather = (RadioButton) findViewById(R.id.mainTabWeather);
            RadioButton rbTabSet = (RadioButton) findViewById(R.id.mainTabSet);
            rbMainNews = (RadioButton) findViewById(R.id.mainTabNews);
            iconRedHot = (ImageView) findViewById(R.id.icon_redHot);
            // Published statically so other classes can reach the news button, the tab host and
            // the bar height. tabHostHeight is the raw layout value, which may be a WRAP_CONTENT
            // or MATCH_PARENT constant rather than pixels.
            AppConstant.StaticVariable.rbMainNews = rbMainNews;
            ViewGroup.LayoutParams paras = (ViewGroup.LayoutParams) mainTabGroup.getLayoutParams();
            AppConstant.StaticVariable.tabHostHeight = paras.height;

            // A missing key reads as 0 (the epoch). When DateUtils reports that time as before
            // today, the badge is shown and the time is reset to now, so later launches that
            // DateUtils does not treat as an earlier day keep it hidden.
            if (DateUtils
                    .isBeforeToday(new Date(SharedPreferenceUtils.getLong(this, KEY_NEWS_READ, 0)))) {
                iconRedHot.setVisibility(View.VISIBLE);
                SharedPreferenceUtils.saveLong(this, KEY_NEWS_READ, System.currentTimeMillis());
            } else {
                iconRedHot.setVisibility(View.GONE);
            }

            // Only one of the two weather fragments is created, and the matching test below
            // decides which field is used, so the two tests must stay the same.
            if (Utils.isChinaContainsTWUser()) {
                mainFragment = new MainFragment();
            } else {
                mainFragmentEn = new MainFragmentEn();
            }

            recommendAppFragment = new RecommendAppFragment_Ads();

            setFragment = new SetFragment();

            // 国内用户或低版本系统使用自有新闻页，其余使用新闻SDK
            if (Utils.isChinaContainsTWUser() || com.lu.news.utils.Utils.isLowerSDK()) {
                newsFragment = new NewsFragment();
            } else {
                setScenario();
                newsFragmentEn = new NewsTabListFragment();
            }

            // The tags "天气", "我" and "今日头条" are matched as strings here, in the radio listener and
            // in showNewsTable. Renaming one means changing every use.
            TabHost.TabSpec tabSpec_Weather = tabHost.newTabSpec("天气").setIndicator("天气");
            if (Utils.isChinaContainsTWUser()) {
                Bundle bundle_Weather = new Bundle();

                tabHost.addTab(tabSpec_Weather, mainFragment.getClass(), null);
            } else {
                if (com.lu.news.utils.Utils.isLowerSDK()) {
                    tabHost.addTab(tabSpec_Weather, mainFragmentEn.getClass(), null);
                }else {
                    tabHost.addTab(tabSpec_Weather, mainFragmentEn.getClass(), null);
                }

            }

            TabHost.TabSpec tabSpec_Settings = tabHost.newTabSpec("我").setIndicator("我");
            tabHost.addTab(tabSpec_Settings, setFragment.getClass(), null);

            // The tab host gets only a class and an optional argument bundle, so the ad and news
            // settings reach the in-house news fragment through these arguments.
            TabHost.TabSpec tabSpec_News = tabHost.newTabSpec("今日头条").setIndicator("今日头条");
            Bundle bundle_News = new Bundle();
            bundle_News.putString("adBaiduUnitId",
                    ParamUtils.getParamLocal(this, "ADID_BANNER_BAIDU"));
            bundle_News.putString("adBaiduBannerPosId",
                    ParamUtils.getParamLocal(this, "ADID_BANNER_POS_BAIDU"));
            bundle_News.putString("adBaiduDuBaoPosId", "");
            bundle_News.putString("adGoogleUnitId",
                    ParamUtils.getParamLocal(this, "ADID_NATIVE_BANNER_GOOGLE"));
            bundle_News.putString("adTengxunAppId",
                    ParamUtils.getParamLocal(this, "ADID_BANNER_GDT_APPID"));
            bundle_News.putString("adTengxunPosId",
                    ParamUtils.getParamLocal(this, "ADID_BANNER_GDT_POSID"));
            bundle_News.putString("news_url", ParamUtils.getParamLocal(this, "NEWS_URL"));
            bundle_News.putString("news_packagename",
                    ParamUtils.getParamLocal(this, "NEWS_PACKAGENAME"));
            bundle_News.putString("news_apk_download_url",
                    ParamUtils.getParamLocal(this, "NEWS_APK_DOWNLOAD_URL"));
            bundle_News.putBoolean("showShare", true);
            bundle_News.putString("appName", getString(com.lu.news.R.string.app_name));
            bundle_News.putInt("applogo", R.drawable.weather_logo);
            // Uses the same condition that chose which news fragment to create, so the field read
            // here is the one that was set.
            if (Utils.isChinaContainsTWUser() || com.lu.news.utils.Utils.isLowerSDK())
                tabHost.addTab(tabSpec_News, newsFragment.getClass(), bundle_News);
            else
                tabHost.addTab(tabSpec_News, newsFragmentEn.getClass(), null);

            // Coming back from the settings flow reopens the "我" tab. Otherwise the weather tab is
            // shown, and the matching radio button is checked as well so the bar agrees with the
            // tab.
            if (intent != null && intent.getBooleanExtra("isFromSetFragment", false)) {
                tabHost.setCurrentTabByTag("我");
                rbTabSet.setChecked(true);
            } else {
                tabHost.setCurrentTabByTag("天气");
                rbWeather.setChecked(true);
            }

            AppConstant.StaticVariable.tabHost = tabHost;
            // Maps each radio button to its tab tag and logs a usage event with a China or
            // non-China label. Selecting news also hides the badge.
            mainTabGroup.setOnCheckedChangeListener(new CustomNestRadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CustomNestRadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.mainTabWeather:
                            tabHost.setCurrentTabByTag("天气");
                            break;
                        case R.id.mainTabNews:
                            iconRedHot.setVisibility(View.GONE);
                            tabHost.setCurrentTabByTag("今日头条");
                            if (LanguageUtils.isChinaMainlandUser()) {
                                Utils.addUmCount("information", "语言", "中国");
                            } else {
                                Utils.addUmCount("information", "语言", "外国");
                            }
                            break;
                        case R.id.mainTabSet:
                            tabHost.setCurrentTabByTag("我");
                            if (LanguageUtils.isChinaMainlandUser()) {
                                Utils.addUmCount("me", "语言", "中国");
                            } else {
                                Utils.addUmCount("me", "语言", "外国");
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Any failure during setup shows a toast and closes the activity, since it may be
            // only partly built.
            Toast.makeText(this, "系统繁忙，请稍后再试!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results on to the Umeng share API so share flows started from any tab get their
        // callbacks.
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng 分享需要加上的重写方法
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    public CustomNestRadioGroup getMainTabManager() {
        return mainTabGroup;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Double-press trace: lastBackTime starts at 0, so a press at 10000 ms gives a gap of
        // 10000 > 2000, shows the toast and stores 10000. A press at 11500 gives a gap of 1500 and
        // exits. A gap of exactly 2000 also exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            currentBackTime = System.currentTimeMillis();

            if (currentBackTime - lastBackTime > 2000) {
                Toast.makeText(this, getString(com.lu.news.R.string.exit_press_onemore), Toast.LENGTH_SHORT)
                        .show();

                lastBackTime = currentBackTime;
            } else {
                try {
                    UpdateUtils.createNotification();

                    // Nulls the shared static caches and resets isLoadParams so the next launch in
                    // the same process reloads them. It then closes the city database. A failure
                    // here is only printed, and the exit still goes ahead.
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
                    e.printStackTrace();
                }
                isAlive = false;
                ExitUtils.isExit = true;
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        // Back is always consumed here, so the system never finishes the activity on its own; only
        // the second press calls finish().
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after use, so a single broadcast switches tabs only once.
        if (isShowNesTable) {
            showNewsTable();
            isShowNesTable = false;
        }
    }

    /**
     * Public so other screens can jump to news. It keeps the badge, the radio button and the tab
     * host in step and logs the visit.
     */
    public void showNewsTable() {
        iconRedHot.setVisibility(View.GONE);
        rbMainNews.setChecked(true);
        tabHost.setCurrentTabByTag("今日头条");
        Utils.addUmCountListener("information");
    }

    /**
     * 注册切换到新闻页的广播
     */
    private void initFilter() {
        IntentFilter changeTagbleFilter = new IntentFilter();
        changeTagbleFilter.addAction(CHANGE_NEWS);
        registerReceiver(showTableChangeReceiver, changeTagbleFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made at the start of onCreate.
        unregisterReceiver(showTableChangeReceiver);
        super.onDestroy();
    }

    /**
     * Builds the category list for the news SDK before its fragment is created. The SDK receives
     * eight scenarios, in the order they are added to the list rather than the order they are
     * created.
     */
    private void setScenario() {
        List<ONewsScenario> defaultScenarios = new ArrayList<>();
        ONewsScenario SC_00 = ONewsScenario.create((byte) 1, (byte) 1, (byte) 29);

        ONewsScenario SC_01 = ONewsScenario.create((byte) 1, (byte) 1, (byte) 1);
        ONewsScenario.create((byte) 1, (byte) 1, (byte) 29);
        ONewsScenario SC_02 = ONewsScenario.create((byte) 1, (byte) 1, (byte) 2);

        ONewsScenario SC_03 = ONewsScenario.create((byte) 1, (byte) 1, (byte) 3);
        ONewsScenario.create((byte) 1, (byte) 1, (byte) 5);
        ONewsScenario.create((byte) 1, (byte) 1, (byte) 8);
        ONewsScenario.create((byte) 1, (byte) 1, (byte) 10);
        ONewsScenario SC_06 = ONewsScenario.create((byte) 1, (byte) 1, (byte) 6);
        ONewsScenario SC_2A = ONewsScenario.create((byte) 1, (byte) 1, (byte) 42);
        ONewsScenario.create((byte) 1, (byte) 1, (byte) 12);
        ONewsScenario SC_04 = ONewsScenario.create((byte) 1, (byte) 1, (byte) 4);
        ONewsScenario.create((byte) 1, (byte) 1, (byte) 9);
        ONewsScenario.create((byte) 1, (byte) 1, (byte) 26);
        ONewsScenario.create((byte) 1, (byte) 1, (byte) 15);
        ONewsScenario.create((byte) 1, (byte) 1, (byte) 18);
        ONewsScenario.create((byte) 1, (byte) 1, (byte) 16);
        ONewsScenario.create((byte) 1, (byte) 1, (byte) 22);
        ONewsScenario SC_32 = ONewsScenario.create((byte) 1, (byte) 1, (byte) 50);
        defaultScenarios.add(SC_00);

        defaultScenarios.add(SC_03);
        defaultScenarios.add(SC_01);
        defaultScenarios.add(SC_32);
        defaultScenarios.add(SC_04);
        defaultScenarios.add(SC_02);
        defaultScenarios.add(SC_06);
        defaultScenarios.add(SC_2A);


        NewsSdk.INSTANCE.setONewsScenarios(defaultScenarios);
    }

    /**
     * 由umeng推送的消息启动
     */
    private void startNewsDetailActivity() {
        Intent intent = getIntent();
        // A non-empty "umUrl" extra marks a push launch. Its title extra is used as both the title
        // and the type of the NewsInfo passed to the detail page.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("umUrl"))) {
            String newsDetailUrl = intent.getStringExtra("umUrl");
            String newsTitle = intent.getStringExtra("umUrlTitle");
            Intent newsDetailInent = new Intent(this, NewsDetailActivity.class);
            NewsInfo newsInfo = new NewsInfo();
            newsInfo.setTitle(newsTitle);
            newsInfo.setType(newsTitle);
            newsInfo.setUrlDetail(newsDetailUrl);
            newsDetailInent.putExtra("NewsInfo", newsInfo);
            startActivity(newsDetailInent);
        }
    }

}
