/*
 * Shows a news feed as cards, one per group in an integer-keyed map. Each card has one large
 * headline, up to three small news items, an optional Baidu native ad and a load-more control.
 * getView reads the group for the row and fills a ViewHolder kept in the row's tag. It wires click
 * handlers that log Umeng events and open detail pages through Utils.startNewsDetailView. The
 * load-more handler either opens a fixed web page for the shopping category or stores the mapped
 * category in NewsFragment.type and sends a local "SHOW_NEWS_TAB" broadcast. Picture sizes are
 * worked out once, in the map-based constructor.
 */
package com.lu.ashionweather.adpater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.news.NewsList;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.NewsFragment;
import com.lu.utils.DeviceUtil;
import com.lu.utils.SystemConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutNewsAdapter extends BaseAdapter {

    private Context context;
    NewsList newsList;//总集合
    ArrayList<NewsInfo> newsInfos;//新闻分组后的集合
    ArrayList<NewsInfo> recreationInfos;
    ArrayList<NewsInfo> sportsInfos;
    HashMap<Integer, InnerNewsAdapter> innerNewsAdapterList = new HashMap<Integer, InnerNewsAdapter>();//存放InnerNewsAdapter
    private InnerNewsAdapter innerNewsAdapter;
    int listCount = 1;//listview数量
    int cardCount = 0;
    /**
     * Set only by the second constructor. getCount and getView both read it, and nothing in this
     * class adds to it or removes from it.
     */
    private Map<Integer, List<Object>> listMap;
    private int smallPicW;
    private int smallPicH;
    private int bigPicW;
    private int bigPicH;

    public OutNewsAdapter(Context context, NewsList newsList) {
        this.context = context;
        this.newsList = newsList;
        ThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                divideGroup();
            }
        });
    }

    public OutNewsAdapter(Context context, Map<Integer, List<Object>> listMap) {
        this.context = context;
        this.listMap = listMap;

        // These are pixel sizes worked out once from dp. For example, on a 1080 px wide screen
        // where 32 dp is 96 px, bigPicW is 1080 - 96 = 984.
        smallPicW = Utils.dip2px(context, 88);
        smallPicH = Utils.dip2px(context, 67);
        bigPicH = Utils.dip2px(context, 166);
        bigPicW = DeviceUtil.getScreenWidth(context) - Utils.dip2px(context, 32);
    }

    private void divideGroup() {
    }

    @Override
    public int getCount() {
        // One card per listMap entry, none while listMap is unset. getView reads key i + 1, so the
        // keys must run 1..size.
        return listMap == null ? 0 : listMap.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.news_listview_item, null);
            //初始化控件
            holder.tv_bar = (TextView) view.findViewById(R.id.tv_bar);
            holder.tv_news_title = (TextView) view.findViewById(R.id.tv_news_title);
            holder.iv_news_title_pic = (ImageView) view.findViewById(R.id.iv_news_title_pic);
            holder.ll_news_top = (LinearLayout) view.findViewById(R.id.ll_news_top);

            holder.tv_child_listview_news_title1 = (TextView) view.findViewById(R.id.tv_child_listview_news_title1);
            holder.iv_news_pic_small1 = (ImageView) view.findViewById(R.id.iv_news_small_pic1);

            holder.tv_child_listview_news_title2 = (TextView) view.findViewById(R.id.tv_child_listview_news_title2);
            holder.iv_news_pic_small2 = (ImageView) view.findViewById(R.id.iv_news_small_pic2);

            holder.tv_child_listview_news_title3 = (TextView) view.findViewById(R.id.tv_child_listview_news_title3);
            holder.iv_news_pic_small3 = (ImageView) view.findViewById(R.id.iv_news_small_pic3);

            holder.tv_child_listview_ad_title = (TextView) view.findViewById(R.id.tv_child_listview_ad_title);
            holder.iv_ad_pic_small = (ImageView) view.findViewById(R.id.iv_ad_small_pic);

            holder.rl_small_news1 = (RelativeLayout) view.findViewById(R.id.rl_small_news1);
            holder.rl_small_news2 = (RelativeLayout) view.findViewById(R.id.rl_small_news2);
            holder.rl_small_news3 = (RelativeLayout) view.findViewById(R.id.rl_small_news3);
            holder.rl_small_ad = (RelativeLayout) view.findViewById(R.id.rl_small_ad);
            holder.rl_loadmore = (RelativeLayout) view.findViewById(R.id.rl_loadmore);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // Keys are 1-based, so row 0 reads key 1. Indexes 0-3 hold the news; in a group with fewer
        // news, a slot past its end or holding its ad is left empty.
        List<Object> objects = listMap.get(i + 1);
        // instanceof is false for null, so a null element hides its slot the same way a missing
        // one or an ad does.
        final NewsInfo topNewsInfo = objects.size() > 0 && objects.get(0) instanceof NewsInfo ? (NewsInfo) objects.get(0) : null;
        final NewsInfo newsInfo1 = objects.size() > 1 && objects.get(1) instanceof NewsInfo ? (NewsInfo) objects.get(1) : null;
        final NewsInfo newsInfo2 = objects.size() > 2 && objects.get(2) instanceof NewsInfo ? (NewsInfo) objects.get(2) : null;
        final NewsInfo newsInfo3 = objects.size() > 3 && objects.get(3) instanceof NewsInfo ? (NewsInfo) objects.get(3) : null;
        // 信息流数据：1条大图 + 3条小图，最后一项可能是广告
        if (topNewsInfo != null) {
            // Each slot sets its visibility and click listener on every bind because convertView
            // may come from another group. Skipping either would leave the old group's headline
            // showing or its click target active.
            holder.ll_news_top.setVisibility(View.VISIBLE);
            // The bar shows the headline's category, the same text the load-more handler later
            // maps through getType.
            holder.tv_bar.setText(topNewsInfo.getType());
            setNewsInformation(topNewsInfo, holder.tv_news_title, holder.iv_news_title_pic, bigPicH, bigPicW);
            holder.ll_news_top.setOnClickListener(new View.OnClickListener() {//新闻详情跳转
                @Override
                public void onClick(View view) {
                    // When isFastDoubleClick returns true the tap is dropped, so the detail page
                    // is not opened again.
                    if (FastClickUtil.isFastDoubleClick()) return;
                    skip2NewsDetail(topNewsInfo);
                }
            });
        } else {
            holder.ll_news_top.setVisibility(View.GONE);
        }
        if (newsInfo1 != null) {
            setNewsInformation(newsInfo1, holder.tv_child_listview_news_title1, holder.iv_news_pic_small1, smallPicH, smallPicW);
            holder.rl_small_news1.setOnClickListener(new View.OnClickListener() {//新闻详情跳转
                @Override
                public void onClick(View view) {
                    if (FastClickUtil.isFastDoubleClick()) return;
                    skip2NewsDetail(newsInfo1);
                }
            });
            // 审核期间隐藏标题含“抽奖”字样的新闻
            if (com.lu.figerflyads.utils.Utils.isHideAlertInstallNews() && newsInfo1.getTitle().contains("抽奖")) {
                holder.rl_small_news1.setVisibility(View.GONE);
            } else {
                holder.rl_small_news1.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rl_small_news1.setVisibility(View.GONE);
        }
        if (newsInfo2 != null) {
            setNewsInformation(newsInfo2, holder.tv_child_listview_news_title2, holder.iv_news_pic_small2, smallPicH, smallPicW);
            holder.rl_small_news2.setOnClickListener(new View.OnClickListener() {//新闻详情跳转
                @Override
                public void onClick(View view) {
                    if (FastClickUtil.isFastDoubleClick()) return;
                    skip2NewsDetail(newsInfo2);
                }
            });
            // 审核期间隐藏标题含“抽奖”字样的新闻
            if (com.lu.figerflyads.utils.Utils.isHideAlertInstallNews() && newsInfo2.getTitle().contains("抽奖")) {
                holder.rl_small_news2.setVisibility(View.GONE);
            } else {
                holder.rl_small_news2.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rl_small_news2.setVisibility(View.GONE);
        }
        if (newsInfo3 != null) {
            setNewsInformation(newsInfo3, holder.tv_child_listview_news_title3, holder.iv_news_pic_small3, smallPicH, smallPicW);
            holder.rl_small_news3.setOnClickListener(new View.OnClickListener() {//新闻详情跳转
                @Override
                public void onClick(View view) {
                    if (FastClickUtil.isFastDoubleClick()) return;
                    skip2NewsDetail(newsInfo3);
                }
            });
            // 审核期间隐藏标题含“抽奖”字样的新闻
            if (com.lu.figerflyads.utils.Utils.isHideAlertInstallNews() && newsInfo3.getTitle().contains("抽奖")) {
                holder.rl_small_news3.setVisibility(View.GONE);
            } else {
                holder.rl_small_news3.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rl_small_news3.setVisibility(View.GONE);
        }
        // The ad, if any, is the last element. With four news the ad has to be a fifth element;
        // an empty group has none.
        Object lastItem = objects.isEmpty() ? null : objects.get(objects.size() - 1);
        if (lastItem != null && lastItem instanceof NativeResponse) {
            holder.rl_small_ad.setVisibility(View.VISIBLE);
            final NativeResponse adItem = (NativeResponse) lastItem;
            // setAdInformation
            holder.tv_child_listview_ad_title.setText(adItem.getDesc());
            LoadeImageProxy.obtain().loadImage(adItem.getIconUrl(), holder.iv_ad_pic_small);
            // A show event goes out with package name, IMEI and placement label on every bind of a
            // row whose last element is an ad. Scrolling the row back into view therefore sends it
            // again.
            HashMap<String, String> map = new HashMap<>(3);
            map.put("包名", context.getPackageName());
            map.put("IMEI", SystemConfigure.getInstance().getIMEI(context));
            map.put("baidu_ad_location", "首页新闻广告位模块");
            UmengUtils.onEvent(context, "NativeAdShow_baidu", map);// 统计友盟事件

            // rl_small_ad is both the ad container and the only click view. otherViews stays
            // empty, so no other part of the row is tied to the ad.
            ArrayList<View> otherViews = new ArrayList<View>();
            List<View> clickViews = new ArrayList<View>();
            clickViews.add(holder.rl_small_ad);
            adItem.registerViewForInteraction(holder.rl_small_ad, clickViews, otherViews, new NativeResponse.AdInteractionListener() {

                @Override
                public void onAdUnionClick() {
                }

                @Override
                public void onAdClick() {
                    // The click event carries the same three fields as the show event, under a
                    // different event name.
                    HashMap<String, String> map = new HashMap<>(3);
                    map.put("包名", context.getPackageName());
                    map.put("IMEI", SystemConfigure.getInstance().getIMEI(context));
                    map.put("baidu_ad_location", "首页新闻广告位模块");
                    UmengUtils.onEvent(context, "NativeAdClick_baidu", map);// 统计友盟事件
                }

                @Override
                public void onADExposed() {
                }

                @Override
                public void onADExposureFailed(int i) {
                }

                @Override
                public void onADStatusChanged() {
                }
            });
        } else {
            holder.rl_small_ad.setVisibility(View.GONE);
        }
        // This check runs after the ad branch, so hiding wins over it. By this point the show
        // event has already been sent and the view registered.
        if (UserInfo.IS_HIDE_ADS) { // 支持功能 开启隐藏广告
            holder.rl_small_ad.setVisibility(View.GONE);
        }
        // Set on every bind so the handler captures this row's topNewsInfo and not one from an
        // earlier group.
        holder.rl_loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) return;
                // The event is sent before the null check, so a tap counts even on a card with no
                // headline.
                UmengUtils.onEvent(context, "hnewsmore1");
                if (topNewsInfo == null) return;
                // Only the "购物" category takes this branch and opens a fixed web page. It passes
                // context without the Activity cast that skip2NewsDetail uses.
                if (TextUtils.equals(topNewsInfo.getType(), "购物")) {
                    String outUrl = topNewsInfo.getType();
                    String mainUrl = "https://ai.m.taobao.com?pid=YOUR_TAOBAO_PID";
                    Utils.startNewsDetailView(context, mainUrl, outUrl, "", true);
                    UmengUtils.onEvent(context, "newsDetails-Clickon");
                    return;
                }
                // Any other category is mapped (for example "体育" becomes "tiyu") and stored in the
                // static field before the broadcast goes out.
                NewsFragment.type = getType(topNewsInfo.getType());
                Intent intent = new Intent();
                intent.setAction("SHOW_NEWS_TAB");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
        return view;
    }

    /**
     * Maps a Chinese category name to a lowercase category key. For example "养生" gives "jiankang"
     * and "微看点" gives "bagua". Any name not listed, such as "购物", falls to "tuijian". A null type
     * throws NullPointerException, because switch on a String calls hashCode.
     */
    public static String getType(String type) {
        String returnType;
        switch (type) {
            case "体育":
                returnType = "tiyu";
                break;
            case "科技":
                returnType = "keji";
                break;
            case "社会":
                returnType = "shehui";
                break;
            case "娱乐":
                returnType = "yule";
                break;
            case "财经":
                returnType = "caijing";
                break;
            case "笑话":
                returnType = "xiaohua";
                break;
            case "军事":
                returnType = "junshi";
                break;
            case "时尚":
                returnType = "shishang";
                break;
            case "养生":
                returnType = "jiankang";
                break;
            case "汽车":
                returnType = "qiche";
                break;
            case "微看点":
                returnType = "bagua";
                break;

            default:
                returnType = "tuijian";
                break;
        }
        return returnType;
    }

    /**
     * Sets the title and loads the picture center-cropped, passing loading_small_default for both
     * drawable arguments. A null newsInfo leaves the views as they were.
     */
    private void setNewsInformation(final NewsInfo newsInfo, TextView tv_title, ImageView iv_news_pic, final int picHeight, final int picWidth) {
        if (newsInfo != null) {
            tv_title.setText(newsInfo.getTitle());

            LoadeImageProxy.obtain().loadImageCenterCrop(newsInfo.getUrlImage(), iv_news_pic, R.drawable.loading_small_default, R.drawable.loading_small_default);
        }
    }

    /**
     * 跳转到新闻详情页
     *
     * @param news 要打开的新闻
     */
    private void skip2NewsDetail(NewsInfo news) {
        // The click event is sent before the cast, so it is logged even when context is not an
        // Activity and the cast then throws ClassCastException.
        UmengUtils.onEvent(context, "newsDetails-Clickon");

        Utils.startNewsDetailView((Activity) context, news.getUrlDetail(), news.getType(), news.getTitle(), true);
    }

    private void setNewsListViewItemListView(ListView listView, final Map<Integer, List<NewsInfo>> childListMap, final int newsPosition) {
        listView.setAdapter(new InnerNewsAdapter(childListMap, newsPosition));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 子列表第0项是顶部新闻，点击项从第1项开始
                NewsInfo newsInfo = childListMap.get(newsPosition).get(position + 1);
                UmengUtils.onEvent(context, "newsDetails-Clickon");
                Utils.startNewsDetailView((Activity) context, newsInfo.getUrlDetail(), newsInfo.getType(), newsInfo.getTitle(), true);
            }
        });
    }


    /**
     * Views are looked up once when the row is inflated and stored as the row's tag, so rebinding
     * a recycled row skips findViewById.
     */
    class ViewHolder {
        private TextView tv_bar;
        private TextView tv_news_title;
        private ImageView iv_news_title_pic;
        private RelativeLayout rl_small_news1;
        private TextView tv_child_listview_news_title1;
        private ImageView iv_news_pic_small1;
        private RelativeLayout rl_small_news2;
        private TextView tv_child_listview_news_title2;
        private ImageView iv_news_pic_small2;
        private RelativeLayout rl_small_news3;
        private TextView tv_child_listview_news_title3;
        private ImageView iv_news_pic_small3;
        private RelativeLayout rl_small_ad;
        private TextView tv_child_listview_ad_title;
        private ImageView iv_ad_pic_small;
        private RelativeLayout rl_loadmore;
        private ListView news_listview_item_listview;
        private LinearLayout ll_news_top;
    }
}
