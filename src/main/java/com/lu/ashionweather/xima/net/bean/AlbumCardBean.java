/*
 * List item grouping a tag name with a list of albums, reported to the list as type
 * ALBUM_CARD_TYPE.
 */
package com.lu.ashionweather.xima.net.bean;

import java.util.ArrayList;
import java.util.List;

import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 数据实体
 */
public class AlbumCardBean implements ItemType {
    private String TagName;
    private List<Album> albumList;
    public static final int ALBUM_CARD_TYPE = 6;

    public List<Album> getAlbumList() {
        // Never returns null: a missing list yields a new empty list on each call, so adding to
        // that list does not change the bean.
        return albumList == null ? new ArrayList<Album>() : albumList;
    }

    public String getTagName() {
        // A null tag name is returned as an empty string.
        return null == TagName ? "" : TagName;
    }

    public AlbumCardBean() {
    }

    public void setAlbumList(List<Album> albumList) {
        this.albumList = albumList;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public AlbumCardBean(String tagName, List<Album> albumList) {
        TagName = tagName;
        this.albumList = albumList;
    }

    @Override
    public int itemType() {
        return ALBUM_CARD_TYPE;
    }
}
