package com.lu.news.toutiao.listener;

import com.lu.news.toutiao.bean.TouTiaoArticleBean;

import java.util.List;

/**
 * Callback for article loading. The boolean in both methods tells a refresh apart from a load-more
 * request.
 */
public interface OnGetArticleListener {

	/**
	 * 成功获取文章
	 *
	 * @param isRefresh true 刷新 false 加载跟多
	 * @param articles
	 */
	public void getSuccess(boolean isRefresh, List<TouTiaoArticleBean> articles);

	/**
	 * 获取数据失败
	 *
	 * @param forRefresh true 刷新 false 加载跟多
	 */
	public void getFailed(boolean forRefresh);
}
