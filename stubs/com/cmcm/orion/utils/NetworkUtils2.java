package com.cmcm.orion.utils;

/** Stand-in for the Cheetah Mobile (cmcm) ad and news SDK, which no registry serves. */
public class NetworkUtils2 {
}
