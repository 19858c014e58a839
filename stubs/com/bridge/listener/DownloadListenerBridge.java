package com.bridge.listener;

/** Stand-in for the CSJ (Pangle) ad SDK bridge, which no registry serves. */
public class DownloadListenerBridge {
}
