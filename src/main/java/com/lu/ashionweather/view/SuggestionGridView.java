/*
 * A GridView that measures itself tall enough to show every item, whatever height its parent
 * offers.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SuggestionGridView extends GridView {

    public SuggestionGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuggestionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuggestionGridView(Context context) {
        super(context);
    }

    /**
     * A MeasureSpec keeps its size in the low 30 bits, so MAX_VALUE >> 2 fits there and acts as an
     * effectively unbounded AT_MOST height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度全部展开，显示所有条目
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
