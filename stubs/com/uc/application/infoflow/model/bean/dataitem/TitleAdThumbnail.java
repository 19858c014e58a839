package com.uc.application.infoflow.model.bean.dataitem;

import org.json.JSONObject;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the picture beside an ad card's title. */
public class TitleAdThumbnail {
    public String url;

    /** Null when the card has no "title_ad_thumbnail". */
    public static TitleAdThumbnail parseTitleAdThumbnailInfo(JSONObject json) {
        JSONObject obj = json == null ? null : json.optJSONObject("title_ad_thumbnail");
        if (obj == null) {
            return null;
        }
        TitleAdThumbnail thumbnail = new TitleAdThumbnail();
        thumbnail.url = obj.optString("url");
        return thumbnail;
    }
}
