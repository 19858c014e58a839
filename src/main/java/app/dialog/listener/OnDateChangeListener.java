/*
 * Single-method callback that receives each newly chosen Date.
 */
package app.dialog.listener;

import java.util.Date;

public interface OnDateChangeListener {
	/**
	 * 选择日期的监听
	 */
	public void onDateChanged(Date date);
}
