package com.alimm.tanx.core.ad.listener;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public class ITanxAdLoader {
    public static interface OnAdLoadListener {
    }
}
