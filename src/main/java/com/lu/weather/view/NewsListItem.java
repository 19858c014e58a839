/*
 * Shows one news block from the news_listview_item layout: a large top story, three smaller
 * stories and a load-more row. setData binds titles and images from the first four NewsInfo
 * entries. A tap on a story opens NewsDetailActivity with that entry. A tap on load-more sets
 * NewsFragment.type, sends a change_news_table broadcast and finishes the hosting activity. When
 * um_event_id is set, each tap is also counted through Utils.addUmCount.
 */
package com.lu.weather.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.imgloader.ImageLoade;
import com.lu.ashionweather.R;
import com.lu.news.NewsFragment;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.activity.NewsDetailActivity;
import com.lu.weather.adpater.OutNewsAdapter;
import com.lu.weather.news.NewsInfo;
import com.lu.ashionweather.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewsListItem extends LinearLayout implements View.OnClickListener {

	private View smallView1;
	private View smallView2;
	private View smallView3;
	private TextView topViewTitle;
	private View topView;
	private ImageView smallPic3;
	private TextView smallTitle3;
	private ImageView smallPic2;
	private TextView smallTitle2;
	private ImageView smallPic1;
	private TextView smallTitle1;
	private ImageView topViewPic;

	/**
	 * Empty until setData, so setData must run before a story tap reaches startNewsActivity.
	 */
	private List<NewsInfo> newsInfos = new ArrayList<NewsInfo>();
	private View rootView;
	private View loadMore;
	private String um_event_id;

	/**
	 * Every constructor ends here. The layout is inflated and added as a child first, so initView
	 * can find its views through this view's findViewById.
	 */
	public NewsListItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		rootView = View.inflate(context, R.layout.news_listview_item, null);
		addView(rootView);
		initView();
	}

	public void setUm_event_id(String um_event_id) {
		this.um_event_id = um_event_id;
	}

	public NewsListItem(Context context) {
		this(context, null);
	}

	public NewsListItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setData(List<NewsInfo> newsInfos) {
		this.newsInfos = newsInfos;
		bindData();
	}

	public void showTitle(boolean show) {
		findViewById(R.id.tv_bar).setVisibility(show ? View.VISIBLE : View.GONE);
		findViewById(R.id.iv_line).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * The list must hold at least four entries, because indexes 0 to 3 are read without checks.
	 */
	private void bindData() {
		topViewTitle.setText(newsInfos.get(0).getTitle());
		smallTitle1.setText(newsInfos.get(1).getTitle());
		smallTitle2.setText(newsInfos.get(2).getTitle());
		smallTitle3.setText(newsInfos.get(3).getTitle());

		ImageLoade.getInstance().displayImage(newsInfos.get(0).getUrlImage(), topViewPic);
		ImageLoade.getInstance().displayImage(newsInfos.get(1).getUrlImage(), smallPic1);
		ImageLoade.getInstance().displayImage(newsInfos.get(2).getUrlImage(), smallPic2);
		ImageLoade.getInstance().displayImage(newsInfos.get(3).getUrlImage(), smallPic3);
	}

	public void initView() {
		topView = findViewById(R.id.ll_news_top);
		// Background 0 is fully transparent; all five tappable rows get it.
		topView.setBackgroundColor(0);

		smallView1 = findViewById(R.id.rl_small_news1);
		smallView1.setBackgroundColor(0);
		smallView2 = findViewById(R.id.rl_small_news2);
		smallView2.setBackgroundColor(0);
		smallView3 = findViewById(R.id.rl_small_news3);
		smallView3.setBackgroundColor(0);
		loadMore = findViewById(R.id.rl_loadmore);
		loadMore.setBackgroundColor(0);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loadMore.getLayoutParams();

		loadMore.setLayoutParams(params);

		topViewTitle = (TextView) findViewById(com.lu.news.R.id.tv_news_title);
		topViewPic = (ImageView) findViewById(R.id.iv_news_title_pic);

		smallTitle1 = (TextView) findViewById(R.id.tv_child_listview_news_title1);
		smallPic1 = (ImageView) findViewById(R.id.iv_news_small_pic1);

		smallTitle2 = (TextView) findViewById(R.id.tv_child_listview_news_title2);
		smallPic2 = (ImageView) findViewById(R.id.iv_news_small_pic2);

		smallTitle3 = (TextView) findViewById(R.id.tv_child_listview_news_title3);
		smallPic3 = (ImageView) findViewById(R.id.iv_news_small_pic3);

		topView.setOnClickListener(this);
		smallView1.setOnClickListener(this);
		smallView2.setOnClickListener(this);
		smallView3.setOnClickListener(this);
		loadMore.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Maps each row's view id to its story index 0 to 3, matching the order bindData fills
		// them.
		switch (v.getId()) {
		case R.id.ll_news_top:
			startNewsActivity(0);
			break;
		case R.id.rl_small_news1:
			startNewsActivity(1);
			break;

		case R.id.rl_small_news2:
			startNewsActivity(2);
			break;

		case R.id.rl_small_news3:
			startNewsActivity(3);
			break;
		case R.id.rl_loadmore:
			loadMore();
			break;

		default:
			break;
		}
	}

	private void loadMore() {
		try {
			// TextUtils.isEmpty also covers null, so no count is recorded until setUm_event_id
			// gives a non-empty id.
			if (!TextUtils.isEmpty(um_event_id)) {
				Utils.addUmCount(um_event_id, "新闻点击", "更多");
			}
			// The category comes from the first entry's type, and the broadcast goes out before
			// the activity is finished.
			NewsFragment.type = OutNewsAdapter.getType(newsInfos.get(0).getType());
			Intent intent = new Intent();
			intent.setAction("change_news_table");
			getContext().sendBroadcast(intent);
			// If getContext() is not an Activity, the cast throws after the broadcast has been
			// sent, and the catch swallows it.
			Activity act = (Activity) getContext();
			act.finish();
		} catch (Exception e) {
		}
	}

	private void startNewsActivity(int position) {
		if (!TextUtils.isEmpty(um_event_id)) {
			Utils.addUmCount(um_event_id, "新闻点击", "新闻链接");
		}
		// The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
		// the detail screen from it.
		Intent intent = new Intent(MyApplication.getContextObject(), NewsDetailActivity.class);
		// The whole NewsInfo entry is passed as an extra, which requires NewsInfo to be
		// Serializable or Parcelable.
		intent.putExtra("NewsInfo", newsInfos.get(position));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.getContextObject().startActivity(intent);
	}

}
