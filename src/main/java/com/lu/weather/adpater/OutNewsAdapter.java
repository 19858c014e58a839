/*
 * Shows news as grouped rows, where each row is one run of adjacent items of the same type, drawn
 * as a headline block, up to three small items and a more button. Built from a NewsList, the
 * adapter starts a background thread that runs divideGroup, which builds a map from group number
 * (starting at 1) to that group's items. It then posts the map to the main thread and calls
 * notifyDataSetChanged. The other constructor takes a ready-made map instead. getView reads the
 * group for position + 1 and fills the slots through setNewsInformation, which starts an image
 * download for each new id. It wires clicks to skip2NewsDetail, or to the news tab through static
 * references in AppConstant.StaticVariable.
 */
package com.lu.weather.adpater;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.news.NewsFragment;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.activity.NewsDetailActivity;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.news.NewsList;
import com.lu.weather.task.DownloadImageTask;
import com.lu.ashionweather.view.MainNewsListView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutNewsAdapter extends BaseAdapter {

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;

        // 父ListView处于测量阶段时只提供布局，不绑定数据
        if ((parent instanceof MainNewsListView) && ((MainNewsListView) parent).isOnMeasure()) {
            if (view == null) {
                // A view inflated here has no holder in its tag yet; it gets one on its first real
                // bind below, so measuring never needs group data.
                view = View.inflate(parent.getContext(), R.layout.news_listview_item, null);
            }
        } else {
            // Row positions start at 0 but group keys start at 1, so position 0 shows
            // listMap.get(1) and position 2 shows listMap.get(3).
            int newsPosition = position + 1;
            if (view == null) {
                view = View.inflate(parent.getContext(), R.layout.news_listview_item, null);
            }

            // The holder is cached in the view's tag on the first bind, so recycled rows skip the
            // findViewById lookups.
            ViewHolder vh = (ViewHolder) view.getTag();

            if (vh == null) {
                vh = new ViewHolder();
                vh.tv_bar = (TextView) view.findViewById(R.id.tv_bar);
                // The headline title id is resolved through the news module's R class, while every
                // other id here comes from this app's R.
                vh.tv_news_title = (TextView) view.findViewById(com.lu.news.R.id.tv_news_title);
                vh.iv_news_title_pic = (ImageView) view.findViewById(R.id.iv_news_title_pic);

                vh.ll_news_top = (LinearLayout) view.findViewById(R.id.ll_news_top);
                vh.tv_child_listview_news_title1 = (TextView) view
                        .findViewById(R.id.tv_child_listview_news_title1);
                vh.iv_news_pic_small1 = (ImageView) view.findViewById(R.id.iv_news_small_pic1);
                vh.tv_child_listview_news_title2 = (TextView) view
                        .findViewById(R.id.tv_child_listview_news_title2);
                vh.iv_news_pic_small2 = (ImageView) view.findViewById(R.id.iv_news_small_pic2);
                vh.tv_child_listview_news_title3 = (TextView) view
                        .findViewById(R.id.tv_child_listview_news_title3);
                vh.iv_news_pic_small3 = (ImageView) view.findViewById(R.id.iv_news_small_pic3);

                vh.rl_small_news1 = (RelativeLayout) view.findViewById(R.id.rl_small_news1);
                vh.rl_small_news2 = (RelativeLayout) view.findViewById(R.id.rl_small_news2);
                vh.rl_small_news3 = (RelativeLayout) view.findViewById(R.id.rl_small_news3);
                vh.rl_loadmore = (RelativeLayout) view.findViewById(R.id.rl_loadmore);

                view.setTag(vh);
            }

            // A list must exist for this key: getCount returns the map size, and divideGroup
            // numbers its groups one after another from 1.
            List<NewsInfo> childListInfo = listMap.get(newsPosition);

            // Index 0 is the headline, and indexes 1 to 3 fill the three small slots. A group with
            // fewer entries hides the slots it cannot fill. Entries past index 3 are not shown in
            // this row.
            final NewsInfo topNewsInfo = childListInfo.size() > 0 ? childListInfo.get(0) : null;
            final NewsInfo newsInfo1 = childListInfo.size() > 1 ? childListInfo.get(1) : null;
            final NewsInfo newsInfo2 = childListInfo.size() > 2 ? childListInfo.get(2) : null;
            final NewsInfo newsInfo3 = childListInfo.size() > 3 ? childListInfo.get(3) : null;

            // 新闻栏目
            if (topNewsInfo != null) {
                // Visibility is set in both branches because a recycled row may still show or hide
                // a slot as the previous group left it.
                vh.ll_news_top.setVisibility(View.VISIBLE);
                vh.tv_bar.setText(topNewsInfo.getType());

                // 设置头条新闻标题和图片
                setNewsInformation(topNewsInfo, vh.tv_news_title, vh.iv_news_title_pic);

                // Listeners are attached again on every bind, so a recycled row opens the item it
                // shows now, not the one captured when it was first bound.
                vh.ll_news_top.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        skip2NewsDetail(topNewsInfo);
                    }
                });
            } else {
                vh.ll_news_top.setVisibility(View.GONE);
            }

            // 设置小新闻1
            if (newsInfo1 != null) {
                vh.rl_small_news1.setVisibility(View.VISIBLE);
                setNewsInformation(newsInfo1, vh.tv_child_listview_news_title1, vh.iv_news_pic_small1);
                vh.rl_small_news1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        skip2NewsDetail(newsInfo1);
                    }
                });
            } else {
                vh.rl_small_news1.setVisibility(View.GONE);
            }

            // 设置小新闻2
            if (newsInfo2 != null) {
                vh.rl_small_news2.setVisibility(View.VISIBLE);
                setNewsInformation(newsInfo2, vh.tv_child_listview_news_title2, vh.iv_news_pic_small2);
                vh.rl_small_news2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        skip2NewsDetail(newsInfo2);
                    }
                });
            } else {
                vh.rl_small_news2.setVisibility(View.GONE);
            }
            // 设置小新闻3
            if (newsInfo3 != null) {
                vh.rl_small_news3.setVisibility(View.VISIBLE);
                setNewsInformation(newsInfo3, vh.tv_child_listview_news_title3, vh.iv_news_pic_small3);
                vh.rl_small_news3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        skip2NewsDetail(newsInfo3);
                    }
                });
            } else {
                vh.rl_small_news3.setVisibility(View.GONE);
            }

            // 查看更多按钮
            vh.rl_loadmore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tab host and radio button are read when the button is clicked, not when
                    // the row is bound, so references set after binding still take effect.
                    FragmentTabHost tabHost = AppConstant.StaticVariable.tabHost;
                    RadioButton rb_mainNews = AppConstant.StaticVariable.rbMainNews;
                    // Both are static references set outside this adapter. Until both are set, or
                    // for a group without news, the button does nothing.
                    if (tabHost != null && rb_mainNews != null && topNewsInfo != null) {
                        String type = topNewsInfo.getType();
                        // For the group type matched here, the button opens NewsDetailActivity on
                        // a fixed URL extra instead of switching tabs.
                        if (TextUtils.equals(type, "购物")) {
                            Intent intent = new Intent(context, NewsDetailActivity.class);
                            intent.putExtra("URL", "https://ai.m.taobao.com?pid=YOUR_TAOBAO_PID");
                            context.startActivity(intent);
                        } else {
                            // The category code from getType is stored in the static
                            // NewsFragment.type before the tab with this tag is made current and
                            // its radio button is checked.
                            NewsFragment.type = OutNewsAdapter.getType(topNewsInfo.getType());
                            tabHost.setCurrentTabByTag("今日头条");
                            rb_mainNews.setChecked(true);
                        }

                    }
                }
            });
        }

        return view;
    }

    /**
     * Holds the row's child views, looked up once per inflated row and kept in the view's tag.
     */
    class ViewHolder {
        /** 导航条 */
        private TextView tv_bar;
        /** 新闻标题 */
        private TextView tv_news_title;
        /** 新闻图片 */
        private ImageView iv_news_title_pic;

        /** 频道标题的布局 */
        private LinearLayout ll_news_top;
        /** 小新闻第一个标题 */
        private TextView tv_child_listview_news_title1;
        /** 小新闻第一个 新闻图片 */
        private ImageView iv_news_pic_small1;
        /** 小新闻第二个标题 */
        private TextView tv_child_listview_news_title2;
        /** 小新闻第二个 新闻图片 */
        private ImageView iv_news_pic_small2;
        /** 小新闻第三个标题 */
        private TextView tv_child_listview_news_title3;
        /** 小新闻第三个 新闻图片 */
        private ImageView iv_news_pic_small3;

        /** 装子Listview的布局 */
        private ListView news_listview_item_listview;

        /** 小新闻1 */
        private RelativeLayout rl_small_news1;
        /** 小新闻2 */
        private RelativeLayout rl_small_news2;
        /** 小新闻3 */
        private RelativeLayout rl_small_news3;
        /** 查看更多按钮 */
        private RelativeLayout rl_loadmore;

    }

    ArrayList<NewsInfo> newsInfos;
    ArrayList<NewsInfo> recreationInfos;
    ArrayList<NewsInfo> sportsInfos;

    private InnerNewsAdapter innerNewsAdapter;
    HashMap<Integer, InnerNewsAdapter> innerNewsAdapterList = new HashMap<>();
    private Context context;
    NewsList newsList;
    /**
     * Maps a group number (from 1) to that group's items in feed order. When the adapter is built
     * from a NewsList, this stays null until divideGroup's post runs, so getCount reports 0 rows
     * until then.
     */
    private Map<Integer, List<NewsInfo>> listMap;

    /**
     * Number of the group being filled. divideGroup starts from this value and adds one at each
     * type change, so it ends equal to the number of groups.
     */
    int listCount = 1;
    int cardCount = 0;

    /**
     * Grouping runs on a new thread. The list shows no rows until divideGroup hands the finished
     * map to the main thread and notifies it.
     */
    public OutNewsAdapter(Context context, NewsList mNewsList) {
        // The worker thread reads newsList and writes listCount and the three lists off the main
        // thread; only the finished map is handed back to the main thread.
        this.context = context;

        this.newsList = mNewsList;

        // 在子线程中对新闻分组
        new Thread(new Runnable() {

            @Override
            public void run() {
                divideGroup();
            }
        }).start();
    }

    /**
     * The map is used as given. getView expects keys 1 to size(); a group may hold fewer than four
     * entries.
     */
    public OutNewsAdapter(Context context, Map<Integer, List<NewsInfo>> listMap) {
        this.context = context;
        this.listMap = listMap;
    }

    /**
     * 把类型相同的相邻新闻归为一组
     */
    private void divideGroup() {
        // Runs on the worker thread. The map is built in a local variable and assigned to the
        // field only on the main thread, so getView never sees a half-built map.
        ArrayList<NewsInfo> newsInfos = this.newsList.getNewsInfos();

        final Map<Integer, List<NewsInfo>> listMap = new HashMap<>(); // 以组序号为键的新闻分组

        ArrayList<NewsInfo> list = new ArrayList<>();
        // Group 1 is added before the loop, so even an empty feed yields one map entry. getCount
        // then reports one row, whose headline and small slots getView hides.
        listMap.put(listCount, list);
        if (!newsInfos.isEmpty()) {
            list.add(newsInfos.get(0));
        }

        this.newsInfos = new ArrayList<>();
        this.recreationInfos = new ArrayList<>();
        this.sportsInfos = new ArrayList<>();

        // Group 1 starts with the first item. Items are compared in pairs (i, i+1), so the loop
        // stops one short of the end. For example, types A, A, B, B, B give group 1 = {0, 1} and
        // group 2 = {2, 3, 4}, and types A, B give group 1 = {0} and group 2 = {1}. With zero or
        // one item the loop never runs, and group 1 holds that item or nothing.
        int size = newsInfos.size() - 1;
        for (int i = 0; i < size; i++) {
            NewsInfo firstInfo = newsInfos.get(i);

            NewsInfo secondInfo = newsInfos.get(i + 1);

            String type1 = firstInfo.getType();
            String type2 = secondInfo.getType();

            if (TextUtils.equals(type1, type2)) {
                List<NewsInfo> subList = listMap.get(listCount);
                // The check keeps firstInfo from being added twice. For types A, A, A, group 1
                // already holds item 0, so pair (0,1) adds only 1, and pair (1,2) finds 1 present
                // and adds only 2.
                if (!subList.contains(firstInfo)) {
                    subList.add(firstInfo);
                }
                subList.add(secondInfo);
            } else {
                // At a type change, secondInfo opens the next group; firstInfo already belongs to
                // the group just closed.
                listCount++;

                List<NewsInfo> subList = new ArrayList<>();
                subList.add(secondInfo);
                listMap.put(listCount, subList);
            }
        }

        // Posting to the main looper makes the field swap and notifyDataSetChanged run on the UI
        // thread that draws the list.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                OutNewsAdapter.this.listMap = listMap;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps a category label to the code stored in NewsFragment.type. Unlisted labels, and several
     * listed ones, give "tuijian". A switch on a String throws NullPointerException when type is
     * null.
     */
    public static String getType(String type) {
        String typeCode = "tuijian";
        switch (type) {
        case "头条":
            typeCode = "tuijian";
            break;
        case "娱乐":
            typeCode = "yule";
            break;
        case "社会":
            typeCode = "shehui";
            break;
        case "微看点":
            typeCode = "bagua";
            break;
        case "笑话":
            typeCode = "xiaohua";
            break;
        case "体育":
            typeCode = "tiyu";
            break;
        case "军事":
            typeCode = "junshi";
            break;
        case "汽车":
            typeCode = "qiche";
            break;
        case "财经":
            typeCode = "caijing";
            break;
        case "科技":
            typeCode = "keji";
            break;
        case "时尚":
            typeCode = "shishang";
            break;
        case "养生":
            typeCode = "jiankang";
            break;
        case "天气":
            typeCode = "tuijian";
            break;
        case "历史":
            typeCode = "tuijian";
            break;
        case "旅游":
            typeCode = "tuijian";
            break;
        default:
            break;
        }
        return typeCode;
    }

    @Override
    public int getCount() {
        // There is one row per group, and group 1 is counted even when it is empty. There are no
        // rows while grouping is still running.
        return listMap == null ? 0 : listMap.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows have no item object; getView reads listMap directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sets the title on every call but starts a download only when the image view's tag differs
     * from this item's id, so binding a row again to the same item does not fetch the image again.
     */
    private void setNewsInformation(NewsInfo newsInfo, TextView tvTitle, ImageView ivPic) {
        if (newsInfo != null) {
            tvTitle.setText(newsInfo.getTitle());
            String id = newsInfo.getId() + "";

            if (!id.equals(ivPic.getTag())) {
                // The tag is set before the task starts, so the view already records which item it
                // belongs to while the download runs.
                ivPic.setTag(id); // ivPic在新的条目上面出现之前还是上一个条目的内容
                DownloadImageTask task = new SoftReference<>(new DownloadImageTask(
                        MyApplication.getContextObject(), ivPic, id)).get();
                task.execute("news_image_" + id, newsInfo.getUrlImage());
            }
        } else {
            // Clearing the tag makes the next non-null item always start a download for this view.
            ivPic.setTag("");
        }
    }

    /**
     * 跳转到新闻详情页面
     * 
     * @param newsInfo
     */
    private void skip2NewsDetail(NewsInfo newsInfo) {
        Intent intent = new Intent(MyApplication.getContextObject(), NewsDetailActivity.class);
        intent.putExtra("NewsInfo", newsInfo);
        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // an activity from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getContextObject().startActivity(intent);
    }

    /**
     * 设置嵌套子ListView
     * 
     * @param newsListViewItemListView
     * @param childListMap
     * @param newsPosition
     */
    private void setNewsListViewItemListView(ListView newsListViewItemListView,
            final Map<Integer, List<NewsInfo>> childListMap, final int newsPosition) {
        InnerNewsAdapter innerNewsAdapter = new InnerNewsAdapter(childListMap, newsPosition);
        newsListViewItemListView.setAdapter(innerNewsAdapter);
        // 嵌套listView的条目点击
        newsListViewItemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<NewsInfo> childListInfo = childListMap.get(newsPosition);
                // Child rows are offset by one because index 0 of the group is the headline, so
                // child position 0 opens item 1.
                NewsInfo newsInfo = childListInfo.get(position + 1);

                Intent intent = new Intent(MyApplication.getContextObject(), NewsDetailActivity.class);
                intent.putExtra("NewsInfo", newsInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContextObject().startActivity(intent);
            }
        });
    }
}
