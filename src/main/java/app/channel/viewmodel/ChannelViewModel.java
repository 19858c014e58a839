/*
 * Keeps the saved list of audio channels in line with the categories the server currently offers,
 * and signals through resultLiveData when a list is ready. loadChannels reads the saved list,
 * fetches categories, adds the two sentinel ids and passes them to filterChannels. That method
 * either prunes the saved list locally or fetches the channel list and rebuilds it; both paths end
 * in saveChannels, which persists the list and emits true. Pending calls are cancelled in
 * onCleared.
 */
package app.channel.viewmodel;

import androidx.lifecycle.LiveData;

import com.lu.ashionweather.xima.net.bean.AshionChannelBean;
import com.lu.ashionweather.xima.net.bean.Category;
import com.lu.base.BaseApplication;
import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.ViewModel;

import app.request.DataCallback;
import app.request.XiMaClient;
import com.lu.ashionweather.xima.net.parameter.CommonParameter;
import app.stat.PrefsUtil;
import app.news.config.ChannelListStore;
import com.lu.ashionweather.xima.utils.XiMaUtils;
import com.lu.ashionweather.xima.utils.SingleLiveEvent;
import app.weather.ui.DateUtils;

import retrofit2.Call;

public class ChannelViewModel extends ViewModel {
    /**
     * Sentinel ids added to every fetched category list, so channels with these ids survive
     * filtering.
     */
    public static int TOP_CATEGORY_ID = -2;
    public static int BOTTOM_CATEGORY_ID = -1;

    /**
     * Emits true when a list is saved or a cached one is usable, and false when the category fetch
     * fails with nothing cached.
     */
    public SingleLiveEvent<Boolean> resultLiveData = new SingleLiveEvent<>();
    public List<ChannelItemEntity> channels;
    public Call categoryCall;
    public Call channelListCall;

    public ChannelViewModel() {
    }

    // Cancels the pending requests when the view model is cleared.
    @Override
    public void onCleared() {
        super.onCleared();
        if (categoryCall != null) {
            categoryCall.cancel();
        }
        if (channelListCall != null) {
            channelListCall.cancel();
        }
    }

    public final void filterChannels(final List<Category> categories) {
        if (channels == null) {
            channels = new ArrayList<>();
        }
        // userSorted protects a custom order from being rebuilt; REQUEST_TIME defaults to 0 when
        // no fetch has stored it yet.
        final boolean userSorted = PrefsUtil.getBoolean(BaseApplication.getAppContext(), "USER_SORTED", false);
        boolean moreThanDayAgo = DateUtils.isMoreThanDayBefor(PrefsUtil.getLong(BaseApplication.getAppContext(), "REQUEST_TIME", 0));
        if (!channels.isEmpty() && !moreThanDayAgo) {
            Category tempCategory = new Category();
            // Iterates backwards so removing index i does not shift the entries still to be
            // checked; one Category is reused, and contains matches it through Category.equals.
            for (int i = channels.size() - 1; i >= 0; i--) {
                tempCategory.setId((int) channels.get(i).getId());
                if (!categories.contains(tempCategory)) {
                    channels.remove(i);
                }
            }
            saveChannels();
            return;
        }
        //查频道列表
        channelListCall = XiMaClient.getInstance().fetchAudioChannels(new DataCallback<List<AshionChannelBean>>() {
            @Override
            public void success(final List<AshionChannelBean> ashionChannelBeans) {
                XiMaUtils.initChannelMap(ashionChannelBeans);
                // The saved order is kept only when data arrived, the user has sorted and the
                // sizes match; otherwise the list is rebuilt in the channel map's key order,
                // keeping ids present in categories.
                if (ashionChannelBeans == null || ashionChannelBeans.size() != channels.size() || !userSorted) {
                    channels.clear();
                    final Map<Integer, String> names = XiMaUtils.getChannelMap();
                    Set<Integer> index = names.keySet();

                    for (int idx : index) {
                        Category category = new Category(idx);
                        if (categories.contains(category)) {
                            ChannelItemEntity entity = new ChannelItemEntity(category.getId(), names.get(idx));
                            channels.add(entity);
                        }
                    }
                }

                saveChannels();

                // Written only after a non-null result, so a failed fetch leaves the old
                // REQUEST_TIME and the next load fetches again if the day has passed.
                if (ashionChannelBeans != null) {
                    PrefsUtil.putLongCommit(BaseApplication.getAppContext(), "REQUEST_TIME", System.currentTimeMillis());
                }
            }

            @Override
            public void fail(String errMsg) {
                // A failed fetch runs the success path with null, which always rebuilds from the
                // channel map, saves and emits true.
                success(null);
            }
        });
    }


    public LiveData<Boolean> loadChannels() {
        channels = ChannelListStore.loadXimaChannelList(ChannelItemEntity.class);

        categoryCall = XiMaClient.getInstance().fetchCategories(new CommonParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext()),
                System.currentTimeMillis()), new DataCallback<List<Category>>() {
            @Override
            public void success(List<Category> categories) {
                // Adding requires the returned category list to be mutable.
                categories.add(new Category(TOP_CATEGORY_ID));
                categories.add(new Category(BOTTOM_CATEGORY_ID));
                filterChannels(categories);
            }

            @Override
            public void fail(String errMsg) {
                // With a non-empty saved list the channels can still be shown, so a failed
                // category fetch reports true.
                if (channels != null && !channels.isEmpty()) {
                    resultLiveData.setValue(true);
                } else {
                    resultLiveData.setValue(false);
                }
            }
        });
        // Returned before any callback runs; results arrive later as single events.
        return resultLiveData;
    }

    public final void saveChannels() {
        ChannelListStore.saveXimaChannelList(channels);
        resultLiveData.setValue(true);
    }
}
