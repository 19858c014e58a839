/*
 * Presenter for one life-index detail screen: it binds its views from a parent view, sizes their
 * text by the global text-size setting, and fills them from the weatherInfo it inherits. The order
 * of calls is setType, then initView, then setUiData. The type string picks which suggestion pair
 * goes into the inherited brfDrsg and brfDetail fields, and which fixed encyclopedia text is
 * shown. setUiData then copies those two fields into tvWeather and tvSuggest. getUmId maps the
 * same type string to an ad placement name.
 */
package com.lu.ashionweather.activity.lifeindex;

import com.lu.ashionweather.bean.TrafficInfo;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.utils.Utils;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

public class LiftIndexDetailPresenter extends BaseLiftIndexPresenter {

    /**
     * Index type codes. setUiData, setSports and getUmId compare getType() against literal strings
     * with these same values, not against the constants, so any value changed here must also be
     * changed in those comparisons.
     */
    public static final String TOUR = "1";
    public static final String SPORTS = "2";
    public static final String TRAFFIC = "5";
    public static final String CAR = "3";
    public static final String LIVE = "4";
    public static final String SHOPPING = "10";
    //化妆指数
    public static final String MAKEUP = "11";
    //过敏指数
    public static final String ALLERGY = "9";
    //晾晒指数
    public static final String DRY = "8";
    //晨练指数
    public static final String EXERCISE = "6";
    //舒适度 name
    public static final String COMFORT = "7";
    //交通天气
    public static final String TRAFFICWEATHER = "12";
    //广场舞
    public static final String SQUARE_DANCE = "13";

    /**
     * Key string "typeName", kept next to the type codes.
     */
    public static final String TYPENAME = "typeName";

    /**
     * Chooses which index this screen shows. A null or unknown value matches no branch, so only
     * the icon and temperature are refreshed.
     */
    private String type;
    private String typeName;

