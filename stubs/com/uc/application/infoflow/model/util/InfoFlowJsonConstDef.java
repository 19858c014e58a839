package com.uc.application.infoflow.model.util;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the JSON keys its responses use. */
public interface InfoFlowJsonConstDef {
    String DATA = "data";
    String ITEMS = "items";
    String ARTICLES = "articles";
    String BANNERS = "banners";
}
