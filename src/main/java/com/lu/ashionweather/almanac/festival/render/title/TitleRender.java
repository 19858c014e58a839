/*
 * Binds a title string into an existing TextView using the base class's size and color, sets a
 * bold typeface, and makes the view visible. Creating a view from a context is not supported.
 */
package com.lu.ashionweather.almanac.festival.render.title;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * 标题渲染器
 */
public class TitleRender extends ITitleRender<TextView,String> {


    @Override
    public void start(TextView textView, String title) {
        textView.setText(title);
        textView.setTextSize(mTitleTextSize);
        textView.setTextColor(mTitleTextColor);
        Typeface typeface = Typeface.DEFAULT_BOLD;
        textView.setTypeface(typeface);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public View start(Context context, String data) {
        return null;
    }


}
