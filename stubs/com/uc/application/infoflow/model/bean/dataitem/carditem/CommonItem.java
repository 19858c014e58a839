package com.uc.application.infoflow.model.bean.dataitem.carditem;

import org.json.JSONObject;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the fields every feed card has. */
public class CommonItem {
    public String id;
    public String recoid;
    public String title;
    public String subhead;
    public String url;
    public int item_type;
    public int style_type;
    public long grab_time;
    public String title_icon;
    public String show_impression_url;
    public boolean readStatus;
    public String post_like_url;
    public String post_dislike_url;
    public String op_mark;
    public String op_mark_iurl;
    public String op_mark_icolor;
    public String op_info;
    public String editor_nickname;
    public String editor_icon;
    public int download_type;
    public String clickable_url;
    public String app_download_desc;
    public String aggregatedId;

    /** Fills the common fields from a card's JSON; missing keys give "", 0 or false. */
    public static void parse(JSONObject json, CommonItem item) {
        if (json == null || item == null) {
            return;
        }
        item.id = json.optString("id");
        item.recoid = json.optString("recoid");
        item.title = json.optString("title");
        item.subhead = json.optString("subhead");
        item.url = json.optString("url");
        item.item_type = json.optInt("item_type");
        item.style_type = json.optInt("style_type");
        item.grab_time = json.optLong("grab_time");
        item.title_icon = json.optString("title_icon");
        item.show_impression_url = json.optString("show_impression_url");
        item.post_like_url = json.optString("post_like_url");
        item.post_dislike_url = json.optString("post_dislike_url");
        item.op_mark = json.optString("op_mark");
        item.op_mark_iurl = json.optString("op_mark_iurl");
        item.op_mark_icolor = json.optString("op_mark_icolor");
        item.op_info = json.optString("op_info");
        item.editor_nickname = json.optString("editor_nickname");
        item.editor_icon = json.optString("editor_icon");
        item.download_type = json.optInt("download_type");
        item.clickable_url = json.optString("clickable_url");
        item.app_download_desc = json.optString("app_download_desc");
        item.aggregatedId = json.optString("aggregated_id");
    }
}
