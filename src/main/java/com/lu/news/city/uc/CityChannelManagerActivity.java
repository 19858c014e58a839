/*
 * Adds a city channel section to the channel management screen. The screen holds the user's
 * channels, the recommended channels and a grid of candidate city channels. Tapping a city in the
 * grid moves it into the user's channels. Moving a user channel out sends it back to the city grid
 * or to the recommended list, depending on its name type. A city picked on another screen comes
 * back through onActivityResult and is added as a new user channel. The cityChanged flag tracks
 * edits to the city list, and saveChanges persists that list only when the flag is set and then
 * clears it.
 */
package com.lu.news.city.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.news.R;
import com.lu.news.uc.activity.ChannelManagerActivity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.view.recyclerview.MyGridLayoutManager;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import app.news.collect.ChannelAdapter;
import app.channel.callback.RecyclerGestureListener;
import app.channel.util.ChannelUtils;
import app.news.config.ChannelListStore;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

/**
 * 注释：频道管理
 */
public class CityChannelManagerActivity extends ChannelManagerActivity {

    /**
     * Grid of candidate city channels; it is filled by initViews and backed by cityChannels.
     */
    public RecyclerView rvChannelCity;
    public ChannelAdapter cityAdapter;
    public TextView btnCityMore;
    public TextView btnCityMoreMax;
    /**
     * Candidate city channels. The same list object is shared with cityAdapter, so edits here show
     * after a refresh or notify call.
     */
    public List<ChannelItemEntity> cityChannels;
    /**
     * Looked up after initViews in onCreate; onActivityResult uses it to scroll back to the top.
     */
    public ScrollView scrollView;
    /**
     * Set whenever cityChannels is edited; read and cleared by saveChanges.
     */
    public boolean cityChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must set up the layout and the user and recommended lists first, because
        // initViews looks up views and the listener uses those lists.
        super.onCreate(savedInstanceState);

        initViews();

