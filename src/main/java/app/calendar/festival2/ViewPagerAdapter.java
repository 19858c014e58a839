/*
 * Pages through a list of prebuilt views, using each view itself as the page key.
 */
package app.calendar.festival2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Kept as given rather than copied, so changes to the caller's list change the pages.
     */
    public List<View> pages;
    public ViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = pages.get(position);
        // A view can have only one parent, so it is detached from any earlier container before it
        // is added.
        if(v.getParent() != null){
            ((ViewGroup)v.getParent()).removeView(v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity comparison matches a page to its
        // object.
        return view == object;
    }
}
