package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK, which no registry serves: the device's ids. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
