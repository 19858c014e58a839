/*
 * A bound service that plays or stops a spoken weather report for the current city when the user
 * taps an ImageView the screen hands over through VoiceBinder. The static flag isPlayVoice (true
 * means idle) and the static voiceImg are shared by the click handler, the playback-completion
 * listener, the phone-ring listener, the static stop() and onDestroy, so every path that ends
 * playback resets the same state. onCreate has to run before any binder method, because that is
 * where voiceUtil and the call-state listener are set up. Each stop path also silences the
 * background sound started by MediaPlayerUtil.
 */
package com.lu.weather.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.utils.LanguageUtils;
import com.lu.weather.utils.MediaPlayerUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.VoiceUtil;
import com.lu.ashionweather.utils.WeatherUtils;

public class VoicePlayService extends Service {

    /**
     * True means idle and false means a report is playing. It is static so that the static stop()
     * and every binder see one state, and it is set back to true on completion, on an incoming
     * ring, on stop and on destroy.
     */
    public static boolean isPlayVoice = true;
    private VoiceBinder mVoiceBinder;
    /**
     * Static so that the static stop() can reach it. It is only assigned in onCreate, and the
     * binder's voice method calls it without a null check, so binding assumes onCreate has already
     * run.
     */
    private static VoiceUtil voiceUtil;
    private TelephonyManager telManager;
    private PhoneStateListener listener;

    public VoicePlayService() {
        mVoiceBinder = new VoiceBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mVoiceBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        voiceUtil = VoiceUtil.getInstance();
        // Natural end of the speech marks the service idle and stops the background sound that was
        // started together with it.
        voiceUtil.setOnPlayListener(new VoiceUtil.PlayListener() {
            @Override
            public void onCompleted() {
                isPlayVoice = true;
                MediaPlayerUtil.onStop();
            }
        });

        telManager = (TelephonyManager) getSystemService(
                Service.TELEPHONY_SERVICE);
        listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Only RINGING ends playback; off-hook and idle states are ignored, so the report
                // stops as soon as a call comes in.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    stop();
                }
            }
        };
        telManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with LISTEN_NONE so the ring listener no longer calls stop() after the
        // service is gone.
        telManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        isPlayVoice = true;
        MediaPlayerUtil.onStop();
        if (voiceUtil != null) {
            voiceUtil.stopPlay();
        }
    }

    /**
     * The last button passed to voice(). It is kept statically so the static stop() can restore
     * its idle icon.
     */
    private static ImageView voiceImg;

    /**
     * Does nothing when already idle; otherwise resets the flag, stops both sound sources and
     * restores the icon.
     */
    public static void stop() {
        if (!isPlayVoice) {
            isPlayVoice = true;
            MediaPlayerUtil.onStop();
            if (voiceUtil != null) {
                voiceUtil.stopPlay();
            }
            if (voiceImg != null) {
                voiceImg.setBackgroundResource(R.drawable.weather_voice);
            }
        }
    }

    public class VoiceBinder extends Binder {

        /**
         * The bubble's visibility is the screen's own (it follows VoiceUtil.isPlaying there).
         */
        public void voice(ImageView voiceImg, View voiceBubble) {
            voice(voiceImg);
        }

        /**
         * Starts the report as a click on the bound button does, when idle.
         */
        public void toVoice() {
            // Acts only when idle and a button is bound. performClick runs the listener set in
            // voice(), so the network check, analytics and voice choice all still apply.
            if (isPlayVoice && voiceImg != null) {
                voiceImg.performClick();
            }
        }

        public void stop() {
            VoicePlayService.stop();
        }

        public void voice(final ImageView voiceImg) {
            // Stored even when null, so passing null clears the shared button and later stop() and
            // toVoice() calls skip it.
            VoicePlayService.voiceImg = voiceImg;
            if (voiceImg != null) {

            // Syncs the icon with the real playback state, e.g. when a screen binds again while a
            // report is still playing.
            if(voiceUtil.isPlaying()){
                voiceImg.setBackgroundResource(R.drawable.voice_playing);
            }else{
                voiceImg.setBackgroundResource(R.drawable.weather_voice);
            }
            voiceImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LanguageUtils.isChinaMainlandUser()) {
                        Utils.addUmCount("ClickVoiceBtn", "语言", "中国");
                    } else {
                        Utils.addUmCount("ClickVoiceBtn", "语言", "外国");
                    }
                    // Offline: shows a toast and returns before the flag changes, so the service
                    // stays idle.
                    if (!Utils.isNetworkConnected(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.click_retry),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Users outside the isChinaContainsTWUser group always get the fixed "xiaoqi"
                    // voice; the others get their saved default voice.
                    if (!LanguageUtils.isChinaContainsTWUser()) {
                        voiceUtil.setPlayPersonName("xiaoqi");
                    } else {
                        voiceUtil.setPlayPersonName(
                                Utils.readDefaultVoiceName(getApplicationContext()));
                    }

                    if (isPlayVoice) {
                        voiceImg.setBackgroundResource(R.drawable.voice_playing);
                        voiceUtil.setplayView(voiceImg);
                        isPlayVoice = false;
                        WeatherInfo mWeatherInfo = null;
                        // Looks up the weather by the city id at currentCityIndex. If the map or
                        // the city list is empty, mWeatherInfo stays null and null is passed to
                        // getWeatherVoice.
                        if (Utils.getWeatherInfoMap().size() > 0
                                && Utils.getCityList().size() > 0) {
                            mWeatherInfo = Utils.getWeatherInfoMap()
                                    .get(Utils.getCityList()
                                            .get(AppConstant.StaticVariable.currentCityIndex));
                        }
                        voiceUtil.addVoicePic(voiceImg);
                        voiceUtil.doPlay(WeatherUtils.getWeatherVoice(mWeatherInfo,
                                false));
                        MediaPlayerUtil.onPlay(R.raw.sun);
                    } else {
                        // The stop branch does the same as the static stop() and also removes the
                        // image registered with addVoicePic.
                        voiceImg.setBackgroundResource(R.drawable.weather_voice);
                        isPlayVoice = true;
                        MediaPlayerUtil.onStop();
                        voiceUtil.stopPlay();
                        voiceUtil.removeVoicePic(voiceImg);
                    }
                }
            });
            }
        }
    }
}
