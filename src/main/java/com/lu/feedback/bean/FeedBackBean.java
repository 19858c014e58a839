/*
 * Serves two roles in one object. The snake_case fields form the feedback payload, and
 * reply_content holds the answer. content, type and the other camelCase fields describe how one
 * message row is drawn. Most payload fields have setters only, because they are written before
 * sending and never read back here. reply_content has only a getter, so nothing in this class sets
 * it. itemType() returns type, so the list picks a row layout per message.
 */
package com.lu.feedback.bean;

import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 一条意见反馈：提交给服务器的字段（下划线命名，与接口一致），服务器返回的回复，
 * 以及聊天列表里一条消息的显示字段。type 为 0 是用户消息，1 是回复。
 */
public class FeedBackBean implements ItemType {

    /**
     * The field names are the keys the server sees, so renaming any of them changes what is
     * submitted. packageName is the one camelCase key among them.
     */
    private String app_version;
    private String app_type;
    private String contact;
    private String feedback_content;
    private String mobile_name;
    private String mobile_versions;
    private String feedback_channel;
    private String packageName;
    private String feed_back_tag;
    private String phoneNum;
    private String mobile_imei;
    private String reply_content;

    private String content;
    private String contentTag;
    private int type;
    private int contentType;
    private String action;
    private String clickText;
    private int headerId;

    /**
     * A bean whose setType was never called reports 0, the int default, and so is drawn as a user
     * message.
     */
    @Override
    public int itemType() {
        return type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public void setMobile_name(String mobile_name) {
        this.mobile_name = mobile_name;
    }

    public void setMobile_versions(String mobile_versions) {
        this.mobile_versions = mobile_versions;
    }

    public void setFeedback_channel(String feedback_channel) {
        this.feedback_channel = feedback_channel;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFeed_back_tag() {
        return feed_back_tag;
    }

    public void setFeed_back_tag(String feed_back_tag) {
        this.feed_back_tag = feed_back_tag;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setMobile_imei(String mobile_imei) {
        this.mobile_imei = mobile_imei;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentTag() {
        return contentTag;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }
}
