/*
 * Callback contract: an OAID with its tracking flag, or a failure message.
 */
package com.lu.oaid;

public interface OaidCallback {
    void onSuccuss(String oaid, boolean isOaidTracking);
    void onFail(String msg);
}
