package com.bykv.vk.openvk.api.proto;

/** Stand-in for the CSJ (Pangle) ad SDK bridge, which no registry serves. */
public class ValueSet {
}
