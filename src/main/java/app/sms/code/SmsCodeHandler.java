/*
 * Receives SMS messages posted with what 1001 and a sender/body String array. It passes the
 * extractor's result to the callback on the handler's thread, and delivers the raw body when no
 * extractor was given.
 */
package app.sms.code;

import android.os.Handler;
import android.os.Message;

/**
 * 短信内容回调
 */
public class SmsCodeHandler extends Handler {

    public CodeCallback callback;
    public CodeExtractor codeExtractor;

    public SmsCodeHandler(CodeCallback callback) {
        this.callback = callback;
    }

    public SmsCodeHandler(CodeCallback callback, CodeExtractor codeExtractor) {
        this(callback);
        this.codeExtractor = codeExtractor;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 收到短信，obj为{发送者, 内容}
            case 1001:
                String[] sms = (String[]) msg.obj;
                // Malformed payloads are dropped; the cast above throws if obj is not a String
                // array.
                if (sms == null || sms.length != 2) return;
                if (this.callback != null) {
                    if (this.codeExtractor == null) {
                        // The default extractor is created once and reused for later messages.
                        this.codeExtractor = new RawCodeExtractor();
                    }
                    String code = this.codeExtractor.extractCode(sms[0], sms[1]);
                    callback.onCodeFound(code);
                }
                break;
        }
    }
}
