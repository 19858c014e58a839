/*
 * Feeds a RecyclerView of hour-by-hour forecast rows from a list of TwentyFourForecastInfo
 * entries, where each entry's getType() returns one of the negative HOLDER_TYPE constants and so
 * picks the layout and holder. onCreateViewHolder inflates the layout for a type, and the holder
 * constructor sizes its height and text from TextSizeManager.textSizeType and the adapter's scale
 * and screenHeight; onBindViewHolder then fills hourly, image-text and ad rows by position.
 * Creating an ad holder sets adShown, which shifts the alternating row backgrounds by one. Summary
 * and hourly holders read the current city's WeatherInfo through AppState.currentCityIndex to set
 * column weights and to show or hide the domestic air-quality column.
 */
package app.city.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.R;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.TwentyFourForecastActivity;
import com.lu.ashionweather.bean.AbstractAdListBean;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.TwentyFourForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.twentyfourweather.WindView;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.config.AppState;
import app.weather.ui.AqiUtils;
import app.weather.ui.DateUtils;
import app.weather.ui.VipBannerHelper;
import app.weather.ui.WeatherTrialManager;
import com.lu.ashionweather.utils.WeatherUtils;
import app.ad.banner.WeatherAdHelper;
import app.login.dialog.LoginLauncher;
import ad.helper.AdDisplayHelper;
import ads.control.AdPositionFactory;
import ads.control.ModuleDisplayControl;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import com.lu.textsize.TextSizeUtils;

