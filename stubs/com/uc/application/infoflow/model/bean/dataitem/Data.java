package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.bean.dataitem.carditem.CommonItem;
import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a channel's feed, the items and banners in
 * order and the articles they name by id. */
public class Data {
    private final List<Item> items = new ArrayList<>();
    private final List<Item> banners = new ArrayList<>();
    private final Map<String, CommonItem> articles = new HashMap<>();

    public static Data parse(JSONObject json) {
        Data data = new Data();
        if (json == null) {
            return data;
        }
        for (JSONObject item : JsonListUtil.parseObjectList(json, "items")) {
            data.items.add(Item.parse(item));
        }
        for (JSONObject banner : JsonListUtil.parseObjectList(json, "banners")) {
            data.banners.add(Item.parse(banner));
        }
        JSONObject articles = json.optJSONObject("articles");
        if (articles != null) {
            for (Iterator<String> keys = articles.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.articles.put(key, ArticleItem.parse(articles.optJSONObject(key)));
            }
        }
        return data;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Item> getBanners() {
        return banners;
    }

    public Map<String, CommonItem> getArticles() {
        return articles;
    }
}
