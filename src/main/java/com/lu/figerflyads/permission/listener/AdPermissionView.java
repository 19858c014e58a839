/*
 * Callback for a permission load: setPermissions hands over beans keyed by string, and onFailed
 * reports failure.
 */
package com.lu.figerflyads.permission.listener;

import com.lu.figerflyads.permission.ben.PermissionBean;

import java.util.Map;

public interface AdPermissionView {
    void setPermissions(Map<String, PermissionBean> beans);

    void onFailed();
}
