package com.lu.news.listener;

import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

/**
 * Receives one article, or the failure message.
 */
public interface ArticleItemListener {

    void getArticleItem(ArticleItem articleItem);

    void requestFailed(String msg);
}
