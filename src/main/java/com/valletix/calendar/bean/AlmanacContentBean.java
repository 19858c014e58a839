/*
 * Holds an integer type plus two lists of title and content strings.
 */
package com.valletix.calendar.bean;

import java.util.ArrayList;

public class AlmanacContentBean {
    public int type = 0;
    public ArrayList<String> titleList = new ArrayList<>();
    public ArrayList<String> contentList = new ArrayList<>();
}
