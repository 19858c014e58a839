/*
 * Fragment pager adapter that adds tab titles. Titles are copied at construction and looked up by
 * page position, so they must line up with the fragment list. saveState returns null, so no
 * adapter state is saved for the pager.
 */
package app.audio.listen.adapter;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.news.fragment.AbsFragment;

import java.util.ArrayList;
import java.util.List;

import app.news.collect.ListPagerAdapter;

public class TitledPagerAdapter extends ListPagerAdapter {
    private final List<String> titles = new ArrayList<>();

    public TitledPagerAdapter(FragmentManager fm, ViewPager pager,
                              List<AbsFragment> dataList, List<String> tabTitle) {
        super(fm, pager, dataList);

        titles.addAll(tabTitle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
