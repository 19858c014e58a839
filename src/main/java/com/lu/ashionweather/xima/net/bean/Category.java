package com.lu.ashionweather.xima.net.bean;

import java.io.Serializable;

/**
 * 分类 (an audio category); two categories are equal when their ids are.
 */
public class Category implements Serializable {
    private int id;

    public Category() {
    }

    public Category(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Category && ((Category) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
