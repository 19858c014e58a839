/*
 * Exact-match whitelist of bridge method names that JsBridge.dispatch checks right after rejecting
 * an empty method or callback id. Names take the form prefix.method, and JsBridge uses the prefix
 * to choose an ApiHandler or a ListenerDispatcher route. The set is private and filled only in the
 * constructor. A new method therefore has to be added here and also routed in JsBridge; a name
 * missing here gets CODE_UNKNOWN_METHOD.
 */
package com.uc.jsbridge;

import java.util.HashSet;

/**
 * 最简单的权限管理，JsBridge用它来检查白名单。
 * 
 */
public final class ApiWhitelist {
	private HashSet<String> allowedMethods;
	
	/**
	 * Constructor.
	 */
	public ApiWhitelist() {
		// The list is fixed for each instance, and each JsBridge builds its own ApiWhitelist.
		this.allowedMethods = new HashSet<String>();
		allowedMethods.add("base.checkAPI");
		allowedMethods.add("base.getVersion");
		allowedMethods.add("base.displayMode");
		allowedMethods.add("base.onDisplayModeChange");
		allowedMethods.add("device.batteryLevel");
		allowedMethods.add("base.imageMode");
		allowedMethods.add("base.onImageModeChange");
		allowedMethods.add("biz.queryApp");
		allowedMethods.add("biz.startApp");
		allowedMethods.add("biz.queryAppIsDl");
		allowedMethods.add("biz.installApp");
		allowedMethods.add("biz.checkUpdate");
		allowedMethods.add("video.getFollowedVideos");
		allowedMethods.add("theme.setEnableSwipeGesture");
		allowedMethods.add("theme.applySkin");
		allowedMethods.add("theme.onlineSkinPreview");
		allowedMethods.add("biz.openWindow");
		allowedMethods.add("biz.quickDownload");
		allowedMethods.add("infoflow.notifyFlushWebItemInfo");
		allowedMethods.add("infoflow.openChannelWindow");
		allowedMethods.add("infoflow.openChannelWindowWithToken");
		allowedMethods.add("infoflow.openInfoFlowImageGallery");
		allowedMethods.add("infoflow.notifyContentPosState");
		allowedMethods.add("infoflow.getNewsData");
		allowedMethods.add("biz.customBar");
		allowedMethods.add("biz.setStatusBarBgColor");
		allowedMethods.add("comment.configInput");
		allowedMethods.add("comment.notifySendResult");
		allowedMethods.add("comment.notifyCommentCount");
		allowedMethods.add("account.openLoginWindow");
		allowedMethods.add("account.getUserInfo");
		allowedMethods.add("infoflow.backToList");
		allowedMethods.add("infoflow.priseFinishNotify");
		allowedMethods.add("base.invokeJsCallback");
		allowedMethods.add("biz.onShare");
		allowedMethods.add("account.onAccountStateChange");
		allowedMethods.add("video.play");
		allowedMethods.add("infoflow.interceptUrl");
		allowedMethods.add("infoflow.statEvent");
		allowedMethods.add("biz.handlePageError");
	}
	
	/**
	 * 判断JS调用的接口方法是否合法。
	 * 
	 * @return 合法则为true，不合法则返回false。
	 */
	public final Boolean isAllowed(String method) {
		// Matching is exact and case-sensitive, so "Base.getVersion" is rejected; a null name is
		// never in the set and yields false.
		if (this.allowedMethods.contains(method)) {
			return true;
		}
		return false;
	}
}
