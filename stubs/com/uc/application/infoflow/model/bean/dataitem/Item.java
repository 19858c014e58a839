package com.uc.application.infoflow.model.bean.dataitem;

import org.json.JSONObject;

/** Stand-in for the UC infoflow news SDK, which no registry serves: one entry of a feed's order (an id into
 * its articles). */
public class Item {
    private String id;
    private String map;

    public static Item parse(JSONObject json) {
        Item item = new Item();
        item.id = json.optString("id");
        item.map = json.optString("map");
        return item;
    }

    public String getId() {
        return id;
    }

    public String getMap() {
        return map;
    }
}
