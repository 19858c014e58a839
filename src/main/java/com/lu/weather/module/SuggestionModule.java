/*
 * Builds the suggestion grid items as SuggestionAdsInfo objects and handles taps on them, using
 * each item's type to choose where the tap goes. modelToSuggestion fixes the order: the
 * lunar-calendar tile, an optional traffic tile, any advertisement items carried by
 * SuggestionInfo, then six life-index tiles. Type 1 items open a native detail screen chosen by
 * words in their title; all other items open a news-detail web page at their URL. Four of the
 * life-index screens also need news lists. setNewsDate supplies these and sorts them into the
 * index fields on a background thread, and until that finishes those taps show an error toast.
 */
package com.lu.weather.module;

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
import android.widget.Toast;

import com.lu.ashionweather.R;
import com.lu.weather.activity.LifeIndexDetailActivity;
import com.lu.weather.activity.SuggestionDressActivity;
import com.lu.weather.activity.SuggestionUVActivity;
import com.lu.ashionweather.adpater.SuggestionAdapter;
import com.lu.ashionweather.bean.SuggestionAdsInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.weather.config.AppIntent;
import com.lu.weather.news.NewsInfo;
import app.almanac.CalendarUtils;
import com.lu.weather.utils.DateUtils;
import com.lu.weather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestionModule {
    private GridView gridView;
    private SuggestionAdapter mAdapter;
    private SuggestionInfo suggestionInfo;
    private List<SuggestionAdsInfo> suggestionAdsInfoList = new ArrayList<SuggestionAdsInfo>();
    private Context mContext;
    /**
     * A copy of the map passed to setNewsDate, keyed by integer. It stays null until that method
     * gets a non-empty map.
     */
    private Map<Integer, List<NewsInfo>> newsListMap;

    /**
     * Keys into newsListMap for the health, sports, car and tourism lists. A value of -1 means no
     * list of that kind has been found yet, and intoDetailActivity then shows a toast.
     */
    private int sportIndex = -1,tourIndex = -1,carIndex = -1,liveIndex = -1;
    private TrafficInfo trafficInfo;

    /**
     * Finds the grid in the given view and copies the advertisement items from suggestionInfo into
     * this module's own list, if there are any.
     */
    public SuggestionModule(Context context, View view,
                            SuggestionInfo suggestionInfo) {
        mContext = context;
        gridView = (GridView) view.findViewById(R.id.gv_suggestion_gridview);
        this.suggestionInfo = suggestionInfo;
        trafficInfo = suggestionInfo.getTrafficInfo();
        if (suggestionInfo.getSuggestionAdsInfo() != null) {
            suggestionAdsInfoList.addAll(suggestionInfo.getSuggestionAdsInfo());
        }
    }

    /**
     * Call this after construction. It creates the adapter, fills it with the built items and sets
     * the tap listener.
     */
    public void init() {
        mAdapter = new SuggestionAdapter(mContext);
        gridView.setAdapter(mAdapter);

        mAdapter.load(modelToSuggestion());
        mAdapter.setOnSuggestionListener(new SuggestionAdapter.SuggestionListener() {
            @Override
            public void onItem(int position, SuggestionAdsInfo info) {
                // Dressing taps are counted under a separate event name, matched on the title text
                // 穿衣 (dressing). Every other item uses its suggType, for example "sale" for ads.
                if (info != null && info.getTitle().contains("穿衣")) {
                    Utils.addUmCountListener("Dressing2");
                } else {
                    Utils.addUmCountListener(info.getSuggType());
                }

                // Only the six life-index tiles have type 1. Calendar, traffic and ad items are
                // type 2 and go to the web page.
                if (info.getType() == 1) {
                    intoDetailActivity(info);
                } else {
                    Intent intent = AppIntent.getNewsDetailActivity(mContext);
                    intent.putExtra("TITLE_KEY", info.getTitle());
                    intent.putExtra("DisNews", true);
                    intent.putExtra("DisNewsUrl", info.getUrl());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The traffic page also receives the TrafficInfo object itself.
                    if ("traffic".equals(info.getSuggType())) {
                        intent.putExtra("TrafficInfo", trafficInfo);
                    }
                    intent.putExtra("type", info.getSuggType());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Items appear in the grid in the order they are added. With a traffic message and two ads the
     * list has 1 + 1 + 2 + 6 = 10 items; with neither it has 7. The last constructor argument is
     * the suggType sent to analytics, and the one before it is the type that chooses the tap
     * target.
     */
    private List<SuggestionAdsInfo> modelToSuggestion() {
        List<SuggestionAdsInfo> temps = new ArrayList<SuggestionAdsInfo>();
        //日历
        SuggestionAdsInfo calendarItem = new SuggestionAdsInfo(
                mContext.getString(R.string.suggestion_calendar),
                CalendarUtils.oneDay(DateUtils.formatDateyyyy(new Date(System.currentTimeMillis())),
                        DateUtils.formatDateMM(new Date(System.currentTimeMillis())),
                        DateUtils.formatDatedd(new Date(System.currentTimeMillis())))
                , null, R.drawable.weather_suggestion_cal, -1
                , null, ParamUtils.getParamLocal(mContext, "CALENDAR"), 2, "Lunarcalendar");
        temps.add(calendarItem);

        // Same test as in the other module: only a non-null trafficInfo with a non-empty message
        // adds the traffic tile.
        if (trafficInfo != null && !TextUtils.equals("", trafficInfo.getMsg())) {
            SuggestionAdsInfo trafficItem = new SuggestionAdsInfo(
                    mContext.getString(R.string.suggestion_traffic),
                    trafficInfo.getMsg(), null, R.drawable.weather_suggestion_tra, -1
                    , null, trafficInfo.getUrl(), 2, "Limitline");
            temps.add(trafficItem);
        }


        // Sets every ad item to type 2 and suggType "sale", whatever it held before. Its taps then
        // open its URL, and all ad taps are counted as one event.
        for (SuggestionAdsInfo info : suggestionAdsInfoList) {
            info.setType(2);
            info.setSuggType("sale");
        }
        temps.addAll(suggestionAdsInfoList);

        SuggestionAdsInfo uvItem = new SuggestionAdsInfo(
                mContext.getString(R.string.suggestion_uv),
                suggestionInfo.getBrf_uv(),
                suggestionInfo.getTxt_uv(), R.drawable.weather_suggestion_uv,
                R.drawable.weather_suggestion_detail_uv, null, null, 1, "Ultravioletrays");
        temps.add(uvItem);

        SuggestionAdsInfo drsgItem = new SuggestionAdsInfo(
                mContext.getString(R.string.suggestion_drsg),
                suggestionInfo.getBrf_drsg(), suggestionInfo.getTxt_drsg(),
                R.drawable.weather_suggestion_drsg, R.drawable.weather_suggestion_dialog_drsg, null, null, 1, "Dressing");
        temps.add(drsgItem);

        SuggestionAdsInfo fluItem = new SuggestionAdsInfo(
                mContext.getString(R.string.suggestion_flu),
                suggestionInfo.getBrf_flu(), suggestionInfo.getTxt_flu(),
                R.drawable.weather_suggestion_flu, R.drawable.weather_suggestion_detail_flu, null, null, 1, "Cold");
        temps.add(fluItem);

        SuggestionAdsInfo sportItem = new SuggestionAdsInfo(
                mContext.getString(R.string.suggestion_sport),
                suggestionInfo.getBrf_sport(), suggestionInfo.getTxt_sport(),
                R.drawable.weather_suggestion_sport, R.drawable.weather_suggestion_detail_sport, null, null, 1, "motion");
        temps.add(sportItem);

        SuggestionAdsInfo travItem = new SuggestionAdsInfo(
                mContext.getString(R.string.suggestion_trav),
                suggestionInfo.getBrf_trav(), suggestionInfo.getTxt_trav(),
                R.drawable.weather_suggestion_trav, R.drawable.weather_suggestion_detail_trav, null, null, 1, "travel");
        temps.add(travItem);

        SuggestionAdsInfo cwItem = new SuggestionAdsInfo(
                mContext.getString(R.string.suggestion_cw),
                suggestionInfo.getBrf_cw(), suggestionInfo.getTxt_cw(),
                R.drawable.weather_suggestion_cw, R.drawable.weather_suggestion_detail_cw, null, null, 1, "CarWash");
        temps.add(cwItem);

        return temps;
    }

    /**
     * Fills the suggestion dialog layout from one item's title, detail text and dialog image, then
     * shows it. Touching outside closes it.
     */
    private void showDialog(SuggestionAdsInfo itemInfo) {
        View view = View.inflate(mContext, R.layout.suggestion_dialog_view,
                null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.dialogStyle);

        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView content = (TextView) view.findViewById(R.id.dialog_content);
        ImageView dialogImg = (ImageView) view.findViewById(R.id.dialog_img);

        title.setText(itemInfo.getTitle());
        content.setText(itemInfo.getDetailContent());
        dialogImg.setImageResource(itemInfo.getDialogImgRes());

        dialog.show();
    }

    /**
     * Chooses the target from words in the title. Travel (旅行), sport (运动), cold (感冒) and car wash
     * (洗车) need the matching news-list index and pass that list with type codes "1", "2", "4" and
     * "3". Dressing (穿衣) opens its screen with no extras, and ultraviolet (紫外线) passes type "2".
     * An empty title, or one with none of these words, does nothing.
     */
    private void intoDetailActivity(SuggestionAdsInfo info) {
        if (info != null) {
            String title = info.getTitle();
            if (!TextUtils.isEmpty(title)) {
                Bundle bundle = new Bundle();
                if (title.contains("旅行")) {
                    if(tourIndex==-1){
                        showToast();
                    }else {
                        bundle.putString("type", "1");
                        // The whole list is passed under "data". The cast needs the List
                        // implementation stored in the map to be Serializable.
                        bundle.putSerializable("data", (Serializable) newsListMap.get(tourIndex));
                        startActivity(LifeIndexDetailActivity.class, bundle);
                    }
                } else if (title.contains("运动")) {
                    if(sportIndex==-1){
                        showToast();
                    }else {
                        bundle.putString("type", "2");
                        bundle.putSerializable("data", (Serializable) newsListMap.get(sportIndex));
                        startActivity(LifeIndexDetailActivity.class, bundle);
                    }
                } else if (title.contains("感冒")) {
                    if(liveIndex==-1){
                        showToast();
                    }else {
                        bundle.putString("type", "4");
                        bundle.putSerializable("data", (Serializable) newsListMap.get(liveIndex));
                        startActivity(LifeIndexDetailActivity.class, bundle);
                    }
                } else if (title.contains("洗车")) {
                    if(carIndex==-1){
                        showToast();
                    }else {
                        bundle.putString("type", "3");
                        bundle.putSerializable("data", (Serializable) newsListMap.get(carIndex));
                        startActivity(LifeIndexDetailActivity.class, bundle);
                    }
                } else if (title.contains("穿衣")) {
                    startActivity(SuggestionDressActivity.class, null);
                }else if (title.contains("紫外线")) {
                    bundle.putString("type", "2");
                    startActivity(SuggestionUVActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Puts the bundle into a single extra named "bundle" instead of copying its keys, so the
     * target must read it by that name. The new-task flag allows starting from a context that is
     * not an Activity.
     */
    private void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        mContext.startActivity(intent);
    }

    /**
     * A null or empty map leaves the earlier map and indices unchanged. Otherwise the copy is
     * scanned on a new thread, so the indices are set some time after this method returns.
     */
    public void setNewsDate(final Map<Integer, List<NewsInfo>> listMap) {
        if (listMap != null && listMap.size() != 0) {
            newsListMap = new HashMap<Integer, List<NewsInfo>>();
            newsListMap.putAll(listMap);
            new Thread() {
                @Override
                public void run() {
                    // Checks keys 0 through size inclusive and sorts each list by its first item's
                    // type: health (养生), sports (体育), cars (汽车), tourism (旅游). With keys 0, 1 and
                    // 2, the loop reads 0 to 3 and skips 3 because it maps to null; keys outside
                    // that range are never read. If two lists share a type, the later key wins.
                    for (int i = 0; i <= newsListMap.size(); i++) {
                        List<NewsInfo> list = newsListMap.get(i);
                        if (list != null) {
                            if ("养生".equals(list.get(0).getType())) {
                                liveIndex = i;
                            } else if ("体育".equals(list.get(0).getType())) {
                                sportIndex = i;
                            } else if ("汽车".equals(list.get(0).getType())) {
                                carIndex = i;
                            } else if ("旅游".equals(list.get(0).getType())) {
                                tourIndex = i;
                            }
                        }
                    }
                }
            }.start();
        }
    }

    private void showToast() {
        // The error text comes from the news module's resources.
        Toast.makeText(mContext, com.lu.news.R.string.error_occurred, Toast.LENGTH_LONG).show();
    }
}
