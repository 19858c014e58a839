package com.lu.ashionweather.view.unionrectangle;

import java.util.HashSet;
import java.util.Set;

/**
 * A corner of the dress grid: the dress types (colors) of the cells that meet there.
 */
public class Node {
    private final Set<Integer> colors = new HashSet<>();

    public void add(int color) {
        colors.add(color);
    }

    public boolean contain(int color) {
        return colors.contains(color);
    }

    public int size() {
        return colors.size();
    }

    public Set<Integer> get() {
        return colors;
    }
}
