/*
 * Hosts the almanac screen. initData copies an optional year, month and date from the launching
 * intent into a shared argument bundle. initView builds an AlmanacFragment from that bundle and
 * asks the presenter for upcoming festivals, so initData has to fill args before initView reads
 * them. The presenter answers through onFestivalDataLoaded, which copies the list on the UI thread
 * and hands it to the fragment. A later intent overwrites the date in the same bundle and pushes
 * it into the existing fragment through restoreState.
 */
package com.lu.ashionweather.almanac;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.valletix.calendar.bean.FestivalDataBean;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.almanac.festival.presenter.FestivalNextListPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;

import java.util.ArrayList;

import androidx.fragment.app.FragmentTransaction;

import app.util.ViewUtils;
import app.calendar.callback.FestivalDataListener;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

/**
 * 代表老黄历日历页面
 */
public class AlmanacActivity extends BaseActivity  implements
        View.OnClickListener,FestivalDataListener {
    /**
     * The one fragment instance created in initView; later date and festival updates go to it
     * instead of replacing it.
     */
    public AlmanacFragment fragment;
    /**
     * Always carries isShow_back=true; the date keys are set only when an intent supplied them.
     */
    public Bundle args;

    public View contentView;
    /**
     * Stays null until the first non-empty festival result arrives.
     */
    public ArrayList<FestivalDataBean> festivalList;
    public FestivalNextListPresenter presenter;

    @Override
    public void initData() {
         args = new Bundle();
        args.putBoolean("isShow_back", true);
        // Only the "year" extra is tested; a missing month or date reads as 0 through
        // Bundle.getInt.
        if (null != getIntent() && getIntent().hasExtra("year")) {
            int year = getIntent().getExtras().getInt("year");
            int month = getIntent().getExtras().getInt("month");
            int date = getIntent().getExtras().getInt("date");
            args.putInt("year", year);
            args.putInt("month", month);
            args.putInt("date", date);
        }
    }

    @Override
    public void initView() {
        isStatusBarSet = true;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = new AlmanacFragment();
        fragment.setArguments(args);
        // The festival load starts below, so this list is normally still null here; the real list
        // reaches the fragment later through onFestivalDataLoaded.
        fragment.setFestivalList(festivalList);
        transaction.add(R.id.id_main_container, fragment);
        transaction.commit();
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),"HuangLi",
                "Position","多天预报_黄历");

        contentView = findViewById(R.id.main_container);
        ViewUtils.setVisibilityIfChanged(contentView, View.VISIBLE);

        ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, contentView);

        // Built once and reused, so a repeated initView does not create a second presenter.
        if (presenter == null) {
            presenter = new FestivalNextListPresenter(this,this);
        }
        presenter.loadNextFestivals();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AlmanacActivity.this.finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_almanac_main_page;
    }

    @Override
    public String getPageName() {
        return "黄历页面";
    }

    @Override
    public void initAd() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any extras are enough; absent year, month or date keys become 0.
        if (null != intent && null != intent.getExtras()) {
            int year = intent.getExtras().getInt("year");
            int month = intent.getExtras().getInt("month");
            int date = intent.getExtras().getInt("date");
            args.putInt("year", year);
            args.putInt("month", month);
            args.putInt("date", date);
            fragment.restoreState(args);
        }
    }

    @Override
    public void onFestivalDataLoaded(ArrayList<FestivalDataBean> festivalList) {
        // The callback is moved onto the UI thread before it touches the activity's list or the
        // fragment.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result keeps the previous list, but the fragment is still handed
                // the current list, which may be null.
                if (null != festivalList && festivalList.size() > 0) {
                    if (AlmanacActivity.this.festivalList == null) {
                        AlmanacActivity.this.festivalList = new ArrayList<>();
                    }

                    // clear plus addAll keeps the same list object, so a fragment that already
                    // holds this reference sees the new contents.
                    AlmanacActivity.this.festivalList.clear();
                    AlmanacActivity.this.festivalList.addAll(festivalList);
                }

                if (fragment != null){
                    fragment.setFestivalList(AlmanacActivity.this.festivalList);
                }
            }
        });
    }
}
