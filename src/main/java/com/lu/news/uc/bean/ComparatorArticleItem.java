/*
 * Orders articles newest first by publish_time; both entries must have an article attached.
 */
package com.lu.news.uc.bean;

import java.util.Comparator;

/**
 * 按发布时间从新到旧排序
 */

public class ComparatorArticleItem implements Comparator<ArticleItemTypeEntity> {
    @Override
    public int compare(ArticleItemTypeEntity o, ArticleItemTypeEntity t1) {

        // Returns only the sign of the difference, not the long cast to int: 200 against 100 gives
        // 100, so -1 puts the first entry ahead.
        long sort = o.getArticleItem().publish_time - t1.getArticleItem().publish_time;
        if (sort > 0) {
            return -1;
        } else if (sort < 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
