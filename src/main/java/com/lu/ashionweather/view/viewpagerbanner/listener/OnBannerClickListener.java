package com.lu.ashionweather.view.viewpagerbanner.listener;

/**
 * Callback carrying the position of the clicked banner item.
 */
public interface OnBannerClickListener {
    /**
     * Banner点击回调
     *
     * @param position 位置
     */
    void onBannerClick(int position);
}
