package com.uc.jsbridge;

/**
 * The <code>Marker2</code> class is handed to the API handlers that need it, through <code>MarkerHolder</code>.
 */
public final class Marker2 implements BridgeHost {
	/**
	 * Constructor, don't allow instantiating directly.
	 */
	private Marker2() {
	}

	/**
	 * Constructor used by <code>MarkerHolder</code>.
	 */
	public Marker2(byte ignored) {
		this();
	}
}
