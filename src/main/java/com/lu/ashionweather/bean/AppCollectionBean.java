/*
 * Row model for a list: type is fixed at construction and has no setter, while content, purpose,
 * scene and status are filled in afterwards through their setters.
 */
package com.lu.ashionweather.bean;

import com.lu.view.practicalRecyclerview.ItemType;

/**
 * One row of the collected personal information list: what is collected, why, when, and its
 * state.
 */
public class AppCollectionBean implements ItemType {
    private String type;
    private String content;
    private String purpose;
    private String scene;
    private String collectStatus;

    public AppCollectionBean(String type) {
        this.type = type;
    }

    /**
     * Every instance reports item type 0, so all rows of this class share one type.
     */
    @Override
    public int itemType() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }
}
