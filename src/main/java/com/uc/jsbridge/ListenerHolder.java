package com.uc.jsbridge;

/**
 * ListenerDispatcher的容器。
 * 
 */
public final class ListenerHolder {
	/**
	 * ListenerDispatcher实现消息处理类，在本地桥代码和系统之间起到了桥梁作用。
	 */
	public static final ListenerDispatcher DISPATCHER = new ListenerDispatcher((byte) 0);
}
