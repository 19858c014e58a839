package com.lu.ashionweather.bean.heweather;

import java.util.List;

/**
 * One entry of the city search answer: the places found, in basic.
 */
public class HeWeather6Entity {
    private List<BasicEntity> basic;

    public List<BasicEntity> getBasic() {
        return basic;
    }

    public void setBasic(List<BasicEntity> basic) {
        this.basic = basic;
    }

    /**
     * One place: id, name, parent city, admin area, country, coordinates as text and its type.
     */
    public static class BasicEntity {
        private String cid;
        private String location;
        private String parent_city;
        private String admin_area;
        private String cnty;
        private String lat;
        private String lon;
        private String type;

        /**
         * Only places of type "city" are cities; the search also answers scenic spots and others.
         */
        public boolean isCity() {
            return "city".equals(type);
        }

        public String getCid() {
            return cid;
        }

        public String getLocation() {
            return location;
        }

        public String getParent_city() {
            return parent_city;
        }

        public String getAdmin_area() {
            return admin_area;
        }

        public String getCnty() {
            return cnty;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
