/*
 * Builds and runs the main weather screen around a horizontal pager of city pages, with a title
 * bar showing the city name, a location icon and page dots, a dynamic weather background, status
 * bar spacing and a news search header. onCreateView inflates the layout once and reuses it.
 * Paging calls initTitle, which writes the shared static current city index and brings the dots in
 * line with the city list. changeMainBg repaints the background only for that index. Lifecycle
 * callbacks pass pause and resume to the background view and keep a timestamp that can trigger an
 * app restart. onDestroy tears down the page fragments and views.
 */
package com.lu.ashionweather.fragment.abs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.ManageCityActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.adpater.MyFragmentPageAdapter;
import com.lu.ashionweather.dynamicbackground.drawer.BaseDrawer;
import com.lu.ashionweather.dynamicbackground.view.DynamicWeatherLayout;
import com.lu.ashionweather.umengshare.CustomUmShareListener;
import com.lu.utils.ActivityStackManager;
import com.lu.ashionweather.utils.DynamicViewUtils;
import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.utils.MainFragmentTitleUtils;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.SharUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.MainNewsListView;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.news.activity.SearchAct;
import com.lu.news.cash.NewsSearchHotCash;
import com.lu.news.view.ViewPagerHorizontal;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.umeng.socialize.ShareAction;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>功能描述: 把切换背景等其它的方法放在这个main里面
 */
