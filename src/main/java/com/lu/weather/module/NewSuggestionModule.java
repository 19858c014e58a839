/*
 * Fills the weather suggestion grid and routes taps on it. The grid has a lunar-calendar tile, an
 * optional traffic-restriction tile, and six life-index tiles (UV, dressing, flu, sport, travel,
 * car wash). createView runs the steps in a fixed order: initDatas builds the parallel titles,
 * contents and imgs arrays and the datas list, the adapter is given that list, and only then is
 * the click listener attached. initDatas decides once whether the traffic tile exists and records
 * it in isHaveTra, which shifts every later position by one. Calendar and traffic taps open
 * NewsDetailActivity, and the other tiles show a dialog filled from the six-entry dialog arrays.
 */
package com.lu.weather.module;

import com.lu.ashionweather.bean.TrafficInfo;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.activity.NewsDetailActivity;
import com.lu.ashionweather.adpater.SuggestionGridViewAdpater;
import com.lu.ashionweather.bean.SuggestionAdsInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import app.almanac.CalendarUtils;
import com.lu.weather.utils.DateUtils;
import com.lu.weather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

public class NewSuggestionModule {
    /**
     * Set in createView, and initListener needs it to be non-null.
     */
    private GridView suggestionGridView;
    /**
     * titles and contents follow the grid positions (seven or eight entries). dialogContents holds
     * only the six life-index detail texts, so dialog lookups subtract the tiles that come before
     * them.
     */
    private String[] titles, contents, dialogContents;
    /**
     * imgs holds the grid icons in grid order, and dialogImgs holds the six dialog images in the
     * same order as dialogContents.
     */
    private int[] imgs, dialogImgs;
    /**
     * initDatas replaces this with a new list each time it runs, so the adapter receives whichever
     * list exists when createView calls setAdapter.
     */
    private ArrayList<SuggestionAdsInfo> datas = new ArrayList<SuggestionAdsInfo>();
    /**
     * 交通受限情况
     */
    private TrafficInfo trafficInfo;
    /**
     * True when the traffic tile sits at position 1. createDialogView uses it to pick an offset of
     * 2 instead of 1.
     */
    private boolean isHaveTra = false;
    private SuggestionInfo suggestionInfo;
    private View rootView;
    private Activity activity;


    public NewSuggestionModule(Activity activity, SuggestionInfo suggestionInfo, View rootView, TrafficInfo trafficInfo) {
        this.suggestionInfo = suggestionInfo;
        this.rootView = rootView;
        this.activity = activity;
        this.trafficInfo = trafficInfo;
    }


    /**
     * The order matters: the list must be filled before the adapter is created from it, and the
     * listener needs the grid found here.
     */
    public void createView() {
        initDatas();

        suggestionGridView = (GridView) rootView.findViewById(R.id.gv_suggestion_gridview);
        suggestionGridView.setAdapter(new SuggestionGridViewAdpater(activity, datas));

        initListener();
    }


