package com.uc.jsbridge;

/**
 * 桥配置类的容器，确保了BridgeConfig的单例创建。
 */
public final class BridgeConfigHolder {
	/**
	 * 配置实例。
	 */
	private static final BridgeConfig INSTANCE = new BridgeConfig((byte) 0);
	
	/**
	 * 静态方法获取BridgeConfig实例并返回。
	 * 
	 * @return Returns an instance of <code>BridgeConfig</code>.
	 */
	public static BridgeConfig getInstance(){
		return INSTANCE;
	}
}
