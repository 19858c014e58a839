/*
 * Packs album play records as a JSON array under browse_records for submission, alongside the
 * common signed fields from CommonParameter.
 */
package com.lu.ashionweather.xima.net.parameter;

import com.lu.ashionweather.xima.net.bean.AlbumPlayRecord;
import com.lu.autoupdate.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑最新浏览记录提交的参数
 */
public class AlbumBrowseRecordParameter extends CommonParameter {
	/**
	 * 专辑浏览记录
	 */
	private static final String ALBUM_RECORDS = "browse_records";

	/**
	 * Wraps the single record in a one-element list, so the payload is a JSON array, the same
	 * shape the list constructor produces.
	 */
	public AlbumBrowseRecordParameter(String deviceId, long timestamp,
			AlbumPlayRecord playRecord) {
		super(deviceId, timestamp);
		List<AlbumPlayRecord> list = new ArrayList<>();
		list.add(playRecord);
		add(ALBUM_RECORDS, GsonUtil.toJson(list));
	}

	public AlbumBrowseRecordParameter(String deviceId, long timestamp,
			List<AlbumPlayRecord> playRecordList) {
		super(deviceId, timestamp);
		add(ALBUM_RECORDS, GsonUtil.toJson(playRecordList));
	}

}
