package com.lu.news.toutiao.listener;

import com.lu.news.toutiao.bean.TouTiaoVideoBean;

/**
 * Callback for a video address lookup. The failure flag chooses which failure image to show.
 */
public interface OnGetVideoAdressListener {

	public void getSuccess(TouTiaoVideoBean videoBean);

	/**
	 * 获取数据失败
	 *
	 * @param needShowFailedImg true 显示一个无网络的图片   false 显示一个点击重试的图片
	 */
	public void getFailed(boolean needShowFailedImg);
}
