/*
 * Binds the nested news list of one group: childListMap maps a group position to its news list,
 * and newsPosition picks the group. The first entry of that list is not shown, so row i displays
 * entry i + 1 and the count is one less than the list size. Each row shows the news title and
 * starts a DownloadImageTask for its small picture, named by news id.
 */
package com.lu.ashionweather.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.weather.news.NewsInfo;
import com.lu.ashionweather.task.DownloadImageTask;
import com.lu.ashionweather.view.MainNewsListViewItemListView;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;

public class InnerNewsAdapter extends BaseAdapter {

    private Map<Integer, List<NewsInfo>> childListMap;
    private int                          newsPosition;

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

    public InnerNewsAdapter(Map<Integer, List<NewsInfo>> childListMap, int newsPosition) {
        this.childListMap = childListMap;
        this.newsPosition = newsPosition;
    }

    @Override
    public int getCount() {
        // The map must hold a list for newsPosition; a list with one entry gives zero rows.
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
        if (parent instanceof MainNewsListViewItemListView) {
            // While the parent list view reports it is measuring, an unbound row is returned, so
            // measuring neither sets text nor starts image downloads.
            if (((MainNewsListViewItemListView) parent).isOnMeasure()) {
                return View.inflate(parent.getContext(), R.layout.news_listview_item_listview_item, null);
            }
        }
        // A new row is inflated on every call; convertView is not reused.
        convertView = View.inflate(parent.getContext(), R.layout.news_listview_item_listview_item, null);
        ViewHolder holder = new ViewHolder();
        holder.tv_child_listview_news_title = (TextView) convertView.findViewById(R.id.tv_child_listview_news_title);
        holder.iv_news_pic_small = (ImageView) convertView.findViewById(R.id.iv_news_pic_small);
        convertView.setTag(holder);

        // 子列表从该组的第二条新闻开始
        NewsInfo newsInfo = childListMap.get(newsPosition).get(position + 1);

        if (newsInfo != null) {
            holder.tv_child_listview_news_title.setText(newsInfo.getTitle());
            String imageName = newsInfo.getId() + "";
            // The image view's tag records the news id its download was started for, and a task
            // starts only when the tag differs.
            if (!imageName.equals(holder.iv_news_pic_small.getTag())) {
                holder.iv_news_pic_small.setTag(imageName);
                SoftReference<DownloadImageTask> task =
                        new SoftReference<DownloadImageTask>(new DownloadImageTask(MyApplication.getContextObject(), holder.iv_news_pic_small, imageName));
                // The first argument names the image after the news id, and the second is the
                // image URL.
                task.get().execute("news_image_" + imageName, newsInfo.getUrlImage());
            }
        } else {
            // A missing entry clears the tag, so no id is recorded for that view.
            holder.iv_news_pic_small.setTag("");
        }

        return convertView;
    }

    class ViewHolder {
        private ImageView iv_news_pic_small;
        private TextView tv_child_listview_news_title;
    }

}
