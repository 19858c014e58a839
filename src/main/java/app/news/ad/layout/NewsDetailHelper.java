/*
 * Reports news analytics events under the key 类别 and builds the Intent that opens an article in
 * UcNewsDetailActivity.
 */
package app.news.ad.layout;

import android.content.Context;
import android.content.Intent;

import com.lu.news.uc.activity.UcNewsDetailActivity;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import app.stat.AnalyticsUtil;

/**
 * 相关新闻闻相关帮功能（统计等)
 */

public class NewsDetailHelper {

	public static void reportChannelDetail(Context context, String channel){
		AnalyticsUtil.onEventWithKeyValue(context,"UC_NewsChannel_Details","类别",channel);
	}

	public static void reportNewsClick(Context context) {
		AnalyticsUtil.onEventWithKeyValue(context, "UCnews_click", "类别",
				"新闻资讯");
	}

	/**
	 * Copies nine ArticleItem fields into extras under fixed string keys and returns the Intent
	 * without starting it. The item must be non-null because its fields are read directly, and
	 * whatever reads the Intent must use the same key names.
	 */
	public static Intent buildDetailIntent(Context context, ArticleItem item) {
		Intent intent = new Intent(context, UcNewsDetailActivity.class);
		intent.putExtra("articleId", item.id);
		intent.putExtra("url", item.url);
		intent.putExtra("discussUrl", item.cmt_url);
		intent.putExtra("title", item.title);
		intent.putExtra("cmt_cnt", item.cmt_cnt);
		intent.putExtra("source_name", item.source_name);
		intent.putExtra("item_type", item.item_type);
		intent.putExtra("recoid", item.recoid);
		intent.putExtra("special_id", item.special_id);
		return intent;
	}
}
