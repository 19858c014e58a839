/*
 * Click listener that receives an album together with its position in the list.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.Album;

public interface OnAlbumClick {
    void onClick(int position, Album album);
}
