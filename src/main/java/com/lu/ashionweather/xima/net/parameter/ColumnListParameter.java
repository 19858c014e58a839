/*
 * Parameters for listing columns, either with no id or for one column identified by its id.
 */
package com.lu.ashionweather.xima.net.parameter;

public class ColumnListParameter extends CommonParameter {
	/**
	 * 栏目id
	 */
	private static final String COLUMN_ID = "id";

	/**
	 * Sends only the common fields; no id key is added.
	 */
	public ColumnListParameter(String deviceId, long timestamp) {
		super(deviceId, timestamp);
	}

	public ColumnListParameter(String deviceId, long timestamp, long columnId) {
		super(deviceId, timestamp);
		add(COLUMN_ID, String.valueOf(columnId));
	}

}
