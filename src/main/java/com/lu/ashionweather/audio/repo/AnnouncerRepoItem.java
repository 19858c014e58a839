/*
 * Holds one announcer entry: either the weather item or a remote track, with its album's title,
 * covers, play URL and timing, plus the open and checked flags set by the repository and the UI.
 * An instance is filled through setters, copied from another item, or built straight from a track.
 * itemType gives the single view type used in the recycler list.
 */
package com.lu.ashionweather.audio.repo;

import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.ashionweather.xima.utils.XiMaUtils;
import com.lu.view.practicalRecyclerview.ItemType;

public class AnnouncerRepoItem implements ItemType {
    private String albumId = "";
    private String title = "";
    private String titleDesc = "";
    private String url = "";
    private int duration;
    private String imageSmallUrl = "";
    private String imageMiddleUrl = "";
    private String imageLargeUrl = "";
    private long updateTime;
    /**
     * New items start open; the repository then sets this from saved preferences.
     */
    private boolean open = true;
    private boolean checked;
    /**
     * The repository compares this with ANNOUNCER_TYPE_WEATHER and ANNOUNCER_TYPE_URL. The
     * no-argument constructor leaves it null until it is set.
     */
    private String type;
    private int trackId;

    /**
     * The track constructor sets this to 1 or 0 from its flag.
     */
    private int asc;// 是否升序

    public AnnouncerRepoItem() {
    }

    /**
     * Copies every field of item, flags and asc included, through setAnnounceItem.
     */
    public AnnouncerRepoItem(AnnouncerRepoItem item) {
        this.setAnnounceItem(item);
    }

    /**
     * Takes album id and title from the track's own album, whereas the repository's batch path
     * uses column data when it has it. Duration is scaled by 1000 as in that path.
     */
    public AnnouncerRepoItem(Track track, boolean isAsc) {
        this.type = "ANNOUNCER_TYPE_URL";
        this.albumId = track.getSubordinatedAlbum().getId() + "";
        this.trackId = track.getId();
        this.title = track.getSubordinatedAlbum().getAlbumTitle();
        this.titleDesc = track.getTrackTitle();
        this.url = track.getPlayUrl64();
        this.imageSmallUrl = track.getCoverUrlSmall();
        this.imageMiddleUrl = track.getCoverUrlMiddle();
        this.imageLargeUrl = track.getCoverUrlLarge();
        this.duration = track.getDuration() * 1000;
        this.updateTime = track.getUpdatedAt();

        this.asc = (isAsc ? 1 : 0);

    }

    /**
     * View type returned by itemType.
     */
    public static final int ANNOUNCER_REPO_ITEM = 1;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        // A null title reads as empty. Other titles pass through XiMaUtils.removeContainsXiMa on
        // every read, while the stored value stays unchanged.
        return title == null ? "" : XiMaUtils.removeContainsXiMa(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageSmallUrl() {
        return imageSmallUrl;
    }

    public void setImageSmallUrl(String imageSmallUrl) {
        this.imageSmallUrl = imageSmallUrl;
    }

    public String getImageMiddleUrl() {
        return imageMiddleUrl;
    }

    public void setImageMiddleUrl(String imageMiddleUrl) {
        this.imageMiddleUrl = imageMiddleUrl;
    }

    public String getImageLargeUrl() {
        return imageLargeUrl;
    }

    public void setImageLargeUrl(String imageLargeUrl) {
        this.imageLargeUrl = imageLargeUrl;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public int getAsc() {
        return asc;
    }

    public void setAsc(int asc) {
        this.asc = asc;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Reads title and the other fields directly instead of through getters, so the stored title is
     * copied without being filtered.
     */
    public void setAnnounceItem(AnnouncerRepoItem item) {
        this.albumId = item.getAlbumId();
        this.title = item.title;
        this.titleDesc = item.titleDesc;
        this.url = item.url;
        this.imageSmallUrl = item.imageSmallUrl;
        this.imageMiddleUrl = item.imageMiddleUrl;
        this.imageLargeUrl = item.imageLargeUrl;

        this.updateTime = item.updateTime;
        this.open = item.open;
        this.checked = item.checked;
        this.type = item.type;
        this.trackId = item.trackId;
        this.duration = item.duration;
        this.asc = item.asc;
    }

    @Override
    public String toString() {
        // Shows only title, description, URL, type and checked.
        return "AnnouncerRepoItem{" +
                "title='" + title + '\'' +
                ", titleDesc='" + titleDesc + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", checkd='" + checked + '\'' +
                '}';
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int itemType() {
        return ANNOUNCER_REPO_ITEM;
    }
}
