/*
 * A festival card whose content items are MarkCard children, plus a date.
 */
package com.lu.ashionweather.almanac.festival.entity;

public class FestivalCard extends BaseCard<MarkCard> {
    public String date;
}
