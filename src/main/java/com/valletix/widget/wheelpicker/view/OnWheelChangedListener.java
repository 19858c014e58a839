package com.valletix.widget.wheelpicker.view;

/**
 * 滚轮已更改侦听器，
 * 当当前项目发生变化时执行
 */

public interface OnWheelChangedListener {
    /**
     * 当当前项更改时调用
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
