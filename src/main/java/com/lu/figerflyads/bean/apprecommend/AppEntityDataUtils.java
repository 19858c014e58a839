/*
 * Removes entries from a recommended-app list in place before display. Apps whose package is
 * already installed are dropped first. Then entries whose display name matches a keyword list are
 * dropped, depending on the install channel and on whether content is restricted or the module is
 * hidden.
 */
package com.lu.figerflyads.bean.apprecommend;

import com.lu.ashionweather.bean.apprecommend.AppEntity;
import android.text.TextUtils;

import com.lu.base.BaseApplication;

import java.util.Iterator;
import java.util.List;

import ads.control.AdHelper;
import ads.control.ModuleDisplayControl;
import ads.control.PackageResolver;
import app.util.DeviceUtils;

/**
 * 应用推荐数据工具类
 */
public class AppEntityDataUtils {
    /**
     * 过滤数据
     *
     * @param dataList
     */
    public static void filterData(List<AppEntity> dataList) {

        // A null or empty list is left untouched.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        int timeCount = 0;
        // timeCount is only used as a flag. It becomes 1 when content is restricted or the module
        // is hidden, which turns on the second keyword filter below.
        if (AdHelper.isContentRestricted() || ModuleDisplayControl.getInstance().isModuleHidden()) {
            timeCount = 1;
        }

        //tencent 渠道过滤部分应用
        boolean isTencent = DeviceUtils.isChannel(BaseApplication.getContext(), "tencent");
        // Entries are removed through the iterator, so the list can shrink during the loop without
        // a ConcurrentModificationException.
        Iterator<AppEntity> iterable = dataList.iterator();
        while (iterable.hasNext()) {
            AppEntity entity = iterable.next();
            //已安装的应用过滤掉
            boolean isfilterPackge = PackageResolver.isPackageInstalled(BaseApplication.getContext(), entity.getPackagename());
            if (isfilterPackge) {
                iterable.remove();
                continue;
            }

            String name = entity.getName(BaseApplication.getContext());
            // When the V2 URL passes AdHelper.isValidUrl, the V2 name replaces the localized name
            // for every keyword check that follows.
            if (AdHelper.isValidUrl(entity.getUrlV2())) {
                name = entity.getNameV2();
            }

            // Entries with an empty name skip keyword filtering and stay in the list.
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            if (isTencent &&
                    (name.contains("高薪工作") || name.contains("同城生活")
                            || name.contains("二手市场"))
                    ) {
                iterable.remove();
                continue;
            }

            //需要过滤的数据
            if (timeCount != 0 && (
                    name.contains("幸运求签") || name.contains("姓名详批") || name.contains("十年大运")
                            || name.contains("家政保姆") || name.contains("同城生活") || name.contains("高薪工作")
                            || name.contains("大师亲算")
            )) {
                iterable.remove();
                continue;
            }

        }

    }
}
