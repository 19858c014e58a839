package com.alimm.tanx.core;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public interface TanxInitListener {
    void succ();

    void error(int code, String message);
}
