/*
 * Serves a list of fragments to a ViewPager by index, and getCount returns 0 when the list is
 * null. Because saveState returns null and getItemPosition returns POSITION_NONE, the adapter
 * keeps no saved page state, and every notifyDataSetChanged makes the pager rebuild its pages.
 */
package app.weather.feedback.holder;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.lu.ashionweather.fragment.abs.AbsBaseFragment;

import java.util.List;

import androidx.fragment.app.FragmentStatePagerAdapter;

public class FeedBackPagerAdapter extends FragmentStatePagerAdapter {
    private List<AbsBaseFragment> fragments;

    public FeedBackPagerAdapter(FragmentManager fragmentManager, List<AbsBaseFragment> list) {
        super(fragmentManager);
        // Keeps the caller's list by reference, so later changes to it show up in getCount and
        // getItem.
        this.fragments=list;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance, so the same fragment object comes back each time its
        // page is created.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
