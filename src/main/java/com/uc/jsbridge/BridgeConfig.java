package com.uc.jsbridge;

/**
 * JsBridge的桥配置。
 */
public final class BridgeConfig {
	public String name;
	
	/**
	 * Constructor, don't allow instantiating directly.
	 */
	private BridgeConfig(){
	}

	/**
	 * Constructor used by <code>BridgeConfigHolder</code>.
	 */
	public BridgeConfig(byte ignored){
		this();
	}
}
