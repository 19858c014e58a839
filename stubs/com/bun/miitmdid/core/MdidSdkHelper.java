package com.bun.miitmdid.core;

/** Stand-in for the MSA OAID SDK, which no registry serves. */
public class MdidSdkHelper {
    public static class InitCert {
    }
    public static class InitSdk {
    }
}
