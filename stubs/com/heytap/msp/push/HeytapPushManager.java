package com.heytap.msp.push;

/** Stand-in for the OPPO (HeyTap) push SDK, which no registry serves. */
public class HeytapPushManager {
}
