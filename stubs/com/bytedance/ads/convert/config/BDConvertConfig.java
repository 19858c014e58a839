package com.bytedance.ads.convert.config;

/** Stand-in for the Ocean Engine conversion SDK, which no registry serves. */
public class BDConvertConfig {
}
