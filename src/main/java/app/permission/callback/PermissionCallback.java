/*
 * Callback that receives loaded permission beans keyed by string and a separate dismissal notice.
 */
package app.permission.callback;

import com.lu.figerflyads.permission.ben.PermissionBean;

import java.util.Map;

/**
 * 权限数据回调
 */
public interface PermissionCallback {
    void onPermissionsLoaded(Map<String, PermissionBean> permissionMap);

    void onDismiss();
}
