package com.uc.application.infoflow.model.bean.channelarticles;

import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a search tag of an article. */
public class SearchTag {
    public String tag;

    public static List<SearchTag> parseArticleSearchTags(JSONObject json) {
        List<SearchTag> list = new ArrayList<>();
        for (JSONObject item : JsonListUtil.parseObjectList(json, "search_tags")) {
            SearchTag tag = new SearchTag();
            tag.tag = item.optString("tag");
            list.add(tag);
        }
        return list;
    }
}
