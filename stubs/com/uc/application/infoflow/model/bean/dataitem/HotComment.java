package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the "hot_cmts" entries of an article, kept as given. */
public class HotComment {
    public JSONObject json;

    public static List<HotComment> parseList(JSONObject json) {
        List<HotComment> list = new ArrayList<>();
        for (JSONObject item : JsonListUtil.parseObjectList(json, "hot_cmts")) {
            HotComment entry = new HotComment();
            entry.json = item;
            list.add(entry);
        }
        return list;
    }
}
