package com.lu.view.practicalRecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PracticalRecyclerView extends FrameLayout {
    public PracticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
