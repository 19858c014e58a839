/*
 * Fills a vertical LinearLayout with views from an OutNewsAdapter. setAdapter removes all rows and
 * rebuilds them, while notifyChange appends only rows beyond the current child count.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lu.ashionweather.adpater.OutNewsAdapter;

/**
 * 不能滚动的listview
 */

public class MyListView extends LinearLayout {
    private OutNewsAdapter adapter;

    public MyListView(Context context){
        this(context,null);
    }

    public MyListView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        initAttr(attributeSet);
    }

    public void notifyChange(){
        int currentCount = getChildCount();
        // Existing rows are not refreshed, and the first newly added row is marked selected. For
        // example, 3 children and 5 items add positions 3 and 4, and position 3 is selected.
        for (int i = currentCount; i < adapter.getCount(); i++) {
            View v = adapter.getView(i,null,null);
            if(v!=null){
                if(i==currentCount){
                    v.setSelected(true);
                }
                addView(v,i);
            }
        }
    }

    public void initAttr(AttributeSet attrs){
        //初始化自己的属性
        setOrientation(LinearLayout.VERTICAL);

    }


    public void setAdapter(OutNewsAdapter adapter) {

        this.adapter = adapter;
        removeAllViews();
        notifyChange();
    }

}
