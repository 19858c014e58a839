/*
 * Wraps the iFlytek SpeechSynthesizer as a TtsEngine singleton. The constructor sets up the SDK
 * utility. init2 creates or reuses the synthesizer and applies a parameter map, and speak starts
 * synthesis with a shared callback object. That callback and the engine's own calls turn playback
 * events into integer state codes, which notifyListeners dispatches to every listener in the list
 * shared through TtsEngine. release destroys the synthesizer, so init2 must run again before
 * speaking works.
 */
package app.speech.tts.xunfei;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.lu.base.BaseApplication;

import java.util.Map;

import app.weather.common.AppConstants;
import app.config.AppState;
import app.speech.tts.TtsEngine;
import app.speech.tts.TtsListener;
import app.weather.ui.WidgetUpdater;
import app.util.Logger;

public class XunFeiSynthesizer implements TtsEngine {
    public static XunFeiSynthesizer instance;
    public Context context;
    /**
     * Null until init2 and again after release; the playback methods check it before use.
     */
    public SpeechSynthesizer synthesizer;
    /**
     * A non-zero init code is reported to listeners as state 1, onError; success sends nothing.
     */
    public InitListener initListener = new InitListener() { // from class: app.speech.tts.xunfei.XunFeiSynthesizer.1
        @Override // com.iflytek.cloud.InitListener
        public void onInit(int code) {
            Logger.errorAt("SynthesizerManager", "InitListener init() code = " + code);
            if (code != 0) {
                XunFeiSynthesizer.this.notifyListeners(1);
            }
        }
    };
    /**
     * Translates SDK callbacks into state codes: begin 3, paused 4, resumed 5, completed 7, failed
     * 8. Progress is forwarded directly because notifyListeners carries no arguments.
     */
    public final SynthesizerListener synthesizerListener = new SynthesizerListener() { // from class: app.speech.tts.xunfei.XunFeiSynthesizer.2
        @Override // com.iflytek.cloud.SynthesizerListener
        public void onSpeakBegin() {
            Logger.errorAt("XunFeiSynthesizer", "开始播放");
            XunFeiSynthesizer.this.notifyListeners(3);
        }

        @Override // com.iflytek.cloud.SynthesizerListener
        public void onSpeakPaused() {
            Logger.errorAt("XunFeiSynthesizer", "暂停播放");
            XunFeiSynthesizer.this.notifyListeners(4);
        }

        @Override // com.iflytek.cloud.SynthesizerListener
        public void onSpeakResumed() {
            Logger.errorAt("XunFeiSynthesizer", "继续播放  SDK暂时没有回调");
            XunFeiSynthesizer.this.notifyListeners(5);
        }

        @Override // com.iflytek.cloud.SynthesizerListener
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            Logger.errorAt("XunFeiSynthesizer", "合成进度 ： " + percent);
        }

