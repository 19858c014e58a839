/*
 * Ad shown at the top of a news channel. setData turns on the white title unless the list is the
 * news tab, the calendar tab or a weather banner. For ArticleItemTypeEntity items it then loads
 * the static top-ad list that matches the channel. showUmCount and clickUmCount report a
 * channel-specific Umeng event for shows and clicks.
 */
package com.lu.news.ads.adapter.ucnewsitem;

import android.view.ViewGroup;

import com.lu.AppConstant;
import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.enums.UcChannel;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 频道顶部广告 根据频道显示相应的广告 有三个频道使用
 * 
 */
public class AdUcNewsVHStyleLocalTopad extends BaseAdUcNewsTopAd {

	/**
	 * Kept from the last article bind so show and click counting know the channel.
	 */
	private ArticleItemTypeEntity articleItemTypeEntity;

	public AdUcNewsVHStyleLocalTopad(ViewGroup parent) {
		super(parent);
	}

	@Override
	public void setData(ItemType itemType) {
		// This is the only place the white title is set, and only ever to true. A holder that was
		// once set this way is not switched back here.
		if (!"from_table_news".equals(fromTag) 
				&& !"from_table_calendar".equals(fromTag) 
				&& !ApplicationUtils.isWeatherBanner()) {
			setIsShowWhiteTitle(true);
		}
		// Non-article items leave the previous entity and ad data in place.
		if (itemType != null && itemType instanceof ArticleItemTypeEntity) {
			this.articleItemTypeEntity = (ArticleItemTypeEntity) itemType;
			getChannelAdData(articleItemTypeEntity.getUcChannel());
		}
	}

	/**
	 * 根据频道显示广告
	 * 
	 */
	private void getChannelAdData(UcChannel channel) {
		// Only Local, Car and RealEstate are handled; any other channel sets no ad list, and the
		// city update stays off for the three handled ones.
		if (channel == UcChannel.Local) {
			setShowDates(AppConstant.StaticVairable.ucLocalTopAd, false);
			setIsShowUpdateCity(false);
		} else if (channel == UcChannel.Car) {
			setShowDates(AppConstant.StaticVairable.ucCarTopAd, false);
			setIsShowUpdateCity(false);
		} else if (channel == UcChannel.RealEstate) {
			setShowDates(AppConstant.StaticVairable.ucRealsestateTopAd, false);
			setIsShowUpdateCity(false);
		}
	}

	@Override
	protected void showUmCount() {
		if (articleItemTypeEntity != null) {
			UcChannel channel = articleItemTypeEntity.getUcChannel();
			if (channel == UcChannel.Local) {
				// 本地频道广告展示 次数
				UmengUtils.onEvent(rootLayout.getContext(), "UCNews_LocalChannel_AD_Show");
			} else if (channel == UcChannel.Car) {
				// 车生活频道广告展示 次数
				UmengUtils.onEvent(rootLayout.getContext(), "UCNews_CarChannel_AD_Show");
			} else if (channel == UcChannel.RealEstate) {
				// 房产频道广告展示事件
				UmengUtils.onEvent(rootLayout.getContext(), "UCNews_HouseChannel_AD_Show");
			}
		}
	}

	@Override
	protected void clickUmCount() {
		if (articleItemTypeEntity != null) {
			UcChannel channel = articleItemTypeEntity.getUcChannel();
			if (channel == UcChannel.Local) {
				// 本地频道广告点击 次数
				UmengUtils.onEvent(rootLayout.getContext(), "UCNews_LocalChannel_AD_Click");
			} else if (channel == UcChannel.Car) {
				// 车生活频道广告点击 次数
				UmengUtils.onEvent(rootLayout.getContext(), "UCNews_CarChannel_AD_Click");
			} else if (channel == UcChannel.RealEstate) {
				// 房产频道广告点击事件
				UmengUtils.onEvent(rootLayout.getContext(), "UCNews_HouseChannel_AD_Click");
			}
		}
	}

}
