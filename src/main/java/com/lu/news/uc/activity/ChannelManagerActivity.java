/*
 * Lets the user reorder channels and move them between a "my channels" grid and a "recommended"
 * grid, then saves the result when the activity finishes. initData reads the launch intent and
 * asks the presenter to load channels, which arrive through onChannelsChanged. initView builds the
 * two adapters over whatever lists those fields hold at that moment. Taps, drags and deletes
 * change those shared lists in place, keep currentIndex on the same channel, and set dirty flags.
 * finish() saves only when the my-channel list is flagged, then passes currentIndex to the
 * presenter.
 */
package com.lu.news.uc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.base.BaseApplication;
import com.lu.news.BaseActivity;
import com.lu.news.R;
import com.lu.news.presenter.ChannelManagerPresenter;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.view.recyclerview.MyGridLayoutManager;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import app.util.ViewUtils;
import app.util.DeviceUtils;
import app.channel.callback.ChannelChangeCallback;
import app.channel.callback.RecyclerGestureListener;
import app.channel.callback.ChannelDragCallback;
import app.news.collect.ChannelAdapter;
import app.readmode.theme.ThemeHelper;
import app.readmode.theme.ReadModeTheme;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * 频道管理Activity
 */
public class ChannelManagerActivity extends BaseActivity implements View.OnClickListener, ChannelChangeCallback {
    /**
     * Position in myChannels of the channel that was showing at launch; every move and removal
     * below adjusts it so it keeps pointing at that channel, and finish() reports it.
     */
    public int currentIndex;

    public Button editButton;
    public TextView myChannelTitle,myChannelTip;
    public RecyclerView myChannelList;
    public ChannelAdapter myAdapter;
    public TextView recommendTitle,recommendTip;
    public RecyclerView recommendList;
    public ChannelAdapter recommendAdapter;
    public RelativeLayout rl_top_channel;
    public RelativeLayout rl_top_recommend;

    public List<ChannelItemEntity> myChannels;
    public List<ChannelItemEntity> recommendChannels;

    /**
     * Dirty flags read by saveChanges and finish(); every edit path in this class sets both, and
     * saveChanges clears each one just before saving its list.
     */
    public boolean myChannelsChanged,recommendChanged;

    public ChannelDragCallback dragCallback;
    public ChannelManagerPresenter presenter;
    public RelativeLayout titleBarLayout;
    public View lineView;

    public ImageButton backButton;
    public TextView titleText;
    public int backIconRes = R.drawable.pic_btn_back;

    /**
     * 1 when from_tag is "from_table_calendar", otherwise 0; initView uses it to choose the
     * calendar-style title bar.
     */
    public int fromCalendar;
    public String fromTag;
    public LinearLayout titleLeftLayout;
    public ImageView titleLeftIcon;
    public TextView titleLeftText;

