/*
 * Holds one row of the announcer list: either a track, filled from a Track by the two-argument
 * constructor or by the setters, or a weather entry built with the no-argument constructor and
 * setters. The type string tells the two kinds apart. The closable, checked and enabledFlag fields
 * carry on/off state that list code reads back through the getters.
 */
package app.announcer;

import com.lu.ashionweather.xima.net.bean.Track;

import com.lu.view.practicalRecyclerview.ItemType;
import com.lu.ashionweather.xima.utils.XiMaUtils;

public class AnnouncerItem implements ItemType {
    public String albumId = "";       // 专栏ID
    public String albumTitle = "";
    public String trackTitle = "";
    public String playUrl = "";
    public int trackId;
    public boolean checked;
    public String type;
    public String coverUrlMiddle = "";  // 中图
    public long updatedAt;              // 最后更新时间
    public boolean closable = true;     // 是否开启（未被用户关闭）
    /**
     * No setter writes this field; only the Track constructor sets it, so items built with the
     * no-argument constructor keep 0.
     */
    public int enabledFlag;
    public int duration;

    /**
     * @param track   曲目
     * @param enabled 标记，保存为 1 或 0
     */
    public AnnouncerItem(Track track, boolean enabled) {
        // This constructor always marks the item as a URL track. The album's numeric id is turned
        // into a string so it compares equal to the string album ids kept in the id sets.
        type = "ANNOUNCER_TYPE_URL";
        albumId = track.getSubordinatedAlbum().getId() + "";
        trackId = track.getId();
        albumTitle = track.getSubordinatedAlbum().getAlbumTitle();
        trackTitle = track.getTrackTitle();
        playUrl = track.getPlayUrl64();
        track.getCoverUrlSmall();
        coverUrlMiddle = track.getCoverUrlMiddle();
        track.getCoverUrlLarge();
        // The Track duration is scaled by 1000, so a track duration of 90 is stored as 90000.
        duration = track.getDuration() * 1000;
        updatedAt = track.getUpdatedAt();
        enabledFlag = enabled ? 1 : 0;
    }

    /**
     * This form leaves type null until setType is called, while the string fields start empty and
     * closable starts true.
     */
    public AnnouncerItem() {

    }

    @Override
    public int itemType() {
        // Every instance reports the same view type, 1, whichever kind of row it is.
        return 1;
    }

    public String getAlbumId() {
        return albumId;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public int getDuration() {
        return duration;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public String getDisplayAlbumTitle() {
        // A null title yields an empty string instead of being passed to
        // XiMaUtils.removeContainsXiMa.
        return albumTitle == null ? "" : XiMaUtils.removeContainsXiMa(albumTitle);
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public int getTrackId() {
        return trackId;
    }

    public String getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isClosable() {
        return closable;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCoverUrlSmall(String url) {
    }

    public void setCoverUrlMiddle(String url) {
        coverUrlMiddle = url;
    }

    public void setCoverUrlLarge(String url) {
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String toString() {
        // albumTitle is printed under the label title, and trackTitle under titleDesc.
        return "AnnouncerRepoItem{" +
                "title='" + albumTitle + '\'' +
                ", titleDesc='" + trackTitle + '\'' +
                ", url='" + playUrl + '\'' +
                ", type='" + type + '\'' +
                ", checkd='" + checked + '\'' +
                '}';
    }
}