    private void initDatas() {
        // The dialog images are the same in both branches; index 0 is UV and index 5 is car wash,
        // matching dialogContents.
        dialogImgs = new int[]{R.drawable.weather_suggestion_detail_uv, R.drawable.weather_suggestion_dialog_drsg,
                R.drawable.weather_suggestion_detail_flu, R.drawable.weather_suggestion_detail_sport, R.drawable.weather_suggestion_detail_trav,
                R.drawable.weather_suggestion_detail_cw};
        // A non-null traffic message that is not empty adds a traffic tile right after the
        // calendar. A null trafficInfo or an empty message gives the seven-tile layout instead.
        if (trafficInfo != null && !TextUtils.equals("", trafficInfo.getMsg())) {
            isHaveTra = true;
            imgs = new int[]{R.drawable.weather_suggestion_cal, R.drawable.weather_suggestion_tra, R.drawable.weather_suggestion_uv, R.drawable.weather_suggestion_drsg, R.drawable.weather_suggestion_flu,
                    R.drawable.weather_suggestion_sport, R.drawable.weather_suggestion_trav, R.drawable.weather_suggestion_cw};
            titles = new String[]{getValueByResourceKey(R.string.suggestion_calendar), getValueByResourceKey(R.string.suggestion_traffic),
                    getValueByResourceKey(R.string.suggestion_uv), getValueByResourceKey(R.string.suggestion_drsg),
                    getValueByResourceKey(R.string.suggestion_flu), getValueByResourceKey(R.string.suggestion_sport),
                    getValueByResourceKey(R.string.suggestion_trav), getValueByResourceKey(R.string.suggestion_cw)};
            // The first tile's brief text is the lunar date for today, built from the current
            // year, month and day strings.
            contents = new String[]{CalendarUtils.oneDay(DateUtils.formatDateyyyy(new Date(System.currentTimeMillis())), DateUtils.formatDateMM(new Date(System.currentTimeMillis())), DateUtils.formatDatedd(new Date(System.currentTimeMillis())))
                    , trafficInfo.getMsg(), suggestionInfo.getBrf_uv(),
                    suggestionInfo.getBrf_drsg(), suggestionInfo.getBrf_flu(),
                    suggestionInfo.getBrf_sport(), suggestionInfo.getBrf_trav(),
                    suggestionInfo.getBrf_cw()};
            dialogContents = new String[]{suggestionInfo.getTxt_uv(),
                    suggestionInfo.getTxt_drsg(), suggestionInfo.getTxt_flu(),
                    suggestionInfo.getTxt_sport(), suggestionInfo.getTxt_trav(),
                    suggestionInfo.getTxt_cw()};
            datas = new ArrayList<SuggestionAdsInfo>();
            // Each tile takes the entry at the same index from titles, contents and imgs, so the
            // three arrays must stay the same length (8 here, 7 in the other branch).
            for (int i = 0; i < titles.length; i++) {
                datas.add(new SuggestionAdsInfo(titles[i], contents[i], imgs[i], ""));
            }
        } else {
            isHaveTra = false;
            imgs = new int[]{R.drawable.weather_suggestion_cal, R.drawable.weather_suggestion_uv, R.drawable.weather_suggestion_drsg, R.drawable.weather_suggestion_flu,
                    R.drawable.weather_suggestion_sport, R.drawable.weather_suggestion_trav, R.drawable.weather_suggestion_cw};
            titles = new String[]{getValueByResourceKey(R.string.suggestion_calendar),
                    getValueByResourceKey(R.string.suggestion_uv), getValueByResourceKey(R.string.suggestion_drsg),
                    getValueByResourceKey(R.string.suggestion_flu), getValueByResourceKey(R.string.suggestion_sport),
                    getValueByResourceKey(R.string.suggestion_trav), getValueByResourceKey(R.string.suggestion_cw)};
            contents = new String[]{CalendarUtils.oneDay(DateUtils.formatDateyyyy(new Date(System.currentTimeMillis())), DateUtils.formatDateMM(new Date(System.currentTimeMillis())), DateUtils.formatDatedd(new Date(System.currentTimeMillis())))
                    , suggestionInfo.getBrf_uv(),
                    suggestionInfo.getBrf_drsg(), suggestionInfo.getBrf_flu(),
                    suggestionInfo.getBrf_sport(), suggestionInfo.getBrf_trav(),
                    suggestionInfo.getBrf_cw()};
            dialogContents = new String[]{suggestionInfo.getTxt_uv(),
                    suggestionInfo.getTxt_drsg(), suggestionInfo.getTxt_flu(),
                    suggestionInfo.getTxt_sport(), suggestionInfo.getTxt_trav(),
                    suggestionInfo.getTxt_cw()};
            datas = new ArrayList<SuggestionAdsInfo>();
            for (int i = 0; i < titles.length; i++) {
                datas.add(new SuggestionAdsInfo(titles[i], contents[i], imgs[i], ""));
            }
        }
    }

