/*
 * Watches the SMS provider between start and stop. On each change it reads the newest inbox
 * message dated after start and hands its sender and body to SmsCodeHandler as message 1001. The
 * handler also serves as the observer's handler, so onChange runs on that handler's thread.
 */
package app.main.sms.code;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;

import app.sms.code.CodeCallback;
import app.sms.code.CodeExtractor;
import app.sms.code.SmsCodeHandler;

/**
 * 监听收件箱：start 之后收到的新短信交给 SmsCodeHandler 提取验证码
 */
public class SmsCodeReceiver extends ContentObserver {
    /**
     * Only the inbox is queried, although start registers for the whole SMS tree.
     */
    private static final Uri SMS_URI = Uri.parse("content://sms/inbox");

    public Context context;
    public SmsCodeHandler handler;
    public long startTime;

    public SmsCodeReceiver(Context context, CodeCallback callback, CodeExtractor codeExtractor) {
        this(context, new SmsCodeHandler(callback, codeExtractor));
    }

    /**
     * Holds the application context, so a registered observer does not keep an Activity alive.
     */
    private SmsCodeReceiver(Context context, SmsCodeHandler handler) {
        super(handler);
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = null;
        try {
            // Only rows dated after startTime are read, newest first. Messages that arrived before
            // start are therefore never reported.
            cursor = context.getContentResolver().query(SMS_URI, new String[]{"address", "body"},
                    "date > ?", new String[]{String.valueOf(startTime)}, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                // The message object is a two-element array of sender address then body, in the
                // order of the query's columns.
                Message message = handler.obtainMessage(1001, new String[]{cursor.getString(0), cursor.getString(1)});
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            // 无读短信权限或无短信库时不处理
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
