/*
 * A ClickableSpan that passes clicks to a given listener and draws its text in a fixed color,
 * underlined and without a shadow.
 */
package com.lu.figerflyads.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UnderlineClickableSpan extends ClickableSpan {
    private View.OnClickListener listener;
    private int color;
    public UnderlineClickableSpan(View.OnClickListener listener,int color){
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener, a click does nothing.
        if (listener!=null){
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass applies the default link styling, and the lines below then override the
        // color and shadow.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.clearShadowLayer();
        //指定下划线,true表示添加,false表示不添加
        ds.setUnderlineText(true);
    }
}
