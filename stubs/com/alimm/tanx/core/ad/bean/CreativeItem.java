package com.alimm.tanx.core.ad.bean;

/** Stand-in for the Tanx ad SDK, which no registry serves: the creative of a loaded ad. */
public interface CreativeItem {
    String getTitle();

    String getDescription();

    String getImageUrl();

    String getImgSm();

    String getAdvLogo();
}
