package com.uc.application.infoflow.model.bean.channelarticles;

import org.json.JSONObject;

/** Stand-in for the UC infoflow news SDK, which no registry serves: an ad card's content, kept as given. */
public class AdContent {
    public JSONObject json;

    /** Null when the card has no "ad_content". */
    public static AdContent parseAdContent(JSONObject json) {
        JSONObject obj = json == null ? null : json.optJSONObject("ad_content");
        if (obj == null) {
            return null;
        }
        AdContent content = new AdContent();
        content.json = obj;
        return content;
    }
}
