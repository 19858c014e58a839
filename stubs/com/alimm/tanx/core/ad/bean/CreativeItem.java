package com.alimm.tanx.core.ad.bean;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public class CreativeItem {
}
