package com.alimm.tanx.core.ad.loader;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public class ITanxRequestLoader {
    public static interface ITanxRequestListener {
    }
    public static interface OnBiddingListener {
    }
}
