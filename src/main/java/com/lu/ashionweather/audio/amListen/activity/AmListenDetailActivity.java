/*
 * A screen with three tabbed pages, history, collections and follows, shown in a ViewPager and
 * joined to a tab layout whose tabs use a shared custom item view. initView reads type and
 * initListener reads viewModel, and initData sets both, so initData has to run before them.
 * Collection and follow counts from RecordRepository LiveData are written into the tab titles. The
 * edit button, shown only on the history tab, flips the view model's playing value, whose observer
 * swaps the button's icon.
 */
package com.lu.ashionweather.audio.amListen.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.audio.amListen.fragment.AmListenCollectFragment;
import com.lu.ashionweather.audio.amListen.fragment.AmListenFollowFragment;
import com.lu.ashionweather.audio.amListen.fragment.AmListenHistoryFragment;
import com.lu.base.BaseApplication;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.view.ViewPagerHorizontal;
import com.lu.news.view.tab.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.audio.data.RecordRepository;
import app.audio.listen.adapter.TitledPagerAdapter;
import app.audio.viewmodel.PlaybackViewModel;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;

public class AmListenDetailActivity extends BaseActivity {

    public MyTabLayout slidingTabLayout;
    public ImageView backImg;
    public ViewPagerHorizontal viewPager;
    public FrameLayout flContainer;
    public View topContainer;
    public int type;
    public PlaybackViewModel viewModel;
    public ImageView editImg;
    public View divider;

    /**
     * Passes type as INTENT_KEY_TYPE; 1, 2 and 3 open the history, collections and follows tabs,
     * and any other value opens history.
     */
    public static void start(Context context, int type) {
        Intent i = new Intent(context, AmListenDetailActivity.class);
        i.putExtra("INTENT_KEY_TYPE", type);
        context.startActivity(i);
    }


    /**
     * The order here fixes tab positions 0, 1 and 2, which the titles, the type switch and the
     * getTabAt(1) and getTabAt(2) updates all rely on.
     */
    public final List<AbsFragment> createFragments() {
        List<AbsFragment> fragments = new ArrayList<>();
        fragments.add(new AmListenHistoryFragment());
        fragments.add(new AmListenCollectFragment());
        fragments.add(new AmListenFollowFragment());
        return fragments;
    }

    /**
     * The collections title uses the collection list's current size and keeps a zero, e.g. a space
     * then "0", unlike the observer updates, which drop a zero count.
     */
    public final List<String> createTitles() {
        List<String> fragments = new ArrayList<>();
        fragments.add(getString(R.string.recent_history));
        List<?> collections = RecordRepository
                .getInstance(AmListenDetailActivity.this)
                .getCollections();
        fragments.add(getString(R.string.recent_collections) + " " + collections.size());
        fragments.add(getString(R.string.recent_follows));
        return fragments;
    }


    /**
     * Does nothing for a tab without a custom view; otherwise copies the tab text into the custom
     * TextView, sets the size in dp and the color resource, and sets the visibility of the
     * new-sign view.
     */
    public final void styleTab(TabLayout.Tab tab, int textSize, int textColor, int visibility) {
        if (tab.getCustomView() != null) {
            TextView tabName = (TextView) tab.getCustomView()
                    .findViewById(R.id.selection_box_text);
            tabName.setText(tab.getText());
            tabName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tabName.setTextColor(getResources().getColor(textColor));
            tab.getCustomView().findViewById(R.id.select_box_new_sign).setVisibility(visibility);
        }
    }

