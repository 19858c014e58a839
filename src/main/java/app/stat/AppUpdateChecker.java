/*
 * Finds an update entry for the running build and reports it through a listener. checkUpdate first
 * reuses an entry cached in AppState.appInfo. Otherwise it downloads an XML feed from one of three
 * primary/backup endpoint pairs and saves it to preferences, or falls back to the saved copy when
 * offline, then hands it to parseUpdateXml. The parser rebuilds AppState.appInfo for each app
 * element and keeps it only when its package matches the given string, so that shared field is
 * both the parse buffer and the cached result. Outcomes arrive synchronously through
 * onUpdateAvailable or onNoUpdate.
 */
package app.stat;

import android.content.Context;
import android.text.TextUtils;

import com.lu.autoupdate.entity.AppInfoEntity;
import com.lu.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import app.config.AppState;
import app.net.ApiClient;
import app.util.NetworkUtils;
import app.util.DeviceInfoCache;
import app.util.LocaleUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

//检测应用更新
public class AppUpdateChecker {
    /**
     * Receives the outcome on the thread that called checkUpdate or parseUpdateXml; from
     * checkUpdate both calls run while the class lock is held.
     */
    public interface UpdateListener {
        void onUpdateAvailable(AppInfoEntity appInfoEntity);

        void onNoUpdate();
    }
    /**
     * Any exception is swallowed here, and in that case neither listener method may run.
     */
    public static void checkUpdate(Context context, String androidVersion, UpdateListener listener) {
        try {
            // Locks the class, so all callers share one lock even though parseUpdateXml replaces
            // or nulls AppState.appInfo.
            synchronized (AppUpdateChecker.class) {
                if (AppState.appInfo == null) {
                    AppState.appInfo = new AppInfoEntity();
                }

                AppInfoEntity appInfoEntity = AppState.appInfo;
                // An entry with a URL is reused without any network request, so after one match,
                // later calls answer from memory until appInfo is cleared or replaced.
                if (appInfoEntity != null && appInfoEntity.getUrl() != null) {
                    listener.onUpdateAvailable(AppState.appInfo);
                    return;
                }

                String updateXml = loadUpdateXml();
                if (!TextUtils.isEmpty(updateXml)) {
                    // A non-empty download always replaces the saved copy, written synchronously
                    // with commit, so the offline fallback below holds the latest feed that was
                    // received.
                    PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "APP_INFO", updateXml);
                } else if (!NetworkUtils.isNetworkAvailable(context)) {
                    // 无网络时使用本地缓存
                    updateXml = PrefsUtil.getString(BaseApplication.getAppContext(), "APP_INFO", updateXml);
                }
                // With an empty xml no parsing happens; appInfo is still the entry without a URL
                // made above, so the listener gets onNoUpdate.
                parseUpdateXml(updateXml, androidVersion, listener);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Chooses an endpoint pair from the cached device id and the locale. The backup endpoint is
     * tried only when the primary returns null or an empty string, and the result can still be
     * empty or null.
     */
    public static String loadUpdateXml() {
        String androidId = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
        String updateXml = "";
        // The id check takes priority, so a matching id uses this pair whatever the locale.
        if (!TextUtils.isEmpty(androidId) && androidId.contains("googleplay")) {
            updateXml = ApiClient.getInstance().fetchUpdateGp();
            if (TextUtils.isEmpty(updateXml)) {
                updateXml = ApiClient.getInstance().fetchUpdateGpBack();
            }
        } else if (LocaleUtils.isChineseMainland()) {
            updateXml = ApiClient.getInstance().fetchUpdateZhcn();
            if (TextUtils.isEmpty(updateXml)) {
                updateXml = ApiClient.getInstance().fetchUpdateZhcnBack();
            }
        } else {
            updateXml = ApiClient.getInstance().fetchUpdate();
            if (TextUtils.isEmpty(updateXml)) {
                updateXml = ApiClient.getInstance().fetchUpdateBack();
            }
        }
        return updateXml;
    }

    public static void parseUpdateXml(String xml, String androidVersion, UpdateListener listener) {
        if (xml != null && xml.length() > 0) {
            // isSite switches on skip mode after a failed element: events are dropped up to and
            // including the next </site> end tag, so the rest of that site's entries are ignored.
            // If no such tag follows, the rest of the document is ignored.
            boolean isSite = false;
            try {
                XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
                pullParser.setInput(new ByteArrayInputStream(xml.getBytes("UTF-8")), "UTF-8");
                int etype = pullParser.getEventType();
                while (etype != XmlPullParser.END_DOCUMENT) {
                    try {
                        if (isSite) {
                            if (etype == XmlPullParser.END_TAG && pullParser.getName().equals("site")) {
                                isSite = false;
                            }
                            etype = pullParser.next();
                            continue;
                        }

                        switch (etype) {
                            case XmlPullParser.START_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                if (pullParser.getName().equals("app")) {
                                    // Each <app> starts a fresh entry and the child tags below
                                    // write into it. A child tag outside an app element can meet a
                                    // null appInfo and fall into skip mode.
                                    AppState.appInfo = new AppInfoEntity();
                                } else if (pullParser.getName().equals("version")) {
                                    // Each value is read by stepping one event and taking its
                                    // text, which expects the text to follow the start tag
                                    // directly.
                                    pullParser.next();
                                    String version = pullParser.getText();
                                    AppState.appInfo.setVersionCode(Integer.parseInt(version));
                                } else if (pullParser.getName().equals("url")) {
                                    pullParser.next();
                                    String url = pullParser.getText();
                                    AppState.appInfo.setUrl(url);
                                } else if (pullParser.getName().equals("bakurl")) {
                                    pullParser.next();
                                    String url = pullParser.getText();
                                    AppState.appInfo.setBakurl(url);
                                } else if (pullParser.getName().equals("package")) {
                                    pullParser.next();
                                    String apkPackage = pullParser.getText();
                                    AppState.appInfo.setPackageName(apkPackage);
                                } else if (pullParser.getName().equals("updatelog")) {
                                    pullParser.next();
                                    String updateLog = pullParser.getText();
                                    AppState.appInfo.setUpdateLog(updateLog);
                                } else if (pullParser.getName().equals("force_update_version")) {
                                    pullParser.next();
                                    String forceUpdate = pullParser.getText();
                                    AppState.appInfo.setForcedUpdate(true);
                                    List<Integer> forceList = new ArrayList<>();
                                    // For example, "3-5-7" gives the list [3, 5, 7]. A part that
                                    // is not a number throws and starts skip mode.
                                    for (String item : forceUpdate.split("-")) {
                                        forceList.add(Integer.parseInt(item));
                                    }
                                    AppState.appInfo.setForceVersionList(forceList);
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                //包名与androidVersion一致则返回该条信息，否则清空
                                if (pullParser.getName().equals("app")) {
                                    // The androidVersion argument is compared with the entry's
                                    // package name. The first match returns at once, so later
                                    // entries are not read and the final onNoUpdate check is
                                    // skipped.
                                    if (androidVersion.equals(AppState.appInfo.getPackageName())) {
                                        listener.onUpdateAvailable(AppState.appInfo);
                                        return;
                                    } else {
                                        AppState.appInfo = null;
                                    }
                                }
                                break;
                        }
                        etype = pullParser.next();
                    } catch (Exception e) {
                        // 解析出错时跳过，直到site结束标签
                        AppState.appInfo = null;
                        // Advancing here keeps the loop from handling the same event again. If
                        // this call throws, the outer catch clears appInfo and parsing ends.
                        etype = pullParser.next();
                        isSite = true;
                    }
                }
            } catch (Exception e) {
                // Reached when the parser cannot be created or the input cannot be read. With
                // appInfo cleared, the check below reports onNoUpdate.
                AppState.appInfo = null;
                e.printStackTrace();
            }
        }

        // appInfo is null after a non-matching </app>, and has no URL when no entry was read. If
        // the document ends inside an entry that has a URL, no callback fires.
        if (AppState.appInfo == null || AppState.appInfo.getUrl() == null) {
            listener.onNoUpdate();
        }
    }
}
