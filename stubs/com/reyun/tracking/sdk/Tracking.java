package com.reyun.tracking.sdk;

/** Stand-in for the Reyun tracking SDK, which no registry serves. */
public class Tracking {
}
