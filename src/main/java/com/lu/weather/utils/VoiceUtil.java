/*
 * Plays text aloud through the iFlytek speech synthesizer and reports when playback ends. A shared
 * instance comes from getInstance, and getNewInstance creates independent ones. Each has its own
 * synthesizer, built from the application context. doPlay reapplies all synthesis parameters
 * before each speak call. The completion callback notifies the registered PlayListener and resets
 * the speaker icon set with setplayView. A list of speaker icons can also be kept for callers.
 */
package com.lu.weather.utils;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.lu.ashionweather.R;
import com.lu.ashionweather.MyApplication;

import java.util.ArrayList;

public class VoiceUtil {
	private ArrayList<ImageView> audioPics;
	public ImageView img;
	public void setplayView(ImageView imgView){
		img=imgView;
	}
	/**
	 * mContext is set by its field initializer before this body runs, so initWidgets already has a
	 * context for the synthesizer.
	 */
	private VoiceUtil() {
		initWidgets();
	}

	
	private static VoiceUtil instance;

	/**
	 * Synchronized so two threads cannot both see null and create two shared synthesizers.
	 */
	public static synchronized VoiceUtil getInstance() {
		if (instance == null)
			instance = new VoiceUtil();
		return instance;
	}
	
	/**
	 * Each call builds a separate synthesizer, unlike the shared instance.
	 */
	public static VoiceUtil getNewInstance(){
		return new VoiceUtil();
	}

	private InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			System.out.println("InitListener init() code = " + code);
		}
	};

	private SynthesizerListener mTtsListener = new SynthesizerListener() {
		@Override
		public void onSpeakBegin() {
			System.out.println("开始播放");
		}

		@Override
		public void onSpeakPaused() {
			System.out.println("暂停播放");
		}

		@Override
		public void onSpeakResumed() {
			System.out.println("继续播放");
		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos,
				String info) {
			// 合成进度
			System.out.println("合成进度 ： " + percent);
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
			// 播放进度
			System.out.println("播放进度 ： " + percent);
		}

		@Override
		public void onCompleted(SpeechError error) {
			// The listener and the icon reset run after both success and error.
			if(onPlayListener != null)
				onPlayListener.onCompleted();
			if(img!=null)
				img.setBackgroundResource(R.drawable.weather_voice);
			if (error == null) {
				System.out.println("播放完成");
			} else if (error != null) {
				System.out.println("播放错误： " + error.getPlainDescription(true));
			}
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};


	//播放器
	private SpeechSynthesizer mTts;
	private Context mContext = MyApplication.getContextObject();

	

	/**
	 * Parameters are set again on every call, so a voice name changed through setPlayPersonName
	 * applies to the next playback. A non-zero start code is only printed, and no listener is
	 * called for it.
	 */
	public void doPlay(String content) {
		setParam(); // 设置参数
		int code = mTts.startSpeaking(content, mTtsListener);
		if (code != 0) {
			System.out.println("语音合成失败,错误码: " + code);
		}
	}


	public void stopPlay() {
		if(mTts != null)
			mTts.stopSpeaking();
	}

	private void initWidgets() {
		// 使用SpeechSynthesizer 合成语音
		mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
	}

	/**
	 * Clears earlier parameters and selects the cloud engine and voice. It sets speed, pitch and
	 * volume to 50, uses stream type 3 (the value of AudioManager.STREAM_MUSIC), asks for audio
	 * focus, and saves the output as a wav file.
	 */
	private void setParam() {
		// 清空参数
		mTts.setParameter("params", null);
		
		// Both sides are the same literal, so this branch always runs.
		if ("cloud".equals("cloud")) {
			mTts.setParameter("engine_type",
					"cloud");
			mTts.setParameter("voice_name",
					getPlayPersonName());
			
			//英文版
			if (!LanguageUtils.isChinaContainsTWUser()) 
			{
				// Outside the China/Taiwan language check, this fixed voice replaces the one set
				// through setPlayPersonName.
				mTts.setParameter("voice_name", "catherine");
			}
			
			// 设置合成语速
			mTts.setParameter("speed", "50");
			// 设置合成音调
			mTts.setParameter("pitch", "50");
			// 设置合成音量
			mTts.setParameter("volume", "50");
		}
		
		// 设置播放器音频流类型
		mTts.setParameter("stream_type", "3");
		
		// 设置播放合成音频打断音乐播放
		mTts.setParameter("request_audio_focus", "true");

		// 设置音频保存格式和路径
		mTts.setParameter("audio_format", "wav");
		// The file path is built from external storage each time the parameters are set.
		mTts.setParameter("tts_audio_path",
				 Environment.getExternalStorageDirectory() + "/msc/tts.wav");
	}

	
	/**
	 * Null until setPlayPersonName is called; whatever value it holds is passed as the voice name.
	 */
	private String playPersonName;
	public void setPlayPersonName(String name)
	{
		playPersonName = name;
	}
	
	private String getPlayPersonName()
	{
		return this.playPersonName;
	}
	
	public boolean isPlaying()
	{
		return mTts.isSpeaking();
	}
	
	public static interface PlayListener
	{
		public void onCompleted();
	}
	
	private PlayListener onPlayListener;
	
	public void setOnPlayListener(PlayListener istener)
	{
		this.onPlayListener = istener;
	}
	
	/**
	 * The list is created on first add, so getAudioPices returns null until an icon has been
	 * added.
	 */
	public void addVoicePic(ImageView image){
		if(audioPics==null)
			audioPics=new ArrayList<ImageView>();
		audioPics.add(image);
	}
	
	public void removeVoicePic(ImageView image){
		// Removes only the first matching entry; an icon added twice stays once.
		if(audioPics!=null&&audioPics.contains(image))
		audioPics.remove(image);
	}
	
	public ArrayList<ImageView> getAudioPices(){
		return audioPics;
	}
	
}
