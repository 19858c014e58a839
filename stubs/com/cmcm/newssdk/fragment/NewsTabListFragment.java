package com.cmcm.newssdk.fragment;

/** Stand-in for the Cheetah Mobile (cmcm) ad and news SDK, which no registry serves. */
public class NewsTabListFragment {
}
