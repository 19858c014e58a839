/*
 * Lets the user report the weather condition they actually see for one city and remembers that a
 * report was made. initData chooses the city's WeatherInfo from WeatherUtils' cache. initView
 * builds the header from it, so initData has to run first. loadContent then asks FeedbackCache
 * whether a condition is already saved under the city id. If none is saved, it shows the selection
 * grid and submit button; if one is saved, it shows the inflated success view. A grid tap writes
 * the static mSelectedCondition and enables submission. Submitting saves to the cache, re-runs
 * loadContent to switch views, sends the report through Reporter and logs analytics events. The
 * back arrow and the back key both go through finishWithResult.
 */
package com.lu.ashionweather.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.net.Reporter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

import app.util.DeviceInfoCache;
import app.util.ToastWrapper;
import app.util.DeviceUtils;
import app.config.AppState;
import app.city.adapter.ConditionFeedbackAdapter;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WeatherTextUtils;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;
import app.weather.store.FeedbackCache;
import app.weather.store.CityDatabase;
import app.util.NetworkUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class WeaherConditionFeedBackActivity extends BaseActivity
{

    public LinearLayout mLinearLayout;
    public GridView mGridView;
    public TextView mTitleText;
    public Button mSubmitBtn;
    public Context mContext;

    public ConditionFeedbackAdapter mAdapter;
    public ArrayList<String> mList;

    //选中的天气状况
    public static String mSelectedCondition;

    /**
     * City whose feedback is shown; stays null when the cache has no entry for the chosen key, and
     * loadContent then shows the empty selection form.
     */
    public WeatherInfo mWeatherInfo;
    /**
     * True when launched for the default city; it also picks which index the title city name is
     * read from.
     */
    public boolean mIsDefaultCity;
    public String fromName;
    public View settingBGView;

    /**
     * Remembers per city id which condition was submitted; created in initView before the first
     * loadContent call, which reads it.
     */
    public FeedbackCache cachemagnager;
    //上传后，缓存当前城市已经提交
    public boolean isCommit;

    /**
     * Set only when the "Location" cache entry was found; passed to the report so the server can
     * tell a located city from a listed one.
     */
    public boolean isLocationCity;

    /**
     * Together with isCommit, decides whether leaving this screen reopens MainActivity.
     */
    public boolean isIntoWeatherPager;

    /**
     * Null until the success view is first shown; later calls reuse it, because a ViewStub can be
     * inflated only once.
     */
    public View inflateView;
    public TextView conText, detailText, tvTip, titleCity;
    public ImageView icon_weather;
    public ViewStub viewStub;
    public TextView weatherLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers without an Activity context start this screen. FROM is
     * put only when non-empty, so an empty fromName leaves the extra absent and the field null.
     */
    public static void launch(Context context, boolean isDefaultCity, boolean isIntoWeatherPager, String fromName) {
        Intent intent = new Intent(context, WeaherConditionFeedBackActivity.class);
        intent.putExtra("DEFAULTCITY", isDefaultCity);
        intent.putExtra("INTO_WEATHER_PAGER", isIntoWeatherPager);
        if (!TextUtils.isEmpty(fromName))
        {
            intent.putExtra("FROM", fromName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData()
    {
        if (null != getIntent())
        {
            Bundle bundle = getIntent().getExtras();
            mIsDefaultCity = bundle.getBoolean("DEFAULTCITY");
            isIntoWeatherPager = bundle.getBoolean("INTO_WEATHER_PAGER");//是否天气界面启动
        }
        // For the default city, the "Location" entry is preferred, and the list entry at
        // savedDefaultCityIndex is the fallback.
        if (mIsDefaultCity)// 获取定位城市
        {
            // The "Location" key holds the located city's weather; a hit marks this as the
            // location city.
            mWeatherInfo = WeatherUtils.getWeatherMap().get(
                    "Location");//从缓存里获取当前城市的信息
            if (mWeatherInfo != null)
            {
                isLocationCity = true;
            }
            else
            {
                // Fallback when there is no located city: the saved default index is used to look
                // up the city name in the list, and that name is the map key.
                mWeatherInfo = WeatherUtils.getWeatherMap().get(
                        WeatherUtils.getCityList().get(AppState.savedDefaultCityIndex));
            }
        }
        else
        {
            // For a non-default city, the list index in AppState.cachedIntC selects the city.
            mWeatherInfo = WeatherUtils.getWeatherMap().get(
                    WeatherUtils.getCityList().get(AppState.cachedIntC));
        }

        // The source screen is recorded both in the field, for the later success event, and as a
        // "Position" value of the opening analytics event.
        if ((null != getIntent() && getIntent().hasExtra("FROM"))) {
            String source = getIntent().getExtras().getString("FROM");
            fromName = source;
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "WeatherFeedback", "Position", source);
        }
    }

    @Override
    public void initView()
    {
        setContentView(2131493010);
        mContext = this;
        settingBGView = findViewById(R.id.viewLayer);
        // Blurs the page background from mWeatherInfo, which is why initData must already have
        // picked the city.
        WeatherBackgrounds.setBlurBackground(findViewById(R.id.aqi_bg), mWeatherInfo);
        RelativeLayout toolBarLayout = findViewById(R.id.aqi_back_title);

        findViewById(2131297503).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick())
                    return;
                // Goes through finishWithResult rather than finish, so a submission made here can
                // still route back to MainActivity.
                finishWithResult();
            }
        });

        findViewById(R.id.shareBtnLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick())
                    return;
                AnalyticsUtil.onEvent(WeaherConditionFeedBackActivity.this, "airqualitysharing");
                // The shared content is built from an empty string plus the same event tag used
                // for the analytics call above.
                ShareHelper.shareWeather((FragmentActivity) mContext, "", "airqualitysharing");
            }
        });

        titleCity = findViewById(R.id.aqi_city_name);
        // The title uses the same index that initData used. When the location city was found, it
        // still shows the name at savedDefaultCityIndex.
        if(mIsDefaultCity){
            titleCity.setText(WeatherUtils.getCityNameAt(MyApplication.getAppContext(), AppState.savedDefaultCityIndex));
        }else{
            titleCity.setText(WeatherUtils.getCityNameAt(MyApplication.getAppContext(), AppState.cachedIntC));
        }

        cachemagnager = new FeedbackCache(mContext);
        loadContent();
        // Both layout helpers run after loadContent, because loadContent assigns the views they
        // resize.
        applyGridLayout();
        applyHeaderLayout();
    }

    @Override
    public void initAd()
    {

    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins and sizes depend on winRatio and the pixel sizes, so they are applied again when
        // the configuration changes.
        applyGridLayout();
        applyHeaderLayout();
    }

    /**
     * Only does work once the selection form has been shown (mTitleText set); while only the
     * success view has been shown, it is a no-op.
     */
    public final void applyGridLayout() {
        if (mTitleText != null) {
            int margin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleText.getLayoutParams();
            params.leftMargin = margin;
            mGridView.setPadding(margin, 0, margin, 0);
            // Small aspect ratios get wider gaps between grid columns: 18dp versus 8dp.
            int hspacing = DeviceUtils.dipToPxWithDensity(getApplicationContext(), DeviceUtils.isSmallRatio(winRatio) ? 18f : 8f);
            mGridView.setHorizontalSpacing(hspacing);

            params = (LinearLayout.LayoutParams) mSubmitBtn.getLayoutParams();
            // The chained assignment gives the submit button equal left and right margins.
            params.rightMargin = params.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 20);
            params.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16f);
            params.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44f);
        }
    }

    /**
     * Only does work once the success view is inflated. The detail and tip lines copy conText's
     * left margin, so all three lines start at the same x.
     */
    public final void applyHeaderLayout() {
        if (conText != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) conText.getLayoutParams();
            params.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
            params.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50f);

            params = (LinearLayout.LayoutParams) detailText.getLayoutParams();
            params.leftMargin = ((LinearLayout.LayoutParams) conText.getLayoutParams()).leftMargin;

            params = (LinearLayout.LayoutParams) tvTip.getLayoutParams();
            params.leftMargin = ((LinearLayout.LayoutParams) conText.getLayoutParams()).leftMargin;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result routing runs first; the default back handling from super follows.
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * MainActivity is reopened, and 1 is posted on KEY_TO_MAIN_FRAGMENT, only when both hold: a
     * submission happened in this instance, and the screen was opened from the weather page.
     * Otherwise it just finishes.
     */
    public final void finishWithResult() {
        if(isCommit && isIntoWeatherPager){
            startActivity(new Intent(this, MainActivity.class));
            LiveEventBus.get("KEY_TO_MAIN_FRAGMENT").post(1);
        }
        finish();
    }


    /**
     * Any exception, for example a null WeatherInfo or a city id not found, falls through and
     * returns "", so the analytics call still gets a value.
     */
    public final String getProvince() {
        String result = "";
        try {
            CityDatabase cityManager = CityDatabase.getInstance2(MyApplication.getAppContext());
            String id = mWeatherInfo.getBasicInfo().getId();
            return cityManager.findCityById(id).getProvince();
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Saving before loadContent matters. loadContent reads the cache back, gets the non-empty
     * condition and switches to the success view, and applyHeaderLayout then sizes the newly
     * inflated header.
     */
    public final void submitFeedback() {
        isCommit = true;
        String id = mWeatherInfo.getBasicInfo().getId();
        cachemagnager.save(id, mSelectedCondition);
        loadContent();
        applyHeaderLayout();
    }

    /**
     * A null or empty selection shows the disabled drawable and blocks clicks; any selected code
     * enables the button.
     */
    public final void updateSubmitButton()
    {
        if (null == mSelectedCondition || mSelectedCondition.isEmpty()) {
            mSubmitBtn.setBackground(getResources().getDrawable(2131233634));
            mSubmitBtn.setClickable(false);
        }
        else {
            mSubmitBtn.setBackground(getResources().getDrawable(2131233633));
            mSubmitBtn.setClickable(true);
        }
    }

    @Override
    public String getPageName() {
        return "污染指数页面";
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    /**
     * mSelectedCondition is overwritten with the cached value for this city, so any earlier
     * unsubmitted grid choice is dropped. A non-empty cached code leads to the success branch;
     * null or "" leads to the form.
     */
    public final void loadContent() {
        String id = mWeatherInfo != null ? mWeatherInfo.getBasicInfo().getId() : null;
        mSelectedCondition = mWeatherInfo != null ? cachemagnager.load(id) : null;
        mLinearLayout = findViewById(2131298046);
        // When a condition is already saved, the selection layout is hidden and the success view
        // shows that saved condition.
        if (mSelectedCondition != null && !mSelectedCondition.isEmpty()) {
            mLinearLayout.setVisibility(View.GONE);
            if (inflateView == null) {
              viewStub = findViewById(R.id.vs_submit_success);
              inflateView = viewStub.inflate();
              conText = inflateView.findViewById(R.id.tv_weather_feedback_1);
              detailText = inflateView.findViewById(R.id.tv_weather_feedback_2);
              tvTip = inflateView.findViewById(R.id.tv_weather_feedback_3);
              weatherLayout = inflateView.findViewById(2131299697);
              icon_weather = inflateView.findViewById(R.id.iv_choice);
            }else{
                inflateView.setVisibility(View.VISIBLE);
            }

            weatherLayout.setText(WeatherUtils.getLocalizedString(mContext, mSelectedCondition));
            // Both the label and the icon are derived from the saved condition code: the text
            // through WeatherUtils and the icon through AppState.hourlyCounterA.
            icon_weather.setImageResource(AppState.hourlyCounterA.getIconRes(mSelectedCondition));
        }
        else {
            mLinearLayout.setVisibility(View.VISIBLE);
            // Hides a success view left visible from an earlier state, so only the form shows.
            if (inflateView != null && inflateView.getVisibility() == View.VISIBLE) {
                inflateView.setVisibility(View.GONE);
            }

            // init variables
            mTitleText = findViewById(R.id.tv_weather_feedback_4);
            mGridView = findViewById(2131297320);
            //禁用GridView的黄色背景色
            mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // init datas
            mList = WeatherTextUtils.getCommonWeatherCodes();
            mAdapter = new ConditionFeedbackAdapter(this, mList, winRatio, heightPx);
            mGridView.setAdapter(mAdapter);
            // add listener
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The tapped item is stored in the static field; notifyDataSetChanged redraws
                    // the grid, and updateSubmitButton enables the button for it.
                    WeaherConditionFeedBackActivity.mSelectedCondition = (String) parent.getAdapter().getItem(position);
                    mAdapter.notifyDataSetChanged();
                    updateSubmitButton();
                }
            });
            mSubmitBtn = findViewById(R.id.btn_submit);
            mSubmitBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (FastClickUtil.isFastDoubleClick()) return;
                    // When the chosen condition equals the condition already reported in
                    // mWeatherInfo, only a toast is shown and nothing is saved or sent.
                    if (null != mWeatherInfo &&
                            mSelectedCondition.equals(mWeatherInfo.getNowInfo().getCode()))
                    {
                        ToastWrapper.makeTextRes(mContext, 2131822174, Toast.LENGTH_LONG).show();
                    }
                    else
                    if (null != mWeatherInfo
                            && NetworkUtils.isNetworkConnected(mContext))
                    {
                        // The choice is cached and the success view shown before the report call,
                        // so the UI does not depend on the report's outcome.
                        submitFeedback();
                        // the real report action
                        Reporter reporter = Reporter.getInstance();
                        // The report carries the city name, the location flag, the user's choice,
                        // the reported code and the device's Android id.
                        reporter.reportWeather(mWeatherInfo.getBasicInfo().getCity(), isLocationCity, mSelectedCondition,
                                mWeatherInfo.getNowInfo().getCode(), DeviceInfoCache.getInstance().getAndroidId(WeaherConditionFeedBackActivity.this));
                        // stats
                        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext(), "Home_WeatherFeedback_Success", "Province", getProvince());
                        // fromName is null when the screen was opened without a FROM extra.
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "WeatherFeedback_Success", "Position", fromName);
                    }
                    else
                    {
                        // Reached when there is no weather info or no network connection.
                        ToastWrapper.makeTextRes(mContext, 2131821729, Toast.LENGTH_LONG).show();
                    }
                }
            });

            // A fresh form starts with the button disabled until a grid item is tapped.
            mSubmitBtn.setBackground(getResources().getDrawable(2131233634));
            mSubmitBtn.setClickable(false);
        }

        settingBGView.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackgroundTheme(ReadModeTheme.bgTransparent, settingBGView);
        // SMALL and MIDDLE share sizes, and each larger step adds 2 to every size. For example,
        // LARGE gives the tip 15, body text 17, button 18 and condition label 24, each scaled by
        // winRatio and heightPx.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 13), tvTip);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 15), mTitleText, conText, detailText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), mSubmitBtn);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 22), weatherLayout);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 15), tvTip);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 17), mTitleText, conText, detailText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), mSubmitBtn);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 24), weatherLayout);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 17),tvTip);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 19), mTitleText,conText, detailText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), mSubmitBtn);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 26), weatherLayout);
                break;
            default:
                break;
        }
    }
}
