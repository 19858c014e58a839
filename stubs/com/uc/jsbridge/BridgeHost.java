package com.uc.jsbridge;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the token that the bridge hands to the page
 * APIs allowed to act for the host. */
public interface BridgeHost {
}
