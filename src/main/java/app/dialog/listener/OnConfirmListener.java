/*
 * Single-method callback that receives a Date when a confirm is reported.
 */
package app.dialog.listener;

import java.util.Date;

public interface OnConfirmListener {
	/**
	 * 确定事件监听
	 */
	public void onConfirm(Date date);

}
