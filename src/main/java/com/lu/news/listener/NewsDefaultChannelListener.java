/*
 * Callback that receives a channel as one string.
 */
package com.lu.news.listener;

public interface NewsDefaultChannelListener {
    public void onChannel(String translation);

}
