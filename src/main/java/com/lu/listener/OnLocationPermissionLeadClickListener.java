package com.lu.listener;

/**
 * description： 定位权限引导对话框，开启和取消的点击接口
 */
public interface OnLocationPermissionLeadClickListener {

    /**
     * 点击取消
     */
    void clickCancel();

    /**
     * 点击开启权限
     */
    void clickOpen();
}
