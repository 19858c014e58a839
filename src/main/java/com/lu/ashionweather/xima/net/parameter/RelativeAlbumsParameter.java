/*
 * Asks for albums related to a given album id, always with contains_paid set to "false".
 */
package com.lu.ashionweather.xima.net.parameter;

/**
 * 相关专辑的参数封装
 */
public class RelativeAlbumsParameter extends CommonParameter {
	/**
	 * 给定的专辑id
	 */
	private static final String ALBUM_ID = "album_id";
	/**
	 * 是否包括付费专辑
	 */
	private static final String CONTAINS_PAID = "contains_paid";

	public RelativeAlbumsParameter(String deviceId, long timestamp, int albumId) {
		super(deviceId, timestamp);
		add(ALBUM_ID, String.valueOf(albumId));
		// This is not a constructor argument, so paid albums cannot be requested through this
		// class.
		add(CONTAINS_PAID, String.valueOf(false));
	}
}
