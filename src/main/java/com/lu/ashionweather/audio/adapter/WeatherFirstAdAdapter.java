/*
 * Pages a fixed list of ready-made views in a ViewPager. With two or more views the page count is
 * size times 100, so the pager can loop and each position shows view position modulo size; a
 * single view gives one page. The same view objects are reused: instantiateItem detaches a view
 * from any parent before adding it, and destroyItem leaves it where it is.
 */
package com.lu.ashionweather.audio.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeatherFirstAdAdapter extends PagerAdapter {



    private List<View> mView = new ArrayList<>();

    public WeatherFirstAdAdapter() {
    }

    /**
     * Copies the given views, so later changes to the caller's list are not seen until update runs
     * again.
     */
    public void update(ArrayList<View> views) {
        mView.clear();
        if(views != null){
            mView.addAll(views);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if(mView.isEmpty()){
            return 0;
        }else{
            if(mView.size() == 1){
                return 1;
            }else{
                // Three views give 300 pages.
                return mView.size()*100;
            }
        }
    }


    //可以根据  position 取余获取指定位置的view
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if(mView.size() > 0) {
            View view = mView.get(position % mView.size());
            if(view != null) {
                // A view can still sit in the container from another position that maps to it,
                // such as positions 2 and 5 with 3 views, so it is moved rather than added twice.
                ViewGroup viewGroup = ((ViewGroup) view.getParent());
                if(viewGroup != null){
                    viewGroup.removeView(view);
                }
                container.addView(view);
                return view;
            }
        }
        return super.instantiateItem(container, position);
    }

    /**
     * Does nothing: the view stays attached until instantiateItem moves it to its next page.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
