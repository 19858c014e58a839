/*
 * Builds a 40-day forecast list for a city and hands it to the WeatherListener view.
 * loadFortyWeather first sets the province temperature thresholds. It then tries a cached
 * GaoFen40ForGsonBean response from today, then (when needData and a city id exist) a cached or
 * fetched FortyWeatherForGsonBean response, then a fetched GaoFen40ForGsonBean response, and
 * finally a list built from the daily forecast alone. Every source becomes FortyWeatherBean rows
 * through handlerItem and is padded to 40 days by noDataFill. The reset paths also reshape day 15
 * onward with handlerRange. calSummary later counts wet, hot, cold and sharp-change days using the
 * same thresholds.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.text.TextUtils;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.FortyWeatherMessage;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.calendar.lunar.festival.FestivalUtils;
import app.almanac.lunar.DateUtil;
import app.stat.JsonUtil;
import app.stat.PrefsUtil;
import app.net.ResultConsumer;
import app.util.MapUtils;
import app.config.AppState;
import app.weather.ui.DateUtils;
import app.weather.ui.RemoteConfig;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.convert.WeatherConverter;
import weather.calendar.WeatherListener;

public class FortyWeatherPresenter extends BasePresenter<WeatherListener> {
    /**
     * Appended to the city id to form the preference key for the raw GaoFen40ForGsonBean response;
     * read by tryCacheGF and written by loadBodyGF.
     */
    public static String cacheSuffix = "_fortyweather";
    /**
     * Same idea for the FortyWeatherForGsonBean response, read by tryCacheHE and written by
     * loadHeWeather.
     */
    public static String selfCacheSuffix = "_fortyweather_self";

    //正态分布升温
    public static int modeA = 1;
    //倒序降温
    public static int modeB = 2;
    //倒序升温
    public static int modeC = 3;
    //正态降温
    public static int modeD = 4;

    /**
     * Static date strings filled by initialize and shared by every instance; getRangeMode compares
     * forecast dates with them as plain strings and isSpace looks for an exact match.
     */
    public static String minDate ;
    public static String maxDate ;
    /**
     * Filled in the constructor and used by codeType: a rain match gives type 1, a snow match type
     * 2.
     */
    public List<String> rainCodes = null;
    public List<String> snowCodes = null;

    /**
     * Set by resetProThreshHold and read by calSummary: a high at or above highThreshold counts as
     * hot, otherwise a low at or below lowThreshold counts as cold. Both stay 0 until
     * resetProThreshHold runs.
     */
    public int highThreshold;
    public int lowThreshold;

    public FortyWeatherPresenter(WeatherListener view, LifecycleOwner activity) {
        super(view, activity);
        rainCodes = WeatherTextUtils.getRainCodes();
        snowCodes = WeatherTextUtils.getSnowCodes();
    }

    /**
     * Tells whether date is the turning day for the mode: maxDate for modeC, minDate for modeD;
     * other modes never turn. The statics are read only in modes C and D, which getRangeMode
     * returns only after comparing against them successfully.
     */
    public final boolean isSpace(int mode,String date){
        if(mode == modeC){
            if(maxDate.equals(date)){
                return true;
            }
        }else if(mode == modeD){
            if(minDate.equals(date)){
                return true;
            }
        }
        return false;
    }

    /**
     * Picks lowThreshold by checking whether the province name occurs inside each literal, so "广东"
     * matches "广东、广西" and the first matching branch wins, while a name with a suffix such as 省
     * matches none. highThreshold is always 35; a province that matches no branch leaves
     * lowThreshold at its previous value.
     */
    public final void resetProThreshHold(String pro) {
        highThreshold = 35;
        if("海南".contains(pro)){
            lowThreshold = 18;
        }else if("澳门、香港、台湾".contains(pro)){
            lowThreshold = 12;
        }else if("广东、广西".contains(pro)){
            lowThreshold = 10;
        }else if("福建".contains(pro)){
            lowThreshold = 9;
        }else if("重庆".contains(pro)){
            lowThreshold = 8;
        }else if("四川".contains(pro)){
            lowThreshold = 6;
        }else if("江西".contains(pro)){
            lowThreshold = 5;
        }else if("湖南、云南、贵州、".contains(pro)){
            lowThreshold = 4;
        }else if("上海、浙江、湖北".contains(pro)){
            lowThreshold = 2;
        }else if("江苏、安徽".contains(pro)){
            lowThreshold = 0;
        }else if("陕西".contains(pro)){
            lowThreshold = -2;
        }else if("河南".contains(pro)){
            lowThreshold = -3;
        } else if("山东".contains(pro)){
            lowThreshold = -4;
        }else if("河北".contains(pro)){
            lowThreshold = -6;
        }else if("天津".contains(pro)){
            lowThreshold = -9;
        }else if("北京、甘肃、西藏".contains(pro)){
            lowThreshold = -10;
        }else if("青海、山西".contains(pro)){
            lowThreshold = -12;
        }else if("宁夏".contains(pro)){
            lowThreshold = -13;
        }else if("新疆、辽宁、内蒙古".contains(pro)){
            lowThreshold = -16;
        }else if("吉林".contains(pro)){
            lowThreshold = -18;
        }else if("黑龙江".contains(pro)){
            lowThreshold = -20;
        }
    }

    /**
     * Writes the final high and low for a reshaped day. Each base value gets the penalty from
     * getWeatherOffSet (day code for the high, night code for the low), then offset*0.15 is added
     * and the sum is rounded. Example: highTemp 22, a day code scoring -4 and offset 4 give
     * 22-4+0.6=18.6, which rounds to 19.
     */
    public final void setRect(FortyWeatherBean bean,int highTemp,int lowTemp,int offset){
        int h = highTemp + getWeatherOffSet(bean.getDayCode());
        int l = lowTemp + getWeatherOffSet(bean.getNightCode());
        float shift = offset*0.15F;

        h = Math.round(h + shift);
        l = Math.round(l + shift);

        bean.setHigh(h);
        bean.setLow(l);
    }
    /**
     * Sets the badge colour from the first matching category (rain, snow, sand, fog/haze, haze) of
     * the weather code chosen earlier; any other code turns the badge off. A null bean is ignored.
     */
    public final void setWeatherRoundColor(FortyWeatherBean fortyWeatherBean){
        if(fortyWeatherBean!=null){
            String roundText = fortyWeatherBean.getWeatherRoundText();
            String weaCode = fortyWeatherBean.getWeatherCode();
            if(WeatherTextUtils.isRainyCode(weaCode)){
                fortyWeatherBean.setWeatherRoundColorRes(BaseApplication.getAppContext().getResources().getColor(R.color.rain_round));
                fortyWeatherBean.setWeatherRound(true);
            }else if(WeatherTextUtils.isSnowyCode(weaCode)){
                fortyWeatherBean.setWeatherRoundColorRes(BaseApplication.getAppContext().getResources().getColor(R.color.snow_round));
                fortyWeatherBean.setWeatherRound(true);
            }else if(WeatherTextUtils.isSandCode(weaCode)){
                fortyWeatherBean.setWeatherRoundColorRes(BaseApplication.getAppContext().getResources().getColor(R.color.dushayun));
                fortyWeatherBean.setWeatherRound(true);
            }else if(WeatherTextUtils.isFogOrHazeCode(weaCode)){
                fortyWeatherBean.setWeatherRoundColorRes(BaseApplication.getAppContext().getResources().getColor(R.color.feiwu_haze_round));
                fortyWeatherBean.setWeatherRound(true);
            }else if(WeatherTextUtils.isHazeCode(weaCode)){
                fortyWeatherBean.setWeatherRoundColorRes(BaseApplication.getAppContext().getResources().getColor(R.color.mai_haze_round));
                fortyWeatherBean.setWeatherRound(true);
            }else {
                fortyWeatherBean.setWeatherRound(false);
            }
        }
    }

    /**
     * Fills the display fields from the raw day and night codes; placeholder days are left
     * untouched.
     */
    public final void handlerItem(FortyWeatherBean bean) {
        if(bean.isNullDay()){return;}
        // Prefers a rainy or snowy day code, then a rainy or snowy night code, and otherwise falls
        // back to the day code with type 0. The resulting type (0, 1 or 2) is what calSummary
        // counts.
        int codeType = 0;
        codeType = codeType(bean.getDayCode());
        if(codeType>0){
            bean.setWeatherCode(bean.getDayCode());
            bean.setWeatherRoundText(bean.getDayText());
        }else {
            codeType = codeType(bean.getNightCode());
            if(codeType>0){
                bean.setWeatherCode(bean.getNightCode());
                bean.setWeatherRoundText(bean.getNightText());
            }else {
                bean.setWeatherCode(bean.getDayCode());
                bean.setWeatherRoundText(bean.getDayText());
            }
        }
        // Runs after the code is chosen above, because both the colour and the icon depend on it.
        setWeatherRoundColor(bean);
        bean.setWeatherRes(AppState.hourlyCounterA.getResource(bean.getWeatherCode()));
        bean.setWeatherType(codeType);
        // Identical day and night text is shown once; otherwise the two are joined with 转, e.g. 晴
        // and 小雨 give 晴转小雨.
        if(bean.getDayText().equals(bean.getNightText())){
            bean.setWeatherText(bean.getDayText());
        }else {
            bean.setWeatherText(bean.getDayText()+"转"+bean.getNightText());
        }
    }

    /**
     * Pads the list to 40 entries with placeholder days dated today plus their index, so a 12-row
     * list gets days 12 to 39 after today. Each placeholder copies the high and low of the row
     * before it, which exists because rows are appended in order. On an empty list the first
     * placeholder keeps the bean defaults. A list that already has 40 or more rows is left as it
     * is.
     */
    public final void noDataFill(ArrayList<FortyWeatherBean> list) {
        for(int i = list.size();i<40;i++){
            FortyWeatherBean bean = new FortyWeatherBean();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE,i);
            bean.setNullDay(true);
            bean.setDate(DateUtil.formatLongDate(calendar.getTimeInMillis()));
            if(i>0){
                bean.setHigh(list.get(i-1).getHigh());
                bean.setLow(list.get(i-1).getLow());
            }
            // Returns at once for placeholders, so they get no code, text or icon.
            handlerItem(bean);
            list.add(bean);
        }
    }

    /**
     * Turns a freshly fetched FortyWeatherForGsonBean result into rows one to one, pads the list
     * to 40 and sends it to the view. Unlike resetHeDa, it neither prepends the daily forecast nor
     * calls handlerRange.
     */
    public final void handlerHeDa(ArrayList<FortyWeatherForGsonBean.ResultBean> list) {
        ArrayList<FortyWeatherBean> fortyWeatherBeans = new ArrayList<>(40);
        for(int i = 0;i<list.size();i++){
            FortyWeatherBean bean = new FortyWeatherBean();
            bean.setDate(list.get(i).getDate());
            bean.setDayCode(list.get(i).getDayCode());
            bean.setDayText(list.get(i).getDayText());
            bean.setNightText(list.get(i).getNightText());
            bean.setNightCode(list.get(i).getNightCode());
            // A null AQI or temperature string leaves the bean default; a present one is parsed as
            // a number.
            if (list.get(i).getAqi() != null) {
                bean.setAvgAQI(Double.valueOf(list.get(i).getAqi()));
            }
            if (list.get(i).getHighTemp() != null) {
                bean.setHigh(Integer.valueOf(list.get(i).getHighTemp()));
            }
            if (list.get(i).getLowTemp() != null) {
                bean.setLow(Integer.valueOf(list.get(i).getLowTemp()));
            }
            handlerItem(bean);
            fortyWeatherBeans.add(bean);
        }
        noDataFill(fortyWeatherBeans);
        if (view != null) {
            view.onWeatherLoaded(fortyWeatherBeans);
        }
    }

    /**
     * Builds the list from the daily forecast first, then appends the 40-day entries dated after
     * the last daily-forecast day. Any exception ends the building early and keeps the rows made
     * so far. The list is then padded, reshaped by handlerRange, sent to the view and returned.
     */
    public final ArrayList<FortyWeatherBean> resetGaoFenDa(WeatherInfo weatherInfo,ArrayList<GaoFen40ForGsonBean.ResultBean.DailyForecast>gaoFenList ) {
        ArrayList<FortyWeatherBean> fortyWeatherBeans = new ArrayList<>(40);
        try {
            BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
            addBasicFortyDa(weatherInfo, dailyForecastInfoList, fortyWeatherBeans);

            int endPos = -1;
            // The last daily-forecast date is the join point; it is located by exact string match
            // in the 40-day list.
            String todayStartDate = dailyForecastInfoList.get(dailyForecastInfoList.size()-1).getDate();
            if(gaoFenList!=null){
                for(int i = 0;i<gaoFenList.size();i++){
                    if(gaoFenList.get(i).getDate().equals(todayStartDate)){
                        // Copying starts right after the match so no date appears twice. Example:
                        // if the daily rows end on the date at index 6 of gaoFenList, copying
                        // starts at index 7. With no match or a null list, nothing is appended.
                        endPos = i+1;;
                        break;
                    }
                }
            }
            if(endPos != -1){
                for(int e = endPos;e<gaoFenList.size();e++){
                    GaoFen40ForGsonBean.ResultBean.DailyForecast item = gaoFenList.get(e);
                    FortyWeatherBean bean = new FortyWeatherBean();

                    bean.setDate(item.getDate());

                    // Source weather values go through WeatherConverter to get the app's codes,
                    // and the texts are derived from those codes rather than taken from the
                    // source.
                    String code = WeatherConverter.mapWeatherCode(item.getDayWeather());
                    bean.setDayCode(code);
                    bean.setDayText(WeatherUtils.getLocalizedString(BaseApplication.getAppContext(), code));

                    code = WeatherConverter.mapWeatherCode(item.getNightWeather());
                    bean.setNightCode(code);
                    bean.setNightText(WeatherUtils.getLocalizedString(BaseApplication.getAppContext(), code));

                    bean.setHigh(gaoFenList.get(e).getMaxTemp());
                    bean.setLow(gaoFenList.get(e).getMinTemp());
                    handlerItem(bean);
                    fortyWeatherBeans.add(bean);
                }
            }
        } catch (Exception e) {
        }
        noDataFill(fortyWeatherBeans);
        handlerRange(fortyWeatherBeans);
        if (view != null) {
            view.onWeatherLoaded(fortyWeatherBeans);
        }
        return fortyWeatherBeans;
    }
    /**
     * Same flow as resetGaoFenDa, but for cached FortyWeatherForGsonBean results, whose codes,
     * texts, AQI and temperatures are copied directly.
     */
    public final ArrayList<FortyWeatherBean> resetHeDa(WeatherInfo weatherInfo ,ArrayList<FortyWeatherForGsonBean.ResultBean> heFengList) {
        ArrayList<FortyWeatherBean> fortyWeatherBeans = new ArrayList<>(40);
            try {
                BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
                addBasicFortyDa(weatherInfo,dailyForecastInfoList,fortyWeatherBeans);

                int endPos = -1;
                String todayStartDate = dailyForecastInfoList.get(dailyForecastInfoList.size()-1).getDate();
                if(heFengList!=null){
                    for(int i = 0;i<heFengList.size();i++){
                        if(heFengList.get(i).getDate().equals(todayStartDate)){
                            endPos = i+1;;
                            break;
                        }
                    }
                }
                if(endPos != -1){
                    for(int e = endPos;e<heFengList.size();e++){
                        FortyWeatherBean bean = new FortyWeatherBean();
                        bean.setDate(heFengList.get(e).getDate());
                        bean.setDayCode(heFengList.get(e).getDayCode());
                        bean.setDayText(heFengList.get(e).getDayText());
                        bean.setNightText(heFengList.get(e).getNightText());
                        bean.setNightCode(heFengList.get(e).getNightCode());
                        if(heFengList.get(e).getAqi()!=null){
                            bean.setAvgAQI(Double.valueOf(heFengList.get(e).getAqi()));
                        }
                        if(heFengList.get(e).getHighTemp()!=null){
                            bean.setHigh(Integer.valueOf(heFengList.get(e).getHighTemp()));
                        }
                        if(heFengList.get(e).getLowTemp()!=null){
                            bean.setLow(Integer.valueOf(heFengList.get(e).getLowTemp()));
                        }
                        handlerItem(bean);
                        fortyWeatherBeans.add(bean);
                    }
                }
            }catch (Exception e){
            }
        noDataFill(fortyWeatherBeans);
        handlerRange(fortyWeatherBeans);
        if (view != null) {
            view.onWeatherLoaded(fortyWeatherBeans);
        }
        return fortyWeatherBeans;
    }
    /**
     * Builds a list from the daily forecast and placeholders only, and only when needData is true;
     * otherwise the view receives nothing.
     */
    public final void onlyHuangliDa(boolean needData,WeatherInfo weatherInfo){
        if(needData){
            resetGaoFenDa(weatherInfo,null);
        }
    }
    /**
     * Adds one row per daily forecast entry starting at today's index, so earlier days in the
     * forecast are skipped.
     */
    public final void addBasicFortyDa(WeatherInfo weatherInfo,BaseArrayList<DailyForecastInfo> dailyForecastInfoList, ArrayList<FortyWeatherBean> fortyWeatherBeans) {
        int dailyPos = WeatherUtils.getTodayForecastIndex(weatherInfo);
        for(int i = dailyPos;i<dailyForecastInfoList.size();i++){
            FortyWeatherBean bean = new FortyWeatherBean();
            bean.setDate(dailyForecastInfoList.get(i).getDate());
            bean.setDayCode(dailyForecastInfoList.get(i).getCode_d());
            bean.setDayText(dailyForecastInfoList.get(i).getTxt_d());
            bean.setNightText(dailyForecastInfoList.get(i).getTxt_n());
            bean.setNightCode(dailyForecastInfoList.get(i).getCode_n());
            bean.setAvgAQI(dailyForecastInfoList.get(i).getAvgAQI());
            bean.setHigh(dailyForecastInfoList.get(i).getMax_int());
            bean.setLow(dailyForecastInfoList.get(i).getMin_int());
            handlerItem(bean);
            fortyWeatherBeans.add(bean);
        }
    }

    /**
     * Reshapes day 15 onward into a smoothed trend. Days 0-14 are summed, then averaged at day 15.
     * Days 15-29 take the mean of that average and their mirror day 29-i (15 uses 14, 29 uses 0).
     * Days 30 and later use day i-15, which this loop has already rewritten. Example: an average
     * high of 24 and a day-14 high of 20 give day 15 a base of 22 before setRect applies its
     * offsets. Callers pad to 40 rows first.
     */
    public final void handlerRange(ArrayList<FortyWeatherBean> fortyWeatherBeans) {
        int now = 0;

        // Must come before getRangeMode, which reads the minDate and maxDate that FestivalUtils
        // prepares for the first day's month.
        loadFestivalMonth(fortyWeatherBeans.get(0));

        now = getRangeMode(fortyWeatherBeans);

        int arcB = 0;

        int high2 = 0;
        int low2 = 0;
        int high = 0;
        int low = 0;
        boolean isFind = false;
        for (int i = 0; i < fortyWeatherBeans.size(); i++) {
            FortyWeatherBean item = fortyWeatherBeans.get(i);

            if (i < 15) {
                high += item.getHigh();
                low += item.getLow();
            } else if (i < 30) {
                if (i == 15) {
                    // Integer division truncates, e.g. a sum of 365 gives 24.
                    high = high / 15;
                    low = low / 15;
                }
                int foctDay = 29 - i;
                high2 = fortyWeatherBeans.get(foctDay).getHigh();
                low2 = fortyWeatherBeans.get(foctDay).getLow();
                high2 = (high2 + high) / 2;
                low2 = (low2 + low) / 2;

                if(!isFind){
                    // Once the turning date is seen, the flag stays set, so modes C and D change
                    // direction only once.
                    isFind = isSpace(now,item.getDate());
                }
                arcB = getRangeOffSet(i,arcB,now,isFind);
                setRect(item, high2, low2, arcB);
            } else {
                int foctDay = i - 15;
                high2 = fortyWeatherBeans.get(foctDay).getHigh();
                low2 = fortyWeatherBeans.get(foctDay).getLow();
                high2 = (high2 + high) / 2;
                low2 = (low2 + low) / 2;
                if(!isFind){
                    isFind = isSpace(now,item.getDate());
                }
                arcB = getRangeOffSet(i,arcB,now,isFind);
                setRect(item, high2, low2, arcB);
            }
        }
    }

    /**
     * Points FestivalUtils at the year and the 0-based Calendar month of the given day, so that
     * initialize then reads the matching minDate and maxDate.
     */
    public final void loadFestivalMonth(FortyWeatherBean bean) {
        Date nowDate = app.util.DateUtils.parseSimpleDate(bean.getDate());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);

        int nowMont = calendar.get(Calendar.MONTH);
        int nowYear = calendar.get(Calendar.YEAR);
        FestivalUtils.init(BaseApplication.getAppContext());
        FestivalUtils.updateMonth(nowYear,nowMont);
    }

    /**
     * Penalty added to a base temperature for wet weather. The first matching check wins, so a
     * heavy-snow code gives -2 even if it would also pass a later check. Dry codes give 0.
     */
    public final int getWeatherOffSet(String code){
        if(WeatherTextUtils.isHeavySnowCode(code)){
            return -2;
        }else if(WeatherTextUtils.isStormRainCode(code)){
            return -3;
        }else if(WeatherTextUtils.isHeavyRainCode(code)){
            return -4;
        }else if(WeatherTextUtils.isThunderstormCode(code)){
            return -3;
        }else if(WeatherTextUtils.isLightRainCode(code)||
                WeatherTextUtils.isSnowCode(code)||
                WeatherTextUtils.isLightSnowCode(code)||
                WeatherTextUtils.isRainyCode(code)){
            return -2;
        }
        return 0;
    }
    //按区间模式算出第i天的温度偏移
    public final int getRangeOffSet(int i, int modeB_Max_b,int now,boolean isFind) {
        // The offset moves by one per day from 0 at day 15: modeA rises to 24 by day 39, and modeB
        // falls to -24. modeD falls until the turning date, then climbs by one from the previous
        // offset; modeC rises, then falls. Example for modeD: days 15-19 give 0 to -4; if day 20
        // is the turning date it gives -3, and day 21 gives -2. Any other mode gives 0.
        int newMode = 0;
        if(now == modeA){
            newMode = i-15;
        }else if(now == modeB){
            newMode = -(i-15);
        }else if(now == modeD){
            newMode = isFind?modeB_Max_b+1:-(i-15);
        }else if(now == modeC){
            newMode = isFind?modeB_Max_b-1:i-15;
        }
        return newMode;
    }

    /**
     * Compares the dates of day 15 and of the last day with minDate and maxDate as strings, which
     * order correctly only in one zero-padded format. The checks run in order: A when day 15 is in
     * [minDate, maxDate) and the end is before maxDate; B when both are before minDate, or day 15
     * is at or past maxDate with the end after it; D when day 15 is before minDate and the end is
     * not; C when day 15 is before maxDate and the end is not. Otherwise, or on any exception, the
     * result is 0.
     */
    public final int getRangeMode(List<FortyWeatherBean> fortyWeatherBeans) {
        int now = 0;
        try {
            initialize();
            //切割的第一天
            String focusDay = fortyWeatherBeans.get(15).getDate();
            //最后一天
            String endDate = fortyWeatherBeans.get(fortyWeatherBeans.size() - 1).getDate();

            int focus1 = focusDay.compareTo(minDate);
            int focus2 = focusDay.compareTo(maxDate);
            int end1 = endDate.compareTo(maxDate);
            int end2 = endDate.compareTo(minDate);

            if (focus1 >= 0 && end1 < 0) {
                //都在中间
                now = modeA;
            } else if (focus1 < 0 && end2 < 0) {
                now = modeB;
            } else if (focus2 >= 0 && end1 > 0) {
                now = modeB;
            } else if (focus1 < 0 && end2 >= 0) {
                //首尾分居
                now = modeD;
            } else if(focus2 < 0 && end1 >= 0){
                now = modeC;
            }
        }catch (Exception e){
        }
        return now;
    }

    /**
     * Entry point; returns quietly without weather or basic info. Thresholds are reset before any
     * source is tried, so calSummary matches this city. A non-null cache result has already been
     * sent to the view, so loadHeWeather runs only on a cache miss.
     */
    public void loadFortyWeather(WeatherInfo weatherInfo, boolean needData) {
        if (weatherInfo == null) {
            return;
        }
        if (weatherInfo.getBasicInfo() == null) {
            return;
        }
        //状态重置
        resetProThreshHold(weatherInfo.getBasicInfo().getProv());
        ArrayList<FortyWeatherBean> fortyWeatherBeans = tryCacheGF(weatherInfo);
        if (fortyWeatherBeans != null) {
            return;
        }
        loadHeWeather(weatherInfo, needData);
    }

    /**
     * Rebuilds from the cached FortyWeatherForGsonBean response only when its first date equals
     * today at the city's local time. A stale, empty or unparsable cache, or a null city id,
     * returns null so the caller fetches instead.
     */
    public final ArrayList<FortyWeatherBean> tryCacheHE(WeatherInfo weatherInfo) {
        ArrayList<FortyWeatherBean> fortyWeatherBeans = null;
        if (weatherInfo.getBasicInfo().getId() == null) {
            return null;
        }
        String url = weatherInfo.getBasicInfo().getId() + selfCacheSuffix;
        String data = PrefsUtil.getString(BaseApplication.getAppContext(), url, "");
        if (!TextUtils.isEmpty(data)) {
            FortyWeatherForGsonBean fortyWeatherForGsonBean = JsonUtil.fromJson(data, FortyWeatherForGsonBean.class);
            if (fortyWeatherForGsonBean == null || fortyWeatherForGsonBean.getResult() == null) {
                return null;
            }
                ArrayList<FortyWeatherForGsonBean.ResultBean> items = fortyWeatherForGsonBean.getResult();
                if (items != null && items.size() > 0) {
                    String today = DateUtils.formatDate(DateUtils.parseLocalTime(weatherInfo.getBasicInfo().getLoc()));
                    if (today.equals(items.get(0).getDate())) {
                        fortyWeatherBeans = resetHeDa(weatherInfo,items);
                    }
                }
        } else {
            return null;
        }
        return fortyWeatherBeans;
    }

    /**
     * Same freshness rule for the cached GaoFen40ForGsonBean response. A non-null return means
     * resetGaoFenDa has already pushed the list to the view.
     */
    public final ArrayList<FortyWeatherBean> tryCacheGF(WeatherInfo weatherInfo) {
        ArrayList<FortyWeatherBean> fortyWeatherBeans = null;
        if (weatherInfo == null) {
            return null;
        }
        String url = weatherInfo.getBasicInfo().getId() + cacheSuffix;
        String data = PrefsUtil.getString(BaseApplication.getAppContext(), url, "");
        if (!TextUtils.isEmpty(data)) {
            GaoFen40ForGsonBean gaoFen40ForGsonBean = JsonUtil.fromJson(data, GaoFen40ForGsonBean.class);
            if (gaoFen40ForGsonBean == null || gaoFen40ForGsonBean.getResult() == null) {
                return null;
            }
            ArrayList<GaoFen40ForGsonBean.ResultBean.DailyForecast> items = gaoFen40ForGsonBean.getResult().daily_fcsts;
            if (items != null && items.size() > 0) {
                String today = DateUtils.formatDate(DateUtils.parseLocalTime(weatherInfo.getBasicInfo().getLoc()));
                if (today.equals(items.get(0).getDate())) {
                    fortyWeatherBeans = resetGaoFenDa(weatherInfo,items);
                }
            }
        } else {
            return null;
        }
        return fortyWeatherBeans;
    }

    /**
     * Rain codes are checked before snow codes, so a code found in both lists counts as rain.
     */
    public final int codeType(String code) {
        if(rainCodes.contains(code)){
            return 1;
        }
        if(snowCodes.contains(code)){
            return 2;
        }
        return 0;
    }

    /**
     * Goes straight to loadBodyGF when needData is false or there is no city id. Otherwise it uses
     * today's cached FortyWeatherForGsonBean response or fetches it. The subscription is kept in
     * disposables, as is the later one in loadBodyGF.
     */
    public final void loadHeWeather(WeatherInfo weatherInfo, boolean needData) {
        if (!needData || weatherInfo.getBasicInfo().getId() == null) {
            loadBodyGF(weatherInfo,needData);
            return;
        }

        String url = weatherInfo.getBasicInfo().getId() + selfCacheSuffix;
        ArrayList<FortyWeatherBean> fortyWeatherBeans = tryCacheHE(weatherInfo);
        if (fortyWeatherBeans != null) {
            return;
        }

        HashMap<String, String> params = MapUtils.createHashMap(1);
        params.put("city", weatherInfo.getBasicInfo().getId() + "_cache_40_weather");
        disposables.add(FingerFlyApiServiceHelper.get().getFortyWeatherBean(params).
                subscribe(new ResultConsumer<FortyWeatherForGsonBean>() {
                    @Override
                    public void onSuccess(FortyWeatherForGsonBean weatherForGsonBean) {
                        // A null body, a non-zero status or an empty result is treated as a
                        // failure and falls through to loadBodyGF.
                        if (weatherForGsonBean == null || weatherForGsonBean.getStatus() != 0) {
                            onError(null);
                            return;
                        }
                        ArrayList<FortyWeatherForGsonBean.ResultBean> items = weatherForGsonBean.getResult();
                        if (items != null && items.size() > 0) {
                            // The whole response is cached under the key tryCacheHE reads, then
                            // built with handlerHeDa, which does not call handlerRange.
                            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), url, JsonUtil.toJson(weatherForGsonBean));
                            handlerHeDa(items);
                        }else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadBodyGF(weatherInfo, needData);
                    }
                }));
    }

    /**
     * Falls back to onlyHuangliDa when coordinates are missing. Otherwise it tries today's
     * GaoFen40ForGsonBean cache, then requests 40 days for "lon,lat", using a key and URL read
     * from RemoteConfig.
     */
    public final void loadBodyGF(WeatherInfo weatherInfo, boolean needData) {
        String lon = weatherInfo.getBasicInfo().getLon();
        String lat = weatherInfo.getBasicInfo().getLat();
        String url = weatherInfo.getBasicInfo().getId() + cacheSuffix;

        if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
            onlyHuangliDa(needData,weatherInfo);
            return;
        }

        // Repeats the cache check made in loadFortyWeather; a hit ends the chain here.
        ArrayList<FortyWeatherBean> fortyWeatherBeans = tryCacheGF(weatherInfo);
        if (fortyWeatherBeans != null) {
            return;
        }

        HashMap<String, String> params = MapUtils.createHashMap(4);
        params.put("days", "40");
        params.put("lonlat", lon + "," + lat);
        params.put("key", RemoteConfig.getValue(BaseApplication.getAppContext(),"GAOFEN_API_KEY_2"));
        params.put("output_type", "json");
        String weatherUrl = RemoteConfig.getValue(BaseApplication.getAppContext(),"GAOFEN_40Weather_URL");
        disposables.add(FingerFlyApiServiceHelper.get().getGaoFen40ForGsonBean(weatherUrl, params).
                subscribe(new ResultConsumer<GaoFen40ForGsonBean>() {
                    @Override
                    public void onSuccess(GaoFen40ForGsonBean weatherForGsonBean) {
                        if (weatherForGsonBean == null || weatherForGsonBean.getResult() == null) {
                            onError(null);
                            return;
                        }
                        ArrayList<GaoFen40ForGsonBean.ResultBean.DailyForecast> items = weatherForGsonBean.getResult().daily_fcsts;
                        // Any non-null list is cached and built, even an empty one, whereas the
                        // FortyWeatherForGsonBean path needs at least one item.
                        if (items != null) {
                            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), url, JsonUtil.toJson(weatherForGsonBean));
                            resetGaoFenDa(weatherInfo,items);
                        }else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request or bad data leaves only the daily forecast and
                        // placeholders, and only when needData allows.
                        onlyHuangliDa(needData,weatherInfo);
                    }
                }));
    }

    /**
     * Returns null for an empty list. The places array holds, by index: 0 for wet days (type 1 or
     * 2); 1 and 2 for day-to-day rises and drops of the high by more than 7; 3 for hot days; 4 and
     * 5 for rises and drops of the low; 6 for cold days. Averages use integer division.
     */
    public FortyWeatherMessage calSummary(ArrayList<FortyWeatherBean>fortyWeatherBeans){
        FortyWeatherMessage message = null;
        int[] places = new int[7];
        if(fortyWeatherBeans.size()>0){
            message = new FortyWeatherMessage();

            int highRm = 0;
            int lowRm = 0;

            for(int i = 0;i<fortyWeatherBeans.size();i++){
                int weaType = fortyWeatherBeans.get(i).getWeatherType();
                if(weaType == 1 || weaType == 2){
                    places[0] = places[0] + 1;
                }

                highRm += fortyWeatherBeans.get(i).getHigh();
                lowRm += fortyWeatherBeans.get(i).getLow();

                if (i > 0) {
                    int dis = fortyWeatherBeans.get(i).getHigh() - fortyWeatherBeans.get(i - 1).getHigh();
                    // The change must be strictly more than 7: highs of 20 then 28 count as a
                    // rise, but 20 then 27 do not.
                    if (Math.abs(dis) > 7) {
                        if (dis > 0) {
                            places[1] = places[1] + 1;
                        } else {
                            places[2] = places[2] + 1;
                        }
                    }
                    dis = fortyWeatherBeans.get(i).getLow() - fortyWeatherBeans.get(i - 1).getLow();
                    if (Math.abs(dis) > 7) {
                        if (dis > 0) {
                            places[4] = places[4] + 1;
                        } else {
                            places[5] = places[5] + 1;
                        }
                    }
                }
                // A day counted as hot is never also counted as cold, even if its low is at or
                // below lowThreshold.
                if (fortyWeatherBeans.get(i).getHigh() >= highThreshold) {
                    places[3] = places[3] + 1;
                }else if(fortyWeatherBeans.get(i).getLow() <= lowThreshold){
                    places[6] = places[6]+1;
                }
            }
            message.setRainOrSnowDay(places[0]);
            message.setDayTempRise(places[1]);
            message.setDayTempDrop(places[2]);
            message.setDayTempHigh(places[3]);
            message.setDayTempAvg(highRm/fortyWeatherBeans.size());

            message.setNightTempRise(places[4]);
            message.setNightTempDrop(places[5]);
            message.setNightTempLow(places[6]);
            message.setNightTempAvg(lowRm/fortyWeatherBeans.size());
        }
        return message;
    }

    /**
     * Must run after FestivalUtils.updateMonth, which loadFestivalMonth calls. The static fields
     * it sets are shared by every instance.
     */
    public final void initialize() {
        minDate = FestivalUtils.getMinDate();
        maxDate = FestivalUtils.getMaxDate();
    }
}
