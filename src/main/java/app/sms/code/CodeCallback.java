/*
 * Receives what SmsCodeHandler extracted from a message, which may be an empty string.
 */
package app.sms.code;

public interface CodeCallback {
    void onCodeFound(String code);
}
