/*
 * Feeds a RecyclerView with the rows of an hourly forecast detail screen: a column header, hourly
 * weather rows, sunrise/sunset rows, native ad rows and a membership/video prompt. Each row's kind
 * comes from the type value stored on its TwentyFourForecastInfo entry. Data enters through
 * setTwentyFourForecastInfoList. onCreateViewHolder builds one holder per type and sizes it from
 * the global TextSizeManager setting, and onBindViewHolder hands the entry's fields to the
 * matching holder. Header and hour rows share column weights and hide the air quality column
 * unless the current city's country field is "中国", read from global state in Utils and
 * AppConstant. The hasAd flag, set once an ad holder exists, shifts the alternating row
 * backgrounds by one.
 */
package com.lu.ashionweather.adpater;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.TwentyFourForecastActivity;
import com.lu.ashionweather.ads.BannerAd;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.AbstractAdListBean;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.TwentyFourForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.AqiUtils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.HourWeatherManager;
import com.lu.ashionweather.utils.MoreWeatherTryByBeiYe;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.twentyfourweather.WindView;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.ControlDisplay;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 24小时详情页
 */
public class TwentyFourDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing rows for the list; each entry's getType picks the row kind, and its other fields
     * feed the holder of that kind. The contents are replaced wholesale by
     * setTwentyFourForecastInfoList.
     */
    private List<TwentyFourForecastInfo> twentyFourForecastInfoList = new ArrayList<>();

    /**
     * The activity is kept for the ad rows and for the video and membership buttons, whose flows
     * are started from it.
     */
    public TwentyFourDetailAdapter(TwentyFourForecastActivity twentyFourForecastActivity) {
        this.twentyFourForecastActivity = twentyFourForecastActivity;
    }

    /**
     * Row kinds returned by the beans' getType; all five are negative and each selects one layout
     * and holder class in onCreateViewHolder.
     */
    public static final int AD_TYPE = -1;

    public static final int TITLE_TYPE = -2;//标题

    public static final int DAY_TYPE = -4;

    public static final int SUN_SET_TYPE = -3;

    public static final int BUY_VIP = -5;

    private TwentyFourForecastActivity twentyFourForecastActivity;


    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's reference,
     * so later changes to the argument do not reach the adapter until this is called again; then
     * every row is redrawn.
     */
    public void setTwentyFourForecastInfoList(List<TwentyFourForecastInfo> twentyFourForecastInfoList) {
        this.twentyFourForecastInfoList.clear();
        this.twentyFourForecastInfoList.addAll(twentyFourForecastInfoList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Layouts are inflated with attachToRoot false so the holders can read and change the
        // row's layout params in their constructors.
        switch (viewType) {
            case DAY_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_24_forcast_detail, parent, false);
                return new TwentyFourItemViewHolder(view);
            case SUN_SET_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_24_forcast_sunset, parent, false);
                return new SunSetViewHolder(view);
            case TITLE_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_24_forcast_title, parent, false);
                return new TitleItemViewHolder(view);
            case AD_TYPE:
                // Set on the first ad holder creation and never cleared; the hour and sunset rows
                // subtract one from their position while it is true, so their stripes count from
                // after the ad row.
                hasAd = true;
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_24_forcast, parent, false);
                return new AdItemViewHolder(view, twentyFourForecastActivity);
            case BUY_VIP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_24_forecast_buy_vip, parent, false);
                return new BuyVipItemViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only three kinds are bound here; title and membership rows get their content once, when
        // their holder is created.
        TwentyFourForecastInfo twentyFourForecastInfo = twentyFourForecastInfoList.get(position);
        switch (holder.getItemViewType()) {
            case DAY_TYPE:
                ((TwentyFourItemViewHolder) holder).setHourData(twentyFourForecastInfo.getHourlyForecastInfo(), position);
                break;
            case SUN_SET_TYPE:
                ((SunSetViewHolder) holder).bindTo(twentyFourForecastInfo.getSunDrawableId(), twentyFourForecastInfo.getContent());
                break;
            case AD_TYPE:
                ((AdItemViewHolder) holder).loadCenterAd(twentyFourForecastInfo, position);
                break;

        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the bean, so every entry must return one of the constants
        // above for onCreateViewHolder to build a holder for it.
        return twentyFourForecastInfoList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return twentyFourForecastInfoList == null ? 0 : twentyFourForecastInfoList.size();
    }

    /**
     * Column header row; its height, font size and column weights are fixed when the holder is
     * created, since nothing rebinds it.
     */
    static class TitleItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvWeather;
        TextView tvTem;
        TextView tvWind;
        TextView tvAir;

        public TitleItemViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time_item24title);
            tvWeather = itemView.findViewById(R.id.tv_weather_item24Title);
            tvTem = itemView.findViewById(R.id.tv_tem_item24Title);
            tvWind = itemView.findViewById(R.id.tv_windPower_item24Title);
            tvAir = itemView.findViewById(R.id.tv_airQuality_item24Title);

            // Height and text follow the global text size setting: 50, 56 or 60 dp rows with the
            // size 14, 16 or 18 helpers. It is read only here, so a setting change reaches only
            // newly created holders.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            TextSizeManager.TextSizeType textSizeType = TextSizeManager.textSizeType;
            switch (textSizeType) {
                case SMALL:
                case MIDDLE:
                    layoutParams.height = DeviceUtil.dip2px(50);
                    TextSizeUtils.setTextSize_14(tvTime, tvWeather, tvTem, tvWind, tvAir);
                    break;
                case LARGE:
                    layoutParams.height = DeviceUtil.dip2px(56);
                    TextSizeUtils.setTextSize_16(tvTime, tvWeather, tvTem, tvWind, tvAir);
                    break;
                case MAX:
                    layoutParams.height = DeviceUtil.dip2px(60);
                    TextSizeUtils.setTextSize_18(tvTime, tvWeather, tvTem, tvWind, tvAir);
                    break;
            }
            itemView.setLayoutParams(layoutParams);

            setTitleItemViewWeight();
        }

        private void setTitleItemViewWeight() {
            // Uses the city at the global current index. When its country field is "中国" the air
            // column shows and weights are 3:6:3:5:3 out of 20; otherwise air is gone and they are
            // 20:34:20:26 out of 100. For example, time takes 15% of the width with air and 20%
            // without. Hour rows use the same numbers, so their columns line up with this header.
            WeatherInfo weatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
            if (weatherInfo != null && "中国".equals(weatherInfo.getBasicInfo().getCnty())) {
                ViewUtils.setVisibility(tvAir, View.VISIBLE);
                setWeight(tvTime, 3);
                setWeight(tvWeather, 6);
                setWeight(tvTem, 3);
                setWeight(tvWind, 5);
                setWeight(tvAir, 3);
            } else {
                ViewUtils.setVisibility(tvAir, View.GONE);
                setWeight(tvTime, 20);
                setWeight(tvWeather, 34);
                setWeight(tvTem, 20);
                setWeight(tvWind, 26);
            }
        }
    }

    /**
     * Hourly weather row; it is an inner class so it can read the adapter's hasAd flag.
     */
    class TwentyFourItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTime;
        private final LinearLayout ll_weather;
        private final ImageView ivWeather;
        private final TextView tvWeather;
        private final TextView tvWind;
        private final TextView tvAirQuality;
        private final TextView tvTem;
        private final RelativeLayout rl_air;
        private final View line_air;
        /**
         * Date of the row bound at position 2, kept per holder instance; a holder that has never
         * bound position 2 keeps null and compares midnight rows with the present time instead.
         */
        private Date currentDate;
        /**
         * Snapshot of the current city's weather taken when the holder is created; it drives both
         * the air column visibility and the sunrise/sunset lookup in isDay.
         */
        private WeatherInfo weatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));

        public TwentyFourItemViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time_item24);
            ll_weather = itemView.findViewById(R.id.ll_weather);
            ivWeather = itemView.findViewById(R.id.iv_weather_icon_item24);
            tvWeather = itemView.findViewById(R.id.tv_weather_item24);
            tvTem = itemView.findViewById(R.id.tv_tem_item24);
            tvWind = itemView.findViewById(R.id.tv_windPower_item24);
            rl_air = itemView.findViewById(R.id.rl_air);
            line_air = itemView.findViewById(R.id.line_air);
            tvAirQuality = itemView.findViewById(R.id.tv_airQuality_item24);

            // Same steps as the header, with text one size larger: rows of 48, 56 or 60 dp, and
            // the AQI badge set to 40x19, 42x22 or 44x25 dp.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            TextSizeManager.TextSizeType textSizeType = TextSizeManager.textSizeType;
            switch (textSizeType) {
                case SMALL:
                case MIDDLE:
                    layoutParams.height = DeviceUtil.dip2px(48);
                    TextSizeUtils.setTextSize_16(tvTime, tvWeather, tvTem, tvWind);
                    // 设置 aqi 布局参数
                    setAirQualityLayoutParams(40, 19);
                    TextSizeUtils.setTextSize_14(tvAirQuality);
                    break;
                case LARGE:
                    layoutParams.height = DeviceUtil.dip2px(56);
                    TextSizeUtils.setTextSize_18(tvTime, tvWeather, tvTem, tvWind);
                    // 设置 aqi 布局参数
                    setAirQualityLayoutParams(42, 22);
                    TextSizeUtils.setTextSize_16(tvAirQuality);
                    break;
                case MAX:
                    layoutParams.height = DeviceUtil.dip2px(60);
                    TextSizeUtils.setTextSize_20(tvTime, tvWeather, tvTem, tvWind);
                    // 设置 aqi 布局参数
                    setAirQualityLayoutParams(44, 25);
                    TextSizeUtils.setTextSize_18(tvAirQuality);
                    break;
            }
            itemView.setLayoutParams(layoutParams);

            setTwentyFourItemViewWeight();
        }

        //设置权重
        private void setTwentyFourItemViewWeight() {
            if (weatherInfo != null && "中国".equals(weatherInfo.getBasicInfo().getCnty())) {
                ViewUtils.setVisibility(rl_air, View.VISIBLE);
                ViewUtils.setVisibility(line_air, View.VISIBLE);
                setWeight(tvTime, 3);
                setWeight(ll_weather, 6);
                setWeight(tvTem, 3);
                setWeight(tvWind, 5);
                setWeight(rl_air, 3);
            } else {
                ViewUtils.setVisibility(rl_air, View.GONE);
                ViewUtils.setVisibility(line_air, View.GONE);
                setWeight(tvTime, 20);
                setWeight(ll_weather, 34);
                setWeight(tvTem, 20);
                setWeight(tvWind, 26);
            }
        }

        /**
         * Resizes the AQI badge. Its params are cast to RelativeLayout.LayoutParams, so the badge
         * must sit directly inside a RelativeLayout; "with" is the width in dp.
         */
        private void setAirQualityLayoutParams(int with, int height) {
            if (tvAirQuality != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAirQuality.getLayoutParams();
                layoutParams.width = DeviceUtil.dip2px(with);
                layoutParams.height = DeviceUtil.dip2px(height);
                tvAirQuality.setLayoutParams(layoutParams);
            }
        }


        public void setHourData(HourlyForecastInfo hourForecastInfo, int position) {
            // Parses the "yyyy-MM-dd HH:mm" stamp and keeps only the hour, so a 07:00 entry reads
            // "07点".
            Date date = DateUtils.parseDatePattern(hourForecastInfo.getDate(),"yyyy-MM-dd HH:mm");
            String text = DateUtils.formatDatePattern(date,"HH点");
            // Midnight rows are renamed to a day label: a gap of exactly one day from currentDate
            // reads as tomorrow, and any other gap as the day after. With currentDate on day D,
            // the 00:00 row of D+1 gives 1, so it reads tomorrow.
            if ("00点".equals(text)) {
                // 第二天和后天，通过时间差来计算
                if (com.lu.utils.DateUtils.getDaysBetweenDates(currentDate==null?new Date():currentDate,date) == 1) {//第二天
                    text = MyApplication.getContextObject().getString(R.string.tomorrow);
                }else {
                    text = MyApplication.getContextObject().getString(R.string.afterTomorrow);
                }
            }
            // Runs after the midnight check, so position 2 always reads "当前" even at 00点. Its date
            // becomes the reference for later midnight rows bound by this same holder.
            if (position == 2) {
                currentDate = date;//算出今天的日期
                text = "当前";
            }

            tvTime.setText(text);

            tvWeather.setText(Utils.getWeatherWord(BaseApplication.getContext(), hourForecastInfo.getCode()));

            // The icon comes from the day or night entry of the image map, chosen by isDay through
            // getWeatherPicId.
            ivWeather.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), getWeatherPicId(hourForecastInfo)));

            tvTem.setText(hourForecastInfo.getTmp() + "°");

            String windDir = hourForecastInfo.getDir();
            // At the largest text size, direction and scale are split onto two lines to fit the
            // column.
            if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX) {
                windDir = windDir + "\n";
            }
            String windPower = WindView.parseWindScale(hourForecastInfo);


            // The "级" suffix is added only when the scale is not flagged as unusual data; for
            // example, "东北风" and "3" give "东北风3级", or "东北风\n3级" at MAX size.
            tvWind.setText(windDir + windPower + (Utils.isDataUnusual(windPower) ? "" : "级"));

            // The cast truncates, so an average of 57.8 shows "57" and the badge colour is also
            // picked for 57.
            tvAirQuality.setText((int) hourForecastInfo.getAvgAQI() + "");

            GradientDrawable background = (GradientDrawable) tvAirQuality.getBackground();
            if (background != null) {
                // mutate lets this badge get its own colour without changing the drawable state
                // shared with other views inflated from the same resource.
                background.mutate();
                background.setColor(AqiUtils.getViewBackG((int) hourForecastInfo.getAvgAQI()));
            }

            // Stripe parity skips the ad row once any ad holder exists. With an ad at position 0,
            // position 3 gives index 2 and the darker background, and position 4 the lighter one.
            int index = position - (hasAd ? 1 : 0);
            if (index % 2 == 0) {
                itemView.setBackgroundResource(R.drawable.bg_rectangle_corner_8dp_1a000000);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_rectangle_14ffffff_corner_8dp);
            }
            // A weather-specific background, when getBgDrawable finds one, replaces the stripe set
            // just above.
            Integer resID = getBgDrawable(hourForecastInfo.getCode());
            if(resID!=null) {
                itemView.setBackgroundResource(resID);
            }

        }

        /**
         * Maps groups of condition codes to background shapes, so "305" gives shape_bg_rain and
         * "504" gives shape_bg_fc. A code that is not listed returns null, which keeps the stripe
         * background.
         */
        private Integer getBgDrawable(String code){
            switch (code) {
                case "300":
                case "301":
                case "302":
                case "303":
                case "304":
                    return R.drawable.shape_bg_lzy;
                case "305":
                case "306":
                case "307":
                case "308":
                case "309":
                case "310":
                case "311":
                case "312":
                case "313":
                case "314":
                case "315":
                case "316":
                case "317":
                case "318":
                case "399":
                    return R.drawable.shape_bg_rain;
                case "400":
                case "401":
                case "402":
                case "403":
                case "404":
                case "405":
                case "406":
                case "407":
                case "408":
                case "409":
                case "410":
                case "499":
                    return R.drawable.shape_bg_snow;
                case "503":
                case "507":
                case "508":
                    return R.drawable.shape_bg_scb;
                case "504":
                    return R.drawable.shape_bg_fc;
                case "502":
                case "511":
                case "512":
                case "513":
                    return R.drawable.shape_bg_wumai;
                case "500":
                case "501":
                case "509":
                case "510":
                case "514":
                case "515":
                    return R.drawable.shape_bg_wu;
                default:
                    return null;
            }

        }

        /**
         * Finds the daily forecast entry whose date equals the hour's date part, then compares the
         * "HH:mm" part with its sunrise and sunset as strings. Fixed-width, zero-padded times make
         * string order match time order: "06:30" is at least "05:58" and at most "18:41", so it
         * counts as day. If no daily entry matches, sr and ss stay "", compareTo(ss) <= 0 fails,
         * and the hour counts as night. Any exception also returns false.
         */
        private boolean isDay(HourlyForecastInfo hourlyForecastInfo) {
            //判断当前时间是否在日出和日落之间
            try {
                BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
                String[] date = hourlyForecastInfo.getDate().split(" ");
                String date0 = date[0];
                String date1 = date[1];
                String sr = "";//日出
                String ss = "";//日落
                String now;//当前时间
                for (int i = 0; i < dailyForecastInfoList.size(); i++) {
                    if (date0.equals(dailyForecastInfoList.get(i).getDate())) {
                        sr = dailyForecastInfoList.get(i).getSr();
                        ss = dailyForecastInfoList.get(i).getSs();
                        break;
                    }
                }
                now = date1;
                return now.compareTo(sr) >= 0 && now.compareTo(ss) <= 0;
            } catch (Exception e) {
            }
            return false;
        }

        /**
         * Day hours look up the plain code and night hours the code with "night" appended, so
         * "305" versus "305night".
         */
        private int getWeatherPicId(HourlyForecastInfo hourForecastInfo) {
            if (isDay(hourForecastInfo)) {
                return AppConstant.StaticVariable.weatherNotificationImageIdMap.get(hourForecastInfo.getCode());
            } else {
                return AppConstant.StaticVariable.weatherNotificationImageIdMap.get(hourForecastInfo.getCode() + "night");
            }
        }
    }

    /**
     * Native ad row; it is static, so the activity is handed in explicitly rather than read from
     * the adapter.
     */
    static class AdItemViewHolder extends RecyclerView.ViewHolder {

        private GestureDetector gestureDetector;
        public View line;
        private Activity twentyFourForecastActivity;
        private RelativeLayout adRlItem;

        public AdItemViewHolder(View itemView, Activity twentyFourForecastActivity) {
            super(itemView);
            this.twentyFourForecastActivity = twentyFourForecastActivity;
            adRlItem = itemView.findViewById(R.id.ad_rl_itemAd24);

        }

        /**
         * Created lazily on the first load and reused on every later bind of this holder, as is
         * adParameter.
         */
        private NativeAdsInfo nativeAdsInfo;

        private AdParameter adParameter;

        /**
         * 加载中间广告
         *
         */
        public void loadCenterAd(final AbstractAdListBean abstractAdListBean, int position) {
            // Skips the load when the user closed this row's ad, when all native ads are hidden
            // globally, or when ControlDisplay reports a part click. It also hides the root of any
            // ad this holder built before, so a recycled holder does not keep showing it.
            if (abstractAdListBean.isClickClose() || AdHideUtils.getInstance().isHideAllNativeAd() || ControlDisplay.getInstance().isPartClick()) {
                if (nativeAdsInfo != null) {
                    nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                }
                return;
            }
            // Clears the container background to a transparent colour before the ad is shown.
            adRlItem.setBackgroundResource(R.color.color_000000_00);
            if (position != 0) {
                ViewUtils.setVisibility(line, View.VISIBLE);
            }
            if (twentyFourForecastActivity != null) {
                BannerAd bannerAd = new BannerAd();
                if (nativeAdsInfo == null) {
                    nativeAdsInfo = NativeAdsInfoUtils.getTwentyFourSmallPicInfo(twentyFourForecastActivity, "首页新闻广告位模块");
                }

                // 隐藏广告
                GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        abstractAdListBean.setClickClose(true);
                        if (AdItemViewHolder.this.line != null) {
                            line.setVisibility(View.GONE);
                        }
                        return super.onSingleTapConfirmed(e);
                    }
                };
                // A new detector and touch listener are set on every bind, replacing the earlier
                // ones, so a tap always closes the bean that is currently bound.
                gestureDetector = new GestureDetector(this.adRlItem.getContext(), onGestureListener);
                nativeAdsInfo.getDelteView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return gestureDetector.onTouchEvent(event);
                    }
                });

                if (adParameter == null) {
                    adParameter = AdParameterUtils.getWeatherSecondPageSmallAdParameter_picleft(Utils.getShareAppName());
                }
                // The ReforceAdBean is created once per list bean and stored on it. It is copied
                // into the holder's reused AdParameter before each load, so the load works with
                // the bound row's own bean.
                if (abstractAdListBean.getReforceAdBean() == null) {
                    abstractAdListBean.setReforceAdBean(new ReforceAdBean());
                }
                adParameter.reforceAdBean = abstractAdListBean.getReforceAdBean();
                bannerAd.load(twentyFourForecastActivity, nativeAdsInfo, adParameter, adRlItem, true, "设置中心头条广告位模块");

                // The ad description is sized to match the hour rows: the size 16, 18 or 20
                // helpers.
                TextSizeManager.TextSizeType textSizeType = TextSizeManager.textSizeType;
                switch (textSizeType) {
                    case SMALL:
                    case MIDDLE:
                        TextSizeUtils.setTextSize_16(nativeAdsInfo.getDescriptionView());
                        break;
                    case LARGE:
                        TextSizeUtils.setTextSize_18(nativeAdsInfo.getDescriptionView());
                        break;
                    case MAX:
                        TextSizeUtils.setTextSize_20(nativeAdsInfo.getDescriptionView());
                        break;

                }

            } else {
                // Without an activity no ad can be loaded, so the container is hidden.
                adRlItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read by the hour and sunset holders for their stripe parity; see where AD_TYPE holders are
     * created.
     */
    private boolean hasAd;

    /**
     * Sunrise/sunset row; it is an inner class so its stripe can account for hasAd.
     */
    class SunSetViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        public SunSetViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.content);

            // Height is 50 dp for small and middle text and 56 dp otherwise. MAX keeps the LARGE
            // height and only raises the text to size 22.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            TextSizeManager.TextSizeType textSizeType = TextSizeManager.textSizeType;
            switch (textSizeType) {
                case SMALL:
                case MIDDLE:
                    layoutParams.height = DeviceUtil.dip2px(50);
                    TextSizeUtils.setTextSize_16(textView);
                    break;
                case LARGE:
                    layoutParams.height = DeviceUtil.dip2px(56);
                    TextSizeUtils.setTextSize_18(textView);
                    break;
                case MAX:
                    layoutParams.height = DeviceUtil.dip2px(56);
                    TextSizeUtils.setTextSize_22(textView);
                    break;
            }
            itemView.setLayoutParams(layoutParams);
        }

        public void bindTo(int drawableId, String content) {
            imageView.setImageResource(drawableId);
            textView.setText(content);

            // Same stripe rule as the hour rows, but the position is taken from getAdapterPosition
            // instead of being passed in.
            int index = getAdapterPosition() - (hasAd ? 1 : 0);
            if (index % 2 == 0) {
                itemView.setBackgroundResource(R.drawable.bg_rectangle_corner_8dp_1a000000);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_rectangle_14ffffff_corner_8dp);
            }
        }
    }

    /**
     * Sets the layout weight; the cast requires every view passed here to be a direct child of a
     * LinearLayout.
     */
    private static void setWeight(View view, float weightSum) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = weightSum;
        view.setLayoutParams(layoutParams);
    }

    //购买会员
    class BuyVipItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Membership and video prompt, filled once at creation; it is an inner class so it can
         * call the adapter's setViewDataAndListener.
         */
        public BuyVipItemViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView tvContent = itemView.findViewById(R.id.tv_hour_detail_bottom_content);
            TextView tvVideo = itemView.findViewById(R.id.tv_watch_video);
            TextView tvVip = itemView.findViewById(R.id.tv_buy_vip);
            setViewDataAndListener(tvContent, tvVideo, tvVip);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_16(tvVideo, tvVip, tvContent);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_18(tvVideo, tvVip, tvContent);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_20(tvVideo, tvVip, tvContent);
                    break;
            }
        }
    }

    private void setViewDataAndListener(TextView tvContent, TextView tvVideo, TextView tvVip) {
        // The array holds the body text at 0, the video button label at 1 and the membership
        // button label at 2. A null or empty label hides its button, because TextUtils.isEmpty
        // treats both the same.
        String[] hourWeatherContentAndBtnString = HourWeatherManager.getHourWeatherContentAndBtnString();
        String content = hourWeatherContentAndBtnString[0];
        String videoText = hourWeatherContentAndBtnString[1];
        String vipText = hourWeatherContentAndBtnString[2];
        tvContent.setText(content);
        if (TextUtils.isEmpty(vipText)) {
            ViewUtils.setVisibility(tvVip, View.GONE);
        } else {
            ViewUtils.setVisibility(tvVip, View.VISIBLE);
            tvVip.setText(vipText);
        }
        if (TextUtils.isEmpty(videoText)) {
            ViewUtils.setVisibility(tvVideo, View.GONE);
        } else {
            ViewUtils.setVisibility(tvVideo, View.VISIBLE);
            tvVideo.setText(videoText);
        }

        // Listeners are attached even to hidden buttons. The FastClickUtil check drops taps that
        // come in quick succession, for both buttons.
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //观看视频
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // When HourWeatherManager reports the try dialog should show, the tap only records
                // a trial time; otherwise it opens the watch-video flow from the activity.
                if (HourWeatherManager.isShowTryDialog()) {
                    MoreWeatherTryByBeiYe.getInstance().saveHourWeatherTryTime();
                } else {
                    // 观看视频
                    NoAdvertisementByFreeDialogUtils.toWatchHourWeatherForWatchVideo(twentyFourForecastActivity);
                }
            }
        });

        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Opens the login/membership flow, passing the activity in both parameters along
                // with the label of this page as the source.
                LoginUtils.toLoginIncludeVipLogOut(twentyFourForecastActivity,twentyFourForecastActivity,"24小时详情页购买会员");

            }
        });
    }
}
