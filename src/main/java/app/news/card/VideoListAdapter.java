/*
 * Adapter for a video list. It builds a holder per view type, first letting subclasses supply
 * extra types, and binds each position by passing its item to the holder's setData. The activity,
 * source tag and auto-play flag go to the ad holders at creation, and the page tag becomes every
 * holder's channel name. These setters therefore need to run before holders are created.
 */
package app.news.card;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import app.news.collect.ChannelHolder;
import app.ads.news.bigpic.VideoListLargeAd;
import app.ads.news.bigpic.VideoListSmallAd;

public class VideoListAdapter extends AbstractAdapter<ItemType, ChannelHolder> {

	public Activity activity;

	public String sourceTag;
	public String pageTag;
	public boolean autoPlay;

	/**
	 * Unknown view types fall back to QuickVideoHolder instead of failing.
	 */
	public final ChannelHolder createDefaultHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case 0:
				return new QuickVideoHolder(parent);
			case 1:
				return new VideoListLargeAd(parent,activity,sourceTag,autoPlay);
			case 2:
				return new VideoListSmallAd(parent,activity,sourceTag,autoPlay);
			case 101:
				return new QuickVideoStyle1Holder(parent);
			default:
				return new QuickVideoHolder(parent);
		}
	}

	@Override
	public void onNewBindViewHolder(ChannelHolder vh, int index) {
		// A bind failure is logged with its position, and the holder keeps its previous content,
		// so one bad item does not crash the list.
		try {
			vh.setData(getItem(index));
		}catch (Exception ex){
			Log.e("VideoListAdapter", "bind failed at position " + index, ex);
		}
	}

	@Override
	public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
		ChannelHolder vh = createExtraViewHolder(parent, viewType);
		if (vh == null) {
			vh = createDefaultHolder(parent, viewType);
		}
		vh.setChannelName(pageTag);
		return vh;
	}

	public void setActivity(Activity activity){
		this.activity = activity;
	}

	public void setSourceTag(String sourceTag){
		this.sourceTag = sourceTag;
	}

	public void setPageTag(String pageTag){
		this.pageTag = pageTag;
	}

	public void setAutoPlay(boolean autoPlay){
		this.autoPlay =autoPlay;
	}

	/**
	 * 子类可重写以提供额外样式的ViewHolder，返回null时使用默认样式
	 * @param parent
	 * @param viewType
	 * @return
	 */
	public ChannelHolder createExtraViewHolder(ViewGroup parent, int viewType) {
		return null;
	}
}
