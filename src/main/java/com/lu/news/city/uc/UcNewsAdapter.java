/*
 * RecyclerView adapter for city news lists that maps each view type to a view holder style.
 * createBaseVHStyle builds the holder through getBaseVHStyle and then gives it the adapter's
 * current channelItemEntity. setTopLineHide is a static helper that hides the divider above the
 * first item. In the Local channel with no top ad data, it also hides the divider above the second
 * item.
 */
package com.lu.news.city.uc;

import android.view.View;
import android.view.ViewGroup;

import com.lu.AppConstant;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.ads.adapter.ucnewsitem.AdUcNewsVHStyleBigPic;
import com.lu.news.ads.adapter.ucnewsitem.AdUcNewsVHStyleSmallPic;
import com.lu.news.ads.adapter.ucnewsitem.AdUcNewsVHStyleThreeSmallPic;
import com.lu.news.ads.adapter.ucnewsitem.BaiDuNewsVideoVHStyle;
import com.lu.news.quickvideo.adapter.QuickVideoInsertUcVHStyle;
import com.lu.news.uc.adapter.SimpleUcNewsAdapter;
import com.lu.news.uc.adapter.UcNewsVHStyle1;
import com.lu.news.uc.adapter.UcNewsVHStyle10;
import com.lu.news.uc.adapter.UcNewsVHStyle2;
import com.lu.news.uc.adapter.UcNewsVHStyle27;
import com.lu.news.uc.adapter.UcNewsVHStyle3;
import com.lu.news.uc.adapter.UcNewsVHStyle4;
import com.lu.news.uc.adapter.UcNewsVHStyle5;
import com.lu.news.uc.adapter.UcNewsVHStyle6;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.UcChannel;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

public class UcNewsAdapter extends SimpleUcNewsAdapter {

    @Override
    protected BaseVHStyle createBaseVHStyle(ViewGroup parent, int viewType) {
        // Every holder gets whatever channelItemEntity holds at the moment it is created.
        BaseVHStyle baseVHStyle=getBaseVHStyle(parent,viewType);
        baseVHStyle.setChannelItemEntity(channelItemEntity);
        return baseVHStyle;
    }

    private BaseVHStyle getBaseVHStyle(ViewGroup parent,int viewType){
        // Types 1, 2, 3, 5, 6, 10 and 27 map to the matching numbered UcNewsVHStyle, 111 to 114 to
        // ad holders, 115 to BaiDuNewsVideoVHStyle, and 1000 to the quick video insert. Type 4 and
        // any other value, such as 7, fall to UcNewsVHStyle4.
        switch (viewType) {
            case 6:
                return new UcNewsVHStyle6(parent,this, true);
            case 1:
                return new UcNewsVHStyle1(parent,this, true);
            case 3:
                return new UcNewsVHStyle3(parent,this, true);
            case 5:
                return new UcNewsVHStyle5(parent,this, true);
            case 2:
                return new UcNewsVHStyle2(parent,this, true);
            case 27:
                return new UcNewsVHStyle27(parent,this);
            case 10:
                return new UcNewsVHStyle10(parent,this, true);
            case 112:
                return new AdUcNewsVHStyleThreeSmallPic(parent, this, activity, appName,isFromSecondPage,isShortCutStart);
            case 111:
                return new AdUcNewsVHStyleBigPic(parent, this, activity, appName,isFromSecondPage,isShortCutStart);
            case 113:
                return new AdUcNewsVHStyleSmallPic(parent, this,activity, appName,isFromSecondPage,isShortCutStart);
            case 114:
                // Unlike the other ad holders, the top ad holder takes only the parent.
                return new TopAdForUcNews(parent);
            case 115:
                return new BaiDuNewsVideoVHStyle(parent);

            case 1000:
                // Only one quick video insert holder is kept, and the previous one is unsubscribed
                // before it is replaced so that its subscriptions do not outlive it.
                if (insertUcVHStyle!=null){
                    insertUcVHStyle.unsubscribeAll();
                }
                insertUcVHStyle=new QuickVideoInsertUcVHStyle(parent,viewType,channelQVId,listsVideo,channelItemEntity,appName,appLogo,fromTag);
                return insertUcVHStyle;
            case 4:
            default:
                return new UcNewsVHStyle4(parent,this);

        }
    }
    public static void setTopLineHide(View vItemTopLine,int position,AbstractAdapter abstractAdapter,ChannelItemEntity channelItemEntity){
        if (vItemTopLine==null||abstractAdapter==null){
            return;
        }
        // Positions are shifted by the header count, so with one header, position 1 is the first
        // item and its line is hidden. The else branch resets VISIBLE so that a reused view does
        // not keep an earlier INVISIBLE.
        if (abstractAdapter != null && position - abstractAdapter.getHeaderSize() == 0) {
            vItemTopLine.setVisibility(View.INVISIBLE);
        } else {
            vItemTopLine.setVisibility(View.VISIBLE);
        }
        if (channelItemEntity!=null&& UcChannel.parse(channelItemEntity.getId())==UcChannel.Local){
            if (abstractAdapter!=null&&position - abstractAdapter.getHeaderSize() == 1) {
                // In the Local channel, the second item also hides its line when ucLocalTopAd is
                // null or empty; with one header, that is position 2.
                if((AppConstant.StaticVairable.ucLocalTopAd==null||AppConstant.StaticVairable.ucLocalTopAd.size()==0)&&vItemTopLine!=null){
                    vItemTopLine.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