        scrollView = (ScrollView) findViewById(R.id.scrollViewChannel);
    }

    /**
     * Builds the city list, chooses between the normal and the maximum text-size header, and wires
     * the grid and its tap handling. Theme and text sizes are applied last, once all the views
     * have been found.
     */
    public final void initViews() {
        cityChannels = ChannelUtils.buildChannelList(this);

        findViewById(R.id.rl_city).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_city_max).setVisibility(View.GONE);
        // At the largest text size, a separate header layout replaces the normal one.
        switch (TextSizeManager.textSizeType) {
            case MAX:
                findViewById(R.id.rl_city).setVisibility(View.GONE);
                findViewById(R.id.rl_city_max).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        rvChannelCity = (RecyclerView) findViewById(R.id.rvChannelCity);
        rvChannelCity.setVisibility(View.VISIBLE);

        btnCityMore = (TextView) findViewById(R.id.btnCityMore);
        btnCityMoreMax = (TextView) findViewById(R.id.btnCityMoreMax);
        ThemeHelper.applyTextColor(ReadModeTheme.accentColor, btnCityMore, btnCityMoreMax);

        cityAdapter = new ChannelAdapter(R.layout.item_channel_gridview, cityChannels);
        // Four columns with scrolling turned off, so the grid grows to its full height and scrolls
        // with the page instead of on its own.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 4);
        layoutManager.setScrollEnabled(false);
        rvChannelCity.setLayoutManager(layoutManager);
        rvChannelCity.setHasFixedSize(true);
        rvChannelCity.setAdapter(cityAdapter);

        rvChannelCity.addOnItemTouchListener(new RecyclerGestureListener(rvChannelCity) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                int position = holder.getAdapterPosition();
                // The bounds check covers a tap that arrives after the list has shrunk. Exceptions
                // are caught and printed, so a bad item does not crash the screen.
                if (getCityChannels(CityChannelManagerActivity.this).size() > position) {
                    try {
                        ChannelItemEntity item = (ChannelItemEntity) getCityChannels(CityChannelManagerActivity.this).get(position);
                        if (item != null) {

                            // The entity is appended to the end of the user's channels and removed
                            // from the city list. Both adapters are refreshed, and both change
                            // flags are set so both lists are saved.
                            getSelectedChannels(CityChannelManagerActivity.this).add(item);
                            getCityChannels(CityChannelManagerActivity.this).remove(item);

                            getChannelAdapter(CityChannelManagerActivity.this).refresh();
                            getCityAdapter(CityChannelManagerActivity.this).refresh();
                            cityChanged = true;
                            setChangedFlag(CityChannelManagerActivity.this, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {

            }
        });

        applyReadModeTheme();
        applyTextSizes();
    }

    /**
     * Moves the user channel at the given position back out of the user's list. Position 0 and
     * out-of-range positions are ignored, so the first channel can never be moved. When the
     * removed position is at or before currentIndex, the index is reduced by one. For example,
     * removing position 2 while currentIndex is 3 gives 2, so the index keeps pointing at the same
     * channel.
     */
    @Override
    public void moveToRecommend(int position) {
        if (position <= 0 || position >= myChannels.size()) {
            return;
        }

        if (position <= currentIndex) {
            currentIndex--;
        }
        ChannelItemEntity entity = myChannels.get(position);
        // Channels whose name type contains "city" go to the front of the city grid; all others go
        // to the front of the recommended list.
        if (entity.getNameType().contains("city")) {
            cityChannels.add(0, entity);
            cityAdapter.notifyDataSetChanged();
            cityChanged = true;
        } else {
            recommendChannels.add(0, entity);
            recommendAdapter.refresh();
            recommendChanged = true;
        }
        myChannels.remove(entity);

        myChannelsChanged = true;
        myAdapter.refresh();
    }

    @Override
    public void saveChanges() {
        // The base class saves its own lists first; the city list is written only when it has
        // changed since the last save.
        super.saveChanges();
        if (cityChanged) {
            cityChanged = false;
            ChannelListStore.saveCityChannelList(this, cityChannels);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled; the extras must carry the chosen
        // city under the key "city".
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Bundle bundle = data.getExtras();
            String city = bundle.getString("city");
            if (city != null) {
                // add Item
                ChannelItemEntity newChannel = new ChannelItemEntity();
                // Every added city channel gets the fixed id 200, and its name is the chosen city
                // prefixed with "city". The channel is appended to the end of the user's channels.
                newChannel.setId(Long.valueOf("200"));
                newChannel.setName("city" + city);
                myChannels.add(newChannel);

                // delete Item
                removeCityByName(city);

                cityChanged = true;
                myChannelsChanged = true;
                myAdapter.refresh();
                cityAdapter.refresh();

                // Scrolls to the top so the updated user channel list is visible.
                scrollView.scrollTo(0, 0);
            }
        }
    }

    /**
     * Removes at most one entry, the first match, and stops there. If nothing matches, the list is
     * left unchanged.
     */
    public final void removeCityByName(String name) {
        for (int i = 0; i < cityChannels.size(); i++) {
            if (name.equals(cityChannels.get(i).getName())) {
                cityChannels.remove(i);
                break;
            }
        }
    }

    private void applyTextSizes() {
        TextSizeManager.applyTextSizeSet2((TextView) findViewById(R.id.tvChannelCityTip));
        TextSizeManager.applyTextSizeSet3((TextView) findViewById(R.id.tvChannelCity), (TextView) findViewById(R.id.btnCityMore));
    }

    /**
     * Night mode colours the city headers and tips white, and product mode uses the picker hint
     * colour. Any other mode leaves the colours unchanged.
     */
    @Override
    public void applyReadModeTheme() {
        switch (ReadModeManager.readMode) {
            case NIGHT:
                ThemeHelper.applyTextColor(R.color.color_ffffff,
                        (TextView) findViewById(R.id.tvChannelCity),
                        (TextView) findViewById(R.id.tvChannelCityMax),
                        (TextView) findViewById(R.id.tvChannelCityTip),
                        (TextView) findViewById(R.id.tvChannelCityTipMax)
                );
                break;
            case PRODUCT:
                ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor,
                        (TextView) findViewById(R.id.tvChannelCity),
                        (TextView) findViewById(R.id.tvChannelCityMax),
                        (TextView) findViewById(R.id.tvChannelCityTip),
                        (TextView) findViewById(R.id.tvChannelCityTipMax)
                );
            default:
                //do nothing
        }
    }

    /**
     * Static accessors that let the anonymous tap listener reach this activity's lists and
     * adapters through an explicit instance.
     */
    public static List getCityChannels(CityChannelManagerActivity cityChannelManagerActivity) {
        return cityChannelManagerActivity.cityChannels;
    }

    public static List getSelectedChannels(CityChannelManagerActivity cityChannelManagerActivity) {
        return cityChannelManagerActivity.myChannels;
    }

    public static ChannelAdapter getChannelAdapter(CityChannelManagerActivity cityChannelManagerActivity) {
        return cityChannelManagerActivity.myAdapter;
    }

    public static ChannelAdapter getCityAdapter(CityChannelManagerActivity cityChannelManagerActivity) {
        return cityChannelManagerActivity.cityAdapter;
    }

    /**
     * Sets the base class's user-channel change flag and returns the value just assigned.
     */
    public static boolean setChangedFlag(CityChannelManagerActivity cityChannelManagerActivity, boolean flag) {
        return cityChannelManagerActivity.myChannelsChanged = flag;
    }


}
