/*
 * Holds a playback progress value together with the total duration.
 */
package com.lu.ashionweather.audio.service.announcer.base;

public class ProgressBean {
    public ProgressBean(int progress,int duration){
        this.progress = progress;
        this.duration = duration;
    }

    public int progress;
    public int duration;
}
