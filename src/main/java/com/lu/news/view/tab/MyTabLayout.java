/*
 * Material TabLayout subclass that tunes tab sizing by reaching into TabLayout's private members
 * through reflection. The constructor reads the TabNumber attribute and derives a minimum
 * scrollable tab width from the screen width. The other helpers rewrite the layout params of each
 * tab view inside the slidingTabIndicator strip: as equal weighted slots with margins, as
 * text-fitted widths, or as one fixed width. Reflection lookup failures are caught and printed, so
 * a missing field stops that helper without crashing. DateViewHolder is a separate holder for a
 * custom tab view with date, indicator and count children.
 */
package com.lu.news.view.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lu.news.R;

import java.lang.reflect.Field;

import app.util.DeviceUtils;

public class MyTabLayout extends TabLayout {

    /**
     * Divisor of the screen width used for the minimum scrollable tab width, and 7 unless the
     * TabNumber XML attribute gives another value.
     */
    public int tabNumber = 7;

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTabLayout);
        // Falls back to the current tabNumber when the attribute is absent, so the default of 7 is
        // kept.
        int num = typedArray.getInteger(R.styleable.MyTabLayout_TabNumber, tabNumber);
        if (num != tabNumber) {
            tabNumber = num;
        }
        typedArray.recycle();

        // Called only after tabNumber is settled for this instance, because the width is divided
        // by it.
        applyScrollableTabMinWidth();

        setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(R.color.color_000000_00)));
    }

    public final void applyScrollableTabMinWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen with tabNumber 7 gives 1080 / 7 = 154 px after integer
        // division.
        int offset = dm.widthPixels / tabNumber;
        setTabLayoutField("mScrollableTabMinWidth", offset);
    }

    /**
     * Writes an int field declared by TabLayout itself on this instance, and any failure, such as
     * an unknown name, is printed and leaves the field as it was.
     */
    public void setTabLayoutField(String fieldName, int value) {
        try {
            Field field = TabLayout.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.setInt(this, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the tab layout's message queue, then measures the layout unconstrained and
     * converts its width to dp, giving a quarter of that width to each tab's left and right
     * margin. For example, 720 px at density 2 is 360 dp, so each margin is 90 dp.
     */
    public static void setIndicatorHalf(TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The raw UNSPECIFIED constant works as a measure spec with size 0, so the
                // measured width is the natural content width.
                tabLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int width = (int) (tabLayout.getMeasuredWidth() / Resources.getSystem().getDisplayMetrics().density);
                applyTabMargins(tabLayout, width / 4, width / 4);
            }
        });
    }

    /**
     * Gives every tab in the indicator strip an equal weighted share of the strip width, with the
     * given dp margins on each side. A null tab layout or an unreadable strip field returns
     * without changes.
     */
    public static void applyTabMargins(TabLayout tabLayout, int leftMargin, int rightMargin) {
        if (tabLayout == null) {
            return;
        }

        // getDeclaredField only sees fields declared by TabLayout itself; if it is absent,
        // nothing is changed.
        Class<?> tabLayoutClass = TabLayout.class;

        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip == null) {
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (llTab == null) {
            return;
        }

        // Converted with the system display metrics rather than the view's own resources. Example:
        // 90 dp at density 3 becomes 270 px, and the cast drops any fraction.
        int leftMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftMargin, Resources.getSystem().getDisplayMetrics());
        int rightMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightMargin, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that only the margins separate each tab's content from its
            // neighbours.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the LinearLayout split the space left after margins
            // equally among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1);
            params.leftMargin = leftMarginPx;
            params.rightMargin = rightMarginPx;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Sizes every tab to its text plus 10 dp on each side, then sets this TabLayout's own width to
     * the sum of those tab widths. An exception midway stops the loop and leaves the tabs already
     * resized as they are.
     */
    public void updateIndicatorWidth() {
        try {
            Field slidingTabIndicatorField = TabLayout.class.getDeclaredField("slidingTabIndicator");
            slidingTabIndicatorField.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) slidingTabIndicatorField.get(this);
            // 文字左右各留 10dp
            int paddingHorizontal = DeviceUtils.dpToPx(10.0F);
            int totalWidth = 0; // 所有 Tab 的总宽度
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                // 反射获取 TabView 内的 TextView
                Field textViewField = tabView.getClass().getDeclaredField("textView");
                textViewField.setAccessible(true);
                TextView mTextView = (TextView) textViewField.get(tabView);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                // A spec of 0 means unspecified with size 0, which gives the text's natural width
                // whatever the current layout is.
                mTextView.measure(0, 0);

                // Tab 宽度为文字宽度 + 2个padding 宽度
                layoutParams.width = mTextView.getMeasuredWidth() + 2 * paddingHorizontal;
                // Example: text measuring 100 px with 10 dp equal to 30 px gives a 160 px tab.
                tabView.setLayoutParams(layoutParams);

                totalWidth += layoutParams.width;

            }

            // The cast requires this TabLayout's parent to be a FrameLayout, and the height is
            // reset to fill that parent.
            FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) this.getLayoutParams();
            indicatorParams.width = totalWidth;
            indicatorParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            this.setLayoutParams(indicatorParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every tab to exactly tabWidth pixels wide at full height, with no weight, replacing any
     * earlier params.
     */
    public void setFixedTabWidth(final int tabWidth) {
        try {
            Field slidingTabIndicatorField = TabLayout.class.getDeclaredField("slidingTabIndicator");
            slidingTabIndicatorField.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) slidingTabIndicatorField.get(this);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                tabView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the three children of a custom tab view looked up by id, and findViewById yields null
     * for an id that the given view does not contain.
     */
    public static class DateViewHolder {

        public TextView dateText;

        public View indicator;

        public TextView daysCount;

        public DateViewHolder(View view) {

            dateText = view.findViewById(R.id.tv_date_itemCustomView);

            indicator = view.findViewById(R.id.indicator_itemCustomView);

            daysCount = view.findViewById(R.id.daysCount_itemCustomView);

        }
    }
}
