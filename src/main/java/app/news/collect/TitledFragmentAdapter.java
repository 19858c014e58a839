/*
 * Serves a fixed list of fragments to a pager with one title per page, both lists indexed by
 * position.
 */
package app.news.collect;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class TitledFragmentAdapter extends FragmentPagerAdapter {

    public Context context;

    public List<Fragment> fragments;

    public List<String> titles;

    public TitledFragmentAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * FragmentPagerAdapter asks for a fragment only when the manager has none for that position,
     * and this returns the same list instance each time.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The count comes from titles, so fragments must be at least as long. Otherwise getItem(position)
     * throws IndexOutOfBoundsException.
     */
    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
