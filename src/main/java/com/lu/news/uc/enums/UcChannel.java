/*
 * Defines a fixed set of channels, each holding a long id, a Chinese label and an order number,
 * exposed through the shared name-enum interface. parse maps an id back to its constant by
 * scanning values(), and toString returns the label, so printing a constant shows its Chinese name
 * rather than its constant name.
 */
package com.lu.news.uc.enums;

import com.lu.news.enums.INameEnum;

import java.io.Serializable;

public enum UcChannel implements INameEnum {
    SmallVideo                  (                 0L,"小视频",                 1),
    Recommend                   (               100L,"推荐",                 1),
    Local                       (               200L,"本地",                 2),
    /**
     * A negative id sits among the non-negative ones, and parse(-1L) returns this constant like
     * any other match.
     */
    AgricultureNews             (                -1L,"农村",                 2),

    Military                    (1105405272L,"军事",                 3),
    HotSpots                    (  51830095L,"热点",                 4),
    QuickPlay                   (        24L,"视频",                 5),
    Home                        (     90003L,"生活",                 1),
    Health                      ( 472933935L,"养生",                 2),
    Entertainment               ( 179223212L,"娱乐",                 3),
    History                     ( 701104723L,"历史",                 8),
    Constellation               (     10008L,"星座",                 9),
    Society                     (1192652582L,"社会",                10),
    Food                        (     10000L,"美食",                11),
    Car                         ( 323644874L,"汽车",                12),
    International               (1001932710L,"国际",                13),


    /**
     * From here on most order numbers are 0, so orderNum groups many constants together rather
     * than identifying one; Technology is the exception, with 3.
     */
    Anecdote                    ( 715945925L,"奇闻",                 0),
    FunFigure                   (     10013L,"趣图",                 0),
    Boudoir                     (1099189934L,"情感",                 0),
    AFunnyGuy                   (1670553277L,"搞笑",                 0),
    Dryoods                     (1911322354L,"知识",                 0),
    PhysicalEducation           ( 923258246L,"体育",                 0),
    Technology                  (1525483516L,"科技",                 3),
    Finance                     (  26325229L,"财经",                 0),
    Image                       (1964289243L,"图片",                 0),
    Game                        ( 169476544L,"游戏",                 0),
    Internet                    ( 242677432L,"互联网",                 0),
    Parenting                   ( 408250330L,"育儿",                 0),
    RealEstate                  ( 586710362L,"房产",                 0),
    Education                   ( 681723207L,"教育",                 0),
    DomesticFootball            ( 684625112L,"国内足球",                 0),
    InternationalFootball       ( 701538712L,"国际足球",                 0),
    Fashion                     (1213442674L,"时尚",                 0),
    Tourism                     (1972619079L,"旅游",                 0),
    /**
     * The id is parsed from a string while the enum initialises; at 1404457531635 it exceeds the
     * int range, which the long field holds without loss.
     */
    Film                        (Long.parseLong("1404457531635"),"电影",                 0),
    American                    (     10001L,"美文",                 0),
    Collection                  (     10005L,"收藏",                 0),
    Workplace                   (     10006L,"职场",                 0),
    ScientificExploration       (     10007L,"科学探索",                 0),
    Anime                       (     10012L,"动漫",                 0),
    CBA                         (     66498L,"CBA",                 0),
    Stock                       (     90001L,"股票",                 0),
    NBA                         (     90002L,"NBA",                 0),
    StudyAbroad                 (     90004L,"留学",                 0),
    BeautySlimming              (     90005L,"美容瘦身",                 0),
    LeftScreen                  (    100000L,"左屏专用",                 0),
    Fitness                     (    674534L,"健身",                 0),
    Business                    (    696724L,"商业",                 0),
    Digital                     (    835729L,"数码",                 0),
    JustAsk                     (   1211676L,"问啊",                 0),
    OlympicGames                (  23154031L,"奥运会",                 0),;

    /**
     * The id is stored as a primitive long and boxed to Long only when getValue returns it.
     */
    private long value;
    private String name;
    /**
     * Order numbers repeat: 1 is shared by SmallVideo, Recommend and Home, and 3 by Military,
     * Entertainment and Technology.
     */
    private int    orderNum;
    UcChannel(long value,String labelCn,int orderNum){
        this.value = value;
        this.name = labelCn;
        this.orderNum = orderNum;
    }

    /**
     * Walks values() in declaration order and returns the first constant whose id equals
     * channelId, or null if none does; for example, parse(100L) yields Recommend and parse(5L)
     * yields null, so callers must handle null.
     */
    public static UcChannel parse(long channelId){
        UcChannel targetChannel = null;
        for (UcChannel channel : values()) {
            // getValue returns a Serializable that holds a boxed Long, so the cast succeeds and
            // unboxes, which makes this a numeric comparison rather than a reference comparison.
            if (channelId == (Long) channel.getValue()) {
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

    public int getOrderNum(){
        return this.orderNum;
    }

    @Override
    public Serializable getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.getLabel();
    }
}
