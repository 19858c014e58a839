/*
 * Builds the life-index block: a grid whose first cell is today's calendar entry, whose optional
 * second cell is a traffic notice, and whose remaining six cells are short index summaries.
 * createView must be called once after construction; it fills the parallel arrays and the cell
 * list, then attaches the adapter and the click listener. Tapping a cell opens a detail page for
 * calendar or traffic, or otherwise a dialog with the long text and image for that index.
 * isHaveTra, set while building the data, shifts every later position-to-array lookup by one.
 */
package com.lu.ashionweather.module;

import com.lu.ashionweather.bean.TrafficInfo;
import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.SuggestionGridViewAdpater;
import com.lu.ashionweather.bean.SuggestionAdsInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import app.almanac.CalendarUtils;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.UmengUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 生活指数、提醒信息块
 *
 */
public class NewSuggestionModule {

    /**
     * Data sources and views are only stored here; nothing is read from them until createView
     * runs.
     */
    private Activity activity;
    private View rootView;
    private SuggestionInfo suggestionInfo;
    private TrafficInfo trafficInfo;
    private GridView suggestionGridView;
    private ArrayList<SuggestionAdsInfo> datas = new ArrayList<SuggestionAdsInfo>();
    /**
     * True when the traffic cell occupies grid position 1, which pushes every index cell one
     * position later.
     */
    private boolean isHaveTra = false;

    /**
     * imgs, titles and contents are parallel by grid position; dialogImgs and dialogContents cover
     * only the six index cells.
     */
    private int[] imgs;
    private int[] dialogImgs;
    private String[] titles;
    private String[] contents;
    private String[] dialogContents;


    /**
     * Keeps references only, so suggestionInfo must be non-null by the time createView is called.
     */
    public NewSuggestionModule(Activity activity, SuggestionInfo suggestionInfo, View rootView, TrafficInfo trafficInfo) {
        this.suggestionInfo = suggestionInfo;
        this.rootView = rootView;
        this.activity = activity;
        this.trafficInfo = trafficInfo;
    }

    /**
     * describe:创建视图
     */
    public void createView() {
        // Runs first because initDatas replaces the datas list, and the adapter must receive the
        // filled instance.
        initDatas();
        suggestionGridView = (GridView) rootView.findViewById(R.id.gv_suggestion_gridview);
        suggestionGridView.setAdapter(new SuggestionGridViewAdpater(activity, datas));
        // The listener reads isHaveTra and the arrays, so it is attached only after they are
        // built.
        initListener();
    }

