package com.reyun.plugin.oaid;

/** Stand-in for the Reyun OAID plug-in, which no registry serves. */
public class DeviceID {
}
