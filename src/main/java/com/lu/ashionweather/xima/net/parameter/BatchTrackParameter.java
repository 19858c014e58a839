/*
 * Builds the parameter for fetching several tracks at once, joining the track ids into one
 * comma-separated string under ids.
 */
package com.lu.ashionweather.xima.net.parameter;

import java.util.List;
import java.util.Set;

/**
 * 封装了批量获取声音列表的参数
 */
public class BatchTrackParameter extends CommonParameter {

	/**
	 * 需要批量获取的音频id，多个用逗号分隔
	 */
	private static final String TRACK_IDS = "ids";

	/**
	 * Ids appear in the set's iteration order.
	 */
	public BatchTrackParameter(String deviceId, long timestamp, Set<String> ids) {
		super(deviceId, timestamp);
		int i = 0;
		// i counts the appended ids so a comma goes before every id except the first: {"3","7"}
		// gives "3,7", and an empty collection gives "".
		StringBuilder builder = new StringBuilder();
		for (String id : ids) {
			if (i != 0) {
				builder.append(',');
			}
			builder.append(id);
			i++;
		}
		add(TRACK_IDS, builder.toString());
	}

	public BatchTrackParameter(String deviceId, long timestamp, List<String> ids) {
		super(deviceId, timestamp);
		int i = 0;
		StringBuilder builder = new StringBuilder();
		for (String id : ids) {
			if (i != 0) {
				builder.append(',');
			}
			builder.append(id);
			i++;
		}
		add(TRACK_IDS, builder.toString());
	}

	/**
	 * Takes an already joined string and sends it unchanged.
	 */
	public BatchTrackParameter(String device_id, long timestamp, String ids) {
		super(device_id, timestamp);
		add(TRACK_IDS, ids);
	}

}
