/*
 * Wraps one UC feed ArticleItem and decides which list layout style it gets, writing the result
 * back into the item's style_type. updateStyleType is the entry point. When the feed sent style 0,
 * it derives a style from item_type and the thumbnail count through setStyleType. Otherwise it
 * corrects the sent style against the thumbnails actually present. Both paths return false for
 * items they refuse to style. getStyleType then reads the stored style, or Style4 when no item is
 * attached, so styling must run first for the read style to include these corrections.
 */
package com.lu.news.uc.bean;

import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.bean.dataitem.carditem.CommonItem;

import java.io.Serializable;
import java.util.List;

public class ArticleItemEntity implements Serializable{

    /**
     * Feed item_type codes compared in setStyleType. Codes 5, 15, 7, 8 and 9 are rejected
     * outright, and codes without their own case, such as 3, take the default branch.
     */
    public static final int ItemType0 = 0;
    public static final int ItemType1 = 1;
    public static final int ItemType2 = 2;
    public static final int ItemType3 = 3;
    public static final int ItemType5 = 5;
    public static final int ItemType15 = 15;
    public static final int ItemType7 = 7;
    public static final int ItemType8 = 8;
    public static final int ItemType9 = 9;
    public static final int ItemType6 = 6;
    public static final int ItemType30 = 30;
    public static final int ItemType111 = 111;
    public static final int ItemType112 = 112;
    public static final int ItemType113 = 113;
    public static final int ItemType114 = 114;


    /**
     * Layout style codes written into style_type. Style0 means the feed left the style unset,
     * which makes updateStyleType derive one.
     */
    public static final int Style0 = 0;

    /**
     * 默认资讯样式,支持广告标识和广告样式
     */
    public static final int Style1 = 1;

    /**
     * 图集样式
     */
    public static final int Style2 = 2;

    /**
     * 文章样式
     */
    public static final int Style3 = 3;

    /**
     * 无图样式
     */
    public static final int Style4 = 4;

    /**
     * 多图样式 3 张及以上
     */
    public static final int Style5 = 5;


    /**
     * CP号
     */
    public static final int Style6 = 6;

    /**
     * 频道样式
     */
    public static final int Style10 = 10;

    /**
     * 句读资讯样式（短内容样式）,头图
     */
    public static final int Style111 = 111;

    /**
     * 句读资讯样式（短内容样式）,小图 1 张
     */
    public static final int Style112 = 112;

    /**
     * 句读资讯样式（短内容样式）,多图 3 张及以上
     */
    public static final int Style113 = 113;

    /**
     * 句读资讯样式（短内容样式）,大图 1 张
     */
    public static final int Style114 = 114;

    /*
     * 供栏目大图使用
     */
    public static final int Style115 = 115;

    /*
     * 供百科使用
     */
    public static final int Style116 = 116;

    /**
     * 专题样式
     */
    public static final int Style27 = 27;

    /**
     * 特殊类型
     */
    public static final int Style1000 = 1000;


    /**
     * The wrapped feed item; every styling method reads and mutates it in place, so any other
     * holder of the same reference sees the new style_type.
     */
    private ArticleItem articleItem;

    public int getStyleType() {
        if (articleItem != null) {
            return articleItem.style_type;
        }else
        return Style4;
    }

    /**
     * Recognises items with an empty title, a null thumbnail list and short-content style 111, 112
     * or 113. updateStyleType returns true for them before any correction, so their style is kept
     * as sent. An empty but non-null list does not match.
     */
    private boolean checkIsSelfAd() {
        if (articleItem != null && TextUtils.isEmpty(articleItem.title) && articleItem.thumbnails == null) {
            int style = articleItem.style_type;
            return style == Style111 || style == Style112 || style == Style113;
        }
        return false;
    }

    /**
     * Derives style_type for items that arrived with Style0. It is only called from
     * updateStyleType after its null check, so getArticleItem() is non-null here. Returns false,
     * leaving the style unchanged, when title and summary are both empty or the item_type is
     * excluded.
     */
    private boolean setStyleType() {
        if (TextUtils.isEmpty(getArticleItem().title) && TextUtils.isEmpty(getArticleItem().summary)) {
            return false;
        }
        if (getArticleItem().item_type == ItemType5 || getArticleItem().item_type == ItemType15 || getArticleItem().item_type == ItemType7 || getArticleItem().item_type == ItemType8 || getArticleItem().item_type == ItemType9) {
            return false;
        }
        List<Thumbnail> thumbnailLis = getArticleItem().thumbnails;
        // With a thumbnail list, the count picks the style: item_type 1 with 2 thumbnails gives
        // Style1, with 3 gives Style5, and with 0 gives Style4.
        if (thumbnailLis != null) {
            int thumbCount = thumbnailLis.size();
            int itemType = getArticleItem().item_type;
            int newsType;
            switch (itemType) {
                case ArticleItemEntity.ItemType0:
                case ArticleItemEntity.ItemType1:
                    if (thumbCount < 3) {
                        //样式：单图、无图
                        if (thumbCount > 0) {
                            newsType = ArticleItemEntity.Style1;
                        } else {
                            newsType = ArticleItemEntity.Style4;
                        }
                    } else {
                        //多图文
                        newsType = ArticleItemEntity.Style5;
                    }
                    break;
                // Type 2 needs at least one thumbnail; an empty list rejects the item instead of
                // falling back to Style4.
                case ArticleItemEntity.ItemType2:
                    if (thumbCount == 0) {
                        return false;
                    }
                    if (thumbCount < 3) {
                        newsType = ArticleItemEntity.Style1;
                    } else {
                        newsType = ArticleItemEntity.Style5;
                    }
                    break;
                case ArticleItemEntity.ItemType6://CP 号
                    if (thumbCount <= 0) {
                        newsType = ArticleItemEntity.Style4;
                    } else {
                        newsType = Style1;
                    }
                    break;
                // Type 30 with any thumbnail becomes Style27 whatever the count; without one it
                // drops to Style4.
                case ArticleItemEntity.ItemType30://专题
                    if (thumbCount > 0) {
                        newsType = ArticleItemEntity.Style27;
                    } else {
                        newsType = ArticleItemEntity.Style4;
                    }
                    break;
                default:
                    if (thumbCount <= 0) {
                        newsType = ArticleItemEntity.Style4;
                    } else {
                        newsType = ArticleItemEntity.Style1;
                    }
                    break;

            }
            getArticleItem().style_type = newsType;
            return true;
        }
        // A null thumbnail list is handled like zero thumbnails: type 2 is rejected again, and
        // every other type gets Style4.
        if (getArticleItem().item_type == ItemType2) {
            return false;
        } else {
            getArticleItem().style_type = ArticleItemEntity.Style4;//无图样式
            return true;
        }
    }

