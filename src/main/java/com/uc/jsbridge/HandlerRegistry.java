/*
 * Holds the cache from method name to ApiHandler that JsBridge fills lazily, plus the whitelist
 * and marker given to the handlers it creates.
 */
package com.uc.jsbridge;

import java.util.HashMap;

/**
 * 本地桥代码的注册仓库，按方法名缓存ApiHandler。
 */
public final class HandlerRegistry {
	public ApiWhitelist whitelist;
	public Marker2 marker;
	public HashMap<String, ApiHandler> handlers;
	
	/**
	 * Constructor.
	 */
	public HandlerRegistry(ApiWhitelist whitelist, Marker2 marker){
		this.handlers = new HashMap<String, ApiHandler>();
		this.whitelist = whitelist;
		this.marker = marker;
	}
}
