/*
 * Drives a feed list under a detail header. setupRequest stores the request kind and the header,
 * shows the list and waits for NewsConfig to finish loading. performLoad then picks a type-based
 * or time-based request, builds the adapter once and starts an AdLoaderHolder. Results return
 * through listChangeCallback, which adds articles and calls appendItems to insert ads from
 * loadedCount onward. Subclasses must assign recyclerView before setupRequest.
 */
package com.lu.ashionweather.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lu.base.BaseApplication;
import com.lu.news.uc.bean.ArticleItemEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ParamKeys;
import ads.control.VpnAdState;
import com.lu.view.practicalRecyclerview.SectionItem;
import com.lu.view.practicalRecyclerview.ItemType;
import app.ad.feed.FeedAdInserter;
import app.channel.callback.ActionListener;
import app.channel.callback.ListChangeCallback;
import app.news.config.NewsConfig;
import app.news.adloader.AdLoaderHolder;
import feed.card.ArticleListAdapter;
import app.stat.AnalyticsUtil;
import app.util.MapUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 基础生活指数详情页
 */

public abstract class BaseLifeIndexDetailActivity extends BaseActivity {
	// 记录信息量请求类型
	public int requestType;
	public long requestTime;
	public String channelId;
	public ChannelItemEntity channelItem;
	// 信息流列表控制
	public ArticleListAdapter adapter;
	public SectionItem dataSource;
	public AdLoaderHolder loader;
	public Map<String, Object> requestParams;
	public PracticalRecyclerView recyclerView;
	// 时间加载广告插入个数
	public int insertedCount = 0;
	/**
	 * Adapter list size before the latest batch was added; appendItems starts from this index.
	 */
	public int loadedCount;
	public boolean dataLoaded = false;

