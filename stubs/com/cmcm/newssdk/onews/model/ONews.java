package com.cmcm.newssdk.onews.model;

import java.util.List;

/** Stand-in for the Cheetah Mobile (cmcm) news SDK, which no registry serves: one news article. */
public class ONews {
    private String title;
    private String source;
    private String pubtime;
    private List<String> imagesList;

    public String title() {
        return title;
    }

    public String source() {
        return source;
    }

    public String pubtime() {
        return pubtime;
    }

    public List<String> imagesList() {
        return imagesList;
    }
}
