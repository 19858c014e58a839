/*
 * A three-tab bar inflated from a layout and kept in step with a ViewPager. Tapping a tab sets the
 * pager's page, and the pager's page-selected callback calls setSelectedTab, so the highlighted
 * title and icon follow the page whether it changes by tap or swipe. Taps do nothing until
 * setupWithViewPage stores a pager, and FastClickUtil can drop rapid repeats.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;

public class TabLayout extends LinearLayout implements View.OnClickListener {
    public LinearLayout tabOne;
    public LinearLayout tabTwo;
    public LinearLayout tabThree;
    public TextView titleOne;
    public TextView titleTwo;
    public TextView titleThree;
    public ImageView iconOne;
    public ImageView iconTwo;
    public ImageView iconThree;
    public ViewPager viewPager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot true places the inflated children inside this LinearLayout, which
        // findTabViews needs before it looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.navigation_main_two, this, true);
        findTabViews();
    }

    /**
     * Each tab container routes clicks to this view's onClick. The ids must exist in the inflated
     * layout or the casts and listener calls fail.
     */
    public final void findTabViews() {
        tabOne = (LinearLayout) findViewById(R.id.ll_tab_one);
        tabTwo = (LinearLayout) findViewById(R.id.ll_tab_two);
        tabThree = (LinearLayout) findViewById(R.id.ll_tab_three);
        titleOne = (TextView) findViewById(R.id.title_one);
        titleTwo = (TextView) findViewById(R.id.title_two);
        titleThree = (TextView) findViewById(R.id.title_three);
        iconOne = (ImageView) findViewById(R.id.icon_one);
        iconTwo = (ImageView) findViewById(R.id.icon_two);

        iconThree = (ImageView) findViewById(R.id.icon_three);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
    }

    // 设置点击后选中的Tab
    public final void setSelectedTab(int index) {
        // Exactly one title is marked selected and its icon shown. INVISIBLE keeps the hidden
        // icons' space so the tabs do not shift, and an index outside 0-2 leaves everything
        // unchanged.
        switch (index) {
            case 0:
                titleOne.setSelected(true);
                iconOne.setVisibility(View.VISIBLE);
                titleTwo.setSelected(false);
                iconTwo.setVisibility(View.INVISIBLE);
                titleThree.setSelected(false);
                iconThree.setVisibility(View.INVISIBLE);
                break;
            case 1:
                titleOne.setSelected(false);
                iconOne.setVisibility(View.INVISIBLE);
                titleTwo.setSelected(true);
                iconTwo.setVisibility(View.VISIBLE);
                titleThree.setSelected(false);
                iconThree.setVisibility(View.INVISIBLE);
                break;
            case 2:
                titleOne.setSelected(false);
                iconOne.setVisibility(View.INVISIBLE);
                titleTwo.setSelected(false);
                iconTwo.setVisibility(View.INVISIBLE);
                titleThree.setSelected(true);
                iconThree.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 点击事件的监听
    @Override
    public void onClick(View v) {
        // A click judged too soon after the previous one is ignored.
        if (FastClickUtil.isFastDoubleClick())
            return;
        // Tabs map in order to pages 0, 1 and 2. The highlight is not set here; it changes when
        // the pager reports the new page.
        switch (v.getId()) {
            case R.id.ll_tab_one:
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.ll_tab_two:
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.ll_tab_three:
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
                break;
            default:
                break;
        }
    }

    // 关联ViewPager
    public void setupWithViewPage(ViewPager viewPager) {
        // A null pager leaves any earlier pager and listener in place.
        if (viewPager == null) {
            return;
        }
        this.viewPager = viewPager;
        // Syncs the highlight to the pager's current page at once, since no page-selected callback
        // fires for it.
        setSelectedTab(viewPager.getCurrentItem());
        // setOnPageChangeListener keeps a single listener, so this replaces one set earlier
        // through the same method.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
