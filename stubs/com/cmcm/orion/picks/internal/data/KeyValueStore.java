package com.cmcm.orion.picks.internal.data;

/** Stand-in for the Cheetah Mobile (cmcm) ad and news SDK, which no registry serves. */
public class KeyValueStore {
}
