package com.alimm.tanx.core.ad;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public class ITanxAd {
}