    /**
     * Both are overwritten on every getUmId call, and only adPlacePageName is returned.
     */
    private String umid;
    private String adPlacePageName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 指数名字
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }


    public LiftIndexDetailPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void initView(View view) {
        // A null view returns before parentView is assigned, so setUiData's parentView guard still
        // stops later work.
        if (view == null) {
            return;
        }
        setBannerAd(null);
        parentView = view;
        tvWeather = (TextView) findView(parentView, R.id.tv_weather);
        tvSuggest = (TextView) findView(parentView, R.id.tv_suggest);
        iconWeather = (ImageView) findView(parentView, R.id.icon_weather);
        tvTemp = (TextView) findView(parentView, R.id.tv_temp);

        //广告容器
        nativeAdsRootLayout = (RelativeLayout) findView(parentView, R.id.ad_rl);

        viewLineAd = (View) findView(parentView, R.id.viewLineAd);
        // The ad divider line starts hidden whatever its layout state.
        viewLineAd.setVisibility(View.GONE);
        //百科
        tvKnownTop = (TextView) findView(parentView, R.id.tv_known_top);
        tvKnownContent = (TextView) findView(parentView, R.id.tv_known_content);
        // Runs last because it writes text sizes on every view found above, and an unbound view
        // would be null at that point.
        changeTextSize();
    }

    @Override
    protected void changeTextSize() {
        super.changeTextSize();
        // SMALL and MIDDLE share one size set. Each step up adds 2 to every group: weather goes
        // 30, 32, 34; suggestion, temperature and encyclopedia body go 15, 17, 19; encyclopedia
        // title goes 20, 22, 24. A value not listed leaves these views as super.changeTextSize()
        // left them.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_30(tvWeather);
                TextSizeUtils.setTextSize_15(tvSuggest, tvTemp,tvKnownContent);
                TextSizeUtils.setTextSize_20(tvKnownTop);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_32(tvWeather);
                TextSizeUtils.setTextSize_17(tvSuggest, tvTemp,tvKnownContent);
                TextSizeUtils.setTextSize_22(tvKnownTop);
                break;
            case MAX:
                TextSizeUtils.setTextSize_34(tvWeather);
                TextSizeUtils.setTextSize_19(tvSuggest, tvTemp,tvKnownContent);
                TextSizeUtils.setTextSize_24(tvKnownTop);
                break;
        }
    }

    @Override
    public void setUiData() {
        // Both guards return before touching any view, so calling this before data arrives or
        // before initView is a no-op apart from the debug log.
        if (weatherInfo == null) {
            if (BaseApplication.isDebug()) {
                Log.w("LiftIndexDetailPresenter", "WeatherInfo is null");
            }
            return;
        }
        if (parentView == null) {
            if (BaseApplication.isDebug()) {
                Log.w("LiftIndexDetailPresenter", "View is no initialization");
            }
            return;
        }
        NowInfo nowInfo = weatherInfo.getNowInfo();
        if (nowInfo != null) {
            // The current condition code must be a key in weatherImageIdMap, because the looked-up
            // Integer is unboxed into a drawable resource id.
            iconWeather.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(nowInfo.getCode()));
        }
        BasicInfo basicInfo = weatherInfo.getBasicInfo();
        // City stays empty when basic info is missing, and setEnTem receives it alongside the
        // temperature text.
        String city = "";
        if (basicInfo != null) {
            city = basicInfo.getCity();
        }
        //显示今日最大和最小温度
        int todayIndex = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(weatherInfo);
        DailyForecastInfo dailyForecastInfo = weatherInfo.getDailyForecastInfoList().get(todayIndex);
        if (dailyForecastInfo != null) {
            // Temperature text is max, a slash, then min; for example max 25 and min 18 give
            // "25/18".
            Utils.setEnTem(tvTemp, dailyForecastInfo.getMax() + "/" + dailyForecastInfo.getMin(), city);
        }
        // Stored in the shared field before dispatch because every setX helper below reads
        // suggestionInfo instead of taking a parameter.
        suggestionInfo = weatherInfo.getSuggestionInfo();
        //赋值
        if ("1".equals(getType())) {
            //旅游指数
            setTour();
        } else if ("2".equals(getType()) || "13".equals(getType())) {
            //运动指数、广场舞指数
            setSports();
        } else if ("3".equals(getType())) {
            setCar();
        } else if ("4".equals(getType())) {
            setLive();
        } else if ("5".equals(getType())) {
            setTraffic();
        } else if ("6".equals(getType())) {
            setExercise();
        } else if ("7".equals(getType())) {
            setComfort();
        } else if ("8".equals(getType())) {
            setDry();
        } else if ("9".equals(getType())) {
            setAllergy();
        } else if ("10".equals(getType())) {
            setShopping();
        } else if ("11".equals(getType())) {
            setMakeUp();
        } else if ("12".equals(getType())) {
            setTrafficWeather();
        }
        // brfDrsg and brfDetail are fields, so when suggestionInfo (or the traffic info) is null,
        // the text from a previous call is shown again, or null on the first call.
        tvWeather.setText(brfDrsg);
        setDetail(brfDetail);
        // Runs after all text is set, on every successful refresh.
        initMiddleNativeAd();
    }



    /**
     * Each index helper follows one pattern: take the brief and detail strings from suggestionInfo
     * when present, then set the fixed encyclopedia title and body even when suggestionInfo is
     * null.
     */
    private void setTrafficWeather() {
        if (suggestionInfo != null) {
            brfDrsg = suggestionInfo.getBrf_trafficWeather();
            brfDetail = suggestionInfo.getTxt_trafficWeather();
        }
        tvKnownTop.setText("交通气象小百科");
        tvKnownContent.setText("交通气象指数是根据雨、雪、雾、沙尘、阴晴等天气现象对交通状况的影响进行分类，其中主要以能见度为标准，" +
                "并包括对路面状况的描述，以提醒广大司机朋友在此种天气状况下出行时，能见度是否良好，刹车距离是否应延长，" +
                "是否容易发生交通事故等，减少由于不利天气状况而造成的人员及财产损失。");
    }

    /**
     * Reads the makeUp suggestion pair.
     */
    private void setMakeUp() {
        if (suggestionInfo != null) {
            brfDrsg = suggestionInfo.getBrf_makeUp();
            brfDetail = suggestionInfo.getTxt_makeUp();
        }
        tvKnownTop.setText("化妆小百科");
        tvKnownContent.setText("化妆指数是根据气象条件对人的皮肤影响制定出来的指数，主要影响有温度、湿度、风速、紫外线强度，根据不同的气象条件来采取不同的保护措施，如保湿、防晒、去油、防脱水等一系列的措施，以减少恶劣气象条件对皮肤的伤害。");
    }

    /**
     * Reads the shopping suggestion pair.
     */
    private void setShopping() {
        if (suggestionInfo != null) {
            brfDrsg = suggestionInfo.getBrf_shopping();
            brfDetail = suggestionInfo.getTxt_shopping();
        }
        tvKnownTop.setText("逛街小百科");
        tvKnownContent.setText("逛街指数是根据影响人们逛街的主要的气象因子：温度、天气现象、风速等，按一定的经验公式进行分级，以便人们根据逛街指数来安排自己的行程。");
    }

    /**
     * Reads the allergy suggestion pair.
     */
    private void setAllergy() {
        if (suggestionInfo != null) {
            brfDrsg = suggestionInfo.getBrf_allergy();
            brfDetail = suggestionInfo.getTxt_allergy();
        }
        tvKnownTop.setText("过敏小百科");
        tvKnownContent.setText("过敏气象指数是考虑气象因素并结合环境要素对人体的影响，包括季节、天气现象、风力、温度、湿度、以及花粉浓度和环境污染等，从天气角度出发为广大公众提供是否易发生过敏的服务提示。");
    }

    /**
     * Reads the dry suggestion pair.
     */
    private void setDry() {
        if (suggestionInfo != null) {
            brfDrsg = suggestionInfo.getBrf_dry();
            brfDetail = suggestionInfo.getTxt_dry();
        }
        tvKnownTop.setText("晾晒小百科");
        tvKnownContent.setText("晾晒指数是根据温度、风速、天空状况（或相对湿度）等气象因素的预报情况，对人们进行晾晒活动的适宜程度进行分级，从而指导人们适时安排晾晒衣物等家庭用品或农作物、药材等。");
    }

    /**
     * Reads the comf suggestion pair.
     */
    private void setComfort() {
        if (suggestionInfo != null) {
            brfDrsg = suggestionInfo.getBrf_comf();
            brfDetail = suggestionInfo.getTxt_comf();
        }
        tvKnownTop.setText("舒适度小百科");
        tvKnownContent.setText("人体舒适度指数是日常生活中较为常用的表征人体舒适度的方法，它主要取决于气温、湿度与风速3个指标，气温是判断气候舒适度的主要指标，湿度和风速是辅助指标。");
    }

    /**
     * Reads the exercise suggestion pair.
     */
    private void setExercise() {
        if (suggestionInfo != null) {
            brfDrsg = suggestionInfo.getBrf_exercise();
            brfDetail = suggestionInfo.getTxt_exercise();
        }
        tvKnownTop.setText("晨练小百科");
        tvKnownContent.setText("晨练指数是气象部门根据气象因素对晨练人身体健康的影响，综合了温度、风速、天气现象、前一天的降水情况等气象条件，并将一年分为两个时段（冬半年和夏半年），制定了晨练环境气象要素标准，晨练的人特别是中老年人，应根据晨练指数，有选择地进行晨练，这样才能保证身体不受外界不良气象条件的影响，真正达到锻炼身体的目的。");
    }

    /**
     * Car type reads the cw suggestion pair.
     */
    private void setCar() {
        if (suggestionInfo != null) {
            brfDrsg = suggestionInfo.getBrf_cw();
            brfDetail = suggestionInfo.getTxt_cw();
        }
        tvKnownTop.setText("洗车小百科");
        tvKnownContent.setText("洗车指数是根据过去12小时和未来48小时有无雨雪天气，路面是否有积雪和泥水，是否容易使爱车溅上泥水；有无大风和沙尘天气，是否会使您的爱车沾染灰尘；温度是否过低，是否会造成车辆结冰；给广大爱车族提供是否适宜洗车的建议。");
    }

    /**
     * Live type reads the flu suggestion pair, matching the cold encyclopedia text below.
     */
    private void setLive() {
        if (suggestionInfo != null) {
            brfDrsg = suggestionInfo.getBrf_flu();
            brfDetail = suggestionInfo.getTxt_flu();
        }
        tvKnownTop.setText("感冒小百科");
        tvKnownContent.setText("感冒指数是气象部门就气象条件对人们发生感冒的影响程度，根据当日温度、湿度、风速、天气现象、温度日较差等气象因素提出来的，用来确定感冒发生的几率等。以便市民们，特别是儿童、老人等易发人群可以在关注天气预报的同时，用感冒指数来确定感冒发生的几率和衣服的增减及活动的安排等。");

    }

    /**
     * Both the sports and square dance types read the sport suggestion pair. Only the encyclopedia
     * text differs, and any other type leaves it unchanged.
     */
    private void setSports() {
        if (suggestionInfo != null) {
            brfDrsg = suggestionInfo.getBrf_sport();
            brfDetail = suggestionInfo.getTxt_sport();
        }
        if ("2".equals(getType())) {
            tvKnownTop.setText("运动小百科");
            tvKnownContent.setText("运动指数是考虑气象因素和环境对人体的影响，包括紫外线、风力、气压、温度、光照以及雨雪沙尘、空气颗粒物等，为大众提供的是否适宜运动的建议。");
        } else if ("13".equals(getType())) {
            tvKnownTop.setText("广场舞小百科");
            tvKnownContent.setText("广场舞指数是综合考虑温度、风、天气现象、空气质量等要素对人体健康（尤其是中老年人）和对户外活动的影响，为用户提供是否适宜跳广场舞的建议。");
        }
    }

    /**
     * Tour type reads the trav suggestion pair.
     */
    private void setTour() {
        if (suggestionInfo != null) {
            brfDrsg = suggestionInfo.getBrf_trav();
            brfDetail = suggestionInfo.getTxt_trav();
        }
        tvKnownTop.setText("旅游小百科");
        tvKnownContent.setText("旅游指数，是气象部门根据天气的变化情况，结合气温、风速和具体的天气现象，从天气的角度出发给人们提供的出游建议。");
    }

    /**
     * Restriction data comes from a nested TrafficInfo's message and description rather than a
     * brief and detail pair. Both levels are null-checked, and either one missing keeps the
     * earlier brfDrsg and brfDetail.
     */
    private void setTraffic() {
        if (suggestionInfo != null) {
            TrafficInfo trafficInfo = suggestionInfo.getTrafficInfo();
            if (trafficInfo != null) {
                brfDrsg = trafficInfo.getMsg();
                brfDetail = trafficInfo.getDesc();
            }
        }
        tvKnownTop.setText("限行小百科");
        tvKnownContent.setText("为了缓解交通压力和改善空气质量，根据车牌号的最后一位数字或字母（部分城市规定字母按0处理）来限制车辆在一定时间内进入特定区域行驶的一种交通管理措施。");
    }

    /**
     * Detail text always goes to tvSuggest, under the brief text in tvWeather.
     */
    private void setDetail(String detail) {
        tvSuggest.setText(detail);
    }

    /**
     * Sets umid and adPlacePageName from the type and returns only the name. Only types "1" to "5"
     * have their own placement. Every other value, including "13", which setUiData groups with
     * "2", and null, falls to the "other" pair.
     */
    public String getUmId() {
        if ("1".equals(getType())) {
            umid = "travel";
            adPlacePageName = "旅游指数页面广告位";
        } else if ("2".equals(getType())) {
            umid = "motion";
            adPlacePageName = "运动指数页面广告位";
        } else if ("3".equals(getType())) {
            umid = "CarWash";
            adPlacePageName = "洗车指数页面广告位";
        } else if ("4".equals(getType())) {
            umid = "Cold";
            adPlacePageName = "感冒指数页面广告位";
        } else if ("5".equals(getType())) {
            umid = "Limitline";
            adPlacePageName = "生活指数限行广告位";
        } else {
            umid = "other";
            adPlacePageName = "其他页面广告位";
        }
        return adPlacePageName;
    }
}
