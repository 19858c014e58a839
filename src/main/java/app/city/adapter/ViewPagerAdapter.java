/*
 * Pages a fixed set of ready-made views: each page object is the view itself, added to the pager
 * when needed and removed when dropped.
 */
package app.city.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

public class ViewPagerAdapter extends PagerAdapter {

    public List<View> pages = new ArrayList<View>();

    public ViewPagerAdapter() {
    }

    /**
     * Copies the given views into the adapter's own list; null leaves it empty.
     */
    public void setPages(List<View> pages) {
        this.pages.clear();
        if (pages != null) {
            this.pages.addAll(pages);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stored view is added as is, so it must have no parent at this point;
        // isViewFromObject then matches pages by identity.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
