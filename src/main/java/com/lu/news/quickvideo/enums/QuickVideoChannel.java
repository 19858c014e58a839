/*
 * Maps each quick-video channel to a numeric id, a display label and a sort position, and resolves
 * a channel from either its id or its label. Both parse methods scan values() in declaration order
 * and return the first match, or null when none matches.
 */
package com.lu.news.quickvideo.enums;

import android.text.TextUtils;

import com.lu.news.enums.INameEnum;

import java.io.Serializable;

public enum QuickVideoChannel implements INameEnum {
    Recommend(24, "推荐",1),
    Society(3, "社会",2),
    AFunnyGuy(2, "搞笑",3),
    Health(110, "健康",4),
    Film(8, "电影",5),
    Entertainment(1, "娱乐",6),
    Music(13, "音乐",7),
    /**
     * Several channels share orderNum 0, so sorting by getOrderNum alone leaves their relative
     * order up to the sort used.
     */
    Military(19, "军事",0),
    Technology(7, "科技",0),
    PhysicalEducation(12, "体育",0),
    Game(11, "游戏",0),
    Car(23, "汽车",0),
    Boudoir(18, "生活",0),
    Pet(111, "宠物",0),
    Fashion(112, "时尚",0),
    Food(113, "美食",8),
    Tourism(130, "旅游",0),
    ;


    private long value;
    private String name;


    private int orderNum;


    QuickVideoChannel(long value, String name,int orderNum) {
        this.value = value;
        this.name = name;
        this.orderNum = orderNum;
    }


    @Override
    public String getLabel() {
        return name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    @Override
    public Serializable getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getLabel();
    }

    public static QuickVideoChannel parse(long id) {
        QuickVideoChannel[] values = values();
        for (QuickVideoChannel v : values) {
            // getValue boxes the long id as a Serializable, and the cast unboxes it for the
            // comparison; for example, parse(110) returns Health and parse(5) returns null.
            if (id == (long)v.getValue()) {
                return v;
            }
        }
        return null;
    }

    public static QuickVideoChannel parse(String name) {
        // A null or empty name skips the scan and returns null.
        if (!TextUtils.isEmpty(name)) {
            QuickVideoChannel[] values = values();
            for (QuickVideoChannel v : values) {
                if (TextUtils.equals(name, v.getLabel())) {
                    return v;
                }
            }
        }
        return null;
    }
}
