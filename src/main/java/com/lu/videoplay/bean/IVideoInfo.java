package com.lu.videoplay.bean;

/**
 * A video the player can play: its path, title and size.
 */
public interface IVideoInfo {

    String getVideoPath();

    String getVideoTitle();

    int getWidth();

    int getHeight();
}
