/*
 * Adds page titles to ListPagerAdapter, taking each page's title from the list entry at the same
 * position.
 */
package app.city.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.news.fragment.AbsFragment;

import java.util.List;

import app.news.collect.ListPagerAdapter;

public class TitledPagerAdapter extends ListPagerAdapter {
    public List<String> titles;

    public TitledPagerAdapter(FragmentManager fm, ViewPager viewPager, List<AbsFragment> fragments, List<String> titles) {
        super(fm, viewPager, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have an entry for every page position, or the lookup throws.
        return titles.get(position);
    }
}
