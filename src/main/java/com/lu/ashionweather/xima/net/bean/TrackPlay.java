/*
 * Holds one track's playback details from a batch play-info request: a stream URL with its size,
 * the duration, and the ids of the track and its album.
 */
package com.lu.ashionweather.xima.net.bean;

public class TrackPlay {
    private int play_size_64;
    private String play_url_64;
    private int duration;
    private int track_id;
    private int album_id;

    public int getAlbum_id() {
        return album_id;
    }

    public int getDuration() {
        return duration;
    }

    public int getPlay_size_64() {
        return play_size_64;
    }

    public String getPlay_url_64() {
        // Returns an empty string instead of null, so callers can copy the URL without checking it
        // first.
        return play_url_64 == null? "": play_url_64;
    }

    public int getTrack_id() {
        return track_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPlay_size_64(int play_size_64) {
        this.play_size_64 = play_size_64;
    }

    public void setPlay_url_64(String play_url_64) {
        this.play_url_64 = play_url_64;
    }

    public void setTrack_id(int track_id) {
        this.track_id = track_id;
    }
}
