package com.lu.ashionweather.xima.net;

/**
 * Result of one audio-server request: the converted body, or the error text.
 */
public interface Callback<T> {
    void success(T t);

    void fail(String msg);
}
