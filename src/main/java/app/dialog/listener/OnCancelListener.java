/*
 * Single-method callback that receives a Date when a cancel is reported.
 */
package app.dialog.listener;

import java.util.Date;

public interface OnCancelListener {
	/**
	 * 取消事件监听
	 */
	public void onCancel(Date date);

}
