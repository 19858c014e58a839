package com.lu.ashionweather.almanac.festival.entity;

/**
 * 卡片的实体类
 * headName ：小标题
 * remarks：备注名
 * content：正文,是一个字符串的list
 */
public class MarkCard extends BaseCard<String> {

}
