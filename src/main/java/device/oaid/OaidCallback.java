/*
 * Receives an OAID result with its limited flag, or a failure message.
 */
package device.oaid;

public interface OaidCallback {
    void onOaidResult(String oaid, boolean isLimited);
    void onFail(String message);
}
