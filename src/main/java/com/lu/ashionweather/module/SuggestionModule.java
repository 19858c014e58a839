/*
 * Builds the home screen's life-index grid. The constructor sets the column count from the text
 * size setting, copies the traffic info and the extra promo entries out of the given
 * SuggestionInfo, and records the current city's country; init() must then be called to fill the
 * adapter and attach the click handler. modelToSuggestion assembles the items in a fixed order:
 * calendar, traffic, filtered promo entries, then each index entry that has both a brief and a
 * detail text. A click on a type 1 item opens a native screen through intoDetailActivity, any
 * other item opens a web detail view with a share title from getShareTitle, and every click
 * reports statistics events keyed by title and country.
 */
package com.lu.ashionweather.module;

import com.lu.ashionweather.bean.TrafficInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.lifeindex.LifeIndexDetailActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionDressActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionUVActivity;
import com.lu.ashionweather.activity.setting.SetVoiceAlarmClockActivity;
import com.lu.ashionweather.adpater.SuggestionAdapter;
import com.lu.ashionweather.bean.SuggestionAdsInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import app.almanac.CalendarUtils;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.BaiduCountUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SuggestionModule {

    /** 生活小贴士adapter */
    private SuggestionAdapter mAdapter;
    private Context           mContext;
    private GridView          gridView;


    /**
     * These are the suggType values that intoDetailActivity matches to choose a detail screen;
     * modelToSuggestion passes the same literals when it builds the items.
     */
    public static final String MOTION = "motion";//运动
    public static final String CARWASH = "CarWash";//洗车
    public static final String ULTRAVIOLETRAYS = "Ultravioletrays";//紫外线
    public static final String COLD = "Cold";//感冒
    public static final String TRAVEL = "travel";//旅游
    public static final String LIMITLINE = "Limitline";//汽车
    public static final String DRESSING = "Dressing";//穿衣指数

    /**
     * Country of the selected city, read once in the constructor; the click handler uses it to
     * pick which statistics events to send.
     */
    private String                cnty;


    private TrafficInfo trafficInfo;

    private SuggestionInfo suggestionInfo;
    /**
     * Starts as a copy of the promo entries; modelToSuggestion removes filtered entries from this
     * list in place, and its background thread later reads it.
     */
    private List<SuggestionAdsInfo> suggestionAdsInfoList = new ArrayList<SuggestionAdsInfo>();

    public SuggestionModule(Context context, View view, SuggestionInfo trafAndSugg) {
        this.mContext = context;
        gridView = (GridView) view.findViewById(R.id.gv_suggestion_gridview);
        // Small and middle text sizes get four columns, large and max get three; any value not
        // listed keeps the layout's own column count.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
            case SMALL:
                gridView.setNumColumns(4);
                break;
            case MAX:
            case LARGE:
                gridView.setNumColumns(3);
                break;
        }
        gridView.setFocusable(false);
        this.suggestionInfo = trafAndSugg;
        trafficInfo = trafAndSugg.getTrafficInfo();
        // A missing promo list leaves this list empty instead of being passed to addAll.
        if(null != trafAndSugg.getSuggestionAdsInfo()) {
            suggestionAdsInfoList.addAll(trafAndSugg.getSuggestionAdsInfo());
        }


        // Assumes the weather map holds an entry for the city at currentCityIndex, because its
        // basic info is read without a check.
        WeatherInfo info = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
        cnty = info.getBasicInfo().getCnty();
    }



    public void init() {

        // The adapter is attached and loaded before the listener is set, so the first render does
        // not wait on the click handler.
        mAdapter = new SuggestionAdapter(mContext);
        gridView.setAdapter(mAdapter);
        mAdapter.load(modelToSuggestion());
        mAdapter.setOnSuggestionListener(new SuggestionAdapter.SuggestionListener() {
            @Override
            public void onItem(int postion, SuggestionAdsInfo itemInfo) {
                if(null != itemInfo){
                    // Type 1 covers the traffic and index entries built in modelToSuggestion; the
                    // calendar entry (type 2) and every promo entry (forced to type 2) take the
                    // web view branch.
                    if (itemInfo.getType() == 1 ) {
                        intoDetailActivity(itemInfo);
                    }else {
                        //分享
                        String type = itemInfo.getSuggType();
                        // The calendar entry passes extra dialog texts and two page links taken
                        // from the voice alarm settings; other entries leave those fields empty
                        // and pass the item's V2 url as the last argument.
                        if("Lunarcalendar".equals(type)){
                            String alerdContent = SetVoiceAlarmClockActivity.getAlerdContent();
                            String title = MyApplication.getContextObject().getString(R.string.label_tips);
                            String left = SetVoiceAlarmClockActivity.getLeftButtonText();
                            String right = SetVoiceAlarmClockActivity.getRightButtonText();
                            String solution = MyApplication.getContextObject().getString(R.string.set_desktop_solution);
                            // Drops the first two characters of the solution string to form the
                            // dialog's click text.
                            String dialogclick = solution.substring(2);
                            String dialogUrl = "http://www.weather-app.example/pages/my/solution_my.html";
                            String clickUrl = "http://www.weather-app.example/pages/my/addPlugin_my.html";
                            String url_title = MyApplication.getContextObject().getString(R.string.set_desktop_weather);
                            String gdt_adid="";
                            Utils.startNewsDetailView(mContext, itemInfo.getUrl(), itemInfo.getTitle(), getShareTitle(type) , true,false, true, alerdContent, title, left, right, dialogUrl, dialogclick, true, clickUrl,url_title, gdt_adid);
                        }else{
                            Utils.startNewsDetailView(mContext, itemInfo.getUrl(), itemInfo.getTitle(), getShareTitle(type),true, false, true, "", "", "", "", "", "", false, "","",itemInfo.getUrlV2());
                        }
                    }
                    // 应用统计
                    String title = itemInfo.getTitle();
                    // The statistics title switches to the V2 title only when Utils.isUseV2
                    // accepts the V2 url and that title is non-empty.
                    boolean isUseV2 = Utils.isUseV2(itemInfo.getUrlV2());
                    if(isUseV2) {
                        if(!TextUtils.isEmpty(itemInfo.getTitleV2())) {
                            title = itemInfo.getTitleV2();
                        }
                    }
                    UmengUtils.addUmengCountListener(mContext, "Living_index", "生活指数", title);
										// Titles containing "穿衣" report the fixed event
										// "Dressing2"; every other item reports its suggType, so
										// all promo entries share the event "sale".
										if (itemInfo != null
												&& !TextUtils.isEmpty(itemInfo
														.getTitle())
												&& itemInfo
														.getTitle()
														.contains("穿衣")) {
											UmengUtils.addUmengCountListener(
													mContext,
													"Dressing2");
										} else {
											UmengUtils.addUmengCountListener(
													mContext,
													itemInfo.getSuggType());

										}
                    //国内国外城市统计
                    if(TextUtils.isEmpty(cnty)){
                        cnty = "外国";
                    }
                    UmengUtils.addUmengCountListener(mContext, "Home_LifeIndex_Foreign","ChineseForeignCity", cnty);

                    // 应用统计
                    HashMap<String, String> mapTrend = new HashMap<String, String>(1);
                    mapTrend.put("生活指数", title);
										// Only a country equal to "中国" goes to the Home_LifeIndex
										// event; any other value, including the replacement label,
										// goes to Home_LifeIndex_ChineseForeign.
										if ("中国".equals(cnty)) {
											BaiduCountUtils.addEventCountListener(
													mContext,
													"Home_LifeIndex",
													"生活指数", mapTrend);
										} else {
											BaiduCountUtils.addEventCountListener(
													mContext,
													"Home_LifeIndex_ChineseForeign",
													"生活指数", mapTrend);
										}

                }
            }
        });

    }

    /**
     * 数据转换为adapter所需类型
     *
     * @return
     */
    private List<SuggestionAdsInfo> modelToSuggestion() {
        // Items are added in display order: calendar, traffic, promo entries, then the index
        // entries.
        List<SuggestionAdsInfo> temps = new ArrayList<SuggestionAdsInfo>();

        //日历
        SuggestionAdsInfo info_cal = new SuggestionAdsInfo(mContext.getString(R.string.suggestion_calendar), CalendarUtils.oneDay(DateUtils.formatDateyyyy(new Date(System.currentTimeMillis())), DateUtils.formatDateMM(new Date(System.currentTimeMillis())), DateUtils.formatDatedd(new Date(System.currentTimeMillis()))), null, R.drawable.weather_suggestion_cal, -1, null, ParamUtils.getParamLocal(mContext, "CALENDAR"), 2,"Lunarcalendar");
        // 华为渠道不显示日历
        if(!Utils.isHuaweiBannerChannel()) {
            temps.add(info_cal);
        }
        //交通
        if (null != trafficInfo && !TextUtils.equals("", trafficInfo.getMsg())) {
            SuggestionAdsInfo info_traffic = new SuggestionAdsInfo(mContext.getString(R.string.suggestion_traffic), trafficInfo.getMsg(), trafficInfo.getDesc(), R.drawable.weather_suggestion_tra, -1, null, null, 1,"Limitline");
            temps.add(info_traffic);
        }

        // 按开关和渠道过滤抽奖、游戏、运势、小说条目

        boolean isHideChouJiang = Utils.isHideForSwitch(MyApplication.getContextObject());
        boolean isHuaweiBanner = Utils.isHuaweiBannerChannel();
        /** 渠道包屏蔽小说，新闻 */
        boolean isHideFiction = Utils.isHideNews(MyApplication.getContextObject());
        // The iterator lets entries be removed while looping. Survivors are forced to type 2 and
        // suggType "sale" so their clicks open the web view. Every promo entry needs a non-null
        // title because contains is called on it.
        for (Iterator<SuggestionAdsInfo> iterator = suggestionAdsInfoList.iterator(); iterator.hasNext();) {
            SuggestionAdsInfo info = iterator.next();
            if ((isHideChouJiang && info.getTitle().contains("抽奖")) ||
                    (isHuaweiBanner && "免下载游戏".equals(info.getContent())) ||
                    (isHuaweiBanner && "今日运势".equals(info.getContent())) ||
                    (isHuaweiBanner && info.getTitle().contains("小说")) ||
                    (isHideFiction && info.getTitle().contains("小说"))) {
                iterator.remove();
            } else {
                info.setType(2);
                info.setSuggType("sale");
            }
        }

        temps.addAll(suggestionAdsInfoList);

        //保存星座运势链接
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < suggestionAdsInfoList.size(); i++) {
                    SuggestionAdsInfo horoscopeInfo = suggestionAdsInfoList.get(i);
                    if (horoscopeInfo.getTitle().equals("星座运势")) {
                        String horoscope = horoscopeInfo.getUrl();
                        String horoscopeSP = SharedPreferenceUtils.getString(mContext,"HOROSCOPE","");
                        if (!horoscope.equals(horoscopeSP)) {
                            SharedPreferenceUtils.saveString(mContext,"HOROSCOPE",horoscope);
                        }
                    }
                }
            }
        }).start();


        //             生活指数


        if (!TextUtils.isEmpty(suggestionInfo.getBrf_uv()) && !TextUtils.isEmpty(suggestionInfo.getTxt_uv())) {
            //紫外线
            SuggestionAdsInfo info_uv = new SuggestionAdsInfo(mContext.getString(R.string.suggestion_uv), suggestionInfo.getBrf_uv(), suggestionInfo.getTxt_uv(), R.drawable.weather_suggestion_uv, R.drawable.weather_suggestion_detail_uv, null, null, 1,"Ultravioletrays");
            temps.add(info_uv);
        }

        if (!TextUtils.isEmpty(suggestionInfo.getBrf_drsg()) && !TextUtils.isEmpty(suggestionInfo.getTxt_drsg())) {
            //穿衣指数
            SuggestionAdsInfo info_drsg = new SuggestionAdsInfo(mContext.getString(R.string.suggestion_drsg), suggestionInfo.getBrf_drsg(), suggestionInfo.getTxt_drsg(), R.drawable.weather_suggestion_drsg, R.drawable.weather_suggestion_dialog_drsg, null, null, 1,"Dressing");
            temps.add(info_drsg);
        }
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_flu()) && !TextUtils.isEmpty(suggestionInfo.getTxt_flu())) {
            //感冒指数
            SuggestionAdsInfo info_flu = new SuggestionAdsInfo(mContext.getString(R.string.suggestion_flu), suggestionInfo.getBrf_flu(), suggestionInfo.getTxt_flu(), R.drawable.weather_suggestion_flu, R.drawable.weather_suggestion_detail_flu, null, null, 1,"Cold");
            temps.add(info_flu);
        }
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_sport()) && !TextUtils.isEmpty(suggestionInfo.getTxt_sport())) {
            //运动指数
            SuggestionAdsInfo info_sport = new SuggestionAdsInfo(mContext.getString(R.string.suggestion_sport), suggestionInfo.getBrf_sport(), suggestionInfo.getTxt_sport(), R.drawable.weather_suggestion_sport, R.drawable.weather_suggestion_detail_sport, null, null, 1,"motion");
            temps.add(info_sport);
        }
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_trav()) && !TextUtils.isEmpty(suggestionInfo.getTxt_trav())) {
            //旅游指数
            SuggestionAdsInfo info_trav = new SuggestionAdsInfo(mContext.getString(R.string.suggestion_trav), suggestionInfo.getBrf_trav(), suggestionInfo.getTxt_trav(), R.drawable.weather_suggestion_trav, R.drawable.weather_suggestion_detail_trav, null, null, 1,"travel");
            temps.add(info_trav);
        }
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_cw()) && !TextUtils.isEmpty(suggestionInfo.getTxt_cw())) {
            //洗车指数
            SuggestionAdsInfo info_cw = new SuggestionAdsInfo(mContext.getString(R.string.suggestion_cw), suggestionInfo.getBrf_cw(), suggestionInfo.getTxt_cw(), R.drawable.weather_suggestion_cw, R.drawable.weather_suggestion_detail_cw, null, null, 1,"CarWash");
            temps.add(info_cw);
        }

        return temps;
    }

    /**
     * Any exception while inflating, building or showing the dialog is caught and ignored, so
     * nothing is shown. The title, detail text and image resource come from the item.
     */
    private void showDialog(SuggestionAdsInfo itemInfo) {

        try{
            View view = View.inflate(mContext, R.layout.suggestion_dialog_view, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.dialogStyle);
            TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
            TextView dialogContent = (TextView) view.findViewById(R.id.dialog_content);
            ImageView dialogImg = (ImageView) view.findViewById(R.id.dialog_img);

            dialogTitle.setText(itemInfo.getTitle());
            dialogContent.setText(itemInfo.getDetailContent());
            dialogImg.setImageResource(itemInfo.getDialogImgRes());

            dialog.show();
        }catch(Exception e){

        }



    }

    /**
     * Maps suggType to a screen: travel "1", motion "2", car wash "3", cold "4" and limit line "5"
     * all open LifeIndexDetailActivity with that type. Dressing opens SuggestionDressActivity with
     * no extras, and UV opens SuggestionUVActivity with type "2". Matching is case-sensitive, and
     * an empty or unknown type starts nothing.
     */
    private void intoDetailActivity(SuggestionAdsInfo itemInfo) {
        if(itemInfo != null) {
            String suggType = itemInfo.getSuggType();
            if (!TextUtils.isEmpty(suggType)) {
                Bundle bundle = new Bundle();
                if (suggType.equals(TRAVEL)) {
                    bundle.putString("type", "1");
                    bundle.putString("typeName", "旅游");
                    startActivity(LifeIndexDetailActivity.class, bundle);
                } else if (suggType.equals(MOTION)) {
                    bundle.putString("type", "2");
                    bundle.putString("typeName", "体育");
                    startActivity(LifeIndexDetailActivity.class, bundle);
                } else if (suggType.equals(COLD)) {
                    bundle.putString("type", "4");
                    bundle.putString("typeName", "养生");
                    startActivity(LifeIndexDetailActivity.class, bundle);
                } else if (suggType.equals(CARWASH)) {
                    bundle.putString("type", "3");
                    bundle.putString("typeName", "汽车");
                    startActivity(LifeIndexDetailActivity.class, bundle);
                } else if (suggType.equals(LIMITLINE)) {
                    bundle.putString("type", "5");
                    bundle.putString("typeName", "汽车");
                    startActivity(LifeIndexDetailActivity.class, bundle);
                } else if (suggType.equals(DRESSING)) {
                    startActivity(SuggestionDressActivity.class, null);
                } else if (suggType.equals(ULTRAVIOLETRAYS)) {
                    bundle.putString("type", "2");
                    startActivity(SuggestionUVActivity.class, bundle);
                }
            }
        }
    }

    private void startActivity(Class clzz, Bundle bundle) {
        Intent intent = new Intent(mContext, clzz);
        // mContext need not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to start
        // an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (null != bundle) {
            // The extras are nested under the single key "bundle" rather than merged into the
            // intent, so the target screens must read that key.
            intent.putExtra("bundle", bundle);
        }
        mContext.startActivity(intent);
    }

    /**
     * 获取生活指数分享标题
     * @param type
     * @return
     */
    private String getShareTitle(String type) {
        // Only the literals "Lunarcalendar" and "traffic" produce text; any other type returns
        // this empty string.
        String  str = "";
        if("Lunarcalendar".equals(type)){
            str = "我通过#爱尚天气#为您播报，今天，"+ CalendarUtils.oneDay(DateUtils.formatDateyyyy(new Date(System.currentTimeMillis())), DateUtils.formatDateMM(new Date(System.currentTimeMillis())), DateUtils.formatDatedd(new Date(System.currentTimeMillis())))+"。";
        }else if("traffic".equals(type)){
            // The traffic text needs a non-empty weather map and city list plus non-null weather
            // info and traffic info; if any is missing, the result stays empty.
            if(Utils.getWeatherInfoMap().size() > 0 && Utils.getCityList().size() > 0){
                WeatherInfo info = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
                if(info != null && trafficInfo != null) {
                    str = "我通过#爱尚天气#为您播报，今天，" + info.getBasicInfo().getCity() + "机动车尾号" + trafficInfo.getMsg() + "限行。";
                }
            }
        }
        return str;
    }

}
