/*
 * Base for every request parameter here. It holds the fields sent on all calls (app key, client
 * type, API version, nonce, timestamp, device id) plus an extras map that subclasses fill through
 * add. toMap merges both into a Signature, which sorts them, and returns the pairs together with
 * the computed sig. refresh renews the timestamp and nonce, so the same object can be sent again
 * with a fresh signature.
 */
package com.lu.ashionweather.xima.net.parameter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CommonParameter implements Refreshable {

	private String nonce;

	private String deviceId;
	/**
	 * 渠道编号
	 */
	private final String appKey;

	public static final String APP_KEY_STR = "YOUR_APP_KEY";

	/**
	 * Request-specific keys added by subclasses; adding the same key again replaces its value.
	 */
	private final Map<String, String> extras;

	public CommonParameter(String deviceId, long timeStamp) {
		this(timeStamp);
		this.deviceId = deviceId;
	}

	/**
	 * A new random UUID nonce per instance makes each signed string differ, even when two
	 * timestamps are equal.
	 */
	private CommonParameter(long timeStamp) {
		this.nonce = UUID.randomUUID().toString();
		this.timeStamp = timeStamp;
		this.appKey = APP_KEY_STR;
		this.extras = new HashMap<String, String>();
	}

	/**
	 * Called through Refreshable; because toMap builds a new Signature on each call, the next
	 * toMap signs the new values.
	 */
	@Override
	public void refresh(long timeStamp) {
		this.timeStamp = timeStamp;
		nonce = UUID.randomUUID().toString();
	}

	/**
	 * 服务器接口版本
	 */
	private final String serverApiVersion = SERVER_API_VERSION_INT;

	/**
	 * 毫秒值
	 */
	private long timeStamp;
	/**
	 * 请求方IMEI或其他唯一标识
	 */
	public static final String DEVICE_ID = "device_id";
	/**
	 * 渠道编号
	 */
	public static final String APP_KEY = "app_key";
	/**
	 * 随机字符串
	 */
	public static final String NONCE = "nonce";
	/**
	 * 签名信息
	 */
	public static final String SIGNATURE = "sig";
	/**
	 * 毫秒值
	 */
	public static final String TIME_STAMP = "timestamp";
	/**
	 * 服务器接口版本
	 */
	public static final String SERVER_API_VERSION = "server_api_version";

	/**
	 * 服务器接口版本号
	 */
	public static final String SERVER_API_VERSION_INT = "1.0.0";
	/**
	 * 客户端类型
	 */
	public static final String CLIENT_OS_TYPE = "client_os_type";

	/** 客户端类型 */
	private final int clientOsType = CLIENT_OS_TYPE_ANDROID;
	/**
	 * Sent as client_os_type through clientOsType, and reused by RecommendAlbumParameter as
	 * device_type.
	 */
	public static final int CLIENT_OS_TYPE_ANDROID = 2;

	/**
	 * HashMap put means a later add with the same key overwrites, which is how setPage changes the
	 * page.
	 */
	public void add(String key, String value) {
		extras.put(key, value);
	}

	/**
	 * 把当前的对象转化成{@link Map}对象用于网络传输
	 */
	public Map<String, String> toMap() {
		// Each call signs the current state; the signature covers every entry except sig itself,
		// which is put in afterwards.
		Signature signature = getSignature();
		Map<String, String> result = signature.toMap();
		result.put(SIGNATURE, signature.get());
		return result;
	}

	/**
	 * Extras go in last through putAll, so an extra sharing a key with a fixed field overrides it:
	 * add("nonce", x) replaces the random nonce in both the sent map and the signature. A null
	 * deviceId is stored as a null value.
	 */
	private Signature getSignature() {
		Signature signature = new Signature.Builder()
		// 渠道编号
				.with(APP_KEY, appKey)
				// 客户端类型
				.with(CLIENT_OS_TYPE, String.valueOf(clientOsType))
				// 服务器接口版本
				.with(SERVER_API_VERSION, serverApiVersion)
				// 随机字符串
				.with(NONCE, nonce)
				// 毫秒 long 值
				.with(TIME_STAMP, String.valueOf(timeStamp))
				// 调用方标识，通常填 IMEI 或其他唯一标识
				.with(DEVICE_ID, deviceId).with(extras).build();
		return signature;
	}

}
