package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the "audios" entries of an article, kept as given. */
public class Audio {
    public JSONObject json;

    public static List<Audio> parseList(JSONObject json) {
        List<Audio> list = new ArrayList<>();
        for (JSONObject item : JsonListUtil.parseObjectList(json, "audios")) {
            Audio entry = new Audio();
            entry.json = item;
            list.add(entry);
        }
        return list;
    }
}
