package com.uc.application.infoflow.model.network.api;

import com.uc.application.infoflow.model.bean.InfoflowMetaInfo;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.Map;

/** Stand-in for the UC infoflow news SDK, which no registry serves: what a news page reports to the app; the
 * boolean answers say whether the app handled it. */
public interface WebPageListener {
    boolean onOpenGallery(long channelId, ArticleItem item, int windowId);

    boolean onNotifyCommentCount(String callerUrl, String articleId, int count, int windowId);

    boolean onInterceptUrl(String type, String url, int windowId);

    boolean handlePageError(String type, String data, int windowId);

    boolean onJsInvoked(Map<String, Object> params);

    boolean onJsInvoked(Object params);

    void onImageClicked(String src, String id, int windowId);

    void onNotifyFlushWebItemInfo(InfoflowMetaInfo info, int windowId);

    void onNightProcessFinished(int windowId);

    void onStatEvent(String type, String data, int windowId);
}
