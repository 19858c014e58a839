package com.lu.ashionweather.view.viewpagerbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.scroll.item.HolderFactory;
import widget.scroll.item.ItemAdapter;

/**
 * A row of pages that the user swipes through: each page is one data item, drawn by a holder the
 * factory creates. The pager is of the class set with setPageViewClass (a ViewPager), built by
 * start.
 */
public class Banner extends FrameLayout {
    public ViewPager pager;
    public Class<? extends ViewPager> pageViewClass = ViewPager.class;
    public List<?> pages = new ArrayList<>();
    public HolderFactory<ItemAdapter> holderFactory;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public int pageCount;
    public int startPosition;
    public List<View> pageViews = new ArrayList<>();

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPages(List<?> pages, HolderFactory<ItemAdapter> holderFactory) {
        this.pages = pages == null ? new ArrayList<>() : pages;
        this.holderFactory = holderFactory;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setPageViewClass(Class<? extends ViewPager> pageViewClass) {
        this.pageViewClass = pageViewClass;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        // the screens set it after start(): the pager built there hears it too
        if (pager != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    /**
     * Builds every page in order (the screens index their page holders by position and select the
     * start page as soon as this returns), then the pager, and shows the start page. A page class
     * that cannot be built falls back to a plain ViewPager.
     */
    @SuppressWarnings("unchecked")
    public void start() {
        removeAllViews();
        pageViews.clear();
        for (int position = 0; position < Math.min(pageCount, pages.size()); position++) {
            ItemAdapter holder = holderFactory.createHolder();
            View view = holder.createView(getContext());
            holder.bindView(getContext(), position, pages.get(position));
            pageViews.add(view);
        }
        try {
            pager = pageViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            pager = new ViewPager(getContext());
        }
        pager.setAdapter(new BannerAdapter());
        if (pageChangeListener != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setCurrentItem(startPosition, false);
    }

    /**
     * Shows the page and tells the listener, as a swipe to it would.
     */
    public void onPageSelected(int position) {
        if (pager != null) {
            pager.setCurrentItem(position, false);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, 0f, 0);
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * The pages keep their holders (a screen keeps the holders it was handed, in page order); the
     * pager lays them out again at the new size, on the page shown.
     */
    public void adjustSize(float screenRatio, int screenHeight) {
        if (pager != null) {
            pager.requestLayout();
        }
    }

    public void reset() {
        if (pager != null) {
            pager.clearOnPageChangeListeners();
        }
        removeAllViews();
        pager = null;
        pages = new ArrayList<>();
        pageCount = 0;
        startPosition = 0;
    }

    public void release() {
        reset();
        holderFactory = null;
        pageChangeListener = null;
    }

    public class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Math.min(pageCount, pages.size());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            if (view.getParent() == null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
