/*
 * Single-method callback asked to begin a load.
 */
package com.lu.news.listener;

public interface LoadNewsListener {
    void startLoad();
}
