/*
 * Top bar of channel links for three news channels. setData switches to weather styling outside
 * the news and calendar tabs, unless this is a weather-banner build, and keeps the article entity.
 * loadChannelAds then binds the link list stored in AppState for the Local, Car or RealEstate
 * channel and hides the change-city row. The stored entity's channel also picks which analytics
 * event onAdShown and onAdClicked send.
 */
package app.ad.card;

import android.view.ViewGroup;

import com.lu.view.practicalRecyclerview.ItemType;
import app.config.AppState;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;

import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.enums.UcChannel;

public class NewsChannelAd extends NewsTopBar {

    public ArticleItemTypeEntity articleEntity;

    public NewsChannelAd(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void setData(ItemType item) {
        // Runs before the type check, so weather mode is set even when the item is null or not an
        // article.
        if (!"from_table_news".equals(channelName) && !"from_table_calendar".equals(channelName)
                && !AppTypeChecker.isWeatherBanner()) {
            setWeatherMode(true);
        }
        // instanceof is already false for null, so both cases return and leave articleEntity from
        // the previous binding in place.
        if (item == null || !(item instanceof ArticleItemTypeEntity)) {
            return;
        }
        articleEntity = (ArticleItemTypeEntity) item;
        UcChannel ucChannel = articleEntity.getUcChannel();
        loadChannelAds(ucChannel);
    }

    /**
     * Any other channel, or null, binds nothing, so the bar keeps its previous children and
     * visibility.
     */
    public final void loadChannelAds(UcChannel ucChannel) {
        if (ucChannel == UcChannel.Local) {
            bindAdList(AppState.bottomTableAdsA, false);
            setUpdateCityVisible(false);
        } else if (ucChannel == UcChannel.Car) {
            bindAdList(AppState.bottomTableAdsB, false);
            setUpdateCityVisible(false);
        } else if (ucChannel == UcChannel.RealEstate) {
            bindAdList(AppState.bottomTableAdsC, false);
            setUpdateCityVisible(false);
        }
    }

    /**
     * Uses the entity from the last setData. Nothing is logged before an article has been bound.
     */
    @Override
    public void onAdClicked() {
        if (articleEntity != null) {
            UcChannel ucChannel = articleEntity.getUcChannel();
            if (ucChannel == UcChannel.Local) {
                AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_LocalChannel_AD_Click");
            } else if (ucChannel == UcChannel.Car) {
                AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_CarChannel_AD_Click");
            } else if (ucChannel == UcChannel.RealEstate) {
                AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_HouseChannel_AD_Click");
            }
        }
    }

    /**
     * Called by NewsTopBar.addAdItem once per item added, so one bind with three valid entries
     * sends the show event three times.
     */
    @Override
    public void onAdShown() {
        if (articleEntity != null) {
            UcChannel ucChannel = articleEntity.getUcChannel();
            if (ucChannel == UcChannel.Local) {
                AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_LocalChannel_AD_Show");
            } else if (ucChannel == UcChannel.Car) {
                AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_CarChannel_AD_Show");
            } else if (ucChannel == UcChannel.RealEstate) {
                AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_HouseChannel_AD_Show");
            }
        }
    }
}
