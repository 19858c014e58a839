/*
 * Shows the first-run guide as a single ViewPager page, inflated from a Chinese or English layout
 * chosen by locale. The start image on the last page leaves the guide: to AddCityActivity when no
 * city is saved yet, otherwise to MainActivity, in both cases flagged with isFromStartActivity and
 * with the guide finished. A touch listener on the pager also advances a page on taps and short
 * swipes. initListener relies on viewPager, which initView assigns.
 */
package com.lu.ashionweather.activity.guide;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

import app.util.LocaleUtils;
import app.city.adapter.ViewPagerAdapter;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * <pre>
 *     desc  : 引导页
 * </pre>
 */
public class GuidActivity extends BaseActivity {

    public ViewPager viewPager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_guid);
        viewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The list always holds exactly one page, so the last page used below is also the first.
        List<View> viewList = new ArrayList<>();
        if (LocaleUtils.isChinese()) {
            View guidePage = LayoutInflater.from(this).inflate(R.layout.layout_guide_cn, null);
            viewList.add(guidePage);
        } else {
            View guidePage = LayoutInflater.from(this).inflate(R.layout.layout_guide_en, null);
            viewList.add(guidePage);
        }
        pagerAdapter.setPages(viewList);
        View view = viewList.get(viewList.size() - 1);
        View startImg = view.findViewById(R.id.guid_start);
        startImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent;
                // An empty city list sends the user to add a city first; in both branches finish
                // removes the guide from the back stack.
                if (WeatherUtils.getCityList().size() == 0) {
                    intent = new Intent(GuidActivity.this, AddCityActivity.class);
                    intent.putExtra("isFromStartActivity", true);
                } else {
                    intent = new Intent(GuidActivity.this, MainActivity.class);
                    intent.putExtra("isFromStartActivity", true);
                }
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            // downX and downY keep the press position from ACTION_DOWN until the matching
            // ACTION_UP.
            int downX;
            int downY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int)motionEvent.getX();
                        downY = (int)motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int moveX = (int)motionEvent.getX();
                        int moveY = (int)motionEvent.getY();
                        // a tap or short swipe advances to the next page
                        if (downY == moveY || downX == moveX || Math.abs(moveX - downX) < 50) {
                            // Reached when either coordinate is unchanged or horizontal travel is
                            // under 50 pixels: down at x 100 and up at x 140 moves 40 and
                            // advances, while 100 to 200 with a changed y does not. ViewPager
                            // clamps an index past the last page, so on the final page nothing
                            // changes.
                            int current = viewPager.getCurrentItem();
                            viewPager.setCurrentItem(current + 1);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the ViewPager, so normal swiping still works
                // alongside this listener.
                return false;
            }
        });
    }

    @Override
    public void setStatusBarColor() {

    }

    @Override
    public String getPageName() {
        return "引导图";
    }

    @Override
    public void initAd() {

    }


}
