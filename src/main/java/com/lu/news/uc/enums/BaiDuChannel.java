/*
 * Maps numeric channel ids to Chinese display labels through the shared name-enum interface, and
 * parse turns an id back into its constant.
 */
package com.lu.news.uc.enums;

import com.lu.news.enums.INameEnum;

import java.io.Serializable;

public enum  BaiDuChannel implements INameEnum {

    Recommend(1022,"推荐"),
    Military(1012,"军事"),
    HotSpots(1021,"热点"),
    Health(1043,"养生"),
    Entertainment(1001,"娱乐"),
    Mother(1042,"母婴"),
    Life(1035,"生活"),
    Game(1040,"游戏"),
    Car(1007,"汽车"),
    Finance(1006,"财经"),
    Technology(1013,"科技"),
    HotNews(1081,"热讯"),
    Pictures(1068,"图集"),
    Funny(1025,"搞笑"),
    Sports(1002,"体育"),
    Fashion(1009,"时尚"),
    Women(1034,"女人"),
    Local(1080,"本地"),
    WatchingFocus(1047,"看点"),
    Cartoon(1055,"动漫"),
    Culture(1036,"文化"),
    Phone(1005,"手机"),
    House(1008,"房产"),


    /**
     * Constants from here on all end in Video, and their labels can repeat earlier ones (推荐 is
     * also Recommend's label), so identify a channel by its id rather than by its label.
     */
    RecommendVideo(1057,"推荐"),
    ViewWordVideo(1064,"观天下"),
    SocietyVideo(1063,"社会"),
    XiaoPinVideo(1062,"小品"),
    MoviesVideo(1060,"影视"),
    EntertainmentVideo(1061,"娱乐"),
    AFunnyGuyVideo(1059,"搞笑"),
    MusicVideo(1058,"音乐"),
    GameVideo(1067,"游戏"),
    AdorableVideo(1065,"萌萌哒"),


    ;

    private int value;
    private String name;
    private BaiDuChannel(int value,String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Checks the constants in declaration order and returns the first one whose id equals value,
     * or null when none does; for example, parse(1057) gives RecommendVideo and parse(0) gives
     * null.
     */
    public static BaiDuChannel parse(int value){
        BaiDuChannel targetChannel = null;
        for (BaiDuChannel channel : values()) {
            if (value == (Integer) channel.getValue()) {
                targetChannel = channel;
                break;
            }
        }

        return targetChannel;
    }

    @Override
    public String getLabel() {
        return this.name;
    }

    @Override
    public Serializable getValue() {
        return this.value;
    }
}