public class TwentyFourForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. setItems clears and refills this same list instead of replacing it,
     * and getItemViewType reads each row's type from it.
     */
    public List<TwentyFourForecastInfo> data = new ArrayList<>();
    public float scale;
    public TwentyFourForecastActivity activity;
    // 广告的类型
    public static final int HOLDER_TYPE_AD = -1;
    // 顶部时间、白天、晚上格式的类型
    public static final int HOLDER_TYPE_TIME = -2;
    // 图标加文字的类型
    public static final int HOLDER_TYPE_SOURCE = -3;
    // 小时的详细度数
    public static final int HOLDER_TYPE_TEMPERATURE = -4;
    // 展示VIP入口的banner
    public static final int HOLDER_TYPE_VIP = -5; // 这条是VIP展示区域

    public int screenHeight;
    /**
     * Becomes true when the first ad holder is created and is not reset anywhere in this adapter.
     * While true, ImageTextHolder and HourlyHolder subtract one from the position before choosing
     * the stripe, so the row just after an ad at position 0 gets the even background.
     */
    public boolean adShown;

    public TwentyFourForecastAdapter(TwentyFourForecastActivity context, float scale, int screenHeight) {
        this.activity = context;
        this.scale = scale;
        this.screenHeight = screenHeight;
    }

    /**
     * Heights and text sizes are set in holder constructors, so this only affects holders created
     * afterwards and the line-break check in HourlyHolder.bind; nothing is redrawn here.
     */
    public void updateScale(float scale, int screenHeight) {
        this.scale = scale;
        this.screenHeight = screenHeight;
    }

    /**
     * Clears before copying, so passing this.data itself leaves the list empty, and a null list
     * makes addAll throw; notifyDataSetChanged then rebinds every visible row.
     */
    public void setItems(List<TwentyFourForecastInfo> infos) {
        this.data.clear();
        this.data.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Holds one native ad slot; the ad view and its parameters are created lazily on the first
     * bind and kept on the holder, so later binds of a recycled holder reuse them.
     */
    public static class AdHolder extends RecyclerView.ViewHolder {

        public RelativeLayout adLayout;
        public NativeAdsInfo adsInfo;

        public AdParameter adParameter;
        public Activity activity;
        public View closeView;
        public GestureDetector gestureDetector;
        public void bind(AbstractAdListBean bean, int position) {


            // The ad is hidden when the row bean records a user close, when VpnAdState says ads
            // should be blocked, or when ModuleDisplayControl reports part-click on; if no ad view
            // was ever created, nothing is hidden.
            if (bean.isClickClose()|| VpnAdState.getInstance().shouldBlockAds() || ModuleDisplayControl.getInstance().isPartClickOn()) {
                if (adsInfo != null)
                    adsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
            } else {
                adLayout.setBackgroundResource(2131099737);
                if (position != 0) {
                    ViewUtils.setVisibilityIfChanged(closeView, View.VISIBLE);
                }
                if (activity != null) {
                    AdDisplayHelper helper = new AdDisplayHelper();
                    if (this.adsInfo == null){
                        adsInfo = NativeAdsFactory.createCommonSmallPicAd(activity, "首页新闻广告位模块");
                    }
                    // A confirmed single tap on the delete view marks the bean closed, so later
                    // binds of this row take the hidden branch, and hides the close view and the
                    // ad at once.
                    GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            bean.setClickClose(true);
                            if(closeView != null) {
                                closeView.setVisibility(View.GONE);
                            }
                            if (adsInfo != null)
                                adsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                            return super.onSingleTapConfirmed(e);
                        }
                    };
                    // A new detector and touch listener are attached on each bind, so the tap
                    // closes the bean bound now rather than one from an earlier position this
                    // holder showed.
                    gestureDetector = new GestureDetector(adLayout.getContext(), listener);
                    this.adsInfo.getDelteView()
                            .setOnTouchListener(new View.OnTouchListener() {
                                                    @Override
                                                    public boolean onTouch(View v, MotionEvent event) {
                                                        return gestureDetector.onTouchEvent(event);
                                                    }
                                                }
                            );
                    if (adParameter == null){
                        adParameter = AdPositionFactory.createSecondPageSmallLeftAd(WeatherUtils.getAppName());
                    }

                    // The ReforceAdBean is kept on the row bean, not on the holder, so it stays
                    // with the row across recycling and is handed to adParameter before each show.
                    if(bean.getReforceAdBean() == null){
                        bean.setReforceAdBean(new ReforceAdBean());
                    }
                    adParameter.reforceAdBean = bean.getReforceAdBean();
                    helper.showNativeAdSimple(this.activity, this.adsInfo, this.adParameter, this.adLayout, true,"设置中心头条广告位模块");
                    switch (TextSizeManager.textSizeType) {
                        case SMALL:
                        case MIDDLE:
                            TextSizeUtils.applyTextSizeSmall(adsInfo.getDescriptionView());
                            break;
                        case LARGE:
                            TextSizeUtils.applyTextSizeLarge(adsInfo.getDescriptionView());
                            break;
                        case MAX:
                            TextSizeUtils.applyTextSizeMax(adsInfo.getDescriptionView());
                            break;
                    }
                } else {
                    // Without an activity no ad view can be built, so the whole ad layout is
                    // hidden.
                    this.adLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * The activity may be null; bind then hides the ad layout instead of loading an ad.
         */
        public AdHolder(View v, Activity activity) {
            super(v);
            this.activity = activity;
            this.adLayout = v.findViewById(R.id.ad_rl_itemAd24);

        }
    }

    /**
     * Filled only once, in its constructor: texts and click handlers come from
     * initMembershipViews, and all three views get one text size, 16, 18 or 20 before scaling.
     */
    public class MembershipHolder extends RecyclerView.ViewHolder { // 会员就购买区域
        public MembershipHolder(View v, float scale, int screenHeight) {
            super(v);
            TextView textViewTitle = v.findViewById(2131299857);
            TextView buttonLeft = v.findViewById(R.id.tv_watch_video);
            TextView buttonRight = v.findViewById(2131299679);
            initMembershipViews(textViewTitle, buttonLeft, buttonRight);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 16),
                            buttonLeft, buttonRight, textViewTitle);
                    break;
                case LARGE:
                    TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 18),
                            buttonLeft, buttonRight, textViewTitle);
                    break;
                case MAX:
                    TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 20),
                            buttonLeft, buttonRight, textViewTitle);
                    break;
            }
        }
    }

    /**
     * Reads the title, left text and right text from indexes 0, 1 and 2 of
     * VipBannerHelper.buildButtonTexts, so that array needs at least three entries. A null or
     * empty button text hides that button; otherwise the button is shown with the text.
     */
    public final void initMembershipViews(TextView textViewTitle, TextView buttonLeft, TextView buttonRight){
        final String[] ts = VipBannerHelper.buildButtonTexts();
        String topTitle = ts[0];
        String leftText = ts[1];
        String rightText = ts[2];

        textViewTitle.setText(topTitle);
        //根据rightText的内容决定是否隐藏右侧的按钮
        if (TextUtils.isEmpty(rightText)) {
            ViewUtils.setVisibilityIfChanged(buttonRight, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(buttonRight, View.VISIBLE);
            buttonRight.setText(rightText);
        }
        //根据leftText的内容决定是否隐藏左侧的按钮
        if (TextUtils.isEmpty(leftText)) {
            ViewUtils.setVisibilityIfChanged(buttonLeft, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(buttonLeft, View.VISIBLE);
            buttonLeft.setText(leftText);
        }
        // Taps within FastClickUtil's double-click window are dropped. When VipBannerHelper
        // reports a trial is available, the hour trial starts; otherwise
        // WeatherAdHelper.watchHourWeather is called with the activity.
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (VipBannerHelper.isTrialAvailable()) {
                    // 试用时间可以获取
                    // 开启试用
                    WeatherTrialManager.getInstance().startHourTrial();
                } else {
                    WeatherAdHelper.watchHourWeather(activity);
                }
            }
        });

        // Also guarded against fast double taps; opens the login flow from the activity with a
        // source label for this page.
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                LoginLauncher.launchLogin(activity,activity,"24小时详情页购买会员");
            }
        });
    }

    public class ImageTextHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView content;

        /**
         * Height and text size follow the text size type: SMALL and MIDDLE give 50 and 16, LARGE
         * gives 56 and 18, MAX gives 56 and 22. Each value is passed through DeviceUtils with the
         * adapter's scale and screenHeight.
         */
        public ImageTextHolder(View v, float scale, int screenHeight) {
            super(v);
            image = v.findViewById(R.id.image);
            content = v.findViewById(R.id.content);
            // These params come from inflating with the parent in onCreateViewHolder; they are
            // changed in place and set back at the end so the new height is laid out.
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    lp.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 50);
                    TextSizeUtils.applyScaledTextSize(
                            DeviceUtils.getScaledDp(scale, screenHeight, 16),
                            content);
                    break;
                case LARGE:
                    lp.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 56);
                    TextSizeUtils.applyScaledTextSize(
                            DeviceUtils.getScaledDp(scale, screenHeight, 18),
                            content);
                    break;
                case MAX:
                    lp.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 56);
                    TextSizeUtils.applyScaledTextSize(
                            DeviceUtils.getScaledDp(scale, screenHeight, 22),
                            content);
                    break;
            }
            v.setLayoutParams(lp);
        }

        public void bind(int resId, String resContent) {
            image.setImageResource(resId);
            content.setText(resContent);
            // Stripes use the live adapter position, minus one when an ad row exists. Example:
            // with adShown true, position 3 gives p = 2, an even value, so the first background is
            // used; position 4 gives 3 and the second background.
            int p = getAdapterPosition() - (adShown?1:0);
            if (p % 2 == 0) {
                itemView.setBackgroundResource(2131231494);
            } else {
                itemView.setBackgroundResource(2131231482);
            }
        }
    }

    public static class SummaryHolder extends RecyclerView.ViewHolder { // 今天、白天、晚上、风力、数据源的标题栏
        public TextView time, day, night, wind, source;

        /**
         * Row height is 50, 56 or 60 and header text 14, 16 or 18 before scaling, chosen by the
         * text size type; column weights are then set from the current city.
         */
        public SummaryHolder(View v, float scale, int screenHeight) {
            super(v);
            time = v.findViewById(2131300160);
            day = v.findViewById(R.id.tv_weather_item24Title);
            night = v.findViewById(2131300129);
            wind = v.findViewById(R.id.tv_windPower_item24Title);
            source = v.findViewById(2131299624);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    lp.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 50);
                    TextSizeUtils.applyScaledTextSize(
                            DeviceUtils.getScaledDp(scale, screenHeight, 14),
                            time, day, night, wind,source);
                    break;
                case LARGE:
                    lp.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 56);
                    TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 16),
                            time, day, night, wind,source);
                    break;
                case MAX:
                    lp.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 60);
                    TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 18),
                            time, day, night, wind,source);
                    break;
            }
            v.setLayoutParams(lp);
            applyLayoutWeights();
        }

        /**
         * Looks up the current city's WeatherInfo from the city list by AppState.currentCityIndex.
         * A missing entry or a country other than 中国 hides the source column and splits the width
         * 20:34:20:26. Otherwise all five columns show at 3:6:3:5:3, so time takes 3 of 20 parts,
         * or 15 percent.
         */
        public final void applyLayoutWeights() {
            WeatherInfo weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));
            boolean isInternational = weatherInfo == null || !"中国".equals(weatherInfo.getBasicInfo().getCnty());
            if (isInternational) {
                ViewUtils.setVisibilityIfChanged(source, View.GONE);
                applyWeight(time, 20);
                applyWeight(day, 34);
                applyWeight(night, 20);
                applyWeight(wind, 26);
            } else {
                ViewUtils.setVisibilityIfChanged(source, View.VISIBLE);
                applyWeight(time, 3);
                applyWeight(day, 6);
                applyWeight(night, 3);
                applyWeight(wind, 5);
                applyWeight(source, 3);
            }
        }
    }

    public class HourlyHolder extends RecyclerView.ViewHolder {
        public final TextView time, temp;
        public final ImageView icon;
        public final TextView weather, windAndLevel, aqi;
        public final RelativeLayout domesticLayout;
        public final LinearLayout tempLayout;
        public final View divider;
        /**
         * Date of the row last bound at position 2; a later midnight row one calendar day after it
         * is labeled as tomorrow.
         */
        public Date lastTime;

        /**
         * Captured when the holder is created, so a holder keeps this city's data for its lifetime
         * even if AppState.currentCityIndex later changes.
         */
        public WeatherInfo weatherInfo =
                WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));

        /**
         * Row height is 48, 56 or 60, main text 16, 18 or 20, and AQI bubble text 14, 16 or 18,
         * all before scaling and chosen by the text size type.
         */
        public HourlyHolder(View itemView, float scale, int screenHeight) {
            super(itemView);
            time = itemView.findViewById(2131300159);
            tempLayout = itemView.findViewById(2131298301);
            icon = itemView.findViewById(R.id.iv_weather_icon_item24);
            weather = itemView.findViewById(R.id.tv_weather_item24);
            temp = itemView.findViewById(2131300128);
            windAndLevel = itemView.findViewById(R.id.tv_windPower_item24);
            domesticLayout = itemView.findViewById(R.id.rl_air);
            divider = itemView.findViewById(2131298015);
            aqi = itemView.findViewById(2131299623);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    lp.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 48);
                    TextSizeUtils.applyScaledTextSize(
                            DeviceUtils.getScaledDp(scale, screenHeight, 16),
                            time, weather, temp, windAndLevel);

                    // The AQI bubble gets an explicit size per text size type: 40 by 19, 42 by 22
                    // or 44 by 25 before scaling.
                    setAqiSize(DeviceUtils.getCachedScaledPx(scale, screenHeight, 40), DeviceUtils.getCachedScaledPx(scale, screenHeight, 19));
                    //设置气泡的字号
                    TextSizeUtils.applyScaledTextSize(
                            DeviceUtils.getScaledDp(scale, screenHeight, 14),
                            aqi);
                    break;
                case LARGE:
                    lp.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 56);
                    TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 18),
                            time, weather, temp, windAndLevel);
                    setAqiSize(DeviceUtils.getCachedScaledPx(scale, screenHeight, 42), DeviceUtils.getCachedScaledPx(scale, screenHeight, 22));
                    //设置气泡的字号
                    TextSizeUtils.applyScaledTextSize(
                            DeviceUtils.getScaledDp(scale, screenHeight, 16),
                            aqi);
                    break;
                case MAX:
                    lp.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 60);
                    TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 20),
                            time, weather, temp, windAndLevel);
                    setAqiSize(DeviceUtils.getCachedScaledPx(scale, screenHeight, 44), DeviceUtils.getCachedScaledPx(scale, screenHeight, 25));
                    //设置气泡的字号
                    TextSizeUtils.applyScaledTextSize(
                            DeviceUtils.getScaledDp(scale, screenHeight, 18),
                            aqi);
                    break;
            }
            itemView.setLayoutParams(lp);
            applyLayoutWeights();

        }

        /**
         * Requires the bubble's parent to be a RelativeLayout, since its params are cast to that
         * type.
         */
        public final void setAqiSize(int width, int height) {// 设置AQI气泡的宽和高
            if(aqi != null) {
                RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) aqi.getLayoutParams();
                lParam.width = width;
                lParam.height = height;
                aqi.setLayoutParams(lParam);
            }
        }

        // 根据天气编号获取对应的背景资源，没有对应时返回null
        public final Integer iconForCode(String code) {
            // Case labels with empty braced blocks fall through to the next label. So 305 to 318
            // share the drawable returned at 399, and 400 to 410 share the one at 499. 502 and 511
            // to 513 share one drawable, and 503, 507 and 508 share another.
            switch (code) {
                case "300":
                case "301":
                case "302":
                case "303":
                case "304":
                    return 2131233201;
                case "305": {
                }
                case "306": {
                }
                case "307": {
                }
                case "308": {
                }
                case "309": {
                }
                case "310": {
                }
                case "311": {
                }
                case "312": {
                }
                case "313": {
                }
                case "314": {
                }
                case "315": {
                }
                case "316": {
                }
                case "317": {
                }
                case "318": {
                }
                case "399":
                    return 2131233205;
                case "400": {
                }
                case "401": {
                }
                case "402": {
                }
                case "403": {
                }
                case "404": {
                }
                case "405": {
                }
                case "406": {
                }
                case "407": {
                }
                case "408": {
                }
                case "409": {
                }
                case "410": {
                }
                case "499":
                    return 2131233208;
                case "500":
                case "501":
                case "509":
                case "510":
                case "514":
                case "515":
                    return 2131233217;
                case "502":
                case "511":
                case "512":
                case "513": {
                }
                {
                }
                return 2131233218;
                case "503":
                case "507": {
                }
                case "508": {
                }
                return 2131233207;
                case "504":
                    return 2131233190;
                default:
                    return null;
            }
        }

        /**
         * Daytime codes are looked up as given and night codes with night appended, for example
         * 101 becomes 101night; AppState.hourlyCounterB must be set before any hourly row binds.
         */
        public final int getIconResource(HourlyForecastInfo info) {
            if (isDaytime(info)) {
                return AppState.hourlyCounterB.getIconRes(info.getCode());
            }else {
                return AppState.hourlyCounterB.getIconRes(info.getCode()+"night");
            }
        }

        /**
         * Splits the forecast date at the space into a day and a time, takes sunrise and sunset
         * from the daily entry with the same day, and compares the strings lexically. This matches
         * time order only for zero-padded HH:mm, e.g. 06:30 with sunrise 06:12 and sunset 18:40 is
         * daytime. With no matching day, rise and set stay empty; a non-empty time sorts after
         * empty on both sides, so the result is false. Any exception also gives false.
         */
        public final boolean isDaytime(HourlyForecastInfo info) {
            try {
                BaseArrayList<DailyForecastInfo> daily = weatherInfo.getDailyForecastInfoList();
                String[] strings = info.getDate().split(" ");
                String ymd = strings[0];
                String hm = strings[1];
                String rise = "";
                String set = "";
                for (int i = 0; i < daily.size(); i++) {
                    if (ymd.equals(daily.get(i).getDate())) {
                        rise = daily.get(i).getSr();
                        set = daily.get(i).getSs();
                        break;
                    }
                }
                return hm.compareTo(rise) >= 0 && hm.compareTo(set) <= 0;
            } catch (Exception e) {
            }
            return false;
        }

        /**
         * Domestic cities show the AQI column and divider, with weights 15:30:14:26:15 on a small
         * scale ratio and 3:6:3:5:3 otherwise. Other or unknown cities hide both and use
         * 20:34:20:26 for time, temperature block, temperature and wind.
         */
        public final void applyLayoutWeights(){
            if(weatherInfo != null && "中国".equals(weatherInfo.getBasicInfo().getCnty())) {
                ViewUtils.setVisibilityIfChanged(domesticLayout, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(divider, View.VISIBLE);
                if (DeviceUtils.isSmallRatio(scale)) {
                    applyWeight(time, 15);
                    applyWeight(tempLayout, 30);
                    applyWeight(temp, 14);
                    applyWeight(windAndLevel, 26);
                    applyWeight(domesticLayout, 15);
                } else {
                    applyWeight(time, 3);
                    applyWeight(tempLayout, 6);
                    applyWeight(temp, 3);
                    applyWeight(windAndLevel, 5);
                    applyWeight(domesticLayout, 3);
                }
            }else{
                ViewUtils.setVisibilityIfChanged(domesticLayout, View.GONE);
                ViewUtils.setVisibilityIfChanged(divider, View.GONE);
                applyWeight(time, 20);
                applyWeight(tempLayout,34);
                applyWeight(temp,20);
                applyWeight(windAndLevel,26);
            }
        }

        public void bind(HourlyForecastInfo info, final int position) {
            final Date hourDate = DateUtils.parseDateWithPattern(info.getDate(), "yyyy-MM-dd HH:mm");
            String hour = DateUtils.formatWithPattern(hourDate, "HH点");
            // A midnight row is labeled tomorrow when it falls one day after lastTime, or after
            // the current date while lastTime is unset. Otherwise it gets another fixed label.
            if ("00点".equals(hour)) {
                if (app.util.DateUtils.daysBetween(lastTime == null ? new Date() : lastTime, hourDate) == 1) {
                    hour = MyApplication.getApp().getString(R.string.tomorrow);
                } else {
                    hour = MyApplication.getApp().getString(2131820734);
                }
            }
            // Position 2 is labeled 当前 and records its date for midnight rows bound later; this
            // check runs after the midnight one, so it overrides that label.
            if (position == 2) {
                lastTime = hourDate;
                hour = "当前";
            }
            time.setText(hour);
            weather.setText(WeatherUtils.getLocalizedString(BaseApplication.getAppContext(), info.getCode()));
            icon.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), getIconResource(info)));
            temp.setText(info.getTmp() + "°");
            String direction = info.getDir();
            // At MAX text size on a screen not flagged small-ratio, wind direction and level are
            // put on separate lines.
            if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX
                    && !DeviceUtils.isSmallRatio(TwentyFourForecastAdapter.this.scale))
                direction = direction + "\n";
            String level = WindView.parseWindScale(info);
            // The 级 suffix is added only when the level is not WeatherUtils' no-data value.
            level = level + (WeatherUtils.isNoDataValue(level) ? "" : "级");
            windAndLevel.setText(direction + level);
            // The average AQI is truncated to int, e.g. 57.8 shows 57, and that same int picks the
            // bubble color.
            aqi.setText((int) info.getAvgAQI() + "");
            GradientDrawable grad = (GradientDrawable) aqi.getBackground();
            if (grad != null) {
                grad.mutate();// 这一句很有必要。让drawable不再ShareConstantState。
                grad.setColor(AqiUtils.getAqiColor((int) info.getAvgAQI()));
            }
            // Same striping as ImageTextHolder: the position minus one when an ad exists, with
            // even results taking the first background.
            int p = position - (adShown ? 1 : 0);
            if (p % 2 == 0) {
                itemView.setBackgroundResource(2131231494);
            } else {
                itemView.setBackgroundResource(2131231482);
            }
            // 根据天气Icon设置背景
            Integer icon = iconForCode(info.getCode());
            // A code with its own background from iconForCode replaces the stripe just set; other
            // codes keep the stripe.
            if (icon != null) {
                itemView.setBackgroundResource(icon);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * View types come straight from each row, so every row must carry one of the HOLDER_TYPE
     * constants handled in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (i) {
            case HOLDER_TYPE_AD:
                // Marks that an ad row exists, which shifts the striping of the rows below by one.
                adShown = true;
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131493422, viewGroup, false);
                holder = new AdHolder(itemView, this.activity);
                break;
            case HOLDER_TYPE_TIME:
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131493419, viewGroup, false);
                holder = new SummaryHolder(itemView, scale, screenHeight);
                break;
            case HOLDER_TYPE_SOURCE:
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131493418, viewGroup, false);
                holder = new ImageTextHolder(itemView, scale, screenHeight);
                break;
            case HOLDER_TYPE_TEMPERATURE:
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131493417, viewGroup, false);
                holder = new HourlyHolder(itemView, scale, screenHeight);
                break;
            case HOLDER_TYPE_VIP:
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131493420, viewGroup, false);
                holder = new MembershipHolder(itemView, scale, screenHeight);
                break;
        }
        return holder;
    }

    /**
     * Summary and membership rows take nothing from the row here; their content is set when their
     * holders are created.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TwentyFourForecastInfo info = data.get(i);
        switch (viewHolder.getItemViewType()) {
            case TwentyFourForecastAdapter.HOLDER_TYPE_TEMPERATURE:
                ((HourlyHolder) viewHolder).bind(info.getHourlyForecastInfo(), i);
                break;
            case TwentyFourForecastAdapter.HOLDER_TYPE_SOURCE:
                ((ImageTextHolder) viewHolder).bind(info.getSunDrawableId(), info.getContent());
                break;
            case TwentyFourForecastAdapter.HOLDER_TYPE_AD:
                ((AdHolder) viewHolder).bind(info, i);
                break;
            case TwentyFourForecastAdapter.HOLDER_TYPE_TIME:
                break;
        }
    }

    /**
     * Both weight helpers need the view to sit in a LinearLayout, since its params are cast to
     * LinearLayout.LayoutParams; the new weight takes effect on the next layout pass.
     */
    public static void applyWeight(final View view, final float weight) {
        setLayoutWeight(view, weight);
    }

    public static void setLayoutWeight(final View view, final float weight) {
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = weight;
        view.setLayoutParams(layoutParams);
    }
}