        @Override // com.iflytek.cloud.SynthesizerListener
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            Logger.errorAt("XunFeiSynthesizer", "播放进度 ： " + percent);
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSpeakProgress(percent, beginPos, endPos);
            }
        }

        @Override // com.iflytek.cloud.SynthesizerListener
        public void onCompleted(SpeechError error) {
            // A null error means playback finished normally and gives onCompleted; any error gives
            // onPlayError, not onError.
            if (error == null) {
                XunFeiSynthesizer.this.notifyListeners(7);
                Logger.errorAt("XunFeiSynthesizer", "播放完成");
            } else if (error != null) {
                Logger.errorAt("SynthesizerManager", "播放错误 ： " + error.getPlainDescription(true));
                XunFeiSynthesizer.this.notifyListeners(8);
            }
            // The play icons are refreshed after either outcome, when the widget updater is
            // present.
            WidgetUpdater settingsStore = AppState.settingsStore;
            if (settingsStore != null) {
                settingsStore.refreshPlayIcons();
            }
        }

        @Override // com.iflytek.cloud.SynthesizerListener
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                Logger.errorAt("SynthesizerManager", "session id =" + sid);
            }
        }
    };

    @Override // app.speech.tts.TtsEngine
    public void clearListeners() {
        // The list is the interface's static one, so this also drops listeners added through any
        // other TtsEngine.
        listeners.clear();
    }

    /**
     * Lazily creates the single instance under the class lock; the first call also runs initSdk
     * through the constructor.
     */
    public static synchronized XunFeiSynthesizer getInstance() {
        XunFeiSynthesizer xunFeiSynthesizer;
        synchronized (XunFeiSynthesizer.class) {
            if (instance == null) {
                instance = new XunFeiSynthesizer();
            }
            xunFeiSynthesizer = instance;
        }
        return xunFeiSynthesizer;
    }

    @Override // app.speech.tts.TtsEngine
    public void removeListener(TtsListener listener) {
        listeners.remove(listener);
    }

    public XunFeiSynthesizer() {
        initSdk();
    }

    @Override // app.speech.tts.TtsEngine
    public void init2(Context context, Map<String, String> params) {
        Logger.errorAt("SynthesizerManager", "使用讯飞--initialTts");
        this.context = context;
        // An existing synthesizer is reused, so the init listener fires only when one is first
        // created.
        if (this.synthesizer == null) {
            this.synthesizer = SpeechSynthesizer.createSynthesizer(context, this.initListener);
        }
        // Passing null for "params" clears earlier settings, so only the given map applies after
        // this call.
        this.synthesizer.setParameter("params", null);
        applyParams(params);
    }

    @Override // app.speech.tts.TtsEngine
    public void speak(String text) {
        if (this.synthesizer != null) {
            Logger.errorAt("SynthesizerManager", "使用讯飞--speakText" + text);
            // A non-zero return code is reported to listeners as onError and logged.
            int code = this.synthesizer.startSpeaking(text, this.synthesizerListener);
            if (code != 0) {
                notifyListeners(1);
                Logger.errorAt("SynthesizerManager", "语音合成失败,错误码: " + code);
            }
        }
    }

    @Override // app.speech.tts.TtsEngine
    public void notifyStopped() {
        notifyListeners(2);
    }

    @Override // app.speech.tts.TtsEngine
    public void addListener(TtsListener listener) {
        // A listener already present is not added twice, so it is not called twice per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void initSdk() {
        try {
            Logger.info("*******初始化******* 讯飞语音*****************");
            // Errors as well as exceptions are caught, so a failed SDK setup never escapes the
            // constructor; the exception is printed and the error dropped.
            SpeechUtility.createUtility(BaseApplication.getAppContext(), "appid" + AppConstants.signatureSuffix);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
        }
    }

    /**
     * Maps state codes to callbacks: 1 onError, 2 onStop, 3 begin, 4 paused, 5 resumed, 7
     * completed, 8 onPlayError. Any other code calls nothing, and each listener in list order
     * receives the same callback.
     */
    public void notifyListeners(int state) {
        for (int i = 0; i < listeners.size(); i++) {
            TtsListener listener = listeners.get(i);
            switch (state) {
                case 1:
                    listener.onError();
                    break;
                case 2:
                    listener.onStop();
                    break;
                case 3:
                    listener.onSpeakBegin();
                    break;
                case 4:
                    listener.onSpeakPaused();
                    break;
                case 5:
                    listener.onSpeakResumed();
                    break;
                case 7:
                    listener.onCompleted();
                    break;
                case 8:
                    listener.onPlayError();
                    break;
            }
        }
    }

    @Override // app.speech.tts.TtsEngine
    public boolean isPlaying() {
        if (this.synthesizer != null) {
            Logger.errorAt("SynthesizerManager", "XunFei--isPlaying" + this.synthesizer.isSpeaking());
            return this.synthesizer.isSpeaking();
        }
        return false;
    }

    /**
     * Sets each entry on the synthesizer, and a null map is skipped. The synthesizer must exist,
     * which init2 ensures before calling this.
     */
    public void applyParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                this.synthesizer.setParameter(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override // app.speech.tts.TtsEngine
    public void pause() {
        SpeechSynthesizer speechSynthesizer = this.synthesizer;
        // Pausing is attempted only while the SDK reports speaking, so pause while idle does
        // nothing.
        if (speechSynthesizer != null && speechSynthesizer.isSpeaking()) {
            this.synthesizer.pauseSpeaking();
        }
    }

    @Override // app.speech.tts.TtsEngine
    public void release() {
        SpeechSynthesizer speechSynthesizer = this.synthesizer;
        if (speechSynthesizer != null) {
            speechSynthesizer.destroy();
            // Clearing the field makes the next init2 create a fresh synthesizer and makes speak
            // do nothing until then.
            this.synthesizer = null;
        }
    }

    @Override // app.speech.tts.TtsEngine
    public void resume() {
        SpeechSynthesizer speechSynthesizer = this.synthesizer;
        if (speechSynthesizer != null) {
            speechSynthesizer.resumeSpeaking();
            // Listeners are told of the resume here directly, so onSpeakResumed comes from this
            // call as well as from the SDK callback if it fires.
            notifyListeners(5);
        }
    }

    @Override // app.speech.tts.TtsEngine
    public void stop() {
        Logger.errorAt("QAZ", "XunFei-stop");
        SpeechSynthesizer speechSynthesizer = this.synthesizer;
        // Stopping only happens while speaking, and listeners then get onSpeakPaused (code 4), not
        // onStop; onStop comes only from notifyStopped.
        if (speechSynthesizer != null && speechSynthesizer.isSpeaking()) {
            this.synthesizer.stopSpeaking();
            notifyListeners(4);
        }
    }
}