	/**
	 * If key is "Position", its value is replaced by the page name, because that entry is written
	 * second.
	 */
	public void reportEvent(String eventId, String key, String value) {
		HashMap<String, String> map = MapUtils.createHashMap(2);
		map.put(key, value);
		map.put("Position", getPageName());
		AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), eventId, map);
	}

	/**
	 * Takes paging values from the first item for a first-page request, otherwise from the last.
	 * With ten items and firstPage false, item 9 supplies recoid and grab_time. On an empty list
	 * only recoid is sent, as the literal "recoid".
	 */
	public InfoFlowParameters buildRequestParameters(boolean firstPage) {
		InfoFlowParameters infoFlowParameters = new InfoFlowParameters();
		String recoid = "recoid";
		long ftime = 0;
		if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
			try {
				int index;
				if (!firstPage) {
					index = adapter.getItems().size() - 1;
				} else {
					index = 0;
				}

				ItemType listItem = adapter.getItem(index);
				if (listItem != null) {
					ArticleItemEntity entity = (ArticleItemEntity) listItem;
					recoid = entity.getArticleItem().recoid;
					ftime = entity.getArticleItem().grab_time;
				}

			} catch (Exception ignored) {
			}
			// ftime is sent whenever the list is non-empty, as 0 if the item lookup threw or found
			// nothing.
			infoFlowParameters.putUrlParams("ftime=", ftime);
		}
		infoFlowParameters.putUrlParams("recoid=", recoid);
		return infoFlowParameters;
	}

	/**
	 * The adapter is created and wired, with the header, only on the first call; later calls just
	 * refresh the list.
	 */
	public void initAdapter(SectionItem dataSource) {
		if (adapter == null) {
			adapter = new ArticleListAdapter();
			adapter.addHeader(dataSource);
			adapter.setActivity(this);
			adapter.setChannelKey(WeatherUtils.getAppName());
			adapter.setListType(WeatherUtils.getAppIconResId());
			adapter.setVideoMode(true);
			adapter.setChannelItem(channelItem);
			adapter.setPlayTag(channelId);
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.setAdapterWithLoading(adapter);
		}
		adapter.notifyDataChanged();
	}

	public final void prepareTypeRequest() {
		// 按照频道类型请求信息流
		boolean requestType = this.requestType != 0;
		// Only a non-zero type builds parameters and a loader; otherwise any earlier loader and
		// parameters are kept.
		if (requestType) {
			requestParams = new HashMap<>();
			requestParams.put(ParamKeys.baiDuChannelIdKey, this.requestType);
			requestParams.put(ParamKeys.coverClassNameKey, ArticleItemTypeEntity.class.getName());
			loader = new AdLoaderHolder(4, this);
		}
	}

	public final void prepareTimeRequest() {
		// 按照频道时间请求信息流
		boolean requestTime = this.requestTime > 0;
		if (requestTime) {
			requestParams = new HashMap<>();
			requestParams.put(ParamKeys.infoFlowParametersKey, buildRequestParameters(true));
			requestParams.put(ParamKeys.ucChannelIdKey, this.requestTime);
			requestParams.put(ParamKeys.latitudeKey, (double) 0);
			requestParams.put(ParamKeys.longitudeKey, (double) 0);
			loader = new AdLoaderHolder(2, this);
		}
	}

	/**
	 * dataSource must be set before performLoad runs, because initAdapter adds it as the header.
	 */
	public void setupRequest(int requestType, long requestTime, SectionItem dataSource) {
		this.requestType = requestType;
		this.requestTime = requestTime;
		this.dataSource = dataSource;
		showRecyclerView();
		subscribeChanges();
	}

	public final void showRecyclerView() {
		recyclerView.setVisibility(View.VISIBLE);
	}

	public boolean autoLoadEnabled = true;

	/**
	 * Walks positions from loadedCount to the end of the list, trying a mixed ad and, unless ads
	 * are blocked, a list ad at each one. The end is re-read every round because inserts grow the
	 * list: with loadedCount 0 and 10 items, one insert makes 11, so index 10 is visited too.
	 */
	public void appendItems(List<ItemType> items, boolean hasWcmAd) {
		if (adapter == null || adapter.getItems() == null) {
			return;
		}
		int totalCount = adapter.getItems().size();
		// Nothing in this class sets autoLoadEnabled back to true, so mixed ads stop for the rest
		// of the page.
		if (hasWcmAd || !NewsConfig.getInstance().isInsertVideoOn()) {
			autoLoadEnabled = false;
		}
		// 列表长度可能在插入广告时变化，每轮重新读取
		for (int i = loadedCount; i < totalCount; totalCount = adapter.getItems().size(), i++) {
			addItem(i, items);
			if (!VpnAdState.getInstance().shouldBlockAds()) {
				FeedAdInserter.insertListAd(i, this, adapter, true, WeatherUtils.getAppName());
			}
		}
	}

	public void addItem(int index, List<ItemType> items) {
		if (autoLoadEnabled) {
			// This step is skipped while insertion is disabled, which keeps the null list that
			// appendItems can pass from reaching it.
			boolean result = FeedAdInserter.insertMixedAd(items, adapter, insertedCount, index, true);
			if (result) {
				insertedCount++;
			}
		}
	}


	public ListChangeCallback<ItemType> listChangeCallback = new ListChangeCallback<ItemType>() {
		@Override
		public void onListChanged(List<ItemType> items, List<ItemType> addAllItemsToEnd, boolean isShowAd) {
			dataLoaded = true;
			if(recyclerView != null) {
				recyclerView.finishRefresh();
			}
			if (adapter == null) {
				return;
			}
			adapter.resumeLoadMore();
			if ((items != null && !items.isEmpty()) || (addAllItemsToEnd != null && !addAllItemsToEnd.isEmpty())) {
				if (isShowAd && adapter.getItems().size() > 0) {
					// 清空原来的对象
					adapter.clear();
				}
				// Read after the optional clear, so ad insertion covers only the new batch, or the
				// whole list after a clear.
				loadedCount = adapter.getItems().size();
				if (items != null && !items.isEmpty()) {
					for (ItemType data : items) {
						adapter.addItem((ArticleItemTypeEntity)data, false);
					}
					// When both lists arrive, the second list is not added as articles; it is
					// handed to appendItems as the source for mixed ads.
					appendItems(addAllItemsToEnd, false);
				} else {
					for (ItemType data : addAllItemsToEnd) {
						adapter.addItem((ArticleItemTypeEntity)data, false);
					}
					// Passing true disables mixed ads, so only list ads are inserted for this
					// batch.
					appendItems(null, true);
				}
				adapter.notifyDataChanged();
			}
			if (adapter.getItems().size() == 0) {
				recyclerView.setLoadMoreViewEnabled(false);
			}
		}

		// The isLoading value is not read; refresh is ended only when the list is empty.
		@Override
		public void onLoadingChanged(boolean isLoading) {
			dataLoaded = true;
			if (adapter == null) {
				return;
			}
			if (adapter.getItems().size() > 0) {
				adapter.resumeLoadMore();
			} else {
				if(recyclerView != null) {
					recyclerView.finishRefresh();
					recyclerView.setLoadMoreViewEnabled(false);
				}
				adapter.resumeLoadMore();
			}
		}
	};

	public final void subscribeChanges() {
		NewsConfig.getInstance().loadNews(new ActionListener() {

			@Override
			public void onComplete() {
				reloadData(BaseLifeIndexDetailActivity.this);
			}
		});
	}

	public static void reloadData(final BaseLifeIndexDetailActivity that) {
		that.performLoad();
	}

	/**
	 * Bottom type 4 selects the type request and type 2 the time request. If no loader exists, the
	 * load-more footer is turned off instead of loading.
	 */
	public final void performLoad() {
		int type = NewsConfig.getInstance().getWeatherBottomType();
		if (type == 4) {
			prepareTypeRequest();
		} else if (type == 2) {
			prepareTimeRequest();
		}
		initAdapter(dataSource);
		if (loader != null) {
			loader.load(true, requestParams, listChangeCallback);
		} else {
			recyclerView.setLoadMoreViewEnabled(false);
		}
	}

	/**
	 * 设置信息流频道ID
	 *
	 * @param channelId String
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
