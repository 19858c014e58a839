/*
 * Main screen whose page name is Chinese. It fills the inherited fragment list with one
 * WeatherFragment per city from Utils.getCityList() and hands the list to a MyFragmentPageAdapter
 * on the pager. The pager opens at the globally stored current city index. It also shows a guide
 * image that hides itself when tapped.
 */
package com.lu.weather.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.adpater.MyFragmentPageAdapter;
import com.lu.weather.fragment.abs.AbsBaseMainFragment;
import com.lu.weather.news.NewsList;
import com.lu.ashionweather.utils.Utils;

@SuppressLint("InflateParams")
public class MainFragment extends AbsBaseMainFragment {
    private RelativeLayout showCityLayout;
    private NewsList mNewsList;

    @Override
    protected void initViewPager() {
        super.initViewPager();
        for (int i = 0; i < Utils.getCityList().size(); i++) {
            // Each page gets this fragment, its city index and the shared bottom background image.
            fragmentList.add(new WeatherFragment(this, i, bottomBackgroundImage));
        }
        // Passing this means the class receives the pager's page-change callbacks through its base
        // class.
        viewPager.setOnPageChangeListener(this);
        adapter = new MyFragmentPageAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // Set after the adapter so the index refers to existing pages; ViewPager clamps an
        // out-of-range index to the last page.
        viewPager.setCurrentItem(AppConstant.StaticVariable.currentCityIndex);
    }

    @Override
    protected void initUserGuide(){
        super.initUserGuide();
        //显示引导页
        final ImageView iv_guide = (ImageView) rootView.findViewById(R.id.img_guide);
        iv_guide.setBackgroundResource(R.drawable.img_guide);
        iv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE removes the guide from layout and input, so it cannot be shown again
                // without code resetting it.
                iv_guide.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public String getPageName() {
        return "中文主页";
    }
}
