package com.lu.ashionweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lu.ashionweather.utils.FastClickUtil;

/**
 * 开关控件
 */
public class SwitchButton extends ImageView {

    public OnCheckedChangeListener onCheckedChangeListener;

    public boolean changeStateOnClick = true;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(2131231603);
        setupClickListener();
    }

    public void setupClickListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within FastClickUtil's window are dropped.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Without a listener, a click changes nothing at all.
                if (onCheckedChangeListener != null) {
                    if (changeStateOnClick) {
                        setSelected(!isSelected());
                        onCheckedChangeListener.onCheckedChanged(SwitchButton.this, isSelected());
                    } else {
                        // When changeStateOnClick is off, the view keeps its state and the
                        // listener gets the state a click would produce. The listener must apply
                        // it, for example through setChecked.
                        onCheckedChangeListener.onCheckedChanged(SwitchButton.this, !isSelected());
                    }
                }
            }
        });
    }


    public interface OnCheckedChangeListener {
        /**
         * @param v         The view whose state has changed.
         * @param isChecked The new checked state of the view.
         */
        void onCheckedChanged(SwitchButton v, boolean isChecked);
    }

    /**
     * The listener is notified every time, even if the state does not change.
     */
    public void setChecked(boolean isChecked){
        setSelected(isChecked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, isSelected());
        }
    }

    /**
     * Register a callback to be invoked when the checked state of this button
     * changes.
     * @param listener
     *        the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * 是否在点击后改变控件选择状态
     */
    public void setSelectIsChangeState(boolean isChange) {
        changeStateOnClick = isChange;
    }

}
