package com.eagle.mibo.sdk;

/** Stand-in for the Mibo ad SDK, which no registry serves. */
public class Mibo {
}
