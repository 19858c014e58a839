package com.alimm.tanx.core.ad.bean;

/** Stand-in for the Tanx ad SDK, which no registry serves: the bid of a loaded ad. */
public interface BidInfo {
    CreativeItem getCreativeItem();

    long getBidPrice();

    String getTemplateWidth();

    String getTemplateHeight();

    int getTemplateWidth2Int();

    int getTemplateHeight2Int();
}
