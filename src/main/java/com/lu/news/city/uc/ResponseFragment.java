/*
 * A news-list fragment that uses its own list adapter and adds a placeholder ad for the local
 * channel, while other channels keep the base class's ad handling. It also drops a top item whose
 * title mentions the weather forecast when weather interception is on.
 */
package com.lu.news.city.uc;

import android.content.Intent;
import android.text.TextUtils;

import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.enums.UcChannel;
import com.lu.news.uc.fragment.SimpleResponseFragment;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import app.channel.ui.ChannelAdapter;
import feed.card.ArticleListAdapter;

public class ResponseFragment extends SimpleResponseFragment {

    @Override
    public ArticleListAdapter createAdapter() {
        return new ChannelAdapter();
    }

    @Override
    public void showChannelAd() {
        if (UcChannel.parse(channelEntity.getId()) == UcChannel.Local) {
            insertPlaceholderAd();
        } else {
            super.showChannelAd();
        }
    }

    /**
     * Skips an entity only when interceptWeather is set, the entity is marked as top news, and its
     * title is non-empty and contains the weather-forecast text. All other entities are kept.
     */
    @Override
    public boolean shouldSkipEntity(ArticleItemTypeEntity newsEntity) {
        //置顶位置若是天气预报，则跳过
        if (interceptWeather && newsEntity != null && newsEntity.isTopNews() && !TextUtils.isEmpty(newsEntity.getArticleItem().title) && newsEntity.getArticleItem().title.contains("天气预报")) {
            return true;
        }
        return false;
    }

    /**
     * Left empty, so article intents from this fragment are sent without any extra data.
     */
    @Override
    public void decorateArticleIntent(ArticleItem articleItem, Intent intent) {
    }
}
