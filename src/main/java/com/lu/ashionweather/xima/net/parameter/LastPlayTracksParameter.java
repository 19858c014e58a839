/*
 * Requests the tracks of an album around a previously played track, given the album id, track id,
 * page size and sort direction. Paid tracks are always excluded, because contains_paid is hard-set
 * to "false" and has no argument.
 */
package com.lu.ashionweather.xima.net.parameter;

/**
 * 获取上次播放位置附近音频列表的参数
 */
public class LastPlayTracksParameter extends CommonParameter {

	/**
	 * 专辑id 必须
	 */
	private static final String strAlbum_id = "album_id";
	/**
	 * 上次播放的音频，获取这个id之后的音频
	 */
	private static final String strTrack_id = "track_id";

	/**
	 * 分页大小
	 */
	private static final String strCount = "count";
	/**
	 * 排序条件：desc（由上到下，由新到旧）、asc（由下到上，由旧到新）
	 * 
	 */
	private static final String strSort = "sort";

	/**
	 * 是否包括付费音频
	 */
	private static final String strContains_paid = "contains_paid";

	/**
	 * @param album_id
	 * @param track_id
	 * @param count
	 * @param isAsc
	 *            是否是升序排列
	 */
	public LastPlayTracksParameter(String device_id, long timestamp,
			int album_id, int track_id, int count, boolean isAsc) {
		super(device_id, timestamp);
		add(strAlbum_id, String.valueOf(album_id));
		add(strTrack_id, String.valueOf(track_id));
		add(strCount, String.valueOf(count));
		// isAsc true sends "asc" (older to newer) and false sends "desc" (newer to older); no
		// other sort value can be produced here.
		add(strSort, isAsc ? "asc" : "desc");
		// 默认都没有付费内容
		add(strContains_paid, String.valueOf(false));
	}

}
