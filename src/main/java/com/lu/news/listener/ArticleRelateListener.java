package com.lu.news.listener;

import com.uc.application.infoflow.model.bean.dataitem.ArticleList;

/**
 * Receives the articles related to one article, or the failure message.
 */
public interface ArticleRelateListener {

    void getArticleList(ArticleList articleList);

    void requestFailed(String msg);
}
