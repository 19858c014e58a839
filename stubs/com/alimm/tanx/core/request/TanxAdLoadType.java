package com.alimm.tanx.core.request;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public enum TanxAdLoadType {
    PRELOAD, LOAD
}
