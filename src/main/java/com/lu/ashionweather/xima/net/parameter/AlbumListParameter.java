/*
 * Holds the query for a category's album list on the discovery page, with an optional tag, a sort
 * dimension, paging and a paid-content flag. setPage lets the same instance fetch later pages.
 */
package com.lu.ashionweather.xima.net.parameter;

import android.text.TextUtils;

/**
 * 传入发现页面专辑列表的参数
 */
public class AlbumListParameter extends CommonParameter {

	/**
	 * 分类id
	 */
	public static final String CATEGORY_ID = "category_id";

	/**
	 * 专辑标签
	 */
	public static final String TAG_NAME = "tag_name";
	/**
	 * 指定专辑结果排序的计算维度
	 */
	public static final String CALC_DIMENSION = "calc_dimension";
	/**
	 * 当前页码
	 */
	public static final String PAGE = "page";
	/**
	 * 分页大小
	 */
	public static final String COUNT = "count";
	/**
	 * 是否包含vip专辑
	 */
	public static final String CONTAINS_PAID = "contains_paid";

	/**
	 * @param categoryId
	 *            分类编号
	 * @param tagName
	 *            标签名，为空时不传
	 * @param calcDimension
	 *            排序计算维度
	 * @param page
	 *            页面
	 * @param count
	 *            每页大小
	 * @param containsPaid
	 *            是否包含付费专辑
	 */
	public AlbumListParameter(String device_id, long timestamp, int categoryId,
			String tagName, int calcDimension, int page, int count,
			boolean containsPaid) {
		super(device_id, timestamp);
		add(CATEGORY_ID, String.valueOf(categoryId));
		// TextUtils.isEmpty is true for both null and "", so in either case the tag_name key is
		// left out rather than sent empty.
		if (!TextUtils.isEmpty(tagName)) {
			add(TAG_NAME, tagName);
		}
		add(CALC_DIMENSION, String.valueOf(calcDimension));
		add(PAGE, String.valueOf(page));
		add(COUNT, String.valueOf(count));
		// String.valueOf(boolean) sends "true" or "false".
		add(CONTAINS_PAID, String.valueOf(containsPaid));
	}

	/**
	 * add replaces the existing page entry in the map, so paging can reuse this object; nonce and
	 * timestamp stay as they were and are renewed only by refresh.
	 */
	public void setPage(int curPage) {
		add(PAGE, String.valueOf(curPage));
	}
}