    /**
     * describe:数据的初始化
     */
    private void initDatas() {
        // Shared by both layouts in the same order as dialogContents: UV, dressing, flu, sport,
        // travel, car wash.
        dialogImgs = new int[]{R.drawable.weather_suggestion_detail_uv,
                R.drawable.weather_suggestion_dialog_drsg,
                R.drawable.weather_suggestion_detail_flu,
                R.drawable.weather_suggestion_detail_sport,
                R.drawable.weather_suggestion_detail_trav,
                R.drawable.weather_suggestion_detail_cw
        };
        // The traffic cell is added only when trafficInfo exists and its message is not the empty
        // string.
        if (trafficInfo == null || TextUtils.equals("", trafficInfo.getMsg())) {
            isHaveTra = false;
            // Seven cells: calendar, then the six indices.
            imgs = new int[]{R.drawable.weather_suggestion_cal,
                    R.drawable.weather_suggestion_uv,
                    R.drawable.weather_suggestion_drsg,
                    R.drawable.weather_suggestion_flu,
                    R.drawable.weather_suggestion_sport,
                    R.drawable.weather_suggestion_trav,
                    R.drawable.weather_suggestion_cw
            };
            titles = new String[]{
                    getValueByResourceKey(R.string.suggestion_calendar),
                    getValueByResourceKey(R.string.suggestion_uv),
                    getValueByResourceKey(R.string.suggestion_drsg),
                    getValueByResourceKey(R.string.suggestion_flu),
                    getValueByResourceKey(R.string.suggestion_sport),
                    getValueByResourceKey(R.string.suggestion_trav),
                    getValueByResourceKey(R.string.suggestion_cw)
            };
            // The calendar cell text comes from the current year, month and day strings passed to
            // CalendarUtils.oneDay.
            contents = new String[]{
                    CalendarUtils.oneDay(DateUtils.formatDateyyyy(new Date(System.currentTimeMillis())), DateUtils.formatDateMM(new Date(System.currentTimeMillis())), DateUtils.formatDatedd(new Date(System.currentTimeMillis()))),
                    suggestionInfo.getBrf_uv(),
                    suggestionInfo.getBrf_drsg(),
                    suggestionInfo.getBrf_flu(),
                    suggestionInfo.getBrf_sport(),
                    suggestionInfo.getBrf_trav(),
                    suggestionInfo.getBrf_cw()
            };
            // No calendar entry here, so dialogContents[i] belongs to grid position i + 1.
            dialogContents =
                    new String[]{
                            suggestionInfo.getTxt_uv(),
                            suggestionInfo.getTxt_drsg(),
                            suggestionInfo.getTxt_flu(),
                            suggestionInfo.getTxt_sport(),
                            suggestionInfo.getTxt_trav(),
                            suggestionInfo.getTxt_cw()};

            // Each cell pairs titles[i], contents[i] and imgs[i], with an empty string as the
            // fourth value.
            datas = new ArrayList<SuggestionAdsInfo>();
            for (int i = 0; i < titles.length; i++) {
                datas.add(new SuggestionAdsInfo(titles[i], contents[i], imgs[i], ""));
            }
        } else {
            // Eight cells: calendar, traffic, then the six indices.
            isHaveTra = true;
            imgs = new int[]{R.drawable.weather_suggestion_cal,
                    R.drawable.weather_suggestion_tra,
                    R.drawable.weather_suggestion_uv,
                    R.drawable.weather_suggestion_drsg,
                    R.drawable.weather_suggestion_flu,
                    R.drawable.weather_suggestion_sport,
                    R.drawable.weather_suggestion_trav,
                    R.drawable.weather_suggestion_cw
            };
            titles = new String[]{
                    getValueByResourceKey(R.string.suggestion_calendar),
                    getValueByResourceKey(R.string.suggestion_traffic),
                    getValueByResourceKey(R.string.suggestion_uv),
                    getValueByResourceKey(R.string.suggestion_drsg),
                    getValueByResourceKey(R.string.suggestion_flu),
                    getValueByResourceKey(R.string.suggestion_sport),
                    getValueByResourceKey(R.string.suggestion_trav),
                    getValueByResourceKey(R.string.suggestion_cw)
            };
            // The traffic message becomes the second cell's short text.
            contents = new String[]{
                    CalendarUtils.oneDay(DateUtils.formatDateyyyy(new Date(System.currentTimeMillis())), DateUtils.formatDateMM(new Date(System.currentTimeMillis())), DateUtils.formatDatedd(new Date(System.currentTimeMillis()))),
                    trafficInfo.getMsg(),
                    suggestionInfo.getBrf_uv(),
                    suggestionInfo.getBrf_drsg(),
                    suggestionInfo.getBrf_flu(),
                    suggestionInfo.getBrf_sport(),
                    suggestionInfo.getBrf_trav(),
                    suggestionInfo.getBrf_cw()
            };
            // Same six texts; with the traffic cell present, dialogContents[i] belongs to grid
            // position i + 2.
            dialogContents =
                    new String[]{
                            suggestionInfo.getTxt_uv(),
                            suggestionInfo.getTxt_drsg(),
                            suggestionInfo.getTxt_flu(),
                            suggestionInfo.getTxt_sport(),
                            suggestionInfo.getTxt_trav(),
                            suggestionInfo.getTxt_cw()};
            // Loop bound is titles.length (8), which matches the lengths of contents and imgs in
            // this branch.
            datas = new ArrayList<SuggestionAdsInfo>();
            for (int i = 0; i < titles.length; i++) {
                datas.add(new SuggestionAdsInfo(titles[i], contents[i], imgs[i], ""));

            }
        }

    }

