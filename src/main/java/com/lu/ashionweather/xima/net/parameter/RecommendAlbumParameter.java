/*
 * Parameters for a recommended-album request, adding the Android device type and a like count of
 * 50 to the common signed fields.
 */
package com.lu.ashionweather.xima.net.parameter;

/**
 * 获取一些推荐专辑的参数封装
 */
public class RecommendAlbumParameter extends CommonParameter {
	/**
	 * 设备类别，2:android
	 */
	public static final String DEVICE_TYPE = "device_type";
	/**
	 * 喜欢数量
	 */
	public static final String LIKE_COUNT = "like_count";

	public RecommendAlbumParameter(String deviceId, long timestamp) {
		super(deviceId, timestamp);
		// Reuses CLIENT_OS_TYPE_ANDROID, so device_type is "2", the same value sent as
		// client_os_type.
		add(DEVICE_TYPE, String.valueOf(CLIENT_OS_TYPE_ANDROID));
		add(LIKE_COUNT, String.valueOf(50));
	}
}
