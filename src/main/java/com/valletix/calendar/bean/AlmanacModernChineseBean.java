/*
 * Holds a title, a decs string, and a list of AlmanacContentBean entries.
 */
package com.valletix.calendar.bean;

import java.util.ArrayList;

public class AlmanacModernChineseBean {
    public String title;
    public String decs;
    public ArrayList<AlmanacContentBean> almanacContentBeanArrayList = new ArrayList<>();
}
