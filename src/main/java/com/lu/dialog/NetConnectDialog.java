/*
 * Preconfigures a FirstTypeDialog as a network notice with three buttons, and picks its style from
 * the kind of context that opens it.
 */
package com.lu.dialog;

import android.content.Context;
import android.view.View;

import com.lu.autoupdate.R;

public class NetConnectDialog extends FirstTypeDialog {

	public NetConnectDialog(Context context) {
		// The style is chosen before the super call, so it uses a static check on the context's
		// runtime class.
		super(context,isMainScroller(context)?R.style.custom_share_dialog_style:R.style.first_dialog_style);

		initData();
	}

	private static boolean isMainScroller(Context context){
		String className=context.getClass().getName();
		// Matches only that exact class name; a subclass or wrapping context such as a
		// ContextWrapper yields false.
		return "com.lu.ashionweather.activity.MainActivity".equals(className);
	}
	
	private void initData(){		
		tv_title.setText(getContext().getString(R.string.label_tips));		
		tv_content.setText(getContext().getString(R.string.notice_network_conn_msg));
		et_content.setVisibility(View.GONE);
		tv_bottom_left.setText(getContext().getString(R.string.label_conn_net_mobile));
		tv_bottom_center.setText(getContext().getString(R.string.label_conn_wifi));
		tv_bottom_right.setText(getContext().getString(R.string.cancel)); 
		// Light background for the right-hand cancel button.
		setBottomRightBackGroundIsLight(true);
	}

}
