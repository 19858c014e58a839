/*
 * A depth-first walk collects the RadioButtons once, when inflation finishes, and gives each one a
 * check listener that shares the same button list. That listener unchecks the other buttons and
 * then reports to the group's listener. Buttons are found only in onFinishInflate, so buttons
 * added later in code are not part of the group.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose RadioButtons may sit inside nested layouts: checking one unchecks the
 * others and tells the listener. With setIntercept(true) it takes every touch from its children.
 */
public class CustomNestRadioGroup extends LinearLayout {

    /**
     * Gets the id of the button that became checked; unchecks are never reported.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomNestRadioGroup group, int checkedId);
    }

    /**
     * Holds every RadioButton under this group, in depth-first order; onFinishInflate is its only
     * filler.
     */
    private final List<RadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener listener;
    private boolean intercept;

    public CustomNestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With intercept set, the group's onTouchEvent gets every touch, so no child, the buttons
        // included, sees one.
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectButtons(this);
    }

    private void collectButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                buttons.add(button);
                // Replaces any check listener the button already had.
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecks return here, which stops the recursion: setChecked(false) on
                        // the others fires this same listener with isChecked false.
                        if (!isChecked) {
                            return;
                        }
                        for (RadioButton other : buttons) {
                            if (other != buttonView) {
                                other.setChecked(false);
                            }
                        }
                        // The listener may be null; the buttons still stay exclusive.
                        if (listener != null) {
                            listener.onCheckedChanged(CustomNestRadioGroup.this, buttonView.getId());
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                collectButtons((ViewGroup) child);
            }
        }
    }
}
