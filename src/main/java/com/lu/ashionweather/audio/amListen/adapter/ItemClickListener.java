/*
 * Generic callback the adapters call with a tapped row's item and its adapter position.
 */
package com.lu.ashionweather.audio.amListen.adapter;

public interface ItemClickListener<T> {
    void onItemClick(T data, int position);
}
