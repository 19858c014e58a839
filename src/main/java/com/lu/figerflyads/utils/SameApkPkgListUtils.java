/*
 * Groups the package names of interchangeable apps, read from an XML raw resource, and answers
 * whether any app in the group that holds a given package is installed. init parses the groups on
 * a ThreadPool worker into the volatile cache. getSameApkPkgList looks for the group in that
 * cache; while the cache is empty it parses the raw resource again on each call without storing
 * the result. When no group matches, it falls back to a list holding only the queried package. The
 * install checks walk that list in order and stop at the first installed package.
 */
package com.lu.figerflyads.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lu.autoupdate.utils.ThreadPool;
import com.lu.ashionweather.utils.FileUtils;
import com.lu.figerflyads.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SameApkPkgListUtils {

    //所有相同名字的Apk包名列表，内部是xml解析的
    private static volatile List<List<String>> sameApkPkgLists;

    /**
     * Checks the cache twice. The outer check avoids queuing a task when groups are already
     * loaded, and the check on the worker skips parsing if an earlier task has filled the cache. A
     * parse that returns null leaves the cache empty, so a later init call tries again.
     */
    public static void init(Context context){
        if (sameApkPkgLists == null || sameApkPkgLists.size() == 0){
            ThreadPool.get().execute(new Runnable() {
                @Override
                public void run() {
                    if (sameApkPkgLists == null || sameApkPkgLists.size() == 0) {
                        sameApkPkgLists = getInfoFromRaw(context);
                    }
                }
            });
        }
    }

    private static List<List<String>> getInfoFromWeb(Context context) {
        return null;
    }

    /**
     * 获取本地xml配置文件：fingerFly/app/downloads/ads/bannerad/same_app_pkg_list
     * @param context
     * @return
     */
    private static List<List<String>> getInfoFromLocXml(Context context) {
        String path = FileUtils.SDPATH + "fingerFly/app/downloads/ads/bannerad/" + "same_app_pkg_list";
        File file = new File(path);
        if (!file.exists())
            return null;
        InputStream is = null;
        List<List<String>> infoList = null;
        try {
            is = new FileInputStream(file);
            String pkgXml = Utils.getInputStreamContent(is);
            infoList = parsePkgsInfo(context, pkgXml);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            Utils.closeInputStream(is);
        }
        return infoList;
    }

    /**
     * 获取资源中xml文件：raw/same_app_pkg_list
     * @param context
     * @return
     */
    private static List<List<String>> getInfoFromRaw(Context context) {
        InputStream is = null;
        List<List<String>> infoList = null;
        try {
            is = context.getResources().openRawResource(R.raw.same_app_pkg_list);
            String pkgXml = Utils.getInputStreamContent(is);
            infoList = parsePkgsInfo(context, pkgXml);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            Utils.closeInputStream(is);
        }
        return infoList;
    }

    /**
     * 判断铃声APP是否安装
     * @param context
     * @return
     */
    public static boolean isRingtoneInstalled(Context context){
        // Returns true when any package in the group containing this package is installed, not
        // only when this exact package is.
        return isAppAnyPkgInstalled(context, "com.lu.ringharris");
    }

    /**
     * 判断新闻APP是否安装
     * @param context
     * @return
     */
    public static boolean isNewsInstalled(Context context){
        return isAppAnyPkgInstalled(context, "com.lu.newsbanner");
    }

    /**
     * 判断浏览器APP是否安装
     * @param context
     * @return
     */
    public static boolean isBrowserInstalled(Context context){
        return isAppAnyPkgInstalled(context, "com.lu.browserlu");
    }

    /**
     * 判断相同类型的App是否有任意一个安装
     * @param context
     * @param pkgName 本App的包名
     * @return
     */
    public static boolean isAppAnyPkgInstalled(Context context, String pkgName){
        // The list is never empty: it is either a matching group, which contains pkgName, or the
        // one-element fallback. The loop therefore checks pkgName itself at the least.
        List<String> appPkgList = getSameApkPkgList(context, pkgName);
        for (String pkg : appPkgList){
            if (ApkUtils.isAppInstalled(context, pkg))
                return true;
        }
        return false;
    }

    /**
     * Returns the first installed package in group order, which may be a sibling package even when
     * pkgName is also installed. Returns null when none is installed.
     */
    public static String getInstallApkPkgName(Context context, String pkgName) {
        List<String> appPkgList = getSameApkPkgList(context, pkgName);
        for (String pkg : appPkgList){
            if (ApkUtils.isAppInstalled(context, pkg))
                return pkg;
        }
        return null;
    }

    /**
     * 判断相同类型的App是否有任意一个安装
     * @param context
     * @param pkgName 本App的包名
     * @param installedPkg 已安装的相同类型的App 存在时传出里面
     * @return
     */
    public static boolean isAppAnyPkgInstalled(Context context, String pkgName, String[] installedPkg){
        // installedPkg needs at least one slot. It is written only on success and is left
        // unchanged when the method returns false.
        List<String> appPkgList = getSameApkPkgList(context, pkgName);
        for (String pkg : appPkgList){
            if (ApkUtils.isAppInstalled(context, pkg)) {
                installedPkg[0] = pkg;
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定App是否安装
     * @param context
     * @param pkgName
     * @param installedPkg
     * @return
     */
    public static boolean isAppPkgInstalled(Context context, String pkgName, String[] installedPkg){
        // Unlike the overloads above, this checks only pkgName itself and ignores its group.
        if (ApkUtils.isAppInstalled(context, pkgName)) {
            installedPkg[0] = pkgName;
            return true;
        }
        return false;
    }

    /**
     * 获取可替代安装的App
     * @param context
     * @param pkgName
     * @return
     */
    private static List<String> getSameApkPkgList(Context context, String pkgName) {
        List<String> appPkgList = null;
        try {
            // With the sample XML groups [[com.lu.bingnews, com.lu.bingnews2], [com.lu.bingnews3,
            // com.lu.bingnews4]], a query for com.lu.bingnews2 returns the first group.
            if (sameApkPkgLists != null && sameApkPkgLists.size() != 0) {
                //已有缓存时直接读取缓存
                outer:
                for (List<String> pkgList : sameApkPkgLists) {
                    for (String pkg : pkgList) {
                        if (pkg.equals(pkgName)) {
                            appPkgList = pkgList;
                            // If a package appears in several groups, the first group in document
                            // order wins.
                            break outer;
                        }
                    }
                }
            }else{
                // Uncached path: parses the raw resource on every call until init has stored the
                // groups.
                List<List<String>> infoList = getInfoFromRaw(context);
                if (infoList != null && infoList.size() != 0) {
                    outer:
                    for (List<String> lis : infoList) {
                        for (String pkg : lis) {
                            if (pkg.equals(pkgName)) {
                                appPkgList = lis;
                                break outer;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception thrown during the scan leaves appPkgList null, so the caller still gets
            // the one-element fallback.
            e.printStackTrace();
        }
        // Example: com.example.x is in no group, so the result is [com.example.x].
        if (appPkgList == null) {
            appPkgList = new ArrayList<>();
            appPkgList.add(pkgName);
        }
        return appPkgList;
    }

//    <?xml version="1.0" encoding="UTF-8"?>
//    <root>
//        <app>
//            <package>com.lu.bingnews</package>
//            <package>com.lu.bingnews2</package>
//        </app>
//        <app>
//            <package>com.lu.bingnews3</package>
//            <package>com.lu.bingnews4</package>
//        </app>
//    </root>
    public static List<List<String>> parsePkgsInfo(Context context, String xmlString){
        // Returns null for a null or empty string, or when parser setup fails. A root with no app
        // elements yields an empty list.
        if(!TextUtils.isEmpty(xmlString)) {
            List<List<String>> pkgLists = new ArrayList<>();
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPullParser = factory.newPullParser();
                // Encodes the string as UTF-8 bytes and declares the same encoding to the parser,
                // so non-ASCII text survives the round trip.
                ByteArrayInputStream bi = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
                xmlPullParser.setInput(bi, "UTF-8");
                int eventType = xmlPullParser.getEventType();
                // Holds the packages of the app element being read. It is replaced at each app
                // start tag and appended to the result at the matching end tag.
                List<String> pkgList = null;
                    /*
                     * 判断事件类型是否为解析结束
                     */
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    /**
                     * 判断解析事件类型
                     */
                    try {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                /**
                                 * 判断节点名称
                                 */
                                if (xmlPullParser.getName().equals("app")){
                                    pkgList = new ArrayList<>();
                                }else if (xmlPullParser.getName().equals("package")) {
                                    // Moves to the text event inside the package element so that
                                    // getText returns the package name rather than the tag.
                                    xmlPullParser.next();
                                    // A package element outside any app element finds pkgList
                                    // null. The resulting exception goes to the inner catch and
                                    // that event is skipped.
                                    pkgList.add(xmlPullParser.getText());
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                if (xmlPullParser.getName().equals("app")){
                                    // Adds the list object itself. A following app start tag
                                    // creates a new list, so groups do not share entries.
                                    pkgLists.add(pkgList);
                                }
                                break;
                            default:
                                break;
                        }
                        // 进入下一个节点开始解析
                        eventType = xmlPullParser.next();
                    } catch (Exception e) {
                        // Advances past the failing event so that one bad element does not end the
                        // loop. If next() throws here, the outer catch returns null.
                        eventType = xmlPullParser.next();
                    }
                }
                return pkgLists;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
