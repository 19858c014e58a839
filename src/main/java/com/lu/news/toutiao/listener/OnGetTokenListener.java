package com.lu.news.toutiao.listener;

/**
 * Callback for a token request. Success carries the token, and failure carries nothing.
 */
public interface OnGetTokenListener {
	/**
	 * 获取Token成功
	 * 
	 * @param token
	 */
	public void getSuccess(String token);

	/**
	 * 获取Token失败
	 */
	public void getFailed();
	
}
