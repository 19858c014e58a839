/*
 * A ClickableSpan for linked text. It draws the span in the app's color_03a9f4 color without an
 * underline and passes taps to the listener it was given.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;

public class MyClickable extends ClickableSpan {
    private View.OnClickListener mListener;
    private Context context;

    public MyClickable(Context context, View.OnClickListener mListener) {
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.color_03a9f4));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Taps that FastClickUtil reports as a rapid repeat are dropped. A null listener leaves
        // the span drawn as a link but with no action on tap.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }
}
