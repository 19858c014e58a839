/*
 * Binds the top ad row shown in a news channel list. setData picks the display mode, keeps the
 * article item, and loads the ad list for that item's channel. onAdShown and onAdClicked read the
 * stored article item again and send one analytics event each for the Local, Car or RealEstate
 * channel. Until setData has received an ArticleItemTypeEntity, those callbacks report nothing.
 */
package app.channel.ui;

import android.view.View;
import android.view.ViewGroup;

import com.lu.news.R;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.enums.UcChannel;

import java.util.List;

import com.lu.view.practicalRecyclerview.ItemType;
import app.ad.feed.BottomTableAds;
import app.ad.card.NewsTopBar;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;

public class AdChannelViewHolder extends NewsTopBar {
	public View cityUpdateView;
	public ArticleItemTypeEntity articleItem;

	public AdChannelViewHolder(ViewGroup parent) {
		super(parent);
		cityUpdateView = findView(R.id.rl_update_city);
	}

	@Override
	public void setData(ItemType currItem) {
		// Weather mode is forced on unless the holder serves one of the two table sources or the
		// weather-banner check holds; in those cases the mode set elsewhere is left as it is.
		if ("from_table_news".equals(channelName) || "from_table_calendar".equals(channelName)){
			// table sources keep their mode
		}else if (AppTypeChecker.isWeatherBanner()) {
			// keep the current mode
		}else {
			this.setWeatherMode(true);
		}

		// Any other item type leaves articleItem and the ads from an earlier bind untouched.
		if (currItem != null && currItem instanceof ArticleItemTypeEntity) {
			articleItem = (ArticleItemTypeEntity) currItem;
			UcChannel ucChannel = articleItem.getUcChannel();
			loadAdByChannel(ucChannel);
		}
	}

	public final void loadAdByChannel(UcChannel ucChannel) {
		List ads = null;
		// Only these three channels have an ad key. Any other channel, including null, leaves ads
		// null, and that null is still passed to bindAdList.
		if (ucChannel == UcChannel.Local) {
            // Only the Local channel makes the city update row visible.
            cityUpdateView.setVisibility(View.VISIBLE);
            ads = BottomTableAds.getAdsByType("uc_local_top_ad");
		} else if (ucChannel == UcChannel.Car) {
			ads = BottomTableAds.getAdsByType("uc_car_top_ad");
		} else if (ucChannel == UcChannel.RealEstate) {
			ads = BottomTableAds.getAdsByType("uc_realestate_top_ad");
		}
		this.bindAdList(ads, false);

	}

	@Override
	public void onAdClicked() {
		// articleItem stays null until setData binds an article; in that case no event is sent.
		if (articleItem != null) {
			UcChannel ucChannel = articleItem.getUcChannel();
			if(ucChannel == UcChannel.Local) {
				AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_LocalChannel_AD_Click");
			} else if (ucChannel == UcChannel.Car) {
				AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_CarChannel_AD_Click");

			} else if (ucChannel == UcChannel.RealEstate) {
				AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_HouseChannel_AD_Click");

			}
		}
	}

	@Override
	public void onAdShown() {
		if (articleItem != null) {
			UcChannel ucChannel = articleItem.getUcChannel();
			if(ucChannel == UcChannel.Local) {
				AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_LocalChannel_AD_Show");
			} else if (ucChannel == UcChannel.Car) {
				AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_CarChannel_AD_Show");

			} else if (ucChannel == UcChannel.RealEstate) {
				AnalyticsUtil.onEvent(rootLayout.getContext(), "UCNews_HouseChannel_AD_Show");

			}
		}
	}


}
