package com.lu.ashionweather.utils;

import android.content.Context;

import com.lu.ashionweather.bean.apprecommend.AppEntity;
import com.lu.ashionweather.bean.apprecommend.FindModuleBean;
import app.stat.ThreadPoolHelper;
import com.lu.figerflyads.utils.SameApkPkgListUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlDownLoad {
    private static final String XML_URL = "http://www.weather-app.example/backgrounds/adwall_flashlight_zhcn.xml";
    private static final String XML_BACK_URL = "http://backup.weather-app.example/adwall_flashlight_zhcn.xml";
    private static XmlDownLoad instance;
    private DownLoadListener downLoadListener;

    public synchronized static XmlDownLoad obtainInstance() {
        if (instance == null) {
            instance = new XmlDownLoad();
        }
        return instance;
    }

    public void downLoadXml(final Context context) {
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                downLoadXml(context, XML_URL, XML_BACK_URL);
            }
        });
    }

    private void downLoadXml(Context context, String xmlUrl, String backXmlUrl) {
        InputStream is = null;
        try {
            is = com.lu.figerflyads.utils.Utils.getHttpInputStream(xmlUrl, backXmlUrl);
        } catch (IOException ignored) {
        }
        FindModuleBean findModuleBean = parseAppEntities(context, is);
        if (downLoadListener != null) {
            if (findModuleBean != null)
                downLoadListener.downloadSuccess(findModuleBean);
            else
                downLoadListener.downloadFailed();
        }
    }

    public FindModuleBean parseAppEntities(Context context, InputStream inputStream) {
        FindModuleBean findModuleBean = null;
        AppEntity appEntity = null;
        if (inputStream != null) {
            XmlPullParser xmlPullParser;
            int event;
            boolean isCommentNode;
            try {
                XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
                xmlPullParser = xmlPullParserFactory.newPullParser();
                xmlPullParser.setInput(inputStream, "UTF-8");
                event = xmlPullParser.getEventType();
                isCommentNode = false;
            } catch (Exception e) {
                e.printStackTrace();
                return findModuleBean;
            }
            while (event != XmlPullParser.END_DOCUMENT) {
                try {
                    if (isCommentNode) {
                        if (event == XmlPullParser.END_TAG && xmlPullParser.getName().equals("campaign")) {
                            isCommentNode = false;
                        }
                        event = xmlPullParser.next();
                        continue;
                    }
                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:
                            findModuleBean = new FindModuleBean();
                            break;
                        case XmlPullParser.START_TAG:
                            if (xmlPullParser.getName().equals("entertainment")) {
                                findModuleBean.setEntertainments(new ArrayList<AppEntity>());
                                findModuleBean.setIsParseEntertainments(false);
                            } else if (xmlPullParser.getName().equals("tools")) {
                                findModuleBean.setTools(new ArrayList<AppEntity>());
                                findModuleBean.setIsParseTools(false);
                            } else if (xmlPullParser.getName().equals("app")) {
                                appEntity = new AppEntity();
                            } else if (xmlPullParser.getName().equals("id")) {
                                event = xmlPullParser.next();
                                String id = xmlPullParser.getText();
                                appEntity.setId(id);
                            } else if (xmlPullParser.getName().equals("name")) {
                                event = xmlPullParser.next();
                                String name = xmlPullParser.getText();
                                appEntity.setName(name);
                            } else if (xmlPullParser.getName().equals("packagename")) {
                                event = xmlPullParser.next();
                                String packageName = xmlPullParser.getText();
                                appEntity.setPackagename(packageName);
                            } else if (xmlPullParser.getName().equals("icon")) {
                                event = xmlPullParser.next();
                                String icon = xmlPullParser.getText();
                                appEntity.setIconUrl(icon);
                            } else if (xmlPullParser.getName().equals("url")) {
                                event = xmlPullParser.next();
                                String url = xmlPullParser.getText();
                                appEntity.setUrl(url);
                            } else if (xmlPullParser.getName().equals("bakurl")) {
                                event = xmlPullParser.next();
                                String bakurl = xmlPullParser.getText();
                                appEntity.setBackUrl(bakurl);
                            } else if (xmlPullParser.getName().equals("nameV2")) {
                                event = xmlPullParser.next();
                                String nameV2 = xmlPullParser.getText();
                                appEntity.setNameV2(nameV2);
                            } else if (xmlPullParser.getName().equals("iconUrlV2")) {
                                event = xmlPullParser.next();
                                String iconUrlV2 = xmlPullParser.getText();
                                appEntity.setIconUrlV2(iconUrlV2);
                            } else if (xmlPullParser.getName().equals("urlV2")) {
                                event = xmlPullParser.next();
                                String urlV2 = xmlPullParser.getText();
                                appEntity.setUrlV2(urlV2);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (xmlPullParser.getName().equals("entertainment")) {
                                findModuleBean.setIsParseEntertainments(true);
                            } else if (xmlPullParser.getName().equals("tools")) {
                                findModuleBean.setIsParseTools(true);
                            }
                            if (xmlPullParser.getName().equals("app") && !findModuleBean.getIsParseEntertainments()) {
                                if (!SameApkPkgListUtils.isAppAnyPkgInstalled(context, appEntity.getPackagename()) && findModuleBean.getEntertainments() != null) {
                                    findModuleBean.getEntertainments().add(appEntity);
                                }
                                appEntity = null;
                            } else if (xmlPullParser.getName().equals("app") && !findModuleBean.getIsParseTools()) {
                                if (!SameApkPkgListUtils.isAppAnyPkgInstalled(context, appEntity.getPackagename()) && findModuleBean.getTools() != null) {
                                    findModuleBean.getTools().add(appEntity);
                                }
                                appEntity = null;
                            }
                            break;
                    }
                    event = xmlPullParser.next();
                    continue;
                } catch (Exception e) {
                    // after an error, skip events until the end of the current "campaign" element
                    isCommentNode = true;
                }
                try {
                    event = xmlPullParser.next();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return findModuleBean;
    }

    public void setOnDownLoadListener(DownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    public interface DownLoadListener {
        void downloadSuccess(FindModuleBean findModuleBean);
        void downloadFailed();
    }
}
