/*
 * Holds the fields of one event and nothing more; subAid, content and jsonContent have no setter
 * in this stub, so their getters always give null.
 */
package com.uc.application.infoflow.model.bean;

/** Stand-in for the UC infoflow news SDK, which no registry serves: one reading event sent to the feed's statistics. */
public class InfoflowEvStatItem {
    private int eventType;
    private long eventTime;
    private long eventDuration;
    private String articleId;
    private String subAid;
    private String recoId;
    private int dlType;
    private long chId;
    private String content;
    private Object jsonContent;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public long getEventDuration() {
        return eventDuration;
    }

    public void setEventDuration(long eventDuration) {
        this.eventDuration = eventDuration;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSubAid() {
        return subAid;
    }

    public String getRecoId() {
        return recoId;
    }

    public void setRecoId(String recoId) {
        this.recoId = recoId;
    }

    public int getDlType() {
        return dlType;
    }

    public void setDlType(int dlType) {
        this.dlType = dlType;
    }

    public long getChId() {
        return chId;
    }

    public void setChId(long chId) {
        this.chId = chId;
    }

    public String getContent() {
        return content;
    }

    public Object getJsonContent() {
        return jsonContent;
    }
}
