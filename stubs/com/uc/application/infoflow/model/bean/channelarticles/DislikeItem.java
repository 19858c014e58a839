package com.uc.application.infoflow.model.bean.channelarticles;

import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a reason a reader may give for disliking a card. */
public class DislikeItem {
    private int type;
    private int code;
    private String message;

    public static List<DislikeItem> parseDislike(JSONObject json) {
        List<DislikeItem> list = new ArrayList<>();
        for (JSONObject item : JsonListUtil.parseObjectList(json, "dislike_infos")) {
            DislikeItem dislike = new DislikeItem();
            dislike.type = item.optInt("type");
            dislike.code = item.optInt("code");
            dislike.message = item.optString("msg");
            list.add(dislike);
        }
        return list;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
