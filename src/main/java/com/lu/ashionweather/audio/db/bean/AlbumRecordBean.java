/*
 * Album-level history record holding the album, its last played track, a last modification time,
 * an asc value and a title. Two records are equal when albumId and lastTrackId match, whatever
 * their other fields hold.
 */
package com.lu.ashionweather.audio.db.bean;

public class AlbumRecordBean extends BaseBean<AlbumRecordBean> {

    public int albumId;
    public int lastTrackId;
    public long lastModifies;
    public int asc;
    public String albumTitle;

    public AlbumRecordBean() {
    }

    /**
     * Takes the title first and stores trackId as lastTrackId.
     */
    public AlbumRecordBean(String albumTitle, int albumId, int trackId, long lastModifies, int asc) {
        this.albumId = albumId;
        this.lastTrackId = trackId;
        this.lastModifies = lastModifies;
        this.asc = asc;
        this.albumTitle = albumTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlbumRecordBean that = (AlbumRecordBean) o;
        if (albumId != that.albumId) return false;
        return lastTrackId == that.lastTrackId;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal records hash alike. For example, albumId 2
        // and lastTrackId 5 give 2*31+5 = 67; large ids just wrap around int.
        return albumId * 31 + lastTrackId;
    }

    @Override
    public String toString() {
        return "AlbumRecordBean{" +
                "albumTitle='" + albumTitle + '\'' +
                ", albumId=" + albumId +
                ", lastTrackId=" + lastTrackId +
                ", lastModifies=" + lastModifies +
                ", asc=" + asc +
                '}';
    }

    @Override
    public void inject(AlbumRecordBean separate) {
        this.albumId = separate.albumId;
        this.lastTrackId = separate.lastTrackId;
        this.lastModifies = separate.lastModifies;
        this.asc = separate.asc;
        this.albumTitle = separate.albumTitle;
    }
}
