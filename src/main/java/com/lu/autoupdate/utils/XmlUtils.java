/*
 * Gets an update list as XML text through AutoUpdateServiceHelper, picking the source by
 * distribution channel and user region with a backup source for each. The text is cached in shared
 * preferences, and a pull parser pulls out the entry for one package. getXmlAppInfo keeps callers
 * one at a time on the class lock. It hands back the shared entity at once when that entity
 * already has a url; otherwise it runs getXmlContent and then parseObject. parseObject writes each
 * entry into AppConstant.appInfoEntity while it reads, so that field holds partial or cleared
 * state during a parse. Results come back through XmlParseListener on the calling thread.
 */
package com.lu.autoupdate.utils;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.text.TextUtils;

import com.lu.autoupdate.AppConstant;
import com.lu.autoupdate.entity.AppInfoEntity;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.net.AutoUpdateServiceHelper;
import com.lu.utils.SystemConfigure;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Finds the update entry for one package and keeps it in the shared AppConstant.appInfoEntity,
 * which later calls reuse.
 */
public class XmlUtils {

    /**
     * Shared-preferences key for the last non-empty XML text, which is read back when the device
     * is offline.
     */
    private static final String APP_INFO = "APP_INFO";

    /**
     * The outcome arrives only through the listener. Once the shared entity has a url, it is
     * returned for any packageName without fetching again. Any exception thrown inside, including
     * one from the listener, is caught and dropped by the outer catch.
     */
    public static void getXmlAppInfo(final Context context, final String packageName
            , XmlParseListener xmlParseListener) {


        try {
            // The class lock lets one caller at a time run the check, fetch and parse steps, so
            // callers of this method cannot interleave writes to the shared entity. Listener
            // callbacks also run while the lock is held.
            synchronized (XmlUtils.class) {
                // Creates a placeholder entity. Its url is still null, so this
                // first call takes the fetch branch.
                if (AppConstant.appInfoEntity == null) {
                    AppConstant.appInfoEntity = new AppInfoEntity();
                }
                if (AppConstant.appInfoEntity != null
                        && AppConstant.appInfoEntity.getUrl() != null) {
                    xmlParseListener.onXmlParseSuccess(AppConstant.appInfoEntity);
                } else {
                    // The text comes back as a return value, so it is complete before parsing
                    // starts.
                    String xml = getXmlContent();
                    // Only non-empty text overwrites the stored copy, so an empty reply never
                    // erases the last good list.
                    if (!TextUtils.isEmpty(xml)) {
                        SharedPreferenceUtils.saveString(BaseApplication.getContext(),
                                APP_INFO, xml);
                    } else if (!NetworkUtils.isNetworkAvailable(context)) {
                        xml = SharedPreferenceUtils.getString(BaseApplication.getContext(),
                                APP_INFO, xml);
                    }
                    parseObject(xml, packageName, xmlParseListener);
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Picks the source by channel first, then by region. A channel name containing googleplay uses
     * the Gp pair; otherwise mainland China users get the Zhcn pair and everyone else gets the
     * default pair. In each pair the backup is asked only when the primary returns null or empty.
     * For example, a user outside mainland China on another channel whose primary reply is empty
     * ends up with getUpdateBack's text.
     */
    private static String getXmlContent() {
        String xml = "";

        String channelName = SystemConfigure.getInstance().getChannelName(BaseApplication.getContext());
        if (!TextUtils.isEmpty(channelName) && channelName.contains("googleplay")) {
            xml = AutoUpdateServiceHelper.get().getUpdateGp();
            if (TextUtils.isEmpty(xml)) {
                xml = AutoUpdateServiceHelper.get().getUpdateGpBack();
            }
        } else {
            if (LanguageUtils.isChinaMainlandUser()) {
                xml = AutoUpdateServiceHelper.get().getUpdateZhcn();
                if (TextUtils.isEmpty(xml)) {
                    xml = AutoUpdateServiceHelper.get().getUpdateZhcnBack();
                }
            } else {
                xml = AutoUpdateServiceHelper.get().getUpdate();
                if (TextUtils.isEmpty(xml)) {
                    xml = AutoUpdateServiceHelper.get().getUpdateBack();
                }
            }
        }

        return xml;
    }


    /**
     * Each <app> element fills a fresh entity from its child tags. The first one whose package
     * equals packageName is reported. onXmlParseFail fires only if the shared entity is null or
     * has no url at the end.
     */
    private static void parseObject(String xml, String packageName
            , XmlParseListener xmlParseListener) {
        // Null or empty text skips parsing and goes straight to the final check. That check fails,
        // because the entity getXmlAppInfo reaches here with has no url.
        if (xml != null && xml.length() > 0) {
            try {
                XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();

                ByteArrayInputStream byteArrayInputStream
                        = new ByteArrayInputStream(xml.getBytes("UTF-8"));
                xmlPullParser.setInput(byteArrayInputStream, "UTF-8");

                String version = "1.0";
                int eventType = xmlPullParser.getEventType();
                // While this is true, start tags are ignored and only the closing site tag is
                // watched for. It is set after any error inside an entry.
                boolean isOtherSite = false;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    try {
                        switch (eventType) {
                            default:
                                break;
                            case XmlPullParser.START_TAG:
                                if (!isOtherSite) {
                                    if (xmlPullParser.getName().equals("app")) {
                                        // Each app start tag replaces the shared entity, so fields
                                        // from an earlier unmatched app never carry over.
                                        AppConstant.appInfoEntity = new AppInfoEntity();
                                    } else if (xmlPullParser.getName().equals("version")) {
                                        // next() moves onto the text node inside the child tag,
                                        // and the loop's own next() then lands on that child's end
                                        // tag; each branch below follows the same pattern.
                                        eventType = xmlPullParser.next();
                                        version = xmlPullParser.getText();
                                        // A non-numeric version throws NumberFormatException. The
                                        // catch below handles it by dropping this entry and
                                        // skipping to the end of the site.
                                        AppConstant.appInfoEntity.setVersionCode(Integer.parseInt(version));
                                    } else if (xmlPullParser.getName().equals("url")) {
                                        eventType = xmlPullParser.next();
                                        String url = xmlPullParser.getText();
                                        AppConstant.appInfoEntity.setUrl(url);
                                    } else if (xmlPullParser.getName().equals("bakurl")) {
                                        eventType = xmlPullParser.next();
                                        String bakUrl = xmlPullParser.getText();
                                        AppConstant.appInfoEntity.setBakurl(bakUrl);
                                    } else if (xmlPullParser.getName().equals("package")) {
                                        eventType = xmlPullParser.next();
                                        String packageNameEntity = xmlPullParser.getText();
                                        AppConstant.appInfoEntity.setPackageName(packageNameEntity);
                                    } else if (xmlPullParser.getName().equals("updatelog")) {
                                        eventType = xmlPullParser.next();
                                        String updateLog = xmlPullParser.getText();
                                        AppConstant.appInfoEntity.setUpdateLog(updateLog);
                                    } else if (xmlPullParser.getName().equals("force_update_version")) {
                                        eventType = xmlPullParser.next();
                                        String forcedUpdate = xmlPullParser.getText();
                                        // The tag's presence alone marks a forced update; the list
                                        // says which versions it applies to.
                                        AppConstant.appInfoEntity.setForcedUpdate(true);
                                        List<Integer> versionList = new ArrayList<>();
                                        // Versions are separated by dashes: the text 3-5-12 gives
                                        // [3, 5, 12]. A non-numeric piece throws and is handled
                                        // like any other entry error.
                                        String[] forceVersions = forcedUpdate.split("-");
                                        for (String forceVersion : forceVersions) {
                                            versionList.add(Integer.parseInt(forceVersion));
                                        }
                                        AppConstant.appInfoEntity.setForceVersionList(versionList);
                                    }
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                if (isOtherSite) {
                                    if (xmlPullParser.getName().equals("site")) {
                                        isOtherSite = false;
                                    }
                                } else if (xmlPullParser.getName().equals("app")) {
                                    // The package comparison is exact. The first matching app
                                    // reports success and returns at once, which skips the final
                                    // fail check and leaves the match in the shared field for
                                    // later calls.
                                    if (packageName.equals(AppConstant.appInfoEntity.getPackageName())) {
                                        xmlParseListener.onXmlParseSuccess(AppConstant
                                                .appInfoEntity);
                                        return;
                                    }
                                    // A non-matching app clears the field, so if no app matches,
                                    // the loop ends with null and onXmlParseFail fires.
                                    AppConstant.appInfoEntity = null;
                                }
                                break;
                        }
                        eventType = xmlPullParser.next();
                    } catch (Exception e) {
                        //解析出错时跳过，直到当前 site 结束
                        AppConstant.appInfoEntity = null;
                        eventType = xmlPullParser.next();
                        isOtherSite = true;
                    }
                }

            } catch (Exception e) {
                // A failure outside the per-event handling, such as creating the parser or the
                // next() call inside the catch, clears the field so the check below reports
                // failure.
                AppConstant.appInfoEntity = null;
                e.printStackTrace();
            }

        }
        // Reached whenever no app matched, so a success is never followed by a fail callback.
        if (AppConstant.appInfoEntity == null || AppConstant.appInfoEntity.getUrl() == null) {
            xmlParseListener.onXmlParseFail();
        }
    }

    /**
     * For each parse, exactly one of these is called, unless an exception escapes to
     * getXmlAppInfo's outer catch.
     */
    public interface XmlParseListener {
        void onXmlParseSuccess(AppInfoEntity appInfoEntity);

        void onXmlParseFail();
    }
}
