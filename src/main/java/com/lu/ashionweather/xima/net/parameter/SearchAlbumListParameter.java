package com.lu.ashionweather.xima.net.parameter;

/**
 * 搜索专辑列表的参数封装
 */
public class SearchAlbumListParameter extends CommonParameter {

	/**
	 * 搜索的关键词
	 */
	public static final String Q = "q";

	/**
	 * 分类id
	 */
	public static final String CATEGORY_ID = "category_id";
	/**
	 * 指定专辑结果排序的计算维度
	 */
	public static final String CALC_DIMENSION = "calc_dimension";

	/**
	 * 当前页码
	 */
	public static final String PAGE = "page";

	/**
	 * 每页的大小
	 */
	public static final String COUNT = "count";

	/**
	 * 是否包含vip专辑
	 */
	private static final String CONTAINS_PAID = "contains_paid";

	/**
	 * @param q
	 *            搜索的关键词
	 * @param categoryId
	 *            分类id
	 * @param calcDimension
	 *            排序计算维度
	 * @param page
	 *            页面
	 * @param count
	 *            每页大小
	 * @param containsPaid
	 *            是否包含付费专辑
	 */
	public SearchAlbumListParameter(String device_id, long timestamp, String q,
			int categoryId, int calcDimension, int page, int count,
			boolean containsPaid) {
		// The only constructor that sends category_id.
		super(device_id, timestamp);
		add(Q, q);
		add(CATEGORY_ID, String.valueOf(categoryId));
		add(CALC_DIMENSION, String.valueOf(calcDimension));
		add(PAGE, String.valueOf(page));
		add(COUNT, String.valueOf(count));
		add(CONTAINS_PAID, String.valueOf(containsPaid));
	}

	/**
	 * @param q
	 *            搜索的关键词
	 * @param calcDimension
	 *            排序计算维度
	 * @param page
	 *            页面
	 * @param count
	 *            每页大小
	 * @param containsPaid
	 *            是否包含付费专辑
	 */
	public SearchAlbumListParameter(String device_id, long timestamp, String q,
			int calcDimension, int page, int count, boolean containsPaid) {
		// Leaves out category_id entirely.
		super(device_id, timestamp);
		add(Q, q);
		add(CALC_DIMENSION, String.valueOf(calcDimension));
		add(PAGE, String.valueOf(page));
		add(COUNT, String.valueOf(count));
		add(CONTAINS_PAID, String.valueOf(containsPaid));
	}

	/**
	 * Replaces the page value. The change is signed on the next toMap call.
	 */
	public void setPage(int curPage) {
		add(PAGE, String.valueOf(curPage));
	}

}
