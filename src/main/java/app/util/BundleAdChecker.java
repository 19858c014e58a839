/*
 * Checks which entries of the bundle list held by BundleManager have their package installed on
 * this device and returns the ids of those that do. Each entry is tested by asking the
 * PackageManager for its package info, and every result is logged once the application is
 * initialized. The id list is stored through BundleManager.saveInstalledList before it is
 * returned.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lu.base.BaseApplication;
import com.lu.bean.BeiyeBundleItem;

import java.util.ArrayList;
import java.util.List;

public class BundleAdChecker {

    public static List<Integer> getInstalledBundleIds() {
        List<BeiyeBundleItem> bundleList = BundleManager.getInstance()
                .getBundleList();
        // Ids keep the order of the bundle list; an empty bundle list gives an empty id list,
        // which is still saved.
        List<Integer> bundleIdList = new ArrayList<Integer>();
        for (int k = 0; k < bundleList.size(); k++) {
            BeiyeBundleItem beiyeBundleItem = bundleList.get(k);
            String bundle = beiyeBundleItem.getBundle();
            boolean installed = isBundleInstalled(BaseApplication.getAppContext(), bundle);
            if (installed) {
                bundleIdList.add(beiyeBundleItem.getId());
                if (BaseApplication.isInitialized()) {
                    Logger.info("倍业广告请求 判断应用 " + bundle + " 已安装" + ", 应用标识 "
                            + beiyeBundleItem.getId());
                }
            } else {
                if (BaseApplication.isInitialized()) {
                    Logger.info("倍业广告请求 判断应用 " + bundle + " 未安装");
                }
            }
        }
        BundleManager.saveInstalledList(bundleIdList);
        return bundleIdList;
    }

    public static boolean isBundleInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Any exception from getPackageInfo, including NameNotFoundException, counts as not
            // installed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
