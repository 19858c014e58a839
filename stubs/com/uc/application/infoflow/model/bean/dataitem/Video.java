package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a video in an article. */
public class Video {
    private String url;
    private int length;
    private Poster poster;

    public static List<Video> parseList(JSONObject json) {
        List<Video> list = new ArrayList<>();
        for (JSONObject item : JsonListUtil.parseObjectList(json, "videos")) {
            Video video = new Video();
            video.url = item.optString("url");
            video.length = item.optInt("length");
            JSONObject poster = item.optJSONObject("poster");
            if (poster != null) {
                video.poster = new Poster();
                video.poster.setUrl(poster.optString("url"));
            }
            list.add(video);
        }
        return list;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }
}
