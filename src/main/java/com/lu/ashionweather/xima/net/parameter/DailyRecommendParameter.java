/*
 * Paging parameters for the daily recommendation list, adding page and count as strings to the
 * common signed fields.
 */
package com.lu.ashionweather.xima.net.parameter;

/**
 * 每日推荐的参数
 */
public class DailyRecommendParameter extends CommonParameter {
	/**
	 * 当前的页面
	 */
	public static final String PAGE = "page";

	/**
	 * 每一页的数量
	 */
	public static final String COUNT = "count";

	/**
	 * @param page
	 *            第几页
	 * @param count
	 *            一页的数量
	 */
	public DailyRecommendParameter(String deviceId, long timestamp, int page,
			int count) {
		super(deviceId, timestamp);
		// Page and count are passed through as given, without range checks.
		add(PAGE, String.valueOf(page));
		add(COUNT, String.valueOf(count));
	}
}
