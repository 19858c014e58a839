package com.bytedance.ads.convert;

/** Stand-in for the Ocean Engine conversion SDK, which no registry serves. */
public class BDConvert {
}
