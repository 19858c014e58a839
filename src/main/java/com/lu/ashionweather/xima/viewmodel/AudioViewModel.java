/*
 * Builds the list of audio channel tabs from three sources: the list saved on the device, the
 * server's category list and the server's channel configuration. The result is reported through a
 * single-shot boolean event. requestCategoriesList loads the saved list and fetches categories;
 * success goes on to dealwithCategoryData, and failure reports whether a saved list exists.
 * dealwithCategoryData either fetches the channel configuration again and rebuilds the list, or
 * trims the saved list to the categories the server still has. Both paths end in setChannelList,
 * which saves the list and then reports true. onCleared cancels both network calls.
 */
package com.lu.ashionweather.xima.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.xima.net.Callback;
import com.lu.ashionweather.xima.net.XiMaNetwork;
import com.lu.ashionweather.xima.net.bean.AshionChannelBean;
import com.lu.ashionweather.xima.net.bean.Category;
import com.lu.ashionweather.xima.net.parameter.CommonParameter;
import com.lu.ashionweather.xima.utils.SingleLiveEvent;
import com.lu.ashionweather.xima.utils.XiMaUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class AudioViewModel extends ViewModel {

    private Call call;
    /**
     * Emits true when a channel list is ready to show, whether fresh or saved, and false when
     * there is none.
     */
    private SingleLiveEvent<Boolean> categoryListLiveData = new SingleLiveEvent<>();
    private List<ChannelItemEntity> channelLists;
    private Call audioChannelCall;
    /**
     * These ids are added to the server categories as local tabs, so the membership checks keep
     * them.
     */
    public static int RECOMMEND_FRAGMENT = -1;
    public static int AM_LISTEN_FRAGMENT = -2;
    public static final String CATEGORY_TAGS = "CATEGORY_TAGS";
    /**
     * 标识用户是否排过序
     */
    public static final String USER_SORTED = "USER_SORTED";
    /**
     * 标识上次更新频道数据时间
     */
    public static final String REQUEST_TIME = "REQUEST_TIME";

    public AudioViewModel() {

    }

    /**
     * Each call replaces the stored Call and returns the same LiveData instance.
     */
    public LiveData<Boolean> requestCategoriesList() {

        channelLists = PreferenceUtils.readXiMaChannelList(ChannelItemEntity.class);

        call = XiMaNetwork.get()
                .categoriesListAsync(new CommonParameter(XiMaUtils.getDeviceId(BaseApplication.getContext()), System.currentTimeMillis()), new Callback<List<Category>>() {
                    @Override
                    public void success(List<Category> categories) {
                        // The category list must be mutable, because the two local tab ids are
                        // added to it here.
                        categories.add(new Category(AM_LISTEN_FRAGMENT));
                        categories.add(new Category(RECOMMEND_FRAGMENT));
                        dealwithCategoryData(categories);

                    }

                    @Override
                    public void fail(String msg) {
                        // When the request fails but channels were saved earlier, the UI is told
                        // to use them.
                        if (channelLists != null && !channelLists.isEmpty()) {
                            categoryListLiveData.setValue(true);
                        } else {
                            categoryListLiveData.setValue(false);
                        }

                    }
                });

        return categoryListLiveData;

    }

    /**
     * 处理喜马拉雅服务器频道数据
     *
     * @param categories 频道列表数据
     */
    private void dealwithCategoryData(List<Category> categories) {
        // The list is null when nothing was saved before.
        if (channelLists == null) {
            channelLists = new ArrayList<>();
        }
        //标识用户是否排过序
        boolean sorted = SharedPreferenceUtils.getBoolean(BaseApplication.getContext(), USER_SORTED, false);
        long requestTime = SharedPreferenceUtils.getLong(BaseApplication.getContext(), REQUEST_TIME, 0);
        boolean is24Hour = DateUtils.isBefore24Hour(requestTime);
        // The channel configuration is fetched again when there is no saved list or when
        // DateUtils.isBefore24Hour reports true for the last stored request time, which is 0 if
        // none was stored.
        if (channelLists.isEmpty() || is24Hour) {
            audioChannelCall = XiMaNetwork.get()
                    .getAudioChannel(new Callback<List<AshionChannelBean>>() {
                        @Override
                        public void success(List<AshionChannelBean> ashionChannelBeans) {
                            XiMaUtils.initChannelMap(ashionChannelBeans);
                            // The user's saved order is kept only if the server returned channels,
                            // the count matches the saved list and the user has sorted. For
                            // example, 8 returned and 8 saved keeps the order, but 9 returned
                            // rebuilds the list. The channel map is updated either way.
                            boolean keepUserOrder = ashionChannelBeans != null && ashionChannelBeans.size() == channelLists.size() && sorted;

                            // The list is rebuilt in channel-map order, keeping only channels that
                            // Category's equals finds among the server categories.
                            if (!keepUserOrder) {
                                channelLists.clear();
                                Map<Integer, String> map = XiMaUtils.getChannelMap();
                                Iterator<Integer> iterator = map.keySet().iterator();
                                while (iterator.hasNext()) {
                                    int next = iterator.next();
                                    Category category1 = new Category(next);
                                    if (categories.contains(category1)) {
                                        channelLists.add(new ChannelItemEntity(category1.getId(), map.get(next))
                                        );
                                    }
                                }
                            }
                            setChannelList();
                            // The timestamp is saved only after real server data, so a failed
                            // fetch is tried again on the next request.
                            if (ashionChannelBeans != null)
                                SharedPreferenceUtils.saveLong(BaseApplication.getContext(), REQUEST_TIME, System.currentTimeMillis());
                        }

                        @Override
                        public void fail(String msg) {
                            // A failure is handled like an empty response: the current or default
                            // channel map is used and the list is rebuilt.
                            success(null);
                        }
                    });

        } else {
            // One Category object is reused for every lookup. The loop runs backwards so that
            // removing an item does not shift the indexes still to be visited.
            Category category = new Category();


            for (int i = channelLists.size() - 1; i >= 0; i--) {

                //本地频道id转成int后与服务器频道比较

                category.setId((int) channelLists.get(i).getId());
                if (!categories.contains(category)) {
                    channelLists.remove(i);
                }
            }

            setChannelList();
        }
    }

    /**
     * 把得到的喜马拉雅频道数据存储到本地并通知更新
     */
    private void setChannelList() {
        // The list is saved before observers are notified, so they read the stored list.
        PreferenceUtils.writeXiMaChannelList(channelLists);
        categoryListLiveData.setValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Both pending requests are cancelled so their callbacks cannot update a cleared
        // ViewModel.
        if (call != null) {
            call.cancel();
        }
        if (audioChannelCall != null) {
            audioChannelCall.cancel();
        }
    }
}
