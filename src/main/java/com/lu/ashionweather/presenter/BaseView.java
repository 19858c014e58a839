/*
 * Callback contract that reports success or failure, each with an untyped result object.
 */
package com.lu.ashionweather.presenter;

public interface BaseView {
    void onSuccess(Object obj);

    void onFail(Object obj);
}