@SuppressLint("InflateParams")
public abstract class AbsBaseMainFragment extends AbsBaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Inflated only once in onCreateView and reused when the view is recreated. releaseResources
     * sets it to null, so the next onCreateView builds a fresh tree.
     */
    protected View rootView;
    /**
     * Status bar spacer. setStatusBarHeight(true) sizes it to the status bar plus the title
     * height, and changeTitle can swap its background.
     */
    public View topView;
    protected ViewPagerHorizontal viewPager;
    // 城市名称
    protected TextView titleLocation;
    protected ImageView titleLocationImage;// 如果是当前位置就显示一个定位的icon图标
    // 控制指示器图标
    protected LinearLayout titleCityIndexLayout;
    /**
     * One dot per city, aligned by index with Utils.getCityList(). It stays null until initTitle
     * first sees more than one city.
     */
    protected List<ImageView> imageViewList;
    // 按钮图标
    protected ImageButton shareBtnLayout;
    protected ImageButton manageCityBtnLayout;
    boolean isFirst = true;
    // 展示的背景图片
    private ImageView topBackgroundImage;
    // 引导页布局
    private FrameLayout slideScreenLayout;
    // 滑动背景图片
    protected ImageView bottomBackgroundImage;
    private View mainLayout;
    private ShareAction mShareAction;
    private CustomUmShareListener uMShareListener;

    private RelativeLayout showCityLayout;
    /**
     * Page fragments in city order. changeTitle and changeMainBg index it directly by position, so
     * it must hold an entry for every position they are given.
     */
    protected List<AbsWeatherFragment> fragmentList;
    // 适配器
    protected MyFragmentPageAdapter adapter;
    // 上次进入时间
    public long enterThisFragmentTime = System.currentTimeMillis();
    //新闻模块
    protected View newsTitle;
    protected MainNewsListView news_out_listview;
    public static Bitmap shareCacheBitmap;

    protected View commonMainTitle;
    public FrameLayout weatherTitle;
    protected View viewLayer;
    private DynamicWeatherLayout dynamicWeatherView;
    protected MainFragmentTitleUtils mainFragmentTitleUtils;// 天气和新闻界面切换的管理类

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are wired only on the first call. Later calls return the same tree, so its state
        // survives view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.weather_main_fragment, null);
            // 主界面显示区域
            //这里恢复已选中的城市
            if (Utils.getCityList().size() < AppConstant.StaticVariable.currentCityIndex + 1) {
                AppConstant.StaticVariable.currentCityIndex = 0;
            }
            mainLayout = (View) rootView.findViewById(R.id.mainLayout);
            topView = (View) rootView.findViewById(R.id.viewStatusBar);
            viewLayer = (View) rootView.findViewById(R.id.viewLayer);
            // Order matters. initTitle, initBackground and initViewPager all read the clamped
            // index. initViewPager must run before initTitleHeight, because
            // setStatusBarHeight(false) reads viewPager's layout params.
            setOnClickListener();
            initTitle(AppConstant.StaticVariable.currentCityIndex);
            initBackground();
            initViewPager();
            initTitleHeight();
            initInterstitialAds();
            // The flag defaults to true and is cleared before initUserGuide runs, so the guide is
            // set up on one launch only.
            boolean isShowUserGuide = SharedPreferenceUtils.getBoolean(this.getActivity(),
                    "IsShowUserGuide", true);

            if (isShowUserGuide) {
                SharedPreferenceUtils.saveBoolean(getActivity(), "IsShowUserGuide", false);
                initUserGuide();
            }
        }
        // A View can have only one parent, and the reused rootView may still be attached to the
        // previous container.
        ViewGroup parentView = (ViewGroup) rootView.getParent();
        if (parentView != null) {
            parentView.removeView(rootView);
        }
        // Runs on every call, so read-mode and text-size changes made while the view was away
        // appear on the reused tree.
        updateReadMode();
        changeTextSize();
        return rootView;
    }

    private void initTitle(final int position) {
        try {
            // Writes the shared static index first, so the dot loop below and other readers of
            // currentCityIndex see the new page.
            AppConstant.StaticVariable.currentCityIndex = position;

            // Does real work only once; the method guards itself on newsTitle.
            initNewsTitle();

            // 显示当前的位置
            if (titleLocation == null) {
                titleLocation = (TextView) rootView.findViewById(R.id.titleLocation);
            }
            titleLocation.setText(Utils.getCityNameByIndex(MyApplication.getContextObject(), position));
            if (titleLocationImage == null) {
                titleLocationImage = (ImageView) rootView.findViewById(R.id.locationImage);
            }
            // Only the city-list entry equal to "Location" shows the location icon; every other
            // city hides it.
            if (TextUtils.equals("Location", Utils.getCityList().get(position))) {
                titleLocationImage.setVisibility(View.VISIBLE);
            } else {
                titleLocationImage.setVisibility(View.GONE);
            }

            // 点击位置，跳转
            if (showCityLayout == null) {
                showCityLayout = (RelativeLayout) rootView.findViewById(R.id.showCityLayout);
            }
            // Sets a new listener on every page change. It falls back to the application context
            // when the fragment is detached, which is why FLAG_ACTIVITY_NEW_TASK is set.
            showCityLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Context mContext = AbsBaseMainFragment.this.getActivity();
                    if (mContext == null) {
                        mContext = MyApplication.getContextObject();
                    }
                    Intent mainIntent = new Intent(mContext, ManageCityActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.setPackage(mContext.getPackageName());
                    startActivity(mainIntent);
                }
            });

            // 显示城市小圆点
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so each dot gets a 10 px left gap.
            layoutParams.setMargins(10, 0, 0, 0);

            // Dots already exist: the list is trimmed or grown to the city count, then every dot
            // is restyled.
            if (imageViewList != null) {
                int viewListSize = imageViewList.size();
                int cityListSize = Utils.getCityList().size();

                if (viewListSize > cityListSize) {
                    // Removes from the end so the remaining indices stay valid. With 5 dots and 3
                    // cities, indices 4 and then 3 are removed.
                    for (int i = viewListSize - 1; i >= cityListSize; i--) {
                        View view = imageViewList.get(i);
                        titleCityIndexLayout.removeView(view);
                        imageViewList.remove(i);
                    }
                } else if (viewListSize < cityListSize) {
                    LayoutInflater layoutInflater = LayoutInflater.from(MyApplication.getContextObject());
                    for (int i = viewListSize; i < cityListSize; i++) {
                        ImageView view = (ImageView) layoutInflater.inflate(
                                R.layout.weather_main_tiltle_center_point, null);
                        view.setLayoutParams(layoutParams);
                        titleCityIndexLayout.addView(view);
                        imageViewList.add(view);
                    }
                }

                // Restyles every dot, because the previously selected dot could be at any index.
                for (int i = 0; i < cityListSize; i++) {
                    if (i == position) {
                        imageViewList.get(i).setImageResource(R.drawable.weather_city_index_on);
                    } else {
                        imageViewList.get(i).setImageResource(R.drawable.weather_city_index_off);
                    }
                }

                // With a single city the dots are hidden but kept in the list.
                if (Utils.getCityList().size() > 1) {
                    titleCityIndexLayout.setVisibility(View.VISIBLE);
                } else {
                    titleCityIndexLayout.setVisibility(View.GONE);
                }

            } else if (Utils.getCityList().size() > 1) {
                LayoutInflater layoutInflater = LayoutInflater.from(MyApplication.getContextObject());
                if (titleCityIndexLayout == null) {
                    titleCityIndexLayout = (LinearLayout) rootView.findViewById(R.id.titleCityIndexLayout);
                }

                titleCityIndexLayout.setVisibility(View.VISIBLE);
                imageViewList = new ArrayList<>();
                for (int i = 0; i < Utils.getCityList().size(); i++) {
                    ImageView view = (ImageView) layoutInflater.inflate(R.layout.weather_main_tiltle_center_point,
                            null);
                    view.setLayoutParams(layoutParams);
                    // Only the selected dot gets the "on" image here. The others keep the default
                    // drawable from the inflated layout.
                    if (i == AppConstant.StaticVariable.currentCityIndex) {
                        view.setImageResource(R.drawable.weather_city_index_on);
                    }
                    titleCityIndexLayout.addView(view);
                    imageViewList.add(view);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a position outside the city list, is printed and swallowed.
            // This can leave the title partly updated.
            e.printStackTrace();
        }
    }

    private void initNewsTitle() {
        // newsTitle doubles as the run-once guard for the header wiring.
        if (newsTitle == null) {
            newsTitle = rootView.findViewById(R.id.weahter_news_title);
            commonMainTitle = rootView.findViewById(R.id.rl_main_title);
            final View searchView = rootView.findViewById(R.id.rl_search);
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchAct.startSearchAct(getContext(),
                            ParamUtils.getParamLocal(getContext(),
                                    "URL_SEARCH_BAIDU"),
                            Utils.getShareAppName(), Utils.getShareApplogo(), R.color.news_app_black_statusbur_color);
                    UmengUtils.addUmengCountListener(getContext(), "NewsSearch_click", "Search", "天气界面新闻顶部搜索");
                }
            });
            TextView searchTextView = (TextView) searchView.findViewById(R.id.tvSearch);
            searchTextView.setTextColor(Color.parseColor("#80FFFFFF"));
            // Uses the cached hot search word. An empty result falls back to the default search
            // hint string.
            String hotWord = new NewsSearchHotCash(getContext()).getMainPageSearchHotList();
            if (hotWord.isEmpty()) {
                hotWord = getString(R.string.label_hint_search_fun_descr);
            }
            searchTextView.setText(hotWord);
            // The cast assumes the search box background is a GradientDrawable; any other drawable
            // type throws ClassCastException.
            GradientDrawable gd = (GradientDrawable) searchView.getBackground();
            if (gd != null) {
                gd.setColor(Color.parseColor("#1AFFFFFF"));
            }
        }
    }

    /**
     * Unlike initTitle, this updates only the name and the location icon. It leaves the shared
     * index and the dots untouched, and looks the views up again on each call.
     */
    public void changeTitle(int position) {
        titleLocation = (TextView) rootView.findViewById(R.id.titleLocation);
        titleLocation.setText(Utils.getCityNameByIndex(
                MyApplication.getContextObject(), position));
        titleLocationImage = (ImageView) rootView.findViewById(R.id.locationImage);
        if (TextUtils.equals("Location", Utils.getCityList().get(position))) {
            titleLocationImage.setVisibility(View.VISIBLE);
        } else {
            titleLocationImage.setVisibility(View.GONE);
        }
        // A page alpha below 100 restores the top gradient. Otherwise topView keeps whatever
        // background it already has.
        if (fragmentList.get(position).alphaValue < 100) {
            topView.setBackgroundResource(R.drawable.bg_weather_top);
        }

    }

    /**
     * <br>
     * 初始化titleView的高度：非全屏且api19及以上时需要留出状态栏高度；设置layoutparam的属性
     */
    private void initTitleHeight() {
        weatherTitle = (FrameLayout) rootView.findViewById(R.id.weatherTitle);

        // isKitKat is true when the activity is not full screen. Combined with API 19 or later, it
        // reserves status bar space above the title.
        boolean isKitKat = !StatusBarUtil.isFullScreen(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isKitKat) {
            setStatusBarHeight(true);
        } else {
            setStatusBarHeight(false);
        }
    }

    /**
     * 初始化左右滑动的viewpager
     */
    protected void initViewPager() {
        // 显示左右滑动的vipager
        viewPager = (ViewPagerHorizontal) rootView.findViewById(R.id.viewpager);
        // Starts empty each time the view tree is first built.
        fragmentList = new ArrayList<AbsWeatherFragment>();
    }

    /**
     * 设置按钮点击监听
     */
    private void setOnClickListener() {
        manageCityBtnLayout = (ImageButton) rootView.findViewById(R.id.manageCityBtnLayout);
        manageCityBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Logs the same event with a mainland-China or other label before opening city
                // management.
                if (LanguageUtils.isChinaMainlandUser()) {
                    UmengUtils.addUmengCountListener(AbsBaseMainFragment.this.getActivity(), "city", "语言", "中国");
                } else {
                    UmengUtils.addUmengCountListener(AbsBaseMainFragment.this.getActivity(), "city", "语言", "外国");
                }
                // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is needed.
                Intent mainIntent = new Intent(MyApplication.getContextObject(), ManageCityActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
            }
        });

        shareBtnLayout = (ImageButton) rootView.findViewById(R.id.shareBtnLayout);
        shareBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        // The back control in the news header returns the page to its weather view.
        rootView.findViewById(R.id.tv_news_title_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showWeather();
            }
        });

    }

    protected void initUserGuide() {
        // 记录引导页使用的布局
        AppConstant.StaticVariable.guideFrameLayout = slideScreenLayout;
    }


    /**
     * 初始化背景
     */
    @SuppressWarnings("deprecation")
    private void initBackground() {
        // 动态天气背景
        dynamicWeatherView = (DynamicWeatherLayout) rootView.findViewById(R.id.dynamicweatherviewlayout);
        // The first background is for the clamped current city, drawn with alpha 0.
        dynamicWeatherView.setDrawerType(DynamicViewUtils.getBgWeatherType(AppConstant.StaticVariable.currentCityIndex), 0);
    }

    /**
     * 切换背景
     *
     * @param position
     */
    public void changeMainBg(int position) {
        // Only the selected city repaints, so calls for other positions are ignored. The alpha
        // comes from that page's fragment.
        if (position == AppConstant.StaticVariable.currentCityIndex) {
            BaseDrawer.Type drawerType = DynamicViewUtils.getBgWeatherType(position);
            dynamicWeatherView.setDrawerType(drawerType, fragmentList.get(position).alphaValue);
        }
    }

    public void changeMainBg1(int position) {
    }


    private void topFadeViewOperation() {


    }

    private void startAlphaAnim(int drawableId, int alphaValue) {


        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        // 设置透明度的时间，再设置一个setRepeatCount(int repeatCount)方法，可以实现闪烁的效果
        alphaAnimation.setDuration(800);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {


            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }
        });
    }

    /*
     * <br>功能描述: 分享应用给好友 <br>
     */
    private void shareApp() {
        // The snapshot is stored in a static field before the share starts.
        getCurrentBitmap();
        if(LanguageUtils.isChinaMainlandUser()){
            UmengUtils.addUmengCountListener(getActivity(),"Weatherpagesharing","语言","中国");
        }else{
            UmengUtils.addUmengCountListener(getActivity(),"Weatherpagesharing","语言","外国");
        }
        SharUtils.shareImage(getActivity(),SharUtils.createShareAppWord(),"Weatherpagesharing");
    }

    /**
     * <br>
     * 设置viewpager监听
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @SuppressWarnings("unused")
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * <br>
     * 切换页面时更新标题
     */
    @Override
    public void onPageSelected(int position) {
        // Every page change runs the full title refresh, including the shared index and the dots.
        initTitle(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background animation follows the fragment lifecycle. The drawing cache is discarded
        // so the next share takes a fresh snapshot.
        dynamicWeatherView.onResume();
        mainLayout.destroyDrawingCache();

        // The app restarts only if the weather screen is shown, the first screen is visible, and
        // at least 10 minutes (600000 ms) have passed since the last recorded pause. Otherwise
        // the timestamp is refreshed, so the gap is measured from the previous onPause or
        // from construction.
        if(isShowWeatherFragment() && isShowFirstScreen() && (System.currentTimeMillis()-enterThisFragmentTime>=DateUtils.MINUTE_IN_MILLIS*10)){
            //隐藏时间超过10分钟
            Log.e("QAZ","--AbsBaseMainFragment--->");
            // On this path enterThisFragmentTime is not refreshed, and StartActivity becomes the
            // entry point again.
            ActivityStackManager.restartApp(getActivity(), StartActivity.class);
        }else{
            enterThisFragmentTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dynamicWeatherView.onPause();
        // Records when the screen was left; onResume measures the gap from this time.
        enterThisFragmentTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Runs after super.onDestroy and tears down the background, the dots, the page fragments
        // and the view references.
        releaseResources();
    }


    /**
     * <br>
     * 设置statusbar不同高度： isSet true，表示留出状态栏的高度，反之
     */
    @SuppressWarnings("deprecation")
    public void setStatusBarHeight(boolean isSet) {
        if (weatherTitle != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weatherTitle.getLayoutParams();
            if (isSet) {
                // Example: with a 63 px status bar and a 144 px title dimension, topView becomes
                // 207 px tall and the title moves 63 px down.
                int heightBar = Utils.getStatusBarHeight(getActivity());
                RelativeLayout.LayoutParams topViewLayoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
                topViewLayoutParams.height = (int) (heightBar + getResources().getDimension(
                        R.dimen.weather_title_heigh));
                layoutParams.setMargins(0, heightBar, 0, 0);
                topView.setVisibility(View.VISIBLE);
            } else {
                // Without status bar space, the pager is anchored below the title, the title has
                // no top margin and the spacer is hidden. viewPager must already be set.
                RelativeLayout.LayoutParams viewPagerParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                viewPagerParams.addRule(RelativeLayout.BELOW, R.id.weatherTitle);
                layoutParams.setMargins(0, 0, 0, 0);
                topView.setVisibility(View.GONE);
            }
            // The params are set again so the changed margin takes effect in layout.
            weatherTitle.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // A hidden fragment pauses the background drawing, and showing it again resumes it.
            dynamicWeatherView.onPause();

        } else {
            dynamicWeatherView.onResume();
        }
    }

    /**
     * <br>
     * 获取当前的bitmap
     */
    private void getCurrentBitmap() {

        // Captures mainLayout's drawing cache as the share image. onResume destroys this cache, so
        // each share gets a new capture.
        mainLayout.buildDrawingCache();
        mainLayout.setDrawingCacheEnabled(true);
        com.lu.recommendapp.AppConstant.StaticVairable.shareBitmapTemp = mainLayout.getDrawingCache();
    }

    protected void initInterstitialAds() {
        //这里需要在各个子类重载中加入代码。
    }


    private void showWeather() {
        // Quietly does nothing once releaseResources has cleared these fields. adapter must still
        // be non-null past this check.
        if (viewPager == null || fragmentList == null) {
            return;
        }

        // Paging is turned back on. If there is a current page, it scrolls to top and the news
        // header hides.
        viewPager.setPagingEnabled(true);
        AbsWeatherFragment weatherFragment = adapter.getCurrentWeatherFragment();
        if (weatherFragment != null) {
            weatherFragment.scrollTopShowWeather();
            if (mainFragmentTitleUtils != null) {
                mainFragmentTitleUtils.hideNewsTitle();
            }
        }
        // The return event is logged even when there is no current page.
        UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "Home_News_ReturnWeather");
    }

    public boolean curentPagerIsShowUCNews() {
        // True only while the news header exists and is visible.
        return newsTitle != null && newsTitle.getVisibility() == View.VISIBLE;
    }

    private void releaseResources() {

        // Each page fragment gets doOnDestroy before the list is cleared. Nulling rootView makes a
        // later onCreateView inflate from scratch.
        if (dynamicWeatherView != null) {
            dynamicWeatherView.onDestroy();
        }
        dynamicWeatherView = null;

        if (imageViewList != null) {
            imageViewList.clear();
        }
        imageViewList = null;

        if (fragmentList != null) {
            for (AbsWeatherFragment absWeatherFragment : fragmentList) {
                absWeatherFragment.doOnDestroy();
            }
            fragmentList.clear();
            fragmentList = null;
        }

        rootView = null;
        adapter = null;
        viewPager = null;
    }

    public DynamicWeatherLayout getDynamicWeatherView() {
        return dynamicWeatherView;
    }

    public void updateReadMode() {
        // The layer is always shown, and its background is picked from the current read-mode
        // resources.
        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
    }

    public void changeTextSize() {
        // SMALL and MIDDLE share the smallest sizes, and each larger step adds 2 to all three
        // texts: title 18, 20, 22; hot 16, 18, 20; search 15, 17, 19. Any other size type leaves
        // the texts unchanged.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_16((TextView) rootView.findViewById(R.id.tv_hot));
                TextSizeUtils.setTextSize_18(titleLocation, (TextView) rootView.findViewById(R.id.tv_news_title_back));
                TextSizeUtils.setTextSize_15((TextView) rootView.findViewById(R.id.tvSearch));
                break;
            case LARGE:
                TextSizeUtils.setTextSize_20(titleLocation, (TextView) rootView.findViewById(R.id.tv_news_title_back));
                TextSizeUtils.setTextSize_18((TextView) rootView.findViewById(R.id.tv_hot));
                TextSizeUtils.setTextSize_17((TextView) rootView.findViewById(R.id.tvSearch));
                break;
            case MAX:
                TextSizeUtils.setTextSize_22(titleLocation, (TextView) rootView.findViewById(R.id.tv_news_title_back));
                TextSizeUtils.setTextSize_20((TextView) rootView.findViewById(R.id.tv_hot));
                TextSizeUtils.setTextSize_19((TextView) rootView.findViewById(R.id.tvSearch));
                break;
        }
    }

    private boolean isShowWeatherFragment(){
        Activity mActivity = getActivity();
        // Returns false when the fragment is not attached to a MainActivity, and that false blocks
        // the restart in onResume.
        if(mActivity != null && mActivity instanceof MainActivity){
            return ((MainActivity)mActivity).isShowWeatherFragment();
        }
        return false;
    }

    private boolean isShowFirstScreen(){
        // Defaults to true when there is no current page. adapter must be non-null whenever
        // onResume reaches this check.
        AbsWeatherFragment currentFragment = adapter.getCurrentWeatherFragment();
        if(currentFragment != null){
            return currentFragment.isShowFirstScreen();
        }
        return true;
    }


}
