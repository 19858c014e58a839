/*
 * Requests the contents of one column by id, with the page size fixed at 50 items.
 */
package com.lu.ashionweather.xima.net.parameter;

public class ColumnContentParameter extends CommonParameter {
	/**
	 * 栏目id
	 */
	private static final String COLUMN_ID = "id";

	/**
	 * 分页大小
	 */
	private static final String COUNT = "count";

	public ColumnContentParameter(String deviceId, long timestamp, long columnId) {
		super(deviceId, timestamp);
		add(COLUMN_ID, String.valueOf(columnId));
		// Page size is not a constructor argument, so every request asks for 50.
		add(COUNT, String.valueOf(50));
	}

}
