package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a card's thumbnail picture. */
public class Thumbnail {
    private String url;
    private int width;
    private int height;

    public static List<Thumbnail> parseList(JSONObject json) {
        List<Thumbnail> list = new ArrayList<>();
        for (JSONObject item : JsonListUtil.parseObjectList(json, "thumbnails")) {
            Thumbnail thumbnail = new Thumbnail();
            thumbnail.url = item.optString("url");
            thumbnail.width = item.optInt("width");
            thumbnail.height = item.optInt("height");
            list.add(thumbnail);
        }
        return list;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
