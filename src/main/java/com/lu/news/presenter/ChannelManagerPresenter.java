/*
 * Loads, saves and announces changes to two channel lists, the user's chosen channels and the
 * recommended ones, choosing the store from the source and type given at construction. The
 * recognised pairs are "from_table_weather" with types 2, 4 and 5, "from_audio" with type 8, and
 * any other source, null included, with types 2 and 4. loadChannels hands both lists to the view,
 * and saveChannels and saveChannelOrder write them back. notifyChannelChanged posts a
 * ChangeChannelBean on a LiveEventBus channel named after the source.
 */
package com.lu.news.presenter;

import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;
import com.lu.news.uc.bean.ChangeChannelBean;
import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.channel.callback.ChannelChangeCallback;
import app.news.config.ChannelListStore;
import com.lu.news.utils.PreferenceUtils;

public class ChannelManagerPresenter extends BasePresenter<ChannelChangeCallback> {
    // 频道资讯来源
    public String channelSource;
    // 频道类型
    public int channelType;

    /**
     * Source and type pick the store for every later call. Both are public fields, so changing
     * them later redirects loads and saves.
     */
    public ChannelManagerPresenter(ChannelChangeCallback view, String source, int type) {
        super(view, null);
        this.channelSource = source;
        this.channelType = type;
    }

    /**
     * 加载频道
     */
    public void loadChannels() {
        // Both lists stay null for any pair not matched below, e.g. "from_audio" with type 2
        // yields (null, null). Audio type 8 fills only the first list.
        List myChannelList = null;
        List recommendChannelList = null;
        if ("from_table_weather".equals(channelSource)) {
            if (channelType == 2) {
                // Weather type 2 uses the store methods that take a context; types 4 and 5 use
                // Baidu lists without a context.
                myChannelList = ChannelListStore.loadWeatherMyChannelList(BaseApplication.getAppContext(), ChannelItemEntity.class);
                recommendChannelList = ChannelListStore.loadWeatherRecommendChannelList(BaseApplication.getAppContext(), ChannelItemEntity.class);
            } else if (channelType == 4) {
                myChannelList = ChannelListStore.loadBaiduWeatherList(ChannelItemEntity.class);
                recommendChannelList = ChannelListStore.loadBaiduWeatherRecommendList(ChannelItemEntity.class);
            } else if (channelType == 5) {
                myChannelList = ChannelListStore.loadBaiduVideoList(ChannelItemEntity.class);
                recommendChannelList = ChannelListStore.loadBaiduVideoRecommendList(ChannelItemEntity.class);
            }
        } else if ("from_audio".equals(channelSource)) {
            if (channelType == 8) {
                myChannelList = ChannelListStore.loadXimaChannelList(ChannelItemEntity.class);
            }
        } else {
            if (channelType == 2) {
                myChannelList = ChannelListStore.loadMyChannelList(BaseApplication.getAppContext(), ChannelItemEntity.class);
                recommendChannelList = ChannelListStore.loadRecommendChannelList(BaseApplication.getAppContext(), ChannelItemEntity.class);
            } else if (channelType == 4) {
                myChannelList = ChannelListStore.loadBaiduChannelList(ChannelItemEntity.class);
                recommendChannelList = ChannelListStore.loadBaiduRecommendList(ChannelItemEntity.class);
            }
        }
        // With no view attached, the loaded lists are dropped.
        if (view != null) {
            view.onChannelsChanged(myChannelList, recommendChannelList);
        }
    }

    /**
     * 更新频道
     */
    public void notifyChannelChanged(int doAction) {
        // Audio sources get an empty action, and any source other than the two named ones gets the
        // general channel action.
        String action = "";
        if ("from_table_weather".equals(channelSource)) {
            action = "ACTION_CHANEL_WEATHER_CHANGE";
        } else if ("from_audio".equals(channelSource)) {
            action = "";
        } else {
            action = "ACTION_CHANEL_CHANGE";
        }
        ChangeChannelBean changeChannelBean = new ChangeChannelBean(action, doAction);
        // The bus key is the source string itself, so only observers registered under that same
        // source receive the bean.
        LiveEventBus.get(channelSource).post(changeChannelBean);
    }

    /**
     * 更新数据
     */
    public void saveChannels(List<ChannelItemEntity> entities) {
        // Writes only the user's list; unmatched pairs such as weather type 8 save nothing.
        if ("from_table_weather".equals(channelSource)) {
            if (channelType == 2) {
                ChannelListStore.saveWeatherMyChannelList(BaseApplication.getAppContext(), entities);
            } else if (channelType == 4) {
                ChannelListStore.saveBaiduWeatherList(entities);
            } else if (channelType == 5) {
                PreferenceUtils.writeBaiDuChannelVideoList(entities);
            }
        } else if ("from_audio".equals(channelSource)) {
            if (channelType == 8) {
                ChannelListStore.saveXimaChannelList(entities);
            }
        } else {
            if (channelType == 2) {
                ChannelListStore.saveMyChannelList(BaseApplication.getAppContext(), entities);
            } else if (channelType == 4) {
                ChannelListStore.saveBaiduChannelList(entities);
            }
        }
    }

    /**
     * 保存推荐列表
     */
    public void saveChannelOrder(List<ChannelItemEntity> entities) {
        // Unlike saveChannels, the branches below test only for type 2 (and 5 for the weather
        // source), and every other type falls through to a Baidu recommend list.
        if ("from_audio".equals(channelSource)) {
            //音频不保存推荐列表
            return;
        } else if ("from_table_weather".equals(channelSource)) {
            // For the weather source, the recommend lists of types 2 and 5 go to separate stores,
            // and type 5 goes through PreferenceUtils rather than ChannelListStore.
            if (channelType == 2) {
                ChannelListStore.saveWeatherRecommendChannelList(BaseApplication.getAppContext(), entities);
            } else if (channelType == 5) {
                PreferenceUtils.writeBaiDuChannelVideoRecommList(entities);
            } else {
                // Reached for type 4, and for any other type that is not 2 or 5.
                ChannelListStore.saveBaiduWeatherRecommendList(entities);
            }
        } else {
            if (channelType == 2) {
                ChannelListStore.saveRecommendChannelList(BaseApplication.getAppContext(), entities);
            } else {
                ChannelListStore.saveBaiduRecommendList(entities);
            }
        }
    }
}
