/*
 * Handles a widget tap that toggles spoken weather playback. If the intent has no weather under
 * the key WeatherInfo, or no widget helper is published in AppConstant.StaticVariable, it only
 * launches StartActivity. Otherwise it sets the VoiceUtil singleton's voice and completion
 * listener. It then either stops current playback or, when online, starts the spoken forecast
 * together with a sound clip from MediaPlayerUtil, and switches the widget's voice icon to match.
 * A PhoneStateListener stops playback when a call starts ringing.
 */
package com.lu.weather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.AppWidgetUtils;
import com.lu.utils.LanguageUtils;
import com.lu.weather.utils.MediaPlayerUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.VoiceUtil;
import com.lu.ashionweather.utils.WeatherUtils;

public class WidgetVoiceReceiver extends BroadcastReceiver {
    private VoiceUtil voiceUtil;
    private WeatherInfo weatherInfo;
    private AppWidgetUtils appWidgetUtils;
    /**
     * Static so the registration survives across receiver instances and can be found and removed
     * on the next tap.
     */
    private static PhoneStateListener phoneStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        weatherInfo = (WeatherInfo) intent.getSerializableExtra("WeatherInfo");

        // Without weather there is nothing to speak, so the app is opened instead and the early
        // return skips all voice setup.
        if (weatherInfo == null) {
            Intent mIntent = new Intent(Intent.ACTION_MAIN);
            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置启动模式
            mIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setClass(context, StartActivity.class);
            mIntent.setPackage(context.getPackageName());
            // 启动
            context.startActivity(mIntent);
            return;
        }
        // NotificationService publishes this helper when it redraws widgets; without it the voice
        // icon cannot be switched, so the app is opened instead.
        if (AppConstant.StaticVariable.appWidgetUtils == null) {
            Intent mIntent = new Intent(Intent.ACTION_MAIN);
            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置启动模式
            mIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setClass(context, StartActivity.class);
            mIntent.setPackage(context.getPackageName());
            // 启动
            context.startActivity(mIntent);
            return;
        }

        appWidgetUtils = AppConstant.StaticVariable.appWidgetUtils;

        voiceUtil = VoiceUtil.getInstance();
        // When LanguageUtils.isChinaContainsTWUser is false a fixed voice name is used; otherwise
        // the saved default voice name is read.
        if (!LanguageUtils.isChinaContainsTWUser()) {
            voiceUtil.setPlayPersonName("xiaoqi");
        } else {
            String name = Utils.readDefaultVoiceName(context);
            voiceUtil.setPlayPersonName(name);
        }
        // The listener is replaced on every tap; when speech finishes it stops the sound clip and
        // sets the widget icon back to closed.
        voiceUtil.setOnPlayListener(new VoiceUtil.PlayListener() {
            @Override
            public void onCompleted() {
                MediaPlayerUtil.onStop();
                appWidgetUtils.setVoiceCloseState();
            }
        });

        //点击时如果已经播放语音或暂停
        if (voiceUtil != null && voiceUtil.isPlaying()) {
            voiceUtil.stopPlay();//暂停播放
            MediaPlayerUtil.onStop();
            appWidgetUtils.setVoiceCloseState();
        } else {
            if (weatherInfo != null) {
                // Offline taps only show a retry toast; nothing plays and the icon is left
                // unchanged.
                if (!Utils.isNetworkConnected(context)) {
                    Toast.makeText(context, context.getString(R.string.click_retry), Toast.LENGTH_SHORT).show();//底部弹出Toast提示框
                } else {
                    //开启语音播报
                    appWidgetUtils.setVoicePlayingState();
                    // The icon switches to playing before speech starts; the completion listener,
                    // a second tap or a ringing call switches it back.
                    voiceUtil.doPlay(WeatherUtils.getWeatherVoice(weatherInfo, true));
                    MediaPlayerUtil.onPlay(R.raw.sun);
                }
            }
            //监听电话状态
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            PhoneStateListener listener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    switch (state) {
                        // Only a ringing call stops speech, the clip and the icon; off-hook and
                        // idle states are ignored.
                        case TelephonyManager.CALL_STATE_RINGING:
                            voiceUtil.stopPlay();
                            MediaPlayerUtil.onStop();
                            appWidgetUtils.setVoiceCloseState();
                            break;
                        default:
                            break;
                    }
                }
            };
            // A new listener replaces the previous one on every click that does not stop playback,
            // including offline clicks.
            if (phoneStateListener != null) {
                telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            phoneStateListener = listener;
            telManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);//监听通话状态
        }
    }
}
