/*
 * Builds Tanx position ids by appending one segment of a given id to a base id, which is read from
 * preferences and cached in a static field.
 */
package app.ads.tanx;

import android.text.TextUtils;

import com.lu.base.BaseApplication;

import app.util.PrefsUtils;

public class TanxPositionIds {
    public static String baseId;

    public static String getBaseId() {
        // An empty cached value is read again from preferences on each call, until a non-empty one
        // is stored.
        if (TextUtils.isEmpty(baseId)) {
            baseId = PrefsUtils.getString(BaseApplication.getAppContext(), "TANX_BASE_ID", "");
        }
        return baseId;
    }

    /**
     * 将 tanxId 按 "_" 分割后的第三段拼接在基础 id 之后，
     * 分段不足时返回 null
     *
     * @param tanxId
     * @return
     */
    public static String getPositionId(String tanxId) {
        if (!TextUtils.isEmpty(tanxId)) {
            String[] arr = tanxId.split("_");
            if (arr != null && arr.length > 2) {
                // For example, "x_y_123_z" gives the base id followed by "123", while "x_y" gives
                // null.
                return getBaseId() + arr[2];
            }
        }
        return null;
    }
}
