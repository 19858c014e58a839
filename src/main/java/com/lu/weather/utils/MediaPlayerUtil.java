/*
 * Plays one sound resource at a time through a single static MediaPlayer created with the
 * application context. onPlay replaces the player only when none exists or it is not playing.
 * onPause pauses it and onContinue resumes it, while onStop stops and releases it so the next
 * onPlay starts fresh.
 */
package com.lu.weather.utils;

import android.media.MediaPlayer;

import com.lu.ashionweather.MyApplication;

/**
 * 音频播放
 */
public class MediaPlayerUtil {

	static MediaPlayer player;

	/** 播放声音 */
	public static void onPlay(int resId) {
		// A call made while a sound is playing is ignored, even for a different resId.
		if (player == null || !isPlaying()) {
			try {
				if (player != null) {
					player.release();
					player = null;
				}
				player = MediaPlayer.create(MyApplication.getContextObject(), resId);
				player.start();
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("音频播放错误： " + e);
			}
		}
	}

	/** 关闭声音播放 */
	public static void onStop() {
		if (player != null) {
			if (isPlaying()) {
				player.pause();
				player.stop();
			}
			player.release();
			player = null;
		}
	}

	/** 暂停声音播放 */
	public static void onPause() {
		if (player != null && isPlaying()) {
			player.pause();
		}
	}

	/** 继续声音播放 */
	public static void onContinue() {
		if (player != null && !isPlaying()) {
			player.start();
		}
	}

	/** 判断是否正在播放 */
	public static boolean isPlaying() {
		// Dereferences player directly, so callers must first check that it is non-null, as every
		// method here does.
		return player.isPlaying();
	}
}
