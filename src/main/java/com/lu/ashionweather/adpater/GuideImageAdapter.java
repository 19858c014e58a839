/*
 * Pages through a set of ImageViews, where each page is the view itself. update copies the given
 * references into the adapter's own list. instantiateItem attaches a view and returns it as the
 * page key, which isViewFromObject matches by identity.
 */
package com.lu.ashionweather.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideImageAdapter extends PagerAdapter {

    private List<ImageView> mData = new ArrayList<ImageView>();

    public void update(List<ImageView> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 返回页卡的数量
     */
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view must be detached here because it is attached again when its page returns, and a
        // view can have only one parent.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mData.get(position));
        return mData.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
