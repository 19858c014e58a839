/*
 * Plain holder of text fields and a type tag, defaulting to empty strings and zero.
 */
package com.valletix.calendar.bean;

public class AlmanacTimeBean {
    public String nongTime = "";
    public String time = "";
    public String chongSha = "";
    public String yi = "";
    public String ji = "";
    public String zhuShen = "";
    public int type = 0;
}
