/*
 * Prunes a mutable list of recommended app entries in place through its iterator, so the caller
 * sees the change in the list it passed. filterBlockedApps drops entries whose package is
 * installed and entries whose display name hits fixed name rules. retainListedApps keeps only
 * entries whose display name appears in a caller-given list. Both pick the display name the same
 * way, preferring nameV2 when AdHelper says the entry's urlV2 opens in-app, so any name list must
 * follow that same choice.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.base.BaseApplication;
import com.lu.ashionweather.bean.apprecommend.AppEntity;

import java.util.Iterator;
import java.util.List;

import ads.control.AdHelper;
import ads.control.PackageResolver;

/**
 * App 推荐列表过滤工具。
 *
 * 两条过滤语义：
 *  - {@link #filterBlockedApps(List)}：根据本地是否已安装、名称关键字等条件移除条目。
 *  - {@link #retainListedApps(List, List)}：仅保留名字在给定列表里的条目。
 */
public class AppRecommendFilter {

    /**
     * 按本地配置移除不该展示的 App。
     */
    public static void filterBlockedApps(List<AppEntity> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        // These are read once before the loop. The first two matter only in the keep condition
        // below, and the last gates the two fixed-name removals.
        boolean newsHidden = WeatherUtils.shouldHideNews(MyApplication.getAppContext2());
        boolean inAppWebViewMode = AdHelper.isAdEnabledForBrand();
        boolean isVivoNew = WeatherUtils.isVivoNewUser();

        Iterator<AppEntity> it = list.iterator();
        while (it.hasNext()) {
            AppEntity entity = it.next();
            // The installed check runs first, so an installed package is removed whatever its
            // name.
            if (PackageResolver.isPackageInstalled(BaseApplication.getAppContext(), entity.getPackagename())) {
                it.remove();
                continue;
            }
            String name = entity.getName(MyApplication.getAppContext2());
            if (AdHelper.shouldOpenUrlInApp(entity.getUrlV2())) {
                name = entity.getNameV2();
            }
            // 排除"手机彩铃 / 手机铃声"
            if (isVivoNew && ("\u624b\u673a\u5f69\u94c3".equals(name)
                    || "\u624b\u673a\u94c3\u58f0".equals(name))) {
                it.remove();
                continue;
            }
            // 名称含指定关键字时移除
            if (TextUtils.isEmpty(name)
                    && !newsHidden
                    && !inAppWebViewMode
                    || name == null
                    || !name.contains("\u5c0f\u8bf4")
                    && !name.equals("\u5e78\u8fd0\u6c42\u7b7e")
                    && !name.contains("\u6bcf\u65e5\u6c42\u7b7e")
                    && !name.equals("\u9ad8\u85aa\u5de5\u4f5c")
                    && !name.equals("\u540c\u57ce\u751f\u6d3b")
                    && !name.contains("\u5bb6\u653f\u4fdd\u59c6")) {
                // Because && binds tighter than ||, an entry is kept when its name is null or
                // empty, or matches none of the six checks (three substring, three exact); a
                // non-null name containing the first keyword skips this continue and is removed.
                continue;
            }
            it.remove();
        }
    }

    /**
     * 仅保留名字在列表里的条目。
     */
    public static void retainListedApps(List<AppEntity> list, List<String> listedApps) {
        // A null or empty allow-list leaves the list untouched rather than clearing it.
        if (list == null || list.size() <= 0 || listedApps == null || listedApps.size() <= 0) {
            return;
        }
        Iterator<AppEntity> it = list.iterator();
        while (it.hasNext()) {
            AppEntity entity = it.next();
            String name = entity.getName(MyApplication.getAppContext2());
            if (AdHelper.shouldOpenUrlInApp(entity.getUrlV2())) {
                name = entity.getNameV2();
            }
            // Matching uses List.contains, so it is exact equality; for example, entries named A,
            // B and C with allow-list [B] leave only B.
            if (!listedApps.contains(name)) {
                it.remove();
            }
        }
    }
}
