/*
 * Describes one playable video file: size, bitrate, dimensions, duration and its CDN address. As
 * an IVideoInfo it gives the player the CDN URL as the video path, plus the title, width and
 * height. The other getters are plain accessors.
 */
package com.lu.news.quickvideo.bean;

import com.lu.videoplay.bean.IVideoInfo;

import java.io.Serializable;

public class VideoPlayEntity implements Serializable, IVideoInfo {

    private float bitrate;
    private int duration;
    private int mid;
    private int size;
    private int height;
    /**
     * Returned by getVideoPath, so this is the address the player receives.
     */
    private String cdn_url;
    private String definition;
    private String extension;
    private int width;
    private int expire;
    private String cdn_url_hash;
    /**
     * Has a setter but no getter of its own. It is read only through getVideoTitle and is left out
     * of toString.
     */
    private String title;

    public float getBitrate() {
        return bitrate;
    }

    public String getCdn_url() {
        return cdn_url;
    }

    public String getCdn_url_hash() {
        return cdn_url_hash;
    }

    public String getDefinition() {
        return definition;
    }

    public int getDuration() {
        return duration;
    }

    public int getExpire() {
        return expire;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * Width and height are returned as set, and are 0 when never assigned.
     */
    @Override
    public int getHeight() {
        return height;
    }

    public int getMid() {
        return mid;
    }

    public int getSize() {
        return size;
    }

    /**
     * Goes through getCdn_url rather than the field, so a subclass that overrides that getter
     * changes the path too.
     */
    @Override
    public String getVideoPath() {
        return getCdn_url();
    }

    @Override
    public String getVideoTitle() {
        return title;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setBitrate(float bitrate) {
        this.bitrate = bitrate;
    }

    public void setCdn_url(String cdn_url) {
        this.cdn_url = cdn_url;
    }

    public void setCdn_url_hash(String cdn_url_hash) {
        this.cdn_url_hash = cdn_url_hash;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "VideoPlayEntity{" +
                "bitrate=" + bitrate +
                ", duration=" + duration +
                ", mid=" + mid +
                ", size=" + size +
                ", height=" + height +
                ", cdn_url='" + cdn_url + '\'' +
                ", definition='" + definition + '\'' +
                ", extension='" + extension + '\'' +
                ", width=" + width +
                ", expire=" + expire +
                ", cdn_url_hash='" + cdn_url_hash + '\'' +
                '}';
    }
}
