/*
 * Computes the sig value for a request. The Builder collects key-value pairs into a sorted TreeMap
 * and the Signature copies it. get derives the signature once from the sorted pairs: Base64, then
 * HMAC-SHA1 keyed with appSecret, then MD5 hex. toMap returns the unsigned pairs for
 * CommonParameter to send alongside sig.
 */
package com.lu.ashionweather.xima.net.parameter;

import android.util.Base64;


import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 把传入的{@link TreeMap}生成带签字样式的字符串
 */
public class Signature {

	/** 客户端请求时的签名密钥 */
	public static final String appSecret = "YOUR_APP_SECRET";

	/** 根据构造者模式进行构造 */
	private Signature(Builder builder) {
		// Copying detaches the signature from the builder, so later with calls on the builder
		// don't change it.
		this.treeMap = new TreeMap<String, String>(builder.treeMap);
	}

	/**
	 * TreeMap keeps keys in natural string order, which fixes the order of pairs in the signed
	 * string whatever the insertion order.
	 */
	private final TreeMap<String, String> treeMap;

	/** 实际的签名内容 */
	private volatile String intern;

	/**
	 * Lazy double-checked initialization: volatile makes a value computed by one thread visible to
	 * others, and secret runs at most once per instance.
	 */
	public String get() {
		if (intern == null) {
			synchronized (this) {
				if (intern == null) {
					intern = secret();
				}
			}
		}
		return intern;
	}

	/**
	 * Returns a HashMap copy, so callers can add sig without touching the sorted map that was
	 * signed.
	 */
	public Map<String, String> toMap() {
		return new HashMap<>(treeMap);
	}

	/**
	 * 根据初始化的{@link TreeMap}生成签名字符串
	 */
	private String secret() {
		// Pairs are joined as key=value with '&' between, in key order: {b=2, a=1} gives
		// "a=1&b=2". A null value appears as the text "null".
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : treeMap.entrySet()) {
			if (builder.length() != 0) {
				builder.append("&");
			}
			builder.append(entry.getKey()).append('=').append(entry.getValue());
		}

		// NO_WRAP keeps the Base64 output on one line, so the HMAC input contains no line breaks.
		byte[] encode = Base64.encode(builder.toString().getBytes(),
				Base64.NO_WRAP);
		String base64 = new String(encode, Charset.forName("UTF-8"));

		byte[] genHMAC = genHMAC(base64, appSecret);

		// The final signature is the 32-character lowercase hex of the MD5 taken over the 20-byte
		// HMAC result.
		return md5(genHMAC);
	}

	/**
	 * 使用 HMAC-SHA1 进行签名
	 */
	/**
	 * Lowercase hex of the MD5 of the bytes.
	 */
	private static String md5(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			// b & 0xff turns a signed byte into the range 0..255 before formatting, so byte -1
			// prints "ff" rather than a sign-extended value.
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the raw HMAC-SHA1 bytes of data keyed by key, both encoded as UTF-8; if one of the
	 * caught exceptions occurs it prints the trace and returns null.
	 */
	public static byte[] genHMAC(String data, String key) {
		byte[] result = null;
		try {

			final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
			// 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
			SecretKeySpec signingKey = new SecretKeySpec(
					key.getBytes("UTF-8"), HMAC_SHA1_ALGORITHM);
			// 生成一个指定 Mac 算法 的 Mac 对象
			Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
			// 用给定密钥初始化 Mac 对象
			mac.init(signingKey);
			// 完成 Mac 操作
			result = mac.doFinal(data.getBytes("UTF-8"));

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 用户签名的构造者
	 * 
	 */
	public static class Builder {
		private final TreeMap<String, String> treeMap;

		public Builder() {
			this.treeMap = new TreeMap<String, String>();
		}

		/**
		 * Putting a key again replaces its value.
		 */
		public Builder with(String key, String value) {
			treeMap.put(key, value);
			return this;
		}

		/**
		 * putAll overrides existing keys, so the order of with calls decides which value wins.
		 */
		public Builder with(Map<String, String> args) {
			treeMap.putAll(args);
			return this;
		}

		public Signature build() {
			Signature signature = new Signature(this);
			return signature;
		}

	}

}
