package com.alimm.tanx.ui;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public class TanxSdkManager {
}
