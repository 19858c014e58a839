package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a list of articles (e.g. related ones). */
public class ArticleList {
    private final List<ArticleItem> articles = new ArrayList<>();

    public static ArticleList parse(JSONObject json) {
        ArticleList list = new ArticleList();
        for (JSONObject article : JsonListUtil.parseObjectList(json, "articles")) {
            list.articles.add(ArticleItem.parse(article));
        }
        return list;
    }

    public List<ArticleItem> getArticles() {
        return articles;
    }
}