    public final void initTabs() {
        for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = slidingTabLayout.getTabAt(i);
            // A tab gets select_box_item only when it has no custom view, so styleTab always has a
            // view to fill.
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.select_box_item);
            }

            int position = i;
            // The first tab starts selected in white text with the new-sign view; the others are gray.
            styleTab(tab, 16, position == 0 ? R.color.white : R.color.gray_66,
                    position == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        slidingTabLayout.updateIndicatorWidth();
    }

    @Override
    public String getPageName() {
        return "我听详情页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_am_listen;
    }


    @Override
    public void initView() {
        topContainer = findViewById(R.id.top_container);
        slidingTabLayout = findViewById(R.id.sliding_tab_layout);
        backImg = findViewById(R.id.back);
        flContainer = findViewById(R.id.fl_container);
        viewPager = findViewById(R.id.view_pager);
        divider = findViewById(R.id.divider);
        editImg = findViewById(R.id.edit_btn);

        List<AbsFragment> fragments = createFragments();
        List<String> titles = createTitles();
        TitledPagerAdapter pagerAdapter = new
                TitledPagerAdapter(getSupportFragmentManager(), viewPager, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Comes after setAdapter so the tab layout can build its tabs from the adapter.
        slidingTabLayout.setupWithViewPager(viewPager);
        initTabs();
        // A selected tab turns white and shows the new-sign view, and only position 0 shows the
        // edit button; an unselected tab turns gray and hides the sign.
        slidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.select_box_item);
                }
                styleTab(tab, 16, R.color.white, View.VISIBLE);

                if (tab.getPosition() == 0) {
                    editImg.setVisibility(View.VISIBLE);
                } else {
                    editImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.select_box_item);
                }
                styleTab(tab, 16, R.color.gray_66, View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Maps the requested type to its tab: 1 history, 2 collections, 3 follows
        int currentItem = 0;
        switch (type) {
            case 1:
                currentItem = 0;
                break;
            case 2:
                currentItem = 1;
                break;
            case 3:
                currentItem = 2;
                break;
        }
        // When currentItem is 0 the pager is already on that page and no tab change happens, so
        // the edit button's visibility is set directly here.
        viewPager.setCurrentItem(currentItem);
        editImg.setVisibility(currentItem == 0 ? View.VISIBLE : View.GONE);

        backImg.setOnClickListener(this::onBackClicked);
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.applyTheme(ReadModeTheme.lineColor, divider);
    }

    private void onBackClicked(View v) {
        finish();
    }


    @Override
    public void initListener() {
        editImg.setOnClickListener(this::onEditClicked);
        // The playing value serves as the edit-mode flag that picks the icon.
        viewModel.getPlaying().observe(this, this::updateEditIcon);
        RecordRepository.getInstance(this).getFollowingCount().observe(this, this::updateFollowTabTitle);
        RecordRepository.getInstance(this).getCollectionCount().observe(this, this::updateCollectTabTitle);
        // Asks for fresh counts; the results reach the tab titles through the observers registered
        // above.
        RecordRepository.getInstance(this).refreshCollectionCount();
        RecordRepository.getInstance(this).refreshFollowingCount();
    }

    private void onEditClicked(View v) {
        Boolean playing = viewModel.getPlaying().getValue();
        // A null value counts as not editing, so the first tap sets true.
        viewModel.setPlaying(playing == null || !playing);
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Voice_PlayHistory_Edit");
    }

    private void updateEditIcon(Boolean isEditing) {
        if (isEditing == null || !isEditing) {
            editImg.setImageResource(R.drawable.icon_history_msg_edit);
        } else {
            editImg.setImageResource(R.drawable.icon_history_msg_finish);
        }
    }

    private void updateFollowTabTitle(Integer count) {
        if (count == null) {
            return;
        }
        // Position 2 is the follows tab. Both the TextView and the tab text are updated, so later
        // styleTab calls, which copy the tab text, keep the count. A count of 0 shows the bare
        // title; 5 shows the title, a space and "5".
        TabLayout.Tab tab = slidingTabLayout.getTabAt(2);
        if (tab != null && tab.getCustomView() != null) {
            TextView tvTitle = tab.getCustomView()
                    .findViewById(R.id.selection_box_text);
            String title = getResources().getString(R.string.recent_follows) +
                    (count == 0 ? "" : " " + count);
            tvTitle.setText(title);
            tab.setText(title);
        }
    }

    private void updateCollectTabTitle(Integer count) {
        if (count == null) {
            return;
        }
        // The same update for the collections tab at position 1.
        TabLayout.Tab tab = slidingTabLayout.getTabAt(1);
        if (tab != null && tab.getCustomView() != null) {
            TextView tvTitle = tab.getCustomView().findViewById(R.id.selection_box_text);
            String title = getResources().getString(R.string.recent_collections) +
                    (count == 0 ? "" : " " + count);
            tvTitle.setText(title);
            tab.setText(title);
        }
    }

    @Override
    public void initData() {
        // A missing extra gives 2, which opens the collections tab.
        type = getIntent().getIntExtra("INTENT_KEY_TYPE", 2);
        viewModel = ViewModelProviders.of(this).get(PlaybackViewModel.class);
        DeviceUtils.initActivity(this);
    }

    @Override
    public void initAd() {

    }
}
