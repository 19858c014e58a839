/*
 * Shows a fixed block of four news entries, one large top item and three small ones, inflated into
 * this LinearLayout. setData stores the list and binds titles and images only when it holds at
 * least four entries. A click on an entry opens that entry's detail page. The load-more row
 * broadcasts a request to show the news tab and finishes the hosting activity. An optional event
 * id set through setUm_event_id tags clicks with an analytics event.
 */
package com.lu.ashionweather.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.OutNewsAdapter;
import com.lu.weather.news.NewsInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.imgloader.ImageLoade;
import com.lu.news.NewsFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsListItem extends LinearLayout implements View.OnClickListener {

    private View rootView,  loadMore;
    private View topView, smallView1, smallView2, smallView3;
    /**
     * Starts empty so the click handlers can check its size before any setData call.
     */
    private List<NewsInfo> newsInfos = new ArrayList<NewsInfo>();
    private TextView topViewTitle, smallTitle1, smallTitle2, smallTitle3;
    private ImageView topViewPic, smallPic1, smallPic2, smallPic3;

    /**
     * Analytics event id; when it is empty, the click-type events are not sent.
     */
    private String um_event_id;

    public void setUm_event_id(String um_event_id) {
        this.um_event_id = um_event_id;
    }

    public NewsListItem(Context context){
        this(context,null);
    }

    public NewsListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Views are looked up only after the inflated layout is added, because initView searches this
     * layout's children.
     */
    private void init(Context context) {
        rootView = View.inflate(context, R.layout.news_listview_item, null);
        addView(rootView);
        initView();


    }

    /**
     * The list is kept by reference, so later changes by the caller affect clicks but not the text
     * already bound.
     */
    public void setData(List<NewsInfo> newsInfos){
        this.newsInfos = newsInfos;
        bindData();
    }

    public void showTitle(boolean showTitle){
        findViewById(R.id.tv_bar).setVisibility(showTitle ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_line).setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    private void bindData(){
        // With fewer than four entries, the previous titles and images stay as they were, because
        // the four slots are filled from fixed indexes 0 to 3.
        if(newsInfos.size() <4) return;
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
        // Colour 0 makes each background fully transparent.
        topView.setBackgroundColor(0);
        smallView1 = findViewById(R.id.rl_small_news1);
        smallView1.setBackgroundColor(0);
        smallView2 = findViewById(R.id.rl_small_news2);
        smallView2.setBackgroundColor(0);
        smallView3 = findViewById(R.id.rl_small_news3);
        smallView3.setBackgroundColor(0);
        loadMore = findViewById(R.id.rl_loadmore);
        loadMore.setBackgroundColor(0);
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) loadMore.getLayoutParams();

        loadMore.setLayoutParams(lParams);

        loadMore.setVisibility(View.GONE);

        topViewTitle = (TextView) findViewById(R.id.tv_news_title);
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

        // Clicks that isFastDoubleClick reports as too close together are dropped before any entry
        // is opened.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        // Each entry view maps to its list index: the top item is 0 and the small items are 1 to
        // 3.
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
            case R.id.rl_loadmore:// 加载更多

                loadMore();
                break;
        }

    }

    /**
     * The first entry's news type is stored in the static NewsFragment.type before the broadcast
     * is sent. The hosting context is then cast to an Activity and finished. Any failure is
     * swallowed, including a context that is not an Activity.
     */
    private  void loadMore(){
        try{
            if(!TextUtils.isEmpty(um_event_id)){
                UmengUtils.onEvent(getContext(), um_event_id, "新闻点击", "更多");
            }
            // The analytics event is still sent when the list is empty, but nothing else happens
            // then.
            if(newsInfos.size() ==0) return;
            NewsFragment.type = OutNewsAdapter.getType(newsInfos.get(0).getType());
            Intent intent = new Intent();
            intent.setAction("SHOW_NEWS_TAB");
            intent.putExtra("is_onResume", true);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            Activity activity = (Activity) getContext();
            activity.finish();
        }catch (Exception e){

        }
    }

    /**
     * Opens the detail page only when pos is a valid index. For example, pos 3 needs at least four
     * entries, since size - 1 must be at least 3. The detail-click event is logged either way.
     */
    private void startNewsActivity(int pos) {
        if(!TextUtils.isEmpty(um_event_id)){
            UmengUtils.onEvent(getContext(), um_event_id, "新闻点击", "新闻链接");
        }

        if (newsInfos != null && newsInfos.size() - 1 >= pos ) {
            String url = newsInfos.get(pos).getUrlDetail();
            String type = newsInfos.get(pos).getType();
            // The application context is passed here rather than this view's context.
            Utils.startNewsDetailView(MyApplication.getContextObject(), url, type, "", true);
        }

        UmengUtils.onEvent(getContext(),"newsDetails-Clickon");
    }
}
