package com.valletix.calendar.dialog;

/**
 * The pager positions of the selected page and its two neighbours, each with the slot (position
 * modulo the page count) whose fragment shows it.
 */
public class PreloadPageBean {
    public int previousPosition;
    public int previousItem;
    public int selectPosition;
    public int selectItem;
    public int nextPosition;
    public int nextItem;

    public PreloadPageBean(int previousPosition, int previousItem, int selectPosition, int selectItem, int nextPosition,
                           int nextItem) {
        this.previousPosition = previousPosition;
        this.previousItem = previousItem;
        this.selectPosition = selectPosition;
        this.selectItem = selectItem;
        this.nextPosition = nextPosition;
        this.nextItem = nextItem;
    }
}
