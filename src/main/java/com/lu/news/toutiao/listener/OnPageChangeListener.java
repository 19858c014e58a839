package com.lu.news.toutiao.listener;

/**
 * 页码切换接口
 * 
 */
public interface OnPageChangeListener {

	/**
	 * 已经切换到哪一页了
	 * 
	 * @param position
	 */
	public void onPageSelected(int position);
}
