/*
 * Hosts CalendarMainFragment in one container. initData turns the intent's year, month and date
 * into a SelectDateEntity. initView adds the fragment with that date in its arguments, inside a
 * single transaction committed with state loss allowed. Later changes are pushed to the existing
 * fragment instead of rebuilding it. A new intent resets the entity and posts a CalendarBean on
 * "KAY_SELECT_DAY_CHANGE". Bundles posted on "SHOW_ALMANAC_FRAGMENT_CALENDAR" reach the fragment's
 * restoreState while this activity's lifecycle is active.
 */
package com.lu.ashionweather.almanac;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.efs.sdk.launch.LaunchManager;
import com.valletix.calendar.bean.SelectDateEntity;
import com.valletix.calendar.view.CalendarBean;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;

import java.util.Calendar;

import com.jeremyliao.liveeventbus.LiveEventBus;

@SuppressLint("NewApi")
public class CalendarActivity extends BaseActivity{
    
    /**
     * Created unconditionally in initData and reset on each new intent.
     */
    public SelectDateEntity selectDateEntity;
    public CalendarMainFragment fragment;
    public FragmentManager manager;
    /**
     * The transaction begun in initView; showMainFragment must run between beginTransaction and
     * the commit.
     */
    public FragmentTransaction ft;

    public final void showMainFragment(){
        if (fragment == null) {
            fragment = new CalendarMainFragment();
            // The month is taken from Calendar.MONTH here and stored as it is, without +1.
            if (selectDateEntity != null) {
                Bundle args = new Bundle();
                args.putBoolean("isShow_back", true);
                args.putString("from", "CalendarActivity");
                args.putInt("year", selectDateEntity.getCalendar().get(Calendar.YEAR));
                args.putInt("month", selectDateEntity.getCalendar().get(Calendar.MONTH));
                args.putInt("date", selectDateEntity.getCalendar().get(Calendar.DAY_OF_MONTH));
                fragment.setArguments(args);
            }
            // The tag lets the fragment be found through the manager.
            ft.add(R.id.container_layout,fragment, "calendar_main_tag");
        } else {
            // On a repeat call the existing fragment is shown instead of being added twice.
            ft.show(fragment);
        }
    }

    /**
     * The month is passed as given; onNewIntent passes Calendar.MONTH + 1.
     */
    public final void notifySelectDayChanged(int year, int month, int day) {
        final CalendarBean bean = new CalendarBean();
        bean.setYear(year);
        bean.setMonth(month);
        bean.setDay(day);

        LiveEventBus.get("KAY_SELECT_DAY_CHANGE").post(bean);
    }

    @Override
    public void initData() {
        selectDateEntity = new SelectDateEntity();
        if (getIntent() != null) {
            // Only the "year" extra is tested; a missing month or date reads as 0.
            if (getIntent().hasExtra("year")){
                int year = getIntent().getExtras().getInt("year");
                int month = getIntent().getExtras().getInt("month");
                int day = getIntent().getExtras().getInt("date");
                selectDateEntity.resetCurrentSelectDate(year,month,day);
            }
        }
    }

    @Override
    public void initView() {
        isStatusBarSet = true;
        manager = getSupportFragmentManager();
        ft = manager.beginTransaction();
        showMainFragment();
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initAd() {
      
    }


    @Override
    public void initListener() {
        // The observer is tied to this activity's lifecycle. Posts that arrive before the fragment
        // exists are ignored.
        LiveEventBus.get("SHOW_ALMANAC_FRAGMENT_CALENDAR", Bundle.class).observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle almanacTime) {
                if (fragment != null) {
                    fragment.restoreState(almanacTime);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar_main_page;
    }

    @Override
    public String getPageName() {
        return "日历页面";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                CalendarActivity.this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without extras leaves the selected date unchanged.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        int year = intent.getExtras().getInt("year");
        int month = intent.getExtras().getInt("month");
        int day = intent.getExtras().getInt("date");
        
        // The date is read back from the entity's calendar, not from the raw extras, and the month
        // gets +1 because Calendar.MONTH is zero-based.
        selectDateEntity.resetCurrentSelectDate(year,month,day);
        // 更新黄历页面时间
        notifySelectDayChanged(selectDateEntity.getCalendar().get(Calendar.YEAR),
                selectDateEntity.getCalendar().get(Calendar.MONTH) + 1,
                selectDateEntity.getCalendar().get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle callback reports a trace event for this page.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }
}
