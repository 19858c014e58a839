package com.cmcm.newssdk.ui.item;

/** Stand-in for the Cheetah Mobile (cmcm) ad and news SDK, which no registry serves. */
public class BaseNewsItem {
}
