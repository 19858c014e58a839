/*
 * Mutable holder for one host base URL in HostManager's rotation.
 */
package com.uc.application.infoflow.model.network.framework;

public final class HostEntry {
    public String url;

    public HostEntry(String url) {
        this.url = url;
    }
}
