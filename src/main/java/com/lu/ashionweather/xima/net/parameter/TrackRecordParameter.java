/*
 * Submits track play records as a JSON array under track_records, signed along with the common
 * fields.
 */
package com.lu.ashionweather.xima.net.parameter;

import com.lu.ashionweather.xima.net.bean.TrackPlayRecord;
import com.lu.autoupdate.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交音频最新记录的参数
 */
public class TrackRecordParameter extends CommonParameter {

	/**
	 * 音频播放记录
	 */
	private static final String TRACK_RECORDS = "track_records";

	/**
	 * One record is wrapped in a list so the payload stays an array, matching the list
	 * constructor.
	 */
	public TrackRecordParameter(String deviceId, long timestamp,
			TrackPlayRecord trackPlayRecord) {
		super(deviceId, timestamp);
		List<TrackPlayRecord> list = new ArrayList<>();
		list.add(trackPlayRecord);
		add(TRACK_RECORDS, GsonUtil.toJson(list));
	}

	public TrackRecordParameter(String deviceId, long timestamp,
			List<TrackPlayRecord> playRecordList) {
		super(deviceId, timestamp);
		add(TRACK_RECORDS, GsonUtil.toJson(playRecordList));
	}
}
