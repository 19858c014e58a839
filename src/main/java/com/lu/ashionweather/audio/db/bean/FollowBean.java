/*
 * Announcer follow record holding profile text, a follower count, the following flag and a last
 * modification time. It defines no equals or hashCode, so two instances are equal only when they
 * are the same object, even if every field matches.
 */
package com.lu.ashionweather.audio.db.bean;

public class FollowBean extends BaseBean<FollowBean> {
    public int announcerId;
    public String nickName;
    public int followerCount;
    public String desc;
    public String signature;
    public boolean following; // 是否关注
    public long lastModifies; // 上次修改时间

    public FollowBean() {
    }

    public FollowBean(int announcerId, String nickName, int followerCount,
                      String desc, String signature, boolean following, long lastModifies) {
        this.announcerId = announcerId;
        this.nickName = nickName;
        this.followerCount = followerCount;
        this.desc = desc;
        this.signature = signature;
        this.following = following;
        this.lastModifies = lastModifies;
    }

    @Override
    public String toString() {
        return "FollowBean{" +
                "announcerId=" + announcerId +
                ", nickName='" + nickName + '\'' +
                ", followerCount=" + followerCount +
                ", desc='" + desc + '\'' +
                ", signature='" + signature + '\'' +
                ", following=" + following +
                ", lastModifies=" + lastModifies +
                '}';
    }

    /**
     * Overwrites all seven fields, so afterwards this object matches the source field for field
     * while keeping its own identity.
     */
    @Override
    public void inject(FollowBean separate) {
        this.announcerId = separate.announcerId;
        this.nickName = separate.nickName;
        this.followerCount = separate.followerCount;
        this.desc = separate.desc;
        this.signature = separate.signature;
        this.following = separate.following;
        this.lastModifies = separate.lastModifies;
    }
}
