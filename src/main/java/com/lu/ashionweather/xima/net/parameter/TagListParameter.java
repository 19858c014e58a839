/*
 * Parameters for a tag list request: category id and type are added exactly as given, with no
 * conversion.
 */
package com.lu.ashionweather.xima.net.parameter;

/**
 * 获取标签的参数
 */
public class TagListParameter extends CommonParameter {
	/**
	 * 分类id
	 */
	public static final String CATEGORY_ID = "category_id";
	/**
	 * 类型
	 */
	public static final String TYPE = "type";

	public TagListParameter(String deviceId, long timestamp, String categoryId,
			String type) {
		super(deviceId, timestamp);
		add(CATEGORY_ID, categoryId);
		add(TYPE, type);
	}
}
