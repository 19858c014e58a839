/*
 * Ad list item shown at the top of the Local, Car and RealEstate news channels. setData stores the
 * item as an ArticleItemTypeEntity, picks the ad list keyed for its channel and hands that list to
 * setShowDates in the base class. The stored entity is shared with showUmCount and clickUmCount,
 * which record a Umeng show or click event for the same three channels.
 */
package com.lu.news.city.uc;

import android.view.View;
import android.view.ViewGroup;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.news.R;
import com.lu.news.ads.adapter.ucnewsitem.BaseAdUcNewsTopAd;
import com.lu.news.ads.utils.LoadBottomTableAdEntityUtils;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.enums.UcChannel;
import com.lu.view.practicalRecyclerview.ItemType;

import java.util.List;

public class TopAdForUcNews extends BaseAdUcNewsTopAd {
    /**
     * Layout found under R.id.rl_update_city; only the Local channel changes its visibility.
     */
    private View view;
    /**
     * Set by setData; until it is set, both counting methods record nothing.
     */
    private ArticleItemTypeEntity articleItemTypeEntity;
    public TopAdForUcNews(ViewGroup parent) {
        super(parent);
        view= (View) findView(R.id.rl_update_city);
    }

    @Override
    protected void showUmCount() {
        if (articleItemTypeEntity!=null){
            UcChannel ucChannel=articleItemTypeEntity.getUcChannel();
            // Channels other than these three record no event.
            if (ucChannel==UcChannel.Local){
                UmengUtils.onEvent(rootLayout.getContext(),"UCNews_LocalChannel_AD_Show");
            }else if (ucChannel==UcChannel.Car){
                UmengUtils.onEvent(rootLayout.getContext(),"UCNews_CarChannel_AD_Show");
            }else if (ucChannel==UcChannel.RealEstate){
                UmengUtils.onEvent(rootLayout.getContext(),"UCNews_HouseChannel_AD_Show");
            }
        }
    }

    @Override
    protected void clickUmCount() {
        if (articleItemTypeEntity!=null){
            UcChannel ucChannel=articleItemTypeEntity.getUcChannel();
            if (ucChannel==UcChannel.Local){
                UmengUtils.onEvent(rootLayout.getContext(),"UCNews_LocalChannel_AD_Click");
            }else if (ucChannel==UcChannel.Car){
                UmengUtils.onEvent(rootLayout.getContext(),"UCNews_CarChannel_AD_Click");
            }else if (ucChannel==UcChannel.RealEstate){
                UmengUtils.onEvent(rootLayout.getContext(),"UCNews_HouseChannel_AD_Click");
            }
        }
    }

    @Override
    public void setData(ItemType item) {
        // The white title is turned on for sources other than the news and calendar tables when
        // the weather banner is off. This happens before the item type check, so it applies even
        // when the item is rejected.
        if(!"from_table_news".equals(fromTag)&&!"from_table_calendar".equals(fromTag)
                &&!ApplicationUtils.isWeatherBanner()){
            setIsShowWhiteTitle(true);
        }
        if (item == null || !(item instanceof ArticleItemTypeEntity)) {
            return;
        }
        articleItemTypeEntity= (ArticleItemTypeEntity) item;
        UcChannel ucChannel=articleItemTypeEntity.getUcChannel();
        getChannelAdData(ucChannel);
    }

    private void getChannelAdData(UcChannel ucChannel){
        // Stays null for any other channel, and null is then passed to setShowDates.
        List tableAdEntities=null;
        if (ucChannel==UcChannel.Local){
            view.setVisibility(View.VISIBLE);
            tableAdEntities= LoadBottomTableAdEntityUtils.getBottomTableAdEntityList("uc_local_top_ad");
        }else if (ucChannel==UcChannel.Car){
            tableAdEntities= LoadBottomTableAdEntityUtils.getBottomTableAdEntityList("uc_car_top_ad");
        }else if (ucChannel==UcChannel.RealEstate){
            tableAdEntities= LoadBottomTableAdEntityUtils.getBottomTableAdEntityList("uc_realestate_top_ad");
        }
        setShowDates(tableAdEntities,false);
    }
}
