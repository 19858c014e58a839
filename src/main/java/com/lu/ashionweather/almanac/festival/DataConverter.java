/*
 * Converts a parsed FestivalBean into the FestivalCard that the festival list shows. The bean's
 * name becomes the header, and each CardsBean becomes one MarkCard holding its title, its detail
 * lines as content and its tags as remarks.
 */
package com.lu.ashionweather.almanac.festival;

import app.util.OrderedMap;

import com.lu.ashionweather.almanac.festival.bean.FestivalBean;
import com.lu.ashionweather.almanac.festival.entity.FestivalCard;
import com.lu.ashionweather.almanac.festival.entity.MarkCard;

import java.util.ArrayList;

/**
 * Des:  数据转换类
 */

public class DataConverter {
    public static FestivalCard covert(FestivalBean bean) {
        FestivalCard card = new FestivalCard();
        card.headName = bean.getName();

        card.content = new ArrayList<>();

        for (FestivalBean.CardsBean cardsBean : bean.getCards()) {
            MarkCard markCard = new MarkCard();
            markCard.remarks = new OrderedMap<>();
            markCard.content = new ArrayList<>();

            markCard.headName = cardsBean.getTitle();

            markCard.content.addAll(cardsBean.getDetail());

            // Cards without tags get an empty remarks map rather than null.
            if (cardsBean.getTags() != null) {
                for (FestivalBean.CardsBean.TagsBean tags : cardsBean.getTags()) {
                    markCard.remarks.put(tags.getTitle(), tags.getValue());
                }
            }
            card.content.add(markCard);
        }
        return card;
    }
}
