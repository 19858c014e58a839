/*
 * Turns an SMS sender and body into the string passed to CodeCallback.
 */
package app.sms.code;

public interface CodeExtractor {
    String extractCode(String sender, String content);
}
