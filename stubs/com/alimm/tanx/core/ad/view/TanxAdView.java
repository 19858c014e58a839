package com.alimm.tanx.core.ad.view;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public class TanxAdView {
}
