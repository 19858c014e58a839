package com.valletix.widget.wheelpicker.view;

/**
 * 滚轮单击侦听器,,
 * 当项在拨轮上单击时执行
 */
public interface OnWheelClickedListener {
    /**
     * 项在滚轮上被击中时调用
     *
     * @param wheel    the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
