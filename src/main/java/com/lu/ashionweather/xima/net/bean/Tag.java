/*
 * Gson-mapped tag with a name and a kind string, plus constants for the two kind values described
 * in the field comment.
 */
package com.lu.ashionweather.xima.net.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tag implements Serializable {
    @SerializedName("tag_name")
    private String tagName;
    @SerializedName("kind")
    private String kind; //0:专辑 1:声音
    /**
     * Kept as strings because kind is a String field, so compare them with equals rather than ==.
     */
    public static final String TAG_TYPE_ALBUM = "0";
    public static final String TAG_TYPE_TRACK = "1";


    /**
     * Returns null if the JSON had no kind key.
     */
    public String getKind() {
        return kind;
    }

    public String getTagName() {
        return tagName;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
