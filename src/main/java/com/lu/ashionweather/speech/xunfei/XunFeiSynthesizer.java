/*
 * Wraps the iFlytek SpeechSynthesizer behind the Synthesizer interface and turns engine events
 * into calls on the registered SpeechListener objects. The constructor registers the app id with
 * SpeechUtility, and initialTts must run before speaking, because it creates the engine and
 * applies parameters. Control calls such as speak, stop, pause and resume, and the SDK's
 * SynthesizerListener, both send integer state codes through onListenerCallback, which passes each
 * one to every listener in speechListeners.
 */
package com.lu.ashionweather.speech.xunfei;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.speech.SpeechListener;
import com.lu.ashionweather.speech.Synthesizer;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

import java.util.Map;

/**
 * 讯飞语音合成
 */

public class XunFeiSynthesizer implements Synthesizer {

    private static final String TAG = "XunFeiSynthesizer";

    protected Context mContext;

    private SpeechSynthesizer mSpeechSynthesizer;

    /**
     * Single shared instance handed out by getInstance; the constructor is still public, so other
     * instances can be created.
     */
    private static XunFeiSynthesizer xunFeiSynthesizer;

    /**
     * Lazy creation under the class lock, so concurrent first calls still get one instance and
     * SpeechUtility is set up only once through it.
     */
    public static synchronized XunFeiSynthesizer getInstance() {
        if (xunFeiSynthesizer == null) {
            xunFeiSynthesizer = new XunFeiSynthesizer();
        }
        return xunFeiSynthesizer;
    }

    public XunFeiSynthesizer() {
        initSpeech();
    }

