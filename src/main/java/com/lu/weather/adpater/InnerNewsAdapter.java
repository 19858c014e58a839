/*
 * Fills a nested list shown under one outer news row: childListMap holds a news list per outer
 * position, and newsPosition picks which one is shown. Each row shows a title and a small picture
 * fetched by DownloadImageTask. When the parent list view is only measuring, rows are inflated
 * empty and no data or download is bound.
 */
package com.lu.weather.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.task.DownloadImageTask;
import com.lu.ashionweather.view.MainNewsListViewItemListView;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;

public class InnerNewsAdapter extends BaseAdapter {
	/**
	 * Keyed by outer row position; the setters let one adapter be pointed at another outer row.
	 */
	private Map<Integer, List<NewsInfo>> childListMap = null;
	private int newsPosition;

	public Map<Integer, List<NewsInfo>> getChildListMap() {
		return childListMap;
	}

	public void setChildListMap(Map<Integer, List<NewsInfo>> childListMap) {
		this.childListMap = childListMap;
	}

	public int getNewsPosition() {
		return newsPosition;
	}

	public void setNewsPosition(int newsPosition) {
		this.newsPosition = newsPosition;
	}

	public InnerNewsAdapter(
			Map<Integer, List<NewsInfo>> childListMap, int newsPosition) {
		this.childListMap = childListMap;
		this.newsPosition = newsPosition;
	}

	// The first entry of the list is not shown here
	@Override
	public int getCount() {
		// A list of 4 entries gives 3 rows, and row 0 later reads entry 1.
		return childListMap.get(newsPosition).size() - 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (parent instanceof MainNewsListViewItemListView
				&& ((MainNewsListViewItemListView) parent).isOnMeasure()) {
			// Only measuring: an empty item is enough
			view = View.inflate(parent.getContext(),
					R.layout.news_listview_item_listview_item, null);
		} else {
			// Each call inflates a new view instead of reusing convertView, so the holder is built
			// afresh every time.
			view = View.inflate(parent.getContext(),
					R.layout.news_listview_item_listview_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tv_child_listview_news_title = (TextView) view
					.findViewById(R.id.tv_child_listview_news_title);
			viewHolder.iv_news_pic_small = (ImageView) view
					.findViewById(R.id.iv_news_pic_small);
			view.setTag(viewHolder);

			List<NewsInfo> newsInfoList = childListMap.get(newsPosition);
			NewsInfo newsInfo = newsInfoList.get(position + 1);
			if (newsInfo != null) {
				viewHolder.tv_child_listview_news_title.setText(newsInfo
						.getTitle());
				// Turns the id into a String so it can be matched against, and stored as, the
				// image view's tag.
				String id = "" + newsInfo.getId();

				// The tag records the id whose picture was requested, and a download starts only
				// when it differs; for example, id 42 is fetched under the name news_image_42 from
				// the item's image URL.
				if (!id.equals(viewHolder.iv_news_pic_small.getTag())) {
					viewHolder.iv_news_pic_small.setTag(id);
					SoftReference<DownloadImageTask> ref = new SoftReference<DownloadImageTask>(
							new DownloadImageTask(MyApplication
									.getContextObject(),
									viewHolder.iv_news_pic_small, id));
					ref.get().execute("news_image" + "_" + id,
							newsInfo.getUrlImage());
				}
			} else {
				// An empty tag marks the picture as not requested when the entry is missing.
				viewHolder.iv_news_pic_small.setTag("");
			}
		}

		return view;
	}

	class ViewHolder {
		private TextView tv_child_listview_news_title;
		private ImageView iv_news_pic_small;
	}

}
