/*
 * Receives a payment outcome: onSuccess for success, onResult with a message otherwise.
 */
package app.pay.callback;

/**
 * 支付结果的回调
 *
 */
public interface PayCallback {

    void onSuccess();

    void onResult(String result);
}
