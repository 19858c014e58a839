/*
 * Serves pages from the caller's fragment list by position. FragmentStatePagerAdapter can destroy
 * off-screen pages and keep their saved state. The pager calls setPrimaryItem for the page in
 * view, and that fragment is kept so callers can reach the shown weather page.
 */
package com.lu.ashionweather.adpater;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lu.ashionweather.fragment.abs.AbsWeatherFragment;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each; remembers the page shown.
 */
public class MyFragmentPageAdapter extends FragmentStatePagerAdapter {
    /**
     * The list is kept as given, not copied; getItem and getCount read it each time.
     */
    private final List<? extends Fragment> fragments;
    private Fragment currentFragment;

    public MyFragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager passes the object this adapter instantiated, which is always a Fragment here.
        // The field stays null until the first call.
        currentFragment = (Fragment) object;
    }

    /**
     * The page shown now, when it is a weather page.
     */
    public AbsWeatherFragment getCurrentWeatherFragment() {
        // Returns null before any page is set primary, or when the shown page is not an
        // AbsWeatherFragment.
        return currentFragment instanceof AbsWeatherFragment ? (AbsWeatherFragment) currentFragment : null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
