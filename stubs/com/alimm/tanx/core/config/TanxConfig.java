package com.alimm.tanx.core.config;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public class TanxConfig {
    public static class Builder {
    }
}
