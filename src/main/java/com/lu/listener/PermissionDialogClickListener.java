package com.lu.listener;

/**
 * description： 权限设置提示对话框的点击事件
 */
public interface PermissionDialogClickListener {

    /**
     * 点击设置权限
     */
    void clickSetPermission();

    /**
     * 点击取消
     */
    void clickCancel();
}
