/*
 * Integer codes for dress types; FindNodeEdge treats DRESS_TYPE_NONE (zero) as no region and
 * traces no edge for it.
 */
package com.lu.ashionweather.view.unionrectangle;

public class DressType {

    public static final int DRESS_TYPE_NONE = 0;
    public static final int DRESS_TYPE_1 = 1;
    public static final int DRESS_TYPE_2 = 2;
    public static final int DRESS_TYPE_3 = 3;
    public static final int DRESS_TYPE_4 = 4;
    public static final int DRESS_TYPE_5 = 5;
}
