/*
 * Passes the body through unchanged; SmsCodeHandler falls back to it when no extractor is set.
 */
package app.sms.code;

/**
 * 直接返回短信内容
 */
public class RawCodeExtractor implements CodeExtractor {
    @Override
    public String extractCode(String sender, String content) {
        return content;
    }
}
