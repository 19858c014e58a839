/*
 * Fixed parameters for the focus banner carousel: is_paid, count and banner_content_type take
 * constant values, with count set to five items.
 */
package com.lu.ashionweather.xima.net.parameter;

public class FocusBannerParameter extends CommonParameter {
	/**
	 * 是否需要付费内容
	 */
	public static final String IS_PAID = "is_paid";
	/**
	 * 获取轮播内容数量
	 */
	public static final String COUNT = "count";
	/**
	 * 运营位类型
	 */
	public static final String BANNER_CONTENT_TYPE = "banner_content_type";

	/**
	 * Takes no arguments beyond device id and timestamp, so every instance sends the same banner
	 * query.
	 */
	public FocusBannerParameter(String deviceId, long timestamp) {
		super(deviceId, timestamp);
		add(IS_PAID, "0");
		add(COUNT, "5");
		add(BANNER_CONTENT_TYPE, "2");
	}
}
