package com.uc.application.infoflow.model.bean.dataitem;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a video's poster picture. */
public class Poster {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
