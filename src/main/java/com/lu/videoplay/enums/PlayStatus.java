package com.lu.videoplay.enums;

/**
 * State of the player as the controller shows it.
 */
public enum PlayStatus {
    Play,
    Pause,
    Stop
}
