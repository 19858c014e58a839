/*
 * Static helpers for the UC news feed: the set of channels that may appear in the user's own list,
 * the default channel order, sorting saved channels, dp-to-pixel conversion, analytics events and
 * the Intent that opens an article's detail page.
 */
package com.lu.news.uc.utils;

import android.content.Context;
import android.content.Intent;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.news.uc.activity.UcNewsDetailActivity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.bean.ComparatorChannel;
import com.lu.news.uc.enums.UcChannel;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UcUtils {

    /**
     * Returns true for the twelve listed channels and false for any other; a null argument throws
     * NullPointerException, because a switch on a null enum dereferences it.
     */
    public static boolean isChannelDataMy(UcChannel channelName){
        switch (channelName){
            case Recommend:case SmallVideo:case Health:case HotSpots:case Entertainment:
            case Constellation:case Food:case Car:case History:case Technology:case Home:case RealEstate:
                return  true;
            default:return  false;
        }

    }

    /**默认频道数据*/
    public static List<String> getDefaultMyChannel(String highLightCategory){
        // Builds ten labels in a fixed order; SmallVideo and HotSpots, though accepted by
        // isChannelDataMy, are not in this default list.
        List<String> categories=new ArrayList<>();
        categories.add(UcChannel.Recommend.getLabel());
        categories.add(UcChannel.Home.getLabel());
        categories.add(UcChannel.Health.getLabel());
        categories.add(UcChannel.Entertainment.getLabel());
        categories.add(UcChannel.Technology.getLabel());

        categories.add(UcChannel.History.getLabel());
        categories.add(UcChannel.Constellation.getLabel());
        categories.add(UcChannel.Food.getLabel());
        categories.add(UcChannel.Car.getLabel());
        categories.add(UcChannel.RealEstate.getLabel());

        // A matching highlight moves to the front and the rest keep their order. With Food's label
        // the result is Food, Recommend, Home, Health, and so on. An unknown or null label leaves
        // the list unchanged.
        if (categories.contains(highLightCategory)){
            categories.remove(highLightCategory);
            categories.add(0,highLightCategory);
        }

        return categories;
    }



    /**排序频道数据*/
    public static void sortChannelDataMy(List<ChannelItemEntity> datas){
        if (null != datas) {
            // Sorts the caller's list in place, and Collections.sort is stable, so entries the
            // comparator ranks equal keep their relative order; a null list is skipped.
            Collections.sort(datas, new ComparatorChannel());
        }
    }


    public static  int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at density
        // 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Logs a fixed news-click event; the overload below logs a channel-detail event with the
     * caller's type as the value under the same key.
     */
    public static void ucNewsaddUMClickCount(Context context){
        UmengUtils.onEvent(context,"UCnews_click","类别","新闻资讯");
    }

    public static void ucNewsaddUMClickCount(Context context,String type){
        UmengUtils.onEvent(context,"UC_NewsChannel_Details","类别",type);
    }

    /**创建新闻详情页的启动 Intent*/
    public static Intent createUcNewsDetailActivityIntent(Context context, ArticleItem articleItem){
        // The detail activity must read these same nine keys; articleItem must not be null.
        Intent intent = new Intent(context, UcNewsDetailActivity.class);
        intent.putExtra("articleId",articleItem.id);
        intent.putExtra("url",articleItem.url);
        intent.putExtra("discussUrl",articleItem.cmt_url);
        intent.putExtra("title",articleItem.title);
        intent.putExtra("cmt_cnt",articleItem.cmt_cnt);
        intent.putExtra("source_name",articleItem.source_name);
        intent.putExtra("item_type",articleItem.item_type);
        intent.putExtra("recoid",articleItem.recoid);
        intent.putExtra("special_id",articleItem.special_id);
        return intent;
    }


}