    private void initListener() {
        suggestionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the calendar tile in both layouts. Its page URL is the locally
                // stored CALENDAR parameter.
                if (position == 0) {
                    Utils.addUmCountListener("Lunarcalendar");
                    Intent intent = new Intent(parent.getContext(), NewsDetailActivity.class);
                    intent.putExtra("DisNewsUrl", ParamUtils.getParamLocal(parent.getContext(), "CALENDAR"));
                    intent.putExtra("DisNews", true);
                    intent.putExtra("IsCalendar", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    parent.getContext().startActivity(intent);

                } else if (trafficInfo != null && !TextUtils.equals("", trafficInfo.getMsg()) && position == 1) {
                    // Reached only when the traffic tile is shown and position 1 is tapped. The
                    // condition repeats the initDatas test, so position 1 means traffic only in
                    // that layout. The page gets the traffic URL and the TrafficInfo object
                    // itself.
                    Utils.addUmCountListener("Limitline");
                    Intent intent = new Intent(parent.getContext(), NewsDetailActivity.class);
                    intent.putExtra("DisNewsUrl", trafficInfo.getUrl());
                    intent.putExtra("TrafficInfo", trafficInfo);
                    intent.putExtra("DisNews", true);
                    intent.putExtra("IsTraffic", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    parent.getContext().startActivity(intent);
                } else {
                    // All other positions are life-index tiles; with traffic, position 4 shows
                    // dialogContents[2] (flu).
                    createDialog(position);
                }
            }
        });
    }


    /**
     * Turns the grid position into an index for the six-entry dialog arrays by subtracting the
     * tiles before them. With the traffic tile, position 4 becomes index 2 (flu); without it,
     * position 3 becomes the same index 2. The title uses the raw position because titles covers
     * the whole grid.
     */
    private View createDialogView(int positon) {
        View dialogView = activity.getLayoutInflater()
                .inflate(R.layout.suggestion_dialog_view, null);

        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView content = (TextView) dialogView
                .findViewById(R.id.dialog_content);
        ImageView dialogImg = (ImageView) dialogView
                .findViewById(R.id.dialog_img);

        try {
            if (isHaveTra) {
                content.setText(dialogContents[positon - 2]);
                dialogImg.setImageResource(dialogImgs[positon - 2]);

            } else {
                content.setText(dialogContents[positon - 1]);
                dialogImg.setImageResource(dialogImgs[positon - 1]);
            }
            //接入Umeng
            setUmCountListener(positon, isHaveTra);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        title.setText(titles[positon]);
        return dialogView;
    }


    private void createDialog(int positon) {
        View view = createDialogView(positon);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Touching outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.dialogStyle);
        dialog.show();
    }


    private String getValueByResourceKey(int key) {
        // Strings come from the application context, not from the activity passed in.
        String stringValue = MyApplication.getContextObject().getString(key);
        return stringValue;
    }

    /**
     * Sends one analytics event per life-index tile. Each tile's position is one higher when the
     * traffic tile is shown; for example, flu is 4 with traffic and 3 without. Calendar and
     * traffic taps are counted in the click listener, so their positions have no case here.
     */
    private void setUmCountListener(int position, boolean isHaveTra) {

        if (isHaveTra) {
            if (position == 2) {
                Utils.addUmCountListener("Ultravioletrays");
            } else if (position == 3) {
                Utils.addUmCountListener("Dressing");
            } else if (position == 4) {
                Utils.addUmCountListener("Cold");
            } else if (position == 5) {
                Utils.addUmCountListener("motion");
            } else if (position == 6) {
                Utils.addUmCountListener("travel");
            } else if (position == 7) {
                Utils.addUmCountListener("CarWash");
            }
        } else {
            if (position == 1) {
                Utils.addUmCountListener("Ultravioletrays");
            } else if (position == 2) {
                Utils.addUmCountListener("Dressing");
            } else if (position == 3) {
                Utils.addUmCountListener("Cold");
            } else if (position == 4) {
                Utils.addUmCountListener("motion");
            } else if (position == 5) {
                Utils.addUmCountListener("travel");
            } else if (position == 6) {
                Utils.addUmCountListener("CarWash");
            }
        }

    }
}
