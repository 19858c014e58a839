/*
 * Loads groups of related package names from a raw XML resource and uses them to check whether any
 * app in a group is installed. readPackageLists opens the resource, reads it into a string and
 * passes it to parsePackageXml, where each app element becomes one list of its package texts.
 * preloadPackageLists fills the static cache on a pool thread, and findPackageList searches that
 * cache or, while it is empty, a fresh read. isPackageInstalled takes the group that
 * findPackageList returns and stops at the first installed member.
 */
package ads.control;

import android.content.Context;
import android.text.TextUtils;

import com.lu.figerflyads.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.stat.ThreadPoolHelper;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 包列表
 */
public class PackageResolver {

    /**
     * Shared cache of parsed groups; null or empty counts as not loaded, and only setPackageLists
     * assigns it.
     */
    public static List<List<String>> packageLists;

    public static List getPackageLists() {
        return packageLists;
    }

    /**
     * Returns the list it just stored, so a load can be stored and used in one expression.
     */
    public static List setPackageLists(List packageLists) {
        PackageResolver.packageLists = packageLists;
        return PackageResolver.packageLists;
    }

    public static List loadPackageLists(Context context) {
        return readPackageLists(context);
    }

    /**
     * Returns null on any exception, such as a missing resource or a failed read, and also
     * whenever parsePackageXml returns null; the finally block closes the stream on both paths.
     */
    public static List<List<String>> readPackageLists(Context context) {
        InputStream fis = null;
        String xml = null;
        List<List<String>> parsedLists = null;
        try {
            fis = context.getResources().openRawResource(R.raw.same_app_pkg_list);
            xml = AdHelper.readStreamAsString(fis);
            parsedLists = parsePackageXml(context, xml);
            return parsedLists;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            AdHelper.closeStream(fis);
        }
    }

    /**
     * Returns the first group that contains packageName, from the cache if it has entries,
     * otherwise from a fresh read; for groups [a, b] and [c], asking for b gives [a, b]. Never
     * returns null.
     */
    public static List<String> findPackageList(Context context, String packageName) {
        List<List<String>> lists = packageLists;
        List<String> fallbackList = null;
        try {
            // 查找缓存
            if (lists != null && lists.size() != 0) {
                for (List<String> strings : packageLists) {
                    for (String str : strings) {
                        if (str.equals(packageName)) {
                            return strings;
                        }
                    }
                }
            } else {
                // 重新读取并查找
                List<List<String>> lists2 = readPackageLists(context);
                if (null != lists2 && lists2.size() != 0) {
                    for (List<String> strings : lists2) {
                        for (String str : strings) {
                            if (str.equals(packageName)) {
                                return strings;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 如果没有找到，默认加入本身的包名
        if (fallbackList == null) {
            fallbackList = new ArrayList<String>();
            fallbackList.add(packageName);
        }
        return fallbackList;
    }

    public static void preloadPackageLists(Context context) {
        // The outer check avoids queuing a task when the cache is already filled; the worker
        // checks again because another queued task may have filled it first.
        if (packageLists == null || packageLists.size() == 0) {
            ThreadPoolHelper.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (getPackageLists() == null || getPackageLists().size() == 0) {
                        // A failed load stores null, so a later preload call tries again.
                        setPackageLists(loadPackageLists(context));
                    }
                }
            });
        }
    }

    /**
     * The list is never empty, because the fallback holds packageName itself, so at least one
     * install check always runs.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isAppInstalled = false;
        List<String> packageNames = findPackageList(context, packageName);
        for (String name : packageNames) {
            isAppInstalled = AppInstallHelper.isAppInstalled(context, name);
            if (isAppInstalled) {
                break;
            }
        }
        return isAppInstalled;
    }

    /**
     * Checks only the exact name, not its group; out needs at least one slot and is written only
     * when the result is true.
     */
    public static boolean findInstalledPackage(Context context, String packageName, String[] out) {
        if (AppInstallHelper.isAppInstalled(context, packageName)) {
            out[0] = packageName;
            return true;
        }
        return false;
    }

    /**
     * Returns null for empty input or when the parser cannot be created or given the input. For
     * <app><package>x</package><package>y</package></app> the result is [[x, y]].
     */
    public static List<List<String>> parsePackageXml(Context context, String xmlStr) {
        if (!TextUtils.isEmpty(xmlStr)) {
            // The local packageLists shadows the static cache, so parsing never touches the cache.
            List<List<String>> xmlList = new ArrayList<List<String>>();
            List<String> packageLists = null;
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new ByteArrayInputStream(xmlStr.getBytes("UTF-8")), "UTF-8");
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    try {
                        switch (eventType) {
                            // 开始节点
                            case XmlPullParser.START_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                String name = parser.getName();
                                if (name.equals("app")) {
                                    // 创建新的列表
                                    packageLists = new ArrayList<String>();
                                } else if (name.equals("package")) {
                                    // 获取包名称
                                    parser.next();
                                    // A package tag outside any app tag finds the list null; the
                                    // inner catch skips that event.
                                    packageLists.add(parser.getText());
                                }
                                break;
                            // 结束节点
                            case XmlPullParser.END_TAG:
                                // Only the closing app tag adds the current list, so an app
                                // element that is never closed is dropped.
                                if (parser.getName().equals("app")) {
                                    // 当该真个标签执行完毕后，将列表添加列表中
                                    xmlList.add(packageLists);
                                }
                                break;
                        }
                        eventType = parser.next();
                    } catch (Exception e) {
                        // Advancing here stops a failing event from being retried forever; if
                        // next() itself throws, the outer catch makes the whole parse return null.
                        eventType = parser.next();
                    }
                }

                return xmlList;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