    public ArticleItem getArticleItem() {
        return articleItem;
    }

    public void setArticleItem(ArticleItem articleItem) {
        this.articleItem = articleItem;
    }

    /**
     * Returns false when no item is attached or the item is refused; true means style_type now
     * holds the chosen style.
     */
    public boolean updateStyleType() {
        if (getArticleItem() != null) {
            if (getArticleItem().style_type == ArticleItemEntity.Style0) {
                return setStyleType();
            } else {
                // Self-ad items skip every check below, including the empty-title rejection they
                // would otherwise fail.
                if (checkIsSelfAd()) {
                    return true;
                }
                // An empty title rejects the item unless its style is Style6.
                if (TextUtils.isEmpty(getArticleItem().title) && getArticleItem().style_type != ArticleItemEntity.Style6) {
                    return false;
                }
                List<Thumbnail> thumbnailLis = getArticleItem().thumbnails;
                // The sent style is kept only as far as the thumbnails allow. No thumbnails forces
                // Style4, and Style5 with fewer than 3 thumbnails, for example 2, drops to Style1;
                // other styles stay as sent.
                if (thumbnailLis == null || thumbnailLis.size() == 0) {
                    getArticleItem().style_type = ArticleItemEntity.Style4;
                } else if (getArticleItem().style_type == ArticleItemEntity.Style5 && thumbnailLis.size() < 3) {
                    getArticleItem().style_type = ArticleItemEntity.Style1;
                }
                // Titles containing this fixed phrase are forced to Style1 after the thumbnail
                // correction, so they get Style1 even with no thumbnails.
                if(!TextUtils.isEmpty(articleItem.title)){
                    if(articleItem.title.contains("中央电视台全国天气预报")){
                        articleItem.style_type = ArticleItemEntity.Style1;
                    }
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Multi-line dump of the item's fields, one per line; returns an empty string, not null, when
     * no item is attached.
     */
    @Override
    public String toString() {
        return articleItem != null ? "ArticleItemEntity{" +
                "id=" + articleItem.id +
                "\n title=" + articleItem.title +
                "\n title_icon=" + articleItem.title_icon +
                "\n url=" + articleItem.url +
                "\n content=" + articleItem.content +
                "\n cmt_url=" + articleItem.cmt_url +
                "\n mZzdUrl=" + articleItem.mZzdUrl +
                "\n original_url=" + articleItem.original_url +
                "\n read_id=" + articleItem.read_id +
                "\n share_url=" + articleItem.share_url +
                "\n special_id=" + articleItem.special_id +
                "\n summary=" + articleItem.summary +
                "\n wm_head_url=" + articleItem.wm_head_url +
                "\n wm_id=" + articleItem.wm_id +
                "\n wm_name=" + articleItem.wm_name +
                "\n aggregatedId=" + articleItem.aggregatedId +
                "\n app_download_desc=" + articleItem.app_download_desc +
                "\n download_type=" + articleItem.download_type +
                "\n editor_icon=" + articleItem.editor_icon +
                "\n editor_nickname=" + articleItem.editor_nickname +
                "\n op_info=" + articleItem.op_info +
                "\n op_mark=" + articleItem.op_mark +
                "\n op_mark_iurl=" + articleItem.op_mark_iurl +
                "\n op_mark_icolor=" + articleItem.op_mark_icolor +
                "\n post_dislike_url=" + articleItem.post_dislike_url +
                "\n post_like_url=" + articleItem.post_like_url +
                "\n recoid=" + articleItem.recoid +
                "\n show_impression_url=" + articleItem.show_impression_url +
                "\n subhead=" + articleItem.subhead +
                "\n adContent=" + articleItem.adContent +
                "\n readStatus=" + articleItem.readStatus +
                "\n clickable_url=" + articleItem.clickable_url +
                "\n item_type=" + articleItem.item_type +
                "\n style_type=" + articleItem.style_type +
                "\n source_name=" + articleItem.source_name +
                "\n publish_time=" + articleItem.publish_time +
                "\n cmt_cnt=" + articleItem.cmt_cnt +
                "\n cmt_enabled=" + articleItem.cmt_enabled +
                '}' : "";
    }
}
