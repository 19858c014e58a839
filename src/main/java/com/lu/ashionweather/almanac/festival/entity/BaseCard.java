/*
 * Generic card holding a heading, ordered remarks and a list of content items.
 */
package com.lu.ashionweather.almanac.festival.entity;

import java.util.List;

import app.util.OrderedMap;

public class BaseCard<Content> {
    public String headName; // 标题
    public OrderedMap<String, String> remarks; //备注信息
    public List<Content> content; //正文内容
}
