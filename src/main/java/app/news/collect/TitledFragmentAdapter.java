package app.news.collect;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import k.n.a.l_2;

public class TitledFragmentAdapter extends l_2 {

    public Context context;

    public List<Fragment> fragments;

    public List<String> titles;

    public TitledFragmentAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    /**
     * The count comes from titles, so fragments must be at least as long. Otherwise a(position)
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
