/*
 * Submits album exposure records as a JSON array under exposure_records, built on the shared
 * signed parameters of CommonParameter.
 */
package com.lu.ashionweather.xima.net.parameter;

import com.lu.ashionweather.xima.net.bean.ExposureRecord;
import com.lu.autoupdate.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑曝光提交的参数
 */
public class AlbumExposureParameter extends CommonParameter {

	/**
	 * 曝光数据
	 */
	public static final String EXPOSURE_RECORDS = "exposure_records";

	public AlbumExposureParameter(String deviceId, long timestamp,
			List<ExposureRecord> records) {
		super(deviceId, timestamp);

		add(EXPOSURE_RECORDS, GsonUtil.toJson(records));
	}

	public AlbumExposureParameter(String deviceId, long timestamp,
			ExposureRecord record) {
		super(deviceId, timestamp);
		// Capacity 1 fits the single record; wrapping it keeps the payload an array, like the list
		// constructor produces.
		List<ExposureRecord> recordList = new ArrayList<>(1);
		recordList.add(record);
		add(EXPOSURE_RECORDS, GsonUtil.toJson(recordList));
	}
}
