/*
 * Shortens an ad SDK error message by cutting it at the first of several known markers, checked in
 * a fixed order. An empty or null message, one with no marker, or one whose cutting throws comes
 * back as given.
 */
package app.ads.honor;

import android.text.TextUtils;

public class ErrorMessageCleaner {

    /**
     * 精简荣耀广告的错误信息
     *
     * @param message 错误信息
     * @return 精简后的错误信息
     */
    public static String trimMessage(String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                return message;
            }
            String tag;
            // If the message already starts with the marker, it goes on to later checks. Otherwise
            // everything before the marker is dropped, e.g. "load fail code : 3" becomes "code :
            // 3".
            if (!message.startsWith("code :") && message.contains(tag = "code :")) {
                return message.substring(message.indexOf(tag));
            }
            if (!message.startsWith("impression") && message.contains(tag = "impression")) {
                return message.substring(message.indexOf(tag));
            }
            // This marker works the other way: it and the text after it are dropped, keeping only
            // what comes before.
            if (!message.startsWith("and reqId is :") && message.contains(tag = "and reqId is :")) {
                return message.substring(0, message.indexOf(tag));
            }
            // e.g. "client reqId 7,timeout" becomes "timeout".
            if (message.startsWith("client reqId") && message.contains(",")) {
                return message.substring(message.indexOf(",") + 1);
            }
        } catch (Exception ignored) {
        }
        return message;
    }
}
