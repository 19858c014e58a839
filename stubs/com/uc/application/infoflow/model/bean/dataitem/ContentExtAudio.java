package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the "content_ext_audios" entries of an
 * article, kept as given. */
public class ContentExtAudio {
    public JSONObject json;

    public static List<ContentExtAudio> parseContentExtAudio(JSONObject json) {
        List<ContentExtAudio> list = new ArrayList<>();
        for (JSONObject item : JsonListUtil.parseObjectList(json, "content_ext_audios")) {
            ContentExtAudio entry = new ContentExtAudio();
            entry.json = item;
            list.add(entry);
        }
        return list;
    }
}
