/*
 * Single callback with no arguments; it carries no result data.
 */
package com.lu.listener;

public interface OaidLoadListener {

    void onResult();
}
