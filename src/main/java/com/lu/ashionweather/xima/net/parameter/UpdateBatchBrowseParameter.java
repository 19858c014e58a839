/*
 * Parameters for a batch browse update: the album ids are sent unchanged as one preformatted
 * string under ids.
 */
package com.lu.ashionweather.xima.net.parameter;

/**
 * 批量更新数据的参数设置
 */
public class UpdateBatchBrowseParameter extends CommonParameter {
	/**
	 * 专辑id集合
	 */
	private static final String IDS = "ids";

	public UpdateBatchBrowseParameter(String deviceId, long timestamp,
			String ids) {
		super(deviceId, timestamp);
		add(IDS, ids);
	}
}
