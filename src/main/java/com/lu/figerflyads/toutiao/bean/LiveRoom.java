/*
 * Plain data holder for a live room's author nickname, avatar URL and watch count, with a getter
 * and setter per field and no validation.
 */
package com.lu.figerflyads.toutiao.bean;

public class LiveRoom {
    private String author_nickname;
    private String avatar_url;
    private long watch_count;

    public String getAuthor_nickname() {
        // Both string getters turn null into "", so display code needs no null checks; watch_count
        // reads 0 until set.
        return author_nickname == null ? "" : author_nickname;
    }

    public void setAuthor_nickname(String author_nickname) {
        this.author_nickname = author_nickname;
    }

    public String getAvatar_url() {
        return avatar_url == null ? "" : avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public long getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(long watch_count) {
        this.watch_count = watch_count;
    }
}
