package com.lu.ashionweather.xima.net.parameter;

/**
 * A request parameter that takes a new timestamp (and nonce) before it is sent again.
 */
public interface Refreshable {
    void refresh(long timeStamp);
}
