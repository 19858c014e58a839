/*
 * Base for ad rows in the news list. On each bind it casts the item to ArticleItemTypeEntity and
 * keeps the entity and its ArticleItem in fields for subclasses. It hides the divider on the first
 * adapter position and tags the title before letting the parent class bind.
 */
package com.lu.news.ads.adapter.ucnewsitem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.news.ads.adapter.BaseAdVHStyle;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.view.practicalRecyclerview.ItemType;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

public abstract class BaseAdUcNewsVHStyle extends BaseAdVHStyle {

    protected ArticleItemTypeEntity articleItemTypeEntity;
    protected ArticleItem item;
    protected TextView downView;

    public BaseAdUcNewsVHStyle(ViewGroup parent, int layoutId, Activity mActivity, String fromTag) {
        super(parent, layoutId, mActivity, fromTag);
    }

    @Override
    public void setData(ItemType itemType) {

        // Any other item type throws ClassCastException here.
        articleItemTypeEntity = (ArticleItemTypeEntity) itemType;
        item = articleItemTypeEntity.getArticleItem();

        // The top row shows no divider; INVISIBLE keeps the divider's space so row heights stay
        // equal.
        if (getAdapterPosition() == 0) {
            ivLine.setVisibility(View.INVISIBLE);
        } else {
            ivLine.setVisibility(View.VISIBLE);
        }
        tvTitle.setTag("uc_list");
        // Called last, so the parent and any overriding code already see item and
        // articleItemTypeEntity.
        super.setData(itemType);
    }
}
