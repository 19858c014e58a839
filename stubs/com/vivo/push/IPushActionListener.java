package com.vivo.push;

/** Stand-in for the vivo push SDK, which no registry serves. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
