package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a picture in an article. */
public class Image {
    public String url;
    public String title;
    public String description;
    public int width;
    public int height;

    public Image() {
    }

    public Image(JSONObject json) {
        if (json != null) {
            url = json.optString("url");
            title = json.optString("title");
            description = json.optString("description");
            width = json.optInt("width");
            height = json.optInt("height");
        }
    }

    public static List<Image> parseList(JSONObject json) {
        List<Image> list = new ArrayList<>();
        for (JSONObject item : JsonListUtil.parseObjectList(json, "images")) {
            list.add(new Image(item));
        }
        return list;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
