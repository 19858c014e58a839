/*
 * Holds one follow or unfollow entry and turns it into a JSON object with the keys type, name and
 * follow, where the flag is written as 1 or 0.
 */
package com.uc.application.infoflow.model.network.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowRequestItem {
    public int mFollowType = -1;
    public String mFollowName;
    public boolean mFollow;

    public FollowRequestItem(int mFollowType, String mFollowName, boolean mFollow) {
        this.mFollowType = mFollowType;
        this.mFollowName = mFollowName;
        this.mFollow = mFollow;
    }

    /**
     * An item is valid only with a non-empty name and a type other than -1.
     */
    public boolean checkValid() {
        return !TextUtils.isEmpty(this.mFollowName) && this.mFollowType != -1;
    }

    /**
     * Returns null for an invalid item. For example, (2, "x", true) gives {type:2, name:"x",
     * follow:1}; a JSONException is swallowed, and the partly filled object is returned.
     */
    public JSONObject convertToJsonObject() {
        if (!this.checkValid()) {
            return null;
        } else {
            JSONObject object = null;

            try {
                object = new JSONObject();
                object.put("type", this.mFollowType);
                object.put("name", this.mFollowName);
                object.put("follow", this.mFollow ? 1 : 0);
            } catch (JSONException e) {
            }

            return object;
        }
    }
}
