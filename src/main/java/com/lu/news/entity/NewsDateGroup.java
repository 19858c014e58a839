/*
 * Groups news messages under an integer id with a selection flag for the whole group; the list
 * starts empty and getNewsList returns the field itself, so callers fill it through that
 * reference.
 */
package com.lu.news.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsDateGroup implements Serializable {
    public int groupId;
    private boolean isCheck = false;
    private List<NewsMessage> newsList = new ArrayList<NewsMessage>();

    public NewsDateGroup() {
    }

    public List<NewsMessage> getNewsList() {
        return newsList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
