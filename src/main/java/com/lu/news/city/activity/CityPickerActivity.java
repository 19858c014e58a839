package com.lu.news.city.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lu.autoupdate.utils.BaiduCountUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.city.CityDB;
import com.lu.news.city.CityInfo;
import com.lu.news.city.adapter.CityPickerAdapter;
import com.lu.news.city.adapter.CityPickerSearchListAdapter;
import com.lu.news.city.bean.CityPickerEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.utils.PreferenceUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.Toast;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 描述：选择城市逻辑
 */
public class CityPickerActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * The channel being replaced in UPDATE mode, read from the extras; null in ADD mode. It goes
     * into the broadcast unchanged, so receivers get its old name.
     */
    protected ChannelItemEntity channelItemEntity;
    //来源
    private enum FromMethod {
        UPDATE,    //更新城市
        ADD        //添加城市
    }
    private List<ChannelItemEntity> mMyLists;
    private Intent intent;  //启动本页面的Intent
    // 顶部返回
    private ImageButton imgBtnBack;
    // 搜索/取消按钮
    private TextView btnSearch;
    // 搜索框
    private EditText edtSearch;
    // SearchBox撤销按钮
    private ImageButton imgBtnDelete;
    private IndexableLayout indexableLayout;
    // 右侧字母索引适配器
    private CityPickerAdapter cityPickerAdapter;
    // 搜索结果
    private List<CityInfo> citySearchList;
    // ListView显示城市适配器
    private CityPickerSearchListAdapter cityPickerSearchListAdapter;
    // ListView显示城市
    private ListView lvSearchCity;

    protected View viewNightMode;
    //上次统计字母索引使用的时间
    private long timerTemp;
	/**
	 * Stays -1 when no stored channel has the edited channel's name; updateCity then changes
	 * nothing, but the activity still finishes.
	 */
	private int updateCityPosition = -1;   //更新城市位置
	private boolean isLocation = false;    //是否是本地
	private boolean isRemoveHotCity = false;    //是否移除热门城市
	private boolean isAddHotCity = false;    //是否添加热门城市
	private FromMethod fromMethod = FromMethod.ADD;//从哪里过来添加
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        // Any non-null extras bundle selects UPDATE mode, and the channel is expected under the
        // key "channelItemEntity".
        Bundle bundle = getIntent().getExtras();            //获取附加内容
        if (bundle != null) {
            fromMethod = FromMethod.UPDATE;
            channelItemEntity = (ChannelItemEntity) bundle.getSerializable("channelItemEntity");
            // Static field shared through SharedPreferenceUtils; ADD mode sets it to null.
            SharedPreferenceUtils.mCurrtentCityName = channelItemEntity.getName();
			mMyLists = PreferenceUtils.readChannelMyList(this, ChannelItemEntity.class);
			// The channel named "本地" is the local one; the hot-city check is only made for the
			// others.
			if (channelItemEntity.getName().equals("本地")) {
				isLocation = true;
			}else {
				isLocation = false;     //如果不是本地需要判断是否在热门城市中
				if (isHotCity(channelItemEntity.getName())) {
					isRemoveHotCity = true;
				} else {
					isRemoveHotCity = false;
				}
			}
			// Exact match on the full stored name; the first match wins.
			for (int i = 0; i < mMyLists.size(); i++) {
	            if (channelItemEntity.getName().equals(mMyLists.get(i).getName())) {
					updateCityPosition = i;
					break;
				}
            }
        } else {
            // 新增城市时未传入channelItemEntity，清空当前城市名
            SharedPreferenceUtils.mCurrtentCityName = null;
        }
        // initView must run first because the later steps use its views; initListener needs
        // cityPickerAdapter, which initAdapter creates.
        initView();
        initAdapter();
        initListener();
        updateReadMode();
        changeTextSize();

        // Starting the throttle clock here means no letter-index event is counted in the first
        // 1500 ms.
        timerTemp = System.currentTimeMillis();
    }

    /**
     * 字体大小
     */
    private void changeTextSize() {
        // SMALL and MIDDLE share sizes; any other value leaves the layout's sizes.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_15(edtSearch);
                TextSizeUtils.setTextSize_18(btnSearch);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_17(edtSearch);
                TextSizeUtils.setTextSize_20(btnSearch);
                break;
            case MAX:
                TextSizeUtils.setTextSize_19(edtSearch);
                TextSizeUtils.setTextSize_22(btnSearch);
                break;
        }
    }
    
    /**
     * 判断城市是否为热门城市
     */
    private boolean isHotCity(String Name) {
        // Queries the database on every call. A hot city 北京 matches both "北京" and the stored form
        // "city北京".
        List<CityInfo> cityHotList = CityDB.getCityDB(this).getAllHotCity();
        for (int i = 0; i < cityHotList.size(); i++) {
        	if (cityHotList.get(i).getNameChinese().equals(Name) || ("city" + cityHotList.get(i).getNameChinese()).equals(Name)) {
				return true;
			}
        }
        return false;
	}
	
	/**
     * @description 初始化adapter
     */
    private void initAdapter() {
        cityPickerAdapter = new CityPickerAdapter(this);
        indexableLayout.setAdapter(cityPickerAdapter);
        indexableLayout.setOverlayStyle_Center();
        cityPickerAdapter.setDatas(initDatas());
		indexableLayout.setCompareMode(1);
        indexableLayout.setIndexBarVisibility(true);
        // The adapter holds this same list instance; searchCity refills it in place.
        citySearchList = new ArrayList<>();
        cityPickerSearchListAdapter = new CityPickerSearchListAdapter(this, citySearchList);
        lvSearchCity.setAdapter(cityPickerSearchListAdapter);
    }

    /**
     * @return 初始化右侧城市Adapter的内容
     * @description 将数据库中的城市信息放在列表中
     */
    private List<CityPickerEntity> initDatas() {
        List<CityPickerEntity> list = new ArrayList<>();
        // Despite its name, this list holds the result of getAllCity; two cities are excluded by
        // exact Chinese name.
        List<CityInfo> cityHotList = CityDB.getCityDB(this).getAllCity();
        for (int i = 0; i < cityHotList.size(); i++) {
        	//去除新加坡、台北
        	if (!cityHotList.get(i).getNameChinese().equals("新加坡") && !cityHotList.get(i).getNameChinese().equals("台北")) {
				CityPickerEntity entity = new CityPickerEntity();
				entity.setId(cityHotList.get(i).getId());
				entity.setNameChinese(cityHotList.get(i).getNameChinese());
				entity.setNameEnglish(cityHotList.get(i).getNameEnglish());
				entity.setLeaderZh(cityHotList.get(i).getLeaderZh());
				list.add(entity);
			}
        }
        return list;
    }

    /**
     * @description 通过id找到相应的控件
     */
    private void initView() {
        // Kept so that in ADD mode the launching intent, with "city" added, is sent back as the
        // result.
        intent = this.getIntent();
        imgBtnBack = (ImageButton)findViewById(R.id.imgBtnBack);
        btnSearch = (TextView) findViewById(R.id.btnSearch);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        imgBtnDelete = (ImageButton) findViewById(R.id.edtDeleteButton);
        indexableLayout = (IndexableLayout)findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        lvSearchCity = (ListView) findViewById(R.id.lvSearchCity);
        viewNightMode = findViewById(R.id.viewModeLayer);
    }

    /**
     * @description 初始化监听事件
     */
    public void initListener() {
        imgBtnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        edtSearch.addTextChangedListener(txtWatcher);
        imgBtnDelete.setOnClickListener(this);
        cityPickerAdapter.setOnItemContentClickListener(
                new IndexableAdapter.OnItemContentClickListener<CityPickerEntity>() {
            /**
             * @description 字母索引列表的条目点击事件
             */
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityPickerEntity entity) {
                // Only the tapped entity is used; both positions are ignored.
                String cityName = entity.getNameChinese();
                toDoClicke(cityName);
            }
        });
        // ListView条目点击
        lvSearchCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * @description 搜索结果列表的条目点击事件
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes citySearchList, the list the ListView adapter was built on.
                String cityName = citySearchList.get(position).getNameChinese();
                toDoClicke(cityName);
            }
        });

		indexableLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Counts only zero-delta callbacks, which RecyclerView sends after a layout pass
				// rather than a finger drag, and at most once per 1500 ms. For example, a second
				// jump 800 ms after a counted one is not reported.
				if (dx == 0 && dy == 0 && System.currentTimeMillis() - timerTemp > 1500) {
                    UmengUtils.addUmengCountListener(getApplicationContext(), "UCNews_City_LetterIndex");
                    BaiduCountUtils.addEventCountListener(getApplicationContext(), "UCNews_City_LetterIndex", "字母索引使用");

                    // Resets the throttle window after each reported event.
                    timerTemp = System.currentTimeMillis();
				}
			}
		});
    }

    /**
     * @description 选择城市后的步骤
     */
    private void toDoClicke(String cityName) {
        //切换城市判断条件
		List<ChannelItemEntity> mMyLists = PreferenceUtils.readChannelMyList(CityPickerActivity.this, ChannelItemEntity.class);
        // A city counts as already added if a stored name equals it bare or with the "city"
        // prefix, or if it equals the located city name. For example, stored "city上海" blocks
        // picking 上海: the toast shows and the screen stays open. In UPDATE mode this also rejects
        // reselecting the current city.
        for (int i = 0; i < mMyLists.size(); i++) {
			if (cityName.equals(mMyLists.get(i).getName()) || ("city" + cityName).equals(mMyLists.get(i).getName()) ||
					cityName.equals(SharedPreferenceUtils.locationCityName)) {
	            Toast.makeText(CityPickerActivity.this, "已添加该城市！", Toast.LENGTH_SHORT).show();
	            return;
	        }
        }
		// ADD hands the name back through the result; UPDATE applies the change itself and
		// finishes without setting a result.
		switch (fromMethod) {
			case ADD:
				intent.putExtra("city", cityName);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case UPDATE:
				updateCity(cityName);
				finish();
				break;
		}
    }
    
	/**
	 * 通过广播更新城市
	 * 并存入sp文件
	 */
	private void updateCity(final String nameChinese) {
		// Guards against a position that was never found (-1) or that is out of range for the list
		// read in onCreate.
		if (updateCityPosition > -1 && updateCityPosition < mMyLists.size()) {
			// Stored city names carry a "city" prefix, e.g. 广州 becomes "city广州", which is the form
			// the duplicate and hot-city checks also accept.
			mMyLists.get(updateCityPosition).setName("city" + nameChinese);
			if (isLocation) {
				// A replaced local channel is marked fixed.
				mMyLists.get(updateCityPosition).setIs_fixed(true);
			}
			if (isHotCity(nameChinese)) {
				isAddHotCity = true;
			} else {
				isAddHotCity = false;
			}
			// Receivers registered with LocalBroadcastManager for "UPDATE_CITY" get the position,
			// the old entity and three flags. The flags say whether the channel was local, whether
			// the new city is hot, and whether the old one was.
			Intent  updateCity = new Intent();
			updateCity.putExtra("Position", updateCityPosition);
			updateCity.setAction("UPDATE_CITY");
			updateCity.putExtra("Entity", channelItemEntity);
			updateCity.putExtra("isLocation", isLocation);
			updateCity.putExtra("isAddHotCity", isAddHotCity);
			updateCity.putExtra("isRemoveHotCity", isRemoveHotCity);
            // Written before the broadcast, so a receiver that re-reads preferences sees the new
            // list.
            PreferenceUtils.writeChannelMyList(CityPickerActivity.this, mMyLists);
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(updateCity);
		} 
	}

	/**
     * @description 点击事件
     */
    @Override
    public void onClick(View v) {
        // The delete button and the search/cancel button both clear the text; the watcher then
        // restores the indexed list and the "search" label.
        if (v.getId() == R.id.imgBtnBack) {
            finish();
        } else if (v.getId() == R.id.edtDeleteButton) {
            edtSearch.setText("");
            edtSearch.clearFocus();
        } else if (v.getId() == R.id.btnSearch) {
            edtSearch.setText("");
            edtSearch.clearFocus();
        }
    }

    /**
     * 搜索文本输入框监听
     */
    private TextWatcher txtWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimmed first, so whitespace-only input counts as empty and shows the indexed list.
            if (TextUtils.isEmpty(editable.toString().trim())) {
                // 文本输入框内无内容输入
                imgBtnDelete.setVisibility(View.GONE);
                indexableLayout.setVisibility(View.VISIBLE);
                lvSearchCity.setVisibility(View.GONE);
                btnSearch.setText(CityPickerActivity.this.getResources().getString(R.string.label_search));
            } else {
                // 文本输入框内有内容输入
                imgBtnDelete.setVisibility(View.VISIBLE);
                // Fills the results before the search list is made visible.
                searchCity(editable.toString().trim());
                indexableLayout.setVisibility(View.GONE);
                lvSearchCity.setVisibility(View.VISIBLE);
                btnSearch.setText(CityPickerActivity.this.getResources().getString(R.string.label_cancel));
            }
        }
    };

    private void searchCity(String input) {
        // citySearchList is created in initAdapter, so this branch only rebuilds the list and
        // adapter if that has not happened.
        if (citySearchList == null) {
            citySearchList = new ArrayList<>();
            cityPickerSearchListAdapter = new CityPickerSearchListAdapter(this, citySearchList);
            lvSearchCity.setAdapter(cityPickerSearchListAdapter);
        }
        // Clearing and refilling keeps the same instance the adapter holds; replacing the list
        // would leave the adapter showing stale data.
        citySearchList.clear();
        citySearchList.addAll(CityDB.getCityDB(this).getCityByInputOnlyCN(input));
        cityPickerSearchListAdapter.notifyDataSetChanged();
    }

    //更新阅读模式
    private void updateReadMode(){
        // Applied once from onCreate; a read-mode change made while this screen is open is not
        // reflected until it is recreated.
        View[] viewbg = {findViewById(R.id.rlAll),
                findViewById(R.id.llyTitle),
                lvSearchCity, indexableLayout};

        // The overlay view is always shown; its look comes from the READ_MODE_LAYER resource.
        viewNightMode.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewNightMode);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, viewbg);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_TITLE_BAR_BACKGROUND, findViewById(R.id.rlTitle));
        ReadModeUtils.setTextColor(NewsLibReadModeResource.NEWS_TITLE_TEXT_COLOR, (TextView) findViewById(R.id.tvTitle));
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, findViewById(R.id.viewLiine));
        ReadModeUtils.setBackgroundResource(com.lu.ashionweather.WeatherReadModeResource.ADD_CITY_EDIT_BACKGROUND, findViewById(R.id.edtSearch));

        ReadModeUtils.setImageResource(imgBtnDelete, ReadModeResource.READ_MODE_EDIT_DELTE);
        ReadModeUtils.setImageResource(imgBtnBack, ReadModeResource.READ_MODE_BACK_IMAGEVIEW);

        ReadModeUtils.setEditColor(ReadModeResource.READ_MODE_TEXT_COLOR, edtSearch);
        ReadModeUtils.setHintTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, edtSearch);

        // Colours the status bar to match the current read mode.
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeResource.READ_MODE_STATUS_BAR_COLOR));
    }

}
