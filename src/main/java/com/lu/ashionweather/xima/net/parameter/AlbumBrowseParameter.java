/*
 * Builds the request parameters for browsing one album's contents. It adds the album id, and
 * optionally sort and paging, to the common signed fields of CommonParameter, storing every value
 * as a string in the parent's extras map.
 */
package com.lu.ashionweather.xima.net.parameter;

/**
 * 专辑浏览参数封装
 */
public class AlbumBrowseParameter extends CommonParameter {

	/**
	 * 专辑id
	 */
	public static final String ALBUM_ID = "album_id";

	/**
	 * Sends only the album id, so sort, page and count are left unset in the request.
	 */
	public AlbumBrowseParameter(String device_id, long timestamp, int albumId) {
		super(device_id, timestamp);
		add(ALBUM_ID, String.valueOf(albumId));
	}

	/**
	 * 当前用户的access_token
	 */
	public static final String ACCESS_TOKEN = "access_token";
	/**
	 * 当前用户第三方平台id
	 */
	public static final String THIRD_UID = "third_uid";

	/**
	 * 当前页码
	 */
	public static final String PAGE = "page";

	/**
	 * 分页大小
	 */
	public static final String COUNT = "count";

	/**
	 * 排序条件
	 */
	public static final String SORT = "sort";

	/**
	 * 正序排序
	 */
	public static final String ASC = "asc";

	/**
	 * 倒序排序
	 */
	public static final String DESC = "desc";

	/**
	 * time_asc（按上架时间从远到近）
	 */
	public static final String TIME_ASC = "time_asc";

	/**
	 * time_desc(上架时间从近到远）
	 */
	public static final String TIME_DESC = "time_desc";

	/**
	 * The sort constants above (ASC, DESC, TIME_ASC, TIME_DESC) supply values for sort;
	 * String.valueOf turns a null sort into the text "null".
	 */
	public AlbumBrowseParameter(String device_id, long timestamp, int albumId,
			String sort, int page, int count) {
		super(device_id, timestamp);
		add(ALBUM_ID, String.valueOf(albumId));
		add(SORT, String.valueOf(sort));
		add(PAGE, String.valueOf(page));
		add(COUNT, String.valueOf(count));
	}
}
