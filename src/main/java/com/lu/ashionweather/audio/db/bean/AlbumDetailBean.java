/*
 * Album detail holding id, title, play count and score. inject overwrites all four fields with
 * those of another instance.
 */
package com.lu.ashionweather.audio.db.bean;

public class AlbumDetailBean extends BaseBean<AlbumDetailBean> {

    public int albumId;
    public String title;
    public long playCount;
    public String score;

    public AlbumDetailBean() {
    }

    @Override
    public void inject(AlbumDetailBean album) {
        this.albumId = album.albumId;
        this.title = album.title;
        this.playCount = album.playCount;
        this.score = album.score;
    }
}
