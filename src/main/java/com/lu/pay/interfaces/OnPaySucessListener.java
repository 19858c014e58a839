/*
 * Callback contract reporting a payment's outcome: success, or an error message.
 */
package com.lu.pay.interfaces;

public interface OnPaySucessListener {
    void onPaySucess();

    void onPayError(String errorMsg);
}
