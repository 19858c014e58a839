/*
 * Runs the ChannelTabController flow over a fixed set of seven video channels. Every channel
 * becomes a SimpleVideoFragment, the list is built in code rather than read from or saved to the
 * store, and channel-manager results are ignored. Start, setupPager and destroy handling are
 * inherited unchanged.
 */
package app.news.ad.layout;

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

/**
 * 视频频道代理，管理视频频道的加载、显示、事件处理等
 */
public class VideoChannelController extends ChannelTabController {

    public VideoChannelController(FragmentActivity activity, ChannelTabViews pageHost, FragmentManager fm) {
        super(activity, pageHost, fm);
    }

    /**
     * Matches the parent but skips the analytics event and sends SOURCE_TYPE 5, the action id for
     * which ChannelDelegate builds this class.
     */
    @Override
    public void openChannelManager() {
        Intent intent = createManagerIntent();
        if (intent == null) {
            intent = new Intent(activity, ChannelManagerActivity.class);
        }
        intent.putExtra("from_tag", fromTag);
        intent.putExtra("CURRENT_PAGER_INDEX", pageHost.getViewPager().getCurrentItem());
        intent.putExtra("SOURCE_TYPE", 5);
        activity.startActivityForResult(intent, 0x1);
    }

    @Override
    public void onChannelChanged(ChangeChannelBean val) {
        //不支持频道变更事件
    }

    @Override
    public AbsFragment buildSpecialFragment(ChannelItemEntity entity) {
        SimpleVideoFragment fragment;
        Bundle bundle = new Bundle();
        fragment = new SimpleVideoFragment();
        bundle.putString("ChannelTag", "video");
        bundle.putString("ChannelName", "视频");
        bundle.putInt("BaiDuChannelId", (int) entity.id);
        bundle.putString("appName", appName);
        bundle.putInt("applogo", appLogo);
        bundle.putBoolean("IS_SHORTCUT_START", isShortcutStart);
        bundle.putString("from_tag", fromTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadChannels() {
        this.channels = new ArrayList<>();
        if (this.channels.size() <= 0) {
            this.channels.add(new ChannelItemEntity((int)BaiDuChannel.XiaoPinVideo.getValue(), BaiDuChannel.XiaoPinVideo.getLabel()));
            this.channels.add(new ChannelItemEntity((int)BaiDuChannel.MoviesVideo.getValue(), BaiDuChannel.MoviesVideo.getLabel()));
            this.channels.add(new ChannelItemEntity((int)BaiDuChannel.EntertainmentVideo.getValue(), BaiDuChannel.EntertainmentVideo.getLabel()));
            this.channels.add(new ChannelItemEntity((int)BaiDuChannel.AFunnyGuyVideo.getValue(), BaiDuChannel.AFunnyGuyVideo.getLabel()));
            this.channels.add(new ChannelItemEntity((int)BaiDuChannel.MusicVideo.getValue(), BaiDuChannel.MusicVideo.getLabel()));
            this.channels.add(new ChannelItemEntity((int)BaiDuChannel.GameVideo.getValue(), BaiDuChannel.GameVideo.getLabel()));
            this.channels.add(new ChannelItemEntity((int)BaiDuChannel.AdorableVideo.getValue(), BaiDuChannel.AdorableVideo.getLabel()));
        }
    }
}
