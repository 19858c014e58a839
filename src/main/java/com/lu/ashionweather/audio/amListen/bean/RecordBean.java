/*
 * Holds one album's latest update as a recycler row. With no constructor, callers fill the public
 * fields one by one, and the header flag switches the row between view types 241 and 242.
 */
package com.lu.ashionweather.audio.amListen.bean;

import com.lu.ashionweather.xima.net.bean.Album;

import com.lu.view.practicalRecyclerview.ItemType;

public class RecordBean implements ItemType {
    public long last_up_track_at;//最新更新时间
    public String last_up_track_cover_path;//封面截图
    public String last_up_track_title;//标题
    public int id;//专辑id
    public int last_up_track_id;//单集id
    public String albumTitle;//专辑标题
    /**
     * Starts at -1 rather than 0, so a row that is never given a progress keeps -1.
     */
    public long progress = -1;//进度
    public long duration;
    public boolean header;

    @Override
    public int itemType() {
        if (header) {
            return 241;
        } else {
            return 242;
        }
    }


    @Override
    public String toString() {
        return "RecordBean{" +
                "last_up_track_at=" + last_up_track_at +
                ", last_up_track_cover_path='" + last_up_track_cover_path + '\'' +
                ", last_up_track_title='" + last_up_track_title + '\'' +
                ", id=" + id +
                ", last_up_track_id=" + last_up_track_id +
                ", albumTitle='" + albumTitle + '\'' +
                ", progress=" + progress +
                ", duration=" + duration +
                ", header=" + header +
                '}';
    }

    /**
     * Declared after toString and not printed by it.
     */
    public Album album;
}
