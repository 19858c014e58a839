/*
 * Data holder for a tag response, with an int result code, a message and a nested TagData. TagData
 * carries an auth token, a registration id and a list of Tag entries. Each getter and setter reads
 * or writes one field directly, with no checks.
 */
package com.lu.push.oppo.bean;

import java.util.List;

/**
 * data and its tags list are both null until set, so a reader must check each level before walking
 * the tags.
 */
public class OppoPushTagResult {
    /**
     * 请求的结果代码。
     */
    private int code;
    /**
     * 标签数据。
     */
    private TagData data;
    /**
     * 结果描述。
     */
    private String message;

    public int getCode() {
        return code;
    }

    public TagData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(TagData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Wraps a single tag string, so the tags list holds these objects rather than plain strings.
     */
    public static class Tag {
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Setters store the given values as they are, and setTags keeps the caller's list by
     * reference.
     */
    public static class TagData {
        private String auth_token;
        private String registrationId;
        private List<Tag> tags;

        public String getAuth_token() {
            return auth_token;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public void setAuth_token(String auth_token) {
            this.auth_token = auth_token;
        }

        public void setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }

        public void setTags(List<Tag> tags) {
            this.tags = tags;
        }
    }
}
