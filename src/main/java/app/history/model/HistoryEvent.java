/*
 * Plain data holder for one history event, used both as a list row and as detail content; viewType
 * tells the adapter whether a row is an event or an ad slot.
 */
package app.history.model;

import java.util.List;

public class HistoryEvent {
    /**
     * The default viewType of 0 makes an event row; only this value makes an ad row.
     */
    public static final int VIEW_TYPE_AD=2;
    public String happenTime;
    public int id;
    public String title = "";
    public String content;
    public int viewType;

    public int getViewType() {
        return viewType;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getHappenTime() {
        // Null fields read back as "", so the adapter's startsWith and setText calls get a string.
        return happenTime == null ? "" : happenTime;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    @Override
    public String toString() {
        return "HistoryEvent{" +
                "happenTime=" + happenTime +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    public HistoryEvent() {
    }

    /**
     * Used for list rows, which carry no content.
     */
    public HistoryEvent(String happenTime, int id, String title) {
        this.happenTime = happenTime;
        this.id = id;
        this.title = title;
    }

    public HistoryEvent(String happenTime, int id, String title, String content) {
        this.happenTime = happenTime;
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public List<Object> extras;
}