    /**
     * describe:注册监听器
     */
    private void initListener() {

        suggestionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the calendar in both layouts.
                if (position == 0) {
                    //切换到月历界面
                    UmengUtils.addUmengCountListener(activity, "Lunarcalendar");
                    // The calendar page address is read from the local parameter "CALENDAR".
                    String url = ParamUtils.getParamLocal(parent.getContext(), "CALENDAR");
                    Utils.startNewsDetailView(activity, url, "", "",true,false,true);
                    UmengUtils.addUmengCountListener(activity, "newsDetails-Clickon");
                } else if (trafficInfo != null && !TextUtils.equals("", trafficInfo.getMsg()) && position == 1) {
                    //切换到限行界面
                    UmengUtils.addUmengCountListener(activity, "Limitline");
                    // Position 1 is treated as traffic only when the traffic condition used while
                    // building the data holds again here.
                    Utils.startNewsDetailView(activity, trafficInfo.getUrl(), "", "",true,false,true);
                    UmengUtils.addUmengCountListener(activity, "newsDetails-Clickon");

                } else {
                    //dialog
                    createDialog(position);
                }

            }
        });

    }

    /**
     * describe:创建对话框中的视图
     */
    private View createDialogView(int positon) {
        // Inflated without a parent because the dialog builder supplies the container.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.suggestion_dialog_view, null);
        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView content = (TextView) dialogView.findViewById(R.id.dialog_content);
        ImageView dialogImg = (ImageView) dialogView.findViewById(R.id.dialog_img);
        // Offset mapping: with traffic, position 7 minus 2 gives index 5 (car wash); without
        // traffic, position 6 minus 1 gives the same index. An out-of-range index is caught here,
        // which also skips the analytics event.
        try {
            if (isHaveTra) {
                content.setText(dialogContents[positon - 2]);
                dialogImg.setImageResource(dialogImgs[positon - 2]);
            } else {
                content.setText(dialogContents[positon - 1]);
                dialogImg.setImageResource(dialogImgs[positon - 1]);
            }
            setUmCountListener(positon, isHaveTra);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Titles span every grid cell, so the unshifted position is used; this runs even if the
        // content lookup failed.
        title.setText(titles[positon]);
        return dialogView;
    }

    /**
     * describe:创建对话框
     */
    private void createDialog(int positon) {
        // Any exception while building or showing the dialog is swallowed, so a failure just
        // leaves no dialog on screen.
        try {
            View view = createDialogView(positon);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            // Touching outside dismisses the dialog.
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.dialogStyle);
            dialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * describe:通过资源文件的id获取对应的字符串
     */
    private String getValueByResourceKey(int key) {
        // Resolved through the application context, not the activity.
        String stringValue = MyApplication.getContextObject().getString(key);
        return stringValue;

    }

    /**
     * Sends one analytics event for the tapped index cell; its numbering follows the same
     * one-position shift as the dialog arrays.
     */
    private void setUmCountListener(int position, boolean isHaveTra) {
        // With traffic, the index cells occupy positions 2 to 7; any other position sends nothing.
        if (isHaveTra) {
            if (position == 2) {
                //紫外线
                UmengUtils.addUmengCountListener(activity, "Ultravioletrays");

            } else if (position == 3) {
                //穿衣
                UmengUtils.addUmengCountListener(activity, "Dressing");
            } else if (position == 4) {
                //感冒
                UmengUtils.addUmengCountListener(activity, "Cold");

            } else if (position == 5) {
                //运动
                UmengUtils.addUmengCountListener(activity, "motion");

            } else if (position == 6) {
                //出行
                UmengUtils.addUmengCountListener(activity, "travel");

            } else if (position == 7) {
                //洗车
                UmengUtils.addUmengCountListener(activity, "CarWash");
            }
        } else {
            // Without traffic, the index cells occupy positions 1 to 6.
            if (position == 1) {
                //紫外线
                UmengUtils.addUmengCountListener(activity, "Ultravioletrays");

            } else if (position == 2) {
                //穿衣
                UmengUtils.addUmengCountListener(activity, "Dressing");
            } else if (position == 3) {
                //感冒
                UmengUtils.addUmengCountListener(activity, "Cold");

            } else if (position == 4) {
                //运动
                UmengUtils.addUmengCountListener(activity, "motion");

            } else if (position == 5) {
                //出行
                UmengUtils.addUmengCountListener(activity, "travel");

            } else if (position == 6) {
                //洗车
                UmengUtils.addUmengCountListener(activity, "CarWash");
            }
        }

    }
}
