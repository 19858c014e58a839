package com.uc.jsbridge;

/**
 * The <code>MarkerHolder</code> class holds the shared <code>Marker2</code> instance.
 */
public final class MarkerHolder {
	/**
	 * The unique instance.(singleton)
	 */
	private static final Marker2 INSTANCE = new Marker2((byte) 0);
	
	/**
	 * The method for getting instance.
	 * 
	 * @return Returns the <code>Marker2</code> instance.
	 */
	public static Marker2 getInstance(){
		return INSTANCE;
	}
}
