/*
 * Supplies a list of BeiyeBundleItem entries, each a package name with an index, and stores a
 * separate list of integers handed in by callers. checkUpdate fetches a new bundle through
 * ApiClient at most once a day and sends the last stored version. A non-null result passes through
 * applyBundle to saveBundle, which records the fetch time and keeps a non-empty list in memory and
 * as JSON in preferences. getBundleList reads memory first, then the stored JSON, then a built-in
 * default, and getInstance lazily creates one shared instance.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lu.base.BaseApplication;
import com.lu.bean.BeiyeBundle;
import com.lu.bean.BeiyeBundleItem;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;
import app.stat.JsonUtil;
import app.stat.PrefsUtil;
import network.callback.CallbackAdapters;

public class BundleManager {
    private static final String KEY_BUNDLE_LIST = "BEIYE_BUNDLE_LIST_KEY";
    private static final String KEY_BUNDLE_INSTALL_LIST = "BEIYE_BUNDLE_INSTALL_LIST_TAG";
    private static final String KEY_BUNDLE_VERSION = "BEIYE_BUNDLE_VERSION_KEY";
    private static final String KEY_BUNDLE_REQUEST_TIME = "BEIYE_BUNDLE_REQUEST_TIMER_KEY";
    /**
     * 86,400,000 ms, the one day that must pass between update requests.
     */
    private static final long REQUEST_INTERVAL = 24 * 60 * 60 * 1000;
    public static BundleManager instance;
    /**
     * The active list, set by saveBundle or lazily by getBundleList.
     */
    public List<BeiyeBundleItem> bundleItems;
    public static BundleManager getInstance() {
        if (instance == null) {
            synchronized (BundleManager.class) {
                if (instance == null) {
                    instance = new BundleManager();
                }
            }
        }
        return instance;
    }
    public void checkUpdate() {
        // A missing timestamp reads as 0, so the first call always passes the interval check.
        long lastTime = PrefsUtil.getLong(BaseApplication.getAppContext(), KEY_BUNDLE_REQUEST_TIME, 0);
        if (System.currentTimeMillis() - lastTime < REQUEST_INTERVAL) {
            return;
        }
        String version = PrefsUtil.getString(BaseApplication.getAppContext(), KEY_BUNDLE_VERSION, "");
        ApiClient.getInstance().fetchBundle(version, new CallbackAdapters.ResultListener<BeiyeBundle>() {
            @Override
            public void success(BeiyeBundle result) {
                applyBundle(result);
            }

            @Override
            public void fail(String message) {
            }
        });
    }
    private void applyBundle(BeiyeBundle bundle) {
        // A null result is dropped, which also leaves the timestamp unchanged.
        if (bundle != null) {
            saveBundle(bundle);
        }
    }
    private void saveBundle(BeiyeBundle bundle) {
        // The timestamp is written before the list check, so a response with a null or empty list
        // still blocks requests for a day while the old list and version stay.
        PrefsUtil.putLongApply(BaseApplication.getAppContext(), KEY_BUNDLE_REQUEST_TIME, System.currentTimeMillis());
        if (bundle.getBundle_list() != null && bundle.getBundle_list().size() > 0) {
            this.bundleItems = bundle.getBundle_list();
            PrefsUtil.putStringApply(BaseApplication.getAppContext(), KEY_BUNDLE_LIST, JsonUtil.toJson(this.bundleItems));
            // An empty version keeps the previous one stored even though the list was replaced.
            if (!TextUtils.isEmpty(bundle.getVersion())) {
                PrefsUtil.putStringApply(BaseApplication.getAppContext(), KEY_BUNDLE_VERSION, bundle.getVersion());
            }
        }
    }
    public List<BeiyeBundleItem> getBundleList() {
        // Preferences are read only while the memory copy is null; a JSON parse failure is
        // swallowed and leaves it null.
        if (bundleItems == null) {
            String saveList = PrefsUtil.getString(BaseApplication.getAppContext(), KEY_BUNDLE_LIST, "");
            if (!TextUtils.isEmpty(saveList)) {
                try {
                    this.bundleItems = new Gson().fromJson(saveList, new TypeToken<List<BeiyeBundleItem>>() {
                    }.getType());
                    Logger.info("倍业判断APP是否已安装  使用上次缓存数据列表");
                } catch (Exception e) {
                }
            }
        }
        // No stored data, bad JSON and an empty list all fall back to the defaults, which are kept
        // in memory but not written to preferences, so a later saveBundle replaces them.
        if (bundleItems == null || bundleItems.size() == 0) {
            Logger.info("倍业判断APP是否已安装  使用默认数据列表");
            bundleItems = getDefaultBundleList();
        }
        return bundleItems;
    }
    /**
     * Builds a new list on every call: thirty package names with indexes 0 through 29 in order.
     */
    public final List<BeiyeBundleItem> getDefaultBundleList() {
        List<BeiyeBundleItem> defaultList = new ArrayList<>();
        defaultList.add(new BeiyeBundleItem("com.taobao.taobao", 0));
        defaultList.add(new BeiyeBundleItem("com.jingdong.app.mall", 1));
        defaultList.add(new BeiyeBundleItem("com.xunmeng.pinduoduo", 2));
        defaultList.add(new BeiyeBundleItem("com.taobao.litetao", 3));
        defaultList.add(new BeiyeBundleItem("com.eg.android.AlipayGphone", 4));
        defaultList.add(new BeiyeBundleItem("me.ele", 5));
        defaultList.add(new BeiyeBundleItem("com.taobao.idlefish", 6));
        defaultList.add(new BeiyeBundleItem("com.taobao.trip", 7));
        defaultList.add(new BeiyeBundleItem("com.youku.phone", 8));
        defaultList.add(new BeiyeBundleItem("com.taobao.live", 9));
        defaultList.add(new BeiyeBundleItem("com.wudaokou.hippo", 10));
        defaultList.add(new BeiyeBundleItem("com.taobao.mobile.dipei", 11));
        defaultList.add(new BeiyeBundleItem("com.alibaba.android.rimet", 12));
        defaultList.add(new BeiyeBundleItem("com.sankuai.meituan", 13));
        defaultList.add(new BeiyeBundleItem("com.sankuai.meituan.takeoutnew", 14));
        defaultList.add(new BeiyeBundleItem("com.dianping.v1", 15));
        defaultList.add(new BeiyeBundleItem("ctrip.android.view", 16));
        defaultList.add(new BeiyeBundleItem("com.sdu.didi.psnger", 17));
        defaultList.add(new BeiyeBundleItem("com.kmxs.reader", 18));
        defaultList.add(new BeiyeBundleItem("com.xingin.xhs", 19));
        defaultList.add(new BeiyeBundleItem("com.shizhuang.duapp", 20));
        defaultList.add(new BeiyeBundleItem("com.jd.pingou", 21));
        defaultList.add(new BeiyeBundleItem("com.netease.yanxuan", 22));
        defaultList.add(new BeiyeBundleItem("com.kaola", 23));
        defaultList.add(new BeiyeBundleItem("com.achievo.vipshop", 24));
        defaultList.add(new BeiyeBundleItem("com.suning.mobile.ebuy", 25));
        defaultList.add(new BeiyeBundleItem("com.qiyi.video", 26));
        defaultList.add(new BeiyeBundleItem("com.smile.gifmaker", 27));
        defaultList.add(new BeiyeBundleItem("com.ss.android.ugc.aweme", 28));
        defaultList.add(new BeiyeBundleItem("com.tmall.wireless", 29));
        return defaultList;
    }
    public static List<Integer> getInstalledList() {
        // Returns what saveInstalledList last stored, or null when nothing is stored or the JSON
        // cannot be parsed; bundleItems plays no part.
        String inList = PrefsUtil.getString(BaseApplication.getAppContext(), KEY_BUNDLE_INSTALL_LIST, "");
        if (!TextUtils.isEmpty(inList)) {
            try {
                List<Integer> oldList = new Gson().fromJson(inList, new TypeToken<List<Integer>>() {
                }.getType());
                Logger.info("倍业获取APP已安装缓存  列表");
                return oldList;
            } catch (Exception e) {
            }
        }
        return null;
    }
    public static void saveInstalledList(List<Integer> list) {
        // Replaces the whole stored list that getInstalledList reads back.
        PrefsUtil.putStringApply(BaseApplication.getAppContext(), KEY_BUNDLE_INSTALL_LIST, JsonUtil.toJson(list));
    }
}
