/*
 * Builds a weather life-index detail card. bindViews looks up the card's views, then sizes their
 * text and margins. refreshData then reads the inherited weatherInfo to show today's icon and
 * temperature. It picks one index by the string type code, writes that index's brief and detail
 * text plus a fixed title and explanation, and finally calls loadAd. All sizing scales with
 * textScale, baseSize and sizeLimit, which updateScreenSize replaces before resizing and, if a
 * loader exists, reloading the ad.
 */
package app.weather.ad.callback;

import com.lu.ashionweather.bean.TrafficInfo;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class LiftIndexDetailPresenter extends NewsLifeCard {

    public ImageView levelIconView;

    public ImageView weatherIcon;

    public TextView summaryView, temperatureView, levelTitleView, levelDescView;

    public LinearLayout contentLayout;

    public ConstraintLayout cardLayout;

    /**
     * Holds the label last computed by getAdPosition; each call recomputes it from type.
     */
    public String adPosition;

    public LinearLayout topLayout;

    /**
     * String code chosen through setType: "1" to "13" pick an index in refreshData, and any other
     * value, null included, picks none.
     */
    public String type;

    /**
     * Replaced from weatherInfo on every successful refreshData, before any show method runs, so
     * those methods always read the current suggestions; may be null.
     */
    public SuggestionInfo suggestionInfo;

    public LiftIndexDetailPresenter(Activity context, float textScale, int baseSize, int sizeLimit) {
        super(context, textScale, baseSize, sizeLimit);
    }

    public final void showTrafficLimit() {
        // When suggestionInfo or its traffic info is null, sourceName and cardTag keep whatever
        // the previous refresh left, but the title and explanation are still replaced.
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            TrafficInfo trafficInfo = suggestionInfo.getTrafficInfo();
            if (trafficInfo != null) {
                this.sourceName = trafficInfo.getMsg();
                this.cardTag = trafficInfo.getDesc();
            }
        }
        levelTitleView.setText("限行小百科");
        levelDescView.setText("为了缓解交通压力和改善空气质量，根据车牌号的最后一位数字或字母（部分城市规定字母按0处理）来限制车辆在一定时间内进入特定区域行驶的一种交通管理措施。");
    }

    public final void showTrafficWeather() {
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            // Unlike showTrafficLimit, this reads the brief and detail text directly from
            // suggestionInfo rather than from a nested object.
            this.sourceName = suggestionInfo.getBrf_trafficWeather();
            this.cardTag = this.suggestionInfo.getTxt_trafficWeather();
        }
        levelTitleView.setText("交通气象小百科");
        levelDescView.setText("交通气象指数是根据雨、雪、雾、沙尘、阴晴等天气现象对交通状况的影响进行分类，其中主要以能见度为标准，并包括对路面状况的描述，以提醒广大司机朋友在此种天气状况下出行时，能见度是否良好，刹车距离是否应延长，是否容易发生交通事故等，减少由于不利天气状况而造成的人员及财产损失。");
    }

    /**
     * Must be called before refreshData and getAdPosition, which both read the code through
     * getType.
     */
    public void setType(String type) {
        this.type = type;
    }

    @SuppressLint("LongLogTag")
    public void refreshData() {
        // Each guard only logs, and only when BaseApplication reports it is initialized; either
        // way the card keeps its previous content and no ad is loaded.
        if (this.weatherInfo == null) {
            if (BaseApplication.isInitialized()) {
                Log.w("LiftIndexDetailPresenter", "WeatherInfo is null");
            }
        } else if (this.container == null) {
            if (BaseApplication.isInitialized()) {
                Log.w("LiftIndexDetailPresenter", "View is no initialization");
            }
        } else {
            if (this.weatherInfo.getNowInfo() != null) {
                this.weatherIcon.setImageResource(WeatherUtils.getDayIconResId(this.weatherInfo));
            }
            BasicInfo basicInfo = this.weatherInfo.getBasicInfo();
            // A missing basic info yields an empty city string, which still goes to
            // setTemperatureText.
            String city = basicInfo != null ? basicInfo.getCity() : "";
            int todayForecastIndex = WeatherUtils.getTodayForecastIndex(this.weatherInfo);
            // The forecast row comes from the index WeatherUtils computes for today; the null
            // check below covers only a null entry in that list.
            DailyForecastInfo dailyForecastInfo = this.weatherInfo.getDailyForecastInfoList().get(todayForecastIndex);
            if (dailyForecastInfo != null) {
                // Builds the text as max then min, so a max of 30 and a min of 20 becomes "30/20".
                WeatherUtils.setTemperatureText(this.temperatureView, dailyForecastInfo.getMax() + "/" + dailyForecastInfo.getMin(), city);
            }
            this.suggestionInfo = this.weatherInfo.getSuggestionInfo();
            // Codes "2" and "13" share showSport, which picks the title again from the same code.
            // An unknown code runs no show method, so the subtitle and summary below reuse the
            // previous sourceName and cardTag.
            if ("1".equals(getType())) {
                showTravel();
            } else if ("2".equals(getType()) || "13".equals(getType())) {
                showSport();
            } else if ("3".equals(getType())) {
                showCarWash();
            } else if ("4".equals(getType())) {
                showFlu();
            } else if ("5".equals(getType())) {
                showTrafficLimit();
            } else if ("6".equals(getType())) {
                showMorningExercise();
            } else if ("7".equals(getType())) {
                showComfort();
            } else if ("8".equals(getType())) {
                showDry();
            } else if ("9".equals(getType())) {
                showAllergy();
            } else if ("10".equals(getType())) {
                showShopping();
            } else if ("11".equals(getType())) {
                showMakeUp();
            } else if ("12".equals(getType())) {
                showTrafficWeather();
            }
            // sourceName and cardTag were just set by the chosen show method, so the subtitle gets
            // the brief text and the summary gets the detail text.
            this.subtitleView.setText(this.sourceName);
            setSummary(this.cardTag);
            loadAd();
        }
    }

    /**
     * Needs bindViews to have run, and each cast assumes the parent layout type of that view in
     * the inflated card. Horizontal card margins come from getCachedDimenWithSeed with sizeLimit,
     * while heights, widths and the remaining spacing come from getCachedScaledPx with baseSize.
     */
    public void adjustLayoutMargins() {
        ((RelativeLayout.LayoutParams) this.topLayout.getLayoutParams()).rightMargin = DeviceUtils.getCachedDimenWithSeed(this.textScale, this.sizeLimit, 16);
        ((android.widget.LinearLayout.LayoutParams) this.subtitleView.getLayoutParams()).leftMargin = DeviceUtils.getCachedDimenWithSeed(this.textScale, this.sizeLimit, 16);
        ((android.widget.LinearLayout.LayoutParams) this.summaryView.getLayoutParams()).leftMargin = DeviceUtils.getCachedDimenWithSeed(this.textScale, this.sizeLimit, 16);
        this.contentLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 66.0f);
        // The temperature params are reassigned through setLayoutParams after changing the width
        // and bottom margin, while the other views' params are changed in place.
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) this.temperatureView.getLayoutParams();
        layoutParams.width = DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 76.0f);
        layoutParams.bottomMargin = DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 20.0f);
        this.temperatureView.setLayoutParams(layoutParams);
        this.subtitleView.getLayoutParams().height = DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 66.0f);
        ((android.widget.LinearLayout.LayoutParams) this.cardLayout.getLayoutParams()).setMargins(DeviceUtils.getCachedDimenWithSeed(this.textScale, this.sizeLimit, 16), DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 12.0f), DeviceUtils.getCachedDimenWithSeed(this.textScale, this.sizeLimit, 16), DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 16.0f));
        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) this.levelIconView.getLayoutParams();
        iconParams.height = DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 44.0f);
        iconParams.leftMargin = DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 12.0f);
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) this.levelTitleView.getLayoutParams();
        titleParams.height = DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 44.0f);
        titleParams.leftMargin = DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 7.0f);
        // The bottom padding and the margins below use the same scaled 12 value, so the
        // description keeps equal spacing on its sides and under its text.
        this.levelDescView.setPadding(0, 0, 0, DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 12.0f));
        ((ConstraintLayout.LayoutParams) this.levelDescView.getLayoutParams()).setMargins(DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 12.0f), 0, DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 12.0f), DeviceUtils.getCachedScaledPx(this.textScale, this.baseSize, 12.0f));
    }

    /**
     * The fields must be stored first because updateTextSize and adjustLayoutMargins both read
     * them.
     */
    public void updateScreenSize(float textScale, int baseSize, int sizeLimit) {
        this.textScale = textScale;
        this.baseSize = baseSize;
        this.sizeLimit = sizeLimit;
        updateTextSize();
        adjustLayoutMargins();
        // The ad is reloaded only when a loader already existed; clearing adLoader first means
        // loadAd runs with no loader set.
        if (this.adLoader != null) {
            this.adLoader = null;
            loadAd();
        }
    }

    @Override
    public void updateTextSize() {
        // The superclass sizes are applied first, and the switch then overrides the sizes for this
        // card's own views.
        super.updateTextSize();
        switch (TextSizeManager.textSizeType) {
            // SMALL and MIDDLE share one set of sizes. Each step up adds 2 to every size: the
            // subtitle goes 30, 32, 34, the summary, temperature and description go 15, 17, 19,
            // and the title goes 20, 22, 24.
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.textScale, this.baseSize, 30), this.subtitleView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.textScale, this.baseSize, 15), this.summaryView, this.temperatureView, this.levelDescView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.textScale, this.baseSize, 20), this.levelTitleView);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.textScale, this.baseSize, 32), this.subtitleView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.textScale, this.baseSize, 17), this.summaryView, this.temperatureView, this.levelDescView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.textScale, this.baseSize, 22), this.levelTitleView);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.textScale, this.baseSize, 34), this.subtitleView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.textScale, this.baseSize, 19), this.summaryView, this.temperatureView, this.levelDescView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.textScale, this.baseSize, 24), this.levelTitleView);
                break;
            // Any other type leaves the sizes set by the superclass.
            default:
                break;
        }
    }

    public void onSummaryChanged(String summary) {
    }

    public String getType() {
        return this.type;
    }

    /**
     * Only codes "1" to "5" get their own label. Codes "6" to "13" and null fall to the last
     * branch, so "13" does not share the label of "2" even though both use showSport.
     */
    public String getAdPosition() {
        if ("1".equals(getType())) {
            this.adPosition = "旅游指数页面广告位";
        } else if ("2".equals(getType())) {
            this.adPosition = "运动指数页面广告位";
        } else if ("3".equals(getType())) {
            this.adPosition = "洗车指数页面广告位";
        } else if ("4".equals(getType())) {
            this.adPosition = "感冒指数页面广告位";
        } else if ("5".equals(getType())) {
            this.adPosition = "生活指数限行广告位";
        } else {
            this.adPosition = "其他页面广告位";
        }
        return this.adPosition;
    }

    public void bindViews(View view) {
        // A null view leaves the earlier bindings untouched.
        if (view != null) {
            // Clears any loader tied to a previously bound view before the new views replace the
            // old ones.
            setAdLoader(null);
            // container is set first because every later lookup except the subtitle searches it,
            // and refreshData treats it as the bound flag.
            this.container = view;
            this.subtitleView = (TextView) findView(view, R.id.subtitleView);
            this.summaryView = (TextView) findView(this.container, R.id.summaryView);
            this.weatherIcon = (ImageView) findView(this.container, R.id.weatherIcon);
            this.temperatureView = (TextView) findView(this.container, R.id.temperatureView);
            this.adContainer = (RelativeLayout) findView(this.container, R.id.adLayout);
            // adBottomView is bound to dividerTop and adSideView to dividerBottom.
            this.adBottomView = findView(this.container, R.id.dividerTop);
            this.adSideView = findView(this.container, R.id.dividerBottom);
            this.contentLayout = (LinearLayout) findView(this.container, R.id.contentLayout);
            this.levelTitleView = (TextView) findView(this.container, R.id.levelTitleView);
            this.levelDescView = (TextView) findView(this.container, R.id.levelDescView);
            this.topLayout = (LinearLayout) findView(this.container, R.id.topLayout);
            this.cardLayout = (ConstraintLayout) findView(this.container, R.id.cardLayout);
            this.levelIconView = (ImageView) findView(this.container, R.id.iconView7);
            // Sizing runs last because both methods dereference the views found above.
            updateTextSize();
            adjustLayoutMargins();
        }
    }

    public final void showAllergy() {
        // As in the other show methods, a null suggestionInfo keeps the previous sourceName and
        // cardTag while the title and explanation are still set.
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            this.sourceName = suggestionInfo.getBrf_allergy();
            this.cardTag = this.suggestionInfo.getTxt_allergy();
        }
        levelTitleView.setText("过敏小百科");
        levelDescView.setText("过敏气象指数是考虑气象因素并结合环境要素对人体的影响，包括季节、天气现象、风力、温度、湿度、以及花粉浓度和环境污染等，从天气角度出发为广大公众提供是否易发生过敏的服务提示。");
    }

    public final void showCarWash() {
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            this.sourceName = suggestionInfo.getBrf_cw();
            this.cardTag = this.suggestionInfo.getTxt_cw();
        }
        levelTitleView.setText("洗车小百科");
        levelDescView.setText("洗车指数是根据过去12小时和未来48小时有无雨雪天气，路面是否有积雪和泥水，是否容易使爱车溅上泥水；有无大风和沙尘天气，是否会使您的爱车沾染灰尘；温度是否过低，是否会造成车辆结冰；给广大爱车族提供是否适宜洗车的建议。");
    }

    public final void showComfort() {
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            this.sourceName = suggestionInfo.getBrf_comf();
            this.cardTag = this.suggestionInfo.getTxt_comf();
        }
        levelTitleView.setText("舒适度小百科");
        levelDescView.setText("人体舒适度指数是日常生活中较为常用的表征人体舒适度的方法，它主要取决于气温、湿度与风速3个指标，气温是判断气候舒适度的主要指标，湿度和风速是辅助指标。");
    }

    /**
     * refreshData passes cardTag here, so a null cardTag is passed straight to the TextView.
     */
    public final void setSummary(String summary) {
        this.summaryView.setText(summary);
    }

    public final void showDry() {
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            this.sourceName = suggestionInfo.getBrf_dry();
            this.cardTag = this.suggestionInfo.getTxt_dry();
        }
        levelTitleView.setText("晾晒小百科");
        levelDescView.setText("晾晒指数是根据温度、风速、天空状况（或相对湿度）等气象因素的预报情况，对人们进行晾晒活动的适宜程度进行分级，从而指导人们适时安排晾晒衣物等家庭用品或农作物、药材等。");
    }

    public final void showMorningExercise() {
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            this.sourceName = suggestionInfo.getBrf_exercise();
            this.cardTag = this.suggestionInfo.getTxt_exercise();
        }
        levelTitleView.setText("晨练小百科");
        levelDescView.setText("晨练指数是气象部门根据气象因素对晨练人身体健康的影响，综合了温度、风速、天气现象、前一天的降水情况等气象条件，并将一年分为两个时段（冬半年和夏半年），制定了晨练环境气象要素标准，晨练的人特别是中老年人，应根据晨练指数，有选择地进行晨练，这样才能保证身体不受外界不良气象条件的影响，真正达到锻炼身体的目的。");
    }

    public final void showFlu() {
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            this.sourceName = suggestionInfo.getBrf_flu();
            this.cardTag = this.suggestionInfo.getTxt_flu();
        }
        levelTitleView.setText("感冒小百科");
        levelDescView.setText("感冒指数是气象部门就气象条件对人们发生感冒的影响程度，根据当日温度、湿度、风速、天气现象、温度日较差等气象因素提出来的，用来确定感冒发生的几率等。以便市民们，特别是儿童、老人等易发人群可以在关注天气预报的同时，用感冒指数来确定感冒发生的几率和衣服的增减及活动的安排等。");
    }

    public final void showMakeUp() {
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            this.sourceName = suggestionInfo.getBrf_makeUp();
            this.cardTag = this.suggestionInfo.getTxt_makeUp();
        }
        levelTitleView.setText("化妆小百科");
        levelDescView.setText("化妆指数是根据气象条件对人的皮肤影响制定出来的指数，主要影响有温度、湿度、风速、紫外线强度，根据不同的气象条件来采取不同的保护措施，如保湿、防晒、去油、防脱水等一系列的措施，以减少恶劣气象条件对皮肤的伤害。");
    }

    public final void showShopping() {
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            this.sourceName = suggestionInfo.getBrf_shopping();
            this.cardTag = this.suggestionInfo.getTxt_shopping();
        }
        levelTitleView.setText("逛街小百科");
        levelDescView.setText("逛街指数是根据影响人们逛街的主要的气象因子：温度、天气现象、风速等，按一定的经验公式进行分级，以便人们根据逛街指数来安排自己的行程。");
    }

    public final void showSport() {
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            this.sourceName = suggestionInfo.getBrf_sport();
            this.cardTag = this.suggestionInfo.getTxt_sport();
        }
        // Only "2" and "13" set a title; refreshData calls this method for just those two codes,
        // and any other code would leave the level texts as they were.
        if ("2".equals(getType())) {
            levelTitleView.setText("运动小百科");
            levelDescView.setText("运动指数是考虑气象因素和环境对人体的影响，包括紫外线、风力、气压、温度、光照以及雨雪沙尘、空气颗粒等，为大众提供的是否适宜运动的建议。");
        } else if ("13".equals(getType())) {
            levelTitleView.setText("广场舞小百科");
            levelDescView.setText("广场舞指数是综合考虑温度、风、天气现象、空气质量等要素对人体健康（尤其是中老年人）和对户外活动的影响，为用户提供是否适宜跳广场舞的建议。");
        }
    }

    /**
     * Reached from refreshData for code "1". It sets the brief and detail text from
     * suggestionInfo, then the fixed title and explanation.
     */
    public final void showTravel() {
        SuggestionInfo suggestionInfo = this.suggestionInfo;
        if (suggestionInfo != null) {
            this.sourceName = suggestionInfo.getBrf_trav();
            this.cardTag = this.suggestionInfo.getTxt_trav();
        }
        levelTitleView.setText("旅游小百科");
        levelDescView.setText("旅游指数，是气象部门根据天气的变化情况，结合气温、风速和具体的天气现象，从天气的角度出发给人们提供的出游建议。");
    }
}
