/*
 * Serializable bean with an author's name and avatar URL; both stay null until set.
 */
package com.lu.news.quickvideo.bean;

import java.io.Serializable;

/**
 * Author of a video: name and avatar image URL.
 */
public class AuthorEntity implements Serializable {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