    /**
     * Defaults to 2 when the extra is absent and is passed to the presenter.
     */
    public int sourceType;

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent, fromTag stays null and sourceType keeps the int field default 0, not
        // the extra default 2.
        if (intent != null) {
            fromTag = intent.getStringExtra("from_tag");
            currentIndex = intent.getIntExtra("CURRENT_PAGER_INDEX", 0);
            if ("from_table_calendar".equals(fromTag)) {
                fromCalendar = 1;
            } else {
                fromCalendar = 0;
            }
            sourceType = intent.getIntExtra("SOURCE_TYPE", 2);
        }
        // Both flags start cleared, so the initial load does not count as an edit and only user
        // edits lead to a save in finish().
        recommendChanged = false;
        myChannelsChanged = false;
        presenter = new ChannelManagerPresenter(ChannelManagerActivity.this, fromTag,sourceType);
        presenter.loadChannels();
    }

    @Override
    public void onChannelsChanged(List<ChannelItemEntity> myChannelList, List<ChannelItemEntity> recommendChannelList) {
        // Stores the presenter's lists by reference; the handlers below add to and remove from
        // these same objects, and those objects are what saveChanges passes back to the presenter.
        myChannels = myChannelList;
        recommendChannels = recommendChannelList;
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // The activity becomes the item click listener; onClick handles delete icons (ivDelete)
        // whose tag holds the item position.
        myAdapter.setItemClickListener(this);
        titleLeftIcon.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_channel_gridview);

        titleLeftLayout = (LinearLayout) findViewById(R.id.titleLeft_lly);
        titleLeftIcon = (ImageView) findViewById(R.id.titleLeft_iv);
        titleLeftText = (TextView) findViewById(R.id.titleLeft_txt);

        titleText = (TextView) findViewById(R.id.tvNewsTitle);
        titleText.setText(R.string.label_channel_manager);
        findViewById(R.id.shareBtn).setVisibility(View.INVISIBLE);

        rl_top_channel = (RelativeLayout) findViewById(R.id.rl_top_channel);
        myChannelTitle = (TextView) findViewById(R.id.tvChannelMy);
        myChannelTip = (TextView) findViewById(R.id.tvChannelMyTip);
        myChannelList = (RecyclerView) findViewById(R.id.rvChannelMy);

        rl_top_recommend = (RelativeLayout) findViewById(R.id.rl_top_recommend);
        recommendTitle = (TextView) findViewById(R.id.tvChannelRecommend);
        recommendTip = (TextView) findViewById(R.id.tvChannelRecommendTip);
        recommendList = (RecyclerView) findViewById(R.id.rvChannelRecommend);

        editButton = (Button) findViewById(R.id.btnEdit);
        editButton.setText(getString(R.string.edit));

        // Each adapter wraps the list field as it stands here; the handlers change those lists and
        // then call refresh().
        myAdapter = new ChannelAdapter(R.layout.item_channel_gridview, myChannels);
        myAdapter.setHighlightFirst(true);
        recommendAdapter = new ChannelAdapter(R.layout.item_channel_gridview, recommendChannels);
        // Four columns with scrolling turned off, so the grid is laid out at its full height.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(ChannelManagerActivity.this, 4);
        layoutManager.setScrollEnabled(false);
        myChannelList.setLayoutManager(layoutManager);
        myChannelList.setHasFixedSize(true);
        dragCallback = new ChannelDragCallback(myAdapter, false, true);
        final androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(myChannelList);
        myChannelList.addOnItemTouchListener(new RecyclerGestureListener(myChannelList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // In edit mode a tap moves the channel to the recommended grid. Otherwise it
                // selects the channel: with currentIndex 2 and no edits, tapping position 2 only
                // finishes, while tapping position 3 sets currentIndex to 3 and the flag, so
                // finish() saves and reports index 3.
                int position = holder.getAdapterPosition();
                if (myAdapter.getEditMode()) {
                    moveToRecommend(position);
                } else {
                    if (myChannelsChanged || position != currentIndex) {
                        // Set even when nothing moved, so that finish() runs notifyChannelChanged
                        // with the tapped position.
                        myChannelsChanged = true;
                        currentIndex = position;
                        onBackPressed();
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {
                // the first channel is fixed and cannot be dragged
                if(holder.getLayoutPosition() != 0){
                    itemTouchHelper.startDrag(holder);
                }
            }
        });
        dragCallback.setOnItemMoveListener(new ChannelDragCallback.OnItemMoveListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                // Keeps currentIndex on the same channel after a drag. With currentIndex 3: moving
                // 1 to 5 shifts it left to 2; moving 5 to 1 shifts it right to 4; moving 3 to 0
                // makes it 0.
                if(currentIndex == fromPosition){
                    currentIndex = toPosition;
                } else if (fromPosition < currentIndex && toPosition >= currentIndex) {
                    currentIndex--;
                } else if (fromPosition > currentIndex && toPosition <= currentIndex) {
                    currentIndex++;
                }
                myChannelsChanged = true;
                recommendChanged = true;
            }
        });
        myChannelList.setAdapter(myAdapter);

        layoutManager = new MyGridLayoutManager(ChannelManagerActivity.this, 4);
        layoutManager.setScrollEnabled(false);
        recommendList.setLayoutManager(layoutManager);
        recommendList.setHasFixedSize(true);
        recommendList.setAdapter(recommendAdapter);
        recommendList.addOnItemTouchListener(new RecyclerGestureListener(recommendList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition gives -1 for an unbound holder; that passes this check, but
                // get(-1) throws before anything changes, and the catch only logs it.
                if(recommendChannels.size() > position) {
                    try {
                        ChannelItemEntity entity = recommendChannels.get(position);
                        if (entity != null) {
                            // The channel is appended at the end of myChannels, so currentIndex
                            // needs no adjustment.
                            myChannels.add(entity);
                            recommendChannels.remove(entity);

                            myAdapter.refresh();
                            recommendAdapter.refresh();
                            myChannelsChanged = true;
                            recommendChanged = true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {

            }
        });


        titleBarLayout = (RelativeLayout) findViewById(R.id.title);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        lineView = findViewById(R.id.lineView);
        // Calendar launches get a red title bar with a left icon and text in place of the back
        // button and centred title.
        if (fromCalendar == 1) {
            ThemeHelper.applyBackgroundColor(R.color.color_e84c3d, titleBarLayout, lineView);
            ViewUtils.setVisibilityIfChanged(backButton, View.GONE);
            titleLeftLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            titleLeftIcon.setImageResource(R.drawable.btn_sel_back_news);
            titleLeftText.setText(getResources().getString(R.string.label_channel_manager));
        } else {
            ThemeHelper.applyBackgroundColor(ReadModeTheme.contentColor, titleBarLayout, lineView);
            backButton.setVisibility(View.VISIBLE);
            titleLeftLayout.setVisibility(View.GONE);
            backButton.setImageResource(backIconRes);
            titleText.setVisibility(View.VISIBLE);
        }

        // Applied last because both methods recolour and resize views found above.
        applyReadModeTheme();
        applyTextSizeLayout();
    }

    @Override
    public void initAd() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivDelete) {
            // Delete icons carry their item position as an Integer tag; with no tag the click is
            // ignored.
            Integer position = (Integer) v.getTag();
            if(position == null){
                return;
            }
            moveToRecommend(position);
        } else if (id == R.id.backBtn || id == R.id.titleLeft_iv) {
            onBackPressed();
        } else if (id == R.id.btnEdit) {
            // The button label always names the action of the next tap: "complete" while editing,
            // "edit" otherwise.
            if (!myAdapter.getEditMode()) {
                editButton.setText(getString(R.string.label_complete));
                myAdapter.setEditMode(true);
            } else {
                editButton.setText(getString(R.string.edit));
                myAdapter.setEditMode(false);
            }
        }
    }

    public void moveToRecommend(int position) {
        // Position 0 is never removed, matching the drag rule that keeps the first channel fixed;
        // out-of-range positions are ignored.
        if (position > 0 && position < myChannels.size()) {
            // Removing at or before the current channel shifts it down. With currentIndex 3,
            // removing 1 gives 2; removing 3 itself also gives 2, so the preceding channel becomes
            // current.
            if (position <= currentIndex) {
                currentIndex--;
            }
            ChannelItemEntity entity = myChannels.get(position);
            // A removed channel goes to the head of the recommended list.
            recommendChannels.add(0, entity);
            recommendAdapter.refresh();

            myChannels.remove(entity);
            myAdapter.refresh();
            myChannelsChanged = true;
            recommendChanged = true;
        }
    }

    @Override
    public String getPageName() {
        return "城市管理界面";
    }

    public void saveChanges() {
        // Each flag is cleared before its save, so a second call saves nothing until another edit
        // sets it.
        if (myChannelsChanged) {
            myChannelsChanged = false;
            presenter.saveChannels(myChannels);
        }
        if(recommendChanged){
            recommendChanged = false;
            presenter.saveChannelOrder(recommendChannels);
        }
    }

    public final void applyTextSizeLayout() {
        TextSizeManager.applyTextSizeSet2(myChannelTip, recommendTip);
        TextSizeManager.applyTextSizeSet3(myChannelTitle, editButton, recommendTitle);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rl_top_channel.getLayoutParams();
        LinearLayout.LayoutParams recommendLayoutParams = (LinearLayout.LayoutParams)rl_top_recommend.getLayoutParams();
        // Header height is 54dp for SMALL, MIDDLE and any other size, 58dp for LARGE and 60dp for
        // MAX; both headers get the same value. The casts require both headers to sit in a
        // LinearLayout.
        int height = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 54.0F);
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                height = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 54.0F);
                break;
            case MIDDLE:
                height = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 54.0F);
                break;
            case LARGE:
                height = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 58.0F);
                break;
            case MAX:
                height = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 60.0F);
                break;
            default:
                break;
        }
        layoutParams.height = height;
        recommendLayoutParams.height = height;
        rl_top_channel.setLayoutParams(layoutParams);
        rl_top_recommend.setLayoutParams(recommendLayoutParams);
    }

    public void applyReadModeTheme() {
        ThemeHelper.applyBackgroundColor(ReadModeTheme.bgColor, findViewById(R.id.rlAll));
        ThemeHelper.applyTextColor(ReadModeTheme.titleBarTextColor, myChannelTitle, recommendTitle);
        ThemeHelper.applyTextColor(ReadModeTheme.calendarWeekColor, myChannelTip, recommendTip);
        // In night mode the page background is set again to black after the theme colour above,
        // and the divider is hidden.
        switch (ReadModeManager.readMode) {
            case NIGHT:
                ThemeHelper.applyIconRes(R.drawable.pic_btn_back_night, backButton);
                ThemeHelper.applyBackgroundColor(R.color.color_000000, findViewById(R.id.rlAll));
                ViewUtils.setVisibilityIfChanged(lineView,View.GONE);
                break;
            default:
                break;
        }
        ThemeHelper.applyTextColor(ReadModeTheme.accentColor, editButton);

        // The mode layer is shown and tinted over the page in every read mode.
        findViewById(R.id.viewModeLayer).setVisibility(View.VISIBLE);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.bgTransparent, findViewById(R.id.viewModeLayer));
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
    }

    @Override
    public void finish() {
        // Saving and the index notification run before super.finish().
        if (myChannelsChanged) {
            saveChanges();
            presenter.notifyChannelChanged(currentIndex);
        }
        super.finish();
    }
}
