/*
 * Lists installed applications through the package manager. getInstalledPackages returns the
 * package name of every installed package whose flags lack FLAG_SYSTEM.
 * getBeiyeElectronicBusinessApp walks a fixed table of package names, each paired with an integer
 * identifier, and probes each name one at a time. It returns the identifiers of the packages it
 * finds and logs each result when the application is in debug mode. Both paths get the package
 * manager from BaseApplication's context, so that context must exist before either is called.
 */
package com.lu.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lu.base.BaseApplication;
import com.lu.bean.AppEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子商务平台
 */
public class ElectronicBusinessPlatform {

    /**
     * 获取设备内已安装的非系统应用包名，失败或无结果时返回 null
     */
    public static ArrayList<String> getInstalledPackages() {
        // Any exception thrown while querying or reading package entries is swallowed and turned
        // into null, so callers must handle null as well as an empty list.
        try {
            PackageManager pm = BaseApplication.getContext().getPackageManager();
            List<PackageInfo> pinfo = pm.getInstalledPackages(0);
            if (pinfo != null && pinfo.size() > 0) {
                ArrayList<String> applications = new ArrayList<>();

                for (PackageInfo packageInfo : pinfo) {
                    //非系统应用   返回非系统应用包名
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        applications.add(packageInfo.applicationInfo.packageName);
                    }
                }
                // The result can be empty, for example when every listed package has FLAG_SYSTEM
                // set; that is distinct from null.
                return applications;
            }
        } catch (Exception e) {
            return null;
        }
        // Reached when the package manager returns a null or empty list.
        return null;
    }

    /***
     * 倍业广告投放规则
     * 检查设备内是否已安装列表中的电商等应用，
     * 已安装的返回该应用的内部标识
     */
    public static List<Integer> getBeiyeElectronicBusinessApp() {
        // The table is rebuilt on each call, and its order fixes the order of the returned
        // identifiers.
        List<AppEntity> electronicBusinessApp = getElectronicBusinessApp();

        List<Integer> oklist = new ArrayList<>();
        for (AppEntity app : electronicBusinessApp) {
            if (isAppInstalled(BaseApplication.getContext(), app.packageName)) {
                // For example, if only the entries with values 1 and 4 are installed, the result
                // is [1, 4].
                oklist.add(app.typeValue);

                if (BaseApplication.isDebug()) {
                    LogUtil.i("倍业广告请求 判断应用 " + app.packageName + " 已安装, 应用标识 " + app.typeValue);
                }
            } else {
                if (BaseApplication.isDebug()) {
                    LogUtil.i("倍业广告请求 判断应用 " + app.packageName + " 未安装");
                }
            }
        }

        // Never null; the list is empty when no table entry is installed.
        return oklist;
    }

    /**
     * The third constructor argument is the identifier reported to callers; the 30 entries carry
     * the consecutive values 0 to 29 in table order.
     */
    private static List<AppEntity> getElectronicBusinessApp() {
        List<AppEntity> list = new ArrayList<>();
        list.add(new AppEntity("淘宝", "com.taobao.taobao", 0));
        list.add(new AppEntity("京东", "com.jingdong.app.mall", 1));
        list.add(new AppEntity("拼多多", "com.xunmeng.pinduoduo", 2));
        list.add(new AppEntity("淘特", "com.taobao.litetao", 3));
        list.add(new AppEntity("支付宝", "com.eg.android.AlipayGphone", 4));
        list.add(new AppEntity("饿了么", "me.ele", 5));
        list.add(new AppEntity("闲鱼", "com.taobao.idlefish", 6));
        list.add(new AppEntity("飞猪", "com.taobao.trip", 7));
        list.add(new AppEntity("优酷", "com.youku.phone", 8));
        list.add(new AppEntity("点淘", "com.taobao.live", 9));
        list.add(new AppEntity("盒马", "com.wudaokou.hippo", 10));
        list.add(new AppEntity("口碑", "com.taobao.mobile.dipei", 11));
        list.add(new AppEntity("钉钉", "com.alibaba.android.rimet", 12));
        list.add(new AppEntity("美团", "com.sankuai.meituan", 13));
        list.add(new AppEntity("美团外卖", "com.sankuai.meituan.takeoutnew", 14));
        list.add(new AppEntity("大众点评", "com.dianping.v1", 15));
        list.add(new AppEntity("携程旅行", "ctrip.android.view", 16));
        list.add(new AppEntity("滴滴", "com.sdu.didi.psnger", 17));
        list.add(new AppEntity("七猫免费小说", "com.kmxs.reader", 18));
        list.add(new AppEntity("小红书", "com.xingin.xhs", 19));
        list.add(new AppEntity("得物", "com.shizhuang.duapp", 20));
        list.add(new AppEntity("京喜", "com.jd.pingou", 21));
        list.add(new AppEntity("网易严选", "com.netease.yanxuan", 22));
        list.add(new AppEntity("考拉海购", "com.kaola", 23));
        list.add(new AppEntity("唯品会", "com.achievo.vipshop", 24));
        list.add(new AppEntity("苏尼易购", "com.suning.mobile.ebuy", 25));
        list.add(new AppEntity("爱奇艺", "com.qiyi.video", 26));
        list.add(new AppEntity("快手", "com.smile.gifmaker", 27));
        list.add(new AppEntity("抖音", "com.ss.android.ugc.aweme", 28));
        list.add(new AppEntity("天猫", "com.tmall.wireless", 29));
        return list;
    }

    /**
     * 检查应用是否安装
     */
    private static boolean isAppInstalled(Context context, String bundleName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // The returned info is discarded; only whether the lookup throws matters. Any
            // exception, not just an unknown package, counts as not installed.
            packageManager.getPackageInfo(bundleName, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
