/*
 * Serializable list item describing one announcer: profile text, album, track, follower and
 * following counts, verification and follow state. It reports item type ANNOUNCER_WHOLE_ITEM_TYPE
 * (5) to the list.
 */
package com.lu.ashionweather.xima.net.bean;

import java.io.Serializable;

import com.lu.view.practicalRecyclerview.ItemType;

/*
全部主播数据结构
 */
public class AnnouncerWholeBean implements Serializable, ItemType {
    /**
     * Plain int with no fallback, so an unset id reads as 0.
     */
    private int id;
    //    头像图片地址
    private String avatar_url;
    //    所属分类
    private int vcategory_id;
    //    主播名称
    private String nickname;
    //    认证信息
    private String vdesc;
    //    个性签名
    private String vsignature;
    //    主播身份
    private String kind;
    //    主播的位置
    private String announcer_position;
    //    是否认证
    private boolean is_verified;
    //    专辑数量
    private int released_album_count;
    //    声音数量
    private int released_track_count;
    //        粉丝数量
    private int follower_count;
    //        关注数量
    private int following_count;
    //    是否关注主播
    private boolean isFollow = true;
    public static final int ANNOUNCER_WHOLE_ITEM_TYPE = 5;


    /**
     * Each String getter in this class maps null to an empty string, so views can bind the values
     * without null checks; the int and boolean getters return the raw field.
     */
    public String getAnnouncer_position() {
        return null == announcer_position ? "" : announcer_position;
    }

    public String getAvatar_url() {
        return null == avatar_url ? "" : avatar_url;
    }

    /**
     * Counts are stored as int and returned unchanged; an unset count reads as 0.
     */
    public int getFollower_count() {
        return follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public int getId() {
        return id;
    }

    public String getKind() {
        return null == kind ? "" : kind;
    }

    public String getNickname() {
        return null == nickname ? "" : nickname;
    }

    public int getReleased_album_count() {
        return released_album_count;
    }

    public int getReleased_track_count() {
        return released_track_count;
    }

    public int getVcategory_id() {
        return vcategory_id;
    }

    public String getVdesc() {
        return null == vdesc ? "" : vdesc;
    }

    public String getVsignature() {
        return null == vsignature ? "" : vsignature;
    }

    /**
     * The field starts as true, so an announcer counts as followed until setFollow(false) is
     * called.
     */
    public boolean isFollow() {
        return isFollow;
    }

    /**
     * Getter named after the field is_verified; it returns false until set.
     */
    public boolean is_verified() {
        return is_verified;
    }

    public void setAnnouncer_position(String announcer_position) {
        this.announcer_position = announcer_position;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    /**
     * The only way to change the follow flag after construction, since the field is private.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReleased_album_count(int released_album_count) {
        this.released_album_count = released_album_count;
    }

    public void setReleased_track_count(int released_track_count) {
        this.released_track_count = released_track_count;
    }

    public void setVcategory_id(int vcategory_id) {
        this.vcategory_id = vcategory_id;
    }

    public void setVdesc(String vdesc) {
        this.vdesc = vdesc;
    }

    public void setVsignature(String vsignature) {
        this.vsignature = vsignature;
    }


    @Override
    public int itemType() {
        // Distinct from AlbumCardBean's 6 and Banner's 4, so the list can tell these items apart.
        return ANNOUNCER_WHOLE_ITEM_TYPE;
    }
}
