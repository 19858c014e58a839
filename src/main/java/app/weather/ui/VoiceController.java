/*
 * Starts or stops the spoken weather for the current city through the SynthesizerManager
 * singleton. The playing state is always read from the synthesizer; none is kept here.
 */
package app.weather.ui;

import com.lu.ashionweather.speech.SynthesizerManager;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.base.BaseApplication;

/**
 * 不显示音频页时的天气语音播报：播放或停止当前城市的天气语音。
 */
public class VoiceController {

    private static VoiceController instance;

    public static synchronized VoiceController getInstance() {
        if (instance == null) {
            instance = new VoiceController();
        }
        return instance;
    }

    public boolean isPlaying() {
        return SynthesizerManager.getInstance().isPlaying();
    }

    /**
     * 语音按钮按播报状态显示。
     */
    public boolean isEnabled() {
        return isPlaying();
    }

    /**
     * 正在播报时停止，否则用默认播报人播报当前城市的天气。
     */
    public void toggle(boolean showVoiceTabTip) {
        SynthesizerManager manager = SynthesizerManager.getInstance();
        // A tap while speech is playing only stops it and starts nothing new.
        if (manager.isPlaying()) {
            manager.stop();
            return;
        }
        if (showVoiceTabTip) {
            WeatherUtils.reportVoiceClick();
        }
        // The voice name is stored first, and initialTts then reads it back through getPlayName,
        // so the engine is set up with the default voice before speak is called.
        manager.setPlayName(Utils.readDefaultVoiceName(BaseApplication.getAppContext()));
        manager.initialTts(manager.getPlayName());
        manager.speak(WeatherUtils.getWeatherVoice(WeatherUtils.getCurrentCityWeather(), false));
    }
}
