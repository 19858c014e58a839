/*
 * Builds a new monospaced TextView that shows a string in the read-mode text color, with a 1.2
 * line-spacing multiplier and a size that can be set before calling start. Only the
 * create-from-context form builds anything; binding into an existing view does nothing.
 */
package com.lu.ashionweather.almanac.festival.render.content;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.almanac.festival.render.IRender;
import com.lu.readmode.ReadModeResource;

/**
 * 普通文本内容渲染器
 */
public class NormalContentRender implements IRender<View, String> {


    /**
     * Text size handed to TextView.setTextSize, so it is read as sp; it applies only to views
     * created after it is set.
     */
    protected int mTextSize = 16;

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    @Override
    public View start(Context context, String data) {
        int color = context.getResources().getColor(ReadModeResource.READ_MODE_TEXT_COLOR);
        TextView textView = new TextView(context);
        textView.setLineSpacing(0, 1.2f);
        Typeface typeface = Typeface.MONOSPACE;
        textView.setTypeface(typeface);
        textView.setText(data);
        textView.setTextColor(color);
        textView.setTextSize(mTextSize);
        return textView;
    }

    /**
     * Left empty, so any view passed here is left unchanged.
     */
    @Override
    public void start(View view, String data) {

    }
}
