/*
 * Base type for beans that copy another instance's fields into themselves.
 */
package com.lu.ashionweather.audio.db.bean;

public abstract class BaseBean<T> {

    public abstract void inject(T info);
}
