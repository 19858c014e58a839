/*
 * Fragment pager adapter over a replaceable list of AbsFragment pages. It also listens to its own
 * ViewPager and forwards scroll and selection events to an optional PageListener. Since
 * getItemPosition always returns POSITION_NONE, each setPages call makes the pager drop and
 * recreate every page.
 */
package app.news.collect;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.news.fragment.AbsFragment;

import java.util.List;

import androidx.fragment.app.FragmentStatePagerAdapter;

public class ListPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    public List<AbsFragment> pages;
    public ViewPager viewPager;
    public PageListener listener;

    public ListPagerAdapter(FragmentManager fm, ViewPager parent, List<AbsFragment> list) {
        super(fm);
        getClass().getSimpleName();
        pages = list;
        viewPager = parent;
        // setOnPageChangeListener replaces whatever single listener the pager had before.
        parent.setOnPageChangeListener(this);
    }

    @Override
    public Fragment getItem(int position) {
        // With no list, getCount is 0, so the pager has no position to ask for; the empty Fragment
        // only keeps the result non-null.
        if (pages != null) {
            return pages.get(position);
        }
        return new Fragment();
    }

    /**
     * Together with POSITION_NONE below, the notify makes the pager rebuild all pages from the new
     * list.
     */
    public void setPages(List<AbsFragment> list) {
        pages = list;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * listener is a public field with no setter, and each forwarder does nothing while it is null.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.pageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.pageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) listener.pageSelected(position);
    }

    public static interface PageListener {
        void pageScrollStateChanged(int state);
        void pageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void pageSelected(int position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
