/*
 * Shows a fixed set of seven video channels using the base controller's load, adapter and tab
 * flow. initBaiDuChannelList builds the channels in code without reading or saving preferences,
 * and createAbsFragment always returns a SimpleVideoFragment, so the base loadSelfFragment path is
 * never reached. Channel edits are ignored, and the channel manager opens with SOURCE_TYPE 5 and
 * no analytics event.
 */
package com.lu.news.uc.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lu.news.fragment.AbsFragment;
import com.lu.news.uc.activity.ChannelManagerActivity;
import com.lu.news.uc.bean.ChangeChannelBean;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.news.uc.fragment.SimpleVideoFragment;

import java.util.ArrayList;

public class SimpleBaiDuSingleVideoControl extends SimpleBaiDuMainControl {
    public SimpleBaiDuSingleVideoControl(FragmentActivity activity, UcMainView ucMainView, FragmentManager fragmentManager) {
        super( activity , ucMainView , fragmentManager );
    }

    @Override
    protected void startChannelManagerActivity() {
        Intent intent = createChannelManagerActivityIntent();
        if( null == intent ) {
            intent = new Intent(mFragmentActivity, ChannelManagerActivity.class);
        }
        intent.putExtra( "from_tag" , fromTag );
        intent.putExtra( "CURRENT_PAGER_INDEX" , mUcMainView.getViewPagerNews().getCurrentItem() );
        intent.putExtra( "SOURCE_TYPE", 5 );
        mFragmentActivity.startActivityForResult( intent, 1 );
    }

    @Override
    protected void initBaiDuChannelList() {
        // The list is always new and empty, so the check below always passes; the recommend list
        // is not created here.
        baiDuChannelList = new ArrayList<>();
        if( baiDuChannelList.size() <= 0 ) {
            baiDuChannelList.add( new ChannelItemEntity( (int)BaiDuChannel.XiaoPinVideo.getValue() , BaiDuChannel.XiaoPinVideo.getLabel() ) );
            baiDuChannelList.add( new ChannelItemEntity( (int)BaiDuChannel.MoviesVideo.getValue() , BaiDuChannel.MoviesVideo.getLabel() ) );
            baiDuChannelList.add( new ChannelItemEntity( (int)BaiDuChannel.EntertainmentVideo.getValue() , BaiDuChannel.EntertainmentVideo.getLabel() ) );
            baiDuChannelList.add( new ChannelItemEntity( (int)BaiDuChannel.AFunnyGuyVideo.getValue() , BaiDuChannel.AFunnyGuyVideo.getLabel() ) );
            baiDuChannelList.add( new ChannelItemEntity( (int)BaiDuChannel.MusicVideo.getValue() , BaiDuChannel.MusicVideo.getLabel() ) );
            baiDuChannelList.add( new ChannelItemEntity( (int)BaiDuChannel.GameVideo.getValue() , BaiDuChannel.GameVideo.getLabel() ) );
            baiDuChannelList.add( new ChannelItemEntity( (int)BaiDuChannel.AdorableVideo.getValue() , BaiDuChannel.AdorableVideo.getLabel() ) );
        }
    }

    @Override
    protected AbsFragment createAbsFragment( ChannelItemEntity newsItem ) {
        Bundle bundle = new Bundle();
        SimpleVideoFragment fragment = new SimpleVideoFragment();
        bundle.putString("ChannelTag", "video");
        bundle.putString("ChannelName", "视频");
        // The channel id is what tells these fragments apart, since ChannelTag and ChannelName are
        // the same for every page; no IS_CHANNEL_CHANGE flag is passed.
        bundle.putInt("BaiDuChannelId" , (int)(newsItem.id));
        bundle.putString("appName", appName);
        bundle.putInt("applogo", appLogo);
        bundle.putBoolean("IS_SHORTCUT_START", isShortCutStart);
        bundle.putString("from_tag", fromTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Results from the channel manager leave the fixed channel list and its pages unchanged.
     */
    @Override
    public void onChangeChannel(ChangeChannelBean bean) {
    }
}