    /**
     * 初始化失败则回调onError接口
     *
     * @param context 上下文
     */
    @Override
    public void initialTts(Context context, Map<String, String> maps) {

        LogUtil.e("SynthesizerManager", "使用讯飞--initialTts");
        this.mContext = context;

        // The engine is created only once; later calls reuse it and just reapply parameters, until
        // release nulls it.
        if (mSpeechSynthesizer == null) {
            mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        }
        // Runs before setParams, so the values in the given map are applied after this reset.
        mSpeechSynthesizer.setParameter("params", null);

        setParams(maps);
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            LogUtil.e("SynthesizerManager", "InitListener init() code = " + code);
            // Any non-zero init code is reported to listeners as state 1, which ends in onError.
            if (code != 0) {
                onListenerCallback(1);
            }
        }
    };

    /**
     * 设置参数，有speaker(发音人)等
     */
    public void setParams(Map<String, String> maps) {
        // A null map applies nothing; a non-null map requires that initialTts has already created
        // the engine, otherwise setParameter throws a NullPointerException.
        if (maps != null) {
            //设置参数
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                mSpeechSynthesizer.setParameter(entry.getKey(), entry.getValue());
            }

        }

    }

    @Override
    public void addSpeechListener(SpeechListener speechListener) {
        // Duplicates are skipped, so a listener registered twice is still notified once per event.
        if (!speechListeners.contains(speechListener)) {
            speechListeners.add(speechListener);
        }
    }

    @Override
    public void removeAllListener() {
        speechListeners.clear();
    }

    @Override
    public void removeSingleListener(SpeechListener speechListener) {
        speechListeners.remove(speechListener);
    }

    /**
     * 朗读文字
     */
    @Override
    public void speakText(String text) {

        // Before initialTts, or after release, nothing is spoken and no listener is called.
        if (mSpeechSynthesizer != null) {
            LogUtil.e("SynthesizerManager", "使用讯飞--speakText" + text);

            int code = mSpeechSynthesizer.startSpeaking(text, synthesizerListener);
            // startSpeaking returns 0 on success; any other code is reported as state 1 (onError)
            // right away.
            if (code != 0) {
                onListenerCallback(1);
                LogUtil.e("SynthesizerManager", "语音合成失败,错误码: " + code);
            }
        }
    }

    @Override
    public void auditionInterrupt() {
        // Only notifies listeners (state 2, onAuditionInterrupt); the engine itself is not touched
        // here.
        onListenerCallback(2);
    }

    @Override
    public void stop() {
        LogUtil.e("QAZ", "XunFei-stop");
        // Acts only while audio is playing; listeners are then sent state 4, the same code that
        // pause uses.
        if (mSpeechSynthesizer != null && mSpeechSynthesizer.isSpeaking()) {
            mSpeechSynthesizer.stopSpeaking();
            onListenerCallback(4);
        }
    }

    @Override
    public void pause() {
        if (mSpeechSynthesizer != null && mSpeechSynthesizer.isSpeaking()) {
            mSpeechSynthesizer.pauseSpeaking();
            onListenerCallback(4);
        }
    }

    @Override
    public void resume() {
        if (mSpeechSynthesizer != null) {
            // Listeners get state 5 on every call with a live engine, whether or not playback was
            // paused.
            mSpeechSynthesizer.resumeSpeaking();
            onListenerCallback(5);
        }
    }

    /**
     * 资源释放
     */
    @Override
    public void release() {
        if (mSpeechSynthesizer != null) {
            // Nulling the field after destroy lets a later initialTts build a fresh engine.
            mSpeechSynthesizer.destroy();
            mSpeechSynthesizer = null;
        }
    }

    @Override
    public boolean isPlaying() {
        if (mSpeechSynthesizer != null) {
            LogUtil.e("SynthesizerManager", "XunFei--isPlaying" + mSpeechSynthesizer.isSpeaking());
            return mSpeechSynthesizer.isSpeaking();
        }
        return false;
    }

    /**
     * 合成回调监听。
     */
    private final SynthesizerListener synthesizerListener = new SynthesizerListener() {
        //开始播放
        public void onSpeakBegin() {
            LogUtil.e(TAG, "开始播放");
            onListenerCallback(3);
        }

        // 暂停播放
        public void onSpeakPaused() {
            LogUtil.e(TAG, "暂停播放");
            onListenerCallback(4);
        }

        //继续播放
        public void onSpeakResumed() {
            LogUtil.e(TAG, "继续播放  SDK暂时没有回调");
            onListenerCallback(5);
        }

        //合成进度
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            LogUtil.e(TAG, "合成进度 ： " + percent);
        }

        // 播放进度
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            LogUtil.e(TAG, "播放进度 ： " + percent);
            // Progress goes straight to listeners instead of through onListenerCallback, because
            // it carries percent and position values.
            for (int i = 0; i < speechListeners.size(); i++) {
                SpeechListener tempSpeechListener = speechListeners.get(i);
                tempSpeechListener.onSpeakProgress(percent, beginPos, endPos);
            }
        }

        @Override
        public void onCompleted(SpeechError error) {
            // Only a clean finish reaches listeners, as state 7; an error is only logged.
            if (error == null) {
                onListenerCallback(7);
                LogUtil.e(TAG, "播放完成");
            } else if (error != null) {
                LogUtil.e("SynthesizerManager", "播放错误 ： " + error.getPlainDescription(true));
            }
            // The widget's voice state is reset whether playback finished normally or with an
            // error.
            if (AppConstant.StaticVariable.appWidgetUtils != null) {
                AppConstant.StaticVariable.appWidgetUtils.setVoiceCloseState();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            //获取与云端的会话id
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                LogUtil.e("SynthesizerManager", "session id =" + sid);
            }
        }
    };


    // 状态：1错误 2试听中断 3开始 4暂停 5继续 7完成
    @Override
    public void onListenerCallback(int state) {
        // Iterates by index over speechListeners; for example, state 4 calls onSpeakPaused on each
        // listener, and codes not in the switch, such as 6, call nothing.
        for (int i = 0; i < speechListeners.size(); i++) {
            SpeechListener tempSpeechListener = speechListeners.get(i);
            switch (state) {
                case 7:
                    tempSpeechListener.onSpeechFinish();
                    break;
                case 3:
                    tempSpeechListener.onSpeakBegin();
                    break;
                case 4:
                    tempSpeechListener.onSpeakPaused();
                    break;
                case 5:
                    tempSpeechListener.onSpeakResumed();
                    break;
                case 1:
                    tempSpeechListener.onError();
                    break;
                case 2:
                    tempSpeechListener.onAuditionInterrupt();
                default:
                    break;
            }
        }
    }

    /**
     * 初始化讯飞语音
     */
    private void initSpeech() {

        try {

            LogUtil.i("*******初始化******* 讯飞语音*****************");
            // Exceptions and Errors from SDK setup are caught, so construction never fails; a
            // failure only shows up later, through the engine's init code or startSpeaking codes.
            SpeechUtility.createUtility(BaseApplication.getContext(), "appid"
                    + AppConstant.Constant.Xunfei_Voice_Id);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        catch (Error error) {
        }
    }

}
