package com.uc.application.infoflow.model.bean.channelarticles;

import org.json.JSONObject;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a card's "qiqu_info", kept as given. */
public class QiquInfo {
    public JSONObject json;

    /** Null when the card has none. */
    public static QiquInfo parseInfo(JSONObject json) {
        JSONObject obj = json == null ? null : json.optJSONObject("qiqu_info");
        if (obj == null) {
            return null;
        }
        QiquInfo info = new QiquInfo();
        info.json = obj;
        return info;
    }
}
