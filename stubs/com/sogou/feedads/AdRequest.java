package com.sogou.feedads;

import android.content.Context;

/** Stand-in for the Sogou feed ad SDK, which no registry serves: what one ad request asks for. */
public class AdRequest {
    private String pid;
    private String mid;

    public AdRequest(Context context) {
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void addTemplates(int templateId, int width, int height) {
    }
}
