package com.reyun.plugin.oaid;

/** Stand-in for the Reyun OAID plug-in, which no registry serves. */
public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
