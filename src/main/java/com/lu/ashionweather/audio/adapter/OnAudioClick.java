package com.lu.ashionweather.audio.adapter;

/**
 * Callback for a tap on an audio item, given its adapter position.
 */
public interface OnAudioClick {
    /**
     * Audio click
     * @param position item的位置
     */
    void onAudioClick(int position);
}
