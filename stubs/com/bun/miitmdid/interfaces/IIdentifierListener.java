package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK, which no registry serves. */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
