package com.lu.ashionweather.xima.net.parameter;

/**
 * 主播专辑列表的参数
 */
public class AnnouncerAlbumsParameter extends CommonParameter {
	/***
	 * 主播uid
	 */
	private static final String AID = "aid";
	/**
	 * 分页参数，当前页
	 */
	private static final String PAGE = "page";
	/**
	 * 分页大小
	 */
	private static final String COUNT = "count";
	/**
	 * 是否包含付费专辑
	 */
	private static final String CONTAINS_PAID = "contains_paid";
	/**
	 * 排序字段
	 */
	private static final String SORT = "sort";

	/**
	 * @param aid
	 *            主播id
	 * @param page
	 *            当前页
	 * @param count
	 *            分页大小
	 * @param containsPaid
	 *            是否包含付费专辑
	 * @param sort
	 *            排序规则
	 */
	public AnnouncerAlbumsParameter(String deviceId, long timestamp, int aid,
			int page, int count, boolean containsPaid, String sort) {
		// The only constructor that sends sort.
		super(deviceId, timestamp);
		add(AID, String.valueOf(aid));
		add(PAGE, String.valueOf(page));
		add(COUNT, String.valueOf(count));
		add(CONTAINS_PAID, String.valueOf(containsPaid));
		add(SORT, String.valueOf(sort));
	}

	/**
	 * @param aid
	 *            主播id
	 * @param page
	 *            当前页
	 * @param count
	 *            分页大小
	 * @param containsPaid
	 *            是否包含付费专辑
	 */
	public AnnouncerAlbumsParameter(String deviceId, long timestamp, int aid,
			int page, int count, boolean containsPaid) {
		// Leaves out the sort key entirely.
		super(deviceId, timestamp);
		add(AID, String.valueOf(aid));
		add(PAGE, String.valueOf(page));
		add(COUNT, String.valueOf(count));
		add(CONTAINS_PAID, String.valueOf(containsPaid));
	}

}
