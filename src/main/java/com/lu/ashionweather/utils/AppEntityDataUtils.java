/*
 * Prunes lists of recommended apps in place. filterData drops apps already installed under any
 * related package, and apps whose display name matches a fixed keyword list. filterDataWithAppName
 * keeps only apps whose display name appears in a given list. Both methods take the localized name
 * as the display name, replaced by the V2 name when the entry's V2 URL says to use V2. A null or
 * empty input leaves the list untouched.
 */
package com.lu.ashionweather.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.apprecommend.AppEntity;
import com.lu.figerflyads.utils.SameApkPkgListUtils;

import java.util.Iterator;
import java.util.List;

public class AppEntityDataUtils {

    /**
     * 过滤含小说，签到等关键词的应用，以及已经安装的应用
     */
    public static void filterData(List<AppEntity> data) {
        if (data != null && data.size() > 0) {
            Context context = MyApplication.getContextObject();
            boolean hideNews = Utils.isHideNews(context);
            boolean hideCommonToolsElements = com.lu.figerflyads.utils.Utils.isHideCommonToolsElements();
            // Removing through the iterator avoids ConcurrentModificationException, but the list
            // passed in must support removal.
            Iterator<AppEntity> iterator = data.iterator();
            while (iterator.hasNext()) {
                AppEntity next = iterator.next();
                boolean appAnyPkgInstalled = SameApkPkgListUtils.isAppAnyPkgInstalled(MyApplication.getContext(), next.getPackagename());
                if (appAnyPkgInstalled) {
                    iterator.remove();
                    continue;
                }
                String adName = next.getName(context);
                if (com.lu.figerflyads.utils.Utils.isUseV2(next.getUrlV2())) {
                    adName = next.getNameV2();
                }
                // 应用列表按关键词过滤
                if ((TextUtils.isEmpty(adName) && !hideNews && !hideCommonToolsElements) || adName == null
                        || !(adName.contains("小说")
                        || adName.equals("幸运求签")
                        || adName.contains("每日求签")
                        || adName.equals("高薪工作")
                        || adName.equals("同城生活")
                        || adName.contains("家政保姆"))) {
                    continue;
                }
                iterator.remove();
            }
        }
    }

    public static void filterDataWithAppName(List<AppEntity> data, List<String> appNames) {
        if (data != null && data.size() > 0 && appNames != null && appNames.size() > 0) {
            Context context = MyApplication.getContextObject();
            Iterator<AppEntity> iterator = data.iterator();
            while (iterator.hasNext()) {
                AppEntity next = iterator.next();
                String adName = next.getName(context);
                if (com.lu.figerflyads.utils.Utils.isUseV2(next.getUrlV2())) {
                    adName = next.getNameV2();
                }
                // Matching is exact and case-sensitive, so a null name is removed unless appNames
                // contains null.
                if (!appNames.contains(adName)) {
                    iterator.remove();
                }
            }
        }
    }

}
