package com.lu.figerflyads.filter;

import android.text.TextUtils;

/**
 * One shown ad, told apart by its description and title. equals ignores the count, so a new bean
 * finds the stored one of the same ad.
 */
class AdDataMarkBean {
    private String desc;
    private String title;
    private int count;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdDataMarkBean)) {
            return false;
        }
        AdDataMarkBean other = (AdDataMarkBean) o;
        return TextUtils.equals(desc, other.desc) && TextUtils.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        return (desc == null ? 0 : desc.hashCode()) * 31 + (title == null ? 0 : title.hashCode());
    }
}
