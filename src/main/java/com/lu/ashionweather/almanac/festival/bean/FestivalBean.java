package com.lu.ashionweather.almanac.festival.bean;

import java.util.List;

/**
 * A festival's detail as the server sends it: its name and cards, each card a title, paragraphs
 * and optional title/value tags.
 */
public class FestivalBean {
    private String name;
    private List<CardsBean> cards;

    public String getName() {
        return name;
    }

    public List<CardsBean> getCards() {
        return cards;
    }

    public static class CardsBean {
        private String title;
        private List<String> detail;
        private List<TagsBean> tags;

        public String getTitle() {
            return title;
        }

        public List<String> getDetail() {
            return detail;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
